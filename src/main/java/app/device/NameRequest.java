/*
 * Request body carrying a single name field.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class NameRequest {

    @SerializedName("name")
    public String name;

    public NameRequest(String name) {
        this.name = name;
    }
}
