/*
 * Binds a step index into an add-device card and forwards taps on that card to the listener's
 * onRetry2.
 */
package app.viewholder

import android.view.View
import app.databinding.AddCanaryDeviceBinding
import app.listeners.DeviceItemListener

class ActionViewHolder: BaseViewHolder, View.OnClickListener {

    val listener4: DeviceItemListener

    val binding: AddCanaryDeviceBinding

    fun bind(stepIndex: Int) {
        binding.stepIndex = stepIndex

        // Setting the click listener replaces any earlier one, so repeated binds leave a single
        // handler on the card.
        binding.cardView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == binding.cardView) {
            listener4.onRetry2()
        }
    }

    constructor(binding: AddCanaryDeviceBinding, listener: DeviceItemListener): super(binding.root, listener) {
        this.binding = binding
        this.listener4 = listener
    }
}
