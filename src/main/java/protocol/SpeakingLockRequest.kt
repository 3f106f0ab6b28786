package protocol

/**
 * Asks the live session for the speaking lock (ACQUIRE) or gives it back (RELEASE).
 */
class SpeakingLockRequest private constructor(val action: Action?) {

    enum class Action {
        ACQUIRE,
        RELEASE
    }

    class Builder {
        var action: Action? = null

        fun build(): SpeakingLockRequest = SpeakingLockRequest(action)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
