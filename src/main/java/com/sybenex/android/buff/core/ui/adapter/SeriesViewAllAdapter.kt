/*
 * Feeds a RecyclerView with one header row followed by one row per ViewAllSeriesVO.Item, so every
 * adapter position past 0 reads mItems[position - 1]. The header text and the extras on each row
 * are chosen by matching mTypeCode against HomeListAdapter constants: tag chips for new lists and
 * discount labels for discount lists. mHomeMenuState only changes the wording of the discount
 * header. Rows load cover art through the injected Glide RequestManager and report taps through
 * onItemCLickStartActivityEvent. addItems grows the same backing list that binding reads, then
 * announces the new range shifted by one for the header.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import com.sybenex.android.buff.databinding.LayoutMoreSeriesItemBinding
import com.sybenex.android.buff.databinding.LayoutMoreViewAllHeaderItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The items argument becomes the backing list itself. addItems casts it to MutableList, so callers
 * must pass a list that is mutable at runtime.
 */
class SeriesViewAllAdapter (
    items: List<ViewAllSeriesVO.Item>,
    private val mRequestManager: RequestManager,
    private val mTypeCode: Int,
    private val mHomeMenuState: String,
    internal val onItemCLickStartActivityEvent: (ViewAllSeriesVO.Item) -> Unit
)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "SeriesViewAllAdapter"
    /**
     * Shared by both view holders and onBindViewHolder and grown in place by addItems. An index
     * here is always the adapter position minus one.
     */
    internal val mItems: List<ViewAllSeriesVO.Item> = items

    companion object {
        /**
         * Only adapter position 0 yields this view type, because getItemViewType returns the
         * position unchanged.
         */
        const val VIEW_ALL_HEADER = 0
    }

    /**
     * Appends in place and notifies only the inserted range, so the rows already shown are not
     * rebound.
     */
    fun addItems(items: List<ViewAllSeriesVO.Item>) {
        // Position right after the current last item (the header takes position 0)
        val positionStart = mItems.size + 1
        (mItems as MutableList<ViewAllSeriesVO.Item>).addAll(items)
        // Example: with 10 items, the header sits at 0 and the items at 1 to 10, so 5 appended
        // items are announced at positions 11 to 15.
        notifyItemRangeInserted(positionStart, items.size)
    }

    inner class MoreViewAllHeaderViewHolder(private val binding: LayoutMoreViewAllHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Picks a header string by mTypeCode and colours it from a fixed character index to its
         * end. A type code that matches no branch leaves the inflated text as it is.
         */
        fun bind() {
            when (mTypeCode) {
                HomeListAdapter.ORIGINAL_ITEM -> {
                    binding.seriesBanner.text = binding.root.context.getString(
                        R.string.str_series_view_all_header_original
                    ).run {
                        SpannableStringBuilder(this).apply {
                            // Characters from index 16 to the end take the colour, and the part
                            // before keeps the default colour. setSpan needs the start to be no
                            // greater than the length, so this string needs at least 16
                            // characters.
                            this.setSpan(ForegroundColorSpan(Color.parseColor("#3574fd")), 16, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                // Both type codes share one header string and one colour.
                HomeListAdapter.NEW_ITEM, HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM -> {
                    binding.seriesBanner.text = binding.root.context.getString(
                        R.string.str_series_view_all_header_new
                    ).run {
                        SpannableStringBuilder(this).apply {
                            this.setSpan(ForegroundColorSpan(Color.parseColor("#e93abc")), 15, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                HomeListAdapter.ZEROTIME_ITEM -> {
                    binding.seriesBanner.text = binding.root.context.getString(
                        R.string.str_series_view_all_header_wait_free
                    ).run {
                        SpannableStringBuilder(this).apply {
                            this.setSpan(ForegroundColorSpan(Color.parseColor("#39c4db")), 12, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                HomeListAdapter.DISCOUNT_ITEM -> {
                    // The webtoon type word is used only when mHomeMenuState equals "webtoon". Any
                    // other state gets the novel word.
                    binding.seriesBanner.text = binding.root.context.getString(
                        R.string.str_series_view_all_header_discount,
                        if (mHomeMenuState == "webtoon")
                            binding.root.context.getString(R.string.str_series_view_all_type_webtoon)
                        else
                            binding.root.context.getString(R.string.str_series_view_all_type_novel)
                    ).run {
                        return@run SpannableStringBuilder(this).apply {
                            // The offset of 9 counts characters of the already formatted string,
                            // after the type word has been inserted.
                            this.setSpan(ForegroundColorSpan(Color.parseColor("#e93abc")), 9, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }

    inner class MoreViewAllViewHolder(private val binding: LayoutMoreSeriesItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once per holder, not on each bind. It finds the item at click
         * time from the current bindingAdapterPosition minus one for the header.
         */
        init {
            binding.allViewSeriesLayout.setOnSingleClickListener(binding.root.context) {
                val item = mItems[bindingAdapterPosition - 1]
                onItemCLickStartActivityEvent(item)
            }
        }

        /**
         * Holders are recycled, so each icon is first reset to GONE and then shown only if this
         * item qualifies. Otherwise the previous item's badges would stay on screen.
         */
        fun bind(mItem: ViewAllSeriesVO.Item) {
            val context = binding.root.context

            // 썸네일
            mRequestManager.asBitmap()
                .load(BFUtils.getCDNUrl(context) + mItem.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.seriesThumbnail)
            // Runs right after the Glide request is queued and passes 3dp, converted to pixels, to
            // roundAll.
            binding.seriesThumbnail.roundAll(BFLayoutUtils.dpToPx(context, 3f))

            // === 아이콘 설정 ===
            // 오리지널 아이콘
            binding.seriesOriginalIcon.visibility = View.GONE
            // Both the badge list and its entries are nullable. A null list or null entries leave
            // the icon hidden.
            mItem.badgeCode?.find { it?.code == 100005 }?.let {
                binding.seriesOriginalIcon.visibility = View.VISIBLE
            }

            // 기다리면 무료
            binding.seriesMoamuIcon.visibility = View.GONE
            // Null and false both keep the wait-free icon hidden.
            mItem.isWaitFree?.let {
                if(it)
                    binding.seriesMoamuIcon.visibility = View.VISIBLE
            }

            // When both icons show, the combo drawables are used. When only the original icon
            // shows, the single drawables are used. No drawable is set here while the original
            // icon is hidden.
            if(binding.seriesOriginalIcon.visibility == View.VISIBLE) {
                if(binding.seriesMoamuIcon.visibility == View.VISIBLE) {
                    // 두개 노출할때
                    binding.seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                } else {
                    binding.seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            }

            // 최신 아이콘
            binding.seriesNewIcon.visibility = android.view.View.GONE
            mItem.badgeCode?.find { it?.code == 100001 }?.let {
                binding.seriesNewIcon.visibility = android.view.View.VISIBLE

            }

            // 휴재 아이콘
            var isRest = false
            binding.seriesRestIcon.visibility = android.view.View.GONE
            // isRest records the rest badge so that the up icon below can be suppressed for the
            // same item.
            mItem.badgeCode?.find { it?.code == 100003 }?.let {
                binding.seriesRestIcon.visibility = android.view.View.VISIBLE
                isRest = true
            }

            // up아이콘 (휴재여부 true일때는 숨김)
            binding.seriesUpIcon.visibility = android.view.View.GONE
            // A null isTodayUpdate counts as false.
            if(mItem.isTodayUpdate == true && !isRest) {
                binding.seriesUpIcon.visibility = android.view.View.VISIBLE
            }

            // 작품명
            binding.seriesTitle.text = mItem.title

            // 장르명
            if(mItem.genres.isNotEmpty()) {
                // Only the first genre is shown. An empty list leaves the label untouched.
                val genre = mItem.genres.first()
                binding.seriesGenre.text = genre.title
            }

            // 작가명
            val writerList = mutableListOf<String?>()
            // Names of type 2 are added before names of type 1. Each group is deduplicated, then
            // the whole list again, so a name in both groups keeps its type 2 place. Example: type
            // 2 [A] and type 1 [B, A] give "A, B".
            mItem.talents?.filter { it.type == 2 }
                ?.map { it.name }?.distinct()
                ?.let { writerList.addAll(it) }
            mItem.talents?.filter { it.type == 1 }
                ?.map { it.name }?.distinct()
                ?.let { writerList.addAll(it) }
            binding.seriesWriter.text = writerList.distinct().joinToString(separator = ", ")

            // 인터랙션 데이터
            // 무료 회차 표기
            if(mItem.freeEpisodeCount ?: 0 > 0) {
                binding.seriesFreeNumber.text = binding.root.context.getString(R.string.str_series_view_all_item_free_episode, mItem.freeEpisodeCount)
            }

            // 조회수
            mItem.pageViewCount?.let {
                // A zero or negative count blanks the label. A null count skips this block.
                if(it > 0) {
                    binding.seriesHit.text = BFUtils.getNumberConvert(it)
                } else {
                    binding.seriesHit.text = ""
                }
            }

            when (mTypeCode) {
                HomeListAdapter.NEW_ITEM, HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM -> {
                    // Clears the chips first, because a recycled holder may still hold the tag
                    // chips of the previous item.
                    binding.seriesTagsLayout.run {
                        visibility = View.VISIBLE
                        removeAllViews()
                    }

                    // INVISIBLE rather than GONE hides these labels while keeping their space in
                    // the layout.
                    binding.seriesFreeNumber.visibility = View.INVISIBLE
                    binding.seriesHit.visibility = View.INVISIBLE

                    mItem.tags?.forEach { tag ->
                        val appCompatTextView = AppCompatTextView(context).apply {
                            // Each chip is 26dp tall, with a 3dp end margin and a 30dp bottom
                            // margin. Its padding is 12dp on both sides, 3dp on top and 5dp at the
                            // bottom.
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, BFLayoutUtils.dpToPx(context, 26f).toInt()
                            ).apply {
                                marginEnd = BFLayoutUtils.dpToPx(context, 3f).toInt()
                                bottomMargin = BFLayoutUtils.dpToPx(context, 30f).toInt()
                            }
                            text = binding.root.context.getString(R.string.str_series_view_all_item_tag, tag.name)
                            includeFontPadding = false
                            background = ContextCompat.getDrawable(context, R.drawable.series_all_tag)
                            val horizontal = BFLayoutUtils.dpToPx(context, 12f).toInt()
                            val topPadding = BFLayoutUtils.dpToPx(context, 3f).toInt()
                            val bottomPadding = BFLayoutUtils.dpToPx(context, 5f).toInt()
                            setPadding(horizontal, topPadding, horizontal, bottomPadding)
                            typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            setTextColor(ContextCompat.getColor(context, R.color.gray_100))
                            this.layoutParams = layoutParams
                        }

                        binding.seriesTagsLayout.addView(appCompatTextView)
                    }

                    // The top margin of the info wrapper is set from 10 through
                    // BFLayoutUtils.toDp, and only in this branch.
                    val layoutParams = binding.seriesItemInfoWrapper.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = BFLayoutUtils.toDp(10, context)
                    binding.seriesItemInfoWrapper.layoutParams = layoutParams
                }
                HomeListAdapter.DISCOUNT_ITEM -> {
                    binding.seriesFreeNumber.visibility = View.INVISIBLE
                    binding.seriesHit.visibility = View.INVISIBLE
                    binding.seriesAllDiscountLayout.visibility = View.INVISIBLE

                    // The discount layout starts INVISIBLE and becomes visible when either maximum
                    // is present. The rate text is written after the coin text, so when both are
                    // non-null the rate text is what remains.
                    mItem.multipleOrderDiscountCoinMax?.let {
                        binding.seriesAllDiscountLayout.visibility = View.VISIBLE
                        binding.seriesAllDiscountTextView2.text = binding.root.context.getString(R.string.str_series_view_all_item_discount_coin, BFUtils.getNumberComma(it))
                    }
                    mItem.saleDiscountRateMax?.let {
                        binding.seriesAllDiscountLayout.visibility = View.VISIBLE
                        binding.seriesAllDiscountTextView2.text = binding.root.context.getString(R.string.str_series_view_all_item_discount_rate, it)
                    }

                }
                else -> {
                }
            }

            // 아이콘뷰가 있으면 타이틀 패딩값 추가해준다.
            if(binding.seriesNewIcon.visibility == android.view.View.VISIBLE
                || binding.seriesUpIcon.visibility == android.view.View.VISIBLE
                || binding.seriesRestIcon.visibility == android.view.View.VISIBLE) {
                // Only the new, up and rest icons trigger the 2dp start padding. The original and
                // wait-free icons do not count.
                binding.seriesTitle.setPadding(BFLayoutUtils.dpToPx(context, 2f).toInt(), 0,0,0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type equals the position, so 0 inflates the header and every other value
        // inflates the series item layout.
        when (viewType) {
            VIEW_ALL_HEADER -> {
                val binding = LayoutMoreViewAllHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MoreViewAllHeaderViewHolder(binding)
            }
            else -> {
                val binding = LayoutMoreSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MoreViewAllViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MoreViewAllHeaderViewHolder -> {
                holder.bind()
            }
            is MoreViewAllViewHolder -> {
                // Subtracts one so that position 1 maps to the first element of mItems.
                val item = mItems[position - 1]
                holder.bind(item)
            }
        }
    }

    /**
     * One extra row for the header, so an empty list still shows the header alone.
     */
    override fun getItemCount() = mItems.size + 1
    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int) = position
}
