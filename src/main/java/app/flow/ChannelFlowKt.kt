package app.flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun <T> FlowCollector<T>.emitAllInternal(channel: ReceiveChannel<T>, consume: Boolean) =
        emitAllImpl(this, channel, consume)

suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>) =
        emitAllImpl(this, channel, consume = true)

internal suspend fun <T> emitAllImpl(
    collector: FlowCollector<T>,
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    checkCollector(collector)
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            // A closed channel ends the loop, rethrowing its close cause if it has one.
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            collector.emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // Kept so the finally block can pass the failure to channel.cancel. On a normal exit cause stays
        // null.
        cause = e
        throw e
    } finally {
        // When consume is false, the channel is left open for the caller.
        if (consume) channel.cancel(cause as? CancellationException ?: cause?.let { CancellationException("Channel was consumed, consumer had failed", it) })
    }
}
