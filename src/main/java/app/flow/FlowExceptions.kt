/*
 * Rethrows the stored exception when given an ExceptionCollector and otherwise returns without
 * effect.
 */
package app.flow

object FlowExceptions {
    fun rethrowCause(collector: FlowCollector<*>) {
        if (collector is ExceptionCollector) throw collector.exception
    }
}
