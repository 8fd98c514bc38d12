package com.sybenex.android.buff

import com.sybenex.android.buff.stub.ApiStandIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Start the program"): starts the app from its launcher under
 * Robolectric against the API stand-in, prints each screen it passes through with its texts, and
 * writes a PNG of the screen it rests on (<build dir>/start-screen.png). Its name is outside
 * surefire's default includes: it runs only when asked for with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        ApiStandIn(StartDriver.DATA).start().use { api ->
            println("API stand-in at ${api.url}")
            if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
            val driver = StartDriver(api).launch()
            driver.runUntil(timeoutMs = 30_000)
            driver.report()
            val png = driver.picture(File(System.getProperty("build.dir") ?: "target", "start-screen.png"))
            println("requests served: ${api.requests.size}")
            api.requests.forEach { println("  $it") }
            println("picture: ${png.absolutePath}")
        }
    }
}
