// Stand-in for the dispatch server (part of it): the wire helpers of the localhost server that
// answers the driver app's REST calls. See analysis/rest.md for the format.
package dispatch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/** JSON building and reading, enum ids, body decodings, hashes and geometry. */
final class Wire {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Instruction types by name (rest.md §4); the first of two equal ids wins when read back. */
    static final Map<String, Integer> TYPES = table("DRIVER_STATUS=1 JOB_STATUS=2 JOB_SEEN=3 JOB_PAID=4 "
            + "JOB_ALLOCATED=10 JOB_UPDATED=11 JOB_UNALLOCATED=12 JOB_CANCELLED=13 JOB_FINISHED=14 JOB_OFFERED=15 "
            + "JOB_TAKEN=16 DRIVER_ON_WAY=20 DRIVER_AT_PICKUP=21 DRIVER_CIRCLING=210 DRIVER_PASSENGER_ON_BOARD=22 "
            + "DRIVER_STOP_AND_WAIT=220 DRIVER_DROP_IN_5=23 DRIVER_DROP_IN_10=24 DRIVER_AT_DROP_OFF=245 "
            + "DRIVER_ON_BREAK=25 DRIVER_ONLINE=26 DRIVER_LEAVE_RANK=27 DRIVER_GOING_HOME=28 DRIVER_TAKES_JOB=29 "
            + "DRIVER_CHARGING=250 JOB_RECEIVED=30 DRIVER_UPDATED_STATUS=40 DRIVER_JOINED_RANK=41 DRIVER_LEFT_RANK=42 "
            + "DRIVER_JOIN_RANK_FAILED=43 DRIVER_BANNED=44 DRIVER_LOGGED_OFF=45 DEVICE_REASSIGNED=46 "
            + "DRIVER_JOINED_RANK_SERVICE_QUEUE=410 DRIVER_LEFT_RANK_SERVICE_QUEUE=411 "
            + "DRIVER_JOIN_RANK_SERVICE_QUEUE_FAILED=412 DRIVER_JOINED_RANK_SERVICE_QUEUES=413 DRIVER_DECLINE_JOB=50 "
            + "DRIVER_RECOVER_JOB=50 DRIVER_CANCEL_ON_ARRIVAL=51 DRIVER_BACK_ON_WAY=52 DRIVER_BACK_AT_PICKUP=53 "
            + "DRIVER_FINISH_JOB=54 DRIVER_NOT_TAKE_JOB=55 DRIVER_BACK_TO_CIRCLING=56 DRIVER_RESUME_JOURNEY=57 "
            + "DRIVER_BACK_POB=58 DRIVER_DECLINE_FOLLOW_ON_JOB=59 JOB_FINISHING=60 JOB_CANCELING=61 JOB_DECLINING=62 "
            + "JOB_FINISH_CONFIRM=70 JOB_CANCEL_CONFIRM=71 JOB_DECLINE_CONFIRM=72 UPDATE_DEVICE_INFO=80 "
            + "DRIVER_OFFLINE=80 BID_REJECTED=90 DRIVER_NOT_SEEN_ALLOCATED_JOB=100 DRIVER_MISSED_ALLOCATED_JOB=2001");
    static final Map<String, Integer> DRIVER_STATUSES = table("UNKNOWN=0 OFFLINE=10 ONLINE=20 RANK=30 "
            + "ON_BREAK=40 CHARGING=45 GOING_HOME=50 RESERVED_FOR_ALLOCATION=54 DOING_JOB=60");
    static final Map<String, Integer> JOB_STATUSES = table("ALLOCATED=0 OFFERED=5 TAKEN=7 RECEIVED=10 SEEN=15 "
            + "DRIVER_ON_WAY=20 AT_PICKUP=30 CIRCLING=35 PASSENGER_ON_BOARD=40 STOP_AND_WAIT=45 DROP_IN_10=50 "
            + "DROP_IN_5=60 AT_DROP_OFF=65 FINISHED=70 UNALLOCATED=100 CANCELLED=110 CANCELLED_ON_ARRIVAL=120");
    static final Map<String, Integer> STOP_TYPES = table("PICK_UP=0 DROP_OFF=1 STOP=2");

    private Wire() {
    }

    private static Map<String, Integer> table(String pairs) {
        Map<String, Integer> map = new HashMap<>();
        for (String pair : pairs.split(" ")) {
            String[] kv = pair.split("=");
            map.putIfAbsent(kv[0], Integer.valueOf(kv[1]));
        }
        return map;
    }

    /** An IdEnum value read as its id: a number, a numeric string, a constant name or {"id": …}. */
    static Integer id(JsonElement e, Map<String, Integer> names) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return id(e.getAsJsonObject().get("id"), names);
        String s = e.getAsString().trim();
        return s.matches("-?\\d+") ? Integer.valueOf(s) : names.get(s);
    }

    /** An object of the given key/value pairs; null values are left out, dates go as epoch ms. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof UUID) return new JsonPrimitive(v.toString());
        if (v instanceof java.util.Date) return new JsonPrimitive(((java.util.Date) v).getTime());
        if (v instanceof byte[]) {
            JsonArray a = new JsonArray();
            for (byte b : (byte[]) v) a.add(b);
            return a;
        }
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) a.add(tree(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The array under key, created (empty) when missing. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static Double dbl(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsBoolean();
    }

    static Long ms(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsLong() : null;
    }

    static UUID uuid(JsonObject o, String key) {
        return has(o, key) ? uuid(o.get(key)) : null;
    }

    /** A UUID sent as a JSON string, a raw body or {"id": …}. */
    static UUID uuid(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return uuid(e.getAsJsonObject(), "id");
        return uuid(e.getAsString());
    }

    static UUID uuid(String s) {
        s = s == null ? "" : s.trim().replace("\"", "");
        return s.isEmpty() ? null : UUID.fromString(s);
    }

    static List<UUID> uuids(JsonElement e) {
        List<UUID> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(uuid(x));
        return out;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The request body, gunzipped when its type is json/gzip (rest.md §1.3). */
    static byte[] body(InputStream in, String type) throws IOException {
        byte[] raw = read(in);
        return type != null && type.startsWith("json/gzip") && raw.length > 0
                ? read(new GZIPInputStream(new java.io.ByteArrayInputStream(raw))) : raw;
    }

    /** Query or form fields, URL-decoded. */
    static Map<String, String> fields(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersFrom);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the point lies inside the polygon of {lt, ln} vertices (ray casting). */
    static boolean inside(double lat, double lng, List<JsonObject> vertices) {
        boolean in = false;
        for (int i = 0, j = vertices.size() - 1; i < vertices.size(); j = i++) {
            double yi = dbl(vertices.get(i), "lt"), xi = dbl(vertices.get(i), "ln");
            double yj = dbl(vertices.get(j), "lt"), xj = dbl(vertices.get(j), "ln");
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }
}
