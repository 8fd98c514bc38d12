/*
 * Shows the empty-search-result screen: one of two messages, a filter-reset button that is visible
 * only in filter mode, and a list of recommendations. onCreateView reads the "data" (a Search) and
 * "isFilter" arguments and builds the recommendation list from the Search's recommend entries
 * through SearchMainAdapter. updateRecommendData can swap that list later, but it does nothing
 * until onCreateView has set requestManager and binding. Reset clicks go to the
 * EmptySearchListener given to setListener.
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

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Recommend
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.ui.adapter.SearchMainAdapter
import com.sybenex.android.buff.databinding.FragmentEmptySearchBinding

class EmptySearchFragment : Fragment() {
  lateinit var binding: FragmentEmptySearchBinding
  private var data: Search? = null
  /**
   * Kept separately from data so that updateRecommendData can replace the list without touching
   * the Search.
   */
  private var recommends: List<Recommend>? = null
  private var isFilter = false
  /**
   * Nullable, so a reset click before setListener is called is ignored.
   */
  private var listener: EmptySearchListener? = null
  private var requestManager: RequestManager? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    Log.d("EmptySearchFragment", "onCreateView")
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_empty_search, container, false)
    // updateRecommendData checks this for null, so it skips its work until this line has run.
    requestManager = Glide.with(requireContext())
    arguments?.let {
      data = it.getParcelable("data")
      // If there is no "data" argument, recommends stays null and no adapter is attached.
      data?.let { data -> recommends = data.recommend }
      // getBoolean returns false when the key is missing, so the non-filter message and a hidden
      // button are the default.
      isFilter = it.getBoolean("isFilter")
    }
    val context = context
    if (context != null) {
      if (isFilter) {
        binding.run {
          emptySearchFilterResetButton.visibility = View.VISIBLE
          emptySearchNotFoundTextview.text = "필터 적용 시, 해당하는 작품이 없습니다."
          emptySearchFilterResetButton.setOnClickListener {
            listener?.onClickFilterReset()
          }
        }
      } else {
        binding.run {
          emptySearchFilterResetButton.visibility = View.GONE
          emptySearchNotFoundTextview.text = "검색 결과가 없습니다."
        }
      }
      // Runs only when recommends is non-null; an empty list still attaches an adapter with no
      // rows.
      recommends?.apply {
        val adapter = SearchMainAdapter(context, this, requestManager!!)
        with(binding.emptySearchRecommendationEpisodesListRecyclerview) {
          layoutManager = LinearLayoutManager(this@EmptySearchFragment.context)
          this.adapter = adapter
        }
      }
    }
    return binding.root
  }

  fun updateRecommendData(recommends: List<Recommend>?) {
    // A null argument keeps the previous list and skips the rebuild below.
    recommends?.let { this.recommends = it }
    if (recommends != null) {
      context?.let { con ->
        requestManager?.let { manager ->
          val adapter = SearchMainAdapter(con, recommends, manager)
          // Each call installs a new layout manager and adapter, replacing the old ones.
          with(binding.emptySearchRecommendationEpisodesListRecyclerview) {
            layoutManager = LinearLayoutManager(this@EmptySearchFragment.context)
            this.adapter = adapter
          }
        }
      }
    }
  }

  fun setListener(listener: EmptySearchListener) {
    this.listener = listener
  }

  interface EmptySearchListener {
    fun onClickFilterReset()
  }
}
