/*
 * Toggles the series home sort type between 1 and 2 on each click, saves the choice for the
 * adapter's seriesIdx, relabels the sorting button, and finally reports the new type to the
 * listener if one is set.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

import com.sybenex.android.buff.core.preference.UserPreference

internal class FilterSortClickListener(private val adapter: SeriesHomeAdapter, private val holder: SeriesHomeAdapter.FilterViewHolder) : (View) -> Unit {
    override operator fun invoke(view: View) {
        // Any value other than 1 switches to 1.
        if (adapter.sortType == 1) {
            adapter.sortType = 2
            // A null context skips only the saving; the in-memory sort type still changes.
            holder.binding.root.context?.let { UserPreference.setSeriesHomeSortTypeData(it, adapter.seriesIdx, 2) }
            holder.binding.seriesHomeItemEpisodeSortingButtonTextview.text = "최신순"
        } else {
            adapter.sortType = 1
            holder.binding.root.context?.let { UserPreference.setSeriesHomeSortTypeData(it, adapter.seriesIdx, 1) }
            holder.binding.seriesHomeItemEpisodeSortingButtonTextview.text = "첫화부터"
        }
        adapter.onSeriesHomeListener?.onSortTypeChanged(adapter.sortType)
    }

}
