/*
 * Background thread that reads the advertising ID info from Google Play services, stores it in the
 * shared Ref so the code that started the thread can read it afterwards, and saves the ID to user
 * preferences.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.sybenex.android.buff.core.preference.UserPreference
import java.io.IOException
import kotlin.jvm.internal.Ref

class AdIdThread(
    private val adInfo: Ref.ObjectRef<AdvertisingIdClient.Info>,
    private val context: Context
) : Thread() {
    override fun run() {
        try {
            // This is a blocking call; if any of the three caught errors is thrown, the Ref keeps
            // its earlier value and nothing is saved.
            adInfo.element = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (adInfo.element != null) {
                UserPreference.setAdId(context, adInfo.element!!.id)
            }
        } catch (e: IOException) {
        } catch (e: GooglePlayServicesAvailabilityException) {
        } catch (e: GooglePlayServicesNotAvailableException) {
        }
    }
}
