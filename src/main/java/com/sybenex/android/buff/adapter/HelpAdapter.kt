/*
 * Shows a growing list of Help items, each row displaying its title and forwarding a click on its
 * main layout to noticeCallback with that Help.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.databinding.LayoutHelpItemBinding
import com.sybenex.android.buff.model.vo.Help

/**
 * 도움말 목록을 보여주고, 항목을 누르면 noticeCallback을 호출하는 adapter
 *
 * @see RecyclerView.Adapter
 */
class HelpAdapter(private val noticeCallback: (help: Help) -> Unit) : RecyclerView.Adapter<HelpAdapter.HelpViewHolder>() {
    private val TAG = "HelpAdapter"

    /**
     * Assigned from the parent's context in each onCreateViewHolder call, so it is only
     * initialized once the first holder is created.
     */
    private lateinit var mContext: Context
    private val mItems = mutableListOf<Help>()

    inner class HelpViewHolder(private val binding: LayoutHelpItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(help: Help) {
            binding.helpTitle.text = help.title
            binding.helpMainLayout.setOnClickListener {
                noticeCallback(help)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        mContext = parent.context
        return HelpViewHolder(LayoutHelpItemBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Appends rather than replaces: with 3 items present and 2 passed, the new ones land at
     * positions 3 and 4 and notifyItemRangeInserted(3, 2) tells the list only about them.
     */
    fun setItems(items: List<Help>) {
        val size = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }
}
