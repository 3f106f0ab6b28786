package app.account

/**
 * A stored link between a customer and a location the customer belongs to.
 */
class CustomerLocationLink {
    var customerId: Int = 0
    var locationId: Int = 0
}
