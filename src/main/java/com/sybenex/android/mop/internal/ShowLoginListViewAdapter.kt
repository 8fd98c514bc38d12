/*
 * Feeds a list of login provider types into list rows, turning each entry into a login item view
 * in either an oval or a square style, chosen once per adapter. addItems replaces the backing
 * list, and getView builds one row per position. The ViewHolder is kept in the view tag so that a
 * recycled row can be reused when it already shows the same type. Tapping a row reports the
 * provider back through the listener given at construction.
 */
package com.sybenex.android.mop.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout

import com.sybenex.android.mop.NcLoginDialogFragment
import com.sybenex.android.mop.internal.view.LoginItemView
import com.sybenex.android.mop.utils.ResourceUtils

class ShowLoginListViewAdapter(val context: Context, val isOvalList: Boolean, val listener: NcLoginDialogFragment.OnLoginItemClickListener) : BaseAdapter() {
    /**
     * Owned by this adapter and filled only through addItems; the positions that getView receives
     * index into it.
     */
    private val displayList: MutableList<NcLoginDialogFragment.DisplayProviderType> = mutableListOf()

    override fun getCount(): Int = displayList.size

    override fun getItem(position: Int): Any = displayList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled views must carry the ViewHolder tag set below, or the cast throws. A recycled
        // view is returned as it is only when it shows the same provider type; otherwise a new
        // view is built.
        val holder: ViewHolder = convertView?.let { it.tag as ViewHolder }?.takeIf { h -> h.type == displayList[position] } ?: ViewHolder().also {
            val displayType = displayList[position]
            it.type = displayType
            // Only the guest entry gets the guest flag passed to the item builder.
            val isGuest = displayType == NcLoginDialogFragment.DisplayProviderType.guest
            val (viewItem, _) = if (isOvalList) {
                val view = ResourceUtils.getLayoutInflater(context, "ncmop_view_third_party_login_item_oval", null)
                // The oval item passes no display string. Its params are cast to RelativeLayout
                // params, so the built view must sit in a RelativeLayout. Its width is then
                // stretched to fill the row.
                view to LoginItemView.Builder(view, "ncmop_login_item_oval_view", displayType.name, isGuest, shape = LoginItemView.Shape.OVAL).build().apply {
                    (layoutParams as RelativeLayout.LayoutParams).also { params -> params.width = ViewGroup.LayoutParams.MATCH_PARENT }.run { layoutParams = this }
                }
            } else {
                val view = ResourceUtils.getLayoutInflater(context, "ncmop_view_third_party_login_item", null)
                view to LoginItemView.Builder(view, "ncmop_login_item_view", displayType.name, isGuest, ResourceUtils.getString(context, displayType.displayStringId), LoginItemView.Shape.SQUARE).build()
            }
            viewItem.setOnClickListener {
                // The entry's name is mapped back through providerOf, so the listener gets that
                // result rather than the display entry itself.
                listener.onClicked(NcLoginDialogFragment.DisplayProviderType.providerOf(displayType.name))
            }
            it.view = viewItem
            // Tagging the holder is what lets a later recycled view pass the check at the top of
            // getView.
            it.view!!.tag = it
        }
        return holder.view!!
    }

    fun addItems(itemList: List<NcLoginDialogFragment.DisplayProviderType>) {
        // Replaces rather than appends; the adapter does not notify observers here.
        displayList.clear()
        displayList.addAll(itemList)
    }

    companion object {
        data class ViewHolder(var view: View? = null, var type: NcLoginDialogFragment.DisplayProviderType? = null)
    }
}
