package account;

import com.google.gson.annotations.SerializedName;

import app.account.Customer;

/**
 * The sign-up body (POST /v1/customers/): the new customer and the password chosen for it.
 */
public class NewCustomer {

    @SerializedName("customer")
    public final Customer customer;

    @SerializedName("password")
    public final String password;

    public NewCustomer(Customer customer, String password) {
        this.customer = customer;
        this.password = password;
    }
}
