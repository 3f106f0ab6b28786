/*
 * Lets the user edit a device's privacy masks on a drawing view and send them to the server.
 * onCreate decodes the device and its masks from JSON extras, gives the masks to the drawing view
 * and listens for its changes. onMasksChanged copies the view's state (whether a mask can be
 * added, a selection, the mask count) and the saving flag into the DeviceItem model bound to the
 * layout. Taps go through onClick to the drawing view or to saveMasks, whose single DeviceApi call
 * holds saving true until it answers.
 */
package `is`.torratia.canary.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import api.DeviceApi
import app.animation.DeviceJsonMapper
import app.databinding.ActivityMaskingBinding
import app.device.Device
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import coil.load
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.adapters.items.DeviceItem
import `is`.torratia.canary.ui.views.masking.MaskDrawingView
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Privacy masks of one device, drawn over its latest picture. Started from the menu's masking
 * sheet with the device (key_device), the signed address of its thumbnail (key_device_thumbnail)
 * and its current masks (key_device_masks), each as the menu packs them. Saving replaces the
 * device's masks on the server and in the local store, and ends the screen with RESULT_OK.
 */
class MaskingActivity : AppCompatActivity(), View.OnClickListener, MaskDrawingView.OnMaskChangeListener {

    private lateinit var binding: ActivityMaskingBinding
    private lateinit var model: DeviceItem
    private var device: Device? = null
    /**
     * True only while the save request is in flight; onMasksChanged reads it, so a mask change
     * during that call keeps the controls disabled.
     */
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_masking)

        val extras = intent.extras
        // Missing or undecodable, device stays null; saveMasks then returns before sending
        // anything.
        device = extras?.getString(KEY_DEVICE)?.let { DeviceJsonMapper.fromJson(it, Device::class.java) }
        // Falls back to an empty list when the extra is absent or its collection has no masks.
        val masks: List<DeviceMask> = extras?.getString(KEY_DEVICE_MASKS)
            ?.let { DeviceJsonMapper.fromJson(it, DeviceMaskCollection::class.java)?.masks }
            ?: emptyList()

        model = DeviceItem(this)
        model.labelText = device?.name ?: getString(R.string.set_camera_masking)
        model.setShowControls(true)
        binding.setModel(model)
        binding.lifecycleOwner = this

        binding.maskView.setMasks(masks)
        binding.maskView.setOnMaskChangeListener(this)
        // Called once here so the model matches the initial masks before the first change arrives.
        onMasksChanged(binding.maskView)

        val thumbnailUrl = extras?.getString(KEY_DEVICE_THUMBNAIL)
        // Without a thumbnail address the frame and summary show in place of the picture.
        if (thumbnailUrl.isNullOrEmpty()) {
            binding.frame.visibility = View.VISIBLE
            binding.summary.visibility = View.VISIBLE
        } else {
            binding.frame.visibility = View.GONE
            binding.summary.visibility = View.GONE
            binding.thumbnail.load(thumbnailUrl)
        }

        // A device without masks first gets the short explanation; Next leaves it.
        val firstTime = masks.isEmpty() && savedInstanceState == null
        binding.controlsLayout.visibility = if (firstTime) View.VISIBLE else View.GONE
        binding.label.setText(R.string.reduce_false_alerts_by_setting_a_masked_area)
        binding.button.setOnClickListener(this)
    }

    override fun onMasksChanged(view: MaskDrawingView) {
        model.setAddMask(view.canAddMask())
        model.setDeleteMask(view.hasSelection())
        // Two masks give true, one gives false.
        model.setMultipleMasks(view.maskCount > 1)
        model.setEnabled(!saving)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.button -> binding.controlsLayout.visibility = View.GONE
            // The title row's text leaves without saving.
            binding.text -> finish()
            binding.container -> if (binding.maskView.canAddMask()) binding.maskView.addMask()
            binding.topLayout -> binding.maskView.deleteSelectedMask()
            // isEnabled is false while saving, so a second tap can't send the masks twice.
            binding.middleLayout -> if (model.isEnabled) saveMasks()
        }
    }

    private fun saveMasks() {
        val uuid = device?.uuid ?: return
        val collection = DeviceMaskCollection()
        collection.masks = binding.maskView.masks
        val deviceUri = device?.resourceUri
        // Only missing values are filled: an unnamed first mask becomes "Mask 1", and names
        // already set are kept.
        collection.masks.forEachIndexed { index, mask ->
            if (mask.deviceUri == null) mask.deviceUri = deviceUri
            if (mask.name == null) mask.name = "Mask ${index + 1}"
        }

        // Set before the call so the save control is already disabled when the request starts.
        saving = true
        model.setEnabled(false)
        DeviceApi.updateDeviceMasks(applicationContext, uuid, collection, object : Callback<Void> {
            override fun success(unused: Void?, response: Response?) {
                saving = false
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Re-enabling lets the user retry; the drawn masks stay in the view.
            override fun failure(error: RetrofitError?) {
                saving = false
                model.setEnabled(true)
                Toast.makeText(this@MaskingActivity, R.string.error_occured, Toast.LENGTH_LONG).show()
            }
        })
    }

    companion object {
        const val KEY_DEVICE = "key_device"
        const val KEY_DEVICE_THUMBNAIL = "key_device_thumbnail"
        const val KEY_DEVICE_MASKS = "key_device_masks"
    }
}
