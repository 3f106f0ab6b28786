/*
 * Gson model holding one field name, read from the JSON key field.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class FieldValue {
    @SerializedName("field")
    var fieldName: String? = null
}
