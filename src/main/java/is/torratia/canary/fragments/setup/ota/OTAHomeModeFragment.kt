/*
 * Shows a single page whose action button asks the navigator for the first page, passing this
 * class.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import app.databinding.OtaHomeModeBinding

class OTAHomeModeFragment : Fragment(), View.OnClickListener
{
    private lateinit var binding: OtaHomeModeBinding

    // Set by the owner; when it is null a tap does nothing.
    var navigator: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflated with the container but not attached, which leaves attaching to the fragment
        // manager.
        binding = OtaHomeModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(view: View?)
    {
        // Compared by identity, so only the binding's own action button triggers navigation.
        if (view == binding.actionButton) {
            navigator?.navigate(javaClass, PagePosition.First)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
