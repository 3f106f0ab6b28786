/*
 * Receiver of flow values, with one suspending emit call per value.
 */
package app.flow

interface FlowCollector<T> {
    suspend fun emit(value: T)
}
