package com.sybenex.android.mop.apigate

import com.sybenex.android.mop.ApiLogManager
import com.sybenex.android.mop.ConsoleManager
import com.sybenex.android.mop.MetaData
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.ScvManager
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.LogUtils
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request.Method
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONException
import org.json.JSONObject

/**
 * BaseHttpRequest
 *
 */
@Suppress("MemberVisibilityCanPrivate")
open class BaseHttpRequest internal constructor(
    /**
     * The request method.
     *  - Request.Method.GET
     *  - Request.Method.POST
     *  .
     * @see Method
     */
    val method: Int,

    /**
     * The server url of request.
     * This is related to [host].
     * @see host
     * @see Method
     */
    var url: String,

    /**
     * The parameter of request.
     */
    val params: JSONObject?,

    /**
     * The access token of request.
     * @see NcAccessToken
     */
    var accessToken: NcAccessToken?,

    /**
     * The request type.
     * @see RequestType
     */
    var requestType: Int?,

    /**
     * Set request timeout. It will be used [DefaultRetryPolicy]

     * The default value of the [timeout] is 0.
     * @see DefaultRetryPolicy
     */
    val timeout: Int = 0,

    /**
     * Listener add of request.

     * The listen for responses to your requests.
     * @see Response
     */
    var listener: Listener?
) {

    /**
     * Returns whether this request has been marked as refreshed.
     * @return true - refreshed / false - never refreshed
     */
    val isRefreshed: Boolean get() = _refreshed.get()
    /**
     * This flag only ever goes from false to true. Being atomic, it can be read from another
     * thread.
     */
    fun setRefreshed() { _refreshed.set(true) }

    /**
     * Retry count of request.
     *
     * @see MAX_RETRY_COUNT
     */
    var retryCount = 0

    /**
     * Base host of request.
     *
     * @see Method
     */
    var host: String? = null

    /**
     * Taken from one counter shared by every request in the process, so each instance gets a
     * distinct, increasing id. The log lines below carry it so lines from one request can be told
     * apart.
     */
    private val txId = maxTransactionId.getAndIncrement()
    private val _refreshed = AtomicBoolean(false)
    private lateinit var metaData: MetaData
    private var appId: String
    private var appSignature: String
    private var logSequenceId = 0
    private val methodString: String
    private lateinit var responseHandler: HttpResponseHandler
    private var _responseServerDate: String? = null

    /**
     * Value of the response 'Date' header.
     */
    val responseServerDate: String? get() = _responseServerDate

    private var shouldSendApiDomain = false

    protected fun onStart() {
        /* default nothing */
    }

    private fun initResponseHandler() {
        responseHandler = HttpResponseHandler(this)
    }

    /**
     * @suppress
     * Http Request Type flag.
     *
     * @see HttpResponseHandler
     * @see RequestType.jwt
     * @see RequestType.bearer
     * @see RequestType.header
     * @see  RequestType.body
     */
    class RequestType {
        companion object {

            /**
             * Use jwt when request.
             * @see RequestType
             */
            const val jwt = 1 shl 0

            /**
             * Use bearer when request.
             * @see RequestType
             */
            const val bearer = 1 shl 1

            /**
             * This request can use params in header.
             * @see RequestType
             */
            const val header = 1 shl 4// hasHeader

            /**
             * Use body when request.
             * @see RequestType
             */
            const val body = 1 shl 5// hasBody
        }
    }

    /**
     * @suppress
     * Returns whether the flag bit is set.
     *
     * @param flagBit The flag bit to check
     * @return true - The flag bit is set.
     */
    private fun hasFlagBit(flagBit: Int): Boolean = requestType?.and(flagBit)?.let { it == flagBit } ?: false

    init {
        // A null request type becomes jwt | body, so hasFlagBit sees a value unless requestType is
        // set to null later.
        this.requestType = requestType ?: (RequestType.jwt or RequestType.body)
        initResponseHandler()
        with(NcEnvironment.get()) {
            host = apiUrl
        }
        appId = NcPlatformSdk.getAppIdInternal()
        appSignature = NcPlatformSdk.getAppSignatureInternal()
        @Suppress("UNUSED_EXPRESSION")
        methodString = when(method) {
            Method.GET -> "GET"
            Method.POST -> "POST"
            Method.PUT -> "PUT"
            Method.DELETE -> "DELETE"
            else -> "DEPRECATED_GET_OR_POST"
        }
    }

    /**
     *
     * Request interface of response for HTTP.
     * @see BaseHttpRequest
     */
    interface Listener {
        /**
         * Notifies the receiver that the async task has succeeded and provide the Result instance.
         *
         * @param response service response object.
         */
        fun onResponse(response: HttpResponse)

        /**
         * Notifies the receiver that the async task has failed and provide the Error instance.
         *
         * @param response service error object.
         */
        fun onError(response: HttpResponse)
    }

    /**
     * @suppress
     * Set app info for request.
     */
    fun setAppInfo(
        appId: String,
        appSignature: String
    ) {
        this.appId = appId
        this.appSignature = appSignature
    }

    /**
     * Execute the request and fetch the response.
     *
     * @param meta the meta data.
     */
    open fun execute(meta: MetaData) {
        // The public entry point never sends the NCSDK-API-Domain header.
        execute(false, meta)
    }

    /**
     * @suppress
     * Execute the request and fetch the response.
     *
     * @param shouldSendDomain a flag to send the api domain header with the request.
     * @param meta the meta data.
     */
    fun execute(shouldSendDomain: Boolean, meta: MetaData) {
        // metaData must be assigned before the request is built, because getHeaders and the API
        // log read this lateinit field.
        this.metaData = meta
        this.shouldSendApiDomain = shouldSendDomain
        executeRequestInternal(requestQueue)
    }

    /**
     * @suppress
     * Execute the request and fetch the response.
     *
     * @param meta the meta data.
     */
    fun executeMapRequest(meta: MetaData) {
        // shouldSendApiDomain is left untouched here, so it keeps whatever value an earlier
        // execute call set.
        this.metaData = meta
        executeRequestInternal(mapRequestQueue)
    }

    /**
     * Execute the request and fetch the response with queue by parameters.
     *
     * @param queue request queue.
     */
    private fun executeRequestInternal(queue: RequestQueue) {
        // Without a host, the listener gets a NOT_SET_SERVER_URL error at once. onStart is not
        // called and nothing is queued.
        if (host.isNullOrEmpty()) {
            LogUtils.e(TAG, "Http host is not set.")
            val errorResponseObject = NcError.buildErrorJsonObject(NcError.Error.NOT_SET_SERVER_URL, "Http host is not set.")
            listener?.onError(HttpResponse(this, null, errorResponseObject))
            return
        }
        onStart()
        doApiRequest(queue, params, accessToken)
    }

    /**
     * Execute the request and fetch the response with queue and parameters.
     *
     * @param queue request queue.
     * @param requestParams request parameters.
     * @param requestAccessToken request access token.
     */
    private fun doApiRequest(
        queue: RequestQueue,
        requestParams: JSONObject?,
        requestAccessToken: NcAccessToken?
    ): StringRequest {

        // Plain concatenation with no separator added, so url must carry its own leading path
        // separator if host lacks a trailing one.
        val requestUrl = host + url

        val apiRequest = object : StringRequest(
            method,
            requestUrl,
            responseHandler,
            responseHandler
        ) {

            // Generated once per request, so every read of the headers carries the same ids.
            private val traceId = Utils.getRandomHexString(16 * 2)
            private val spanId = Utils.getRandomHexString(8 * 2)

            override fun getBodyContentType(): String {
                // The declared charset matches the UTF-8 encoding used in getBody.
                return "application/json; charset=$DEFAULT_ENCODING"
            }

            // A body is sent only when params exist and the body flag is set. Otherwise null is
            // returned and the request has no body.
            override fun getBody(): ByteArray? {
                requestParams?.let {
                    if (hasFlagBit(RequestType.body))
                        try {
                            return it.toString().toByteArray(Charsets.UTF_8)
                        } catch (uee: UnsupportedEncodingException) {
                            LogUtils.e(TAG, "UnsupportedEncodingException : ", uee)
                        }
                }
                return null
            }

            // The Date header is saved before the superclass parses the response. Any failure here
            // is logged and swallowed, so the response still gets parsed.
            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                try {
                    val date = response
                        ?.takeIf { null != it.headers }
                        ?.let { it.headers?.get(HTTP_DATE_HEADER) }
                    log("parseNetworkResponse headers getDate : ", date)
                    _responseServerDate = date
                } catch (e: Exception) {
                    LogUtils.e(TAG, "parseNetworkResponse Exception: ", e)
                }
                return super.parseNetworkResponse(response)
            }

            // The JWT header signs the params only when the header flag is set, and an empty
            // JSONObject otherwise. If the jwt bit is clear, a bearer header is built from the raw
            // token value instead.
            override fun getHeaders(): MutableMap<String, String> {
                val body = if (hasFlagBit(RequestType.header)) requestParams else null
                val authorization = if (hasFlagBit(RequestType.jwt)) {
                    HttpHelper.buildJwtHeader(requestAccessToken, body ?: JSONObject(), appId, appSignature)
                } else {
                    HttpHelper.buildBearerHeader(requestAccessToken?.value)
                }
                val headers = mutableMapOf<String, String>().apply {
                    put("Authorization", authorization)
                    put("charset", DEFAULT_ENCODING)
                    put("User-Agent", HttpHelper.buildUserAgent())
                    // Asks the server for an uncompressed response.
                    put("Accept-Encoding", "identity")
                    put("Accept-Language", NcPlatformSdk.getLanguageCodeInternal())

                    if (shouldSendApiDomain) {
                        put("NCSDK-API-Domain", metaData.apiDomain.toString())
                    }
                }
                // Only the scheme is logged; the credential itself stays out of the log.
                log("API Authorization", "${authorization.substringBefore(' ', "")} ****")
                log("API User-Agent", HttpHelper.buildUserAgent())
                log("API Accept-Language", NcPlatformSdk.getLanguageCodeInternal())

                if (ConsoleManager.get().isActivate() || ScvManager.get().isActivate()) {
                    // B3 trace ids are 128 bits (16 bytes, 32 hex chars) and span ids are 64 bits
                    // (8 bytes, 16 hex chars). They are added only while the console or SCV is
                    // active.
                    traceId.apply { headers["X-B3-TraceId"] = this }.also { traceId -> log("API X_B3_TRACEID", traceId) }
                    spanId.apply { headers["X-B3-SpanId"] = this }.also { spanId -> log("API X_B3_SPANID", spanId) }
                    BIT_TRACE_SAMPLED.apply { headers["X-B3-Sampled"] = this }.also { sampled -> log("API X_B3_SAMPLED", sampled) }
                }
                return headers
            }
        }

        log("API URL", apiRequest.url)
        log("API Method", apiRequest.method.toString())
        val param = requestParams?.toString() ?: ""
        log("API Params", param)

        JSONObject().apply {
            try {
                // Reading headers again runs getHeaders. JSON or auth failures while building the
                // log object are ignored so that logging never stops the request from being
                // queued.
                val headerJson = JSONObject(apiRequest.headers.toMap())
                // As in the API Authorization line, only the scheme goes to the log server.
                headerJson.put("Authorization", "${headerJson.optString("Authorization").substringBefore(' ', "")} ****")
                put("header", headerJson)
                put("body", requestParams)
            } catch (e: JSONException) {} catch (e: AuthFailureError) {}
        }.also { logObject ->
            if (ApiLogManager.get().isActive(metaData)) {
                // The sequence id is taken only when API logging is active. onResponse passes it
                // to npLogEnd to pair the end entry with this start entry.
                logSequenceId = metaData.nextLogSequenceId()
                ApiLogManager.get().npLogStart(metaData, logObject)
            }
        }
        // Responses are never served from the Volley cache.
        apiRequest.setShouldCache(false)
        // The retry policy reads retryCount when the request is sent. A backoff multiplier of 0
        // keeps the same timeout on every attempt.
        apiRequest.setRetryPolicy(buildRetryPolicy(timeout, retryCount))
        queue.add(apiRequest)
        return apiRequest
    }

    /**
     * An error takes precedence. When error is non-null, any data is dropped and only onError is
     * called.
     */
    open fun onResponse(data: NcJSONObject?, error: NcJSONObject?): HttpResponse {
        val response: HttpResponse
        if (error != null) {
            response = HttpResponse(this, data = null, error = error)
            if (ApiLogManager.get().isActive(metaData)) {
                ApiLogManager.get().npLogEnd(logSequenceId, getApiGroupName(), "$methodString|$host$url", false, response.error as JSONObject, metaData)
            }
            listener?.onError(response)
        } else {
            response = HttpResponse(this, data = data, error = null)
            if (ApiLogManager.get().isActive(metaData)) {
                ApiLogManager.get().npLogEnd(logSequenceId, getApiGroupName(), "$methodString|$host$url", true, response.data as JSONObject, metaData)
            }
            listener?.onResponse(response)
        }
        return response
    }

    /**
     * Returns the host with its scheme prefix removed.
     * @return The api group name
     */
    private fun getApiGroupName(): String? {
        return host?.replace(".*?.//".toRegex(), "")
    }

    companion object {
        internal const val TAG = "BaseHttpRequest"

        const val MAX_RETRY_COUNT = 2
        const val HTTP_DATE_HEADER = "Date"
        private const val DEFAULT_ENCODING = "UTF-8"
        private const val BIT_TRACE_SAMPLED = "1"
        private val maxTransactionId = AtomicLong(0)

        /**
         * The requestQueue of Volley library. Using lazy function.
         * @see RequestQueue
         */
        @Suppress("ConstantConditionIf")
        private val requestQueue: RequestQueue by lazy {
            // Built on first use, so the application context must be available by the first
            // request. Map requests use a separate queue, so they do not share dispatchers with
            // other API calls.
            Volley.newRequestQueue(NcPlatformSdk.getApplicationContext())
        }

        /**
         * The requestQueue of for map async apis. Using lazy function.
         */
        @Suppress("ConstantConditionIf")
        private val mapRequestQueue: RequestQueue by lazy {
            Volley.newRequestQueue(NcPlatformSdk.getApplicationContext())
        }
    }

    /**
     * @suppress
     * Helper to create the [DefaultRetryPolicy] to be used in [BaseHttpRequest]
     *
     * @return The [DefaultRetryPolicy] to use.
     */
    private fun buildRetryPolicy(
        timeout: Int,
        retryCount: Int,
        backOffMultiplier: Float = 0f
    ): DefaultRetryPolicy {
        return object : DefaultRetryPolicy(timeout, retryCount, backOffMultiplier) {
            override fun retry(error: VolleyError) {
                super.retry(error)
                // This runs only when super.retry returns without throwing.
                LogUtils.n(TAG, "DefaultRetryPolicy Retry = $currentRetryCount")
            }
        }
    }

    /**
     * @suppress
     * Outputs the message if the flag is log enabled.
     *
     * @param key the key.
     * @param value the value.
     */
    fun log(key: String, value: String?) {
        // The output reads "key[txId]: value" and is written only when the environment enables
        // logging.
        if (NcEnvironment.get().currentEnableLog) LogUtils.d(TAG, String.format("%s[$txId]: %s", key, value))
    }
}
