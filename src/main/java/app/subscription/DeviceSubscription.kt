/*
 * Holds a location's subscription state as Gson maps it from JSON and answers feature and timeline
 * questions for the location, a device or a profile. Location-level flags and timelineLength sit
 * beside currentServiceProfiles, a list of SubscriptionEntitlements. Many queries first call
 * hasMembershipType, which is true when that list is null, empty or holds a MEMBERSHIP_TYPES
 * entry, and then answer from the location-level fields. Otherwise they scan the list in order and
 * the first matching profile decides. Profiles are tied to a device through deviceUuid or
 * serialNumber, and a premium profile with both empty counts as unassigned; no method here changes
 * any field.
 */
package app.subscription

import app.animation.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import java.util.Date

class DeviceSubscription {
    @SerializedName("locationId")
    var locationId = 0
    /**
     * Location-level length, used whenever hasMembershipType is true and as the fallback in
     * getTimelineHours and getTimelineStartDate and the floor in maxTimelineHours.
     */
    @SerializedName("timelineLength")
    var timelineLength = 0
    @SerializedName("downloadAndShare")
    var isDownloadAndShare = false
    @SerializedName("extendedWarranty")
    var isExtendedWarranty = false
    @SerializedName("fullVideo")
    var isFullVideo = false
    /**
     * Read directly by isActive and isMembershipPending; the membership branches elsewhere go by
     * profile types instead.
     */
    @SerializedName("hasMembership")
    var isHasMembership = false
    /** A membership is active when the location has one. */
    val isActive: Boolean
        get() = isHasMembership

    @SerializedName("incidentSupport")
    var isIncidentSupport = false
    @SerializedName("safetyButton")
    var isSafetyButton = false
    @SerializedName("twoWayTalk")
    var isTwoWayTalk = false
    @SerializedName("unlimitedDevices")
    var isUnlimitedDevices = false
    @SerializedName("videoUpload")
    var isVideoUpload = false
    @SerializedName("videoHistory")
    var isVideoHistory = false
    @SerializedName("deviceMasks")
    var isDeviceMasks = false
    @SerializedName("cvfPersonDetection")
    var isCvfPersonDetection = false
    @SerializedName("appEmergencyCalls")
    var isAppEmergencyCalls = false
    @SerializedName("recordInHomeMode")
    var isRecordInHomeMode = false
    @SerializedName("webApp")
    var isWebApp = false

    /**
     * Declared nullable although initialised, so readers guard it; hasMembershipType treats null
     * and empty alike.
     */
    @SerializedName("currentServiceProfiles")
    var currentServiceProfiles: MutableList<SubscriptionEntitlements>? =
        ArrayList<SubscriptionEntitlements>()

    @SerializedName("queuedServiceProfiles")
    var queuedServiceProfiles: MutableList<SubscriptionEntitlements>? =
        ArrayList<SubscriptionEntitlements>()

    /**
     * Defaults to construction time; getTimelineStartDate uses it as the earliest start when no
     * premium profile matches the serial.
     */
    @SerializedName("createdAt")
    var createdAt: Date = Date()

    /**
     * The loop returns on its first element, so this is the recurrence of the first current
     * profile whatever its type, or "monthly" when the list is null or empty.
     */
    val billingCycle: String
        get() {
            if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    return deviceSubscription.recurrence
                }
            }
            return "monthly"
        }

    /**
     * Example: with timelineLength 24 and a non-membership list holding a premium profile for
     * serial S with 168, S gets 168 and any other serial falls through to 24.
     */
    fun getTimelineHours(deviceSerial: String?): Int {
        if (this.hasMembershipType()) {
            return this.timelineLength
        } else if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceSerial == deviceSubscription.serialNumber) &&
                    (Arrays.asList<String?>(
                        *PREMIUM_SERVICE_TYPES
                    ).contains(deviceSubscription.type))
                ) {
                    return deviceSubscription.timelineLength
                }
            }
        }

        return this.timelineLength
    }

    /**
     * Returns the later of a cutoff and a start time: the cutoff is DateUtils.calendar() moved
     * back by a timeline length, and the first premium profile matching serialNumber supplies both
     * its length and activatedOn; with no match the location timelineLength and createdAt are
     * used.
     */
    fun getTimelineStartDate(serialNumber: String?): Date {
        val cal = DateUtils.calendar()
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((serialNumber == deviceSubscription.serialNumber) &&
                    (Arrays.asList<String?>(
                        *PREMIUM_SERVICE_TYPES
                    ).contains(deviceSubscription.type))
                ) {
                    // Multiplying by -1 moves the calendar backwards, so a length of 24 places the
                    // cutoff 24 units before the calendar's time.
                    cal.add(10, deviceSubscription.timelineLength * -1)
                    // A profile activated before the cutoff is clamped to the cutoff; one
                    // activated after it starts at activation, so the window never opens before
                    // the profile existed.
                    return if (deviceSubscription.activatedOn.before(cal.getTime()))
                        cal.getTime()
                    else
                        deviceSubscription.activatedOn
                }
            }
        }
        cal.add(10, this.timelineLength * -1)
        return if (createdAt.before(cal.getTime())) cal.getTime() else createdAt
    }

    /**
     * Any premium-type profile counts, assigned to a device or not; a null list gives false.
     */
    fun hasPremiumService(): Boolean {
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if (Arrays.asList<String?>(*PREMIUM_SERVICE_TYPES).contains(deviceSubscription.type)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * On the membership path the location flag answers; otherwise any single profile with the flag
     * makes it true, whichever device it belongs to.
     */
    val isEmergencyCallsEnabled: Boolean
        get() {
            if (this.hasMembershipType()) {
                return this.isAppEmergencyCalls
            } else if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isAppEmergencyCalls) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Unlike hasMembershipType, a null or empty list gives false here.
     */
    val isMembershipContract: Boolean
        get() {
            if (currentServiceProfiles != null) {
                for (serviceProfile in currentServiceProfiles!!) {
                    if ((Arrays.asList<String?>(
                            *MEMBERSHIP_TYPES
                        ).contains(serviceProfile.type))
                    ) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Ignores type and device: any current profile reporting isProMonitoring is enough.
     */
    fun hasActiveProfile(): Boolean {
            if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isProMonitoring) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Same membership-then-any-profile rule as isEmergencyCallsEnabled, applied to the safety
     * button.
     */
    val isSafetyButtonEnabled: Boolean
        get() {
            if (this.hasMembershipType()) {
                return this.isSafetyButton
            } else if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isSafetyButton) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * A null deviceUUID also falls back to the location flag; otherwise the first premium profile
     * whose deviceUuid matches decides, and no match gives false rather than the location flag.
     */
    fun isFullVideoForDevice(deviceUUID: String?): Boolean {
        if (this.hasMembershipType() || deviceUUID == null) {
            return this.isFullVideo
        } else if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceUUID == deviceSubscription.deviceUuid).and(
                        Arrays.asList<String?>(
                            *PREMIUM_SERVICE_TYPES
                        ).contains(deviceSubscription.type)
                    )
                ) {
                    return deviceSubscription.isFullVideo
                }
            }
        }

        return false
    }

    /**
     * Same rule as isFullVideoForDevice, except the id is compared with each profile's
     * serialNumber instead of deviceUuid.
     */
    fun isFullVideoForProfile(serviceProfileId: String?): Boolean {
        if (this.hasMembershipType() || serviceProfileId == null) {
            return this.isFullVideo
        } else if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((serviceProfileId == deviceSubscription.serialNumber).and(
                        Arrays.asList<String?>(
                            *PREMIUM_SERVICE_TYPES
                        ).contains(deviceSubscription.type)
                    )
                ) {
                    return deviceSubscription.isFullVideo
                }
            }
        }

        return false
    }

    fun hasUnassignedPremiumProfile(deviceUUID: String?): Boolean {
        if (this.hasMembershipType()) {
            return false
        }

        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                val uuid = deviceSubscription.deviceUuid
                val isPremium =
                    Arrays.asList<String?>(
                        *PREMIUM_SERVICE_TYPES
                    ).contains(deviceSubscription.type)
                val emptyDevice =
                    deviceSubscription.serialNumber.isNullOrEmpty() && uuid.isNullOrEmpty()
                // Checked before the premium test, so the scan stops with false at the first
                // profile bound to deviceUUID; for device D, [unassigned premium, profile for D]
                // gives true while the reversed order gives false, and a null deviceUUID stops at
                // any profile whose uuid is null.
                val currentDevice = deviceUUID == uuid
                if (currentDevice) {
                    return false
                }

                if (isPremium && emptyDevice) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * True only when there are no current profiles and hasMembership is false; any current profile
     * makes it false.
     */
    val isMembershipPending: Boolean
        get() {
            if (!this.currentServiceProfiles.isNullOrEmpty()) {
                return false
            }

            return !this.isHasMembership
        }

    /**
     * Finds premium profiles that carry a serial number but no deviceUuid yet.
     */
    val hasUnidentifiedPremiumProfiles: Boolean
        get() {
            if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    val isPremium =
                        Arrays.asList<String?>(
                            *PREMIUM_SERVICE_TYPES
                        ).contains(deviceSubscription.type)
                    if (isPremium && !deviceSubscription.serialNumber.isNullOrEmpty() && deviceSubscription.deviceUuid.isNullOrEmpty()) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Because null or empty returns true, a caller that gets false knows the list is non-null and
     * non-empty, which keeps the !! in maxTimelineHours and hasPremiumForDevice from throwing.
     */
    fun hasMembershipType(): Boolean {
        if (currentServiceProfiles.isNullOrEmpty()) {
            return true
        }

        for (serviceProfile in currentServiceProfiles!!) {
            val type = serviceProfile.type
            if (Arrays.asList<String?>(*MEMBERSHIP_TYPES).contains(type)) {
                return true
            }
        }

        return false
    }

    /**
     * True when any premium-type profile has neither serial nor uuid, the same test under which
     * premiumProfile is non-null.
     */
    val isHasAllDevicePremiumServiceFlags: Boolean
        get() {
            if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.serialNumber.isNullOrEmpty() && deviceSubscription.deviceUuid.isNullOrEmpty() &&
                        Arrays.asList<String?>(
                            *PREMIUM_SERVICE_TYPES
                        ).contains(deviceSubscription.type)
                    ) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * Any profile reporting isDevicePremiumService, with no type or device filter.
     */
    fun hasAnyProfileFlag(): Boolean {
            if (currentServiceProfiles != null) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isDevicePremiumService) {
                        return true
                    }
                }
            }

            return false
        }

    /**
     * An empty or null identificationType asks whether any profile has the flag; otherwise only
     * profiles whose deviceUuid equals it count, with no type filter, and no match gives false.
     */
    fun isRecordInHomeModeFor(identificationType: String?): Boolean {
        if (this.hasMembershipType()) {
            return this.isRecordInHomeMode
        } else if (currentServiceProfiles != null) {
            if (identificationType.isNullOrEmpty()) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isRecordInHomeMode) {
                        return true
                    }
                }
            } else {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (identificationType == deviceSubscription.deviceUuid && deviceSubscription.isRecordInHomeMode) {
                        return true
                    }
                }
            }
            return false
        }

        return this.isRecordInHomeMode
    }

    /**
     * Moves DateUtils.calendar() back by maxTimelineHours; unlike getTimelineStartDate the result
     * is not clamped to createdAt or any activation time.
     */
    val timelineStart: Date
        get() {
            val time = DateUtils.calendar()
            time.add(10, this.maxTimelineHours * -1)

            return time.getTime()
        }

    /**
     * The membership path gives false here rather than a location flag; a null deviceUUID matches
     * premium profiles whose uuid is null.
     */
    fun hasPremiumForDevice(deviceUUID: String?): Boolean {
        if (this.hasMembershipType()) {
            return false
        }

        for (serviceProfile in currentServiceProfiles!!) {
            if ((deviceUUID == serviceProfile.deviceUuid).and(
                    Arrays.asList<String?>(
                        *PREMIUM_SERVICE_TYPES
                    ).contains(serviceProfile.type)
                )
            ) {
                return true
            }
        }

        return false
    }

    /**
     * The first profile for the device decides even when its flag is false; only a device with no
     * profile falls back to the location flag, and hasMembershipType is not consulted.
     */
    fun isEmergencyCallsForDevice(deviceUUID: String): Boolean {
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if (deviceUUID == deviceSubscription.deviceUuid) {
                    return deviceSubscription.isAppEmergencyCalls
                }
            }
        }

        return this.isAppEmergencyCalls
    }

    /**
     * Same first-match-decides rule as isEmergencyCallsForDevice, applied to device masks.
     */
    fun isDeviceMaskForDevice(deviceUUID: String): Boolean {
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if (deviceUUID == deviceSubscription.deviceUuid) {
                    return deviceSubscription.isDeviceMasks
                }
            }
        }

        return this.isDeviceMasks
    }

    /**
     * The membership path delegates to hasMembershipProfile, which is false for a null or empty
     * list, so a location with no profiles gets false; otherwise a premium profile whose
     * serialNumber equals profileId is needed.
     */
    fun hasServiceForProfile(profileId: String?): Boolean {
        if (this.hasMembershipType()) {
            return this.hasMembershipProfile()
        } else if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((profileId == deviceSubscription.serialNumber).and(
                        Arrays.asList<String?>(
                            *PREMIUM_SERVICE_TYPES
                        ).contains(deviceSubscription.type)
                    )
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Needs a profile for the device that reports isProMonitoring; there is no location-level
     * fallback.
     */
    fun hasActiveProfileForDevice(deviceUUID: String?): Boolean {
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceUUID == deviceSubscription.deviceUuid) && deviceSubscription.isProMonitoring) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * A matching profile without the flag does not end the scan, so when no matching profile has
     * it set the location isTwoWayTalk is returned.
     */
    fun isTwoWayTalkForDevice(deviceUUID: String): Boolean {
        if (currentServiceProfiles != null) {
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceUUID == deviceSubscription.deviceUuid) && deviceSubscription.isTwoWayTalk) {
                    return true
                }
            }
        }

        return this.isTwoWayTalk
    }

    /**
     * Same split as isRecordInHomeModeFor: an empty id asks any profile, a given id only profiles
     * with that deviceUuid.
     */
    fun isVideoUploadForDevice(deviceUUID: String?): Boolean {
        if (this.hasMembershipType()) {
            return this.isVideoUpload
        } else if (currentServiceProfiles != null) {
            if (deviceUUID.isNullOrEmpty()) {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceSubscription.isVideoUpload) {
                        return true
                    }
                }
            } else {
                for (deviceSubscription in currentServiceProfiles!!) {
                    if (deviceUUID == deviceSubscription.deviceUuid && deviceSubscription.isVideoUpload) {
                        return true
                    }
                }
            }
            return false
        }

        return this.isVideoUpload
    }

    /**
     * Largest of the location length and each isDevicePremiumService profile's length; for
     * example, location 24 with profiles 72 (flag set) and 168 (flag unset) yields 72.
     */
    val maxTimelineHours: Int
        get() {
            if (this.hasMembershipType()) {
                return this.timelineLength
            }

            var timelineHours = this.timelineLength
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((timelineHours < deviceSubscription.timelineLength)
                        .and(deviceSubscription.isDevicePremiumService)
                ) {
                    timelineHours = deviceSubscription.timelineLength
                }
            }

            return timelineHours
        }

    /**
     * First "pro_monitoring" profile with no serial and no uuid, looked up without any membership
     * check.
     */
    val proMonitoringProfile: SubscriptionEntitlements?
        get() {
            if (currentServiceProfiles == null) {
                return null
            }

            for (deviceSubscription in currentServiceProfiles!!) {
                if (deviceSubscription.type == "pro_monitoring" && deviceSubscription.serialNumber.isNullOrEmpty() && deviceSubscription.deviceUuid.isNullOrEmpty()) {
                    return deviceSubscription
                }
            }

            return null
        }

    /**
     * Collects every such unassigned "pro_monitoring" profile in list order, or an empty list on
     * the membership path.
     */
    val proMonitoringProfiles: List<SubscriptionEntitlements>
        get() {
            if (this.hasMembershipType()) {
                return emptyList<SubscriptionEntitlements>()
            } else if (currentServiceProfiles == null) {
                return emptyList<SubscriptionEntitlements>()
            }

            val result = ArrayList<SubscriptionEntitlements>()
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceSubscription.type == "pro_monitoring")
                        .and(deviceSubscription.deviceUuid.isNullOrEmpty())
                        .and(deviceSubscription.serialNumber.isNullOrEmpty())
                ) {
                    result.add(deviceSubscription)
                }
            }

            return result
        }

    /**
     * Selects by isDevicePremiumService instead of type, keeping only profiles with no uuid and no
     * serial.
     */
    val unassignedProfiles: List<SubscriptionEntitlements>
        get() {
            if (this.hasMembershipType()) {
                return emptyList<SubscriptionEntitlements>()
            } else if (currentServiceProfiles == null) {
                return emptyList<SubscriptionEntitlements>()
            }

            val result = ArrayList<SubscriptionEntitlements>()
            for (deviceSubscription in currentServiceProfiles!!) {
                if ((deviceSubscription.deviceUuid.isNullOrEmpty())
                        .and(deviceSubscription.serialNumber.isNullOrEmpty())
                        .and(deviceSubscription.isDevicePremiumService)
                ) {
                    result.add(deviceSubscription)
                }
            }

            return result
        }

    /**
     * First premium-type profile with neither serial nor uuid, or null when the list is null or
     * has none.
     */
    val premiumProfile: SubscriptionEntitlements?
        get() {
            if (currentServiceProfiles == null) {
                return null
            }

            for (deviceSubscription in currentServiceProfiles!!) {
                if (Arrays.asList<String?>(
                        *PREMIUM_SERVICE_TYPES
                    ).contains(deviceSubscription.type) && deviceSubscription.serialNumber.isNullOrEmpty() && deviceSubscription.deviceUuid.isNullOrEmpty()
                ) {
                    return deviceSubscription
                }
            }

            return null
        }

    /**
     * The redeem-gift offer goes to locations whose plan holds a membership or premium profile.
     */
    fun isGiftEligible(): Boolean = hasMembershipProfile()

    /**
     * A null or empty list gives false here, the opposite of hasMembershipType; otherwise the
     * first membership or premium type returns true.
     */
    fun hasMembershipProfile(): Boolean {
        if (currentServiceProfiles.isNullOrEmpty()) {
            return false
        }

        for (serviceProfile in currentServiceProfiles!!) {
            if (Arrays.asList<String?>(*MEMBERSHIP_TYPES).contains(serviceProfile.type)) {
                return true
            } else if (Arrays.asList<String?>(
                    *PREMIUM_SERVICE_TYPES
                ).contains(serviceProfile.type)
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Type strings matched against SubscriptionEntitlements.type through
     * Arrays.asList(...).contains, which builds a fresh list view on every call; the String?
     * element type lets a null type be passed to contains.
     */
    companion object {
        val PREMIUM_SERVICE_TYPES =
            arrayOf<String?>("device_premium_service", "device_premium_service_contract")
        val MEMBERSHIP_TYPES = arrayOf<String?>("membership", "membership-contract")
    }
}
