/*
 * Offers to save a contact named by the canary_emergency_services string, with four phone numbers,
 * to the device contacts during pro-monitoring onboarding, then moves on to TermsProSetupFragment
 * for the same location id. Tapping add, or choosing to add in the decline dialog, runs
 * addContacts. That method checks both contacts permissions, requests them if either is missing,
 * and runs again from onRequestPermissionsResult once all are granted. If a contact with that
 * display name already exists, nothing is inserted and the flow simply advances. Views come from a
 * per-fragment cache that fills on first lookup and empties in onDestroyView.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.Manifest
import android.content.ContentProviderOperation
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import events.BackEvent2
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import app.analytics.Analytics
import util.DialogUtils as DialogHelper
import app.animation.Logger
import app.animation.PermissionUtils
import app.animation.ProgressBarAnimator

class EmergencyNumberProSetupFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results that arrive
     * with any other code are ignored.
     */
    val permissionRequestCode = 29127

    /**
     * Stays 0 until onViewCreated reads "location_id" from the arguments; it is passed unchanged
     * to TermsProSetupFragment.
     */
    var locationId = 0

    /**
     * Both permissions are required because hasEmergencyContact reads contacts and the batch
     * writes them. When the contact exists or the batch succeeds, this navigates forward; if
     * applyBatch throws, the error is logged and the user stays on this screen.
     */
    private fun addContacts() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Checked first so that repeated taps or a second visit to this screen do not add
            // another contact with the same name.
            if (hasEmergencyContact()) {
                showFragment(TermsProSetupFragment.newInstance(locationId), 1)
            } else {
                // Applied as one batch. Order matters: every later operation back-references the
                // result at index 0.
                val ops = ArrayList<ContentProviderOperation>()

                // Creates the raw contact with no account type or name, so no sync account is
                // attached.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .build())

                // withValueBackReference(RAW_CONTACT_ID, 0) fills in the id produced by operation
                // 0 when the batch runs, so this name row belongs to the new raw contact.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, this.getString(R.string.canary_emergency_services))
                        .build())

                // Each of the four phone rows links to operation 0 in the same way and is stored
                // as TYPE_OTHER.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550101")
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build())

                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550102")
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build())

                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550103")
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build())

                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550104")
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build())

                try {
                    // If context is null, the safe calls skip the batch without throwing, and the
                    // next line still navigates.
                    context?.contentResolver?.applyBatch(ContactsContract.AUTHORITY, ops)
                    // Reached only if applyBatch returned without throwing.
                    showFragment(TermsProSetupFragment.newInstance(locationId), 1)
                } catch (e: Exception) {
                    Logger.error(logTag, "error", e)
                }
            }
        } else {
            // The result arrives in onRequestPermissionsResult, which calls addContacts again only
            // when every permission was granted.
            requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS), permissionRequestCode)
        }
    }

    /**
     * True when at least one Data row has a display name equal to the canary_emergency_services
     * string. A null cursor counts as false.
     */
    private fun hasEmergencyContact(): Boolean {
        val emCursor = requireContext().contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone._ID),
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + " = ?",
                arrayOf(this.getString(R.string.canary_emergency_services)), null)

        // On a fresh cursor, moveToNext is true only if the cursor has a row. use closes the
        // cursor even if an exception is thrown.
        return emCursor?.use { it.moveToNext() } ?: false
    }

    override fun openGetHelp() {
        addFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_contacts_btn -> {
                Analytics.trackEvent("pm_on_boarding", "pm_save_number_confirm")
                addContacts()
            }

            // The decline path asks for confirmation. The first callback runs the add flow after
            // all, and the second moves to the terms screen without saving anything.
            R.id.no_thanks_btn -> {
                Analytics.trackEvent("pm_on_boarding", "pm_save_number_decline")
                Analytics.trackSingleEvent("pm_save_number_decline")
                val context = requireContext()

                DialogHelper.showSimpleDialog(context,
                        { addContacts() },
                        { showFragment(TermsProSetupFragment.newInstance(locationId), 1) },
                        getString(R.string.are_you_sure),
                        getString(R.string.import_miss_number_spam),
                        getString(R.string.add_to_my_contacts),
                        getString(R.string.no_thanks))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_setup_pro_mon_backup_contacts, container, false)

    /**
     * Other request codes, or a partial grant, do nothing, so the user stays here and can tap add
     * again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> if (PermissionUtils.allGranted(permissions, grantResults, activity)) {
                addContacts()
            }
        }
    }

    /**
     * The header is set on every resume, not just once, so it is restored when the user returns to
     * this fragment.
     */
    override fun onResume() {
        super.onResume()
        sessionHelper.setHeaderTitle(R.string.save_our_number)
        sessionHelper.refreshHeader()
        sessionHelper.setHeaderCallback(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments were set. A missing "location_id" key yields 0.
        locationId = requireArguments().getInt("location_id")

        findCachedView<ButtonPlus>(ViewIds.add_contacts_btn)!!.setOnClickListener(this)
        findCachedView<TextViewPlus>(ViewIds.no_thanks_btn)!!.setOnClickListener(this)
        ProgressBarAnimator.animateProgressByScreenFraction(4, requireActivity(), findCachedView<View>(ViewIds.progress_bar)!!)
    }

    /**
     * Receives back events posted on the Otto bus. It only records an analytics event and does not
     * change navigation.
     */
    @com.squareup.otto.Subscribe
    fun onBackPressedEvent(backEvent: BackEvent2) {
        Analytics.trackEvent("pm_on_boarding", "pm_save_number_back")
    }

    override fun getScreenName(): String {
        return "pm_save_number"
    }

    companion object {
        /**
         * Stores locationId under "location_id", the key that onViewCreated reads.
         */
        fun newInstance(locationId: Int): EmergencyNumberProSetupFragment {
            val fragment = EmergencyNumberProSetupFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }

    val logTag = "ProSetupEmergencyNumberProSetupFragment"

    /**
     * Maps view ids to views from the current hierarchy. It is valid only between onViewCreated
     * and onDestroyView.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()


    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is cleared after the hierarchy is destroyed; otherwise a recreated view would be
     * served stale views that are no longer on screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // Looks up a view by id and keeps it until the view hierarchy is destroyed
    open fun <T : View> findCachedView(@IdRes id: Int): T? = viewCache.getOrPut(id, { view?.findViewById<T>(id) ?: return null }) as? T
}
