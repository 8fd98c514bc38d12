/*
 * Runs account and profile requests for the signed-in user and reports each outcome to an
 * NcCallback as a success or error result built by NcResultBuilder. The request methods read the
 * session from NcPreference, build a request with UserRequest or NcHttpRequest and run it with the
 * caller's MetaData. Errors go through checkSessionError before the callback sees them. Account
 * info chains two requests, credentials then country. A profile image upload chains five steps:
 * write the image to a file, get an upload token, send the file, register it as a permanent file,
 * then register its download URL as the game profile image.
 */
package com.sybenex.android.mop

import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.HttpResponse
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.apigate.requests.UserRequest
import com.sybenex.android.mop.utils.ImageUtils
import com.sybenex.android.mop.utils.LogUtils
import com.sybenex.android.mop.utils.NcResultBuilder
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Being an object, it is a single instance, so accountCountry is shared by every caller in the
 * process.
 */
object UserManager : BaseManager() {
    /**
     * Holds the lowercased country code from the most recent makeUserCredentialsResult call. It
     * stays "" until account info first completes.
     */
    @JvmStatic
    var accountCountry = ""
    internal const val TAG = "UserManager"
    private const val KEY_TOKEN_ID = "token_id"
    private const val KEY_FILE_LIST = "file_list"
    private const val KEY_DOWNLOAD_URL = "download_url"
    private const val KEY_IMAGE_TYPE = "image_type"
    private const val KEY_IMAGE_KEY = "image_key"
    /**
     * Used by completeSendImage as the image type, marking that the image key it sends is a
     * download URL.
     */
    private const val VALUE_IMAGE_TYPE = "uri"

    @JvmStatic
    fun getUserId() = NcPreference.getUserId()

    /**
     * Read from NcPreference on every access and may be null, so each profile image registration
     * uses the value stored at the moment the request is built.
     */
    @JvmStatic
    val gameAccountId: String?
        get() = NcPreference.getGameAccountId()

    /**
     * With no session this fails at once with INVALID_SESSION instead of logging out, unlike the
     * other request methods here. On success it does not call back yet: it starts the country
     * lookup, and that lookup's listener produces the result.
     */
    fun getAccountInfo(callback: NcCallback?, metaData: MetaData) {
        val session = NcPreference.getSession()
        if (TextUtils.isEmpty(session)) {
            callback?.onCompleted(NcResultBuilder.buildError(metaData.apiDomain, NcError.Error.INVALID_SESSION))
            return
        }
        // The !! cannot throw, because TextUtils.isEmpty returned false, so the session is
        // non-null and non-empty.
        UserRequest.getAccountInfo(session!!, object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                // The session is read again here rather than reused from above. The credentials
                // response is captured in the listener, so both responses reach
                // makeUserCredentialsResult together.
                UserRequest.getAccountCountry(NcPreference.getSession(), getAccountCountryListener(response, callback, metaData)).execute(metaData)
            }

            override fun onError(response: HttpResponse) {
                // Errors pass through checkSessionError first, and the callback receives whatever
                // response that check hands back.
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(metaData.apiDomain, response))
                    }
                }, metaData)
            }
        }).execute(metaData)
    }

    /**
     * Builds the second-stage listener. A failed country lookup does not fail the call: either way
     * the caller gets the credentials, and only the country code differs.
     */
    internal fun getAccountCountryListener(credentialsResponse: HttpResponse, callback: NcCallback?, meta: MetaData): BaseHttpRequest.Listener {
        return object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                // A null data object gives an empty code, so the result still has a country_code
                // field.
                val countryCode = response.data?.optString("country_code") ?: ""
                try {
                    // Throws when a credential entry is not an object or has no
                    // user_credential_code. The caller then gets INVALID_JSON_DATA instead of a
                    // partial list.
                    val userCredentials = makeUserCredentialsResult(credentialsResponse.data, countryCode)
                    callback?.onCompleted(NcResultBuilder.buildSuccess(userCredentials))
                } catch (e1: JSONException) {
                    LogUtils.e(TAG, "JSONException", e1)
                    callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_JSON_DATA))
                }
            }

            // Country lookup failed: report the credentials without a country code.
            override fun onError(response: HttpResponse) {
                try {
                    val userCredentials = makeUserCredentialsResult(credentialsResponse.data, "")
                    callback?.onCompleted(NcResultBuilder.buildSuccess(userCredentials))
                } catch (e: JSONException) {
                    LogUtils.e(TAG, "JSONException", e)
                    callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_JSON_DATA))
                }
            }
        }
    }

    /**
     * Copies only user_credential_code and a non-empty display_name from each credential. It adds
     * login name and user name from preferences and the given country code, and updates
     * accountCountry as it goes.
     */
    @Throws(JSONException::class)
    internal fun makeUserCredentialsResult(responseData: NcJSONObject?, countryCode: String?): NcJSONObject {
        LogUtils.d(TAG, "response.getData(): $responseData")

        // A missing or null user_credentials array gives an empty list, so the result holds
        // "user_credentials": [] instead of failing.
        val credentialsArray = responseData?.optJSONArray("user_credentials") ?: JSONArray()

        val result = JSONArray()

        val length = credentialsArray.length()
        for (i in 0 until length) {
            val json = JSONObject()
            // JSONObject.get throws JSONException when the key is absent. That exception is not
            // caught here and propagates to the listener above.
            json.put("user_credential_code", credentialsArray.getJSONObject(i)["user_credential_code"])
            // Example: {"user_credential_code":"A","display_name":""} becomes
            // {"user_credential_code":"A"}, because an empty name is dropped.
            val displayName = credentialsArray.getJSONObject(i).optString("display_name")
            if (!TextUtils.isEmpty(displayName)) {
                json.put("display_name", displayName)
            }
            result.put(json)
        }

        val obj = NcJSONObject()
        // The names come from stored preferences, not from the response being processed.
        obj.put("login_name", NcPreference.getLoginName())
        obj.put("user_name", NcPreference.getUserName())
        // Both callers in this object pass a non-null code, which the !! below relies on.
        obj.put("country_code", countryCode)
        obj.put("user_credentials", result)

        // Side effect: the last country code seen is kept here, lowercased with the root
        // locale. When the country lookup fails, callers pass "", so this becomes "".
        accountCountry = countryCode!!.lowercase(Locale.ROOT)
        return obj
    }

    /**
     * Registers an image the caller already identifies by type and key, with no upload. An empty
     * session logs out through logoutInternalWithCallback; an empty type or key gives
     * INVALID_PARAMETER.
     */
    fun setMyProfileImage(imageType: String, imageKey: String, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }
        if (TextUtils.isEmpty(imageType) || TextUtils.isEmpty(imageKey)) {
            callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER))
            return
        }
        val param = NcJSONObject()
        param.put(KEY_IMAGE_TYPE, imageType)
        param.put(KEY_IMAGE_KEY, imageKey)
        // Extra entries are added after image_type and image_key. An extra entry with either name
        // therefore replaces the value passed as a parameter.
        if (extraData != null && !extraData.isEmpty()) {
            for (key in extraData.keys) {
                param.put(key, extraData[key])
            }
        }
        UserRequest.registerGameProfileImage(param, gameAccountId, NcPreference.getSession(), object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                callback?.onCompleted(NcResultBuilder.buildSuccess(response.data))
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Fetches any account's profile image with a plain GET, authorised by the session as an access
     * token. The response data is passed through unchanged.
     */
    fun getProfileImage(gameAccountId: String, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }
        if (TextUtils.isEmpty(gameAccountId)) {
            callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER))
            return
        }
        val accessToken = NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession())
        // The account id is put into the path as it is, with no URL encoding.
        var url = String.format("/profileimage/v1.0/game_profile_images/%s", gameAccountId)
        // Builds the query string. Keys are appended raw and values URL-encoded; empty keys are
        // skipped, and a null or empty value gives "key=". Example: {"a":"x y","b":null} gives
        // "?a=x+y&b=".
        if (extraData != null && !extraData.isEmpty()) {
            val urlBuilder = StringBuilder(url)
            urlBuilder.append("?")
            val keySet = extraData.keys
            val iterator = keySet.iterator()
            try {
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (TextUtils.isEmpty(key)) {
                        continue
                    }
                    urlBuilder.append(key).append("=")
                    val value = extraData[key]?.toString()
                    if (!TextUtils.isEmpty(value)) {
                        urlBuilder.append(URLEncoder.encode(value, "utf-8"))
                    }
                    // The separator is added only while more keys remain, so a query whose last
                    // key is kept has no trailing "&".
                    if (iterator.hasNext()) {
                        urlBuilder.append("&")
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                LogUtils.e(TAG, "UnsupportedEncodingException: ", e)
            }

            url = urlBuilder.toString()
        }
        NcHttpRequest(Request.Method.GET, url, null, accessToken, object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                callback?.onCompleted(NcResultBuilder.buildSuccess(response.data))
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Reshapes the server's array into {"accounts": [...]}, so callers get a named field instead
     * of the raw array key.
     */
    internal fun getAccountsByGameCode(gameCode: String, callback: NcCallback?, meta: MetaData) {
        val session = NcPreference.getSession()
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }
        UserRequest.getAccountsByGameCode(gameCode, session!!, object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                try {
                    val data = NcJSONObject()
                    // getJSONArray throws if the array is missing. The broad catch below turns any
                    // failure here into INVALID_RESPONSE_DATA.
                    data.put("accounts", response.data?.getJSONArray(NcJSONObject.KEY_ARRAY))
                    LogUtils.d(TAG, "json : $data")
                    callback?.onCompleted(NcResultBuilder.buildSuccess(data))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Exception: ", e)
                    callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_RESPONSE_DATA))
                }
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Starts the upload chain. Every call writes to the same temp_image.png in the app's files
     * directory, so two uploads at once share that file. If the conversion fails, the chain stops
     * with PROFILE_IMAGE_CREATE_IMAGE_ERROR.
     */
    internal fun uploadMyProfileImage(image: String, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }
        val applicationContext: Context = NcPlatformSdk.getApplicationContext()
        val file = File(applicationContext.filesDir, "temp_image.png")
        if (ImageUtils.convertImageToFile(image, file, callback, meta)) {
            getProfileImageToken(file, extraData, callback, meta)
        } else {
            callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.PROFILE_IMAGE_CREATE_IMAGE_ERROR, "Error: Create image"))
        }
    }

    /**
     * Sends the extra data as the JSON body of the delete. Success carries no data, only a success
     * result.
     */
    internal fun removeMyProfileImage(extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        val session = NcPreference.getSession()
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }

        val param = Utils.mapToJson(extraData)
        LogUtils.d(TAG, "params: $param")

        UserRequest.removeGameProfileImage(param, gameAccountId, session!!, object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                callback?.onCompleted(NcResultBuilder.buildSuccess())
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * The profile response data is passed to the caller unchanged.
     */
    internal fun getMyProfile(callback: NcCallback?, meta: MetaData) {
        val session = NcPreference.getSession()
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }

        UserRequest.getMyProfile(session!!, object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                callback?.onCompleted(NcResultBuilder.buildSuccess(response.data))
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Second step of the upload chain. It has no session check of its own and relies on
     * uploadMyProfileImage having checked, while still reading the session again here.
     */
    private fun getProfileImageToken(imageFile: File, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        val param = JSONObject()
        param.put("bucket_name", "profileimage")
        UserRequest.getProfileImageToken(param, NcPreference.getSession(), object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                // A response delivered here can still carry an error, so hasError is checked
                // before any field is read.
                if (!response.hasError()) {
                    val uploadInfo = response.data?.optJSONObject("upload_info")
                    val url = uploadInfo?.optString("upload_url") ?: ""
                    val tokenId = response.data?.optString("token_id") ?: ""

                    // Both the upload URL and the token id are needed: the URL for sending the
                    // file, the token for registering it afterwards.
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tokenId)) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_RESPONSE_DATA))
                        return
                    }
                    // Registration starts only from this completion lambda, after the file is
                    // sent. The lambda's argument is ignored.
                    ImageUtils.sendImage(url, imageFile, "gif,jpg,jpeg,png,bmp", callback, meta) { _ ->
                        registerPermanentFile(tokenId, extraData, callback, meta)
                    }
                } else {
                    callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                }
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Exchanges the upload token for a permanent file entry and passes that entry's download URL
     * to the final step.
     */
    internal fun registerPermanentFile(tokenId: String, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        val param = NcJSONObject()
        param.put(KEY_TOKEN_ID, tokenId)
        UserRequest.registerPermanentFile(param, NcPreference.getSession(), object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                if (!response.hasError()) {
                    val fileList = response.data?.optJSONArray(KEY_FILE_LIST)
                    // Only the first file_list entry is used. An empty or missing list gives
                    // INVALID_RESPONSE_DATA.
                    if (fileList != null && fileList.length() > 0) {
                        try {
                            // getJSONObject throws JSONException when the first entry is not an
                            // object, which the catch below reports as INVALID_JSON_DATA.
                            val downloadUrl = fileList.getJSONObject(0).optString(KEY_DOWNLOAD_URL)
                            if (TextUtils.isEmpty(downloadUrl)) {
                                callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_RESPONSE_DATA))
                            } else {
                                completeSendImage(downloadUrl, extraData, callback, meta)
                            }
                        } catch (e: JSONException) {
                            LogUtils.e(TAG, "Exception : ", e)
                            callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_JSON_DATA))
                        }
                    } else {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_RESPONSE_DATA))
                    }
                } else {
                    callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                }
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }

    /**
     * Final step of the upload chain: it registers the download URL as the game profile image.
     */
    internal fun completeSendImage(downloadUrl: String, extraData: Map<String, Any?>?, callback: NcCallback?, meta: MetaData) {
        val param = Utils.mapToJson(extraData)
        // These keys are set after the extra data is copied. Unlike setMyProfileImage, any extra
        // entry with the same names is overwritten here.
        param.put(KEY_IMAGE_TYPE, VALUE_IMAGE_TYPE)
        param.put(KEY_IMAGE_KEY, downloadUrl)
        UserRequest.registerGameProfileImage(param, gameAccountId, NcPreference.getSession(), object : BaseHttpRequest.Listener {
            override fun onResponse(response: HttpResponse) {
                callback?.onCompleted(NcResultBuilder.buildSuccess(response.data))
            }

            override fun onError(response: HttpResponse) {
                checkSessionError(response, object : CheckSessionCallback {
                    override fun onCompleted(response: HttpResponse) {
                        callback?.onCompleted(NcResultBuilder.buildError(meta.apiDomain, response))
                    }
                }, meta)
            }
        }).execute(meta)
    }
}
