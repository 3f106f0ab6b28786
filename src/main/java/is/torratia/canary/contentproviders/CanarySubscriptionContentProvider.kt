/*
 * Overrides the base provider's abstract properties with fixed values for subscription service
 * plans: authority, path, content URI, table name, columns and a URI matcher. The authority text
 * is repeated in CONTENT_URI, URI_MATCHER and authority, so a change must be made in all three.
 */
package `is`.torratia.canary.contentproviders

import android.content.UriMatcher
import android.net.Uri

class CanarySubscriptionContentProvider : CanaryContentProvider() {

    companion object {
        /**
         * Public here, so callers can use CONTENT_URI directly or through contentUri.
         */
        val CONTENT_URI: Uri = Uri.parse("content://is.torratia.canary.production_beta.subscriptionprovider/serviceplans")

        @JvmField
        val URI_MATCHER: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).also {
            // Code 10 is returned only for this authority with the path "serviceplans"; other URIs
            // match as NO_MATCH (-1).
            it.addURI("is.torratia.canary.production_beta.subscriptionprovider", "serviceplans", 10)
        }

        val contentUri: Uri
            get() = CONTENT_URI
    }

    override val baseUri: Uri get() = CONTENT_URI

    /**
     * The getter builds a fresh array of 20 column names on every read, unlike a shared array held
     * in the companion object. Adding or removing a name here changes the column list the override
     * reports.
     */
    override val columns: Array<String>
        get() = arrayOf(
                "location_id",
                "timeline_length",
                "download_and_share",
                "extended_warranty",
                "full_video",
                "incident_support",
                "safety_button",
                "two_way_talk",
                "unlimited_devices",
                "video_upload",
                "video_history",
                "device_masks",
                "cvf_person_detection",
                "app_emergency_calls",
                "record_in_home_mode",
                "web_app",
                "current_service_profiles",
                "queued_service_profiles",
                "membership",
                "activated_on"
        )

    override val uriMatcher: UriMatcher get() = URI_MATCHER

    /**
     * Must match the authority text inside CONTENT_URI and URI_MATCHER.
     */
    override val authority: String get() = "is.torratia.canary.production_beta.subscriptionprovider"

    override val path: String get() = "serviceplans"

    override val tableName: String get() = "subscription_table"
}
