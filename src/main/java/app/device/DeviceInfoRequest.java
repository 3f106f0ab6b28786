/*
 * Request body naming a device by serial number, location URI and display name, each set once by
 * the constructor under its snake_case key.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {
    @SerializedName("serial_number")
    public String serialNumber;
    @SerializedName("location")
    public String location;
    @SerializedName("name")
    public String name;

    public DeviceInfoRequest(String serialNumber, String locationUri,
                             String deviceName) {
        this.serialNumber = serialNumber;
        this.location = locationUri;
        this.name = deviceName;
    }
}
