/*
 * Shows a fixed list of three placeholder strings in a vertical RecyclerView on the home tab.
 * onCreateView inflates the layout, keeps the list view in recyclerView, then calls loadData,
 * which builds the strings and attaches a LinearLayoutManager and a HomeTabAdapter to that view.
 */
package com.sybenex.android.buff.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.HomeTabAdapter

class HomeTabFragment : Fragment() {

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tab_home, container, false)
        recyclerView = rootView.findViewById(R.id.tab_home_recyclerview)
        loadData()
        return rootView
    }

    /**
     * Does nothing until onCreateView has set recyclerView, because of the safe call. Each call
     * attaches a new adapter over a freshly built list.
     */
    fun loadData() {
        val homeItem: MutableList<String> = ArrayList()
        homeItem.add("home item 1")
        homeItem.add("home item 2")
        homeItem.add("home item 3")

        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@HomeTabFragment.context)
            adapter = HomeTabAdapter(this@HomeTabFragment.context, homeItem)
        }
    }
}
