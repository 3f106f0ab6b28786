/*
 * Wraps integer generation behind nextInt. The Default companion forwards each call to a platform
 * source that it fetches once.
 */
package util.random

import platform.PlatformSupport
import java.io.Serializable

public sealed class RandomSource {
    public abstract fun nextInt(): Int

    public companion object Default : RandomSource(), Serializable {
        private val defaultSource = PlatformSupport.instance.defaultRandomSource()

        override fun nextInt(): Int = defaultSource.nextInt()
    }
}
