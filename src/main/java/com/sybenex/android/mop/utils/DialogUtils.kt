/*
 * Shows simple notice dialogs for login failures and missing Google Play services. Each public
 * method resolves a title and a message from string resources, then passes them to showSimpleView,
 * which builds and shows a one-button alert.
 */
package com.sybenex.android.mop.utils

import android.app.AlertDialog
import android.content.Context

import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcPlatformSdk

object DialogUtils {
    @JvmStatic @JvmOverloads
    fun showLoginFailView(context: Context?, errorCode: Int, httpStatus: Int = 0) {
        showSimpleView(
            context,
            ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice"),
            ErrorMessageUtils.getAuthText(errorCode, httpStatus)
        )
    }

    @JvmStatic
    fun showGooglePlayServicesNotAvailableView(context: Context?, errorCode: Int) {
        showSimpleView(
            context,
            ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice"),
            ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_google_play_services_not_available_message", NcError.getDisplayError(errorCode))
        )
    }

    private fun showSimpleView(context: Context?, title: String, message: String) {
        // With a null context no dialog appears, though the caller has already resolved the
        // strings.
        context?.apply {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)
            // A null listener makes the confirm button just dismiss the dialog.
            builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"), null)
            builder.show()
        }
    }
}
