/*
 * Builds NcHttpRequest objects for user, account, profile image and file-token endpoints. Each
 * method wraps the session string in a SESSION NcAccessToken and picks the HTTP method with
 * Volley's Request.Method constants. It then passes the path, an optional JSON body and the
 * listener to NcHttpRequest. Reads use GET with a null body, while uploads and registrations post
 * the caller's JSONObject unchanged. No state is kept.
 */
package com.sybenex.android.mop.apigate.requests

import com.android.volley.Request
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import org.json.JSONObject

object UserRequest {

    /**
     * gameCode is formatted into the path, for example "abc" gives
     * /users/v1.0/me/games/abc/accounts. session is non-null here, unlike most other methods.
     */
    internal fun getAccountsByGameCode(
        gameCode: String?,
        session: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val url = String.format("/users/v1.0/me/games/%s/accounts", gameCode)
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(Request.Method.GET, url, null, session, listener)
    }

    /**
     * Posts the caller's params unchanged to request a token from the fizz service.
     */
    internal fun getProfileImageToken(
        params: JSONObject?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(
            Request.Method.POST, "/fizz/v2.0/tokens",
            params, session, listener
        )
    }

    /**
     * Posts params to register a file as permanent through the same fizz service as
     * getProfileImageToken.
     */
    internal fun registerPermanentFile(
        params: JSONObject?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(
            Request.Method.POST, "/fizz/v2.0/permanent_files",
            params, session, listener
        )
    }

    /**
     * Posts params for one game account's profile image. This call also passes the extra integer
     * argument 33 that StorageRequest uses.
     */
    internal fun registerGameProfileImage(
        params: JSONObject?,
        gameAccountId: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val url = String.format(
            "/profileimage/v1.0/my/game_profile_images/%s",
            gameAccountId
        )
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(
            Request.Method.POST, url, params,
            session, 33, listener
        )
    }

    /**
     * DELETE cannot carry a body here, so params are moved into the query string of the account's
     * image path and the body is null.
     */
    internal fun removeGameProfileImage(
        params: JSONObject?,
        gameAccountId: String?,
        session: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val url = String.format(
            "/profileimage/v1.0/my/game_profile_images/%s",
            gameAccountId
        )
        val urlWithParams = Utils.addParameterToUrl(url, params)
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(Request.Method.DELETE, urlWithParams, null, session, listener)
    }

    /**
     * String.format with no arguments returns the path as written.
     */
    internal fun getMyProfile(session: String, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val url = String.format("/users/v1.0/me/user_profile")
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(Request.Method.GET, url, null, session, listener)
    }

    internal fun getAccountInfo(session: String, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        return NcHttpRequest(
            Request.Method.GET,
            "/account/v1.0/me/user_credentials", null, session, listener
        )
    }

    /**
     * Same shape as getAccountInfo, but it accepts a nullable session.
     */
    internal fun getAccountCountry(session: String?, listener: BaseHttpRequest.Listener): NcHttpRequest {
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)

        return NcHttpRequest(
            Request.Method.GET,
            "/account/v1.0/me/country", null, session, listener
        )
    }
}
