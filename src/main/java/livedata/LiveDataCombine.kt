package livedata

import androidx.lifecycle.LiveData
import app.devices.combineWith as combineSources

/**
 * Combines two sources into one; [combiner] runs with both current values whenever either changes
 * (a source with no value yet passes null).
 */
fun <A, B, R> combineWith(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R?): LiveData<R> =
    first.combineSources(second, combiner)
