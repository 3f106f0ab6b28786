/*
 * Generic inclusive range that is empty exactly when start exceeds endInclusive, in which case
 * contains returns false.
 */
package app.range

interface ClosedRange<T : Comparable<T>> {

    val start : T


    val endInclusive : T


    fun contains(value: T): Boolean = value >= start && value <= endInclusive

    fun isEmpty(): Boolean = start > endInclusive
}
