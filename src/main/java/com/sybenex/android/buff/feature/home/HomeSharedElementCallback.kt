package com.sybenex.android.buff.feature.home

import android.view.View
import androidx.core.app.SharedElementCallback

/**
 * Home list item transition: the items that flew to the next screen are shown again when the
 * transition ends, so none stays hidden in the list.
 */
internal class HomeSharedElementCallback : SharedElementCallback() {
    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        sharedElements?.forEach { it.visibility = View.VISIBLE }
    }
}
