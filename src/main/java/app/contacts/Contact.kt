package app.contacts

import app.account.Customer
import model.Invitation

/**
 * One row of a location's member list: type 0 is a member customer, 2 a pending invitation and
 * 3 the "add a member" row.
 */
class Contact(val type: Int) {
    var customer: Customer? = null
    var invitation: Invitation? = null

    var isSelected: Boolean = false
    var isPrimary: Boolean = false
    var isSecondary: Boolean = false
    var isOwner: Boolean = false
    var isEmergencyContact: Boolean = false
    var isLocationMember: Boolean = false

    constructor(customer: Customer) : this(0) {
        this.customer = customer
        isPrimary = customer.isPrimary
    }

    constructor(invitation: Invitation) : this(2) {
        this.invitation = invitation
    }

}
