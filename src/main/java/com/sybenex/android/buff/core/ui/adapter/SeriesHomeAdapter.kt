/*
 * Drives a RecyclerView for a series home screen: the first rows come from seriesHomeList (series
 * header, purchase and ticket info, episode filter), and every later position maps to an episode.
 * getItemViewType turns a position into a row-type ordinal, onCreateViewHolder picks a layout and
 * holder for it, and onBindViewHolder fills each holder from shared adapter state: seriesInfo,
 * ticket, seriesBanner, sortType, the read-tracking fields and the two episode lists. Episode rows
 * read episodeList normally and computeEpisodeList while isPreviewFolding is true, so
 * updatePreviewState must build computeEpisodeList before folding is switched on, or folded mode
 * counts no episode rows. User actions leave through OnSeriesHomeListener or start activities
 * directly.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFBanner
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutSeriesHomeBuyItemBinding
import com.sybenex.android.buff.databinding.LayoutSeriesHomeEpisodeFilterItemBinding
import com.sybenex.android.buff.databinding.LayoutSeriesHomeEpisodeItemBinding
import com.sybenex.android.buff.databinding.LayoutSeriesHomeMainItemBinding
import com.sybenex.android.buff.feature.common.TagSeriesActivity
import com.sybenex.android.buff.feature.more.NotiWebViewActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import org.json.JSONObject
import kotlin.text.Regex

/**
 * seriesHomeList holds the fixed rows shown above the episodes, in order; its size is the offset
 * subtracted from every adapter position to get an episode index, so changing it shifts every
 * episode row. A null ticket is read as "no ticket information" and switches the purchase row to
 * its guest layout on the next bind.
 */
class SeriesHomeAdapter(
    private val requestManager: RequestManager,
    internal var seriesIdx: Int,
    internal var seriesHomeList: List<SeriesHomeActivity.SeriesHomeRowType>,
    internal var seriesInfo: SeriesVO.Series?,
    internal var ticket: Ticket?,
    internal var episodeList: MutableList<EpisodesVO.Episode>,
    internal var sortType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, episode rows come from computeEpisodeList instead of episodeList, and the
     * preview block collapses to a single header row. The fold button in EpisodeViewHolder flips
     * it, but only after its arrow animation ends.
     */
    var isPreviewFolding = false
    /**
     * Filtered copy of episodeList built by updatePreviewState: every non-preview episode plus
     * only the first preview one, in the original order. It stays null until that method runs, and
     * in that state folded mode counts zero episode rows.
     */
    var computeEpisodeList: MutableList<EpisodesVO.Episode>? = null

    /**
     * Episode idx values used for read colouring and the separator-line state when there is no
     * valid login session; logged-in users use each episode's isRead instead. setSeriesInfo
     * replaces it only with a non-null value.
     */
    private var episodeReadList: MutableList<Int>? = null
    /**
     * Continue-reading marker for the no-session case: the episode whose idx equals its episodeIdx
     * gets the bookmark icon. With a valid session, seriesInfo.continueItem takes this role.
     */
    private var episodeReadInfo: EpisodeInfo? = null

    /**
     * Count shown as "총 N화" on the preview header row, in both folded and unfolded mode; set by
     * updatePreviewState.
     */
    private var previewCount: Int = 0
    /**
     * Banner for the purchase row; null hides the banner section. setSeriesBanner does not notify,
     * so a new value appears only when that row is next bound.
     */
    private var seriesBanner: BFBanner? = null

    /**
     * The shown holders call onClickEpisodeItem and onClickSelectBuyItem through safe calls, so
     * without a listener those clicks do nothing.
     */
    internal var onSeriesHomeListener: OnSeriesHomeListener? = null

    /**
     * Callbacks to the hosting screen. onClickEpisodeItem can receive null when the clicked
     * adapter position no longer maps to an episode in the current list.
     */
    interface OnSeriesHomeListener {
        fun onClickEpisodeItem(item: EpisodesVO.Episode?)
        fun onSortTypeChanged(sortType: Int)
        fun onClickSelectBuyItem()
        fun onClickSubscribeTicket(subscribeTicketIdx: Int)
    }

    fun setOnSeriesHomeListener(onSeriesHomeListener: OnSeriesHomeListener) {
        this.onSeriesHomeListener = onSeriesHomeListener
    }

    /**
     * Positions below seriesHomeList.size use that row's enum ordinal directly. Later positions
     * are episodes; the one whose episode index (position minus seriesHomeList.size) equals the
     * first preview in episodeList becomes EPISODE_ITEM_WITH_HEADER. With 3 fixed rows and the
     * first preview at index 2, position 5 gets the header type. With no previews indexOfFirst
     * gives -1, which an episode index never equals. Folded mode can still use episodeList here
     * because computeEpisodeList keeps every episode before the first preview, so that preview has
     * the same index in both lists.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < seriesHomeList.size)
            seriesHomeList[position].ordinal
        else
            if (episodeList.indexOfFirst { it.isPreview == true } == position - seriesHomeList.size)
                SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal
            else
                SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the three fixed row types get their own layout; both episode types and any other
        // view type share the episode item layout.
        val layout = when (viewType) {
            SeriesHomeActivity.SeriesHomeRowType.TOP_HEADER_ITEM.ordinal -> R.layout.layout_series_home_main_item
            SeriesHomeActivity.SeriesHomeRowType.BUY_INFO_ITEM.ordinal -> R.layout.layout_series_home_buy_item
            SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal -> R.layout.layout_series_home_episode_filter_item
            else -> R.layout.layout_series_home_episode_item
        }

        return LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
            .run {
                when {
                    // The header type differs from a plain episode only during binding, where it
                    // turns on episodeItemPreviewLayout; both use EpisodeViewHolder, so they share
                    // the episode click and fold handling set up in its init block.
                    viewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM.ordinal || viewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal -> EpisodeViewHolder(LayoutSeriesHomeEpisodeItemBinding.bind(this))
                    viewType == SeriesHomeActivity.SeriesHomeRowType.BUY_INFO_ITEM.ordinal -> BuyViewHolder(LayoutSeriesHomeBuyItemBinding.bind(this))
                    viewType == SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal -> FilterViewHolder(LayoutSeriesHomeEpisodeFilterItemBinding.bind(this))
                    viewType == SeriesHomeActivity.SeriesHomeRowType.TOP_HEADER_ITEM.ordinal -> SeriesViewHolder(LayoutSeriesHomeMainItemBinding.bind(this))
                    else -> ItemViewHolder(LayoutSeriesHomeEpisodeItemBinding.bind(this))
                }
            }
    }

    /**
     * Binding branches on the holder class created in onCreateViewHolder. Holders are recycled
     * across positions, so several branches first hide or overwrite the views they may change;
     * otherwise a row would keep visibility, colours or text from the position it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("#Position", "$position")
        when (holder) {
            is SeriesViewHolder -> {
                holder.binding.run {
                    val context = root.context

                    // Everything in the header row depends on seriesInfo; while it is null the row
                    // keeps whatever it showed before.
                    seriesInfo?.let { item ->
                        if (seriesHomeTagGroupLayout.childCount == 0) {
                            val tagViewList = item.tags.map {
                                AppCompatTextView(context).apply {
                                    layoutParams = (LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )).apply {
                                        // LinearLayout.LayoutParams has no setPadding, so this
                                        // call resolves to the enclosing AppCompatTextView and
                                        // pads the tag text itself, while setMargins spaces the
                                        // tags within the layout params.
                                        setPadding(
                                            BFLayoutUtils.dpToPx(context, 9f).toInt(),
                                            0,
                                            BFLayoutUtils.dpToPx(context, 9f).toInt(),
                                            BFLayoutUtils.dpToPx(context, 2f).toInt()
                                        )
                                        setMargins(
                                            0,
                                            0,
                                            BFLayoutUtils.dpToPx(context, 3f).toInt(),
                                            BFLayoutUtils.dpToPx(context, 3f).toInt()
                                        )
                                    }
                                    background = ContextCompat.getDrawable(context, R.drawable.series_home_tag)
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                    setTextColor(ContextCompat.getColor(context, R.color.gray_300))
                                    includeFontPadding = false
                                    typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                                    text = "#" + it.name
                                    // A tag click sends a BFMapLog entry, opens TagSeriesActivity
                                    // with the tag idx and a contentsType of "novel" when
                                    // seriesType.code is 2 and "webtoon" for any other code, then
                                    // sends a BFAILog series log carrying the tag name as JSON.
                                    setOnClickListener { v ->
                                        BFMapLog.sendMapLog(
                                            context,
                                            "작품 태그 조회",
                                            "콘텐츠",
                                            item.idx.toString() + "_" + it.name
                                        )

                                        val intent = Intent(context, TagSeriesActivity::class.java)
                                        intent.putExtra("tagIdx", it.idx)
                                        intent.putExtra("contentsType", if (item.seriesType.code == 2) "novel" else "webtoon")
                                        context.startActivity(intent)

                                        BFAILog.getInstance().sendSeriesLog(context, item.idx, listOf("태그", "클릭"), JSONObject(mapOf("title" to it.name)).toString())
                                    }
                                }
                            }
                            tagViewList.forEach {
                                seriesHomeTagGroupLayout.addView(it)
                            }
                        }

                        // Tablets prefer the cover image and fall back to the main image only when
                        // coverImgPath is null: the let returns the non-null Glide target, so the
                        // elvis runs only for a null path. Phones load the cover only when
                        // mainImgPath is null or empty and otherwise load nothing into this view
                        // here.
                        if (BFUtils.isTablet(context)) {
                            item.coverImgPath?.let { url ->
                                requestManager
                                    .asBitmap()
                                    .placeholder(R.drawable.ic_thumb_vertical_default)
                                    .load(BFUtils.getCDNUrl(context) + url)
                                    .into(seriesHomeTopImageView)
                            } ?: item.mainImgPath?.let { url ->
                                requestManager
                                    .asBitmap()
                                    .placeholder(R.drawable.ic_thumb_vertical_default)
                                    .load(BFUtils.getCDNUrl(context) + url)
                                    .into(seriesHomeTopImageView)
                            }
                        } else {
                            if (item.mainImgPath.isNullOrEmpty()) {
                                item.coverImgPath?.let { url ->
                                    requestManager
                                        .asBitmap()
                                        .placeholder(R.drawable.ic_thumb_vertical_default)
                                        .load(BFUtils.getCDNUrl(context) + url)
                                        .into(seriesHomeTopImageView)
                                }
                            }
                        }

                        seriesHomeTopImageView.roundAll(BFLayoutUtils.dpToPx(context, 3f))

                        seriesHomeTitleTextView.text = item.title

                        // Talents of type 2 are listed before those of type 1, each group
                        // deduplicated, and the outer distinct removes a name that appears in both
                        // groups; type 2 ["A"] and type 1 ["B", "A"] give "A, B".
                        seriesHomeSubTitleTextView.text = mutableListOf<String?>().apply {
                            addAll(item.talents.filter { it.type == 2 }.map { it.name }.distinct())
                            addAll(item.talents.filter { it.type == 1 }.map { it.name }.distinct())
                        }.distinct().joinToString(", ")

                        // Builds "type·genres·free·views" and drops every part that came out
                        // empty. A series with no free episodes and zero page views yields only
                        // the type name and genres, e.g. "X·A/B" for genres A and B.
                        seriesHomeCategoryInfoTextView.text =
                            listOf(
                                item.seriesType.name,
                                item.genres.map { it.title }.joinToString("/"),
                                if ((item.freeEpisodeCount ?: 0) > 0) "무료 ${item.freeEpisodeCount}화" else "",
                                if (item.pageViewCount > 0) "감상 ${BFUtils.getNumberConvert(item.pageViewCount)}" else ""

                            ).filter { it != "" }.joinToString("·")

                        // The row shows the description with line breaks turned into spaces; the
                        // untouched text, breaks included, goes to the dialog opened by the more
                        // button.
                        seriesHomeDescriptionTextView.text = item.description.replace(Regex("\n"), " ")

                        seriesDescriptionMoreButton.setOnClickListener {
                            BFAlertDialogUtils.show(context, item.title, item.description, null, "닫기", object : BFAlertDialogUtils.OnBFDialogListener {})
                        }
                    }
                }
            }
            is BuyViewHolder -> {
                holder.binding.run {
                    val context = root.context
                    // Every optional purchase section starts hidden so a recycled holder cannot
                    // keep sections from an earlier bind; the blocks below turn on only those
                    // whose data is present. The top-margin blocks further down read these
                    // visibilities, so this reset has to run before them.
                    seriesHomeZeroTimeLayout.visibility = View.GONE
                    seriesHomeAppendGiftLayout.visibility = View.GONE
                    seriesHomeGuestGiftLayout.visibility = View.GONE
                    seriesHomeBannerLayout.visibility = View.GONE
                    seriesHomeTicketInformationConstraintLayout.visibility = View.GONE
                    seriesHomeMoaTicketConstraintLayout.visibility = View.GONE
                    seriesHomeSuperTicketConstraintLayout.visibility = View.GONE
                    seriesHomeNormalTicketConstraintLayout.visibility = View.GONE

                    // The notice section is shown with its title when seriesInfo has a notice and
                    // hidden when it has none; with seriesInfo null it is left as it was.
                    seriesInfo?.let { item ->
                        item.notice?.let { notice ->
                            seriesHomeNotiLayout.visibility = View.VISIBLE
                            seriesHomeNotiTitle.text = notice.title

                            // The NEW badge is hidden when BFDateUtils.isAfter24Hours returns true
                            // for the parsed notice start time and shown otherwise.
                            if (BFDateUtils.isAfter24Hours(context, BFDateUtils.parse(context, notice.displayStartDt))) {
                                seriesHomeNotiNewBadge.visibility = View.GONE
                            } else {
                                seriesHomeNotiNewBadge.visibility = View.VISIBLE
                            }
                        } ?: kotlin.run {
                            seriesHomeNotiLayout.visibility = View.GONE
                        }
                    }

                    // 이용권
                    ticket?.let { item ->
                        var totalUsableCount = 0

                        // totalUsableCount sums the usable tickets of all three kinds: the
                        // wait-free usableCount, the four subscribe counts and the two
                        // super-subscribe counts. Example: wait-free 2, subscribe rental 1+0 and
                        // buy 0+3, no super ticket gives 6. The wait-free section itself is shown
                        // whenever a wait-free user ticket exists, even with nothing usable.
                        item.waitFree.userTicket?.let {
                            seriesHomeMoaTicketConstraintLayout.visibility = View.VISIBLE
                            if (it.usableCount > 0) {
                                totalUsableCount += (it.usableCount)
                                seriesHomeMoaTicketRentalCountConstraintlayout.visibility = View.VISIBLE
                                seriesHomeMoaTicketRentalRemainingTimeTextView.visibility = View.GONE

                                seriesHomeMoaTicketRentalCountTextView.text = "${it.usableCount}장"
                            } else {
                                // With no usable wait-free ticket the count row is swapped for a
                                // remaining-time text. That text is filled from remainGiveTime and
                                // usedCount only when the series has a saleWaitFreePeriodHour;
                                // otherwise the text view keeps its previous content.
                                seriesHomeMoaTicketRentalCountConstraintlayout.visibility = View.GONE
                                seriesHomeMoaTicketRentalRemainingTimeTextView.visibility = View.VISIBLE

                                seriesInfo?.let {
                                    it.saleWaitFreePeriodHour?.let {
                                        seriesHomeMoaTicketRentalRemainingTimeTextView.text =
                                            BFUtils.convertRemainTimeText(item.waitFree.userTicket?.remainGiveTime ?: 0, item.waitFree.userTicket?.usedCount ?: 0)
                                    }
                                }
                            }
                        }

                        item.subscribe.userTicket?.let {
                            // The subscribe section appears only when at least one of its four
                            // counts is positive; the rental (All + App) and buy (All + App)
                            // sub-rows are then shown or hidden independently.
                            if ((it.usableRentalCountAll + it.usableRentalCountApp + it.usableBuyCountAll + it.usableBuyCountApp) > 0) {
                                seriesHomeNormalTicketConstraintLayout.visibility = View.VISIBLE
                                totalUsableCount += (it.usableRentalCountAll + it.usableRentalCountApp + it.usableBuyCountAll + it.usableBuyCountApp)
                                if ((it.usableRentalCountAll + it.usableRentalCountApp) > 0) {
                                    seriesHomeNormalTicketRentalCountConstraintlayout.visibility = View.VISIBLE

                                    seriesHomeNormalTicketRentalCountTextView.text =
                                        "${it.usableRentalCountAll + it.usableRentalCountApp}장"
                                } else {
                                    seriesHomeNormalTicketRentalCountConstraintlayout.visibility = View.GONE
                                }

                                if ((it.usableBuyCountAll + it.usableBuyCountApp) > 0) {
                                    seriesHomeNormalTicketBuyCountConstraintlayout.visibility = View.VISIBLE

                                    seriesHomeNormalTicketBuyCountTextView.text = "${it.usableBuyCountAll + it.usableBuyCountApp}장"
                                    // The buy label gets a leading "· " only when the rental count
                                    // is shown beside it, so a lone buy count reads "소장권" without
                                    // a separator.
                                    if ((it.usableRentalCountAll + it.usableRentalCountApp) == 0) {
                                        seriesHomeNormalTicketBuyTitleTextview.text = "소장권"
                                    } else {
                                        seriesHomeNormalTicketBuyTitleTextview.text = "· 소장권"
                                    }
                                } else {
                                    seriesHomeNormalTicketBuyCountConstraintlayout.visibility = View.GONE
                                }
                            } else {
                                seriesHomeNormalTicketConstraintLayout.visibility = View.GONE
                            }
                        }

                        item.superSubscribe.userTicket?.let {
                            // Same rules as the subscribe block, applied to the two
                            // super-subscribe counts and their views.
                            if ((it.usableRentalCount + it.usableBuyCount) > 0) {
                                seriesHomeSuperTicketConstraintLayout.visibility = View.VISIBLE
                                totalUsableCount += (it.usableRentalCount + it.usableBuyCount)
                                if (it.usableRentalCount > 0) {
                                    seriesHomeSuperTicketRentalCountConstraintlayout.visibility = View.VISIBLE

                                    seriesHomeSuperTicketRentalCountTextView.text = "${it.usableRentalCount}장"
                                } else {
                                    seriesHomeSuperTicketRentalCountConstraintlayout.visibility = View.GONE
                                }

                                if (it.usableBuyCount > 0) {
                                    seriesHomeSuperTicketBuyCountConstraintlayout.visibility = View.VISIBLE

                                    seriesHomeSuperTicketBuyCountTextView.text = "${it.usableBuyCount}장"
                                    if (it.usableRentalCount == 0) {
                                        seriesHomeSuperTicketBuyTitleTextview.text = "소장권"
                                    } else {
                                        seriesHomeSuperTicketBuyTitleTextview.text = "· 소장권"
                                    }
                                } else {
                                    seriesHomeSuperTicketBuyCountConstraintlayout.visibility = View.GONE
                                }
                            } else {
                                seriesHomeSuperTicketConstraintLayout.visibility = View.GONE
                            }
                        }

                        // The summary line shows the total when any ticket is usable. With none
                        // usable it still appears, using the no-ticket string, if a wait-free user
                        // ticket exists, and is hidden otherwise.
                        if (totalUsableCount > 0) {
                            seriesHomeTicketInformationConstraintLayout.visibility = View.VISIBLE

                            seriesHomeTotalTicketCountTextview.text = context?.getString(R.string.str_series_home_buy_item_total_ticket_count, totalUsableCount)
                        } else {
                            if (item.waitFree.userTicket != null) {
                                seriesHomeTicketInformationConstraintLayout.visibility = View.VISIBLE

                                seriesHomeTotalTicketCountTextview.text = context?.getString(R.string.str_series_home_buy_item_total_ticket_count_no_ticket)
                            } else {
                                seriesHomeTicketInformationConstraintLayout.visibility = View.GONE
                            }
                        }

                        (seriesHomeTicketInformationConstraintLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Each margin block gives a section 3dp of top margin when some
                            // section above it is visible and 0 otherwise. Inside this ticket
                            // branch the zero-time and guest-gift layouts are always GONE, reset
                            // above and only turned on by the ticket == null block, so here the
                            // notice alone decides.
                            when {
                                seriesHomeZeroTimeLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                seriesHomeNotiLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                seriesHomeGuestGiftLayout.visibility != View.VISIBLE -> {
                                    topMargin = 0
                                }
                                else -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                            }
                        }

                        // The extra gift line is shown when the subscribe ticket offers a positive
                        // giveTicketCount. ticketOrderType.code 1 labels it "소장권" and any other
                        // code "대여권", so code 1 with 3 tickets gives "소장권 3장". With a count of
                        // zero it stays hidden from the reset.
                        item.subscribe.gettableTicket?.let {
                            if (it.giveTicketCount > 0) {
                                seriesHomeAppendGiftLayout.visibility = View.VISIBLE

                                val str = if (it.ticketOrderType.code == 1) {
                                    "소장권"
                                } else {
                                    "대여권"
                                }
                                seriesHomeAppendGiftCountTextView.text = listOf(
                                    str,
                                    it.giveTicketCount.toString() + "장"
                                ).joinToString(" ")
                            }
                        }

                        (seriesHomeAppendGiftLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Checked top-down over the four sections above the gift line; every
                            // visible case gives the same 3dp, so the order only matters for
                            // reaching the 0 fallback.
                            when {
                                seriesHomeZeroTimeLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                seriesHomeNotiLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                seriesHomeGuestGiftLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                seriesHomeTicketInformationConstraintLayout.visibility == View.VISIBLE -> {
                                    topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                }
                                else -> {
                                    topMargin = 0
                                }
                            }
                        }
                    }

                    // 티켓 정보 없을때(비로그인 등)
                    if (ticket == null) {
                        // Runs only when ticket is null. saleType.code 3 turns on the zero-time
                        // layout and the guest wait-free button, and an acceptable subscribe
                        // ticket turns on the guest gift section.
                        seriesInfo?.let { item ->
                            if (item.saleType.code == 3) {
                                seriesHomeZeroTimeLayout.visibility = View.VISIBLE
                                guestWaitFreeButton.visibility = View.VISIBLE
                            }

                            if (item.subscribeTicket?.isAcceptable == true) {
                                seriesHomeGuestGiftLayout.visibility = View.VISIBLE

                                (seriesHomeGuestGiftLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    // The guest gift sits under the zero-time layout or the notice
                                    // and gets 3dp when either is visible, 0 otherwise. Zero-time
                                    // is read after being set just above, so these two steps must
                                    // stay in this order.
                                    when {
                                        seriesHomeZeroTimeLayout.visibility == View.VISIBLE -> {
                                            topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                        }
                                        seriesHomeNotiLayout.visibility == View.VISIBLE -> {
                                            topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                        }
                                        else -> {
                                            topMargin = 0
                                        }
                                    }
                                }
                            } else {
                                seriesHomeGuestGiftLayout.visibility = View.GONE
                            }
                        }
                    }

                    // 구매 조건
                    seriesInfo?.let { item ->
                        val moaTimeStr = context?.getString(R.string.str_super_ticket_series_home_moa_info_time, item.saleWaitFreePeriodHour)
                            ?: (item.saleWaitFreePeriodHour.toString() + "시간마다 충전")

                        // The same charging-period text, built from saleWaitFreePeriodHour through
                        // a string resource, fills both the zero-time title and the wait-free
                        // ticket time line.
                        seriesHomeZeroTimeTitleTextView.text = moaTimeStr
                        seriesHomeMoaTicketTimeTextview.text = moaTimeStr

                        // saleType.code 0 hides both the select-buy and price layouts and skips
                        // all the price work below; any other code shows them.
                        if (item.saleType.code == 0) {
                            seriesHomeSelectBuyLayout.visibility = View.GONE
                            seriesHomeBuyDiscountLayout.visibility = View.GONE
                        } else {
                            // 결제 금액
                            seriesHomeBuyDiscountLayout.visibility = View.VISIBLE

                            // rental and buy are true only for a status of exactly 1; they decide
                            // which of the rental and buy prices appear in every variant below.
                            val rental = item.saleRentalStatus == 1
                            val buy = item.saleBuyStatus == 1

                            // The select-buy layout checks all five sections above it, top-down,
                            // for its 3dp top margin.
                            seriesHomeSelectBuyLayout.visibility = View.VISIBLE

                            (seriesHomeSelectBuyLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                                when {
                                    seriesHomeZeroTimeLayout.visibility == View.VISIBLE -> {
                                        topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                    }
                                    seriesHomeNotiLayout.visibility == View.VISIBLE -> {
                                        topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                    }
                                    seriesHomeGuestGiftLayout.visibility == View.VISIBLE -> {
                                        topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                    }
                                    seriesHomeTicketInformationConstraintLayout.visibility == View.VISIBLE -> {
                                        topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                    }
                                    seriesHomeAppendGiftLayout.visibility == View.VISIBLE -> {
                                        topMargin = context?.let { BFLayoutUtils.dpToPx(it, 3f).toInt() } ?: 0
                                    }
                                    else -> {
                                        topMargin = 0
                                    }
                                }
                            }

                            // textSize is not a font size: it collects a width estimate for each
                            // shown price (15 for a single price, 20 for a plain range, 30 for a
                            // discounted range), which is later subtracted from the screen width
                            // in dp to choose between one row and two.
                            var textSize = 0
                            // 할인 가격이 범위(최소~최대)로 표시되는지 여부
                            var isRangePrice = false

                            // discount becomes true only while isTermDiscountUse is true and
                            // either a sale coin differs from its original or either discount rate
                            // is non-null. A null or false isTermDiscountUse leaves it false,
                            // which sends the price area to the plain description line.
                            var discount = false
                            item.isTermDiscountUse?.let { termDiscountUse ->
                                if (termDiscountUse) {
                                    if (rental) {
                                        item.saleRentalCoin?.let {
                                            // As the first write, this assignment just records the
                                            // rental comparison; every check after it can only set
                                            // discount to true.
                                            discount = it != item.saleRentalOriginalCoin
                                        }
                                    }
                                    if (buy) {
                                        item.saleBuyCoin?.let {
                                            if (it != item.saleBuyOriginalCoin) {
                                                discount = true
                                            }
                                        }
                                    }
                                    item.saleRentalDiscountRate?.let {
                                        discount = true
                                    }
                                    item.saleBuyDiscountRate?.let {
                                        discount = true
                                    }
                                }
                            }

                            // Text for the plain (non-discount) line, in three variants: a min~max
                            // range when saleType.code is 2, some sale coin exists and rental or
                            // buy min differs from max; else the sale coins when either exists;
                            // else the original coins. Disabled kinds become "" and are filtered
                            // out before joining with "·", so rental only with min 100 and max 300
                            // gives "대여 100~300코인", assuming getNumberComma leaves those numbers
                            // unchanged.
                            val joinStr = run {
                                // 대여, 소장 코인금액 문자열 조합
                                val existGiganticSerial = (item.saleRentalCoin != null) || (item.saleBuyCoin != null)
                                if (item.saleType.code == 2 && existGiganticSerial && (item.saleRentalCoinMin != item.saleRentalCoinMax || item.saleBuyCoinMin != item.saleBuyCoinMax)) {
                                    mutableListOf<String?>().apply {
                                        add(if (rental) "대여 ${BFUtils.getNumberComma(item.saleRentalCoinMin)}~${BFUtils.getNumberComma(item.saleRentalCoinMax)}코인" else "")
                                        add(if (buy) "소장 ${BFUtils.getNumberComma(item.saleBuyCoinMin)}~${BFUtils.getNumberComma(item.saleBuyCoinMax)}코인" else "")
                                    }.filter { it != "" }.joinToString("·")
                                } else {
                                    if (existGiganticSerial) {
                                        mutableListOf<String?>().apply {
                                            add(if (rental) "대여 ${BFUtils.getNumberComma(item.saleRentalCoin)}코인" else "")
                                            add(if (buy) "소장 ${BFUtils.getNumberComma(item.saleBuyCoin)}코인" else "")
                                        }.filter { it != "" }.joinToString("·")
                                    } else {
                                        mutableListOf<String?>().apply {
                                            add(if (rental) "대여 ${BFUtils.getNumberComma(item.saleRentalOriginalCoin)}코인" else "")
                                            add(if (buy) "소장 ${BFUtils.getNumberComma(item.saleBuyOriginalCoin)}코인" else "")
                                        }.filter { it != "" }.joinToString("·")
                                    }
                                }
                            }

                            // The price views start hidden on each bind; then either the discount
                            // rows or the plain description is shown, never both.
                            run {
                                seriesHomeBuyDescriptionTextView.visibility = View.GONE
                                seriesHomeDiscountRentalLayout.visibility = View.GONE
                                seriesHomeDiscountBuyLayout.visibility = View.GONE
                                discountSingleLineJoinView.visibility = View.GONE

                                if (discount) {
                                    if (rental) {
                                        seriesHomeDiscountRentalLayout.visibility = View.VISIBLE

                                        // With a positive rental rate the original price is shown
                                        // alongside the sale price and the rate as "(↓N%)". For a
                                        // min≠max range both original ends are derived from the
                                        // sale ends through BFUtils.getSaleOriginalValue with the
                                        // rate, and isRangePrice is set; a single price uses
                                        // saleRentalOriginalCoin and saleRentalCoin as given.
                                        if (item.saleRentalDiscountRate ?: 0 > 0) {
                                            if (item.saleRentalCoinMin != item.saleRentalCoinMax) {
                                                discountRentalOriginalCoinTextView.text =
                                                    "${BFUtils.getNumberComma(BFUtils.getSaleOriginalValue(item.saleRentalCoinMin ?: 0, item.saleRentalDiscountRate))}~${
                                                        BFUtils.getNumberComma(
                                                            BFUtils.getSaleOriginalValue(
                                                                item.saleRentalCoinMax ?: 0,
                                                                item.saleRentalDiscountRate
                                                            )
                                                        )
                                                    }"

                                                discountRentalDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleRentalCoinMin)}~${BFUtils.getNumberComma(item.saleRentalCoinMax)}코인"

                                                isRangePrice = true
                                                textSize += 30
                                            } else {
                                                discountRentalOriginalCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleRentalOriginalCoin)}"
                                                discountRentalDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleRentalCoin)}코인"

                                                textSize += 15
                                            }
                                            discountRentalRateTextView.text = "(↓${item.saleRentalDiscountRate}%)"
                                        } else {
                                            // Without a positive rate only the sale coin text is
                                            // shown, in gray_200, and the original price, its line
                                            // view and the rate view are hidden.
                                            context?.let {
                                                discountRentalDiscountCoinTextView.setTextColor(ContextCompat.getColor(it, R.color.gray_200))
                                            }

                                            if (item.saleRentalCoinMin != item.saleRentalCoinMax) {
                                                discountRentalDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleRentalCoinMin)}~${BFUtils.getNumberComma(item.saleRentalCoinMax)}코인"

                                                textSize += 20
                                            } else {
                                                discountRentalDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleRentalCoin)}코인"

                                                textSize += 15
                                            }
                                            discountRentalOriginalLineView.visibility = View.GONE
                                            discountRentalOriginalCoinTextView.visibility = View.GONE
                                            discountRentalRateTextView.visibility = View.GONE
                                        }
                                    }

                                    // The buy block mirrors the rental block with the buy fields
                                    // and buy views, adding to the same textSize and isRangePrice.
                                    if (buy) {
                                        seriesHomeDiscountBuyLayout.visibility = View.VISIBLE
                                        if (item.saleBuyDiscountRate ?: 0 > 0) {
                                            if (item.saleBuyCoinMin != item.saleBuyCoinMax) {
                                                discountBuyOriginalCoinTextView.text =
                                                    "${BFUtils.getNumberComma(BFUtils.getSaleOriginalValue(item.saleBuyCoinMin ?: 0, item.saleBuyDiscountRate))}~${
                                                        BFUtils.getNumberComma(
                                                            BFUtils.getSaleOriginalValue(
                                                                item.saleBuyCoinMax ?: 0,
                                                                item.saleBuyDiscountRate
                                                            )
                                                        )
                                                    }"

                                                discountBuyDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleBuyCoinMin)}~${BFUtils.getNumberComma(item.saleBuyCoinMax)}코인"

                                                isRangePrice = true
                                                textSize += 30
                                            } else {
                                                discountBuyOriginalCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleBuyOriginalCoin)}"
                                                discountBuyDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleBuyCoin)}코인"

                                                textSize += 15
                                            }
                                            discountBuyRateTextView.text = "(↓${item.saleBuyDiscountRate}%)"
                                        } else {
                                            context?.let {
                                                discountBuyDiscountCoinTextView.setTextColor(ContextCompat.getColor(it, R.color.gray_200))
                                            }
                                            if (item.saleBuyCoinMin != item.saleBuyCoinMax) {
                                                discountBuyDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleBuyCoinMin)}~${BFUtils.getNumberComma(item.saleBuyCoinMax)}코인"

                                                textSize += 20
                                            } else {
                                                discountBuyDiscountCoinTextView.text =
                                                    "${BFUtils.getNumberComma(item.saleBuyCoin)}코인"

                                                textSize += 15
                                            }
                                            discountBuyOriginalLineView.visibility = View.GONE
                                            discountBuyOriginalCoinTextView.visibility = View.GONE
                                            discountBuyRateTextView.visibility = View.GONE
                                        }
                                    }

                                    // The one-line or two-line choice is made only when both
                                    // rental and buy are on. Example: a 411dp wide screen with two
                                    // single discounted prices gives textSize 30, and 381 > 320,
                                    // so one horizontal line with the join view. Two discounted
                                    // ranges give textSize 60 with isRangePrice, and 351 is not >
                                    // 360, so the layout turns vertical. If getScreenDp returns
                                    // null, the orientation is left as it was.
                                    if (item.saleRentalStatus == 1 &&
                                        item.saleBuyStatus == 1 &&
                                        context != null
                                    ) {
                                        BFLayoutUtils.getScreenDp(context)?.let {
                                            val width = if (isRangePrice) {
                                                it.x.toInt() - textSize > 360
                                            } else {
                                                it.x.toInt() - textSize > 320
                                            }

                                            if (width) {
                                                seriesHomeBuyDiscountLayout.orientation = LinearLayout.HORIZONTAL
                                                discountSingleLineJoinView.visibility = View.VISIBLE
                                            } else {
                                                seriesHomeBuyDiscountLayout.orientation = LinearLayout.VERTICAL
                                            }
                                        }
                                    }
                                } else {
                                    // Without a discount the price rows stay hidden and joinStr is
                                    // shown as a single description line.
                                    seriesHomeBuyDescriptionTextView.visibility = View.VISIBLE

                                    seriesHomeBuyDescriptionTextView.text = joinStr
                                }
                            }

                            // 다회권
                            run {
                                // The select-buy button needs all three conditions:
                                // saleStatus.code 1, a positive saleType.code, and a saleType.code
                                // other than 2. It and its help bubble are hidden first so a
                                // recycled holder does not keep them.
                                val seriesIsEnd = item.saleStatus.code == 1
                                val multipleOrder = item.saleType.code > 0
                                val episodeEnable = item.saleType.code != 2
                                seriesHomeSelectBuyHelpLayout.visibility = View.GONE
                                seriesHomeSelectBuyButton.visibility = View.GONE

                                if (seriesIsEnd && multipleOrder && episodeEnable) {
                                    seriesHomeSelectBuyButton.visibility = View.VISIBLE
                                }

                                // The help bubble needs a positive multipleOrderDiscountCoinMax
                                // and a visible button. Its offset and text are set 100 ms later
                                // on the main looper, so seriesHomeSelectBuyLayout.y is read after
                                // the current bind rather than during it; translationY becomes
                                // that y plus 12dp.
                                item.multipleOrderDiscountCoinMax?.let {
                                    if (it > 0 && seriesHomeSelectBuyButton.visibility == View.VISIBLE) {
                                        val handler = Handler(Looper.getMainLooper())
                                        handler.postDelayed({
                                            seriesHomeSelectBuyHelpLayout.translationY =
                                                seriesHomeSelectBuyLayout.y + (context?.let { ctx -> BFLayoutUtils.dpToPx(ctx, 12f) } ?: 0f)

                                            seriesHomeSelectBuyHelpLayout.visibility = View.VISIBLE
                                            seriesHomeSelectBuyDiscountCoinTextView.text = "최대 ${BFUtils.getNumberComma(it)}코인 할인"
                                        }, 100)
                                    }
                                }
                            }
                        }
                    }

                    // 배너
                    seriesBanner?.let { item ->
                        seriesHomeBannerLayout.visibility = View.VISIBLE
                        context?.let {
                            // Tablets load imageUrl and phones imageUrlMobile, each prefixed with
                            // the CDN base; this load uses Glide.with on the view rather than the
                            // adapter's requestManager.
                            Glide.with(seriesHomeBannerImageView.context)
                                .load(BFUtils.getCDNUrl(context) + if (BFUtils.isTablet(context)) item.imageUrl else item.imageUrlMobile)
                                .into(seriesHomeBannerImageView)

                            seriesHomeBannerImageView.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                        }
                    } ?: kotlin.run {
                        seriesHomeBannerLayout.visibility = View.GONE
                    }
                }
            }
            is FilterViewHolder -> {
                holder.binding.run {
                    seriesInfo?.let {
                        // complete is true when saleStatus.code is 2, which overrides any serial
                        // status with "판매 종료".
                        val complete = it.saleStatus.code == 2
                        // The count loop amounts to an any check: scheduled is true when at least
                        // one serial day has code 99.
                        val scheduled = it.serialDays.map { it.code == 99 }.let { result ->
                            var count = 0
                            result.forEach { if (it) count++ }
                            // 휴재요일 있는경우
                            count > 0
                        }

                        val schedule = if (complete) {
                            "판매 종료"
                        } else {
                            // For serialStatus 1 with no code-99 day: one day gives "<name> 연재",
                            // seven days give "매일 연재", otherwise the names are sorted as strings,
                            // not in week order, and cut to their first character, so names "Tue"
                            // and "Mon" give "M, T 연재". Status 3 wraps the same wording as "휴재
                            // (...)"; any other code falls back to the status name.
                            when (it.serialStatus.code) {
                                0 -> {
                                    "연재예정"
                                }
                                1 -> {
                                    if (scheduled) {
                                        "연재 중"
                                    } else {
                                        if (it.serialDays.size == 1) {
                                            "${it.serialDays[0].name} 연재"
                                        } else if (it.serialDays.size == 7) {
                                            "매일 연재"
                                        } else {
                                            it.serialDays.sortedBy { it.name }.map {
                                                it.name.substring(0, 1)
                                            }.joinToString(", ") + " 연재"
                                        }
                                    }
                                }
                                2 -> {
                                    "완결"
                                }
                                3 -> {
                                    if (scheduled) {
                                        "휴재"
                                    } else {
                                        if (it.serialDays.size == 1) {
                                            "휴재 (${it.serialDays[0].name} 연재)"
                                        } else if (it.serialDays.size == 7) {
                                            "휴재 (매일 연재)"
                                        } else {
                                            "휴재 (" + it.serialDays.sortedBy { it.name }
                                                .map { it.name.substring(0, 1) }.joinToString(", ") + " 연재)"
                                        }
                                    }
                                }
                                else -> {
                                    it.serialStatus.name
                                }
                            }
                        }

                        seriesScheduleTextView.text = schedule
                    }

                    // The sort button label follows sortType: 1 shows "첫화부터" and any other value
                    // "최신순".
                    when (sortType) {
                        1 -> seriesHomeItemEpisodeSortingButtonTextview.text = "첫화부터"
                        else -> seriesHomeItemEpisodeSortingButtonTextview.text = "최신순"
                    }

                    // The divider under the filter is hidden when the first episode is a preview
                    // or has isRead true. Reading episodeList here also fits folded mode, whose
                    // first element is always the same episode.
                    episodefilterLayoutLine.visibility = View.VISIBLE

                    if (episodeList.isNotEmpty()) {
                        episodeList[0].let {
                            if (it.isPreview == true) {
                                episodefilterLayoutLine.visibility = View.GONE
                            }
                            if (it.isRead == true) {
                                episodefilterLayoutLine.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            is EpisodeViewHolder -> {
                holder.binding.run {
                    val context = root.context

                    // Clearing the state text matters: the wait-free limit check near the end of
                    // this bind writes only when the text is still empty.
                    episodeStateTextView.text = ""

                    // Only the header type turns on episodeItemPreviewLayout, the part that
                    // carries the "총 N화" count and the fold control.
                    if (holder.itemViewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal) {
                        episodeItemPreviewLayout.visibility = View.VISIBLE
                    }

                    // The episode index is the position minus the fixed rows. Folded mode indexes
                    // computeEpisodeList, the same list whose size getItemCount uses, so the index
                    // stays within it.
                    val episode = if (isPreviewFolding) {
                        computeEpisodeList?.get(position - seriesHomeList.size)
                    } else {
                        episodeList[position - seriesHomeList.size]
                    }

                    // With a valid session the bookmark follows seriesInfo.continueItem and read
                    // colouring follows episode.isRead; without one, episodeReadInfo and
                    // episodeReadList take those roles. The bookmarked episode gets the gray_600
                    // row background and the preview or normal bookmark drawable.
                    if (AccountPreference.hasValidLoginSession(context)) {
                        seriesInfo?.continueItem?.let {
                            val isCurrentEpisode = (episode?.idx == it.episodeIdx)
                            if (isCurrentEpisode) {
                                episodeBookmarkIcon.visibility = View.VISIBLE
                                episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_600))

                                if (episode?.isPreview == true) {
                                    episodeBookmarkIcon.background =
                                        ContextCompat.getDrawable(context, R.drawable.ic_preview_bookmark_read)
                                } else {
                                    episodeBookmarkIcon.background =
                                        ContextCompat.getDrawable(context, R.drawable.ic_bookmark_read)
                                }
                            } else {
                                episodeBookmarkIcon.visibility = View.GONE
                            }
                        }

                        // Row colours: a read episode gets gray_600 with gray_200 text; otherwise
                        // a preview gets gray_800 and any other episode gray_700, both with
                        // gray_50 text. Read wins over preview.
                        if (episode?.isRead == true) {
                            episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_600))
                            episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                        } else if (episode?.isPreview == true) {
                            episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))
                            episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                        } else {
                            episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_700))
                            episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                        }
                    } else {
                        // 이어보기
                        episodeReadInfo?.let {
                            val isCurrentEpisode =
                                (episode?.idx == it.episodeIdx)
                            if (isCurrentEpisode) {
                                episodeBookmarkIcon.visibility = View.VISIBLE
                                episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_600))

                                if (episode?.isPreview == true) {
                                    episodeBookmarkIcon.background =
                                        ContextCompat.getDrawable(context, R.drawable.ic_preview_bookmark_read)
                                } else {
                                    episodeBookmarkIcon.background =
                                        ContextCompat.getDrawable(context, R.drawable.ic_bookmark_read)
                                }
                            } else {
                                episodeBookmarkIcon.visibility = View.GONE
                            }
                        }

                        episodeReadList?.let { data ->
                            if (data.contains(episode?.idx)) {
                                episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_600))
                                episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                            } else if (episode?.isPreview == true) {
                                episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))
                                episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                            } else {
                                episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_700))
                                episodeTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                            }
                        }
                    }

                    // 상단 라인 표시
                    val episodePosition = position - seriesHomeList.size - 1

                    // State codes compared for the separator line: 0 for an episode that is not a
                    // preview or has no preview info, 2 for a preview, 1 for a read episode, with
                    // read overriding both. episodePosition is the index of the previous episode,
                    // -1 for the first episode row.
                    val isCurrentEpisodeType =
                        when {
                            episode?.isPreview == null -> 0
                            episode?.isPreview == true -> 2
                            else -> 0
                        }

                    // The current row's read state comes from isRead with a session and from
                    // episodeReadList without one; a null episodeReadList counts as unread.
                    val topPreview = if (AccountPreference.hasValidLoginSession(context)) {
                        episode?.isRead == true

                    } else {
                        episodeReadList?.let {
                            it.contains(episode?.idx)
                        } ?: false
                    }

                    val isCurrentEpisodeRead = when {
                        topPreview -> 1
                        else -> isCurrentEpisodeType
                    }

                    // Between two episodes the top line is shown only when both have the same
                    // state code: gray_600 for two normal or two preview rows, gray_500 for two
                    // read rows. Example: a read episode followed by an unread normal one gives 1
                    // versus 0, so the line is hidden.
                    if (episodePosition >= 0) {
                        // The previous episode is taken from the same list the current one came
                        // from, so both indices refer to the visible sequence of rows.
                        val previousEpisode = (if (isPreviewFolding) computeEpisodeList ?: episodeList else episodeList)[episodePosition]

                        val isPreviousEpisodeType =
                            when (previousEpisode.isPreview) {
                                null -> 0
                                true -> 2
                                else -> 0
                            }

                        // 미리보기 정보가 있을 때만 읽음 여부를 반영
                        val bottomPreview = previousEpisode.isPreview != null && if (AccountPreference.hasValidLoginSession(context)) {
                            previousEpisode.isRead == true

                        } else {
                            episodeReadList?.let {
                                it.contains(previousEpisode.idx)
                            } ?: false
                        }

                        val isPreviousEpisodeRead = when {
                            bottomPreview -> 1
                            else -> isPreviousEpisodeType
                        }

                        if (isCurrentEpisodeRead == isPreviousEpisodeRead) {
                            when (isCurrentEpisodeRead) {
                                0 -> {
                                    episodeTopLine.visibility = View.VISIBLE
                                    episodeTopLine.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.gray_600
                                        )
                                    )
                                }
                                1 -> {
                                    episodeTopLine.visibility = View.VISIBLE
                                    episodeTopLine.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.gray_500
                                        )
                                    )
                                }
                                2 -> {
                                    episodeTopLine.visibility = View.VISIBLE
                                    episodeTopLine.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.gray_600
                                        )
                                    )
                                }
                            }
                        } else {
                            episodeTopLine.visibility = View.GONE
                        }
                    } else {
                        // The first episode row always shows its top line, coloured by its own
                        // state: gray_700 for normal, gray_600 for read, gray_800 for a preview.
                        when (isCurrentEpisodeRead) {
                            0 -> {
                                episodeTopLine.visibility = View.VISIBLE
                                episodeTopLine.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gray_700
                                    )
                                )
                            }
                            1 -> {
                                episodeTopLine.visibility = View.VISIBLE
                                episodeTopLine.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gray_600
                                    )
                                )
                            }
                            2 -> {
                                episodeTopLine.visibility = View.VISIBLE
                                episodeTopLine.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.gray_800
                                    )
                                )
                            }
                        }
                    }

                    // Only the last adapter position shows a bottom line, coloured by the same
                    // state codes as the top line between equal rows.
                    if (position == (itemCount - 1)) {
                        episodeBottomLine.visibility = View.VISIBLE
                        when (isCurrentEpisodeRead) {
                            0 -> episodeBottomLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_600
                                )
                            )
                            1 -> episodeBottomLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_500
                                )
                            )
                            2 -> episodeBottomLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_600
                                )
                            )
                        }
                    } else {
                        episodeBottomLine.visibility = View.GONE
                    }

                    // The BGM icon is hidden first and shown when any badge has code 200002; a
                    // null badge is compared as code 0.
                    episodeBGMIconImageView.visibility = View.GONE
                    episode?.badgeCode?.forEach {
                        if (it?.code ?: 0 == 200002) {
                            episodeBGMIconImageView.visibility = View.VISIBLE
                            return@forEach
                        }
                    }

                    // Preview rows get the gray_800 root background, a 0.2 alpha thumbnail and the
                    // lock icon; other rows get gray_700, full alpha and a lock hidden as
                    // INVISIBLE, which keeps its space.
                    run {
                        root.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_700))

                        episode?.isPreview?.let {
                            if (it) {
                                root.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_800))

                                // Folded, the preview row shows only its header with the total
                                // count: the episode row, bookmark and top line are hidden.
                                // Unfolded, the row and top line come back, and a preview that is
                                // the first episode row gets a gray_600 top line in place of the
                                // first-row colour chosen above.
                                if (isPreviewFolding) {
                                    episodeItemPreviewCountTextView.text = "총 ${previewCount}화"
                                    episodeBookmarkIcon.visibility = View.GONE
                                    episodeItem.visibility = View.GONE
                                    episodeTopLine.visibility = View.GONE
                                } else {
                                    episodeItem.visibility = View.VISIBLE
                                    episodeTopLine.visibility = View.VISIBLE

                                    if (episodePosition < 0) {
                                        episodeTopLine.setBackgroundColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.gray_600
                                            )
                                        )
                                    }

                                    episodeItemPreviewCountTextView.text = "총 ${previewCount}화"
                                }

                                episodeImageView.alpha = 0.2f
                                episodePreviewLockImageView.visibility = View.VISIBLE
                            } else {
                                episodeImageView.alpha = 1.0f
                                episodePreviewLockImageView.visibility = View.INVISIBLE
                            }
                        } ?: kotlin.run {
                            episodeImageView.alpha = 1.0f
                            episodePreviewLockImageView.visibility = View.INVISIBLE
                        }
                    }

                    // In folded mode the first non-preview episode after the collapsed preview
                    // loses its top line, because the row above it shows only the header. With
                    // computeEpisodeList [P1, B], B follows P1 directly, so B's line is hidden.
                    if (isPreviewFolding) {
                        val previewListIndex = position - seriesHomeList.size - 1

                        if (previewListIndex >= 0) {
                            val currentEpisode = episode
                            val previousEpisode = computeEpisodeList?.get(previewListIndex)

                            if (currentEpisode?.isPreview == false && previousEpisode?.isPreview == true) {
                                episodeTopLine.visibility = View.GONE
                            }
                        }
                    }

                    episodeTextView.text = episode?.title

                    // seriesType.code 0, also used when seriesInfo is null, gives an 80dp
                    // thumbnail from listImgPath and a wrap-content lock icon; every other code
                    // gives a 41dp thumbnail from coverImgPath and a 17dp lock icon. The layout
                    // params are reassigned so the width change takes effect.
                    when (seriesInfo?.seriesType?.code ?: 0) {
                        0 -> {
                            (episodeImageView.layoutParams as ConstraintLayout.LayoutParams).run {
                                width = BFLayoutUtils.dpToPx(context, 80f).toInt()
                                episodeImageView.layoutParams = this
                            }

                            // 에피소드 썸네일
                            requestManager
                                .asBitmap()
                                .load(BFUtils.getCDNUrl(context) + episode?.listImgPath)
                                .placeholder(R.drawable.ic_thumb_episode_default)
                                .into(episodeImageView)

                            (episodePreviewLockImageView.layoutParams as ConstraintLayout.LayoutParams).run {
                                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                episodePreviewLockImageView.layoutParams = this
                            }
                        }
                        else -> {
                            (episodeImageView.layoutParams as ConstraintLayout.LayoutParams).run {
                                width = BFLayoutUtils.dpToPx(context, 41f).toInt()
                                episodeImageView.layoutParams = this
                            }

                            // 에피소드 썸네일
                            requestManager
                                .asBitmap()
                                .load(BFUtils.getCDNUrl(context) + episode?.coverImgPath)
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(episodeImageView)

                            (episodePreviewLockImageView.layoutParams as ConstraintLayout.LayoutParams).run {
                                width = BFLayoutUtils.dpToPx(context, 17f).toInt()
                                episodePreviewLockImageView.layoutParams = this
                            }
                        }
                    }

                    // The up badge is hidden first and shown only when isTodayUpdate is true.
                    episodeUpBadgeImageView.visibility = View.GONE
                    episode?.run {
                        isTodayUpdate?.let {
                            if (it) {
                                episodeUpBadgeImageView.visibility = View.VISIBLE
                            }
                        }
                    }

                    episodeStateTextView.visibility = View.GONE

                    // saleStatus.code 2, the same code the filter row shows as "판매 종료", removes
                    // the preview dimming and lock from every episode.
                    seriesInfo?.let {
                        if (it.saleStatus.code == 2) {
                            episodeStateTextView.visibility = View.GONE
                            episodeImageView.alpha = 1.0f
                            episodePreviewLockImageView.visibility = View.INVISIBLE
                        }
                    }

                    episodeImageView.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                    episodeUpBadgeImageView.roundAll(BFLayoutUtils.dpToPx(context, 1f))

                    // An orderType makes the state text visible in blue_400. Code 1 shows "소장" and
                    // removes dimming. Otherwise rentalStatus 1 shows "대여중 (...)" and removes
                    // dimming, status 2 switches the colour to gray_300 but leaves the text empty,
                    // and a null rentalStatus leaves the text as cleared at the top.
                    episode?.orderType?.let {
                        episodeStateTextView.visibility = View.VISIBLE
                        episodeStateTextView.setTextColor(ContextCompat.getColor(context, R.color.blue_400))

                        if (it.code == 1) {
                            episodeStateTextView.text = "소장"
                            episodeImageView.alpha = 1.0f
                            episodePreviewLockImageView.visibility = View.INVISIBLE
                        } else {
                            episode.rentalStatus?.let { status ->
                                var rentalStr = ""
                                if (status.code == 1) {
                                    // The remaining time is computed from rentalExpireDt against
                                    // the clock at bind time, so it does not change until the row
                                    // is bound again.
                                    rentalStr = "대여중 (${episode.rentalExpireDt?.let { BFDateUtils.parseMillisecondToStringRemainingTime(it, System.currentTimeMillis()) }})"
                                    episodeImageView.alpha = 1.0f
                                    episodePreviewLockImageView.visibility = View.INVISIBLE
                                } else if (status.code == 2) {
                                    episodeStateTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_300))
                                }

                                episodeStateTextView.text = rentalStr
                            }
                        }
                    }

                    // Free episodes override any order text written above, since this runs later.
                    // The text is "로그인하면 무료" when isOpenFreeEpisode is false and there is no valid
                    // session, and "무료" otherwise; a null isOpenFreeEpisode counts as plain free.
                    episode?.run {
                        if (!isPaymentEpisode) {
                            episodeStateTextView.visibility = View.VISIBLE
                            episodeStateTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_50))

                            val openFreeStr = when {
                                isOpenFreeEpisode == false && !AccountPreference.hasValidLoginSession(context) -> "로그인하면 무료"
                                else -> "무료"
                            }

                            episodeStateTextView.text = openFreeStr
                        }
                    }

                    // Last fallback: only when no earlier step left text and isWaitFree is false
                    // does the row show "모아무 이용권 제한" in gray_200. An episode with rentalStatus 2
                    // keeps an empty text and so can receive this label.
                    episode?.run {
                        if (episodeStateTextView.text.isEmpty() && isWaitFree == false) {
                            episodeStateTextView.text = "모아무 이용권 제한"
                            episodeStateTextView.visibility = View.VISIBLE
                            episodeStateTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                        }
                    }

                    run {
                        // Dates show only when publishDt exists: the formatted publish date, or
                        // for previews the result of BFDateUtils.getPreviewDays, which leaves the
                        // text null when parsing gives null. seriesType.code 1 keeps the date
                        // invisible but still taking its space.
                        episode?.publishDt?.let { dateStr ->
                            episodeDateTextView.visibility = View.VISIBLE
                            var str: String? = BFDateUtils.format(context, BFDateUtils.parse(context, dateStr))
                            episode.isPreview?.let {
                                if (it) {
                                    str = BFDateUtils.parse(context, dateStr)?.run {
                                        BFDateUtils.getPreviewDays(context, this)
                                    }
                                }
                            }

                            episodeDateTextView.text = str

                            seriesInfo?.let {
                                if (it.seriesType.code == 1) {
                                    episodeDateTextView.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }
            is ItemViewHolder -> {
            }
        }
    }

    /**
     * Folded mode counts computeEpisodeList, or zero episodes while it is null. Example: 3 fixed
     * rows and 10 episodes of which 4 are previews give 13 rows unfolded and 3 + 7 = 10 folded.
     */
    override fun getItemCount(): Int {
        return if (isPreviewFolding) {
            seriesHomeList.size + (computeEpisodeList?.size ?: 0)
        } else {
            seriesHomeList.size + episodeList.size
        }
    }

    /**
     * Replaces seriesInfo and rebinds every row. The read list and read info are replaced only
     * when non-null, so passing null keeps the previous values instead of clearing them.
     */
    fun setSeriesInfo(item: SeriesVO.Series, episodeReadList: MutableList<Int>?, episodeReadInfo: EpisodeInfo?) {
        seriesInfo = item

        episodeReadList?.let {
            this.episodeReadList = it
        }

        episodeReadInfo?.let {
            this.episodeReadInfo = it
        }

        notifyDataSetChanged()
    }

    /**
     * Stores the banner without notifying; the purchase row shows it on its next bind.
     */
    fun setSeriesBanner(seriesBanner: BFBanner?) {
        this.seriesBanner = seriesBanner
    }

    /**
     * Changing the sort type redraws every row, which updates the filter row's label.
     */
    fun setSortType(value: Int) {
        sortType = value
        notifyDataSetChanged()
    }

    /**
     * Clears the ticket without notifying; on its next bind the purchase row hides the ticket
     * sections and switches to its guest layout.
     */
    fun removeSeriesTicketInfo() {
        ticket = null
    }

    /**
     * Stores the ticket without notifying; the purchase row shows the new counts only on its next
     * bind.
     */
    fun setSeriesTicketInfo(item: Ticket) {
        ticket = item
    }

    /**
     * Keeps every non-preview episode and only the first preview, preserving order: [A, P1, P2, B]
     * becomes [A, P1, B]. isFirstPreview is captured by the filter lambda and flips at the first
     * preview, so later previews fail both tests. It rebinds every row but leaves isPreviewFolding
     * unchanged; only the fold button toggles that.
     */
    fun updatePreviewState(previewCount: Int) {
        this.previewCount = previewCount
        var isFirstPreview = false
        computeEpisodeList = episodeList.filter { ep ->
            val shouldShow = if (!isFirstPreview && ep.isPreview == true) {
                isFirstPreview = true
                true
            } else {
                ep.isPreview != true
            }
            shouldShow
        }.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Holder for any view type not matched above; its bind branch sets nothing.
     */
    inner class ItemViewHolder(val binding: LayoutSeriesHomeEpisodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val self = this
    }

    inner class SeriesViewHolder(val binding: LayoutSeriesHomeMainItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val self = this

        var isFirst = true

        /**
         * A pre-draw listener checks whether the description's last laid-out line is ellipsized; a
         * positive ellipsis count shows the more button and icon, otherwise both are hidden. It
         * runs before every draw and returns true so drawing always proceeds; before the first
         * layout, layout is null and the count is 0.
         */
        init {
            isFirst = false
            binding.seriesHomeDescriptionTextView.viewTreeObserver.addOnPreDrawListener {
                val lineCount = binding.seriesHomeDescriptionTextView.run {
                    layout?.getEllipsisCount((layout?.lineCount ?: 0) - 1)
                        ?: 0
                }
                if (lineCount > 0) {
                    binding.seriesDescriptionMoreButton.visibility = View.VISIBLE
                    binding.seriesHomeMoreImageview.visibility = View.VISIBLE
                    binding.seriesHomeDescriptionTextView.gravity = Gravity.START
                } else {
                    binding.seriesDescriptionMoreButton.visibility = View.GONE
                    binding.seriesHomeMoreImageview.visibility = View.GONE
                    binding.seriesHomeDescriptionTextView.gravity = Gravity.START
                }
                true
            }
        }
    }

    inner class EpisodeViewHolder(val binding: LayoutSeriesHomeEpisodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val self = this

        init {
            binding.run {
                // The list is chosen the same way as in onBindViewHolder, and getOrNull turns any
                // index outside it, such as the negative one from NO_POSITION during a change,
                // into null for the listener.
                episodeItem.setOnSingleClickListener(root.context) {
                    val list = if (isPreviewFolding) computeEpisodeList ?: episodeList else episodeList
                    onSeriesHomeListener?.onClickEpisodeItem(list.getOrNull(adapterPosition - seriesHomeList.size))
                }

                // Rotates the fold arrow 180 degrees from its current angle, about its centre,
                // over 200 ms. Only when the animation ends does folding flip and every row
                // rebind, so the arrow finishes turning before the list changes.
                episodeItemPreviewFoldButton.setOnClickListener {
                    val anim = ObjectAnimator.ofFloat(
                        episodeItemFoldingImageView,
                        "rotation",
                        episodeItemFoldingImageView.rotation,
                        episodeItemFoldingImageView.rotation + 180f
                    )

                    episodeItemFoldingImageView.pivotX = episodeItemFoldingImageView.width / 2f
                    episodeItemFoldingImageView.pivotY = episodeItemFoldingImageView.height / 2f
                    anim.duration = 200

                    anim.doOnEnd {
                        isPreviewFolding = !isPreviewFolding
                        notifyDataSetChanged()
                    }

                    anim.start()
                }
            }
        }
    }

    inner class FilterViewHolder(val binding: LayoutSeriesHomeEpisodeFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val self = this

        init {
            binding.run {
                // The sorting button gets a FilterSortClickListener built with this adapter and
                // this holder.
                seriesHomeItemEpisodeSortingButtonTextview.setOnSingleClickListener(root.context, FilterSortClickListener(this@SeriesHomeAdapter, self))
            }
        }
    }

    /**
     * The listeners set once in init read adapter state when clicked, so later changes to
     * seriesInfo or seriesBanner take effect without rebinding.
     */
    inner class BuyViewHolder(val binding: LayoutSeriesHomeBuyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val self = this

        init {
            // A notice click reads seriesInfo at click time and opens NotiWebViewActivity with
            // viewType 0 and the notice's idx, title, contents and display dates; with no notice
            // it does nothing.
            binding.seriesHomeNotiLayout.setOnClickListener {
                val context = binding.root.context ?: return@setOnClickListener

                seriesInfo?.notice?.let { item ->
                    val intent = Intent(context, NotiWebViewActivity::class.java)
                    intent.putExtra("viewType", 0)
                    intent.putExtra("idx", item.idx)
                    intent.putExtra("title", item.title)
                    intent.putExtra("contents", item.contents)
                    intent.putExtra("displayStartDt", item.displayStartDt)
                    intent.putExtra("displayEndDt", item.displayEndDt)
                    context.startActivity(intent)
                }
            }

            // A banner click sends BFMapLog, BFGAClickLog and BFAILog entries with the adapter's
            // seriesIdx and the banner title, then hands the banner to BFUtils.sendBannerLink.
            binding.seriesHomeBannerLayout.setOnClickListener {
                val context = binding.root.context ?: return@setOnClickListener

                seriesBanner?.let { item ->
                    BFMapLog.sendMapLog(
                        context,
                        "띠배너",
                        "작품홈",
                        item.title
                    )

                    BFGAClickLog.sendGAClickSeriesHomeBanner(context, seriesIdx, item.title)

                    BFAILog.getInstance().sendSeriesLog(
                        context,
                        seriesIdx,
                        listOf("배너", "클릭"),
                        JSONObject(mapOf("title" to item.title)).toString()
                    )

                    BFUtils.sendBannerLink(context, item)
                }
            }

            // The select-buy button forwards straight to the listener; the button is only visible
            // when the bind above allowed multi-episode buying.
            binding.seriesHomeSelectBuyButton.setOnSingleClickListener(binding.root.context) {
                onSeriesHomeListener?.onClickSelectBuyItem()
            }

            // The guest wait-free button calls BFUtils.checkLoginPopup with "moa" and the series
            // idx; the guest gift section below opens the login dialog.
            binding.guestWaitFreeButton.setOnClickListener {
                val context = binding.root.context ?: return@setOnClickListener

                BFUtils.checkLoginPopup(context, "moa", seriesIdx)
            }

            binding.seriesHomeGuestGiftLayout.setOnClickListener {
                val context = binding.root.context ?: return@setOnClickListener

                BFAlertDialogUtils.showLogin(context)
            }

            // These buttons get click objects built from the adapter or this holder; the
            // super-ticket one captures the holder's context when the holder is created.
            binding.seriesHomeAppendGiftButton.setOnSingleClickListener(binding.root.context, SubscribeTicketClickLambda(this@SeriesHomeAdapter))

            binding.seriesHomeMoaTicketInfoPopupButton.setOnSingleClickListener(binding.root.context, WaitFreeClickLambda(this, this@SeriesHomeAdapter))

            binding.root.context?.let { context ->
                binding.seriesHomeSuperTicketInfoPopupButton.setOnSingleClickListener(context, SuperTicketInfoClickLambda(context))
            }
        }
    }
}
