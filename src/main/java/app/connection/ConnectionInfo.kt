package app.connection

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The sensor (channel) a reading comes from: 7 battery, 8 wifi, 9 another connection type.
 * In JSON it is the bare number.
 */
@JsonAdapter(ConnectionInfo.Adapter::class)
class ConnectionInfo(val value: Int) {
    /** The connection type is the sensor number. */
    val type: Int
        get() = value

    class Adapter : TypeAdapter<ConnectionInfo>() {
        override fun write(out: JsonWriter, info: ConnectionInfo?) {
            if (info == null) out.nullValue() else out.value(info.value)
        }

        override fun read(reader: JsonReader): ConnectionInfo? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return ConnectionInfo(reader.nextInt())
        }
    }
}
