package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A second sign-in factor of the customer (MfaDeviceDao).
 */
@Entity(tableName = "MFADeviceEntity")
data class MfaDeviceEntity(
    @PrimaryKey val id: Int,
    val enabled: Boolean?,
    val verified: Boolean?,
    val name: String?,
    val type: String?,
    val phone: String,
    val countryCode: String?,
    val label: String?,
    val extra: String?
)
