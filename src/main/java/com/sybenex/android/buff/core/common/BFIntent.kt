/*
 * Opens the app's screens from any Context by building explicit Intents with their extras. The
 * super-ticket path first fetches the ticket detail through a use case taken from the
 * application's Hilt entry point. It copies the caller's arguments onto the fetched result and
 * then opens the detail screen, either through the given result launcher or, after a login gate,
 * by starting it directly. The other helpers only put optional extras and start their activity,
 * sometimes with a log or transition beside the launch.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.SuperTicketDetailParameter
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.model.enums.BFRedirectEnum
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.common.LoginActivity
import com.sybenex.android.buff.feature.common.SuperTicketDetailActivity
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.feature.more.NotiWebViewActivity
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.isActivity
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "BFIntent"

/**
 * A stateless singleton, so every call depends only on its arguments and the Context passed in.
 */
object BFIntent {
    fun startSuperTicketActivity(
        context: Context,
        channel: String, // 요청 페이지
        getTicket: Boolean, // 이용권 받기 버튼 연결여부
        superTicketIdx: Int,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isReadResult: Boolean = false
    ) {
        // This branch skips the login check and opens only through the launcher, so a null
        // resultLauncher means nothing opens even after a successful fetch.
        if (isReadResult) {
            ((context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch {
                // The use case is fetched from the application-level entry point because this
                // object has no injected fields.
                EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
                    .getSuperTicketDetailUseCase()(SuperTicketDetailParameter(superTicketIdx, 0, 20)).collect { response ->
                        Log.e(TAG, "startSuperTicketActivity: response = ${response} / resultLauncher = ${resultLauncher}")
                        // Only Success and BFApiError are handled here, so a Logout result is
                        // ignored in this branch, unlike the redirect branch.
                        when (response) {
                            is BFResult.Success -> {
                                // The result may be null; the safe calls then skip the field
                                // updates and the extra is still put with a null value.
                                val result = response.data.result
                                result?.getTicket = getTicket
                                // The count falls back to 0 when either page or its totalCount is
                                // null, for example a missing page gives 0.
                                result?.totalCount = response.data.page?.totalCount ?: 0
                                result?.channel = channel

                                val intent = Intent(context, SuperTicketDetailActivity::class.java).apply {
                                    putExtra("result", result)
                                }
                                resultLauncher?.launch(intent)
                            }
                            is BFResult.BFApiError -> {
                                BFError.showBFErrorDialog(context, response.code, message = response.message)
                            }
                            else -> {}
                        }
                    }
            }
        } else {
            // The redirect records the target screen and its three arguments so the login flow can
            // reopen this screen with the same values.
            val redirect = Redirect(
                redirectActivityName = BFRedirectEnum.SuperTicketDetailActivity,
                dataMap = mapOf(
                    "getTicket" to getTicket,
                    "superTicketIdx" to superTicketIdx,
                    "channel" to channel
                )
            )
            // The fetch runs only when checkLoginPopup returns true; the redirect and launcher are
            // handed to it for that check.
            if (BFUtils.checkLoginPopup(context, redirect = redirect, resultLauncher = resultLauncher)
            ) {
                // This branch always uses a new Main scope, even when the context is a
                // LifecycleOwner.
                CoroutineScope(Dispatchers.Main).launch {
                    EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
                        .getSuperTicketDetailUseCase()(SuperTicketDetailParameter(superTicketIdx, 0, 20)).collect { response ->
                            Log.e(TAG, "startSuperTicketActivity: redirect / context = ${context}")
                            when (response) {
                                is BFResult.Success -> {
                                    val result = response.data.result
                                    result?.getTicket = getTicket
                                    result?.totalCount = response.data.page?.totalCount ?: 0
                                    result?.channel = channel

                                    val intent = Intent(context, SuperTicketDetailActivity::class.java).apply {
                                        putExtra("result", result)
                                    }
                                    // Started directly rather than through the launcher, so no
                                    // result is delivered back to the caller.
                                    context.startActivity(intent)
                                }
                                is BFResult.Logout -> {
                                    // A Logout response repeats the login check with the same
                                    // redirect, this time without the launcher.
                                    BFUtils.checkLoginPopup(context, redirect = redirect)
                                }
                                is BFResult.BFApiError -> {
                                    BFError.showBFErrorDialog(context, response.code, message = response.message)
                                }
                                else -> {}
                            }
                        }
                }
            }
        }
    }

    fun startSeriesHomeActivity(
        context: Context,
        title: String? = null,
        seriesIdx: Int,
        resultLauncher: ActivityResultLauncher<Intent>?,
        isReadResult: Boolean
    ) {
        Log.e(TAG, "startSeriesHomeActivity: context = ${context}")
        val intent = Intent(context, SeriesHomeActivity::class.java).apply {
            // The title extra is added only when non-null, so the receiver sees it absent rather
            // than null.
            title?.also { putExtra("title", it) }
            putExtra("seriesIdx", seriesIdx)
        }
        // With isReadResult true and a null launcher, nothing is opened.
        if (isReadResult) {
            resultLauncher?.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    fun startBFWebViewActivity(context: Context, webView: WebView? = null, url: String, title: String? = null, script: String? = null, isInApp: Boolean? = null) {
        val intent = Intent(context, BFWebViewActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a non-Activity context such as
        // the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("url", url)

        // Title, script and isInApp are each put only when non-null, so missing values stay absent
        // from the intent.
        title?.let {
            intent.putExtra("title", title)
        }

        script?.let {
            intent.putExtra("script", script)
        }

        isInApp?.let {
            intent.putExtra("isInApp", it)
        }

        context.startActivity(intent)

        // The fade transition is set after startActivity so that it applies to this launch, and
        // only through isActivity.
        context.isActivity { activity ->
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    fun startLoginActivity(context: Context, location: String? = null) {
        Log.d(TAG, "startLoginActivity: ")

        val intent = Intent(context, LoginActivity::class.java)
        // The location extra is put only when given.
        location?.let { intent.putExtra("location", location) }
        context.startActivity(intent)
    }

    fun startMyReadActivity(context: Context) {
        val intent = Intent(context, MyReadActivity::class.java)
        context.startActivity(intent)
    }

    fun startMoreSettingActivity(context: Context) {
        val intent = Intent(context, MoreSettingActivity::class.java)
        context.startActivity(intent)
    }

    fun startMyTicketHistoryActivity(context: Context) {
        // The click log is sent before the screen is started, so it is recorded for every call.
        BFGAClickLog.sendGAClickMyTicket(context)

        val intent = Intent(context, MyTicketHistoryActivity::class.java)
        context.startActivity(intent)
    }

    fun startNotiWebViewActivity(context: Context, notice: Notice) {
        Log.d(TAG, "startNotiWebViewActivity: ")
        val intent = Intent(context, NotiWebViewActivity::class.java)
        // The screen's viewType 1 is a notice (title 공지사항, with its date), as both notice tabs open it;
        // noticeType.code (1 service, 2 series) is another scale.
        intent.putExtra("viewType", 1)
        intent.putExtra("title", notice.title)
        intent.putExtra("contents", notice.contents)
        // The notice's registerDt travels under the key displayStartDt.
        intent.putExtra("displayStartDt", notice.registerDt)
        context.startActivity(intent)
    }
}
