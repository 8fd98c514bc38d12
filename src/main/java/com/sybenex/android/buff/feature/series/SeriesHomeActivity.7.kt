package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.doOnEnd
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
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

    companion object {
        private const val TAG = "SeriesHomeActivity"
    }

    lateinit var binding: ActivitySeriesHomeBinding

    var isUpdateSeriesInfo = false

    private lateinit var requestManager: RequestManager

    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER
    }

    var isMoreLoad = false
    val seriesHomeList = mutableListOf<SeriesHomeRowType>()
    lateinit var episodeList: MutableList<EpisodesVO.Episode>
    private var isInitQuick = false

    fun showSeriesHome(seriesInfo: SeriesVO?, episodeInfo: EpisodeInfo, episodeReadList: List<Int>) {
        seriesInfo?.let {
            Log.d("showSeriesInfo", "seriesInfo = $it, banner = ${seriesInfo.banner}")

            val seriesData = it.series
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter

            binding.seriesHomeToolbarTitleTextview.text = seriesData.title
            adapter.setSortType(getSeriesViewModel().sortType ?: 1)

            seriesHomeList.clear()
            seriesHomeList.addAll(
                listOf(SeriesHomeRowType.TOP_HEADER_ITEM, SeriesHomeRowType.BUY_INFO_ITEM, SeriesHomeRowType.FILTER_ITEM)
            )
            // Sale status 2, or sale type 0 with no banner, drops the buy-info row, but only when
            // the series has no notice; otherwise the row stays.
            if ((seriesData.saleStatus.code == 2) ||
                (seriesData.saleType.code == 0 && seriesInfo.banner == null)) {
                if (seriesData.notice == null) {
                    seriesHomeList.remove(SeriesHomeRowType.BUY_INFO_ITEM)
                }
            }

            // Sale status 2 also hides share, pin and quick buttons, so those actions are
            // unreachable for such a series.
            if(seriesData.saleStatus.code == 2) {
                binding.seriesHomeToolbarShareButtonImageview.visibility = View.GONE
                binding.seriesHomeToolbarPinButtonImageview.visibility = View.GONE
                binding.seriesHomeQuickButtonContainerConstraintlayout.visibility = View.GONE
            }

            // The banner is passed to the adapter only if some platform type has code 0 or 3. It
            // is set once per matching entry, so duplicates set it again.
            seriesInfo.banner?.platformTypes?.iterator()?.let {
                while (it.hasNext()) {
                    val types = it.next()
                    if(types.code == 0 || types.code == 3) {
                        adapter.setSeriesBanner(seriesInfo.banner)
                    }
                }
            }

            adapter.setSeriesInfo(seriesData, episodeReadList, episodeInfo)
            updateSeriesHomeBackgroundImage(seriesData)

            // One-shot flag: it is cleared before initQuickViewButton runs, so later series
            // refreshes do not rebuild the quick button.
            if (isInitQuick) {
                binding.seriesHomeQuickButtonContainerConstraintlayout.visibility = View.GONE
                isInitQuick = false
                initQuickViewButton(episodeInfo)
            }

            // Restores the saved pin state with isInit true, so no log, toast, animation or push
            // guide is triggered.
            seriesData.pin?.let {
                if(getSeriesViewModel().isSale()) {
                    updateSeriesHomePin(it.score == 1, true, false)
                    updateSeriesHomeNotification(it.needPush == 1, false)
                }
            }

            showPopup(seriesInfo, isUpdateSeriesInfo)
            sendSeriesHomeLog(seriesInfo)
        }
    }

    fun showSeriesHomeTicket(ticket: Ticket?) {
        ticket?.let {
            // A gettable wait-free ticket resets the rows to the three defaults, which brings back
            // a buy-info row removed in showSeriesHome.
            if (ticket.waitFree.gettableTicket != null) {
                seriesHomeList.clear()
                seriesHomeList.addAll(
                    listOf(SeriesHomeRowType.TOP_HEADER_ITEM, SeriesHomeRowType.BUY_INFO_ITEM, SeriesHomeRowType.FILTER_ITEM)
                )
            }
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
            adapter.setSeriesTicketInfo(ticket)
            adapter.notifyDataSetChanged()

            ticket.subscribe.issuedTicket?.let {
                BFAlertDialogUtils.show(
                    this,
                    R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                    null,
                    "확인",
                    null,
                    SubscribeTicketCompletionListener(it, this)
                )
            }
        }
    }

    fun showSeriesHomeEpisodes(episode: EpisodesVO?) {
        episode?.let {
            Log.d(TAG, "episodeData.episodes : ${episode.episodes?.firstOrNull()}")
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
            it.episodes?.let {
                // Offset 0 means a fresh first page, which replaces the list and records the page.
                // Any other offset appends.
                if (getSeriesViewModel().offset == 0) {
                    getSeriesViewModel().setPage(episode.page)
                    episodeList.clear()
                    episodeList.addAll(it)
                } else {
                    episodeList.addAll(it)
                }
            }
            // This runs even when episodes is null, so the preview count is recomputed from the
            // list as it already stands.
            adapter.updatePreviewState(episodeList.count { it.isPreview == true })
            // Cleared last so another page load can be requested once this result is applied.
            isMoreLoad = false
        }
    }

    fun updateSeriesHomePin(isPin: Boolean, isInit: Boolean?, isApi: Boolean) {
        Log.d(TAG, "updateSeriesHomePin: isPin = $isPin , isInit = $isInit, isApi = $isApi")
        // Not on sale means a full no-op: the pin state, icon, log and toasts are all left
        // unchanged.
        if(!getSeriesViewModel().isSale()) {
            return
        }
        getSeriesViewModel().setPin(isPin)
        // A null isInit skips the click log, and later it takes the no-animation paths.
        isInit?.let {
            if(!it) BFAILog.getInstance().sendSeriesLog(this, getSeriesViewModel().seriesIdx, listOf("알람", "클릭"), JSONObject(mapOf("state" to isPin)).toString())
        }
        // Fails early when the request manager has not been set up yet
        requestManager
        if(isPin) {
            binding.seriesHomeToolbarPinButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_icon_titlebar_heart_on)
            )
            // Only an explicit false (a user action) animates. True or null jumps straight to the
            // shifted layout.
            if (isInit == false) {
                BFToast.show(this, getString(R.string.str_series_home_toast_like_series_complete))
                // Slides the pin 41dp left. The notification button appears and is switched on
                // only when the slide ends.
                val animator = ObjectAnimator.ofFloat(binding.seriesHomeToolbarPinButtonImageview, "translationX", -1 * BFLayoutUtils.dpToPx(this,41f))
                animator.duration = 200
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.VISIBLE
                        updateSeriesHomeNotification(true, false)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}

                })
                animator.start()

                // 첫 찜하기
                if(!UserPreference.isFunnelActionFavorite(this)) {
                    UserPreference.setFunnelActionFavorite(this, true)
                }

                // Review 표시
                getBfInAppReview().showGoogleRateDialog()

            } else {
                binding.seriesHomeToolbarPinButtonImageview.translationX = -1 * BFLayoutUtils.dpToPx(this, 41f)
                binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.VISIBLE
            }
        } else {
            binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.GONE
            binding.seriesHomeToolbarPinButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_icon_titlebar_heart_off)
            )
            if (isInit != null && !isInit) {
                BFToast.show(this, getString(R.string.str_series_home_toast_like_series_cancel))
                // The pin is first placed at the shifted position so the slide back to 0 always
                // starts from -41dp.
                binding.seriesHomeToolbarPinButtonImageview.translationX = -1 * BFLayoutUtils.dpToPx(this, 41f)
                val animator = ObjectAnimator.ofFloat(binding.seriesHomeToolbarPinButtonImageview, "translationX", 0f)
                animator.duration = 200
                animator.doOnEnd {}
                animator.start()
            }
        }

        // The push-setting guide appears only for a user-initiated pin that came through the API
        // path.
        if(isPin && isInit == false && isApi) {
            BFPushUtils.showPushSettingGuidePopup(this, null, getSeriesViewModel().seriesIdx) { deviceToken, pushActive, pushType ->
                BFUtils.getBFEncryptAESCBC(this, deviceToken)?.run {
                    getSeriesViewModel().postUpdatePushDevice(this, pushActive, pushType)
                }
            }
        }
    }

}
