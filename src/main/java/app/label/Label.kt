package app.label

import com.google.gson.annotations.SerializedName

/**
 * A user label of a timeline entry, e.g. {"id": 4, "name": "dog"}. entryId is kept locally only.
 */
class Label {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @Transient
    var entryId: String? = null
}
