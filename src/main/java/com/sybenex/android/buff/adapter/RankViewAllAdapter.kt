/*
 * Fills a RecyclerView with a ranking list. Adapter position 0 is a banner header built from
 * seriesType, and every later position shows the Rank at index position minus one.
 * onCreateViewHolder picks the holder from the view type, and onBindViewHolder hands the shifted
 * item to RankViewAllViewHolder.bind. bind sets the cover, badges and texts, and wires a click
 * that opens SeriesHomeActivity and sends a click log. setItems appends pages to the shared
 * rankList, and the one-row header offset runs through every position calculation.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.databinding.LayoutRankSeriesItemBinding
import com.sybenex.android.buff.databinding.LayoutRankViewAllHeaderItemBinding
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Rank
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * context may be null; in that case the title padding step and the click handler do nothing.
 */
class RankViewAllAdapter(
    private val context: Context?,
    private val rankList: MutableList<Rank>,
    private val requestManager: RequestManager,
    private val seriesType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns the position itself, so only position 0 arrives here as 0 and
        // gets the header holder, and every other position gets a row holder.
        val holder = if (viewType == 0) {
            val binding = LayoutRankViewAllHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RankAllHeaderViewHolder(binding)
        } else {
            val binding =
                LayoutRankSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RankViewAllViewHolder(binding)
        }
        return holder
    }

    /*
    * 아이템을 추가
    * */
    fun setItems(items: List<Rank>) {
        // Plus one skips the header row: with 10 ranks already held at adapter positions 1 to 10,
        // the new items are announced from position 11.
        val startPos: Int = this.rankList.size + 1
        this.rankList.addAll(items)
        notifyItemRangeInserted(startPos, items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankViewAllViewHolder) {
            // Shift by one for the header; the header holder needs no binding because its text is
            // fixed in its init block.
            holder.bind(rankList[position - 1])
        }
    }

    inner class RankViewAllViewHolder(private val binding: LayoutRankSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Rank) {

            // Only the first data row, adapter position 1, shows the top margin view.
            if (adapterPosition - 1 == 0) {
                binding.root.findViewById<View>(R.id.topMarginView).visibility = View.VISIBLE
            } else {
                binding.root.findViewById<View>(R.id.topMarginView).visibility = View.GONE
            }

            requestManager
                .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesThumbnail))

            // A null badge list counts as no match, so the icon stays hidden.
            if (item.badgeCode?.any { it.code == 100005 } == true)
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesOriginalIcon).visibility = View.VISIBLE
            else
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesOriginalIcon).visibility = View.GONE

            if (item.isWaitFree) {
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesMoamuIcon).visibility = View.VISIBLE
            } else {
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesMoamuIcon).visibility = View.GONE
            }

            binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesNumber).text = item.rank.toString()
            binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesTitle).text = item.title.toString()

            // Each badge icon is hidden first and shown only on a match, so a rebound holder does
            // not keep an icon from earlier data.
            binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesNewIcon).visibility = View.GONE
            if (item.badgeCode?.any { it.code == 100001 } == true)
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesNewIcon).visibility = View.VISIBLE

            //휴재 여부 표시
            binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesRestIcon).visibility = View.GONE
            val isRest: Boolean = item.badgeCode?.any { it.code == 100003 } == true
            if (isRest) {
                binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesRestIcon).visibility = View.VISIBLE
            }


            //금일 업데이트
            binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesUpIcon).visibility = View.GONE
            // The update icon needs isTodayUpdate to be true and no rest badge, so a series with
            // both shows only the rest icon; a null isTodayUpdate leaves it hidden.
            item.isTodayUpdate?.let {
                if (it && !isRest) {
                    binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesUpIcon).visibility = View.VISIBLE
                }
            }

            // Only the first genre's title is shown; a null or empty genre list leaves the text as
            // it was.
            item.genres?.let {
                if (it.isNotEmpty()) {
                    val genreItem = it.first()
                    binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesGenre).text = genreItem.title
                }
            }

            val listWriter: MutableList<String?> = arrayListOf<String?>()
            item.talents?.let { talentList ->

                listWriter.clear()
                // Names with type 2 come before names with type 1, each list deduplicated, then
                // the joined list is deduplicated again, so talents A (type 2), A and B (type 1)
                // give "A, B".
                val studioList = talentList.filter { it.type == 2 }.map {
                    it.name
                }.distinct()
                listWriter.addAll(studioList)

                val writerList = talentList.filter { it.type == 1 }.map {
                    it.name
                }.distinct()
                listWriter.addAll(writerList)
            }
            binding.root
                .findViewById<AppCompatTextView>(R.id.rankSeriesWriter).text = listWriter.distinct().joinToString(", ")

            // freeEpisodeCount must not be null here, since !! throws; a count of 5 gives "5화 무료",
            // and zero or less leaves the text untouched.
            if (item.freeEpisodeCount!! > 0)
                binding.root
                    .findViewById<AppCompatTextView>(R.id.rankSeriesFreeNumber)
                    .text = item.freeEpisodeCount.toString()+"화 무료"

            // A positive count is formatted by BFUtils.getNumberConvert, zero or negative blanks
            // the field, and null leaves it unchanged.
            item.pageViewCount?.let {
                if(it > 0)
                    binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesHit).text = BFUtils.getNumberConvert(it)
                else
                    binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesHit).text = ""
            }

            // This reads the visibilities set above, so it must run after the badge steps; any
            // shown badge icon adds 2dp of left padding to the title.
            if (binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesNewIcon).visibility == View.VISIBLE
                || binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesUpIcon).visibility == View.VISIBLE
                || binding.root.findViewById<AppCompatImageView>(R.id.rankSeriesRestIcon).visibility == View.VISIBLE
            ) {
                context?.let { ctx ->
                    binding.root.findViewById<AppCompatTextView>(R.id.rankSeriesTitle).setPadding(BFLayoutUtils.dpToPx(ctx, 2F).toInt(), 0, 0, 0)
                }

            }

            // Clicks are cut to the last one in each 200 ms window, then each passes through
            // RxBase.clickNetworkObservable, and only its emissions reach the subscriber, which
            // runs on the main thread before starting an activity.
            binding.root.findViewById<ConstraintLayout>(R.id.rankAllViewSeriesLayout)
                .clicks()
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    context?.let { ctx ->
                        val intent = Intent(ctx, SeriesHomeActivity::class.java)
                        // SeriesHomeActivity receives the title and seriesIdx extras under these
                        // keys.
                        intent.putExtra("title", item.title)
                        intent.putExtra("seriesIdx", item.seriesIdx)
                        ctx.startActivity(intent)
                        // The second action type is WEBTOON when the stored home type is "webtoon"
                        // and NOVEL otherwise; the JSON extra carries the group name and the
                        // item's rank as index.
                        BFAILog.getInstance().sendClickLog(
                            ctx,
                            "ranking",
                            listOf(
                                BFAILog.ActionType.RANKING,
                                if (UserPreference.getHomeType(context) == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.SERIES_LIST
                            ),
                            item.seriesIdx,
                            null,
                            JSONObject(
                                mapOf(
                                    "groupName" to "랭킹",
                                    "index" to item.rank
                                )
                            ).toString()

                        )
                    }
                }

        }
    }
    inner class RankAllHeaderViewHolder(binding: LayoutRankViewAllHeaderItemBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // seriesType 0 picks the webtoon ending, and any other value picks the web novel
            // ending.
            val calcBanner = "지금 가장 핫한 버프툰 TOP 랭킹 " + if(seriesType == 0) "웹툰!" else "웹소설!"
            val spanBanner = SpannableStringBuilder(calcBanner)
            // Offset 13 is where "TOP" begins in the fixed prefix, so the orange span covers TOP
            // through the end of the appended word.
            spanBanner.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff743f")),
                13,
                calcBanner.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.root.findViewById<AppCompatTextView>(R.id.seriesBanner).text = spanBanner
        }

    }
    override fun getItemCount(): Int {
        // One extra row for the header at position 0.
        return rankList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are reused only at the same position, and
        // 0 marks the header in onCreateViewHolder.
        return position
    }
}
