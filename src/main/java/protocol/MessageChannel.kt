package protocol

/**
 * The channel of the live session that a message travels on; talk commands go on CMD.
 */
enum class MessageChannel {
    CMD
}
