/*
 * Lays out one row of an emergency-contact list and makes its switch a single choice across every
 * row. bind copies a Contact, a location id and a ContactInviteViewModel into the holder. It then
 * lays out the row in one of three modes, picked by the view model's showInvite and showEmpty
 * flags and by the contact's type code. Each checked switch goes into one list kept in the
 * companion object and shared by all holders; checking a new switch unchecks the others, which
 * fires their own listeners and makes each call sendInvite for its contact. bind must run before
 * any click, because onClick and the switch listener read the lateinit fields it sets.
 */
package app.viewholder

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.account.Customer
import app.account.CustomerSession
import app.analytics.Analytics
import util.DialogUtils as DialogHelper
import app.animation.ImageLoader
import app.contacts.Contact
import app.database.AvatarStore
import app.ids.ViewIds
import app.location.Location2 as Location
import app.viewmodel.ContactInviteViewModel
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.AddSecondaryContactProSetup
import `is`.torratia.canary.fragments.promonitoring.SecondaryEmergencyInfoDialog
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.CircleView
import `is`.torratia.canary.ui.views.RoundedImageView
import `is`.torratia.canary.ui.views.TextViewPlus

/**
 * Clicks on the row body and on its header both come back to this holder through onClick;
 * fragmentStack opens the add-contact screen and fragmentManager hosts the info dialog.
 */
class SecondaryContactViewHolder(itemView: View, private val fragmentStack: StackFragment.FragmentHost, private val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Set on each bind; the dialogs in this class use the context passed to bind rather than this
     * field.
     */
    var appContext: Context? = null
    /**
     * The contact at the bound position; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var member: Contact
    /**
     * Id of the bound location, handed to the add-contact screen when the invite row is tapped.
     */
    var locationId = 0
    /**
     * True when the signed-in customer's email equals the location's email, ignoring case.
     */
    var isOwnNumber = false
    /**
     * Receives the chosen contact when a switch changes, and supplies the showInvite flag that
     * applyToggleState checks.
     */
    lateinit var viewModel: ContactInviteViewModel
    /**
     * The view lifecycle owner given to bind; it scopes the observe call made when a switch is
     * turned on.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    var boundIndex: Int? = -1

    companion object {
        /**
         * One list shared by every instance in the process, not one per row, holding the switch
         * counted as the chosen secondary contact. applyToggleState empties it before adding the
         * newly checked switch, and bind clears it before adding a selected contact's switch, so
         * after either step it holds at most one entry.
         */
        var secondaryContactToggles: MutableList<CompoundButton> = ArrayList()
    }

    init {
        // Both views use this holder as their listener, so onClick tells them apart by view id.
        itemView.findViewById<RelativeLayout>(ViewIds.main_layout).setOnClickListener(this)
        itemView.findViewById<LinearLayout>(ViewIds.header_layout).setOnClickListener(this)
    }

    /**
     * The header logs an event and opens the secondary emergency info dialog. On the row body, the
     * invite row (type 3) opens the add-contact screen for this location, and any other type flips
     * the switch. Flipping the switch runs the listener attached at the end of bind, so it goes
     * through applyToggleState.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.header_layout ->{
                Analytics.trackEvent("pm_on_boarding", "pm_em_contact_confirm_info")
                SecondaryEmergencyInfoDialog.newInstance().show(fragmentManager, "Info")
            } //Show secondary emergency contact instructions dialog.

            R.id.main_layout ->
                if (member.type == 3) {
                    //open the screen to invite a new person
                    Analytics.trackEvent("pm_on_boarding", "pm_invite_user")
                    // The screen is built for the bound location id and pushed onto the host's
                    // fragment stack.
                    fragmentStack.addFragmentToStack(AddSecondaryContactProSetup.create(locationId), false)
                }
                else itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).toggle()

        }
    }


    /**
     * Enforces the one-choice rule when a switch changes. Turning one on unchecks every switch in
     * the shared list. Each of those has its own listener, so each unchecked row runs this method
     * with false, calls sendInvite for its own contact and sets viewModel.contact to null. Only
     * after that loop does this row become viewModel.contact and the one list entry, so the nulls
     * from the other rows cannot overwrite it. Turning a switch off sends the invite for this
     * row's contact and clears the selection.
     */
    private fun applyToggleState(isChecked: Boolean, context: Context, buttonView: CompoundButton) {
        if (isChecked) {
            if (secondaryContactToggles.isNotEmpty()) {
                // Keeps the error dialog and its event to one per change, however many entries the
                // loop drops.
                var isErrorShown = false
                //iterate over a copy, the list is changed inside the loop
                secondaryContactToggles.toList().forEach {
                    it.isChecked = false
                    // If the uncheck above fired that row's listener, it has already removed the
                    // switch, so whichever remove runs second finds nothing.
                    secondaryContactToggles.remove(it)
                    // Only dropping a different row's switch shows the error; an entry that is the
                    // switch just turned on does not.
                    if (!isErrorShown && it != buttonView) {
                        showSecondaryContactError(context)
                        Analytics.trackEvent("pm_on_boarding", "pm_em_contact_third_error")
                        isErrorShown = true
                    }

                    it.isChecked = false
                }
            }
            // The customer id, or 0 when the contact has no customer, goes to loadContacts. The
            // empty Observer reads no values; observing with lifecycleOwner only keeps the
            // returned LiveData active while that owner is at least started.
            if (viewModel.showInvite) {
                viewModel.loadContacts(member.customer?.id ?: 0).observe(lifecycleOwner, Observer { })
            }
            // Set after the loop so that the nulls written by the rows it unchecked do not clear
            // this choice.
            viewModel.contact = member
            secondaryContactToggles.add(buttonView)
        } else {
            // Runs for a row the user turns off and for each row unchecked by the loop above; the
            // id falls back to 0 when there is no customer.
            viewModel.sendInvite(member.customer?.id ?: 0)
            viewModel.contact = null
            secondaryContactToggles.remove(buttonView)
        }
    }

    private fun showSecondaryContactError(context: Context) {
        Analytics.trackEvent("pm_secondary_contact_error")
        DialogHelper.showSimpleDialog(context, null, null, context.getString(R.string.you_can_only_add_one_secondary_contact), null, context.getString(R.string.okay_got_it), null)
    }

    /**
     * Looks up a stored avatar by customer id, using 0 when customer is null. With no match, the
     * image view keeps the visibility the caller gave it. Every caller here sets it to GONE just
     * before, so the row then shows only the initials circle.
     */
    private fun loadMemberAvatar(imageView: ImageView, customer: Customer?) {
        val avatar = AvatarStore.findByCustomerId(customer?.id ?: 0)

        if (avatar != null) {
            imageView.visibility = View.VISIBLE
            ImageLoader.load(imageView, avatar.url)
        }

    }


    /**
     * Lays out one row. showInvite takes precedence over showEmpty, and when neither is set the
     * plain selection layout is used. Within each mode member.type picks the content: 0 is an
     * existing customer, 2 is a sent invitation and 3 is the invite row (not handled in the empty
     * mode). Type values with no case leave those views as the holder last had them. Position also
     * matters: in invite mode row 0 is laid out as the primary contact, and in the empty mode rows
     * 0 and 1 get headers.
     */
    fun bind(memberList: List<Contact>, position: Int, viewLifecycleOwner: LifecycleOwner, context: Context, location: Location, model: ContactInviteViewModel) {


        // position must be a valid index of memberList, or the lookup throws.
        member = memberList[position]
        this.locationId = location.id

        this.lifecycleOwner = viewLifecycleOwner
        // location.email must not be null, or the !! throws NullPointerException.
        this.isOwnNumber = CustomerSession.getCurrentCustomer().email.equals(location.email!!, true)
        this.appContext = context
        this.viewModel = model

        // Holders are reused across positions, so these three views are reset on every bind; only
        // row 0 in invite mode turns them back on.
        itemView.findViewById<RelativeLayout>(ViewIds.main_layout).isClickable = true
        itemView.findViewById<AppCompatImageView>(ViewIds.primary_contact_icon).visibility = View.GONE
        itemView.findViewById<AppCompatTextView>(ViewIds.primary_contact_details).visibility = View.GONE


        // Detaching the listener keeps the isChecked writes below from running applyToggleState,
        // which would uncheck other rows or send invites during a plain redraw. The listener is
        // attached again at the end of bind.
        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).setOnCheckedChangeListener(null)
        if (model.showInvite) {
            // A selected contact becomes the only list entry. An unselected contact has its switch
            // removed and cleared, because this view may still be checked from the contact it
            // showed before reuse.
            if (member.isSelected) {
                secondaryContactToggles.clear()
                itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).isChecked = true
                secondaryContactToggles.add(itemView.findViewById(ViewIds.contact_toggle))
            } else {
                secondaryContactToggles.remove(itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle))
                itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).isChecked = false
            }

            when (member.type) {
                0 -> {
                    //existing customer
                    val customer = member.customer
                    itemView.findViewById<TextViewPlus>(ViewIds.member_title).text = customer?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextViewPlus>(ViewIds.customer_initials).text = customer?.initials
                    itemView.findViewById<RoundedImageView>(ViewIds.member_image_view).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.GONE

                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE
                    // The phone is formatted with US numbering rules; a missing customer passes
                    // null.
                    itemView.findViewById<TextView>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(member.customer?.phone, "US")

                    //if there is an avatar, load it
                    loadMemberAvatar(itemView.findViewById(ViewIds.member_image_view), customer)

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE

                    // A primary contact gets the header and no switch, so it cannot be picked as
                    // the secondary; any other customer hides the header and keeps the switch.
                    if (member.isPrimary) {
                        itemView.findViewById<TextViewPlus>(ViewIds.member_header).text = context.getText(R.string.primary_emergency_contac_colon)
                        itemView.findViewById<TextViewPlus>(ViewIds.member_header).visibility = View.VISIBLE
                        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextViewPlus>(ViewIds.member_header).text = ""
                        itemView.findViewById<TextViewPlus>(ViewIds.member_header).visibility = View.GONE
                        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE
                    }
                }

                3 -> {
                    //send invite
                    itemView.findViewById<TextView>(ViewIds.member_title).setText(R.string.invite_a_person)
                    itemView.findViewById<AppCompatImageView>(ViewIds.member_image_view).setImageResource(R.drawable.ic_gray_add)
                    // The invite row shows a plus icon in the image view and hides the initials
                    // circle and the switch.
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.GONE

                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.GONE
                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).text = context.getString(R.string.invite_contact_info)
                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).textSize = 16f

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.GONE
                }

                2 -> {
                    //invitation already sent
                    val invitation = member.invitation
                    itemView.findViewById<TextView>(ViewIds.member_title).text = invitation?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextViewPlus>(ViewIds.customer_initials).text = invitation?.initials
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.GONE
                    // Invite mode shows the invite-sent label here, where the plain mode only
                    // makes it INVISIBLE.
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.VISIBLE

                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE

                    // The details line stays hidden unless the invitation has a non-empty phone,
                    // which is then shown with US formatting.
                    if (!invitation?.phone.isNullOrEmpty()) {
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(invitation?.phone, "US")
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.VISIBLE
                    }

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE
                }
            }

            // Row 0 overrides whatever the type case set: the row body is made unclickable, the
            // primary-contact icon and details appear, and the phone line and switch are hidden.
            if (position == 0) {
                itemView.findViewById<RelativeLayout>(ViewIds.main_layout).isClickable = false
                itemView.findViewById<AppCompatImageView>(ViewIds.primary_contact_icon).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(ViewIds.primary_contact_details).visibility = View.VISIBLE

                itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.GONE
                itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.GONE

                //Disable toggle and controls for primary.
                itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.GONE
            }


        } else if (model.showEmpty) {

            // The empty mode shows headers instead of a selection, so the switch is hidden unless
            // row 1 holds an existing customer.
            itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.GONE
            itemView.findViewById<TextViewPlus>(ViewIds.member_header).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(ViewIds.header_layout).visibility = View.VISIBLE

            when (position) {
                0 -> itemView.findViewById<TextViewPlus>(ViewIds.member_header).text = context.getText(R.string.primary_emergency_contact)

                // Row 1 is the recommended secondary slot and shows the info button.
                1 -> {
                    itemView.findViewById<TextViewPlus>(ViewIds.member_header).text = context.getText(R.string.secondary_emergency_contact_recommended)
                    itemView.findViewById<AppCompatImageView>(ViewIds.info_btn).visibility = View.VISIBLE
                    // The switch is shown already on, but the listener is detached and the switch
                    // is not added to the shared list, so this does not run applyToggleState.
                    if (member.type == 0) {

                        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE
                        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).isChecked = true
                    }
                }
            }

            when (member.type) {
                2 -> {
                    //invitation already sent
                    val invitation = member.invitation

                    itemView.findViewById<TextView>(ViewIds.member_title).text = invitation?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextViewPlus>(ViewIds.customer_initials).text = invitation?.initials
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.GONE

                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.VISIBLE

                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE

                    if (!invitation?.phone.isNullOrEmpty()) {
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(invitation?.phone, "US")
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.VISIBLE
                    }
                }

                0 -> {
                    //existing customer
                    val customer = member.customer
                    itemView.findViewById<TextView>(ViewIds.member_title).text = customer?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.customer_initials).text = customer?.initials
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.GONE

                    itemView.findViewById<TextView>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(member.customer?.phone, "US")

                    loadMemberAvatar(itemView.findViewById(ViewIds.member_image_view), customer)

                    // At row 0 the invite-status label is reused to show the verified text.
                    if (position == 0) {

                        itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(ViewIds.invite_sent_text_view).text = context.getString(R.string.verified)

                    }

                }
            }
        } else {
            // The plain mode adds a selected contact's switch as the only list entry.
            if (member.isSelected) {

                secondaryContactToggles.clear()
                itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).isChecked = true
                secondaryContactToggles.add(itemView.findViewById(ViewIds.contact_toggle))
            }
            when (member.type) {
                0 -> {
                    //existing customer
                    val customer = member.customer
                    itemView.findViewById<TextView>(ViewIds.member_title).text = customer?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.customer_initials).text = customer?.initials
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.GONE
                    // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.INVISIBLE

                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(member.customer?.phone, "US")

                    //if there is an avatar, load it
                    loadMemberAvatar(itemView.findViewById(ViewIds.member_image_view), customer)

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE

                }

                3 -> {
                    //send invite
                    itemView.findViewById<TextView>(ViewIds.member_title).setText(R.string.invite_a_person)
                    itemView.findViewById<AppCompatImageView>(ViewIds.member_image_view).setImageResource(R.drawable.ic_gray_add)
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.INVISIBLE

                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.GONE
                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).text = context.getString(R.string.invite_contact_info)
                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).textSize = 16f

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.GONE
                }

                2 -> {
                    //invitation already sent
                    val invitation = member.invitation
                    itemView.findViewById<TextView>(ViewIds.member_title).text = invitation?.name
                    itemView.findViewById<TextView>(ViewIds.customer_initials).visibility = View.VISIBLE
                    itemView.findViewById<View>(ViewIds.gray_circle).visibility = View.VISIBLE
                    itemView.findViewById<TextViewPlus>(ViewIds.customer_initials).text = invitation?.initials
                    itemView.findViewById<ImageView>(ViewIds.member_image_view).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.invite_sent_text_view).visibility = View.INVISIBLE

                    itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(ViewIds.phone_image_view).visibility = View.VISIBLE

                    if (!invitation?.phone.isNullOrEmpty()) {
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).text = PhoneNumberUtils.formatNumber(invitation?.phone, "US")
                        itemView.findViewById<TextViewPlus>(ViewIds.member_details).visibility = View.VISIBLE
                    }

                    itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).visibility = View.VISIBLE

                }

            }
        }


        // Attached after every programmatic change above, so only later changes reach
        // applyToggleState: a user tap, the toggle from onClick, or an uncheck from another row's
        // applyToggleState. The lambda keeps the context from this bind.
        itemView.findViewById<SwitchCompat>(ViewIds.contact_toggle).setOnCheckedChangeListener { buttonView, isChecked ->
            applyToggleState(isChecked, context, buttonView)
        }
    }


}
