package util

/**
 * How long an escalated incident stays pending before it counts as handled.
 */
object EscalationLevel {
    enum class Level(private val seconds: Int) {
        DEFAULT(60);

        fun value(): Int = seconds
    }
}
