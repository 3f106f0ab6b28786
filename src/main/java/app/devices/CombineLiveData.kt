package app.devices

import androidx.lifecycle.LiveData

/**
 * Combines two sources into one; [combiner] runs with both current values whenever either changes
 * (a source with no value yet passes null). The same as `first.combineWith(second, combiner)`.
 */
fun <A, B, R> combineWith(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R?): LiveData<R> =
    first.combineWith(second, combiner)
