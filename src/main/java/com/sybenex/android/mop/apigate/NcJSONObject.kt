/*
 * Extends JSONObject so that its put overloads log a JSONException and return the object instead
 * of throwing, which lets chained puts continue. The companion builds error objects with the
 * fields domain, error, http_status, message and extras. buildNpError turns a server error object
 * into that form: it reads the known fields, removes them from the passed object in place, and
 * moves what is left into extras. The extra constructors copy another JSONObject or add an
 * http_status to a parsed body.
 */
package com.sybenex.android.mop.apigate

import com.sybenex.android.mop.NcDomain
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

class NcJSONObject : JSONObject {

    companion object {
        private val TAG = NcJSONObject::class.java.simpleName

        // Key under which a response whose top-level value is a JSON array is stored
        @JvmField
        val KEY_ARRAY = "_KEY_ARRAY_" + NcJSONObject::class.java.simpleName

        @Throws(JSONException::class)
        @JvmStatic fun toNcJsonObject(jsonObject: JSONObject): NcJSONObject {
            return NcJSONObject(jsonObject)
        }

        @JvmStatic
        fun buildNpError(domain: Int, response: HttpResponse): NcJSONObject {
            return NcJSONObject.buildNpError(domain, response.error)
        }

        @JvmStatic
        fun buildNpError(domain: Int, error: NcJSONObject?): NcJSONObject {
            val errorCode: Int
            val errorMessage: String?
            val httpStatus: Int

            // The opt reads default to 0 or an empty string for missing keys. For example,
            // {"error":10,"text":"x","code":"A"} gives error 10, message "x" and extras
            // {"code":"A"}.
            if (error != null) {
                errorCode = error.optInt("error")
                errorMessage = error.optString("text")
                httpStatus = error.optInt("http_status")

                // These removals change the caller's object, so after this call it holds only the
                // extra fields.
                error.remove("error")
                error.remove("text")
                error.remove("line")
                error.remove("module")
                error.remove("product")
                error.remove("server")
                error.remove("http_status")
            }
            else {
                errorCode = 0
                errorMessage = null
                httpStatus = 0
            }

            // For a null error, Kotlin's toString gives "null", which JSONObject rejects, so
            // extras ends up null after a logged exception.
            val extrasErrorJSONObject = try {
                JSONObject(error.toString())
            }
            catch (e: JSONException) {
                LogUtils.e(TAG, "JSONException: ", e)
                null
            }

            return NcJSONObject.buildError(domain, errorCode, errorMessage, extrasErrorJSONObject, httpStatus)
        }

        @JvmStatic
        @JvmOverloads
        fun buildError(domain: Int, error: NcError.Error, paramErrorMessage: String? = null): NcJSONObject {
            // A null or empty message is replaced by a text naming the domain and the error enum.
            val message = if (paramErrorMessage.isNullOrEmpty()) {
                "(domain : $domain, error : $error"
            }
            else {
                paramErrorMessage
            }

            return NcJSONObject.buildError(domain, error.errorCode, message)
        }

        @JvmStatic
        @JvmOverloads
        fun buildError(domain: NcDomain, error: NcError.Error, paramErrorMessage: String? = null): NcJSONObject {
            val message = if (paramErrorMessage.isNullOrEmpty()) {
                "(domain : $domain, error : $error"
            }
            else {
                paramErrorMessage
            }

            return NcJSONObject.buildError(domain.code, error.errorCode, message)
        }

        @JvmStatic
        @JvmOverloads
        fun buildError(domain: Int, errorCode: Int, errorMessage: String?,
                       extrasErrorJSONObject: JSONObject? = null,
                       httpStatus: Int = 0): NcJSONObject {
            return NcJSONObject().apply {
                put("domain", domain)
                put("error", errorCode)
                put("http_status", httpStatus)
                put("message", errorMessage)
                put("extras", extrasErrorJSONObject)
            }
        }
    }

    constructor() : super()
    constructor(copyFrom: MutableMap<String, Any>) : super(copyFrom)
    @Throws(JSONException::class)
    constructor(json: String) : super(json)
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(jsonObject.toString())

    /**
     * Used for error response bodies; the http_status put replaces any key of that name already in
     * the body.
     */
    constructor(response: String, httpStatus: Int) : super(response) {
        put("http_status", httpStatus)
    }

    /**
     * Each put override catches the JSONException that a plain JSONObject would throw, for example
     * for a NaN or infinite double, logs it, and returns this unchanged.
     */
    override fun put(name: String, value: Boolean): JSONObject {
        return try {
            super.put(name, value)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            this
        }
    }

    override fun put(name: String, value: Double): JSONObject {
        return try {
            super.put(name, value)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            this
        }
    }

    override fun put(name: String, value: Int): JSONObject {
        return try {
            super.put(name, value)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            this
        }
    }

    override fun put(name: String, value: Long): JSONObject {
        return try {
            super.put(name, value)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            this
        }
    }

    override fun put(name: String, value: Any?): JSONObject {
        return try {
            super.put(name, value)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            this
        }
    }
}
