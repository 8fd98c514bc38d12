package com.sybenex.android.buff.feature.common

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BFWebViewActivity :
    BFAbstractWebViewActivity(),
    OnWebViewClientListener,
    OnWebChromeClientListener,
    OnSchemeEventListener,
    OnWebViewUrlHandleListener,
    OnPaymentSchemeEventListener,
    OnLoginAndLogoutObserver {

    /**
     * Each flow gets its own coroutine because collect does not return until its flow completes,
     * so a second collect in the same launch could never start. launchWhenStarted suspends
     * collection while the activity is below STARTED and ends it when lifecycleScope is cancelled
     * on destroy. Every call launches a fresh set of collectors, so calling this twice makes each
     * event be handled twice.
     */
    private fun setObservers() {

        // 결제 관련 Observer
        lifecycleScope.launchWhenStarted { getBuyViewModel().showLoadingFlow.collect(showLoadingCollector(this@BFWebViewActivity)) }
        // Payment flows use the unprefixed collectors; the same-named web view flows use the
        // webView-prefixed ones.
        lifecycleScope.launchWhenStarted { getBuyViewModel().billingCheckFlow.collect(billingCheckCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().apiErrorFlow.collect(apiErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().logoutFlow.collect(logoutCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().bfApiErrorFlow.collect(bfApiErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().purchaseSuccessFlow.collect(purchaseSuccessCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().networkErrorFlow.collect(networkErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().notSupportedAppVersion.collect(notSupportedVersionCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBuyViewModel().serviceCheckFlow.collect(serviceCheckCollector(this@BFWebViewActivity)) }

        // WebView Activity Observer
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().bfApiErrorFlow.collect(webViewBfApiErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().apiErrorFlow.collect(webViewApiErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().networkErrorFlow.collect(webViewNetworkErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().logoutFlow.collect(webViewLogoutCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().notSupportedAppVersion.collect(webViewNotSupportedVersionCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().serviceCheckFlow.collect(webViewServiceCheckCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { getBfWebViewViewModel().billingCheckFlow.collect(webViewBillingCheckCollector(this@BFWebViewActivity)) }
    }
}
