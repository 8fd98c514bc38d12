/*
 * Sets up AppsFlyer attribution and a Google Analytics tracker, passes memory-pressure signals to
 * Glide, and follows process-wide start, stop and destroy events through ProcessLifecycleOwner.
 * Attribution callbacks copy deep-link values into this object's fields. When scheme handling is
 * not blocked, they hand the af_dp link to the shared BuffInfo singleton. Lifecycle handlers
 * update BuffInfo flags and its lifecycle state, send start and end logs, and broadcast an action
 * while a viewer activity is on top. The companion keeps the instance set at construction so other
 * code can reach the application context statically.
 */
package com.sybenex.android.buff

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BuffApplication : Hilt_BuffApplication(), LifecycleObserver {
    private val TAG = "BuffApplication"
    private val AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    private val PROPERTY_ID = "YOUR_GA_PROPERTY_ID"
    private var appsFlyerAfDp = ""
    private var isFirstLaunch = ""
    private var scheme = ""
    private var host = ""
    private var path = ""
    private var epubContents: Contents? = null


    init {
        // Set during construction, ahead of onCreate, so code running from onCreate onward can
        // read BuffApplication.instance. Reading the lateinit property before this point throws.
        instance = this
    }

    enum class TrackerName {
        APP_TRACKER
    }

    override fun onCreate() {
        super.onCreate()
        // Registers the annotated methods below for process-wide events: the whole app entering
        // the foreground or background, not a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);

        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                Log.d(TAG, "BuffApplication, onConversionDataSuccess() Called")
            }

            override fun onConversionDataFail(p0: String?) {
                Log.d("LOG_TAG", "error getting conversion data: $p0");
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                // Deep link values are only taken when the attribution data has entries
                conversionData?.map {
                    // Each key that is present overwrites its field, and absent keys leave values
                    // from earlier callbacks in place.
                    conversionData["scheme"]?.let {
                        scheme = it
                    }
                    conversionData["host"]?.let {
                        host = it
                    }
                    conversionData["path"]?.let {
                        path = it
                    }

                    conversionData["is_first_launch"]?.let {
                        isFirstLaunch = it
                    }

                    conversionData["af_dp"]?.let {
                        // The af_dp link is stored only while BuffInfo.isSchemeBlock is false.
                        if (!BuffInfo.getInstance().isSchemeBlock) {
                            appsFlyerAfDp = it
                        }
                    }
                }

                // The field keeps its value between callbacks, so a link stored earlier is
                // published again here even when this callback carries no af_dp. isAppsFlyer is
                // set to true together with the link.
                if (appsFlyerAfDp.isNotEmpty() && !BuffInfo.getInstance().isSchemeBlock) {
                    BuffInfo.getInstance().appsFlyerAfDp = appsFlyerAfDp
                    BuffInfo.getInstance().isAppsFlyer = true
                }
            }

            override fun onAttributionFailure(p0: String?) {
                Log.d("LOG_TAG", "error onAttributionFailure : $p0");
            }
        }

        // init has to run before start. The listener given here receives both the conversion
        // results and the app-open attribution results.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, applicationContext)


        AppsFlyerLib.getInstance().start(this)
    }

    @Synchronized
    fun getTracker(trackerId: TrackerName): Tracker {
        val analytics: GoogleAnalytics = GoogleAnalytics.getInstance(this)
        // The !! turns a null result from newTracker into a NullPointerException. A new tracker is
        // built for PROPERTY_ID on each call.
        val t: Tracker = analytics.newTracker(PROPERTY_ID)!!
        t.setSessionTimeout(300); // 5 minutes timeout.
        t.enableAdvertisingIdCollection(true)
        return t
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's trim level on so Glide can shrink its caches to match.
        Glide.get(this).trimMemory(level)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // While isRunApp is still false, as on the first start, only the flag is set and no start
        // log is sent. Later starts send the start log.
        if(BuffInfo.getInstance().isRunApp){
            BFMapLog.sendStartLog(this)
        } else {
            BuffInfo.getInstance().isRunApp = true
        }
        // Each start moves the state to APPINFO_UPDATING rather than FOREGROUND and sets
        // isUpdateAppInfo to true.
        BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.APPINFO_UPDATING
        BuffInfo.getInstance().isForegrounded = true
        BuffInfo.getInstance().isUpdateAppInfo = true

        val topActivityName = BFUtils.getTopActivityName(applicationContext)
        if (null != topActivityName) {
            // EpubViewerActivity also contains "ViewerActivity", so a top activity matching the
            // first check decides it. The broadcast action comes from a string resource.
            if (topActivityName.contains("ViewerActivity") || topActivityName.contains("EpubViewerActivity")) {
                val broadcastIntent = Intent()
                broadcastIntent.action = getString(R.string.buff_app_foreground)
                sendBroadcast(broadcastIntent)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Unlike the start log, the end log is sent on every stop without any condition.
        BFMapLog.sendEndLog(this)

        // Three background flags are set together on each stop.
        BuffInfo.getInstance().isCameBackground = true
        BuffInfo.getInstance().isFromBackground = true
        BuffInfo.getInstance().isMyBackgroundCheck = true
        BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.BACKGROUND
        val topActivityName = BFUtils.getTopActivityName(applicationContext)
        if (null != topActivityName) {
            if (topActivityName.contains("ViewerActivity") || topActivityName.contains("EpubViewerActivity") ) {
                val broadcastIntent = Intent()
                broadcastIntent.action = getString(R.string.buff_app_background)
                sendBroadcast(broadcastIntent)
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        val topActivityName = BFUtils.getTopActivityName(applicationContext)
        if (null != topActivityName) {
            if (topActivityName.contains("ViewerActivity") || topActivityName.contains("EpubViewerActivity") ) {
                val broadcastIntent = Intent()
                broadcastIntent.action = getString(R.string.buff_app_destroy)
                sendBroadcast(broadcastIntent)
            }
        }
    }


    fun setEpubContents(epubContents: Contents) {
        // The contents are held on the application object, so they outlive any single activity
        // until resetEpubContents clears them to null.
        this.epubContents = epubContents
    }

    fun getEpubContents(): Contents? {
        return epubContents
    }

    fun resetEpubContents(){
        epubContents = null
    }


    companion object {
        lateinit var instance: BuffApplication

        /**
         * Throws UninitializedPropertyAccessException if called before the application object has
         * been constructed.
         */
        fun getApplicationContext(): Context {
            return instance.applicationContext
        }

        // Most callers read it as a property; the JVM name keeps it apart from the function above.
        val applicationContext: Context
            @JvmName("applicationContextValue") get() = instance.applicationContext
    }
}
