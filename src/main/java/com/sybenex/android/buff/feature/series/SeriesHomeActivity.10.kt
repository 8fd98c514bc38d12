package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class SeriesHomeActivity : Hilt_SeriesHomeActivity(), SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {

    var episodeList: List<EpisodesVO.Episode> = emptyList()

    /**
     * 현재 시리즈 홈에서 보여주는 에피소드 데이터
     */
    private var episodeItem: EpisodeData? = null

    private var retryCount = 0
    private var isRetryPopup = false

    /**
     * 보관함에서 아이템 읽은 후에 episodeItem 최신화 위한 변수
     */
    var readEpisodeListCount = 0

    private var ticketCode: Int? = null

    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER
    }

    private var openState = OpenState.FIRST

    private enum class OpenState {
        FIRST,
        CONTINUE,
        NEXT
    }

    lateinit var binding: ActivitySeriesHomeBinding

    private var isInitQuick = false

    /**
     * 시리즈의 내 진행상태 업데이트
     */
    var isUpdateSeriesInfo = false

    private fun initSubscribe() {
        BFLoginAndLogoutObservable.registerObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This unregisters the observer added in initSubscribe so the destroyed activity gets no
        // more login callbacks.
        BFLoginAndLogoutObservable.unregisterObserver(this)
        BFBuyUtils.unsubscribe()
        hideLoading()
    }

    private fun activityResult(result: ActivityResult, isFromViewerActivity: Boolean) {
        var isReloadData = false
        // Each result code runs its own branch. Codes not listed here fall through and only reach
        // the viewer check at the end.
        if (result.resultCode == 10) {
            isUpdateSeriesInfo = true
            getSeriesViewModel().loadSeriesHomeData()
            // 선택구매 완료
            isReloadData = true

            // A mutable holder lets the dialog listener read the episode index after it is filled
            // in below. It stays -1 when the result has no data or no "episodeIdx" extra.
            val idx = Ref.IntRef()
            idx.element = -1

            var message =
                """선택구매가 완료되었습니다!
                        |구매한 화차를 바로 감상하시겠어요?
                """.trimMargin()

            // The promo message replaces the default text only when "isPromoPopup" is true and
            // "promoPopupMsg" is present.
            result.data?.let {
                if (it.getBooleanExtra("isPromoPopup", false)) {
                    it.getStringExtra("promoPopupMsg")?.let { msg ->
                        message = msg + "\n\n구매한 화차를 바로 감상하시겠어요?"
                    }
                }

                idx.element = it.getIntExtra("episodeIdx", -1)
            }
            BFAlertDialogUtils.show(
                context = this,
                title = "",
                message = message,
                positiveText = "네, 보러갈래요",
                negativeText = "괜찮아요",
                listener =
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        openEpisode(idx.element)

                        return super.onClickOk(dialog, which)
                    }
                }
            )

            // A null sort type falls back to 1.
            onSortTypeChanged(getSeriesViewModel().sortType ?: 1)
        } else if (result.resultCode == 100) {
            isUpdateSeriesInfo = true

            getSeriesViewModel().loadSeriesHomeData()
            isReloadData = true
        } else if (result.resultCode == 102) {
            // The intent is captured before finish() so the same screen restarts with its original
            // extras.
            val intent = intent
            finish()
            startActivity(intent)
        } else if (result.resultCode == 200) {
            Log.e("SeriesHomeActivity", "activityResult: 200 data = ${result.data}")

            result.data?.let {
                val episodeIdx = it.getIntExtra("episodeIdx", 0)
                val isLastPage = it.getBooleanExtra("isLastPage", false)
                // An index of 0 also means the extra was missing, so openState and the quick
                // button are left unchanged.
                if (episodeIdx != 0) {
                    // openState 업데이트
                    openState = if (isLastPage) OpenState.NEXT else OpenState.CONTINUE
                    // The quick button is not rebuilt when the series sale status code is 2.
                    getSeriesViewModel().series?.let { series ->
                        if (series.saleStatus.code != 2) {
                            // openState 를 바탕으로 quickButton 업데이트
                            getSeriesViewModel().initSeriesHomeContinueButton(episodeIdx, false)
                        }
                    }
                }
            }

            // Without a valid login session, read state is refreshed from the viewer instead of a
            // server reload.
            if (!AccountPreference.hasValidLoginSession(this)) {
                // 비로그인 상태일 때만 업데이트 하기
                getSeriesViewModel().getReadItemReadListFromViewer()
            }
        } else if (result.resultCode == 300) {
            result.data?.let {
                val seriesIdx = it.getIntExtra("seriesIdx", -1)
                // A missing extra gives -1, so it is rejected here too. The early return also
                // skips the isFromViewerActivity check at the end.
                if (seriesIdx <= 0) {
                    val snsMessage = "작품을 찾을 수 없습니다."

                    BFAlertDialogUtils.show(
                        this,
                        null,
                        snsMessage,
                        "확인",
                        listener = object : BFAlertDialogUtils.OnBFDialogListener {}
                    )

                    return
                }

                val intent = Intent(this, SeriesHomeActivity::class.java)
                intent.putExtra("seriesIdx", seriesIdx)
                startActivity(intent)
            }
        }

        // 데이터를 다시 불러온 경우는 제외
        if (isFromViewerActivity && !isReloadData) {
            isUpdateSeriesInfo = true
        }
    }

    override fun onClickSubscribeTicket(subscribeTicketIdx: Int) {
        getSeriesViewModel()
            .getTicketSubscribe(
                paymentType = "separate",
                productIdx = subscribeTicketIdx,
                seriesIdx = getSeriesViewModel().getSeriesIdx()
            )
    }

    /**
     * 보관함에서 아이템 읽음 상태 확인용
     */
    fun changedSeriesHomeEpisodeItem(readEpisode: EpisodeData) {
        val size = BFUtils.readEpisodeIdxList.size
        // Each call consumes one entry of the read list and advances the counter by one. For
        // example, with size 3 and count 1, one update runs and count becomes 2. Once count
        // reaches size, further calls do nothing.
        if (readEpisodeListCount < size) {
            episodeList.find { epi
                ->
                epi.idx == readEpisode.idx
            }?.apply {
                orderType = readEpisode.orderType
                rentalStatus = readEpisode.rentalStatus
                rentalExpireDt = readEpisode.rentalExpireDt
                isRead = true

                getSeriesViewModel().series?.let {
                    it.continueItem =
                        SeriesVO.Series.SimpleEpisode(
                            idx = readEpisode.idx,
                            title = readEpisode.episodeTitle,
                            coverImgPath = readEpisode.coverImgPath ?: "",
                            listImgPath = readEpisode.listImgPath,
                            isPreview = readEpisode.isPreview,
                            isRental = (readEpisode.saleBuyCoin ?: 0) + (readEpisode.saleRentalCoin ?: 0) > 0,
                            isRead = (readEpisode.orderType != null),
                            isWaitFree = readEpisode.isWaitFree ?: false
                        )
                }
            }

            // 시리즈 홈 에피소드 화면 최신화
            updateEpisodeInfoData(++readEpisodeListCount)
        }
    }

    // 시리즈 홈 버퍼 표시
    fun openEpisode(episodeIdx: Int, isSecretPaymentTarget: Boolean = false) {
        binding.seriesHomeLoadingView.visibility = View.VISIBLE
        getSeriesViewModel().getContents(episodeIdx, isSecretPaymentTarget)
    }

    override fun onLoggedOut() {
        // The cast throws unless the list adapter is a SeriesHomeAdapter.
        val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
        // 페이지네이션 초기화
        getSeriesViewModel().offset = 0
        // 퀵 버튼과 ticket 초기화
        isInitQuick = true
        getSeriesViewModel().ticket = null
        adapter.removeSeriesTicketInfo()

        getSeriesViewModel().loadSeriesHomeData(isFirst = true)
    }

    override fun onLogined() {
        // 페이지네이션 초기화
        getSeriesViewModel().offset = 0
        // 퀵 버튼 초기화
        isInitQuick = true

        getSeriesViewModel().loadSeriesHomeData(isFirst = true)
    }

    fun seriesHomeContinueButton(continueItem: EpisodeData?) {
        if (continueItem == null) {
            return
        }

        var updateSecondItemTitleText: String

        // Only nullness is checked, so a coin price of 0 still counts as having a fee and hides
        // the "free" wording.
        val haveFee = (
            continueItem.saleRentalCoin != null ||
                (continueItem.saleBuyCoin != null)
            )

        when (openState) {
            OpenState.FIRST -> {
                updateSecondItemTitleText = if (haveFee) {
                    "첫 화 보기"
                } else {
                    "무료로 첫 화 보기"
                }
            }

            OpenState.CONTINUE -> {
                updateSecondItemTitleText = "이어보기"
            }

            OpenState.NEXT -> {
                updateSecondItemTitleText = "다음화 보기"
            }
        }

        // 생성된 에피소드 데이터 추가
        episodeItem = continueItem

        // Items flagged isInit are still stored in episodeItem, but they leave the button text
        // untouched.
        if (!continueItem.isInit) {
            binding.seriesHomeQuickButtonTitleTextview.text = updateSecondItemTitleText
            binding.seriesHomeQuickButtonDescriptionTextview.text = continueItem.episodeTitle
            binding.seriesHomeQuickButtonDescriptionTextview.visibility = View.VISIBLE
        }
    }

    private fun handleBuyError(error: Error, nextState: BFBuyUtils.ErrorNextState, episodeIdx: Int) {
        when (nextState) {
            BFBuyUtils.ErrorNextState.OPEN_EPISODE -> {
                openEpisode(episodeIdx)
            }
            BFBuyUtils.ErrorNextState.RELOAD -> {
                val intent = intent
                finish()
                startActivity(intent)
                // The screen is relaunched with its own intent and a fade, so it reloads from
                // scratch.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFBuyUtils.ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }
            else -> {}
        }
    }

    // 에러 코드에 따른 처리
    fun processingBFErrorType(errorCode: String?) {
        // Only this code is handled. Any other code, including null, does nothing.
        when (errorCode) {
            "1200008" -> {
                openEpisode(getBuyViewModel().getEpisodeIdx())
            }
        }
    }

    /**
     * 팝업을 동일하게 사용하기 위해서 받은 데이터
     */
    private fun onShowInfoAppRetryPopup(
        title: String? = null,
        msg: String? = null,
        alertCode: String? = null
    ) {
        // This flag allows only one retry dialog at a time. Only the OK handler clears it.
        if (isRetryPopup) {
            return
        }
        isRetryPopup = true

        // A null alert code is looked up as an empty string.
        val pair =
            BFError.getCustomizeMessagePreference(this, alertCode ?: "")
        val snsMessage =
            msg ?: run {
                when {
                    pair[1].isNullOrEmpty().not() -> {
                        pair[1].toString()
                    }

                    pair[0].isNullOrEmpty().not() -> {
                        "알 수 없는 오류가 발생하였습니다.\n" + "잠시 후 다시 시도해주세요.(${pair[0]})"
                    }

                    else -> {
                        "알 수 없는 오류가 발생하였습니다.\n" + "잠시 후 다시 시도해주세요."
                    }
                }
            }

        BFAlertDialogUtils.show(
            this,
            title,
            snsMessage,
            "재시도",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)

                    // The dialog cannot be dismissed, because any way out other than OK would
                    // leave isRetryPopup stuck at true and block later popups.
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    isRetryPopup = false
                    retryCount = 0
                    getSeriesViewModel().loadSeriesHomeData(isFirst = true)

                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    fun seriesHomeSubscribeTicketCompletion(
        ticketSubscribeData: TicketSubscribe?,
        isBuyDialogFragment: Boolean = false
    ) {
        ticketCode?.let {
            ticketCode = null
        }

        // 티켓 구독 완료 팝업
        ticketSubscribeData?.let {
            BFBuyUtils.showTicketIssuanceCompletedPopup(
                this,
                it,
                object : BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
                    override fun onClickOpenEpisode(idx: Int) {
                        // Opens from the buy dialog fragment are marked as secret payment targets.
                        if (isBuyDialogFragment) {
                            openEpisode(idx, isSecretPaymentTarget = true)
                        } else {
                            openEpisode(idx)
                        }
                    }
                }
            )
        }
    }

    override fun onClickSelectBuyItem() {
        // The info request goes out only when the login check passes.
        if (!BFUtils.checkLoginPopup(this, "s_charge")) {
            return
        }

        getSeriesViewModel().getInfoApp()
    }
}
