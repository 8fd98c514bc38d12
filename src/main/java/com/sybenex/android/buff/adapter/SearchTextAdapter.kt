/*
 * Shows one flat RecyclerView list built from saved search history and recommended keywords, each
 * under its own header. Positions run history header, history keywords, recommend header,
 * recommend keywords, and the whole history block is left out when historyList is empty.
 * getItemCount, getItemViewType and getCurrentPosition all encode this layout and must change
 * together. Keyword taps pass through RxBase.clickNetworkObservable before
 * OnSearchTextListener.onClickKeyword and a GA log. The remove buttons only notify the listener,
 * since this adapter never edits its lists.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.vo.KeywordVO
import com.sybenex.android.buff.util.BFGAClickLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SearchTextAdapter(
    private val mContext: Context,
    private val historyList : List<SearchHistory>,
    private val recommendList : List<KeywordVO.KeywordItem>,
    private val listener: OnSearchTextListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(){

    /**
     * Ordinals serve as the integer view types, so every view-type comparison in this adapter goes
     * through ordinal.
     */
    enum class SearchTextType(){
        HISTORY_HEADER_ITEM,
        RECOMMEND_HEADER_ITEM,
        HISTORY_ITEM,
        RECOMMEND_ITEM
    }

    /**
     * onRemoveHistoryItem receives an index into historyList, not an adapter position.
     */
    interface OnSearchTextListener {
        fun onRemoveHistoryItem(position: Int)
        fun onRemoveHistoryAll()
        fun onClickKeyword(keyword : String)
    }

    /**
     * Example with 2 history and 3 recommend keywords: position 0 is the history header, 1–2 are
     * history items, 3 is the recommend header, and 4–6 fall through to the second when as
     * recommend items.
     */
    override fun getItemViewType(position : Int) : Int {
        if(historyList.isNotEmpty()) {
            when(position) {
                0 ->{ return SearchTextType.HISTORY_HEADER_ITEM.ordinal }
                in 1 until historyList.size+1 -> { return SearchTextType.HISTORY_ITEM.ordinal }
                in historyList.size+1 until historyList.size+2 -> { return SearchTextType.RECOMMEND_HEADER_ITEM.ordinal }
           }
        }

        // Reached when there is no history, or for any position past the recommend header, which
        // the first when leaves unmatched.
        when(position){
            0 ->{ return SearchTextType.RECOMMEND_HEADER_ITEM.ordinal }
            else ->{ return SearchTextType.RECOMMEND_ITEM.ordinal }
        }
    }

    /**
     * Shared by both headers. The remove-all button hides itself right after notifying the
     * listener, before any rebind happens.
     */
    inner class SearchTextHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.apply {
                findViewById<AppCompatTextView>(R.id.searchTextHeaderAllRemoveButton).setOnClickListener{
                    listener.onRemoveHistoryAll()
                    findViewById<AppCompatTextView>(R.id.searchTextHeaderAllRemoveButton).visibility = View.GONE
                }
            }
        }
    }

    inner class SearchTextContentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.apply {

                // The tap is mapped back to the title view, so the keyword sent is the text on
                // screen at click time rather than the text at creation. Unlike the search result
                // rows, these taps are not throttled.
                val subscriberHistoryKeyword = RxView.clicks(findViewById(R.id.searchTextContentTitleTextView))
                    .flatMap {
                        RxBase.clickNetworkObservable(mContext)
                    }
                    .map {
                        findViewById<AppCompatTextView>(R.id.searchTextContentTitleTextView)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it != null) {
                            listener.onClickKeyword(it.text.toString())
                        }

                        // itemViewType is read at click time, so a recycled holder logs the kind
                        // of row it currently shows.
                        when(itemViewType) {
                            SearchTextType.HISTORY_ITEM.ordinal ->{
                                BFGAClickLog.sendGAClickSearchLog(mContext, "최근검색어")
                            }
                            SearchTextType.RECOMMEND_ITEM.ordinal->{
                                BFGAClickLog.sendGAClickSearchLog(mContext, "추천검색어")
                            }
                            else-> {
                            }
                        }
                    }

                // The button is visible only on history rows (see onBindViewHolder), and
                // getCurrentPosition turns the adapter position into a historyList index.
                findViewById<ConstraintLayout>(R.id.searchTextContentRowRemoveButton).setOnClickListener {
                    listener.onRemoveHistoryItem( getCurrentPosition(adapterPosition))
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        // Both header types share one layout and holder; their differing title, button and divider
        // are set in onBindViewHolder.
        if(viewType == SearchTextType.HISTORY_HEADER_ITEM.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_text_header_item, parent, false)
            viewHolder = SearchTextHeaderViewHolder(view)
        }else if(viewType == SearchTextType.RECOMMEND_HEADER_ITEM.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_text_header_item, parent, false)
            viewHolder = SearchTextHeaderViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_text_content_item, parent, false)
            viewHolder = SearchTextContentViewHolder(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Converted once up front. Headers ignore the result, which works out to -1 for the
        // recommend header with or without history.
        val currentPosition = getCurrentPosition(position)

        if( holder.itemViewType == SearchTextType.HISTORY_HEADER_ITEM.ordinal) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextHeaderAllRemoveButton).visibility = View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextHeaderTitleTextView).text = "최근 검색어"
            // This holds for every history header, since the row exists only when history is
            // non-empty. The button is hidden first, so a header view reused from the recommend
            // row, or one whose button hid itself on click, shows it again.
            if(historyList.isNotEmpty()){
                holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextHeaderAllRemoveButton).visibility = View.VISIBLE
            }
            holder.itemView.findViewById<View>(R.id.searchTextHeaderLineView).visibility = View.GONE
            // Returns early; the recommend header instead falls through but matches neither item
            // branch below.
            return
        }else if(holder.itemViewType == SearchTextType.RECOMMEND_HEADER_ITEM.ordinal) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextHeaderAllRemoveButton).visibility = View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextHeaderTitleTextView).text = "추천 검색어"
            // The divider separates the two sections, so it shows only when a history block sits
            // above.
            if(historyList.isNotEmpty()){
                holder.itemView.findViewById<View>(R.id.searchTextHeaderLineView).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<View>(R.id.searchTextHeaderLineView).visibility = View.GONE
            }
        }

        if( holder.itemViewType == SearchTextType.HISTORY_ITEM.ordinal) {
            // Here currentPosition is position-1, so position 1 shows historyList[0].
            val model = historyList[currentPosition]
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextContentTitleTextView).text = model.keyword
            holder.itemView.findViewById<ConstraintLayout>(R.id.searchTextContentRowRemoveButton).visibility = View.VISIBLE
        }else if( holder.itemViewType == SearchTextType.RECOMMEND_ITEM.ordinal) {
            // With 2 history keywords, position 4 maps to 4-3-1 = 0; with no history, position 1
            // also maps to recommendList[0].
            val model = recommendList[currentPosition]
            holder.itemView.findViewById<AppCompatTextView>(R.id.searchTextContentTitleTextView).text = model.keyword
            holder.itemView.findViewById<ConstraintLayout>(R.id.searchTextContentRowRemoveButton).visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        var extraItem = 0

        // Two header rows with history and one without, so two empty lists still give a count of 1
        // for the lone recommend header.
        return if( historyList.isNotEmpty()) {
            extraItem = 2
            historyList.size + recommendList.size + extraItem
        }else{
            extraItem = 1
            historyList.size + recommendList.size + extraItem
        }
    }

    /**
     * Maps an adapter position to an index within its section's list. History rows subtract their
     * header, and recommend rows subtract both headers and the history block. With 2 history and 3
     * recommend keywords, position 2 gives 1 and position 6 gives 6-2-1-1 = 2.
     */
    private fun getCurrentPosition(position: Int) : Int{
        if( historyList.isNotEmpty()){
            return when(position) {
                in 1 until historyList.size+1 -> { position-1 }
                in historyList.size+1 until historyList.size+recommendList.size+2 -> { position-(historyList.size+1)-1 }
                else-> { position-1 }
            }
        }
        return position-1
    }
}
