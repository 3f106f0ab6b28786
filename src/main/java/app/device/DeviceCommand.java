/*
 * Request body for a device command; commandName starts as "siren", and the constructor fills in
 * only the target device and the argument string.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class DeviceCommand {

    @SerializedName("device")
    public String device;
    @SerializedName("command_name")
    public String commandName = "siren";
    @SerializedName("command_args")
    public String commandArgs;

    public DeviceCommand(String commandArgs, String device) {
        this.device = device;
        this.commandArgs = commandArgs;
    }
}
