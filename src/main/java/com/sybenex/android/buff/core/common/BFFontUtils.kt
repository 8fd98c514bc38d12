/*
 * Resolves a font name to a Typeface, preferring the app's compiled font resources and falling
 * back to files under the assets fonts folder when resource loading throws. Only three names are
 * recognised on the resource path. Any other name, including null, gets the Spoqa Han Sans regular
 * resource.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sybenex.android.buff.R

object BFFontUtils {
    val FONT_NOTO_SERIF = "notoserif_regular.otf"
    val FONT_RIDI_BATANG = "ridi_batang.otf"
    val FONT_SPOQA_HAN_SANS_REGULAR = "spoqa_han_sans_regular.ttf"

    fun getResourceTypeface(context: Context, fontPath: String?): Typeface? {
        var typeface: Typeface? = null
        try {
            typeface = when {
                fontPath == FONT_NOTO_SERIF -> ResourcesCompat.getFont(
                    context,
                    R.font.font_noto_serif_regular
                )
                fontPath == FONT_RIDI_BATANG -> ResourcesCompat.getFont(context, R.font.font_ridi_batang)
                fontPath == FONT_SPOQA_HAN_SANS_REGULAR -> ResourcesCompat.getFont(
                    context,
                    R.font.font_spoqa_han_sans_regular
                )
                else -> ResourcesCompat.getFont(context, R.font.font_spoqa_han_sans_regular)
            }
        } catch (e: Exception) {
            // The failure is reported to Crashlytics before the asset fallback runs. That fallback
            // uses the raw fontPath, so an unrecognised name looks for fonts/<that name> rather
            // than the Spoqa file.
            Firebase.crashlytics.recordException(e)
            typeface = this.getAssetsTypeface(context, fontPath)
        }

        return typeface
    }

    private fun getAssetsTypeface(context: Context, fontPath: String?): Typeface? {
        var typeface: Typeface? = null
        try {
            typeface = if (fontPath == null) {
                Typeface.createFromAsset(
                    context.resources.assets,
                    "fonts/$FONT_SPOQA_HAN_SANS_REGULAR"
                )
            } else {
                Typeface.createFromAsset(context.resources.assets, "fonts/$fontPath")
            }
        } catch (exception: Exception) {
        }

        // This is null when the asset cannot be loaded, because the catch above leaves typeface
        // unset, so callers of getResourceTypeface must handle null.
        return typeface
    }
}
