/*
 * Shows a list as single-line text rows built from the platform's simple_list_item_1 layout,
 * through BFBaseAdapter's create, bind and count hooks. Each bound item is cast to String? and put
 * into text1, and the item count is the list size.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.adapter.common.BFBaseAdapter

/**
 * context must be non-null, because it is forced with !! when passed to BFBaseAdapter.
 */
class HomeTabAdapter(private val context: Context?, private val list : List<Any>?):
    BFBaseAdapter(context!!, list, true), BFBaseAdapter.OnAdapterListener {

    private lateinit var view : View

    override fun onCreateBFViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)

        return HomeTabViewHolder(view)

    }

    override fun onBindBFViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both the list and the item at position must be non-null, or this line throws; a
        // non-String item fails the cast below.
        val item = list?.get(position)!!

        if (holder is HomeTabViewHolder)
        {
            holder.text1.text = item as String?
        }
    }

    override fun getBFItemCount(): Int {
        return list?.size!!
    }

    inner class HomeTabViewHolder (view : View) : RecyclerView.ViewHolder(view) {
        val self = this
        val view = view
        val text1 : TextView = view.findViewById(android.R.id.text1)
    }


}
