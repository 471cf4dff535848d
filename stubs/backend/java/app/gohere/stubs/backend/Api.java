/*
 * Stand-in for the app's REST backend (https://app.placeguide.example/api/v1/), which can't be had here.
 * This file: the endpoints the app's Retrofit interfaces call (network/*Api.java, plus the missing ReviewApi,
 * TilesApi and RemoteApi in their most plausible form), each doing its work on the in-memory Store.
 * Paths are matched relative to /api/v1/ with the trailing slash stripped.
 */
package app.gohere.stubs.backend;

import app.gohere.stubs.backend.Http.*;
import app.gohere.stubs.backend.Store.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Pattern;

import static app.gohere.stubs.backend.Store.map;
import static app.gohere.stubs.backend.Store.now;

final class Api {
    enum Auth { NONE, OPTIONAL, USER }

    interface Handler { Object handle(Req r, String[] p); }

    record Route(String methods, Pattern pattern, Auth auth, Handler handler) {}

    final List<Route> routes = new ArrayList<>();
    private final Store s;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Map<String, Object> OK = Map.of();

    Api(Store store) {
        s = store;
        // accounts and tokens (AuthApi, DeviceApi, PhoneVerificationApi)
        on("POST", "users/exist", Auth.NONE, (r, p) -> {
            if (s.byEmail(email(r.check(), true)) == null) throw ApiError.detail(404, "No account with this email address.");
            return OK;
        });
        on("POST", "users/auth/token", Auth.NONE, this::loginEmail);
        on("POST", "users/auth/token/tvp", Auth.NONE, this::loginPhone);
        on("POST", "users/auth/token/refresh", Auth.NONE, this::refresh);
        on("POST", "users/register", Auth.NONE, this::register);
        on("POST", "users/reset-password", Auth.NONE, this::resetPassword);
        on("POST", "users/facebook", Auth.NONE, this::facebook);
        on("POST|PUT", "privacy/facebook/consent", Auth.NONE, this::consent);
        on("POST", "verification/phone", Auth.NONE, this::requestCode);
        on("POST", "verification/phone/verify", Auth.NONE, this::verifyCode);
        on("POST", "users/devices", Auth.USER, this::saveDevice);
        on("PATCH", "users/devices/{id}", Auth.USER, this::saveDevice);
        on("DELETE", "users/devices/{id}", Auth.USER, (r, p) -> { s.devices.remove(ownDevice(r, p[0]).get("id")); return null; });
        // config and feed (BootstrapApi, IntegrityApi, ArticleApi, AdvertorialApi, TilesApi)
        on("GET", "bootstrap", Auth.NONE, this::bootstrap);
        on("POST", "integrity", Auth.OPTIONAL, (r, p) -> {
            Check c = r.check();
            c.req("integrity_token");
            c.done();
            return map("integrity_result", s.integrityVerdict);
        });
        on("GET", "articles/{id}", Auth.OPTIONAL, (r, p) -> byLongId(s.articles, p[0]));
        on("GET", "advertorials/{id}", Auth.OPTIONAL, (r, p) -> byLongId(s.advertorials, p[0]));
        // tile_image as a full media URL, which the app loads as is
        on("GET", "tiles", Auth.OPTIONAL, (r, p) -> s.tiles.stream().map(t -> {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.computeIfPresent("tile_image", (k, v) -> mediaUrl(r, (String) v));
            return m;
        }).toList());
        // users, profiles and connections (UserApi, ConnectionApi)
        on("GET", "users/welcome", Auth.OPTIONAL, this::welcome);
        on("GET", "users/search", Auth.USER, this::searchUsers);
        on("POST", "users/suggest-friends", Auth.USER, this::suggestFriends);
        on("GET", "users/{id}/connections", Auth.USER, this::connections);
        on("POST", "users/{id}/connections/statuses", Auth.USER, (r, p) -> {
            self(r, p[0]);
            List<Object> out = new ArrayList<>();
            for (String id : r.fields("user_ids"))
                if (s.users.containsKey(id))
                    out.add(map("user", id, "following_status", s.status(r.user, id), "follower_status", s.status(id, r.user)));
            return out;
        });
        on("POST", "users/{from}/connections/{to}/follow", Auth.USER, this::follow);
        on("PUT", "users/{from}/connections/{to}", Auth.USER, this::updateConnection);
        on("DELETE", "users/{from}/connections/{to}", Auth.USER, (r, p) -> {
            // by "from": unfollow (a block stays); by "to": remove a follower or lift a block
            Connection c = s.conn(p[0], p[1]);
            if (c == null) throw ApiError.notFound();
            if (!p[1].equals(r.user) && !(p[0].equals(r.user) && !c.status.equals("blocked"))) throw ApiError.forbidden();
            s.connections.remove(p[0] + ">" + p[1]);
            return null;
        });
        on("GET", "users/{id}", Auth.USER, (r, p) -> s.userExtended(visibleUser(r, p[0]), r.user));
        on("PATCH", "users/{id}", Auth.USER, this::updateUser);
        on("DELETE", "users/{id}", Auth.USER, (r, p) -> { s.deleteUser(self(r, p[0])); return null; });
        // bucket lists (BucketListApi)
        on("GET", "bucket-lists", Auth.USER,
                (r, p) -> s.lists.values().stream().filter(l -> l.ownerId.equals(r.user)).map(s::listInfo).toList());
        on("POST", "bucket-lists", Auth.USER, this::createList);
        on("POST", "bucket-lists/action-requests", Auth.USER, this::listAction);
        on("GET", "bucket-lists/{id}", Auth.OPTIONAL, (r, p) -> s.list(list(r, p[0], false), r.user));
        on("PUT", "bucket-lists/{id}", Auth.USER, (r, p) -> {
            BucketList l = list(r, p[0], true);
            Check c = r.check();
            String name = c.req("name");
            c.done();
            l.name = name.trim();
            return s.listInfo(l);
        });
        on("DELETE", "bucket-lists/{id}", Auth.USER, (r, p) -> { s.lists.remove(list(r, p[0], true).id); return null; });
        on("DELETE", "bucket-lists/{id}/place/{placeId}", Auth.USER, (r, p) -> {
            if (!list(r, p[0], true).placeIds.remove(p[1])) throw ApiError.notFound();
            return null;
        });
        // places (PlaceApi)
        on("POST", "places/reviewed/search", Auth.OPTIONAL, this::searchReviewed);
        on("POST", "places/promoted", Auth.OPTIONAL, this::promoted);
        on("GET", "categories/top", Auth.NONE, this::topCategories);
        on("GET", "places/external/autocomplete", Auth.OPTIONAL, this::autocomplete);
        on("POST", "places/external/import", Auth.OPTIONAL, this::importPlace);
        on("GET", "places/{id}", Auth.OPTIONAL, (r, p) -> s.place(place(p[0]), r.user));
        // reviews and translation (ReviewApi, RemoteApi: paths GUESSED)
        on("GET", "reviews", Auth.OPTIONAL, this::listReviews);
        on("POST", "reviews", Auth.USER, (r, p) -> saveReview(r, null));
        on("POST", "reviews/images", Auth.USER, this::uploadImages);
        on("GET", "reviews/{id}", Auth.OPTIONAL, (r, p) -> s.review(visibleReview(r, p[0]), r.user));
        on("PATCH|PUT", "reviews/{id}", Auth.USER, (r, p) -> saveReview(r, ownReview(r, p[0])));
        on("DELETE", "reviews/{id}", Auth.USER, (r, p) -> { s.deleteReview(ownReview(r, p[0])); return null; });
        on("POST", "reviews/{id}/translate", Auth.OPTIONAL, this::translate);
    }

    private void on(String methods, String path, Auth auth, Handler h) {
        routes.add(new Route(methods, Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)")), auth, h));
    }

    // ---------------------------------------------------------------- accounts

    private Object loginEmail(Req r, String[] p) {
        Check c = r.check();
        String email = c.req("email"), password = c.req("password");
        c.done();
        User u = s.byEmail(email.trim());
        if (u == null || !s.checkPassword(u, password)) throw ApiError.detail(401, "No active account found with the given credentials");
        return s.issueTokens(u);
    }

    private Object loginPhone(Req r, String[] p) {
        Check c = r.check();
        String phone = phone(c), tvp = c.req("tvp_token");
        c.done();
        checkTvp(tvp, phone);
        User u = s.byPhone(phone);
        if (u == null) throw ApiError.detail(404, "No account with this phone number.");
        s.tvpTokens.remove(tvp);
        return s.issueTokens(u);
    }

    private Object refresh(Req r, String[] p) {
        String token = r.check().opt("refresh");
        Token t = token == null ? null : s.refresh.get(token);
        if (t == null || t.expires() < now() || !s.users.containsKey(t.userId()))
            throw new ApiError(401, map("detail", "Token is invalid or expired", "code", "token_not_valid"));
        String access = s.token();
        s.access.put(access, new Token(t.userId(), now() + s.accessLifetimeMs));
        return map("access", access);
    }

    /** One path for both forms: {email,password,first_name,last_name} or {phone_number,tvp_token,first_name,last_name}. */
    private Object register(Req r, String[] p) {
        Check c = r.check();
        User u = new User();
        u.first = c.req("first_name");
        u.last = c.req("last_name");
        String tvp = null;
        if (c.b.has("tvp_token") || c.b.has("phone_number")) {
            u.phone = phone(c);
            tvp = c.req("tvp_token");
            c.done();
            checkTvp(tvp, u.phone);
            if (s.byPhone(u.phone) != null) throw ApiError.detail(409, "A user with this phone number already exists.");
        } else {
            u.email = email(c, false);
            String pw = c.req("password");
            if (pw != null && pw.length() < 8) c.add("password", "This password is too short. It must contain at least 8 characters.");
            if (pw != null && pw.chars().allMatch(Character::isDigit)) c.add("password", "This password is entirely numeric.");
            if (pw != null && pw.equalsIgnoreCase(u.email)) c.add("password", "The password is too similar to the email address.");
            c.done();
            checkDomain(u.email);
            if (s.byEmail(u.email) != null) throw ApiError.detail(409, "A user with this email address already exists.");
            s.setPassword(u, pw);
        }
        s.tvpTokens.remove(tvp);
        u.id = UUID.randomUUID().toString();
        s.users.put(u.id, u);
        return new Resp(201, s.issueTokens(u));
    }

    private Object resetPassword(Req r, String[] p) {
        String email = email(r.check(), true);
        if (s.byEmail(email) == null) throw ApiError.field("email", "There is no account with this email address.");
        String token = s.token();
        s.lastResetTokens.put(email, token);
        System.out.println("[backend] password reset requested for " + email + ", token " + token);
        return OK;
    }

    /** Logs in the user linked to the Facebook profile; creates (or links by email) one once consent was given. */
    private Object facebook(Req r, String[] p) {
        FbProfile fb = fbProfile(r.check(), "token");
        for (User u : s.users.values()) if (fb.fbId().equals(u.fbId)) return s.issueTokens(u);
        if (!s.fbConsents.contains(fb.fbId())) throw ApiError.detail(404, "Facebook consent required.");
        User u = fb.email() == null ? null : s.byEmail(fb.email());
        if (u == null) {
            u = new User();
            u.id = UUID.randomUUID().toString();
            u.email = fb.email();
            u.first = fb.first();
            u.last = fb.last();
            s.users.put(u.id, u);
        }
        u.fbId = fb.fbId();
        return new Resp(201, s.issueTokens(u));
    }

    /** POST checks for a recorded consent (404 when none), PUT records it. */
    private Object consent(Req r, String[] p) {
        FbProfile fb = fbProfile(r.check(), "access_token");
        if (r.method.equals("PUT")) s.fbConsents.add(fb.fbId());
        else if (!s.fbConsents.contains(fb.fbId())) throw ApiError.detail(404, "No consent given yet.");
        return OK;
    }

    private Object requestCode(Req r, String[] p) {
        Check c = r.check();
        String phone = phone(c);
        c.done();
        List<Long> times = s.codeRequests.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> t < now() - 60_000);
        if (times.size() >= 3) throw ApiError.detail(429, "Too many verification requests, try again later.");
        times.add(now());
        String code = String.format("%06d", s.random.nextInt(1_000_000));
        s.phoneCodes.put(phone, new long[] {Long.parseLong(code), now() + 10 * 60_000});
        s.lastCodes.put(phone, code);
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return OK;
    }

    private Object verifyCode(Req r, String[] p) {
        Check c = r.check();
        String phone = phone(c), code = c.req("code");
        c.done();
        long[] e = s.phoneCodes.get(phone); // {code, expires}
        if (e == null || e[1] < now() || !code.trim().equals(String.format("%06d", e[0]))) throw ApiError.field("code", "Invalid verification code.");
        s.phoneCodes.remove(phone);
        String tvp = s.token();
        s.tvpTokens.put(tvp, new Token(phone, now() + 15 * 60_000));
        return map("tvp_token", tvp);
    }

    /** POST users/devices/ registers (or, for a known fcm_token, refreshes) a device; PATCH users/devices/{id}/ updates one. */
    private Object saveDevice(Req r, String[] p) {
        Check c = r.check();
        Map<String, String> d = p.length > 0 ? ownDevice(r, p[0]) : s.devices.values().stream()
                .filter(x -> x.get("user").equals(r.user) && x.get("fcm_token").equals(c.opt("fcm_token"))).findFirst().orElse(null);
        if (d == null) {
            c.req("fcm_token");
            c.done();
            String id = UUID.randomUUID().toString();
            s.devices.put(id, d = new HashMap<>(Map.of("id", id, "user", r.user, "name", "", "model", "", "os", "android", "os_version", "")));
        }
        for (String k : List.of("name", "model", "os", "os_version", "fcm_token", "firebase_project_id")) if (c.opt(k) != null) d.put(k, c.opt(k));
        Map<String, String> view = new LinkedHashMap<>(d);
        view.keySet().retainAll(Set.of("id", "name", "model", "os", "os_version", "fcm_token"));
        return new Resp(p.length == 0 ? 201 : 200, view);
    }

    private Map<String, String> ownDevice(Req r, String id) {
        Map<String, String> d = s.devices.get(id);
        if (d == null || !d.get("user").equals(r.user)) throw ApiError.notFound();
        return d;
    }

    // ---------------------------------------------------------------- config and feed

    private Object bootstrap(Req r, String[] p) {
        return map("categories", s.categories.keySet().stream().map(s::category).toList(),
                "bias_location", map("lat", Store.FALLBACK_LAT, "lng", Store.FALLBACK_LNG),
                "banner_id", null, "uber_client_id", null, "mothership_account_id", s.seedUserId,
                "promoted_places_search_radius", s.promotedRadius, "map_radius", s.mapRadius,
                "ios_app_id", "app.gohere.ios", "appstore_id", "1000000000", "tracking_enabled", true);
    }

    private static Object byLongId(Map<Long, Map<String, Object>> items, String id) {
        Object o = id.matches("\\d{1,18}") ? items.get(Long.parseLong(id)) : null;
        if (o == null) throw ApiError.notFound();
        return o;
    }

    private Object welcome(Req r, String[] p) {
        User me = s.users.get(r.user);
        long reviewed = s.places.values().stream().filter(pl -> !s.reviewsOf(pl).isEmpty()).count();
        return map("welcome_text", (me == null ? "Welcome!" : "Welcome back, " + me.first + "!") + " Discover " + reviewed + " places reviewed by our community.");
    }

    // ---------------------------------------------------------------- users and connections

    private Object searchUsers(Req r, String[] p) {
        String q = r.q("q");
        if (q == null || q.isBlank()) throw ApiError.field("q", "This field is required.");
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.id.equals(r.user) || s.blocks(u.id, r.user) || out.size() >= 50) continue;
            if ((u.first + " " + u.last).toLowerCase(Locale.ROOT).contains(needle) || needle.equalsIgnoreCase(u.email)
                    || normalizePhone(q).equals(u.phone)) out.add(s.user(u, r.user));
        }
        return map("results", out);
    }

    /** Users matching the salted SHA-256 contact hashes, or (with a known Facebook token) users linked to Facebook. */
    private Object suggestFriends(Req r, String[] p) {
        Check c = r.check();
        Set<String> hashes = new HashSet<>();
        for (String k : List.of("phone_hashes", "email_hashes")) if (c.list(k) != null) hashes.addAll(c.list(k));
        boolean facebook = c.opt("facebook_token") != null && s.fbTokens.containsKey(c.opt("facebook_token"));
        List<Object> out = new ArrayList<>();
        for (User u : s.users.values()) {
            String st = s.status(r.user, u.id);
            if (u.id.equals(r.user) || s.blocks(u.id, r.user) || s.blocks(r.user, u.id) || "active".equals(st) || "pending".equals(st)) continue;
            if ((facebook && u.fbId != null) || (u.email != null && hashes.contains(Store.hash(u.email)))
                    || (u.phone != null && hashes.contains(Store.hash(u.phone)))) out.add(s.user(u, r.user));
        }
        return map("suggestions", out);
    }

    /** kind=following lists whom {id} follows, kind=follower who follows {id}; status is one value or a comma list. */
    private Object connections(Req r, String[] p) {
        User target = visibleUser(r, p[0]);
        if (!s.canSee(r.user, target)) throw ApiError.detail(403, "This profile is private.");
        String kind = Objects.requireNonNullElse(r.q("kind"), "following").toLowerCase(Locale.ROOT).replaceAll("s$", "");
        if (!kind.equals("following") && !kind.equals("follower")) throw ApiError.field("kind", "Select a valid choice.");
        Set<String> wanted = new HashSet<>();
        for (String st : Objects.requireNonNullElse(r.q("status"), "active").split(",")) wanted.add(status(st));
        if (!target.id.equals(r.user)) wanted.retainAll(Set.of("active"));
        boolean following = kind.equals("following");
        List<Connection> found = new ArrayList<>();
        for (Connection c : s.connections.values())
            if (wanted.contains(c.status) && (following ? c.from : c.to).equals(target.id)) found.add(c);
        found.sort(Comparator.comparingLong((Connection c) -> c.created).reversed());
        return page(r, found, c -> map("user", s.user(s.users.get(following ? c.to : c.from), r.user), "kind", kind, "status", c.status));
    }

    private Object follow(Req r, String[] p) {
        self(r, p[0]);
        User to = user(p[1]);
        if (to.id.equals(r.user)) throw ApiError.detail(400, "You cannot follow yourself.");
        Connection c = s.conn(r.user, to.id);
        boolean created = c == null;
        if (created) c = s.connect(r.user, to.id, to.isPrivate ? "pending" : "active");
        return new Resp(created ? 201 : 200, map("user", s.user(to, r.user), "kind", "following", "status", c.status));
    }

    /** PUT users/{from}/connections/{to}/: the followed user ("to", the caller) accepts, ignores or blocks "from". */
    private Object updateConnection(Req r, String[] p) {
        self(r, p[1]);
        User from = user(p[0]);
        String st = status(r.check().opt("status"));
        Connection c = s.conn(from.id, r.user);
        if (c == null && !st.equals("blocked")) throw ApiError.notFound();
        if (c == null) c = s.connect(from.id, r.user, st);
        c.status = st;
        if (st.equals("blocked")) s.connections.remove(r.user + ">" + from.id);
        return map("user", s.user(from, r.user), "kind", "follower", "status", c.status);
    }

    /** Multipart PATCH: first_name, last_name, email, profile.hometown, profile.biography, profile.is_private, profile.avatar. */
    private Object updateUser(Req r, String[] p) {
        User u = self(r, p[0]);
        Map<String, String> f = new HashMap<>();
        Part avatar = null;
        for (Part part : r.parts()) {
            if (part.filename() != null || part.name().equals("profile.avatar")) avatar = part;
            else f.put(part.name(), part.text());
        }
        Check c = new Check(new com.google.gson.JsonObject());
        for (String k : List.of("first_name", "last_name"))
            if (f.containsKey(k) && f.get(k).isBlank()) c.add(k, "This field may not be blank.");
        String email = null;
        if (f.get("email") != null && !f.get("email").isBlank()) {
            c.b.addProperty("email", f.get("email"));
            email = email(c, false);
            User other = s.byEmail(email);
            if (other != null && other != u) c.add("email", "A user with this email address already exists.");
        }
        c.done();
        if (email != null) {
            checkDomain(email);
            u.email = email;
        }
        if (f.get("first_name") != null) u.first = f.get("first_name").trim();
        if (f.get("last_name") != null) u.last = f.get("last_name").trim();
        if (f.get("profile.hometown") != null) u.hometown = f.get("profile.hometown");
        if (f.get("profile.biography") != null) u.bio = f.get("profile.biography");
        if (f.get("profile.is_private") != null) u.isPrivate = Boolean.parseBoolean(f.get("profile.is_private").trim());
        if (avatar != null && avatar.data().length > 0) {
            if (u.avatar != null) s.images.values().removeIf(i -> i.path.equals(u.avatar) && s.media.remove(i.path) != null);
            u.avatar = s.storeImage(u.id, "avatars", avatar.filename(), avatar.contentType(), avatar.data()).path;
        }
        return s.userExtended(u, r.user);
    }

    // ---------------------------------------------------------------- bucket lists

    private Object createList(Req r, String[] p) {
        Check c = r.check();
        String name = c.req("name");
        List<String> ids = Objects.requireNonNullElse(c.list("place_ids"), List.of());
        for (String id : ids) if (!s.places.containsKey(id)) c.add("place_ids", "Invalid place id \"" + id + "\".");
        c.done();
        BucketList l = s.addList(r.user, name.trim());
        l.placeIds.addAll(new LinkedHashSet<>(ids));
        return new Resp(201, s.listInfo(l));
    }

    /** {"place","bucket_list_ids":[...],"action":"add"|"delete"} applied to each of the caller's lists. */
    private Object listAction(Req r, String[] p) {
        Check c = r.check();
        String placeId = c.req("place"), action = c.req("action");
        List<String> ids = c.list("bucket_list_ids");
        if (ids == null) c.add("bucket_list_ids", "This field is required.");
        if (action != null && !action.matches("add|delete")) c.add("action", "\"" + action + "\" is not a valid choice.");
        if (placeId != null && !s.places.containsKey(placeId)) c.add("place", "Invalid place id \"" + placeId + "\".");
        c.done();
        for (BucketList l : ids.stream().map(id -> list(r, id, true)).toList()) {
            l.placeIds.remove(placeId);
            if (action.equals("add")) l.placeIds.add(placeId);
        }
        return OK;
    }

    /** Anyone with the id may read a list (shared links, copies); only the owner may change it. */
    private BucketList list(Req r, String id, boolean own) {
        BucketList l = s.lists.get(id);
        if (l == null) throw ApiError.notFound();
        if (own && !l.ownerId.equals(r.user)) throw ApiError.forbidden();
        return l;
    }

    // ---------------------------------------------------------------- places

    /** Places with at least one review within `distance` metres, by category, nearest first; paged. */
    private Object searchReviewed(Req r, String[] p) {
        Double lat = number(r, "latitude"), lng = number(r, "longitude"), dist = number(r, "distance");
        Set<String> excluded = new HashSet<>(r.fields("excluded_place_ids"));
        Set<Integer> cats = new HashSet<>();
        for (String c : r.fields("categories")) {
            if (!c.matches("-?\\d{1,9}")) throw ApiError.field("categories", "A valid integer is required.");
            cats.add(Integer.parseInt(c));
        }
        List<Place> found = new ArrayList<>();
        for (Place pl : s.places.values())
            if (!excluded.contains(pl.id) && (cats.isEmpty() || cats.contains(pl.categoryId)) && !s.reviewsOf(pl).isEmpty()
                    && near(pl, lat, lng, dist == null ? s.mapRadius : dist)) found.add(pl);
        sortByDistance(found, lat, lng);
        return page(r, found, pl -> s.place(pl, r.user));
    }

    private Object promoted(Req r, String[] p) {
        Double lat = number(r, "latitude"), lng = number(r, "longitude"), dist = number(r, "distance");
        List<Object> out = new ArrayList<>();
        s.promoted.forEach((id, entry) -> {
            List<Place> ps = new ArrayList<>();
            for (Object pid : (List<?>) entry[1]) {
                Place pl = s.places.get(pid);
                if (pl != null && near(pl, lat, lng, dist == null ? s.promotedRadius : dist)) ps.add(pl);
            }
            sortByDistance(ps, lat, lng);
            if (!ps.isEmpty()) out.add(map("id", id, "title", entry[0], "places", ps.stream().map(pl -> s.place(pl, r.user)).toList()));
        });
        return out;
    }

    /** A media path as the full URL of its original size on this server, for the fields that the app loads as is. */
    private static String mediaUrl(Req r, String path) {
        return "http://" + r.header("Host") + "/media/original/" + path;
    }

    /** Categories by number of reviews, most reviewed first; the image as a full media URL, which the app loads as is. */
    private Object topCategories(Req r, String[] p) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Review rv : s.reviews.values()) counts.merge(s.places.get(rv.placeId).categoryId, 1, Integer::sum);
        return counts.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).map(en ->
                map("category_id", en.getKey(), "image", mediaUrl(r, "categories/top/" + s.categories.get(en.getKey()).slug() + ".png"))).toList();
    }

    /** Searches the stand-in's own "external provider" catalogue (Store.external), nearest first. */
    private Object autocomplete(Req r, String[] p) {
        String query = r.q("query");
        Double lat = number(r, "latitude"), lng = number(r, "longitude");
        if (query == null || query.isBlank()) throw ApiError.field("query", "This field is required.");
        if (lat == null || lng == null) throw ApiError.field(lat == null ? "latitude" : "longitude", "This field is required.");
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (External x : s.external)
            if ((x.title() + " " + x.address() + " " + x.city()).toLowerCase(Locale.ROOT).contains(needle))
                out.add(map("lookup_id", x.lookupId(), "provider_id", r.qInt("provider_id", 1), "title", x.title(),
                        "vicinity", x.address() + ", " + x.city(), "latitude", x.lat(), "longitude", x.lng(),
                        "category", s.category(x.categoryId()), "distance", Math.round(Store.distance(lat, lng, x.lat(), x.lng()))));
        out.sort(Comparator.comparingLong(m -> (long) m.get("distance")));
        return map("results", out.subList(0, Math.min(20, out.size())));
    }

    /** Turns a catalogue entry into a place (once; a second import returns the same place). */
    private Object importPlace(Req r, String[] p) {
        Check c = r.check();
        String lookup = c.req("lookup_id");
        c.done();
        for (Place pl : s.places.values()) if (lookup.equals(pl.externalId)) return s.place(pl, r.user);
        External x = s.external.stream().filter(e -> e.lookupId().equals(lookup)).findFirst()
                .orElseThrow(() -> ApiError.detail(404, "Unknown external place."));
        Place pl = new Place();
        pl.id = UUID.randomUUID().toString();
        pl.externalId = x.lookupId();
        pl.name = x.title();
        pl.address = x.address();
        pl.city = x.city();
        pl.lat = x.lat();
        pl.lng = x.lng();
        pl.categoryId = x.categoryId();
        s.places.put(pl.id, pl);
        return new Resp(201, s.place(pl, r.user));
    }

    /** By place id, or by the external lookup id of an imported place. */
    private Place place(String id) {
        Place pl = s.places.get(id);
        if (pl == null) pl = s.places.values().stream().filter(x -> id.equals(x.externalId)).findFirst().orElseThrow(ApiError::notFound);
        return pl;
    }

    private static boolean near(Place pl, Double lat, Double lng, double radius) {
        return lat == null || lng == null || Store.distance(lat, lng, pl.lat, pl.lng) <= radius;
    }

    private static void sortByDistance(List<Place> ps, Double lat, Double lng) {
        if (lat != null && lng != null) ps.sort(Comparator.comparingDouble(pl -> Store.distance(lat, lng, pl.lat, pl.lng)));
    }

    // ---------------------------------------------------------------- reviews

    /** Query: limit, offset, user, place, target ("user" = reviews by users; the only value the app sends). */
    private Object listReviews(Req r, String[] p) {
        String userId = r.q("user"), placeId = r.q("place");
        if (r.q("target") != null && !r.q("target").equals("user")) throw ApiError.field("target", "Select a valid choice.");
        List<Review> found = new ArrayList<>();
        for (Review rv : s.reviews.values())
            if ((userId == null || userId.equals(rv.userId)) && (placeId == null || placeId.equals(rv.placeId))
                    && s.canSee(r.user, s.users.get(rv.userId)) && !s.blocks(rv.userId, r.user)) found.add(rv);
        found.sort(Comparator.comparingLong((Review rv) -> rv.created).reversed());
        return page(r, found, rv -> s.review(rv, r.user));
    }

    /** Create (rv == null): {place_id, image_ids?, rating 1..10 (half stars), text?}; update: the same fields, all optional. */
    private Object saveReview(Req r, Review old) {
        Check c = r.check();
        String placeId = old == null ? c.req("place_id") : c.opt("place_id");
        if (placeId != null && !s.places.containsKey(placeId)) c.add("place_id", "Invalid place id \"" + placeId + "\".");
        Integer rating = c.integer("rating");
        if (rating == null && old == null && !c.map.containsKey("rating")) c.add("rating", "This field is required.");
        if (rating != null && (rating < 1 || rating > 10)) c.add("rating", "Ensure this value is between 1 and 10.");
        List<String> ids = c.list("image_ids");
        if (ids != null)
            for (String id : ids) {
                Image img = id == null ? null : s.images.get(id);
                if (img == null || !img.ownerId.equals(r.user) || (img.reviewId != null && (old == null || !img.reviewId.equals(old.id))))
                    c.add("image_ids", "Invalid image id \"" + id + "\".");
            }
        c.done();
        if (placeId != null && (old == null || !placeId.equals(old.placeId))
                && s.reviews.values().stream().anyMatch(x -> x.userId.equals(r.user) && x.placeId.equals(placeId)))
            throw ApiError.detail(409, "You already reviewed this place.");
        Review rv = old;
        if (rv == null) {
            rv = new Review();
            rv.id = UUID.randomUUID().toString();
            rv.userId = r.user;
            s.reviews.put(rv.id, rv);
        }
        if (placeId != null) rv.placeId = placeId;
        if (rating != null) rv.rating = rating;
        if (c.b.has("text")) rv.language = Translator.detect(rv.text = Objects.requireNonNullElse(c.opt("text"), ""));
        if (ids != null) {
            for (String gone : rv.imageIds) if (!ids.contains(gone) && s.images.containsKey(gone)) s.media.remove(s.images.remove(gone).path);
            rv.imageIds = new ArrayList<>(new LinkedHashSet<>(ids));
            for (String id : rv.imageIds) s.images.get(id).reviewId = rv.id;
        }
        rv.updated = now();
        return new Resp(old == null ? 201 : 200, s.review(rv, r.user));
    }

    /** Multipart parts named "image" (any file part) -> {"images":[{"id","path"}]}, to be attached by image_ids. */
    private Object uploadImages(Req r, String[] p) {
        List<Part> files = r.parts().stream().filter(x -> x.filename() != null || x.name().equals("image")).toList();
        if (files.isEmpty() || files.stream().anyMatch(f -> f.data().length == 0)) throw ApiError.field("image", "No file was submitted.");
        return new Resp(201, map("images", files.stream()
                .map(f -> s.image(s.storeImage(r.user, "reviews", f.filename(), f.contentType(), f.data()))).toList()));
    }

    private Object translate(Req r, String[] p) {
        Review rv = visibleReview(r, p[0]);
        Check c = r.check();
        String lang = c.req("destination_language");
        c.done();
        lang = lang.trim().toLowerCase(Locale.ROOT);
        if (!Translator.LANGS.contains(lang)) throw ApiError.field("destination_language", "Translation into \"" + lang + "\" is not supported.");
        return map("text", Translator.translate(rv.text, rv.language, lang), "detected_language", rv.language);
    }

    private Review visibleReview(Req r, String id) {
        Review rv = s.reviews.get(id);
        if (rv == null || !s.canSee(r.user, s.users.get(rv.userId))) throw ApiError.notFound();
        return rv;
    }

    private Review ownReview(Req r, String id) {
        Review rv = s.reviews.get(id);
        if (rv == null) throw ApiError.notFound();
        if (!rv.userId.equals(r.user)) throw ApiError.forbidden();
        return rv;
    }

    // ---------------------------------------------------------------- helpers

    /** DtoPagedResponse {"count","next","previous","results"} by the limit/offset query parameters (next/previous carry offset). */
    private <T> Map<String, Object> page(Req r, List<T> items, Function<T, Object> view) {
        int limit = Math.max(1, Math.min(100, r.qInt("limit", 20))), offset = Math.max(0, r.qInt("offset", 0));
        List<Object> results = items.stream().skip(offset).limit(limit).map(view).toList();
        return map("count", items.size(), "next", offset + limit < items.size() ? pageUrl(r, limit, offset + limit) : null,
                "previous", offset > 0 ? pageUrl(r, limit, Math.max(0, offset - limit)) : null, "results", results);
    }

    private static String pageUrl(Req r, int limit, int offset) {
        StringBuilder sb = new StringBuilder("http://" + r.header("Host") + "/api/v1/" + r.path + "/?");
        Map<String, List<String>> q = new LinkedHashMap<>(r.query);
        q.put("limit", List.of(String.valueOf(limit)));
        q.remove("offset");
        if (offset > 0) q.put("offset", List.of(String.valueOf(offset)));
        q.forEach((k, vs) -> vs.forEach(v -> sb.append(enc(k)).append('=').append(enc(v)).append('&')));
        return sb.substring(0, sb.length() - 1);
    }

    private static String enc(String v) { return java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8); }

    /** A valid, lower-cased email from the "email" field (null with a field error otherwise); done() when `now`. */
    private static String email(Check c, boolean now) {
        String email = c.req("email");
        if (email != null && !EMAIL.matcher(email.trim()).matches()) c.add("email", "Enter a valid email address.");
        if (now) c.done();
        return c.map.containsKey("email") ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private void checkDomain(String email) {
        if (s.blockedDomains.contains(email.substring(email.indexOf('@') + 1))) throw ApiError.detail(400, "email_not_allowed");
    }

    private static String normalizePhone(String phone) { return phone == null ? null : phone.replaceAll("[\\s\\-()]", ""); }

    private static String phone(Check c) {
        String p = normalizePhone(c.req("phone_number"));
        if (p != null && !p.matches("\\+?[0-9]{8,15}")) c.add("phone_number", "Enter a valid phone number.");
        return p;
    }

    private void checkTvp(String tvp, String phone) {
        Token t = s.tvpTokens.get(tvp);
        if (t == null || t.expires() < now() || !t.userId().equals(phone)) throw ApiError.field("tvp_token", "Invalid or expired phone verification.");
    }

    private FbProfile fbProfile(Check c, String field) {
        FbProfile fb = c.opt(field) == null ? null : s.fbTokens.get(c.opt(field));
        if (fb == null) throw ApiError.field(field, "Invalid Facebook token.");
        return fb;
    }

    private User user(String id) {
        User u = s.users.get(id);
        if (u == null) throw ApiError.notFound();
        return u;
    }

    private User self(Req r, String id) {
        if (!id.equals(r.user)) throw ApiError.forbidden();
        return s.users.get(id);
    }

    /** Users who blocked the caller look absent. */
    private User visibleUser(Req r, String id) {
        User u = user(id);
        if (s.blocks(u.id, r.user)) throw ApiError.notFound();
        return u;
    }

    private static String status(String value) {
        String v = value == null ? "" : value.trim().toLowerCase(Locale.ROOT).replace("ignored", "ignore");
        if (!v.matches("pending|active|ignore|blocked")) throw ApiError.field("status", "\"" + value + "\" is not a valid choice.");
        return v;
    }

    /** A number from the form body or the query; null when absent. */
    private static Double number(Req r, String key) {
        String v = r.method.equals("GET") ? r.q(key) : Objects.requireNonNullElse(r.field(key), Objects.requireNonNullElse(r.q(key), ""));
        if (v == null || v.isBlank()) return null;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.field(key, "A valid number is required.");
        }
    }
}
