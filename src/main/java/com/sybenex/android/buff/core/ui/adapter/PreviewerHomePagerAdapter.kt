/*
 * Supplies one PreviewerFragment per MainItem to a ViewPager through FragmentStatePagerAdapter,
 * with only the current page resumed. getItem builds each page, and fragments it builds are kept
 * in a position-keyed map that destroyItem prunes. getFragment therefore returns a page only
 * between its creation here and its destruction.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sybenex.android.buff.core.model.MainContent.Content.MainItem
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.feature.home.PreviewerFragment
import com.sybenex.android.buff.feature.home.PreviewerHomeActivity
import java.util.ArrayList
import java.util.LinkedHashMap

class PreviewerHomePagerAdapter(
    fm: FragmentManager,
    private var items: ArrayList<MainItem>,
    private var mPreviewerScrollCallbackListener: PreviewerScrollCallbackListener
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Filled by getItem and emptied by destroyItem, so it holds only the fragments built by this
     * adapter instance that are still alive.
     */
    private val fragmentMap: MutableMap<Int, Fragment> = LinkedHashMap()
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Each call overwrites the shared PreviewerHomeActivity.currentPagePosition with the
        // position being built.
        PreviewerHomeActivity.currentPagePosition = position
        // Every fragment receives its own index along with the full item list and the shared
        // scroll listener.
        val fragment = PreviewerFragment.newInstance(position, items, mPreviewerScrollCallbackListener)
        fragmentMap[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentMap.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].seriesTitle
    }

    /**
     * Returns null when no fragment is stored for the position or when the stored fragment is not
     * a PreviewerFragment.
     */
    fun getFragment(position: Int): PreviewerFragment? {
        val fragment = fragmentMap[position]
        return if (fragment != null) {
            if (fragment is PreviewerFragment) {
                fragment
            } else {
                null
            }
        } else {
            null
        }
    }
}
