/*
 * Shows a card that holds a nested list of customers, where each row observes its own view model
 * through a lifecycle that the row holder owns. The outer holder builds a fresh CustomerAdapter on
 * each bindCustomers call. The adapter drives each row's lifecycle: CREATED when the row is
 * created, STARTED or RESUMED on bind and attach, and back to CREATED on detach. Rows observe the
 * selected location and per-customer details, and taps on either the card or a row call the
 * listener's onRefresh.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.account.Customer
import app.databinding.ItemLocationMembersBinding
import app.databinding.SingleMemberItemBinding
import app.ids.ViewIds
import app.listeners.DeviceItemListener
import app.viewmodel.LocationDetailViewModel
import app.animation.ImageLoader
import app.animation.MathUtils as SessionInfo

class CustomerListViewHolder(var binding: ItemLocationMembersBinding, listener: DeviceItemListener): BaseViewHolder(binding.getRoot(), listener), View.OnClickListener {
    val listener2: DeviceItemListener

    fun bindCustomers(customerList: List<Customer>) {

        val customerRecyclerView = binding.memberCard.findViewById<RecyclerView>(ViewIds.recyclerview_members)

        // Each call installs a new adapter, so rows are rebuilt from the given list rather than
        // compared with the previous one.
        customerRecyclerView.adapter = CustomerAdapter(customerList, listener2)

        binding.memberCard.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == binding.memberCard) {
            listener2.onRefresh()
        }
    }

    class CustomerItemViewHolder(val binding: SingleMemberItemBinding, context: Context, val listener: DeviceItemListener): RecyclerView.ViewHolder(binding.getRoot()),
        LifecycleOwner, View.OnClickListener {

        /**
         * Observers added in bind are tied to this row's own lifecycle rather than to the hosting
         * screen, so they pause and resume with the row.
         */
        val lifecycleRegistry = LifecycleRegistry(this)

        /**
         * Each row gets a separate view model, whose locationId is filled in init from the current
         * location id.
         */
        var viewModel = LocationDetailViewModel(context)

        /**
         * Set by pause so that the next resume goes to RESUMED; when false, resume stops at
         * STARTED.
         */
        var resumePending: Boolean = false

        /**
         * Holds the LiveData last observed for customer details so that the next bind can detach
         * from it before observing another customer's.
         */
        private var customerDetails: LiveData<*>? = null

        override fun getLifecycle(): Lifecycle {
            return lifecycleRegistry
        }

        fun bind(customer: Customer) {

            binding.member = customer

            binding.itemRoot.setOnClickListener(this)

            // Removing the earlier observers first keeps a recycled row from updating its views
            // for the customer it showed before.
            viewModel.location.removeObservers(this)
            customerDetails?.removeObservers(this)
            viewModel.location.observe(this, {
                binding.isSelected = it.isSelected(customer)
            })

            // The returned LiveData is stored only when non-null; if getCustomerDetails returns
            // null, nothing is observed and the previous, already detached reference stays.
            viewModel.getCustomerDetails(customer.id)?.also { customerDetails = it }?.observe(this, {
                // With no details, the plain name text is shown; otherwise the thumbnail URL is
                // put into the binding's name and loaded into the photo only when non-empty.
                if (it == null) {
                    binding.nameText.visibility = View.VISIBLE
                } else {
                    binding.name = it.thumbnailUrl
                    if (!binding.getName().isNullOrEmpty()) {
                        ImageLoader.loadImage(binding.photoImage, binding.getName())
                    }
                }
            })
        }

        fun create() {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        fun resume() {

            // Example: on a first show, bind and attach both reach STARTED; after a detach sets
            // the flag, the next resume reaches RESUMED and clears it. LiveData delivers in either
            // state.
            if (resumePending) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                resumePending = false
            } else {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
        }

        fun pause() {
            // Remember to resume fully when the view is attached again
            resumePending = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        init {

            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

            viewModel.locationId.value = SessionInfo.getCurrentLocationId()
        }

        override fun onClick(view: View) {
            if (view == binding.itemRoot) {
                listener.onRefresh()
            }
        }
    }

    class CustomerAdapter(val customerList: List<Customer>, val listener: DeviceItemListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This does not call super. On a first show the row is resumed by bind and then again
         * here, both times reaching STARTED.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            if (holder is CustomerItemViewHolder) {
                holder.resume()
            }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            // Detach moves the row back to CREATED, which stops LiveData delivery to its observers
            // until the row is resumed.
            super.onViewDetachedFromWindow(holder)
            if (holder is CustomerItemViewHolder) {
                holder.pause()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SingleMemberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            val viewHolder = CustomerItemViewHolder(binding, parent.context, listener)
            // The row reaches CREATED before it becomes the binding's lifecycle owner, so
            // data-binding observers start from a created lifecycle.
            viewHolder.create()
            binding.setLifecycleOwner(viewHolder)

            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CustomerItemViewHolder) {
                // resume runs before bind, so the observers added in bind join a started lifecycle
                // and receive current values at once.
                holder.resume()
                holder.bind(customerList[position])
            }
        }

        override fun getItemCount(): Int {
            return customerList.size
        }
    }

    init {
        this.listener2 = listener
    }
}
