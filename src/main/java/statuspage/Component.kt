package statuspage

import com.google.gson.annotations.SerializedName

/**
 * A component of the service's status page: {"id": "...", "name": "API", "status": "operational",
 * "group": false, "group_id": "..."}. A group component lists the components inside it.
 */
class Component {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("group")
    var isGroup: Boolean = false

    @SerializedName("group_id")
    var groupId: String? = null
}
