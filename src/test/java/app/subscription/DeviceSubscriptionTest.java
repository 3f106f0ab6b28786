/*
 * Checks DeviceSubscription's entitlement queries against the subscription JSON that
 * ApiServer.subscription(7) builds, which each test edits and then deserializes with Gson.
 * Profiles from profile go into currentServiceProfiles, or queuedServiceProfiles. Each carries a
 * type, a serial number and a device UUID to match on, and an activation 30 days back. parse
 * deserializes the current JSON afresh, so a test can change it between two parses and compare the
 * results.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import stubs.server.ApiServer;

/**
 * What a plan grants, decided by DeviceSubscription from the subscription JSON as the stand-in
 * server serves it (parsed with the app's date format).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSubscriptionTest {

    /**
     * The XXX offset accepts the trailing Z that Instant.toString writes, so activatedOn values
     * like those built below parse.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create();

    /**
     * JUnit builds a new instance for each test, so each test edits its own JSON.
     */
    private final JsonObject json = new ApiServer().subscription(7);

    /** A paid profile as the backend lists it under currentServiceProfiles. */
    static JsonObject profile(String type, String serialNumber, String deviceUuid) {
        JsonObject profile = new JsonObject();
        profile.addProperty("type", type);
        // Derived from type and serial: device_premium_service with SN-1 gives
        // device_premium_service-SN-1, and a membership with a null serial gives membership-null.
        profile.addProperty("subscriptionId", type + "-" + serialNumber);
        profile.addProperty("recurrence", "monthly");
        profile.addProperty("serialNumber", serialNumber);
        // A null serial or UUID is stored as JSON null, which leaves the parsed profile
        // unassigned.
        profile.addProperty("deviceUUID", deviceUuid);
        profile.addProperty("activatedOn", Instant.now().minus(30, ChronoUnit.DAYS)
                .truncatedTo(ChronoUnit.SECONDS).toString());
        return profile;
    }

    private JsonObject add(JsonObject profile) {
        json.getAsJsonArray("currentServiceProfiles").add(profile);
        return profile;
    }

    private DeviceSubscription parse() {
        return GSON.fromJson(json, DeviceSubscription.class);
    }

    @Test
    public void withoutProfilesTheLocationWideFlagsApplyToEveryDevice() {
        json.addProperty("fullVideo", true);
        json.addProperty("timelineLength", 48);

        DeviceSubscription subscription = parse();

        assertTrue(subscription.hasMembershipType());
        assertTrue(subscription.isFullVideoForDevice("any-camera"));
        // With no profiles, the location's timelineLength is returned for any serial number.
        assertEquals(48, subscription.getTimelineHours("SN-ANY"));
        assertFalse(subscription.hasPremiumForDevice("any-camera"));
    }

    @Test
    public void aDevicePlanGrantsItsFeaturesToThatDeviceOnly() {
        JsonObject premium = add(profile("device_premium_service", "SN-1", "cam-1"));
        premium.addProperty("fullVideo", true);
        premium.addProperty("deviceMasks", true);
        premium.addProperty("timelineLength", 720);

        DeviceSubscription subscription = parse();

        assertTrue(subscription.hasPremiumForDevice("cam-1"));
        assertFalse(subscription.hasPremiumForDevice("cam-2"));
        assertTrue(subscription.isFullVideoForDevice("cam-1"));
        assertFalse(subscription.isFullVideoForDevice("cam-2"));
        assertTrue(subscription.isDeviceMaskForDevice("cam-1"));
        assertFalse(subscription.isDeviceMaskForDevice("cam-2"));
        // Timelines are matched by serial number: SN-1 gets its plan's 720 hours, while SN-2,
        // which has no plan, gets 24 here.
        assertEquals(720, subscription.getTimelineHours("SN-1"));
        assertEquals(24, subscription.getTimelineHours("SN-2"));
    }

    @Test
    public void aMembershipCoversTheLocationInsteadOfSingleDevices() {
        json.addProperty("fullVideo", true);
        json.addProperty("timelineLength", 720);
        add(profile("membership", null, null));
        add(profile("device_premium_service", "SN-1", "cam-1"));

        DeviceSubscription subscription = parse();

        assertTrue(subscription.hasMembershipType());
        assertTrue(subscription.isMembershipContract());
        // With a membership present, the device plan does not count as premium for cam-1, while
        // the location-wide fullVideo covers a device with no plan.
        assertFalse(subscription.hasPremiumForDevice("cam-1"));
        assertTrue(subscription.isFullVideoForDevice("cam-2"));
        assertEquals(720, subscription.getMaxTimelineHours());
    }

    @Test
    public void membershipIsPendingUntilTheBackendReportsIt() {
        // As served, membership reads as pending. hasMembership true ends that, and so does a
        // membership profile even with hasMembership false.
        assertTrue(parse().isMembershipPending());

        json.addProperty("hasMembership", true);
        assertFalse(parse().isMembershipPending());

        json.addProperty("hasMembership", false);
        add(profile("membership", null, null));
        assertFalse(parse().isMembershipPending());
    }

    @Test
    public void anUnassignedDevicePlanIsOfferedForLinking() {
        add(profile("device_premium_service", null, null));

        DeviceSubscription unassigned = parse();
        // A plan with no serial or UUID is listed as unassigned and offered to any device, cam-1
        // included.
        assertEquals(1, unassigned.getUnassignedProfiles().size());
        assertTrue(unassigned.isHasAllDevicePremiumServiceFlags());
        assertTrue(unassigned.hasUnassignedPremiumProfile("cam-1"));

        // The edit targets the first listed profile, expected to be the plan added above; a UUID
        // and serial link it, so it is no longer unassigned.
        json.getAsJsonArray("currentServiceProfiles").get(0).getAsJsonObject().addProperty("deviceUUID", "cam-1");
        json.getAsJsonArray("currentServiceProfiles").get(0).getAsJsonObject().addProperty("serialNumber", "SN-1");
        DeviceSubscription linked = parse();
        assertTrue(linked.getUnassignedProfiles().isEmpty());
        assertFalse(linked.isHasAllDevicePremiumServiceFlags());
        assertTrue(linked.hasPremiumForDevice("cam-1"));
    }

    @Test
    public void professionalMonitoringBelongsToTheDeviceItIsLinkedTo() {
        JsonObject monitoring = add(profile("pro_monitoring", "SN-1", "cam-1"));
        monitoring.addProperty("proMonitoring", true);
        monitoring.addProperty("appEmergencyCalls", true);

        DeviceSubscription subscription = parse();

        assertTrue(subscription.hasActiveProfile());
        // The monitoring plan is matched to cam-1 by its deviceUUID, so cam-2 gets neither an
        // active profile nor emergency calls.
        assertTrue(subscription.hasActiveProfileForDevice("cam-1"));
        assertFalse(subscription.hasActiveProfileForDevice("cam-2"));
        assertTrue(subscription.isEmergencyCallsForDevice("cam-1"));
        assertFalse(subscription.isEmergencyCallsForDevice("cam-2"));
        assertTrue(subscription.isEmergencyCallsEnabled());
    }

    @Test
    public void theLongestDevicePlanTimelineBoundsTheTimeline() {
        json.addProperty("timelineLength", 24);
        add(profile("device_premium_service", "SN-1", "cam-1")).addProperty("timelineLength", 72);
        add(profile("device_premium_service_contract", "SN-2", "cam-2")).addProperty("timelineLength", 168);
        add(profile("pro_monitoring", "SN-3", "cam-3")).addProperty("timelineLength", 999);

        // The maximum is taken over device plans only: 72 and 168 give 168, while pro monitoring's
        // 999 and the location's 24 do not count.
        assertEquals(168, parse().getMaxTimelineHours());
    }

    @Test
    public void withoutPaidProfilesNothingIsUnlocked() {
        // A queued profile is ordered but not current, so it grants nothing.
        JsonArray queued = json.getAsJsonArray("queuedServiceProfiles");
        queued.add(profile("device_premium_service", "SN-1", "cam-1"));

        DeviceSubscription subscription = parse();

        assertFalse(subscription.hasPremiumService());
        assertFalse(subscription.hasPremiumForDevice("cam-1"));
        assertFalse(subscription.isFullVideoForDevice("cam-1"));
        assertFalse(subscription.hasActiveProfile());
    }
}
