/*
 * Shows and edits the police, EMS and fire numbers stored for one location, whose id arrives in
 * the fragment arguments. onViewCreated loads the contacts map from EmergencyContactStore and
 * fills the three inputs. saveContacts writes back any changed number, both when the fragment
 * stops and when the user confirms the save dialog. The confirmed save also shows a progress
 * dialog and starts a sync. An EmergencyNumbersUpdate event from the event bus then refills the
 * inputs, reloads the map and closes that dialog. The event is only received between onStart and
 * onStop, where the fragment registers and unregisters itself.
 */
package is.torratia.canary.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.databinding.SettingsEmergencyContactsBinding;

import api.Membership;

import app.emergency.EmergencyContact;
import app.emergency.EmergencyNumbersUpdate;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;

import java.util.Map;

import app.database.EmergencyContactStore;

import com.squareup.otto.Subscribe;

import util.DialogUtils;
import util.EventBus;
import app.service.EmergencyContactService;
import app.text.PhoneNumberTextWatcher;

public class LocationEmergencyContactFragment extends SettingsFragment {

    /**
     * Set only when the user confirms a save; the update handler dismisses it and sets it back to
     * null.
     */
    public AlertDialog progressDialog;

    /**
     * Read from the arguments in onViewCreated, then used both to load the store and to start the
     * sync.
     */
    public int locationId;

    public SettingsEmergencyContactsBinding contactBinding;

    /**
     * Contacts for this location, keyed by type. saveContacts changes entries in place, and the
     * update handler replaces the whole map with a fresh load from the store.
     */
    public Map<EmergencyContact.EmergencyType, EmergencyContact> contacts;

    /**
     * Puts the id under "location_id", the same key onViewCreated reads back.
     */
    public static LocationEmergencyContactFragment newInstance(final int locationId) {
        Bundle bundle = new Bundle();
        bundle.putInt("location_id", locationId);
        LocationEmergencyContactFragment locationEmergencyContactFragment = new LocationEmergencyContactFragment();
        locationEmergencyContactFragment.setArguments(bundle);
        return locationEmergencyContactFragment;
    }

    @Override
    public void onHeaderBackPressed() {
        // When the activity reports it cannot go back, the header press is ignored; otherwise the
        // keyboard is hidden before the back navigation runs.
        if (!((BaseActivity) getActivity()).canGoBack()) {
            return;
        }

        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactBinding = SettingsEmergencyContactsBinding.inflate(inflater);
        return contactBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getScreenName() {
        return "location_emergency_numbers_settings";
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionHelper.setHeaderMode(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);

        // Edits are saved on every stop, not only through the save button, so leaving the screen
        // keeps changed numbers.
        saveContacts();

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationId = getArguments().getInt("location_id");
        // The map must be loaded before showContacts runs, because showContacts reads from it.
        contacts = EmergencyContactStore.mapByType(locationId);
        SessionHelper.setHeaderTitle(R.string.emergency_numbers_header);

        // The inputs are paired with types as contactEmailInput for police, contactNameInput for
        // EMS and contactPhoneInput for fire; showContacts, saveContacts and the update handler
        // all rely on that same pairing.
        contactBinding.contactEmailInput.getEditText().addTextChangedListener(new PhoneNumberTextWatcher(3));
        contactBinding.contactNameInput.getEditText().addTextChangedListener(new PhoneNumberTextWatcher(3));
        contactBinding.contactPhoneInput.getEditText().addTextChangedListener(new PhoneNumberTextWatcher(3));

        showContacts();

        contactBinding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save and the sync run only after the user confirms in this dialog.
                DialogUtils.showSimpleDialog(requireActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = DialogUtils.showProgressDialog(getActivity(),
                                getActivity().getString(R.string.syncing));
                        progressDialog.show();

                        // Local changes are saved first, then the sync starts for this location.
                        // The progress dialog stays up until an EmergencyNumbersUpdate event
                        // arrives.
                        saveContacts();
                        EmergencyContactService.syncEmergencyContacts(requireContext(), locationId, false);
                    }
                }, null, requireContext().getString(R.string.update_emergency_contacts_title),
                        requireContext().getString(R.string.update_emergency_contacts_dsc),
                        requireContext().getString(R.string.update), requireContext().getString(R.string.cancel));
            }
        });
    }

    @Subscribe
    public void onEmergencyNumbersUpdated(EmergencyNumbersUpdate update) {
        // Update UI.
        contactBinding.contactEmailInput.setText(update.policeNumber);
        contactBinding.contactNameInput.setText(update.emsNumber);
        contactBinding.contactPhoneInput.setText(update.fireNumber);
        // The map is reloaded after the inputs are set, so later saves compare against the stored
        // values rather than the old entries.
        contacts = EmergencyContactStore.mapByType(locationId);


        // The event can also arrive when no save is pending, so the dialog is only dismissed if
        // one is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A type that is absent from the map is shown as an empty string.
     */
    private void showContacts() {
        String policeNumber = contacts.containsKey(EmergencyContact.EmergencyType.police) ?
                contacts.get(EmergencyContact.EmergencyType.police).number : "";
        String fireNumber = contacts.containsKey(EmergencyContact.EmergencyType.fire) ?
                contacts.get(EmergencyContact.EmergencyType.fire).number : "";
        String emsNumber = contacts.containsKey(EmergencyContact.EmergencyType.ems) ?
                contacts.get(EmergencyContact.EmergencyType.ems).number : "";

        contactBinding.contactEmailInput.setText(policeNumber);
        contactBinding.contactNameInput.setText(emsNumber);
        contactBinding.contactPhoneInput.setText(fireNumber);
    }

    /**
     * Separators are stripped before comparing. For example, "(555) 123-4567" becomes
     * "5551234567", which matches a stored "5551234567", so nothing is saved.
     */
    private void saveContacts() {
        String policeNumber = PhoneNumberUtils.stripSeparators(contactBinding.contactEmailInput.getText());
        String fireNumber = PhoneNumberUtils.stripSeparators(contactBinding.contactPhoneInput.getText());
        String emsNumber = PhoneNumberUtils.stripSeparators(contactBinding.contactNameInput.getText());

        Context context = getContext().getApplicationContext();
        // Only types already present in the map are updated; a number typed for a missing type is
        // not saved. Each changed number is marked with source "user" and saved through
        // Membership, one contact at a time.
        if (contacts.containsKey(EmergencyContact.EmergencyType.ems)) {
            EmergencyContact contact = contacts.get(EmergencyContact.EmergencyType.ems);
            if (!contact.number.equalsIgnoreCase(emsNumber)) {
                contact.number = emsNumber;
                contact.source = "user";
                // Save the change to the number.
                Membership.saveEmergencyContact(context, contact);
            }
        }

        if (contacts.containsKey(EmergencyContact.EmergencyType.police)) {
            EmergencyContact contact = contacts.get(EmergencyContact.EmergencyType.police);
            if (!contact.number.equalsIgnoreCase(policeNumber)) {
                contact.number = policeNumber;
                contact.source = "user";
                // Save the change to the number.
                Membership.saveEmergencyContact(context, contact);
            }
        }

        if (contacts.containsKey(EmergencyContact.EmergencyType.fire)) {
            EmergencyContact contact = contacts.get(EmergencyContact.EmergencyType.fire);
            if (!contact.number.equalsIgnoreCase(fireNumber)) {
                contact.number = fireNumber;
                contact.source = "user";
                // Save the change to the number.
                Membership.saveEmergencyContact(context, contact);
            }
        }
    }
}
