package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A professional monitoring incident as last seen (ProMonitoringDao), keyed by incident id.
 */
@Entity(tableName = "ProMonitoringStatusEntity")
data class ProMonitoringStatusEntity(
    @PrimaryKey val incidentId: Int,
    val locationId: Int?,
    val deviceId: String?,
    val deviceUuid: String?,
    val created: Date?,
    val resolved: Date?,
    val escalated: Boolean?,
    val verificationRequested: Date?,
    val dispatched: Date?,
    val closed: Date?,
    val entryId: String?,
    val alarmId: String?,
    val resolvedBy: Int,
    val userReviewed: Date?,
    val userReceived: Date?
)
