package com.sybenex.android.buff.core.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Pages of the week's webtoon screen: one day fragment a page (Monday to Sunday, then finished). */
class AllDayPagerAdapter(activity: FragmentActivity, fragments: List<Fragment>) :
    NoticeStatePagerAdapter(activity, fragments)
