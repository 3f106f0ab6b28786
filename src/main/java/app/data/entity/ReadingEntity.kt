package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * One sensor reading of a device (ReadingDao). value is the sensor type (the reading's
 * ConnectionInfo value) and floatValue the measured value.
 */
@Entity(tableName = "ReadingEntity", primaryKeys = ["created", "deviceUri", "sensorType"])
data class ReadingEntity(
    val created: Date,
    val deviceUri: String,
    @ColumnInfo(name = "sensorType") val value: Int,
    val label: String?,
    val floatValue: Float
)
