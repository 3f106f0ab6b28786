/*
 * Shows a location's members and pending invitations in a list, ending with one add-member entry,
 * and marks which of them are emergency contacts. onViewCreated runs first: it reads the location
 * id, loads the location and the current customer, and sets up the view model whose adapter the
 * list uses. observeMembers then loads the member items on a main-thread coroutine, merges them
 * with the location's emergency contacts through a MediatorLiveData, and hands each merged list to
 * the adapter. Between onStart and onStop the fragment is registered on the event bus, so each
 * OtaRefreshEvent rebuilds this observation.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.Customer
import app.account.CustomerSession
import app.adapter.ProfileAdapter
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import app.animation.DeviceJsonMapper
import util.EventBus
import app.animation.Logger
import com.squareup.otto.Subscribe
import app.database.CustomerDatabaseService
import app.database.InvitationDatabaseService
import app.database.LocationStore
import app.database.ProMonitoringDatabaseService
import app.account.Customer as EmergencyContact
import app.ids.ViewIds
import model.Invitation as Invite
import app.location.Location2
import app.contacts.Contact as MemberItem
import app.viewmodel.ContactInviteViewModel
import db.StringUtils
import events.OtaRefreshEvent
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ProEmergencyContactsFragment : SettingsFragment(), View.OnClickListener, CoroutineScope {
    /**
     * Stays 0 until onViewCreated reads it from the arguments, so the loaders below must not run
     * before then.
     */
    private var locationId: Int = 0
    private lateinit var adapter: ProfileAdapter
    private var location: Location2? = null
    lateinit var customer: Customer
    private var viewModel: ContactInviteViewModel? = null
    /**
     * Kept so the next observeMembers call can detach the previous merged LiveData first;
     * otherwise each restart or refresh would add another observer that also calls setProfiles.
     */
    private var observedMembers: MediatorLiveData<List<MemberItem>>? = null

    /**
     * Coroutines run on the main dispatcher under a SupervisorJob, so one failing child does not
     * cancel the others.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        const val ARG_LOCATION_ID = "location_id"

        /**
         * The id goes into the arguments Bundle. onViewCreated reads the arguments with !!, so an
         * instance built without this factory throws there.
         */
        fun newInstance(locationId: Int): ProEmergencyContactsFragment {
            val fragment = ProEmergencyContactsFragment()

            val args = Bundle().apply {
                putInt(ARG_LOCATION_ID, locationId)
            }

            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Wraps each customer at the location in a MemberItem, keeping the database order. No
     * customers gives an empty list.
     */
    private fun buildMembers(): MutableList<MemberItem> {
        val memberItems: MutableList<MemberItem> = mutableListOf()
        for (customer: Customer in CustomerDatabaseService.getCustomersAtLocation(locationId)) {
            val item = MemberItem(customer)

            memberItems.add(item)
        }

        return memberItems
    }

    private suspend fun loadCustomerInvitedContacts(): List<MemberItem> {
        val results = mutableListOf<MemberItem>()

        // context!! throws if this runs after the fragment has detached.
        val invitations = InvitationDatabaseService.getInvitationsAtLocation(context!!, locationId)
        for (invite: Invite in invitations) {
            val item = MemberItem(invite)

            results.add(item)
        }
        return results
    }

    /**
     * Returns at once with a LiveData that has no value yet; the coroutine fills it later with
     * postValue. For example, 2 customers and 1 invitation give 4 items: customers first, then the
     * invitation, then the add-member entry last.
     */
    private fun buildMemberArray() : LiveData<ArrayList<MemberItem>> {
        val result = MutableLiveData<ArrayList<MemberItem>>()
        launch {
            val memberItems = arrayListOf<MemberItem>()
            val locationCustomers = buildMembers()
            memberItems.addAll(locationCustomers)

            val customerInvitedContacts = loadCustomerInvitedContacts()
            memberItems.addAll(customerInvitedContacts)

            val addMemberTemplate = MemberItem(3)
            memberItems.add(addMemberTemplate)

            result.postValue(memberItems)
        }
        return result
    }

    /**
     * Gives back the member list unchanged until both sources hold a value. When an item's
     * customer id matches an emergency contact, the item is flagged as a location member if the
     * location has that customer, and as an emergency contact otherwise. Items without a customer
     * compare as id 0.
     */
    private fun combineMembers(members: LiveData<ArrayList<MemberItem>>, emergencyContacts: LiveData<List<EmergencyContact>>) : List<MemberItem> {
        val memberItems = members.value
        val customerContacts = emergencyContacts.value
        if (memberItems != null && customerContacts != null) {
            Logger.debug(ProEmergencyContactsFragment::class.java.simpleName, DeviceJsonMapper.toJson(memberItems))
            Logger.debug(ProEmergencyContactsFragment::class.java.simpleName, DeviceJsonMapper.toJson(customerContacts))

            // Flags are set on the MemberItem objects in place, so the emergency contact flag is
            // cleared first on each pass.
            for (item in memberItems) {
                item.isEmergencyContact = false
                for (customer in customerContacts) {
                    if (customer.customerId == (item.customer?.id ?: 0)) {
                        if (location?.hasCustomer(item.customer) == true) {
                            item.isLocationMember = true
                        } else {
                            item.isEmergencyContact = true
                        }
                    }
                }
            }
            Logger.debug(ProEmergencyContactsFragment::class.java.simpleName, DeviceJsonMapper.toJson(memberItems))
            return memberItems
        }
        // Before the coroutine has posted, members has no value, so the adapter gets an empty
        // list.
        return memberItems ?: arrayListOf<MemberItem>()
    }



    /**
     * Each call builds fresh sources, so the member list is read again from the database.
     */
    private fun observeMembers() {
        val memberLiveData = buildMemberArray()
        val emergencyContactsLiveData = ProMonitoringDatabaseService.getEmergencyContacts(requireContext(), locationId)
        val combinedLiveData = MediatorLiveData<List<MemberItem>>()
        observedMembers?.removeObservers(viewLifecycleOwner)
        observedMembers = combinedLiveData
        // Either source changing recomputes the merge. The mediator only listens to its sources
        // while it is observed, which here is tied to viewLifecycleOwner.
        combinedLiveData.addSource(memberLiveData) {
            val combined = combineMembers(memberLiveData, emergencyContactsLiveData)
            combinedLiveData.value = combined
        }
        combinedLiveData.addSource(emergencyContactsLiveData) {
            val combined = combineMembers(memberLiveData, emergencyContactsLiveData)
            combinedLiveData.value = combined
        }
        combinedLiveData.observe(viewLifecycleOwner) { memberItems  ->
            adapter.setProfiles(memberItems)
            // setProfiles replaces the whole list, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        // !! throws unless onViewCreated has already created the view model.
        adapter = viewModel?.adapter!!
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view_contacts)
        recyclerView.adapter = adapter

        this.requireView().findViewById<RecyclerView>(ViewIds.recycler_view_contacts).apply {
            layoutManager = LinearLayoutManager(activity)
        }

        // This is the only view given this listener, so onClick handles only this button.
        requireView().findViewById<TextViewPlus>(ViewIds.learn_more_btn).setOnClickListener(this)
    }

    /**
     * Back navigation pushes the pro-monitoring onboarding help screen instead of returning to the
     * previous one.
     */
    override fun onBackNavigated() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.learn_more_btn -> {
                AnalyticsLogger.logEventFields("pm_settings", "pm_em_contact_learn_more", locationId = locationId)
                pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pro_mon_emergency_contacts, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when another fragment is pushed from onClick.
        fragmentStack.onBackFromFragment()
    }

    override fun onResume() {
        super.onResume()

        fragmentStack.setActionBarVisible(true)
        fragmentStack.setHeaderTitle(R.string.services_pro_mon_emergency_contacts)
    }

    /**
     * onViewCreated has run by now, so viewLifecycleOwner and the adapter exist for
     * observeMembers.
     */
    override fun onStart() {
        super.onStart()

        observeMembers()
        EventBus.register(this)

        // Navigation stays disabled for as long as this screen is started.
        fragmentStack.setNavigationEnabled(false)
    }

    override fun onStop() {
        // Unregistering here stops refresh events from reaching the fragment once it is not
        // visible.
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // !! fails if the fragment was created without arguments.
        locationId = arguments!!.getInt(ARG_LOCATION_ID)

        location = LocationStore.findById(locationId)
        customer = CustomerSession.getCurrentCustomer()

        StringUtils.ensureEqual(customer.resourceUri, location?.customerResourceUri, true)

        viewModel = ViewModelProvider(this, ComponentFactory.createDeviceModel(context!!)).get(ContactInviteViewModel::class.java)
        viewModel?.initialize(fragmentStack, viewLifecycleOwner, parentFragmentManager, locationId, false, false)


        setupRecyclerView()
    }

    /**
     * Otto delivers this only while the fragment is registered, between onStart and onStop. Each
     * event rebuilds the observation from the database.
     */
    @Subscribe
    fun onModalPopped(modalPopped: OtaRefreshEvent) {
        observeMembers()
    }

    /**
     * Identifies this screen.
     */
    override fun getScreenName(): String {
        return "pm_emergency_contacts"
    }

}
