/*
 * Collects an email address and password for a new account, checks them, and hands them to the
 * user-details step after the legal terms are accepted. bindValidation reports the validity of all
 * four fields through onValidityChanged, which enables or disables the next button. A text watcher
 * on the password field redraws the strength bars and requirement checkmarks as the user types.
 * Tapping next runs submitAccountForm's checks in order, and only when all pass does
 * showLegalDialog open. Its continue button reads the fields again, serializes a Customer holding
 * the email, and opens EditUserDetailsFragment with the password. The dialog field is shared with
 * onResume, which shows it again if it was dismissed but not cleared.
 */
package `is`.torratia.canary.fragments.setup

import app.account.Customer
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.Gson
import app.databinding.AlertDialogBinding
import `is`.torratia.canary.fragments.GenericWebviewFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.ui.views.TextViewPlus
import password.PasswordStrength
import util.DialogUtils as DialogHelper
import app.animation.SpannableTextUtils
import app.animation.UriUtils
import app.animation.UrlBuilder

/**
 * A [Fragment] that presents the screen in which users enter their account information.
 */
class CreateAccountFragment : SetUpBaseFragment(), StackFragment.ValidationListener,
    View.OnClickListener, TextWatcher {
    /**
     * Set to null only by the continue and cancel buttons. The legal link buttons dismiss it
     * without clearing it, so onResume reopens it after the user returns from the web view.
     */
    var dialog: AlertDialog? = null

    /**
     * Holds all four inputs, email fields included; it is passed to every bindValidation call and
     * to areFieldsValid.
     */
    val passwordFields = ArrayList<EditTextWithLabel?>()

    private fun submitAccountForm() {
        hideKeyboard()

        val email = requireView().findViewById<EditTextWithLabel>(R.id.email_address).text
        val login = requireView().findViewById<EditTextWithLabel>(R.id.confirm_email_address).text
        val pass = requireView().findViewById<EditTextWithLabel>(R.id.password_et).text
        val pass2 = requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et).text

        if (!email.equals(login, ignoreCase = true)) {
            DialogHelper.showSimpleDialog(
                requireContext(),
                null, null, getString(R.string.emails_dont_match),
                getString(R.string.emails_dont_match_dsc), requireContext().getString(R.string.okay), null
            )
            requireView().findViewById<EditTextWithLabel>(R.id.email_address).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_email_address).showError()
            return
        }

        // Compared with case, so "Secret1" and "secret1" are rejected here.
        if (pass != pass2) {
            DialogHelper.showSimpleDialog(
                requireContext(), null, null, getString(R.string.passwords_dont_match),
                getString(R.string.passwords_dont_match_dsc), requireContext().getString(R.string.okay), null
            )
            requireView().findViewById<EditTextWithLabel>(R.id.password_et).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et).showError()
            return
        }

        // These two checks only mark the password fields; any message to the user comes from
        // UriUtils, which gets the activity.
        if (!UriUtils.isValidPassword(activity, pass)) {
            requireView().findViewById<EditTextWithLabel>(R.id.password_et).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et).showError()
            return
        }

        if (!UriUtils.isAcceptablePassword(activity, pass)) {
            requireView().findViewById<EditTextWithLabel>(R.id.password_et).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et).showError()
            return
        }

        // The last check marks all four fields, since email and password both matter; only when it
        // passes does the legal dialog open.
        if (UriUtils.isPasswordSameAsEmail(activity, email, pass)) {
            requireView().findViewById<EditTextWithLabel>(R.id.email_address).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_email_address).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.password_et).showError()
            requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et).showError()
        } else {
            showLegalDialog()
        }
    }

    /**
     * Only turns icons green, never gray, so it relies on resetRequirementIcons running first. The
     * three checks take no argument and read PasswordStrength's own state. In afterTextChanged
     * they follow evaluate only when the text is non-empty.
     */
    private fun updateRequirementIcons() {
        if (PasswordStrength.hasUpperAndLowerCase()) {
            requireView().findViewById<AppCompatImageView>(R.id.check_upper_lower_char)
                .setImageResource(R.drawable.white_checkmark_green_circle)
        }
        if (PasswordStrength.hasMinimumLength()) {
            requireView().findViewById<AppCompatImageView>(R.id.check_8_or_more)
                .setImageResource(R.drawable.white_checkmark_green_circle)
        }
        if (PasswordStrength.hasNumberOrSpecial()) {
            requireView().findViewById<AppCompatImageView>(R.id.check_number_or_special)
                .setImageResource(R.drawable.white_checkmark_green_circle)
        }
    }

    private fun resetRequirementIcons() {
        requireView().findViewById<AppCompatImageView>(R.id.check_upper_lower_char)
            .setImageResource(R.drawable.white_checkmark_gray_circle)
        requireView().findViewById<AppCompatImageView>(R.id.check_8_or_more)
            .setImageResource(R.drawable.white_checkmark_gray_circle)
        requireView().findViewById<AppCompatImageView>(R.id.check_number_or_special)
            .setImageResource(R.drawable.white_checkmark_gray_circle)
    }

    /**
     * Initializes the fields for this fragment.
     */
    private fun initFields() {
        // Cleared first because onViewCreated runs again when the view is recreated, and adding
        // the views again would duplicate entries in the list.
        passwordFields.clear()
        passwordFields.add(requireView().findViewById(R.id.email_address))
        passwordFields.add(requireView().findViewById(R.id.confirm_email_address))
        passwordFields.add(requireView().findViewById(R.id.password_et))
        passwordFields.add(requireView().findViewById(R.id.confirm_password_et))
        // Each field gets the full list and this fragment as listener, so validity is reported
        // through onValidityChanged for all four fields together.
        bindValidation(requireView().findViewById<EditTextWithLabel>(R.id.email_address), 1, passwordFields, this)
        bindValidation(requireView().findViewById<EditTextWithLabel>(R.id.confirm_email_address), 1, passwordFields, this)
        bindValidation(requireView().findViewById<EditTextWithLabel>(R.id.password_et), 0, passwordFields, this)
        bindValidation(requireView().findViewById<EditTextWithLabel>(R.id.confirm_password_et), 0, passwordFields, this)
    }

    /**
     * Builds the terms dialog; its buttons either open a legal page, continue to user details, or
     * cancel.
     */
    private fun showLegalDialog() {
        val alertDialogBinding = AlertDialogBinding.inflate(
            LayoutInflater.from(context)
        )

        alertDialogBinding.apply {
            // One listener serves the three link buttons and picks the URL and title from the view
            // id; an unknown id returns without navigating or dismissing.
            val listener = View.OnClickListener { view: View ->
                var toShow = ""
                var title = 0
                when (view.id) {
                    R.id.privacy_policy_btn -> {
                        toShow = UrlBuilder.CANARY_PP()
                        title = R.string.privacy_policy
                    }

                    R.id.terms_btn -> {
                        toShow = UrlBuilder.CANARY_TOS(context)
                        title = R.string.terms_of_service_label
                    }

                    R.id.end_user_btn -> {
                        toShow = UrlBuilder.CANARY_EULA()
                        title = R.string.eula
                    }

                    else -> return@OnClickListener
                }

                pushFragment(GenericWebviewFragment.newInstance(toShow, title))

                // Dismissed but kept in the field, so onResume shows it again when the web view is
                // popped.
                dialog?.dismiss()
            }

            end_user_btn.setOnClickListener(listener)
            terms_btn.setOnClickListener(listener)
            privacy_policy_btn.setOnClickListener(listener)
            // Reads the email and password from the views at click time, not the values checked in
            // submitAccountForm; the Customer sent as JSON has only its email set here.
            continue_btn.setOnClickListener {
                dialog?.dismiss()
                dialog = null
                val customer = Customer()
                customer.email = requireView().findViewById<EditTextWithLabel>(R.id.email_address).text
                val pass = requireView().findViewById<EditTextWithLabel>(R.id.password_et).text
                showFragmentForResult(
                    EditUserDetailsFragment.newInstance(Gson().toJson(customer), pass),
                    1
                )
            }
            cancel_btn.setOnClickListener {
                dialog?.dismiss()
                dialog = null
            }
            // The dialog is stored before show is called, so both the buttons and onResume see the
            // same instance.
            dialog = DialogHelper.createDialog(requireContext(), root, true)
        }

        dialog?.show()
    }

    override fun getScreenName(): String {
        return "create_account_initial"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_current_user, container, false)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reopens a dialog left dismissed by a legal link, and recomputes the next button from
     * areFieldsValid, since no validity callback may fire on resume.
     */
    override fun onResume() {
        super.onResume()
        controller.showHeaderButton(false)
        controller.setHeaderTitle(R.string.account)
        if (dialog != null) {
            if (!dialog!!.isShowing) dialog?.show()
        }
        requireView().findViewById<ButtonPlus>(R.id.next_btn).isEnabled = areFieldsValid(passwordFields)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which hides the back button again when this screen is not visible.
        controller.showBackButton(true)
    }

    override fun onStop() {
        super.onStop()
        controller.showBackButton(false)
    }

    override fun onValidityChanged(valid: Boolean) {
        requireView().findViewById<ButtonPlus>(R.id.next_btn).isEnabled = (valid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes back to the previous screen rather than opening a new one; the navigating-back flag
        // is set before the back press.
        requireView().findViewById<ButtonPlus>(R.id.sign_in_btn).setOnClickListener {
            setNavigatingBack(true)
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ButtonPlus>(R.id.sign_in_btn).setText(
            SpannableTextUtils.createSpannable(
                context,
                R.string.already_member,
                R.string.sign_in
            ), TextView.BufferType.SPANNABLE
        )
        requireView().findViewById<ButtonPlus>(R.id.next_btn).setOnClickListener(this)
        // Only the first password field is watched, so typing in the confirmation field leaves the
        // strength indicator unchanged.
        requireView().findViewById<EditTextWithLabel>(R.id.password_et).addTextWatcher(this)
        initFields()
    }

    override fun onSetupReset() { /* no op */
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All three bars and the label color are reset to gray, then recolored by level: WEAK makes
     * the first bar red, BETTER the first two yellow, GOOD the first two green, and STRONG all
     * three green. On empty text the label keeps its last text, now shown in gray.
     */
    override fun afterTextChanged(s: Editable?) {
        // Start from scratch
        val red = Color.parseColor("#ff533f")
        val gray = Color.parseColor("#E0E0E0")
        val yellow = Color.parseColor("#FF972B")
        val green = Color.parseColor("#48ae85")

        requireView().findViewById<ImageView>(R.id.password_weak_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        requireView().findViewById<ImageView>(R.id.password_normal_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        requireView().findViewById<ImageView>(R.id.password_good_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)

        requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setTextColor(gray)

        // Null or empty text skips evaluate, so all bars stay gray.
        if (!(s == null || s.isEmpty())) {
            when (PasswordStrength.evaluate(s.toString())) {
                PasswordStrength.WEAK -> {
                    requireView().findViewById<ImageView>(R.id.password_weak_iv).setColorFilter(red, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_normal_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_good_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)

                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setTextColor(red)
                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setText(R.string.password_strength_weak)
                }

                PasswordStrength.BETTER -> {
                    requireView().findViewById<ImageView>(R.id.password_weak_iv).setColorFilter(yellow, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_normal_iv).setColorFilter(yellow, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_good_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)

                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setTextColor(yellow)
                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setText(R.string.password_strength_better)
                }

                PasswordStrength.GOOD -> {
                    requireView().findViewById<ImageView>(R.id.password_weak_iv).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_normal_iv).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_good_iv).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)

                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setTextColor(green)
                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setText(R.string.password_strength_good)
                }

                PasswordStrength.STRONG -> {
                    requireView().findViewById<ImageView>(R.id.password_weak_iv).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_normal_iv).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
                    requireView().findViewById<ImageView>(R.id.password_good_iv).setColorFilter(green, PorterDuff.Mode.SRC_ATOP)

                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setTextColor(green)
                    requireView().findViewById<TextViewPlus>(R.id.password_strength_tv).setText(R.string.password_strength_strong)
                }

                else -> {
                }
            }
        }

        // Reset must run before update, because update only turns passing requirements green.
        resetRequirementIcons()
        updateRequirementIcons()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun onClick(v: View) {
        // Only next_btn registers this listener; any other id is ignored.
        when (v.id) {
            R.id.next_btn -> submitAccountForm()
            else -> { /* no op */
            }
        }
    }
}
