/*
 * Shows a super ticket's details as two header rows, both bound to one SuperSubscribeTicket,
 * followed by one row per SuperTicketContent. Because view types equal positions, position 0
 * inflates the usable-information header, position 1 the series-information header, and every
 * later position an item row. addContents appends a page, or on refresh replaces both ticket and
 * contents, then redraws everything.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.databinding.LayoutMoreSeriesItemBinding
import com.sybenex.android.buff.databinding.LayoutSuperTicketSeriesInformationBinding
import com.sybenex.android.buff.databinding.LayoutSuperTicketUsableInformationBinding

private const val TAG = "SuperTicketAdapter"

/**
 * The callback is handed only to item-row holders; the header holders never receive it.
 */
class SuperTicketDetailAdapter(private val callback: (String, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var HEADER_USE_ABLE_INFORMATION_ITEM = 0
    private val HEADER_SERIES_INFORMATION_ITEM = 1
    /**
     * Null until the first addContents call, yet the two headers still bind it.
     */
    private var superSubscribeTicket: SuperTicket.SuperSubscribeTicket? = null
    private val contents: MutableList<SuperTicket.SuperTicketContent> = mutableListOf()

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        if (itemViewType == HEADER_USE_ABLE_INFORMATION_ITEM) {
            return SuperTicketUsableInformationViewHolder(
                    LayoutSuperTicketUsableInformationBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup, false))
        } else if (itemViewType == HEADER_SERIES_INFORMATION_ITEM) {
            return SuperTicketSeriesInformationViewHolder(
                    LayoutSuperTicketSeriesInformationBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup, false))
        } else {
            return SuperTicketItemViewHolder(
                    LayoutMoreSeriesItemBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup, false), callback)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Skips past the two headers, so position 2 reads contents[0]; header positions give a
        // negative index that is never used.
        val itemIndex = i - HEADER_INFORMATION_ITEM_SIZE
        if (viewHolder is SuperTicketUsableInformationViewHolder) {
            viewHolder.bind(superSubscribeTicket)
        } else if (viewHolder is SuperTicketSeriesInformationViewHolder) {
            viewHolder.bind(superSubscribeTicket)
        } else if (viewHolder is SuperTicketItemViewHolder) {
            viewHolder.bind(contents[itemIndex])
        }
    }

    override fun getItemCount(): Int = contents.size + HEADER_INFORMATION_ITEM_SIZE

    fun addContents(newSuperSubscribeTicket: SuperTicket.SuperSubscribeTicket, newContents: List<SuperTicket.SuperTicketContent>, isRefresh: Boolean = false) {
        // Without refresh, the ticket from the first call is kept and later tickets are ignored.
        if (superSubscribeTicket == null || isRefresh) {
            superSubscribeTicket = newSuperSubscribeTicket
        }
        // Clearing an empty list changes nothing, so only a refresh discards rows; otherwise pages
        // append, e.g. 10 then 5 items give 15 contents and 17 rows.
        if (contents.isEmpty() || isRefresh) contents.clear()
        contents.addAll(newContents)
        notifyDataSetChanged()
        Log.d(TAG, "addContents: superSubscribeTicket = $superSubscribeTicket, contents = $contents")
    }

    companion object {
        /**
         * Must equal the number of header view types, since it offsets both the binding index and
         * the item count.
         */
        val HEADER_INFORMATION_ITEM_SIZE = 2
    }

    // The position doubles as the view type; the first two positions are the header rows.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
