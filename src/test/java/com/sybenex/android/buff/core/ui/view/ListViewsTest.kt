package com.sybenex.android.buff.core.ui.view

import android.widget.RadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The report dialog's reasons: picking one drops the other and reports the picked id. */
    @Test
    fun radioGridGroupKeepsOneReasonChecked() {
        val group = RadioGridGroup(context)
        val first = RadioButton(context).also { group.addView(it) }
        val second = RadioButton(context).also { group.addView(it) }
        val reported = mutableListOf<Int>()
        group.setOnCheckedChangeListener(object : RadioGridGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGridGroup?, checkedId: Int) {
                reported += checkedId
            }
        })

        first.isChecked = true
        second.isChecked = true

        assertFalse(first.isChecked)
        assertTrue(second.isChecked)
        assertEquals(listOf(first.id, second.id), reported)
    }

    /** Screens switching a grid back to a linear list remove the gaps with a new instance. */
    @Test
    fun gridDecorationIsRemovedByAnEqualInstance() {
        val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 2) }
        list.addItemDecoration(GridLayoutItemDecoration(false))

        list.removeItemDecoration(GridLayoutItemDecoration(true))
        assertEquals(1, list.itemDecorationCount)
        list.removeItemDecoration(GridLayoutItemDecoration(false))
        assertEquals(0, list.itemDecorationCount)
    }
}
