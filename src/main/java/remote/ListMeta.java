package remote;

import com.google.gson.annotations.SerializedName;

/**
 * Paging data of a list response: {"limit": 20, "offset": 0, "next": null, "previous": null,
 * "total_count": 3}.
 */
public class ListMeta {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;
    @SerializedName("total_count")
    public int totalCount;
}
