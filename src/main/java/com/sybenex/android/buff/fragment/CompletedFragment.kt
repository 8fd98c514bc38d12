/*
 * Builds a genre tab strip bound to a horizontal pager, with one page and one tab label per entry
 * of the genre string array, and starts a remote webtoon list request whenever the view is
 * created. onCreateView looks up both views before initTabGenre runs, because that method reads
 * the two fields. The request's result and error are delivered on the main thread and only logged.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.GenreTabAdapter
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 완결된
 */
class CompletedFragment : BaseFragment() {
    private val self = this

    /**
     * Nullable because they are only assigned in onCreateView; initTabGenre dereferences them with
     * !!.
     */
    private var tablayoutCompletedGenre: TabLayout? = null
    private var viewPager2CompletedGenre: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_webtoon_completed, container, false)
        this.tablayoutCompletedGenre = rootView.findViewById(R.id.tablayout_completed_genre)
        this.viewPager2CompletedGenre = rootView.findViewById(R.id.viewpager2_completed_genre)

        // Must run after both findViewById calls, since initTabGenre reads the fields they set.
        initTabGenre()

        loadData()

        return rootView
    }

    fun loadData() {
        val repository = BFRemoteDataSourceImpl()
        // A new repository is created on every call, and nothing keeps the returned subscription.
        repository.getWebtoonList(requireContext(), 2, 0, 10)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> Log.d("loadData", "wef2wefwef") }, { error -> Log.e("loadData", "getWebtoonList failed", error) })
    }

    /**
     * Sets up the pager and its GenreTabAdapter, then links the tab strip so each tab's text is
     * genreArray[position]; for example, position 0 gets the first genre string.
     */
    private fun initTabGenre() {
        if (viewPager2CompletedGenre != null) {
            viewPager2CompletedGenre!!.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // Disable the over-scroll effect of the inner RecyclerView
            (viewPager2CompletedGenre!!.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            // Set up the Adapter
            viewPager2CompletedGenre!!.adapter =
                GenreTabAdapter(self, viewPager2CompletedGenre!!.context?.resources?.getStringArray(R.array.genre_array))
        }

        // Uses the same array resource the adapter received, so tab labels line up with pages.
        val genreArray = resources.getStringArray(R.array.genre_array)
        // attach() must come after the pager's adapter is set, because the mediator reads the
        // adapter's item count to create the tabs.
        TabLayoutMediator(
            tablayoutCompletedGenre!!,
            viewPager2CompletedGenre!!
        ) { tab, position ->
            tab.text = genreArray[position]
        }.attach()
    }
}
