/*
 * Shows the away-mode page of the OTA setup pager and, when its action button is tapped, asks the
 * navigator to move on from this page with PagePosition.First. The view is inflated through view
 * binding in onCreateView, and the listener is attached in onViewCreated, so the binding exists
 * before onClick runs.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.OtaPagerAdapter
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import app.databinding.FragmentAwayModeOtaBinding

class OTAAwayModeFragment : Fragment(), View.OnClickListener {
    private lateinit var binding: FragmentAwayModeOtaBinding
    /**
     * Set from outside the fragment; while it is null, taps on the action button do nothing.
     */
    internal var navigator: OtaPagerAdapter.FragmentNavigator? = null

    override fun onClick(v: View?) {
        when (v) {
            binding.actionButton -> navigator?.navigate(OTAAwayModeFragment::class.java, PagePosition.First)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentAwayModeOtaBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
