/*
 * Holds stateless string helpers for HTML entity decoding, coloring one range of text and
 * comparing dotted version strings; they share no state.
 */
package com.sybenex.android.buff.core.common

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import kotlin.math.sign

import org.apache.commons.text.StringEscapeUtils

object BFStringUtils {

    fun getStringDecode(str: String): String {
        return StringEscapeUtils.unescapeHtml4(str)
    }

    fun getSpanColor(
        str: String,
        color: String,
        start: Int,
        end: Int
    ): CharSequence {
        val spannableStringBuilder =
            SpannableStringBuilder(str)
        // Color.parseColor throws on an unknown color string, and setSpan throws if start or end
        // fall outside the text; text typed at either edge stays uncolored.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    fun versionCompare(currentVersion: String? = "0.0.0", latestVersion: String? = "0.0.0"): Int {
        // vnum stores each numeric
        // part of version
        try {
            var current = 0
            var vnum1 = (currentVersion ?: "0.0.0").trim().split(".")
            var vnum2 = (latestVersion ?: "0.0.0").trim().split(".")

            // Skips parts that match as text, so for 1.2.10 against 1.2.9 it stops at index 2,
            // where 10 beats 9 and the result is 1.
            while (current < vnum1.size && current < vnum2.size && vnum1[current] == vnum2[current]) {
                current++
            }
            if (current < vnum1.size && current < vnum2.size) {
                return vnum1[current].toInt().compareTo(vnum2[current].toInt()).sign
            } else {
                return (vnum1.size - vnum2.size).sign
            }
        } catch (e: Exception) {
            // A part that is not a number, such as 1.a, ends up here and counts as equal.
            return 0
        }
    }
}
