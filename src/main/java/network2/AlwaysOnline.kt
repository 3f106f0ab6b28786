/*
 * Fallback strategy that always reports a connection and has nothing to start or stop.
 */
package network2

object AlwaysOnline : NetworkObserverStrategy {
    override fun isConnected() = true
    override fun start() = Unit
    override fun stop() = Unit
}
