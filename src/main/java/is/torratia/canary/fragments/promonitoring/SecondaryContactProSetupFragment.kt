/*
 * Runs the pro-monitoring setup step where the user picks a secondary emergency contact for one
 * location, passed in by id. The list shows the other customers at the location, then pending
 * invitations, then one extra Contact(3) row. The view model tracks the chosen contact, and the
 * Next button is enabled only while one is chosen. onStart loads the list and subscribes to the
 * event bus, and onStop undoes both. Next, and the go-back action in the Skip dialog, open
 * ConfirmContactsProSetupFragment with request code 1.
 */
package `is`.torratia.canary.fragments.promonitoring

import app.account.Customer
import app.account.CustomerSession
import app.adapter.ProfileAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import app.contacts.Contact
import app.database.CustomerDatabaseService
import app.database.InvitationDatabaseService
import app.database.LocationStore
import events.BackEvent
import events.OtaRefreshEvent
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment.GetHelpType
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.location.Location2 as Location
import app.analytics.Analytics
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.ProgressBarAnimator
import app.viewmodel.ContactInviteViewModel

class SecondaryContactProSetupFragment : SettingsFragment(), View.OnClickListener, CoroutineScope {
    /**
     * Parent job for the list loads. onStop calls cancelChildren rather than cancel, so this job
     * stays active and onStart can launch on it again.
     */
    private val coroutineScope = Job()
    /**
     * Coroutines run on the main thread, so buildContactList can set the title text from inside
     * the launched load.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main
    private var locationId = 0
    private var location: Location? = null
    lateinit var customer: Customer
    private var isSameAccount = false
    private lateinit var goBackListener: View.OnClickListener
    private lateinit var inviteListener: View.OnClickListener
    private lateinit var inviteViewModel: ContactInviteViewModel
    private lateinit var adapter: ProfileAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite_secondary_emergency_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read with the key that newInstance writes; a missing key yields 0.
        locationId = requireArguments().getInt("location_id")
        location = LocationStore.findById(locationId)
        customer = CustomerSession.getCurrentCustomer()
        // Throws if the location is not in LocationStore or has no account id. The match ignores
        // case and decides whether contactsForConfirm puts the current customer first.
        isSameAccount = customer.accountId.equals(
            location!!.accountId!!,
            ignoreCase = true
        )
        val activity = requireActivity()
        val progressBar = requireView().findViewById<View>(ViewIds.progress_bar)
        ProgressBarAnimator.animateProgressByScreenFraction(3, activity, progressBar)
        // All three buttons go to onClick, which dispatches on the view id.
        requireView().findViewById<AppCompatButton>(ViewIds.next_btn).setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.skip_btn).setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.learn_more_btn).setOnClickListener(this)
        val modelFactory = ComponentFactory.createDeviceModel(requireContext())
        inviteViewModel = ViewModelProvider(this, modelFactory)
            .get(ContactInviteViewModel::class.java)
        inviteViewModel.initialize(
            fragmentStack,
            viewLifecycleOwner,
            parentFragmentManager,
            locationId,
            showEmpty = false,
            hideInvite = true
        )
        // Opens the confirm screen with contactsForConfirm as it is when clicked. If no contact is
        // chosen, that list holds only the current customer when isSameAccount is true, and is
        // empty otherwise.
        goBackListener = View.OnClickListener {
            showFragmentForResult(
                ConfirmContactsProSetupFragment.newInstance(locationId, contactsForConfirm),
                1
            )
        }
        inviteListener = View.OnClickListener {
            fragmentStack.showDialog(
                AddSecondaryContactProSetup.create(locationId)
            )
        }
        // setupRecyclerView force-unwraps inviteViewModel.adapter, so it has to run after the view
        // model is set up.
        setupRecyclerView()
        inviteViewModel.contact
        // Next is enabled only while a contact is chosen; onClick also returns early when none is
        // chosen.
        inviteViewModel.contactLiveData.observe(viewLifecycleOwner, {
            val canContinue = it != null
            requireView().findViewById<AppCompatButton>(ViewIds.next_btn).isEnabled = canContinue
        })
    }

    /**
     * Every customer at the location except the current one becomes a Contact. For example, three
     * customers including the user give two contacts. When any remain, the header text is swapped
     * to the emergency-contacts hint.
     */
    private fun buildContactList(): List<Contact> {
        val contacts: MutableList<Contact> = ArrayList()
        val customerId = CustomerSession.getCurrentCustomer().id
        val customers = CustomerDatabaseService.getCustomersAtLocation(locationId)
        for (c in customers) {
            if (c.id != customerId) {
                contacts.add(Contact(c))
            }
        }
        if (contacts.isNotEmpty()) {
            requireView().findViewById<TextViewPlus>(ViewIds.title_tv).text = getString(R.string.pro_mon_emergency_contacts_header_hint)
        }
        return contacts
    }

    /**
     * context!! throws if the fragment is detached when this runs. Each invitation at the location
     * maps to one Contact, in the order the service returns them.
     */
    private suspend fun loadInvitedContacts(): List<Contact> {
        val pendingInvitedContacts: MutableList<Contact> = ArrayList()
        val service = InvitationDatabaseService
        val invitations = service
            .getInvitationsAtLocation(context!!, locationId)
        for (invitation in invitations) {
            pendingInvitedContacts.add(Contact(invitation))
        }
        return pendingInvitedContacts
    }

    /**
     * The current customer is added first, and at most once because of the break, only when the
     * location's account matches. The chosen contact follows if there is one. Same account with a
     * selection gives [self, chosen]; a different account gives [chosen].
     */
    private val contactsForConfirm: List<Contact>
        get() {
            val contacts: MutableList<Contact> = ArrayList()
            val customerId = CustomerSession.getCurrentCustomer().id
            for (c in CustomerDatabaseService.getCustomersAtLocation(locationId)) {
                if (c.id == customerId && isSameAccount) {
                    contacts.add(0, Contact(c))
                    break
                }
            }
            val newContact = inviteViewModel.contact
            if (newContact != null) {
                contacts.add(newContact)
            }
            return contacts
        }

    /**
     * Each call makes a fresh LiveData with its own observer tied to the fragment's lifecycle. A
     * reload therefore replaces the adapter's whole profile list rather than merging into it.
     */
    private fun loadMembers() {
        val livecontacts = MutableLiveData<ArrayList<Contact>>()
        launch {
            val contactsAndPendingContacts: ArrayList<Contact> = ArrayList()
            contactsAndPendingContacts.addAll(buildContactList())
            contactsAndPendingContacts.addAll(loadInvitedContacts())
            // Added after the customers and invitations, so it is always the last row.
            contactsAndPendingContacts.add(Contact(3))
            livecontacts.postValue(contactsAndPendingContacts)
        }
        livecontacts.observe(this) { invitations: ArrayList<Contact> ->
            adapter.setProfiles(invitations)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        adapter = inviteViewModel.adapter!!
        val recyclerView = requireView().findViewById<RecyclerView>(
            ViewIds.recycler_view_contacts
        )
        recyclerView
            .setAdapter(adapter)
        // LinearLayoutManager defaults to a vertical list.
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(
            ViewIds.recycler_view_contacts
        ).setLayoutManager(layoutManager)
    }

    override fun getAnalyticsScreenName(): String {
        return "pm_secondary_contact"
    }

    /**
     * Pairs with onPause, which tells the fragment stack this fragment is leaving.
     */
    override fun onResume() {
        super.onResume()
        fragmentStack.setHeaderTitle(R.string.secondary_emergency_contact)
        fragmentStack.hideProgress()
        fragmentStack.addFragmentToStack(this, true)
    }

    override fun onPause() {
        super.onPause()
        fragmentStack.onBackFromFragment()
    }

    override fun openGetHelp() {
        pushFragment(GetHelpFragment.newInstance(GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    /**
     * Undoes onStart: no bus events or list loads arrive once the fragment is stopped.
     */
    override fun onStop() {
        EventBus.unregister(this)
        coroutineScope.cancelChildren()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        fragmentStack.setNavigationEnabled(false)
        // Loads before registering, so a refresh event cannot trigger a second load until this one
        // has been launched.
        loadMembers()
        EventBus.register(this)
    }

    @Subscribe
    fun onContactBack(e: BackEvent?) {
        Analytics.trackEvent("pm_on_boarding", "pm_em_contact_back")
    }

    /**
     * Any OtaRefreshEvent while started rebuilds the list, for example so a new invitation
     * appears.
     */
    @Subscribe
    fun onModalPopped(modalPopped: OtaRefreshEvent) {
        loadMembers()
    }

    override fun onClick(view: View?) {
        // view!! throws if called with null.
        when (view!!.id) {
            R.id.learn_more_btn -> {
                val infoDialog = SecondaryEmergencyInfoDialog.newInstance()
                infoDialog.show(parentFragmentManager, infoDialog.tag)
            }
            R.id.next_btn -> {
                // With no chosen contact the click does nothing.
                inviteViewModel.contact ?: return
                Analytics.trackEvent("pm_on_boarding", "pm_em_contact_next")
                val confirmFragment = ConfirmContactsProSetupFragment.newInstance(
                    locationId,
                    contactsForConfirm
                )
                showFragmentForResult(confirmFragment, 1)
            }
            R.id.skip_btn -> {
                Analytics.trackEvent("pm_on_boarding", "pm_em_contact_skip")
                Analytics.logEvent("device_upsell_success")
                // inviteListener and goBackListener are passed together with the "invite a person"
                // and "skip" labels.
                DialogHelper.showSimpleDialog(
                    requireContext(),
                    inviteListener,
                    goBackListener,
                    requireContext().getString(R.string.are_you_sure),
                    requireContext().getString(R.string.non_canary_location_members_could_trigger_false_alarm),
                    requireContext().getString(R.string.invite_a_person),
                    requireContext().getString(R.string.skip)
                )
            }
        }
    }

    companion object {
        /**
         * Stores the id under "location_id", the key onViewCreated reads.
         */
        fun newInstance(locationId: Int): SecondaryContactProSetupFragment {
            val contactSetup = SecondaryContactProSetupFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            contactSetup.arguments = args
            return contactSetup
        }
    }
}
