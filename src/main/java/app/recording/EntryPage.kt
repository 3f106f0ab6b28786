package app.recording

import com.google.gson.annotations.SerializedName

/**
 * One page of timeline entries. A null [Pagination.nextToken] marks the last page.
 */
class EntryPage {
    @SerializedName("entries")
    var entries: List<Recording> = emptyList()

    @SerializedName("pagination")
    var pagination: Pagination = Pagination()

    class Pagination {
        @SerializedName("nextToken")
        var nextToken: String? = null
    }
}
