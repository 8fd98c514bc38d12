/*
 * Inflates the search pager layout and gives its ViewPager a SearchPagerAdapter built on this
 * fragment's child fragment manager, so the page fragments belong to this fragment rather than to
 * the activity. The adapter is set up in onCreateView on every view creation, before the view is
 * returned.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.SearchPagerAdapter

class SearchViewPagerFragment : Fragment() {

    private var searchFragmentPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_view_pager, container, false)
        // A null result leaves the pager unset, and init() then does nothing.
        searchFragmentPager = view.findViewById(R.id.search_fragment_pager)
        init()
        return view
    }

    private fun init() {
        searchFragmentPager?.let {
            // childFragmentManager throws if the fragment is not attached to a host, so init() must run
            // only from onCreateView.
            val searchPagerAdapter = SearchPagerAdapter(childFragmentManager)
            it.adapter = searchPagerAdapter
        }
    }
}
