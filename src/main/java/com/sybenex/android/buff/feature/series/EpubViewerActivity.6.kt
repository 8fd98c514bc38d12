package com.sybenex.android.buff.feature.series

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpubViewerActivity : BaseActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    private lateinit var epubViewerBinding: ActivityEpubViewerBinding

    var epubViewerFragment: Fragment? = null

    private var viewerBroadcastReceiver: BroadcastReceiver? = null

    override fun onDestroy() {
        super.onDestroy()
        // The BGM player is closed only if this viewer showed it.
        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.close()
        }
        BFLoginAndLogoutObservable.unregisterObserver(this)
        viewerBroadcastReceiver?.let {
            unregisterReceiver(it)
        }

        loadingDialog?.dismiss()
        loadingDialog = null

        // Reading progress is logged before the pager references are cleared below, while the
        // seekbar binding can still be read.
        epubViewerViewModel.logAIReadCurrentEpisode(
            this,
            epubViewerViewModel.seriesIdx,
            epubViewerViewModel.currentEpisodeIdx,
            epubViewerViewModel.getPercent(epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar)
        )

        // Drop view references so the ViewModel holds no views of this destroyed activity.
        epubViewerViewModel.epubViewPager = null
        epubViewerViewModel.epubRecyclerView = null

        BFRunBuyUtils.runStop()
        BFCommonData.viewerPosition = 0
        BFBuyUtils.unsubscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // clear() discards everything super stored, including fragment and view state, so only the
        // four values below survive recreation.
        outState.clear()
        outState.putInt("episodeIdx", epubViewerViewModel.currentEpisodeIdx)

        outState.putInt("seriesIdx",  epubViewerViewModel.seriesIdx)
        outState.putInt("currentContentsViewIndex",  epubViewerViewModel.epubViewerCurrentContentsViewIndex)
        outState.putBoolean("isSettingVisible",  epubViewerViewModel.isSettingVisible)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when enabled and in orientation mode 2
        if (EpubViewerPreference.getVolumePageStatus(this) == "true" &&
            EpubViewerPreference.getOrientationMode(this) == 2) {
            // Returning true consumes the volume key, so the system volume does not change while
            // it turns a page.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                Log.d("EpubViewerActivity", "onKeyDown KEYCODE_VOLUME_UP")
                epubViewerViewModel.onPrevPage()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                Log.d("EpubViewerActivity", "onKeyDown KEYCODE_VOLUME_DOWN")
                epubViewerViewModel.onNextPage()
                return true
            }
        }

        // Back is routed through onBackPressed so the result intent is set before finishing.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * Reports the episode to reopen and whether the reader finished it, then closes with result
     * code 200.
     */
    override fun onBackPressed() {
        Log.d("EpubViewerActivity", "onBackPressed")
        epubViewerViewModel.setNeedToShowFirstPage(epubViewerViewModel.isLastPage)

        // On the last page the next episode is reported back, if there is one
        val (episodeIdx, isLastPage) = if (epubViewerViewModel.isLastPage) {
            Pair(epubViewerViewModel.next?.episodeIdx ?: 0, true)
        } else {
            Pair(epubViewerViewModel.currentEpisodeIdx, false)
        }

        // An episodeIdx of 0 means no next episode exists, so the current one is sent and
        // isLastPage goes back as false.
        intent.apply {
            putExtra("episodeIdx", if (episodeIdx == 0) {
                epubViewerViewModel.currentEpisodeIdx
            } else {
                episodeIdx
            })
            putExtra("isLastPage", isLastPage && episodeIdx != 0)
        }
        setResult(200, intent)
        finish()
    }

    override fun requestInAppReview() {
        bfInAppReview.showGoogleRateDialog()
        Log.d("EpubViewerActivity", "requestInAppReview() Call")
    }

    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val endDate = billingCheck.endDt
        // The end time line is appended only when endDt is present; otherwise the suffix is empty.
        val endDateString =
            endDate?.let {
                "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it))})"
            } ?: ""

        val messageString =
            if (billingCheck.message.isNullOrEmpty() || billingCheck.message == "null") {
                "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
            } else {
                billingCheck.message
            }

        BFAlertDialogUtils.show(context, "", "$messageString$endDateString",
            "확인", null,
            object : BFAlertDialogUtils.OnBFDialogListener {})
    }

    fun processingBFErrorType(errorCode: String?) {
        when (errorCode) {
            "1200008" -> {
                showEpisode(
                    epubViewerViewModel.seriesIdx,
                    epubViewerViewModel.prevOrNextEpisodeIdx,
                    0,
                    false
                )
            }
        }
    }

    private fun showTicketIssuanceCompleted(ticket: TicketSubscribe, isBuyDialogFragment: Boolean = false) {
        BFBuyUtils.showTicketIssuanceCompletedPopup(this, ticket, object :
            BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
            // After the ticket is issued, the buy check is repeated for the same target episode.
            override fun onClickOk() {
                buyViewModel.checkBuyProcess(
                    epubViewerViewModel.seriesIdx,
                    epubViewerViewModel.prevOrNextEpisodeIdx
                )
            }
        })
    }

    fun setEpubViewerFragment() {
        Log.d("EpubViewerActivity", "setEpubViewerFragment: ")

        // After recreation the fragment manager may already hold the tagged fragment; it is reused
        // instead of adding a second one.
        val fragment = supportFragmentManager.findFragmentByTag("epub_fragment")

        if (fragment != null) {
            Log.d("EpubViewerActivity", "setEpubViewerFragment: remove")
            epubViewerFragment = fragment
            // The reused fragment needs its content views rebuilt from the already-parsed
            // elements; with an empty list there is nothing to rebuild yet.
            if (epubViewerViewModel.epubHtmlElementsList.isNotEmpty()) {
                epubViewerViewModel.createEpubContentsViewList(
                    context = this,
                    epubTextSetting = epubViewerViewModel.epubTextSetting,
                    epubHtmlElementsList = epubViewerViewModel.epubHtmlElementsList
                )
            }
        } else {
            Log.d("EpubViewerActivity", "setEpubViewerFragment: run")
            epubViewerFragment =
                supportFragmentManager.fragmentFactory.instantiate(
                    classLoader, EpubViewerFragment::class.java.name
                )

            epubViewerFragment?.let {
                // commitAllowingStateLoss lets this run even after state is saved, at the cost of
                // the add being lost if the activity is then recreated.
                supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.epub_viewer_fragment_container, it, "epub_fragment")
                    .commitAllowingStateLoss()
            }
        }
    }

    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        // 100021 is not shown as an error; it fetches wait-free data for the episode instead.
        // Codes outside the list below are ignored.
        if (code == 100021) {
            buyViewModel.requestWaitFreeData(seriesIdx, episodeIdx)
        } else {
            when (code) {
                1200001,
                1200002,
                1200003,
                1200004,
                1200005,
                1200006,
                1200007,
                1200008, //이미 구매한 에피소드
                1200009,
                1200010,
                1200011,
                1200012,
                1200013,
                1200014 -> {
                    buyErrorEvent(code, episodeIdx)
                }
            }
        }
    }

    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        var errorNextState = ErrorNextState.DEFAULT

        // Codes with no branch here leave message null, so no dialog appears and onBuyError never
        // runs for them.
        when (code) {
            11200001 -> {
                message = getString(R.string.str_common_unexpected_error)
            }
            1200003,
            1200004 -> {
                message = getString(R.string.str_common_unexpected_error)
            }
            1200005 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            1200006 -> {
                // A running rental batch with sale type 3 is stopped, and the state stays DEFAULT
                // so nothing follows the dialog.
                if (BFRunBuyUtils.buyType == "rental" &&
                    BFRunBuyUtils.isRunStarted &&
                    BFRunBuyUtils.saleType == 3
                ) {
                    message = getString(R.string.str_buy_rental_continue_stop)
                    BFRunBuyUtils.runStop()
                } else {
                    message = getString(R.string.str_buy_not_buy_episode)
                    errorNextState = ErrorNextState.RELOAD
                }
            }
            1200007 -> {
                message = getString(R.string.str_buy_block_user)
            }
            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                errorNextState = ErrorNextState.OPEN_EPISODE
            }
            1200011 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            1200013 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                errorNextState = ErrorNextState.RELOAD
            }
            1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                errorNextState = ErrorNextState.RELOAD
            }
        }

        // The follow-up action runs only after the user confirms the dialog.
        if (message != null) {
            BFAlertDialogUtils.show(
                this,
                null,
                message,
                getString(R.string.str_common_button_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        onBuyError(errorNextState, episodeIdx)
                        return super.onClickOk(dialog, which)
                    }
                },
            )
        }
    }


    private fun onBuyError(errorNextState: ErrorNextState, episodeIdx: Int) {
        Log.d("EpubViewerActivity", "onBuyError")
        // RELOAD and DEFAULT fall into the empty branch; only OPEN_EPISODE and CLOSE_ACTIVITY act
        // here.
        when (errorNextState) {
            ErrorNextState.OPEN_EPISODE -> {
                showEpisode(
                    epubViewerViewModel.seriesIdx,
                    episodeIdx,
                    0,
                    false
                )
            }
            ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }
            else -> {}
        }
    }

    private fun setLiveDataEpubHtmlElement() {
        lifecycleScope.launch {
            // Every emission rebuilds the content views with the text setting current at that
            // moment; collection stops when the activity is destroyed.
            epubViewerViewModel.epubHtmlElementsListFlow
                .collect { epubHtmlElementsList ->
                    epubViewerViewModel.createEpubContentsViewList(
                        context = this@EpubViewerActivity,
                        epubTextSetting = epubViewerViewModel.epubTextSetting,
                        epubHtmlElementsList = epubHtmlElementsList
                    )
                }
        }
    }

    private fun setLiveDataEpubContents() {
        viewerContentsViewModel.apply {
            showLoading.observe(this@EpubViewerActivity) {
                showLoading()
            }

            hideLoading.observe(this@EpubViewerActivity) {
                hideLoading()
            }
        }

        lifecycleScope.launch {
            epubViewerViewModel.setClickContents
                .collect { isClicked ->
                    if (isClicked) {
                        epubViewerViewModel.isSettingVisible = !epubViewerViewModel.isSettingVisible
                    }
                }
        }
    }
}
