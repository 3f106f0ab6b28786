package app.account

import app.avatar.Avatar
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A customer account: the signed-in user, a member of a location or a pro-monitoring contact.
 * Stored fields are plain JVM fields (@JvmField) because Java callers read and write them
 * directly; the other names the code uses for the same values have no backing field, so Gson
 * neither reads nor writes them.
 *
 * customerId stays 0 when customer_id is missing from the JSON; then it takes the value of id
 * (and id that of customer_id), so both name the same customer whichever key the JSON carries.
 */
@JsonAdapter(Customer.IdAdapterFactory::class)
class Customer {
    @JvmField
    @SerializedName("id")
    var id: Int = 0

    @JvmField
    @SerializedName("customer_id")
    var customerId: Int = 0

    @JvmField
    @SerializedName("resource_uri")
    var resourceUri: String = ""

    @JvmField
    @SerializedName("email")
    var email: String? = null

    @JvmField
    @SerializedName("username")
    var username: String? = null

    @JvmField
    @SerializedName("first_name")
    var firstName: String = ""

    @JvmField
    @SerializedName("last_name")
    var lastName: String? = null

    @JvmField
    @SerializedName("phone")
    var phone: String? = null

    @JvmField
    @SerializedName("dial_code")
    var dialCode: String? = null

    /** ISO country code, such as "US". */
    @JvmField
    @SerializedName("country_code")
    var countryIso: String? = null

    @JvmField
    @SerializedName("international")
    var international: Boolean = false

    @JvmField
    @SerializedName("address")
    var address: String? = null

    @JvmField
    @SerializedName("account_id")
    var accountId: String? = null

    @JvmField
    @SerializedName("celsius")
    var celsius: Boolean = false

    /** Language code, such as "en". */
    @JvmField
    @SerializedName("language_preference")
    var language: String? = null

    @JvmField
    @SerializedName("notifications_sound")
    var notificationSound: String? = null

    @JvmField
    @SerializedName("last_location_change")
    var lastLocationChange: String? = null

    @JvmField
    @SerializedName("created")
    var created: String? = null

    @JvmField
    @SerializedName("has_seen_data_share_prompt")
    var hasSeenDataSharePrompt: Boolean = false

    @JvmField
    @SerializedName("active_alarm")
    var alarmActive: Boolean = false

    @JvmField
    @SerializedName("phone_verified")
    var phoneVerified: Boolean = false

    @JvmField
    @SerializedName("pro_enabled")
    var proMonitoringEnabled: Boolean = false

    @JvmField
    @SerializedName("is_primary")
    var isPrimary: Boolean = false

    @JvmField
    @SerializedName("is_active")
    var isActive: Boolean = false

    @JvmField
    @SerializedName("can_redeem_gift")
    var giftRedeemable: Boolean = false

    /** The customer's token for the panic (SafeTrek) service. */
    @JvmField
    @SerializedName("token")
    var token: String? = null

    @SerializedName("safetrek_connected")
    var safeTrekConnected: Boolean = false

    @SerializedName("panic_button_visible")
    var panicButtonVisible: Boolean = true

    @JvmField
    @SerializedName("avatar")
    var avatar: Avatar? = null

    /** Built on first use from language and country; refresh() drops it. */
    @Transient
    private var priceFormat: NumberFormat? = null

    var languagePreference: String?
        get() = language
        set(value) {
            language = value
        }

    var notificationsSound: String?
        get() = notificationSound
        set(value) {
            notificationSound = value
        }

    var activeAlarm: Boolean
        get() = alarmActive
        set(value) {
            alarmActive = value
        }

    var useCelsius: Boolean
        get() = celsius
        set(value) {
            celsius = value
        }

    val isCelsius: Boolean
        get() = celsius

    var isProMonitoringEnabled: Boolean
        get() = proMonitoringEnabled
        set(value) {
            proMonitoringEnabled = value
        }

    var countryCode: String?
        get() = countryIso
        set(value) {
            countryIso = value
        }

    val phoneNumber: String?
        get() = phone

    val verified: Boolean
        get() = phoneVerified

    /** The panic service is connected for this customer. */
    val safeTrekActive: Boolean
        get() = safeTrekConnected

    fun isMember(): Boolean = safeTrekConnected

    fun canRedeemGift(): Boolean = giftRedeemable

    /**
     * First and last name joined by a space. Setting it puts the first word in firstName and the
     * rest in lastName.
     */
    var name: String
        get() = listOf(firstName, lastName).filter { !it.isNullOrBlank() }.joinToString(" ") { it!!.trim() }
        set(value) {
            val parts = value.trim().split(Regex("\\s+"), 2)
            firstName = parts[0]
            lastName = parts.getOrNull(1) ?: ""
        }

    val fullName: String
        get() = name

    fun fullName(): String = name

    /** Up to two capital letters: the first of the first name and the first of the last name. */
    val initials: String
        get() = listOf(firstName, lastName)
            .mapNotNull { it?.trim()?.firstOrNull()?.uppercaseChar() }
            .joinToString("")

    fun initials(): String = initials

    /** Orders customers by name, case-insensitively; a customer without a name sorts by email. */
    val sortKey: String
        get() = name.ifBlank { email ?: "" }.lowercase(Locale.ROOT)

    /** Name and phone are all set. */
    val complete: Boolean
        get() = listOf(firstName, lastName, phone).none { it.isNullOrBlank() }

    val isComplete: Boolean
        get() = complete

    /** Ten to fifteen digits, the dial code included. */
    fun hasValidPhone(): Boolean {
        val digits = phone?.count { it.isDigit() } ?: return false
        return digits in 10..15
    }

    /** ISO 4217 code of the customer's country, "USD" when the country has none or is unknown. */
    val currency: String
        get() = try {
            Currency.getInstance(Locale("", countryIso ?: "US"))?.currencyCode ?: "USD"
        } catch (e: IllegalArgumentException) {
            "USD"
        }

    /** The price in the customer's currency, written the way the customer's language writes it. */
    fun formatPrice(price: Double): String {
        val format = priceFormat ?: NumberFormat.getCurrencyInstance(
            Locale(language ?: Locale.getDefault().language, countryIso ?: "US")
        ).also {
            it.currency = Currency.getInstance(currency)
            priceFormat = it
        }
        return format.format(price)
    }

    /** Drops the cached price format, so the next formatPrice follows changed language or country. */
    fun refresh() {
        priceFormat = null
    }

    /** Reading JSON that carries only one of id and customer_id fills the other. */
    class IdAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                override fun read(reader: JsonReader): T {
                    val value = delegate.read(reader)
                    (value as? Customer)?.let {
                        if (it.id == 0) it.id = it.customerId
                        if (it.customerId == 0) it.customerId = it.id
                    }
                    return value
                }
            }
        }
    }

    companion object {
        /** The signed-in customer (see CustomerSession), or null when no one is signed in. */
        @JvmStatic
        fun currentCustomer() = CustomerSession.getCustomer()
    }
}
