package com.sybenex.android.buff.feature.common

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class BFWebViewActivity : Hilt_BFWebViewActivity(), OnWebViewClientListener,
    OnWebChromeClientListener , OnSchemeEventListener,
    OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    // Starts one collector per view model flow, each in the activity's lifecycle scope.
    private fun setUiState() {
        // collect suspends until its flow ends, so each flow gets its own launch; with several
        // collects in one coroutine, a later collector would not start while an earlier flow is
        // still emitting.
        lifecycleScope.launch {
            // These collections are cancelled when the activity is destroyed, since lifecycleScope
            // is cancelled then.
            bfWebViewViewModel.checkEventViewType.collect(CheckEventViewTypeCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            bfWebViewViewModel.fetchEventInfo.collect(FetchEventInfoCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            bfWebViewViewModel.fetchSsoToken.collect(FetchSsoTokenCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            bfWebViewViewModel.fetchSsoTokenExternal.collect(FetchSsoTokenExternalCollector(this@BFWebViewActivity))
        }

        // Notice details come from baseViewModel, not bfWebViewViewModel.
        lifecycleScope.launch {
            baseViewModel.fetchNoticeDetail.collect(FetchNoticeDetailCollector(this@BFWebViewActivity))
        }
    }

}
