/*
 * Builds query strings from maps and pulls the segments that follow "series" or "events" out of a
 * URL path. Each segment becomes an Int when it parses as one and a String otherwise.
 */
package com.sybenex.android.buff.util

import android.net.Uri

import java.util.ArrayList

object BFUrlUtils {

    /**
     * map -> queryString
     * @params map
     *          - query string 만들 Map
     * @return String
     */
    fun getQueryFromMap(map: Map<String, String>): String {
        val uriBuilder = Uri.Builder()
        // Uri.Builder encodes keys and values in map iteration order. With no scheme or path the
        // result is only the query part, e.g. mapOf("a" to "1") gives "?a=1".
        for (key in map.keys) uriBuilder.appendQueryParameter(key, map[key])
        return uriBuilder.build().toString()
    }

    /**
     * URL Spliter (series/{코믹코드}/{컷코드}, events/{이벤트코드} 만 파싱 가능)
     * @params url
     * @return List<Any> (숫자로 파싱되면 Int, 아니면 String)
     */
    fun getUrlSplited(url: String): List<Any> {
        val path = Uri.parse(url).path ?: url
        val splited = path.split("/")

        val arr = ArrayList<Any>()
        splited.forEachIndexed { index, segment ->
            var pos = index
            when (segment) {
                "series" -> {
                    if (splited.size < index + 2) return@forEachIndexed
                    try {
                        // Each match inserts at position 0, so values from a later match come
                        // before those from an earlier one.
                        arr.add(0, splited[++pos].toInt())
                    } catch (e: Exception) {
                        arr.add(0, splited[pos])
                    }
                    if (splited.size >= 1 + ++pos) {
                        try {
                            arr.add(1, splited[pos].toInt())
                        } catch (e: Exception) {
                            arr.add(1, splited[pos])
                        }
                    }
                }
                "events" -> {
                    if (splited.size >= 1 + ++pos) {
                        try {
                            arr.add(0, splited[pos].toInt())
                        } catch (e: Exception) {
                            arr.add(0, splited[pos])
                        }
                    }
                }
            }
        }
        return arr
    }
}
