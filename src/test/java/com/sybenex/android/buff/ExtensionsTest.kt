/*
 * Robolectric tests of two extension functions. setOnSingleClickListener should drop a tap that
 * comes too soon after the last one. isActivity should reach the activity behind a wrapped
 * context, or else run its failure callback.
 */
package com.sybenex.android.buff

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun singleClickListenerDropsARepeatedTap() {
        val context = RuntimeEnvironment.getApplication()
        var clicks = 0
        val button = View(context).apply { setOnSingleClickListener(context) { clicks++ } }

        // Both taps come at the same shadow-clock time, so only the first counts.
        button.performClick()
        button.performClick()
        assertEquals(1, clicks)

        // After 500 ms of shadow-clock time a tap counts again, so the blocked window is at most
        // 500 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        button.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun isActivityFindsTheActivityBehindAWrappedContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var found: Activity? = null
        var failed = 0

        // The theme wrapper unwraps to the activity. The application context has none behind it,
        // so its success callback must not run (it would reset found), and failed counts once.
        ContextThemeWrapper(activity, 0).isActivity({ found = it }, { failed++ })
        RuntimeEnvironment.getApplication().isActivity({ found = null }, { failed++ })

        assertSame(activity, found)
        assertEquals(1, failed)
    }
}
