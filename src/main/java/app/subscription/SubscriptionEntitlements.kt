package app.subscription

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Flags default to false, so any missing key reads as not entitled.
 */
class SubscriptionEntitlements {
    @SerializedName("recordInHomeMode")
    var recordInHomeMode = false

    @SerializedName("expiresOn")
    var expiresOn: Date? = null

    @SerializedName("cSatOverride")
    var cSatOverride = false

    @SerializedName("isTrial") var isTrial = false
    @SerializedName("cancelationDate") var cancelationDate: Date? = null
    @SerializedName("fulfillmentRequested") var fulfillmentRequested: Date? = null
    /**
     * Both stay 0 when absent, so 0 can't be told apart from missing.
     */
    @SerializedName("features") var features = 0
    @SerializedName("timelineLength") var timelineLength = 0
    @SerializedName("serialNumber") var serialNumber: String? = null
    @SerializedName("deviceUUID") var deviceUuid: String? = null

    @SerializedName("downloadAndShare") var downloadAndShare = false
    @SerializedName("extendedWarranty") var extendedWarranty = false
    @SerializedName("fullVideo") var fullVideo = false
    @SerializedName("incidentSupport") var incidentSupport = false
    @SerializedName("safetyButton") var safetyButton = false
    @SerializedName("twoWayTalk") var twoWayTalk = false
    @SerializedName("webApp") var webApp = false

    @SerializedName("proMonitoring") var proMonitoring = false
    @SerializedName("videoUpload") var videoUpload = false
    @SerializedName("videoHistory") var videoHistory = false
    @SerializedName("deviceMasks") var deviceMasks = false
    @SerializedName("cvfPersonDetection") var cvfPersonDetection = false

    @SerializedName("appEmergencyCalls") var appEmergencyCalls = false

    @SerializedName("type") var type = ""

    /**
     * When the key is absent, this keeps the time the object was built, not a server value.
     */
    @SerializedName("activatedOn") var activatedOn = Date()

    @SerializedName("subscriptionId") var subscriptionId = ""

    @SerializedName("recurrence") var recurrence = ""

    /**
     * True only for an exact, case-sensitive match on either value; the empty default type gives
     * false.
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

    // DeviceSubscription reads the flags of its profiles under their is- names.
    val isFullVideo get() = fullVideo
    val isSafetyButton get() = safetyButton
    val isTwoWayTalk get() = twoWayTalk
    val isProMonitoring get() = proMonitoring
    val isVideoUpload get() = videoUpload
    val isDeviceMasks get() = deviceMasks
    val isAppEmergencyCalls get() = appEmergencyCalls
    val isRecordInHomeMode get() = recordInHomeMode
    val isDevicePremiumServiceFlag get() = isDevicePremiumService
}
