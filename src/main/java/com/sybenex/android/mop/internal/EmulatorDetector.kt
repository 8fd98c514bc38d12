/*
 * Classifies the running build as one of several emulators, or none, by testing build properties,
 * a file path and an installed package in a fixed order. The first test that matches decides, and
 * the package test goes through the context that the factory stores.
 */
package com.sybenex.android.mop.internal

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells an emulator from a device by the build properties and files each emulator leaves.
 * detect() returns null on a device; UNKNOWN marks a generic build no known emulator matched.
 */
class EmulatorDetector private constructor(private val context: Context) {

    enum class EmulatorType(val emulatorName: String) {
        ANDROID_SDK("android_sdk"),
        GENYMOTION("genymotion"),
        BLUESTACKS("bluestacks"),
        NOX("nox"),
        UNKNOWN("unknown")
    }

    /**
     * Order matters: a build matching several tests gets the earlier type, so a Genymotion
     * manufacturer with an sdk product yields GENYMOTION. The generic-fingerprint test is last, so
     * any named match wins over UNKNOWN.
     */
    fun detect(): EmulatorType? {
        val hardware = Build.HARDWARE.lowercase()
        val product = Build.PRODUCT.lowercase()
        return when {
            // Matched case-sensitively, unlike the hardware, product and board values, which are
            // lowercased first.
            Build.MANUFACTURER.contains("Genymotion") -> EmulatorType.GENYMOTION
            hardware == "goldfish" || hardware == "ranchu" || product.startsWith("sdk") -> EmulatorType.ANDROID_SDK
            File(BLUESTACKS_SHARED_FOLDER).exists() || isInstalled(BLUESTACKS_PACKAGE) -> EmulatorType.BLUESTACKS
            hardware.contains("nox") || Build.BOARD.lowercase().contains("nox") -> EmulatorType.NOX
            Build.FINGERPRINT.startsWith("generic") -> EmulatorType.UNKNOWN
            else -> null
        }
    }

    /**
     * Any exception from the lookup, including the not-found case for an absent package, counts as
     * not installed.
     */
    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    companion object {
        private const val BLUESTACKS_SHARED_FOLDER = "/sdcard/windows/BstSharedFolder"
        private const val BLUESTACKS_PACKAGE = "com.bluestacks.appplayer"

        @JvmStatic
        fun get(context: Context): EmulatorDetector = EmulatorDetector(context.applicationContext ?: context)
    }
}
