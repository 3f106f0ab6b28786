package app.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines two sources; the result is recomputed with [block] whenever either of them changes.
 */
fun <T, K, R> LiveData<T>.combineWith(
  liveData: LiveData<K>,
  block: (T?, K?) -> R?
): LiveData<R> {
  val result = MediatorLiveData<R>()
  // Either source firing recomputes from both current values; a source with no value yet passes
  // null.
  result.addSource(this) { result.value = block(this.value, liveData.value) }
  result.addSource(liveData) { result.value = block(this.value, liveData.value) }
  return result
}
