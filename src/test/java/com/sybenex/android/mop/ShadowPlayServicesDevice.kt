package com.sybenex.android.mop

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Google Play services app, which the host has not (the real library
 * looks for Google's signed package): a device where Play services are installed, so the SDK's
 * Google calls go on to the Play Games stand-in in stubs/, where no player is signed in.
 * Robolectric's own play-services shadows are served only up to 4.11, for an older host.
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
