/*
 * Opens BFReportCommentDialog over a plain Robolectric activity, clicks two reason buttons and
 * then OK, and records what the listener receives.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.widget.RadioButton
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BFReportCommentDialogTest {

    /** Reporting a comment: the last reason picked is the one confirmed, and only one stays checked. */
    @Test
    fun okReportsTheCheckedReason() {
        // setup() takes the activity through to resumed, so the dialog has a window to show in.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reasons = mutableListOf<Int>()
        val dialog = BFReportCommentDialog(activity, "me", "other").apply {
            setOnReportCommentClickListener(object : OnReportCommentClickListener {
                override fun confirm(reportReason: Int) {
                    reasons += reportReason
                }

                override fun cancel() {}
            })
            show()
        }

        // Kept in a variable so its state can be checked after the second click.
        val illegal = dialog.findViewById<RadioButton>(R.id.reportIllegalRadioBtn)!!
        illegal.performClick()
        // Picking abuse unchecks illegal, as the assertion below confirms: only one reason stays
        // checked.
        dialog.findViewById<RadioButton>(R.id.reportAbuseRadioBtn)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.reportOkBtn)!!.performClick()

        assertFalse(illegal.isChecked)
        // Exactly one confirm call arrives, carrying the ABUSE constant, the last reason picked.
        assertEquals(listOf(BFReportCommentDialog.ABUSE), reasons)
    }
}
