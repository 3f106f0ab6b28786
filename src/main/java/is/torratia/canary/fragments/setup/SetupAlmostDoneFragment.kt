/*
 * Shows the updating step of setup with no logic of its own: onCreateView inflates the layout, and
 * onResume shows a back button, sets the updating title, clears the header icon and registers the
 * fragment with sessionHelper.
 */
package `is`.torratia.canary.fragments.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.OtaPagerAdapter
import app.databinding.SetupAlmostDoneBinding
import `is`.torratia.canary.production_beta.R

class SetupAlmostDoneFragment : SetUpBaseFragment() {

    lateinit var binding: SetupAlmostDoneBinding

    /**
     * Navigator assigned from outside; nothing in this class reads it.
     */
    var status: OtaPagerAdapter.FragmentNavigator? = null

    override fun getScreenName() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SetupAlmostDoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderIcon(0)
        sessionHelper.setBackButtonVisible(true)
        sessionHelper.setFragment(this, false)
        sessionHelper.setHeaderTitle(R.string.updating)
    }

    override fun onBackNavigated() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
