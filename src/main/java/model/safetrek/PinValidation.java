package model.safetrek;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the SafeTrek PIN check: the location's key and the PIN the user entered.
 */
public class PinValidation {

    @SerializedName("key")
    public String key;
    @SerializedName("pin")
    public String pin;

    public PinValidation(String key, String pin) {
        this.key = key;
        this.pin = pin;
    }
}
