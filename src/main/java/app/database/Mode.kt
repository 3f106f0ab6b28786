package app.database

import com.google.gson.annotations.SerializedName

/**
 * One of the arming modes the server offers (GET /v1/modes/): home, away, night, privacy.
 */
open class Mode(@SerializedName("id") var id: Int) {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("resource_uri")
    var uri: String? = null

    companion object {
        /**
         * Stands for a location whose mode is not known: "home", with no server id or uri.
         */
        @JvmStatic
        fun defaultMode(): Mode = Mode(0).apply { name = "home" }
    }
}
