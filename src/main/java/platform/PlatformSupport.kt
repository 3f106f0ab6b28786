package platform

import util.random.RandomSource
import util.random.ThreadLocalRandomSource

/**
 * Platform-specific implementations, chosen once for the running JVM.
 */
open class PlatformSupport {
    /** Random numbers with one generator per thread, so threads never contend for one. */
    open fun defaultRandomSource(): RandomSource = ThreadLocalRandomSource()

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}
