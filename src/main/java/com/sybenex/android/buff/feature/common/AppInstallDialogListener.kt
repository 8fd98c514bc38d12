/*
 * Handles a dialog's two buttons for a BFWebViewActivity, with the OK action chosen by looking up
 * type in cardInstallUrl. For "ISP", OK loads the URL in the activity's web view and finishes the
 * activity. "VACCINE" and every other type open the URL with an ACTION_VIEW intent, and show a
 * wrong-app-path toast if no app can handle it. Cancel shows a payment-cancel toast and finishes
 * the activity, and both buttons then return the interface's default result.
 */
package com.sybenex.android.buff.feature.common

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import java.net.URISyntaxException

class AppInstallDialogListener(val cardInstallUrl: HashMap<String, String>, val type: String, val activity: BFWebViewActivity, val outerUrl: String) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        var actionUrl: String? = cardInstallUrl[type]

        if (type == "ISP") {
            if(actionUrl != null) {
                activity.webview.loadUrl(actionUrl)
                activity.self.finish()
            }
        } else if (type == "VACCINE") {
            if (actionUrl != null) {
                val uri = Uri.parse(actionUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    BFToast.show(activity.self, activity.getString(R.string.txt_payment_wrong_app_path))
                }
            }
        } else {
            if (type == "ETC") {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so outerUrl is parsed as an intent: URI
                    // and its package name is appended to the stored value; e.g. a stored value
                    // ending in id= plus package com.example.app gives ...id=com.example.app. If
                    // parsing fails or there is no package, the stored value stays as it is.
                    actionUrl += Intent.parseUri(outerUrl, 1).`package` ?: ""
                } catch (e: URISyntaxException) {
                }
            }
            val uri = Uri.parse(actionUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                BFToast.show(activity.self, activity.getString(R.string.txt_payment_wrong_app_path))
            }

        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        BFToast.show(activity.self, activity.getString(R.string.txt_payment_cancel))
        activity.self.finish()
        return super.onClickCancel(dialog, which)
    }
}
