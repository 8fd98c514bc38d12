/*
 * Drives the series home screen's RecyclerView: a fixed run of header rows described by
 * seriesHomeList (top series info, purchase and ticket info, episode filter) followed by one row
 * per episode. Positions below seriesHomeList.size map directly to a SeriesHomeRowType ordinal.
 * Every later position is offset by that size into episodeList, or into computeEpisodeList while
 * isPreviewFolding is true. Callers push state through the setters and updatePreviewState, and
 * every bind reads the shared fields they write; only setSortType and updatePreviewState refresh
 * the list themselves, so the other setters need a notify call from the caller before the screen
 * reflects them. View holders wire their click streams once in init and report back through
 * onSeriesHomeListener.
 */
package com.sybenex.android.buff.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.NotiWebViewActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.activity.TagSeriesActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.EpisodeInfo
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.common.BFBanner
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * seriesIdx identifies the series for preferences, logs and login popups. seriesHomeList fixes how
 * many header rows come before the episodes and in what order. seriesInfo and ticket may be null,
 * and the header rows then fall back to guest or empty states. The sortType constructor value only
 * seeds the mutable field below.
 */
class SeriesHomeAdapter(
    private var context: Context, private val requestManager: RequestManager,
    private var seriesIdx: Int,
    private var seriesHomeList: List<SeriesHomeActivity.SeriesHomeRowType>,
    private var seriesInfo: SeriesVO.Series?, private var ticket: Ticket?,
    private var episodeList: List<EpisodesVO.Episode>, sortType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Episode list used while isPreviewFolding is true: episodeList with every preview episode
     * after the first removed, built by updatePreviewState. It stays null until that method runs,
     * and getItemCount and onBindViewHolder dereference it with !! in folding mode. So
     * updatePreviewState must be called before isPreviewFolding is set to true.
     */
    var computeEpisodeList: List<EpisodesVO.Episode>? = null
    /**
     * When true, positions past the header rows index computeEpisodeList instead of episodeList,
     * and the remaining preview row collapses to its header. Binding, item count and episode
     * clicks all read this flag at the moment they run.
     */
    var isPreviewFolding = false
    /**
     * Holds the view inflated by the latest onCreateViewHolder call; each holder keeps its own
     * reference, so this field only ever points at the most recent one.
     */
    private var view: View? = null
    /**
     * Optional banner for the buy info row. It is set through setSeriesBanner and read both at
     * bind time and by the banner click handler, so a later change also changes what an existing
     * banner click opens.
     */
    private var seriesBanner: BFBanner? = null
    /**
     * Number of preview episodes, shown in the expanded preview header label; only
     * updatePreviewState writes it.
     */
    private var previewCount = 0
    /**
     * Indexes of read episodes, used instead of Episode.isRead when there is no valid login
     * session. setSeriesInfo only replaces it with non-null values, so a null argument keeps the
     * previous list.
     */
    private var episodeReadList: List<Int?>? = null
    /**
     * Last-read episode record that places the bookmark icon when logged out. Like
     * episodeReadList, it is left unchanged when setSeriesInfo receives null.
     */
    private var episodeReadInfo: EpisodeInfo? = null
    private val db: BFDatabase?

    lateinit var onSeriesHomeListener: OnSeriesHomeListener

    /**
     * A value of 1 selects the first-episode-order label and any other value the latest-first
     * label. The filter row toggles it between 1 and 2 and persists the choice per seriesIdx;
     * setSortType overwrites it and rebinds every row.
     */
    private var sortType = sortType

    init {
        computeEpisodeList = computeEpisodeList
        db = BFDatabase.getInstance(context)
    }

    /**
     * Header positions take their row type straight from seriesHomeList. For an episode position
     * the row index is position minus the header count, and only the row holding the first preview
     * episode gets the header variant. Example: with 3 header rows and episodeList = [E1, P1, P2],
     * position 4 maps to index 1, the first preview, so it returns EPISODE_ITEM_WITH_HEADER, while
     * positions 3 and 5 return EPISODE_ITEM. If no episode is a preview, indexOfFirst gives -1 and
     * no row gets the header.
     */
    override fun getItemViewType(position: Int): Int {

        if (position < seriesHomeList.size) {
            return seriesHomeList[position].ordinal
        } else {
            // The lookup uses episodeList even in folding mode, and it still matches
            // computeEpisodeList. Every episode before the first preview is a non-preview episode
            // that updatePreviewState keeps, so the first preview sits at the same index in both
            // lists.
            val firstPreviewEpisodePosition = episodeList.indexOfFirst { it.isPreview == true }
            if (firstPreviewEpisodePosition == (position - seriesHomeList.size)) {
                return SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal
            }
            return SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM.ordinal
        }
    }

    /**
     * Layout and holder class are both chosen from viewType. The top header uses a tablet layout
     * when BFUtils.isTablet says so, and the buy info and filter rows have their own layouts.
     * Every other type, including both episode variants, inflates the episode item layout. Any
     * type not matched further down is wrapped in a plain ItemViewHolder with no click wiring.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layout: Int
        if (viewType == SeriesHomeActivity.SeriesHomeRowType.TOP_HEADER_ITEM.ordinal) {
            layout = if (BFUtils.isTablet(context)) {
                R.layout.layout_series_home_tablet_main_item
            } else {
                R.layout.layout_series_home_main_item
            }
        } else {
            if (viewType == SeriesHomeActivity.SeriesHomeRowType.BUY_INFO_ITEM.ordinal) {
                layout = R.layout.layout_series_home_buy_item
            } else if (viewType == SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal) {
                layout = R.layout.layout_series_home_episode_filter_item
            } else {
                layout = R.layout.layout_series_home_episode_item
            }
        }

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        val holder: RecyclerView.ViewHolder

        // Both episode variants share EpisodeViewHolder; the header variant differs only in that
        // onBindViewHolder reveals its preview header layout.
        if (viewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM.ordinal || viewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal) {
            holder = EpisodeViewHolder(view!!)
        } else if (viewType == SeriesHomeActivity.SeriesHomeRowType.BUY_INFO_ITEM.ordinal) {
            holder = BuyViewHolder(view!!)
        } else if (viewType == SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal) {
            holder = FilterViewHolder(view!!)
        } else if (viewType == SeriesHomeActivity.SeriesHomeRowType.TOP_HEADER_ITEM.ordinal){
            holder = SeriesViewHolder(view!!)
        } else {
            holder = ItemViewHolder(view!!)
        }

        return holder
    }

    /**
     * Fills one row from the adapter's current fields. Header positions branch on the holder's
     * view type. Every other position is an episode row, whose episode comes from
     * computeEpisodeList while folding and from episodeList otherwise. Because holders are
     * recycled, most branches first hide or reset a view and then show it again only when the
     * current data calls for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Log.d("#Position", position.toString() + "")

        if (position < seriesHomeList.size) {
            if (holder.itemViewType == SeriesHomeActivity.SeriesHomeRowType.TOP_HEADER_ITEM.ordinal) {
                holder as SeriesViewHolder

                seriesInfo?.let { series ->
                    if (holder.view.findViewById<FlexboxLayout>(R.id.seriesHomeTagGroupLayout).childCount == 0) {
                        // Each tag becomes a styled text chip labelled with '#' and the tag name.
                        // Padding and margins are converted from dp so the chips keep the same
                        // spacing on every screen density.
                        series.tags.map { tag ->
                            val textView = AppCompatTextView(context)
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            textView.setPadding(BFLayoutUtils.dpToPx(context, 5f).toInt() , 0 , BFLayoutUtils.dpToPx(context, 5f).toInt() , 0)
                            textView.setBackgroundColor(context.resources.getColor(R.color.grey_10))
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                            textView.setTextColor(context.resources.getColor(R.color.grey_07))
                            textView.includeFontPadding = false
                            textView.typeface = ResourcesCompat.getFont(
                                context,
                                R.font.spoqa_han_sans_regular
                            )
                            layoutParams.setMargins(0, 0, BFLayoutUtils.dpToPx(context, 3f).toInt(), BFLayoutUtils.dpToPx(context, 3f).toInt())
                            textView.layoutParams = layoutParams
                            textView.text = "#" + tag.name
                            // A tag click opens TagSeriesActivity for that tag, passing
                            // contentsType as 'novel' when the series type code is 2 and 'webtoon'
                            // for every other code. It then sends a tag click log with the tag
                            // name wrapped in a JSON object.
                            textView.setOnClickListener {
                                context.startActivity(
                                    Intent(
                                        context,
                                        TagSeriesActivity::class.java
                                    ).apply {
                                        this.putExtra("tagIdx", tag.idx)
                                        this.putExtra(
                                            "contentsType",
                                            if (series.seriesType.code == 2) "novel" else "webtoon"
                                        )
                                    }
                                )

                                context.let {
                                    BFAILog.getInstance().sendSeriesLog(
                                        it,
                                        series.idx,
                                        listOf(BFAILog.ActionType.TAG, BFAILog.ActionType.CLICK),
                                        JSONObject(mapOf("title" to tag.name)).toString()
                                    )
                                }
                            }
                            return@map textView
                        }.forEach {
                            holder.view.findViewById<FlexboxLayout>(R.id.seriesHomeTagGroupLayout).addView(it)
                        }
                    }


                    // On tablets the cover image is loaded first. mainImgPath is loaded into the
                    // same view only when coverImgPath is null or the cover load call returns
                    // null.
                    if (BFUtils.isTablet(context)) {
                        if (series.coverImgPath == null ||
                                requestManager
                                    .asBitmap()
                                    .placeholder(R.drawable.ic_thumb_vertical_default)
                                    .load(BFUtils.getCDNUrl(context) + series.coverImgPath)
                                    .into(holder.view.findViewById<AppCompatImageView>(R.id.seriesHomeTopImageView)) == null) {
                            series.mainImgPath?.let { mainImgPath->
                                requestManager
                                        .asBitmap()
                                        .placeholder(R.drawable.ic_thumb_vertical_default)
                                        .load(BFUtils.getCDNUrl(context) + mainImgPath)
                                        .into(holder.view.findViewById<AppCompatImageView>(R.id.seriesHomeTopImageView))
                            }

                        }

                    } else {
                        // On phones the cover image is loaded only when mainImgPath is null or
                        // empty; this branch contains no load for mainImgPath itself.
                        if (series.mainImgPath?.isEmpty() ?: true) {
                            series.coverImgPath?.let { coverImgPath->
                                requestManager
                                        .asBitmap()
                                        .placeholder(R.drawable.ic_thumb_vertical_default)
                                        .load(BFUtils.getCDNUrl(context) + coverImgPath)
                                        .into(holder.view.findViewById<AppCompatImageView>(R.id.seriesHomeTopImageView))
                            }
                        }
                    }

                    holder.view.findViewById<AppCompatTextView>(R.id.seriesHomeTitleTextView).text = series.title

                    // The subtitle lists talents of type 2 before talents of type 1, each group
                    // deduplicated by name, and the final distinct() drops a name that appears in
                    // both groups. Example: type 2 = [A] and type 1 = [B, A] give 'A, B'.
                    val subTitleStr = arrayListOf<String?>()
                    subTitleStr.addAll(series.talents
                            .filter { talent -> talent.type == 2}
                            .map { talent -> talent.name }.distinct())
                    subTitleStr.addAll(series.talents
                            .filter { talent -> talent.type == 1}
                            .map { talent -> talent.name }.distinct())

                    holder.view.findViewById<AppCompatTextView>(R.id.seriesHomeSubTitleTextView).text =  subTitleStr.distinct().joinToString(", ")
                    // The category line joins the series type name, the genre titles joined by
                    // '/', a free-episode label when freeEpisodeCount is above 0 (null counts as
                    // 0) and a view-count label when pageViewCount is above 0. Empty parts are
                    // filtered out before joining with '·', so no stray separators appear.
                    // Example: type X, genres [G1, G2], no free episodes and 1500 views give three
                    // parts: X, G1/G2 and the view label formatted by BFUtils.getNumberConvert.
                    holder.view.findViewById<AppCompatTextView>(R.id.seriesHomeCategoryInfoTextView).text = listOf(series.seriesType.name, series.genres.map { it.title }.joinToString("/"), if ((series.freeEpisodeCount ?: 0) > 0) "무료 ${series.freeEpisodeCount}화" else "", if (series.pageViewCount > 0) "감상 ${BFUtils.getNumberConvert(series.pageViewCount)}" else "").filter { it != "" }.joinToString("·")
                    // Newlines are flattened to spaces for the inline text. The more button shows
                    // the full description, line breaks included, in a dialog with the series
                    // title.
                    holder.view.findViewById<AppCompatTextView>(R.id.seriesHomeDescriptionTextView).text = series.description.replace("\n".toRegex(), " ")
                    holder.view.findViewById<AppCompatTextView>(R.id.seriesDescriptionMoreButton).setOnClickListener {
                        BFAlertDialogUtils
                                .show(context, series.title, series.description, null, "닫기", SeriesHomeAdapterDescriptionListener(this))
                    }
                }

            } else {
                // Buy info row: these six sections start hidden on every bind so a recycled holder
                // never keeps a section from an earlier bind. The notice, ticket, guest and banner
                // steps below turn on only the ones the current data needs.
                if (holder.itemViewType == SeriesHomeActivity.SeriesHomeRowType.BUY_INFO_ITEM.ordinal) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeZeroTimeLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeHoldGiftLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeAppendGiftLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.waitFreeInfoImageButton).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeGuestGiftLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeBannerLayout).visibility = View.GONE

                    seriesInfo?.let { series ->

                        if (series.notice == null) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeNotiLayout).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeNotiLayout).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeNotiTitle).text = series.notice!!.title
                            // The new badge stays visible until BFDateUtils.isAfter24Hours reports
                            // that the notice's displayStartDt is more than 24 hours old, and is
                            // hidden after that.
                            if(BFDateUtils.isAfter24Hours(context, BFDateUtils.parse(context, series.notice!!.displayStartDt))) {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.seriesHomeNotiNewBadge).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.seriesHomeNotiNewBadge).visibility = View.VISIBLE
                            }
                        }
                    }

                    // Set when a ticket section has filled in its data. It is only assigned inside
                    // the ticket block, so it can be true only when ticket is non-null.
                    var isSetAllInfo = false

                    // With ticket data the info button is shown and the guest wait-free button
                    // hidden. Each part of the ticket (wait-free user ticket, subscribe user
                    // ticket, gettable subscribe ticket) is then applied on its own, and any of
                    // them may be absent.
                    ticket?.let { ticket ->
                        holder.itemView.findViewById<ConstraintLayout>(R.id.waitFreeInfoImageButton).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatButton>(R.id.guestWaitFreeButton).visibility = View.GONE
                        ticket.waitFree.userTicket?.let { userTicket ->
                            holder.itemView.findViewById<AppCompatTextView>(R.id.useCountTextView).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.useCountTitleLabel).visibility = View.VISIBLE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeZeroTimeLayout).visibility = View.VISIBLE
                            // A positive usable count is shown as a count. Otherwise, when the
                            // series has a saleWaitFreePeriodHour, the text comes from
                            // BFUtils.convertRemainTimeText using remainGiveTime and usedCount (0
                            // when missing). The title label then turns INVISIBLE rather than
                            // GONE, keeping its space so the layout does not shift.
                            if (userTicket.usableCount > 0) {
                                holder.itemView.findViewById<AppCompatTextView>(R.id.useCountTextView).text = userTicket.usableCount.toString() + "장"
                                isSetAllInfo = true
                            } else {
                                seriesInfo?.saleWaitFreePeriodHour?.toInt()?.let { saleWaitFreePeriodHour ->
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.useCountTextView).text = BFUtils.convertRemainTimeText(ticket.waitFree.userTicket?.remainGiveTime
                                            ?: 0, ticket.waitFree.userTicket?.usedCount ?: 0)
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.useCountTitleLabel).visibility = View.INVISIBLE
                                    isSetAllInfo = true
                                }
                            }
                        }

                        ticket.subscribe.userTicket?.let { userTicket ->
                            holder.itemView.findViewById<ConstraintLayout>(R.id.rentalContentLayout).visibility = View.VISIBLE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.buyContentLayout).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.buyTitleLabel).visibility = View.VISIBLE
                            // Counts from the All and App sources are summed for each kind.
                            // Example: rental 1 + 2 and buy 0 + 0 give a total of 3, so the
                            // holding layout shows, the rental text reads 3 with its unit and the
                            // buy part is removed. When the rental sum is 0 but buy tickets
                            // remain, the buy label drops its leading ' · ' separator because it
                            // is then the first item on the line.
                            if (userTicket.usableRentalCountAll + userTicket.usableRentalCountApp + userTicket.usableBuyCountAll + userTicket.usableBuyCountApp > 0) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeHoldGiftLayout).visibility = View.VISIBLE
                                if (userTicket.usableRentalCountAll + userTicket.usableRentalCountApp > 0) {
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.rentalTextView).text = (userTicket.usableRentalCountAll + userTicket.usableRentalCountApp).toString() + "장"
                                } else {
                                    holder.itemView.findViewById<ConstraintLayout>(R.id.rentalContentLayout).visibility = View.GONE
                                }
                                if (userTicket.usableBuyCountAll + userTicket.usableBuyCountApp > 0) {
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.buyTextView).text = (userTicket.usableBuyCountAll + userTicket.usableBuyCountApp).toString() + "장"
                                    if (userTicket.usableRentalCountAll + userTicket.usableRentalCountApp == 0) {
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.buyTitleLabel).text = "소장권"
                                    } else {
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.buyTitleLabel).text = " · 소장권"
                                    }
                                } else {
                                    holder.itemView.findViewById<ConstraintLayout>(R.id.buyContentLayout).visibility = View.GONE
                                }

                            } else {
                                // With no usable subscribe tickets, the buy text shows zero and
                                // the rental part and buy label become INVISIBLE. The holding
                                // layout still appears when the series' subscribeTicket is marked
                                // acceptable.
                                seriesInfo?.let {
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.buyTextView).text = "0장"
                                    holder.itemView.findViewById<ConstraintLayout>(R.id.rentalContentLayout).visibility = View.INVISIBLE
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.buyTitleLabel).visibility = View.INVISIBLE
                                    if (it.subscribeTicket?.isAcceptable == true) {
                                        holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeHoldGiftLayout).visibility = View.VISIBLE
                                    } else {
                                        holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeHoldGiftLayout).visibility = View.GONE
                                    }
                                    isSetAllInfo = true
                                }
                            }
                        }

                        // The append gift line shows the ticket kind (order type code 1 versus any
                        // other code) and the count only when giveTicketCount is positive. The
                        // flag is set even for a zero count.
                        ticket.subscribe.gettableTicket?.let { gettableTicket ->
                            if (gettableTicket.giveTicketCount > 0) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeAppendGiftLayout).visibility = View.VISIBLE
                                val giftType = if (gettableTicket.ticketOrderType.code == 1) "소장권" else "대여권"
                                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeAppendGiftCountTextView).text = listOf(giftType, gettableTicket.giveTicketCount.toString() + "장").joinToString(" ")
                            }
                            isSetAllInfo = true
                        }
                    }

                    // Guest path: isSetAllInfo can only be true after the ticket block, so this
                    // branch runs exactly when ticket is null. Sale type code 3 shows the
                    // wait-free layout with the guest button. The guest gift layout follows
                    // whether the series' subscribeTicket is acceptable.
                    if (isSetAllInfo.not() && ticket == null) {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.waitFreeInfoImageButton).visibility = View.GONE

                        seriesInfo?.let {
                            if (it.saleType.code == 3) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeZeroTimeLayout).visibility = View.VISIBLE
                                holder.itemView.findViewById<AppCompatButton>(R.id.guestWaitFreeButton).visibility = View.VISIBLE
                            }
                            isSetAllInfo = true

                            if (it.subscribeTicket?.isAcceptable == true) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeGuestGiftLayout).visibility = View.VISIBLE
                            } else {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeGuestGiftLayout).visibility = View.GONE
                            }
                        }
                    }

                    seriesInfo?.let { series ->
                        holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeZeroTimeTitleTextView).text = series.saleWaitFreePeriodHour.toString() + "시간마다 무료"
                        // Sale type code 0 hides the purchase and discount layouts entirely; every
                        // other code shows them and fills the price text below.
                        if (series.saleType.code == 0) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeSelectBuyLayout).visibility = View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).visibility = View.VISIBLE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeSelectBuyLayout).visibility = View.VISIBLE

                            var isDiscountInfo = false

                            // Discount details are shown only when isTermDiscountUse is true and a
                            // price really differs from its original or a discount rate is
                            // present. A null isTermDiscountUse leaves isDiscountInfo false.
                            // Rental counts only with saleRentalStatus 1 and a set saleRentalCoin;
                            // buying only with saleBuyStatus 1 and a set saleBuyCoin. Example: a
                            // rental of 80 against an original of 100, status 1 and
                            // isTermDiscountUse true make isDiscountInfo true.
                            series.isTermDiscountUse?.let { isUseDiscount ->
                                var isRentalDifferent = false
                                var isOwnDifferent = false

                                series.saleRentalCoin?.let { saleRentalCoin ->
                                    if (series.saleRentalStatus == 1 && saleRentalCoin != series.saleRentalOriginalCoin) {
                                        isRentalDifferent = true
                                    }
                                }

                                if (series.saleBuyStatus == 1) {
                                    series.saleBuyCoin?.let { saleBuyCoin ->
                                        if (saleBuyCoin != series.saleBuyOriginalCoin) {
                                            isOwnDifferent = true
                                        }
                                    }
                                }

                                if (isUseDiscount && (isRentalDifferent ||
                                        isOwnDifferent ||
                                        series.saleRentalDiscountRate != null ||
                                        series.saleBuyDiscountRate != null)) {
                                    isDiscountInfo = true
                                }
                            }

                            // Plain price text, used when no discount block is shown. With neither
                            // current coin set, the original coins are used. With sale type code 2
                            // and a rental or buy min differing from its max, each part becomes a
                            // 'min~max' range; otherwise the current coins are used. A part
                            // appears only when its status is 1, and empty parts are dropped
                            // before joining with '·', so a buy-only series shows a single part
                            // with no separator.
                            val priceText = if (series.saleRentalCoin == null && series.saleBuyCoin == null) {
                                ""+ listOf(
                                        if (series.saleRentalStatus == 1) {
                                            "대여 ${BFUtils.getNumberComma(series.saleRentalOriginalCoin)}코인"
                                        } else {
                                            ""
                                        },
                                        if (series.saleBuyStatus == 1) {
                                            "소장 ${BFUtils.getNumberComma(series.saleBuyOriginalCoin)}코인"
                                        } else {
                                            ""
                                        },
                                ).filter { it != "" }.joinToString("·")
                            } else {
                                if (series.saleType.code == 2 &&
                                    (series.saleRentalCoinMin != series.saleRentalCoinMax ||
                                    series.saleBuyCoinMin != series.saleBuyCoinMax)) {

                                    "" + listOf(
                                            if (series.saleRentalStatus == 1) {
                                                "대여 ${BFUtils.getNumberComma(series.saleRentalCoinMin)}~${BFUtils.getNumberComma(series.saleRentalCoinMax)}코인"
                                            } else {
                                                ""
                                            },
                                            if (series.saleBuyStatus == 1) {
                                                "소장 ${BFUtils.getNumberComma(series.saleBuyCoinMin)}~${BFUtils.getNumberComma(series.saleBuyCoinMax)}코인"
                                            } else {
                                                ""
                                            },
                                    ).filter { it != "" }.joinToString("·")

                                } else {
                                    "" + listOf(
                                            if (series.saleRentalStatus == 1) {
                                                "대여 ${BFUtils.getNumberComma(series.saleRentalCoin)}코인"
                                            } else {
                                                ""
                                            },
                                            if (series.saleBuyStatus == 1) {
                                                "소장 ${BFUtils.getNumberComma(series.saleBuyCoin)}코인"
                                            } else {
                                                ""
                                            },
                                    ).filter { it != "" }.joinToString("·")
                                }
                            }

                            // Resets the plain description, both discount layouts and the
                            // single-line joiner, so only the branch chosen below decides what is
                            // visible.
                            holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeBuyDescriptionTextView).visibility = View.GONE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeDiscountRentalLayout).visibility = View.GONE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeDiscountBuyLayout).visibility = View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountSingleLineJoinView).visibility = View.GONE

                            if (isDiscountInfo) {
                                // isLongPriceMargin marks that a discounted price range is shown,
                                // and rentalLength and buyLength estimate the extra width the
                                // prices need. Both feed the one-line decision at the end. The
                                // rental price adds 15 for a single price, 30 for a discounted
                                // range and 20 for an undiscounted range.
                                var isLongPriceMargin = 0
                                var rentalLength = 0

                                if (series.saleRentalStatus == 1) {
                                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeDiscountRentalLayout).visibility = View.VISIBLE
                                    rentalLength = 15

                                    // A positive discount rate shows the original price with its
                                    // line view beside the current price and the rate. For a
                                    // range, the original bounds are rebuilt from the discounted
                                    // min and max with BFUtils.getSaleOriginalValue.
                                    if (series.saleRentalDiscountRate ?: 0 > 0) {
                                        if (series.saleRentalCoinMin != series.saleRentalCoinMax) {
                                            rentalLength = 30
                                            isLongPriceMargin = 1
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalOriginalCoinTextView).text = BFUtils.getNumberComma(BFUtils.getSaleOriginalValue((series.saleRentalCoinMin ?: 0), series.saleRentalDiscountRate)) + "~" + BFUtils.getNumberComma(BFUtils.getSaleOriginalValue((series.saleRentalCoinMax ?: 0), series.saleRentalDiscountRate))
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleRentalCoinMin) + "~" + BFUtils.getNumberComma(series.saleRentalCoinMax) + "코인"
                                        } else {
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalOriginalCoinTextView).text = BFUtils.getNumberComma(series.saleRentalOriginalCoin).toString()
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleRentalCoin) + "코인"
                                        }

                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalRateTextView).text = "(↓" + series.saleRentalDiscountRate + "%)"
                                    } else  {
                                        // Without a positive rate the current price is greyed, and
                                        // the original price, its line and the rate label are
                                        // hidden.
                                        context?.let {
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalDiscountCoinTextView).setTextColor(ContextCompat.getColor(it, R.color.grey_08))
                                        }

                                        if (series.saleRentalCoinMin != series.saleRentalCoinMax) {
                                            rentalLength = 20
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleRentalCoinMin) + "~" + BFUtils.getNumberComma(series.saleRentalCoinMax) + "코인"
                                        } else {
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleRentalCoin) + "코인"
                                        }

                                        holder.itemView.findViewById<View>(R.id.discountRentalOriginalLineView).visibility = View.GONE
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalOriginalCoinTextView).visibility = View.GONE
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountRentalRateTextView).visibility = View.GONE
                                    }
                                }

                                // buyLength starts from rentalLength, so it is the combined width
                                // estimate for both prices. The buy price adds 30 for a discounted
                                // range, 20 for an undiscounted range and 15 for a single price.
                                var buyLength = rentalLength
                                if (series.saleBuyStatus == 1) {
                                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeDiscountBuyLayout).visibility = View.VISIBLE
                                    if ((series.saleBuyDiscountRate ?: 0) > 0) {
                                        if (series.saleBuyCoinMin != series.saleBuyCoinMax) {
                                            isLongPriceMargin = 1
                                            buyLength += 30
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyOriginalCoinTextView).text = BFUtils.getNumberComma(BFUtils.getSaleOriginalValue((series.saleBuyCoinMin ?: 0), series.saleBuyDiscountRate)) + "~" + BFUtils.getNumberComma(BFUtils.getSaleOriginalValue((series.saleBuyCoinMax ?: 0), series.saleBuyDiscountRate))
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleBuyCoinMin) + "~" + BFUtils.getNumberComma(series.saleBuyCoinMax) + "코인"
                                        } else {
                                            buyLength += 15
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyOriginalCoinTextView).text = BFUtils.getNumberComma(series.saleBuyOriginalCoin).toString()
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleBuyCoin) + "코인"
                                        }
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyRateTextView).text = "(↓" + series.saleBuyDiscountRate + "%)"
                                    } else {
                                        context?.let {
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyDiscountCoinTextView).setTextColor(ContextCompat.getColor(it, R.color.grey_08))
                                        }

                                        if (series.saleBuyCoinMin != series.saleBuyCoinMax) {
                                            buyLength += 20
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleBuyCoinMin) + "~" + BFUtils.getNumberComma(series.saleBuyCoinMax) + "코인"
                                        } else {
                                            buyLength += 15
                                            holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyDiscountCoinTextView).text = BFUtils.getNumberComma(series.saleBuyCoin) + "코인"
                                        }

                                        holder.itemView.findViewById<View>(R.id.discountBuyOriginalLineView).visibility = View.GONE
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyOriginalCoinTextView).visibility = View.GONE
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.discountBuyRateTextView).visibility = View.GONE
                                    }
                                }

                                // Put rental and buy prices on one line only when the screen is wide enough
                                if (series.saleRentalStatus == 1 && series.saleBuyStatus == 1) {
                                    // The screen width in dp minus the combined estimate must
                                    // exceed 360 when a discounted range is present and 320
                                    // otherwise. Example: a 411 dp screen with a discounted rental
                                    // range (30) and a discounted single buy price (+15) gives 411
                                    // - 45 = 366 > 360, so the prices sit side by side with the
                                    // joiner visible; at 393 dp the result is 348 and they stack
                                    // vertically. The orientation is set only when both statuses
                                    // are 1, so with a single price the layout keeps the
                                    // orientation it already had.
                                    context?.let { context ->
                                        BFLayoutUtils.getScreenDp(context)?.let {
                                            val displayWidth = it.x.toInt()
                                            if (isLongPriceMargin == 1) {
                                                if (displayWidth - buyLength > 360) {
                                                    holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).orientation = LinearLayout.HORIZONTAL
                                                    holder.itemView.findViewById<AppCompatTextView>(R.id.discountSingleLineJoinView).visibility = View.VISIBLE
                                                } else {
                                                    holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).orientation = LinearLayout.VERTICAL
                                                }
                                            } else {
                                                if (displayWidth - buyLength > 320) {
                                                    holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).orientation = LinearLayout.HORIZONTAL
                                                    holder.itemView.findViewById<AppCompatTextView>(R.id.discountSingleLineJoinView).visibility = View.VISIBLE
                                                } else {
                                                    holder.itemView.findViewById<LinearLayout>(R.id.seriesHomeBuyDiscountLayout).orientation = LinearLayout.VERTICAL
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeBuyDescriptionTextView).visibility = View.VISIBLE
                                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeBuyDescriptionTextView).text = priceText
                            }

                            // The select-buy button appears only when the series is on sale
                            // (status code 1), served (sale type code above 0) and not of sale
                            // type code 2. The help layout and button are hidden first so a
                            // recycled row does not keep them.
                            val isOnSale = series.saleStatus.code == 1
                            val isServing = series.saleType.code > 0
                            val isPayment = series.saleType.code != 2

                            holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeSelectBuyHelpLayout).visibility = View.GONE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeSelectBuyButton).visibility = View.GONE
                            if (isOnSale && isServing && isPayment) {
                                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeSelectBuyButton).visibility = View.VISIBLE
                            }
                            series.multipleOrderDiscountCoinMax?.let { multipleOrderDiscountCoinMax ->
                                if (multipleOrderDiscountCoinMax > 0) {
                                    // The discount help reads the button visibility set just
                                    // above, so it appears only alongside a visible button and a
                                    // positive multipleOrderDiscountCoinMax. Moving this block
                                    // before the button logic would break that link.
                                    if (holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeSelectBuyButton).visibility == View.VISIBLE) {
                                        holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeSelectBuyHelpLayout).visibility = View.VISIBLE
                                        holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHomeSelectBuyDiscountCoinTextView).text = "최대 " + BFUtils.getNumberComma(multipleOrderDiscountCoinMax) + "코인 할인"
                                    }
                                }
                            }
                        }
                    }

                    // The banner image URL is the CDN base, a '/', and either the tablet image or
                    // the mobile image. A null banner hides the whole layout in the check that
                    // follows.
                    seriesBanner?.let { banner ->
                        holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeBannerLayout).visibility = View.VISIBLE
                        context?.let { context ->
                            Glide.with(holder
                                    .itemView
                                    .findViewById<AppCompatImageView>(R.id.seriesHomeBannerImageView)
                                    .context)
                                    .load(BFUtils.getCDNUrl(context) + "/" + if (BFUtils.isTablet(context)) banner.imageUrl else banner.imageUrlMobile)
                                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.seriesHomeBannerImageView))
                        }
                    }
                    if (seriesBanner == null) {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.seriesHomeBannerLayout).visibility = View.GONE
                    }

                } else if (holder.itemViewType == SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal) {
                    // Schedule text: sale status code 2 overrides everything. Otherwise
                    // serialStatus codes 0, 1, 2 and 3 each get their own wording, and any other
                    // code shows the status name as is. serialHoliday is true when any serial day
                    // has code 99, and for codes 1 and 3 it replaces the day list with a generic
                    // wording.
                    seriesInfo?.let { series ->
                        val result = when {
                            series.saleStatus.code == 2 -> "판매 종료"
                            else -> {
                                val serialHoliday =
                                    series.serialDays.count { serialDay -> serialDay.code == 99 } > 0
                                when (series.serialStatus.code) {
                                    0 -> {
                                        "연재예정"
                                    }
                                    1 -> {
                                        // For an active series, a single day is named in full and
                                        // seven days use the every-day wording. Any other count,
                                        // zero included, lists the first character of each day
                                        // name, sorted by SerialDayComparator1 and joined with ',
                                        // ', before the suffix.
                                        if (serialHoliday) {
                                            "연재 중"
                                        } else if (series.serialDays.size == 1) {
                                            "${series.serialDays[0].name} 연재"
                                        } else if (series.serialDays.size == 7) {
                                            "매일 연재"
                                        } else {
                                            "${series.serialDays.sortedWith(SerialDayComparator1())
                                                .map { serialDay ->
                                                    serialDay.name?.substring(
                                                        0,
                                                        1
                                                    )
                                                }
                                                .joinToString(", ")} 연재"
                                        }
                                    }
                                    2 -> {
                                        "완결"
                                    }
                                    3 -> {
                                        // Hiatus wording follows the same day rules as code 1, but
                                        // wraps the day part in parentheses and sorts with
                                        // SerialDayComparator2.
                                        if (serialHoliday) {
                                            "휴재"
                                        } else if (series.serialDays.size == 1) {
                                            "휴재 (${series.serialDays[0].name} 연재)"
                                        } else if (series.serialDays.size == 7) {
                                            "휴재 (매일 연재)"
                                        } else {
                                            "휴재 (${series.serialDays.sortedWith(SerialDayComparator2())
                                                .map { serialDay -> serialDay.name?.substring(0, 1) }.joinToString(", ")} 연재)"
                                        }
                                    }
                                    else -> {
                                        series.serialStatus.name
                                    }
                                }
                            }
                        }

                        holder.itemView.findViewById<AppCompatTextView>(R.id.seriesScheduleTextView).text = result
                    }

                    // The label follows sortType: 1 shows the first-episode order, anything else
                    // latest-first.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text = if (sortType == 1) "첫화부터" else "최신순"
                    holder.itemView.findViewById<View>(R.id.episodefilterLayoutLine).visibility = View.VISIBLE

                    // The divider under the filter row is hidden when the first entry of
                    // episodeList is a preview or already read, since the episode binding below
                    // draws those rows with other background colors. Null flags leave the divider
                    // visible.
                    if (episodeList.isNotEmpty()) {
                        val episode = episodeList[0]

                        episode.isPreview?.let {
                            if (it) {
                                holder.itemView.findViewById<View>(R.id.episodefilterLayoutLine).visibility = View.GONE
                            }
                        }

                        episode.isRead?.let {
                            if (it) {
                                holder.itemView.findViewById<View>(R.id.episodefilterLayoutLine).visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            // Episode rows: the state text is cleared first because the empty-text check further
            // down decides whether the wait-free restriction label may be shown.
            val episodeHolder = holder as EpisodeViewHolder
            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text = ""

            // Only the first-preview row reveals the preview header layout.
            if (holder.itemViewType == SeriesHomeActivity.SeriesHomeRowType.EPISODE_ITEM_WITH_HEADER.ordinal) {
                episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItemPreviewLayout).visibility = View.VISIBLE
            }

            // The row index is position minus the header count, taken from the list for the
            // current folding mode. getItemCount uses the same choice, so the index stays in
            // range.
            val episode: EpisodesVO.Episode
            if (isPreviewFolding) {
                episode = computeEpisodeList!![position - seriesHomeList.size]
            } else {
                episode = episodeList[position - seriesHomeList.size]
            }

            // With a login session, the bookmark comes from seriesInfo.continueItem and the read
            // state from Episode.isRead. Without one, the stored episodeReadInfo and
            // episodeReadList are used instead. The bookmarked episode gets the read background,
            // with a preview-specific icon for preview episodes.
            if (AccountPreference.hasValidLoginSession(context)) {
                seriesInfo?.continueItem?.episodeIdx?.let { continueEpisodeIdx ->
                    if (continueEpisodeIdx == episode.idx) {
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))

                        if (episode.isPreview == true) {
                            this@SeriesHomeAdapter.context?.let {
                                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).background = ContextCompat.getDrawable(
                                        it,
                                        R.drawable.ic_preview_bookmark_read
                                )
                            }
                        } else {
                            this@SeriesHomeAdapter.context?.let {
                                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).background =
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.ic_bookmark_read
                                        )
                            }
                        }
                    } else {
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).visibility = View.GONE
                    }
                }

                // Colors: read rows use grey_04 with grey_08 text, unread previews use grey_02 and
                // other unread rows grey_03, both with grey_10 text.
                if (episode.isRead == true) {
                    episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                    episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_08))
                } else {
                    if (episode.isPreview == true) {
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                    } else {
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_03))
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                    }
                }
            } else {
                episodeReadInfo?.let {
                    if (it.episodeIdx == episode.idx) {
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))

                        if (episode.isPreview == true) {
                            this@SeriesHomeAdapter.context?.let {
                                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).background = ContextCompat.getDrawable(
                                        it,
                                        R.drawable.ic_preview_bookmark_read
                                )
                            }
                        } else {
                            this@SeriesHomeAdapter.context?.let {
                                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).background =
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.ic_bookmark_read
                                        )
                            }
                        }
                    } else {
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).visibility = View.GONE
                    }
                }

                // When logged out and episodeReadList is null, neither background nor text color
                // is set here, so the row keeps the colors from its layout or an earlier bind.
                episodeReadList?.let {
                    if (it.contains(episode.idx)) {
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_08))
                    } else {
                        if (episode.isPreview == true) {
                            episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))
                            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                        } else {
                            episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_03))
                            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_10))
                        }
                    }
                }
            }

            // Index of the row above this one within the episode list; it is negative for the
            // first episode row.
            val previousItem = position - seriesHomeList.size - 1

            // Row state: 0 = normal, 1 = read, 2 = preview
            var isPreviewTop = 0
            // The read check runs after the preview check, so a read preview episode ends in state
            // 1.
            if (episode.isPreview == true) {
                isPreviewTop = 2
            }
            if (AccountPreference.hasValidLoginSession(context)) {
                episode.isRead?.let {
                    if (it) {
                        isPreviewTop = 1
                    }
                }
            } else {
                if (episodeReadList?.contains(episode.idx) == true) {
                    isPreviewTop = 1
                }
            }
            // The first episode row always shows its top line, colored by its own state.
            if (previousItem < 0) {
                if (isPreviewTop == 0) {
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_03))
                } else if (isPreviewTop == 1) {
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                } else if (isPreviewTop == 2) {
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))
                }
            } else {
                // The previous episode comes from the same list as the current one, which is
                // computeEpisodeList when folding.
                var previousEpisodeList: List<EpisodesVO.Episode> = episodeList
                if (isPreviewFolding && computeEpisodeList != null) {
                    previousEpisodeList = computeEpisodeList!!
                }

                val previousEpisode = previousEpisodeList[previousItem]

                // The previous row's state is computed only when its isPreview is non-null. With a
                // null isPreview it stays 0 even if the episode is read, while the current row's
                // read check has no such condition.
                var previousIsPreview = 0
                previousEpisode.isPreview?.let { isPreview ->
                    if (isPreview) {
                        previousIsPreview = 2
                    }
                    if (AccountPreference.hasValidLoginSession(context)) {
                        previousEpisode.isRead?.let {
                            if (it) {
                                previousIsPreview = 1
                            }
                        }
                    } else {
                        if (episodeReadList?.contains(previousEpisode.idx) == true) {
                            previousIsPreview = 1
                        }
                    }
                }

                // A top line is drawn only between two rows in the same state, in a color that
                // depends on that state; a change of state removes the line. Example: a read row
                // below another read row gets a grey_05 line, while a normal row below a read row
                // gets none.
                if (isPreviewTop == previousIsPreview) {

                    if (isPreviewTop == 0) {
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                    } else if (isPreviewTop == 1) {
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_05))
                    } else if (isPreviewTop == 2) {
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                    }
                } else {
                    episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.GONE
                }
            }

            // The BGM icon is hidden by default and shown when any of the episode's badge codes
            // equals 200002.
            episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBGMIconImageView).visibility = View.GONE
            episode.badgeCode?.find { badgeCode -> badgeCode.code == 200002 }?.let {
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBGMIconImageView).visibility = View.VISIBLE
            }

            // The root background is reset to grey_03 before the preview check, so a recycled
            // preview row does not carry grey_02 over to a regular episode.
            episodeHolder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_03))
            episode.isPreview?.let {
                if (it) {
                    episodeHolder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))

                    // While folded, the preview row hides its item, bookmark and top line. When
                    // unfolded, the item and line reappear, the first episode row gets a grey_04
                    // line, and the header label shows previewCount from updatePreviewState.
                    if (isPreviewFolding) {
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeBookmarkIcon).visibility = View.GONE
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).visibility = View.GONE
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.GONE
                    } else {
                        episodeHolder.view.findViewById<ConstraintLayout>(R.id.episodeItem).visibility = View.VISIBLE
                        episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.VISIBLE
                        if (previousItem < 0) {
                            episodeHolder.view.findViewById<View>(R.id.episodeTopLine).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                        }
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeItemPreviewCountTextView).text = "총 $previewCount" + "화"
                    }

                    // Preview rows show a faded thumbnail (alpha 0.2) with the lock icon. A
                    // non-preview row, or one with a null isPreview, resets to full opacity with
                    // the lock INVISIBLE.
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 0.2f
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.VISIBLE
                } else {
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 1.0f
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.INVISIBLE
                }
            } ?: let {
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 1.0f
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.INVISIBLE
            }

            // In folding mode, a regular episode directly below a preview row loses its top line,
            // since the preview item above it is collapsed. This applies only when isPreview is
            // false, not null.
            if (isPreviewFolding) {
                if (position - seriesHomeList.size - 1 >= 0) {
                    computeEpisodeList?.get(position - seriesHomeList.size - 1)?.let {
                        if (episode.isPreview == false && it.isPreview == true) {
                            episodeHolder.view.findViewById<View>(R.id.episodeTopLine).visibility = View.GONE
                        }
                    }
                }
            }

            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeTextView).text = episode.title

            // Series type code 0, or no seriesInfo, gets an 80 dp thumbnail from listImgPath and a
            // wrap-content lock icon. Any other type code gets a 41 dp cover from coverImgPath
            // with a 17 dp lock icon. Widths are converted with BFLayoutUtils.dpToPx, and
            // layoutParams is reassigned so the new width takes effect.
            if ((seriesInfo?.let { it.seriesType?.code } ?: 0) == 0) {
                val layoutParams = episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = BFLayoutUtils.dpToPx(context, 80f).toInt()
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).layoutParams = layoutParams

                requestManager
                        .asBitmap()
                        .load(BFUtils.getCDNUrl(context) + episode.listImgPath)
                        .placeholder(R.drawable.ic_thumb_episode_default)
                        .into(episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView))

                val layoutParams2 =
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).layoutParams as ConstraintLayout.LayoutParams
                context?.let {
                    layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).layoutParams = layoutParams2
                }
            } else if ((this.seriesInfo?.let { it.seriesType?.code } ?: 0) != 0) {
                val layoutParams = episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = BFLayoutUtils.dpToPx(context, 41f).toInt()
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).layoutParams = layoutParams

                requestManager
                        .asBitmap()
                        .load(BFUtils.getCDNUrl(context) + episode.coverImgPath)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView))

                val layoutParams2 =
                        episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).layoutParams as ConstraintLayout.LayoutParams
                context?.let {
                    layoutParams2.width = BFLayoutUtils.dpToPx(context, 17f).toInt()
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).layoutParams = layoutParams2
                }
            }

            // The update badge is hidden first and shown only when isTodayUpdate is true.
            episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeUpBadgeImageView).visibility = View.GONE
            episode.isTodayUpdate?.let {
                if (it) {
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeUpBadgeImageView).visibility = View.VISIBLE
                }
            }

            // The state text starts hidden. For sale status code 2 the row also gets full opacity
            // and no lock, though the order and free checks below can still show the text.
            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).visibility = View.GONE
            val isSaleEnded = seriesInfo?.let { it.saleStatus.code == 2 } ?: false
            if (isSaleEnded) {
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).visibility = View.GONE
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 1.0f
                episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.INVISIBLE
            }

            // When an order type is present, code 1 shows the owned label and unlocks the row.
            // Otherwise rentalStatus 1 shows the rentalExpireDt date and unlocks, and rentalStatus
            // 2 greys the text and leaves it empty. rentalExpireDt must be non-null when
            // rentalStatus is 1, because it is read with !!.
            episode.orderType?.let { orderType ->
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).visibility = View.VISIBLE
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).setTextColor(ContextCompat.getColor(context, R.color.cool_01))

                if (orderType.code == 1) {
                    episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text = "소장"
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 1.0f
                    episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.INVISIBLE
                } else {
                    episode.rentalStatus?.let { rentalStatus ->
                        var stateText = ""
                        if (rentalStatus.code == 1) {
                            stateText = "대여중 (~" + BFDateUtils.parseMillisecondsToStringDate(context, episode.rentalExpireDt!!, 0) + ")"
                            episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodeImageView).alpha = 1.0f
                            episodeHolder.view.findViewById<AppCompatImageView>(R.id.episodePreviewLockImageView).visibility = View.INVISIBLE
                        } else if (rentalStatus.code == 2) {
                            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_07))
                        }
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text = stateText
                    }
                }
            }

            // Free episodes replace any text set above with the free label. When isOpenFreeEpisode
            // is false and there is no login session, a longer label tied to logging in is used
            // instead.
            if (!episode.isPaymentEpisode) {
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).visibility = View.VISIBLE
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_10))

                var freeString = "무료"
                episode.isOpenFreeEpisode?.let {
                    if (!it && !AccountPreference.hasValidLoginSession(context)) {
                        freeString = "로그인하면 무료"
                    }
                }

                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text = freeString
            }

            // The restriction label is applied only when no earlier step left text here, which is
            // why the text was cleared at the start of the bind. It needs isWaitFree to be false;
            // a null isWaitFree changes nothing. A rentalStatus 2 row ends with empty text, so it
            // can get this label as well.
            if (episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text.isEmpty()) {
                episode.isWaitFree?.let {
                    if (!it) {
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).text = "모아무 이용권 제한"
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).visibility = View.VISIBLE
                        context?.let {  context->
                            episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeStateTextView).setTextColor(ContextCompat.getColor(context, R.color.grey_08))
                        }
                    }
                }
            }

            // The date line formats publishDt. Preview episodes replace it with
            // BFDateUtils.getPreviewDays, which receives the parsed date through !!, so publishDt
            // must parse for previews. Series type code 1 makes the date INVISIBLE, so the row
            // keeps its space.
            episode.publishDt?.let { publishDt ->

                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeDateTextView).visibility = View.VISIBLE
                var dateText = BFDateUtils.format(context, BFDateUtils.parse(context, publishDt))

                episode.isPreview?.let { isPreview ->
                    if (isPreview) {
                        context?.let { context ->
                            BFDateUtils.parse(context, publishDt)!!.let { date ->
                                dateText = BFDateUtils.getPreviewDays(context, date)
                            }
                        }
                    }
                }
                episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeDateTextView).text = dateText

                seriesInfo?.let { series ->
                    if (series.seriesType.code == 1) {
                        episodeHolder.view.findViewById<AppCompatTextView>(R.id.episodeDateTextView).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Header rows plus the rows of the active episode list. Example: 3 header rows and episodeList
     * [E1, P1, P2, E2] give 7 normally and 6 when folded, since computeEpisodeList drops P2.
     * Folding while computeEpisodeList is still null throws at the !!.
     */
    override fun getItemCount(): Int {
        val size = if (isPreviewFolding)
            seriesHomeList.size + computeEpisodeList!!.size
        else
            seriesHomeList.size + episodeList.size
        return size
    }

    /**
     * Replaces the series, and replaces the offline read list and last-read record only when they
     * are non-null; null arguments keep the previous values. Nothing is redrawn until the caller
     * notifies the adapter.
     */
    fun setSeriesInfo(item: SeriesVO.Series, episodeReadList: List<Int?>?, episodeReadInfo: EpisodeInfo?) {
        this.seriesInfo = item
        if (episodeReadList != null) {
            this.episodeReadList = episodeReadList
        }

        if (episodeReadInfo != null) {
            this.episodeReadInfo = episodeReadInfo
        }
    }

    /**
     * Stores the banner for the next bind of the buy info row and for its click handler; no notify
     * happens here.
     */
    fun setSeriesBanner(seriesBanner: BFBanner?) {
        this.seriesBanner = seriesBanner
    }

    /**
     * Changes the value behind the sort label and rebinds every row; the episode lists are not
     * reordered here.
     */
    fun setSortType(value: Int) {
        sortType = value
        notifyDataSetChanged()
    }

    /**
     * Clearing the ticket sends the next bind of the buy info row down the guest path; the caller
     * must trigger that rebind.
     */
    fun removeSeriesTicketInfo() {
        ticket = null
    }

    /**
     * Supplies ticket data for the buy info row; it takes effect at the next bind.
     */
    fun setSeriesTicketInfo(item: Ticket) {
        ticket = item
    }

    /**
     * Callbacks the holders raise for the host screen: the select-buy button, an episode click
     * with the resolved episode, a toggled sort type, and the append gift button with its
     * subscribe ticket index.
     */
    interface OnSeriesHomeListener {
        fun onClickSelectBuyItem()

        fun onClickEpisodeItem(item: EpisodesVO.Episode)

        fun onSortTypeChanged(sortType: Int)

        fun onClickSubscribeTicket(subscribeTicketIdx: Int)
    }

    inner class FilterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val self: FilterViewHolder
            get() = this

        init {

            // The sort toggle is wired once per holder. Each click goes through
            // RxBase.clickNetworkObservable with the adapter's context, only what that emits
            // reaches the handler, and the handler runs on the main thread.
            view.findViewById<ConstraintLayout>(R.id.episodeSortTypeLayout).clicks()
                    .flatMap { RxBase.clickNetworkObservable(context) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // sortType flips between 1 and 2, and any value other than 1 becomes 1.
                        // The choice is saved per seriesIdx, the label is updated in place without
                        // a rebind, and the listener receives the new value.
                        if (sortType == 1) {
                            sortType = 2
                            context?.let {
                                UserPreference.setSeriesHomeSortTypeData(context, seriesIdx, 2)
                            }
                            view.findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text = "최신순"
                        } else {
                            sortType = 1
                            context?.let {
                                UserPreference.setSeriesHomeSortTypeData(context, seriesIdx, 1)
                            }
                            view.findViewById<AppCompatTextView>(R.id.episodeSortingButtonTextView).text = "첫화부터"
                        }

                        onSeriesHomeListener.onSortTypeChanged(sortType)
                    }
        }

    }

    /**
     * Click handlers are set once per holder and read seriesInfo, seriesBanner and context at
     * click time, so they act on the adapter's latest data rather than the data from the last
     * bind.
     */
    inner class BuyViewHolder(val view: View) :
            RecyclerView.ViewHolder(view) {

        val self: BuyViewHolder
            get() = this

        init {

            // A notice click opens NotiWebViewActivity with viewType 0 and the notice's fields as
            // extras; nothing happens when seriesInfo or its notice is null.
            view.findViewById<ConstraintLayout>(R.id.seriesHomeNotiLayout).setOnClickListener {
                context?.let { context->
                    seriesInfo?.let { series->
                        series.notice?.let { notice->
                            context.startActivity(Intent(context, NotiWebViewActivity::class.java).apply {
                                this.putExtra("viewType", 0)
                                this.putExtra("idx", notice.idx)
                                this.putExtra("title", notice.title)
                                this.putExtra("contents", notice.contents)
                                this.putExtra("displayStartDt", notice.displayStartDt)
                                this.putExtra("displayEndDt", notice.displayEndDt)
                            })
                        }
                    }
                }
            }

            // A banner click sends map, analytics and series logs with the banner's link or title,
            // then hands the banner to BFUtils.sendBannerLink.
            view.findViewById<ConstraintLayout>(R.id.seriesHomeBannerLayout).setOnClickListener {
                seriesBanner?.let {
                    context?.let { context->
                        BFMapLog.sendMapLog(context, "click_contents_home_banner", "curation", seriesIdx.toString(), it.linkUrl)
                        BFGAClickLog.sendGAClickSeriesHomeBanner(context, seriesIdx, it.title)
                        BFAILog.getInstance().sendSeriesLog(context, seriesIdx, listOf(BFAILog.ActionType.BANNER, BFAILog.ActionType.CLICK), JSONObject(mapOf("title" to it.title)).toString())
                        BFUtils.sendBannerLink(context, it)
                    }
                }
            }

            // The select-buy click passes the same network check as the sort toggle before
            // notifying the listener.
            view.findViewById<AppCompatTextView>(R.id.seriesHomeSelectBuyButton).clicks()
                    .flatMap { RxBase.clickNetworkObservable(context) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onSeriesHomeListener.onClickSelectBuyItem()
                    }

            // The guest wait-free button calls BFUtils.checkLoginPopup with the 'moa' key and this
            // seriesIdx.
            view.findViewById<AppCompatButton>(R.id.guestWaitFreeButton).setOnClickListener {
                if (context != null) {
                    BFUtils.checkLoginPopup(context, "moa", seriesIdx)
                }
            }

            // The guest gift layout opens BFAlertDialogUtils.showLogin.
            view.findViewById<ConstraintLayout>(R.id.seriesHomeGuestGiftLayout).setOnClickListener {
                context?.let {
                    BFAlertDialogUtils.showLogin(context)
                }
            }

            // An append gift click forwards the series' subscribeTicketIdx to the listener; a
            // missing subscribe ticket or index does nothing.
            view.findViewById<AppCompatTextView>(R.id.seriesHomeAppendGiftButton).clicks()
                    .flatMap { RxBase.clickNetworkObservable(context) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        seriesInfo?.let { series ->
                            series.subscribeTicket?.subscribeTicketIdx?.let { subscribeTicketIdx->
                                onSeriesHomeListener.onClickSubscribeTicket(subscribeTicketIdx)
                            }
                        }
                    }

            // Wait-free info clicks are throttled to one per second and ignored when there is no
            // login session token; otherwise they show the wait-free description dialog with a
            // WaitFreeDialogListener.
            view.findViewById<ConstraintLayout>(R.id.waitFreeInfoLayout).clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        AccountPreference.getLoginSessionToken(this@SeriesHomeAdapter.context) ?: return@subscribe
                        var dialog: AlertDialog? = null
                        BFAlertDialogUtils.show(context, R.layout.layout_dialog_custom_waitfree_description_item, "모아무 혜택","확인", null, WaitFreeDialogListener(dialog, this@SeriesHomeAdapter))
                    }
        }
    }

    /**
     * Wires row clicks and, where the layout has one, the preview fold button.
     */
    inner class EpisodeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val self: EpisodeViewHolder
            get() = this

        init {

            // Clicks are throttled to one per 500 ms and pass the network check. The episode is
            // then resolved from adapterPosition at click time, using the list for the current
            // folding mode. Any exception during the lookup, such as a negative index when the
            // holder has no position, leaves item null and the click is dropped. A resolved
            // episode goes to the listener and to a click log tagged as a preview or regular
            // episode.
            view.findViewById<ConstraintLayout>(R.id.episodeItem).clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .flatMap { RxBase.clickNetworkObservable(context) }
                    .subscribe {
                        var item: Any? = null

                        try {
                            item = if (isPreviewFolding)
                                computeEpisodeList?.get(adapterPosition - seriesHomeList.size)
                            else episodeList[adapterPosition - seriesHomeList.size]
                        } catch (ex: Exception) {
                            item = null
                        }

                        item?.let {it as EpisodesVO.Episode
                            onSeriesHomeListener.onClickEpisodeItem(it)

                            context?.let { context->
                                BFAILog.getInstance().sendSeriesLog(context, seriesIdx, if (it.isPreview == true) listOf(BFAILog.ActionType.PREVIEW_EPISODE, BFAILog.ActionType.CLICK) else listOf(BFAILog.ActionType.EPISODE, BFAILog.ActionType.CLICK), JSONObject(mapOf("episodeIdx" to it.idx)).toString())
                            }
                        }
                    }

            // Only layouts that contain the fold button get this handler. Each click rotates the
            // fold arrow 180 degrees from its current angle over 200 ms, with a
            // FoldAnimatorListener attached that receives this adapter and the row view.
            if (view.findViewById<ConstraintLayout>(R.id.episodeItemPreviewFoldButton) != null) {

                val foldButton = view.findViewById<ConstraintLayout>(R.id.episodeItemPreviewFoldButton)
                foldButton.setOnClickListener { v ->
                    val objectAnimator = ObjectAnimator.ofFloat(v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView), "rotation", v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).rotation, v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).rotation + 180)

                    // The pivot is set to the image's center so the arrow turns in place instead
                    // of around its corner.
                    v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).setPivotX(v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).width / 2.toFloat())
                    v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).setPivotY(v.findViewById<AppCompatImageView>(R.id.episodeItemFoldingImageView).height / 2.toFloat())

                    objectAnimator.duration = 200
                    objectAnimator.addListener(FoldAnimatorListener(this@SeriesHomeAdapter, view))
                    objectAnimator.start()
                }
            }
        }
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val self: ItemViewHolder
            get() = this
    }

    /**
     * A pre-draw listener built from the holder's view is attached to the description text once,
     * when the holder is created.
     */
    inner class SeriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val self: SeriesViewHolder
            get() = this

        /**
         * Starts true and is set to false in init, so every constructed holder holds false.
         */
        var isFirst = true

        init {

            isFirst = false

            val viewTreeObserver = view.findViewById<AppCompatTextView>(R.id.seriesHomeDescriptionTextView).viewTreeObserver
            viewTreeObserver.addOnPreDrawListener(SeriesViewHolderPreDrawListener(view))
        }
    }

    /**
     * Stores the preview count for the header label and rebuilds computeEpisodeList from
     * episodeList in order. It keeps every non-preview episode and only the first preview one,
     * then rebinds all rows. Example: [E1, P1, P2, E2] becomes [E1, P1, E2]. Episodes with a null
     * isPreview count as non-preview and are kept. isPreviewFolding is not changed here; callers
     * set that flag separately.
     */
    fun updatePreviewState(previewCount: Int) {
        this.previewCount = previewCount
        // Keep only the first preview episode; it serves as the folded preview header
        var hasFirstPreview = false
        computeEpisodeList = episodeList.filter { episode ->
            if (!hasFirstPreview && episode.isPreview == true) {
                hasFirstPreview = true
                true
            } else {
                episode.isPreview != true
            }
        }
        // A full rebind is needed because, while folding, the item count and every episode row's
        // index come from computeEpisodeList.
        notifyDataSetChanged()
    }
}
