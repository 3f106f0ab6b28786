package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether professional monitoring is switched on and active (ProMonitoringDao).
 */
@Entity(tableName = "ProMonitoringDeviceConfigEntity")
data class ProMonitoringDeviceConfigEntity(
    @PrimaryKey val deviceID: Int,
    val userEnabled: Boolean,
    val active: Boolean
)
