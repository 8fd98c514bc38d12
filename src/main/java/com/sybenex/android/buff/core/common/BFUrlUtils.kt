package com.sybenex.android.buff.core.common

import android.net.Uri

/**
 * @property getQueryFromMap 해당 Map에 대한 쿼리값들로 반환한다.
 * @property getTicketCode url에 담긴 ticketCode를 반환한다.
 * @property getKeyword url에 있는 keyword값을 반환한다.
 * @property getTicket url에 있는 getTicket값을 반환한다. 쿼리가 아니면 url에 true가 포함되어 있는지로 확인한다.
 * @property getSuperTicketUrlSplited url의 마지막 path 값을 추출하여 Int값으로 반환한다.
 * @property getUrlSplited url에 series/events/아래있는 값들을 추출하여 리스트로 반환한다.
 */
object BFUrlUtils {

    // 쿼리 추출
    fun getQueryFromMap(map: Map<String, String>): String {
        // With no scheme or path, the result is only the query, e.g. {"a":"1","b":"x y"} gives
        // "?a=1&b=x%20y". Parameter order follows the map's key order.
        val builder: Uri.Builder = Uri.Builder()
        // 요청 파라미터 생성
        for (key in map.keys) {
            builder.appendQueryParameter(key, map.get(key))
        }
        // 쿼리 파라미터 만들어서 반환
        return builder.build().toString()
    }

    // 티켓 코드 추출
    fun getTicketCode(url: String): Int? {
        return if (Uri.parse(url).getQueryParameter("ticketCode") != null) {
            Uri.parse(url).getQueryParameter("ticketCode")?.let {
                // A non-numeric ticketCode such as "abc" throws NumberFormatException to the
                // caller.
                Uri.parse(url).getQueryParameter("ticketCode")?.toInt()
            }
        } else null
    }

    // 키워드 추출
    fun getKeyword(url: String): String? {
        return if (Uri.parse(url).getQueryParameter("keyword") != null) {
            Uri.parse(url).getQueryParameter("keyword")?.let {
                Uri.parse(url).getQueryParameter("keyword").toString()
            }
        } else null
    }

    // getTicket 추출
    fun getTicket(url: String, isQuery: Boolean): Boolean {
        return if (isQuery) {
            if (Uri.parse(url).getQueryParameter("getTicket") != null) {
                // Only "true", in any letter case, gives true. Any other value gives false.
                Uri.parse(url).getQueryParameter("getTicket").toBoolean()
            } else false
        } else {
            when {
                // Matches the substring anywhere in the url, including the host and other
                // segments.
                url.contains("true") -> true
                url.contains("false") -> false
                else -> false
            }
        }
    }

    // url 마지막 path에서 티켓 코드 추출
    fun getSuperTicketUrlSplited(url: String): Int {
        // "a/b/123?x=1" gives 123. A trailing slash leaves an empty last segment, which throws
        // NumberFormatException.
        val urlSplited = url.split("/")
        return if (urlSplited[urlSplited.size - 1].contains("?")) urlSplited[urlSplited.size - 1].split(
            "?"
        )[0].toInt() else
            urlSplited[urlSplited.size - 1].toInt()
    }

    // path 스택에 path 추출
    fun getUrlSplited(url: String): List<Any> {
        // Using the Uri path keeps the host and query out of the segments. "/series/12/34" splits
        // to ["", "series", "12", "34"].
        val urlSplited = Uri.parse(url).path?.let { pathUrl -> pathUrl.split("/") }
            ?: run {
                url.split("/")
            }
        val arrayListPath = arrayListOf<Any>()
        // "/series/12/34" gives [12, 34] and "/events/abc" gives ["abc"]. Numeric segments become
        // Int and others stay String. Each match inserts at index 0, so later matches push earlier
        // values right.
        for ((index, content) in urlSplited.withIndex()) {
            if (content == "series" && urlSplited.size >= index + 2) {
                try {
                    arrayListPath.add(0, urlSplited[index + 1].toInt())
                } catch (e: Exception) {
                    arrayListPath.add(0, urlSplited[index + 1])
                }
                // True only when a segment follows the series id.
                if (urlSplited.size >= index + 3) {
                    urlSplited[index + 2]
                    try {
                        arrayListPath.add(1, urlSplited[index + 2].toInt())
                    } catch (e: Exception) {
                        arrayListPath.add(1, urlSplited[index + 2])
                    }
                }
            } else if (content == "events") {
                if (urlSplited.size >= index + 2) {
                    try {
                        arrayListPath.add(0, urlSplited[index + 1].toInt())
                    } catch (e: Exception) {
                        arrayListPath.add(0, urlSplited[index + 1])
                    }
                }
            }
        }
        return arrayListPath
    }
}
