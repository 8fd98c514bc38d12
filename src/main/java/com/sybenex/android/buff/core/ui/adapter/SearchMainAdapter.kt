/*
 * Lists recommendation groups, one row per Recommend, each with the group title and a horizontally
 * scrolling list of that group's items. The group list is fixed at construction, and getItemCount
 * is its size. Each row's inner list gets a SearchRecommendAdapter built from the group at the
 * holder's current position, and the context and RequestManager are passed on to it.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Recommend
import com.sybenex.android.buff.databinding.LayoutHomePreviewWrapItemBinding

class SearchMainAdapter(private val context: Context, private val recommendList: List<Recommend>, private val requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated first and then bound, so the binding wraps the inflated view.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_preview_wrap_item, parent, false)
        val binding = LayoutHomePreviewWrapItemBinding.bind(v)

        return RecommendGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recommend = recommendList[position]

        when (holder) {
            is RecommendGroupViewHolder -> {
                // The title is written on every bind, because a recycled holder may have shown
                // another group.
                holder.binding.homeListTitleTextView.text = recommend.title
                if (holder.adapter == null) {
                    holder.setAdapter()
                }
            }
        }
    }

    override fun getItemCount(): Int = recommendList.size

    inner class RecommendGroupViewHolder(val binding: LayoutHomePreviewWrapItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var adapter: SearchRecommendAdapter? = null
            private set

        /**
         * The group is read through bindingAdapterPosition, so this must run while the holder is
         * bound. onBindViewHolder calls it during binding, where the position is valid.
         */
        fun setAdapter() {
            SearchRecommendAdapter(context, recommendList[bindingAdapterPosition].itemList, recommendList[bindingAdapterPosition].title, requestManager).also { _adapter ->
                binding.homeListRecyclerView.let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = _adapter
                }
            }
        }
    }
}
