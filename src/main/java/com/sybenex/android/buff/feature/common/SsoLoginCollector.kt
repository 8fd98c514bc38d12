/*
 * Collects SSO token results and turns a successful one into a login URL that is handed to
 * activity.SSOsucessed. BFCommonData.isLoginWithSSoCalled works as a one-shot gate: a Success with
 * a token goes ahead only while the flag is set, and it clears the flag before building the URL.
 * Later emissions therefore do nothing until the flag is set to true again. The query holds the
 * app id, the authentication token and a return URL, and it is appended to the NcMopPreference
 * login API base URL and PLAYNC_SSO_LOGIN.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log

import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUrlUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Device
import com.sybenex.android.buff.core.model.NextUserTokenVO
import com.sybenex.android.buff.core.preference.NcMopPreference

import kotlinx.coroutines.flow.FlowCollector

class SsoLoginCollector(val activity: BFWebViewActivity) : FlowCollector<BFResult<BFResponse<NextUserTokenVO>>> {

    override suspend fun emit(result: BFResult<BFResponse<NextUserTokenVO>>) {

        when(result) {
            is BFResult.Success -> {

                val device: Device? = result.data.device
                var session: String? = ""

                device?.let {
                    session = device.session
                }

                val response: NextUserTokenVO? = result.data.result
                // A Success without a token still clears the flag, so a later Success cannot go
                // ahead unless the flag is set again.
                if (response == null) BFCommonData.isLoginWithSSoCalled = false

                response?.let {
                    // Because the flag is checked and cleared before the URL is built, a second
                    // Success emitted afterwards finds it false and is ignored.
                    if (BFCommonData.isLoginWithSSoCalled) {
                        BFCommonData.isLoginWithSSoCalled = false

                        // For return_url, a returnUrl containing "/modal?json=" is first passed
                        // through getReplaceReturnUrl; any other returnUrl, including an empty
                        // one, is sent unchanged.
                        val param: Map<String, String> = mapOf(
                                "app_id" to response.bufftoonAppId!!,
                                "authn_token" to response.authenToken!!,
                                "return_url" to if (activity.bfWebViewViewModel.returnUrl.contains("/modal?json=")) activity.bfWebViewViewModel.getReplaceReturnUrl(activity.bfWebViewViewModel.returnUrl) else activity.bfWebViewViewModel.returnUrl
                        )

                        val paramString: String = BFUrlUtils.getQueryFromMap(param)

                        val openUrl: String =
                                NcMopPreference.getPlayncLoginApiUrl(activity) + activity.bfWebViewViewModel.PLAYNC_SSO_LOGIN + paramString

                        // The query carries the authentication token, so only the base URL is logged.
                        Log.d("dev_test", "bfWebViewViewModel.fetchSsoToken : openUrl = " + NcMopPreference.getPlayncLoginApiUrl(activity) + activity.bfWebViewViewModel.PLAYNC_SSO_LOGIN)
                        // Unlike PlayncSsoCollector, this collector does not launch the URL
                        // itself; it only passes the URL to the activity.
                        activity.SSOsucessed(openUrl)
                    }
                }

            }
            is BFResult.Loading -> {
            }
            else -> {
                // On failure the stored return URL is cleared, so a later successful login does
                // not pick it up, and the flag is cleared so that a later SSO call can request again.
                activity.bfWebViewViewModel.returnUrl = ""
                BFCommonData.isLoginWithSSoCalled = false
                activity.bfWebViewViewModel.apiResultError(result)
            }
        }

    }
}
