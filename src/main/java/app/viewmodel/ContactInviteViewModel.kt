/*
 * Backs a screen that lists a location's contacts for inviting. initialize must run first: it
 * builds the adapter and looks up the location by id, and loadContacts and sendInvite both read
 * that location, using id 0 while it is null. loadContacts returns a MediatorLiveData fed by the
 * repository's services for the location. Each list it delivers goes to onContactsLoaded, which
 * may publish the list and then adds a second repository source for the given customer.
 */
package app.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapter.ProfileAdapter as ContactsAdapter
import app.data.repository.ServiceRepository
import app.database.LocationStore
import app.account.Customer
import resource.*
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.production_beta.R
import app.location.Location2 as Location
import app.contacts.Contact

class ContactInviteViewModel(
    private val context: Context,
    private val repository: ServiceRepository
) : ViewModel() {

    /**
     * Set only by initialize, so it stays null until that call and callers must handle null.
     */
    var adapter: ContactsAdapter? = null
        private set
    private var location: Location? = null
    var showEmpty: Boolean = false
    var showInvite: Boolean = false

    val contactLiveData = MutableLiveData<Contact?>()

    /**
     * Assigning a value also posts it to contactLiveData, so observers see it on the main thread
     * later rather than at once.
     */
    var contact: Contact? = null
        set(value) {
            field = value
            contactLiveData.postValue(value)
        }

    fun initialize(fragmentStack: StackFragment.FragmentHost, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, locationId: Int, showEmpty : Boolean, hideInvite : Boolean = false) {
        adapter = ContactsAdapter(R.layout.invite_secondary_contact_row, viewLifecycleOwner, context, fragmentStack, this, fragmentManager)

        location = LocationStore.findById(locationId)

        adapter?.filter = location

        this.showEmpty = showEmpty

        // hideInvite defaults to false, so the invite shows unless the caller turns it off.
        showInvite = !hideInvite
    }

    fun loadContacts(customerId: Int): MutableLiveData<Resource<List<Customer>>> {

        val result = MediatorLiveData<Resource<List<Customer>>>()

        result.addSource(repository.getServices(location?.id ?: 0)) { onContactsLoaded(result, customerId, it) }

        return result
    }

    fun sendInvite(secondaryCustomerId: Int): MutableLiveData<Resource<Void>> {
        return repository.removeService(location?.id ?: 0, secondaryCustomerId)
    }

    private fun onContactsLoaded(result: MediatorLiveData<Resource<List<Customer>>>,
                                 customerId: Int,
                                 contacts: List<Customer>) {

        // publish the list for every entry matching the requested customer
        for (contact in contacts) {
            if (contact.id == customerId) {
                result.value = Resource.success(contacts)
            }
        }

        // then follow the repository's result for that customer
        result.addSource(repository.fetchServices(location?.id ?: 0, customerId)) { loadResult ->
            result.value = loadResult
        }

    }
}
