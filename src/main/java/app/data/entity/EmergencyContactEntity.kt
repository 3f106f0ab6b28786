package app.data.entity

import androidx.room.Entity

/**
 * A customer called on a monitored alarm at a location (ProMonitoringDao).
 */
@Entity(tableName = "ProMonitoringEmergencyContactEntity", primaryKeys = ["locationId", "customerId"])
data class EmergencyContactEntity(
    val locationId: Int,
    val customerId: Int
)
