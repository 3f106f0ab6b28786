/*
 * Runs the settings screen where a signed-in customer changes their password. The two fields feed
 * a validity check that enables the submit button, and typing in the new-password field redraws a
 * three-bar strength meter and three requirement checkmarks. Submitting sends old and new
 * passwords to CustomerApi. On success it clears the stored device token and requests fresh OAuth
 * tokens with the new password, then leaves the screen. Every view lookup goes through
 * findCachedView, whose cache is emptied when the view is destroyed.
 */
package `is`.torratia.canary.fragments.settings

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat

import app.account.CustomerSession
import app.account.PasswordChangeRequest

import app.animation.DashboardPreferences
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.UriUtils

import api.CustomerApi
import api.OAuthApi

import auth.TokenStore

import app.database.DeviceTokenDatabaseService

import requests.DeviceRequestFactory

import app.ids.ViewIds

import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.ui.views.TextViewPlus

import oauth.OAuthResponse

import org.json.JSONException

import password.PasswordStrength

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Acts as its own click listener, validation listener and text watcher, so every callback below is
 * routed back into this one object.
 */
class ChangePasswordFragment : SettingsFragment(), View.OnClickListener, StackFragment.ValidationListener, TextWatcher {
    /**
     * Holds the old-password field and then the new-password field; the pair is checked together
     * to decide whether the submit button is enabled.
     */
    val editTexts = ArrayList<EditTextWithLabel>()

    /**
     * Set when the token refresh succeeds while the fragment is paused or hidden, so onResume can
     * finish the back navigation later.
     */
    var exitOnResume: Boolean = false

    /**
     * Kept as a fallback for refreshSession in case the view lookup returns null by the time the
     * change-password call succeeds.
     */
    private var submittedNewPasswordField: EditTextWithLabel? = null

    override val trackingName: String?
        get() = "change_password"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_password_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Recomputes the button state from the current field contents and clears any loading overlay
     * left over from a request that finished while away.
     */
    override fun onResume() {
        super.onResume()
        hostActivity.setHeaderTitle(R.string.change_password_title)
        hostActivity.showIcons(false)
        hostActivity.setSelectedIcon(0)
        onValidityChanged(areFieldsValid(editTexts))

        showLoading(false, null)

        // A true value here means the password was already changed and tokens stored, so the
        // screen closes as soon as it is shown again.
        if (exitOnResume) {
            activity?.onBackPressed()
        }
    }

    /**
     * Wires the button, the show-password row and both fields once the layout exists;
     * findCachedView needs getView to be non-null, so this cannot run earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.change_password_button) as ButtonPlus).setOnClickListener(this@ChangePasswordFragment)
        (findCachedView(ViewIds.show_password_container) as RelativeLayout).setOnClickListener(this@ChangePasswordFragment)
        // Cleared first so a recreated view does not leave stale fields from the old layout, or
        // the same field twice, in the list.
        editTexts.clear()
        editTexts.add(findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel)
        editTexts.add(findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel)
        // Both fields share the same list and listener, so an edit to either one re-evaluates the
        // pair and calls onValidityChanged.
        bindValidation(findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel, 2, editTexts, this@ChangePasswordFragment)
        bindValidation(findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel, 2, editTexts, this@ChangePasswordFragment)
        (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).addTextWatcher(this@ChangePasswordFragment)
    }

    override fun onStackFragmentHidden() {
    }

    /**
     * Sends the change request only after local validation passes; nothing is sent and no loading
     * is shown when the new password is rejected.
     */
    private fun submitPasswordChange() {
        hideKeyboard()


        // Validation uses the stored username together with the new password text.
        if (!UriUtils.isValidPassword(DashboardPreferences.getUsername()
                        , (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).text
                        , this@ChangePasswordFragment.context)) {
            return
        }

        // Remembered before the network call so the success path can still read the new password
        // if the view lookup later fails.
        submittedNewPasswordField = findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel
        showLoading(true, getString(R.string.saving))
        // PasswordChangeRequest receives the new password first and the old password second.
        CustomerApi.changePassword(CustomerSession.getInstance().customerId
                , PasswordChangeRequest((findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).text
                , (findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel).text)
                , object : Callback<Void> {
            // An error dialog appears only when the activity is not paused and the fragment is
            // visible. A JSONException from reading the error is ignored, and in the hidden case
            // the loading state stays until onResume clears it.
            override fun failure(error: RetrofitError) {
                val activity = activity as BaseActivity?

                if (activity != null && !activity.isPaused() && isVisible) {
                    try {
                        val context = requireContext()
                        DialogHelper.showHeaderDialog(context, UriUtils.getErrorMessageFromRetrofit(activity, error))
                    } catch (e: JSONException) {

                    }

                    // Runs even when building the error dialog threw, so the loading overlay is
                    // hidden whenever the screen is still showing.
                    showLoading(false, null)
                }
            }

            // The device token is cleared before new tokens are requested, so the old one is not
            // kept after the password change.
            override fun success(aVoid: Void?, response: Response) {
                context?.let {
                    DeviceTokenDatabaseService.clearToken(it)
                }

                // The session is renewed with the new password; the overlay from
                // submitPasswordChange stays up until that request answers.
                refreshSession()
            }
        })
    }

    /**
     * Logs in again with the stored username and the new password, then stores the returned access
     * and refresh tokens.
     */
    private fun refreshSession() {
        // The Elvis operator falls back to the field saved at submit time when the cached lookup
        // returns null.
        OAuthApi.requestAccessToken(DashboardPreferences.getUsername()
                , (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel? ?: submittedNewPasswordField!!).text, object : Callback<OAuthResponse> {
            // Loading is hidden before the dialog is built, unlike the change-password failure
            // path, and a JSONException is only printed.
            override fun failure(error: RetrofitError) {
                val activity = activity as BaseActivity?
                if (activity != null && !activity.isPaused() && isVisible) {
                    showLoading(false, null)
                    try {
                        val activity = requireActivity()
                        DialogHelper.showHeaderDialog(activity, UriUtils.getErrorMessageFromRetrofit(activity
                                , error))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            // Loading is hidden and tokens are stored whether or not the screen is visible; only
            // the navigation depends on visibility.
            override fun success(oAuthResponse: OAuthResponse, response: Response) {
                showLoading(false, null)
                TokenStore.setAccessToken(oAuthResponse.accessToken)
                TokenStore.setRefreshToken(oAuthResponse.refreshToken)

                // Pops the screen right away when it is visible. Otherwise exitOnResume defers the
                // pop, since onBackPressed on a paused activity may not take effect.
                val activity = activity as BaseActivity?
                if (activity != null && !activity.isPaused() && isVisible) {
                    activity.onBackPressed()
                } else {
                    // Leave this screen once the fragment resumes
                    exitOnResume = true
                }

                // Posted after navigation starts, using the application context.
                context?.let {
                    EventBus.post(DeviceRequestFactory(it
                            .getApplicationContext()))
                }
            }
        })
    }

    /**
     * The button is enabled only while the shared validation reports both fields as valid.
     */
    override fun onValidityChanged(validityIsMaintained: Boolean) {
        (findCachedView(ViewIds.change_password_button) as ButtonPlus).isEnabled = validityIsMaintained
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Each edit first repaints all three bars and the label gray, then recolors them by
        // strength; with empty text everything stays gray and the label text is left unchanged.
        val red = Color.parseColor("#ff533f")
        val gray = Color.parseColor("#E0E0E0")
        val orange = Color.parseColor("#FF972B")
        val green = Color.parseColor("#48ae85")
        (findCachedView(ViewIds.password_weak_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        (findCachedView(ViewIds.password_normal_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        (findCachedView(ViewIds.password_good_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setTextColor(gray)
        // Null text is evaluated as an empty string so evaluate always receives a value.
        val strength = PasswordStrength.evaluate(s?.toString() ?: "")
        if (s != null && s.length != 0) {
            when (strength) {
                // Weak lights one bar red. Better lights two bars orange, good lights two bars
                // green, and strong lights all three green.
                PasswordStrength.WEAK->{
                    (findCachedView(ViewIds.password_weak_iv) as ImageView).setColorFilter(red, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_normal_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_good_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setTextColor(red)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setText(R.string.password_strength_weak);
                }
                PasswordStrength.STRONG -> {
                    (findCachedView(ViewIds.password_weak_iv) as ImageView).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_normal_iv) as ImageView).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_good_iv) as ImageView).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setTextColor(green)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setText(R.string.password_strength_strong);
                }
                PasswordStrength.GOOD -> {
                    (findCachedView(ViewIds.password_weak_iv) as ImageView).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_normal_iv) as ImageView).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_good_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setTextColor(green)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setText(R.string.password_strength_good);
                }
                // Better is drawn orange with two bars, while good uses green with two bars, so
                // the colors do not follow the declaration order of the cases.
                PasswordStrength.BETTER -> {
                    (findCachedView(ViewIds.password_weak_iv) as ImageView).setColorFilter(orange, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_normal_iv) as ImageView).setColorFilter(orange, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_good_iv) as ImageView).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setTextColor(orange)
                    (findCachedView(ViewIds.password_strength_tv) as TextViewPlus).setText(R.string.password_strength_better);
                }
            }
        }
        // The checkmarks are reset to gray before being updated, because updateRequirementChecks
        // only turns marks green and never back to gray.
        resetRequirementChecks()
        updateRequirementChecks()
    }

    private fun resetRequirementChecks() {

        (findCachedView(ViewIds.check_upper_lower_char) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_gray_circle)
        (findCachedView(ViewIds.check_8_or_more) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_gray_circle)
        (findCachedView(ViewIds.check_number_or_special) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_gray_circle)
    }

    /**
     * These checks take no argument and are only called right after evaluate has seen the current
     * text.
     */
    private fun updateRequirementChecks() {
        if (PasswordStrength.hasUpperAndLowerCase()) {
            (findCachedView(ViewIds.check_upper_lower_char) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_green_circle)
        }

        if (PasswordStrength.hasMinimumLength()) {
            (findCachedView(ViewIds.check_8_or_more) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_green_circle)
        }

        if (PasswordStrength.hasNumberOrSpecial()) {
            (findCachedView(ViewIds.check_number_or_special) as AppCompatImageView).setImageResource(R.drawable.white_checkmark_green_circle)
        }
    }

    /**
     * Both the submit button and the show-password row are handled by the single listener set in
     * onViewCreated.
     */
    override fun onClick(view: View) {
        val typeface: Typeface

        when (view.id) {
            R.id.change_password_button -> submitPasswordChange()
            R.id.show_password_container -> {
                // The typeface is captured before inputType changes, because switching the input
                // type can replace the EditText's typeface; it is restored afterwards.
                typeface = (findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel).editText
                        .typeface
                (findCachedView(ViewIds.show_wifi_password_check_box) as SwitchCompat).toggle()
                // The switch is toggled first, so a checked state here means the passwords should
                // now be shown as plain text without suggestions.
                if ((findCachedView(ViewIds.show_wifi_password_check_box) as SwitchCompat).isChecked) {
                    (findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel).editText
                            .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).editText
                            .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                } else {
                    (findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel).editText
                            .inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                    (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).editText
                            .inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                }

                (findCachedView(ViewIds.new_password_text_view) as EditTextWithLabel).editText
                        .typeface = typeface
                (findCachedView(ViewIds.old_password_text_view) as EditTextWithLabel).editText
                        .typeface = typeface
            }
        }
    }

    companion object {

        /**
         * Returns a new fragment with no arguments; all state starts at its defaults.
         */
        fun create(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    /**
     * Returns the view with this id from the current layout, or null when there is no view or no
     * match.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        // Only successful lookups are cached, so a missed id is looked up again on the next call.
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache.put(id, view)
            }
        }
        return view
    }

    /**
     * Maps view ids to views from the current layout; it must be emptied when that layout is
     * destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clearing here stops later lookups from returning views of a destroyed layout after the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
