package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class SeriesHomeActivity : Hilt_SeriesHomeActivity(),
    SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {
    /** 작품홈 상태값(첫화보기, 이어보기, 다음화 보기) **/
    private enum class OpenState {
        FIRST, CONTINUE, NEXT
    }

    lateinit var binding: ActivitySeriesHomeBinding

    // data
    private var episodeItem: EpisodeData? = null
    private lateinit var requestManager: RequestManager
    private var ticketCode: Int? = null
    private var curationTitle: String? = null

    private var openState: OpenState? = null

    // 구매/렌탈
    private lateinit var getSelectBuyActivityResult: ActivityResultLauncher<Intent>

    // 뷰어
    private lateinit var getViewerActivityResult: ActivityResultLauncher<Intent>

    /** 퀵버튼 클릭 여부 **/
    var isClickContinueButton: Boolean = false

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this has to be
     * called during creation.
     */
    private fun initActivityResult() {
        getSelectBuyActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("SeriesHomeActivity", "onCreate: getSelectBuyActivityResult = ${result.resultCode}")
            // The flag tells activityResult whether the result came from the viewer (true) or from
            // buy/rental (false).
            activityResult(result, false)
        }

        getViewerActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("SeriesHomeActivity", "onCreate: getViewerActivityResult = ${result.resultCode}")
            activityResult(result, true)
        }
    }

    private fun initVariable() {
        // Glide 설정
        requestManager = Glide.with(this)

        // Loading Dialog 초기화
        setLoadingDialog(BFAlertDialogUtils.createLoading(this))

        // 작품인덱스 설정
        getSeriesViewModel().seriesIdx = intent.getIntExtra("seriesIdx", 0)
        // -1 when the extra is absent. seriesIdx above falls back to 0 in the same case.
        ticketCode = intent.getIntExtra("ticketCode", -1)
        // curationTitle is left untouched when no title extra was passed.
        if (intent.getStringExtra("curationTitle") != null) {
            curationTitle = intent.getStringExtra("curationTitle")
        }

        // 작품홈 정렬 타입 설정
        getSeriesViewModel().sortType = UserPreference.getSeriesHomeSortTypeData(this, getSeriesViewModel().seriesIdx)
    }

    private fun setOnSingleClickListener() {
        // 툴바 이전 버튼
        binding.seriesHomeToolbarPrevButtonImagebutton.setOnSingleClickListener(this) {
            onBackPressed()
        }

        // 툴바 공유 버튼
        binding.seriesHomeToolbarShareButtonImageview.setOnSingleClickListener(this) {
            BFUtils.showSharedPopup(
                this,
                "${UserPreference.getHomeUrl(this)}/series/${getSeriesViewModel().seriesIdx}")
            BFAILog.instance.sendSeriesLog(this, getSeriesViewModel().seriesIdx, listOf("공유하기"), null)
        }

        // 툴바 관심 버튼
        binding.seriesHomeToolbarPinButtonImageview.setOnSingleClickListener(this) {
            // The pin changes only when the login check returns true. Otherwise only the click is
            // logged.
            if (BFUtils.checkLoginPopup(this, "favorite", getSeriesViewModel().seriesIdx)) {
                // PIN 작품 변경
                getSeriesViewModel().setSeriesHomePin(getSeriesViewModel().seriesIdx, true)
            } else {
                BFAILog.instance.sendSeriesLog(this, getSeriesViewModel().seriesIdx, listOf("관심핀", "클릭"), JSONObject().apply {
                    put("state", true)
                }.toString())
            }

            // isPin is read right after setSeriesHomePin is requested, so this reflects whatever
            // value the view model holds at that moment.
            if (!getSeriesViewModel().isPin) {
                BFMapLog.sendMapLog(this, "찜하기", "작품홈", getSeriesViewModel().seriesIdx.toString())
            }
        }

        // 툴바 알림 버튼
        binding.seriesHomeToolbarNotificationButtonImageview.setOnSingleClickListener(this) {
            // Changing notifications needs a valid session. Otherwise only the login dialog is
            // shown.
            if (AccountPreference.hasValidLoginSession()) {
                getSeriesViewModel().setSeriesHomeNotification(getSeriesViewModel().seriesIdx)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
        }

        // 퀵버튼. first일경우 해당화 to first나 이어보기(비구매화/무료화/유료화), next일경우 다음화 보기
        binding.seriesHomeQuickButtonLayoutConstraintlayout.setOnSingleClickListener(this) {
            // Set before any branch, so it stays true even when no episode ends up opening.
            isClickContinueButton = true

            val episodeData = episodeItem
            // Without an episodeItem, the logged-in path falls back to the series' first episode.
            if (episodeData != null) {
                if (AccountPreference.hasValidLoginSession(this)) {
                    // 회원
                    if (episodeData.saleRentalCoin != null || episodeData.saleBuyCoin != null) {
                        // 유료화 다음화보기, 이어보기
                        episodeData.orderType?.let { orderType ->
                            when (orderType.code) {
                                // On the `?:` below: beforeBuyPopup runs when orderType is null,
                                // and also when the code is 2 and rentalStatus is null, because
                                // the lambda then yields null. Codes other than 1 and 2 do
                                // nothing.
                                1 -> {
                                    // 유료화(소장)
                                    openEpisode(episodeData.idx)
                                }

                                2 -> {
                                    // 유료화(대여)
                                    episodeData.rentalStatus?.let { rentalStatus ->
                                        when (rentalStatus.code) {
                                            1 -> {
                                                // 비구매화/유료화(대여), 유료화(대여여부Y)
                                                openEpisode(episodeData.idx)
                                            }

                                            2 -> {
                                                // 유료화(대여여부N)
                                                beforeBuyPopup(episodeData)
                                            }

                                            else -> Unit
                                        }
                                    }
                                }

                                else -> Unit
                            }
                        } ?: beforeBuyPopup(episodeData)
                    } else {
                        // 비구매화/무료화 다음화보기, 이어보기
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(episodeData.idx)
                    }
                } else {
                    // 비 회원
                    if (episodeData.saleBuyCoin != null || episodeData.saleRentalCoin != null) {
                        // 유료화 다음화보기, 이어보기
                        BFUtils.checkLoginPopup(this)
                    } else {
                        // 비구매화/무료화 다음화보기, 이어보기
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(episodeData.idx)
                    }
                }
            } else {
                if (AccountPreference.hasValidLoginSession(this)) {
                    // If series or its first episode is null, nothing opens, but the log below
                    // still runs.
                    getSeriesViewModel().series?.first?.let { firstEpisode ->
                        if (firstEpisode.isPaymentEpisode) {
                            // 유료화
                            beforeBuyPopup(firstEpisode)
                        } else {
                            openEpisode(firstEpisode.episodeIdx)
                        }
                    }
                } else {
                    // 비로그인일 때
                    endEpisodeAlert()
                }
            }

            // The log is sent after the open attempt, whatever it did. NEXT shares the CONTINUE
            // label, and a null openState sends nothing.
            when (openState) {
                OpenState.FIRST -> sendQuickOpenLog("첫화보기")
                OpenState.CONTINUE -> sendQuickOpenLog("이어보기")
                OpenState.NEXT -> sendQuickOpenLog("이어보기")
                else -> Unit
            }
        }
    }

    //==============================================================================================================
    // Functions
    //==============================================================================================================
    /** 로딩뷰 보이기 **/
    fun showLoading() {
        binding.seriesHomeLoadingView.visibility = View.VISIBLE
    }

    /** 로딩뷰 가리기 **/
    fun hideLoading() {
        binding.seriesHomeLoadingView.visibility = View.GONE
    }

}
