package com.sybenex.android.buff.feature.common

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.core.webview.bridge.BFWebApiInterface
import com.sybenex.android.buff.core.webview.bridge.BuffAndroidBridge
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.WebCoinReload
import com.sybenex.android.buff.eventbus.WebReload
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebView
import com.sybenex.android.buff.webkit.BFBaseWebViewClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// Part 2 of 9 of the BFWebViewActivity class. This part sets up the app bar and its
// buttons, starts the event bus observers, and wires the web view's clients and JavaScript bridges.
// It uses these members declared in other parts of the class:
//   private val buyViewModel: BuyViewModel
//   val bfWebViewViewModel: BFWebViewViewModel
//   override fun onBackPressed()
@AndroidEntryPoint
open class BFWebViewActivity : Hilt_BFWebViewActivity(),
    OnWebViewClientListener,
    OnWebChromeClientListener,
    OnSchemeEventListener,
    OnWebViewUrlHandleListener,
    OnPaymentSchemeEventListener,
    OnLoginAndLogoutObserver {

    lateinit var binding: ActivityWebviewBinding

    var originalUrl: String = ""

    lateinit var webview: BFBaseWebView
    private var title: String? = null

    private var webApiInterface: BFWebApiInterface? = null

    override val self: BFWebViewActivity = this

    private fun initAppBarAndAppBarButton() = with(binding.webViewAppbar) {
        // A null title clears the text rather than keeping whatever the layout held.
        title?.let {
            Log.d("BFWebViewActivity", "onCreate: title = $it")
            bfTitleTextview.text = it
        } ?: run {
            bfTitleTextview.text = ""
        }

        bfPrevBtn.setOnClickListener { onBackPressed() }

        // Share button and event bottom bar start hidden, so only a URL branch below can show the
        // share button.
        binding.webViewAppbar.commonShareButton.isVisible = false
        binding.webivewEventBottomBarConstraintLayout.isVisible = false


        // Substring match, so any URL that embeds the contact URL also gets sharing. The first
        // matching branch wins.
        if (originalUrl.contains(UserPreference.getContactUrl(self))) {
            binding.webViewAppbar.commonShareButton.isVisible = true

            binding.webViewAppbar.commonShareButton.setOnSingleClickListener(self) {
                BFUtils.showSharedPopup(self, originalUrl)
            }
        } else if (UserPreference.getContestsUrl(self) != null && originalUrl.contains(
                UserPreference.getCheckHomeUrl(self) + "/contests"
            )
        ) {
            binding.webViewAppbar.commonShareButton.isVisible = true

            binding.webViewAppbar.commonShareButton.setOnSingleClickListener(self) {
                BFUtils.showSharedPopup(self, originalUrl)
            }
        } else if (originalUrl.contains(UserPreference.getCheckHomeUrl(self) + UserPreference.getChargeUrl(self)) ||
            originalUrl.contains(UserPreference.getCheckHomeUrl(self) + "/modal?json=")) {
            // Charge and modal pages swap the back arrow for a close button. Both still go through
            // onBackPressed().
            binding.webViewAppbar.closeButtonLayout.isVisible = true
            binding.webViewAppbar.closeButtonLayout.setOnClickListener { onBackPressed() }

            binding.webViewAppbar.bfPrevBtn.isVisible = false
            binding.webViewAppbar.endBlank.isVisible = false

            // Only the charge page gets the gray bottom-line toolbar background; modal pages keep
            // the default.
            if (originalUrl.contains(UserPreference.getCheckHomeUrl(self) + UserPreference.getChargeUrl(self))) {
                binding.webViewAppbar.bfBaseToolbar.background = ContextCompat.getDrawable(self, R.drawable.nbt_layout_bottom_line_gray_0_opacity_5)
            }
        }
    }

    /**
     * One collector per event type, both reloading the page. They run in lifecycleScope, so they
     * stop when the activity is destroyed. webview must be assigned before any event arrives, or
     * the lateinit access throws.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.mutableEvents
                .filter { it is WebReload }
                .map { it as WebReload }
                .collect { webview.reload() }
        }
        lifecycleScope.launch {
            EventBus.mutableEvents
                .filter { it is WebCoinReload }
                .map { it as WebCoinReload }
                .collect { webview.reload() }
        }
    }

    private fun initWebView() = with(webview) {
        init(BFBaseWebView.BUFF_AGENT, true)
        setWebChromeClient(BFBaseWebChromeClient(context, self))
        setWebViewClient(BFBaseWebViewClient(context, self, self))
        // The bridge is kept in webApiInterface as well as being registered. context!! throws if
        // the view has no context.
        webApiInterface = BFWebApiInterface(context!!, this).also { bridge ->
            addJavascriptInterface(bridge, "BFWebApiInterface")
        }
        // These names are the JavaScript globals pages call. Renaming either one breaks those
        // calls.
        addJavascriptInterface(
            BuffAndroidBridge(
                context, this, buyViewModel, bfWebViewViewModel
            ), "BuffAndroidBridge"
        )
    }

}
