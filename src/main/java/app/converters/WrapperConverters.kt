/*
 * Room converters that store ConnectionInfo as its Int value; a null on either side maps to null.
 */
package app.converters

import androidx.room.TypeConverter

import app.connection.ConnectionInfo

class WrapperConverters {
    @TypeConverter
    fun toInteger(connectionInfo: ConnectionInfo?) = connectionInfo?.value
    @TypeConverter
    fun toWrapper(integer: Int?) = if (integer != null) ConnectionInfo(integer) else null
}
