package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The way the series area's start tests reach a series: the user (signed in unless [signedIn] is
 * false) starts the app, taps the home banner of the series and, on its home, the quick button.
 */
class SeriesRun(api: ApiStandIn, signedIn: Boolean = true) {

    private val app = RuntimeEnvironment.getApplication()
    val driver = StartDriver(api).apply { if (signedIn) signedIn() }

    init {
        // A device has a screen brightness; the host's settings start without one.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    fun views(root: View, out: MutableList<View> = mutableListOf(), wanted: (View) -> Boolean): List<View> {
        if (root.isShown && wanted(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), out, wanted)
        return out
    }

    fun dialogButton(text: String) {
        views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == text }.first().let(driver::tap)
    }

    fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { views(it) { v -> v is TextView && v.text.toString().replace('\n', ' ') == text } }?.isNotEmpty() == true

    /** From the launcher to the home, then the home banner that leads to the series. */
    fun openSeriesHome(seriesIdx: Int, novel: Boolean = false): Activity {
        driver.launch()
        driver.runUntil { it is MainActivity }
        if (novel) driver.click(R.id.home_main_novel_textview)
        driver.runUntil(quietMs = 1500)
        return seriesFromHome(seriesIdx)
    }

    /** From the main screen's home tab in front: the home banner that leads to the series. */
    fun seriesFromHome(seriesIdx: Int): Activity {
        driver.tapHomeBanner(seriesIdx)
        // Ready when its episodes are listed and the quick button holds its episode's info, which
        // a later request brings (a signed-out tap before it answers "해당 화차는 감상할 수 없는 상태입니다.").
        val quickEpisode = SeriesHomeActivity::class.java.getDeclaredField("episodeItem").apply { isAccessible = true }
        return driver.runUntil {
            it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 &&
                quickEpisode.get(it) != null
        }
    }

    /** The quick button (or [tap]) opens an episode, once the mobile-data warning (the first opening) is confirmed. */
    fun openQuickEpisode(tap: () -> Unit = { driver.click(R.id.series_home_quick_button_layout_constraintlayout) }): Activity {
        tap()
        val warning = "3G/LTE 등의 환경에서는 데이터 요금이 발생할 수 있습니다."
        driver.runUntil { dialogShows(warning) || it !is SeriesHomeActivity }
        if (dialogShows(warning)) dialogButton("확인")
        driver.runUntil { it is ViewerActivity || it is EpubViewerActivity }
        return driver.runUntil(quietMs = 4000)
    }

    /**
     * The front screen's back button [id] (null: the system back): the screen finishes, is paused,
     * stopped and destroyed as the OS does, and [caller] is in front again with its result.
     */
    fun back(id: Int?, caller: Activity): Activity {
        val left = driver.current
        if (id == null) left.onBackPressed() else driver.click(id)
        val host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        host.callActivityOnPause(left)
        driver.returnTo(caller)
        host.callActivityOnStop(left)
        host.callActivityOnDestroy(left)
        driver.runUntil(quietMs = 1500)
        return caller
    }
}
