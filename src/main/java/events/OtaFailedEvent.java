package events;

import app.device.Device;

/** A device's firmware update failed. */
public class OtaFailedEvent {

    public final Device device;

    public OtaFailedEvent(Device device) {
        this.device = device;
    }
}
