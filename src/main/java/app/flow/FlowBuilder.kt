/*
 * Wraps a collector block in a BlockFlow and returns it as a Flow.
 */
package app.flow

object FlowBuilder {
    @Suppress("UNUSED_PARAMETER")
    fun <T> flow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = BlockFlow(block)
}
