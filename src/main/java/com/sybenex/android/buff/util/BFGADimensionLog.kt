/*
 * Turns a JSON array of positional content attributes into a Firebase Analytics content_view
 * event. Both public senders parse the array and copy selected positions into a Bundle under fixed
 * parameter names, using an empty string for any position past the end. They then add a constant
 * device value and a login label taken from AccountPreference, and hand the bundle to
 * createGADimensionLog. That method obtains the FirebaseAnalytics instance on first use and keeps
 * it in the object for later calls. Any exception during parsing or logging is printed and
 * swallowed, so a malformed string drops the event.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.model.preference.AccountPreference
import org.json.JSONArray

object BFGADimensionLog {

    /**
     * Created on the first send and reused afterwards.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Parameter names written into the event bundle.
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
     * Position of each attribute in the incoming JSON array; the senders read only SeriesID,
     * SeriesTitle, EpisodeID, EpisodeTitle, SeriesType, Original and Price.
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
     * Event name passed to logEvent on every send.
     */
    private val CONTENT_VIEW = "content_view"

    /**
     * For example, an array of length 3 fills content_ToonID, content_ToonName and content_feedID
     * and leaves feed name, type, style and price as empty strings.
     */
    fun  sendSeriesHome(context: Context, dimensionString: String) {
        try {
            val jsonArray = JSONArray(dimensionString)
            val bundle = Bundle()
            // Each attribute is guarded by a length check because JSONArray.get throws
            // JSONException for an index out of range, and the catch below would then discard the
            // whole event.
            if (jsonArray.length() > DimensionIndex.SeriesID.value && jsonArray.get(DimensionIndex.SeriesID.value) != null) bundle.putString(DimensionKey.content_ToonID, jsonArray.get(DimensionIndex.SeriesID.value).toString())
            else bundle.putString(DimensionKey.content_ToonID, "")
            if (jsonArray.length() > DimensionIndex.SeriesTitle.value && jsonArray.get(DimensionIndex.SeriesTitle.value) != null) bundle.putString(DimensionKey.content_ToonName, jsonArray.get(DimensionIndex.SeriesTitle.value).toString())
            else bundle.putString(DimensionKey.content_ToonName, "")
            if (jsonArray.length() > DimensionIndex.EpisodeID.value && jsonArray.get(DimensionIndex.EpisodeID.value) != null) bundle.putString(DimensionKey.content_feedID, jsonArray.get(DimensionIndex.EpisodeID.value).toString())
            else bundle.putString(DimensionKey.content_feedID, "")
            if (jsonArray.length() > DimensionIndex.EpisodeTitle.value && jsonArray.get(DimensionIndex.EpisodeTitle.value) != null) bundle.putString(DimensionKey.content_feedName, jsonArray.get(DimensionIndex.EpisodeTitle.value).toString())
            else bundle.putString(DimensionKey.content_feedName, "")

            if (jsonArray.length() > DimensionIndex.SeriesType.value && jsonArray.get(DimensionIndex.SeriesType.value) != null) bundle.putString(DimensionKey.content_Type, jsonArray.get(DimensionIndex.SeriesType.value).toString())
            else bundle.putString(DimensionKey.content_Type, "")

            bundle.putString(DimensionKey.Device, "App")

            // The Original position (11) feeds content_Style; it has no parameter name of its own.
            if (jsonArray.length() > DimensionIndex.Original.value && jsonArray.get(DimensionIndex.Original.value) != null) bundle.putString(DimensionKey.content_Style, jsonArray.get(DimensionIndex.Original.value).toString())
            else bundle.putString(DimensionKey.content_Style, "")

            if (jsonArray.length() > DimensionIndex.Price.value && jsonArray.get(DimensionIndex.Price.value) != null) bundle.putString(DimensionKey.content_Price, jsonArray.get(DimensionIndex.Price.value).toString())
            else bundle.putString(DimensionKey.content_Price, "")

            // The login parameter is one of two fixed labels, chosen by whether AccountPreference
            // reports a valid login session.
            var loginStr = "비로그인"
            if (AccountPreference.hasValidLoginSession(context)) {
                loginStr = "로그인"
            }
            bundle.putString(DimensionKey.Login, loginStr)


            createGADimensionLog(context, bundle)
        }
        catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Builds the same bundle from the same positions as sendSeriesHome and logs it under the same
     * content_view event name.
     */
    fun  sendEpisodeViewer(context: Context, dimensionString: String) {
        try {
            val jsonArray = JSONArray(dimensionString)
            val bundle = Bundle()
            if (jsonArray.length() > DimensionIndex.SeriesID.value && jsonArray.get(DimensionIndex.SeriesID.value) != null) bundle.putString(DimensionKey.content_ToonID, jsonArray.get(DimensionIndex.SeriesID.value).toString())
            else bundle.putString(DimensionKey.content_ToonID, "")
            if (jsonArray.length() > DimensionIndex.SeriesTitle.value && jsonArray.get(DimensionIndex.SeriesTitle.value) != null) bundle.putString(DimensionKey.content_ToonName, jsonArray.get(DimensionIndex.SeriesTitle.value).toString())
            else bundle.putString(DimensionKey.content_ToonName, "")
            if (jsonArray.length() > DimensionIndex.EpisodeID.value && jsonArray.get(DimensionIndex.EpisodeID.value) != null) bundle.putString(DimensionKey.content_feedID, jsonArray.get(DimensionIndex.EpisodeID.value).toString())
            else bundle.putString(DimensionKey.content_feedID, "")
            if (jsonArray.length() > DimensionIndex.EpisodeTitle.value && jsonArray.get(DimensionIndex.EpisodeTitle.value) != null) bundle.putString(DimensionKey.content_feedName, jsonArray.get(DimensionIndex.EpisodeTitle.value).toString())
            else bundle.putString(DimensionKey.content_feedName, "")

            if (jsonArray.length() > DimensionIndex.SeriesType.value && jsonArray.get(DimensionIndex.SeriesType.value) != null) bundle.putString(DimensionKey.content_Type, jsonArray.get(DimensionIndex.SeriesType.value).toString())
            else bundle.putString(DimensionKey.content_Type, "")

            bundle.putString(DimensionKey.Device, "App")

            if (jsonArray.length() > DimensionIndex.Original.value && jsonArray.get(DimensionIndex.Original.value) != null) bundle.putString(DimensionKey.content_Style, jsonArray.get(DimensionIndex.Original.value).toString())
            else bundle.putString(DimensionKey.content_Style, "")

            if (jsonArray.length() > DimensionIndex.Price.value && jsonArray.get(DimensionIndex.Price.value) != null) bundle.putString(DimensionKey.content_Price, jsonArray.get(DimensionIndex.Price.value).toString())
            else bundle.putString(DimensionKey.content_Price, "")

            var loginStr = "비로그인"
            if (AccountPreference.hasValidLoginSession(context)) {
                loginStr = "로그인"
            }
            bundle.putString(DimensionKey.Login, loginStr)


            createGADimensionLog(context, bundle)
        }
        catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The null check creates the client on first use; later calls reuse it whatever context they
     * pass.
     */
    private fun createGADimensionLog(context: Context, params: Bundle) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        firebaseAnalytics?.logEvent(CONTENT_VIEW, params)
    }

}
