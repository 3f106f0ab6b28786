/*
 * Supplies the calling thread's ThreadLocalRandom, so threads never share one generator.
 */
package app.rand

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSourceBase

class ThreadLocalRandomSource : RandomSourceBase() {
    override fun random(): Random = ThreadLocalRandom.current()
}
