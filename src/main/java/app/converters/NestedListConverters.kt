/*
 * Room converters that store a MaskVertex list as one JSON string and read it back, both through
 * one shared Gson instance and type token.
 */
package app.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import app.mask.MaskVertex

object NestedListConverters {
    val gson = Gson()
    /**
     * Captures the generic element type, which Gson needs in order to build MaskVertex items.
     */
    val listType: Type = object: TypeToken<List<MaskVertex>>() {}.type
    @TypeConverter
    @JvmStatic
    fun serializeNestedData(nestedData: List<MaskVertex>): String = gson.toJson(nestedData, listType)

    @TypeConverter
    @JvmStatic
    fun deserializeNestedData(json: String): List<MaskVertex> = gson.fromJson(json, listType)
}
