package tasks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Receives the device's position from a location request; a task's success result is handed on
 * as [onLocation].
 */
interface LocationListener<T> : OnSuccessListener<T> {
    fun onLocation(location: T)

    override fun onSuccess(result: T) {
        onLocation(result)
    }
}
