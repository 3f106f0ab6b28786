package events

/**
 * Asks for the account data (location, membership, devices) of a location to be loaded; the
 * answer comes as a [LocationEvent].
 */
class AccountEvent(@JvmField val locationId: Int)
