// Stands in for the dispatch server of the driver app: an HTTP server on 127.0.0.1 that answers
// every REST endpoint the app calls under /driver-ws (analysis/rest.md) from what it was sent and
// what it stored in memory, and that a test or a run drives as the dispatcher through its methods.
package dispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static dispatch.Wire.bool;
import static dispatch.Wire.child;
import static dispatch.Wire.dbl;
import static dispatch.Wire.has;
import static dispatch.Wire.id;
import static dispatch.Wire.km;
import static dispatch.Wire.list;
import static dispatch.Wire.ms;
import static dispatch.Wire.obj;
import static dispatch.Wire.objects;
import static dispatch.Wire.str;
import static dispatch.Wire.uuid;
import static dispatch.Wire.uuids;

/**
 * The dispatch server's stand-in. {@link #start()} binds it to a free port of 127.0.0.1 and
 * {@link #getBaseUri()} gives the value for the app's server setting. All state is in memory and
 * every request and dispatcher call runs under this object's lock.
 */
public class DispatchServer {
    static final String BASE = "/driver-ws";
    private static final Object VOID = new Object();
    private static final String JSON = "application/json; charset=UTF-8";
    /** Job status each outgoing driver-action instruction moves the job to (rest.md §4). */
    private static final Map<Integer, Integer> JOB_STEP = Map.ofEntries(Map.entry(30, 10), Map.entry(3, 15),
            Map.entry(20, 20), Map.entry(52, 20), Map.entry(21, 30), Map.entry(53, 30), Map.entry(210, 35),
            Map.entry(56, 35), Map.entry(22, 40), Map.entry(57, 40), Map.entry(58, 40), Map.entry(220, 45),
            Map.entry(24, 50), Map.entry(23, 60), Map.entry(245, 65));
    /** Driver status each outgoing status-button instruction sets (online, break, home, charging, offline). */
    private static final Map<Integer, Integer> DRIVER_STEP = Map.of(26, 20, 25, 40, 28, 50, 250, 45, 80, 10);
    /** Average speed assumed for ETAs, km/h. */
    private static final double SPEED_KMH = 30;

    private final Map<UUID, Driver> drivers = new LinkedHashMap<>();
    private final Map<UUID, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, Set<UUID>> devices = new HashMap<>();
    private final Map<String, JsonObject> deviceInfo = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<UUID, JobRec> jobs = new LinkedHashMap<>();
    private final Map<UUID, Rank> ranks = new LinkedHashMap<>();
    private final Map<UUID, Zone> zones = new LinkedHashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final Map<UUID, List<JsonObject>> accountPassengers = new HashMap<>();
    private final List<JsonObject> chatTemplates = new ArrayList<>();
    private final List<JsonObject> passengerChatTemplates = new ArrayList<>();
    private final List<JsonObject> chargers = new ArrayList<>();
    private final Map<String, List<JsonObject>> remoteCommands = new HashMap<>();
    private final Map<UUID, String> remoteResults = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> issues = new ArrayList<>();
    private final Map<UUID, Statement> statements = new LinkedHashMap<>();
    private final Map<UUID, Doc> documents = new HashMap<>();
    private final JsonObject settings = obj("timeZoneID", "UTC", "httpTimeout", 30, "instructionServiceDelay", 5,
            "messageServiceDelay", 10, "dnsServiceDelay", 10, "timeSyncServiceDelay", 300,
            "rankPositionServiceDelay", 30, "updateServiceDelay", 600, "remoteControlServiceDelay", 60,
            "stabilityIssueServiceDelay", 60, "dnsBatchSize", 100, "stabilityIssuesBatchSize", 100,
            "jsonCompress", false, "navigationType", "GOOGLE_MAPS", "currencyCode", "EUR", "currencySymbol", "€",
            "distanceMeasurement", "km", "gpsMinTime", 5, "gpsMinDistance", 10, "sendMessages", true,
            "enableOnBreak", true, "enableOffline", true, "coaAvailable", true, "declineAvailable", true,
            "showRankZones", true, "joinToRanks", true, "leaveRanks", true, "joinToRankServiceQueues", true,
            "leaveRankServiceQueues", true, "updateBidsInterval", 30, "autoConfirmNextJobsTimeout", 30);
    /** Login modes refused as FORBIDDEN_AUTH_TYPE, and the lowest app API level let in. */
    private final Set<String> forbiddenLogins = new HashSet<>();
    private int minApiLevel;
    private final JsonObject loginOptions = obj("quickActivationEnabled", false, "autologinBySelectedDriver", false);
    private final JsonObject paymentSettings = obj("driverAppPaymentEnabled", false);
    /** The dispatcher's reasons for declining a job. */
    private final JsonArray declineReasons = new JsonArray();
    private final String sumupAffiliateKey = UUID.randomUUID().toString();
    private long updateBuild;
    private byte[] updatePackage;
    private boolean forceUpdate, offeredUpdate;
    /** Update downloads end after this many bytes, as a dropped transfer does; 0 serves them whole. */
    private int updateCut;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] parts, boolean open, Handler handler) {
    }

    private record Reply(int code, String type, byte[] body) {
    }

    private record Session(UUID driver, String device, boolean payment) {
    }

    private record Zone(UUID id, String name, List<JsonObject> vertices) {
    }

    private record Doc(UUID id, String fileName, byte[] content) {
    }

    /** An HTTP error answer; 404 and 401 are the ones the app reads (rest.md §1.4). */
    static final class Failure extends RuntimeException {
        final int code;

        private static final long serialVersionUID = 1L;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Driver {
        final UUID id = UUID.randomUUID();
        String login, password, name, callsign;
        int status = 10;
        UUID vehicle, rank;
        /** Last reported position {ms, lat, lng}, and all reported ones. */
        double[] position;
        final List<double[]> track = new ArrayList<>();
        final Set<String> dnsBatches = new HashSet<>();
        /** Queued instructions not yet fetched, fetched ones not yet acked, every one sent, and those the app performed. */
        final List<JsonObject> outbox = new ArrayList<>();
        final Map<UUID, JsonObject> unacked = new LinkedHashMap<>(), sent = new HashMap<>(), performed = new LinkedHashMap<>();
        final List<JsonObject> chat = new ArrayList<>(), stability = new ArrayList<>(), cards = new ArrayList<>(),
                calls = new ArrayList<>();
        JsonObject balance, sumupToken;
        /** Why the dispatcher refuses the driver's login (e.g. unpaid rent); payment logins stay open. */
        String blocked;
        Integer mileage;
        Map<String, byte[]> deviceState;
    }

    private static final class JobRec {
        final JsonObject json;
        UUID driver, offeredTo;
        long offerUntil;
        boolean bid;
        double base;
        final Set<UUID> bidders = new LinkedHashSet<>();
        final List<JsonObject> photos = new ArrayList<>(), chat = new ArrayList<>(), sumup = new ArrayList<>();
        JsonObject passengerPosition;

        JobRec(JsonObject json) {
            this.json = json;
        }

        UUID id() {
            return uuid(json, "id");
        }

        boolean active() {
            return !Jobs.DONE.contains(Jobs.status(json));
        }

        boolean pool() {
            return driver == null && offeredTo == null && Jobs.status(json) == 100;
        }
    }

    private static final class Rank {
        final UUID id = UUID.randomUUID();
        String name;
        double latitude, longitude;
        final Map<UUID, String> queues = new LinkedHashMap<>();
        final List<UUID> drivers = new ArrayList<>();
        final Map<UUID, List<UUID>> queued = new HashMap<>();
    }

    private static final class Statement {
        final UUID id = UUID.randomUUID(), period = UUID.randomUUID();
        UUID driver;
        String number;
        int periodNumber;
        long start, finish;
        final Map<UUID, Doc> reports = new LinkedHashMap<>();
        final Map<UUID, UUID> generated = new HashMap<>();
    }

    /** One request: path parameters, query, decoded body and the session's driver. */
    final class Req {
        final HttpExchange ex;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final byte[] body;
        final String type;
        String token;
        Session session;
        Driver driver;
        private JsonElement json;

        Req(HttpExchange ex, byte[] body, String type) {
            this.ex = ex;
            this.body = body;
            this.type = type;
            this.query = Wire.fields(ex.getRequestURI().getRawQuery());
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            if (json == null) json = text().isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text());
            return json;
        }

        JsonObject obj() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            return json().isJsonArray() ? json().getAsJsonArray() : new JsonArray();
        }

        /** A @Body String: a JSON string, or the raw text. */
        String string() {
            try {
                if (json().isJsonPrimitive()) return json().getAsString();
            } catch (RuntimeException notJson) {
                // raw text
            }
            return text();
        }

        /** A JsonString body: JSON sent verbatim, or once more wrapped in a JSON string. */
        JsonObject raw() {
            JsonElement e = json();
            return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : obj();
        }

        UUID uuid() {
            return Wire.uuid(string());
        }

        UUID param(int i) {
            return UUID.fromString(params.get(i));
        }
    }

    public DispatchServer() {
        // login and session (rest.md §3 LoginRestService, §5 flow 1)
        on("POST", "/login/password", true, r -> login(r, "password", r.obj(), null, false, false));
        on("POST", "/login/device", true, r -> login(r, "device", obj("deviceIdentifier", r.obj()), null, false, false));
        on("POST", "/login/driver", true, r -> login(r, "driver", r.obj(), null, false, false));
        on("POST", "/payment/login/password", true, r -> login(r, "password", r.obj(), null, false, true));
        on("POST", "/payment/login/device", true, r -> login(r, "device", obj("deviceIdentifier", r.obj()), null, false, true));
        on("POST", "/payment/login/driver", true, r -> login(r, "driver", r.obj(), null, false, true));
        for (String how : List.of("vehicle", "qrCode")) {
            for (String end : List.of("", "/confirmed")) {
                on("POST", "/login/password/" + how + end, true,
                        r -> login(r, "password", child(r.obj(), "credentials"), r.obj(), !end.isEmpty(), false));
                on("POST", "/login/device/" + how + end, true, r -> {
                    JsonObject credentials = child(r.obj(), "credentials");
                    return login(r, has(credentials, "login") ? "driver" : "device", credentials, r.obj(), !end.isEmpty(), false);
                });
            }
        }
        on("POST", "/login/quick", true, r -> quickLogin(r, false));
        on("POST", "/login/quickConfirmed", true, r -> quickLogin(r, true));
        post("/login/logout", r -> logout(r));
        on("GET", "/payment/login/logout", true, r -> r.session != null && r.session.payment() && sessions.remove(r.token) != null);
        on("GET", "/payment/settings", true, r -> paymentSettings);
        on("GET", "/time/sync", true, r -> now());

        // instructions (§4)
        get("/instructions/get", r -> {
            List<JsonObject> out = new ArrayList<>(r.driver.outbox);
            r.driver.outbox.clear();
            out.forEach(i -> r.driver.unacked.put(uuid(i, "id"), i));
            return out;
        });
        post("/instructions/sync", r -> {
            uuids(r.json()).forEach(r.driver.unacked::remove);
            return true;
        });
        post("/instructions/perform", r -> perform(r.driver, objects(r.arr())));
        post("/instructions/syncHandled", r -> {
            for (JsonObject h : objects(r.arr())) {
                JsonObject sent = r.driver.sent.get(uuid(h, "id"));
                if (sent != null) sent.add("handledDate", h.get("date"));
            }
            return true;
        });

        // jobs
        post("/job/validateNumber", r -> {
            String number = r.string().replaceAll("[\\s().-]", "");
            return number.matches("\\+?\\d{6,15}") ? number : "";
        });
        post("/job/existingOffer", r -> jobFor(r.driver, r.uuid(), 110));
        post("/job/offer", r -> jobFor(r.driver, r.uuid(), 110));
        post("/lineJob/create", r -> lineJob(r.driver, r.obj()));
        get("/job/active", r -> jobs.values().stream().filter(j -> r.driver.id.equals(j.driver) && j.active())
                .map(JobRec::id).collect(Collectors.toList()));
        post("/job/get", r -> jobFor(r.driver, r.uuid(), 100));
        post("/job/passengerPosition", r -> {
            JobRec j = job(r, r.uuid());
            if (j.passengerPosition == null) throw new Failure(404, "no passenger position for job " + j.id());
            return j.passengerPosition;
        });
        post("/job/checkETA", r -> eta(r.driver, job(r, r.uuid())));
        post("/job/accountPassengers", r -> accountPassengers(job(r, r.uuid()), null));
        post("/job/accountPassengersByPattern",
                r -> accountPassengers(job(r, uuid(r.obj(), "jobId")), str(r.obj(), "namePattern")));
        post("/job/price", r -> child(job(r, r.uuid()).json, "price"));
        post("/job/sync", r -> syncJob(r));
        post("/job/setMeterPrice", r -> {
            JobRec j = job(r, uuid(r.obj(), "jobId"));
            JsonObject price = child(j.json, "price");
            price.add("meterPrice", r.obj().get("amount"));
            price.addProperty("isDriverMeterPrice", true);
            Jobs.reprice(j.json, j.base);
            return price;
        });
        post("/job/setPaidAmount", r -> {
            JobRec j = job(r, uuid(r.obj(), "jobId"));
            JsonObject price = child(j.json, "price"), type = Jobs.paymentType(j.json, str(r.obj(), "paymentTypeCode"));
            price.add("paidAmount", r.obj().get("amount"));
            price.addProperty("paid", true);
            if (type != null) price.add("actualPaymentType", type.deepCopy());
            return VOID;
        });
        post("/lineJob/getVoucherRequiredAccounts", r -> {
            job(r, r.uuid());
            return distinct("account").filter(a -> bool(a, "voucherIsRequired")).collect(Collectors.toList());
        });
        post("/lineJob/getAvailableServices", r -> distinct("service").collect(Collectors.toList()));
        post("/lineJob/setDropoff", r -> setDropoff(r));
        post("/history/list", r -> {
            Long from = ms(r.obj(), "startDate"), till = ms(r.obj(), "endDate");
            // the driver's done jobs, and those booked ahead of now
            return jobs.values().stream().filter(j -> r.driver.id.equals(j.driver)
                            && (!j.active() || j.json.get("jobDate").getAsLong() > now()))
                    .filter(j -> within(j.json.get("jobDate").getAsLong(), from, till))
                    .map(this::historyItem).collect(Collectors.toList());
        });
        post("/history/item", r -> job(r, r.uuid()).json);

        // chats (§5 flow 6)
        get("/chat/templates", r -> chatTemplates);
        post("/chat/get", r -> between(r.driver.chat.stream(), r.obj()));
        post("/chat/send", r -> {
            JsonObject m = message(r.string(), false, r.driver.name);
            r.driver.chat.add(m);
            return m;
        });
        post("/chat/sync", r -> mark(r.driver.chat.stream(), r.json(), "synced"));
        post("/chat/read", r -> mark(r.driver.chat.stream(), r.json(), "syncedAsRead"));
        get("/chat/passenger/templates", r -> passengerChatTemplates);
        post("/chat/passenger/get", r -> {
            UUID passenger = uuid(r.obj(), "passengerId");
            return between(job(r, uuid(r.obj(), "jobId")).chat.stream()
                    .filter(m -> passenger == null || passenger.equals(uuid(child(m, "passenger"), "id"))), r.obj());
        });
        post("/chat/passenger/send", r -> {
            UUID passenger = uuid(r.obj(), "passengerId");
            JobRec j = jobs.values().stream().filter(x -> r.driver.id.equals(x.driver) && x.active()
                    && Jobs.passenger(x.json, passenger) != null).findFirst()
                    .orElseThrow(() -> new Failure(404, "no active job with passenger " + passenger));
            JsonObject m = message(str(r.obj(), "message"), false, null);
            m.add("passenger", obj("id", passenger));
            j.chat.add(m);
            return m;
        });
        post("/chat/passenger/sync", r -> mark(passengerChat(r.driver), r.json(), "synced"));
        post("/chat/passenger/read", r -> mark(passengerChat(r.driver), r.json(), "syncedAsRead"));

        // ranks and zones (§5 flow 7)
        post("/ranks/get", r -> rankJson(rank(r.uuid()), r.driver));
        post("/ranks/positions", r -> rankJson(rank(r.uuid()), r.driver));
        get("/ranks/available", r -> ranks.values().stream().map(z -> rankJson(z, r.driver)).collect(Collectors.toList()));
        get("/ranks/getServiceQueue/{queueId}", r -> queueJson(rankOfQueue(r.param(0)), r.param(0), r.driver));
        post("/ranks/joinRank", r -> {
            Rank z = ranks.get(uuid(r.obj(), "rankId"));
            if (z == null) return false;
            dispatch(r.driver, 41, null, z.id.toString());
            return true;
        });
        post("/ranks/joinServiceQueue", r -> {
            UUID q = uuid(r.obj(), "queueId");
            Rank z = rankOfQueue(q);
            if (!z.id.equals(r.driver.rank)) return false;
            dispatch(r.driver, 413, null, q.toString());
            return true;
        });
        post("/ranks/leaveServiceQueue", r -> {
            UUID q = uuid(r.obj(), "queueId");
            if (!rankOfQueue(q).queued.getOrDefault(q, List.of()).contains(r.driver.id)) return false;
            dispatch(r.driver, 411, null, q.toString());
            return true;
        });
        get("/zones/list", r -> zones.values().stream().map(z -> zoneJson(z, r.driver, false, false)).collect(Collectors.toList()));
        post("/zones/get", r -> {
            Zone z = zones.get(uuid(r.obj(), "phzId"));
            if (z == null) throw new Failure(404, "no such zone");
            return zoneJson(z, r.driver, bool(r.obj(), "includeJobDetails"), bool(r.obj(), "includeDriverDetails"));
        });
        get("/heatmap/get", r -> obj("regions", jobs.values().stream().filter(JobRec::pool)
                .map(j -> Jobs.address(j.json, 0)).filter(Objects::nonNull)
                .map(a -> obj("lt", dbl(a, "latitude"), "ln", dbl(a, "longitude"), "w", 1.0)).collect(Collectors.toList())));

        // addresses
        post("/address/string/v2/{jobId}/{token}/{stopType}", r -> searchAddresses(Wire.fields(r.text()).get("searchString")));
        post("/address/string/v2/{jobId}/{token}", r -> searchAddresses(Wire.fields(r.text()).get("searchString")));
        post("/address/location/{jobId}", r -> nearest(addresses.stream(), r.obj()));
        post("/address/location/{jobId}/{stopType}", r -> nearest(addresses.stream(), r.obj()));
        post("/address/details/{jobId}/{token}", r -> {
            JsonObject a = r.obj();
            return addresses.stream().filter(x -> Objects.equals(uuid(x, "id"), uuid(a, "id"))
                    || Objects.equals(str(x, "fullAddress"), str(a, "fullAddress"))).findFirst().orElse(a);
        });
        post("/address/available", r -> nearest(searchAddresses(str(r.obj(), "pattern")).stream(), r.obj()));

        // taximeter and loyalty card prices
        post("/taximeter/get", r -> taximeter(r.driver, job(r, r.uuid())));
        post("/taximeter/recalculate", r -> taximeter(r.driver, job(r, uuid(r.obj(), "id"))));
        post("/payment/loyaltyCard/payPoints", r -> loyalty(r, uuid(r.obj(), "jobId"), (card, amount) -> {
            card.addProperty("payPoints", amount);
            card.addProperty("payPointsValue", amount * (dbl(card, "rate") == null ? 1 : dbl(card, "rate")));
        }));
        post("/payment/loyaltyCard/refund", r -> loyalty(r, r.uuid(), (card, amount) -> {
            card.addProperty("payPoints", 0.0);
            card.addProperty("payPointsValue", 0.0);
        }));
        post("/payment/loyaltyCard/refill", r -> loyalty(r, uuid(r.obj(), "jobId"), (card, amount) -> {
            card.addProperty("balance", (dbl(card, "balance") == null ? 0 : dbl(card, "balance")) + amount);
            card.addProperty("refilled", true);
        }));

        // the driver's own payments: balance and cards from the store, every payment declined
        get("/payment/balance", r -> r.driver.balance != null ? r.driver.balance
                : obj("debt", BigDecimal.ZERO, "paymentEnabled", bool(paymentSettings, "driverAppPaymentEnabled"), "status", "UNKNOWN"));
        get("/payment/loadCreditCards", r -> r.driver.cards);
        post("/payment/deleteCreditCard", r -> r.driver.cards.removeIf(c -> uuid(c, "id").equals(uuid(r.obj(), "id"))));
        for (String p : List.of("/payment/saveCreditCard", "/payment/saveCreditCard/complete", "/payment/makePayment",
                "/payment/makePayment/complete")) {
            post(p, r -> obj("status", 2));
        }
        get("/payment/master-card/session", r -> obj("id", UUID.randomUUID()));

        // bids
        get("/bid/list", r -> jobs.values().stream().filter(j -> j.bid && j.pool()).map(j -> bidJson(j, r.driver))
                .collect(Collectors.toList()));
        get("/bid/count", r -> (int) jobs.values().stream().filter(j -> j.bid && j.pool()).count());
        post("/bid/place", r -> {
            JobRec j = jobs.get(uuid(r.obj(), "bidId"));
            if (j == null || !j.bid || !j.pool()) return false;
            j.bidders.add(r.driver.id);
            return true;
        });
        get("/bid/get/{jobId}", r -> {
            JobRec j = jobs.get(r.param(0));
            if (j == null || !j.bid) throw new Failure(404, "no bid for job " + r.param(0));
            return bidJson(j, r.driver);
        });

        // issues and error reports
        get("/error/raiseNoShowIssue/{jobId}", r -> raise(r, "NO_SHOW", r.param(0)));
        get("/error/raiseGpsOffIssue", r -> raise(r, "GPS_OFF", null));
        get("/error/mockLocationIssue", r -> raise(r, "MOCK_LOCATION", null));
        get("/error/raiseEmergencyIssue", r -> raise(r, "EMERGENCY", null));
        get("/error/raiseEmergencyIssue/{jobId}", r -> raise(r, "EMERGENCY", r.param(0)));
        on("POST", "/error/device", true, r -> issues.add(obj("type", "DEVICE_ERROR", "details", r.string(),
                "device", r.session == null ? null : r.session.device(), "date", now())));

        // files
        post("/files/uploadSignature/{jobId}/{signaturePassengerId}", r -> signature(r, "SIGNATURE"));
        post("/files/uploadDeliveryPhoto/{jobId}/{signaturePassengerId}", r -> signature(r, "PHOTO"));
        post("/files/uploadVoucher/{jobId}", r -> {
            JobRec j = job(r, r.param(0));
            files.put("voucher-" + j.id() + ".jpg", Wire.multipart(r.body, r.type).get("file"));
            child(j.json, "account").addProperty("voucherUploaded", true);
            return true;
        });
        get("/files/jobPhoto/list/{jobId}", r -> job(r, r.param(0)).photos);
        post("/files/jobPhoto/upload/{jobId}", r -> {
            UUID id = UUID.randomUUID();
            job(r, r.param(0)).photos.add(obj("id", id, "photo", str(r.obj(), "photo")));
            return id;
        });
        on("DELETE", "/files/jobPhoto/delete/{jobImageId}", false, r -> jobs.values().stream()
                .anyMatch(j -> r.driver.id.equals(j.driver) && j.photos.removeIf(p -> r.param(0).equals(uuid(p, "id")))));
        on("GET", "/files/load/{name}", true, r -> download(files.get(r.params.get(0)), 0));
        on("GET", "/update/preload/{deviceId}", true, r -> updateDownload(r));
        on("GET", "/update/load/{deviceId}", true, r -> updateDownload(r));

        // telemetry, device, update, remote control
        post("/dns/commit", r -> {
            dns(r.driver, r.raw());
            return VOID;
        });
        post("/stability/stabilityIssues", r -> {
            r.driver.stability.addAll(objects(list(r.raw(), "d")));
            return VOID;
        });
        on("GET", "/stability/testPushReceived/{issueId}", true, r -> {
            issues.add(obj("type", "PUSH_RECEIVED", "details", r.params.get(0), "date", now()));
            return VOID;
        });
        post("/stability/deviceState", r -> {
            r.driver.deviceState = Wire.multipart(r.body, r.type);
            return VOID;
        });
        on("POST", "/update/checkVersions", true, r -> checkVersions(r.obj()));
        post("/update/updateDeviceInfo", r -> {
            String key = deviceKey(r.obj());
            deviceInfo.put(key != null ? key : r.session.device(), r.obj());
            return VOID;
        });
        on("GET", "/remote/get/{deviceId}", true, r -> {
            List<JsonObject> pending = remoteCommands.getOrDefault(r.params.get(0), new ArrayList<>());
            List<JsonObject> out = new ArrayList<>(pending);
            pending.clear();
            return out;
        });
        on("POST", "/remote/result", true, r -> {
            objects(r.arr()).forEach(x -> remoteResults.put(uuid(x, "requestId"), str(x, "result")));
            return true;
        });
        get("/electricVehicle/chargers", r -> chargers);
        post("/electricVehicle/mileage", r -> {
            r.driver.mileage = r.obj().get("mileage").getAsInt();
            return VOID;
        });
        post("/route/get", r -> r.arr());
        post("/call/controller", r -> r.driver.calls.add(obj("to", "CONTROLLER", "date", now())));
        post("/call/customer", r -> {
            JobRec j = jobs.get(uuid(r.obj(), "jobId"));
            UUID actor = uuid(r.obj(), "actorId");
            return j != null && r.driver.id.equals(j.driver) && Jobs.passenger(j.json, actor) != null
                    && r.driver.calls.add(obj("to", actor, "jobId", j.id(), "date", now()));
        });
        get("/sumup/getToken/{forceRefresh}", r -> {
            JsonObject t = r.driver.sumupToken;
            if (t == null || Boolean.parseBoolean(r.params.get(0)) || ms(t, "expiredDate") < now()) {
                r.driver.sumupToken = t = sumupToken();
            }
            return t;
        });
        on("GET", "/sumup/getTestToken", true, r -> sumupToken());
        get("/sumup/getTransactions/{jobId}/{count}", r -> {
            List<JsonObject> all = job(r, r.param(0)).sumup;
            int count = Integer.parseInt(r.params.get(1)); // a negative count (the app sends -1) asks for all
            return all.subList(count < 0 ? 0 : Math.max(0, all.size() - count), all.size());
        });

        // statements
        get("/statements", r -> {
            long from = date(r.query.get("from"), Long.MIN_VALUE), till = date(r.query.get("till"), Long.MAX_VALUE);
            return statements.values().stream().filter(s -> s.driver.equals(r.driver.id) && s.start <= till && s.finish >= from)
                    .map(s -> obj("id", s.id, "number", s.number, "period", obj("id", s.period, "number", s.periodNumber,
                            "startDate", s.start, "finishDate", s.finish))).collect(Collectors.toList());
        });
        get("/statement/reports", r -> {
            Statement s = statement(r, r.query.get("statementId"));
            return s.reports.values().stream().map(d -> obj("reportId", d.id(), "documentId", s.generated.get(d.id()),
                    "fileName", d.fileName())).collect(Collectors.toList());
        });
        get("/statement/document/generate", r -> {
            Statement s = statement(r, r.query.get("statementId"));
            Doc report = s.reports.get(Wire.uuid(r.query.get("reportId")));
            if (report == null) throw new Failure(404, "no such report");
            Doc doc = new Doc(UUID.randomUUID(), report.fileName(), report.content());
            documents.put(doc.id(), doc);
            s.generated.put(report.id(), doc.id());
            return obj("fileName", doc.fileName(), "content", doc.content());
        });
        get("/statement/document/load", r -> {
            Doc doc = documents.get(Wire.uuid(r.query.get("documentId")));
            if (doc == null) throw new Failure(404, "no such document");
            return obj("fileName", doc.fileName(), "content", doc.content());
        });
    }

    private void on(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path.substring(1).split("/"), open, handler));
    }

    private void get(String path, Handler handler) {
        on("GET", path, false, handler);
    }

    private void post(String path, Handler handler) {
        on("POST", path, false, handler);
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public synchronized DispatchServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "dispatch-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(BASE, this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** {@code http://127.0.0.1:PORT}, the value for the app's server setting. */
    public synchronized String getBaseUri() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                reply = answer(ex);
            } catch (Failure f) {
                reply = new Reply(f.code, "text/plain; charset=UTF-8", String.valueOf(f.getMessage()).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply.type() != null) ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
            if (reply.body().length > 0) ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    private Reply answer(HttpExchange ex) throws Exception {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req(ex, Wire.body(ex.getRequestBody(), contentType), contentType);
        String path = ex.getRequestURI().getRawPath().substring(BASE.length()).replaceAll("^/+|/+$", "");
        String[] parts = path.split("/");
        Route route = null;
        for (Route candidate : routes) {
            if (matches(candidate, ex.getRequestMethod(), parts)) {
                route = candidate;
                break;
            }
        }
        synchronized (this) {
            String initPath = str(child(settings, "creditCardSettings"), "initCreditCardPath");
            boolean initiate = route == null && initPath != null && "POST".equals(ex.getRequestMethod())
                    && path.equals(initPath.replaceAll("^/+|/+$", ""));
            if (route == null && !initiate) throw new Failure(404, "no endpoint " + ex.getRequestMethod() + " /" + path);
            if (route != null) {
                for (int i = 0; i < parts.length; i++) {
                    if (route.parts()[i].startsWith("{")) r.params.add(URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                }
            }
            jobs.values().forEach(this::expireOffer);
            r.token = cookie(ex, "JSESSIONID");
            r.session = r.token == null ? null : sessions.get(r.token);
            r.driver = r.session == null ? null : drivers.get(r.session.driver());
            if (r.driver == null && (route == null || !route.open())) throw new Failure(401, "no session");
            Object result = route == null ? obj() : route.handler().handle(r);
            if (result == VOID) return new Reply(200, null, new byte[0]);
            if (result instanceof Reply) return (Reply) result;
            return new Reply(200, JSON, Wire.GSON.toJson(Wire.tree(result)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean matches(Route route, String method, String[] parts) {
        if (!route.method().equals(method) || route.parts().length != parts.length) return false;
        for (int i = 0; i < parts.length; i++) {
            if (!route.parts()[i].startsWith("{") && !route.parts()[i].equals(parts[i])) return false;
        }
        return true;
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static Reply download(byte[] content, long offset) {
        if (content == null) throw new Failure(404, "no such file");
        return new Reply(200, "application/octet-stream",
                Arrays.copyOfRange(content, (int) Math.min(offset, content.length), content.length));
    }

    /** The update package from the "offset" query on, cut short while downloads are set to break off. */
    private Reply updateDownload(Req r) {
        Reply whole = download(updatePackage, Long.parseLong(r.query.getOrDefault("offset", "0")));
        return updateCut <= 0 || whole.body().length <= updateCut ? whole
                : new Reply(whole.code(), whole.type(), Arrays.copyOf(whole.body(), updateCut));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------------------------------
    // login

    /** Checks the credentials, the device and the vehicle choice, and opens a session on success. */
    private JsonObject login(Req r, String mode, JsonObject credentials, JsonObject selection, boolean confirmed,
                             boolean payment) {
        JsonObject c = credentials == null ? new JsonObject() : credentials;
        JsonObject device = child(c, "deviceIdentifier");
        if (!payment && forbiddenLogins.contains(mode)) return loginReply(70, "login by " + mode + " is not allowed", List.of());
        if (has(device, "apiLevel") && device.get("apiLevel").getAsInt() < minApiLevel) {
            return loginReply(50, "the app is too old", List.of());
        }
        Driver d;
        if (mode.equals("device")) {
            List<Driver> own = deviceDrivers(device);
            if (own.isEmpty()) return loginReply(60, "unknown device " + deviceKey(device), List.of());
            if (own.size() > 1) return loginReply(90, null, own);
            d = own.get(0);
        } else if (mode.equals("driver")) {
            d = drivers.get(Wire.uuid(str(c, "login")));
            if (d == null || !deviceDrivers(device).contains(d)) return loginReply(40, "driver not assigned to this device", List.of());
        } else {
            d = byPassword(c);
            if (d == null) return loginReply(40, "wrong login or password", List.of());
        }
        if (!payment && d.blocked != null) return loginReply(40, d.blocked, List.of());
        UUID chosen = selection == null ? null
                : uuid(selection, "vehicleId") != null ? uuid(selection, "vehicleId") : uuid(child(selection, "qrCode"), "id");
        if (chosen != null) {
            if (!vehicles.containsKey(chosen)) return loginReply(40, "unknown vehicle", List.of());
            Driver holder = drivers.values().stream().filter(x -> x != d && chosen.equals(x.vehicle)
                    && sessions.values().stream().anyMatch(s -> s.driver().equals(x.id))).findFirst().orElse(null);
            if (holder != null && !confirmed) return loginReply(120, holder.name, List.of(d));
            drivers.values().forEach(x -> x.vehicle = chosen.equals(x.vehicle) ? null : x.vehicle);
            d.vehicle = chosen;
        } else if (d.vehicle == null && !vehicles.isEmpty()) {
            JsonObject reply = loginReply(110, null, List.of(d));
            reply.add("suggestedVehicles", obj("vehicles", vehicles.values().stream()
                    .filter(v -> drivers.values().stream().noneMatch(x -> uuid(v, "id").equals(x.vehicle)))
                    .collect(Collectors.toList())));
            reply.addProperty("availableVehicleSelectionType", 30);
            return reply;
        }
        String token = UUID.randomUUID().toString();
        String key = deviceKey(device);
        sessions.put(token, new Session(d.id, key, payment));
        r.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        if (device != null && key != null) deviceInfo.put(key, device);
        return loginReply(10, null, List.of(d));
    }

    /** Quick activation: binds the driver (or the drivers of the given callsigns) to the device. */
    private JsonObject quickLogin(Req r, boolean confirmed) {
        JsonObject c = r.obj();
        Driver d = byPassword(c);
        if (d == null) return loginReply(40, "wrong login or password", List.of());
        List<String> wanted = new ArrayList<>();
        if (has(c, "callsigns")) c.getAsJsonArray("callsigns").forEach(e -> wanted.add(e.getAsString()));
        List<Driver> targets = wanted.isEmpty() ? List.of(d)
                : drivers.values().stream().filter(x -> wanted.contains(x.callsign)).collect(Collectors.toList());
        String key = deviceKey(child(c, "deviceIdentifier"));
        if (key == null) return loginReply(60, "no device id", List.of());
        Set<UUID> bound = devices.computeIfAbsent(key, k -> new LinkedHashSet<>());
        if (confirmed) {
            targets.forEach(x -> bound.add(x.id));
            return loginReply(100, null, targets);
        }
        if (targets.stream().allMatch(x -> bound.contains(x.id))) return login(r, "password", c, null, false, false);
        return loginReply(80, targets.stream().map(x -> x.name).collect(Collectors.joining(", ")), targets);
    }

    private boolean logout(Req r) {
        r.driver.status = 10;
        leaveRank(r.driver);
        sessions.remove(r.token);
        return true;
    }

    private Driver byPassword(JsonObject c) {
        String login = str(c, "login"), password = str(c, "password");
        Driver d = drivers.values().stream().filter(x -> x.login.equalsIgnoreCase(String.valueOf(login))).findFirst().orElse(null);
        if (d == null || password == null) return null;
        byte[] plain = d.password.getBytes(StandardCharsets.UTF_8);
        boolean ok = password.equals(d.password) || password.equalsIgnoreCase(Wire.hex("SHA-1", plain))
                || password.equalsIgnoreCase(Wire.hex("MD5", plain));
        return ok ? d : null;
    }

    private static String deviceKey(JsonObject device) {
        return str(device, "androidId") != null ? str(device, "androidId") : str(device, "deviceId");
    }

    private List<Driver> deviceDrivers(JsonObject device) {
        Set<UUID> ids = new LinkedHashSet<>();
        for (String key : new String[]{str(device, "androidId"), str(device, "deviceId")}) {
            if (key != null) ids.addAll(devices.getOrDefault(key, Set.of()));
        }
        return ids.stream().map(drivers::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private JsonObject loginReply(int status, String details, List<Driver> list) {
        JsonObject s = settings.deepCopy();
        s.addProperty("currentDate", now());
        JsonObject reply = obj("status", status, "details", details, "settings", s, "availableVehicleSelectionType", -1,
                "drivers", list.stream().map(this::driverJson).collect(Collectors.toList()));
        loginOptions.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue().deepCopy()));
        return reply;
    }

    private JsonObject driverJson(Driver d) {
        return obj("id", d.id, "name", d.name, "callsign", d.callsign, "status", d.status, "version", 1,
                "vehicle", d.vehicle == null ? null : vehicles.get(d.vehicle));
    }

    // ------------------------------------------------------------------------------------------
    // instructions

    /** Queues an instruction for the driver after applying its dispatcher-side meaning to the store. */
    private UUID dispatch(Driver d, int type, UUID jobId, String details) {
        JobRec j = jobId == null ? null : jobs.get(jobId);
        if (jobId != null && j == null) throw new IllegalArgumentException("no job " + jobId);
        switch (type) {
            case 10 -> allocate(d, j);
            case 15 -> {
                j.offeredTo = d.id;
                j.offerUntil = Long.parseLong(details.split(";")[0]);
                j.json.addProperty("status", 5);
            }
            case 16 -> {
                if (d.id.equals(j.offeredTo)) j.offeredTo = null;
                if (j.driver == null && j.offeredTo == null) j.json.addProperty("status", 100);
            }
            case 11 -> j.json.addProperty("version", j.json.get("version").getAsInt() + 1);
            case 12 -> unallocate(j);
            case 13 -> Jobs.setStatus(j.json, 110, now());
            case 14 -> Jobs.setStatus(j.json, 70, now());
            case 40 -> {
                int status = Integer.parseInt(details.trim());
                if (j != null) Jobs.setStatus(j.json, status, now());
                else d.status = status;
            }
            case 41 -> {
                leaveRank(d);
                Rank z = rank(Wire.uuid(details));
                z.drivers.add(d.id);
                d.rank = z.id;
            }
            case 42 -> leaveRank(d);
            case 410, 413 -> {
                for (String q : details.split(";")) {
                    List<UUID> queue = rankOfQueue(Wire.uuid(q)).queued.computeIfAbsent(Wire.uuid(q), k -> new ArrayList<>());
                    if (!queue.contains(d.id)) queue.add(d.id);
                }
            }
            case 411 -> rankOfQueue(Wire.uuid(details.split(";")[0])).queued.getOrDefault(Wire.uuid(details.split(";")[0]),
                    new ArrayList<>()).remove(d.id);
            case 45 -> d.status = 10;
            case 90 -> j.bidders.remove(d.id);
            default -> {
            }
        }
        return uuid(queue(d, type, jobId, details), "id");
    }

    private JsonObject queue(Driver d, int type, UUID jobId, String details) {
        JsonObject i = obj("id", UUID.randomUUID(), "type", type, "details", details, "jobId", jobId, "driverId", d.id,
                "createTs", now());
        d.outbox.add(i);
        d.sent.put(uuid(i, "id"), i);
        return i;
    }

    /**
     * Applies the app's outgoing instructions in order (rest.md §4). A batch touching a job that has
     * a queued, still unfetched instruction is refused as OUT_OF_SYNC; a resent batch is ALREADY_COMMITTED.
     */
    private JsonObject perform(Driver d, List<JsonObject> batch) {
        Set<UUID> touched = batch.stream().map(i -> uuid(i, "jobId")).filter(Objects::nonNull).collect(Collectors.toSet());
        UUID last = batch.isEmpty() ? null : uuid(batch.get(batch.size() - 1), "id");
        if (d.outbox.stream().anyMatch(i -> touched.contains(uuid(i, "jobId")))) return obj("instructionId", last, "status", 2);
        boolean fresh = batch.isEmpty();
        for (JsonObject in : batch) {
            UUID id = uuid(in, "id");
            if (id != null && d.performed.containsKey(id)) continue;
            fresh = true;
            apply(d, in);
            d.performed.put(id != null ? id : UUID.randomUUID(), in);
        }
        return obj("instructionId", last, "status", fresh ? 1 : 3);
    }

    private void apply(Driver d, JsonObject in) {
        Integer boxed = id(in.get("type"), Wire.TYPES);
        int type = boxed == null ? 0 : boxed;
        UUID jobId = uuid(in, "jobId");
        JobRec j = jobId == null ? null : jobs.get(jobId);
        boolean own = j != null && d.id.equals(j.driver);
        Integer status = id(in.get("status"), Wire.DRIVER_STATUSES);
        if (JOB_STEP.containsKey(type)) {
            if (own) step(j, JOB_STEP.get(type));
            if (own && type == 3) j.json.addProperty("seen", true);
            return;
        }
        if (DRIVER_STEP.containsKey(type)) {
            d.status = DRIVER_STEP.get(type);
            return;
        }
        switch (type) {
            case 1 -> {
            }
            case 2 -> {
                Integer jobStatus = id(in.get("details"), Wire.JOB_STATUSES);
                if (own && jobStatus != null) step(j, jobStatus);
            }
            case 4 -> {
                if (own) child(j.json, "price").addProperty("paid", true);
            }
            case 27 -> {
                leaveRank(d);
                if (status == null) d.status = 20;
            }
            case 29 -> {
                if (j != null && d.id.equals(j.offeredTo)) dispatch(d, 10, jobId, null);
                else if (j != null && !own) queue(d, 16, jobId, null);
            }
            case 55 -> {
                if (j != null && d.id.equals(j.offeredTo)) {
                    j.offeredTo = null;
                    if (j.driver == null) j.json.addProperty("status", 100);
                }
            }
            case 14, 54 -> finish(d, j, own, 70, 70);
            case 13, 51 -> finish(d, j, own, 120, 71);
            case 12, 50, 59, 100, 2001 -> {
                if (own) {
                    unallocate(j);
                    queue(d, 72, jobId, null);
                }
            }
            default -> {
            }
        }
        if (status != null) d.status = status;
    }

    /** Moves the job to the status unless it is there already (an echo of the server's own change). */
    private void step(JobRec j, int status) {
        if (Jobs.status(j.json) != status) Jobs.setStatus(j.json, status, now());
    }

    private void finish(Driver d, JobRec j, boolean own, int jobStatus, int confirm) {
        if (!own) return;
        Jobs.setStatus(j.json, jobStatus, now());
        queue(d, confirm, j.id(), null);
    }

    private void allocate(Driver d, JobRec j) {
        j.driver = d.id;
        j.offeredTo = null;
        j.bid = false;
        Jobs.allocate(j.json, now());
        leaveRank(d);
    }

    /** An offer past its deadline is withdrawn; the job goes back to the pool. */
    private void expireOffer(JobRec j) {
        if (j.offeredTo != null && now() > j.offerUntil) {
            j.offeredTo = null;
            if (j.driver == null) j.json.addProperty("status", 100);
        }
    }

    private void unallocate(JobRec j) {
        j.driver = null;
        j.offeredTo = null;
        Jobs.setStatus(j.json, 100, now());
    }

    // ------------------------------------------------------------------------------------------
    // jobs

    /** A job the session's driver may see (assigned, offered or up for bids), else 404. */
    private JobRec job(Req r, UUID id) {
        JobRec j = id == null ? null : jobs.get(id);
        if (j == null || !(r.driver.id.equals(j.driver) || r.driver.id.equals(j.offeredTo) || j.bid && j.pool())) {
            throw new Failure(404, "no job " + id);
        }
        return j;
    }

    /**
     * The job for an instruction the app handles; one that is no longer the driver's comes back in
     * the given done status (UNALLOCATED, or CANCELLED for offers), so the app drops it.
     */
    private JsonObject jobFor(Driver d, UUID id, int gone) {
        JobRec j = jobs.get(id);
        if (j == null) throw new Failure(404, "no job " + id);
        if (d.id.equals(j.driver) || d.id.equals(j.offeredTo) || j.bid && j.pool()) return j.json;
        JsonObject copy = j.json.deepCopy();
        copy.addProperty("status", gone);
        return copy;
    }

    private boolean lineJob(Driver d, JsonObject request) {
        JsonObject location = child(request, "location");
        double lat = dbl(location, "latitude"), lng = dbl(location, "longitude");
        JsonObject job = Jobs.create("L" + (jobs.size() + 1), Jobs.address(String.format("%.5f, %.5f", lat, lng), lat, lng), null, 0);
        job.addProperty("lineJob", true);
        if (has(request, "date")) job.add("jobDate", request.get("date"));
        if (child(request, "service") != null) job.add("service", child(request, "service").deepCopy());
        dispatch(d, 10, addJob(job), null);
        return true;
    }

    private long eta(Driver d, JobRec j) {
        JsonObject pickup = Jobs.address(j.json, 0);
        if (d.position == null || pickup == null) return j.json.get("jobDate").getAsLong();
        double hours = km(d.position[1], d.position[2], dbl(pickup, "latitude"), dbl(pickup, "longitude")) / SPEED_KMH;
        return now() + (long) (hours * 3_600_000);
    }

    private List<JsonObject> accountPassengers(JobRec j, String pattern) {
        return accountPassengers.getOrDefault(uuid(child(j.json, "account"), "id"), List.of()).stream()
                .filter(p -> pattern == null || String.valueOf(str(p, "name")).toLowerCase().contains(pattern.toLowerCase()))
                .collect(Collectors.toList());
    }

    /** /job/sync: merges the edit into the job; only a commit keeps it. */
    private JsonObject syncJob(Req r) {
        JsonObject request = r.obj(), edit = child(request, "job");
        JobRec j = job(r, uuid(edit, "id"));
        JsonObject job = bool(request, "commit") ? j.json : j.json.deepCopy();
        Jobs.merge(job, edit);
        if (bool(request, "recalculate")) Jobs.reprice(job, j.base);
        if (bool(request, "commit")) {
            job.addProperty("modified", false);
            job.addProperty("version", job.get("version").getAsInt() + 1);
        }
        return job;
    }

    private JsonObject setDropoff(Req r) {
        JsonObject request = r.obj(), location = child(request, "location");
        JobRec j = job(r, uuid(request, "jobId"));
        JsonObject job = bool(request, "commit") ? j.json : j.json.deepCopy();
        JsonObject address = child(request, "address") != null ? child(request, "address").deepCopy()
                : Jobs.address(String.format("%.5f, %.5f", dbl(location, "latitude"), dbl(location, "longitude")),
                dbl(location, "latitude"), dbl(location, "longitude"));
        JsonObject dropoff = objects(list(job, "stops")).stream()
                .filter(s -> !bool(s, "deleted") && Objects.equals(id(s.get("type"), Wire.STOP_TYPES), 1)).findFirst().orElse(null);
        if (dropoff == null) {
            dropoff = Jobs.stop(1, list(job, "stops").size(), address);
            list(job, "stops").add(dropoff);
        }
        dropoff.add("address", address);
        job.addProperty("destinationUnknown", false);
        Jobs.ensureIds(job);
        return obj("jobId", j.id(), "dropoff", dropoff, "price", child(job, "price"));
    }

    private Stream<JsonObject> distinct(String key) {
        Map<UUID, JsonObject> seen = new LinkedHashMap<>();
        jobs.values().forEach(j -> seen.putIfAbsent(uuid(child(j.json, key), "id"), child(j.json, key)));
        return seen.values().stream().filter(Objects::nonNull);
    }

    private static boolean within(long at, Long from, Long till) {
        return (from == null || at >= from) && (till == null || at <= till);
    }

    private JsonObject historyItem(JobRec j) {
        JsonObject pickup = Jobs.address(j.json, 0);
        return obj("jobId", j.id(), "number", str(j.json, "number"), "status", Jobs.status(j.json),
                "pickupAddress", str(pickup, "fullAddress"), "jobDate", j.json.get("jobDate"),
                "service", str(child(j.json, "service"), "name"));
    }

    /** Minutes since passenger on board and km driven since, from the driver's reported positions. */
    private JsonObject taximeter(Driver d, JobRec j) {
        Long pob = Jobs.since(j.json, 40);
        double distance = 0;
        double[] previous = null;
        for (double[] p : d.track) {
            if (pob == null || p[0] < pob) continue;
            if (previous != null) distance += km(previous[1], previous[2], p[1], p[2]);
            previous = p;
        }
        j.json.addProperty("actualJourneyTime", pob == null ? 0 : (int) ((now() - pob) / 60_000));
        j.json.addProperty("actualDistance", distance);
        return obj("job", obj("id", j.id(), "actualJourneyTime", j.json.get("actualJourneyTime"),
                "actualDistance", distance, "price", child(j.json, "price")));
    }

    private JsonObject loyalty(Req r, UUID jobId, BiConsumer<JsonObject, Double> change) {
        JsonObject price = child(job(r, jobId).json, "price"), card = child(price, "loyaltyCard");
        if (card == null) throw new Failure(404, "the job has no loyalty card");
        change.accept(card, dbl(r.obj(), "amount") == null ? 0 : dbl(r.obj(), "amount"));
        return price;
    }

    private JsonObject bidJson(JobRec j, Driver d) {
        JsonObject pickup = Jobs.address(j.json, 0), dropOff = Jobs.address(j.json, 1);
        return obj("job", j.json, "pickupDistance", d.position == null || pickup == null ? 0.0
                        : km(d.position[1], d.position[2], dbl(pickup, "latitude"), dbl(pickup, "longitude")),
                "journeyDistance", pickup == null || dropOff == null ? null
                        : km(dbl(pickup, "latitude"), dbl(pickup, "longitude"), dbl(dropOff, "latitude"), dbl(dropOff, "longitude")));
    }

    private boolean signature(Req r, String method) {
        JobRec j = job(r, r.param(0));
        JsonObject passenger = Jobs.passenger(j.json, r.param(1));
        if (passenger == null) throw new Failure(404, "no passenger " + r.param(1));
        files.put(method.toLowerCase() + "-" + j.id() + "-" + r.param(1) + ".jpg", Wire.multipart(r.body, r.type).get("file"));
        JsonObject signature = child(passenger, "signature");
        if (signature != null) {
            signature.addProperty("uploaded", true);
            objects(list(signature, "signatureMethods")).stream().filter(m -> method.equals(str(m, "type")))
                    .forEach(m -> m.addProperty("uploaded", true));
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------
    // chat, ranks, zones, addresses, telemetry

    private static JsonObject message(String text, boolean incoming, String sender) {
        return obj("id", UUID.randomUUID(), "sendTime", now(), "message", text, "incoming", incoming,
                "synced", !incoming, "syncedAsRead", !incoming, "sender", sender);
    }

    private static List<JsonObject> between(Stream<JsonObject> messages, JsonObject period) {
        Long from = ms(period, "startDate"), till = ms(period, "endDate");
        return messages.filter(m -> (from == null || ms(m, "sendTime") > from) && (till == null || ms(m, "sendTime") < till))
                .collect(Collectors.toList());
    }

    private static boolean mark(Stream<JsonObject> messages, JsonElement ids, String flag) {
        List<UUID> wanted = uuids(ids);
        messages.filter(m -> wanted.contains(uuid(m, "id"))).forEach(m -> m.addProperty(flag, true));
        return true;
    }

    private Stream<JsonObject> passengerChat(Driver d) {
        return jobs.values().stream().filter(j -> d.id.equals(j.driver)).flatMap(j -> j.chat.stream());
    }

    private Rank rank(UUID id) {
        Rank z = id == null ? null : ranks.get(id);
        if (z == null) throw new Failure(404, "no rank zone " + id);
        return z;
    }

    private Rank rankOfQueue(UUID queue) {
        return ranks.values().stream().filter(z -> z.queues.containsKey(queue)).findFirst()
                .orElseThrow(() -> new Failure(404, "no service queue " + queue));
    }

    private void leaveRank(Driver d) {
        Rank z = d.rank == null ? null : ranks.get(d.rank);
        if (z != null) {
            z.drivers.remove(d.id);
            z.queued.values().forEach(q -> q.remove(d.id));
        }
        d.rank = null;
    }

    private JsonObject queueJson(Rank z, UUID queue, Driver d) {
        int at = z.queued.getOrDefault(queue, List.of()).indexOf(d.id);
        return obj("id", queue, "name", z.queues.get(queue), "position", at < 0 ? null : at + 1);
    }

    private JsonObject rankJson(Rank z, Driver d) {
        return obj("id", z.id, "name", z.name, "latitude", z.latitude, "longitude", z.longitude,
                "serviceQueues", z.queues.keySet().stream().map(q -> queueJson(z, q, d)).collect(Collectors.toList()));
    }

    /** A prebook heat zone with the pool jobs and the online drivers inside it. */
    private JsonObject zoneJson(Zone z, Driver d, boolean withJobs, boolean withDrivers) {
        double lat = z.vertices().stream().mapToDouble(v -> dbl(v, "lt")).average().orElse(0);
        double lng = z.vertices().stream().mapToDouble(v -> dbl(v, "ln")).average().orElse(0);
        List<JsonObject> inJobs = jobs.values().stream().filter(JobRec::pool).map(j -> Jobs.address(j.json, 0))
                .filter(a -> a != null && Wire.inside(dbl(a, "latitude"), dbl(a, "longitude"), z.vertices()))
                .map(a -> obj("lt", dbl(a, "latitude"), "ln", dbl(a, "longitude"), "d", distance(d, dbl(a, "latitude"), dbl(a, "longitude"))))
                .collect(Collectors.toList());
        List<JsonObject> inDrivers = drivers.values().stream().filter(x -> x.status != 10 && x.position != null
                        && Wire.inside(x.position[1], x.position[2], z.vertices()))
                .map(x -> obj("id", x.id, "lt", x.position[1], "ln", x.position[2], "d", distance(d, x.position[1], x.position[2])))
                .collect(Collectors.toList());
        return obj("id", z.id(), "n", z.name(), "dc", inDrivers.size(), "jc", inJobs.size(), "cLat", lat, "cLng", lng,
                "polygons", List.of(obj("vertices", z.vertices())), "jobsInfo", withJobs ? inJobs : null,
                "driversInfo", withDrivers ? inDrivers : null,
                "dist", d.position == null ? 0 : (int) Math.round(km(d.position[1], d.position[2], lat, lng)));
    }

    private static String distance(Driver d, double lat, double lng) {
        return d.position == null ? null : String.format("%.1f", km(d.position[1], d.position[2], lat, lng));
    }

    private List<JsonObject> searchAddresses(String text) {
        String[] words = String.valueOf(text == null ? "" : text).toLowerCase().trim().split("\\s+");
        return addresses.stream().filter(a -> Arrays.stream(words)
                .allMatch(w -> String.valueOf(str(a, "fullAddress")).toLowerCase().contains(w))).collect(Collectors.toList());
    }

    /** Addresses ordered by distance from the request's latitude/longitude, at most ten. */
    private static List<JsonObject> nearest(Stream<JsonObject> candidates, JsonObject from) {
        Double lat = dbl(from, "latitude"), lng = dbl(from, "longitude");
        Stream<JsonObject> s = candidates;
        if (lat != null && lng != null) {
            s = s.sorted(Comparator.comparingDouble(a -> km(lat, lng, dbl(a, "latitude"), dbl(a, "longitude"))));
        }
        return s.limit(10).collect(Collectors.toList());
    }

    /** A /dns/commit batch {id, d:[{lt, ln, d, …}]}: a batch is taken once; the newest point is the position. */
    private static void dns(Driver d, JsonObject batch) {
        if (has(batch, "id") && !d.dnsBatches.add(str(batch, "id"))) return;
        for (JsonObject p : objects(list(batch, "d"))) {
            if (dbl(p, "lt") == null || dbl(p, "ln") == null) continue;
            double[] point = {ms(p, "d") == null ? now() : ms(p, "d"), dbl(p, "lt"), dbl(p, "ln")};
            d.track.add(point);
            if (d.position == null || point[0] >= d.position[0]) d.position = point;
        }
        d.track.sort(Comparator.comparingDouble(p -> p[0]));
    }

    private boolean raise(Req r, String type, UUID jobId) {
        boolean open = issues.stream().anyMatch(i -> type.equals(str(i, "type")) && r.driver.id.equals(uuid(i, "driverId"))
                && Objects.equals(jobId, uuid(i, "jobId")));
        return !open && issues.add(obj("type", type, "driverId", r.driver.id, "jobId", jobId, "date", now()));
    }

    private JsonObject checkVersions(JsonObject request) {
        boolean newer = updatePackage != null && updateBuild > (ms(request, "build") == null ? 0 : ms(request, "build"));
        String md5 = newer ? Wire.hex("MD5", updatePackage) : null;
        long size = newer ? updatePackage.length : 0;
        return obj("forceUpdate", newer && forceUpdate, "targetBuildNumber", newer && (forceUpdate || offeredUpdate) ? updateBuild : 0,
                "preloadBuildNumber", newer ? updateBuild : 0, "updateChecksum", md5, "preloadChecksum", md5,
                "updateSize", size, "preloadSize", size);
    }

    private JsonObject sumupToken() {
        return obj("id", UUID.randomUUID(), "affiliateKey", sumupAffiliateKey, "token", UUID.randomUUID().toString(),
                "expiredDate", now() + 3_600_000);
    }

    private Statement statement(Req r, String id) {
        Statement s = statements.get(Wire.uuid(id));
        if (s == null || !s.driver.equals(r.driver.id)) throw new Failure(404, "no statement " + id);
        return s;
    }

    /** A statement query date, {@code yyyy-MM-dd'T'HH:mm} in the local zone, or the fallback. */
    private static long date(String text, long fallback) throws ParseException {
        return text == null || text.isEmpty() ? fallback : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(text).getTime();
    }

    // ------------------------------------------------------------------------------------------
    // the dispatcher's side

    private Driver driver(UUID id) {
        Driver d = drivers.get(id);
        if (d == null) throw new IllegalArgumentException("no driver " + id);
        return d;
    }

    private JobRec jobRec(UUID id) {
        JobRec j = jobs.get(id);
        if (j == null) throw new IllegalArgumentException("no job " + id);
        return j;
    }

    /** Adds a vehicle; engine type 1 is electric. */
    public synchronized UUID addVehicle(String model, String regNumber, boolean electric) {
        UUID id = UUID.randomUUID();
        vehicles.put(id, obj("id", id, "model", model, "regNumber", regNumber, "engineType", electric ? 1 : 0));
        return id;
    }

    /** Adds a driver, OFFLINE, with the plain password login checks against; vehicleId may be null. */
    public synchronized UUID addDriver(String login, String password, String name, String callsign, UUID vehicleId) {
        Driver d = new Driver();
        d.login = login;
        d.password = password;
        d.name = name;
        d.callsign = callsign;
        d.vehicle = vehicleId;
        drivers.put(d.id, d);
        return d.id;
    }

    /** Registers a device (its ANDROID_ID or device id) for login by device, for the given drivers. */
    public synchronized void addDevice(String deviceId, UUID... driverIds) {
        devices.computeIfAbsent(deviceId, k -> new LinkedHashSet<>()).addAll(Arrays.asList(driverIds));
    }

    /** Adds an unallocated job from a pickup, an optional drop-off (null address) and a price. */
    public synchronized UUID addJob(String number, String pickup, double pickupLat, double pickupLng,
                                    String dropOff, double dropOffLat, double dropOffLng, double price) {
        return addJob(Jobs.create(number, Jobs.address(pickup, pickupLat, pickupLng),
                dropOff == null ? null : Jobs.address(dropOff, dropOffLat, dropOffLng), price));
    }

    /** Adds a job given as the app's Job JSON; what is missing is filled in (rest.md §5). */
    public synchronized UUID addJob(JsonObject job) {
        JobRec j = new JobRec(Jobs.normalize(job.deepCopy(), now(), str(settings, "currencyCode")));
        // a job carries the dispatcher's decline reasons, unless it was given its own
        if (list(child(j.json, "additionalInfo"), "declineReasons").isEmpty()) {
            child(j.json, "additionalInfo").add("declineReasons", declineReasons.deepCopy());
        }
        j.base = dbl(child(j.json, "price"), "totalPrice");
        jobs.put(j.id(), j);
        return j.id();
    }

    /** Adds a passenger to the job; returns the passenger's id. */
    public synchronized UUID addPassenger(UUID jobId, String name, String phone) {
        JsonArray passengers = list(jobRec(jobId).json, "passengers");
        JsonObject p = obj("id", UUID.randomUUID(), "name", name, "phone", phone, "type", 10,
                "position", passengers.size(), "deleted", false, "predefined", true);
        passengers.add(p);
        return uuid(p, "id");
    }

    /** Edits the stored job and, when a driver holds it, queues JOB_UPDATED so the app reloads it. */
    public synchronized void editJob(UUID jobId, java.util.function.Consumer<JsonObject> edit) {
        JobRec j = jobRec(jobId);
        edit.accept(j.json);
        Jobs.ensureIds(j.json);
        if (j.driver != null && j.active()) dispatch(drivers.get(j.driver), 11, jobId, null);
    }

    /** Offers the job to the driver until the deadline (JOB_OFFERED with "deadline;quotation=false"). */
    public synchronized UUID offerJob(UUID jobId, UUID driverId, long deadlineMs) {
        return dispatch(driver(driverId), 15, jobRec(jobId).id(), deadlineMs + ";quotation=false");
    }

    /** Allocates the job to the driver (JOB_ALLOCATED). */
    public synchronized UUID allocateJob(UUID jobId, UUID driverId) {
        return dispatch(driver(driverId), 10, jobRec(jobId).id(), null);
    }

    /** Books the job for the driver ahead of its date: the driver's (status 5), not yet sent to the phone. */
    public synchronized void bookJob(UUID jobId, UUID driverId) {
        JobRec j = jobRec(jobId);
        j.driver = driver(driverId).id;
        j.json.addProperty("status", 5);
    }

    /** Puts a pool job up for bids. */
    public synchronized void openForBids(UUID jobId) {
        jobRec(jobId).bid = true;
    }

    /**
     * Queues an instruction of the given type id (rest.md §4) for the driver, first applying what it
     * means on the server's side: e.g. 12 unallocates the job, 13/14 cancel/finish it, 40 sets the
     * job status (with a job) or the driver status (details = the status id), 41/42 join/leave the
     * rank of details, 413/411 join/leave service queues. Returns the instruction id.
     */
    public synchronized UUID queueInstruction(UUID driverId, int type, UUID jobId, String details) {
        return dispatch(driver(driverId), type, jobId, details);
    }

    /** A controller chat message to the driver; returns its id. */
    public synchronized UUID sendChatMessage(UUID driverId, String sender, String text) {
        JsonObject m = message(text, true, sender);
        driver(driverId).chat.add(m);
        return uuid(m, "id");
    }

    /** A passenger chat message to the driver of the job; returns its id. */
    public synchronized UUID sendPassengerChatMessage(UUID jobId, UUID passengerId, String text) {
        JsonObject m = message(text, true, null);
        m.remove("sender");
        // the passenger as the app reads it: with the name it shows as the sender
        JsonObject passenger = Jobs.passenger(jobRec(jobId).json, passengerId);
        m.add("passenger", passenger != null ? passenger.deepCopy() : obj("id", passengerId));
        jobRec(jobId).chat.add(m);
        return uuid(m, "id");
    }

    /** A remote command (RemoteCommand id 1..15) for the device; returns the request id. */
    public synchronized UUID queueRemoteCommand(String deviceId, int cmd, String details) {
        UUID id = UUID.randomUUID();
        remoteCommands.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(obj("id", id, "cmd", cmd, "details", details));
        return id;
    }

    /** Adds a rank zone with service queues of the given names; returns its id. */
    public synchronized UUID addRankZone(String name, double latitude, double longitude, String... queueNames) {
        Rank z = new Rank();
        z.name = name;
        z.latitude = latitude;
        z.longitude = longitude;
        for (String q : queueNames) z.queues.put(UUID.randomUUID(), q);
        ranks.put(z.id, z);
        return z.id;
    }

    /** The ids of the zone's service queues, in order. */
    public synchronized List<UUID> getServiceQueues(UUID rankZoneId) {
        return new ArrayList<>(rank(rankZoneId).queues.keySet());
    }

    /** Adds a prebook heat zone bounded by the polygon {lat1, lng1, lat2, lng2, …}. */
    public synchronized UUID addZone(String name, double... latLng) {
        List<JsonObject> vertices = new ArrayList<>();
        for (int i = 0; i + 1 < latLng.length; i += 2) vertices.add(obj("lt", latLng[i], "ln", latLng[i + 1]));
        Zone z = new Zone(UUID.randomUUID(), name, vertices);
        zones.put(z.id(), z);
        return z.id();
    }

    /** Adds an address to the address book the searches look in. */
    public synchronized UUID addAddress(String fullAddress, double latitude, double longitude) {
        JsonObject a = Jobs.address(fullAddress, latitude, longitude);
        addresses.add(a);
        return uuid(a, "id");
    }

    public synchronized UUID addAccountPassenger(UUID accountId, String name, String phone) {
        List<JsonObject> listed = accountPassengers.computeIfAbsent(accountId, k -> new ArrayList<>());
        // every passenger the app stores carries a position (non-null column)
        JsonObject p = obj("id", UUID.randomUUID(), "name", name, "phone", phone, "type", 10, "deleted", false,
                "predefined", false, "position", listed.size());
        listed.add(p);
        return uuid(p, "id");
    }

    public synchronized void addChatTemplate(boolean passenger, String name, String text) {
        (passenger ? passengerChatTemplates : chatTemplates).add(obj("name", name, "text", text));
    }

    public synchronized void addCharger(double latitude, double longitude, double maxPower, int connectors) {
        chargers.add(obj("lt", latitude, "ln", longitude, "maxPower", maxPower, "connectorsCount", connectors));
    }

    public synchronized void setPassengerPosition(UUID jobId, double latitude, double longitude) {
        jobRec(jobId).passengerPosition = obj("jobId", jobId, "lt", latitude, "ln", longitude, "date", now());
    }

    public synchronized void addSumupTransaction(UUID jobId, String status, String amount) {
        jobRec(jobId).sumup.add(obj("id", UUID.randomUUID().toString(), "status", status, "amount", amount,
                "timestamp", sumupTimestamp(now())));
    }

    /** SumUp's transaction time: ISO 8601 in UTC with milliseconds and a literal Z, as the app parses it. */
    private static String sumupTimestamp(long ms) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(ms));
    }

    /** The driver's balance (status: a DriverBalanceStatus name). */
    public synchronized void setBalance(UUID driverId, BigDecimal debt, String status, String message) {
        driver(driverId).balance = obj("debt", debt, "paymentEnabled", bool(paymentSettings, "driverAppPaymentEnabled"),
                "status", status, "additionalMessage", message);
    }

    /** Refuses the driver's logins with the reason (null lifts it); the payment login still lets them pay. */
    public synchronized void blockDriver(UUID driverId, String reason) {
        driver(driverId).blocked = reason;
    }

    /** Refuses logins of the mode ("password", "device" or "driver") as FORBIDDEN_AUTH_TYPE. */
    public synchronized void forbidLogin(String mode) {
        forbiddenLogins.add(mode);
    }

    /** Refuses logins from apps below the API level as API_LEVEL_CONFLICT. */
    public synchronized void requireApiLevel(int level) {
        minApiLevel = level;
    }

    /** Ends the driver's sessions, as the server does when it expires them: the app's next call gets 401. */
    public synchronized void endSessions(UUID driverId) {
        sessions.values().removeIf(s -> s.driver().equals(driverId));
    }

    public synchronized UUID addCreditCard(UUID driverId, String type, String maskedNumber) {
        UUID id = UUID.randomUUID();
        driver(driverId).cards.add(obj("id", id, "type", type, "number", maskedNumber));
        return id;
    }

    public synchronized UUID addStatement(UUID driverId, String number, long startMs, long finishMs) {
        Statement s = new Statement();
        s.driver = driver(driverId).id;
        s.number = number;
        s.start = startMs;
        s.finish = finishMs;
        s.periodNumber = (int) statements.values().stream().filter(x -> x.driver.equals(driverId)).count() + 1;
        statements.put(s.id, s);
        return s.id;
    }

    public synchronized UUID addStatementReport(UUID statementId, String fileName, byte[] content) {
        Doc d = new Doc(UUID.randomUUID(), fileName, content);
        statements.get(statementId).reports.put(d.id(), d);
        return d.id();
    }

    /** A file the app downloads from /files/load/{name} (e.g. a meeting-board logo). */
    public synchronized void addFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** The update package for devices with an older build: to preload, or forced as the build to install. */
    public synchronized void setUpdatePackage(long build, byte[] apk, boolean force) {
        updateBuild = build;
        updatePackage = apk;
        forceUpdate = force;
        offeredUpdate = false;
    }

    /** The update package offered to devices with an older build as the build to install, not forced. */
    public synchronized void offerUpdate(long build, byte[] apk) {
        setUpdatePackage(build, apk, false);
        offeredUpdate = true;
    }

    /** Makes every update download end after the given number of bytes (0: whole again). */
    public synchronized void cutUpdateDownloads(int bytes) {
        updateCut = bytes;
    }

    /** Adds one of the dispatcher's reasons for declining a job, which the jobs added after it carry. */
    public synchronized void addDeclineReason(String text) {
        declineReasons.add(obj("id", UUID.randomUUID(), "name", text, "text", text));
    }

    /** Sets a SystemSettings field sent with every login answer (e.g. "enableLineJobs", true). */
    public synchronized void setting(String name, Object value) {
        settings.add(name, Wire.tree(value));
    }

    /** Sets a further LoginResponse field (quickActivationEnabled, adminPassword, autologinBySelectedDriver). */
    public synchronized void loginOption(String name, Object value) {
        loginOptions.add(name, Wire.tree(value));
    }

    /** Sets a field of the /payment/settings answer (driverAppPaymentEnabled). */
    public synchronized void paymentSetting(String name, Object value) {
        paymentSettings.add(name, Wire.tree(value));
    }

    // what the app did, for tests

    public synchronized JsonObject getJob(UUID jobId) {
        return jobRec(jobId).json.deepCopy();
    }

    /** The driver's status id (DriverStatus). */
    public synchronized int getDriverStatus(UUID driverId) {
        return driver(driverId).status;
    }

    /** The instructions the app performed, in order. */
    public synchronized List<JsonObject> getPerformed(UUID driverId) {
        return driver(driverId).performed.values().stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Whether the app reported the instruction handled (/instructions/syncHandled). */
    public synchronized boolean isHandled(UUID driverId, UUID instructionId) {
        return has(driver(driverId).sent.get(instructionId), "handledDate");
    }

    /** The driver's saved cards as the server keeps them. */
    public synchronized List<JsonObject> getCreditCards(UUID driverId) {
        return driver(driverId).cards.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public synchronized List<JsonObject> getChat(UUID driverId) {
        return driver(driverId).chat.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The last reported position {lat, lng}, or null. */
    public synchronized double[] getPosition(UUID driverId) {
        double[] p = driver(driverId).position;
        return p == null ? null : new double[]{p[1], p[2]};
    }

    public synchronized String getRemoteResult(UUID requestId) {
        return remoteResults.get(requestId);
    }

    /** The job's photos the app uploaded ({id, photo}), in order. */
    public synchronized List<JsonObject> getJobPhotos(UUID jobId) {
        return jobRec(jobId).photos.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Raised issues and error reports ({type, driverId, jobId, details, date}). */
    public synchronized List<JsonObject> getIssues() {
        return issues.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The device info last registered for the device (its ANDROID_ID or device id), or null. */
    public synchronized JsonObject getDeviceInfo(String deviceId) {
        JsonObject info = deviceInfo.get(deviceId);
        return info == null ? null : info.deepCopy();
    }

    /** The stability issues the app reported for the driver (/stability/stabilityIssues), in order. */
    public synchronized List<JsonObject> getStabilityIssues(UUID driverId) {
        return driver(driverId).stability.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The parts of the device state the app sent last for the driver ("file", "description"), or null. */
    public synchronized Map<String, byte[]> getDeviceState(UUID driverId) {
        return driver(driverId).deviceState;
    }

    /** Resolves every raised issue, so the same issue can be raised again. */
    public synchronized void clearIssues() {
        issues.clear();
    }

    public synchronized Set<UUID> getBidders(UUID jobId) {
        return new LinkedHashSet<>(jobRec(jobId).bidders);
    }
}
