/*
 * Gson model of an incident at a location, with the times it was created, dispatched, resolved and
 * closed, and who resolved it. eventTypes turns these fields into timeline events, and
 * isEscalationPending combines them with isOverdue and elapsedSeconds. Each derived property is
 * computed fresh on every read.
 */
package app.model2

import android.content.Context
import app.account.Customer
import app.viewmodel.EntryViewModel.EventKind
import com.google.gson.annotations.SerializedName
import app.database.CustomerDatabaseService
import app.animation.DateUtils
import util.EscalationLevel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class Incident {
    @SerializedName("id")
    var incidentId: Int = 0

    @SerializedName("location_id")
    var locationId: Int = 0

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("device_uuid")
    var deviceUuid: String? = null

    @SerializedName("created")
    var created: Date? = null

    @SerializedName("resolved")
    var resolved: Date? = null

    @SerializedName("escalated")
    var escalated: Boolean = false

    @SerializedName("verification_requested")
    var verificationRequested: Date? = null

    @SerializedName("dispatched")
    var dispatched: Date? = null

    @SerializedName("closed")
    var closed: Date? = null

    @SerializedName("entry_id")
    var entryId: String? = null

    @SerializedName("alarm_id")
    var alarmId: String? = null

    @SerializedName("resolved_by")
    var resolvedBy: Int = 0

    @SerializedName("user_received")
    var userReceived: Date? = null

    @SerializedName("user_reviewed")
    var userReviewed: Date? = null

    val isEscalationPending: Boolean
        get() {
            val types = this.eventTypes
            val triggerSeconds = EscalationLevel.Level.DEFAULT.value()

            // Counts an overdue auto-escalation or a user escalation only while fewer than the
            // default level's seconds have passed since resolved. An unresolved incident has
            // elapsedSeconds 0, so it always passes that time check.
            return ((this.isOverdue && types.contains(EventKind.AUTO_ESCALATED))
                    || types.contains(EventKind.EVENT_ESCALATED))
                    && this.elapsedSeconds < triggerSeconds
        }

    /**
     * Seconds since resolved; 0 when resolved is null.
     */
    val elapsedSeconds: Int
        get() {
            val start = DateUtils.getCalendar()
            start.time = this.resolved ?: return 0

            val current = Calendar.getInstance()
            current.time = DateUtils.getCurrentDate()

            val diff = current.time.time - start.time.time
            // Whole seconds, truncated: a resolution 90 500 ms ago gives 90.
            val elapsed: Long = TimeUnit.MILLISECONDS.toSeconds(diff)
            return elapsed.toInt()
        }

    val eventTypes: MutableList<EventKind>
        get() {
            val events: MutableList<EventKind> = mutableListOf<EventKind>()

            // An escalated incident gets exactly one escalation kind: EVENT_ESCALATED when
            // resolvedBy names a user, AUTO_ESCALATED when it is 0.
            if (this.escalated && this.resolvedBy != 0) {
                events.add(EventKind.EVENT_ESCALATED)
            }

            if (this.escalated && this.resolvedBy == 0) {
                events.add(EventKind.AUTO_ESCALATED)
            }

            if (this.dispatched != null) {
                events.add(EventKind.AUTHORITIES_NOTIFIED)
            }

            // Dismissed needs closed, resolved, a resolver and no escalation; any other closed
            // incident is EVENT_CLOSED, so at most one of the two is added.
            if (this.escalated == false && this.closed != null && this.resolved != null && this.resolvedBy != 0) {
                events.add(EventKind.EVENT_DISMISSED)
            } else if (this.closed != null) {
                events.add(EventKind.EVENT_CLOSED)
            }

            return events
        }

    val isOverdue: Boolean
        /**
         * Returns true if incident is older than 10 seconds and hasn't been closed.
         */
        get() {
            // A missing created time counts as the epoch, so such an incident is overdue until it
            // is closed.
            return Date().time - (this.created?.time ?: 0) > TimeUnit.SECONDS.toMillis(10) && this.closed == null
        }

    fun getResolvedByUser(context: Context): Customer? {
        // resolvedBy is a customer id, looked up in the local customer database.
        return CustomerDatabaseService.getCustomerById(context, this.resolvedBy)
    }
}
