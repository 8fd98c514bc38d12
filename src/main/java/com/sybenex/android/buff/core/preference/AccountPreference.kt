/*
 * Stores the signed-in user's session and profile values as strings, longs and booleans in one
 * private SharedPreferences file, using BFPreferenceUtil. The session getters and setters ignore
 * their Context argument and use the application context. Most other accessors need a non-null
 * Context and throw on null. Everything shares one file, including saved coupons, so
 * deleteLoginSession wipes all of it at once. Missing values read back as null for strings, 0 for
 * longs and false for booleans.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context
import android.util.Log
import com.sybenex.android.buff.BuffApplication

object AccountPreference {
    /**
     * This exact text is the on-disk file name. Editing it in any way leaves values already saved
     * under the old name unread.
     */
    private const val LOGIN_USER_PREF_NAME = "com.sybenex.android.buff.config.AccountPreperence"

    private const val PREF_USER_PHONE_ISHIDDEN = "PREF_USER_PHONE_ISHIDDEN"
    private const val PREF_USER_LOGIN_SESSION = "PREF_USER_LOGIN_SESSION"
    private const val PREF_USER_SESSION_REFRESH_TIME = "PREF_USER_SESSION_REFRESH_TIME"
    private const val PREF_USER_SESSION_CHECK_TIME = "PREF_USER_SESSION_CHECK_TIME"
    private const val PREF_USER_IDX = "PREF_USER_IDX"
    private const val PREF_USER_LOGIN_GUID = "PREF_USER_GUID"
    private const val PREF_USER_LOGIN_NICK_NAME = "PREF_USER_NICK_NAME"
    private const val PREF_USER_LOGIN_NAME = "PREF_USER_LOGIN_NAME"
    private const val PREF_USER_LOGIN_PROFILE_IMAGE_URL = "PREF_USER_LOGIN_PROFILE_IMAGE_URL"
    private const val PREF_USER_AUTH_PROVIDER_CODE = "PREF_USER_AUTH_PROVIDER_CODE"
    private const val PREF_USER_BARCODE = "PREF_USER_BARCODE"
    /**
     * Prefix for per-coupon keys. getCouponKey appends the caller's key, so coupon "A1" is stored
     * as KEY_COUPON_A1 in the same file as the session.
     */
    private const val KEY_SAVEDCOUPON = "KEY_COUPON_"

    /**
     * Joins the two parts as "userId,id", and a null part becomes the text "null": (null, "7")
     * gives "null,7". getLoginSessionUserId reads the part before the first comma.
     */
    private fun getLoginSessionDataString(userId: String?, id: String?): String? {
        return userId + "," + id;
    }


    /**
     * Returns true only when the stored session string is neither null nor empty. The context
     * argument is ignored, and the application context is used instead.
     */
    fun hasValidLoginSession(context: Context? = null): Boolean {
        var id =
            BFPreferenceUtil.getStringValue(
                BuffApplication.getApplicationContext(),
                LOGIN_USER_PREF_NAME,
                PREF_USER_LOGIN_SESSION
            )
        if (id.isNullOrEmpty()) {
            id = BFPreferenceUtil.getStringValue(
                BuffApplication.getApplicationContext(),
                LOGIN_USER_PREF_NAME,
                PREF_USER_LOGIN_SESSION
            )
        }
        Log.d("debug_test", "hasValidLoginSession: hasSessionData = " + !id.isNullOrEmpty())
        return id != null && !id.equals("");
    }


    /**
     * Clears the whole account file, not just the session key. The user index, GUID, profile
     * fields, timestamps and saved coupons are all removed.
     */
    fun deleteLoginSession(context: Context?) {
        BFPreferenceUtil.clearPreference(
            BuffApplication.getApplicationContext(),
            LOGIN_USER_PREF_NAME
        )
    }

    /**
     * setLoginSession and updateCurrentLoginSession write the same key and both ignore the passed
     * context. A null value goes to Editor.putString, which treats it as removing the key.
     */
    fun setLoginSession(context: Context?, id: String?) {
        BFPreferenceUtil.putStringValue(
            BuffApplication.getApplicationContext(),
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_SESSION,
            id
        )
    }

    fun updateCurrentLoginSession(context: Context? = null, session: String?) {
        BFPreferenceUtil.putStringValue(
            BuffApplication.getApplicationContext(),
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_SESSION,
            session
        );
    }

    /**
     * Returns the raw stored session string, which is the same value hasValidLoginSession checks.
     */
    fun getLoginSessionToken(context: Context? = null): String? {
        val id = BFPreferenceUtil.getStringValue(
            BuffApplication.getApplicationContext(),
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_SESSION
        )
        return id
    }

    /**
     * Unlike the other session accessors, this one reads through the passed context and throws if
     * it is null. It returns the text before the first comma: "u42,abc" gives "u42", and a session
     * with no comma comes back whole.
     */
    fun getLoginSessionUserId(context: Context?): String? {
        val id = BFPreferenceUtil.getStringValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_SESSION
        )
        if (id != null) {
            val splitSessionDate =
                id.split(",").toTypedArray()
            // split always yields at least one element, so a stored empty string comes back as "".
            // Null is returned only when nothing is stored.
            if (splitSessionDate.size > 0) {
                val userId: String = splitSessionDate.get(0)
                if (userId != null) {
                    return userId
                }
            }
        }
        return null
    }


    /**
     * Does nothing when the context is null. A null userIdx is stored as an empty string, so
     * getUserIdx then returns "" rather than null.
     */
    fun setUserIdx(context: Context?, userIdx: String?) {
        context?.let {
            BFPreferenceUtil.putStringValue(
                it,
                LOGIN_USER_PREF_NAME,
                PREF_USER_IDX,
                if (userIdx == null) "" else userIdx
            )
        }
    }


    /**
     * Returns null both for a null context and when no index has been stored.
     */
    fun getUserIdx(context: Context?): String? {
        context?.let {
            return BFPreferenceUtil.getStringValue(
                it,
                LOGIN_USER_PREF_NAME,
                PREF_USER_IDX
            )
        }
        return null
    }

    fun setAppResumeTime(context: Context?, value: Long) {
        BFPreferenceUtil.putLongValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_SESSION_REFRESH_TIME,
            value
        );
    }

    /**
     * Returns 0 when the value was never set or cannot be read as a long.
     */
    fun getAppResumeTime(context: Context?): Long {
        return BFPreferenceUtil.getLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_REFRESH_TIME);
    }

    /**
     * Uses the same storage pattern as the resume time, under its own key. getSessionCheckTime
     * also falls back to 0.
     */
    fun setSessionCheckTime(context: Context?, value: Long) {
        BFPreferenceUtil.putLongValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_SESSION_CHECK_TIME,
            value
        );
    }

    fun getSessionCheckTime(context: Context?): Long {
        return BFPreferenceUtil.getLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_CHECK_TIME);
    }


    fun setIsHidden(context: Context?, value: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_PHONE_ISHIDDEN, value);
    }

    /**
     * Defaults to false when the flag is unset.
     */
    fun getIsHidden(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_PHONE_ISHIDDEN);
    }

    fun setLoginUserGuid(context: Context?, guid: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_GUID, guid);
    }

    fun getLoginUserGuid(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_GUID);
    }

    /**
     * Takes a non-null Context, so the null check is left to the call site instead of a !! here.
     */
    fun setLoginUserNickName(context: Context, nickName: String?) {
        BFPreferenceUtil.putStringValue(context, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NICK_NAME, nickName);
    }

    fun getLoginUserNickName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NICK_NAME);
    }

    fun setLoginName(context: Context?, loginName: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NAME, loginName);
    }

    fun getLoginName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NAME);
    }

    fun setLoginProfileImageUrl(context: Context?, loginProfileImageUrl: String?) {
        BFPreferenceUtil.putStringValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_PROFILE_IMAGE_URL,
            loginProfileImageUrl
        );
    }

    fun getLoginProfileImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_LOGIN_PROFILE_IMAGE_URL
        );
    }

    fun setLoginAuthProviderCode(context: Context?, authProviderCode: String?) {
        BFPreferenceUtil.putStringValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_AUTH_PROVIDER_CODE,
            authProviderCode
        );
    }

    fun getLoginAuthProviderCode(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(
            context!!,
            LOGIN_USER_PREF_NAME,
            PREF_USER_AUTH_PROVIDER_CODE
        );
    }

    fun setLoginUserBarcode(context: Context?, userBarcode: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_BARCODE, userBarcode);
    }

    fun getLoginBarcode(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_BARCODE);
    }

    /**
     * Returns true only when a non-empty coupon string is stored for this key. Like getCoupon, it
     * throws on a null context.
     */
    fun hasCouponKey(context: Context?, key: String): Boolean {
        val coupon: String? = getCoupon(context, key)
        return coupon != null && !coupon.equals("")
    }

    /**
     * Coupons are stored in the account file, so deleteLoginSession also removes every saved
     * coupon. A null coupon removes the key.
     */
    fun saveCoupon(context: Context?, key: String, coupon: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, getCouponKey(key), coupon);
    }

    fun getCoupon(context: Context?, key: String): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, getCouponKey(key));
    }

    private fun getCouponKey(key: String): String? {
        return KEY_SAVEDCOUPON + key;
    }
}
