package model.membership;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.database.Presence;

/**
 * The members of a location (GET /v1/locations/{id}/members/).
 */
public class MembersResponse {
    @SerializedName("members")
    public List<Presence> members;
}
