/*
 * Shows a pending invitation and lets a permitted user withdraw it. create stores the invitation
 * as JSON in the arguments; onViewCreated parses it, leaves the screen when nothing parses, and
 * fills the status, name and email. onDeletePressed checks permission on the hosting BaseActivity,
 * then opens a confirmation dialog whose listener, deleteListener, sends the delete request. On
 * success the local invitation record is removed and the screen closes; on failure the server's
 * error is shown.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.InvitationApi
import util.DialogUtils as DialogHelper
import app.animation.UriUtils
import app.database.InvitationDatabaseService
import app.databinding.InvitedMemberSettingsBinding
import com.google.gson.Gson
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import model.Invitation
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ViewInvitedMemberFragment : SettingsFragment() {

    internal var invitation: Invitation? = null
    internal var binding: InvitedMemberSettingsBinding? = null

    override fun getScreenName(): String =
            "pending_invitation"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_invited_member, container, false)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        headerController.setHeaderTitle(R.string.invitation_details)
        // The header's right button is labelled Delete.
        headerController.setRightButtonText(R.string.delete)
        headerController.setShowBackButton(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gson returns null for a missing JSON string, which the check below handles.
        invitation = Gson()
                .fromJson(arguments!!.getString("invitationJson"), Invitation::class.java)

        // With no invitation to show, the fragment pops itself off the back stack and skips
        // filling the views.
        if (invitation == null) {
            activity!!.supportFragmentManager.popBackStack()
            return
        }

        binding!!.statusText.text = invitation!!.title()

        // The header comes from a nested binding; its avatar is hidden because invitations show
        // only a name.
        val header = binding!!.header!!

        header.avatarWrapperImageView.visibility = View.GONE
        header.userName.text = invitation!!.fullName()
        binding!!.emailInput.setText(invitation!!.email())
    }

    /**
     * Kept as a property so the same listener can be passed to the confirmation dialog in
     * onDeletePressed.
     */
    private val deleteListener = View.OnClickListener { this.onCancelInvitationClicked(it) }

    private fun onCancelInvitationClicked(view: View?) {
        InvitationApi.deleteInvitation(invitation!!.id(), object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {

                // The local copy is deleted only after the server accepts the deletion, and only
                // while a context is still available.
                if (context != null) {
                    InvitationDatabaseService.deleteInvitation(context!!, invitation!!.id())
                }

                if (activity != null) {
                    activity!!.supportFragmentManager.popBackStack()
                }
            }

            override fun failure(error: RetrofitError) {

                // When the fragment is detached by the time the failure arrives, no dialog is
                // shown.
                val ctx = context ?: return
                try {
                    DialogHelper.showHeaderDialog(ctx, UriUtils.getErrorMessageFromRetrofit(activity, error))
                } catch (e: JSONException) {
                    // The error message could not be parsed; nothing is shown
                }

            }
        })
    }

    override fun onDeletePressed() {
        // Users without permission get no dialog, and the invitation is left untouched.
        val isPermitted = (activity as BaseActivity).isPermitted()

        if (!isPermitted) {
            return
        }

        // firstName is read null-safely, so the title still builds if invitation is null.
        val title = requireContext().getString(R.string.cancel_invitation,
                        invitation?.firstName)

        val message = requireContext().getString(R.string.to_add_again_send_invite)
        val confirmLabel = requireContext().getString(R.string.delete)
        val cancelLabel = requireContext().getString(R.string.cancel)

        DialogHelper.showSimpleDialog(requireContext(), deleteListener, null, title, message, confirmLabel, cancelLabel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * JvmStatic lets Java callers use ViewInvitedMemberFragment.create without going through
         * the companion object.
         */
        @JvmStatic
        fun create(invitationJson: String): ViewInvitedMemberFragment {

            val fragment = ViewInvitedMemberFragment()

            val args = Bundle()
            args.putString("invitationJson", invitationJson)

            fragment.arguments = args

            return fragment
        }
    }
}
