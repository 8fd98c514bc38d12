/*
 * Shows a tag's series list in a RecyclerView: position 0 is a header with a main image and a
 * tappable sub image, and each later position shows one TagSeriesItem. The header reads its image
 * paths and link target from mutable adapter fields that the setters fill. It reads them when it
 * binds and again when the sub image is tapped, so the setters should run before the header is
 * bound. Tapping a series row opens SeriesHomeActivity for that item and sends a click log.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EnumType
import com.sybenex.android.buff.core.model.TagVO.TagSeriesItem
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutMoreImageTagSeriesItemBinding
import com.sybenex.android.buff.databinding.LayoutMoreSeriesItemBinding
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity

import org.json.JSONObject

class TagSeriesAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val list: List<TagSeriesItem>,
    private val contentsType: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG_HEADER = 0
    }

    /**
     * Header state: each field starts null and changes only through the setters below. A null
     * value skips the matching image load or link action.
     */
    private var imagePath: String? = null
    private var subImagePath: String? = null
    private var linkMoveType: EnumType? = null
    private var referenceIdx: Int? = null
    private var linkUrl: String? = null
    private var tagName: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TAG_HEADER){
            TagImageSeriesViewHolder(
                LayoutMoreImageTagSeriesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }else {
            TagSeriesViewHolder(
                LayoutMoreSeriesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagImageSeriesViewHolder){
            holder.bind()
        }else if (holder is TagSeriesViewHolder){
            // Series rows start at position 1 because position 0 is the header, so position 3
            // shows list[2].
            val item = list[position-1]
            holder.bind(item)
        }
    }

    /**
     * Adds one row for the header, so an empty list still shows the header alone.
     */
    override fun getItemCount(): Int = list.size + 1

    /**
     * Only position 0 returns TAG_HEADER, and every other position is its own view type.
     * onCreateViewHolder builds a TagSeriesViewHolder for each of those, and RecyclerView reuses a
     * holder only at a position with the same type.
     */
    override fun getItemViewType(position: Int): Int = position

    fun setImagePath(path: String?) {
        imagePath = path
    }

    fun setSubImagePath(path: String?) {
        subImagePath = path
    }

    fun setLinkMoveType(type: EnumType?) {
        linkMoveType = type
    }

    fun setReferenceIdx(idx: Int?) {
        referenceIdx = idx
    }

    fun setLinkUrl(url: String?) {
        linkUrl = url
    }

    fun setTagName(tag: String) {
        tagName = tag
    }

    inner class TagImageSeriesViewHolder(private val binding: LayoutMoreImageTagSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.moreSeriesTagSubImage.setOnClickListener {
                linkMoveType?.let {
                    // Dispatches on the link type code. Code 1 opens the series screen with
                    // referenceIdx, and 2 passes an events path under the stored home URL with
                    // referenceIdx to BFSchemeUtils. Code 4 opens linkUrl in BFWebViewActivity,
                    // and 3, 5 and 6 pass linkUrl to BFSchemeUtils. Any other code, or a null id
                    // or URL, does nothing.
                    when(it.code){
                        1 -> {
                            referenceIdx?.let { seriesIdx ->
                                val intent = Intent(context, SeriesHomeActivity::class.java)
                                intent.putExtra("seriesIdx", seriesIdx)
                                context.startActivity(intent)
                            }
                        }
                        2 -> {
                            referenceIdx?.let { eventIdx ->
                                BFSchemeUtils.handleScheme(context, UserPreference.getHomeUrl(context) + "/events/" + eventIdx)
                            }
                        }
                        3 -> {
                            linkUrl?.let {
                                BFSchemeUtils.handleScheme(context, it)
                            }
                        }
                        4 -> {
                            linkUrl?.let {
                                val intent = Intent(context, BFWebViewActivity::class.java)
                                intent.putExtra("url", it)
                                context.startActivity(intent)
                            }
                        }
                        5 -> {
                            linkUrl?.let {
                                BFSchemeUtils.handleScheme(context, it)
                            }
                        }
                        6 -> {
                            linkUrl?.let {
                                BFSchemeUtils.handleScheme(context, it)
                            }
                        }
                    }
                }

            }
        }

        /**
         * Loads each image only when its path is set. A null path leaves that view's current image
         * in place.
         */
        fun bind() {
            imagePath?.let {
                requestManager.asBitmap()
                    .load(it)
                    .into(binding.moreSeriesTagImage)
            }

            subImagePath?.let {
                requestManager.asBitmap()
                    .load(it)
                    .into(binding.moreSeriesTagSubImage)
            }
        }
    }

    inner class TagSeriesViewHolder(private val binding: LayoutMoreSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // layoutPosition minus one maps the tapped row back to its list item, matching
                // onBindViewHolder.
                val item = list[layoutPosition-1]
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                // After the screen starts, the click is logged. The second label of the category
                // path follows contentsType, with null treated as webtoon. groupName is the tag
                // name with a space on each side and the tag suffix, or just the spaces and suffix
                // when tagName is null.
                context.startActivity(intent)
                //로그 작성
                BFAILog.getInstance().sendClickLog(
                    context,
                    "tag",
                    listOf("작품목록",if(contentsType?:"webtoon" == "webtoon")"웹툰" else "웹소설","태그","작품"),
                    item.seriesIdx,
                    null,
                    JSONObject(mapOf("groupName" to " ${tagName?:""} 태그")).toString()
                )
            }
        }

        fun bind(item: TagSeriesItem) {
            val ctx = binding.root.context
            binding.apply {
                topMarginView.visibility = View.GONE

                // Only the first series row, adapter position 1, shows the top margin. It is reset
                // to gone first so a reused holder does not keep it.
                if (bindingAdapterPosition == 1) {
                    topMarginView.visibility = View.VISIBLE
                }

                // The thumbnail URL is the CDN base from BFUtils joined to coverImgPath, and the
                // corners are then rounded by 3dp.
                requestManager.asBitmap()
                    .load(BFUtils.getCDNUrl(ctx) + item.coverImgPath)
                    .into(seriesThumbnail)
                seriesThumbnail.roundAll(BFLayoutUtils.dpToPx(ctx, 3f))

                seriesTitle.text = item.title

                // Only the first genre is shown; an empty list shows none.
                seriesGenre.text = item.genres.firstOrNull()?.title ?: ""

                // talent
                seriesWriter.text = ""
                val stringList = ArrayList<String?>()
                val talents = item.talents
                // Names of talents with type 2 come first, then those with type 1, each set
                // deduplicated. The later distinct drops names that appear under both types, so
                // talents A(1), B(2), A(2) give "B, A".
                stringList.addAll(talents.filter { it.type == 2 }.map { it.name }.distinct())
                stringList.addAll(talents.filter { it.type == 1 }.map { it.name }.distinct())

                // badge
                // 원작
                seriesOriginalIcon.visibility = View.GONE
                // A null badgeCode counts as no badges. A 100005 code shows seriesOriginalIcon.
                val isOriginal = item.badgeCode?.any { it.code == 100005 } ?: false

                if (isOriginal) {
                    seriesOriginalIcon.visibility = View.VISIBLE
                }

                // 모아뮤
                seriesMoamuIcon.visibility = View.GONE
                val isMoamu = item.isWaitFree ?: false

                if (isMoamu) {
                    seriesMoamuIcon.visibility = View.VISIBLE
                }

                // The combo or single drawable pair is set only when seriesOriginalIcon is shown.
                // Which pair is used depends on whether seriesMoamuIcon is shown beside it.
                if (seriesOriginalIcon.visibility == View.VISIBLE) {
                    if (seriesMoamuIcon.visibility == View.VISIBLE) {
                        seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                }

                // 신작
                seriesNewIcon.visibility = View.GONE
                val isNew = item.badgeCode?.any { it.code == 100001 } ?: false
                if (isNew) {
                    seriesNewIcon.visibility = View.VISIBLE
                }

                // 휴재중
                seriesRestIcon.visibility = View.GONE
                var isRest = false
                // A 100003 badge shows seriesRestIcon and sets isRest. isRest keeps seriesUpIcon
                // hidden below even when isTodayUpdate is true.
                if (item.badgeCode?.firstOrNull { it.code == 100003 } != null) {
                    seriesRestIcon.visibility = View.VISIBLE
                    seriesRestIcon.roundAll(BFLayoutUtils.dpToPx(ctx, 1f))
                    isRest = true
                }


                // Up
                seriesUpIcon.visibility = View.GONE
                val isUp = item.isTodayUpdate
                if (isUp && !isRest) {
                    seriesUpIcon.visibility = View.VISIBLE
                }

                seriesWriter.text = stringList.distinct().joinToString(", ")
                item.freeEpisodeCount?.let { freeEpisodeCount ->
                    if (freeEpisodeCount > 0) {
                        // For example, a count of 3 reads "3화 무료", and zero or less clears the
                        // text.
                        seriesFreeNumber.text = "${freeEpisodeCount}화 무료"
                    } else {
                        seriesFreeNumber.text = ""
                    }
                }

                item.pageViewCount?.let { pageViewCount ->
                    if (pageViewCount > 0) {
                        // Positive counts are formatted by BFUtils.getNumberConvert, and zero or
                        // less clears the text.
                        seriesHit.text = BFUtils.getNumberConvert(pageViewCount)
                    } else {
                        seriesHit.text = ""
                    }
                }

                // The title gets 2dp of left padding when the new, up or rest icon is visible.
                if (seriesNewIcon.visibility == View.VISIBLE || seriesUpIcon.visibility == View.VISIBLE || seriesRestIcon.visibility == View.VISIBLE) {
                    seriesTitle.setPadding(BFLayoutUtils.dpToPx(ctx, 2f).toInt(), 0, 0, 0)
                }
            }
        }
    }
}
