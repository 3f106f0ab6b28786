package model.membership;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The memberships found for one customer at one location (GET /v1/memberships/).
 */
public class MembershipList {

    @SerializedName("objects")
    public List<Membership> memberships;

    /**
     * One customer's membership of one location; uri ends in the id that DELETE takes.
     */
    public static class Membership {
        @SerializedName("resource_uri")
        public String uri;
    }
}
