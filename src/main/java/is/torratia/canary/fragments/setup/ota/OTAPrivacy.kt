/*
 * Shows a page with a single button that, when tapped, asks the host's FragmentNavigator to move
 * on from this page with PagePosition.First; nothing happens if listener has not been set.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.databinding.BaseBackgroundNextBinding

class OTAPrivacy : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and used by onViewCreated and onClick afterwards.
     */
    lateinit var binding: BaseBackgroundNextBinding

    override fun onClick(v: View?) {
        if(v == binding.button) {
            listener?.navigate(OTAPrivacy::class.java, FragmentNavigator.PagePosition.First)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BaseBackgroundNextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Assigned by the host after creation; a null value makes taps no-ops.
     */
    var listener: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
