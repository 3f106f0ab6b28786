/*
 * Inclusive Int range built on IntProgression with step 1, reading start and endInclusive from
 * first and last; the file-level suppression allows calls to IntProgression members that are not
 * normally visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    /**
     * Any two empty ranges are equal whatever their bounds, so 5..2 equals 1..0, which matches the
     * shared hashCode of -1.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // For example, 2..5 hashes to 31 * 2 + 5 = 67.
        return if (isEmpty()) -1 else 31 * start + endInclusive
    }

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        init {
            // Empty range built on class load; the instance is not kept
            IntRange(1, 0)
        }
    }
}
