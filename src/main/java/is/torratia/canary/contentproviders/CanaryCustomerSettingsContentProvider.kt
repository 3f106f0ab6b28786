/*
 * Overrides the base provider's abstract properties with fixed values for customer settings:
 * authority, path, content URI, table name, column list and a URI matcher. The authority string
 * appears in the URI, the matcher and the authority property, and all three must stay identical.
 */
package `is`.torratia.canary.contentproviders

import android.content.UriMatcher
import android.net.Uri

class CanaryCustomerSettingsContentProvider : CanaryContentProvider() {

    companion object {
        /**
         * Private, so callers outside the class read it through contentUri.
         */
        private val CONTENT_URI: Uri = Uri.parse("content://is.torratia.canary.production_beta.customersettingsprovider/customersettings")

        @JvmField
        val COLUMNS = arrayOf("customer_id", "safe_track_enabled", "seen_safe_track_experience", "customer_new_timeline")

        @JvmField
        val URI_MATCHER: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).also {
            // match() returns 10 only for this authority with the exact path "customersettings";
            // any other URI gives NO_MATCH (-1).
            it.addURI("is.torratia.canary.production_beta.customersettingsprovider", "customersettings", 10)
        }

        val contentUri: Uri
            get() = CONTENT_URI
    }

    override val path: String
        get() = "customersettings"

    override val baseUri: Uri
        get() = CONTENT_URI

    override val columns: Array<String>
        get() = COLUMNS

    override val uriMatcher: UriMatcher
        get() = URI_MATCHER

    override val authority: String
        get() = "is.torratia.canary.production_beta.customersettingsprovider"

    override val tableName: String
        get() = "customer_settings_table"
}
