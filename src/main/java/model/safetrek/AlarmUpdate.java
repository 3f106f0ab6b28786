package model.safetrek;

import com.google.gson.annotations.SerializedName;

/**
 * Body that cancels an active safety alarm with the PIN the user entered: {"pin": "1234"}.
 */
public class AlarmUpdate {
    @SerializedName("pin")
    public String pin;

    public AlarmUpdate(String pin) {
        this.pin = pin;
    }
}
