package events

import app.account.Customer

/**
 * Asks for the account data (location, membership, devices) of a location to be loaded, or tells
 * that the signed-in customer's account changed; the answer comes as a [LocationEvent].
 */
class AccountEvent private constructor(@JvmField val locationId: Int, @JvmField val customer: Customer?) {
    constructor(locationId: Int) : this(locationId, null)

    constructor(customer: Customer?) : this(0, customer)
}
