/*
 * Builds session-authenticated requests for the enforcement report API: fetching context for a
 * report type, obtaining an attachment token, submitting a report and reading daily report limits.
 * GET requests carry their inputs in the path or the query string, and report submission carries
 * them in a JSON body. Every member is internal, so only code in the same module can call them.
 */
package com.sybenex.android.mop.apigate.requests

import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.extensions.loge

import org.json.JSONException

object ReportRequest {

    private const val TAG = "ReportRequest"

    internal fun getContextDataByReportTypeId(
        reportTypeId: String,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        // The report type id is inserted as a path segment; for example, "7" gives
        // /enforcement/v1.0/report_types/7/context.
        val url = String.format("/enforcement/v1.0/report_types/%s/context", reportTypeId)
        return NcHttpRequest(
            0 /* GET */, url,
            null, NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )
    }

    internal fun postAttachmentToken(
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        // POST with a null body; the session token is the only input.
        return NcHttpRequest(
            1 /* POST */, "/enforcement/v1.0/reports/attachments;token",
            null, NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )
    }

    internal fun postReports(
        params: Map<String, Any?>,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        // If converting the map fails, the error is logged and an empty object is sent, so the
        // report is still posted, but with no fields.
        val json = try {
            NcJSONObject(Utils.mapToJson(params))
        } catch (e: JSONException) {
            loge(TAG, "JSONException", e)
            NcJSONObject()
        }

        return NcHttpRequest(
            1 /* POST */, "/enforcement/v2.0/reports",
            json, NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )

    }

    internal fun getMyDailyReportLimits(
        params: Map<String, String>,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        // Every entry in params becomes a query parameter on the limits URL.
        val url =
            Utils.addParameterToUrl("/enforcement/v1.0/reports/daily_report_limits", params)

        return NcHttpRequest(
            0 /* GET */, url,
            null, NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )

    }
}
