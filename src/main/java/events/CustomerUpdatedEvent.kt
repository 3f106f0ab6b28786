package events

import app.account.Customer

/**
 * Posted after the signed-in customer's details (or picture) were saved.
 */
class CustomerUpdatedEvent(@JvmField val customer: Customer?)
