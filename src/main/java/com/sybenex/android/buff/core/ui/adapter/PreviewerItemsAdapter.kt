/*
 * Shows a list of PreviewerVO entries as banner rows that display each entry's series title.
 * Tapping a row opens PreviewerHomeActivity with the whole list and that row's position.
 * onCreateViewHolder inflates the banner layout and onBindViewHolder fills in the title. The click
 * listener is attached once per holder in its init block rather than on every bind.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.core.model.PreviewerVO
import com.sybenex.android.buff.databinding.LayoutPreviewerBannerItemBinding
import com.sybenex.android.buff.feature.home.PreviewerHomeActivity

class PreviewerItemsAdapter(
        private val context: Context,
        requestManager: RequestManager?,
        items: List<PreviewerVO>?
) : RecyclerView.Adapter<PreviewerItemsAdapter.PreviewerHomeViewHolder>() {
    /**
     * Both constructor arguments must be non-null; a null here throws NullPointerException while
     * the adapter is being built.
     */
    private val requestManager: RequestManager = requestManager!!
    private val items: List<PreviewerVO> = items!!

    inner class PreviewerHomeViewHolder(private var binding: LayoutPreviewerBannerItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        init {
            binding.previewerHomeLayout.setOnClickListener {
                // Ignores clicks when the holder currently has no adapter position, for example
                // while its item is being removed.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val list = items
                    val intent = Intent(context, PreviewerHomeActivity::class.java)
                    intent.putExtra("position", layoutPosition)
                    // The list is copied into an ArrayList because the extra requires that type,
                    // so PreviewerVO must be Parcelable.
                    intent.putParcelableArrayListExtra("items", ArrayList(list))
                    context.startActivity(intent)
                }
            }
        }

        fun bind() {
            binding.previewerHomeTitleTextview.text = items[position].seriesTitle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewerHomeViewHolder {
        val binding = LayoutPreviewerBannerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return PreviewerHomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewerHomeViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = items.size
}
