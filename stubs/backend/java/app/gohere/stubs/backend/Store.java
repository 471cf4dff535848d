/*
 * Stand-in for the app's REST backend (https://app.placeguide.example/api/v1/), which can't be had here.
 * This file: the in-memory data (accounts, tokens, devices, places, reviews, images, bucket lists, connections,
 * phone codes, feed content), the seed data created at start, and the JSON views in the DTO shapes the app reads
 * (network/model/** @SerializedName names). Callers hold the Store's monitor while they use it.
 */
package app.gohere.stubs.backend;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Store {
    static final double FALLBACK_LAT = 52.132633, FALLBACK_LNG = 5.291266; // app's Location.getDefault()
    static final String HASH_SALT = "HASH_SALT_PLACEHOLDER"; // UserRepositoryImpl's contact-hash salt

    static final class User {
        String id, email, phone, pwSalt, pwHash, first, last, avatar, hometown = "", bio = "", fbId;
        boolean isPrivate;
    }
    record Token(String userId, long expires) {}
    record Category(int id, String slug, String icon) {}
    static final class Place {
        String id, name, address, city, country = "Netherlands", website, phone, photo, externalId;
        double lat, lng;
        int categoryId;
        List<int[]> hours; // {openDay, openHHmm, closeDay, closeHHmm}; closeDay -1 = no close
        Map<String, Object> affiliate;
    }
    static final class Review {
        String id, placeId, userId, text = "", language = "en";
        int rating;
        List<String> imageIds = new ArrayList<>();
        long created = now(), updated = created;
    }
    static final class Image { String id, path, ownerId, reviewId, contentType; byte[] data; }
    static final class BucketList { String id, ownerId, name; List<String> placeIds = new ArrayList<>(); long created = System.nanoTime(); }
    static final class Connection { String from, to, status; long created = System.nanoTime(); }
    record External(String lookupId, String title, String address, String city, double lat, double lng, int categoryId) {}
    record FbProfile(String fbId, String first, String last, String email) {}

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>(); // id -> DtoUserDevice fields + "user"
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final Map<String, Review> reviews = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();           // by id
    final Map<String, Image> media = new HashMap<>();            // uploaded bytes by path
    final Set<String> seededMedia = new HashSet<>();             // paths served as placeholder PNGs
    final Map<String, BucketList> lists = new LinkedHashMap<>();
    final Map<String, Connection> connections = new LinkedHashMap<>(); // key from>to
    final Map<String, long[]> phoneCodes = new HashMap<>();     // phone -> {code, expiresMillis}
    final Map<String, List<Long>> codeRequests = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>(), lastResetTokens = new HashMap<>();
    final Map<String, Token> tvpTokens = new HashMap<>();       // tvp token -> (phone, expires)
    final Map<String, FbProfile> fbTokens = new HashMap<>();
    final Set<String> fbConsents = new HashSet<>();
    final List<External> external = new ArrayList<>();
    final Map<Integer, Object[]> promoted = new LinkedHashMap<>(); // id -> {title, List<String> placeIds}
    final Map<Long, Map<String, Object>> articles = new LinkedHashMap<>(), advertorials = new LinkedHashMap<>();
    final List<Map<String, Object>> tiles = new ArrayList<>();
    final Set<String> blockedDomains = new HashSet<>(Set.of("blocked.example"));
    long accessLifetimeMs = 5 * 60_000L, refreshLifetimeMs = 30L * 24 * 3600_000L, minBuild;
    String apiKey, seedUserId;
    boolean integrityVerdict = true;
    final int mapRadius = 25_000, promotedRadius = 50_000;

    static long now() { return System.currentTimeMillis(); }

    String token() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String seedId(String kind, Object key) {
        return UUID.nameUUIDFromBytes((kind + ":" + key).getBytes(UTF_8)).toString();
    }

    // ---- passwords and tokens ----

    void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.pwSalt = Base64.getEncoder().encodeToString(salt);
        u.pwHash = pbkdf2(password, salt);
    }

    boolean checkPassword(User u, String password) {
        return u.pwHash != null && password != null
                && MessageDigest.isEqual(u.pwHash.getBytes(), pbkdf2(password, Base64.getDecoder().decode(u.pwSalt)).getBytes());
    }

    private static String pbkdf2(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> issueTokens(User u) {
        String a = token(), r = token();
        access.put(a, new Token(u.id, now() + accessLifetimeMs));
        refresh.put(r, new Token(u.id, now() + refreshLifetimeMs));
        return map("user_id", u.id, "refresh", r, "access", a);
    }

    static String hash(String value) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((HASH_SALT + value + HASH_SALT).getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    /** Removes the account with its tokens, devices, lists, connections, reviews and images. */
    void deleteUser(User u) {
        users.remove(u.id);
        if (u.avatar != null) media.remove(u.avatar);
        access.values().removeIf(t -> t.userId().equals(u.id));
        refresh.values().removeIf(t -> t.userId().equals(u.id));
        devices.values().removeIf(d -> d.get("user").equals(u.id));
        lists.values().removeIf(l -> l.ownerId.equals(u.id));
        connections.values().removeIf(c -> c.from.equals(u.id) || c.to.equals(u.id));
        for (Review r : new ArrayList<>(reviews.values())) if (r.userId.equals(u.id)) deleteReview(r);
        images.values().removeIf(i -> i.ownerId.equals(u.id));
        media.values().removeIf(i -> i.ownerId.equals(u.id));
    }

    // ---- relations ----

    Connection connect(String from, String to, String status) {
        Connection c = new Connection();
        c.from = from;
        c.to = to;
        c.status = status;
        connections.put(from + ">" + to, c);
        return c;
    }

    Connection conn(String from, String to) { return connections.get(from + ">" + to); }

    String status(String from, String to) {
        Connection c = conn(from, to);
        return c == null ? null : c.status;
    }

    boolean blocks(String blocker, String blocked) { return "blocked".equals(status(blocked, blocker)); }

    /** Private profiles show their counts, connections and reviews only to themselves and active followers. */
    boolean canSee(String viewer, User u) {
        return !u.isPrivate || u.id.equals(viewer) || (viewer != null && "active".equals(status(viewer, u.id)));
    }

    int count(String userId, boolean followers) {
        return (int) connections.values().stream().filter(c -> "active".equals(c.status) && (followers ? c.to : c.from).equals(userId)).count();
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    List<Review> reviewsOf(Place p) {
        return reviews.values().stream().filter(r -> r.placeId.equals(p.id)).sorted(Comparator.comparingLong((Review r) -> -r.created)).toList();
    }

    void deleteReview(Review r) {
        reviews.remove(r.id);
        for (String id : r.imageIds) {
            Image img = images.remove(id);
            if (img != null) media.remove(img.path);
        }
    }

    Image storeImage(String ownerId, String folder, String filename, String contentType, byte[] data) {
        Image img = new Image();
        img.id = UUID.randomUUID().toString();
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        img.path = folder + "/" + img.id + ext.toLowerCase();
        img.ownerId = ownerId;
        img.data = data;
        img.contentType = Http.sniff(data, contentType);
        images.put(img.id, img);
        media.put(img.path, img);
        return img;
    }

    // ---- JSON views ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> user(User u, String viewer) {
        boolean self = u.id.equals(viewer);
        return map("id", u.id, "email", self ? u.email : null, "phone_number", self ? u.phone : null,
                "first_name", u.first, "last_name", u.last,
                "profile", map("avatar", u.avatar, "hometown", u.hometown, "is_private", u.isPrivate, "biography", u.bio));
    }

    Map<String, Object> userExtended(User u, String viewer) {
        Map<String, Object> m = user(u, viewer);
        boolean visible = canSee(viewer, u);
        m.put("followers_count", visible ? count(u.id, true) : null);
        m.put("following_count", visible ? count(u.id, false) : null);
        m.put("review_count", (int) reviews.values().stream().filter(r -> r.userId.equals(u.id)).count());
        return m;
    }

    Map<String, Object> category(int id) {
        Category c = categories.get(id);
        return c == null ? null : map("id", c.id, "slug", c.slug, "icon", c.icon);
    }

    Map<String, Object> image(Image i) { return map("id", i.id, "path", i.path); }

    Map<String, Object> place(Place p, String viewer) {
        List<Review> rs = reviewsOf(p);
        Integer avg = rs.isEmpty() ? null : (int) Math.round(rs.stream().mapToInt(r -> r.rating).average().orElse(0));
        Review last = null;
        for (Review r : rs) if (canSee(viewer, users.get(r.userId))) { last = r; break; }
        Map<String, Object> info = null;
        if (p.hours != null) {
            List<Object> periods = new ArrayList<>();
            for (int[] h : p.hours)
                periods.add(map("open", map("day", h[0], "time", String.format("%04d", h[1])),
                        "close", h[2] < 0 ? null : map("day", h[2], "time", String.format("%04d", h[3]))));
            info = map("opening_hours", map("periods", periods));
        }
        return map("id", p.id, "location", map("lat", p.lat, "lng", p.lng), "average_rating", avg,
                "name", p.name, "address", p.address, "city", p.city, "country", p.country,
                "website", p.website, "phone", p.phone, "info", info, "affiliate", p.affiliate,
                "photo", photo(p), "category", category(p.categoryId),
                "last_review", last == null ? null : map("id", last.id, "user", user(users.get(last.userId), viewer),
                        "text", last.text, "rating", last.rating, "created_at", last.created / 1000));
    }

    /** The place's own photo, else the newest review image. */
    String photo(Place p) {
        if (p.photo != null) return p.photo;
        for (Review r : reviewsOf(p))
            for (String id : r.imageIds) if (images.containsKey(id)) return images.get(id).path;
        return null;
    }

    Map<String, Object> review(Review r, String viewer) {
        List<Object> imgs = new ArrayList<>();
        for (String id : r.imageIds) if (images.containsKey(id)) imgs.add(image(images.get(id)));
        return map("id", r.id, "place", place(places.get(r.placeId), viewer), "user", user(users.get(r.userId), viewer),
                "images", imgs, "created_at", r.created / 1000, "updated_at", r.updated / 1000,
                "text", r.text, "rating", r.rating, "language", r.language);
    }

    Map<String, Object> listInfo(BucketList l) {
        List<Object> ps = new ArrayList<>();
        for (String id : l.placeIds) if (places.containsKey(id)) ps.add(map("id", id, "image", photo(places.get(id))));
        return map("id", l.id, "name", l.name, "places", ps);
    }

    /** A new, empty list of the owner's. */
    BucketList addList(String ownerId, String name) {
        BucketList l = new BucketList();
        l.id = UUID.randomUUID().toString();
        l.ownerId = ownerId;
        l.name = name;
        lists.put(l.id, l);
        return l;
    }

    Map<String, Object> list(BucketList l, String viewer) {
        List<Object> ps = new ArrayList<>();
        for (String id : l.placeIds) if (places.containsKey(id)) ps.add(place(places.get(id), viewer));
        return map("id", l.id, "name", l.name, "places", ps, "user", user(users.get(l.ownerId), viewer));
    }

    // ---- seed data (created at every start): 6 categories, 8 places around the app's fallback location, one user
    // (SEED_EMAIL) with 5 reviews and a bucket list, a promoted list, an external catalogue, an article, an ad, tiles

    void seed() {
        String[] cats = {"restaurant", "cafe", "bar", "museum", "park", "hotel"};
        for (int i = 0; i < cats.length; i++) {
            categories.put(i + 1, new Category(i + 1, cats[i], media("categories/" + cats[i] + ".png")));
            media("categories/top/" + cats[i] + ".png");
        }
        User u = new User();
        u.id = seedUserId = seedId("user", 1);
        u.email = BackendServer.SEED_EMAIL;
        u.phone = BackendServer.SEED_PHONE;
        u.first = "Sanne";
        u.last = "de Vries";
        u.hometown = "Amersfoort";
        u.bio = "Always looking for the next good terrace.";
        u.avatar = media("avatars/sanne.png");
        setPassword(u, BackendServer.SEED_PASSWORD);
        users.put(u.id, u);
        String[] ps = { // name|address|city|lat|lng|category|website
            "De Groene Lantaarn|Langestraat 12|Amersfoort|52.1561|5.3878|1|https://groenelantaarn.example",
            "Koffiebar Het Plein|Hof 3|Amersfoort|52.1570|5.3905|2|", "Café De Brink|Brink 8|Baarn|52.2117|5.2878|3|",
            "Museum Het Kasteel|Kasteelweg 1|Soest|52.1731|5.2912|4|https://hetkasteel.example",
            "Landgoed Pijnenburg|Pijnenburgweg 2|Lage Vuursche|52.1600|5.2370|5|",
            "Hotel De Heide|Heideweg 40|Zeist|52.0890|5.2300|6|https://hoteldeheide.example",
            "Bistro Oudegracht|Oudegracht 150|Utrecht|52.0894|5.1197|1|", "Strandpaviljoen Nul33|Strandweg 5|Bunschoten|52.2430|5.3640|3|"};
        List<Place> seeded = new ArrayList<>();
        for (int i = 0; i < ps.length; i++) {
            String[] f = (ps[i] + "|x").split("\\|");
            Place p = new Place();
            p.id = seedId("place", i);
            p.name = f[0];
            p.address = f[1];
            p.city = f[2];
            p.lat = Double.parseDouble(f[3]);
            p.lng = Double.parseDouble(f[4]);
            p.categoryId = Integer.parseInt(f[5]);
            p.website = f[6].isEmpty() ? null : f[6];
            p.phone = "+31 33 " + (4000000 + i * 1111);
            p.photo = media("places/" + p.id + ".png");
            if (i % 3 == 0) { // Mon-Sat 09:00-17:00
                p.hours = new ArrayList<>();
                for (int d = 1; d <= 6; d++) p.hours.add(new int[] {d, 900, d, 1700});
            } else if (i == 4) p.hours = List.of(new int[] {0, 0, -1, 0}); // always open: day 0, 0000, no close
            if (p.categoryId == 6) p.affiliate = map("kind", "booking", "cta_button", "CTA_BOOK_NOW", "action_url", "https://partner.example/book/" + p.id);
            places.put(p.id, p);
            seeded.add(p);
        }
        String[] rs = { // place index|rating (half stars, 1..10)|text
            "0|10|Heerlijk eten en een heel gezellig terras. Echt een aanrader!",
            "1|8|Great coffee and friendly staff, a nice place to work for an hour.",
            "2|8|Gezellig café met lekker bier en een mooi uitzicht op de Brink.",
            "3|6|Beautiful building, but the museum is too expensive for what you get.",
            "6|10|Delicious food with a view of the canal. Very recommended."};
        long t = now() - rs.length * 86_400_000L;
        for (String line : rs) {
            String[] f = line.split("\\|");
            Review r = new Review();
            r.id = seedId("review", f[0]);
            r.placeId = seeded.get(Integer.parseInt(f[0])).id;
            r.userId = u.id;
            r.rating = Integer.parseInt(f[1]);
            r.language = Translator.detect(r.text = f[2]);
            r.created = r.updated = (t += 86_400_000L);
            Image img = new Image();
            img.id = seedId("image", f[0]);
            img.path = media("reviews/" + img.id + ".png");
            img.ownerId = u.id;
            img.reviewId = r.id;
            images.put(img.id, img);
            r.imageIds.add(img.id);
            reviews.put(r.id, r);
        }
        BucketList l = new BucketList();
        l.id = seedId("list", 1);
        l.ownerId = u.id;
        l.name = "Weekend rond Amersfoort";
        l.placeIds.addAll(List.of(seeded.get(0).id, seeded.get(1).id, seeded.get(3).id));
        lists.put(l.id, l);
        promoted.put(1, new Object[] {"Staff picks", List.of(seeded.get(5).id, seeded.get(0).id, seeded.get(7).id)});
        String[] ext = { // the stand-in's "external provider" catalogue: title|address|city|lat|lng|category
            "Bakkerij Van Dam|Kampstraat 21|Amersfoort|52.1585|5.3861|2", "Eetcafé De Zwaan|Markt 4|Soest|52.1745|5.2990|1",
            "Pizzeria Bella Napoli|Utrechtseweg 77|Amersfoort|52.1502|5.3790|1", "Wijnbar Het Vat|Krommestraat 9|Amersfoort|52.1575|5.3850|3",
            "Park Randenbroek|Heiligenbergerweg 1|Amersfoort|52.1475|5.4010|5", "Stadsmuseum Zeist|Slotlaan 3|Zeist|52.0870|5.2360|4",
            "Hotel Baarnsche Bos|Amalialaan 1|Baarn|52.2080|5.2760|6", "Theehuis Soestduinen|Van Weedestraat 2|Soest|52.1520|5.3020|2"};
        for (int i = 0; i < ext.length; i++) {
            String[] f = ext[i].split("\\|");
            external.add(new External("ext-" + seedId("ext", i).substring(0, 8), f[0], f[1], f[2],
                    Double.parseDouble(f[3]), Double.parseDouble(f[4]), Integer.parseInt(f[5])));
        }
        articles.put(1L, map("id", 1L, "image", media("articles/1.png"), "content",
                "<h1>Five terraces to try this spring</h1><p>From the Brink in Baarn to the canals of Utrecht.</p>",
                "target_url", "https://app.placeguide.example/share/articles/1", "cta_button", "CTA_MORE_TIPS"));
        advertorials.put(1L, map("id", 1L, "images", List.of(map("id", seedId("ad", 1), "path", media("ads/1.png"))),
                "title", "Stay a night at the heath", "subtitle", "Hotel De Heide, Zeist",
                "target_url", "https://partner.example/book/" + seeded.get(5).id, "cta_button", "Book now"));
        tiles.add(map("type", "place_detail", "id", 1L, "title", seeded.get(0).name, "tile_image", seeded.get(0).photo, "type_id", seeded.get(0).id));
        tiles.add(map("type", "article", "id", 2L, "title", "Five terraces to try this spring", "tile_image", media("tiles/2.png"), "type_id", 1L));
        tiles.add(map("type", "ad", "id", 3L, "type_id", 1L));
        tiles.add(map("type", "list", "id", 4L, "title", l.name, "tile_image", media("tiles/4.png"), "type_id", l.id));
        tiles.add(map("type", "near_by", "id", 5L));
        tiles.add(map("type", "add_review", "id", 6L));
        tiles.add(map("type", "shared_url", "id", 7L, "title", "Plan your trip", "tile_image", media("tiles/7.png"),
                "shared_url", "https://app.placeguide.example/share/app/open"));
        tiles.add(map("type", "find_friends", "id", 8L));
    }

    private String media(String path) {
        seededMedia.add(path);
        return path;
    }
}
