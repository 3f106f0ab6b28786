/*
 * Money value read from JSON as two strings; absent keys leave empty strings, not null.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class CurrencyAmount {
    @SerializedName("code")
    var currencyCode = ""

    @SerializedName("amount")
    var amount = ""
}
