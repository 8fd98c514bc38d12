/*
 * Displays a tag's series as a RecyclerView list whose first row is a header image block, followed
 * by one row per TagSeriesItem. getItemViewType returns the position itself, so only position 0
 * becomes the header and every later position is a series row reading list[position - 1]. The
 * header's image paths, link type, reference index and URL live in adapter fields filled through
 * the setters, read when the header is bound or its sub image is clicked. Tapping a series row
 * opens SeriesHomeActivity and sends a tag click log built from contentsType and tagName.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.BFWebViewActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFWebViewUtils
import org.json.JSONObject

/**
 * 태그 작품 목록
 */
class TagSeriesAdapter(private val context: Context, private val requestManager: RequestManager, private val list: List<TagVO.TagSeriesItem>, private val contentsType: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, the header's main image is left without a Glide load; the setters do not notify
     * the adapter, so a change shows only when the header is next bound.
     */
    private var imagePath: String? = null
    private var subImagePath: String? = null
    /**
     * Its code selects the header sub image click action; codes 1 and 2 use referenceIdx, codes 3
     * to 6 use linkUrl.
     */
    private var linkMoveType: EnumType? = null
    private var referenceIdx: Int? = null
    private var linkUrl: String? = null
    /**
     * Only used to build the groupName value of the series click log.
     */
    private var tagName: String? = null

    /**
     * Because viewType equals the position, only position 0 inflates the header layout and all
     * other positions inflate the series row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val item = LayoutInflater.from(context).inflate(R.layout.layout_more_image_tag_series_item, parent, false)
            TagImageSeriesViewHolder(item)
        } else {
            val item = LayoutInflater.from(context).inflate(R.layout.layout_more_series_item, parent, false)
            TagSeriesViewHolder(item)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagImageSeriesViewHolder -> {
                imagePath?.let { path ->
                    requestManager
                        .asBitmap()
                        .load(path)
                        .into(holder.view.findViewById<AppCompatImageView>(R.id.moreSeriesTagImage))
                }
                subImagePath?.let { path ->
                    requestManager
                        .asBitmap()
                        .load(path)
                        .into(holder.view.findViewById<AppCompatImageView>(R.id.moreSeriesTagSubImage))
                }
            }
            is TagSeriesViewHolder -> {
                // The header takes position 0, so rows are shifted by one: position 1 binds
                // list[0], position 2 binds list[1].
                val item = list[position - 1]
                holder.view.run {
                    // The margin view is hidden first and then shown only for position 1, so only
                    // the first series row gets the extra top margin.
                    findViewById<View>(R.id.topMarginView).visibility = View.GONE
                    if (position == 1) {
                        findViewById<View>(R.id.topMarginView).visibility = View.VISIBLE
                    }

                    // 썸네일
                    requestManager
                        .asBitmap()
                        .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                        .into(holder.view.findViewById<AppCompatImageView>(R.id.seriesThumbnail))
                    // 제목
                    findViewById<AppCompatTextView>(R.id.seriesTitle).text = item.title
                    // 장르
                    findViewById<AppCompatTextView>(R.id.seriesGenre).text = item.genres.firstOrNull()?.title
                    // 작가
                    findViewById<AppCompatTextView>(R.id.seriesWriter).text = ""
                    // Collects type 2 talent names first, then type 1 names, each deduplicated on
                    // its own; the distinct() when the text is set removes names in both groups,
                    // e.g. type 2 [A] and type 1 [B, A] give "A, B".
                    val writerList = ArrayList<String>()
                    item.talents.filter { talent -> talent.type == 2 }.map { talent -> talent.name }.distinct()
                        .let { names -> writerList.addAll(names) }
                    item.talents.filter { talent -> talent.type == 1 }.map { talent -> talent.name }.distinct()
                        .let { names -> writerList.addAll(names) }

                    holder.view.findViewById<AppCompatImageView>(R.id.seriesOriginalIcon).visibility = View.GONE
                    // Each icon is hidden before its check, so a null badgeCode or a missing code
                    // leaves it hidden.
                    item.badgeCode?.find { code -> code.code == 100005 }?.let {
                        // 원작 아이콘 보임
                        holder.view.findViewById<AppCompatImageView>(R.id.seriesOriginalIcon).visibility = View.VISIBLE
                    }
                    holder.view.findViewById<AppCompatImageView>(R.id.seriesMoamuIcon).visibility = View.GONE
                    if (item.isWaitFree == true) {
                        // 무료 아이콘 보임
                        holder.view.findViewById<AppCompatImageView>(R.id.seriesMoamuIcon).visibility = View.VISIBLE
                    }
                    holder.view.findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility = View.GONE
                    item.badgeCode?.find { code -> code.code == 100001 }?.let {
                        // 신작 아이콘 보임
                        holder.view.findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility = View.VISIBLE
                    }
                    holder.view.findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility = View.GONE
                    // Computed once so the same result also suppresses the up icon below.
                    val isRest = item.badgeCode?.any { code -> code.code == 100003 } == true
                    if (isRest) {
                        // 휴재 아이콘 보임
                        holder.view.findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility = View.VISIBLE
                    }
                    holder.view.findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility = View.GONE
                    // A series updated today but carrying badge 100003 shows the rest icon and
                    // never the up icon.
                    if (item.isTodayUpdate && !isRest) {
                        // 오늘 업데이트되었고 휴재가 아니면
                        // 업 아이콘 보임
                        holder.view.findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility = View.VISIBLE
                    }

                    // Writer text was cleared earlier and is filled only here, after both talent
                    // groups are merged.
                    findViewById<AppCompatTextView>(R.id.seriesWriter).text = writerList.distinct().joinToString(", ")

                    // A null count leaves the previous text untouched; 3 shows "3화 무료", and 0 or
                    // less clears the text.
                    item.freeEpisodeCount?.let { wait ->
                        if (wait > 0) {
                            findViewById<AppCompatTextView>(R.id.seriesFreeNumber).text = "${wait}화 무료"
                        } else {
                            findViewById<AppCompatTextView>(R.id.seriesFreeNumber).text = ""
                        }
                    }

                    // Positive counts are formatted by BFUtils.getNumberConvert; a null count
                    // leaves the old text unchanged.
                    item.pageViewCount?.let { hit ->
                        if (hit > 0) {
                            findViewById<AppCompatTextView>(R.id.seriesHit).text = BFUtils.getNumberConvert(hit)
                        } else {
                            findViewById<AppCompatTextView>(R.id.seriesHit).text = ""
                        }
                    }

                    // Reads the visibility set by the badge checks above, so it must stay after
                    // them; if any of the new, up or rest icons shows, the title gets 2dp of left
                    // padding, and this method never sets it back to 0.
                    if (holder.view.findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility == View.VISIBLE || holder.view.findViewById<AppCompatImageView>(
                            R.id.seriesUpIcon
                        ).visibility == View.VISIBLE || holder.view.findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility == View.VISIBLE
                    ) {
                        findViewById<AppCompatTextView>(R.id.seriesTitle).setPadding(BFLayoutUtils.dpToPx(this@TagSeriesAdapter.context, 2F).toInt(), 0, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * One extra row for the header, so an empty list still yields a single header row.
     */
    override fun getItemCount(): Int = list.size + 1

    /**
     * The setters below only store values; the header bind and the sub image click listener read
     * them at the time they run.
     */
    fun setImagePath(path: String?) {
        this.imagePath = path
    }

    fun setSubImagePath(path: String?) {
        this.subImagePath = path
    }

    fun setLinkMoveType(type: EnumType?) {
        this.linkMoveType = type
    }

    fun setReferenceIdx(idx: Int?) {
        this.referenceIdx = idx
    }

    fun setLinkUrl(url: String?) {
        this.linkUrl = url
    }

    fun setTagName(tag: String) {
        this.tagName = tag
    }

    /**
     * Every position gets its own view type, which onCreateViewHolder reduces to header at 0 and
     * series row elsewhere.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class TagImageSeriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener is attached once in init but reads the adapter fields at click time, so
            // setter calls made later still apply.
            view.findViewById<AppCompatImageView>(R.id.moreSeriesTagSubImage).setOnClickListener {
                // A null linkMoveType or a code outside 1 to 6 makes the click do nothing.
                when (linkMoveType?.code) {
                    1 -> {
                        // Codes 1 and 2 start an activity only when referenceIdx is non-null,
                        // passing it as "seriesIdx" or "eventIdx".
                        referenceIdx?.let { idx ->
                            val intent = Intent(context, SeriesHomeActivity::class.java)
                            intent.putExtra("seriesIdx", idx)
                            context.startActivity(intent)
                        }
                    }
                    2 -> {
                        referenceIdx?.let { idx ->
                            val intent = Intent(context, MoreEventActivity::class.java)
                            intent.putExtra("eventIdx", idx)
                            context.startActivity(intent)
                        }
                    }
                    // Codes 3 and 5 both go through BFSchemeUtils: 3 passes the raw string to
                    // handleScheme, 5 parses it into a Uri for handleUrlSchemeData.
                    3 -> {
                        linkUrl?.let { url ->
                            BFSchemeUtils.handleScheme(context, null, url)
                        }
                    }
                    // Code 4 opens the URL inside BFWebViewActivity, while code 6 hands it to
                    // BFWebViewUtils.externalLoadUrl.
                    4 -> {
                        linkUrl?.let { url ->
                            val intent = Intent(context, BFWebViewActivity::class.java)
                            intent.putExtra("url", url)
                            context.startActivity(intent)
                        }
                    }
                    5 -> {
                        linkUrl?.let { url ->
                            BFSchemeUtils.handleUrlSchemeData(context, Uri.parse(url))
                        }
                    }
                    6 -> {
                        linkUrl?.let { url ->
                            BFWebViewUtils.externalLoadUrl(context, url)
                        }
                    }
                    else -> return@setOnClickListener
                }
            }
        }
    }

    inner class TagSeriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // 작품 클릭
            view.setOnClickListener {
                // layoutPosition is shifted by one for the header, matching the index used in
                // onBindViewHolder.
                val item = list[layoutPosition - 1]
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                context.startActivity(intent)

                // Sent after the activity starts; a null contentsType counts as "webtoon" and any
                // other value logs NOVEL, and groupName keeps a leading space, e.g. tagName
                // "action" gives " action 태그".
                BFAILog.getInstance().sendClickLog(
                    context,
                    "tag",
                    listOf(
                        BFAILog.ActionType.SERIES_LIST,
                        if (contentsType ?: "webtoon" == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                        BFAILog.ActionType.TAG, BFAILog.ActionType.SERIES
                    ),
                    item.seriesIdx,
                    null,
                    JSONObject(
                        mapOf(
                            Pair(
                                "groupName",
                                " ${tagName ?: ""} 태그"
                            )
                        )
                    ).toString()
                )
            }
        }
    }
}
