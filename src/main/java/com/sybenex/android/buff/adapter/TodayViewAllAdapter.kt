/*
 * Binds TodayItem entries into RecyclerView rows, each showing a Glide-loaded cover, status icons
 * chosen from badge codes and flags, the title, the first genre, credited names, free-episode text
 * and a formatted view count. Callers append data with addItems, which grows mItems and reports
 * the inserted range. onBindViewHolder then hands each position's item to the holder's bind. Row
 * clicks pass through RxBase.clickNetworkObservable and reach the constructor callback on the main
 * thread.
 */
package com.sybenex.android.buff.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutViewAllTodaySeriesItemBinding
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.Today.TodayItem
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The context may be null, so the title padding step is skipped when it is missing; the callback
 * receives the clicked item and its position at click time.
 */
class TodayViewAllAdapter(
        private val context: Context?,
        private val requestManager: RequestManager,
        private val callback: (todayItem: TodayItem, adapterPosition: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that only grows, through addItems; its size drives getItemCount.
     */
    private val mItems = ArrayList<TodayItem>()

    /**
     * Looks up each child view by id on binding.root and fills it from one TodayItem.
     */
    inner class TodayViewAllViewHolder(private val binding: LayoutViewAllTodaySeriesItemBinding): RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        fun bind(item: TodayItem) {
            // Decodes the cover at 200 by 300 from the CDN base plus coverImgPath, showing the
            // default vertical thumbnail until it loads.
            requestManager.asBitmap()
                    .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                    .override(200, 300)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesThumbnail))

            // Each icon is reset to GONE before its check, so a recycled holder never keeps an
            // icon from the item it showed before.
            binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesOriginalIcon).visibility = View.GONE
            item.badgeCode?.firstOrNull { code -> (code.code ?: 0) == 100005 }?.let {
                binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesOriginalIcon).visibility = View.VISIBLE
            }
            binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesMoamuIcon).visibility = View.GONE
            item.isWaitFree.let {
                if (it) {
                    binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesMoamuIcon).visibility = View.VISIBLE
                }
            }
            binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesNewIcon).visibility = View.GONE
            item.badgeCode?.firstOrNull { code -> (code.code ?: 0) == 100001 }?.let {
                binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesNewIcon).visibility = View.VISIBLE
            }
            binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesRestIcon).visibility = View.GONE
            var rest = false
            // The rest flag is kept so the update icon can be held back below.
            item.badgeCode?.firstOrNull { code -> (code.code ?: 0) == 100003 }?.let {
                rest = true
                binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesRestIcon).visibility = View.VISIBLE
            }
            binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesUpIcon).visibility = View.GONE
            item.isTodayUpdate?.let {
                // The update icon needs isTodayUpdate to be true and no 100003 badge. For example,
                // an item flagged as updated that also carries 100003 shows only the rest icon.
                if (it && !rest) {
                    binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesUpIcon).visibility = View.VISIBLE
                }
            }

            binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesTitle).text = item.title
            item.genres?.let { genres ->
                val genre = genres.firstOrNull()
                binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesGenre).text = genre?.title
            }

            val writers = ArrayList<String>()
            // Type 2 names are listed before type 1 names. For example, type 2 [A] and type 1 [A,
            // B] give "A, B" after the final distinct at the join.
            item.talents!!.filter { it.type == 2 }.map{ it.name }.distinct().apply {
                writers.addAll(this)
            }
            item.talents!!.filter { it.type == 1 }.map{ it.name }.distinct().apply {
                writers.addAll(this)
            }
            binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesWriter).text = writers.distinct().joinToString(", ")

            // A count of zero clears the text, so no stale value stays on a reused row.
            if (item.freeEpisodeCount!! > 0) {
                binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesFreeNumber).text = "${item.freeEpisodeCount}화 무료"
            } else {
                binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesFreeNumber).text = ""
            }

            item.pageViewCount?.let { pageViewCount ->
                if (pageViewCount > 0) {
                    binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesHit).text = BFUtils.getNumberConvert(pageViewCount)
                } else {
                    binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesHit).text = ""
                }
            }

            // Indent the title when a status icon is shown beside it
            if (binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesNewIcon).visibility == View.VISIBLE ||
                    binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesUpIcon).visibility == View.VISIBLE ||
                    binding.root.findViewById<AppCompatImageView>(R.id.allViewTodaySeriesRestIcon).visibility == View.VISIBLE) {
                // With no context, dp cannot be converted, so the previous padding is left as it
                // was.
                if (context != null) {
                    binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesTitle).setPadding(BFLayoutUtils.dpToPx(context, 2f).toInt(),0,0,0)
                }
            } else {
                binding.root.findViewById<AppCompatTextView>(R.id.allViewTodaySeriesTitle).setPadding(0,0,0,0)
            }

            binding.root.findViewById<ConstraintLayout>(R.id.allViewTodaySeriesLayout).apply {
                // Each click is mapped through clickNetworkObservable before the callback runs,
                // and the result is observed on the main thread.
                RxView.clicks(this)
                        .flatMap { RxBase.clickNetworkObservable(this@TodayViewAllAdapter.context) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The position is read at click time and skipped when it is
                            // NO_POSITION, which happens when the holder no longer maps to an
                            // adapter row.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                callback(item, adapterPosition)
                            }
                        }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates without attaching, so RecyclerView can add the row itself.
        val inflater = LayoutViewAllTodaySeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodayViewAllViewHolder(inflater)
    }

    fun addItems(items: List<TodayItem>) {
        // The old size is the first new index. With 10 items, adding 5 notifies the range from 10
        // with a count of 5.
        val firstIdx = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(firstIdx, items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this holder type is ever created, so the check only guards the cast.
        if (holder is TodayViewAllViewHolder) {
            holder.bind(mItems[position])
        }
    }

    override fun getItemCount(): Int = mItems.size

}
