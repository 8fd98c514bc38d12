package com.sybenex.android.buff.feature.common

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.feature.series.CommentActivity
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.webkit.BFBaseWebView
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class BFWebViewActivity : BFBaseComponentActivity(), OnWebViewClientListener, OnWebChromeClientListener, OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver{

    lateinit var binding: ActivityWebviewBinding

    lateinit var webview: BFBaseWebView
    private var mEventInfo: EventInfo? = null
    private var screenName: String? = null
    private var title: String? = null

    private var isOpenPlayncSSOInApp = false

    /**
     * This shows the event bottom bar and share button and replaces the toolbar title with the
     * event title.
     */
    internal fun onEventInfo(eventInfo: EventInfo) {
        Log.d("BFWebViewActivity", "onEventInfo: eventInfo = $eventInfo")

        mEventInfo = eventInfo
        binding.webivewEventBottomBarConstraintLayout.visibility = View.VISIBLE
        binding.webviewEventCommentCountTextview.text = eventInfo.commentCount.toString()
        binding.webViewAppbar.commonShareButton.visibility = View.VISIBLE
        binding.webViewAppbar.bfTitleTextview.text = eventInfo.title

        binding.webviewEventCommentConstraintLayout.setOnSingleClickListener(this) {
            val intent = Intent(this, CommentActivity::class.java)
            intent.putExtra("useType", 2)
            intent.putExtra("eventTitle", eventInfo.title)
            // The same idx is sent twice: as a String under "eventIdx" and in its own type under
            // "boardIdx".
            intent.putExtra("eventIdx", eventInfo.idx.toString())
            intent.putExtra("boardIdx", eventInfo.idx)
            commentActivityResultLauncher.launch(intent)
        }

        binding.webViewAppbar.commonShareButton.setOnSingleClickListener(this) {
            // With idx 15, the share link is the home URL followed by "/events/15".
            val url = "${UserPreference.getHomeUrl(this)}/events/${eventInfo.idx}"
            BFUtils.showSharedPopup(this, url)
        }
    }

    /**
     * Returns true unless the URL contains one of the fragments below, so any in-app page falls
     * out of the external case. It also fills an empty toolbar title as a side effect, before any
     * check runs.
     */
    private fun checkExternalUrl(url: String): Boolean {
        updateWebViewTitle(url, null)

        val urlCheckList = arrayOf(
            UserPreference.getCheckHomeUrl(this) + UserPreference.getBizInfoURL(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getContactUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getCheckAbout(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getServiceNoticeUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getCheckFaq(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getOKCashBagURL(this),
            "nshop/guardian",
            "cert.plaync.com",
            "plaync.com/login/signin",
            UserPreference.getCheckHomeUrl(this) + UserPreference.getFreeChargeUrl(this),
            UserPreference.getCheckPlayncGuardianResult(this),
            UserPreference.getCheckPlayncClose(this),
            UserPreference.getWebLoginUrl(this),
            UserPreference.getCheckPlayncIdentify(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getTermsUrl(this),
            UserPreference.getCheckSelfCertResult(this),
            UserPreference.getCheckWithdraw(this),
            UserPreference.getOpenSourceUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getEventPolicyUrl(this),
            UserPreference.getCheckHomeUrl(this) + "/modal?json=",
        )

        var allowedExternal = true

        // Plain substring match anywhere in the URL, not a prefix match. One hit is enough, and
        // the loop keeps going without changing the result.
        for (urlCheck in urlCheckList) {
            if (url.contains("$urlCheck")) {
                allowedExternal = false
            }
        }

        // Each comma-separated path only counts when it sits right after the check home URL. For
        // example, the path "/foo" matches "<checkHome>/foo/bar".
        for (urlCheck in UserPreference.getBufftoonWebViewPaths(this).split(",")) {
            if (url.contains("${UserPreference.getCheckHomeUrl(this)}$urlCheck")) {
                allowedExternal = false
            }
        }

        return allowedExternal
    }

    /**
     * This only writes a title while the toolbar title is empty, so a title from onEventInfo or an
     * earlier URL is kept. The first matching branch wins, which is why "/events/roulette" comes
     * before the general "/events" branch.
     */
    private fun updateWebViewTitle(url: String, subTitle: String?) {
        if ((binding.webViewAppbar.bfTitleTextview.text == null || binding.webViewAppbar.bfTitleTextview.text == "")) {
            if (url.contains("${UserPreference.getCheckHomeUrl(this)}/notice")) {
                binding.webViewAppbar.bfTitleTextview.text = "공지사항"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/contests")) {
                binding.webViewAppbar.bfTitleTextview.text = "공모전"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getCheckAbout(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "버프툰 소개"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getContactUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "연재문의"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getBizInfoURL(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "사업자 정보"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getTermsUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "이용약관"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getPolicyTermsUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "개인정보처리방침"
            } else if (url == UserPreference.getOpenSourceUrl(this)) {
                binding.webViewAppbar.bfTitleTextview.text = "오픈소스 라이선스"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getFaqUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "도움말"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getEventPolicyUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "버프툰 이벤트 규약"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getChargeUrl(this)}")) {
                // A refund page under the charge URL leaves both the title and screenName
                // untouched.
                if (!url.contains("${UserPreference.getHomeUrl(this)}${UserPreference.getRefundUrl(this)}")) {
                    binding.webViewAppbar.bfTitleTextview.text = getString(R.string.coin_charging_title)
                    screenName = "코인충전"
                }
            } else if (url.contains("${UserPreference.getHomeUrl(this)}/freecharge")) {
                binding.webViewAppbar.bfTitleTextview.text = "무료충전"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/events/roulette")) {
                binding.webViewAppbar.bfTitleTextview.text = "코인 뽑기권"
            } else if (isOpenPlayncSSOInApp) {
                title?.let { binding.webViewAppbar.bfTitleTextview.text = title } ?: run { binding.webViewAppbar.bfTitleTextview.text = subTitle }
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/modal")) {
                val uri = Uri.parse(url)
                uri.getQueryParameter("json")?.let {
                    // The "json" query value must be a valid JSON object, or the JSONObject
                    // constructor throws. A missing "title" key sets the title to an empty string.
                    val json = JSONObject(it)
                    binding.webViewAppbar.bfTitleTextview.text = json.optString("title")
                }
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/events")) {
                //do nothing
            } else {
                // This clears the title first. A subTitle is shown only when the URL path exactly
                // equals one of the configured paths, so "/foo/bar" does not match "/foo".
                binding.webViewAppbar.bfTitleTextview.text = ""
                subTitle?.let { pathTitle ->
                    val path = Uri.parse(url).path
                    path?.let {
                        for (bufftoonWebViewPath in UserPreference.getBufftoonWebViewPaths(this).split(",")) {
                            if (path == bufftoonWebViewPath) {
                                binding.webViewAppbar.bfTitleTextview.text = pathTitle
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * API 30 and later use WindowInsetsController. Older releases fall back to the deprecated
     * systemUiVisibility flags.
     */
    private fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                // Leaving fullscreen on older releases keeps the layout-behind-bars flags, so
                // content stays laid out under the now visible bars.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
            }
        }
    }

    /**
     * The script is placed into the JavaScript call unescaped, so it must already be a valid JS
     * expression, such as a JSON literal.
     */
    private fun setCoinGoods(script: String) {
        Log.d("jdoe_test", "setCoinGoods : script = $script")
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.setCoinGoods($script);")
    }

    private fun webViewDidAppear() {
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.webViewDidAppear();")
    }
}
