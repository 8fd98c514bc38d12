/*
 * Shows a RecyclerView list that SearchTextAdapter builds from two lists this fragment owns:
 * search history entries and keyword items. The adapter's remove and keyword-click callbacks are
 * passed to a listener supplied from outside. The host fills the lists through the two update
 * methods and registers the listener with setListener. Each callback reads the listener when it
 * fires, so the listener may be set before or after the view is created.
 */
package com.sybenex.android.buff.feature.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.ui.adapter.SearchTextAdapter
import com.sybenex.android.buff.databinding.FragmentSearchHistoryBinding

class SearchHistoryFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchHistoryBinding
    /**
     * Stays null until setListener is called, and callbacks that arrive before then are dropped by
     * the safe calls below.
     */
    private var listener: SearchTextAdapter.OnSearchTextListener? = null
    /**
     * These same list instances go to the adapter, and the update methods change their contents in
     * place rather than swapping in new lists.
     */
    private val historyList = mutableListOf<SearchHistory>()
    private val keywordList = mutableListOf<KeywordVO.KeywordItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_history,
            container,
            false
        )

        with(binding) {
            with(searchHistoryListRecyclerview) {
                layoutManager =
                    LinearLayoutManager(context)
                // Each override passes its position or keyword through unchanged, so the listener
                // receives the adapter's own positions.
                adapter = SearchTextAdapter(historyList, keywordList, object : SearchTextAdapter.OnSearchTextListener {
                    override fun onRemoveHistoryItem(position: Int) {
                        listener?.onRemoveHistoryItem(position)
                    }

                    override fun onRemoveHistoryAll() {
                        listener?.onRemoveHistoryAll()
                    }

                    override fun onClickKeyword(keyword: String) {
                        Log.d("SearchHistoryFragment", "SearchHistoryFragment.onClickKeyword: ")
                        listener?.onClickKeyword(keyword)
                    }
                })
            }
        }
        return binding.root
    }

    fun setListener(listener: SearchTextAdapter.OnSearchTextListener) {
        this.listener = listener
    }


    /**
     * Clears the list and then adds every entry: an empty input leaves the history empty, and
     * duplicates are kept as given.
     */
    fun updateLatestHistory(list: List<SearchHistory>) {
        historyList.clear()
        historyList.addAll(list)
    }

    fun updateKeywordList(list: List<KeywordVO.KeywordItem>) {
        keywordList.clear()
        keywordList.addAll(list)
    }
}
