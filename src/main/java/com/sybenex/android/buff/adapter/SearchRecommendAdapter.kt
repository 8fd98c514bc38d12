/*
 * Fills one recommendation group's horizontal strip of series covers and opens a series when a
 * cover is tapped. Binding sets the edge spacers, the badges and the cover image for each
 * position. Each holder subscribes once to its own clicks. That subscription sends a map log,
 * starts SeriesHomeActivity for the tapped series, then sends GA and AI click logs tagged with the
 * group title.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.Recommend
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class SearchRecommendAdapter(private val context: Context, private val list: MutableList<Recommend.RecommendSeriesItem>, private val title: String, private val requestManager: RequestManager, private val onSearchRecommendListener: OnSearchRecommendListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_next_view_item, parent, false)
        return RecommendSeriesViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // Only the first item shows the start spacer and only the last item shows the end spacer.
        // In a one-item list, position 0 passes both tests, so both spacers show.
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
        }

        if (position >= list.size - 1) {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
        }

        //원작뱃지
        holder.itemView.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.GONE
        // The badge is hidden first so a recycled view does not keep an earlier item's badge, then
        // shown only if some badge entry has code 100005.
        item.badgeCode?.let {
            val badgeCode = it.firstOrNull({ it.code == 100005})
            badgeCode?.let {
                holder.itemView.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.VISIBLE
            }
        }
        // The isWaitFree badge gets the same hide-then-show reset.
        holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.GONE
        if (item.isWaitFree) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.VISIBLE
        }

        // The cover URL is the CDN base from BFUtils followed by the item's path, and the
        // placeholder drawable shows until the bitmap arrives.
        item.coverImgPath?.let {
            requestManager.asBitmap().load("${BFUtils.getCDNUrl(context)}${it}").placeholder(R.drawable.ic_thumb_vertical_default).into(holder.itemView.findViewById<AppCompatImageView>(R.id.next_content_imageview))
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class RecommendSeriesViewHolder(var view: View): RecyclerView.ViewHolder(view) {
        /**
         * The subscription is made once per holder in init, not on each bind, so the handler reads
         * adapterPosition when a click arrives instead of capturing a position.
         */
        init {
            // Each click continues only through what RxBase.clickNetworkObservable emits for it,
            // and the handler then runs on the main thread, where starting an activity is done.
            RxView.clicks(view)
                .flatMap { RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    list[adapterPosition].let {
                        BFMapLog.sendMapLog(
                            context,
                            "click_curation_search",
                            "curation",
                            title,
                            it.seriesIdx.toString()
                        )
                        val intent = Intent(context, SeriesHomeActivity::class.java)
                        intent.putExtra("title", "")
                        intent.putExtra("seriesIdx", it.seriesIdx)
                        context.startActivity(intent)
                        BFGAClickLog.sendGAClickSearchLog(context, title)
                        // The extra payload is a JSON string holding the group title and the
                        // position as text, so title "A" at position 2 gives
                        // {"groupName":"A","index":"2"}.
                        BFAILog.getInstance()
                            .sendClickLog(
                                context,
                                "search",
                                listOf(BFAILog.ActionType.SEARCH, BFAILog.ActionType.SERIES),it.seriesIdx,null,
                                JSONObject(mapOf("groupName" to title, "index" to adapterPosition.toString())).toString())
                    }
                }
        }
    }

    interface OnSearchRecommendListener {
        fun onClickItem(position: Int)
    }
}
