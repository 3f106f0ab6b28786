/*
 * Collector whose emit throws the exception assigned beforehand instead of taking values.
 */
package app.flow

class ExceptionCollector : FlowCollector<Any?> {
    lateinit var exception: Throwable
    override suspend fun emit(value: Any?) { throw exception }
}
