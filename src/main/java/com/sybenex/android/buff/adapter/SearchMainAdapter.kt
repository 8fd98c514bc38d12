/*
 * Builds the search screen's vertical list of recommendation groups, where each Recommend becomes
 * one row showing its title above a horizontal RecyclerView. The row's inner list is filled by a
 * SearchRecommendAdapter built from that group's itemList and title. It shares this adapter's
 * Context and Glide RequestManager, so all cover images load through one request manager.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.vo.Recommend

class SearchMainAdapter(private val context: Context, private val recommendList: MutableList<Recommend>, private val requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_preview_wrap_item, parent, false)
        return RecommendGroupViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendGroupViewHolder).apply {
            recommendList[position].title?.let {
                view.findViewById<AppCompatTextView>(R.id.homeListTitleTextView).text = it
            }
            // setAdapter reads the group through adapterPosition, so it is called here, once the
            // holder is bound to this position, and not when the holder is created.
            if(adapter == null) {
                setAdapter()
            }
        }
    }

    override fun getItemCount(): Int {
        return recommendList.size
    }

    /**
     * Declared as an inner class so setAdapter can use the outer adapter's context, recommendList
     * and requestManager.
     */
    inner class RecommendGroupViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        var adapter: SearchRecommendAdapter? = null
            private set

        fun setAdapter() {
            val searchRecommendAdapter = SearchRecommendAdapter(
                context,
                recommendList[adapterPosition].itemList,
                recommendList[adapterPosition].title, requestManager,
                object : SearchRecommendAdapter.OnSearchRecommendListener {
                    override fun onClickItem(position: Int) {

                    }

                })

            // the RecyclerView's own adapter is set here, not the holder's property
            view.findViewById<RecyclerView>(R.id.homeListRecyclerView)?.apply {
                // The group's series items scroll left to right in one non-reversed horizontal
                // row.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = searchRecommendAdapter
            }
        }

    }

}
