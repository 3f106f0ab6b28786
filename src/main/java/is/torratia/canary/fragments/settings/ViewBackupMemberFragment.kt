/*
 * Shows one member of a location and, when the caller is the owner, lets them remove that member.
 * The factory stores the customer as JSON, the location id and an owner flag in the fragment
 * arguments, and onViewCreated reads them back under the same keys to fill the bound views.
 * Tapping remove opens a confirmation dialog with this fragment as its click listener. onClick
 * then sends the removal request; on success it drops the local customer-location record and
 * leaves the screen, and on failure it shows the server's error.
 */
package `is`.torratia.canary.fragments.settings

import analytics.ScreenName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.MembershipApi
import app.account.Customer
import util.DialogUtils as DialogHelper
import app.animation.ImageLoader
import app.animation.UriUtils
import app.database.AvatarStore
import app.database.CustomerDatabaseService
import app.databinding.BaseMemberDetailBinding
import com.google.gson.Gson
import `is`.torratia.canary.production_beta.R
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Implements View.OnClickListener so the fragment itself can be handed to the confirmation dialog;
 * onClick is where the removal request starts.
 */
class ViewBackupMemberFragment : SettingsFragment(), View.OnClickListener {

    /**
     * locationId stays 0 and customer stays null until onViewCreated reads the arguments, so the
     * click handlers rely on that having run.
     */
    internal var locationId: Int = 0
    internal var customer: Customer? = null
    internal var binding: BaseMemberDetailBinding? = null

    override fun getScreenName(): String =
            ScreenName.SingleLocationMember.screen()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Later methods use binding!!, so they are only valid after this inflation and before the
        // view is gone.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_location_member,
                container, false)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        headerController.setHeaderTitle(R.string.location_user)
        headerController.setShowBackButton(this, false)
        headerController.setRightButtonText(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match the ones written in create, or the values come back as defaults.
        locationId = arguments!!.getInt("location_id")

        customer = Gson()
                .fromJson(arguments!!.getString("customerJson"), Customer::class.java)

        binding!!.titleText.setText(customer!!.fullName())
        binding!!.nameInput.setText(customer!!.name)
        binding!!.emailInput.setText(customer!!.email)

        // The avatar is looked up in the local store by customer id; when there is none, the image
        // is hidden and the customer's initials are shown instead.
        val avatar = AvatarStore.findByCustomerId(customer!!.id)

        if (avatar != null) {
            ImageLoader.load(binding!!.avatarImage, avatar.url)
        } else {
            binding!!.avatarImage.visibility = View.GONE
            binding!!.initialsText.text = customer!!.initials()
        }

        // Only owners get a working remove button; for everyone else it is hidden.
        if (arguments!!.getBoolean("isOwner")) {
            binding!!.removeButton.setOnClickListener { this.onRemoveClicked(it) }
        } else {
            binding!!.removeButton.visibility = View.GONE
        }
    }

    override fun onDeletePressed() {

    }

    private fun onRemoveClicked(view: View?) {
        // Asks for confirmation first and names the member in the message; this fragment is passed
        // as the dialog's listener.
        DialogHelper.showMultiButtonDialogWithDefaults(requireContext(), this, null,
                message = getString(R.string.are_you_sure_remove, customer!!.fullName()),
                positiveButton = getString(R.string.remove),
                negativeButton = getString(R.string.cancel))
    }

    override fun onClick(view: View?) {
        val removingText = getString(R.string.removing)
        setLoadingState(true, removingText)

        // The application context is captured before the asynchronous call, so the later database
        // delete does not need the fragment to still be attached.
        val appContext = requireContext().applicationContext

        MembershipApi.removeMembership(locationId, customer!!.id, object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                setLoadingState(false, removingText)

                // The local record is deleted only after the server confirms the removal.
                CustomerDatabaseService.deleteCustomerLocation(appContext, locationId, customer!!.id)

                // The response can arrive after the fragment is detached, so the back-stack pop
                // runs only while an activity is present.
                if (activity != null) {
                    activity!!.supportFragmentManager.popBackStack()
                }
            }

            override fun failure(error: RetrofitError) {
                setLoadingState(false, removingText)

                try {
                    // The error dialog is shown only while the fragment is visible, because
                    // requireContext throws once it has been detached.
                    if (isVisible) {
                        DialogHelper.showHeaderDialog(requireContext(), UriUtils.getErrorMessageFromRetrofit(context, error))
                    }
                } catch (exception: JSONException) {
                    // The error message could not be parsed; nothing is shown
                }

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Builds the fragment with the three arguments that onViewCreated expects.
         */
        fun create(customerJson: String, locationId: Int, isOwner: Boolean): ViewBackupMemberFragment {

            val fragment = ViewBackupMemberFragment()

            val args = Bundle()
            args.putString("customerJson", customerJson)
            args.putInt("location_id", locationId)
            args.putBoolean("isOwner", isOwner)

            fragment.arguments = args

            return fragment
        }
    }

}
