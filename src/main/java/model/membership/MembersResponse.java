package model.membership;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.account.Customer;

/**
 * The members of one location (GET /v1/locations/{id}/members/).
 */
public class MembersResponse {

    @SerializedName("objects")
    public List<Customer> members;
}
