package events

/**
 * Asks for the update (OTA) status of one device to be posted again.
 */
class OtaStatusRequest(val deviceId: String?)
