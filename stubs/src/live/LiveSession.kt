package live

import android.os.Handler
import android.os.Looper
import protocol.CommandMessage
import protocol.CommandType
import protocol.MessageChannel
import protocol.SpeakingLockRequest
import protocol.StatusBroadcast

/**
 * Stand-in for the live session with a camera (its video and talk channel come from the device,
 * which this machine lacks). It keeps the one speaking lock per device that the device keeps, and
 * answers each speaking-lock request with a [StatusBroadcast] to every viewer of that device, on
 * the main thread, as the device does.
 */
class LiveSession(
    val deviceUuid: String,
    private val customerId: Int,
    private val onStatus: (StatusBroadcast) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())

    init {
        synchronized(viewers) { viewers.getOrPut(deviceUuid) { mutableListOf() }.add(this) }
    }

    /** Handles a command sent on [channel]; only speaking-lock requests on CMD mean anything. */
    fun send(command: CommandMessage, channel: MessageChannel) {
        if (channel != MessageChannel.CMD || command.commandType != CommandType.SPEAKING_LOCK_REQUEST) {
            return
        }
        val status = synchronized(viewers) {
            val holder = lockHolders[deviceUuid]
            when (command.speakingLockRequest?.action) {
                SpeakingLockRequest.Action.ACQUIRE -> if (holder == null) lockHolders[deviceUuid] = customerId
                SpeakingLockRequest.Action.RELEASE -> if (holder == customerId) lockHolders.remove(deviceUuid)
                null -> return
            }
            val current = lockHolders[deviceUuid]
            StatusBroadcast(current != null, current ?: 0)
        }
        broadcast(status)
    }

    /** Leaves the session; a lock this viewer holds is given back. */
    fun close() {
        val released = synchronized(viewers) {
            viewers[deviceUuid]?.remove(this)
            if (lockHolders[deviceUuid] == customerId) {
                lockHolders.remove(deviceUuid)
                true
            } else {
                false
            }
        }
        if (released) {
            broadcast(StatusBroadcast(false, 0))
        }
    }

    private fun broadcast(status: StatusBroadcast) {
        val targets = synchronized(viewers) { viewers[deviceUuid]?.toList() ?: emptyList() }
        for (viewer in targets) {
            viewer.handler.post { viewer.onStatus(status) }
        }
    }

    companion object {
        private val viewers = HashMap<String, MutableList<LiveSession>>()
        private val lockHolders = HashMap<String, Int>()
    }
}
