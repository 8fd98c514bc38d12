/*
 * Shows a fixed banner header followed by rows of updated novels. Adapter position 0 is always the
 * header, and each later position p binds novelList[p - 1]. addItems appends data and signals the
 * insertion with the same one-row offset. Each row loads its cover through the shared Glide
 * RequestManager, sets badge and info views from the item, and sends taps to callback with the
 * list index rather than the adapter position.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.UpdateNovel
import com.sybenex.android.buff.databinding.LayoutRankViewAllHeaderItemBinding
import com.sybenex.android.buff.databinding.LayoutUpdateNovelSeriesItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * callback gets the tapped novel and its index in novelList, already corrected for the header row.
 */
class UpdateNovelAdapter(private val requestManager: RequestManager, val callback: (UpdateNovel, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only this class writes to it, and only in addItems, so items are appended and never removed
     * or replaced.
     */
    private val novelList = ArrayList<UpdateNovel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 0, which getItemViewType returns just for position 0, builds the header;
        // every other type builds a novel row.
        return if (viewType == 0) {
            NovelHeaderViewHolder(
                LayoutRankViewAllHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            NovelViewHolder(
                LayoutUpdateNovelSeriesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }
    }

    fun addItems(items: List<UpdateNovel>) {
        // adapter positions are shifted by one because of the header
        val position = novelList.size + 1
        novelList.addAll(items)
        notifyItemRangeInserted(position, items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header holder sets its banner once in init and needs no binding here; novel rows
        // subtract one to skip the header.
        when (holder) {
            is NovelViewHolder -> holder.bind(novelList[position - 1])
        }
    }

    /**
     * The extra row is the header, so an empty list still shows a count of 1.
     */
    override fun getItemCount(): Int = novelList.size + 1

    override fun getItemViewType(position: Int): Int {
        // Each position becomes its own view type, and only 0 means header.
        return position
    }

    inner class NovelHeaderViewHolder(binding: LayoutRankViewAllHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Text from index 6 up to, but not including, 13 is drawn in purple; the rest keeps
            // the view's default color.
            val spannableBanner = SpannableStringBuilder().apply {
                clear()
                append("방금 올라온 최신 화차! 제일 먼저 감상해보세요!")
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#9e3cff")),
                    6,
                    13,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.seriesBanner.text = spannableBanner
        }
    }

    inner class NovelViewHolder(private val binding: LayoutUpdateNovelSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UpdateNovel) = with(binding) {
            item.run {
                val context = root.context
                binding.updateNovelSeriesThumbnail.let { view ->
                    if(bindingAdapterPosition - 1 == 0) {
                        topMarginView.visibility = View.VISIBLE
                    } else {
                        topMarginView.visibility = View.GONE
                    }
                    requestManager
                    .load(BFUtils.getCDNUrl(context) + coverImgPath)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(view)
                    // Corners are rounded by 3dp, converted to pixels for this device.
                    view.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                }

                // badge code 100005 marks an original series
                val isExclusive = badgeCode?.any { code ->
                    code?.code == 100005
                }
                if (isExclusive == true) {
                    updateNovelSeriesOriginalIcon.visibility = View.VISIBLE
                } else {
                    updateNovelSeriesOriginalIcon.visibility = View.GONE
                }

                if (isWaitFree) {
                    updateNovelSeriesMoamuIcon.visibility = View.VISIBLE
                } else {
                    updateNovelSeriesMoamuIcon.visibility = View.GONE
                }

                // When both badges show, each uses its combo drawable; when only the original
                // badge shows, both get the single drawables.
                if (updateNovelSeriesOriginalIcon.visibility == View.VISIBLE) {
                    if (updateNovelSeriesMoamuIcon.visibility == View.VISIBLE) {
                        binding.updateNovelSeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        binding.updateNovelSeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        binding.updateNovelSeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        binding.updateNovelSeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                }

                updateNovelSeriesTitle.text = title.toString()
                updateNovelSeriesNewIcon.visibility = View.GONE
                if(badgeCode?.any { code -> code?.code == 100001 } == true) updateNovelSeriesNewIcon.visibility = View.VISIBLE
                updateNovelSeriesRestIcon.visibility = View.GONE

                // A badge with code 100003 shows the rest icon and sets this flag, which keeps the
                // up icon hidden even when isTodayUpdate is true.
                var updatePass = false

                if(badgeCode?.any { code -> code?.code == 100003 } == true) {
                    updateNovelSeriesRestIcon.visibility = View.VISIBLE
                    updateNovelSeriesRestIcon.roundAll(BFLayoutUtils.dpToPx(context, 1f))
                    updatePass = true
                }
                updateNovelSeriesUpIcon.visibility = View.GONE
                if(isTodayUpdate && !updatePass) {
                    updateNovelSeriesUpIcon.visibility = View.VISIBLE
                    updateNovelSeriesUpIcon.roundAll(BFLayoutUtils.dpToPx(context, 1f))
                }

                // Only the first genre's title is shown.
                if (genres.isNotEmpty()) {
                    genres.let { genre ->
                        updateNovelSeriesGenre.text = genre.first().title
                    }
                }

                // Names of type-2 talents come first, then type-1 names. The final distinct keeps
                // each name only at its first place. Example: type 2 [A], type 1 [B, A] gives "A,
                // B".
                val talents = ArrayList<String?>()
                talents.clear()
                talents.addAll(this.talents.filter { talent -> talent.type == 2 }.map { talent -> talent.name }.distinct())
                talents.addAll(this.talents.filter { talent -> talent.type == 1 }.map { talent -> talent.name }.distinct())
                updateNovelSeriesWriter.text = talents.distinct().joinToString(", ")

                if (freeEpisodeCount > 0) {
                    updateNovelSeriesFreeNumber.text = "${freeEpisodeCount}화 무료"
                }

                // A count of zero or less clears the hit text instead of formatting it.
                if (pageViewCount > 0) {
                    updateNovelSeriesHit.text = BFUtils.getNumberConvert(pageViewCount)
                } else {
                    updateNovelSeriesHit.text = ""
                }

                // When any of the new, up or rest icons shows, the title gets 2dp of left padding.
                if (updateNovelSeriesNewIcon.visibility == View.VISIBLE || updateNovelSeriesUpIcon.visibility == View.VISIBLE || updateNovelSeriesRestIcon.visibility == View.VISIBLE) {
                    updateNovelSeriesTitle.setPadding(BFLayoutUtils.dpToPx(context, 2f).toInt(), 0, 0, 0)
                }

                updateNovelSeriesLayout.setOnSingleClickListener(root.context) {
                    // The position is read at tap time, so a row that no longer has a position
                    // sends nothing.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        callback(item, bindingAdapterPosition - 1)
                    }
                }
            }
        }
    }
}
