package com.sybenex.android.buff.core.ui.adapter

/**
 * Private to this file, so other files can declare their own TAG.
 */
private const val TAG = "ViewerBottomViewHolder"
