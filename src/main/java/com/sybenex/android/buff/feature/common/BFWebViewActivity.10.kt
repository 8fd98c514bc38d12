package com.sybenex.android.buff.feature.common

import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.webkit.BFBaseWebView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BFWebViewActivity : BaseActivity(), OnWebViewClientListener, OnWebChromeClientListener,
    OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver{

    lateinit var binding: ActivityWebviewBinding

    lateinit var webview: BFBaseWebView

    enum class WebViewType {
        SERIES_TYPE, EVENTS_TYPE, CHARGE_GIVE_TYPE, LOGIN_TYPE,
        TICKET_TYPE, MY_TICKET_HISTORY, TAG_TYPE, CHARGE_USED_TYPE, MY_TICKET_HISTORY_USED
    }

    private fun appDidBecomeActive() {
        // This only works if the loaded page defines window.buffWebMethod.
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.appDidBecomeActive();")
    }

    fun setProgressBar(visiable: Boolean) {
        Log.d("webview_test", "BFWebViewActivity.setProgressBar : visiable = " + visiable)
        // The visibility change runs on the UI thread, because callers may not be on it.
        runOnUiThread {
            if (visiable) {
                binding.webviewProgressbar.visibility = View.VISIBLE
            } else {
                binding.webviewProgressbar.visibility = View.GONE
            }
        }
    }

    private fun showWebViewHttpErrorPopup(webView: WebView?, errorCode: Int? = null, requestUrl: String?) {
        Log.d("BFWebViewActivity", "showWebViewHttpErrorPopup: errorCode = $errorCode / requestUrl = $requestUrl")

        val message = "연결된 네트워크 상태가 불안정하여\n네트워크 연결을 재시도 합니다.\n(${errorCode})"

        BFAlertDialogUtils.show(
            this,
            null,
            message,
            "재시도",
            "취소",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    // The dialog can't be dismissed, so the user has to choose retry or cancel.
                    // Retry starts the page load again.
                    defaultDialog.setCancelable(false)
                    super.onInit(defaultDialog)
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    startWebViewLoad()
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    private fun handleChargeUrl(webView: WebView?, url: String?): Boolean {
        return false
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return false
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {

    }

    override fun onCloseWindow(webView: WebView) {

    }

    class FullscreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_1000))
        }

        /**
         * Consumes every touch so views underneath get no input while this holder covers them.
         */
        override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            return true
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {

    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * With the default code of -1, neither fixed case matches, so the else branch handles it.
     */
    private fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        when (code) {
            // This code gets a fixed text and closes the activity on OK, whatever message was
            // passed.
            300004 -> {
                BFAlertDialogUtils.show(
                    context,
                    null,
                    "선택한 화차의 판매 정보가 변경되었습니다.",
                    "확인",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            finish()
                            return false
                        }
                    }
                )
            }
            // Unlike the other cases, this popup does not close the activity.
            300010 -> {
                BFAlertDialogUtils.showLoginFreePopup(
                    this,
                    object : BFAlertDialogUtils.OnLoginFreeListener {}
                )
            }
            else -> {
                // The title is only used when a message is given; the stored-message path below
                // always shows no title.
                if (message != null) {
                    BFAlertDialogUtils.show(
                        context,
                        title,
                        message,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                // The dialog can't be dismissed, so OK is the only way out, and OK
                                // closes the activity.
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                } else {
                    // The pair is read at indexes 0 and 1, so the stored lookup must return at
                    // least two entries for any code.
                    val pair = BFError.getCustomizeMessagePreference(this, code.toString())

                    // In this branch message is always null, so the text comes from the stored
                    // pair: a custom text in pair[1] wins, otherwise pair[0] is appended in
                    // parentheses to the generic notice, otherwise the generic notice is shown
                    // alone.
                    val errorMessage = message ?: if (!pair[1].isNullOrEmpty()) {
                        pair[1].toString()
                    } else if (!pair[0].isNullOrEmpty()) {
                        "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${pair[0]})"
                    } else "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                    BFAlertDialogUtils.show(
                        context,
                        null,
                        errorMessage,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                }
            }
        }
    }

    fun showPurchaseSuccessPopup() {
        BFAlertDialogUtils.show(
            this,
            "",
            getString(R.string.txt_payment_success),
            getString(R.string.txt_confirm),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    lifecycleScope.launch {
                    }
                    // Closing the activity is the only result of confirming the success popup.
                    finish()

                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        // Without an end time the suffix is blank and only the message is shown; with one, the
        // formatted time follows after a blank line.
        val endDt = billingCheck.endDt?.let {
            "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it))})"
        } ?: ""

        // The literal text "null" is treated like a missing message, so the default maintenance
        // notice is shown instead.
        val message = if (billingCheck.message.isNullOrEmpty() || billingCheck.message == "null") {
            "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        } else {
            billingCheck.message
        }

        BFAlertDialogUtils.show(
            context,
            "",
            message + endDt,
            "확인",
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    finish()
                    return false
                }
            })
    }
}
