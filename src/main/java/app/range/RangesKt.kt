/*
 * Top-level helpers that pick the smaller or larger of two numbers, build a descending progression
 * with step -1, and clamp a value into an inclusive pair of bounds.
 */
package app.range

fun minOf(a: Int, b: Int): Int {
    return if (a < b) a else b
}

/**
 * Counts from start down to endInclusive; if start is below endInclusive, the progression is
 * empty.
 */
fun downTo(start: Int, endInclusive: Int): IntProgression {
    return IntProgression.fromClosedRange(start, endInclusive, -1)
}

fun minOf(a: Long, b: Long): Long {
    return if (a < b) a else b
}

/**
 * Any comparison with NaN is false, so this and the Double minOf return a when the values are
 * equal or either one is NaN.
 */
public fun maxOf(a: Float, b: Float): Float {
    return if (a < b) b else a
}

public fun minOf(a: Double, b: Double): Double {
    return if (a > b) b else a
}

public fun maxOf(a: Int, b: Int): Int {
    return if (a > b) a else b
}

public fun maxOf(a: Long, b: Long): Long {
    return if (a > b) a else b
}

public fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    // Example: coerceIn(12, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0; equal bounds are
    // allowed and return that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

public fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}
