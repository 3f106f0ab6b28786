/*
 * Request body pairing an activation status with a password; the constructor maps status to
 * activation_status and pass to password.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class PasswordRequest {

    @SerializedName("activation_status")
    public String activationStatus;
    @SerializedName("password")
    public String password;

    public PasswordRequest(String status, String pass) {
        activationStatus = status;
        password = pass;
    }
}
