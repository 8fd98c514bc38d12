package com.sybenex.android.buff.eventbus

/**
 * Carries no data; collectors match it by type through subscribe<HomeFragmentLoad>().
 */
class HomeFragmentLoad

//homefragment로딩이 끝났을 때
