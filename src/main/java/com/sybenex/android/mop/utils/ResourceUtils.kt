/*
 * Looks up Android resources by name at runtime and reads them through a context that can carry
 * the SDK's chosen language. setResource stores a copy of the current Configuration plus a Locale
 * picked from the SDK language code. Every lookup passes its context through getContext, which
 * applies that locale by creating a configuration context. Before setResource has run, lookups use
 * the caller's context unchanged. Name lookups resolve through Resources.getIdentifier against the
 * context's package and yield 0 when nothing matches.
 */
package com.sybenex.android.mop.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.Utils

import java.util.Locale

object ResourceUtils {

    @JvmStatic
    fun getMipmapResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "mipmap")
    }

    @JvmStatic
    fun getDrawableResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "drawable")
    }

    fun getDrawableFromResource(context: Context, xmlName: String): Drawable {
        // Resolves the drawable id by name, then loads the drawable from the Resources of the
        // locale-aware context.
        return getResource(context).getDrawable(getDrawableResId(getContext(context), xmlName))
    }

    @JvmStatic
    fun getBitmapFromResource(context: Context, id: Int): Bitmap {
        return BitmapFactory.decodeResource(getContext(context).resources, id)
    }

    @JvmStatic
    fun getBitmapFromResource(context: Context, xmlName: String): Bitmap {
        return BitmapFactory.decodeResource(getContext(context).resources, getDrawableResId(context, xmlName))
    }

    @JvmStatic
    fun getLayoutResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "layout")
    }

    @JvmStatic
    fun getStringResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "string")
    }

    @JvmStatic
    fun getIdResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "id")
    }

    private fun getColorResId(context: Context, xmlName: String): Int {
        return getIdentifier(getContext(context), xmlName, "color")
    }

    @JvmStatic
    fun getDimenResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "dimen")
    }

    @JvmStatic
    fun getArrayResId(context: Context, xmlName: String?): Int {
        return getIdentifier(getContext(context), xmlName, "array")
    }

    @JvmStatic
    fun getFcmSenderId(context: Context): String {
        // The FCM sender id key in the manifest meta-data is read first; the GCM key is consulted
        // only when that value is null or empty.
        var senderId = Utils.getMetaDataFromManifest(getContext(context), "com.sybenex.android.mop.FcmSenderId")
        if (TextUtils.isEmpty(senderId)) {
            senderId = Utils.getMetaDataFromManifest(getContext(context), "com.sybenex.android.mop.GcmSenderId")
        }
        return senderId
    }

    @JvmStatic
    fun getLayoutInflater(context: Context, xmlName: String, conView: ViewGroup?): View {
        // Inflates the named layout with conView as parent; with the two-argument inflate, a
        // non-null conView also receives the inflated view as a child.
        return LayoutInflater.from(getContext(context)).inflate(getLayoutResId(getContext(context), xmlName), conView)
    }

    @JvmStatic
    fun getString(context: Context, xmlName: String, vararg arg: Any): String {
        // The format arguments are spread into Context.getString, so the named string is formatted
        // with them in the selected language.
        return getContext(context).getString(getStringResId(getContext(context), xmlName), *arg)
    }

    @JvmStatic
    fun getInteger(context: Context, xmlName: String?): Int {
        return getContext(context).resources.getInteger(getIdentifier(getContext(context), xmlName, "integer"))
    }

    @JvmStatic
    fun getColor(context: Context, xmlName: String): Int {
        return ContextCompat.getColor(getContext(context), getColorResId(context, xmlName))
    }

    @JvmStatic
    fun getStyleResId(context: Context, xmlName: String): Int {
        return getIdentifier(getContext(context), xmlName, "style")
    }

    /**
     * Shared state filled by setResource; while configuration is still null, getContext returns
     * the caller's context as it is.
     */
    private var configuration: Configuration? = null
    private var locale: Locale? = null
    private var resources: Resources? = null
    private var displayMetrics: DisplayMetrics? = null

    @JvmStatic
    fun isRtl(): Boolean {
        // Right-to-left is reported only when the SDK language code is exactly "ar-AE"; any other
        // code, including other Arabic variants, gives false.
        return "ar-AE" == NcPlatformSdk.getLanguageCodeInternal()
    }

    @JvmStatic
    fun getLocaleContext(context: Context): Context {
        // Refreshes the cached locale and configuration first, so the returned context reflects
        // the current SDK language.
        setResource(context)
        return getContext(context)
    }

    @JvmStatic
    fun setResource(context: Context) {
        val languageCode = NcPlatformSdk.getLanguageCodeInternal()
        locale = LanguageUtils.getLocaleFromSupportedLanguage(languageCode)
        resources = context.resources
        displayMetrics = resources?.displayMetrics
        // A copy of the configuration is kept, so the later setLocale calls in getContext change
        // the copy and not the live configuration of the passed Resources.
        configuration = resources?.configuration?.let { Configuration(it) }
    }

    @JvmStatic
    fun getResource(context: Context): Resources {
        return getContext(context).resources
    }

    private fun getIdentifier(context: Context, identifier: String?, type: String): Int {
        var result = 0
        try {
            // Any exception is swallowed and leaves result at 0, the same value returned for a
            // name that does not exist; for example, getLayoutResId(ctx, "missing") returns 0.
            result = getContext(context).resources.getIdentifier(identifier, type, context.packageName)
        } catch (e: Exception) {
        }
        return result
    }

    // Returns a context whose configuration uses the SDK's selected locale, if one has been set.
    private fun getContext(context: Context): Context {
        // The shared configuration copy gets the cached locale on each call, so the context
        // created from it uses the SDK language.
        configuration?.apply {
            this.setLocale(locale)
            context.createConfigurationContext(this)?.let { return it }
        }
        return context
    }
}
