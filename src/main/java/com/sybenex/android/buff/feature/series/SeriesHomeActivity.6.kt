package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.BlurTransformation

@AndroidEntryPoint
class SeriesHomeActivity : BFActivity(), SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {
    lateinit var binding: ActivitySeriesHomeBinding

    private lateinit var getViewerActivityResult: ActivityResultLauncher<Intent>
    private var seriesDialog: DefaultDialog? = null

    var isClickContinueButton = false
    var isUpdateSeriesInfo = false
    var readEpisodeListCount = 0
    private var isMoveOnlyOne = false
    private var isShowSeriesHome = false
    private var GADimension: String? = null
    private var curationTitle: String? = null
    private lateinit var requestManager: RequestManager


    /**
     * Clears the continue-button flag first, so it is reset even when the viewer cannot be opened.
     */
    fun openEpisodeViewer(contents: Contents) {
        isClickContinueButton = false

        if (contents.contents == null && contents.epubContents == null) {
            BFAlertDialogUtils.show(this, null, "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
                "확인", null, null)
        } else {
            // A result of 0 opens the viewer at once. Any other result opens it only when it is 2,
            // so other values open nothing.
            BFUtils.showNetworkWarningDialog(this) { result: Int ->
                if (result != 0) {
                    if (result == 2) {
                        val intent = Intent(this,
                            if (contents.contents != null) ViewerActivity::class.java else EpubViewerActivity::class.java)
                        intent.putExtra("seriesIdx", seriesViewModel.seriesIdx)
                        intent.putExtra("episodeIdx", contents.episode.episodeIdx)
                        intent.putExtra("isSecretPopup", contents.isSecretPaymentTarget)

                        val bundle = Bundle()
                        // ViewerActivity gets the whole Contents under "contents";
                        // EpubViewerActivity gets only its popup under "contentsPopup".
                        if (contents.contents != null) bundle.putParcelable("contents", contents) else bundle.putParcelable("contentsPopup", contents.popup)
                        intent.putExtra("bundle", bundle)

                        getViewerActivityResult.launch(intent)

                        // Runs after the launch. A null episodeIdx is sent as 0.
                        seriesViewModel.updateSeriesHomeEpisodeInfoData(contents.episode.episodeIdx ?: 0)
                    }
                } else {
                    val intent = Intent(this,
                        if (contents.contents != null) ViewerActivity::class.java else EpubViewerActivity::class.java)
                    intent.putExtra("seriesIdx", seriesViewModel.seriesIdx)
                    intent.putExtra("episodeIdx", contents.episode.episodeIdx)
                    intent.putExtra("isSecretPopup", contents.isSecretPaymentTarget)

                    val bundle = Bundle()
                    if (contents.contents != null) bundle.putParcelable("contents", contents) else bundle.putParcelable("contentsPopup", contents.popup)
                    intent.putExtra("bundle", bundle)

                    getViewerActivityResult.launch(intent)

                    seriesViewModel.updateSeriesHomeEpisodeInfoData(contents.episode.episodeIdx ?: 0)
                }
            }
        }
    }

    /**
     * A null endDt leaves out the end-time line. A null, empty or literal "null" message falls
     * back to the default text.
     */
    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val endDt = billingCheck.endDt
        val endDtStr = if (endDt == null) "" else "\n\n" + "(점검 종료 일시: " +
                BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt)) + ")"
        val messageStr = billingCheck.message
        val message = if (messageStr == null || messageStr.isEmpty() || messageStr == "null") "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        else messageStr

        BFAlertDialogUtils.show(context, "", message + endDtStr, "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {})
    }

    /**
     * An index past the end of the shared read list resets the counter, clears the list and
     * redraws every row.
     */
    fun updateEpisodeInfoData(index: Int) {
        if (AccountPreference.hasValidLoginSession(this) && !BFUtils.readEpisodeIdxList.isEmpty()) {
            if (index < BFUtils.readEpisodeIdxList.size) {
                val int = BFUtils.readEpisodeIdxList[index]
                seriesViewModel.updateSeriesHomeEpisodeInfoData(int)
            } else {
                readEpisodeListCount = 0
                BFUtils.readEpisodeIdxList.clear()
                binding.seriesHomeContentsListRecyclerview.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resets the background width to the new screen width, since it does not follow the
        // rotation by itself.
        binding.seriesHomeBackgroundImageview.layoutParams.width = resources.displayMetrics.widthPixels

        // Clears the pending request first, so an old load cannot land after the new one.
        Glide.with(this).clear(binding.seriesHomeBackgroundImageview)
        updateSeriesHomeBackgroundImage(seriesViewModel.series)
    }

    // Phones only: shows the main image, or a blurred cover image when there is no main image.
    private fun updateSeriesHomeBackgroundImage(series: SeriesVO.Series?) {
        // A non-empty main image is drawn as is. An empty main image with a cover gives the
        // blurred cover, and a null main image falls through to the same blurred cover below.
        if (!BFUtils.isTablet(this) && series != null) {
            val mainImgPath = series.mainImgPath
            if (mainImgPath != null) {
                val mainImgUrl = BFUtils.getCDNUrl(this)
                val finalMainImgPath = mainImgUrl + mainImgPath

                if (mainImgPath.isNotEmpty()) {
                    requestManager.asBitmap().load(finalMainImgPath).into(binding.seriesHomeBackgroundImageview)
                    return
                } else {
                    val coverImgPath = series.coverImgPath

                    if (coverImgPath != null) {
                        // Blur radius 25 on a bitmap sampled down by 3.
                        requestManager.asBitmap().load(mainImgUrl + coverImgPath).
                            apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.seriesHomeBackgroundImageview)
                        return
                    }
                }
            }

            val coverImgPath = series.coverImgPath

            if (coverImgPath != null) {
                requestManager.asBitmap().load(BFUtils.getCDNUrl(this) + coverImgPath).
                    apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.seriesHomeBackgroundImageview)
            }
        }
    }

    /**
     * Free episodes open only when checkEndSeries() passes. Paid ones open when owned (order code
     * 1) or rented with rental code 1. A null order, or a null or code-2 rental, shows the buy
     * popup. Other codes do nothing. Logged-out users get the login prompt for paid episodes.
     */
    fun openEpisodeWithBuyCheck(item: EpisodeData?) {
        if (item != null) {
            if (AccountPreference.hasValidLoginSession(this)) {
                if (item.saleRentalCoin == null && item.saleBuyCoin == null) {
                    if (checkEndSeries()) openEpisode(item.idx)
                } else {
                    if (item.orderType == null) {
                        beforeBuyPopup(item)
                    } else if (item.orderType?.code == 1) {
                        openEpisode(item.idx)
                    } else if (item.orderType?.code == 2) {
                        if (item.rentalStatus == null) beforeBuyPopup(item)
                        else if (item.rentalStatus?.code == 1) openEpisode(item.idx) else if (item.rentalStatus?.code == 2) beforeBuyPopup(item)
                    }
                }
            } else {
                if (item.saleBuyCoin == null && item.saleRentalCoin == null) {
                    if (checkEndSeries()) openEpisode(item.idx)
                } else {
                    BFUtils.checkLoginPopup(this)
                }
            }
        }
    }

    /**
     * A pending series-info update suppresses popups once and clears its flag.
     */
    private fun showPopup(seriesInfo: SeriesVO, isUpdateSeriesInfo: Boolean) {
        if (isUpdateSeriesInfo) {
            this.isUpdateSeriesInfo = false
        } else {
            val popup = seriesInfo.popup

            if (popup != null) {
                val popupType = popup.type

                if (popupType != null) {
                    when(popupType.code) {
                        0 -> {
                            if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                                // The view model flag flips on each call, so an event popup not
                                // closed for today shows on every other call.
                                if (!seriesViewModel.isShowSeriesHomeEventPopup) {
                                    seriesViewModel.isShowSeriesHomeEventPopup = true
                                    seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ -> }
                                } else {
                                    seriesViewModel.isShowSeriesHomeEventPopup = false
                                }
                            }
                        }
                        // Type 1 shows until its dialog callback sets isMoveOnlyOne; the next call
                        // then clears the flag instead of showing.
                        1 -> {
                            if (!isMoveOnlyOne) {
                                seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup,
                                    "", true) { _, _ -> isMoveOnlyOne = true }
                            } else {
                                isMoveOnlyOne = false
                            }
                        }
                    }
                } else if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                    if (!seriesViewModel.isShowSeriesHomeEventPopup) {
                        seriesViewModel.isShowSeriesHomeEventPopup = true
                        seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ -> }
                    } else {
                        seriesViewModel.isShowSeriesHomeEventPopup = false
                    }
                }
            }
        }
    }

    /**
     * GADimension is refreshed on every call. The GA events are sent only once per activity
     * instance.
     */
    private fun sendSeriesHomeLog(seriesInfo: SeriesVO) {
        GADimension = seriesInfo.gADimension

        if (!UserPreference.isFunnelContentsListView(this)) UserPreference.setFunnelContentsListView(this, true)

        if (!isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, seriesInfo.series.seriesType.name, seriesInfo.series.title, seriesViewModel.seriesIdx.toString())
            if (curationTitle != null) BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), curationTitle ?: "")
            if (GADimension != null) BFGADimensionLog.sendSeriesHome(this, GADimension ?: "")
            isShowSeriesHome = true
        }
    }
}
