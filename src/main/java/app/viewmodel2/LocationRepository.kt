package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.account.CustomerSession
import app.devices.combineWith
import app.location.Location2
import app.subscription.DeviceSubscription as Membership
import app.animation.DateUtils
import java.util.Date

/**
 * Location and subscription data for a requested location id.
 */
class LocationRepository(context: Context) {
    /// Location data.
    val locations : app.data.repository.NotificationRepository
    /// Subscription data.
    val subscriptions : app.data.repository.SafetyPlanRepository
    val settings : app.data.repository.AccountRepository

    init {
        this.locations = app.repository.LocationRepositoryImpl.getInstance(context)
        this.subscriptions = app.repository.SubscriptionRepositoryImpl.get(context)
        this.settings = app.repository.CustomerRepositoryImpl.getInstance(context)
    }

    /// Requested location id.
    val locationId = MutableLiveData<Int>()

    /// Location for the requested id.
    val location : LiveData<Location2> = locationId.switchMap { locations.getPreferenceItem(it) }
    /// Subscription corresponding to location.
    val subscription : LiveData<Membership?> = locationId.switchMap { subscriptions.getSafetyPlan(it) }

    /// Whether the location is active and owned by the verified customer, with a pending membership.
    val available = location.combineWith(subscription, AvailabilityCheck)

    /**
     * A stateless function object shared by every instance to combine location and subscription.
     */
    internal object AvailabilityCheck: Function2<Location2?, Membership?, Boolean> {

        override fun invoke(location: Location2?, membership: Membership?) : Boolean {
            // The customer is read only when this runs; changes to the session alone do not cause
            // a new result.
            val customer = CustomerSession.customer
            val verified = customer?.verified ?: false
            // Every condition must hold, so a null location, membership or customer gives false.
            return membership?.isMembershipPending == true && location?.active == true && location.ownedBy(customer) && verified && DateUtils.isValidDate(Date())
        }
    }

}
