/*
 * Lets subclasses supply a java.util.Random, and nextInt draws from it.
 */
package util.random

import java.util.Random

public abstract class RandomSourceBase : RandomSource() {
    override fun nextInt(): Int = random().nextInt()

    public abstract fun random(): Random
}
