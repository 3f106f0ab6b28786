package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The open safety alert of a customer (NoonlightDao). alertRawLength holds the alert id, which is
 * the key, so deleting by an alert with no customer still finds the row.
 */
@Entity(tableName = "NoonlightEntity")
data class NoonLightAlertEntity(
    @PrimaryKey val alertRawLength: Int,
    val customerId: Int?
)
