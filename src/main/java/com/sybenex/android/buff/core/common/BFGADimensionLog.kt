/*
 * Turns a JSON array of content attributes into a Firebase Analytics content_view event. Both
 * public senders parse the array and copy selected positions into a Bundle under fixed dimension
 * keys. They then add a device label and a login-state label and pass the Bundle to
 * createGADimensionLog. That method lazily fetches the FirebaseAnalytics instance and caches it
 * for every later call. Positions are addressed through DimensionIndex, so the array order
 * produced by the caller must match those numbers. Any parse or read error is caught and printed,
 * and in that case no event is sent.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.core.preference.AccountPreference

import org.json.JSONArray

object BFGADimensionLog {
    /**
     * This is cached on the first logged event and reused afterwards, and it stays null until
     * createGADimensionLog runs.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * This is the event name for every event this object logs, whichever sender built it.
     */
    private val CONTENT_VIEW = "content_view"
    /**
     * These are the parameter names written into the Bundle and seen by analytics, so renaming one
     * changes the reported dimension.
     */
    private object DimensionKey {
        val content_ToonID = "content_ToonID"
        val content_ToonName = "content_ToonName"
        val content_feedID = "content_feedID"
        val content_feedName = "content_feedName"
        val content_Type = "content_Type"
        val Device = "Device"
        val content_Style = "content_Style"
        val content_Price = "content_Price"
        val Login = "Login"

    }

    /**
     * Each value is the zero-based position of an attribute in the incoming JSON array, passed
     * straight to JSONArray.get. The senders read only SeriesID, SeriesTitle, EpisodeID,
     * EpisodeTitle, SeriesType, Price and Original.
     */
    private enum class DimensionIndex(var value: Int) {
        SeriesID(0),
        SeriesTitle(1),
        EpisodeID(2),
        EpisodeTitle(3),
        EpisodePublishDt(4),
        EpisodePageNumber(5),
        SeriesType(6),
        SeriesTalent(7),
        SeriesSchedule(8),
        Price(9),
        Device(10),
        Original(11),
        Genre(12)
    }


    /**
     * dimensionString must be JSON array text, otherwise the JSONArray constructor throws and the
     * catch below drops the event.
     */
    fun sendSeriesHome(context: Context, dimensionString: String) {
        try {
            val array = JSONArray(dimensionString)
            val dimensionLog = Bundle()
            // Each position is checked against the array length first, so a short array yields
            // empty strings instead of an index exception. With a 10-element array, positions 0
            // through 9 are read, while Original (11) falls back to an empty string.
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesID.value && array.get(BFGADimensionLog.DimensionIndex.SeriesID.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonID, array.get(BFGADimensionLog.DimensionIndex.SeriesID.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonID, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesTitle.value && array.get(BFGADimensionLog.DimensionIndex.SeriesTitle.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonName, array.get(BFGADimensionLog.DimensionIndex.SeriesTitle.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonName, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.EpisodeID.value && array.get(BFGADimensionLog.DimensionIndex.EpisodeID.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedID, array.get(
                    BFGADimensionLog.DimensionIndex.EpisodeID.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedID, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.EpisodeTitle.value && array.get(BFGADimensionLog.DimensionIndex.EpisodeTitle.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedName, array.get(BFGADimensionLog.DimensionIndex.EpisodeTitle.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedName, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesType.value && array.get(BFGADimensionLog.DimensionIndex.SeriesType.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Type, array.get(BFGADimensionLog.DimensionIndex.SeriesType.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Type, "")
            }
            // Device is always the constant App and never comes from the array.
            dimensionLog.putString(BFGADimensionLog.DimensionKey.Device, "App")
            // Key and index names differ here: position 11 (Original) is reported as
            // content_Style, just as position 6 (SeriesType) above is reported as content_Type.
            if (array.length() > BFGADimensionLog.DimensionIndex.Original.value && array.get(BFGADimensionLog.DimensionIndex.Original.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Style, array.get(BFGADimensionLog.DimensionIndex.Original.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Style, "")
            }
            // Price is read after Original even though its index is lower. Bundle keys are
            // unordered, so the order of these blocks does not change the event.
            if (array.length() > BFGADimensionLog.DimensionIndex.Price.value && array.get(BFGADimensionLog.DimensionIndex.Price.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Price, array.get(BFGADimensionLog.DimensionIndex.Price.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Price, "")
            }
            // Login gets the first of two fixed labels when AccountPreference reports a valid
            // session and the second otherwise. It is checked at send time, not taken from the
            // array.
            dimensionLog.putString(BFGADimensionLog.DimensionKey.Login, if(AccountPreference.hasValidLoginSession(context)) "로그인" else "비로그인");

            createGADimensionLog(context, dimensionLog)
        } catch (e: Exception) {
            // Exceptions are printed, not rethrown, so a malformed string never reaches the caller
            // and simply produces no event.
            e.printStackTrace()
        }
    }

    /**
     * This builds the same Bundle from the same positions as sendSeriesHome and logs it under the
     * same content_view name, so the two events carry identical parameters.
     */
    fun sendEpisodeViewer(context: Context, dimensionString: String) {
        try {
            val array = JSONArray(dimensionString)
            val dimensionLog = Bundle()
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesID.value && array.get(BFGADimensionLog.DimensionIndex.SeriesID.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonID, array.get(BFGADimensionLog.DimensionIndex.SeriesID.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonID, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesTitle.value && array.get(BFGADimensionLog.DimensionIndex.SeriesTitle.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonName, array.get(BFGADimensionLog.DimensionIndex.SeriesTitle.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_ToonName, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.EpisodeID.value && array.get(BFGADimensionLog.DimensionIndex.EpisodeID.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedID, array.get(
                    BFGADimensionLog.DimensionIndex.EpisodeID.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedID, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.EpisodeTitle.value && array.get(BFGADimensionLog.DimensionIndex.EpisodeTitle.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedName, array.get(BFGADimensionLog.DimensionIndex.EpisodeTitle.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_feedName, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.SeriesType.value && array.get(BFGADimensionLog.DimensionIndex.SeriesType.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Type, array.get(BFGADimensionLog.DimensionIndex.SeriesType.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Type, "")
            }
            dimensionLog.putString(BFGADimensionLog.DimensionKey.Device, "App")
            if (array.length() > BFGADimensionLog.DimensionIndex.Original.value && array.get(BFGADimensionLog.DimensionIndex.Original.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Style, array.get(BFGADimensionLog.DimensionIndex.Original.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Style, "")
            }
            if (array.length() > BFGADimensionLog.DimensionIndex.Price.value && array.get(BFGADimensionLog.DimensionIndex.Price.value) != null) {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Price, array.get(BFGADimensionLog.DimensionIndex.Price.value).toString())
            } else {
                dimensionLog.putString(BFGADimensionLog.DimensionKey.content_Price, "")
            }
            dimensionLog.putString(BFGADimensionLog.DimensionKey.Login, if(AccountPreference.hasValidLoginSession(context)) "로그인" else "비로그인");
            createGADimensionLog(context, dimensionLog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A Context is required on each call because the instance is created from it on first use.
     * Later calls ignore the context and reuse the cache.
     */
    private fun createGADimensionLog(context: Context, params: Bundle) {
        if (BFGADimensionLog.firebaseAnalytics == null) {
            BFGADimensionLog.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        // The ?. is needed because the property is a nullable var, and after the assignment above
        // it holds an instance.
        BFGADimensionLog.firebaseAnalytics?.logEvent(BFGADimensionLog.CONTENT_VIEW, params)
    }
}
