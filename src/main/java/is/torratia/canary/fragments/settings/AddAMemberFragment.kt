/*
 * Collects a member's details from four validated inputs, checks that the two email entries match,
 * and sends an Invitation for the location whose id came in the fragment arguments. The request
 * goes out through InvitationApi. AddMemberCallback receives the result: on success it takes the
 * new id from the response's location header, stores the invitation locally and leaves the screen.
 * If the fragment is not visible when success arrives, popOnResume defers the back navigation
 * until onResume. Destroying the fragment always posts an OtaRefreshEvent.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.InvitationApi
import util.DialogUtils as DialogHelper
import util.EventBus as EventUtils
import app.animation.ThrottleUtils
import app.animation.UriUtils
import app.database.InvitationDatabaseService
import app.databinding.FragmentAddMemberBinding
import events.OtaRefreshEvent
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.production_beta.R
import model.Invitation
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Header
import retrofit.client.Response

/**
 * Invites a member to a location
 */
class AddAMemberFragment : SettingsFragment(),
    StackFragment.ValidationListener,
    View.OnClickListener
{
    // Read from the "location_id" argument in onViewCreated and used only to build the
    // invitation's location URI.
    private var locationId : Int = 0
    // Set only by the success callback when the fragment was not visible; checked in onResume so
    // the screen still closes after returning.
    private var popOnResume = false
    private lateinit var binding : FragmentAddMemberBinding

    // Holds the invitation and the fragment so the response can fill in the server id and drive
    // the fragment's UI.
    private class AddMemberCallback(private val invitation : Invitation,
                                    private val fragment : AddAMemberFragment) : Callback<Void?>
    {
        override fun success(result : Void?, response : Response)
        {
            var location = 0

            // Header names are compared ignoring case and the first match wins; if no location
            // header exists the id stays 0.
            for(header : Header in response.headers)
            {
                if(header.name.equals("location", true))
                {
                    location = UriUtils.getIdFromUri(header.value)
                    break
                }
            }

            // The id is set even when it is still 0, so a missing header stores the invitation
            // with id 0.
            invitation.setId(location)

            val context = fragment.context

            if(context != null)
            {
                // The insert is skipped when the fragment has no context, so a detached fragment
                // saves nothing locally.
                InvitationDatabaseService.insertInvitation(fragment.context!!, invitation)
            }

            val activity = fragment.activity

            // Backing out while hidden could act on a different screen, so navigation waits for
            // onResume instead.
            if(activity != null && fragment.isVisible)
            {
                activity.onBackPressed()
                fragment.showLoading(false, fragment.getString(R.string.sending_elpise))
            }

            else { fragment.popOnResume = true }
        }

        override fun failure(error : RetrofitError)
        {
            // A detached fragment cannot resolve strings or a context, so the failure is dropped.
            if(!fragment.isAdded) { return }

            fragment.showLoading(false, fragment.getString(R.string.sending_elpise))

            // If building the error message throws a JSONException, only the stack trace is
            // printed and no dialog appears.
            try
            {
                DialogHelper.showErrorDialog(fragment.requireContext(), UriUtils.getErrorMessageFromRetrofit(fragment.activity, error))
            }

            catch(e : JSONException)
            {
                e.printStackTrace()
            }
        }
    }

    private fun submitInvite()
    {
        // When ThrottleUtils reports throttling the tap does nothing, with no message.
        if(!ThrottleUtils.isThrottled())
        {
            // The trim predicate strips every leading and trailing character at or below a space,
            // so tabs and newlines go too.
            val email = binding.emailInput.text.toString().trim { it <= ' ' }
            val confirmEmail = binding.notesInput.text.toString().trim { it <= ' ' }

            // email and confirm field should always match
            if(!email.equals(confirmEmail, true))
            {
                DialogHelper.showAlertDialog(requireContext(),
                    null,
                    null,
                    getString(R.string.emails_dont_match),
                    getString(R.string.emails_dont_match_dsc),
                    requireContext().getString(R.string.okay),
                    null)

                binding.emailInput.showError()
                binding.notesInput.showError()

                return
            }

            // The spinner stays until the callback or onResume hides it.
            showLoading(true, getString(R.string.sending_elpise))

            val invitation = Invitation()
            invitation.setEmail(email)
            invitation.setFirstName(binding.nameInput.text.toString().trim { it <= ' ' })
            invitation.setLastName(binding.phoneInput.text.toString().trim { it <= ' ' })
            
            // With locationId 42 this passes "/v1/locations/" and 42 to UriUtils.buildResourceUri.
            val location = UriUtils.buildResourceUri("/v1/locations/", locationId.toLong())
            invitation.setLocation(location)
            
            invitation.setStatus("pending")
            invitation.setUserType("primary")
            InvitationApi.createInvitation(invitation, AddMemberCallback(invitation, this))
        }
    }

    override fun onValidityChanged(valid : Boolean)
    {
        binding.addButton.isEnabled = valid
    }

    override fun onClick(v : View)
    {
        hideKeyboard()
        submitInvite()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?): View
    {
        binding = FragmentAddMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy()
    {
        EventUtils.post(OtaRefreshEvent())
        super.onDestroy()
    }

    override fun onResume()
    {
        super.onResume()
        showLoading(false, getString(R.string.sending_elpise))
        // Validity is checked again on resume because field contents may have changed while away.
        binding.addButton.isEnabled = areAllFieldsValid()

        if(popOnResume) { activity?.onBackPressed() }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The "!!" throws if the fragment was created without arguments, so newInstance must be
        // used.
        locationId = arguments!!.getInt("location_id")
        binding.addButton.setOnClickListener(this)
        addValidatedField(binding.nameInput, 0, this)
        addValidatedField(binding.phoneInput, 0, this)
        addValidatedField(binding.emailInput, 1, this)
        addValidatedField(binding.notesInput, 1, this)
    }

    override fun onNavigatedAway() { }
    override fun getScreenName() : String { return "add_location_member" }
    override fun onDestroyView() { super.onDestroyView() }

    companion object Factory
    {
        // Stores locationId under "location_id", the key onViewCreated reads.
        fun newInstance(locationId : Int) : AddAMemberFragment
        {
            val frag = AddAMemberFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            frag.arguments = args
            return frag
        }
    }
}
