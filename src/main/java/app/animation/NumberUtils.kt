/*
 * Rounds a double to a given number of decimal places using half-up BigDecimal rounding, rejecting
 * negative place counts.
 */
package app.animation

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {

    @JvmStatic
    fun round(value: Double, places: Int): Double {
        require(places >= 0)
        var bd = BigDecimal(value)
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }
}
