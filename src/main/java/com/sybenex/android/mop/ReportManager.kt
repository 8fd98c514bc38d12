/*
 * Serves report features for a signed-in session: it fetches a report form's context data, uploads
 * an image attachment, submits a report, and reads the daily report count and limit. Each entry
 * point first checks the stored session, then rejects blank arguments with INVALID_PARAMETER.
 * Requests go through ReportRequest with the session and run with the caller's MetaData. Success
 * hands the response data straight to the callback, while failures pass through the session check
 * before becoming an error result. An upload runs in three steps: it writes the image to a private
 * file, obtains an attachment token and upload URL, then sends the file and returns the token id.
 */
package com.sybenex.android.mop

import android.text.TextUtils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.HttpResponse
import com.sybenex.android.mop.apigate.requests.ReportRequest
import com.sybenex.android.mop.utils.ImageUtils
import com.sybenex.android.mop.utils.NcResultBuilder
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object ReportManager : BaseManager() {

    @JvmStatic
    internal fun getReportForm(reportTypeId: String, callback: NcCallback, meta: MetaData) {
        // The session is checked before the parameters, so a caller without a session gets the
        // logout outcome even when reportTypeId is also empty.
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }

        if (TextUtils.isEmpty(reportTypeId)) {
            callback.onCompleted(
                NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER)
            )
            return
        }

        // The session is read again from NcPreference here rather than reused from the check
        // above.
        ReportRequest.getContextDataByReportTypeId(
            reportTypeId,
            NcPreference.getSession(),
            object : BaseHttpRequest.Listener {
                override fun onResponse(response: HttpResponse) {
                    callbackSuccess(callback, response)
                }

                override fun onError(response: HttpResponse) {
                    callbackError(response, callback, meta)
                }
            }
        ).execute(meta)
    }

    @JvmStatic
    internal fun uploadAttachmentFile(image: String, callback: NcCallback, meta: MetaData) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }

        if (TextUtils.isEmpty(image)) {
            callback.onCompleted(
                NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER)
            )
            return
        }

        val context =
            NcPlatformSdk.getApplicationContext()
        // Every upload uses its own path under filesDir, so concurrent calls do not overwrite each
        // other's image.
        val file = File(context.filesDir, UUID.randomUUID().toString() + "_" + FILE_NAME)
        // When conversion returns false, this method reports PROFILE_IMAGE_CREATE_IMAGE_ERROR
        // itself with a fixed message and requests no token.
        if (ImageUtils.convertImageToFile(image, file, callback, meta)) {
            getAttachmentToken(meta) { response, attachedItem ->
                if (attachedItem != null) {
                    // The success block returns only the token id, e.g. {"attachment_token_id":
                    // "<tokenId>"}, and not the upload URL or any response data.
                    ImageUtils.sendImage(
                        attachedItem.upLoadUrl,
                        file,
                        ALLOWED_FORMATS,
                        callback,
                        meta
                    ) {
                        val result = JSONObject().apply {
                            put(KEY_ATTACHMENT_TOKEN_ID, attachedItem.tokenId)
                        }
                        callback.onCompleted(NcResultBuilder.buildSuccess(result))
                    }
                } else {
                    // If no token could be obtained, the converted image is removed before
                    // reporting the error, so this path leaves no file under filesDir.
                    file.delete()
                    callbackError(response, callback, meta)
                }
            }
        } else {
            callback.onCompleted(
                NcResultBuilder.buildError(
                    meta.apiDomain,
                    NcError.Error.PROFILE_IMAGE_CREATE_IMAGE_ERROR,
                    "Error: Create image"
                )
            )
        }
    }

    /**
     * Turns the token response into an AttachedItem or null. Both the response and error paths
     * pass the raw response along, so the caller can build an error result from it.
     */
    private fun getAttachmentToken(
        metaData: MetaData,
        attachedItemListener: (response: HttpResponse, attachedItem: AttachedItem?) -> Unit
    ) {
        ReportRequest.postAttachmentToken(
            NcPreference.getSession(),
            object : BaseHttpRequest.Listener {
                override fun onResponse(response: HttpResponse) {
                    val attachedItem: AttachedItem? =
                        if (!response.hasError()) {
                            // A missing token_id or upload_info.upload_url falls back to an empty
                            // string, and the check below turns that into null even when the
                            // response itself has no error.
                            val tokenId: String = response.data?.optString(KEY_TOKEN_ID) ?: ""
                            val uploadUrl: String = response.data?.optJSONObject(KEY_UPLOAD_INFO)?.optString(
                                KEY_UPLOAD_URL
                            ) ?: ""
                            if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(uploadUrl)) {
                                AttachedItem(tokenId, uploadUrl)
                            } else null
                        } else null
                    attachedItemListener(response, attachedItem)
                }

                override fun onError(response: HttpResponse) {
                    attachedItemListener(response, null)
                }
            }
        ).execute(metaData)
    }

    /**
     * JSONObject.put below can throw JSONException, for instance on a non-finite Double value in
     * contextMap.
     */
    @JvmStatic
    @Throws(JSONException::class)
    internal fun report(
        targetGameAccountId: String,
        reportTypeIds: List<String>,
        contextMap: Map<String, Any?>,
        extraData: Map<String, Any?>?,
        callback: NcCallback,
        meta: MetaData
    ) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }

        // A report needs a target account id, at least one report type id and a non-empty context,
        // and any one of them missing rejects the call.
        if (TextUtils.isEmpty(targetGameAccountId) || reportTypeIds.isEmpty() || contextMap.isEmpty()
        ) {
            callback.onCompleted(
                NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER)
            )
            return
        }

        val field: MutableMap<String, Any?> = HashMap()
        field[KEY_REPORT_TARGET_ID] = targetGameAccountId
        // The reporter is always the current account from UserManager, never a caller argument.
        field[KEY_REPORT_REPORTER_ID] = UserManager.gameAccountId
        field[KEY_REPORT_TYPE_IDS] = JSONArray(reportTypeIds)
        field[KEY_LOCALE] = NcPlatformSdk.getLanguageCodeInternal()
        val contextString = JSONObject()
        // JSONObject.put with a null value removes the key, so null entries in contextMap do not
        // reach the request.
        for ((key, value) in contextMap) {
            contextString.put(key, value)
        }
        field[KEY_REPORT_CONTEXT] = contextString
        // Extra data is merged last, so a key that equals a fixed one such as "locale" replaces
        // the value set above.
        extraData?.let {
            for (key in it.keys) {
                field[key] = it[key]
            }
        }

        ReportRequest.postReports(
            field,
            NcPreference.getSession(),
            object : BaseHttpRequest.Listener {
                override fun onResponse(response: HttpResponse) {
                    callbackSuccess(callback, response)
                }

                override fun onError(response: HttpResponse) {
                    callbackError(response, callback, meta)
                }
            }
        ).execute(meta)
    }

    @JvmStatic
    internal fun getMyDailyReportLimits(countingKey: String, callback: NcCallback, meta: MetaData) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.apiDomain, callback)
            return
        }
        if (TextUtils.isEmpty(countingKey)) {
            callback.onCompleted(
                NcResultBuilder.buildError(meta.apiDomain, NcError.Error.INVALID_PARAMETER)
            )
            return
        }

        val field: MutableMap<String, String> = HashMap()
        field[KEY_COUNTING_KEY] = countingKey

        ReportRequest.getMyDailyReportLimits(
            field,
            NcPreference.getSession(),
            object : BaseHttpRequest.Listener {
                override fun onResponse(response: HttpResponse) {
                    // Convert the numeric strings in the response to integers
                    response.data?.let {
                        // optString gives "" for a missing key, so absent fields are left alone. A
                        // value of "3" or 3 becomes the Int 3, while "abc" becomes null from
                        // toIntOrNull, and putting null removes the key.
                        val report: String? = it.optString(KEY_DAILY_REPORT_COUNT)
                        if (!report.isNullOrEmpty()) it.put(KEY_DAILY_REPORT_COUNT, report.toIntOrNull())
                        val limit: String? = it.optString(KEY_MAX_REPORT_LIMIT)
                        if (!limit.isNullOrEmpty()) it.put(KEY_MAX_REPORT_LIMIT, limit.toIntOrNull())
                    }
                    callbackSuccess(callback, response)
                }

                override fun onError(response: HttpResponse) {
                    callbackError(response, callback, meta)
                }
            }
        ).execute(meta)
    }

    /**
     * The data is passed on as it is, including when it is null.
     */
    private fun callbackSuccess(ncCallback: NcCallback, response: HttpResponse) {
        ncCallback.onCompleted(NcResultBuilder.buildSuccess(response.data))
    }

    /**
     * The final error is built from the response that checkSessionError hands back, not from the
     * original argument.
     */
    private fun callbackError(response: HttpResponse, ncCallback: NcCallback, metaData: MetaData) {
        checkSessionError(
            response,
            object : CheckSessionCallback {
                override fun onCompleted(errorResponse: HttpResponse) {
                    ncCallback.onCompleted(
                        NcResultBuilder.buildError(
                            metaData.apiDomain,
                            errorResponse
                        )
                    )
                }
            },
            metaData
        )
    }

    /**
     * Holds the token id and upload URL together. It is only created when both are non-empty.
     */
    private data class AttachedItem(val tokenId: String, val upLoadUrl: String)

    private const val KEY_TOKEN_ID = "token_id"
    private const val KEY_ATTACHMENT_TOKEN_ID = "attachment_token_id"
    private const val KEY_REPORT_TARGET_ID = "game_account_id"
    private const val KEY_REPORT_REPORTER_ID = "reporter_game_account_id"
    private const val KEY_REPORT_TYPE_IDS = "report_type_ids"
    private const val KEY_REPORT_CONTEXT = "context"
    private const val KEY_LOCALE = "locale"
    private const val KEY_UPLOAD_INFO = "upload_info"
    private const val KEY_UPLOAD_URL = "upload_url"
    private const val KEY_COUNTING_KEY = "counting_key"
    private const val KEY_DAILY_REPORT_COUNT = "daily_report_count"
    private const val KEY_MAX_REPORT_LIMIT = "max_report_limit"
    /**
     * Passed to sendImage as one comma-separated list.
     */
    private const val ALLOWED_FORMATS = "jpg,png"

    /**
     * Used as a suffix after a random UUID, e.g. "<uuid>_temp_image.png".
     */
    private const val FILE_NAME = "temp_image.png"
}
