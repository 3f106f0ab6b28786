/*
 * Shows the members of one location in a list: the signed-in customer first, then the other
 * customers, then invitations, then an add-a-member row, with members flagged as owner or
 * emergency contact when they match the location's emergency contacts. The list is built in a
 * coroutine on the main dispatcher and merged with emergency-contact LiveData through a
 * MediatorLiveData, which refills the adapter on each change. A header switch shows the signed-in
 * customer's presence setting, and onPause sends its state through MembershipApi. Taps are routed
 * by contact type to the profile, member detail, invitation detail or add-member screens.
 */
package `is`.torratia.canary.fragments.settings

import analytics.ScreenName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.MembershipApi
import app.account.CustomerSession
import app.adapter.ManageMembersAdapter
import app.database.CustomerDatabaseService
import app.database.InvitationDatabaseService
import app.database.LocationStore
import app.database.MembershipDatabaseService as PresenceDatabaseService
import app.database.ProMonitoringDatabaseService
import app.databinding.ListrowAddMemberFooterBinding
import app.databinding.ManageMembersHeaderBinding
import app.databinding.SimpleListBinding
import app.location.Location2
import app.contacts.Contact
import com.google.gson.Gson
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.animation.DashboardPreferences
import kotlin.coroutines.CoroutineContext

class ManageMembersFragment : SettingsFragment(), AdapterView.OnItemClickListener, View.OnClickListener, CoroutineScope {

    /**
     * Parent job for every coroutine this fragment launches; as a SupervisorJob, one failed child
     * does not cancel the others.
     */
    private val scope = SupervisorJob()

    /**
     * Combining the job with Dispatchers.Main makes each launch run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    /**
     * Stays 0 until onViewCreated reads "location_id" from the arguments.
     */
    private var locationId: Int = 0
    private var location: Location2? = null
    private lateinit var binding: SimpleListBinding
    private lateinit var headerBinding: ManageMembersHeaderBinding
    private lateinit var adapter: ManageMembersAdapter
    /**
     * Whether the signed-in customer owns the location; passed on to ViewBackupMemberFragment.
     */
    private var isOwner = false

    override fun getScreenName(): String? = ScreenName.LocationMemberSettings.screen()

    override fun openGetHelp() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MEMBER))
    }

    /**
     * Returns the LiveData at once with no value; the full list is posted only after the launched
     * coroutine finishes, and each call creates a new LiveData.
     */
    private fun buildMemberArray(): LiveData<ArrayList<Contact>> = MutableLiveData<ArrayList<Contact>>().apply {
        launch {
            postValue(ArrayList<Contact>().apply {
                // Members
                addAll(buildMemberList())
                // Invitations
                val invitedContacts = setCustomerInvitedContacts()
                addAll(invitedContacts)
                // "Add a member" row
                add(Contact(3))
            })
        }
    }

    /**
     * Either source firing recomputes the merge from the current values of both, so the adapter
     * only gets flags once both have loaded.
     */
    private fun observeMembers() {
        val membersLiveData = buildMemberArray()
        val emergencyContactsLiveData = ProMonitoringDatabaseService.getEmergencyContacts(requireContext(), locationId)
        val result = MediatorLiveData<List<Contact>>()
        result.addSource(membersLiveData) {
            result.value = mergeMemberStatuses(membersLiveData, emergencyContactsLiveData)
        }
        result.addSource(emergencyContactsLiveData) {
            result.value = mergeMemberStatuses(membersLiveData, emergencyContactsLiveData)
        }
        // Each emission replaces the whole adapter contents rather than diffing.
        result.observe(viewLifecycleOwner, {
            adapter.apply {
                clear()
                addAll(it)
                notifyDataSetChanged()
            }
        })
    }

    private fun buildMemberList(): List<Contact> {
        val locationMembers = mutableListOf<Contact>()
        val me = CustomerSession.get().id
        val customers = CustomerDatabaseService.getCustomersAtLocation(locationId)
        for (customer in customers) {
            // The signed-in customer is listed first
            if (customer.id == me) {
                // Inserting at index 0 moves the signed-in customer to the top, e.g. customers [A,
                // me, B] become [me, A, B].
                locationMembers.add(0, Contact(customer))
            } else {
                locationMembers.add(Contact(customer))
            }
        }
        return locationMembers
    }


    /**
     * Builds one Contact per invitation, in the order the invitation store returns them.
     */
    private suspend fun setCustomerInvitedContacts(): List<Contact> {
        val invitedContacts = mutableListOf<Contact>()
        val invitations = InvitationDatabaseService.getInvitationsAtLocation(requireContext(), locationId)
        for (invitation in invitations) {
            invitedContacts.add(Contact(invitation))
        }
        return invitedContacts

    }

    /**
     * Marks each member who is also an emergency contact as owner or emergency contact
     */
    private fun mergeMemberStatuses(data: LiveData<ArrayList<Contact>>, data1: LiveData<List<app.account.Customer>>): List<Contact> {
        // Reads both current values instead of the observer's argument, so whichever source
        // triggered the merge sees the other's latest data.
        val members = data.value
        val ecs = data1.value
        if (members != null && ecs != null) {
            for (member in members) {
                for (ec in ecs) {
                    // A member with no customer compares as id 0, so invitation and add-member
                    // rows match only an emergency contact whose customerId is 0.
                    if (ec.customerId == member.customer?.id ?: 0) {
                        // Owners get isOwner instead of isEmergencyContact; the flags are only
                        // ever set to true here, on the Contact objects held by the member
                        // LiveData.
                        val isOwner = location?.isOwnedBy(member.customer) ?: false
                        if (isOwner) {
                            member.isOwner = true
                        } else {
                            member.isEmergencyContact = true
                        }

                    }
                }
            }
            return members
        }
        // If either source has no value yet, the members are returned unflagged, or an empty list
        // if they are missing too.
        return members ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Tapping the header layout or presences_toggle_layout only flips the switch; nothing
            // is sent until onPause.
            R.id.presences_toggle_layout, headerBinding.headerLayout.id -> headerBinding.membersSwitch.toggle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")
        location = LocationStore.findById(locationId)
        isOwner = location?.isOwnedBy(CustomerSession.get()) ?: false

        adapter = ManageMembersAdapter(requireContext())

        // The footer is added as not selectable, so taps on it do not reach onItemClick.
        ListrowAddMemberFooterBinding.inflate(layoutInflater, binding.listView, false).also {
            binding.listView.addFooterView(it.root, null, false)
        }

        binding.listView.adapter = adapter
        binding.listView.onItemClickListener = this

        // The header sits at list position 0, shifting every adapter item down by one.
        headerBinding = ManageMembersHeaderBinding.inflate(layoutInflater).also {
            binding.listView.addHeaderView(it.root)
            it.headerLayout.setOnClickListener(this)
        }
        val presence = PresenceDatabaseService.getPresence(requireContext(), locationId, CustomerSession.get().id)
        // The switch is checked only when a presence record exists and is enabled.
        headerBinding.membersSwitch.isChecked = (presence != null && presence.isEnabled)
        observeMembers()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, possition: Int, i: Long) {
        val member = adapter.getItem(possition - 1) ?: return //Because we have a header
        val activity = activity as BaseActivity?
        when (member.type) {
            0 -> {
                // view user info
                if (DashboardPreferences.userEmail().equals(member.customer?.email, ignoreCase = true)) {
                    // Returns without navigating when the activity cannot commit a fragment
                    // transaction.
                    if (!activity!!.canCommitTransaction()) return
                    pushFragmentWithTransition(ProfileFragment(), 1)
                } else {
                    // The customer is passed to the detail screen as JSON.
                    val json = Gson().toJson(member.customer)
                    val vbmf = ViewBackupMemberFragment.create(json, locationId, isOwner)
                    pushFragmentWithTransition(vbmf, 1)

                }
            }
            3 -> {
                if (!activity!!.canCommitTransaction()) return
                pushFragment(AddAMemberFragment.newInstance(locationId))
            }
            // Type 2 rows carry an invitation, which is likewise passed as JSON.
            2 -> {
                val json = Gson().toJson(member.invitation)
                pushFragmentWithTransition(ViewInvitedMemberFragment.create(json), 1)
            }
            else -> return
        }
    }

    /**
     * Sends the switch state on every pause, whether or not it changed.
     */
    override fun onPause() {
        super.onPause()
        headerController.resetHeader()
        val c = requireContext().applicationContext
        val customerId = CustomerSession.get().id
        MembershipApi.updateMembership(c, locationId,customerId, headerBinding.membersSwitch.isChecked)
    }

    override fun onResume() {
        super.onResume()
        headerController.setHeaderTitle(R.string.users)
        headerController.showHeader()
        headerController.attachHeader(this, true)
        // Rebuilds the list on each resume, so changes made in pushed screens show on return.
        observeMembers()
    }

    override fun onStart() {
        super.onStart()
        headerController.setHeaderVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancelChildren stops pending list builds but keeps the job usable if the view is created
        // again.
        scope.cancelChildren()

    }

    companion object {

        /**
         * Stores the id under the key that onViewCreated reads.
         */
        fun newInstance(locationID: Int) = ManageMembersFragment().apply {
            val bundle = Bundle()
            bundle.putInt("location_id", locationID)
            arguments = bundle
        }

    }
}
