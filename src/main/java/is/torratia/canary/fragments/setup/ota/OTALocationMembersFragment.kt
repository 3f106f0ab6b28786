/*
 * Shows the location-members page and, when its add-member button is tapped, asks the host's
 * FragmentNavigator to move on from this page with PagePosition.First; if no navigator has been
 * assigned to listener, the tap does nothing.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.databinding.LocationMembersOtaBinding

class OTALocationMembersFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so onViewCreated and onClick must only run after the view has been
     * inflated.
     */
    lateinit var binding: LocationMembersOtaBinding

    override fun onClick(v: View?) {
        if(v == binding.btnAddMember) {
            listener?.navigate(OTALocationMembersFragment::class.java, FragmentNavigator.PagePosition.First)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationMembersOtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set by the host; stays null until assigned, and every navigate call uses a safe call.
     */
    var listener: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAddMember.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
