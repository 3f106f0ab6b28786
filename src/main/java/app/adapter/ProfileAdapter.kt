/*
 * Shows contacts in SecondaryContactViewHolder rows, all inflated from the one layoutRes. Each
 * bind passes the whole contact list and the position so the holder reads its own entry. The bind
 * also passes the lifecycle owner, the view model and the current filter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import app.location.Location2
import app.viewholder.SecondaryContactViewHolder
import app.viewmodel.ContactInviteViewModel
import `is`.torratia.canary.fragments.StackFragment

class ProfileAdapter(
        @LayoutRes val layoutRes: Int,
        val viewLifecycleOwner: LifecycleOwner,
        val context: Context,
        val fragmentStack: StackFragment.FragmentHost,
        val viewModel: ContactInviteViewModel,
        val fragmentManager: FragmentManager
) : RecyclerView.Adapter<SecondaryContactViewHolder>() {

    /**
     * The adapter's own list, refilled by setProfiles, so later changes to the caller's list do
     * not reach it.
     */
    private val contacts = mutableListOf<Contact>()

    var filter: Location2? = null

    override fun onBindViewHolder(holder: SecondaryContactViewHolder, position: Int) {
        // filter must be set before any row binds, or the !! throws.
        holder.bind(contacts,position,viewLifecycleOwner,context,filter!!,viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent,false)
        return SecondaryContactViewHolder(view,fragmentStack,fragmentManager)
    }

    fun setProfiles(profiles : List<Contact>) {
        this.contacts.clear()
        this.contacts.addAll(profiles)

    }

    override fun getItemCount(): Int = contacts.size

    /**
     * The layout id serves as the single view type.
     */
    override fun getItemViewType(position: Int) = layoutRes

}
