package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SeriesHomeActivity : BFBaseActivity(), OnLoginAndLogoutObserver,
    SeriesHomeAdapter.OnSeriesHomeListener {

    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER
    }

    private lateinit var requestManager : RequestManager
    private lateinit var binding : ActivitySeriesHomeBinding
    private var savePosition = 0
    private var saveTop = 0
    private var curationTitle: String? = null
    private var GADimension: String? = null
    private val seriesHomeList : List<SeriesHomeRowType> = listOf()
    private var episodeList : List<EpisodesVO.Episode>? = null
    private var ticketCode: Int? = null

    private var isClickContinueButton: Boolean = false  // Continue 버튼 클릭 여부
    private var isShowSeriesHome = false

    private var isForegroundState = false

    override fun onResume() {
        // Set before super.onResume so the reload check below sees this resume's value; after an
        // app info update the series data is not reloaded.
        isForegroundState = if (BuffInfo.getInstance().isUpdateAppInfo()) {
            // 유저 정보가 업데이트 된 경우는 info가 포그라운드에 있었다고 판단한다.
            true
        } else {
            false
        }
        super.onResume()

        if (isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, seriesViewModel.series?.seriesType?.name ?: "", seriesViewModel.series?.title ?: "", seriesViewModel.seriesIdx.toString())
            curationTitle?.let {
                BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), it)
            }
            GADimension?.let {
                BFGADimensionLog.sendSeriesHome(this, it)
            }

            if (!isForegroundState) {
                seriesViewModel.loadSeriesHomeData()
            }
        }

        if (BFBuyUtils.isCoinChargeOpening() && BFBuyUtils.getCoinChargeEpisodeIdx() > -1) {
            val episodeIdx = BFBuyUtils.getCoinChargeEpisodeIdx()
            buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episodeIdx)
        }

        ticketCode?.let {
            // The return leaves onResume itself, not just the let block, so a ticket code of -1
            // never asks for a subscription; a null code skips this block entirely.
            if (it == -1) return

            if (BFUtils.checkLoginPopup(this)) {
                seriesViewModel.getTicketSubscribe("url", it, seriesViewModel.seriesIdx)
            }
        }
    }

    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {
        ticketCode?.let {
            // 티켓 코드 초기화
            ticketCode = null
        }
        BFAlertDialogUtils.show(
            this,
            null,
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // When shown from the buy dialog, the activity stays open after OK.
                    if (!isBuyDialogFragment) {
                        this@SeriesHomeActivity.finish()
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    override fun onBackPressed() {
        // Back always returns RESULT_OK, whatever happened on this screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setAdapter() {
        binding.seriesHomeContentsListRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.seriesHomeContentsListRecyclerview.adapter = SeriesHomeAdapter(
            requestManager,
            seriesViewModel.seriesIdx,
            seriesHomeList,
            seriesViewModel.series,
            null,
            episodeList,
            seriesViewModel.sortType ?: 1
        )
        (binding.seriesHomeContentsListRecyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(savePosition, saveTop)
        savePosition = 0
        saveTop = 0
        (binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter).setOnSeriesHomeListener(this)

        // 화면 높이에 따라 리스트 하단 여백을 정한다.
        BFLayoutUtils.getScreenDp(this)?.let { screenDp ->
            val remainHeight = screenDp.y - 515f - BFLayoutUtils.pxToDp(this, 25f)
            val bottomPadding = if (remainHeight < 128f) 90f else 128f
            Log.d("SeriesHomeActivity", "setAdapter: bottomPadding = $bottomPadding")
            binding.seriesHomeContentsListRecyclerview.setPadding(0, 0, 0, BFLayoutUtils.dpToPx(this, bottomPadding).toInt())
        }
    }

    // 정렬 변경 시 처리
    override fun onSortTypeChanged(sortType: Int) {
        // The paging offset is reset so the re-sorted list loads from its first page.
        seriesViewModel.offset = 0
        val llm = binding.seriesHomeContentsListRecyclerview.layoutManager as LinearLayoutManager
        savePosition = llm.findFirstVisibleItemPosition()
        val v = llm.findViewByPosition(savePosition)
        // If the first visible row has no view, saveTop keeps its old value.
        if (v != null) saveTop = v.top
        seriesViewModel.sortType = sortType
        seriesViewModel.loadSeriesHomeEpisodeList()
    }

    private fun beforeBuyPopup(episode: SeriesVO.Series.SimpleEpisode) {
        if(!episode.isPaymentEpisode) {
            if (!checkEndSeries()) return
            openEpisode(episode.episodeIdx)
            return
        }

        if(!BFUtils.checkLoginPopup(this)) return
        // An ordered episode opens without the sale-ended check; a false or null order flag must
        // pass that check before buying.
        episode.isEpisodeOrdered?.run {
            if(this) openEpisode(episode.episodeIdx)
            else {
                if (!checkEndSeries()) return
                buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.episodeIdx)
            }
        } ?: run {
            if (!checkEndSeries()) return
            buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.episodeIdx)
        }
    }

    private fun beforeBuyPopup(episode: EpisodeData) {
        // An episode is treated as free only when both the sale-buy and rental prices are null;
        // free episodes skip the login check.
        if (episode.saleBuyCoin == null && episode.saleRentalCoin == null) {
            if (!checkEndSeries()) return
            openEpisode(episode.idx)
            return
        }

        if (!BFUtils.checkLoginPopup(this, "charge", seriesViewModel.seriesIdx)) return

        episode.run {
            when (orderType?.code) {
                1   -> {
                    openEpisode(idx)
                    return
                }
                2   -> {
                    // A rental counts only while status code is 1 and the expiry is still ahead; a
                    // null expiry is read as 0, so it counts as expired and falls through to the
                    // buy check.
                    if ((rentalStatus?.code == 1) && ((rentalExpireDt ?: 0L) > System.currentTimeMillis())) {
                        openEpisode(idx)
                        return
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }

        if (!checkEndSeries()) return
        buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.idx)
    }

    private fun beforeBuyPopup(episode: EpisodesVO.Episode) {
        if(!episode.isPaymentEpisode) {
            if (!checkEndSeries()) return
            episode.idx?.let { openEpisode(it) }
            return
        }
        if (!BFUtils.checkLoginPopup(this, "charge", seriesViewModel.seriesIdx)) return

        episode.run {
            when (orderType?.code) {
                1   -> {
                    // With a null idx nothing opens here; control falls through to the buy check,
                    // which is then called with episode 0.
                    idx?.let {
                        openEpisode(it)
                        return
                    }
                }
                2   -> {
                    if ((rentalStatus?.code == 1) && ((rentalExpireDt ?: 0L) > System.currentTimeMillis())) {
                        idx?.let {
                            openEpisode(it)
                            return
                        }
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }
        if (!checkEndSeries()) return
        buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.idx ?: 0)
    }

    private fun checkEndSeries(): Boolean {
        // A null series is never blocked. Sale status code 2 shows the sale-ended alert and
        // returns false, so callers stop before opening or buying.
        seriesViewModel.series?.let { series ->
            if (series.saleStatus.code == 2) {
                isClickContinueButton = false
                BFAlertDialogUtils.show(
                    this, null,
                    "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                    "확인",

                    object : BFAlertDialogUtils.OnBFDialogListener {}
                )

                return false
            }
        }
        return true
    }


    fun endEpisodeAlert() {
        isClickContinueButton = false
        BFAlertDialogUtils.show(
            this, null,
            "해당 화차는 감상할 수 없는 상태입니다.",
            "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // Resets paging and reloads the series before dropping the stored episode
                    // entries for this series.
                    seriesViewModel.offset = 0
                    seriesViewModel.loadSeriesHomeData(true)
                    seriesViewModel.removeEpisode(seriesViewModel.seriesIdx)
                    seriesViewModel.removeEpisodeInfo(seriesViewModel.seriesIdx)
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    override fun onClickEpisodeItem(item: EpisodesVO.Episode) {
        beforeBuyPopup(item)
    }
}
