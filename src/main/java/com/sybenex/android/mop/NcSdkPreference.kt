/*
 * Synchronous wrappers that save, clear and read marketing info held by SdkPreferenceManager. Each
 * builds MetaData tagged with its API name and checks it through Validate built with the flag
 * true. If the check fails, it returns false or null without calling the manager or
 * ApiLogManager.end. Otherwise it calls the manager, passes the result to ApiLogManager.get().end
 * with the same MetaData, and returns that result.
 */
package com.sybenex.android.mop

import com.sybenex.android.mop.internal.validate.NotNullValidator
import com.sybenex.android.mop.internal.validate.Validate

import kotlin.jvm.JvmStatic

import org.json.JSONException

object NcSdkPreference {
    private const val TAG = "NcSdkPreference"

    /**
     * Marketing 정보를 저장합니다.
     *
     * @param marketingInfo 마케팅 정보
     * @param metaData       MetaData
     * @return 저장 결과
     */
    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun setMarketingInfo(marketingInfo: Map<String, String>?, metaData: MetaData? = null): Boolean {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "setMarketingInfo", NcDomain.NcSdkPreference_SetMarketingInfo)

        // The parameter check is added before isValid is read. A null marketingInfo makes the call
        // return false.
        val validate = Validate(actualMetaData, true)
        validate.addValidator(NotNullValidator("marketingInfo", marketingInfo))
        if (!validate.isValid) {
            return false
        }

        // Reached only after the NotNullValidator check on marketingInfo has passed validation.
        val isSuccess = SdkPreferenceManager.setMarketingInfo(marketingInfo!!)

        ApiLogManager.get().end(isSuccess, actualMetaData)

        return isSuccess
    }

    /**
     * 사용자가 저장한 Marketing 정보를 삭제합니다.
     *
     * @param metaData MetaData
     * @return 삭제 결과
     */
    @JvmStatic
    @JvmOverloads
    fun clearMarketingInfo(metaData: MetaData? = null): Boolean {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "clearMarketingInfo", NcDomain.NcSdkPreference_ClearMarketingInfo)

        // No parameter validators are added. Only the checks inside Validate itself can force the
        // early false.
        val validate = Validate(actualMetaData, true)
        if (!validate.isValid) {
            return false
        }

        val isSuccess = SdkPreferenceManager.clearMarketingInfo()

        ApiLogManager.get().end(isSuccess, actualMetaData)

        return isSuccess
    }

    /**
     * 로컬에 저장되어 있는 Marketing 정보를 가져옵니다.
     *
     * @param metaData MetaData
     * @return Marketing parameters
     */
    @JvmStatic
    @JvmOverloads
    @Throws(JSONException::class)
    fun getMarketingInfo(metaData: MetaData? = null): Map<String, String>? {
        val actualMetaData = MetaData.get(metaData).setApiInfo(TAG, "getMarketingInfo", NcDomain.NcSdkPreference_GetMarketingInfo)

        val validate = Validate(actualMetaData, true)
        if (!validate.isValid) {
            return null
        }

        val marketingInfo = SdkPreferenceManager.getMarketingInfo()

        // The map itself, which may be null, is logged as the result rather than a success flag.
        ApiLogManager.get().end(marketingInfo, actualMetaData)

        return marketingInfo
    }
}
