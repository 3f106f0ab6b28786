package app.recording

import com.google.gson.annotations.SerializedName

/**
 * One page of timeline entries. A null [Pagination.nextToken] marks the last page.
 * The entries ({"entries": [Recording]}) are still to be added: Recording is not built yet.
 */
class EntryPage {
    @SerializedName("pagination")
    var pagination: Pagination = Pagination()

    class Pagination {
        @SerializedName("nextToken")
        var nextToken: String? = null
    }
}
