/*
 * Requests Android runtime permissions given in its arguments and reports the outcome as an
 * NcResult through the REQUEST_PERMISSIONS callback held by InternalCallbackHelper. onStart reads
 * the permission array and drops POST_NOTIFICATIONS below Android 13. It then either asks the
 * system or, when nothing is left to ask, reports every entry as granted.
 * onRequestPermissionsResult turns the per-permission results into a payload with is_granted_all
 * and details. Every report goes through executeCallback, which then calls finish; onDestroy
 * reports USER_CANCELED.
 */
package com.sybenex.android.mop.internal

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import com.sybenex.android.mop.BaseNcFragment
import com.sybenex.android.mop.NcDomain
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcResult
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.utils.NcResultBuilder
import org.json.JSONArray
import kotlin.jvm.JvmStatic

class RequestPermissionFragment : BaseNcFragment() {
    private var hasPostNotification: Boolean = false

    override fun getLayoutResId(): Int = -1

    override fun onStart() {
        super.onStart()
        // Missing arguments or a missing array fall to the run block below, while an empty array
        // is caught inside; both report INVALID_PARAMETER.
        arguments?.getStringArray(EXTRA_KEY_PERMISSIONS)?.let { permissions ->
            if (permissions.isNullOrEmpty()) {
                executeCallback(
                    NcResultBuilder.buildError(
                        errorDomain,
                        NcError.Error.INVALID_PARAMETER
                    )
                )
                return
            }

            // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so it is left out of
            // the request and hasPostNotification marks it to be reported as granted; for example
            // [CAMERA, POST_NOTIFICATIONS] on API 32 requests only [CAMERA].
            val requestPermissions: Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Android 13 미만
                if (permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) { // POST_NOTIFICATIONS 권한 있으면 제거 후 결과 확인 후 처리
                    hasPostNotification = true
                    permissions.filter { permission ->
                        return@filter permission != Manifest.permission.POST_NOTIFICATIONS
                    }.toTypedArray()
                } else {
                    permissions
                }
            } else {
                permissions
            }

            // If POST_NOTIFICATIONS was the only entry on an older device, the filtered list is
            // empty and no system dialog is shown.
            if (requestPermissions.isNotEmpty()) {
                activity?.let { activity ->
                    ActivityCompat.requestPermissions(activity, requestPermissions, REQUEST_PERMISSIONS)
                }
            } else { // 요청할 권한 목록이 비어있는 경우 요청없이 바로 전체 권한 부여 결과를 콜백
                // Every original entry is reported as granted.
                executeCallback(buildSuccessAllGrantedPermission(permissions))
            }
        } ?: run {
            executeCallback(
                NcResultBuilder.buildError(
                    errorDomain,
                    NcError.Error.INVALID_PARAMETER
                )
            )
        }
    }

    /**
     * Only results for REQUEST_PERMISSIONS are handled here; any other request code goes to the
     * superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS) {
            executeCallback(buildSuccess(permissions, grantResults))
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The callback is looked up on every call, so if none is registered the report is skipped, but
     * finish is still called.
     */
    private fun executeCallback(ncResult: NcResult) {
        InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.REQUEST_PERMISSIONS)?.callback(ncResult)
        finish()
    }

    /**
     * Details follow the order the system returned the permissions in. Both arrays must be
     * non-empty and equal in length, otherwise INVALID_RESPONSE_DATA is returned instead of a
     * success payload.
     */
    private fun buildSuccess(permissions: Array<out String>, grantResults: IntArray): NcResult {
        var isGrantedAll = true
        var details: JSONArray = JSONArray()
        if (permissions.isNotEmpty() && grantResults.isNotEmpty() && permissions.size == grantResults.size) {
            permissions.forEachIndexed { index, permission ->
                val isGranted: Boolean = grantResults[index] == PERMISSION_GRANTED
                details.put(NcJSONObject().apply {
                    put("permission", permission)
                    put("is_granted", isGranted)
                    // Computed only for denied entries; for example a denial where no rationale
                    // should be shown yields true, and a denial with a rationale yields false.
                    put("is_checked_never_ask_again", !isGranted && checkShowRequestPermissionRationale(permission))
                })
                if (!isGranted) {
                    isGrantedAll = false
                }
            }
            if (hasPostNotification) { // 처음 요청에는 POST_NOTIFICATIONS 요청은 수행 안하고 Android 12 이하에서는 POST_NOTIFICATIONS 권한 부여 여부가 영향을 받지 않으므로 항상 허용함
                details.put(NcJSONObject().apply {
                    put("permission", Manifest.permission.POST_NOTIFICATIONS)
                    put("is_granted", true)
                    put("is_checked_never_ask_again", false)
                })
            }

            // is_granted_all covers only the permissions actually requested, since the appended
            // POST_NOTIFICATIONS entry is always granted.
            return NcResultBuilder.buildSuccess(
                NcJSONObject().apply {
                    put("is_granted_all", isGrantedAll)
                    put("details", details)
                }
            )
        } else {
            return NcResultBuilder.buildError(
                errorDomain,
                NcError.Error.INVALID_RESPONSE_DATA
            )
        }
    }

    private fun checkShowRequestPermissionRationale(permission: String): Boolean {
        // rationale 을 보여줄 필요가 없으면 '다시 묻지 않음' 상태로 판단, activity 가 없으면 true
        var neverAskMore = true
        activity?.let { activity ->
            neverAskMore = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
        return neverAskMore
    }

    /**
     * Calls executeCallback with USER_CANCELED on every destroy, whether or not a result was
     * delivered earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        executeCallback(NcResultBuilder.buildError(errorDomain, NcError.Error.USER_CANCELED))
    }

    companion object {
        const val EXTRA_KEY_PERMISSIONS: String = "extra_key_permissions"
        private const val REQUEST_PERMISSIONS: Int = 0
        private val errorDomain = NcDomain.NcPlatformSdk_CheckRuntimePermissions.code

        /**
         * Payload for callers below API 23, where permissions are granted at install time:
         * is_granted_all is true and there is no details array.
         */
        @JvmStatic
        fun buildSuccessLowerApi23() = NcResultBuilder.buildSuccess(
            NcJSONObject().apply {
                put("is_granted_all", true)
            }
        )

        /**
         * Used when nothing needs asking: each given permission is listed, in the given order, as
         * granted with never_ask_again false.
         */
        @JvmStatic
        fun buildSuccessAllGrantedPermission(permissions: Array<String>) = NcResultBuilder.buildSuccess(
            NcJSONObject().apply {
                val details: JSONArray = JSONArray()
                permissions.forEach { permission ->
                    details.put(NcJSONObject().apply {
                        put("permission", permission)
                        put("is_granted", true)
                        put("is_checked_never_ask_again", false)
                    })
                }
                put("is_granted_all", true)
                put("details", details)
            }
        )
    }
}
