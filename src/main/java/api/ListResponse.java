package api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A list answer of the API: {"meta": {...}, "objects": [...]}.
 */
public class ListResponse<T> {

    @SerializedName("meta")
    public Meta meta;
    @SerializedName("objects")
    public List<T> objects = new ArrayList<>();
}
