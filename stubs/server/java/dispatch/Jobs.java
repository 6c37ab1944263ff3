// Stand-in for the dispatch server (part of it): the job records it keeps and hands to the
// driver app, in the app's JSON shape (analysis/rest.md §2.3 and §5).
package dispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static dispatch.Wire.child;
import static dispatch.Wire.dbl;
import static dispatch.Wire.has;
import static dispatch.Wire.list;
import static dispatch.Wire.obj;
import static dispatch.Wire.objects;
import static dispatch.Wire.str;
import static dispatch.Wire.uuid;

/** Building, normalizing and editing job JSON. */
final class Jobs {
    /** FINISHED, UNALLOCATED, CANCELLED and CANCELLED_ON_ARRIVAL: the job is no longer worked. */
    static final Set<Integer> DONE = Set.of(70, 100, 110, 120);

    private Jobs() {
    }

    static JsonObject paymentType(String name, String code, boolean payInCar, boolean showFinalPrice) {
        return obj("id", UUID.randomUUID(), "name", name, "code", code, "kind", 1, "position", 0,
                "payInCar", payInCar, "showFinalPrice", showFinalPrice, "available", true);
    }

    static JsonObject address(String fullAddress, double latitude, double longitude) {
        return obj("id", UUID.randomUUID(), "fullAddress", fullAddress, "shortAddress", fullAddress,
                "latitude", latitude, "longitude", longitude, "type", 0);
    }

    static JsonObject stop(int type, int order, JsonObject address) {
        return obj("id", UUID.randomUUID(), "type", type, "order", order, "deleted", false, "predefined", true,
                "address", address);
    }

    /** A job from a pickup, an optional drop-off and a price; {@link #normalize} fills the rest. */
    static JsonObject create(String number, JsonObject pickup, JsonObject dropOff, double price) {
        JsonArray stops = new JsonArray();
        stops.add(stop(0, 0, pickup));
        if (dropOff != null) stops.add(stop(1, 1, dropOff));
        return obj("number", number, "stops", stops, "destinationUnknown", dropOff == null,
                "price", obj("totalPrice", price));
    }

    /** Fills in what a job the app stores must carry (rest.md §5) and gives every object an id. */
    static JsonObject normalize(JsonObject job, long now, String currency) {
        JsonObject cash = paymentType("Cash", "CASH", false, false);
        defaults(job, "status", 100, "jobDate", now, "asap", true, "taximeter", false, "lineJob", false,
                "modified", false, "seen", false, "haveReferences", false, "version", 1, "executionHistory", new JsonArray(),
                "additionalInfo", obj("cancelReasons", new JsonArray(), "declineReasons", new JsonArray(),
                        "extraTemplates", new JsonArray()),
                "service", obj("name", "Standard", "code", "STANDARD", "type", 10),
                "account", obj("name", "Cash", "paymentTypes", Wire.tree(List.of(cash)),
                        "availableServices", new JsonArray()),
                "price", new JsonObject(), "stops", new JsonArray(), "passengers", new JsonArray(),
                "attachedPhotos", new JsonArray(), "specialInstructions", new JsonArray());
        defaults(child(job, "additionalInfo"), "cancelReasons", new JsonArray(), "declineReasons", new JsonArray(),
                "extraTemplates", new JsonArray());
        JsonObject account = child(job, "account");
        defaults(account, "paymentTypes", Wire.tree(List.of(cash)), "availableServices", new JsonArray());
        ensureIds(account);
        List<JsonObject> types = objects(list(account, "paymentTypes"));
        JsonObject price = child(job, "price");
        defaults(price, "currency", currency, "totalPrice", 0.0, "estimated", true, "validated", false,
                "paymentType", (types.isEmpty() ? cash : types.get(0)).deepCopy(), "paymentTypesPrice", new JsonArray(),
                "extras", new JsonArray(), "debts", new JsonArray());
        defaults(price, "actualPaymentType", child(price, "paymentType").deepCopy());
        List<JsonObject> stops = objects(list(job, "stops"));
        for (int i = 0; i < stops.size(); i++) {
            defaults(stops.get(i), "type", i == 0 ? 0 : i == stops.size() - 1 ? 1 : 2, "order", i, "deleted", false, "predefined", true);
        }
        List<JsonObject> passengers = objects(list(job, "passengers"));
        for (int i = 0; i < passengers.size(); i++) {
            defaults(passengers.get(i), "type", 10, "position", i, "deleted", false, "predefined", true);
        }
        for (JsonObject h : objects(list(job, "executionHistory"))) defaults(h, "date", now);
        ensureIds(job);
        return job;
    }

    private static void defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!has(o, (String) kv[i])) o.add((String) kv[i], Wire.tree(kv[i + 1]));
        }
    }

    /** Gives every object of the tree that has none a fresh id (the server owns the ids). */
    static void ensureIds(JsonElement e) {
        if (e == null) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) ensureIds(x);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (!has(o, "id")) o.addProperty("id", UUID.randomUUID().toString());
            for (Map.Entry<String, JsonElement> m : o.entrySet()) ensureIds(m.getValue());
        }
    }

    static int status(JsonObject job) {
        return job.get("status").getAsInt();
    }

    /** Sets the status and appends it to the execution history. */
    static void setStatus(JsonObject job, int status, long now) {
        job.addProperty("status", status);
        list(job, "executionHistory").add(obj("id", UUID.randomUUID(), "status", status, "date", now));
    }

    /** Starts the history afresh with ALLOCATED, the shape the app takes for a new job. */
    static void allocate(JsonObject job, long now) {
        job.add("executionHistory", new JsonArray());
        setStatus(job, 0, now);
        job.addProperty("seen", false);
    }

    /** The date the status was last entered, or null. */
    static Long since(JsonObject job, int status) {
        Long at = null;
        for (JsonObject h : objects(list(job, "executionHistory"))) {
            if (h.get("status").getAsInt() == status) at = h.get("date").getAsLong();
        }
        return at;
    }

    /** The address of the first live stop of the type (0 pickup, 1 drop-off), or null. */
    static JsonObject address(JsonObject job, int type) {
        JsonObject found = null;
        for (JsonObject s : objects(list(job, "stops"))) {
            if (!Wire.bool(s, "deleted") && Integer.valueOf(type).equals(Wire.id(s.get("type"), Wire.STOP_TYPES))) {
                found = child(s, "address");
                if (type == 0) break;
            }
        }
        return found;
    }

    static JsonObject paymentType(JsonObject job, String code) {
        for (JsonObject t : objects(list(child(job, "account"), "paymentTypes"))) {
            if (code != null && code.equals(str(t, "code"))) return t;
        }
        return null;
    }

    static JsonObject passenger(JsonObject job, UUID id) {
        for (JsonObject p : objects(list(job, "passengers"))) if (id != null && id.equals(uuid(p, "id"))) return p;
        return null;
    }

    /** Applies a /job/sync edit (rest.md §3, JobRestService) to the stored job. */
    static void merge(JsonObject job, JsonObject edit) {
        copy(edit, job, "note", "asDirectedHours");
        // a line job's account and service chosen by the driver (SyncJobAction with an account)
        if (child(edit, "account") != null) job.add("account", child(edit, "account").deepCopy());
        if (child(edit, "service") != null) job.add("service", child(edit, "service").deepCopy());
        JsonObject price = child(job, "price"), ep = child(edit, "price");
        if (ep != null) {
            copy(ep, price, "manualPrice", "meterPrice", "validated");
            JsonObject type = paymentType(job, str(child(ep, "paymentType"), "code"));
            if (type != null) {
                price.add("paymentType", type.deepCopy());
                price.add("actualPaymentType", type.deepCopy());
            }
            if (has(ep, "paymentTypesPrice")) {
                JsonArray split = new JsonArray();
                for (JsonObject s : objects(ep.getAsJsonArray("paymentTypesPrice"))) {
                    JsonObject t = paymentType(job, str(child(s, "paymentType"), "code"));
                    split.add(obj("id", UUID.randomUUID(), "price", s.get("price"), "paymentType", t));
                }
                price.add("paymentTypesPrice", split);
            }
            mergeList(list(price, "extras"), ep, "extras", false,
                    "amount", "deleted", "description", "jobExtraTemplate", "units");
        }
        mergeList(list(job, "passengers"), edit, "passengers", true,
                "deleted", "individualId", "phone", "name", "type");
        JsonArray stops = list(job, "stops");
        mergeList(stops, edit, "stops", false, "order", "deleted", "type", "waitingTime", "note");
        for (JsonObject s : objects(list(edit, "stops"))) {
            JsonObject stored = byId(stops, uuid(s, "id")), a = child(s, "address");
            if (stored == null || a == null) continue;
            if (child(stored, "address") == null) stored.add("address", obj("id", UUID.randomUUID()));
            copy(a, child(stored, "address"), "customerAddressId", "fullAddress", "encoded", "latitude", "longitude",
                    "note");
        }
        ensureIds(job);
    }

    /** Updates the listed fields of stored items by id, adds unknown items; optionally marks missing ones deleted. */
    private static void mergeList(JsonArray stored, JsonObject edit, String key, boolean deleteMissing, String... fields) {
        if (!has(edit, key)) return;
        Set<UUID> seen = new HashSet<>();
        for (JsonObject item : objects(edit.getAsJsonArray(key))) {
            JsonObject old = byId(stored, uuid(item, "id"));
            if (old != null) {
                copy(item, old, fields);
            } else {
                old = item.deepCopy();
                if (!has(old, "id")) old.addProperty("id", UUID.randomUUID().toString());
                old.addProperty("predefined", false);
                if (!has(old, "deleted")) old.addProperty("deleted", false);
                stored.add(old);
            }
            seen.add(uuid(old, "id"));
        }
        if (deleteMissing) {
            for (JsonObject old : objects(stored)) if (!seen.contains(uuid(old, "id"))) old.addProperty("deleted", true);
        }
    }

    static JsonObject byId(JsonArray items, UUID id) {
        for (JsonObject o : objects(items)) if (id != null && id.equals(uuid(o, "id"))) return o;
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) if (from.has(f)) to.add(f, from.get(f).deepCopy());
    }

    /** Total = manual price, else meter price, else the base fare, plus the live extras. */
    static void reprice(JsonObject job, double base) {
        JsonObject price = child(job, "price");
        Double fare = dbl(price, "manualPrice") != null ? dbl(price, "manualPrice")
                : dbl(price, "meterPrice") != null ? dbl(price, "meterPrice") : base;
        for (JsonObject x : objects(list(price, "extras"))) {
            if (!Wire.bool(x, "deleted") && dbl(x, "amount") != null) fare += dbl(x, "amount");
        }
        price.addProperty("totalPrice", fare);
        price.addProperty("recalculated", true);
    }
}
