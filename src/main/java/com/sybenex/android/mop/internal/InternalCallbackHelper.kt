/*
 * Keeps a process-wide registry of InternalCallback objects keyed by CallbackId, so one component
 * can register a callback and another can later run it by id. Callers register before the work
 * starts, then execute or cancel when it ends. Ids marked permanent stay registered until
 * unregistered; other ids are removed on their first lookup, which makes them one-shot.
 */
package com.sybenex.android.mop.internal

import androidx.annotation.Keep
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.utils.LogUtils

object InternalCallbackHelper {
    private const val TAG = "InternalCallbackHelper"
    /**
     * Keyed by the enum ordinal; a second registration for the same id replaces the first.
     */
    private val callbacks: MutableMap<Int, InternalCallback> = mutableMapOf()

    /** Java callers reach the helper as InternalCallbackHelper.get(). */
    @JvmStatic
    fun get(): InternalCallbackHelper = this

    @JvmStatic
    fun registerCallback(id: CallbackId, callback: InternalCallback?) {
        // A null callback is ignored and leaves any earlier registration in place.
        callback?.let { callbacks[id.ordinal] = it }
    }

    @JvmStatic
    fun unregisterCallback(id: CallbackId) {
        callbacks.remove(id.ordinal)
    }

    @JvmStatic
    fun executeCallback(id: CallbackId, vararg params: Any?): Any? {
        // For a non-permanent id this lookup also removes the callback, so a second
        // executeCallback returns null without calling anything.
        val callback = getCallback(id)
        return callback?.callback(*params)
    }

    @JvmStatic
    fun executeUserCanceled(id: CallbackId): Any? {
        val callback = getCallback(id)
        if (callback != null) {
            LogUtils.d(TAG, "User Canceled($id)")
            return executeUserCanceled(callback)
        }
        return null
    }

    @JvmStatic
    fun executeUserCanceled(callback: InternalCallback?): Any? {
        // Passes three arguments: false, the USER_CANCELED error code, then a message naming the
        // error.
        return callback?.callback(
            false, NcError.Error.USER_CANCELED.errorCode,
            "NcActivity onDestroy Called(${NcError.Error.USER_CANCELED})")
    }

    @JvmStatic
    fun getCallback(id: CallbackId): InternalCallback? {
        // For example, MODULE_GOOGLE_AUTH survives repeated lookups, but PLAYNC_LOGIN is gone
        // after the first.
        return if (id.isPermanent) {
            callbacks[id.ordinal]
        } else {
            callbacks.remove(id.ordinal)
        }
    }

    @Keep
    enum class CallbackId(val isPermanent: Boolean = false) {
        PLAYNC_LOGIN,
        PLAYNC_LOGIN_FINISH,
        GOOGLE_LOGIN,
        GOOGLE_LOGIN_FINISH,
        GOOGLE_GET_TOKEN,
        GOOGLE_GET_TOKEN_FINISH,
        GOOGLE_LOGOUT,
        GOOGLE_PLAY_GAME_LOGIN_CHECK,
        GOOGLE_PLAY_GAME_GET_TOKEN,
        GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS,
        GOOGLE_PLAY_GAME_UNLOCK_ACHIEVEMENT,
        GOOGLE_PLAY_GAME_INCREASE_STEP,
        GOOGLE_PLAY_GAME_SHOW_LEADERBOARD,
        GOOGLE_PLAY_GAME_SHOW_LEADERBOARDS,
        GOOGLE_PLAY_GAME_SUBMIT_SCORE,
        BEANFUN_LOGIN,
        BEANFUN_LOGIN_FINISH,
        BEANFUN_LOGOUT,
        BEANFUN_CHECK_ACCESS_TOKEN,
        FACEBOOK_LOGIN,
        FACEBOOK_LOGIN_FINISH,
        FACEBOOK_SHOW_SHARE_LINK,
        FACEBOOK_SHOW_SHARE_LINK_FINISH,
        FACEBOOK_GAME_REQUESTS,
        FACEBOOK_GAME_REQUESTS_FINISH,

        MODULE_GOOGLE_AUTH(true),
        MODULE_GOOGLE_RANK(true),
        MODULE_FACEBOOK_AUTH(true),
        MODULE_TWITTER_AUTH(true),
        MODULE_BEANFUN_AUTH(true),
        MODULE_LINE_AUTH(true),
        MODULE_APPLE_AUTH(true),

        WEB_LOGIN,
        WEB_LOGIN_FINISH,
        SIGN_UP,
        REQUEST_PERMISSIONS,
        PUSH_REGISTER,
        PUSH_UPDATE,
        ONE_STORE_PURCHASE_V2,
        SAMSUNG_PURCHASE,
        GOOGLE_PURCHASE,
        OPEN_WEB_VIEW,
        SHOW_GUARDIAN,
        GET_DEVICE_RESOURCE,
        QR_CODE_SHOW_REQUEST,
        QR_CODE_SHOW_SCANNER,
        QR_CODE_RECOGNIZE,
        QR_CODE_AUTHENTICATE,
        QR_CODE_CANCELED,
        COUPON_SHOW_NFC_READER_FOR_CONSUMPTION,
        MULTINATIONAL_COUNTRY_SELECTION,

        GOOGLE_DELIVER_YOUTUBE_REWARD(true),
        GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT(true)
    }
}
