package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend, the HomeCam REST API that the Retrofit services in package api
 * call (../shared/inventory/api.md lists every route). It runs in-process on a free loopback port,
 * keeps all state in memory and serves every route with and without its trailing slash:
 * OAuth password / refresh grants with MFA codes, customers and their settings, locations,
 * night-mode schedules, modes, memberships, invitations, devices with settings, mode settings and
 * masks, readings, timeline feeds and entries, pro-monitoring, SafeTrek alarms, emergency numbers
 * and subscriptions. Billing is never paid here: no route activates a subscription; only test
 * code can, through {@link #subscription(int)}. What a client writes is what it reads back.
 *
 * Tests: start(), point the "url" preference at {@link #baseUrl()}, seed with signUp / addLocation
 * / addDevice / addEntry ..., read state back with table(name) / account(email), reset() between
 * tests, shutdown() at the end. One-time codes that a real backend would text are read with
 * {@link #lastOtp(String)}.
 *
 * Routes of the API classes that the tree lacks, chosen here (their Retrofit interfaces must use
 * them): POST /v1/customers/ (sign-up, flat or {"customer":{..},"password":..}, Location header),
 * POST /v1/customers/password_reset/ {email}, GET /v1/customers/, GET|PATCH /v1/customers/{id}/,
 * POST /v1/customers/{id}/password/ {old_password, new_password} (ends every session of the
 * customer), GET|PATCH /v1/customersettings/{customerId}/, POST /v1/avatars/ (JSON {customer} or
 * an image body); GET /v1/devices/?location=, POST /v1/devices/, GET|PATCH|DELETE
 * /v1/devices/{id or uuid}/, GET|PUT /v1/devices/{key}/masks/, GET /v1/devicesettings/?device=,
 * GET|PATCH /v1/devicesettings/{deviceId}/, GET /v1/devicemodesettings/?device=<uuid>, PATCH
 * /v1/devicemodesettings/{id}/, POST /v1/devicecommands/; GET /timeline/entries/{id}/events;
 * /v1/locations/{id}/subscription/ (GET, DELETE, POST plan) and its devices/, coupon/, invoice/
 * (POST) and price/ (GET ?currency&recurrence&quantity&type); POST /v1/locations/{id}/owner_email/
 * (resend the owner's onboarding email); /v1/emergencycontacts/,
 * /v1/devicetokens/, POST /v1/locationevents/; GET /statuspage/components (the status page,
 * Retrofit 2). Every other route is the one in package api.
 */
public final class ApiServer {

    private static final int PAGE_SIZE = 50;
    private static final String[] MODES = {"home", "away", "night", "privacy"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final MockWebServer web = new MockWebServer();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> accessOfRefresh = new HashMap<>();
    private final Map<Integer, JsonObject> deviceSettings = new HashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new HashMap<>();
    private final Map<Integer, JsonObject> monitoring = new HashMap<>();
    private final Map<String, JsonObject> monitoredDevices = new HashMap<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, String> componentStatus = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    public ApiServer() {
        // Rows of the first group answer at /v1/<name>/<id>/; the others have no resource URI.
        for (String name : new String[]{"customers", "customersettings", "avatars", "locations",
                "memberships", "invitations", "nightmodeconfigurations", "devices", "devicemodesettings",
                "safetrekalarm", "emergencycontacts", "devicetokens"}) {
            tables.put(name, new Table("/v1/" + name + "/"));
        }
        for (String name : new String[]{"entries", "masks", "contacts", "authenticators", "incidents",
                "schedulefilters", "readings", "devicecommands", "locationchanges", "locationevents",
                "passwordresets", "owneremails"}) {
            tables.put(name, new Table(null));
        }
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    // ---------------------------------------------------------------- lifecycle and test access

    public void start() throws IOException {
        web.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** Runs the server on its own, on the loopback port given (or a free one), until killed. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        server.web.start(InetAddress.getLoopbackAddress(), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** Scheme, host and port, no trailing slash. */
    public String baseUrl() {
        String url = web.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Host and port only, the form the app keeps in its "url" preference. */
    public String hostAndPort() {
        return web.getHostName() + ":" + web.getPort();
    }

    /** Forgets everything: customers, tokens, data, media. */
    public synchronized void reset() {
        for (Table table : tables.values()) {
            table.clear();
        }
        accounts.clear();
        accessTokens.clear();
        refreshTokens.clear();
        accessOfRefresh.clear();
        deviceSettings.clear();
        subscriptions.clear();
        monitoring.clear();
        monitoredDevices.clear();
        coupons.clear();
        media.clear();
        componentStatus.clear();
        requests.clear();
    }

    /** A collection by name ("customers", "locations", "devices", "entries", ...). */
    public synchronized Table table(String name) {
        return tables.get(name);
    }

    /** The requests received so far, oldest first, each as its method and path ("GET /v1/devices/x/"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The settings of a device, keyed like /v1/devicesettings/{deviceId}/. */
    public synchronized JsonObject deviceSettings(int deviceId) {
        return deviceSettings.get(deviceId);
    }

    public synchronized Account account(String email) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    /** The one-time code last sent to this customer, or null. */
    public synchronized String lastOtp(String email) {
        Account account = account(email);
        return account == null ? null : account.otp;
    }

    /** Makes every access token stale, as if they had expired; refresh tokens still work. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** The location's subscription, mutable: tests may make it paid. */
    public synchronized JsonObject subscription(int locationId) {
        return subscriptions.computeIfAbsent(locationId, this::newSubscription);
    }

    /** The location's pro-monitoring settings, or null while monitoring was never activated. */
    public synchronized JsonObject monitoring(int locationId) {
        return monitoring.get(locationId);
    }

    /**
     * Pro monitoring set up for the location as the app's setup leaves it: activated, and the
     * owner's phone verified, which turns on the owner's pro_enabled.
     */
    public synchronized JsonObject startMonitoring(int locationId) {
        JsonObject owner = table("customers").get(uriId(table("locations").get(locationId), "owner"));
        owner.addProperty("phone_verified", true);
        owner.addProperty("pro_enabled", true);
        return activateMonitoring(locationId);
    }

    /** Activates pro monitoring for the location as POST .../pro-monitoring/ does. */
    private JsonObject activateMonitoring(int locationId) {
        JsonObject settings = new JsonObject();
        settings.addProperty("user_enabled", true);
        settings.add("snoozed_until", JsonNull.INSTANCE);
        settings.addProperty("escalation_delay", 30);
        monitoring.put(locationId, settings);
        // Once set up, the location is pro_active and its devices are monitored.
        JsonObject location = table("locations").get(locationId);
        if (location != null) {
            location.addProperty("pro_active", true);
        }
        for (JsonObject device : table("devices").where(d -> uriId(d, "location") == locationId)) {
            JsonObject status = new JsonObject();
            status.addProperty("user_enabled", true);
            monitoredDevices.putIfAbsent(locationId + "/" + device.get("id").getAsInt(), status);
        }
        return settings;
    }

    /** Sets a status-page component of the PROD group ("operational", "degraded_performance" ...). */
    public synchronized void setComponentStatus(String name, String status) {
        componentStatus.put(name, status);
    }

    public synchronized void addCoupon(String code, int amountCents) {
        coupons.put(code, amountCents);
    }

    // --------------------------------------------------------------------------------- seeding

    /** Signs a customer up as POST /v1/customers/ does and returns the customer's id. */
    public synchronized int signUp(String email, String password, String firstName, String lastName) {
        JsonObject customer = new JsonObject();
        customer.addProperty("email", email);
        customer.addProperty("first_name", firstName);
        customer.addProperty("last_name", lastName);
        return createCustomer(customer, password).get("id").getAsInt();
    }

    /** Turns on SMS sign-in codes for the customer, as a verified authenticator does. */
    public synchronized void enableMfa(String email, String phone) {
        Account account = account(email);
        JsonObject authenticator = new JsonObject();
        authenticator.addProperty("customer_id", account.customerId);
        authenticator.addProperty("type", "sms");
        authenticator.addProperty("phone", phone);
        authenticator.addProperty("enabled", true);
        authenticator.addProperty("verified", true);
        authenticator.addProperty("secret", newToken());
        table("authenticators").insert(authenticator);
    }

    public synchronized int addLocation(int ownerId, String name) {
        JsonObject location = new JsonObject();
        location.addProperty("name", name);
        return createLocation(ownerId, location).get("id").getAsInt();
    }

    public synchronized void addMember(int locationId, int customerId) {
        addMembership(locationId, customerId, false);
    }

    /** An activated, online device with its settings, as after setup. */
    public synchronized JsonObject addDevice(int locationId, String name, String serialNumber) {
        JsonObject device = createDevice(locationId, name, serialNumber);
        activateDevice(device.get("uuid").getAsString());
        return device;
    }

    /** What the camera does when it receives its activation token over Bluetooth. */
    public synchronized JsonObject activateDevice(String uuid) {
        JsonObject device = findDevice(uuid);
        device.addProperty("activation_status", "activated");
        device.addProperty("device_activated", true);
        device.addProperty("online", true);
        device.addProperty("watch_live", true);
        device.addProperty("ota_status", "complete");
        return device;
    }

    /** A recorded timeline entry of one device, with a thumbnail served by this server. */
    public synchronized JsonObject addEntry(int locationId, String deviceUuid, Instant start,
                                            int seconds, String entryType) {
        JsonObject entry = new JsonObject();
        entry.addProperty("location", locationId);
        entry.addProperty("description", entryType);
        entry.addProperty("entry_type", entryType);
        entry.addProperty("starred", false);
        entry.addProperty("deleted", false);
        entry.addProperty("exported", false);
        entry.addProperty("notified", true);
        entry.addProperty("duration", seconds);
        Location location = new Location(table("locations").get(locationId));
        entry.addProperty("location_mode", location.mode());
        entry.addProperty("device_mode", location.mode());
        entry.addProperty("start_time", time(start));
        entry.addProperty("end_time", time(start.plusSeconds(seconds)));
        entry.addProperty("modified", time(Instant.now()));
        entry.add("user_labels", new JsonArray());
        entry.add("video_exports", new JsonArray());
        table("entries").insert(entry);
        String id = entry.get("id").getAsString();
        entry.addProperty("id", id);
        entry.addProperty("start_id", id);
        JsonArray devices = new JsonArray();
        devices.add(deviceUuid.replace("-", ""));
        entry.add("devices", devices);
        JsonArray thumbnails = new JsonArray();
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("start_time", start.toEpochMilli());
        thumbnail.addProperty("device_id", deviceUuid.replace("-", ""));
        thumbnail.addProperty("entry", "/timeline/entries/" + id);
        thumbnail.addProperty("signed_url", baseUrl() + "/media/thumbnails/" + id + ".jpg");
        thumbnails.add(thumbnail);
        entry.add("thumbnails", thumbnails);
        return entry;
    }

    /** A sensor sample (sensor = ConnectionInfo value 1..8). */
    public synchronized JsonObject addReading(int deviceId, int sensor, double value, Instant created) {
        JsonObject reading = new JsonObject();
        // The device by its uuid, as the app names a device's readings.
        reading.addProperty("device", "/v1/devices/" + str(table("devices").get(deviceId), "uuid") + "/");
        reading.addProperty("sensor", sensor);
        reading.addProperty("channel", sensor);
        reading.addProperty("value", value);
        reading.addProperty("created", time(created));
        return table("readings").insert(reading);
    }

    /** A privacy mask of a device, its corners given as x, y pairs (0..1). */
    public synchronized JsonObject addMask(int deviceId, String name, double... xy) {
        JsonObject mask = new JsonObject();
        mask.addProperty("device", table("devices").get(deviceId).get("resource_uri").getAsString());
        mask.addProperty("name", name);
        mask.addProperty("enabled", true);
        JsonArray vertices = new JsonArray();
        for (int i = 0; i + 1 < xy.length; i += 2) {
            JsonObject vertex = new JsonObject();
            vertex.addProperty("x", xy[i]);
            vertex.addProperty("y", xy[i + 1]);
            vertices.add(vertex);
        }
        mask.add("vertices", vertices);
        return table("masks").insert(mask);
    }

    /** An alarm the monitoring centre raised for a device. */
    public synchronized JsonObject addIncident(int locationId, int deviceId) {
        JsonObject device = table("devices").get(deviceId);
        JsonObject incident = new JsonObject();
        incident.addProperty("location_id", locationId);
        incident.addProperty("device_id", deviceId);
        incident.addProperty("device_uuid", device.get("uuid").getAsString());
        incident.addProperty("created", time(Instant.now()));
        for (String key : new String[]{"resolved", "verification_requested", "dispatched", "closed",
                "user_received", "user_reviewed", "entry_id", "alarm_id"}) {
            incident.add(key, JsonNull.INSTANCE);
        }
        incident.addProperty("escalated", false);
        incident.addProperty("resolved_by", 0);
        return table("incidents").insert(incident);
    }

    // -------------------------------------------------------------------------------- dispatch

    private synchronized MockResponse handle(RecordedRequest request) {
        requests.add(request.getMethod() + " " + request.getPath());
        Call call = new Call(request);
        try {
            return route(call);
        } catch (HttpError e) {
            return e.response;
        } catch (RuntimeException e) {
            return error(400, "bad_request", String.valueOf(e.getMessage()));
        }
    }

    private MockResponse route(Call c) {
        List<String> p = c.segments;
        String head = p.isEmpty() ? "" : p.get(0);
        if (head.equals("access_token")) {
            return accessToken(c);
        }
        if (head.equals("media")) {
            return media(c);
        }
        if (head.equals("statuspage")) {
            return statusPage(c);
        }
        if (head.equals("v1") && p.size() >= 2 && p.get(1).equals("customers") && c.is("POST")) {
            if (p.size() == 2) {
                return signUpRoute(c);
            }
            if (p.size() == 3 && p.get(2).equals("password_reset")) {
                return passwordReset(c);
            }
        }
        Integer me = authenticate(c);
        if (me == null && head.equals("mfa") && c.form().containsKey("username")) {
            return challenge(c, null);
        }
        if (me == null) {
            // This 401 carries no WWW-Authenticate header, and neither does the mfa_required 401
            // below, whereas a bearer-token resource server sends that header with every 401; here
            // a client learns the cause only from the status and the JSON error field.
            return error(401, "invalid_token", "Authentication credentials were not provided or expired.");
        }
        switch (head) {
            case "v1":
                return v1(c, me, p.subList(1, p.size()));
            case "timeline":
                return timeline(c, me, p.subList(1, p.size()));
            case "mfa":
                return mfa(c, me, p.subList(1, p.size()));
            case "o":
                return safetrekTokens(c, me, p);
            default:
                return notFound();
        }
    }

    private MockResponse v1(Call c, int me, List<String> p) {
        if (p.isEmpty()) {
            return notFound();
        }
        String id = p.size() > 1 ? p.get(1) : null;
        switch (p.get(0)) {
            case "customers":
                return customers(c, me, p);
            case "customersettings":
                return customerSettings(c, me, id);
            case "avatars":
                return avatars(c, me);
            case "locations":
                return locations(c, me, p);
            case "nightmodeconfigurations":
                return nightModes(c, me, id);
            case "locationchanges":
                return locationChange(c, me);
            case "locationevents":
                return saved(c, "locationevents", me);
            case "devicetokens":
                return deviceTokens(c, me, id);
            case "modes":
                return modes();
            case "memberships":
                return memberships(c, me, id);
            case "invitations":
                return invitations(c, me, id);
            case "devices":
                return devices(c, me, p);
            case "devicesettings":
                return deviceSettings(c, me, id);
            case "devicemodesettings":
                return deviceModeSettings(c, me, id);
            case "devicecommands":
                return deviceCommand(c, me);
            case "readings":
                return readings(c, me);
            case "safetrekalarm":
                return updateAlarm(c, me, id);
            case "safetrekpinvalidation":
                return pinValidation(c, me);
            case "emergencycontacts":
                return emergencyContacts(c, me, id);
            default:
                return notFound();
        }
    }

    // ------------------------------------------------------------------------------ OAuth, MFA

    private MockResponse accessToken(Call c) {
        if (!c.is("POST")) {
            return notFound();
        }
        // Only grant_type, username, password, refresh_token and the X-OTP header are read:
        // client_id, client_secret and scope are never checked, so any client credentials pass
        // here, whereas an OAuth 2 token endpoint authenticates a client that sends a secret and
        // answers bad client credentials with invalid_client.
        Map<String, String> form = c.form();
        String grant = form.get("grant_type");
        if ("refresh_token".equals(grant)) {
            Integer customerId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (customerId == null) {
                return error(400, "invalid_grant", "Invalid refresh token.");
            }
            accessTokens.remove(accessOfRefresh.remove(form.get("refresh_token")));
            return issueTokens(customerId);
        }
        if (!"password".equals(grant)) {
            return error(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        Account account = account(String.valueOf(form.get("username")));
        if (account == null) {
            return error(400, "invalid_grant", "Invalid credentials given.");
        }
        if (account.isLocked()) {
            return error(400, "account_locked", "Too many failed sign-in attempts.");
        }
        if (!account.password.equals(form.get("password"))) {
            account.failedLogins++;
            return error(400, account.isLocked() ? "account_locked" : "invalid_grant",
                    "Invalid credentials given.");
        }
        if (hasMfa(account.customerId)) {
            String otp = c.header("X-OTP");
            if (otp == null) {
                sendOtp(account);
                return error(401, "mfa_required", "A verification code was sent to your phone.");
            }
            if (!account.takeOtp(otp)) {
                return error(400, "invalid_otp", "Invalid verification code.");
            }
        }
        account.failedLogins = 0;
        return issueTokens(account.customerId);
    }

    private MockResponse issueTokens(int customerId) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, customerId);
        refreshTokens.put(refresh, customerId);
        accessOfRefresh.put(refresh, access);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "Bearer");
        // Tokens are reported to last 36000 s, but nothing here expires them by time: an access
        // token stays valid until expireAccessTokens(), reset(), a password change or a refresh of
        // its paired refresh token, whereas under OAuth 2 expires_in is the lifetime in seconds
        // after which the access token lapses.
        body.addProperty("expires_in", 36000);
        body.addProperty("scope", "write");
        // The token response goes out without Cache-Control: no-store, which OAuth 2 requires on
        // every response that carries tokens.
        return json(200, body);
    }

    private Integer authenticate(Call c) {
        String token = c.query().get("access_token");
        String header = c.header("Authorization");
        if (header != null) {
            int space = header.indexOf(' ');
            String scheme = space < 0 ? "" : header.substring(0, space);
            if (Arrays.asList("bearer", "oauth", "token").contains(scheme.toLowerCase(Locale.US))) {
                token = header.substring(space + 1).trim();
            }
        }
        return token == null ? null : accessTokens.get(token);
    }

    private boolean hasMfa(int customerId) {
        return !table("authenticators").where(a -> a.get("customer_id").getAsInt() == customerId
                && a.get("enabled").getAsBoolean() && a.get("verified").getAsBoolean()).isEmpty();
    }

    private void sendOtp(Account account) {
        account.otp = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }

    /** Texts a code to the customer named by the form (signing in) or else the signed-in one. */
    private MockResponse challenge(Call c, Account account) {
        if (!c.is("POST") || !c.segments.get(c.segments.size() - 1).equals("challenge")) {
            return notFound();
        }
        Map<String, String> form = c.form();
        if (form.containsKey("username")) {
            account = account(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                return error(400, "invalid_grant", "Invalid credentials given.");
            }
        }
        sendOtp(account);
        return json(200, new JsonPrimitive("ok"));
    }

    private MockResponse mfa(Call c, int me, List<String> p) {
        Account account = accounts.get(me);
        String what = p.isEmpty() ? "" : p.get(0);
        if (what.equals("challenge")) {
            return challenge(c, account);
        }
        if (!what.equals("authenticators")) {
            return notFound();
        }
        Table table = table("authenticators");
        if (p.size() == 1) {
            if (c.is("GET")) {
                return json(200, list(table.where(a -> a.get("customer_id").getAsInt() == me)));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                String phone = str(body, "phone");
                String digits = phone == null ? "" : phone.replaceAll("[\\s()+-]", "");
                if (!digits.matches("\\d{7,15}")) {
                    return error(400, "phone", "Enter a valid phone number.");
                }
                body.addProperty("customer_id", me);
                body.addProperty("enabled", true);
                body.addProperty("verified", false);
                body.addProperty("secret", newToken());
                if (!body.has("type")) {
                    body.addProperty("type", "sms");
                }
                sendOtp(account);
                return json(201, table.insert(body));
            }
            return notAllowed();
        }
        JsonObject authenticator = table.get(Integer.parseInt(p.get(1)));
        if (authenticator == null || authenticator.get("customer_id").getAsInt() != me) {
            return notFound();
        }
        if (!account.takeOtp(c.header("X-OTP"))) {
            return error(400, "invalid_otp", "Invalid verification code.");
        }
        if (c.is("PATCH")) {
            merge(authenticator, c.json());
            authenticator.addProperty("verified", true);
            return json(200, authenticator);
        }
        if (c.is("DELETE")) {
            table.remove(authenticator.get("id").getAsInt());
            return json(200, new JsonPrimitive("ok"));
        }
        return notAllowed();
    }

    // ------------------------------------------------------------------------------- customers

    private MockResponse signUpRoute(Call c) {
        JsonObject body = c.json();
        JsonObject customer = body.has("customer") && body.get("customer").isJsonObject()
                ? body.getAsJsonObject("customer") : body;
        String password = str(body, "password") != null ? str(body, "password") : str(customer, "password");
        customer.remove("password");
        String email = str(customer, "email");
        if (email == null || !email.contains("@")) {
            return error(400, "email", "Enter a valid email address.");
        }
        if (password == null || password.length() < 6) {
            return error(400, "password", "The password must have at least 6 characters.");
        }
        if (account(email) != null) {
            return error(400, "email", "A customer with this email already exists.");
        }
        JsonObject created = createCustomer(customer, password);
        return empty(201).addHeader("Location", created.get("resource_uri").getAsString());
    }

    private JsonObject createCustomer(JsonObject customer, String password) {
        JsonObject row = new JsonObject();
        row.addProperty("username", str(customer, "email"));
        row.addProperty("phone", "");
        row.addProperty("dial_code", "");
        row.addProperty("celsius", false);
        row.addProperty("language_preference", "en");
        row.addProperty("notifications_sound", "default");
        row.addProperty("has_seen_data_share_prompt", false);
        row.addProperty("active_alarm", false);
        row.addProperty("phone_verified", false);
        row.addProperty("pro_enabled", false);
        row.addProperty("is_active", true);
        row.add("avatar", JsonNull.INSTANCE);
        row.addProperty("created", time(Instant.now()));
        merge(row, customer);
        table("customers").insert(row);
        // The customer's own account, under the id a location names its account by (its owner).
        row.addProperty("account_id", row.get("resource_uri").getAsString());
        int id = row.get("id").getAsInt();
        accounts.put(id, new Account(id, str(row, "email"), password));
        JsonObject settings = new JsonObject();
        settings.addProperty("customer", row.get("resource_uri").getAsString());
        settings.addProperty("safetrek_connected", false);
        settings.addProperty("display_safetrek_experience", true);
        settings.addProperty("display_emergency_experience", true);
        settings.addProperty("use_new_timeline_service", true);
        table("customersettings").insert(settings);
        return row;
    }

    private MockResponse passwordReset(Call c) {
        String email = str(c.json(), "email");
        if (account(email) == null) {
            return error(400, "email", "No account uses this email address.");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("email", email);
        reset.addProperty("created", time(Instant.now()));
        table("passwordresets").insert(reset);
        return empty(204);
    }

    /** Me and everyone who shares a location with me. */
    private List<Integer> visibleCustomers(int me) {
        List<Integer> ids = new ArrayList<>();
        ids.add(me);
        for (int location : locationsOf(me)) {
            for (JsonObject m : table("memberships").where(m -> uriId(m, "location") == location)) {
                if (!ids.contains(uriId(m, "customer"))) {
                    ids.add(uriId(m, "customer"));
                }
            }
        }
        return ids;
    }

    private MockResponse customers(Call c, int me, List<String> p) {
        Table table = table("customers");
        if (p.size() == 1) {
            if (!c.is("GET")) {
                return notAllowed();
            }
            List<JsonObject> found = new ArrayList<>();
            for (int id : visibleCustomers(me)) {
                found.add(table.get(id));
            }
            return json(200, tastypie(found, "customers"));
        }
        int id = Integer.parseInt(p.get(1));
        JsonObject customer = table.get(id);
        if (customer == null || !visibleCustomers(me).contains(id)) {
            return notFound();
        }
        String action = p.size() > 2 ? p.get(2) : "";
        switch (action) {
            case "":
                if (c.is("GET")) {
                    return json(200, customer);
                }
                if (c.is("PATCH") || c.is("PUT")) {
                    requireSelf(me, id);
                    JsonObject body = c.json();
                    for (String fixed : new String[]{"id", "resource_uri", "email", "username", "password",
                            "phone_verified"}) {
                        body.remove(fixed);
                    }
                    if (body.has("phone") && !body.get("phone").equals(customer.get("phone"))) {
                        customer.addProperty("phone_verified", false);
                    }
                    merge(customer, body);
                    return json(200, customer);
                }
                return notAllowed();
            case "password":
                requireSelf(me, id);
                return changePassword(c, id);
            case "challenge":
                requireSelf(me, id);
                if (str(c.json(), "field") == null) {
                    return error(400, "field", "Name the field to verify.");
                }
                sendOtp(accounts.get(id));
                return empty(204);
            case "verify":
                requireSelf(me, id);
                if (!accounts.get(id).takeOtp(str(c.json(), "otp"))) {
                    return error(400, "otp", "Invalid verification code.");
                }
                customer.addProperty("phone_verified", true);
                // Only pro monitoring's setup verifies a phone; from then on the customer has it.
                customer.addProperty("pro_enabled", true);
                return empty(204);
            case "safetrekalarm":
                requireSelf(me, id);
                return alarms(c, id);
            default:
                return notFound();
        }
    }

    private MockResponse changePassword(Call c, int id) {
        JsonObject body = c.json();
        Account account = accounts.get(id);
        String old = str(body, "old_password");
        String fresh = str(body, "new_password") != null ? str(body, "new_password") : str(body, "password");
        if (!account.password.equals(old)) {
            return error(400, "old_password", "The current password is wrong.");
        }
        if (fresh == null || fresh.length() < 6) {
            return error(400, "new_password", "The password must have at least 6 characters.");
        }
        account.password = fresh;
        accessTokens.values().removeIf(owner -> owner == id);
        refreshTokens.values().removeIf(owner -> owner == id);
        accessOfRefresh.keySet().retainAll(refreshTokens.keySet());
        table("devicetokens").where(t -> t.get("customer_id").getAsInt() == id)
                .forEach(t -> table("devicetokens").remove(t.get("id").getAsInt()));
        return empty(204);
    }

    private MockResponse customerSettings(Call c, int me, String id) {
        JsonObject settings = null;
        int customerId = id == null ? me : Integer.parseInt(id);
        for (JsonObject s : table("customersettings").all()) {
            if (uriId(s, "customer") == customerId) {
                settings = s;
            }
        }
        if (settings == null || customerId != me) {
            return notFound();
        }
        if (c.is("GET")) {
            return json(200, settings);
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            body.remove("customer");
            body.remove("safetrek_connected");
            merge(settings, body);
            return json(200, settings);
        }
        return notAllowed();
    }

    private MockResponse avatars(Call c, int me) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        JsonObject avatar = new JsonObject();
        String type = c.header("Content-Type");
        String customer = "/v1/customers/" + me + "/";
        if (type != null && type.startsWith("application/json")) {
            JsonObject body = c.json();
            if (str(body, "customer") != null) {
                customer = str(body, "customer");
            }
        }
        if (parseId(customer) != me) {
            return error(403, "forbidden", "Only your own avatar can be changed.");
        }
        avatar.addProperty("customer", customer);
        table("avatars").insert(avatar);
        String name = "avatars/" + avatar.get("id").getAsString() + ".jpg";
        media.put(name, type != null && type.startsWith("image/") ? c.bytes : null);
        avatar.addProperty("image", baseUrl() + "/media/" + name);
        avatar.addProperty("thumbnail_url", baseUrl() + "/media/" + name);
        table("customers").get(me).add("avatar", avatar.deepCopy());
        return json(201, avatar);
    }

    // ------------------------------------------------------------------------------- locations

    private List<Integer> locationsOf(int customerId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : table("memberships").where(m -> uriId(m, "customer") == customerId)) {
            ids.add(uriId(m, "location"));
        }
        return ids;
    }

    private JsonObject visibleLocation(int me, int id) {
        JsonObject location = table("locations").get(id);
        if (location == null || !locationsOf(me).contains(id)) {
            throw new HttpError(notFound());
        }
        return location;
    }

    private JsonObject createLocation(int ownerId, JsonObject body) {
        JsonObject location = new JsonObject();
        location.addProperty("name", "Home");
        location.addProperty("geofence_radius", 150);
        location.addProperty("mode", "away");
        location.addProperty("is_private", false);
        location.addProperty("night_mode_enabled", false);
        location.addProperty("auto_mode_enabled", false);
        location.addProperty("verified", false);
        location.addProperty("address_verified", false);
        location.addProperty("active", true);
        location.addProperty("lat", 0.0);
        location.addProperty("lng", 0.0);
        location.addProperty("owner", "/v1/customers/" + ownerId + "/");
        location.add("customers", new JsonArray());
        location.add("customer_present", new JsonArray());
        location.addProperty("created", time(Instant.now()));
        location.addProperty("last_modified", time(Instant.now()));
        merge(location, body);
        table("locations").insert(location);
        int id = location.get("id").getAsInt();
        location.addProperty("key", location.get("resource_uri").getAsString());
        addMembership(id, ownerId, true);
        return location;
    }

    private void addMembership(int locationId, int customerId, boolean admin) {
        JsonObject membership = new JsonObject();
        membership.addProperty("location", "/v1/locations/" + locationId + "/");
        membership.addProperty("customer", "/v1/customers/" + customerId + "/");
        membership.addProperty("admin", admin);
        table("memberships").insert(membership);
        membership.addProperty("uri", membership.get("resource_uri").getAsString());
        table("locations").get(locationId).getAsJsonArray("customers")
                .add("/v1/customers/" + customerId + "/");
    }

    private MockResponse locations(Call c, int me, List<String> p) {
        Table table = table("locations");
        if (p.size() == 1) {
            if (c.is("GET")) {
                List<JsonObject> mine = new ArrayList<>();
                for (int id : locationsOf(me)) {
                    mine.add(table.get(id));
                }
                return json(200, tastypie(mine, "locations"));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                if (body.has("location") && body.get("location").isJsonObject()) {
                    body = body.getAsJsonObject("location");
                }
                JsonObject location = createLocation(me, body);
                return empty(201).addHeader("Location", location.get("resource_uri").getAsString());
            }
            return notAllowed();
        }
        int id = Integer.parseInt(p.get(1));
        JsonObject location = visibleLocation(me, id);
        if (p.size() == 2) {
            if (c.is("GET")) {
                return json(200, location);
            }
            if (c.is("PATCH") || c.is("PUT")) {
                JsonObject body = c.json();
                if (body.has("location") && body.get("location").isJsonObject()) {
                    body = body.getAsJsonObject("location");
                }
                for (String fixed : new String[]{"id", "resource_uri", "key", "owner", "customers",
                        "customer_present", "created"}) {
                    body.remove(fixed);
                }
                if (body.has("mode") && body.get("mode").isJsonNull()) {
                    body.remove("mode");
                }
                if (body.has("mode") && body.get("mode").isJsonPrimitive()) {
                    String mode = new Location(body).mode();
                    if (!Arrays.asList(MODES).contains(mode)) {
                        return error(400, "mode", "Unknown mode " + mode);
                    }
                    body.addProperty("mode", mode);
                }
                merge(location, body);
                location.addProperty("last_modified", time(Instant.now()));
                if (body.has("mode")) {
                    setMode(location, str(body, "mode"));
                }
                return json(200, location);
            }
            if (c.is("DELETE")) {
                if (uriId(location, "owner") != me) {
                    return error(403, "forbidden", "Only the owner can delete a location.");
                }
                deleteLocation(id);
                return empty(204);
            }
            return notAllowed();
        }
        switch (p.get(2)) {
            case "members":
                return members(c, me, id, p.size() > 3 ? p.get(3) : null);
            case "pro-monitoring":
                return proMonitoring(c, me, id, p.subList(3, p.size()));
            case "subscription":
                return subscriptionRoute(c, id, p.size() > 3 ? p.get(3) : "");
            case "owner_email":
                return ownerEmail(c, location);
            default:
                return notFound();
        }
    }

    /** Sends the location owner's onboarding email again: recorded in table "owneremails". */
    private MockResponse ownerEmail(Call c, JsonObject location) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        JsonObject sent = new JsonObject();
        sent.add("location", location.get("resource_uri"));
        sent.add("owner", location.get("owner"));
        table("owneremails").insert(sent);
        return empty(204);
    }

    /** The location's mode, and with it the mode of each of its devices. */
    private void setMode(JsonObject location, String mode) {
        location.addProperty("mode", mode);
        int id = location.get("id").getAsInt();
        for (JsonObject device : table("devices").where(d -> uriId(d, "location") == id)) {
            device.addProperty("mode", modeUri(mode));
        }
    }

    private void deleteLocation(int id) {
        table("locations").remove(id);
        for (String name : new String[]{"memberships", "invitations", "nightmodeconfigurations", "devices"}) {
            Table table = table(name);
            for (JsonObject row : table.where(r -> uriId(r, "location") == id)) {
                table.remove(row.get("id").getAsInt());
            }
        }
        subscriptions.remove(id);
        monitoring.remove(id);
    }

    private MockResponse members(Call c, int me, int locationId, String customerId) {
        if (customerId == null) {
            if (!c.is("GET")) {
                return notAllowed();
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : table("memberships").where(m -> uriId(m, "location") == locationId)) {
                JsonObject customer = table("customers").get(uriId(m, "customer")).deepCopy();
                customer.addProperty("admin", m.get("admin").getAsBoolean());
                customer.addProperty("presence_notifications", m.has("presence_notifications")
                        && m.get("presence_notifications").getAsBoolean());
                members.add(customer);
            }
            JsonObject body = tastypie(members, "members");
            return json(200, body);
        }
        if (!c.is("PATCH") && !c.is("PUT")) {
            return notAllowed();
        }
        int customer = Integer.parseInt(customerId);
        List<JsonObject> found = table("memberships").where(m -> uriId(m, "location") == locationId
                && uriId(m, "customer") == customer);
        if (found.isEmpty()) {
            return notFound();
        }
        JsonObject body = c.json();
        body.remove("location");
        body.remove("customer");
        merge(found.get(0), body);
        return empty(204);
    }

    private MockResponse nightModes(Call c, int me, String id) {
        Table table = table("nightmodeconfigurations");
        if (id == null) {
            if (c.is("GET")) {
                List<Integer> mine = locationsOf(me);
                return json(200, tastypie(table.where(n -> mine.contains(uriId(n, "location"))),
                        "nightmodeconfigurations"));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                visibleLocation(me, uriId(body, "location"));
                return json(201, table.insert(body));
            }
            return notAllowed();
        }
        JsonObject config = table.get(Integer.parseInt(id));
        if (config == null) {
            return notFound();
        }
        visibleLocation(me, uriId(config, "location"));
        if (c.is("GET")) {
            return json(200, config);
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            body.remove("location");
            merge(config, body);
            return json(200, config);
        }
        if (c.is("DELETE")) {
            table.remove(config.get("id").getAsInt());
            return empty(204);
        }
        return notAllowed();
    }

    /** Arrival at or departure from a location: the customer is present there or not. */
    private MockResponse locationChange(Call c, int me) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        JsonObject body = c.json();
        JsonObject location = visibleLocation(me, uriId(body, "location"));
        JsonArray present = location.getAsJsonArray("customer_present");
        JsonPrimitive uri = new JsonPrimitive("/v1/customers/" + me + "/");
        present.remove(uri);
        if (body.has("arrival") && body.get("arrival").getAsBoolean()) {
            present.add(uri);
        }
        // Auto mode: home when the first member arrives, away when the last one leaves.
        if (location.get("auto_mode_enabled").getAsBoolean() && !location.get("is_private").getAsBoolean()) {
            String mode = new Location(location).mode();
            if (present.size() > 0 && mode.equals("away")) {
                setMode(location, "home");
            } else if (present.size() == 0 && (mode.equals("home") || mode.equals("night"))) {
                setMode(location, "away");
            }
        }
        body.addProperty("customer", uri.getAsString());
        body.addProperty("created", time(Instant.now()));
        table("locationchanges").insert(body);
        return empty(201);
    }

    private MockResponse modes() {
        List<JsonObject> modes = new ArrayList<>();
        for (int i = 0; i < MODES.length; i++) {
            JsonObject mode = new JsonObject();
            mode.addProperty("id", i + 1);
            mode.addProperty("name", MODES[i]);
            mode.addProperty("resource_uri", "/v1/modes/" + (i + 1) + "/");
            mode.addProperty("uri", "/v1/modes/" + (i + 1) + "/");
            modes.add(mode);
        }
        return json(200, tastypie(modes, "modes"));
    }

    // ------------------------------------------------------------------ memberships, invitations

    private MockResponse memberships(Call c, int me, String id) {
        Table table = table("memberships");
        List<Integer> mine = locationsOf(me);
        if (id == null) {
            if (!c.is("GET")) {
                return notAllowed();
            }
            Map<String, String> q = c.query();
            List<JsonObject> found = table.where(m -> mine.contains(uriId(m, "location"))
                    && (q.get("location") == null || uriId(m, "location") == Integer.parseInt(q.get("location")))
                    && (q.get("customer") == null || uriId(m, "customer") == Integer.parseInt(q.get("customer"))));
            return json(200, tastypie(found, "memberships"));
        }
        JsonObject membership = table.get(Integer.parseInt(id));
        if (membership == null || !mine.contains(uriId(membership, "location"))) {
            return notFound();
        }
        if (c.is("DELETE")) {
            JsonObject location = table("locations").get(uriId(membership, "location"));
            int customer = uriId(membership, "customer");
            if (customer != me && uriId(location, "owner") != me) {
                return error(403, "forbidden", "Only the owner can remove a member.");
            }
            if (customer == uriId(location, "owner")) {
                return error(400, "owner", "The owner cannot leave the location.");
            }
            table.remove(membership.get("id").getAsInt());
            location.getAsJsonArray("customers").remove(new JsonPrimitive("/v1/customers/" + customer + "/"));
            return empty(204);
        }
        return c.is("GET") ? json(200, membership) : notAllowed();
    }

    private MockResponse invitations(Call c, int me, String id) {
        Table table = table("invitations");
        List<Integer> mine = locationsOf(me);
        if (id == null) {
            if (c.is("GET")) {
                Map<String, String> q = c.query();
                List<JsonObject> found = table.where(i -> mine.contains(uriId(i, "location"))
                        && (q.get("status") == null || q.get("status").equals(str(i, "status")))
                        && (q.get("location") == null || uriId(i, "location") == Integer.parseInt(q.get("location"))));
                return json(200, tastypie(found, "invitations"));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                if (body.has("invitation") && body.get("invitation").isJsonObject()) {
                    body = body.getAsJsonObject("invitation");
                }
                visibleLocation(me, uriId(body, "location"));
                String email = str(body, "email");
                if (email == null || !email.contains("@")) {
                    return error(400, "email", "Enter a valid email address.");
                }
                body.addProperty("status", "pending");
                body.addProperty("inviter", "/v1/customers/" + me + "/");
                body.addProperty("sent_at", time(Instant.now()));
                body.addProperty("expires_at", time(Instant.now().plus(7, ChronoUnit.DAYS)));
                body.addProperty("code", newToken().substring(0, 8));
                table.insert(body);
                return empty(201).addHeader("Location", body.get("resource_uri").getAsString());
            }
            return notAllowed();
        }
        JsonObject invitation = table.get(Integer.parseInt(id));
        if (invitation == null || !mine.contains(uriId(invitation, "location"))) {
            return notFound();
        }
        if (c.is("DELETE")) {
            table.remove(invitation.get("id").getAsInt());
            return empty(204);
        }
        return c.is("GET") ? json(200, invitation) : notAllowed();
    }

    // --------------------------------------------------------------------------------- devices

    private JsonObject createDevice(int locationId, String name, String serialNumber) {
        JsonObject device = new JsonObject();
        // Dash-less, as the app keys its devices: it strips the dashes from every uuid it looks up.
        device.addProperty("uuid", newToken());
        device.addProperty("serial_number", serialNumber);
        device.addProperty("name", name);
        device.addProperty("location", "/v1/locations/" + locationId + "/");
        device.addProperty("mode", modeUri(new Location(table("locations").get(locationId)).mode()));
        JsonObject type = new JsonObject();
        type.addProperty("id", 1);
        type.addProperty("name", "HomeCam");
        device.add("device_type", type);
        device.addProperty("application_version", "5.3.0");
        device.addProperty("activation_status", "pending");
        device.addProperty("activation_token", newToken());
        device.addProperty("device_activated", false);
        device.addProperty("ota_status", "init");
        for (String flag : new String[]{"online", "siren_active", "uploader_active", "video_recording",
                "watch_live"}) {
            device.addProperty(flag, false);
        }
        table("devices").insert(device);
        int id = device.get("id").getAsInt();

        JsonObject settings = new JsonObject();
        settings.addProperty("resource_uri", "/v1/devicesettings/" + id + "/");
        for (String flag : new String[]{"temp_battery_saver_use", "battery_saver_use", "mute_microphone",
                "send_temp_max_notifications", "send_temp_min_notifications",
                "send_humidity_max_notifications", "send_humidity_min_notifications",
                "send_air_quality_notifications"}) {
            settings.addProperty(flag, false);
        }
        for (String flag : new String[]{"send_connectivity_notifications", "send_homehealth_notifications",
                "send_power_source_notifications", "send_battery_full_notifications", "chirp", "siren"}) {
            settings.addProperty(flag, true);
        }
        settings.addProperty("air_quality_threshold", 0.6);
        settings.addProperty("detection_threshold", 0.5);
        settings.addProperty("humidity_threshold_max", 0.6);
        settings.addProperty("humidity_threshold_min", 0.3);
        settings.addProperty("temp_threshold_max", 26.0);
        settings.addProperty("temp_threshold_min", 16.0);
        settings.addProperty("pir_sensitivity", 2);
        settings.addProperty("video_rotation", 0);
        settings.addProperty("status_led_level", "high");
        settings.addProperty("created_at", time(Instant.now()));
        settings.addProperty("updated_at", time(Instant.now()));
        deviceSettings.put(id, settings);

        for (int m = 1; m <= 3; m++) {
            JsonObject modeSettings = new JsonObject();
            modeSettings.addProperty("device", "/v1/devices/" + str(device, "uuid") + "/");
            modeSettings.addProperty("mode", "/v1/modes/" + m + "/");
            modeSettings.addProperty("mode_name", MODES[m - 1]);
            modeSettings.addProperty("last_modified", time(Instant.now()));
            boolean away = m == 2;
            modeSettings.addProperty("watch_live", true);
            modeSettings.addProperty("record_people", !MODES[m - 1].equals("home"));
            modeSettings.addProperty("record_unclassified", away);
            modeSettings.addProperty("video_recording", !MODES[m - 1].equals("home"));
            modeSettings.addProperty("send_person_notifications", !MODES[m - 1].equals("home"));
            modeSettings.addProperty("send_unclassified_notifications", away);
            table("devicemodesettings").insert(modeSettings);
        }
        return device;
    }

    /** By numeric id or uuid, with or without dashes. */
    private JsonObject findDevice(String key) {
        if (key.matches("\\d+")) {
            return table("devices").get(Integer.parseInt(key));
        }
        String plain = key.replace("-", "");
        for (JsonObject device : table("devices").all()) {
            if (device.get("uuid").getAsString().replace("-", "").equalsIgnoreCase(plain)) {
                return device;
            }
        }
        return null;
    }

    private JsonObject visibleDevice(int me, String key) {
        JsonObject device = key == null ? null : findDevice(key);
        if (device == null || !locationsOf(me).contains(uriId(device, "location"))) {
            throw new HttpError(notFound());
        }
        return device;
    }

    private MockResponse devices(Call c, int me, List<String> p) {
        Table table = table("devices");
        if (p.size() == 1) {
            if (c.is("GET")) {
                String location = c.query().get("location");
                List<Integer> mine = locationsOf(me);
                return json(200, tastypie(table.where(d -> mine.contains(uriId(d, "location"))
                        && (location == null || uriId(d, "location") == Integer.parseInt(location))), "devices"));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                int location = uriId(body, "location");
                visibleLocation(me, location);
                String serial = str(body, "serial_number");
                if (serial == null || serial.isEmpty()) {
                    return error(400, "serial_number", "A serial number is required.");
                }
                for (JsonObject existing : table.all()) {
                    if (serial.equals(str(existing, "serial_number"))
                            && !"deactivated".equals(str(existing, "activation_status"))) {
                        // The same camera set up again on its location (a second try) is the device it is.
                        if (uriId(existing, "location") == location) {
                            return json(200, existing);
                        }
                        return error(400, "serial_number", "This device is registered already.");
                    }
                }
                return json(201, createDevice(location, str(body, "name"), serial));
            }
            return notAllowed();
        }
        JsonObject device = visibleDevice(me, p.get(1));
        int id = device.get("id").getAsInt();
        if (p.size() > 2 && p.get(2).equals("masks")) {
            return masks(c, device);
        }
        if (c.is("GET")) {
            return json(200, device);
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            if (body.has("password")) {
                if (!accounts.get(me).password.equals(str(body, "password"))) {
                    return error(400, "password", "Incorrect password.");
                }
                body.remove("password");
                if ("deactivated".equals(str(body, "activation_status"))) {
                    device.addProperty("device_activated", false);
                    device.addProperty("online", false);
                }
            }
            for (String fixed : new String[]{"id", "uuid", "resource_uri", "activation_token", "serial_number"}) {
                body.remove(fixed);
            }
            merge(device, body);
            return json(200, device);
        }
        if (c.is("DELETE")) {
            table.remove(id);
            deviceSettings.remove(id);
            String uri = "/v1/devices/" + str(device, "uuid") + "/";
            for (JsonObject s : table("devicemodesettings").where(s -> uri.equals(str(s, "device")))) {
                table("devicemodesettings").remove(s.get("id").getAsInt());
            }
            return empty(204);
        }
        return notAllowed();
    }

    private MockResponse masks(Call c, JsonObject device) {
        Table table = table("masks");
        String uri = device.get("resource_uri").getAsString();
        if (c.is("GET")) {
            JsonObject body = new JsonObject();
            body.add("masks", list(table.where(m -> uri.equals(str(m, "device")))));
            return json(200, body);
        }
        if (c.is("PUT") || c.is("POST")) {
            for (JsonObject old : table.where(m -> uri.equals(str(m, "device")))) {
                table.remove(old.get("id").getAsInt());
            }
            JsonElement masks = c.json().get("masks");
            if (masks != null && masks.isJsonArray()) {
                for (JsonElement mask : masks.getAsJsonArray()) {
                    JsonObject row = mask.getAsJsonObject();
                    row.addProperty("device", uri);
                    table.insert(row);
                }
            }
            return empty(204);
        }
        return notAllowed();
    }

    private MockResponse deviceSettings(Call c, int me, String id) {
        String deviceId = id != null ? id : c.query().get("device");
        JsonObject device = visibleDevice(me, deviceId);
        JsonObject settings = deviceSettings.get(device.get("id").getAsInt());
        if (c.is("GET")) {
            return json(200, id != null ? settings : tastypie(Arrays.asList(settings), "devicesettings"));
        }
        if (id != null && (c.is("PATCH") || c.is("PUT"))) {
            JsonObject body = c.json();
            for (String fixed : new String[]{"id", "resource_uri", "device", "created_at", "updated_at"}) {
                body.remove(fixed);
            }
            merge(settings, body);
            settings.addProperty("updated_at", time(Instant.now()));
            return json(200, settings);
        }
        return notAllowed();
    }

    private MockResponse deviceModeSettings(Call c, int me, String id) {
        Table table = table("devicemodesettings");
        if (id == null) {
            if (!c.is("GET")) {
                return notAllowed();
            }
            String uri = "/v1/devices/" + str(visibleDevice(me, c.query().get("device")), "uuid") + "/";
            return json(200, tastypie(table.where(s -> uri.equals(str(s, "device"))), "devicemodesettings"));
        }
        JsonObject settings = table.get(Integer.parseInt(id));
        if (settings == null) {
            return notFound();
        }
        visibleDevice(me, str(settings, "device").replaceAll("^/v1/devices/|/$", ""));
        if (c.is("GET")) {
            return json(200, settings);
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            for (String fixed : new String[]{"id", "resource_uri", "device", "mode", "mode_name"}) {
                body.remove(fixed);
            }
            merge(settings, body);
            settings.addProperty("last_modified", time(Instant.now()));
            return json(200, settings);
        }
        return notAllowed();
    }

    private MockResponse deviceCommand(Call c, int me) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        JsonObject body = c.json();
        String uri = str(body, "device");
        String key = uri == null ? null : uri.replaceAll("/+$", "");
        JsonObject device = visibleDevice(me, key == null ? null : key.substring(key.lastIndexOf('/') + 1));
        if ("siren".equals(str(body, "command_name"))) {
            String args = str(body, "command_args");
            device.addProperty("siren_active", args != null && (args.contains("on") || args.contains("true")
                    || args.contains("1")));
        } else {
            return error(400, "command_name", "Unknown command.");
        }
        table("devicecommands").insert(body);
        return empty(201);
    }

    private MockResponse readings(Call c, int me) {
        if (!c.is("GET")) {
            return notAllowed();
        }
        Map<String, String> q = c.query();
        List<Integer> mine = locationsOf(me);
        Instant from = null;
        Instant to = null;
        if (q.get("created__range") != null) {
            String[] range = q.get("created__range").split(",");
            from = parseTime(range[0]);
            to = range.length > 1 ? parseTime(range[1]) : null;
        }
        Instant start = from;
        Instant end = to;
        List<JsonObject> found = table("readings").where(r -> {
            String uri = str(r, "device").replaceAll("/+$", "");
            JsonObject device = findDevice(uri.substring(uri.lastIndexOf('/') + 1));
            Instant created = parseTime(str(r, "created"));
            return device != null && mine.contains(uriId(device, "location"))
                    && (q.get("device") == null || device.get("id").getAsInt() == Integer.parseInt(q.get("device")))
                    && (start == null || !created.isBefore(start)) && (end == null || !created.isAfter(end));
        });
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? 20 : Integer.parseInt(q.get("limit"));
        int stop = limit == 0 ? found.size() : Math.min(found.size(), offset + limit);
        String next = null;
        if (stop < found.size()) {
            StringBuilder link = new StringBuilder("/v1/readings/?");
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!e.getKey().equals("offset")) {
                    link.append(e.getKey()).append('=').append(e.getValue().replace(" ", "%20")).append('&');
                }
            }
            next = link.append("offset=").append(stop).toString();
        }
        JsonObject body = tastypie(found.subList(Math.min(offset, stop), stop), "readings");
        JsonObject meta = body.getAsJsonObject("meta");
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        meta.addProperty("total_count", found.size());
        meta.addProperty("next", next);
        JsonObject links = new JsonObject();
        links.addProperty("next", next);
        body.add("links", links);
        return json(200, body);
    }

    // -------------------------------------------------------------------------------- timeline

    private JsonObject visibleEntry(int me, String id) {
        for (JsonObject entry : table("entries").all()) {
            if (str(entry, "id").equals(id) && locationsOf(me).contains(entry.get("location").getAsInt())) {
                return entry;
            }
        }
        throw new HttpError(notFound());
    }

    private MockResponse timeline(Call c, int me, List<String> p) {
        if (p.size() < 2) {
            return notFound();
        }
        switch (p.get(0)) {
            case "feeds":
                return feed(c, me, Integer.parseInt(p.get(1)), p.size() > 2 ? p.get(2) : "");
            case "thumbnails":
                return thumbnail(c, me);
            case "entries":
                break;
            default:
                return notFound();
        }
        JsonObject entry = visibleEntry(me, p.get(1));
        String action = p.size() > 2 ? p.get(2) : "";
        if (action.equals("export")) {
            JsonArray exports = entry.getAsJsonArray("video_exports");
            if (c.is("PUT") || c.is("POST")) {
                for (JsonElement uuid : entry.getAsJsonArray("devices")) {
                    JsonObject export = new JsonObject();
                    export.addProperty("device_uuid", uuid.getAsString());
                    export.addProperty("entry", "/timeline/entries/" + str(entry, "id"));
                    export.addProperty("processing", false);
                    export.addProperty("successful", true);
                    export.addProperty("video_length", entry.get("duration").getAsInt());
                    export.addProperty("video_size", 0);
                    export.addProperty("request_at", time(Instant.now()));
                    export.addProperty("url", baseUrl() + "/media/exports/" + str(entry, "id") + ".mp4");
                    exports.add(export);
                }
                entry.addProperty("exported", true);
                touch(entry);
            }
            return json(200, exports);
        }
        if (action.equals("events")) {
            JsonArray events = new JsonArray();
            for (JsonElement uuid : entry.getAsJsonArray("devices")) {
                JsonObject event = new JsonObject();
                event.add("device_id", uuid);
                event.add("duration", entry.get("duration"));
                event.add("start", entry.get("start_time"));
                event.add("end", entry.get("end_time"));
                events.add(event);
            }
            return json(200, events);
        }
        if (c.is("GET")) {
            return json(200, entry);
        }
        if (c.is("PATCH")) {
            JsonObject body = c.json();
            if (body.has("starred")) {
                entry.add("starred", body.get("starred"));
            }
            if (body.has("user_labels")) {
                JsonArray labels = new JsonArray();
                int n = 1;
                for (JsonElement label : body.getAsJsonArray("user_labels")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", n++);
                    row.add("name", label);
                    labels.add(row);
                }
                entry.add("user_labels", labels);
            }
            if (body.has("description")) {
                entry.add("description", body.get("description"));
            }
            touch(entry);
            return json(200, entry);
        }
        if (c.is("DELETE")) {
            entry.addProperty("deleted", true);
            touch(entry);
            return empty(204);
        }
        return notAllowed();
    }

    private void touch(JsonObject entry) {
        entry.addProperty("modified", time(Instant.now()));
    }

    /** Newest first; the page token is the offset of the next page. */
    private MockResponse feed(Call c, int me, int locationId, String kind) {
        visibleLocation(me, locationId);
        Map<String, String> q = c.query();
        Instant start = q.get("start") == null ? Instant.EPOCH : parseTime(q.get("start"));
        Instant end = q.get("end") == null ? Instant.now().plusSeconds(60) : parseTime(q.get("end"));
        boolean modified = kind.equals("modified");
        List<JsonObject> found = table("entries").where(e -> {
            Instant at = parseTime(str(e, modified ? "modified" : "start_time"));
            return e.get("location").getAsInt() == locationId
                    && (modified || !e.get("deleted").getAsBoolean())
                    && (!kind.equals("bookmarks") || e.get("starred").getAsBoolean())
                    && !at.isBefore(start) && !at.isAfter(end);
        });
        found.sort((a, b) -> parseTime(str(b, "start_time")).compareTo(parseTime(str(a, "start_time"))));
        int offset = q.get("pageToken") == null ? 0 : Integer.parseInt(q.get("pageToken"));
        int limit = q.get("limit") == null ? PAGE_SIZE : Math.max(1, Integer.parseInt(q.get("limit")));
        int stop = Math.min(found.size(), offset + limit);
        JsonObject body = new JsonObject();
        body.add("entries", list(found.subList(Math.min(offset, stop), stop)));
        JsonObject pagination = new JsonObject();
        String next = stop < found.size() ? String.valueOf(stop) : null;
        pagination.addProperty("nextToken", next);
        pagination.addProperty("next_token", next);
        body.add("pagination", pagination);
        return json(200, body);
    }

    /** The thumbnail of a device's entry nearest to start_time. */
    private MockResponse thumbnail(Call c, int me) {
        Map<String, String> q = c.query();
        String device = q.get("device_id") == null ? "" : q.get("device_id").replace("-", "");
        long at = q.get("start_time") == null ? 0 : Long.parseLong(q.get("start_time"));
        JsonObject best = null;
        for (JsonObject entry : table("entries").all()) {
            if (!locationsOf(me).contains(entry.get("location").getAsInt())) {
                continue;
            }
            for (JsonElement t : entry.getAsJsonArray("thumbnails")) {
                JsonObject thumbnail = t.getAsJsonObject();
                if (device.equalsIgnoreCase(str(thumbnail, "device_id")) && (best == null
                        || Math.abs(thumbnail.get("start_time").getAsLong() - at)
                        < Math.abs(best.get("start_time").getAsLong() - at))) {
                    best = thumbnail;
                }
            }
        }
        return best == null ? notFound() : json(200, best);
    }

    private MockResponse media(Call c) {
        String name = String.join("/", c.segments.subList(1, c.segments.size()));
        byte[] bytes = media.get(name);
        if (name.endsWith(".jpg")) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg")
                    .setBody(new Buffer().write(bytes != null ? bytes : placeholderJpeg()));
        }
        if (name.startsWith("exports/")) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "video/mp4")
                    .setBody(new Buffer());
        }
        return notFound();
    }

    /**
     * GET /statuspage/components: the PROD group and its components, as a status page lists them
     * (a bare array). Components are operational until a test sets them otherwise.
     */
    private MockResponse statusPage(Call c) {
        if (!c.is("GET") || c.segments.size() != 2 || !c.segments.get(1).equals("components")) {
            return notFound();
        }
        JsonArray components = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("id", "prod");
        group.addProperty("name", "PROD");
        group.addProperty("status", "operational");
        group.addProperty("group", true);
        group.add("group_id", JsonNull.INSTANCE);
        components.add(group);
        for (String name : new String[]{"API", "Video", "Notifications"}) {
            componentStatus.putIfAbsent(name, "operational");
        }
        for (Map.Entry<String, String> e : componentStatus.entrySet()) {
            JsonObject component = new JsonObject();
            component.addProperty("id", e.getKey().toLowerCase(Locale.US));
            component.addProperty("name", e.getKey());
            component.addProperty("status", e.getValue());
            component.addProperty("group", false);
            component.addProperty("group_id", "prod");
            components.add(component);
        }
        return json(200, components);
    }

    private static byte[] placeholderJpeg() {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x44, 0x55, 0x66));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------ pro-monitoring

    private MockResponse proMonitoring(Call c, int me, int locationId, List<String> p) {
        if (p.isEmpty()) {
            JsonObject settings = monitoring.get(locationId);
            if (c.is("GET")) {
                return settings == null ? notFound() : json(200, settings);
            }
            if (c.is("POST")) {
                settings = activateMonitoring(locationId);
                merge(settings, c.json());
                return json(201, settings);
            }
            if (c.is("PATCH")) {
                if (settings == null) {
                    return notFound();
                }
                JsonObject body = c.json();
                if (body.has("snoozed_until") && !body.get("snoozed_until").isJsonNull()) {
                    body.addProperty("snoozed_until", time(parseTime(str(body, "snoozed_until"))));
                }
                merge(settings, body);
                return json(200, settings);
            }
            return notAllowed();
        }
        String id = p.size() > 1 ? p.get(1) : null;
        switch (p.get(0)) {
            case "alerts":
                return alerts(c, me, locationId, id, p.size() > 2 ? p.get(2) : "");
            case "devices":
                return monitoredDevice(c, me, locationId, id);
            case "contacts":
                return contacts(c, locationId, id);
            case "schedule-filters":
                return scheduleFilters(c, locationId, id);
            default:
                return notFound();
        }
    }

    private MockResponse alerts(Call c, int me, int locationId, String id, String action) {
        Table table = table("incidents");
        if (id == null) {
            return c.is("GET") ? json(200, list(table.where(i -> i.get("location_id").getAsInt() == locationId)))
                    : notAllowed();
        }
        JsonObject incident = table.get(Integer.parseInt(id));
        if (incident == null || incident.get("location_id").getAsInt() != locationId) {
            return notFound();
        }
        String now = time(Instant.now());
        switch (action) {
            case "":
                return c.is("GET") ? json(200, incident) : notAllowed();
            case "ack_received":
                incident.addProperty("user_received", now);
                return empty(204);
            case "ack_reviewed":
                incident.addProperty("user_reviewed", now);
                return empty(204);
            case "dismiss":
                incident.addProperty("resolved", now);
                incident.addProperty("closed", now);
                incident.addProperty("resolved_by", me);
                return json(200, incident);
            case "escalate":
                incident.addProperty("escalated", true);
                incident.addProperty("dispatched", now);
                return json(200, incident);
            default:
                return notFound();
        }
    }

    private MockResponse monitoredDevice(Call c, int me, int locationId, String id) {
        visibleDevice(me, id);
        String key = locationId + "/" + id;
        JsonObject status = monitoredDevices.get(key);
        if (c.is("GET")) {
            if (status == null) {
                return notFound();
            }
            status.addProperty("active", status.get("user_enabled").getAsBoolean());
            return json(200, status);
        }
        if (c.is("PUT") || c.is("PATCH")) {
            status = status == null ? new JsonObject() : status;
            status.addProperty("user_enabled", c.json().has("user_enabled")
                    && c.json().get("user_enabled").getAsBoolean());
            monitoredDevices.put(key, status);
            return empty(204);
        }
        return notAllowed();
    }

    private MockResponse contacts(Call c, int locationId, String customerId) {
        Table table = table("contacts");
        List<JsonObject> mine = table.where(k -> k.get("location_id").getAsInt() == locationId);
        if (customerId == null) {
            if (c.is("GET")) {
                JsonArray body = new JsonArray();
                for (JsonObject contact : mine) {
                    JsonObject shown = new JsonObject();
                    shown.add("customer_id", contact.get("customer_id"));
                    body.add(shown);
                }
                return json(200, body);
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                int customer = body.get("customer_id").getAsInt();
                if (table("memberships").where(m -> uriId(m, "location") == locationId
                        && uriId(m, "customer") == customer).isEmpty()) {
                    return error(400, "customer_id", "Only members of the location can be contacts.");
                }
                if (mine.stream().noneMatch(k -> k.get("customer_id").getAsInt() == customer)) {
                    JsonObject contact = new JsonObject();
                    contact.addProperty("location_id", locationId);
                    contact.addProperty("customer_id", customer);
                    table.insert(contact);
                }
                JsonObject shown = new JsonObject();
                shown.addProperty("customer_id", customer);
                return json(201, shown);
            }
            return notAllowed();
        }
        for (JsonObject contact : mine) {
            if (contact.get("customer_id").getAsInt() == Integer.parseInt(customerId) && c.is("DELETE")) {
                table.remove(contact.get("id").getAsInt());
                return empty(204);
            }
        }
        return notFound();
    }

    private MockResponse scheduleFilters(Call c, int locationId, String id) {
        Table table = table("schedulefilters");
        // The app names a location's filter by its day (the path's id, and the id it compares), so
        // a location holds one filter a day, which goes out with its day as its id.
        List<JsonObject> mine = table.where(f -> f.get("location").getAsInt() == locationId);
        if (id == null) {
            if (c.is("GET")) {
                JsonArray shown = new JsonArray();
                mine.forEach(f -> shown.add(byDay(f)));
                return json(200, shown);
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                if (mine.stream().anyMatch(f -> f.get("day").equals(body.get("day")))) {
                    return error(400, "day", "This day already has a scheduled pause.");
                }
                body.addProperty("location", locationId);
                body.addProperty("active", readsActive(body));
                // The day the pause is active on, by the server's clock (UTC, as this server's
                // times are): the app names a pause's days from it.
                body.add("active_day", body.get("day"));
                // The days of one pause come one request a day: they share the schedule id of the
                // location's pause with the same name and times, in whatever order they come.
                body.addProperty("schedule_id", scheduleId(body));
                return json(201, byDay(table.insert(body)));
            }
            return notAllowed();
        }
        JsonObject filter = mine.stream().filter(f -> f.get("day").getAsString().equals(id)).findFirst().orElse(null);
        if (filter == null) {
            return notFound();
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            body.remove("location");
            body.remove("id");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    filter.add(e.getKey(), e.getValue());
                }
            }
            filter.addProperty("active", readsActive(filter));
            filter.addProperty("schedule_id", scheduleId(filter));
            return json(200, byDay(filter));
        }
        if (c.is("DELETE")) {
            table.remove(filter.get("id").getAsInt());
            return empty(204);
        }
        return c.is("GET") ? json(200, byDay(filter)) : notAllowed();
    }

    /** The app reads a filter whose scheduling is on (not disabled) as inactive. */
    private static boolean readsActive(JsonObject filter) {
        return filter.has("disabled") && !filter.get("disabled").isJsonNull() && filter.get("disabled").getAsBoolean();
    }

    /** The schedule id of a location's pause of this name and these times (a rename moves its days along). */
    private static String scheduleId(JsonObject filter) {
        return UUID.nameUUIDFromBytes(Arrays.asList(str(filter, "location"), str(filter, "name"), str(filter, "start"),
                str(filter, "end")).toString().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** A schedule filter as the app reads it: its id is its day. */
    private static JsonObject byDay(JsonObject filter) {
        JsonObject shown = filter.deepCopy();
        shown.add("id", filter.get("day"));
        return shown;
    }

    // ------------------------------------------------------------------------- SafeTrek alarms

    private MockResponse alarms(Call c, int me) {
        Table table = table("safetrekalarm");
        if (c.is("GET")) {
            String active = c.query().get("active");
            List<JsonObject> found = table.where(a -> a.get("customer_id").getAsInt() == me
                    && (active == null || a.get("active").getAsBoolean() == Boolean.parseBoolean(active)));
            return json(200, tastypie(found, "alarms"));
        }
        if (c.is("POST")) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("customer_id", me);
            alarm.addProperty("active", true);
            alarm.addProperty("status", "active");
            alarm.addProperty("created", time(Instant.now()));
            JsonObject body = c.json();
            merge(alarm, body.has("location") && body.get("location").isJsonObject()
                    ? body.getAsJsonObject("location") : body);
            table.insert(alarm);
            alarm.addProperty("alert_id", alarm.get("id").getAsString());
            table("customers").get(me).addProperty("active_alarm", true);
            return json(201, alarm);
        }
        return notAllowed();
    }

    /** A body with the PIN cancels the alarm (a wrong PIN is refused); one with a position moves it. */
    private MockResponse updateAlarm(Call c, int me, String id) {
        JsonObject alarm = id == null ? null : table("safetrekalarm").get(Integer.parseInt(id));
        if (alarm == null || alarm.get("customer_id").getAsInt() != me || !c.is("PATCH")) {
            return notFound();
        }
        JsonObject body = c.json();
        String pin = str(body, "pin");
        if (pin != null) {
            if (!pin.equals(accounts.get(me).safetrekPin)) {
                return error(400, "pin", "Wrong PIN.");
            }
            alarm.addProperty("active", false);
            alarm.addProperty("status", "canceled");
            table("customers").get(me).addProperty("active_alarm", false);
            return empty(204);
        }
        merge(alarm, body.has("location") && body.get("location").isJsonObject()
                ? body.getAsJsonObject("location") : body);
        return empty(204);
    }

    private MockResponse pinValidation(Call c, int me) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        String pin = str(c.json(), "pin");
        return pin != null && pin.equals(accounts.get(me).safetrekPin) ? empty(204)
                : error(400, "pin", "Wrong PIN.");
    }

    /** POST /o/thirdparty/safetrek/access_token/ connects SafeTrek, .../revoke/ disconnects it. */
    private MockResponse safetrekTokens(Call c, int me, List<String> p) {
        if (p.size() < 4 || !p.get(1).equals("thirdparty") || !p.get(2).equals("safetrek") || !c.is("POST")) {
            return notFound();
        }
        JsonObject settings = table("customersettings")
                .where(s -> uriId(s, "customer") == me).get(0);
        if (p.get(3).equals("access_token")) {
            Map<String, String> form = c.form();
            if (form.get("access_token") == null || form.get("pin") == null) {
                return error(400, "invalid_request", "access_token and pin are required.");
            }
            accounts.get(me).safetrekPin = form.get("pin");
            settings.addProperty("safetrek_connected", true);
            return empty(204);
        }
        if (p.get(3).equals("revoke")) {
            settings.addProperty("safetrek_connected", false);
            return empty(204);
        }
        return notFound();
    }

    // ------------------------------------------------------------- emergency numbers, push, logs

    private MockResponse emergencyContacts(Call c, int me, String id) {
        Table table = table("emergencycontacts");
        List<Integer> mine = locationsOf(me);
        if (id == null) {
            if (c.is("GET")) {
                String location = c.query().get("location");
                return json(200, tastypie(table.where(e -> mine.contains(uriId(e, "location"))
                        && (location == null || uriId(e, "location") == Integer.parseInt(location))),
                        "emergencycontacts"));
            }
            if (c.is("POST")) {
                JsonObject body = c.json();
                visibleLocation(me, uriId(body, "location"));
                body.addProperty("customer", "/v1/customers/" + me + "/");
                return json(201, table.insert(body));
            }
            return notAllowed();
        }
        JsonObject contact = table.get(Integer.parseInt(id));
        if (contact == null || !mine.contains(uriId(contact, "location"))) {
            return notFound();
        }
        if (c.is("PATCH") || c.is("PUT")) {
            JsonObject body = c.json();
            body.remove("location");
            merge(contact, body);
            return json(200, contact);
        }
        if (c.is("DELETE")) {
            table.remove(contact.get("id").getAsInt());
            return empty(204);
        }
        return c.is("GET") ? json(200, contact) : notAllowed();
    }

    private MockResponse deviceTokens(Call c, int me, String token) {
        Table table = table("devicetokens");
        if (token == null && c.is("POST")) {
            JsonObject body = c.json();
            body.addProperty("customer_id", me);
            return json(201, table.insert(body));
        }
        if (token != null && c.is("DELETE")) {
            for (JsonObject row : table.where(t -> t.get("customer_id").getAsInt() == me
                    && (token.equals(str(t, "device_token")) || token.equals(t.get("id").getAsString())))) {
                table.remove(row.get("id").getAsInt());
            }
            return empty(204);
        }
        return notAllowed();
    }

    private MockResponse saved(Call c, String name, int me) {
        if (!c.is("POST")) {
            return notAllowed();
        }
        JsonObject body = c.json();
        body.addProperty("customer_id", me);
        table(name).insert(body);
        return empty(201);
    }

    // --------------------------------------------------------------------------- subscriptions

    private JsonObject newSubscription(int locationId) {
        JsonObject s = new JsonObject();
        s.addProperty("locationId", locationId);
        s.addProperty("timelineLength", 24);
        for (String flag : new String[]{"downloadAndShare", "extendedWarranty", "fullVideo", "hasMembership",
                "incidentSupport", "safetyButton", "twoWayTalk", "unlimitedDevices", "videoUpload",
                "videoHistory", "deviceMasks", "cvfPersonDetection", "appEmergencyCalls", "recordInHomeMode",
                "webApp"}) {
            s.addProperty(flag, false);
        }
        s.add("currentServiceProfiles", new JsonArray());
        s.add("queuedServiceProfiles", new JsonArray());
        s.addProperty("createdAt", time(Instant.now()));
        return s;
    }

    private static final Map<String, Integer> MONTHLY_CENTS = new HashMap<>();

    static {
        MONTHLY_CENTS.put("membership", 999);
        MONTHLY_CENTS.put("membership-contract", 799);
        MONTHLY_CENTS.put("pro_monitoring", 2499);
        MONTHLY_CENTS.put("device_premium_service", 499);
        MONTHLY_CENTS.put("device_premium_service_contract", 399);
    }

    private static int priceCents(String type, String recurrence, int quantity) {
        int monthly = MONTHLY_CENTS.getOrDefault(type == null ? "membership" : type, 999);
        return ("annual".equals(recurrence) ? monthly * 10 : monthly) * Math.max(1, quantity);
    }

    /**
     * GET/DELETE .../subscription/, POST .../subscription/ (new plan, optional couponCode),
     * POST .../subscription/devices/, POST .../subscription/coupon/, POST .../subscription/invoice/,
     * GET .../subscription/price/?currency=&recurrence=&quantity=. New plans wait unpaid in
     * queuedServiceProfiles: payment happens on the web, which is not here.
     */
    private MockResponse subscriptionRoute(Call c, int locationId, String action) {
        JsonObject subscription = subscription(locationId);
        JsonArray queued = subscription.getAsJsonArray("queuedServiceProfiles");
        switch (action) {
            case "":
                if (c.is("GET")) {
                    return json(200, subscription);
                }
                if (c.is("DELETE")) {
                    for (JsonElement profile : subscription.getAsJsonArray("currentServiceProfiles")) {
                        profile.getAsJsonObject().addProperty("cancelationDate", time(Instant.now()));
                    }
                    while (queued.size() > 0) {
                        queued.remove(0);
                    }
                    return empty(204);
                }
                if (c.is("POST")) {
                    JsonObject body = c.json();
                    if (str(body, "couponCode") != null && !coupons.containsKey(str(body, "couponCode"))) {
                        return error(422, "couponCode", "This promo code is not valid.");
                    }
                    JsonObject profile = new JsonObject();
                    profile.addProperty("subscriptionId", UUID.randomUUID().toString());
                    for (String key : new String[]{"type", "recurrence", "deviceUUID", "serialNumber"}) {
                        profile.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
                    }
                    profile.addProperty("isTrial", false);
                    profile.add("fulfillmentRequested", JsonNull.INSTANCE);
                    profile.add("activatedOn", JsonNull.INSTANCE);
                    profile.add("expiresOn", JsonNull.INSTANCE);
                    profile.addProperty("features", 0);
                    profile.addProperty("proMonitoring", "pro_monitoring".equals(str(body, "type")));
                    queued.add(profile);
                    return json(201, profile);
                }
                return notAllowed();
            case "devices":
            case "coupon": {
                JsonObject body = c.json();
                JsonObject profile = profile(subscription, str(body, "subscriptionId"));
                if (profile == null) {
                    return notFound();
                }
                if (action.equals("coupon")) {
                    if (!coupons.containsKey(str(body, "couponCode"))) {
                        return error(422, "couponCode", "This promo code is not valid.");
                    }
                    profile.add("couponCode", body.get("couponCode"));
                } else {
                    profile.add("deviceUUID", body.get("deviceUUID"));
                    profile.add("serialNumber", body.get("serialNumber"));
                }
                return json(200, profile);
            }
            case "invoice": {
                JsonObject body = c.json();
                String coupon = str(body, "couponCode");
                if (coupon != null && !coupons.containsKey(coupon)) {
                    return error(422, "couponCode", "This promo code is not valid.");
                }
                int quantity = str(body, "numDevices") == null ? 1 : Integer.parseInt(str(body, "numDevices"));
                int base = priceCents(str(body, "type"), str(body, "recurrence"), quantity);
                int discount = coupon == null ? 0 : Math.min(base, coupons.get(coupon));
                JsonObject pricing = new JsonObject();
                JsonObject couponJson = new JsonObject();
                couponJson.addProperty("code", coupon);
                couponJson.addProperty("amount", dollars(discount));
                pricing.add("coupon", couponJson);
                pricing.addProperty("base_price", dollars(base));
                pricing.addProperty("current_invoice_amount", dollars(base - discount));
                pricing.addProperty("tax", dollars(0));
                // The total is before the coupon: the app takes the coupon off itself.
                pricing.addProperty("total_price", dollars(base));
                return json(200, pricing);
            }
            case "price": {
                Map<String, String> q = c.query();
                JsonObject price = new JsonObject();
                price.addProperty("price", priceCents(q.get("type"), q.get("recurrence"),
                        q.get("quantity") == null ? 1 : Integer.parseInt(q.get("quantity"))));
                price.addProperty("currency", q.getOrDefault("currency", "USD"));
                return json(200, price);
            }
            default:
                return notFound();
        }
    }

    private static JsonObject profile(JsonObject subscription, String id) {
        for (String list : new String[]{"currentServiceProfiles", "queuedServiceProfiles"}) {
            for (JsonElement profile : subscription.getAsJsonArray(list)) {
                if (id != null && id.equals(str(profile.getAsJsonObject(), "subscriptionId"))) {
                    return profile.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String dollars(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    // --------------------------------------------------------------------------------- helpers

    private void requireSelf(int me, int id) {
        if (me != id) {
            throw new HttpError(error(403, "forbidden", "Only your own account can be changed."));
        }
    }

    private static String modeUri(String mode) {
        return "/v1/modes/" + (Arrays.asList(MODES).indexOf(mode) + 1) + "/";
    }

    private JsonObject tastypie(List<JsonObject> rows, String alias) {
        JsonObject meta = new JsonObject();
        meta.addProperty("limit", rows.size());
        meta.addProperty("offset", 0);
        meta.add("next", JsonNull.INSTANCE);
        meta.add("previous", JsonNull.INSTANCE);
        meta.addProperty("total_count", rows.size());
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("objects", list(rows));
        body.add(alias, list(rows));
        return body;
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The numeric last segment of a resource URI ("/v1/locations/7/" -> 7), or a plain number. */
    static int parseId(String uri) {
        if (uri == null) {
            return -1;
        }
        String trimmed = uri.replaceAll("/+$", "");
        try {
            return Integer.parseInt(trimmed.substring(trimmed.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int uriId(JsonObject o, String key) {
        return parseId(str(o, key));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String time(Instant instant) {
        return instant.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /**
     * Epoch seconds or milliseconds, ISO-8601 with or without zone (a '+' sent unencoded arrives
     * as a space), or Gson's default US form.
     */
    static Instant parseTime(String value) {
        String v = value.trim();
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            return n > 100000000000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
        }
        v = v.replaceFirst(" (\\d\\d:?\\d\\d)$", "+$1").replace(' ', 'T');
        try {
            return OffsetDateTime.parse(v).toInstant();
        } catch (RuntimeException ignored) {
            // not with an offset
        }
        try {
            return Instant.parse(v);
        } catch (RuntimeException ignored) {
            // not in UTC
        }
        try {
            return OffsetDateTime.parse(v.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant();
        } catch (RuntimeException ignored) {
            // no zone at all
        }
        try {
            return LocalDateTime.parse(v).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
            // Gson's default form
        }
        SimpleDateFormat us = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US);
        us.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = us.parse(value.trim().replace('\u202f', ' '), new ParsePosition(0));
        if (date == null) {
            throw new IllegalArgumentException("Unreadable time: " + value);
        }
        return date.toInstant();
    }

    private MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static MockResponse empty(int status) {
        return new MockResponse().setResponseCode(status);
    }

    /**
     * {"error": code, "error_description": message, "detail": message}; when code names a field of
     * the request, that field also carries the message the way form errors do: {"email": [...]}.
     */
    private MockResponse error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        if (!code.contains("_")) {
            JsonArray messages = new JsonArray();
            messages.add(message);
            body.add(code, messages);
        }
        body.addProperty("error", code.contains("_") ? code : "invalid_" + code);
        body.addProperty("error_description", message);
        body.addProperty("detail", message);
        return json(status, body);
    }

    private MockResponse notFound() {
        return error(404, "not_found", "Not found.");
    }

    /**
     * This 405 lists no Allow header, which HTTP requires an origin server to send with a 405
     * naming the methods the resource supports.
     */
    private MockResponse notAllowed() {
        return error(405, "method_not_allowed", "Method not allowed.");
    }

    private static final class HttpError extends RuntimeException {
        final MockResponse response;

        HttpError(MockResponse response) {
            this.response = response;
        }
    }

    /** The mode name of a location (or of a PATCH body): "_auto" suffixes are dropped. */
    private static final class Location {
        private final JsonObject json;

        Location(JsonObject json) {
            this.json = json;
        }

        String mode() {
            String mode = str(json, "mode");
            if (mode == null) {
                return "away";
            }
            if (mode.startsWith("/v1/modes/")) {
                int id = parseId(mode);
                return id >= 1 && id <= MODES.length ? MODES[id - 1] : mode;
            }
            return mode.toLowerCase(Locale.US).replaceFirst("_auto$", "");
        }
    }

    /** One request: verb, path segments, query, headers and body, read once. */
    private static final class Call {
        final String method;
        final List<String> segments = new ArrayList<>();
        final String rawQuery;
        final byte[] bytes;
        final RecordedRequest request;

        Call(RecordedRequest request) {
            this.request = request;
            this.method = request.getMethod();
            String path = request.getPath();
            int q = path.indexOf('?');
            rawQuery = q < 0 ? "" : path.substring(q + 1);
            for (String s : (q < 0 ? path : path.substring(0, q)).split("/")) {
                if (!s.isEmpty()) {
                    segments.add(decode(s));
                }
            }
            bytes = request.getBody().readByteArray();
        }

        /**
         * Methods are compared case-insensitively, so "get" is served as GET here, whereas HTTP
         * method names are case-sensitive.
         */
        boolean is(String verb) {
            return method.equalsIgnoreCase(verb);
        }

        String header(String name) {
            return request.getHeader(name);
        }

        Map<String, String> query() {
            return pairs(rawQuery);
        }

        Map<String, String> form() {
            return pairs(new String(bytes, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        private static Map<String, String> pairs(String encoded) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return map;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }
}
