/*
 * Acts as the Volley success and error listener for one request and turns each outcome into a call
 * to request.onResponse(data, error). A success body becomes an NcJSONObject: an empty body gives
 * an empty object, a JSON object is parsed directly, and a top-level array is wrapped under
 * NcJSONObject.KEY_ARRAY. Volley errors are mapped by error class and HTTP status to NcError
 * codes. Except for a parsable 500 body, each failure goes through onError, which builds the error
 * object with NcError.buildErrorJsonObject and logs it.
 */
package com.sybenex.android.mop.apigate

import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.utils.LogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

internal class HttpResponseHandler internal constructor(val request: BaseHttpRequest) :
    com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {

    override fun onResponse(response: String?) {
        try {
            request.log("API Success", response)

            val result = if (response.isNullOrEmpty()) {
                NcJSONObject()
            }
            else {
                val tokener = JSONTokener(response)

                // nextValue only looks at the first top-level value. Anything that is not an
                // object goes to JSONArray, which throws for non-arrays; for example the body "ok"
                // ends as INVALID_JSON_DATA.
                if (tokener.nextValue() is JSONObject) {
                    NcJSONObject(response)
                }
                else {
                    NcJSONObject().apply {
                        put(NcJSONObject.KEY_ARRAY, JSONArray(response))
                    }
                }
            }

            request.onResponse(result, null)
        }
        catch (e: JSONException) {
            LogUtils.e(TAG, "JSONException: ", e)
            // The raw body becomes the error message, with HTTP status 0.
            onError(NcError.Error.INVALID_JSON_DATA, response)
        }
    }

    override fun onErrorResponse(error: com.android.volley.VolleyError?) {
        // A null error is dropped, so the request gets no callback at all.
        if (error != null) {
            // The status is 0 when Volley received no response, as for a failed connection.
            val httpStatus = error.networkResponse?.statusCode ?: 0

            // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be matched
            // before the NetworkError branch.
            when (error) {
                is com.android.volley.NoConnectionError -> {
                    onError(NcError.Error.NETWORK_NO_CONNECTION, error.message, httpStatus)
                }
                is com.android.volley.TimeoutError -> {
                    onError(NcError.Error.NETWORK_TIMEOUT, error.message, httpStatus)
                }
                is com.android.volley.NetworkError -> {
                    onError(NcError.Error.NETWORK_ERROR, error.message, httpStatus)
                }
                is com.android.volley.ServerError -> {
                    // isExist records whether a status branch handled the error; a missing
                    // networkResponse or an unlisted status falls through to
                    // UNHANDLED_HTTP_STATUS_CODE.
                    var isExist = false

                    error.networkResponse?.let { networkResponse ->
                        isExist = true

                        when (httpStatus) {
                            404 -> {
                                onError(NcError.Error.PAGE_NOT_FOUND, error.message, httpStatus)
                            }
                            500 -> {
                                // The body bytes are decoded with the platform default charset.
                                val body = String(networkResponse.data)

                                try {
                                    request.log("API Error", body)

                                    // A parsable 500 body is passed on as the error object itself,
                                    // with http_status 500 added, rather than being rebuilt
                                    // through onError.
                                    val errorJsonObject = NcJSONObject(body, httpStatus)
                                    request.onResponse(null, errorJsonObject)
                                }
                                catch (e: JSONException) {
                                    onError(NcError.Error.INVALID_JSON_DATA, body, httpStatus)
                                }
                                catch (e: Exception) {
                                    onError(NcError.Error.UNKNOWN, e.message, httpStatus)
                                }
                            }
                            503 -> {
                                // An x-envoy-overloaded header equal to "true" marks a 503 as
                                // circuit breaking rather than plain unavailability.
                                val network = networkResponse.headers?.get("x-envoy-overloaded")
                                if (network == "true") {
                                    onError(NcError.Error.CIRCUIT_BREAKING, error.message, httpStatus)
                                }
                                else {
                                    onError(NcError.Error.SERVICE_UNAVAILABLE, error.message, httpStatus)
                                }
                            }
                            504 -> {
                                onError(NcError.Error.GATEWAY_TIMEOUT, error.message, httpStatus)
                            }
                            else -> {
                                isExist = false
                            }
                        }
                    }

                    if (!isExist) {
                        onError(NcError.Error.UNHANDLED_HTTP_STATUS_CODE, "Unhandled http status", httpStatus)
                    }
                }
                else -> {
                    // Any other VolleyError is classed by its status alone: a status that NcError
                    // treats as an HTTP error is reported as unhandled, and anything else as
                    // UNKNOWN.
                    if (NcError.isHttpStatusError(httpStatus)) {
                        onError(NcError.Error.UNHANDLED_HTTP_STATUS_CODE, "Unhandled http status", httpStatus)
                    }
                    else {
                        onError(NcError.Error.UNKNOWN, error.message, httpStatus)
                    }
                }
            }
        }
    }

    /**
     * The status is kept only when NcError.isHttpStatusError accepts it, and 0 is sent otherwise;
     * a status of 0 therefore stays 0.
     */
    private fun onError(error: NcError.Error, message: String?, paramHttpStatus: Int = 0) {
        val httpStatus = when {
            NcError.isHttpStatusError(paramHttpStatus) -> {
                paramHttpStatus
            }
            else -> {
                null
            }
        }

        val errorJsonObject = NcError.buildErrorJsonObject(error, httpStatus ?: 0, message)

        request.log("API Error", errorJsonObject.toString())
        request.onResponse(null, errorJsonObject)
    }

    companion object {
        private val TAG = HttpResponseHandler::class.java.simpleName
    }
}
