/*
 * Retrofit callback passed to DeviceApi.deactivateDevice by EditDeviceFragment: on success it
 * deletes the device's local record if the fragment has a context, then starts the wait timer; on
 * failure it goes to the fragment's error handler.
 */
package `is`.torratia.canary.fragments.settings

import app.database.DeviceDatabaseService
import app.device.Device
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

internal class DeviceSettingsCallback(private val fragment: EditDeviceFragment) : Callback<Device> {

    override fun success(device: Device?, response: Response) {
        if (fragment.context != null) {
            DeviceDatabaseService.deleteDevice(fragment.requireContext(), device?.deviceId ?: 0)
        }

        EditDeviceFragment.restartWaiting(fragment)
    }

    override fun failure(error: RetrofitError) = EditDeviceFragment.onRetrofitFailure(fragment, error)

}
