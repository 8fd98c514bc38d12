/*
 * Builds the search home screen from the Search held in data: a button for all genres, one tag per
 * genre and a recommendation list. onCreateView inflates the layout, wires the all-genres button,
 * creates the Glide RequestManager, then takes the current data and mainCode from the
 * activity-scoped SearchViewModel. updateData clears the old tags and calls loadGenres, which adds
 * new tags and rebuilds the list. updateRecommendData rebuilds only the list. mainCode is read
 * when a click happens, so a later updateMainCode call changes the labels and content type for
 * later clicks.
 */
package com.sybenex.android.buff.feature.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.ui.adapter.SearchMainAdapter
import com.sybenex.android.buff.databinding.FragmentMainSearchBinding

class MainSearchFragment : Fragment() {
  lateinit var binding: FragmentMainSearchBinding
  var data: Search? = null
  private var requestManager: RequestManager? = null
  /**
   * A value of 1 selects the webtoon labels and the "webtoon" content type; any other value
   * selects the novel ones.
   */
  var mainCode = 1
  private val searchViewModel: SearchViewModel by activityViewModels()
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_main_search, container, false)
    // Passes genreIdx -1, plus the whole genre list when one is loaded, unlike the single-genre
    // tags, which send no list.
    binding.mainSearchGenreSelectButtonTextview.setOnSingleClickListener(requireContext()) {
      BFMapLog.sendMapLog(requireContext(), if (mainCode == 1) "장르_웹툰" else "장르_웹소설", "검색", "전체")
      val intent = Intent(context, SearchResultActivity::class.java)
      intent.putExtra("genreIdx", -1)
      intent.putExtra("title", "전체")
      intent.putExtra("mainCode", mainCode)
      data?.genres?.let {
        // Copied into an ArrayList because putParcelableArrayListExtra takes only that type.
        intent.putParcelableArrayListExtra("genres", ArrayList(it))
      }
      intent.putExtra("contentsType", if (mainCode == 1) "webtoon" else "novel")
      startActivity(intent)
    }
    // Must be set before updateData on the next line, because loadGenres dereferences
    // requestManager with !! whenever data is non-null.
    requestManager = Glide.with(requireContext())
    updateData(searchViewModel.currentData)
    updateMainCode(searchViewModel.mainCode)
    return binding.root
  }

  /**
   * Does nothing without a context; tag views are added only when genres is non-null.
   */
  private fun loadGenres() {
    context?.let { ctx ->
      data?.genres?.let { genres ->
        val views = genres.map { genre ->
          AppCompatTextView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT)
            setPadding(BFLayoutUtils.dpToPx(ctx, 15f).toInt(),
              BFLayoutUtils.dpToPx(ctx, 4f).toInt(),
              BFLayoutUtils.dpToPx(ctx, 15f).toInt(),
              BFLayoutUtils.dpToPx(ctx, 5f).toInt())
            background = ContextCompat.getDrawable(ctx, R.drawable.search_main_tag_border)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            typeface = ResourcesCompat.getFont(ctx, R.font.spoqa_han_sans_regular)
            setTextColor(ContextCompat.getColor(ctx, R.color.gray_100))
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,
              0,
              BFLayoutUtils.dpToPx(ctx, 5f).toInt(),
              BFLayoutUtils.dpToPx(ctx, 6f).toInt())
            text = genre.title
            // Stores the genre index on the view itself.
            tag = genre.idx
            setOnSingleClickListener(requireContext()) {
              BFGAClickLog.sendGAClickSearchLog(ctx, "장르")
              BFMapLog.sendMapLog(requireContext(),
                if (mainCode == 1) "장르_웹툰" else "장르_웹소설",
                "검색",
                genre.title)
              val intent = Intent(this@MainSearchFragment.context, SearchResultActivity::class.java)
              intent.putExtra("genreIdx", genre.idx)
              intent.putExtra("title", genre.title)
              intent.putExtra("mainCode", mainCode)
              ctx.startActivity(intent)
            }
          }
        }
        // Tags are appended after the first child, which updateData keeps.
        for (v in views) {
          binding.mainSearchGenreGroupLayoutFlexboxlayout.addView(v)
        }
      }
      // Runs on every loadGenres call with data set, so each updateData also rebuilds the
      // recommendation adapter.
      data?.apply {
        val adapter = SearchMainAdapter(ctx, recommend, requestManager!!)
        with(binding.mainSearchRecommendationEpisodesListRecyclerview) {
          visibility = View.VISIBLE
          // Inside this with block, context refers to the RecyclerView's context.
          layoutManager = LinearLayoutManager(context)
          this.adapter = adapter
        }
      }
    }
  }

  fun updateMainCode(mainCode: Int) {
    this.mainCode = mainCode
  }

  fun updateData(data: Search?) {
    Log.d("MainSearchFragment", "updateData: data = ${data}")
    // A null argument keeps the old data, but the tags are still cleared and redrawn from it.
    data?.let { this.data = it }
    // Clear previously added genre tags, keeping the first child
    binding.mainSearchGenreGroupLayoutFlexboxlayout.removeViews(1,
      binding.mainSearchGenreGroupLayoutFlexboxlayout.childCount - 1)
    loadGenres()
  }

  fun updateRecommendData(data: Search?) {
    data?.let { this.data = it }
    // Tests the argument, not the field, so a null call leaves the list as it is.
    if (data != null) {
      context?.let { con ->
        requestManager?.let { manager ->
          val adapter = SearchMainAdapter(con, data.recommend, manager)
          with(binding.mainSearchRecommendationEpisodesListRecyclerview) {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
          }
        }
      }
    }
  }
}
