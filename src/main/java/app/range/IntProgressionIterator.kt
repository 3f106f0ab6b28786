/*
 * Iterator over an arithmetic progression that stops only on reaching last exactly, so start plus
 * a whole number of steps must land on last.
 */
package app.range

import java.util.NoSuchElementException

class IntProgressionIterator(start: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNext: Boolean =
        if (step > 0) start <= last else start >= last
    /**
     * When the progression is empty, next starts at last with hasNext false, so the first nextInt
     * throws.
     */
    private var next = if (hasNext) start else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Example: start 1, last 7, step 3 yields 1, 4 and 7, then stops.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
