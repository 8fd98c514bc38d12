/*
 * Maps server error-code strings to a type string and a localized message resource, and also
 * resolves per-code messages from a JSON message list downloaded from the server and cached.
 * getTypeAndMessage reads the two fixed maps synchronously, and both maps key on the same codes
 * except that errorMessages also lists 1600012. getTypeAndMessageObservable looks in
 * CustomizeMessagePreference first. Only on a miss does it download the list through
 * BFRemoteDataSourceImpl, store it together with its version, and look again. The two lookups
 * return arrays of different shapes: the synchronous one puts the type (or the key, when the code
 * is unknown) first, while every emission of the observable one puts the key first.
 */
package com.sybenex.android.buff.model.retrofit

import android.content.Context
import com.google.gson.Gson
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.CustomizeMessagePreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.ErrorJsonVO
import io.reactivex.rxjava3.core.Observable

/**
 * A singleton that holds the code constants and the two lookup tables; the maps are built once,
 * when the object is first accessed, and are read-only after that.
 */
object BFError {
    /**
     * Codes are strings, so a lookup needs exact text equality: "60001" and "060001" are different
     * keys, and a numeric code has to be converted to its plain decimal text before it is looked
     * up.
     */
    const val _100 = "100"

    const val _200002 = "200002"
    const val _200003 = "200003"
    const val _200004 = "200004"
    const val _200005 = "200005"
    const val _200006 = "200006"
    const val _200007 = "200007"
    const val _200008 = "200008"
    const val _200009 = "200009"
    const val _200010 = "200010"
    const val _200011 = "200011"

    const val _300002 = "300002"
    const val _300003 = "300003"
    const val _300004 = "300004"
    const val _300007 = "300007"
    const val _300008 = "300008"
    const val _300009 = "300009"

    const val _100001 = "100001"
    const val _100002 = "100002"
    const val _100003 = "100003"
    const val _100004 = "100004"
    const val _100005 = "100005"
    const val _100006 = "100006"
    const val _100007 = "100007"
    const val _100008 = "100008"
    const val _100009 = "100009"
    const val _100010 = "100010"
    const val _100011 = "100011"
    const val _100012 = "100012"
    const val _100013 = "100013"
    const val _100014 = "100014"
    const val _100015 = "100015"
    const val _100016 = "100016"
    const val _100017 = "100017"
    const val _100018 = "100018"
    const val _100019 = "100019"
    const val _100021 = "100021"

    const val _500001 = "500001"
    const val _500002 = "500002"
    const val _500003 = "500003"

    const val _60001 = "60001"

    const val _700001 = "700001"

    const val _800001 = "800001"
    const val _800006 = "800006"
    const val _800007 = "800007"
    const val _800008 = "800008"
    const val _800009 = "800009"
    const val _800010 = "800010"

    const val _1100001 = "1100001"
    const val _1100002 = "1100002"
    const val _1100003 = "1100003"
    const val _1100004 = "1100004"
    const val _1100005 = "1100005"
    const val _1100006 = "1100006"

    const val _1200001 = "1200001"
    const val _1200002 = "1200002"
    const val _1200003 = "1200003"
    const val _1200004 = "1200004"
    const val _1200005 = "1200005"
    const val _1200006 = "1200006"
    const val _1200007 = "1200007"
    const val _1200008 = "1200008"
    const val _1200009 = "1200009"
    const val _1200010 = "1200010"
    const val _1200011 = "1200011"
    const val _1200012 = "1200012"
    const val _1200013 = "1200013"
    const val _1200014 = "1200014"

    /**
     * Maps each code to a one-character type string, which getTypeAndMessage returns as the first
     * element; the values used here are "0" through "3". Codes from 1300001 upward have no named
     * constant and are written as literals, so a new code must be added to both maps with
     * identical text.
     */
    private val errorType = mapOf(
            _100 to "0",
            _100001 to "2",
            _100002 to "1",
            _100003 to "1",
            _100004 to "1",
            _100005 to "1",
            _100006 to "1",
            _100007 to "1",
            _100008 to "2",
            _100009 to "2",
            _100010 to "2",
            _100011 to "2",
            _100012 to "1",
            _100013 to "2",
            _100014 to "2",
            _100015 to "2",
            _100016 to "2",
            _100017 to "1",
            _100018 to "2",
            _100019 to "2",
            _100021 to "2",
            _200002 to "2",
            _200003 to "2",
            _200004 to "2",
            _200005 to "2",
            _200006 to "2",
            _200007 to "2",
            _200008 to "2",
            _200009 to "2",
            _200010 to "2",
            _200011 to "2",
            _300002 to "2",
            _300003 to "2",
            _300004 to "0",
            _300007 to "2",
            _300008 to "2",
            _300009 to "2",
            _500001 to "2",
            _500002 to "2",
            _500003 to "2",
            _60001 to "2",
            _700001 to "2",
            _800001 to "2",
            _800006 to "2",
            _800007 to "2",
            _800008 to "2",
            _800009 to "2",
            _800010 to "2",
            _1100001 to "2",
            _1100002 to "2",
            _1100003 to "2",
            _1100004 to "2",
            _1100005 to "2",
            _1100006 to "2",
            _1200001 to "2",
            _1200002 to "2",
            _1200003 to "2",
            _1200004 to "2",
            _1200005 to "2",
            _1200006 to "2",
            _1200007 to "2",
            _1200008 to "2",
            _1200009 to "2",
            _1200010 to "2",
            _1200011 to "2",
            _1200012 to "2",
            _1200013 to "2",
            _1200014 to "2",
            "1300001" to "2",
            "1300002" to "2",
            "1300003" to "2",
            "1300004" to "2",
            "1300005" to "2",
            "1300006" to "2",
            "1300007" to "2",
            "1300008" to "2",
            "1300009" to "2",
            "1300010" to "2",
            "1300011" to "2",
            "1300012" to "2",
            "1400001" to "2",
            "1400002" to "2",
            "1400003" to "2",
            "1400004" to "2",
            "1400005" to "2",
            "1400006" to "2",
            "1400012" to "2",
            "1400013" to "2",
            "1400015" to "2",
            "1400016" to "2",
            "1400017" to "2",
            "1400018" to "2",
            "1400020" to "2",
            "1400021" to "2",
            "1400022" to "2",
            "1400023" to "2",
            "1400024" to "2",
            "1400025" to "2",
            "1400027" to "2",
            "1400028" to "2",
            "1400029" to "2",
            "1400030" to "2",
            "1600001" to "0",
            "1600002" to "0",
            "1600003" to "2",
            "1600005" to "2",
            "1600006" to "2",
            "1600007" to "2",
            "1600008" to "2",
            "1600009" to "0",
            "1600010" to "2",
            "1700001" to "2",
            "1700002" to "2",
            "1700003" to "2",
            "1700004" to "3",
            "1700005" to "2",
            "1700006" to "2",
            "1700007" to "2",
            "1700008" to "3",
            "1900000" to "2",
            "1900001" to "2",
            "1900002" to "2",
            "1900003" to "3",
            "9999999" to "2"
    )

    /**
     * Maps each code to the string resource id of its localized message. A code present here but
     * absent from errorType, such as 1600012, comes back from getTypeAndMessage with a null type
     * and a non-null message.
     */
    private val errorMessages = mapOf(
            _100 to R.string._100,
            _100001 to R.string._100001,
            _100002 to R.string._100002,
            _100003 to R.string._100003,
            _100004 to R.string._100004,
            _100005 to R.string._100005,
            _100006 to R.string._100006,
            _100007 to R.string._100007,
            _100008 to R.string._100008,
            _100009 to R.string._100009,
            _100010 to R.string._100010,
            _100011 to R.string._100011,
            _100012 to R.string._100012,
            _100013 to R.string._100013,
            _100014 to R.string._100014,
            _100015 to R.string._100015,
            _100016 to R.string._100016,
            _100017 to R.string._100017,
            _100018 to R.string._100018,
            _100019 to R.string._100019,
            _100021 to R.string._100021,
            _200002 to R.string._200002,
            _200003 to R.string._200003,
            _200004 to R.string._200004,
            _200005 to R.string._200005,
            _200006 to R.string._200006,
            _200007 to R.string._200007,
            _200008 to R.string._200008,
            _200009 to R.string._200009,
            _200010 to R.string._200010,
            _200011 to R.string._200011,
            _300002 to R.string._300002,
            _300003 to R.string._300003,
            _300004 to R.string._300004,
            _300007 to R.string._300007,
            _300008 to R.string._300008,
            _300009 to R.string._300009,
            _500001 to R.string._500001,
            _500002 to R.string._500002,
            _500003 to R.string._500003,
            _60001 to R.string._60001,
            _700001 to R.string._700001,
            _800001 to R.string._800001,
            _800006 to R.string._800006,
            _800007 to R.string._800007,
            _800008 to R.string._800008,
            _800009 to R.string._800009,
            _800010 to R.string._800010,
            _1100001 to R.string._1100001,
            _1100002 to R.string._1100002,
            _1100003 to R.string._1100003,
            _1100004 to R.string._1100004,
            _1100005 to R.string._1100005,
            _1100006 to R.string._1100006,
            _1200001 to R.string._1200001,
            _1200002 to R.string._1200002,
            _1200003 to R.string._1200003,
            _1200004 to R.string._1200004,
            _1200005 to R.string._1200005,
            _1200006 to R.string._1200006,
            _1200007 to R.string._1200007,
            _1200008 to R.string._1200008,
            _1200009 to R.string._1200009,
            _1200010 to R.string._1200010,
            _1200011 to R.string._1200011,
            _1200012 to R.string._1200012,
            _1200013 to R.string._1200013,
            _1200014 to R.string._1200014,
            "1300001" to R.string._1300001,
            "1300002" to R.string._1300002,
            "1300003" to R.string._1300003,
            "1300004" to R.string._1300004,
            "1300005" to R.string._1300005,
            "1300006" to R.string._1300006,
            "1300007" to R.string._1300007,
            "1300008" to R.string._1300008,
            "1300009" to R.string._1300009,
            "1300010" to R.string._1300010,
            "1300011" to R.string._1300011,
            "1300012" to R.string._1300012,
            "1400001" to R.string._1400001,
            "1400002" to R.string._1400002,
            "1400003" to R.string._1400003,
            "1400004" to R.string._1400004,
            "1400005" to R.string._1400005,
            "1400006" to R.string._1400006,
            "1400012" to R.string._1400012,
            "1400013" to R.string._1400013,
            "1400015" to R.string._1400015,
            "1400016" to R.string._1400016,
            "1400017" to R.string._1400017,
            "1400018" to R.string._1400018,
            "1400020" to R.string._1400020,
            "1400021" to R.string._1400021,
            "1400022" to R.string._1400022,
            "1400023" to R.string._1400023,
            "1400024" to R.string._1400024,
            "1400025" to R.string._1400025,
            "1400027" to R.string._1400027,
            "1400028" to R.string._1400028,
            "1400029" to R.string._1400029,
            "1400030" to R.string._1400030,
            "1600001" to R.string._1600001,
            "1600002" to R.string._1600002,
            "1600003" to R.string._1600003,
            "1600005" to R.string._1600005,
            "1600006" to R.string._1600006,
            "1600007" to R.string._1600007,
            "1600008" to R.string._1600008,
            "1600009" to R.string._1600009,
            "1600010" to R.string._1600010,
            "1600012" to R.string._1600012,
            "1700001" to R.string._1700001,
            "1700002" to R.string._1700002,
            "1700003" to R.string._1700003,
            "1700004" to R.string._1700004,
            "1700005" to R.string._1700005,
            "1700006" to R.string._1700006,
            "1700007" to R.string._1700007,
            "1700008" to R.string._1700008,
            "1900000" to R.string._1900000,
            "1900001" to R.string._1900001,
            "1900002" to R.string._1900002,
            "1900003" to R.string._1900003,
            "9999999" to R.string._9999999
    )

    /**
     * Returns a two-element array. A known code like "100002" gives ["1", the text of
     * R.string._100002]. An unknown code like "42" gives ["42", null]. Callers must therefore
     * check the second slot, not the first, to tell whether the code was recognized.
     */
    fun getTypeAndMessage(context: Context, key: String): Array<String?> {
        // Only errorMessages decides whether a code is known; errorType is never consulted for
        // this check.
        return if (errorMessages[key] == null) {
            arrayOf(key, null)
        } else {
            // The !! cannot throw, because the null case was handled by the branch above;
            // getString resolves the text against the given context's resources.
            arrayOf(errorType[key], context.getString(errorMessages[key]!!))
        }
    }

    /**
     * Emits [key, message], where the message comes from the server-supplied JSON list rather than
     * from local resources. A missing or unparseable entry, or a failed download, produces [key,
     * null] instead of an error signal.
     */
    fun getTypeAndMessageObservable(context: Context, key: String): Observable<Array<String?>> {
        // The create block runs on each subscription, so the cache check and any download are
        // repeated every time this Observable is subscribed. exception ends up as the cached
        // message for key, or null when there is no cache, no entry for key, or an entry that
        // fails to parse.
        return Observable.create { emitter ->
            val exception = CustomizeMessagePreference.getCustomizeMessage(context)?.run {
                get(key)?.run {
                    var errorJsonVO: ErrorJsonVO? = null
                    // A parse failure is swallowed, so a malformed cached entry behaves like a
                    // missing one and leads to the download branch below.
                    try {
                        errorJsonVO = Gson().fromJson(this, ErrorJsonVO::class.java)
                    } catch (e: java.lang.Exception) {
                    }
                    // A parsed ErrorJsonVO whose message is null also leaves exception null and
                    // triggers a download.
                    errorJsonVO?.message
                }
            }
            // A non-null cached message short-circuits the lookup, and no network request is made.
            if (exception != null) {
                emitter.onNext(arrayOf(key, exception))
            } else {
                // No cached message for this key: fetch the message list, cache it and look up again
                val dataStore = BFRemoteDataSourceImpl()
                // The downloaded result is stored in its toString() form; the second lookup below
                // only succeeds if getCustomizeMessage can read that form back.
                dataStore.getErrorJson(context).subscribe({
                    CustomizeMessagePreference.saveCustomizeMessage(context, it.toString())
                    // Right after saving, this copies getCustomizeMessageVersion into the
                    // current-version setting, so the two settings agree once a download has
                    // succeeded.
                    CustomizeMessagePreference.setCurrentCustomizeMessageVersion(context, CustomizeMessagePreference.getCustomizeMessageVersion(context))

                    // The second lookup repeats the parse of the first, but here each outcome
                    // emits directly. A parsed entry emits its message, which may itself be null.
                    // A failed parse or an absent key emits [key, null].
                    CustomizeMessagePreference.getCustomizeMessage(context)?.run {
                        get(key)?.run {
                            var errorJsonVO: ErrorJsonVO? = null
                            try {
                                errorJsonVO = Gson().fromJson(this, ErrorJsonVO::class.java)
                            } catch (e: java.lang.Exception) {
                            }
                            errorJsonVO?.run {
                                emitter.onNext(arrayOf(key, this.message))
                            } ?: run {
                                emitter.onNext(arrayOf(key, null))
                            }
                        } ?: run {
                            emitter.onNext(arrayOf(key, null))
                        }
                    }
                }, {
                    // A failed download is reported as [key, null] rather than through onError, so
                    // subscribers see the same shape as they do for an unknown code.
                    emitter.onNext(arrayOf(key, null))
                })
            }

        }
    }
}
