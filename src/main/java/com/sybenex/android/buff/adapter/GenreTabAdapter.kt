/*
 * Supplies ViewPager2 with one GenreFragment page per genre; createFragment builds a fresh
 * fragment, stores it in that position's slot and marks it as currentFragment.
 */
package com.sybenex.android.buff.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sybenex.android.buff.fragment.GenreFragment

/**
 * 장르마다 GenreFragment 한 개씩을 보여주는 탭 adapter
 */
class GenreTabAdapter(fragment: Fragment, genres: Array<String>?) : FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return GenreFragment().apply {
            fragments[position] = this
            currentFragment = this
        }
    }

    private var currentFragment: Fragment? = null

    init {
        // A null genres array throws here; its size fixes getItemCount.
        repeat(genres!!.size) {
            fragments.add(GenreFragment())
        }
    }
}
