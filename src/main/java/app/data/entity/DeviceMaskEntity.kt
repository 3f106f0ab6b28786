package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.mask.MaskVertex

/**
 * One privacy mask of a device (DeviceMaskDao); a device has several, so rows get their own id.
 */
@Entity(tableName = "DeviceMaskEntity")
data class DeviceMaskEntity(
    @ColumnInfo(name = "deviceUUID") val deviceUuid: String,
    val name: String?,
    val enabled: Boolean,
    val vertices: List<MaskVertex>,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
