/*
 * Gives each thread its own java.util.Random, created on first use, so threads never share one.
 */
package util.random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSourceBase() {
    private val implStorage = RandomThreadLocal()
    override fun random(): Random = implStorage.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
