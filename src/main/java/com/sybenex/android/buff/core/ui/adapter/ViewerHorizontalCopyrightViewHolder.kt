package com.sybenex.android.buff.core.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.databinding.LayoutViewerHorizontalCopyrightBinding

/**
 * 가로 방향뷰어에 출력될 저작권 표시 뷰홀더
 */
class ViewerHorizontalCopyrightViewHolder(binding: LayoutViewerHorizontalCopyrightBinding) :
    RecyclerView.ViewHolder(binding.root)
