/*
 * Shows search results as a RecyclerView list of series rows, one per SeriesItem, each inflated
 * from layout_more_series_item. onBindViewHolder fills in the thumbnail, title, first genre,
 * writer names, free-episode count and view count. It turns badge icons on from badgeCode and the
 * item flags, then sets the title's start margin from which status icons ended up visible. A tap
 * on a row is throttled and passed through RxBase.clickNetworkObservable, and only that
 * observable's emissions reach OnSearchResultListener with the row's adapter position. The list is
 * only read by index here and never changed.
 */
package com.sybenex.android.buff.adapter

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
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SearchResultAdapter(
    private val context : Context,
    private val requestManager : RequestManager,
    private val list : List<SearchResult.SeriesItem>,
    private val onSearchResultListener: OnSearchResultListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Implemented by the screen that owns the list; position matches the index used in
     * onBindViewHolder's list[position].
     */
    interface OnSearchResultListener{
        fun onClickItem(position: Int)
    }

    inner class SearchResultViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.apply {
                // Subscribed once per holder when it is created, not on each bind. throttleFirst
                // keeps the first tap and drops further taps within 200 ms, so a quick double tap
                // yields one event.
                val subscriber = RxView.clicks(view)
                    .throttleFirst(200L, TimeUnit.MILLISECONDS)
                    .flatMap {
                        // Each accepted tap is replaced by whatever this observable emits; if it
                        // emits nothing, the listener is not called.
                        RxBase.clickNetworkObservable(this@SearchResultAdapter.context)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // adapterPosition is read when the event arrives after the hop to the main
                        // thread, so it reflects the row the recycled holder currently shows.
                        onSearchResultListener.onClickItem(adapterPosition)
                    }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        // Every row uses the same layout, so viewType is ignored.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_more_series_item, parent, false)
        viewHolder = SearchResultViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so each badge below is hidden first and shown only when its
        // condition holds; otherwise a previous row's icons would stay visible.
        val model = list[position]

        holder.itemView.apply {
            findViewById<View>(R.id.topMarginView).visibility = View.GONE
            if(position == 0) {
                // 첫번째 째만 상단여백 보이기.
                findViewById<View>(R.id.topMarginView).visibility = View.VISIBLE
            }
            // The URL is the CDN base from BFUtils joined directly to coverImgPath with no
            // separator added, and the placeholder shows until the bitmap loads.
            requestManager.asBitmap()
                .load(BFUtils.getCDNUrl(this.context) + model.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(findViewById<AppCompatImageView>(R.id.seriesThumbnail))

            // 제목
            findViewById<AppCompatTextView>(R.id.seriesTitle).apply {
                text = model.title
            }

            // 장르
            findViewById<AppCompatTextView>(R.id.seriesGenre).apply {
                // Only the first genre is shown. An empty genres list shows nothing.
                text = model.genres.firstOrNull()?.title ?: ""
            }

            // 작가명
            findViewById<AppCompatTextView>(R.id.seriesWriter).apply {
                text = ""
                val talentList = ArrayList<String>()
                // Names with talent type 2 come first, then type 1, and the final distinct keeps a
                // shared name only in its first slot. Example: [(A,1),(B,2),(A,2)] gives [B, A] +
                // [A], and the joined text is "B, A".
                talentList.addAll(model.talents.filter { it.type == 2 }.map { it.name }.distinct())
                talentList.addAll(model.talents.filter { it.type == 1 }.map { it.name }.distinct())
                text = talentList.distinct().joinToString(", ")
            }

            // 무료 화수
            findViewById<AppCompatTextView>(R.id.seriesFreeNumber).apply {
                // Zero or a negative count leaves the label blank; for example, 3 gives "3화 무료".
                if(model.freeEpisodeCount > 0){
                    text = "${model.freeEpisodeCount}화 무료"
                }else {
                    text = ""
                }
            }

            // 조회수
            findViewById<AppCompatTextView>(R.id.seriesHit).apply {
                if(model.pageViewCount > 0 ){
                    // Only positive counts are shown, formatted by BFUtils.getNumberConvert; zero
                    // leaves the label blank.
                    text = BFUtils.getNumberConvert(model.pageViewCount)
                }else {
                    text = ""
                }
            }

            // 오리지널 뱃지
            findViewById<AppCompatImageView>(R.id.seriesOriginalIcon).visibility = View.GONE
            // A null badgeCode shows none of the code-driven badges; code 100005 turns on the
            // original icon.
            if(model.badgeCode?.find{ it.code == 100005}  != null){
                findViewById<AppCompatImageView>(R.id.seriesOriginalIcon).visibility = View.VISIBLE
            }
            
            // 무료모아뷰
            findViewById<AppCompatImageView>(R.id.seriesMoamuIcon).visibility = View.GONE
            if( model.isWaitFree ){
                findViewById<AppCompatImageView>(R.id.seriesMoamuIcon).visibility = View.VISIBLE
            }

            // 휴재 뱃지
            findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility = View.GONE
            // Kept in a variable because it also gates the UP icon below.
            val isRest = model.badgeCode?.find{ it.code == 100003 }  != null
            if(isRest){
                findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility = View.VISIBLE
            }

            // New 뱃지
            findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility = View.GONE
            if(model.badgeCode?.find{ it.code == 100001}  != null){
                findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility = View.VISIBLE
            }

            // UP 뱃지
            findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility = View.GONE
            // The rest badge wins: with isTodayUpdate true and code 100003 present, only the rest
            // icon shows.
            if( model.isTodayUpdate  && !isRest){
                findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility = View.VISIBLE
            }

            // 상태 뱃지가 보여졌을때 제목과의 간격 주기
            if( findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility == View.VISIBLE
            ||  findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility == View.VISIBLE
            ||  findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility == View.VISIBLE
            ){
                // Only the NEW, UP and rest icons count here; the original and seriesMoamuIcon
                // icons leave the margin at 0. The dpToPx result for 2 dp is truncated by toInt().
                val layoutParams = findViewById<AppCompatTextView>(R.id.seriesTitle).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = BFLayoutUtils.dpToPx(this.context, 2f).toInt()
                findViewById<AppCompatTextView>(R.id.seriesTitle).layoutParams = layoutParams
            } else {
                val layoutParams = findViewById<AppCompatTextView>(R.id.seriesTitle).layoutParams as ConstraintLayout.LayoutParams
                // Reset explicitly so a recycled title does not keep the margin set for an earlier
                // row.
                layoutParams.marginStart = 0
                findViewById<AppCompatTextView>(R.id.seriesTitle).layoutParams = layoutParams
            }
        }
    }
    /**
     * One row per item, with no header or footer rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
