package com.sybenex.android.buff.core.ui.view

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the columns and rows of a grid list (the two-column lists on tablets). With
 * hasHeader the first item is a full-width header and gets no gap.
 *
 * Screens remove it with a new instance when they switch back to a linear list, so two instances
 * with the same hasHeader are equal.
 */
class GridLayoutItemDecoration(private val hasHeader: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) return

        val spanCount = layoutManager.spanCount
        val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GAP_DP, view.resources.displayMetrics).toInt()
        // Each column gives up an equal share of the gaps, so all columns keep the same width.
        outRect.left = column * gap / spanCount
        outRect.right = gap - (column + 1) * gap / spanCount
        outRect.bottom = gap
    }

    override fun equals(other: Any?) = other is GridLayoutItemDecoration && other.hasHeader == hasHeader

    override fun hashCode() = hasHeader.hashCode()

    companion object {
        private const val GAP_DP = 10f
    }
}
