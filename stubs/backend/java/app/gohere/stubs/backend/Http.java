/*
 * Stand-in for the app's REST backend (https://app.placeguide.example/api/v1/), which can't be had here.
 * This file: HTTP plumbing - request parsing (query, JSON, url-encoded form, multipart), error answers in the
 * shapes the app's GsonErrorInterceptor reads, and a tiny solid-colour PNG for seeded media.
 */
package app.gohere.stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static java.nio.charset.StandardCharsets.*;

final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A non-2xx answer: 400 {"field":["msg"]} or {"detail":...}, 401 {"detail":...}, 403 {"code":"<int>"}, 404, 409, 429. */
    static final class ApiError extends RuntimeException {
        final int status;
        final Object body;

        ApiError(int status, Object body) {
            super(String.valueOf(body), null, false, false);
            this.status = status;
            this.body = body;
        }

        static ApiError field(String field, String message) { return new ApiError(400, Map.of(field, List.of(message))); }

        static ApiError detail(int status, String detail) { return new ApiError(status, Map.of("detail", detail)); }

        static ApiError notFound() { return detail(404, "Not found."); }

        static ApiError forbidden() { return detail(403, "You do not have permission to perform this action."); }
    }

    /** Reads a JSON body and collects field errors, thrown by done() as one 400 {"field":["message"]} answer. */
    static final class Check {
        final JsonObject b;
        final Map<String, List<String>> map = new LinkedHashMap<>();

        Check(JsonObject b) { this.b = b; }

        String opt(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String req(String k) {
            String v = opt(k);
            if (v == null || v.isBlank()) add(k, v == null ? "This field is required." : "This field may not be blank.");
            return v == null || v.isBlank() ? null : v;
        }

        Integer integer(String k) {
            try {
                return opt(k) == null ? null : (int) Double.parseDouble(opt(k));
            } catch (NumberFormatException e) {
                add(k, "A valid integer is required.");
                return null;
            }
        }

        List<String> list(String k) {
            JsonElement e = b.get(k);
            if (e == null || e.isJsonNull()) return null;
            List<String> out = new ArrayList<>();
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) out.add(x.isJsonNull() ? null : x.getAsString());
            return out;
        }

        void add(String k, String message) { map.computeIfAbsent(k, x -> new ArrayList<>()).add(message); }

        void done() { if (!map.isEmpty()) throw new ApiError(400, map); }
    }

    record Resp(int status, Object body) {}

    record Part(String name, String filename, String contentType, byte[] data) {
        String text() { return new String(data, UTF_8); }
    }

    /** One API request; `path` is relative to /api/v1/ without the trailing slash; `user` is set by authentication. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, List<String>> query;
        final byte[] body;
        String user;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.query = urlEncoded(ex.getRequestURI().getRawQuery());
            this.body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String q(String name) { return first(query.get(name)); }

        int qInt(String name, int def) {
            String v = q(name);
            return v != null && v.trim().matches("\\d{1,9}") ? Integer.parseInt(v.trim()) : def;
        }

        Check check() {
            String text = new String(body, UTF_8).trim();
            try {
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (e.isJsonObject()) return new Check(e.getAsJsonObject());
            } catch (JsonParseException ignored) {
            }
            throw ApiError.detail(400, "JSON parse error - expected an object.");
        }

        /** An url-encoded form field (repeated keys and comma lists both give several values). */
        List<String> fields(String name) {
            List<String> out = new ArrayList<>();
            for (String v : urlEncoded(new String(body, UTF_8)).getOrDefault(name, List.of()))
                for (String x : v.split(",")) if (!x.isBlank()) out.add(x.trim());
            return out;
        }

        String field(String name) { return first(fields(name)); }

        /** multipart/form-data parts; the body is read as ISO-8859-1 so bytes map 1:1 to chars. */
        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            String ct = Objects.requireNonNullElse(header("Content-Type"), "");
            int b = ct.toLowerCase().indexOf("boundary=");
            if (b < 0) return parts;
            String delim = "\r\n--" + ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
            String all = "\r\n" + new String(body, ISO_8859_1);
            for (int pos = all.indexOf(delim), next; pos >= 0 && !all.startsWith("--", pos + delim.length()); pos = next) {
                if ((next = all.indexOf(delim, pos + delim.length())) < 0) break;
                String chunk = all.substring(pos + delim.length() + 2, next);
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String name = null, filename = null, type = "text/plain";
                for (String line : chunk.substring(0, split).split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                    for (String piece : line.split(";")) {
                        String x = piece.trim();
                        if (x.startsWith("name=")) name = x.substring(5).replace("\"", "");
                        if (x.startsWith("filename=")) filename = x.substring(9).replace("\"", "");
                    }
                }
                if (name != null) parts.add(new Part(name, filename, type, chunk.substring(split + 4).getBytes(ISO_8859_1)));
            }
            return parts;
        }
    }

    static String first(List<String> values) { return values == null || values.isEmpty() ? null : values.get(0); }

    static Map<String, List<String>> urlEncoded(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.computeIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), x -> new ArrayList<>())
                    .add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }

    /** Content type of stored image bytes, from their magic numbers. */
    static String sniff(byte[] d, String declared) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return "image/webp";
        return declared == null || declared.contains("*") ? "application/octet-stream" : declared;
    }

    /** A 16x16 solid-colour RGB PNG. */
    static byte[] png(int rgb) {
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) raw[i] = i % 49 == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((i % 49 - 1) % 3)));
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[2048];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
