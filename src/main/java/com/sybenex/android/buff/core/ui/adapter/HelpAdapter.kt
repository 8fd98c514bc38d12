/*
 * Lists Help entries by title and passes the tapped entry to noticeCallback. mItems is private,
 * and only setItems changes it, by appending. Entries therefore build up across calls and are
 * never cleared here, and only the newly added range is reported to RecyclerView.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.databinding.LayoutHelpItemBinding

class HelpAdapter(private val noticeCallback: (Help) -> Unit) :
    RecyclerView.Adapter<HelpAdapter.HelpViewHolder>() {

    private val mItems = mutableListOf<Help>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val binding = LayoutHelpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    fun setItems(items: List<Help>) {
        // The old size becomes the start of the inserted range. For example, 10 existing items
        // plus 5 new ones gives notifyItemRangeInserted(10, 5). An empty list reports a range of
        // size 0.
        val lastPos = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(lastPos, items.size)
    }

    override fun getItemCount(): Int = mItems.size

    inner class HelpViewHolder(private val binding: LayoutHelpItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(help: Help) {
            binding.helpTitle.text = help.title

            // The listener is set again on every bind, so a reused holder reports the Help it
            // currently shows.
            binding.helpMainLayout.setOnClickListener {
                noticeCallback.invoke(help)
            }
        }
    }

}
