package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SeriesHomeActivity : BaseSystemUIActivity<SeriesHomeViewModel>(),
    SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {

    private fun errorObservers() {
        // launchWhenStarted pauses each collector while the activity is below STARTED, so error
        // dialogs are not raised in the background.
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(BfApiErrorCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(ApiErrorCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(NetworkErrorCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(LogoutCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(NotSupportedAppVersionCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(ServiceCheckCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(BillingCheckCollector(this@SeriesHomeActivity))
        }
    }

    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        // Codes not listed here are ignored without any message.
        when (code) {
            1200001, 1200002, 1200003, 1200004, 1200005, 1200006, 1200007, 1200008, 1200009, 1200010, 1200011, 1200012, 1200013, 1200014 -> {
                buyErrorEvent(code, episodeIdx)
            }

            // This code opens no dialog and asks the view model for wait-free data for the same
            // series and episode.
            100021 -> {
                buyViewModel.requestWaitFreeData(seriesIdx, episodeIdx)
            }
        }
    }

    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        // DEFAULT matches the empty else in onBuyError, so codes that keep it only show their
        // message.
        var nextState: ErrorNextState = ErrorNextState.DEFAULT
        when (code) {
            1200001 -> {
                message = getString(R.string.str_common_unexpected_error)
            }

            1200003, 1200004 -> {
                message = getString(R.string.str_common_unexpected_error)
            }

            1200005 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200006 -> {
                // 대여작품 이어읽기 중이면 이어읽기를 바로 멈춘다
                if (BFRunBuyUtils.getBuyType() == "rental" && BFRunBuyUtils.isRunStarted() && BFRunBuyUtils.getSaleType() == 3) {
                    message = getString(R.string.str_buy_rental_continue_stop)
                    BFRunBuyUtils.runStop()
                } else {
                    message = getString(R.string.str_buy_not_buy_episode)
                    nextState = ErrorNextState.RELOAD
                }
            }

            1200007 -> {
                message = getString(R.string.str_buy_block_user)
            }

            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                nextState = ErrorNextState.OPEN_EPISODE
            }

            1200011 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200013 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }

            1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }
        }

        // Codes 1200002, 1200009 and 1200010 leave message null, so no dialog appears and
        // onBuyError never runs for them.
        message?.let {
            BFAlertDialogUtils.show(
                this,
                null,
                it,
                getString(R.string.str_common_button_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // The follow-up step runs only after the user taps confirm, so a reload or
                        // open never happens while the alert is still showing.
                        onBuyError(nextState, episodeIdx)
                        return super.onClickOk(dialog, which)
                    }
                })
        }
    }


    private fun onBuyError(nextState: ErrorNextState, episodeIdx: Int) {
        Log.d("SeriesHomeActivity", "onBuyError")
        when (nextState) {
            ErrorNextState.RELOAD -> {
                (intent).also {
                    // Restarting with the same intent rebuilds the screen from scratch, which is
                    // how RELOAD refreshes the purchase state after a failed buy.
                    finish()
                    startActivity(it)
                    // This swaps the default transition for a fade, so the restart reads as a
                    // refresh rather than a new screen.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

            ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }

            ErrorNextState.OPEN_EPISODE -> {
                openEpisode(episodeIdx)
            }

            else -> {}
        }
    }

}
