/*
 * Persists the logged-in user's session token, profile fields, timing values, phone-hidden flag
 * and saved coupons in one private SharedPreferences file, reading and writing every entry through
 * BFPreferenceUtil. Each value has a setter and getter pair keyed by a fixed constant. Coupons are
 * the exception: their keys are built by prefixing the caller's key. Because everything shares one
 * file, deleteLoginSession wipes all of it at once, coupons and timestamps included. Most methods
 * force-unwrap the nullable Context, so a null context throws; only setUserIdx and getUserIdx
 * check it.
 */
package com.sybenex.android.buff.model.preference

import android.content.Context

/**
 * Login user data preference.

 *
 * @see .setLoginSession // save (updateCurrentLoginSession - update only)
 *
 * @see .hasValidLoginSession // check
 *
 * @see .deleteLoginSession // delete
 *
 * @see .getLoginSessionToken // get
 *
 * @see .getLoginSessionUserId // get
 */
object AccountPreference {

    private const val LOGIN_USER_PREF_NAME = "com.sybenex.android.buff.config.AccountPreperence"

    private const val PREF_USER_LOGIN_SESSION = "PREF_USER_LOGIN_SESSION" // session toekn

    private const val PREF_USER_LOGIN_GUID = "PREF_USER_GUID" // user guid

    private const val PREF_USER_LOGIN_NICK_NAME = "PREF_USER_NICK_NAME" // user nickname

    private const val PREF_USER_LOGIN_NAME = "PREF_USER_LOGIN_NAME" // user login id

    private const val PREF_USER_LOGIN_PROFILE_IMAGE_URL = "PREF_USER_LOGIN_PROFILE_IMAGE_URL" // user profile image url

    private const val PREF_USER_AUTH_PROVIDER_CODE = "PREF_USER_AUTH_PROVIDER_CODE" // auth provider code

    private const val PREF_USER_BARCODE = "PREF_USER_BARCODE"   // barcode

    private const val PREF_USER_IDX = "PREF_USER_IDX"   // user index

    private const val PREF_USER_SESSION_REFRESH_TIME = "PREF_USER_SESSION_REFRESH_TIME" // app resume time

    private const val PREF_USER_SESSION_CHECK_TIME = "PREF_USER_SESSION_CHECK_TIME" // session check time

    private const val PREF_USER_PHONE_ISHIDDEN = "PREF_USER_PHONE_ISHIDDEN" // 전화번호 숨김여부 값 저장 로컬 값

    private const val KEY_SAVEDCOUPON = "KEY_COUPON_"

    private fun getLoginSessionDataString(userId: String, sessionToken: String): String {
        return userId + "," + sessionToken
    }

    /**
     * Only checks that some non-empty token is stored locally; the token is not checked for
     * expiry. A missing key reads as null from BFPreferenceUtil, giving false.
     */
    fun hasValidLoginSession(context: Context?): Boolean {
        val sessionToken: String? = BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_SESSION)

        return sessionToken != null && sessionToken != ""
    }

    /**
     * Clears the whole file, not just the token, so the guid, nickname, barcode, user index,
     * times, hidden flag and saved coupons are all removed too; apply drops the in-memory values
     * at once and writes to disk later.
     */
    fun deleteLoginSession(context: Context?) {
        BFPreferenceUtil.clearPreference(context!!, LOGIN_USER_PREF_NAME)
    }

    fun setLoginSession(context: Context?, sessionToken: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_SESSION, sessionToken)
    }

    /**
     * Writes the same key in the same way as setLoginSession, so the two have the same effect.
     */
    fun updateCurrentLoginSession(context: Context?, sessionToken: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_SESSION, sessionToken)
    }

    fun getLoginSessionToken(context: Context?): String? {

        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_SESSION)
    }

    fun getLoginSessionUserId(context: Context?): String? {

        val sessionString: String? = BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_SESSION)

        if (sessionString != null) {
            // Takes the text before the first comma as the user id: a stored "u7,tok" yields "u7",
            // while a token with no comma comes back whole. split always returns at least one
            // element, so a stored empty string gives "" and null comes back only when nothing is
            // stored.
            val sessionTokenArray: Array<String> = sessionString.split(",").toTypedArray()

            if (sessionTokenArray.isNotEmpty()) {
                return sessionTokenArray[0]
            }
        }

        return null
    }

    fun setUserIdx(context: Context?, userIdx: String?) {
        if (context != null) {
            // A null index is stored as an empty string rather than removing the key, and a null
            // context makes the call a silent no-op.
            BFPreferenceUtil.putStringValue(context, LOGIN_USER_PREF_NAME, PREF_USER_IDX, userIdx?.let { it } ?: "")
        }
    }

    fun getUserIdx(context: Context?): String? {
        if (context != null) {
            return BFPreferenceUtil.getStringValue(context, LOGIN_USER_PREF_NAME, PREF_USER_IDX)
        }
        return null
    }

    fun setAppResumeTime(context: Context?, value: Long) {
        BFPreferenceUtil.putLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_REFRESH_TIME, value)
    }

    fun getAppResumeTime(context: Context?): Long {
        // Returns 0 when the value was never set, the default used by
        // BFPreferenceUtil.getLongValue; getSessionCheckTime behaves the same.
        return BFPreferenceUtil.getLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_REFRESH_TIME)
    }

    fun setSessionCheckTime(context: Context?, value: Long) {
        BFPreferenceUtil.putLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_CHECK_TIME, value)
    }

    fun getSessionCheckTime(context: Context?): Long {
        return BFPreferenceUtil.getLongValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_SESSION_CHECK_TIME)
    }

    fun setIsHidden(context: Context?, value: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_PHONE_ISHIDDEN, value)
    }

    fun getIsHidden(context: Context?): Boolean {
        // Reads as false when never set.
        return BFPreferenceUtil.getBooleanValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_PHONE_ISHIDDEN)
    }

    fun setLoginUserGuid(context: Context?, guid: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_GUID, guid)
    }

    fun getLoginUserGuid(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_GUID)
    }

    /**
     * Unlike the other setters this takes a non-null Context, so callers must handle null
     * themselves.
     */
    fun setLoginUserNickName(context: Context, nickName: String?) {
        BFPreferenceUtil.putStringValue(context, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NICK_NAME, nickName)
    }

    fun getLoginUserNickName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NICK_NAME)
    }

    fun setLoginName(context: Context?, loginName: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NAME, loginName)
    }

    fun getLoginName(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_NAME)
    }

    fun setLoginProfileImageUrl(context: Context?, loginProfileImageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_PROFILE_IMAGE_URL, loginProfileImageUrl)
    }

    fun getLoginProfileImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_LOGIN_PROFILE_IMAGE_URL)
    }

    fun setLoginAuthProviderCode(context: Context?, authProviderCode: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_AUTH_PROVIDER_CODE, authProviderCode)
    }

    fun getLoginAuthProviderCode(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_AUTH_PROVIDER_CODE)
    }

    fun setLoginUserBarcode(context: Context?, userBarcode: String?) {
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_BARCODE, userBarcode)
    }

    fun getLoginBarcode(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, PREF_USER_BARCODE)
    }

    fun hasCouponKey(context: Context?, key: String): Boolean {
        val coupon = getCoupon(context, key)
        // An empty stored coupon counts as absent, the same as a missing key.
        return !(coupon == null || coupon == "")
    }

    fun saveCoupon(context: Context?, key: String, coupon: String?) {
        // A null coupon passed to SharedPreferences putString removes the entry, after which
        // hasCouponKey returns false.
        BFPreferenceUtil.putStringValue(context!!, LOGIN_USER_PREF_NAME, getCouponKey(key), coupon)
    }

    fun getCoupon(context: Context?, key: String): String? {
        return BFPreferenceUtil.getStringValue(context!!, LOGIN_USER_PREF_NAME, getCouponKey(key))
    }

    /**
     * Keeps coupon entries apart from the fixed keys sharing the file: key "A1" becomes
     * "KEY_COUPON_A1".
     */
    private fun getCouponKey(key: String): String {
        return KEY_SAVEDCOUPON + key
    }

}
