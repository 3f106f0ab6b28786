package app.flow

/**
 * A collector that only rethrows (ExceptionCollector) must not be emitted to: its stored failure is
 * thrown at once instead.
 */
internal fun checkCollector(collector: FlowCollector<*>) {
    if (collector is ExceptionCollector) throw collector.exception
}
