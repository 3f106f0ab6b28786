/*
 * Shows the masking page and routes its button tap according to subscription state. The view
 * model, given the "uuid" argument, publishes a subscription whose premiumProfile is copied into
 * settings. On tap, a non-null settings navigates with PagePosition.First and a null one with
 * PagePosition.Second. Because settings is null until the LiveData delivers, a tap made before
 * that goes to Second.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.databinding.MaskingOtaBinding
import app.subscription.SubscriptionEntitlements
import app.viewmodel.DeviceViewModel2
import app.animation.ComponentFactory

class OTAMaskingFragment : Fragment(), View.OnClickListener {

    lateinit var binding: MaskingOtaBinding

    /**
     * Holds the latest premiumProfile; null means either no subscription data yet or a state
     * without a premium profile.
     */
    var settings: SubscriptionEntitlements? = null

    override fun onClick(v: View?) {
        if(v == binding.button) {
            // For example, once the observer has stored a premium profile the tap goes to First;
            // with a null state it goes to Second.
            if(settings != null) {
                listener?.navigate(OTAMaskingFragment::class.java, FragmentNavigator.PagePosition.First)
            } else {
                listener?.navigate(OTAMaskingFragment::class.java, FragmentNavigator.PagePosition.Second)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MaskingOtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    var listener: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this)

        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)[DeviceViewModel2::class.java]
        // The "" default means a missing argument gives an empty string rather than null.
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")
        // A null state also resets settings to null through the safe call.
        deviceViewModel.subscription.observe(viewLifecycleOwner) { state ->
            settings = state?.premiumProfile
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    lateinit var deviceViewModel: DeviceViewModel2

    companion object {
        @JvmStatic
        fun newInstance(uuid: String): OTAMaskingFragment {
            val f = OTAMaskingFragment()
            val bundle = Bundle()
            bundle.putString("uuid", uuid)
            f.arguments = bundle
            return f
        }
    }
}
