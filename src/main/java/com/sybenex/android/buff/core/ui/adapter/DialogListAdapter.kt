/*
 * Lists plain strings in a dialog and reports taps by index. Each holder reads its text from list
 * at bindingAdapterPosition. The click handler, set once in init, forwards that same position to
 * OnDialogAdapterListener.onClickItem, so the listener can map the index back to its own copy of
 * the list.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.databinding.LayoutDialogRecyclerviewListItemBinding

class DialogListAdapter constructor(
    private val list: List<String>,
    private val listener: OnDialogAdapterListener
) : RecyclerView.Adapter<DialogListAdapter.DialogItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogItemViewHolder {
        val binding =
            LayoutDialogRecyclerviewListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DialogItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DialogItemViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class DialogItemViewHolder internal constructor(private val binding: LayoutDialogRecyclerviewListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.dialogSelectTextView.text = list[bindingAdapterPosition]
        }

        init {
            binding.root.setOnClickListener {
                listener.onClickItem(bindingAdapterPosition)
            }
        }
    }

    /**
     * Callback for row taps. index is the adapter position of the tapped row, which equals its
     * index in list.
     */
    interface OnDialogAdapterListener {
        fun onClickItem(index: Int)
    }
}
