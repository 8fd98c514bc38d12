/*
 * Builds a genre tab strip paired with a horizontal ViewPager2 whose pages come from
 * GenreTabAdapter. onCreateView inflates the layout, looks up both views and calls initTabGenre.
 * That method configures the pager and its adapter before attaching a TabLayoutMediator. The
 * mediator labels each tab from the genre string array.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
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

class MoaFragment : BaseFragment(){
    /**
     * Lets the run block in initTabGenre pass the fragment, because this there is the ViewPager2.
     */
    private val self: MoaFragment = this

    private var tablayoutMoaGenre: TabLayout? = null
    private var viewPager2MoaGenre: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_webtoon_moa, container, false)

        tablayoutMoaGenre = view.findViewById(R.id.tablayout_moa_genre)
        viewPager2MoaGenre = view.findViewById(R.id.viewpager2_moa_genre)

        initTabGenre() //1. Tab Function Init

        return view
    }

    /**
     * 1. initTabGenre : Tab Function Init
     * 1-1. Genre Array Res
     * 1-2. Tab Attach
     *
     */
    private fun initTabGenre(){
        viewPager2MoaGenre?.run{
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            adapter = GenreTabAdapter(self, context?.resources?.getStringArray(R.array.genre_array))
        }

        // Tab text is read by position from this array, so every page position must have an entry
        // in it.
        val genreArray = resources.getStringArray(R.array.genre_array)
        // The adapter must be set before attach, and both views must be found by onCreateView, or
        // the non-null assertions throw.
        TabLayoutMediator(tablayoutMoaGenre!!, viewPager2MoaGenre!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = genreArray[position]
        }).attach()//1-2. Tab Attach
    }

}
