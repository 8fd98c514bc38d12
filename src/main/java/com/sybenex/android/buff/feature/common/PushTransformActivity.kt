/*
 * Handles a tapped push notification: it may first report a click statistic, then routes the
 * push's data URI either to the splash screen or through the scheme handler, which may fetch a
 * notice and open it in a web view. onCreate and onNewIntent both store the incoming intent in
 * mIntent and then call sendPushIntent. The two collectors started in setUiState call showActivity
 * or finish once the statistics request or the notice fetch produces a result. onCreate calls
 * setUiState before sendPushIntent, so both collectors are launched before any request is made.
 */
package com.sybenex.android.buff.feature.common

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.feature.splash.SplashActivity
import com.sybenex.android.mop.NcPlatformSdk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@AndroidEntryPoint
class PushTransformActivity : Hilt_PushTransformActivity() {
    /**
     * Holds the latest delivered intent. showActivity and sendPushIntent read its extras and data
     * URI, so it is assigned before sendPushIntent runs.
     */
    private var mIntent: Intent? = null
    internal val TAG = "PushTransformActivity"
    internal val pushTransformViewModel: PushTransformViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate Call")
        setUiState()
        mIntent = intent
        sendPushIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent Call")
        mIntent = intent
        sendPushIntent()
    }

    private fun setUiState() {
        // Handles the notice fetch started from showActivity's scheme callback. On success it
        // opens the notice if the result is non-null, then finishes. On error it only passes the
        // result to apiResultError, and the activity stays open.
        lifecycleScope.launch {
            baseViewModel.fetchNoticeDetail.collect { response ->
                when (response) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        Log.d(TAG, "setUiState: success response = $response")
                        response.data.result?.let { noticeResult ->
                            BFIntent.startNotiWebViewActivity(this@PushTransformActivity, noticeResult)
                        }
                        finish()
                    }
                    else -> {
                        Log.d(TAG, "setUiState: error response = $response")
                        baseViewModel.apiResultError(response)
                    }
                }
            }
        }

        // Both success and failure of the statistics request lead to showActivity, so a failed
        // click log still routes the push.
        lifecycleScope.launch {
            pushTransformViewModel.pushLog.collect { response ->
                when (response) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        showActivity()
                    }
                    else -> {
                        showActivity()
                    }
                }
            }
        }
    }

    internal fun showActivity() {
        mIntent?.data?.let {
            // Routing needs the SDK initialized and user info present. Otherwise the data URI is
            // passed to SplashActivity instead.
            if (NcPlatformSdk.isInitialized() && BFUtils.getInfo() != null) {
                // Becomes true only if handleScheme invokes the callback with a notice index. If
                // that has happened by the finish check below, the activity stays open until the
                // notice result arrives.
                var fetchingNotice = false
                if (!BuffInfo.getInstance().isSchemeBlock) {
                    BuffInfo.getInstance().pushUrl = mIntent?.data
                    if (BuffInfo.getInstance().pushUrl != null) {
                        BFGAClickLog.sendGAClickPushLog(this, BuffInfo.getInstance().pushTitle)
                    }
                    BFSchemeUtils.handleScheme(this, BuffInfo.getInstance().pushUrl.toString()) {
                        Log.d(TAG, "showActivity: notice idx = $it")
                        baseViewModel.fetchSingleNotice(it)
                        fetchingNotice = true
                    }
                }

                // The stored URL is cleared and this activity finishes even when schemes are
                // blocked, so a blocked push never opens anything here. A notice's answer comes to
                // this activity's scope, whose success branch opens the notice and finishes.
                BuffInfo.getInstance().pushUrl = null
                if (!fetchingNotice) this@PushTransformActivity.finish()
            } else {
                val intent = Intent(this, SplashActivity::class.java).apply {
                    data = mIntent?.data
                }
                startActivity(intent)
                finish()
            }
        }
    }

    private fun sendPushIntent() {
        mIntent?.let { pushIntent ->
            pushIntent.getStringExtra("statisticsLogIdx")?.let {
                val url = "/v2/push/statistics/log/click/$it"
                Log.d(TAG, "sendPushIntent() url = $url")
                lifecycleScope.launch {
                    try {
                        // Waits up to 3000 ms for the first non-Loading pushLog value. A result
                        // within that time reaches the pushLog collector, which calls
                        // showActivity. On timeout, routing and finishing happen here instead.
                        withTimeout(3000L) {
                            pushTransformViewModel.sendPushStatisticsLog(url)
                            pushTransformViewModel.pushLog.first { it !is BFResult.Loading }
                        }
                    } catch (t: TimeoutCancellationException) {
                        showActivity()
                        finish()
                    }
                }
            } ?: run {
                showActivity()
                // With no data URI, showActivity does nothing, so the activity must finish here.
                // With a URI, showActivity finishes or hands off itself.
                if (pushIntent.data == null) finish()
            }
        }
    }
}
