/*
 * Maps a language tag onto a fixed list of supported tags and onto a Locale, falling back to
 * English. Matching is exact and case-sensitive, so "en-us" is treated as unsupported.
 */
package com.sybenex.android.mop.utils

import java.util.Locale
import kotlin.jvm.JvmStatic

object LanguageUtils {
    /**
     * The first entry, "en-US", is the fallback tag.
     */
    private val supportedLanguageList = arrayOf(
        "en-US",
        "ja-JP",
        "ko-KR",
        "zh-CN",
        "zh-TW",
        "ru-RU",
        "id-ID",
        "th-TH",
        "tr-TR",
        "it-IT",
        "de-DE",
        "es-ES",
        "pt-BR",
        "ar-AE",
        "vi-VN",
        "pl-PL",
        "fr-FR",
        "es-MX"
    )

    @JvmStatic
    fun getSupportedLanguage(languageCode: String): String {
        return if (supportedLanguageList.contains(languageCode)) languageCode else supportedLanguageList[0]
    }

    @JvmStatic
    fun getLocaleFromSupportedLanguage(languageCode: String): Locale {
        return if (supportedLanguageList.contains(languageCode)) {
            // Most tags keep only the language part, so "ko-KR" gives Locale("ko", "") and drops
            // the region; the two Chinese tags and "es-MX" keep their region.
            when (languageCode) {
                "zh-TW" -> Locale.TRADITIONAL_CHINESE
                "zh-CN" -> Locale.SIMPLIFIED_CHINESE
                "es-MX" -> Locale("es", "MX")
                else -> Locale(languageCode.substring(0, 2), "")
            }
        } else {
            Locale.ENGLISH
        }
    }
}
