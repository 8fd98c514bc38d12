// Stand-in for com.asksira.loopingviewpager (not served by any registry here): a PagerAdapter
// whose pages wrap around. Written from this app's callers; only the members they use.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(
    protected val itemList: List<T>?,
    val isInfinite: Boolean
) : PagerAdapter() {

    /** Number of real items; the pager shows one extra copy at each end when it loops. */
    val listCount: Int
        get() = itemList?.size ?: 0

    internal val loops: Boolean
        get() = isInfinite && listCount > 1

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    open fun getItemViewType(listPosition: Int): Int = 0

    /** Pager position -> list position: page 0 shows the last item, page count-1 the first. */
    fun getListPosition(position: Int): Int {
        if (!loops) return position
        return (position - 1 + listCount) % listCount
    }

    override fun getCount(): Int = if (loops) listCount + 2 else listCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = getListPosition(position)
        val viewType = getItemViewType(listPosition)
        val view = inflateView(viewType, container, listPosition)
        bindView(view, listPosition, viewType)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
