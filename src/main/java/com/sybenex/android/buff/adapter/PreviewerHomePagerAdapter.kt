/*
 * Supplies a view pager with one PreviewerFragment per MainItem. Each fragment is built from its
 * position, the whole item list and the shared scroll listener. Fragments made in getItem are kept
 * in fragmentMap by position until destroyItem drops them, so getFragment returns a page only
 * while the pager still holds it, and null otherwise.
 */
package com.sybenex.android.buff.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sybenex.android.buff.activity.PreviewerHomeActivity
import com.sybenex.android.buff.fragment.PreviewerFragment
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.model.vo.MainContent

class PreviewerHomePagerAdapter (fm: FragmentManager, private var items : ArrayList<MainContent.Content.MainItem>, private var mPreviewerScrollCallbackListener: PreviewerScrollCallbackListener) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keyed by adapter position and holds only pages that were created and not yet destroyed.
     */
    private val fragmentMap = mutableMapOf<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        // getItem runs for each page the pager creates, so the value set here is the position of
        // the most recently created page.
        PreviewerHomeActivity.Previewer.setCurrentPagePosition(position)
        val fragment = PreviewerFragment.newInstance(position, items, mPreviewerScrollCallbackListener)
        fragmentMap[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The parent call runs first so the state adapter handles the fragment before its map
        // entry is removed.
        super.destroyItem(container, position, `object`)
        fragmentMap.remove(position)
    }


    override fun getCount(): Int {
        // getPageTitle indexes the same list, so valid positions run from 0 until items.size.
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].seriesTitle
    }

    fun getFragment(position: Int) : PreviewerFragment? {
        // A stored fragment that is not a PreviewerFragment is returned as null, the same as a
        // missing entry.
        return fragmentMap[position]?.let{ fragment ->
            if (fragment is PreviewerFragment) {
                fragment
            } else null
        }
    }

}
