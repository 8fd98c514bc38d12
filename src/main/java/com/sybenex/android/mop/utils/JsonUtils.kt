/*
 * Converts org.json objects and arrays to mutable Kotlin maps and lists, and converts maps and
 * sparse arrays to JSONObject. toMap and toList call each other through fromJson for nested
 * values, so a deep structure converts in one call. The reverse direction leaves the nested values
 * to JSONObject.wrap.
 */
package com.sybenex.android.mop.utils

import android.util.LongSparseArray
import android.util.SparseArray
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Conversions between org.json values and plain maps, lists and sparse arrays. Nested objects and
 * arrays convert along, and JSONObject.NULL becomes null.
 */
object JsonUtils {

    @JvmStatic
    fun mapToJson(map: Map<String, *>?): JSONObject {
        val json = JSONObject()
        // A null map gives an empty object. wrap turns a null value into JSONObject.NULL, so that
        // key is still written.
        map?.forEach { (key, value) -> json.put(key, JSONObject.wrap(value)) }
        return json
    }

    @JvmStatic
    fun jsonToMap(json: JSONObject): MutableMap<String, Any?> = toMap(json)

    /**
     * Keys are added in the order json.keys() gives them. Each value passes through fromJson, so a
     * nested object becomes a map as well. It has no JvmStatic, so Java reaches it through
     * INSTANCE.
     */
    @Throws(JSONException::class)
    fun toMap(json: JSONObject): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = fromJson(json.get(key))
        }
        return map
    }

    /**
     * Keeps positions: list index i holds element i after conversion, so [1, null, {}] gives 1,
     * null and an empty map.
     */
    @Throws(JSONException::class)
    fun toList(array: JSONArray): MutableList<Any?> {
        val list = mutableListOf<Any?>()
        for (index in 0 until array.length()) {
            list.add(fromJson(array.get(index)))
        }
        return list
    }

    /**
     * Keeps the objects of the array and skips any other value; a null array gives an empty list.
     */
    @JvmStatic
    fun toJsonObjectList(array: JSONArray?): MutableList<JSONObject> {
        val list = mutableListOf<JSONObject>()
        if (array != null) {
            for (index in 0 until array.length()) {
                array.optJSONObject(index)?.let { list.add(it) }
            }
        }
        return list
    }

    /** The keys become strings, e.g. 62 -> "62". */
    @JvmStatic
    fun sparseArrayToJson(array: SparseArray<*>): JSONObject {
        val json = JSONObject()
        for (index in 0 until array.size()) {
            json.put(array.keyAt(index).toString(), JSONObject.wrap(array.valueAt(index)))
        }
        return json
    }

    @JvmStatic
    fun longSparseArrayToJson(array: LongSparseArray<*>): JSONObject {
        val json = JSONObject()
        for (index in 0 until array.size()) {
            // Same as sparseArrayToJson but with Long keys, e.g. 9000000000 becomes "9000000000".
            json.put(array.keyAt(index).toString(), JSONObject.wrap(array.valueAt(index)))
        }
        return json
    }

    /**
     * JSONObject.NULL is tested first, since it is neither a JSONObject nor a JSONArray. Strings,
     * numbers and booleans pass through unchanged.
     */
    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        else -> value
    }
}
