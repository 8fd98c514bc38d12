/*
 * Collects token request results, and on a Success that carries a NextUserTokenVO it opens the
 * login API in an external viewer. The app id, the authentication token and the view model's
 * externalReturnUrl become a query string. That string is appended to the login API base URL from
 * NcMopPreference and the view model's PLAYNC_SSO_LOGIN path, and the result is launched with an
 * ACTION_VIEW intent. Loading is ignored, and any other result clears the view model's returnUrl
 * and is passed to apiResultError.
 */
package com.sybenex.android.buff.feature.common

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUrlUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Device
import com.sybenex.android.buff.core.model.NextUserTokenVO
import com.sybenex.android.buff.core.preference.NcMopPreference

import kotlinx.coroutines.flow.FlowCollector

class PlayncSsoCollector(val activity: BFWebViewActivity) : FlowCollector<BFResult<BFResponse<NextUserTokenVO>>> {

    override suspend fun emit(result: BFResult<BFResponse<NextUserTokenVO>>) {
        when(result) {
            is BFResult.Success -> {

                var session: String? = ""
                var device: Device? = result.data.device

                device?.let {
                    session = device.session
                }

                val response: NextUserTokenVO? = result.data.result

                // A Success with a null result opens nothing.
                response?.let {
                    val param: Map<String, String> = mapOf(
                            "app_id" to response.bufftoonAppId!!,
                            "authn_token" to response.authenToken!!,
                            "return_url" to activity.bfWebViewViewModel.externalReturnUrl
                    )

                    val paramString: String = BFUrlUtils.getQueryFromMap(param)

                    // The parts are joined in this order, with no separator added here: base URL,
                    // then PLAYNC_SSO_LOGIN, then the query from getQueryFromMap.
                    val openUrl: String =
                            NcMopPreference.getPlayncLoginApiUrl(activity) + activity.bfWebViewViewModel.PLAYNC_SSO_LOGIN + paramString

                    // The query carries the authentication token, so only the base URL is logged.
                    Log.d("dev_test", "BuffAndroidBridge.openPlayncSSO : openUrl = " + NcMopPreference.getPlayncLoginApiUrl(activity) + activity.bfWebViewViewModel.PLAYNC_SSO_LOGIN)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(openUrl))
                    // FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
            }
            is BFResult.Loading -> {
            }
            else -> {
                // Failure clears returnUrl, not externalReturnUrl, which is the field the success
                // path reads.
                activity.bfWebViewViewModel.returnUrl = ""
                activity.bfWebViewViewModel.apiResultError(result)
            }
        }
    }
}
