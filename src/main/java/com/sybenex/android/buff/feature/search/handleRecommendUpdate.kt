package com.sybenex.android.buff.feature.search

import android.util.Log
import com.sybenex.android.buff.core.model.Search

fun handleRecommendUpdate(fragment: SearchTabFragment, recommendList: List<Search>){
    // An empty list changes nothing; otherwise the first two entries go to onUpdateRecommend, a missing second one as null.
    if(recommendList.isNotEmpty()){
        Log.d(fragment.TAG, "setUiState: updateRecommand")

        val firstRecommend = recommendList[0]
        val secondRecommend = recommendList.getOrNull(1)

        fragment.onUpdateRecommend(firstRecommend, secondRecommend)

    }
}
