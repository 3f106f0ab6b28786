package protocol

/**
 * What a [CommandMessage] carries.
 */
enum class CommandType {
    SPEAKING_LOCK_REQUEST
}
