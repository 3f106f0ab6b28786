/*
 * Invoice price breakdown that Gson maps from snake_case JSON keys, with each amount held as text.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class InvoicePricing {
    /**
     * Null when the JSON carries no coupon object.
     */
    @SerializedName("coupon")
    var coupon: CurrencyAmount? = null

    @SerializedName("base_price")
    var basePrice = ""

    @SerializedName("current_invoice_amount")
    var currentInvoiceAmount = ""

    @SerializedName("tax")
    var tax = ""

    @SerializedName("total_price")
    var totalPrice = ""
}
