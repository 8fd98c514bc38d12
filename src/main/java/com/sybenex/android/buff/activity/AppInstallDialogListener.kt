/*
 * Handles the buttons of a dialog in BFWebViewActivity that offers to install a card payment app.
 * On OK, type "ISP" loads its mapped URL into the activity's web view and finishes the activity.
 * Any other type opens its mapped URL with ACTION_VIEW, and for "ETC" the package from outerUrl is
 * appended first. Cancel shows a toast and finishes the activity.
 */
package com.sybenex.android.buff.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.webkit.BFBaseWebView

import java.net.URISyntaxException

/**
 * cardInstallUrl is looked up by type, and outerUrl is read as an intent-scheme URI.
 */
class AppInstallDialogListener(
    private val cardInstallUrl: HashMap<String, String?>,
    private val type: String,
    private val activity: BFWebViewActivity,
    private val outerUrl: String) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        when (type) {
            "ISP" -> {
                val url = cardInstallUrl[type]

                // With no "ISP" entry, OK only dismisses the dialog.
                if (url != null) {
                    activity.findViewById<BFBaseWebView>(R.id.buffWebView)
                        .loadUrl(url)
                    activity.self.finish()
                }
            }

            else -> {
                // For "ETC", the package name from the outer intent URL is appended to the install URL
                val url = if (type == "ETC") {
                    try {
                        cardInstallUrl[type] + (Intent.parseUri(outerUrl, Intent.URI_INTENT_SCHEME).getPackage() ?: "")
                    } catch (e: URISyntaxException) {
                        // An unparsable outerUrl falls back to the bare install URL.
                        cardInstallUrl[type]
                    }
                } else {
                    cardInstallUrl[type]
                }

                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)

                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    BFToast.show(activity.self,
                        activity.getString(R.string.txt_payment_wrong_app_path))
                }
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
