package com.sybenex.android.buff

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.sybenex.android.buff.core.network.RetrofitService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A RetrofitService whose calls [answer] gets by method name, with the arguments minus the
 * continuation a suspend function takes last; the answer is returned as the call's result.
 */
fun fakeRetrofitService(answer: (String, List<Any?>) -> Any?): RetrofitService =
    Proxy.newProxyInstance(
        RetrofitService::class.java.classLoader,
        arrayOf(RetrofitService::class.java)
    ) { _, method, args -> answer(method.name, args.orEmpty().dropLast(1)) } as RetrofitService

/**
 * The first value [flow] emits once [action] has run. View models emit on the main looper, which
 * Robolectric runs only when idled, so it is idled until the value comes (5 s at most).
 */
fun <T> firstAfter(flow: Flow<T>, action: () -> Unit): T {
    val value = CoroutineScope(Dispatchers.Unconfined).async { flow.first() }
    action()
    val deadline = System.currentTimeMillis() + 5000
    while (!value.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    check(value.isCompleted) { "no value within 5 s" }
    return runBlocking { value.await() }
}

/** [screen] as the OS rebuilds it from its saved state (a rotation, a restored process). */
fun restored(screen: Activity): Activity {
    val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
    return Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get()
}
