package app.model2

import com.google.gson.annotations.SerializedName

/**
 * customerId stays 0 when customer_id is missing from the JSON.
 */
class Customer {
    @SerializedName("customer_id")
    var customerId: Int = 0
}
