/*
 * Assembles a URI string from a path, query parameters and a trailing anchor through chained
 * setters, and toString produces the result. path splits off any fragment so that parameters go in
 * before it. params keeps one array of values per key, and each value becomes its own key=value
 * pair. Empty values are skipped by default.
 */
package com.sybenex.android.mop.utils

import android.text.TextUtils

class UriBuilder private constructor() {

    private var path = ""
    private var anchor = ""
    private var params: MutableMap<String, Array<out Any?>?> = mutableMapOf()
    private var ignoreEmptyValues = true

    fun setIgnoreEmptyValues(ignoreEmptyValues: Boolean): UriBuilder {
        this.ignoreEmptyValues = ignoreEmptyValues
        return this
    }

    fun path(path: String?): UriBuilder {
        if (path != null && path.contains("#")) {
            // Splits at the last '#' and keeps the '#' in anchor; for example, "a/b#top" gives
            // path "a/b" and anchor "#top".
            anchor = path.substring(path.lastIndexOf("#"))
            this.path = path.substring(0, path.lastIndexOf("#"))
        } else {
            this.path = path ?: ""
        }
        return this
    }

    fun param(key: String, vararg values: Any?): UriBuilder {
        params[key] = values
        return this
    }

    fun param(map: Map<String, Array<String>>): UriBuilder {
        // Entries whose key already exists replace the earlier values for that key.
        params.putAll(map)
        return this
    }

    override fun toString(): String {
        val builder = StringBuilder(path)
        // A '?' already in the path after its first character means pairs are joined with '&' from
        // the start.
        var first =
            TextUtils.indexOf(path, "?") <= 0

        for (entry in params) {
            if (entry.value == null) {
                // A null value array is replaced in the map by a single empty string, which is
                // dropped while ignoreEmptyValues is true.
                entry.setValue(arrayOf(""))
            }
            for (element in entry.value!!) {
                val value = element ?: ""
                if (ignoreEmptyValues && value.toString() == "") {
                    continue;
                }
                if (first) {
                    builder.append("?")
                    first = false;
                } else {
                    builder.append("&");
                }
                // Keys and values are appended as given, without escaping; for path "a/b#top" and
                // param("x", 1, null, "y"), the output is "a/b?x=1&x=y#top", because null becomes
                // "" and is skipped.
                builder.append(entry.key).append("=").append(value.toString())
            }
        }
        builder.append(anchor)
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun create(): UriBuilder {
            return UriBuilder();
        }
    }
}
