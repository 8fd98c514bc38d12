/*
 * Turns an error code and HTTP status from a login attempt into a localized message for the user.
 * getAuthText first asks the private getCommonError for a connection, maintenance, cancel or
 * authorization message and returns it when non-empty. Otherwise it maps the code to a
 * login-specific resource key, falling back to a generic login-failure key. Each message comes
 * from ResourceUtils.getString with NcPlatformSdk's application context, usually with the
 * NcError.getDisplayError result as an extra argument. The object has no fields, so calls share no
 * state.
 */
package com.sybenex.android.mop.utils

import android.text.TextUtils
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcPlatformSdk
import kotlin.jvm.JvmStatic

/**
 * Singleton holding only functions, so callers need no instance and there is nothing to
 * initialize.
 */
object ErrorMessageUtils {

    /**
     * Exposes getAuthText to Java as a static method on ErrorMessageUtils, so Java callers need
     * not go through INSTANCE.
     */
    @JvmStatic
    fun getAuthText(errorCode: Int, httpStatus: Int): String {
        // getCommonError returns null for any code it doesn't list, and TextUtils.isEmpty treats
        // null and "" alike, so both fall through to the when below; for example code 42 yields
        // the timeout text and the when is skipped.
        val commonError = getCommonError(errorCode, httpStatus)
        // Common network/server errors take precedence over auth-specific messages
        return if (!TextUtils.isEmpty(commonError)) commonError!! else when (errorCode) {
            // Branches are checked top to bottom and the first matching code wins; each passes the
            // display-error value for the same code and status as an extra argument to the
            // resource lookup.
            3002 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_account_not_found", NcError.getDisplayError( errorCode, httpStatus))
            11 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_invalid_password", NcError.getDisplayError( errorCode, httpStatus))
            3719 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_banned", NcError.getDisplayError( errorCode, httpStatus))
            3720 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_game_banned", NcError.getDisplayError( errorCode, httpStatus))
            // Codes 3713 and 3799 share one message key.
            3713, 3799 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_accs_permission_denied", NcError.getDisplayError( errorCode, httpStatus))
            3717 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_limited_age", NcError.getDisplayError( errorCode, httpStatus))
            8802 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_member_under_age_14", NcError.getDisplayError( errorCode, httpStatus))
            3718 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_need_game_agreement", NcError.getDisplayError( errorCode, httpStatus))
            3716 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_double_login", NcError.getDisplayError( errorCode, httpStatus))
            3721 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_not_allowed_ip", NcError.getDisplayError( errorCode, httpStatus))
            3790 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_app_not_allowed_ip", NcError.getDisplayError( errorCode, httpStatus))
            3320 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_need_email_validated", NcError.getDisplayError( errorCode, httpStatus))
            3765 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_tentative_user", NcError.getDisplayError( errorCode, httpStatus))
            3766 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_dormant_user", NcError.getDisplayError( errorCode, httpStatus))
            3764 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_user_of_withdrawal", NcError.getDisplayError( errorCode, httpStatus))
            3010 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_key_not_found", NcError.getDisplayError( errorCode, httpStatus))
            3349 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_home_dc_login_required", NcError.getDisplayError( errorCode, httpStatus))
            3746 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_accs_permission_banned", NcError.getDisplayError( errorCode, httpStatus))
            20502 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_login_fail_xbox_profile_not_found", NcError.getDisplayError( errorCode, httpStatus))
            20503 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_login_fail_xbox_age_info_not_found", NcError.getDisplayError( errorCode, httpStatus))
            // These four codes use the same key as the next branch but call getString without the
            // display-error argument.
            3101, 3102, 3018, 3100 -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_simple_login_error_0")
            // This branch value is read from an enum at runtime rather than a literal, so if it
            // equals a code matched above, the earlier branch applies instead.
            NcError.Error.NOT_SUPPORTED_LOGIN_TYPE.errorCode -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_simple_login_error_0", NcError.getDisplayError( errorCode, httpStatus))
            // Same as the branch above: only reached if no earlier literal has the same value.
            NcError.Error.BROWSER_NOT_FOUND.errorCode -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_login_browser_not_found_error", NcError.getDisplayError( errorCode, httpStatus))
            else -> ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_sa_login_fail_desc", NcError.getDisplayError( errorCode, httpStatus))
        }
    }

    /**
     * Returns the message for codes treated as common to all requests, or null so getAuthText
     * applies its own mapping.
     */
    private fun getCommonError(errorCode: Int, httpStatus: Int): String? {
        // Declared once and assigned exactly once on each path that returns a message.
        val msg: String
        when (errorCode) {
            // Literal codes are matched first; only codes not listed here reach the enum lookup
            // below.
            7 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_server_disconnected", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            26 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_Failed_to_connect_to_the_server", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            42 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_Failed_to_connection_timed_out", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            167 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_system_is_under_maintenance", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            // Code 1 is also handled here, so getAuthText returns the user-cancelled message
            // before its own mapping can apply.
            1 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_user_cancelled", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            49 -> {
                msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_you_have_no_authorization", NcError.getDisplayError(errorCode, httpStatus))
                return msg
            }
            else -> when (NcError.Error.getError(errorCode)) {
                NcError.Error.SERVICE_UNAVAILABLE, NcError.Error.CIRCUIT_BREAKING -> {
                    msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_envoy_proxy_error_0", NcError.getDisplayError(errorCode, httpStatus))
                    return msg
                }
                // Gateway timeout uses the same message key as the two constants above, in a
                // separate branch.
                NcError.Error.GATEWAY_TIMEOUT -> {
                    msg = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_envoy_proxy_error_0", NcError.getDisplayError(errorCode, httpStatus))
                    return msg
                }
                else -> return null
            }
        }

    }
}
