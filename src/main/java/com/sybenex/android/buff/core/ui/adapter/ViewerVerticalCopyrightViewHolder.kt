package com.sybenex.android.buff.core.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.databinding.LayoutViewerVerticalCopyrightBinding

/**
 * Keeps no reference to the binding, so this row's content comes only from its layout.
 */
class ViewerVerticalCopyrightViewHolder(
    binding: LayoutViewerVerticalCopyrightBinding
) : RecyclerView.ViewHolder(binding.root)
