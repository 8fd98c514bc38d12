package com.sybenex.android.buff

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.splash.SplashActivity
import com.sybenex.android.buff.stub.ApiStandIn
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app the way a user does, for the start command and the start test: launches the
 * launcher activity, follows each activity the app starts, answers the permission prompt with
 * "allow", and reports each screen with the texts it shows. It does none of the app's own work.
 */
class StartDriver(val api: ApiStandIn, private val log: (String) -> Unit = ::println) {

    private val app = RuntimeEnvironment.getApplication()
    private var answered: Any? = null

    /** The activity in front. */
    lateinit var current: Activity
        private set

    /** The data file the stand-in serves, beside it in stubs/. */
    companion object {
        val DATA = File("stubs/com/sybenex/android/buff/stub/api_data.json")
    }

    /**
     * The device keeps the session of an earlier sign-in (the stand-in's user), the terms agreed
     * then unless [agreed] is false; call before [launch].
     */
    fun signedIn(agreed: Boolean = true): StartDriver {
        api.setSignedIn(true)
        if (agreed) (java.net.URL(api.url + "v1/agreement").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.close(); inputStream.close()
        }
        com.sybenex.android.buff.core.preference.AccountPreference.setLoginSession(app, "session-1001")
        return this
    }

    /** Starts from the launcher; the app finds its API through its stored setting. */
    fun launch(): StartDriver {
        startProcess()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        show(Robolectric.buildActivity(SplashActivity::class.java, launcher).setup())
        return this
    }

    /** The OS's part before the app's first screen, whether the launcher or a link starts it. */
    fun startProcess(): StartDriver {
        // A process starts its manifest's content providers (Firebase's init among them); the
        // host leaves them to first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // A device has an id; the host's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d4a6")
        UserPreference.setBuffAPI(app, api.url)
        // A new process starts with no link block (set by a terms screen that an earlier run left open).
        com.sybenex.android.buff.BuffInfo.instance.isSchemeBlock = false
        return this
    }

    /**
     * Lets the app run (its network answers, its timers) until [until] holds, or, without one, until
     * it rests: no new screen for [quietMs]. Each activity it starts is brought up in front.
     */
    fun runUntil(timeoutMs: Long = 20_000, quietMs: Long = 3_000, until: ((Activity) -> Boolean)? = null): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (answerPermissionPrompt() || followStartedActivity()) quietSince = System.currentTimeMillis()
            if (until?.invoke(current) == true) return current
            // A slow machine can rest a while before an awaited answer, so only a plain run stops at rest.
            if (until == null && System.currentTimeMillis() - quietSince > quietMs) break
        }
        return current
    }

    /** A click on the view with this id in the front screen, as a finger would. */
    fun click(id: Int) {
        val view = current.findViewById<View>(id) ?: error("no view ${current.resources.getResourceEntryName(id)} on ${current.javaClass.simpleName}")
        log("  [tap] ${current.resources.getResourceEntryName(id)}")
        tap(view)
    }

    /**
     * A finger's tap on [view]: a touch down and up at the centre of the part of it that shows,
     * dispatched to its window, so that it reaches whatever a user's finger reaches there.
     */
    fun tap(view: View) {
        // A user first scrolls it in where a scrolling parent holds it.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val shows = Rect()
        check(view.isShown && view.getGlobalVisibleRect(shows) && !shows.isEmpty) {
            "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())} doesn't show on the screen ($shows)"
        }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val touch = MotionEvent.obtain(time, time, action, shows.exactCenterX(), shows.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(touch)
            touch.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** On the home tab: swipes the top banners one by one and taps each until one opens [seriesIdx]'s home. */
    fun tapHomeBanner(seriesIdx: Int) {
        val pager = current.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.home_banners_viewpager2)
        for (page in 0 until pager.adapter!!.itemCount) {
            pager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idle()
            val holder = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(page) ?: continue
            tap(holder.itemView.findViewById(R.id.home_banners_wrapper))
            val next = shadowOf(app).peekNextStartedActivity()
            if (next?.getIntExtra("seriesIdx", 0) == seriesIdx) return
            if (next != null) shadowOf(app).nextStartedActivity
        }
        error("no home banner opens series $seriesIdx")
    }

    /** The texts the front screen shows (and an open dialog's), top to bottom. */
    fun texts(activity: Activity = current): List<String> {
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collect(it, out) }
        return out
    }

    /** Draws the front screen into a PNG. */
    fun picture(file: File): File {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        // Only what lies on the screen: shown and with some area inside the window.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) {
            out.add(view.text.toString().replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun show(controller: ActivityController<out Activity>) {
        current = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        log("screen: ${current.javaClass.simpleName}")
    }

    private fun followStartedActivity(): Boolean {
        val next = shadowOf(app).nextStartedActivity ?: return false
        // The permission prompt is answered above, as a user taps it.
        if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return false
        val component = next.component ?: return false.also { log("  (leaves the app: ${next.action} ${next.data ?: ""})") }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        val caller = current
        report()
        val controller = Robolectric.buildActivity(cls, next).setup()
        show(controller)
        controller.get().let { started ->
            if (started.isFinishing && caller.isFinishing.not()) current = caller
        }
        return true
    }

    /** The runtime permission prompt: the user allows it. */
    private fun answerPermissionPrompt(): Boolean {
        val shadow = shadowOf(current)
        val request = shadow.lastRequestedPermission ?: return false
        if (request === answered) return false
        answered = request
        log("  [allow] ${request.requestedPermissions.joinToString()}")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return true
    }

    /** Prints the front screen's texts. */
    fun report() {
        log("screen: ${current.javaClass.simpleName} shows:")
        texts().forEach { log("  | $it") }
    }

    /** A link another app sends: the OS resolves it through the manifest and starts what takes it. */
    fun openLink(uri: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)?.activityInfo ?: error("nothing in the app opens $uri")
        log("  [link] $uri")
        @Suppress("UNCHECKED_CAST")
        show(Robolectric.buildActivity(Class.forName(target.name) as Class<Activity>,
            link.setClassName(target.packageName, target.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup())
        return current
    }

    /** Like the OS, names the front screen as the top of the app's running task (ActivityManager.getRunningTasks). */
    fun reportRunningTask() {
        val task = android.app.ActivityManager.RunningTaskInfo().apply { topActivity = current.componentName }
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
    }

    /**
     * The OS's part when the front screen has finished: [caller], the screen that started it, is
     * in front again and gets its result if it asked for one.
     */
    fun returnTo(caller: Activity): Activity {
        val finished = current
        log("  [back] ${finished.javaClass.simpleName} finished, ${caller.javaClass.simpleName} in front")
        // The host keeps a request code only for a screen started for a result.
        runCatching { shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent) }
        current = caller
        shadowOf(Looper.getMainLooper()).idle()
        return caller
    }

    /**
     * The host's part of the front screen's web view, which loads nothing here: fetches the page it
     * was told to load, fills the page's form with [fields] as a user types them and submits it. A
     * redirect to a scheme of the app's is handed to the web view's client, as a device's web view
     * does; any other answer is returned as the page's text.
     */
    fun submitWebForm(fields: Map<String, String>): String {
        val web = find(current.window.decorView, android.webkit.WebView::class.java) ?: error("no web view on ${current.javaClass.simpleName}")
        val page = org.jsoup.Jsoup.connect(shadowOf(web).lastLoadedUrl).get()
        val form = page.selectFirst("form") ?: error("no form on ${page.location()}")
        val data = form.select("input[type=hidden]").associate { it.attr("name") to it.attr("value") } + fields
        log("  [web form] ${form.absUrl("action")} ${fields.keys}")
        val answer = org.jsoup.Jsoup.connect(form.absUrl("action")).data(data).followRedirects(false)
            .method(org.jsoup.Connection.Method.POST).ignoreHttpErrors(true).execute()
        val location = answer.header("Location")
        if (answer.statusCode() / 100 == 3 && location != null && !location.startsWith("http")) {
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, location)
            shadowOf(Looper.getMainLooper()).idle()
            return location
        }
        return answer.parse().text()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * The end of the run's process: every screen it left (open or finished) is paused, stopped and
     * destroyed, as the OS does, so that what they hold for the process (BaseActivity's app-info
     * timer, the scheme block that the terms, service-check and withdrawal screens lift only in
     * onDestroy) doesn't reach the next run. The host leaves them as they are otherwise.
     * [which] narrows it to some screens (those that have finished, as the OS destroys them).
     */
    fun close(which: (Activity) -> Boolean = { true }) {
        val monitor = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
        val host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        val stages = androidx.test.runner.lifecycle.Stage.values()
        val (created, started, resumed, paused, stopped) = listOf("CREATED", "STARTED", "RESUMED", "PAUSED", "STOPPED")
            .map { name -> stages.first { it.name == name } }
        listOf(created, started, resumed, paused, stopped).flatMap { monitor.getActivitiesInStage(it) }.filter(which).forEach {
            val stage = monitor.getLifecycleStageOf(it)
            if (stage == resumed) host.callActivityOnPause(it)
            if (stage == started || stage == resumed || stage == paused) host.callActivityOnStop(it)
            host.callActivityOnDestroy(it)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
