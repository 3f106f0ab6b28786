package app.flow

// The block is accepted but not kept.
class BlockFlow<T>(
    @Suppress("UNUSED_PARAMETER")
    block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>()
