/*
 * Shows one device in the manage-devices list with its image, name and OTA status line. The
 * adapter must call bind before any click, because bind stores the device and position that the
 * click later passes to the edit screen.
 */
package device.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingPromptImageBinding
import app.device.Device
import `is`.torratia.canary.fragments.settings.EditDeviceFragment
import `is`.torratia.canary.production_beta.R
import app.animation.UriUtils

class EditDeviceViewHolder(
    var binding: SettingPromptImageBinding,
    private val fragmentManager: FragmentManager,
    private var position: Int
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set only in bind, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: Device

    init {
        binding.root.setOnClickListener(this)
    }

    fun bind(device: Device, position: Int) {
        this.device = device
        this.position = position
        binding.promptImage.setImageResource(device.frontImageRes)
        // Reset on every bind because recycled holders may still show the previous device's
        // status.
        binding.titleText.visibility = View.GONE
        if (device.isOtaStatusActive) {
            binding.titleText.apply {
                visibility = View.VISIBLE
                setText(R.string.update_in_progress)
                setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.green
                    )
                )
            }
        }
        // Runs after the OTA-active check, so when both flags are set the red setup-failed text
        // replaces the green update text.
        if (device.isOtaPendingFailure) {
            binding.titleText.apply {
                visibility = View.VISIBLE
                setText(R.string.setup_failed)
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
            }
        }
        binding.messageText.text = device.name
    }

    /**
     * Uses the position saved at the last bind, not the holder's current adapter position.
     */
    override fun onClick(view: View) {
        UriUtils.showFragment(
                null,
                fragmentManager,
                EditDeviceFragment.newInstance(device.uuid, position),
                1
        )
    }
}
