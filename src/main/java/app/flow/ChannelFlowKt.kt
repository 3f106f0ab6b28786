package app.flow

import gb.j_2
import gb.r_2

suspend fun <T> FlowCollector<T>.emitAllInternal(channel: r_2<T>, consume: Boolean) =
        emitAllImpl(this, channel, consume)

suspend fun <T> FlowCollector<T>.emitAll(channel: r_2<T>) =
        emitAllImpl(this, channel, consume = true)

internal suspend fun <T> emitAllImpl(
    collector: FlowCollector<T>,
    channel: r_2<T>,
    consume: Boolean
) {
    checkCollector(collector)
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.a()
            // A closed channel ends the loop, rethrowing its close cause if it has one.
            if (result.h()) {
                result.e()?.let { throw it }
                break
            }
            collector.emit(result.f())
        }
    } catch (e: Throwable) {
        // Kept so the finally block can pass the failure to j_2.a. On a normal exit cause stays
        // null.
        cause = e
        throw e
    } finally {
        // When consume is false, the channel is left open for the caller.
        if (consume) j_2.a(channel, cause)
    }
}
