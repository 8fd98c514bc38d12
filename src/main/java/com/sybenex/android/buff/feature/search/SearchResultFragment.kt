package com.sybenex.android.buff.feature.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.ui.adapter.SearchResultAdapter
import com.sybenex.android.buff.databinding.FragmentSearchResultBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import org.json.JSONObject

/**
 * 검색 결과 목록. The search tab fills it page by page: updateSearchResultList for a first page,
 * addSearchResultList for the next ones. Between a new search and its answer the list is veiled.
 */
class SearchResultFragment : Fragment() {
    private var binding: FragmentSearchResultBinding? = null
    private val resultList = mutableListOf<SearchResult.SeriesItem>()
    private var isVeiled = false
    private var logValue = ""
    private var logKeyword = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.searchTabSearchResultListRecyclerview.apply {
            // Tablets show two columns, as the adapter's top margin on the second item expects.
            layoutManager = GridLayoutManager(context, if (BFUtils.isTablet(context)) 2 else 1)
            // The tab's scroll view scrolls the whole page, so the list itself does not.
            isNestedScrollingEnabled = false
            adapter = SearchResultAdapter(Glide.with(this@SearchResultFragment), resultList,
                object : SearchResultAdapter.OnSearchResultListener {
                    override fun onClickItem(position: Int) {
                        resultList.getOrNull(position)?.let { openSeries(it) }
                    }
                })
        }
        showList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun updateSearchResultList(list: List<SearchResult.SeriesItem>) {
        resultList.clear()
        resultList.addAll(list)
        isVeiled = false
        showList()
    }

    fun addSearchResultList(list: List<SearchResult.SeriesItem>) {
        resultList.addAll(list)
        isVeiled = false
        showList()
    }

    /** Hides the stale list until the next answer arrives. */
    fun veil() {
        isVeiled = true
        showList()
    }

    /** The tab ("웹툰"/"웹소설") and keyword the click log reports. */
    fun setLogValues(value: String, keyword: String) {
        logValue = value
        logKeyword = keyword
    }

    private fun showList() {
        binding?.searchTabSearchResultListRecyclerview?.let {
            it.visibility = if (isVeiled) View.INVISIBLE else View.VISIBLE
            it.adapter?.notifyDataSetChanged()
        }
    }

    private fun openSeries(item: SearchResult.SeriesItem) {
        val context = context ?: return
        startActivity(Intent(context, SeriesHomeActivity::class.java).apply {
            putExtra("title", item.title)
            putExtra("seriesIdx", item.seriesIdx)
        })
        BFAILog.getInstance().sendClickLog(
            context,
            "search",
            listOf("검색결과", logValue, "작품"),
            item.seriesIdx,
            null,
            JSONObject(mapOf("keyword" to logKeyword)).toString()
        )
    }
}
