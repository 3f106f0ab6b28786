/*
 * Room converters mapping Date to epoch milliseconds and back, with null passed through unchanged.
 */
package app.converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverters {
    @TypeConverter
    fun toDate(value: Long?) = value?.let(::Date)

    @TypeConverter
    fun toTimestamp(date: Date?) = date?.time
}
