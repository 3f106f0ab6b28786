/*
 * Shows the emergency contacts passed in for one location as a step of pro monitoring onboarding,
 * and moves on to the emergency number step when the user confirms. newInstance stores the
 * location id and the contacts serialized with Gson. onViewCreated decodes them, builds
 * ContactInviteViewModel through a ViewModelProvider and gives the view model's adapter the
 * contacts. Header title, progress and navigation are set on fragmentStack in onStart and
 * onResume. The fragment listens on EventBus only between onStart and onStop.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.ProfileAdapter
import app.analytics.Analytics
import com.squareup.otto.Subscribe
import app.contacts.Contact
import app.database.LocationStore
import app.ids.ViewIds
import resource.*
import app.viewmodel.ContactInviteViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import events.BackEvent2
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import app.animation.ComponentFactory
import util.EventBus
import app.animation.ProgressBarAnimator

class ConfirmContactsProSetupFragment : SettingsFragment(), View.OnClickListener {


	/**
	 * Read from the location_id argument, so it stays 0 when that key is absent because
	 * Bundle.getInt defaults to 0. It is passed on to the next step.
	 */
	private var locationId: Int = 0

	private lateinit var adapter: ProfileAdapter
	/**
	 * Set from the contact_list argument in onViewCreated, and onClick reads its last element.
	 */
	lateinit var contacts: List<Contact>
	lateinit var inviteViewModel: ContactInviteViewModel


	override fun getTrackingScreenName(): String {
		return "pm_confirm_contacts"
	}

	/**
	 * Reuses the adapter owned by the view model rather than creating one, so initialize must
	 * already have run. A null adapter throws at the !!.
	 */
	private fun setupRecycler() {
		adapter = inviteViewModel.adapter!!
		requireView().findViewById<RecyclerView>(ViewIds.recycler_view_contacts).adapter = adapter
		requireView().findViewById<RecyclerView>(ViewIds.recycler_view_contacts).layoutManager =
				LinearLayoutManager(activity)

		adapter.setProfiles(contacts)
		adapter.notifyDataSetChanged()
	}

	override fun onBackNavigated() {
		pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
	}

	override fun onClick(view: View?) {
		when (view!!.id) {
			R.id.confirm_btn -> {
				// The last contact's customer decides the path. If it has one, contacts are
				// reloaded for that customer's id and the screen advances only on success.
				// Otherwise it advances at once. An empty list throws here.
				if (contacts[contacts.size - 1].customer != null) {

					// The observer stays registered for this fragment's lifecycle. Each success
					// status pushes the next step with request code 1, and any other status does
					// nothing.
					inviteViewModel.loadContacts(contacts[contacts.size - 1].customer?.id!!)
							.observe(this, Observer {
								when {
									Resource.isSuccess(it.status) -> {
										Analytics.track("pm_on_boarding", "pm_em_contact_confirm")
										showFragmentForResult(
												EmergencyNumberProSetupFragment.newInstance(locationId), 1)
									}
								}
							})

				} else {
					showFragmentForResult(EmergencyNumberProSetupFragment.newInstance(locationId), 1)
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_confirm_contacts, container, false)

		return view
	}

	/**
	 * Leaving the screen reports back to fragmentStack. onResume adds this fragment to the stack
	 * again and resets the header each time the screen returns.
	 */
	override fun onPause() {
		super.onPause()
		fragmentStack.onBackFromFragment()
	}

	override fun onResume() {
		super.onResume()

		fragmentStack.setHeaderTitle(R.string.secondary_emergency_contact_summary)

		fragmentStack.hideProgress()

		fragmentStack.addFragmentToStack(this, true)
	}

	override fun onStart() {
		super.onStart()

		// Navigation stays disabled while this screen is shown. Registering here lets
		// onSummaryBack receive BackEvent2, and onStop unregisters before calling super.
		fragmentStack.setNavigationEnabled(false)
		EventBus.register(this)
	}

	override fun onStop() {
		EventBus.unregister(this)
		super.onStop()
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Both values come from newInstance. The contacts JSON is decoded with a TypeToken because
		// a generic List type cannot be passed as a plain class.
		arguments!!.let {
			locationId = it.getInt("location_id")


			val contactListType = object : TypeToken<List<Contact>>() { }.type
			val gson = Gson()
			contacts = gson.fromJson(arguments?.getString("contact_list"), contactListType)
		}

		LocationStore.findById(locationId)

		ProgressBarAnimator.animateProgressByScreenFraction(3, activity!!,
				requireView().findViewById(ViewIds.progress_bar))

		requireView().findViewById<ButtonPlus>(ViewIds.confirm_btn).setOnClickListener(this)

		// The view model is scoped to this fragment and initialized with the fragment stack, view
		// lifecycle owner, fragment manager and location id before setupRecycler reads its
		// adapter.
		val factory = ComponentFactory.createDeviceModel(requireContext())
		inviteViewModel = ViewModelProvider(this, factory).get(ContactInviteViewModel::class.java)
		inviteViewModel.initialize(fragmentStack, viewLifecycleOwner, parentFragmentManager, locationId, true, true)
		setupRecycler()
	}

	@Subscribe
	fun onSummaryBack(e: BackEvent2?) {
		Analytics.track("pm_on_boarding", "pm_em_contact_summary_back")
	}

	companion object Factory {
		/**
		 * The contacts are serialized to JSON here and rebuilt in onViewCreated, so Contact has to
		 * round-trip through Gson.
		 */
		fun newInstance(locationId: Int, contacts: List<Contact>): ConfirmContactsProSetupFragment {
			val fragment = ConfirmContactsProSetupFragment()
			val bundle = Bundle()

			bundle.putInt("location_id", locationId)

			val contactString = Gson().toJson(contacts)
			bundle.putString("contact_list", contactString)

			fragment.arguments = bundle
			return fragment
		}
	}
}
