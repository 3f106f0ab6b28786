package protocol

/**
 * A command sent to the device over the live session; its type says which request it carries.
 */
class CommandMessage private constructor(
    val commandType: CommandType?,
    val speakingLockRequest: SpeakingLockRequest?,
) {

    class Builder {
        var commandType: CommandType? = null
        private var lockRequest: SpeakingLockRequest? = null

        fun setSpeakingLockRequest(request: SpeakingLockRequest): Builder {
            lockRequest = request
            return this
        }

        fun build(): CommandMessage = CommandMessage(commandType, lockRequest)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
