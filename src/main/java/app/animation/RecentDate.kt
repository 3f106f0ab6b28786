package app.animation

import java.util.Date
import java.util.concurrent.TimeUnit

/** Within the last day, and not in the future. */
fun Date.isRecent(): Boolean {
    val age = System.currentTimeMillis() - time
    return age >= 0 && age < TimeUnit.DAYS.toMillis(1)
}
