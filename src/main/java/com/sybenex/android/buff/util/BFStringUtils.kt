package com.sybenex.android.buff.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import org.apache.commons.text.StringEscapeUtils

object BFStringUtils {

    /**
     * Turns HTML4 entity references back into characters, e.g. "&lt;b&gt;" becomes "<b>".
     */
    fun getStringDecode(str: String): String {

        return StringEscapeUtils.unescapeHtml4(str)
    }

    fun getSpanColor(str: String, color: String, start: Int, end: Int): CharSequence {

        val ssb = SpannableStringBuilder(str)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * 버전 비교 메소드
     *
     * @param currentVersion 1번째 버전
     * @param latestVersion 2번째 버전
     * @return currentVersion < latestVersion 이면 음수, 같으면 0, currentVersion > latestVersion 이면 양수
     */
    fun versionCompare(currentVersion: String? = "0.0.0", latestVersion: String? = "0.0.0"): Int {
        try {
            // A null version counts as "0.0.0". Segments are compared by count too, so "1.2" vs
            // "1.2.0" is negative because the longer one wins.
            val vals1 = (currentVersion ?: "0.0.0").trim().split(".")
            val vals2 = (latestVersion ?: "0.0.0").trim().split(".")
            var i = 0
            // set index to first non-equal ordinal or length of shortest version string
            while (i < vals1.size && i < vals2.size && vals1[i] == vals2[i]) {
                i++
            }
            // compare first non-equal ordinal number
            return if (i < vals1.size && i < vals2.size) {
                // Segments compare as integers, so "1.10.0" ranks above "1.9.0". A non-numeric
                // segment throws here, and the whole call then returns 0.
                val diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]))

                Integer.signum(diff)
            } else {
                // the strings are equal or one string is a substring of the other
                // e.g. "1.2.3 = 1.2.3" or "1.2.3 < 1.2.3.4"
                Integer.signum(vals1.size - vals2.size)
            }
        } catch (e: Exception) {
            return 0
        }
    }
}
