package protocol

/**
 * Sent by the live session to every viewer: whether someone is talking, and which customer holds
 * the speaking lock.
 */
class StatusBroadcast(val isTalking: Boolean, val customerId: Int)
