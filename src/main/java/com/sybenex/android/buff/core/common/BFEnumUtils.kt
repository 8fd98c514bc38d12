package com.sybenex.android.buff.core.common

object BFEnumUtils {
    /**
     * Request codes for the service-check screen: one for the splash, which asks for app info
     * again on its return, and one for every other screen.
     */
    enum class ServiceCheckEnum(val value: Int) {
        AllRequestCode(1000),
        SplashRequestCode(1001),
    }
}
