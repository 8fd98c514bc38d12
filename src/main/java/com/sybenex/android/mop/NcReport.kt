package com.sybenex.android.mop

import com.sybenex.android.mop.internal.validate.NotEmptyValidator
import com.sybenex.android.mop.internal.validate.Validate

import kotlin.jvm.JvmStatic

import org.json.JSONException

/**
 * Each call tags MetaData, wraps the callback for logging, validates, and only then calls
 * ReportManager. If validation fails, it returns before any request.
 */
object NcReport {
    private const val TAG = "NcReport"

    /**
     * NC앱 - 신고하기 > 신고 주요메뉴 구성 데이터를 요청한다.
     *
     * @param reportTypeId 구성 키
     * @param callback
     * @param metaData  MetaData
     */
    @JvmStatic
    @JvmOverloads
    fun getReportForm(reportTypeId: String, callback: NcCallback?, metaData: MetaData? = null) {
        // This must come before wrap, because the wrapper is given the tagged metadata.
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "getReportForm", NcDomain.NcReport_GetReportForm)
        val actualCallback = ApiLogHelper.wrap(callback, actualMetaData)

        val validate = Validate(actualCallback, actualMetaData)
        validate.addValidator(NotEmptyValidator("reportTypeId", reportTypeId))
        if (!validate.isValid) {
            return
        }

        ReportManager.getReportForm(reportTypeId, actualCallback, actualMetaData)
    }

    /**
     * 첨부 이미지를 업로드한다.
     *
     * @param base64EncodedData 첨부 이미지
     * @param callback
     * @param metaData  MetaData
     */
    @JvmStatic
    @JvmOverloads
    fun uploadAttachmentFile(base64EncodedData: String, callback: NcCallback?, metaData: MetaData? = null) {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "uploadAttachmentFile", NcDomain.NcReport_UploadAttachmentFile)
        val actualCallback = ApiLogHelper.wrap(callback, actualMetaData)

        val validate = Validate(actualCallback, actualMetaData)
        validate.addValidator(NotEmptyValidator("base64EncodedData", base64EncodedData))
        if (!validate.isValid) {
            return
        }

        ReportManager.uploadAttachmentFile(base64EncodedData, actualCallback, actualMetaData)
    }

    /**
     * 게임계정 신고하기
     *
     * @param targetGameAccountId 신고 받을 계정 아이디
     * @param reportTypeIds       신고 구성 아이디 목록
     * @param contextMap          각 report type context info map
     * @param extraData           게임정보 등을 담아놓기 위해서 사용될 수 있는 공간
     * @param callback                콜백
     * @param metaData                SDK 정보
     */
    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun report(targetGameAccountId: String, reportTypeIds: List<String>, contextMap: Map<String, Any>, extraData: Map<String, Any>?, callback: NcCallback?, metaData: MetaData? = null) {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "report", NcDomain.NcReport_Report)
        val actualCallback = ApiLogHelper.wrap(callback, actualMetaData)

        val validate = Validate(actualCallback, actualMetaData)
        // extraData is only logged, never validated. It may be null and is passed on unchanged.
        validate.setLog("extraData=%s", extraData)
        validate.addValidator(NotEmptyValidator("targetGameAccountId", targetGameAccountId))
        // An empty list fails here just like an empty string.
        validate.addValidator(NotEmptyValidator("reportTypeIds", reportTypeIds))
        // The check runs on a LinkedHashMap copy, but ReportManager receives the original
        // contextMap.
        validate.addValidator(NotEmptyValidator("contextMap", LinkedHashMap(contextMap)))
        if (!validate.isValid) {
            return
        }

        ReportManager.report(targetGameAccountId, reportTypeIds, contextMap, extraData, actualCallback, actualMetaData)
    }

    /**
     * 일일 자신의 액션별 카운트 정보를 확인한다.
     *
     * @param countingKey 리소스 Counting Key
     * @param callback        콜백
     * @param metaData        SDK 정보
     */
    @JvmStatic
    @JvmOverloads
    fun getMyDailyReportLimits(countingKey: String, callback: NcCallback?, metaData: MetaData? = null) {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "getMyDailyReportLimits", NcDomain.NcReport_GetMyDailyReportLimits)
        val actualCallback = ApiLogHelper.wrap(callback, actualMetaData)

        val validate = Validate(actualCallback, actualMetaData)
        validate.addValidator(NotEmptyValidator("countingKey", countingKey))
        if (!validate.isValid) {
            return
        }

        ReportManager.getMyDailyReportLimits(countingKey, actualCallback, actualMetaData)
    }
}
