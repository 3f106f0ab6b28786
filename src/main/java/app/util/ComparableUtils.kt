/*
 * Orders two nullable comparables so that null sorts first, e.g. (null, 3) gives -1 and (3, null)
 * gives 1.
 */
package app.util

object ComparableUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(exercise1: T?, exercise2: T?): Int {
        if(exercise1 === exercise2){
            return 0
        } else if(exercise1 == null) {
            return -1
        } else if(exercise2 == null) {
            return 1
        }

        return (exercise1 as Comparable<Any>).compareTo(exercise2)
    }
}
