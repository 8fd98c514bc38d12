/*
 * Checks that RecyclerView.removeItemDecoration finds a GridLayoutItemDecoration by equality, not
 * identity, on a two-column grid list under Robolectric.
 */
package com.sybenex.android.buff.core.ui.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridLayoutItemDecorationTest {

    /** Screens switching a grid back to a linear list remove the gaps with a new instance. */
    @Test
    fun gapsAreRemovedByAnEqualInstance() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 2) }
        list.addItemDecoration(GridLayoutItemDecoration(false))

        // An instance built with true must not equal the one added with false, so the count stays
        // at 1; only a new false instance removes it.
        list.removeItemDecoration(GridLayoutItemDecoration(true))
        assertEquals(1, list.itemDecorationCount)
        list.removeItemDecoration(GridLayoutItemDecoration(false))
        assertEquals(0, list.itemDecorationCount)
    }
}
