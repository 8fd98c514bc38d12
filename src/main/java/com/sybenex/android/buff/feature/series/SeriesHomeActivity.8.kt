package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPinNotification
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class SeriesHomeActivity : BFBaseActivity(), SeriesHomeAdapter.OnSeriesHomeListener,
    OnLoginAndLogoutObserver {
    lateinit var binding: ActivitySeriesHomeBinding
    private lateinit var getSelectBuyActivityResult: ActivityResultLauncher<Intent>
    private lateinit var requestManager: RequestManager
    /**
     * Null until initQuickViewButton chooses a mode. It keeps its old value when no branch
     * applies.
     */
    private var openState: OpenState? = null

    /**
     * Updates the bell icon, logs the toggle, and broadcasts the new pin/notification state to
     * subscribers.
     */
    private fun updateSeriesHomeNotification(isNotification: Boolean, isApi: Boolean) {
        // Fails early when requestManager has not been set up yet
        if (!::requestManager.isInitialized)
            throw UninitializedPropertyAccessException("lateinit property requestManager has not been initialized")
        if (isNotification)
            binding.seriesHomeToolbarNotificationButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_on)
            )
        else
            binding.seriesHomeToolbarNotificationButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_off)
            )
        // The push guide popup appears only for an API-driven switch to on, not when merely
        // rendering state.
        if (isApi && isNotification)
            BFPushUtils.showPushSettingGuidePopup(
                this,
                seriesId = seriesViewModel.seriesIdx
            ) { deviceToken, pushActive, pushType ->
                val encryptData = BFUtils.getBFEncryptAESCBC(this, deviceToken)
                // If encryption returns null, the push device is not updated and nothing reports
                // it.
                if (encryptData != null) seriesViewModel.postUpdatePushDevice(
                    encryptData,
                    pushActive,
                    pushType
                )
            }
        BFAILog.getInstance().sendSeriesLog(
            context = this,
            seriesIdx = seriesViewModel.seriesIdx,
            page = listOf("관심툰", "알람", "클릭"),
            param = JSONObject(mapOf("state" to isNotification)).toString()
        )
        // Published inside lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            EventBus.publish(
                SeriesPinNotification(
                    seriesViewModel.seriesIdx,
                    isPinAndNotification = isNotification
                )
            )
        }
    }

    /**
     * Opens the multi-episode purchase screen, or shows an alert when totalCount is zero or
     * negative.
     */
    private fun seriesHomeMultipleEpisodeList(totalCount: Int) {
        if (totalCount > 0) {
            Intent(
                this,
                SelectBuyActivity::class.java
            ).apply {
                putExtra("seriesIdx", seriesViewModel.seriesIdx)
                putExtra(
                    "seriesTypeName",
                    seriesViewModel.series?.seriesType?.name ?: ""
                )
                putExtra(
                    "seriesTitle",
                    seriesViewModel.series?.title ?: ""
                )
                putExtra(
                    "ticket",
                    seriesViewModel.ticket
                )
                putExtra("sortType", 2)
                putExtra("totalCount", totalCount)
                // When series is null, isRental and isBuy are left out of the intent.
                seriesViewModel.series?.let {
                    putExtra("isRental", it.saleRentalStatus == 1)
                    putExtra("isBuy", it.saleBuyStatus == 1)
                }
            }.also {
                getSelectBuyActivityResult.launch(it)
                // Called right after launch so the new screen slides in from the bottom.
                overridePendingTransition(R.anim.slide_to_top, R.anim.slide_nothing)
            }
        } else {
            BFAlertDialogUtils.show(
                this,
                "",
                "더 이상 구매할 화차가 없습니다.",
                "확인",
                null
            )
        }
    }

    private fun sendQuickOpenLog(viewType: String) {
        BFAILog.getInstance().sendSeriesLog(
            context = this,
            seriesIdx = seriesViewModel.seriesIdx,
            page = listOf(viewType),
            param = null
        )
    }

    /**
     * Chooses the quick-view mode (first, continue or next), fills the button text and records the
     * target episode index.
     */
    private fun initQuickViewButton(episodeInfo: EpisodeInfo?) {
        Log.e("SeriesHomeActivity", "initQuickViewButton: episodeInfo = $episodeInfo")
        var episodeIdx: Int? = null
        if (AccountPreference.hasValidLoginSession(this)) {
            // True only when a continue item exists and episodeInfo marks its last page. The let
            // also stores the continue item's index, which is overwritten just below when next is
            // used.
            if (seriesViewModel.series?.continueItem?.let {
                    episodeIdx = it.episodeIdx; episodeInfo?.isLastPage
                } == true && seriesViewModel.series?.next != null) {
                openState = OpenState.NEXT
                binding.run {
                    seriesHomeQuickButtonTitleTextview.text = "다음화 보기"
                    seriesHomeQuickButtonDescriptionTextview.text =
                        seriesViewModel.series?.next?.let {
                            episodeIdx = it.episodeIdx
                            it.episodeTitle ?: ""
                        }
                    seriesHomeQuickButtonDescriptionTextview.isVisible = true
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                }
            } else seriesViewModel.series?.continueItem?.let {
                episodeIdx = it.episodeIdx
                openState = OpenState.CONTINUE
                binding.run {
                    seriesHomeQuickButtonTitleTextview.text = "이어보기"
                    seriesHomeQuickButtonDescriptionTextview.text = it.episodeTitle
                    seriesHomeQuickButtonDescriptionTextview.isVisible = true
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                }
            } ?: seriesViewModel.series?.first?.let {
                episodeIdx = it.episodeIdx
                binding.run {
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                    seriesHomeQuickButtonTitleTextview.text =
                        if (it.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                    openState = OpenState.FIRST
                    seriesHomeQuickButtonDescriptionTextview.isVisible = false
                }
            }
        } else if (episodeInfo != null) {
            episodeIdx = episodeInfo.episodeIdx
            openState = OpenState.CONTINUE
            binding.run {
                // Moves on to the next episode only when the last page was reached and a next
                // index exists. Otherwise it stays on CONTINUE for the same episode.
                if (episodeInfo.isLastPage && episodeInfo.nextEpisodeIdx != null) {
                    openState = OpenState.NEXT
                    episodeIdx = episodeInfo.nextEpisodeIdx!!
                    seriesHomeQuickButtonTitleTextview.text = "다음화 보기"
                    seriesHomeQuickButtonDescriptionTextview.text = episodeInfo.nextEpisodeTitle
                        ?: episodeInfo.episodeTitle
                } else {
                    seriesHomeQuickButtonTitleTextview.text = "이어보기"
                    seriesHomeQuickButtonDescriptionTextview.text = episodeInfo.episodeTitle
                }
                seriesHomeQuickButtonDescriptionTextview.isVisible = true
                seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
            }
        } else seriesViewModel.series?.first?.let {
            episodeIdx = it.episodeIdx
            binding.run {
                seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                seriesHomeQuickButtonTitleTextview.text =
                    if (it.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                openState = OpenState.FIRST
                seriesHomeQuickButtonDescriptionTextview.isVisible = false
            }
        }
        // Runs after every branch. A sale status code of 2 hides the button whichever branch
        // showed it, and skips the continue-button request.
        seriesViewModel.series?.let {
            if (it.saleStatus.code == 2)
                binding.seriesHomeQuickButtonContainerConstraintlayout.isVisible = false
            else episodeIdx?.let { episodeIdx ->
                seriesViewModel.initSeriesHomeContinueButton(episodeIdx, true)
            }
        }
    }

    /**
     * The quick-view mode picked by initQuickViewButton.
     */
    private enum class OpenState {
        FIRST, CONTINUE, NEXT
    }

}
