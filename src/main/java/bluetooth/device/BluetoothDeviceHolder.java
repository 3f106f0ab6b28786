package bluetooth.device;

import android.bluetooth.BluetoothDevice;

/**
 * Container for a {@link BluetoothDevice}.
 */
public class BluetoothDeviceHolder
{
  /** Bluetooth device associated with this container. */
  public final BluetoothDevice device;

  /**
   * Constructs a Bluetooth device container.
   *
   * @param device
   *   Bluetooth device.
   */
  public BluetoothDeviceHolder(BluetoothDevice device)
  {
    // Stored as passed, with no null check. getDevice returns this same reference.
    this.device = device;
  }

  /**
   * Gets the Bluetooth device.
   *
   * @return
   *   Bluetooth device.
   */
  public BluetoothDevice getDevice()
  {
    return device;
  }
}
