package app.animation

import android.content.Context
import android.net.Uri
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Builds the app's URLs. [baseUrl] is the API root that CanaryApplication sets from the "url"
 * preference; the web pages (terms, privacy, EULA, help, checkout, the panic-service connect page)
 * are plain paths on that same base. A context, where given, adds the app's language as "lang".
 */
object UrlBuilder {

    const val DEFAULT_HOST = "api.homecam.example"

    /**
     * The API root without a trailing slash. A bare host such as "api.homecam.example" gets
     * https://, a value with a scheme (such as "http://127.0.0.1:8080") is kept as given.
     */
    @JvmStatic
    var baseUrl: String = normalize(DEFAULT_HOST)
        set(value) {
            field = normalize(value)
        }

    /** The form [baseUrl] keeps a stored host in. */
    @JvmStatic
    fun normalize(url: String?): String {
        var value = url?.trim().orEmpty()
        if (value.isEmpty()) {
            value = DEFAULT_HOST
        }
        if (!value.contains("://")) {
            value = "https://$value"
        }
        return value.trimEnd('/')
    }

    /**
     * The page at [path] on the base URL, with the query parameters whose values are not null.
     */
    private fun page(path: String, context: Context?, vararg params: Pair<String, Any?>): String {
        val builder = Uri.parse(baseUrl).buildUpon().appendEncodedPath(path.trim('/'))
        for ((name, value) in params) {
            if (value != null) {
                builder.appendQueryParameter(name, value.toString())
            }
        }
        if (context != null) {
            builder.appendQueryParameter("lang", language(context))
        }
        return builder.build().toString()
    }

    private fun language(context: Context): String {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            ?: Locale.getDefault()
        return locale.toLanguageTag()
    }

    /**
     * A checkout page for a location: [path] is "membership", "upsell", "pro-monitoring" or
     * "purchase". A device id of 0 means no device, a null campaign no promo code.
     */
    private fun checkoutUrl(
        path: String, locationId: Int, context: Context?, deviceId: Int,
        recurrence: String? = null, forceUpsell: Boolean = false, campaign: String? = null
    ): String = page(
        path, context,
        "location" to locationId,
        "device" to deviceId.takeIf { it != 0 },
        "recurrence" to recurrence,
        "force_upsell" to forceUpsell.takeIf { it },
        "campaign" to campaign?.trim()?.takeIf { it.isNotEmpty() }
    )

    @JvmStatic
    fun termsUrl(): String = page("terms", null)

    @JvmStatic
    fun termsUrl(context: Context?): String = page("terms", context)

    @JvmStatic
    fun getTermsUrl(): String = termsUrl()

    @JvmStatic
    fun CANARY_TOS(context: Context?): String = termsUrl(context)

    @JvmStatic
    fun CANARY_PP(): String = page("privacy", null)

    @JvmStatic
    fun CANARY_EULA(): String = page("eula", null)

    @JvmStatic
    fun helpUrl(): String = page("help", null)

    /**
     * The panic-service connect page. It ends by redirecting to a URI whose query carries
     * access_token and refresh_token, which the web screen hands back as its result.
     */
    @JvmStatic
    fun getSafetrekConnectUrl(): String = page("o/thirdparty/safetrek/connect/", null)

    @JvmStatic
    fun getSafeTrekConnectUrl(): String = getSafetrekConnectUrl()
}
