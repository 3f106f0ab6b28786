/*
 * Builds ListView rows for contacts, reusing inflated rows through a holder kept in the row's tag.
 * A contact's type picks one of three looks: a customer with initials, an emergency-contact label
 * and an optional avatar; a pending invitation showing its phone number and an invite-sent text;
 * or an invite-a-person button. Because rows are recycled, each branch sets the visibility of
 * every view it uses.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.account.Customer
import app.contacts.Contact
import app.database.AvatarStore
import `is`.torratia.canary.production_beta.R
import app.animation.ImageLoader

class ManageMembersAdapter(context: Context) : ArrayAdapter<Contact>(context, R.layout.listrow_manage_member, ArrayList<Contact>()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Caches a row's child views so a recycled row skips findViewById; one is created per inflated
     * row and stored in row.tag.
     */
    private inner class ManageMemberHolder {
        internal var mainLayout: View? = null
        internal var memberImage: ImageView? = null
        internal var title: TextView? = null
        internal var inviteSentText: TextView? = null
        internal var customerInitials: TextView? = null
        internal var grayCircle: View? = null
        internal var proMonitoringLayout: View? = null
        internal var primaryContactDetails: TextView? = null
    }

    /**
     * Looks the avatar up by customer id, using 0 when there is no customer; when no avatar is
     * found, the view keeps the visibility the caller gave it.
     */
    private fun bindMemberImage(view: ImageView?, customer: Customer?) {
        val avatar = AvatarStore.findByCustomerId(customer?.id ?: 0)
        if (avatar != null) {
            view?.visibility = View.VISIBLE
            ImageLoader.load(view, avatar.url)
        }
    }

    /**
     * Inflates only when convertView is null; otherwise it reuses the row and reads the holder
     * from its tag, which assumes every convertView was built by this method.
     */
    override fun getView(position: Int, convertView: View?, listView: ViewGroup): View {
        val row: View
        val holder: ManageMemberHolder

        if (convertView == null) {
            row = inflater.inflate(R.layout.listrow_manage_member, listView, false)
            holder = ManageMemberHolder()
            holder.mainLayout = row.findViewById(R.id.main_layout)
            holder.memberImage = row.findViewById<View>(R.id.member_image_view) as ImageView
            holder.title = row.findViewById<View>(R.id.member_title) as TextView
            holder.grayCircle = row.findViewById(R.id.gray_circle)
            holder.customerInitials = row.findViewById<View>(R.id.customer_initials) as TextView
            holder.inviteSentText = row.findViewById<View>(R.id.invite_sent_text_view) as TextView
            holder.proMonitoringLayout = row.findViewById(R.id.pro_monitoring_layout)
            holder.primaryContactDetails = row.findViewById<View>(R.id.primary_contact_details) as TextView
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ManageMemberHolder
        }

        // A null item returns the row still showing whatever it showed before.
        val member = getItem(position) ?: return row

        // Types other than 0, 2 and 3 match no branch and also leave the row unchanged.
        when (member.type) {

            // customer
            0 -> {

                val customer = member.customer

                holder.title!!.text = customer?.name
                holder.customerInitials!!.visibility = View.VISIBLE
                holder.grayCircle!!.visibility = View.VISIBLE
                holder.customerInitials!!.text = if (customer != null) customer.initials else null
                // The image is hidden first and shown again by bindMemberImage only if an avatar
                // exists, so a recycled row does not keep the previous row's image visible.
                holder.memberImage!!.visibility = View.GONE
                holder.inviteSentText!!.visibility = View.GONE

                // Primary is checked first, so a member flagged both primary and secondary gets
                // the primary label.
                if (member.isPrimary) {
                    holder.proMonitoringLayout?.visibility = View.VISIBLE
                    holder.primaryContactDetails?.text = context.getString(R.string.primary_emergency_contact)
                } else if (member.isSecondary) {
                    holder.proMonitoringLayout?.visibility = View.VISIBLE
                    holder.primaryContactDetails?.text = context.getString(R.string.secondary_emergency_contact)
                } else {
                    holder.proMonitoringLayout?.visibility = View.GONE
                }

                bindMemberImage(holder.memberImage, customer)
            }

            // pending invitation
            2 -> {

                val customerInvite = member.invitation
                holder.title?.text = customerInvite?.name
                holder.grayCircle?.visibility = View.VISIBLE
                holder.memberImage?.visibility = View.GONE
                holder.customerInitials?.visibility = View.VISIBLE
                // A pending invite shows its phone number in the initials circle in place of
                // initials.
                holder.customerInitials?.text = if (customerInvite != null) customerInvite.phone else null
                holder.inviteSentText?.visibility = View.VISIBLE
                holder.proMonitoringLayout?.visibility = View.GONE

            }

            // invite button
            3 -> {

                holder.title?.setText(R.string.invite_a_person)
                // Only this branch sets a drawable resource on the image; the customer branch
                // shows the image only through ImageLoader when an avatar exists.
                holder.memberImage?.setImageResource(R.drawable.ic_gray_add)
                holder.memberImage?.visibility = View.VISIBLE
                holder.grayCircle?.visibility = View.GONE
                holder.customerInitials?.visibility = View.GONE
                holder.inviteSentText?.visibility = View.GONE
                holder.proMonitoringLayout?.visibility = View.GONE

            }

        }

        return row
    }
}
