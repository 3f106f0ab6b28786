/*
 * Describes one device subscription's entitlements as Gson reads them: identity fields, dates, a
 * set of per-feature flags and two integer values. Every Boolean defaults to false, so an absent
 * key reads as false. isDevicePremiumService is computed from type rather than read from JSON.
 */
package app.subscription

import com.google.gson.annotations.SerializedName
import java.util.Date

class SubscriptionEntitlements {
    @SerializedName("recordInHomeMode")
    var isRecordInHomeMode = false

    /**
     * Nullable, unlike activatedOn, so an absent key leaves no expiry date.
     */
    @SerializedName("expiresOn")
    var expiresOn: Date? = null

    @SerializedName("cSatOverride")
    var cSatOverride = false

    @SerializedName("isTrial") var isTrial = false
    @SerializedName("cancelationDate") var cancelationDate: Date? = null
    @SerializedName("fulfillmentRequested") var fulfillmentRequested: Date? = null
    @SerializedName("features") var features = 0
    @SerializedName("timelineLength") var timelineLength = 0
    @SerializedName("serialNumber") var serialNumber: String? = null
    @SerializedName("deviceUUID") var deviceUuid: String? = null

    @SerializedName("downloadAndShare") var downloadAndShare = false
    @SerializedName("extendedWarranty") var extendedWarranty = false
    @SerializedName("fullVideo") var isFullVideo = false
    @SerializedName("incidentSupport") var incidentSupport = false
    @SerializedName("safetyButton") var isSafetyButton = false
    @SerializedName("twoWayTalk") var isTwoWayTalk = false
    @SerializedName("webApp") var webApp = false

    @SerializedName("proMonitoring") var isProMonitoring = false
    @SerializedName("videoUpload") var isVideoUpload = false
    @SerializedName("videoHistory") var videoHistory = false
    @SerializedName("deviceMasks") var isDeviceMasks = false
    @SerializedName("cvfPersonDetection") var cvfPersonDetection = false

    @SerializedName("appEmergencyCalls") var isAppEmergencyCalls = false

    @SerializedName("type") var type = ""

    /**
     * Defaults to the time the object is constructed, so a response without activatedOn reports
     * that moment instead of null.
     */
    @SerializedName("activatedOn") var activatedOn = Date()

    @SerializedName("subscriptionId") var subscriptionId = ""

    @SerializedName("recurrence") var recurrence = ""

    /**
     * True for exactly two type values, device_premium_service and
     * device_premium_service_contract. Any other type, including the empty default, gives false.
     */
    val isDevicePremiumService: Boolean
        get() {
            if (type == "device_premium_service") {
                return true
            }
            return if (type == "device_premium_service_contract") {
                true
            } else false
        }

}
