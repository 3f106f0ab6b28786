/*
 * Collects a contact's first and last name, email typed twice, and mobile number for one location,
 * and sends them to the server as an invitation. create() puts the location id in the arguments,
 * and onViewCreated reads it back and registers the five input fields for validation; the
 * validation callback turns the invite button on or off. A click hides the keyboard and runs
 * submitInvite, which checks the input, shows progress and posts the Invitation with an
 * InviteCallback. On success the callback takes the new id from the Location response header,
 * saves the invitation locally and leaves the screen, or sets shouldPopOnResume so the next
 * onResume leaves it if the fragment is hidden. Destroying the fragment posts an OtaRefreshEvent.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.InvitationApi
import app.database.InvitationDatabaseService
import events.OtaRefreshEvent
import app.ids.ViewIds
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import model.Invitation
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.animation.ThrottleUtils as AndroidUtil
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.UriUtils

/**
 * Pro Setup Location Invite Flow
 *
 * - User is requesting to add a secondary contact for their pro-setup location
 *
 */
class AddSecondaryContactProSetup : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {
    /**
     * Read from the arguments in onViewCreated and used only to build the invitation's location
     * URI.
     */
    private var locationId: Int = 0
    /**
     * Set by InviteCallback.success when the reply arrives while the fragment is not visible;
     * onResume checks it and goes back.
     */
    private var shouldPopOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_secondary_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no arguments, so instances are expected to come from
        // create().
        val bundle = arguments!!
        locationId = bundle.getInt(LOCATION_ID_KEY)

        requireView().findViewById<ButtonPlus>(ViewIds.invite_button).setOnClickListener(this)
        // Each field gets this fragment as its ValidationListener, so a change in validity reaches
        // onValidityChanged and the invite button.
        addValidatedField(requireView().findViewById(ViewIds.first_name_layout), 0, this)
        addValidatedField(requireView().findViewById(ViewIds.last_name_layout), 0, this)
        addValidatedField(requireView().findViewById(ViewIds.email_layout), 1, this)
        addValidatedField(requireView().findViewById(ViewIds.confirm_email_layout), 1, this)
        addValidatedField(requireView().findViewById(ViewIds.mobile_number_layout), 3, this)
    }

    override fun onResume() {
        super.onResume()
        showProgress(false, getString(R.string.sending_elpise))
        // The button state is recomputed from all fields here rather than trusting the last
        // validity callback.
        requireView().findViewById<ButtonPlus>(ViewIds.invite_button).isEnabled = areAllFieldsValid()
        if (shouldPopOnResume) {
            // Carries out the pop that a successful send deferred while the fragment was not
            // visible.
            this.activity!!.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, whether or not an invitation was sent.
        EventBus.post(OtaRefreshEvent())
        super.onDestroy()
    }

    /**
     * Keeps the invitation and the fragment because the result arrives after submitInvite has
     * returned.
     */
    private class InviteCallback(private val invitation: Invitation, private val fragment: AddSecondaryContactProSetup) : Callback<Void> {

        override fun success(ignore: Void?, response: Response) {
            // Stays 0 if the response has no Location header.
            var contactInviteId = 0
            for (header in response.headers) {
                // The header name is matched ignoring case, and only the first match is parsed.
                if ("location".equals(header.name, true)) {
                    contactInviteId = UriUtils.parseIdFromUri(header.value)
                    break
                }
            }
            invitation.id = contactInviteId

            // The invitation is saved locally only if the fragment still has a context when the
            // reply arrives.
            fragment.context?.let {
                InvitationDatabaseService.insertInvitation(it, invitation)
            }
            val activity = fragment.activity
            // For example, if the user switched away during the request, the flag is set and the
            // pop happens on the next onResume.
            if (activity == null || !fragment.isVisible) {
                // the fragment is not shown right now, so leave it on the next resume
                fragment.shouldPopOnResume = true
            } else {
                activity.onBackPressed()
                fragment.showProgress(false, fragment.getString(R.string.sending_elpise))
            }
        }

        override fun failure(error: RetrofitError) {
            // A detached fragment gets no progress update and no error dialog.
            if (!fragment.isAdded) return
            fragment.showProgress(false, fragment.getString(R.string.sending_elpise))
            try {
                DialogHelper.showErrorDialog(fragment.requireActivity(),
                        UriUtils.getErrorMessageFromRetrofit(fragment.activity, error))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

    }

    override fun onValidityChanged(isValid: Boolean) {
        requireView().findViewById<ButtonPlus>(ViewIds.invite_button).isEnabled = isValid
    }

    override fun onHelpRequested() {}

    private fun submitInvite() {
        // Throttled taps return here, so quick repeat clicks do not send a second invitation.
        if (AndroidUtil.isClickThrottled()) return
        val realEmail = requireView().findViewById<EditTextWithLabel>(ViewIds.email_layout).text.toString().trim()
        val realConfirmEmail = requireView().findViewById<EditTextWithLabel>(ViewIds.confirm_email_layout).text.toString().trim()
        val realPhoneNumber = requireView().findViewById<EditTextWithLabel>(ViewIds.mobile_number_layout).text.toString().trim()
        if (!realEmail.equals(realConfirmEmail, true)) {
            DialogHelper.showDialog(requireContext(), null, null, getString(R.string.emails_dont_match),
                    getString(R.string.emails_dont_match_dsc), requireContext().getString(R.string.okay), null)
            requireView().findViewById<EditTextWithLabel>(ViewIds.email_layout).showError()
            requireView().findViewById<EditTextWithLabel>(ViewIds.confirm_email_layout).showError()
            return
        } else if (realPhoneNumber.isEmpty()) {
            requireView().findViewById<EditTextWithLabel>(ViewIds.mobile_phone_layout).showError()
            return
        }

        // invite person!
        showProgress(true, getString(R.string.sending_elpise))
        // The invitation is built from the trimmed field values plus fixed status, user type and
        // active values.
        val inviteModel = Invitation()
        inviteModel.email = realEmail
        inviteModel.firstName = requireView().findViewById<EditTextWithLabel>(ViewIds.first_name_layout).text.toString().trim()
        inviteModel.lastName = requireView().findViewById<EditTextWithLabel>(ViewIds.last_name_layout).text.toString().trim()
        // Turns the stored location id into a resource URI under "/v1/locations/".
        val locationUrl = UriUtils.buildResourceUri("/v1/locations/", locationId.toLong())
        inviteModel.location = locationUrl
        inviteModel.status = "pending"
        inviteModel.userType = "primary"

        inviteModel.phone = realPhoneNumber
        inviteModel.active = true
        // The same invitation object goes to the callback, which sets its id from the response
        // before saving it.
        InvitationApi.createInvitation(inviteModel, InviteCallback(inviteModel, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every click goes to submitInvite; the invite button is the only view registered with this
     * listener.
     */
    override fun onClick(v: View?) {
        hideKeyboard()
        submitInvite()
    }

    override fun getScreenName(): String {
        return "add_location_member"
    }

    companion object Factory {
        /**
         * Create new instance
         *
         * @param locationId - location id that the invite is for
         */
        fun create(locationId: Int): AddSecondaryContactProSetup {
            // The location id travels in the arguments bundle so onViewCreated can read it.
            val f = AddSecondaryContactProSetup()
            val args = Bundle()
            args.putInt(LOCATION_ID_KEY, locationId)
            f.arguments = args
            return f
        }

        /**
         * The same key is used to write the id in create() and to read it in onViewCreated.
         */
        private const val LOCATION_ID_KEY = "location_id"
    }
}
