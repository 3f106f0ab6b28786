package protocol

/**
 * A command sent to the device over the live session; its type says which request it carries.
 */
class CommandMessage private constructor(val commandType: CommandType?) {

    class Builder {
        var commandType: CommandType? = null

        fun build(): CommandMessage = CommandMessage(commandType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
