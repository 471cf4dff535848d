/*
 * Stand-in for the app's REST backend (https://app.placeguide.example/api/v1/), which can't be had here.
 * A small in-memory server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that implements the endpoints the app
 * calls with real logic: accounts and passwords, access/refresh tokens, devices, profiles, connections, places,
 * bucket lists, reviews, feed content and phone codes. Media under /media/<size>/<path> serves uploaded bytes, or a
 * solid-colour PNG for seeded paths.
 *
 * Tests:   BackendServer server = BackendServer.start(0); ... server.baseUrl() ... server.stop();
 * Command: java -cp <classes>:gson-2.15.0.jar app.gohere.stubs.backend.BackendServer [port]   (default 8080)
 */
package app.gohere.stubs.backend;

import app.gohere.stubs.backend.Http.*;
import app.gohere.stubs.backend.Store.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class BackendServer {
    /** The seeded user's login (email + password); the user has reviews, a bucket list and a phone number. */
    public static final String SEED_EMAIL = "sanne@example.com", SEED_PASSWORD = "gohere-seed-1";
    public static final String SEED_PHONE = "+31612345678";
    /** The app's fallback location (app.gohere.core.Location.getDefault()); seeded places lie around it. */
    public static final double FALLBACK_LATITUDE = Store.FALLBACK_LAT, FALLBACK_LONGITUDE = Store.FALLBACK_LNG;
    /** The 403 body code that the app's GsonErrorInterceptor reads as "update required" (GUESS: 426). */
    public static final String UPDATE_REQUIRED_CODE = "426";

    private static final Set<String> SIZES = Set.of("60", "120", "320", "640", "750", "1280", "original");
    private static final Pattern BUILD = Pattern.compile("build:(\\d+)");

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        store.seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with fresh seed data. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The API base, e.g. http://127.0.0.1:40123/api/v1/ (ends in '/', as Retrofit needs). */
    public String baseUrl() { return rootUrl() + "api/v1/"; }

    /** The host root, e.g. http://127.0.0.1:40123/ ; media are under rootUrl() + "media/<size>/<path>". */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last phone verification code generated for this number (as the app sent it), or null. */
    public String lastVerificationCode(String phoneNumber) {
        synchronized (store) { return store.lastCodes.get(phoneNumber == null ? null : phoneNumber.replaceAll("[\\s\\-()]", "")); }
    }

    /** The last password-reset token generated for this email, or null. */
    public String lastPasswordResetToken(String email) {
        synchronized (store) { return store.lastResetTokens.get(email == null ? null : email.trim().toLowerCase()); }
    }

    /** Makes every access token issued so far invalid, so the next call with one gets 401 and the app refreshes. */
    public void expireAccessTokens() {
        synchronized (store) { store.access.replaceAll((k, t) -> new Token(t.userId(), 0)); }
    }

    /** Makes every refresh token issued so far invalid (a refresh then gets 401 and the app logs out). */
    public void expireRefreshTokens() {
        synchronized (store) { store.refresh.replaceAll((k, t) -> new Token(t.userId(), 0)); }
    }

    /** Lifetime of access tokens issued from now on (default 5 minutes). */
    public void setAccessTokenLifetime(Duration lifetime) {
        synchronized (store) { store.accessLifetimeMs = lifetime.toMillis(); }
    }

    /** Requests whose User-Agent says "build:N" with N below this get 403 {"code":"426"} (0 = off, the default). */
    public void setMinimumAppBuild(long build) {
        synchronized (store) { store.minBuild = build; }
    }

    /** When set, API requests without this X-Api-Key get 403 (null = any key, the default). */
    public void requireApiKey(String apiKey) {
        synchronized (store) { store.apiKey = apiKey; }
    }

    /** Registration with an email at this domain gets 400 {"detail":"email_not_allowed"} ("blocked.example" is preset). */
    public void blockEmailDomain(String domain) {
        synchronized (store) { store.blockedDomains.add(domain.toLowerCase()); }
    }

    /** Declares a Facebook access token and the Facebook profile behind it (users/facebook/, consent, suggestions). */
    public void addFacebookToken(String token, String firstName, String lastName, String email) {
        synchronized (store) {
            String fbId = UUID.nameUUIDFromBytes(("fb:" + (email != null ? email : firstName + " " + lastName)).getBytes()).toString();
            store.fbTokens.put(token, new Store.FbProfile(fbId, firstName, lastName, email == null ? null : email.toLowerCase()));
        }
    }

    /** The verdict integrity/ returns (default true). */
    public void setIntegrityVerdict(boolean genuine) {
        synchronized (store) { store.integrityVerdict = genuine; }
    }

    /** Id of the seeded user (SEED_EMAIL). */
    public String seededUserId() { return store.seedUserId; }

    /** Adds a user (email first.last@example.com, password SEED_PASSWORD) and returns its id. */
    public String addUser(String firstName, String lastName) {
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = UUID.randomUUID().toString();
            u.first = firstName;
            u.last = lastName;
            u.email = (firstName + "." + lastName + "@example.com").toLowerCase();
            store.setPassword(u, SEED_PASSWORD);
            store.users.put(u.id, u);
            return u.id;
        }
    }

    /** Sets whether the user's profile is private (follows of it then wait as "pending"). */
    public void setPrivate(String userId, boolean isPrivate) {
        synchronized (store) { store.users.get(userId).isPrivate = isPrivate; }
    }

    /** Lets one user follow another as the follow endpoint does: "pending" when the followed profile is private. */
    public void follow(String fromUserId, String toUserId) {
        synchronized (store) { store.connect(fromUserId, toUserId, store.users.get(toUserId).isPrivate ? "pending" : "active"); }
    }

    /** The status of the connection from one user to another ("pending", "active", "ignore", "blocked"), or null. */
    public String connectionStatus(String fromUserId, String toUserId) {
        synchronized (store) { return store.status(fromUserId, toUserId); }
    }

    /** Adds an empty bucket list to the user's lists, as another device of the user would, and returns its id. */
    public String addBucketList(String userId, String name) {
        synchronized (store) { return store.addList(userId, name).id; }
    }

    /** Whether a user with this id exists. */
    public boolean hasUser(String userId) {
        synchronized (store) { return store.users.containsKey(userId); }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/v1/media/")) path = path.substring(7);
            if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
                return;
            }
            if (!path.startsWith("/api/v1/")) {
                send(ex, 404, Map.of("detail", "Not found."));
                return;
            }
            String rel = path.substring(8).replaceAll("/+$", "");
            Resp resp;
            try {
                Req req = new Req(ex, rel);
                synchronized (store) { resp = dispatch(req); }
            } catch (ApiError e) {
                resp = new Resp(e.status, e.body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                resp = new Resp(500, Map.of("detail", "Server error: " + e));
            }
            send(ex, resp.status(), resp.body());
        }
    }

    private Resp dispatch(Req r) {
        if (store.apiKey != null && !store.apiKey.equals(r.header("X-Api-Key"))) throw ApiError.detail(403, "Invalid API key.");
        Matcher build = BUILD.matcher(String.valueOf(r.header("User-Agent")));
        if (store.minBuild > 0 && build.find() && Long.parseLong(build.group(1)) < store.minBuild)
            throw new ApiError(403, Map.of("code", UPDATE_REQUIRED_CODE, "detail", "Update required."));
        boolean pathKnown = false;
        for (Api.Route route : api.routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!("|" + route.methods() + "|").contains("|" + r.method + "|")) continue;
            authenticate(r, route.auth());
            String[] params = new String[m.groupCount()];
            for (int i = 0; i < params.length; i++) params[i] = m.group(i + 1);
            Object out = route.handler().handle(r, params);
            return out instanceof Resp resp ? resp : new Resp(out == null ? 204 : 200, out);
        }
        if (pathKnown) throw ApiError.detail(405, "Method \"" + r.method + "\" not allowed.");
        throw ApiError.notFound();
    }

    private void authenticate(Req r, Api.Auth auth) {
        if (auth == Api.Auth.NONE) return;
        String header = r.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            if (auth == Api.Auth.USER) throw ApiError.detail(401, "Authentication credentials were not provided.");
            return;
        }
        Token t = store.access.get(header.substring(7).trim());
        if (t == null || t.expires() < Store.now() || !store.users.containsKey(t.userId()))
            throw new ApiError(401, Map.of("detail", "Given token not valid for any token type", "code", "token_not_valid"));
        r.user = t.userId();
    }

    private void media(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String size = slash < 0 ? "" : rest.substring(0, slash), path = slash < 0 ? "" : rest.substring(slash + 1);
        byte[] data = null;
        String type = "image/png";
        synchronized (store) {
            Image img = store.media.get(path);
            if (img != null && img.data != null) {
                data = img.data;
                type = img.contentType;
            } else if (store.seededMedia.contains(path)) {
                data = Http.png(0x3a6ea5 ^ (path.hashCode() & 0x7f7f7f));
            }
        }
        if (!SIZES.contains(size) || data == null) {
            send(ex, 404, Map.of("detail", "Not found."));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().set("X-Request-Id", UUID.randomUUID().toString());
        if (status == 204 || body == null) {
            ex.sendResponseHeaders(204, -1);
            return;
        }
        byte[] bytes = Http.GSON.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        System.out.println("Media under " + server.rootUrl() + "media/<size>/<path>");
        System.out.println("Seeded user: " + SEED_EMAIL + " / " + SEED_PASSWORD + " (id " + server.seededUserId() + ")");
        Thread.currentThread().join();
    }
}
