/*
 * Shows search keywords in a RecyclerView as one flat list: an optional recent-history section
 * with a header and one row per SearchHistory, then a recommended-keyword section with its own
 * header. getItemViewType and getItemCount derive the row layout from the two list sizes.
 * getCurrentPosition turns an adapter position back into an index within historyList or
 * recommendList, and both onBindViewHolder and the row remove button rely on it. Clicks go to
 * OnSearchTextListener. The adapter only reads the two lists, so changes made to them elsewhere
 * show up only after a RecyclerView notify call.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.databinding.LayoutSearchTextContentItemBinding
import com.sybenex.android.buff.databinding.LayoutSearchTextHeaderItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

class SearchTextAdapter(
    private val historyList: MutableList<SearchHistory>,
    private val recommendList: MutableList<KeywordVO.KeywordItem>,
    private val listener: OnSearchTextListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these constants are used directly as RecyclerView view types, and every
     * comparison in this adapter goes through ordinal, so the four values stay distinct and
     * consistent.
     */
    enum class SearchTextType {
        HISTORY_HEADER_ITEM,
        RECOMMEND_HEADER_ITEM,
        HISTORY_ITEM,
        RECOMMEND_ITEM
    }

    /**
     * onRemoveHistoryItem receives an index into historyList that has already been converted from
     * an adapter position. Changing the lists in response is left to the implementer.
     */
    interface OnSearchTextListener {
        fun onClickKeyword(keyword: String)
        fun onRemoveHistoryItem(position: Int)
        fun onRemoveHistoryAll()
    }

    /**
     * When history has h entries, position 0 is the history header, 1..h are history rows, h+1 is
     * the recommend header, and the rest are recommend rows. For example, with h=2, position 3 is
     * the recommend header and 4 is the first recommend row. Without history, position 0 is the
     * recommend header.
     */
    override fun getItemViewType(position: Int) = when {
        historyList.isNotEmpty() -> {
            when {
                position == 0 -> SearchTextType.HISTORY_HEADER_ITEM.ordinal
                position < historyList.size + 1 -> SearchTextType.HISTORY_ITEM.ordinal
                position < historyList.size + 2 -> SearchTextType.RECOMMEND_HEADER_ITEM.ordinal
                else -> {
                    if (position == 0) SearchTextType.RECOMMEND_HEADER_ITEM.ordinal else SearchTextType.RECOMMEND_ITEM.ordinal
                }
            }
        }
        else -> {
            if (position == 0) SearchTextType.RECOMMEND_HEADER_ITEM.ordinal else SearchTextType.RECOMMEND_ITEM.ordinal
        }
    }

    /**
     * Both header types share one layout and holder class, and onBindViewHolder sets the title,
     * button and divider per type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        SearchTextType.HISTORY_HEADER_ITEM.ordinal, SearchTextType.RECOMMEND_HEADER_ITEM.ordinal -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_search_text_header_item, parent, false)
            SearchTextHeaderViewHolder(LayoutSearchTextHeaderItemBinding.bind(view))
        }

        else -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_search_text_content_item, parent, false)
            SearchTextContentViewHolder(LayoutSearchTextContentItemBinding.bind(view))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is computed before the type checks. For header positions it comes out as -1 and is
        // never used.
        val currentPosition = getCurrentPosition(position)
        if (holder.itemViewType == SearchTextType.HISTORY_HEADER_ITEM.ordinal) {
            if (holder is SearchTextHeaderViewHolder) {
                holder.binding.apply {
                    // Visibilities are reset on every bind because a recycled header holder may
                    // have shown the other header type before.
                    searchTextHeaderAllRemoveButton.visibility = View.GONE
                    searchTextHeaderTitleTextView.text = root.context.getString(R.string.str_search_list_recent_header)

                    if (historyList.isNotEmpty()) {
                        searchTextHeaderAllRemoveButton.visibility = View.VISIBLE
                    }

                    searchTextHeaderLineView.visibility = View.GONE
                }
            }
            // Returning here skips the row binding below. The recommend header falls through, but
            // it matches no branch of the when.
            return
        } else if (holder.itemViewType == SearchTextType.RECOMMEND_HEADER_ITEM.ordinal) {
            if (holder is SearchTextHeaderViewHolder) {
                holder.binding.apply {
                    searchTextHeaderAllRemoveButton.visibility = View.GONE
                    searchTextHeaderTitleTextView.text = root.context.getString(R.string.str_search_list_recommend_header)

                    // The divider line shows only when a history section sits above the recommend
                    // header.
                    if (historyList.isNotEmpty()) {
                        searchTextHeaderLineView.visibility = View.VISIBLE
                    } else {
                        searchTextHeaderLineView.visibility = View.GONE
                    }
                }
            }
        }

        when(holder.itemViewType) {
            SearchTextType.HISTORY_ITEM.ordinal -> {
                // The header comes first, so position 1 maps to index 0.
                val history = historyList[currentPosition]

                if (holder is SearchTextContentViewHolder) {
                    holder.binding.apply {
                        searchTextContentTitleTextView.text = history.keyword
                        searchTextContentRowRemoveButton.visibility = View.VISIBLE
                    }
                }
            }
            SearchTextType.RECOMMEND_ITEM.ordinal -> {
                // With h=2, position 4 gives 4 - 2 - 2 = 0, the first recommended keyword.
                val item = recommendList[currentPosition]

                if (holder is SearchTextContentViewHolder) {
                    holder.binding.apply {
                        searchTextContentTitleTextView.text = item.keyword
                        searchTextContentRowRemoveButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Adds one header row per shown section. For example, h=2 and r=3 gives 7 rows, while no
     * history and r=3 gives 4.
     */
    override fun getItemCount() = if (historyList.isNotEmpty()) 2 + historyList.size + recommendList.size else 1 + recommendList.size

    /**
     * Subtracts the rows ahead of an entry: 1 for history rows or whenever there is no history,
     * and h+2 for recommend rows, which follow both headers and the h history rows.
     */
    private fun getCurrentPosition(position: Int) = when {
        historyList.isNotEmpty()-> {
            when {
                position < historyList.size + 1 -> position - 1
                position < historyList.size + recommendList.size + 2 -> position - historyList.size - 2
                else -> position - 1
            }
        }
        else -> {
            position - 1
        }
    }

    inner class SearchTextHeaderViewHolder(val binding: LayoutSearchTextHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.searchTextHeaderAllRemoveButton.run {
                // Only this button is hidden immediately. Clearing historyList and refreshing the
                // rows depends on the listener.
                setOnClickListener {
                    listener.onRemoveHistoryAll()
                    binding.searchTextHeaderAllRemoveButton.visibility = View.GONE
                }
            }
        }
    }

    inner class SearchTextContentViewHolder(val binding: LayoutSearchTextContentItemBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            val context = binding.root.context
            binding.searchTextContentTitleTextView.run {
                // The click handler is attached once per holder, but itemViewType is read at click
                // time, so a recycled holder logs for the kind of row it currently shows.
                setOnSingleClickListener (context) {
                    (it as? AppCompatTextView)?.let {
                        // The keyword passed on is the text currently displayed, which
                        // onBindViewHolder set from the list entry.
                        val title = it.text.toString()
                        listener.onClickKeyword(title)

                        when (itemViewType) {
                            SearchTextType.HISTORY_ITEM.ordinal -> {
                                // Search click logging.
                                BFMapLog.sendMapLog(
                                    context = context,
                                    name = "검색",
                                    category = "최근 검색어",
                                    param1 = title
                                )

                                // Both branches send the same two logs and differ only in their
                                // category labels.
                                BFGAClickLog.sendGAClickSearchLog(context, "최근검색어")
                            }
                            SearchTextType.RECOMMEND_ITEM.ordinal -> {
                                // Search click logging.
                                BFMapLog.sendMapLog(
                                    context = context,
                                    name = "검색",
                                    category = "추천검색어",
                                    param1 = title
                                )

                                BFGAClickLog.sendGAClickSearchLog(context, "추천검색어")
                            }
                        }
                    }
                }
            }

            binding.searchTextContentRowRemoveButton.setOnClickListener {
                // Converts the adapter position to a history index, so the second history row at
                // position 2 reports 1. This button is visible only on history rows.
                listener.onRemoveHistoryItem(getCurrentPosition(bindingAdapterPosition))
            }
        }
    }
}
