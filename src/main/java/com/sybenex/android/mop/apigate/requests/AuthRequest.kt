/*
 * Builds NcHttpRequest objects for sign-in, session and credential calls against the paths in
 * Apis. Each builder fills an NcJSONObject body where the endpoint needs one, picks the HTTP
 * method and wraps the credential in an NcAccessToken. Session-scoped calls use Type.SESSION with
 * the given string, while the two country lookups use Type.APP with no token value. Results are
 * delivered through the BaseHttpRequest.Listener passed in.
 */
package com.sybenex.android.mop.apigate.requests

import com.android.volley.Request
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.NcLoginType
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject

object AuthRequest {

    /**
     * The requested app id travels in the body, while the caller's session authorizes the call.
     */
    @JvmStatic
    fun getAuthnToken(targetAppId: String?, session: String?, listener: BaseHttpRequest.Listener):
            NcHttpRequest {
        val body = NcJSONObject()
        body.put("app_id", targetAppId)

        val accessToken = NcAccessToken(
            NcAccessToken.Type.SESSION,
            session
        )

        return NcHttpRequest(
            Request.Method.POST,
            Apis.AUTHN_TOKEN,
            body,
            accessToken,
            listener
        )
    }

    @JvmStatic
    fun loginSessionToken(
        authnToken: String?,
        authProviderCode: String?,
        persistentSession: Boolean,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        // Provider codes that NcLoginType.get maps to one of these login types are never sent, so
        // a code mapping to Unknown is dropped as well.
        val skipProviderCode: List<NcLoginType> =
            listOf(
                NcLoginType.Plaync,
                NcLoginType.NpEmail,
                NcLoginType.NpPhone,
                NcLoginType.Np,
                NcLoginType.Unknown
            )

        val body = NcJSONObject()
        // The field is added only for a non-blank code outside the skip list; because of
        // short-circuiting, null, empty or whitespace-only codes never reach NcLoginType.get.
        if (!authProviderCode.isNullOrBlank() && !skipProviderCode.contains(
                NcLoginType.get(
                    authProviderCode
                )
            )
        ) {
            body.put("auth_provider_code", authProviderCode)
        }

        body.put("authn_token", authnToken)
        // The flag is sent as an integer, 1 for a persistent session and 0 otherwise, not as a
        // JSON boolean.
        body.put("persistent", if (persistentSession) 1 else 0)

        // The authn token is used both in the body and as the SESSION credential.
        val accessToken = NcAccessToken(
            NcAccessToken.Type.SESSION,
            authnToken
        )

        return NcHttpRequest(
            Request.Method.POST,
            Apis.LOGIN_SESSION_TOKEN,
            body,
            accessToken,
            listener
        )
    }

    @JvmStatic
    fun loginFinish(
        session: String?,
        loginSessionId: String?,
        deviceToken: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val accessToken = NcAccessToken(
            NcAccessToken.Type.SESSION,
            session
        )

        val body = NcJSONObject()
        body.put("login_session_id", loginSessionId)
        // device_token is left out entirely when it is null or empty, whereas login_session_id is
        // always put.
        if (!deviceToken.isNullOrEmpty()) {
            body.put("device_token", deviceToken)
        }

        return NcHttpRequest(
            Request.Method.POST,
            Apis.LOGIN_SESSIONS,
            body,
            accessToken,
            listener
        )
    }

    @JvmStatic
    fun logout(session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        // Unlike in refreshSession, the session placeholder is filled by
        // NcHttpRequest.UrlFormatWithSession rather than by the session argument, and the request
        // is a DELETE with no body.
        val url = NcHttpRequest.UrlFormatWithSession(Apis.SESSIONS)
        val accessToken = NcAccessToken(
            NcAccessToken.Type.SESSION,
            session
        )

        return NcHttpRequest(
            Request.Method.DELETE,
            url,
            null,
            accessToken,
            listener
        )
    }

    @JvmStatic
    fun refreshSession(session: String?, sessionSecret: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        // The session appears twice, in the path and as the access token, while the secret goes in
        // the body; session abc posts to /sessions/v1.0/abc.
        val url = String.format(Apis.SESSIONS, session)
        val accessToken = NcAccessToken(
            NcAccessToken.Type.SESSION,
            session
        )

        val jsonObject = NcJSONObject()
        jsonObject.put("session_secret", sessionSecret)

        return NcHttpRequest(
            Request.Method.POST,
            url,
            jsonObject,
            accessToken,
            listener
        )
    }

    @JvmStatic
    fun getUserCredential(session: String?, userCredentialCode: String?, listener: BaseHttpRequest.Listener):
            NcHttpRequest {
        val url: String = String.format(Apis.USER_CREDENTIAL, userCredentialCode)
        val accessToken = NcAccessToken(NcAccessToken.Type.SESSION, session)

        return NcHttpRequest(Request.Method.GET, url, null, accessToken, listener)
    }

    @JvmStatic
    fun getGameServiceCountries(listener: BaseHttpRequest.Listener):
            NcHttpRequest {
        val url: String = String.format(
            Apis.GET_GAME_SERVICE_COUNTRIES,
            NcPlatformSdk.getAppIdInternal()
        )
        // App-level calls carry a Type.APP token with a null value instead of a user session.
        val accessToken = NcAccessToken(NcAccessToken.Type.APP, null)

        return NcHttpRequest(Request.Method.GET, url, null, accessToken, listener)
    }

    @JvmStatic
    fun getGameServiceCountriesDisplayName(listener: BaseHttpRequest.Listener):
            NcHttpRequest {
        // Language and label are fixed, so names are always requested for en-US under
        // global_service.
        val url: String = String.format(
            Apis.I18N_COUNTRY_DISPLAY_NAME,
            "en-US", "global_service"
        )
        val accessToken = NcAccessToken(NcAccessToken.Type.APP, null)

        return NcHttpRequest(Request.Method.GET, url, null, accessToken, listener)
    }
}
