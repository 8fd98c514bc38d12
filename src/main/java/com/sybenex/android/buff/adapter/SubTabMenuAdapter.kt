package com.sybenex.android.buff.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sybenex.android.buff.fragment.CompletedFragment
import com.sybenex.android.buff.fragment.MoaFragment
import com.sybenex.android.buff.fragment.RecommendFragment

import java.util.ArrayList

class SubTabMenuAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
  private var currentFragment: Fragment? = null

  /**
   * The Recommend, Completed and Moa pages last handed to the pager, at positions 0, 1 and 2.
   */
  private val fragments = ArrayList<Fragment>().apply {
    add(RecommendFragment())
    add(CompletedFragment())
    add(MoaFragment())
  }

  override fun getItemCount(): Int = fragments.size

  override fun createFragment(position: Int): Fragment {
    // The pager asks again for a page it removed, so each call gets a new instance.
    fragments[position] = when (position) {
      0 -> RecommendFragment()
      1 -> CompletedFragment()
      else -> MoaFragment()
    }
    // Records the fragment most recently handed to the pager.
    this.currentFragment = fragments[position]
    return fragments[position]
  }


}
