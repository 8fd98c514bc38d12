/*
 * Supplies the search screen's two tabs: position 0 gives a SearchWebToonFragment titled "웹툰" and
 * position 1 a SearchNovelFragment titled "웹소설". Any other position falls back to the first tab's
 * fragment and title.
 */
package com.sybenex.android.buff.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sybenex.android.buff.fragment.SearchNovelFragment
import com.sybenex.android.buff.fragment.SearchWebToonFragment

/**
 * With this behavior only the current page's fragment is moved to the resumed state.
 */
class SearchPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val ITEM_NUM = 2

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SearchWebToonFragment()
        1 -> SearchNovelFragment()
        else -> SearchWebToonFragment()
    }

    override fun getCount(): Int = ITEM_NUM

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> "웹툰"
        1 -> "웹소설"
        else -> "웹툰"
    }
}
