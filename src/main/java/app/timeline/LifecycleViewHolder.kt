/*
 * Gives a RecyclerView holder its own Lifecycle, so the holder can be passed as a LifecycleOwner
 * to observers. Callers move it between states with the create, start, pause and destroy calls.
 */
package app.timeline

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

internal abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
    private var resumePending = false
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun startLifecycle() {
        if (resumePending) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    fun createLifecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun destroyLifecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun pauseLifecycle() {
        // Pausing drops to CREATED and records the pause, so the next startLifecycle goes to
        // RESUMED rather than STARTED. A start with no pause before it only reaches STARTED.
        resumePending = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
