/*
 * Builds and shows the app's modal dialogs from view-binding layouts, linking their buttons to
 * analytics events and to listeners passed in by callers. Most show methods first call the private
 * showDialog, which stores a new dialog in the shared alertDialog field. They then fill the
 * layout, attach click handlers that dismiss alertDialog before running the caller's callback, and
 * call show. Because the field is shared, only one of these dialogs is tracked at a time, and
 * showDialog will not replace one that is still on screen. Many convenience methods pass their
 * work to showMultiButtonDialog, which shows a header, a message and up to three buttons.
 */
package util

import app.animation.BrowserUtils
import app.animation.DateUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.databinding.AlertActionCtaBinding
import app.databinding.AlertAdBannerBinding
import app.databinding.AlertDialogCreateNewLocationBinding
import app.databinding.AlertEnterPromoCodeBinding
import app.databinding.AlertPermissionBinding
import app.databinding.AlertProMonPauseDurationBinding
import app.databinding.AlertProMonitoringUpsellBinding
import app.databinding.AlertSuccessCheckmarkBinding
import app.databinding.AlertTutorialBinding
import app.databinding.AlertVideoExportsBinding
import app.databinding.AlertDialogLocationBinding
import app.databinding.AlertSuggestionBinding
import app.databinding.DialogSuccessBinding
import app.databinding.LoadingDialogBinding
import app.listeners.TextActionListener
import app.database.SubscriptionDatabaseService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `is`.torratia.canary.production_beta.R
import app.location.Location2
import app.analytics.Analytics
import app.export.VideoExport
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.emergency.EmergencyContact

/**
 * Its only state is alertDialog, so dialogs opened from different screens all go through the same
 * field.
 */
object DialogUtils {

    /**
     * Holds the dialog most recently built by showDialog. The click handlers, show calls and
     * return values below read this field, not a local, so they act on whatever dialog it holds
     * when they run. It stays uninitialized until the first showDialog call, and isDialogShowing
     * checks that before reading it.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Picks an analytics action and two string resources for the type, then asks for confirmation.
     * Confirming logs the event and opens the dialer prefilled with phoneNumber through an
     * ACTION_DIAL tel URI; ACTION_DIAL does not place the call by itself. Any type other than
     * police, fire or ems returns before a dialog is built.
     */
    @JvmStatic
    fun showEmergencyCall(context: Context, type: EmergencyContact.EmergencyType, phoneNumber: String?, locationName: String?) {

        var action = ""
        var message = 0
        var button = 0

        when (type) {
            EmergencyContact.EmergencyType.police -> {
                action = "call_police"
                message = R.string.sure_call_police
                button = R.string.yes_call_police
            }
            EmergencyContact.EmergencyType.fire -> {
                action = "call_ems"
                message = R.string.sure_call_fire
                button = R.string.yes_call_fire
            }
            EmergencyContact.EmergencyType.ems -> {
                action = "call_fire"
                message = R.string.sure_call_ems
                button = R.string.yes_call_ems
            }
            else -> return
        }

        // Only the primary button is labelled, so it is the only button made visible;
        // showMultiButtonDialog dismisses the dialog before this listener runs.
        val dialog = showMultiButtonDialog(
                context = context,
                header = context.getString(message),
                actionListener = {
                    Analytics.logEvent("emergency_options", action, locationName)
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
                },
                action1Text = context.getString(button))

        // Attached to the returned instance after it is shown, so a cancel of this dialog logs
        // call_cancel with the location name.
        dialog.setOnCancelListener {
            Analytics.logEvent("emergency_options", "call_cancel", locationName)
        }
    }

    /**
     * The first button runs helpBtnListener after dismissal; the second has a null listener, so it
     * only closes the dialog.
     */
    @JvmStatic
    fun showNotBluetoothCapable(context: Context, screen: String?, helpBtnListener: View.OnClickListener?) {
        showSimpleDialog(
                context,
                helpBtnListener,
                null,
                context.getString(R.string.your_phone_is_not_bluetooth_capable),
                screen, context.getString(R.string.get_help), context.getString(R.string.okay))
    }

    /**
     * Both branches show a single-button dialog with an empty message. After setup the button only
     * closes it; otherwise the button opens support in the browser and logs the offline-flow step.
     */
    fun showDeviceOnlineStatus(context: Context, wasSetup: Boolean) {
        if (wasSetup) {
            showMultiButtonDialog(
                context = context,
                actionListener = { _ -> /* no op */ },
                header = context.getString(R.string.your_device_is_now_online),
                message = "",
                action1Text = context.getString(R.string.okay))
        } else {
            showMultiButtonDialog(
                    context = context,
                    actionListener = {
                        BrowserUtils.openSupport(context, null)
                        Analytics.logAction("device_offline", "step_three_next")
                    },
                    header = context.getString(R.string.unfortunately_did_not_solve_your_problem),
                    message = "",
                    action1Text = context.getString(R.string.contact_support))
        }
    }

    /**
     * Offers a three-way choice after a subscription is declined. Each tap logs its own event with
     * screen, dismisses, then runs the matching callback. The view names do not match their roles:
     * saveButton goes back, messageText calls support and cancelButton creates a new location.
     */
    @JvmStatic
    fun showDeclineSubscription(context : Context, goBackBtn: View.OnClickListener,
                                createNewLocation: View.OnClickListener, callUs: View.OnClickListener, screen: String?
    ): AlertDialog {

        val binding = AlertDialogCreateNewLocationBinding.inflate(LayoutInflater.from(context))

        // Called before the listeners are set; the handlers read alertDialog only when tapped, so
        // they reach the dialog stored here.
        showDialog(context, binding.root, false)

        // Dismissing before the callback leaves isDialogShowing false, so a dialog that the
        // callback opens is not blocked by the guard in showDialog.
        binding.saveButton.setOnClickListener { view: View? ->
            Analytics.logEvent("cs_device_add", "decline_device_subscription_go_back", screen)
            alertDialog.dismiss()
            goBackBtn.onClick(view)
        }
        binding.messageText.setOnClickListener { view: View? ->
            Analytics.logEvent("cs_device_add", "decline_device_subscription_help", screen)
            alertDialog.dismiss()
            callUs.onClick(view)
        }
        binding.cancelButton.setOnClickListener { view: View? ->
            Analytics.logEvent("cs_device_add", "decline_device_subscription_new_location", screen)
            alertDialog.dismiss()
            createNewLocation.onClick(view)
        }

        alertDialog.show()

        return alertDialog
    }

    /**
     * Text-entry dialog. title goes into messageText, and message goes into titleText, which is
     * made visible only when message has text. Tapping errorText sends the typed input to
     * onTextEntered, closeButton reports onDone, and submitButton and cancelButton only close the
     * dialog.
     */
    @JvmStatic
    fun showActionDialog(context: Context, actionBtn: TextActionListener,
                         title: String?, message: String? = null,
                         error: String? = null, hint: String? = null, showAll: Boolean = false) {

        val binding = AlertEnterPromoCodeBinding.inflate(LayoutInflater.from(context))

        binding.messageText.text = title
        binding.titleText.text = message
        binding.errorText.text = error
        binding.promoCodeInput.hint = hint

        if(!message.isNullOrEmpty()) binding.titleText.visibility = View.VISIBLE

        // showAll reveals the close and submit buttons; without it they keep the visibility set in
        // the layout.
        if(showAll) {
            binding.closeButton.visibility = View.VISIBLE
            binding.submitButton.visibility = View.VISIBLE
        }

        // The input is read after dismiss, which does not clear the EditText, so the typed value
        // still reaches the listener.
        binding.errorText.setOnClickListener { view ->
            alertDialog.dismiss()
            actionBtn.onTextEntered(binding.promoCodeInput.text.toString())
        }
        binding.submitButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }
        binding.cancelButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }
        binding.closeButton.setOnClickListener { view ->
            alertDialog.dismiss()
            actionBtn.onDone()
        }

        // Here the dialog is built after the listeners are attached; this works because each
        // lambda reads alertDialog only when it is tapped.
        showDialog(context = context, view = binding.root, cancelable = false)

        alertDialog.show()
    }

    /**
     * Header with a single Okay button that only closes the dialog; returns the stored instance.
     */
    @JvmStatic
    fun showHeaderDialog(context: Context, header: String): AlertDialog {
        return showSimpleDialog(context = context,
                actionListener = null,
                secondActionListener = null,
                header = header,
                message = null,
                action1Text = context.getString(R.string.okay),
                action2Text = null)
    }

    /**
     * Same as showHeaderDialog, except that tapping Okay also runs onClickListener after
     * dismissal.
     */
    @JvmStatic
    fun showHeaderOkDialog(context: Context, header: String, onClickListener: View.OnClickListener?) {
        showSimpleDialog(context, onClickListener, secondActionListener = null, header = header, message = null,
                action1Text =  context.getString(R.string.okay), action2Text = null)
    }

    /**
     * Pause-duration picker. The three rows act as one radio group managed by hand, and each tap
     * reports its choice at once without closing the dialog. cancelButton closes it and runs
     * pauseBtnListener; confirmButton closes it and runs noThanksListener.
     */
    @JvmStatic
    fun showPauseDialog(context: Context, pauseUntil1Listener: View.OnClickListener,
                        pauseUntil2Listener: View.OnClickListener, pauseUntil3Listener: View.OnClickListener,
                        pauseBtnListener: View.OnClickListener, noThanksListener: View.OnClickListener) {

        val binding = AlertProMonPauseDurationBinding.inflate(LayoutInflater.from(context))

        // Cancelable, so the back key closes it, but touches outside do not, because showDialog
        // turns that off.
        showDialog(context = context, view = binding.root, cancelable = true)

        var currentlyCheckedButton: RadioButton? = null

        // Checking this row and unchecking the other two keeps exactly one radio checked; tapping
        // row two after row one leaves only durationTwoRadio checked.
        binding.durationOneLayout.setOnClickListener {
            binding.durationOneRadio.isChecked = true
            binding.durationTwoRadio.isChecked = false
            binding.durationThreeRadio.isChecked = false

            if(binding.durationOneRadio.isChecked){
                currentlyCheckedButton = binding.durationOneRadio
            }
            pauseUntil1Listener.onClick(it)
        }
        binding.durationTwoLayout.setOnClickListener {
            binding.durationTwoRadio.isChecked = true
            binding.durationOneRadio.isChecked = false
            binding.durationThreeRadio.isChecked = false

            if(binding.durationTwoRadio.isChecked){
                currentlyCheckedButton = binding.durationTwoRadio
            }
            pauseUntil2Listener.onClick(it)
        }
        binding.durationThreeLayout.setOnClickListener {
            binding.durationThreeRadio.isChecked = true
            binding.durationOneRadio.isChecked = false
            binding.durationTwoRadio.isChecked = false

            if(binding.durationThreeRadio.isChecked){
                currentlyCheckedButton = binding.durationThreeRadio
            }
            pauseUntil3Listener.onClick(it)
        }

        binding.cancelButton.setOnClickListener { view ->
            alertDialog.dismiss()
            pauseBtnListener.onClick(view)
        }
        binding.confirmButton.setOnClickListener { view ->
            alertDialog.dismiss()
            noThanksListener.onClick(view)
        }

        alertDialog.show()
    }

    /**
     * Builds a centered dialog around [bodyView] without storing or showing it.
     */
    @JvmStatic
    fun createDialog(context: Context, bodyView: View, cancelable: Boolean): AlertDialog {
        // Uses the same settings as the private showDialog, but the result is only returned, so
        // neither alertDialog nor the isDialogShowing guard ever sees it.
        return MaterialAlertDialogBuilder(context, R.style.AppDialogTheme)
                .setView(bodyView)
                .setCancelable(cancelable)
                .create().apply {
                    window?.setGravity(Gravity.CENTER)
                    // Touches outside never close the dialog, even when cancelable lets the back
                    // key do so.
                    setCanceledOnTouchOutside(false)
                }
    }

    /**
     * Non-cancelable loading dialog with optional text and a fixed width. It has no buttons, so
     * the caller must dismiss the returned instance.
     */
    @JvmStatic
    fun showLoadingDialog(context: Context, message: String?): AlertDialog {

        val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        // A null message keeps the layout's default loading text.
        if(message != null){
            binding.loadingText.text = message
        }

        // getDimension converts the resource to pixels for the current density; toInt drops the
        // fraction.
        val width = context.resources.getDimension(R.dimen.loading_dialog_width).toInt()

        alertDialog.show()

        // Set after show so the width applies to the displayed window; the height wraps its
        // content.
        alertDialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)

        return alertDialog
    }

    /**
     * Location confirmation. The primary button always closes the dialog and runs action1Listener;
     * the secondary edit button is optional.
     */
    @JvmStatic
    fun showLocationDialog(context: Context, action1Listener: View.OnClickListener, editLocationBtnListener: View.OnClickListener?,
                           action1Text: String, editLocationText: String?, location: Location2) {

        val binding = AlertDialogLocationBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        // For name Home, address 1 Main St, no unit, city Springfield, state IL and zip 62701, the
        // lines read (Home), 1 Main St, with a trailing comma, Springfield, and IL 62701, with no
        // unit line.
        binding.nameText.text = "(" + location.getName() + ")"
        binding.addressText.text = location.getAddress() + ","

        // The unit line is revealed only when a unit exists, so an empty unit leaves no stray
        // comma.
        if(!location.getUnit().isNullOrEmpty()){
            binding.detailText.text = location.getUnit() + ","
            binding.detailText.visibility = View.VISIBLE
        }

        binding.cityText.text = location.getCity() + ","
        binding.streetText.text = location.getState() + " " + location.getZip()

        // With no text for the edit button it is hidden; its handler still calls the listener
        // null-safely, since editLocationBtnListener may be null as well.
        if(editLocationText.isNullOrEmpty()){
            binding.secondaryButton.visibility = View.GONE
        }

        binding.action1Button.text = action1Text
        binding.secondaryButton.text = editLocationText

        binding.action1Button.setOnClickListener { view ->
            alertDialog.dismiss()
            action1Listener.onClick(view)
        }
        binding.secondaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            editLocationBtnListener?.onClick(view)
        }

        alertDialog.show()
    }

    /**
     * Both taps log under cs_device_add with screen. The first runs callUsSupport; the second only
     * closes, because showMultiButtonDialog has already dismissed the dialog before either lambda
     * runs.
     */
    @JvmStatic
    fun showCallUsSupport(context: Context, callUsSupport: View.OnClickListener, screen: String) {
        showSimpleDialog(
                context,
                actionListener = {
                    Analytics.logEvent("cs_device_add", "help_device_subscription_call", screen)
                    callUsSupport.onClick(it)
                },
                secondActionListener = { view ->
                    Analytics.logEvent("cs_device_add", "help_device_subscription_call_decline", screen)
                    alertDialog.dismiss()
                },
                header = context.getString(R.string.need_help),
                message = context.getString(R.string.have_questions_about_adding_a_device) + context.getString(R.string.give_us_a_call),
                action1Text = context.getString(R.string.call_us_support),
                action2Text = context.getString(R.string.no_thanks))
    }

    /**
     * Tutorial layout that closes from confirmButton or iconView. Unlike most methods here, it
     * returns the stored dialog without calling show.
     */
    @JvmStatic
    fun showSupportDialog(context: Context): AlertDialog {
        val binding = AlertTutorialBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        binding.confirmButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        binding.iconView.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        return alertDialog
    }

    /**
     * Shows how many seconds and how much storage the given exports total. A null context returns
     * null and builds nothing.
     */
    @JvmStatic
    fun showVideoExportsDialog(context: Context?, processing: Boolean, videoExports: List<VideoExport>): AlertDialog? {

        if (context == null) return null

        val binding = AlertVideoExportsBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        var size = 0f
        var duration = 0

        // Sizes are summed as Float and durations as Int. An empty list shows 00:00 and a size of
        // 0 under kb_format.
        for (videoExport in videoExports) {
            size += videoExport.getSize().toFloat()
            duration += videoExport.getDuration()
        }

        // Divides by 1024 and truncates, so 1536 gives 1 and a partial megabyte is always rounded
        // down.
        val sizeMegabytes = (size / 1024).toInt().toFloat()
        // Integer split of total seconds: 125 gives 2 minutes and 5 seconds.
        val duration_sec = (duration % 60).toFloat()
        val duration_min = (duration / 60).toFloat()

        // The pattern has no fraction digits, so values are rounded HALF_UP to whole numbers; with
        // two minimum digits, 2 and 5 print as 02 and 05.
        val decimalFormat = DecimalFormat("##")
        decimalFormat.minimumIntegerDigits = 2
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val duration_string = context.getString(R.string.time_format, decimalFormat.format(duration_min.toDouble()), decimalFormat.format(duration_sec.toDouble()))
        binding.durationText.text = duration_string

        // Drops the zero padding for sizes. Below 1024 the raw sum is rounded, so 512.6 prints as
        // 513 with kb_format; from 1024 up, the truncated quotient is printed with mb_format.
        decimalFormat.minimumIntegerDigits = 1
        if(size < 1024){
            binding.sizeText.text = context.getString(R.string.kb_format, decimalFormat.format(size.toDouble()))
        } else {
            binding.sizeText.text = context.getString(R.string.mb_format, decimalFormat.format(sizeMegabytes.toDouble()))
        }

        // While exports are still processing, the title and subtitle switch to the processing
        // texts.
        if(processing){
            binding.titleText.setText(R.string.processing_share)
            binding.subtitleText.setText(R.string.processing_share_dsc)
        }

        binding.dismissButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        binding.closeButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()

        return alertDialog
    }

    /**
     * Same flow as showLoadingDialog, with DialogSuccessBinding and its messageText instead of the
     * loading layout.
     */
    @JvmStatic
    fun showProgressDialog(context: Context, message: String?): AlertDialog {

        val binding = DialogSuccessBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        if(message != null){
            binding.messageText.text = message
        }

        val width = context.resources.getDimension(R.dimen.loading_dialog_width).toInt()

        alertDialog.show()

        alertDialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)

        return alertDialog
    }

    /**
     * Logs the gift-card screen as soon as the dialog is built. The primary and secondary buttons
     * close it, then run actionOne or actionTwo; dismissButton only closes it.
     */
    @JvmStatic
    fun showGiftCardDialog(context: Context, actionOne: View.OnClickListener, actionTwo: View.OnClickListener) {

        val binding = AlertAdBannerBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        Analytics.logScreen("giftcard_modal")

        binding.primaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            actionOne.onClick(view)
        }

        binding.secondaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            actionTwo.onClick(view)
        }

        binding.dismissButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Two-button form of showMultiButtonDialog. The returned alertDialog is the instance that call
     * just stored, or the one already on screen when the guard in showDialog skipped building.
     */
    @JvmStatic
    fun showSimpleDialog(context: Context, actionListener: View.OnClickListener?, secondActionListener: View.OnClickListener?,
                         header: String?, message: String?,
                         action1Text: String?, action2Text: String?): AlertDialog {

        showMultiButtonDialog(context, actionListener, secondActionListener,
                header = header, message = message,
                action1Text = action1Text, action2Text = action2Text)

        return alertDialog
    }

    /**
     * Compares an address suggestion with the entered location. Selecting the suggestion keeps the
     * dialog open; useButton closes it.
     */
    @JvmStatic
    fun showAddressSuggestionDialog(context: Context, suggestion1Listener: View.OnClickListener,
                                    useBtnListener: View.OnClickListener, location: Location2, addressSuggestion1: String) {

        val binding = AlertSuggestionBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        binding.suggestionText.text = addressSuggestion1
        binding.locationName.text = "(" + location.getName() + ")"
        binding.addressText.text = location.getAddress()
        // The unit text is assigned here before it may be hidden below, so an empty unit removes
        // its line instead of leaving a blank row.
        binding.unitText.text = location.getUnit()
        binding.cityText.text = location.getCity()
        binding.streetText.text = location.getState() + " " + location.getZip()

        if(location.getUnit().isNullOrEmpty()){
            binding.unitText.visibility = View.GONE
        }

        // Checks the suggestion's radio and notifies the caller without dismissing, so the user
        // can still confirm with useButton.
        binding.selectButton.setOnClickListener {
            binding.selectRadio.isChecked = true
            suggestion1Listener.onClick(it)
        }

        binding.useButton.setOnClickListener {
            alertDialog.dismiss()
            useBtnListener.onClick(it)
        }

        binding.dismissButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Asks the user to grant a permission in system settings.
     */
    @JvmStatic
    fun showPermissionDialog(context: Context, permission: String): AlertDialog? {

        // Looks up the label of the permission's group through PackageManager and lowercases it
        // for the prompt. An unknown permission name throws NameNotFoundException, and the method
        // then returns null without showing anything.
        val text = try {
            val packageManager = context.applicationContext.packageManager
            val group = packageManager.getPermissionInfo(permission, 0).group
            val groupInfo = if (group == null) null else packageManager.getPermissionGroupInfo(group, 0)
            groupInfo?.loadLabel(packageManager).toString()
                    .lowercase(Locale.getDefault())
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

        val inflater = LayoutInflater.from(context)
        val prompt = context.getString(R.string.allow_permission_access, text)
        val binding = AlertPermissionBinding.inflate(inflater)
        binding.titleText.text = prompt

        // Cancelable, so the back key closes it; outside touches do not.
        showDialog(context, binding.root, cancelable = true)

        // Opens this app's details page in system settings, where permissions can be changed, then
        // closes the dialog.
        binding.positiveButton.setOnClickListener { view ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            }

            context.startActivity(intent)
            alertDialog.dismiss()
        }

        binding.negativeButton.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()

        return alertDialog
    }

    /**
     * Upsell dialog with a struck-through subtitle. Each of the three buttons dismisses the dialog
     * first, then calls its listener if one was given.
     */
    @JvmStatic
    fun showStrikeDialog(context: Context, subtitleBtnListener: View.OnClickListener?, confirmBtnListener: View.OnClickListener?, titleBtnListener: View.OnClickListener?, subtitle: String?, confirm: String?, showCheckmark: Boolean) {

        val binding = AlertProMonitoringUpsellBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding.root, true)

        // The checkmark variant swaps the header title for the checkmark icon and reveals the
        // footer badge.
        if(showCheckmark){
            binding.headerBinding.checkmarkIcon.visibility = View.VISIBLE
            binding.headerBinding.titleText.visibility = View.GONE
            binding.footerBinding.badgeView.visibility = View.VISIBLE
        }

        binding.subtitleText.text = subtitle
        binding.confirmText.text = confirm
        // OR adds the strike-through flag while keeping the paint flags already set.
        binding.subtitleText.paintFlags = binding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.subtitleButton.setOnClickListener { view ->
            alertDialog.dismiss()
            subtitleBtnListener?.onClick(view)
        }
        binding.confirmButton.setOnClickListener { view ->
            alertDialog.dismiss()
            confirmBtnListener?.onClick(view)
        }
        binding.titleButton.setOnClickListener { view ->
            alertDialog.dismiss()
            titleBtnListener?.onClick(view)
        }

        alertDialog.show()
    }

    /**
     * Confirmation with an optional icon, subtitle and button. confirm fills the subtitle and
     * subtitle2 labels the button; each is hidden when null or empty.
     */
    @JvmStatic
    fun showImageDialog(context: Context, imageBtnListener: View.OnClickListener?,
                        title: String, confirm: String?, subtitle2: String?, icon: Int): AlertDialog {

        val binding = AlertSuccessCheckmarkBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding.root, true)

        // 0 is never a valid Android resource id, so it means no icon and hides the image.
        if(icon != 0){
            binding.checkmarkIcon.setImageResource(icon)
        } else {
            binding.checkmarkIcon.visibility = View.GONE
        }

        binding.titleText.text = title
        binding.subtitleText.text = confirm
        binding.confirmButton.text = subtitle2

        if(confirm.isNullOrEmpty()){
            binding.subtitleText.visibility = View.GONE
        }
        if(subtitle2.isNullOrEmpty()){
            binding.confirmButton.visibility = View.GONE
        }

        binding.confirmButton.setOnClickListener { view ->
            alertDialog.dismiss()
            imageBtnListener?.onClick(view)
        }

        // subtitleIcon only closes the dialog without calling imageBtnListener.
        binding.subtitleIcon.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()

        return alertDialog
    }

    /**
     * Shows the formatted number as the header. Confirming logs the event and opens the dialer
     * with the unformatted number; Cancel has no listener, so it only closes the dialog.
     */
    @JvmStatic
    fun showCallSupportDialog(context: Context, screen: String?) {
        // Formatted with US conventions for display only; the dial intent below uses the raw
        // string.
        val number = PhoneNumberUtils.formatNumber("+15555550100", "US")
        showSimpleDialog(
            context,
            actionListener = {
                Analytics.logEvent("cs_device_add", "help_device_subscription_call", screen)
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null)))
            },
            secondActionListener = null,
            header = number,
            message = null,
            action1Text = context.getString(R.string.call),
            action2Text = context.getString(R.string.cancel)
        )
    }

    /**
     * Reuses the loading layout to show plain text, with no buttons and the default width; show is
     * not called before the stored dialog is returned.
     */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String): AlertDialog {

        val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding.root, false)
        binding.loadingText.text = message

        return alertDialog
    }

    /**
     * Confirms removal of a bookmark. The wording depends on whether startDate still falls inside
     * the subscription's timeline. A null context returns null.
     */
    @JvmStatic
    fun showRemoveBookmarkDialog(context: Context?, startDate: Date, onClickListener: View.OnClickListener): AlertDialog? {

        if (context == null) return null

        // calculate cutoff time
        val cutoff = DateUtils.getCalendar()

        val removeBookmark = context.getString(R.string.remove_this_bookmark)
        val subscription = SubscriptionDatabaseService.current

        // Moves the cutoff back by the timeline length; with 72 hours, any entry that started
        // within the last 72 hours counts as inside the timeline.
        cutoff.add(Calendar.HOUR, subscription.maxTimelineHours * -1)

        // entries newer than the cutoff are still within the timeline
        val message = if (startDate.after(cutoff.time)) {
            // Spans above 24 hours are shown in whole days by integer division: 72 gives 3 and 36
            // gives 1. A span of 24 or less stays in hours.
            if (subscription.maxTimelineHours > 24)
                context.getString(R.string.unsave_confirmation_dsc_days, (subscription.maxTimelineHours / 24))
            else
                context.getString(R.string.unsave_confirmation_dsc_hours, subscription.maxTimelineHours)

        } else {
            if (subscription.maxTimelineHours > 24)
                context.getString(R.string.entry_older_than_days, (subscription.maxTimelineHours / 24))
            else
                context.getString(R.string.entry_older_than_hours, subscription.maxTimelineHours)
        }

        // The remove button runs onClickListener after dismissal; Cancel only closes the dialog.
        return showSimpleDialog(
            context = context,
            actionListener = onClickListener,
            secondActionListener = null,
            header = removeBookmark,
            message = message,
            action1Text = context.getString(R.string.remove_bookmark),
            action2Text = context.getString(R.string.cancel))
    }

    /**
     * Shared dialog behind most show methods. It is not cancelable, and each button dismisses the
     * dialog before running its own listener. A null listener makes that button a plain close
     * button.
     */
    @JvmStatic
    fun showMultiButtonDialog(context : Context, actionListener: View.OnClickListener?,
                              secondActionListener: View.OnClickListener? = null, thirdActionListener: View.OnClickListener? = null,
                              header: String?, message: String? = null, action1Text: String?,
                              action2Text: String? = null, action3Text: String? = null): AlertDialog {

        val binding = AlertActionCtaBinding.inflate(LayoutInflater.from(context))

        showDialog(context, binding.root, false)

        // header fills messageText and message fills titleText; the methods above rely on this
        // mapping when they pass null or empty messages.
        binding.messageText.text = header
        binding.titleText.text = message
        binding.primaryButton.text = action1Text
        binding.secondaryButton.text = action2Text
        binding.tertiaryButton.text = action3Text

        // Only labelled buttons are revealed; the rest keep the layout's visibility. Passing only
        // action1Text shows the primary button alone.
        if(!action1Text.isNullOrEmpty()) binding.primaryButton.visibility = View.VISIBLE
        if(!action2Text.isNullOrEmpty()) binding.secondaryButton.visibility = View.VISIBLE
        if(!action3Text.isNullOrEmpty()) binding.tertiaryButton.visibility = View.VISIBLE

        // Dismissing first clears isDialogShowing, so a listener that opens another dialog through
        // showDialog is not blocked.
        binding.primaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            actionListener?.onClick(view)
        }
        binding.secondaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            secondActionListener?.onClick(view)
        }
        binding.tertiaryButton.setOnClickListener { view ->
            alertDialog.dismiss()
            thirdActionListener?.onClick(view)
        }
        // The icon acts as a close control and calls no listener.
        binding.icon.setOnClickListener { view ->
            alertDialog.dismiss()
        }

        alertDialog.show()

        return alertDialog
    }

    /** A dialog with a header, a message and up to two buttons; the same as [showSimpleDialog]. */
    @JvmStatic
    fun showDialog(context: Context, actionListener: View.OnClickListener?, secondActionListener: View.OnClickListener?,
                   header: String?, message: String?, action1Text: String?, action2Text: String?): AlertDialog =
        showSimpleDialog(context, actionListener, secondActionListener, header, message, action1Text, action2Text)

    @JvmStatic
    fun showAlertDialog(context: Context, actionListener: View.OnClickListener?, secondActionListener: View.OnClickListener?,
                        header: String?, message: String?, action1Text: String?, action2Text: String?): AlertDialog =
        showSimpleDialog(context, actionListener, secondActionListener, header, message, action1Text, action2Text)

    /** An API error's text (see UriUtils.getErrorMessageFromRetrofit) with an Okay button. */
    @JvmStatic
    fun showErrorDialog(context: Context, message: String?): AlertDialog =
        showSimpleDialog(context, null, null, message, null, context.getString(R.string.okay), null)

    /** A confirmation: [positiveButton] (Okay when null) runs [actionListener], [negativeButton] only closes. */
    @JvmStatic
    fun showMultiButtonDialogWithDefaults(context: Context, actionListener: View.OnClickListener?,
                                          secondActionListener: View.OnClickListener? = null,
                                          header: String? = null, message: String? = null,
                                          positiveButton: String? = null, negativeButton: String? = null): AlertDialog =
        showMultiButtonDialog(context, actionListener, secondActionListener,
                header = header, message = message,
                action1Text = positiveButton ?: context.getString(R.string.okay), action2Text = negativeButton)

    /** The text-entry dialog of [showActionDialog] without a hint, its submit label in [error]. */
    @JvmStatic
    fun showActionDialogWithDefaults(context: Context, actionBtn: TextActionListener, title: String?,
                                     message: String? = null, error: String? = null) {
        // Leaves hint null and showAll false, so the close and submit buttons keep the layout's
        // visibility.
        showActionDialog(context, actionBtn, title, message, error)
    }

    /** Not shown yet: the caller keeps and shows it. */
    @JvmStatic
    fun createNoConnectionDialog(context: Context): AlertDialog =
        MaterialAlertDialogBuilder(context, R.style.AppDialogTheme)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.no_internet_connection_dsc)
                .setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
                .create()

    // Keeps the dialog that is already on screen instead of stacking a new one.
    private fun showDialog(context: Context, view: View, cancelable: Boolean) {

        // When the stored dialog is still on screen nothing is built. alertDialog keeps that
        // dialog, the new view is never attached, and the caller's show call and handlers act on
        // the open dialog.
        if (isDialogShowing) return

        val dialog = MaterialAlertDialogBuilder(context, R.style.AppDialogTheme)
                    .setView(view)
                    .setCancelable(cancelable)
                    .create()

        dialog.window?.setGravity(Gravity.CENTER)
        // With this, only the back key can close a cancelable dialog; outside touches never do.
        dialog.setCanceledOnTouchOutside(false)

        // Replaces the stored reference; a dialog stored earlier and no longer showing is simply
        // forgotten.
        alertDialog = dialog
    }

    /**
     * Checks isInitialized first, so the first call does not throw
     * UninitializedPropertyAccessException when reading the lateinit field.
     */
    private val isDialogShowing: Boolean
        get() = ::alertDialog.isInitialized && alertDialog.isShowing
}
