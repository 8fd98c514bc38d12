/*
 * Shows the search start screen: a row of genre chips and a list of recommended works, both built
 * from a Search value. Every chip tap, and every tap on the all-genres button, is mapped through
 * RxBase.clickNetworkObservable, and SearchResultActivity starts on each emission. mainCode is
 * read at emission time, so updateMainCode affects later taps without rebuilding views. updateData
 * rebuilds the chips and the list, while updateRecommendData swaps only the list adapter.
 */
package com.sybenex.android.buff.fragment.search

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SearchResultActivity
import com.sybenex.android.buff.adapter.SearchMainAdapter
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.Serializable

class MainSearchFragment : Fragment() {

    private var requestManager: RequestManager? = null

    var data: Search? = null

    /**
     * Sent as "mainCode" with every launch. The all-genres button also sends contentsType
     * "webtoon" for 1 and "novel" for any other value.
     */
    var mainCode = 1

    var mView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_main_search, container, false)

        mView?.let { view ->
            view.findViewById<AppCompatTextView>(R.id.genreButton).clicks()
                .flatMap { RxBase.clickNetworkObservable(view.context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = Intent(view.context, SearchResultActivity::class.java)
                    // This button sends -1 in place of a genre idx, while each chip sends its own
                    // genre.idx.
                    intent.putExtra("genreIdx", -1)
                    intent.putExtra("title", "전체")
                    intent.putExtra("mainCode", mainCode)
                    // Only this button passes the full genre list, and only when data has genres.
                    data?.genres?.let { intent.putParcelableArrayListExtra("genres", ArrayList(it)) }
                    intent.putExtra("contentsType", if (mainCode == 1) "webtoon" else "novel")

                    startActivity(intent)
                }
        }

        requestManager = Glide.with(requireContext())

        context?.let {
            // Chips and the recommendation list appear here only if data was set before the view
            // was created. Otherwise a later updateData builds them.
            loadGenres()
        }

        return mView
    }

    /**
     * Appends one chip per genre without removing existing ones, so calling it twice on its own
     * duplicates them; updateData clears them first. It then replaces the recommendation adapter
     * with one built from data.recommend.
     */
    fun loadGenres() {
        context?.let { ctx ->
            data?.genres?.let {

                it.map { genre ->
                    val textView = AppCompatTextView(ctx)

                    val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    // The padding is 18dp left and right and 5dp top and bottom, converted to
                    // whole pixels. The 5dp right and bottom margins below space the chips inside
                    // the flex layout.
                    textView.setPadding(BFLayoutUtils.dpToPx(ctx, 18f).toInt(),
                            BFLayoutUtils.dpToPx(ctx, 5f).toInt(),
                            BFLayoutUtils.dpToPx(ctx, 18f).toInt(),
                            BFLayoutUtils.dpToPx(ctx, 5f).toInt())
                    textView.background = ContextCompat.getDrawable(ctx, R.drawable.series_home_gift_border)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textView.typeface = ResourcesCompat.getFont(ctx, R.font.spoqa_han_sans_regular)
                    textView.setTextColor(ContextCompat.getColor(ctx, R.color.grey_09))

                    layoutParams.setMargins(0, 0, BFLayoutUtils.dpToPx(ctx, 5f).toInt(),
                            BFLayoutUtils.dpToPx(ctx, 5f).toInt())
                    textView.layoutParams = layoutParams
                    textView.text = genre.title
                    textView.tag = genre.idx
                    textView.clicks()
                            .flatMap { RxBase.clickNetworkObservable(context) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                BFGAClickLog.sendGAClickSearchLog(ctx, "장르")

                                val intent = Intent(context, SearchResultActivity::class.java)
                                // The genre idx is sent only if it is Serializable; otherwise the
                                // extra is null.
                                intent.putExtra("genreIdx", genre.idx as? Serializable)
                                intent.putExtra("title", genre.title)
                                intent.putExtra("mainCode", mainCode)

                                ctx.startActivity(intent)
                            }

                    textView
                }.forEach { textView ->
                    mView?.let { view ->
                        view.findViewById<FlexboxLayout>(R.id.searchGenreGroupLayout).addView(textView)
                    }
                }
            }

            data?.let { data ->
                val mainAdapter = SearchMainAdapter(ctx, data.recommend, requestManager!!)

                mView?.let { view ->
                    view.findViewById<RecyclerView>(R.id.searchMainRecyclerView)?.let { recyclerView ->
                        recyclerView.visibility = View.VISIBLE
                        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                        recyclerView.adapter = mainAdapter
                    }
                }
            }
        }
    }

    fun updateMainCode(mainCode: Int) {
        this.mainCode = mainCode
    }

    /**
     * A null argument keeps the current data but still rebuilds the chips and the list from it.
     */
    fun updateData(data: Search?) {

        data?.let {
            this.data = it
        }

        // Removes every child from index 1 onward and keeps the first. With 6 children,
        // removeViews(1, 5) leaves only index 0, and loadGenres appends after it.
        mView?.let { view ->
            view.findViewById<FlexboxLayout>(R.id.searchGenreGroupLayout)
                    .removeViews(1, view.findViewById<FlexboxLayout>(R.id.searchGenreGroupLayout).childCount - 1)
        }

        loadGenres()
    }

    /**
     * Leaves the chips untouched and makes the list visible. Non-null data is always stored, but
     * the list changes only once context, requestManager and the view exist.
     */
    fun updateRecommendData(data: Search?) {

        data?.let {
            this.data = it
        }

        data?.let { data ->
            context?.let { ctx ->
                requestManager?.let {
                    val mainAdapter = SearchMainAdapter(ctx, data.recommend, it)

                    mView?.let { view ->
                        view.findViewById<RecyclerView>(R.id.searchMainRecyclerView)?.let { recyclerView ->
                            recyclerView.visibility = View.VISIBLE
                            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                            recyclerView.adapter = mainAdapter
                        }
                    }
                }
            }
        }
    }
}
