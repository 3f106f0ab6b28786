package app.recording;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /timeline/entries/{id} that stars or unstars an entry.
 */
public class StarredRequest {

    @SerializedName("starred")
    public boolean starred;

    public StarredRequest(boolean starred) {
        this.starred = starred;
    }
}
