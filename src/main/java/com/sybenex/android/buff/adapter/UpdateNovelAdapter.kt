/*
 * Shows a RecyclerView list made of one fixed banner row followed by novel rows that callers
 * append in batches through addItems. The adapter keeps the novels in its own list and offsets
 * every adapter position by one to make room for the banner at position 0. Each novel row loads a
 * cover through the supplied Glide RequestManager and sets its icons and labels from badge codes
 * and flags. A throttled click stream on each row reports the item and its list index to the
 * constructor callback.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutRankViewAllHeaderItemBinding
import com.sybenex.android.buff.databinding.LayoutUpdateNovelSeriesItemBinding
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.UpdateNovel
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.layout_rank_view_all_header_item.view.*
import kotlinx.android.synthetic.main.layout_update_novel_series_item.view.*
import java.util.concurrent.TimeUnit

/**
 * The callback receives the clicked novel and its index in novelList, not its adapter position.
 */
class UpdateNovelAdapter(private val context: Context?, private val requestManager: RequestManager,
                         private val callback: (UpdateNovel, Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only novels; the banner is not stored here, so adapter position p maps to novelList[p
     * - 1].
     */
    private val novelList = arrayListOf<UpdateNovel>()

    fun addItems(items: List<UpdateNovel>) {
        // The +1 skips the banner row: with 3 novels at positions 1 to 3, new items are announced
        // from position 4.
        val startPosition = novelList.size + 1
        novelList.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NovelHeaderViewHolder(LayoutRankViewAllHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))
            else -> NovelViewHolder(LayoutUpdateNovelSeriesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))
        }
    }

    // Position 0 is the header, so novel items are offset by one.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NovelViewHolder -> {
                holder.bind(novelList[position - 1])
            }
        }
    }

    override fun getItemCount(): Int {
        return novelList.size + 1
    }

    /**
     * The position itself is the view type, so 0 gives the banner and every other value a novel
     * row, and holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Builds the banner text once at creation; it binds no data, which is why onBindViewHolder
     * ignores this holder.
     */
    inner class NovelHeaderViewHolder(binding: LayoutRankViewAllHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            val spanText = SpannableStringBuilder("방금 올라온 최신 화차! 제일 먼저 감상해보세요!")
            // Colours characters 6 to 12 of the banner text, since the span end index 13 is
            // exclusive.
            spanText.setSpan(ForegroundColorSpan(Color.parseColor("#833fff")), 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.root.seriesBanner.text = spanText
        }
    }

    inner class NovelViewHolder(private val binding: LayoutUpdateNovelSeriesItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so each rebind can dispose the previous click subscription before making a new one.
         */
        private var clickDisposable: Disposable? = null
        fun bind(item: UpdateNovel) {
            // Only the first novel row, at adapter position 1, shows the top margin view.
            if (adapterPosition - 1 == 0) binding.root.topMarginView.visibility = View.VISIBLE
            else binding.root.topMarginView.visibility = View.GONE

            requestManager
                .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.root.updateNovelSeriesThumbnail)

            // Badge code 100005 controls the original icon; 100001 and 100003 below control the
            // new and rest icons.
            if (item.badgeCode?.find { it.code == 100005 } != null) {
                binding.root.updateNovelSeriesOriginalIcon.visibility = View.VISIBLE
            } else {
                binding.root.updateNovelSeriesOriginalIcon.visibility = View.GONE
            }

            if (item.isWaitFree) binding.root.updateNovelSeriesMoamuIcon.visibility = View.VISIBLE
            else binding.root.updateNovelSeriesMoamuIcon.visibility = View.GONE

            binding.root.updateNovelSeriesTitle.text = "${item.title}"
            binding.root.updateNovelSeriesNewIcon.visibility = View.GONE
            if (item.badgeCode?.find { it.code == 100001 } != null) binding.root.updateNovelSeriesNewIcon.visibility = View.VISIBLE

            binding.root.updateNovelSeriesRestIcon.visibility = View.GONE
            if (item.badgeCode?.find { it.code == 100003 } != null) binding.root.updateNovelSeriesRestIcon.visibility = View.VISIBLE

            binding.root.updateNovelSeriesUpIcon.visibility = View.GONE
            // The up icon needs a today-update flag and no 100003 badge, so it never shows
            // together with the rest icon.
            if (item.isTodayUpdate == true && item.badgeCode?.find { it.code == 100003 } == null) binding.root.updateNovelSeriesUpIcon.visibility = View.VISIBLE

            item.genres?.let {
                if (it.isNotEmpty()) binding.root.updateNovelSeriesGenre.text = it.first().title
            }

            val writerList = arrayListOf<String?>()
            item.talents?.let {
                writerList.clear()
                // Lists names of talents with type 2 before those with type 1; the second
                // distinct() drops a name that appears under both types.
                writerList.addAll(it.filter { talent -> talent.type == 2 }.map { writer -> writer.name }.distinct())
                writerList.addAll(it.filter { talent -> talent.type == 1 }.map { writer -> writer.name }.distinct())
            }
            binding.root.updateNovelSeriesWriter.text = writerList.distinct().joinToString(", ")

            if (item.freeEpisodeCount > 0) binding.root.updateNovelSeriesFreeNumber.text = "${item.freeEpisodeCount}화 무료"

            if (item.pageViewCount > 0) binding.root.updateNovelSeriesHit.text = BFUtils.getNumberConvert(item.pageViewCount)
            else binding.root.updateNovelSeriesHit.text = ""

            // Reads the visibilities set above, so it must run after them; any visible status icon
            // gives the title 2dp of left padding.
            if (binding.root.updateNovelSeriesNewIcon.visibility == View.VISIBLE || binding.root.updateNovelSeriesUpIcon.visibility == View.VISIBLE || binding.root.updateNovelSeriesRestIcon.visibility == View.VISIBLE) {
                context?.let {
                    binding.root.updateNovelSeriesTitle.setPadding(BFLayoutUtils.dpToPx(it, 2f).toInt(), 0, 0, 0)
                }
            }

            // Without this dispose, a recycled holder would keep an old subscription that still
            // reports its previous item.
            clickDisposable?.dispose()
            clickDisposable = RxView.clicks(binding.root.updateNovelSeriesLayout)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    // -1 is RecyclerView.NO_POSITION, for a row no longer in the adapter;
                    // otherwise the index is shifted back past the banner.
                    if (adapterPosition != -1) callback(item, adapterPosition - 1)
                }
        }
    }

}
