/*
 * Robolectric tests of how AccessActivity answers its storage permission request. They call
 * onRequestPermissionsResult directly, with request code 1 and the write and read storage
 * permissions, instead of going through a prompt. Each test builds a fresh activity, then checks
 * which activity it starts, whether it finishes and whether a dialog shows.
 */
package com.sybenex.android.buff.activity

import android.Manifest
import android.content.pm.PackageManager
import com.sybenex.android.buff.feature.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccessActivityTest {

    /**
     * The order matches the grant results below: write first, read second.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Storage granted: the main screen opens and the access screen closes. */
    @Test
    fun grantedOpensMain() {
        val activity = Robolectric.buildActivity(AccessActivity::class.java).setup().get()

        // Only the first entry, write, is granted, yet the main screen is expected, so this case
        // rests on that entry alone.
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** Storage denied: the screen stays, asking to allow it in the settings. */
    @Test
    fun deniedStaysWithDialog() {
        val activity = Robolectric.buildActivity(AccessActivity::class.java).setup().get()

        // The mirror case: write denied and read granted, and the screen is expected to stay open
        // with nothing started.
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))

        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // Checks only that some dialog was shown, not its text or buttons.
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
