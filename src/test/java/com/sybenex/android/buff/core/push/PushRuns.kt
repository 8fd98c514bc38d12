package com.sybenex.android.buff.core.push

import android.app.ActivityManager
import android.content.ComponentName
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

/**
 * Host actions of the notice runs: the app started by a signed-in user who agreed earlier, the
 * device reporting the app's task in front, and a message handed to the manifest's push service.
 */
internal object PushRuns {

    fun startSignedIn(api: ApiStandIn): StartDriver {
        // A fresh process: no user info cached in memory by an earlier start in this JVM.
        listOf("userInfo", "info").forEach { name ->
            BFUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        BuffInfo.instance.pushUrl = null
        return StartDriver(api).signedIn().launch().also { driver ->
            driver.runUntil { it is MainActivity }
            driver.runUntil()
        }
    }

    /** The device's task list, as the OS reports it, has the app's front screen on top. */
    fun inFront(driver: StartDriver) {
        val app = RuntimeEnvironment.getApplication()
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { topActivity = ComponentName(app, driver.current.javaClass) })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
    }

    /** A message as FCM hands it to the service the manifest registers. */
    fun deliver(data: Map<String, String>) {
        Robolectric.buildService(BFFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }
}
