/*
 * Builds NcResult values, which hold a data object and an error object. Success builders fill only
 * the data slot, and error builders fill only the error slot. The String and JSONObject success
 * variants parse their input into an NcJSONObject. If parsing throws JSONException, they log it
 * and return null, so callers must handle a null result; the other builders never return null.
 * Error builders hand the error payload to NcJSONObject's factory methods.
 */
package com.sybenex.android.mop.utils

import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcResult
import com.sybenex.android.mop.apigate.HttpResponse
import com.sybenex.android.mop.apigate.NcJSONObject

import org.json.JSONException
import org.json.JSONObject

object NcResultBuilder {

    private val TAG = NcResultBuilder::class.java.simpleName

    @JvmStatic
    fun buildSuccess(): NcResult {
        return NcResult(null, null)
    }

    @JvmStatic
    fun buildSuccess(data: String): NcResult? {
        try {
            return NcResult(NcJSONObject(data), null)
        } catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
        }
        return null
    }

    @JvmStatic
    fun buildSuccess(data: JSONObject?): NcResult? {
        try {
            // The JSONObject is turned into text by string interpolation and parsed again, which
            // produces an NcJSONObject holding the same content.
            return NcResult(NcJSONObject("$data"), null)
        } catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
        }
        return null
    }

    @JvmStatic
    fun buildSuccess(data: NcJSONObject?): NcResult {
        return NcResult(data, null)
    }

    @JvmStatic
    fun buildError(error: NcJSONObject?): NcResult {
        return NcResult(null, error)
    }

    @JvmStatic
    fun buildError(domain: Int, response: HttpResponse): NcResult {
        return NcResult(null, NcJSONObject.buildNpError(domain, response))
    }

    @JvmStatic
    @JvmOverloads
    fun buildError(domain: Int, error: NcError.Error, message: String? = null): NcResult {
        return NcResult(null, NcJSONObject.buildError(domain, error, message))
    }

    @JvmStatic
    @JvmOverloads
    fun buildError(domain: Int, error: Int, message: String?, extras: JSONObject? = null, httpStatus: Int = 0): NcResult {
        return NcResult(null, NcJSONObject.buildError(domain, error, message, extras, httpStatus))
    }

    @JvmStatic
    fun build(data: NcJSONObject?, error: NcJSONObject?): NcResult {
        return NcResult(data, error)
    }
}
