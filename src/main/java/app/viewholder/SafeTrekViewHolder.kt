/*
 * Colors a circle from the session's safeTrekActive flag and forwards taps on the card to the
 * listener's onDismiss.
 */
package app.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import app.account.CustomerSession
import app.databinding.SafeTrekBinding2
import app.listeners.DeviceItemListener
import `is`.torratia.canary.production_beta.R

class SafeTrekViewHolder(val binding: SafeTrekBinding2, listener: DeviceItemListener):
    BaseViewHolder(binding.root, listener), View.OnClickListener {

    val listener3: DeviceItemListener

    fun updateBackground() {
        val context = binding.getRoot().getContext()

        // set background colors for safe trek cells
        if (!CustomerSession.getInstance().safeTrekActive) {
            binding.circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.safe_trek_blue))
        } else {
            binding.circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.safe_trek_red))
        }

        // The card's click listener is set only here, so taps do nothing until updateBackground
        // has been called.
        binding.cardView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == binding.cardView) {
            listener3.onDismiss()
        }
    }

    init {
        this.listener3 = listener
    }
}
