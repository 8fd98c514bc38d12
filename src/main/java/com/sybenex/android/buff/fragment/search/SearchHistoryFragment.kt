/*
 * Shows recent search history and keyword suggestions in one RecyclerView through a single
 * SearchTextAdapter. The adapter is handed this fragment's own historyList and keywordList. The
 * update methods refill those same lists in place and then notify the adapter, so reassigning
 * either field would leave the adapter showing the old list. Adapter callbacks go through an inner
 * object to the listener set by setListener.
 */
package com.sybenex.android.buff.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.SearchTextAdapter
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.vo.KeywordVO

class SearchHistoryFragment : Fragment() {

    private var mView: View? = null

    private var searchTextAdapter: SearchTextAdapter? = null

    private var historyList: MutableList<SearchHistory> = mutableListOf()
    private var keywordList: MutableList<KeywordVO.KeywordItem> = mutableListOf()

    private var listener: SearchTextAdapter.OnSearchTextListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_search_history, container, false)

        mView?.let { view ->
            view.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(context)

                // The wrapper reads listener at each callback, so setListener may be called before
                // or after the view exists. With no listener set, callbacks are dropped and
                // positions are passed on unchanged otherwise.
                searchTextAdapter = SearchTextAdapter(requireContext(), historyList, keywordList, object : SearchTextAdapter.OnSearchTextListener {
                    override fun onRemoveHistoryItem(position: Int) {
                        listener?.onRemoveHistoryItem(position)
                    }

                    override fun onRemoveHistoryAll() {
                        listener?.onRemoveHistoryAll()
                    }

                    override fun onClickKeyword(keyword: String) {
                        listener?.onClickKeyword(keyword)
                    }
                })

                recyclerView.adapter = searchTextAdapter
            }
        }

        return mView
    }

    fun setListener(listener: SearchTextAdapter.OnSearchTextListener) {
        this.listener = listener
    }

    /**
     * Clears and refills the list instead of replacing it, because the adapter holds this same
     * instance. A call made before onCreateView still fills the list, and the adapter shows it
     * once created.
     */
    fun updateLatestHistory(list: List<SearchHistory>) {
        historyList.clear()
        historyList.addAll(list)

        mView?.let { view ->

            view.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)?.let { recyclerView ->

                recyclerView.adapter?.let {
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Refills the keyword list in place, in the same way as updateLatestHistory.
     * notifyDataSetChanged redraws every row, history included.
     */
    fun updateKeywordList(list: List<KeywordVO.KeywordItem>) {
        keywordList.clear()
        keywordList.addAll(list)

        mView?.let { view ->

            view.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)?.let { recyclerView ->

                recyclerView.adapter?.let {
                    it.notifyDataSetChanged()
                }
            }
        }
    }
}
