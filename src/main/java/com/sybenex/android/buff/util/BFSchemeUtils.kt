/*
 * Routes app deep links, web view navigations and banner taps either to native screens or to a web
 * view activity. Entry points such as handleUrlForWeb, handleScheme, handleUrlSchemeData,
 * runBannerLink and handleAppsFlyerData inspect a URL or banner record. Each then starts an
 * activity, shows a dialog, or falls back to BFWebViewActivity with the URL as an extra. For
 * ncbuffapp URIs, a few hosts are dispatched by name; every other host is matched against an
 * ordered regex route table and handed to schemeRoute. Gates for free charge, the policy page and
 * contact are decoded from Base64 JSON in ViewOptions on every call and stored in this object's
 * fields before deciding. Version-gated links compare a fixed version string with a minVersion
 * parameter and show an update dialog through showSchemeDialog instead of navigating.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.AboutActivity
import com.sybenex.android.buff.activity.BFWebViewActivity
import com.sybenex.android.buff.activity.BuffDialogActivity
import com.sybenex.android.buff.activity.ContactActivity
import com.sybenex.android.buff.activity.FreeChargeActivity
import com.sybenex.android.buff.activity.FreeChargeListActivity
import com.sybenex.android.buff.activity.HelpActivity
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.MoreSettingActivity
import com.sybenex.android.buff.activity.MyCoinHistoryActivity
import com.sybenex.android.buff.activity.MyReadActivity
import com.sybenex.android.buff.activity.MyTicketHistoryActivity
import com.sybenex.android.buff.activity.MyTicketReceivableActivity
import com.sybenex.android.buff.activity.MyViewAllActivity
import com.sybenex.android.buff.activity.NoticeActivity
import com.sybenex.android.buff.activity.SearchResultActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.activity.SeriesViewAllActivity
import com.sybenex.android.buff.activity.TagSeriesActivity
import com.sybenex.android.buff.activity.ViewerActivity
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.fragment.main.SearchTabFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.data.SchemeModel
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.ViewOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.URLDecoder
import org.json.JSONObject

object BFSchemeUtils {
    // 스킴 이벤트 리스너
    private var mOnSchemeEventListener: OnSchemeEventListener? = null

    // 카카오톡 패키지 네임
    private const val kakaoPackageName = ""

    // 무료 충전 비활성 여부, 메시지, 최소 버전
    private var freeChargeIsDisabled = false
    /**
     * This field, freeChargeIsDisabled and freeChargeMinVersion are rewritten by
     * openFreeChargeList at the start of each call, before they are read. Their values therefore
     * only reflect the most recent parse of ViewOptions.freeChargeOptionsStr.
     */
    private var freeChargeMessage: String? = null
    private var freeChargeMinVersion: String? = null

    // 버프툰 정책
    private var aboutIsDisabled = false
    /**
     * Rewritten by openAbout on each call together with aboutIsDisabled and aboutMinVersion, so
     * these hold the last decoded policy-page option.
     */
    private var aboutMessage: String? = null
    private var aboutMinVersion: String? = null

    // 1:1문의
    private var contactIsDisabled = false
    /**
     * Rewritten by openContact on each call together with contactIsDisabled and contactMinVersion,
     * so these hold the last decoded contact option.
     */
    private var contactMessage: String? = null
    private var contactMinVersion: String? = null


    /**
     * Gated on ViewOptions.isUsedPincrux: null or "true" runs the free-charge flow, "false" shows
     * the not-in-use message from resources, and any other string does nothing. The flow is
     * asynchronous, because the app info arrives on the main thread through the observable. This
     * method therefore returns before any dialog or screen appears, and a null Info emits nothing
     * visible.
     */
    fun openPincrux(context: Context?) {
        if (context == null) return
        if (ViewOptions.isUsedPincrux == null || ViewOptions.isUsedPincrux.equals("true")) {
            BFUtils.getAppInfoObservable(context)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { info: Info? ->
                    info?.let {
                        // A non-null billingCheck means billing maintenance is active. The
                        // maintenance dialog is shown and the charge screen is never opened,
                        // whatever the login state.
                        info.billingCheck?.let {
                            val endDt = it.endDt
                            // With an end date, the date is parsed, formatted by notice type and
                            // appended after two line breaks. Without one, the suffix is an empty
                            // string and only the message shows.
                            val endDtText: String = if (endDt == null) {
                                ""
                            } else {
                                "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt))})"
                            }
                            // The server message takes precedence, and the built-in text is used
                            // only when message is null; endDtText is appended in both cases.
                            BFAlertDialogUtils.show(
                                context,
                                null,
                                (it.message
                                    ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n") + endDtText,
                                "",
                                null,
                                null
                            )
                            // return@subscribe leaves only the lambda; openPincrux itself has
                            // already returned by the time this runs.
                            return@subscribe
                        }
                        // When checkLoginPopup returns false the flow stops here, so
                        // FreeChargeActivity is started only after that check passes. The
                        // "freecharge" argument is handed to the check as is.
                        if (!BFUtils.checkLoginPopup(context, "freecharge"))
                            return@subscribe

                        context.startActivity(Intent(context, FreeChargeActivity::class.java))
                    }
                }
        } else if (ViewOptions.isUsedPincrux.equals("false")) {
            BFAlertDialogUtils.show(
                context,
                null,
                context.getString(R.string.buff_pincrux_use_message),
                "",
                null,
                null
            )
        }
    }

    /**
     * Maps the content type to a quick-menu tab index: null or WEBTOON gives 0, and anything else,
     * NOVEL or an unknown string alike, gives 2. For example, handleScheme's
     * /tag/update?currentType=novel arrives here as NOVEL and calls upButton(ctx, 2, false). A
     * null context does nothing.
     */
    fun openTodayAndNewUp(context: Context?, contentsType:String?) {
        context?.let { ctx ->
            // 오늘과 갓업 이동
            val tabOption = if (contentsType == null || contentsType == HomeFragment.HOME_MENU.WEBTOON) 0 else 2
            BFQuickMenuUtils.upButton(
                ctx,
                tabOption,
                false
            )
        }
    }

    /**
     * Uses the same tab mapping as openTodayAndNewUp but calls rankButton, so webtoon ranking
     * opens with 0 and novel ranking with 2. A null context is ignored.
     */
    fun openRanking(context: Context?, contentsType:String?) {
        context?.let { ctx ->
            // 랭킹으로 이동
            val tabOption = if (contentsType == null || contentsType == HomeFragment.HOME_MENU.WEBTOON)  0 else 2
            BFQuickMenuUtils.rankButton(
                ctx,
                tabOption,
                false
            )
        }
    }

    /**
     * The order is disabled check, then minimum version, then navigation, so a disabled gate never
     * shows the update prompt. The option string is decoded again on each call. A missing option,
     * or any Base64 or JSON failure, resets the gate to enabled with no message and no version
     * limit, which ends in AboutActivity.
     */
    fun openAbout(context: Context?){
        if(context != null){
            // 버프툰 이용정책 이동
            val aboutOption = ViewOptions.aboutOptionsStr
            if (aboutOption == null) {     // 옵션이 없을때,
                aboutIsDisabled = false
                aboutMessage = null
                aboutMinVersion = null
            } else {      // 옵션이 있을때,
                try {
                    // An invalid Base64 input makes Base64.decode throw IllegalArgumentException,
                    // and malformed JSON throws JSONException. The catch below turns both into the
                    // open defaults.
                    val aboutData = Base64.decode(aboutOption, Base64.DEFAULT)
                    val aboutStr = String(aboutData, Charsets.UTF_8)
                    val jsonFreechargeAbout = JSONObject(aboutStr)
                    // Missing keys fall back to false and null. An option object holding only
                    // isDisabled true therefore disables the page and shows the resource default
                    // message.
                    aboutIsDisabled = jsonFreechargeAbout.optBoolean("isDisabled", false)
                    aboutMessage = jsonFreechargeAbout.optString("message", null)
                    aboutMinVersion = jsonFreechargeAbout.optString("minVersion", null)
                } catch (e: Exception) {
                    aboutIsDisabled = false
                    aboutMessage = null
                    aboutMinVersion = null
                }
            }

            // Both branches of the disabled case only show a dialog, and the !! below rests on the
            // null check on the line before it.
            if (aboutIsDisabled) {  // 이용정책 비활성화 설정 했을때,
                if (aboutMessage != null) {
                    BFAlertDialogUtils.show(context, null, aboutMessage!!, "",null, null)
                } else {
                    BFAlertDialogUtils.show(context, null, context.getString(R.string.buff_freecharge_use_default_message), "",null, null)
                }
            } else {
                // A negative result from BFStringUtils.versionCompare of the fixed string "6.2.9"
                // against minVersion is treated as this build being too old. The user is then
                // offered the store instead of the page.
                if (aboutMinVersion != null && BFStringUtils.versionCompare("6.2.9" ,aboutMinVersion ) < 0) {  //이용정책 최소 버전 체크
                    // type "minVersion" makes OK open the store. SchemeMoveType.NEW lets Cancel
                    // finish the current Activity unless the top activity is the main or
                    // free-charge list screen.
                    showSchemeDialog(
                        context,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "",
                        "",
                        null,
                        "minVersion",
                        SchemeMoveType.NEW
                    )
                } else {
                    context.startActivity(Intent(context, AboutActivity::class.java))
                }
            }
        }
    }

    /**
     * Follows the same gate flow as openAbout, driven by ViewOptions.contactOptionsStr and ending
     * at ContactActivity when the gate is open and the version check passes.
     */
    fun openContact(context: Context?) {
        if(context != null) {
            // 1:1문의 이동
            val contactOption = ViewOptions.contactOptionsStr
            if (contactOption == null) {     // 옵션이 없을때,
                contactIsDisabled = false
                contactMessage = null
                contactMinVersion = null
            } else {      // 옵션이 있을때,
                try {
                    // A decode or JSON failure does not reach the caller; the catch restores the
                    // enabled defaults, so the contact screen still opens.
                    val contactData = Base64.decode(contactOption, Base64.DEFAULT)
                    val contactStr = String(contactData, Charsets.UTF_8)
                    val jsonFreechargeContact = JSONObject(contactStr)
                    contactIsDisabled = jsonFreechargeContact.optBoolean("isDisabled", false)
                    contactMessage = jsonFreechargeContact.optString("message", null)
                    contactMinVersion = jsonFreechargeContact.optString("minVersion", null)
                } catch (e: Exception) {
                    contactIsDisabled = false
                    contactMessage = null
                    contactMinVersion = null
                }
            }

            if (contactIsDisabled) {  // 1:1문의 비활성화 설정 했을때,
                if (contactMessage != null) {
                    BFAlertDialogUtils.show(context, null, contactMessage!!, "",null, null)
                } else {
                    BFAlertDialogUtils.show(context, null, context.getString(R.string.buff_freecharge_use_default_message), "",null, null)
                }
            } else {
                if (contactMinVersion != null && BFStringUtils.versionCompare("6.2.9" ,contactMinVersion ) < 0) {  // 1:1문의 최소 버전 체크
                    showSchemeDialog(
                        context,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "",
                        "",
                        null,
                        "minVersion",
                        SchemeMoveType.NEW
                    )
                } else {
                    context.startActivity(Intent(context, ContactActivity::class.java))
                }
            }
        }

    }

    /**
     * Follows the same gate flow as openAbout, driven by ViewOptions.freeChargeOptionsStr. Both
     * schemeRoute's FREE_CHARGE branch and handleScheme's /freecharge suffix arrive here.
     */
    fun openFreeChargeList(context: Context?) {
        if(context != null) {
            // 무료 충전 목록 이동
            val freeChargePageOption = ViewOptions.freeChargeOptionsStr
            if (freeChargePageOption == null) {     // 옵션이 없을때,
                freeChargeIsDisabled = false
                freeChargeMessage = null
                freeChargeMinVersion = null
            } else {      // 옵션이 있을때,
                try {
                    val freeChargePageData = Base64.decode(freeChargePageOption, Base64.DEFAULT)
                    val freeChargePageStr = String(freeChargePageData, Charsets.UTF_8)
                    val jsonFreeChargePage = JSONObject(freeChargePageStr)
                    freeChargeIsDisabled = jsonFreeChargePage.optBoolean("isDisabled", false)
                    freeChargeMessage = jsonFreeChargePage.optString("message", null)
                    freeChargeMinVersion = jsonFreeChargePage.optString("minVersion", null)
                } catch (e: Exception) {
                    freeChargeIsDisabled = false
                    freeChargeMessage = null
                    freeChargeMinVersion = null
                }
            }

            if (freeChargeIsDisabled) {  // 무료 충전 비활성화 설정 했을때,
                // A message from the option takes precedence over the resource default message.
                if (freeChargeMessage != null) {
                    BFAlertDialogUtils.show(context, null, freeChargeMessage!!, "",null, null)
                } else {
                    BFAlertDialogUtils.show(context, null, context.getString(R.string.buff_freecharge_use_default_message), "",null, null)
                }
            } else {
                if (freeChargeMinVersion != null && BFStringUtils.versionCompare("6.2.9" ,freeChargeMinVersion ) < 0) {  // FreeChargePage 최소 버전 체크
                    showSchemeDialog(
                        context,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "",
                        "",
                        null,
                        "minVersion",
                        SchemeMoveType.NEW
                    )
                } else {
                    context.startActivity(Intent(context, FreeChargeListActivity::class.java))
                }
            }
        }
    }

    @JvmStatic
    fun setOnSchemeEventListener(mOnSchemeEventListener: OnSchemeEventListener) {
        // A later call replaces the listener stored by an earlier one; only one listener is held
        // at a time.
        this.mOnSchemeEventListener = mOnSchemeEventListener
    }

    @JvmStatic
    fun handleUrlForWeb(context: Context, webView: WebView?, url: String): Boolean {
        if (url.startsWith("mailto")) {
            // Only the text "mailto:" is removed, so a query such as ?subject=Hi stays in the
            // string handed to IntentManager.mailTo.
            IntentManager.mailTo(context, url.replace("mailto:", ""))
            return true
        }
        // repVal is filled only in the KakaoTalk branch, where it holds the link without its
        // intent: prefix.
        var repVal = ""
        when {
            url.startsWith("intent://") || url.startsWith("market://") -> {
                try {
                    val intent: Intent
                    // With URI_INTENT_SCHEME, parseUri rebuilds the Intent from the link's
                    // fragment, including its action, package and extras. A malformed link throws
                    // URISyntaxException, which the catch below answers with false.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // The browsable category is added and the component and selector are cleared.
                    // The launch therefore resolves through intent filters that accept browsable
                    // intents, not through a class named inside the link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // A link that names no package (a store link) opens as it is.
                    if (intent.getPackage() == null || context.packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null) {
                        // Reached when the link names no package or the named package has a launch
                        // intent; getLaunchIntentForPackage returns non-null only for packages
                        // with a launcher activity.
                        context.startActivity(intent)
                    } else {
                        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=${intent.getPackage()!!}")
                        }
                        context.startActivity(marketIntent)
                    }
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            
            // 카카오톡 공유
            url.startsWith("intent:kakaolink://") -> {
                try {
                    val pi =
                        context.packageManager.getPackageInfo(kakaoPackageName, PackageManager.GET_META_DATA)
                    if (pi != null && pi.applicationInfo.enabled) {
                        repVal = url.slice(IntRange(7, url.length - 1))
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(repVal)))
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package throws NameNotFoundException here. The URL is still
                    // reported as handled, so the web view does not try to load it.
                    return true
                }
                return true
            }

            else -> {
                // Any other scheme, including http and https, returns false so the web view loads
                // it. Only ncbuffapp goes on to handleUrlSchemeData, which uses moveType NEW.
                val uri : Uri = Uri.parse(url)
                // 스키마 타입 구분
                if (uri != null && uri.scheme == "ncbuffapp") {
                    handleUrlSchemeData(context, uri, webView)
                    return true
                }
                return false
            }
        }
    }

    @JvmStatic
    fun handleScheme(context: Context, webView : WebView?, url: String): Boolean{
        if (url.endsWith(UserPreference.getCheckHomeUrl(context) + "/freecharge")) {
            openFreeChargeList(context)
            return true
        }
        if (url.endsWith(UserPreference.getCheckHomeUrl(context) + UserPreference.getBufftoonAboutURL(context))) {
            openAbout(context)
            return true
        }
        if (url.endsWith(UserPreference.getCheckHomeUrl(context) + UserPreference.getContactUrl(context) )) {
            openContact(context)
            return true
        }
        // The contains checks run in this order. A URL containing both <home>/notice and
        // <home>/help therefore opens the notice list.
        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/notice")) {
            context.startActivity(Intent(context, NoticeActivity::class.java))
            return true
        }

        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/help")) {
            context.startActivity(Intent(context, HelpActivity::class.java))
            return true
        }

        // The exact query text is part of the match: ?currentType=webtoon&x=1 matches, while
        // ?x=1&currentType=webtoon falls through to the web view.
        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/tag/ranking?currentType=webtoon")) {
            openRanking(context, HomeFragment.HOME_MENU.WEBTOON)
            return true
        }
        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/tag/ranking?currentType=novel")) {
            openRanking(context, HomeFragment.HOME_MENU.NOVEL)
            return true
        }

        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/tag/update?currentType=webtoon")) {
            openTodayAndNewUp(context, HomeFragment.HOME_MENU.WEBTOON)
            return true
        }
        if (url.contains(UserPreference.getCheckHomeUrl(context) + "/tag/update?currentType=novel")) {
            openTodayAndNewUp(context, HomeFragment.HOME_MENU.NOVEL)
            return true
        }


        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context, and the fade
        // transition is applied only when the context is an Activity.
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
        }
        context.startActivity(i)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return false
    }


    @JvmStatic
    fun handleScheme(context: Context, webView : WebView?, url: String, title:String): Boolean{
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
            putExtra("title", title)
        }
        context.startActivity(i)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return false
    }
    @JvmStatic
    fun handleScheme(context: Context, webView : WebView?, url: String, isInApp:Boolean): Boolean{
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
            putExtra("", isInApp)
        }
        context.startActivity(i)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return false
    }

    @JvmStatic
    fun handleScheme(context: Context, webView : WebView?, url: String, title:String, isInApp:Boolean): Boolean{
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
            putExtra("title", title)
            putExtra("", isInApp)
        }
        context.startActivity(i)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return false
    }

    /**
     * Starts the web view for the SSO flow with both the in-app flag and isOpenPlayncSSOInApp set
     * to true. title is added only when non-null, and no fade transition is applied here.
     */
    fun handleSchemeSSO(context:Context, url: String, title:String?){
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
            if(title !=null){
                putExtra("title", title)
            }
            putExtra("", true)
            putExtra("isOpenPlayncSSOInApp", true)

        }
        context.startActivity(i)
    }

    /**
     * Has a single value, which handleScheme turns into the integer extra inAppType = 0.
     */
    enum class SchemeInAppType{
        INAPP_BANNER
    }



    @JvmStatic
    fun handleScheme(context: Context, webView : WebView?, url: String, inAppType:SchemeInAppType): Boolean{
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", url)
            when(inAppType) {
                SchemeInAppType.INAPP_BANNER -> {
                    putExtra("inAppType", 0)
                }
            }
        }
        context.startActivity(i)
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return false
    }

    @JvmStatic
    fun startActivityForResultHandleScheme(context: Context, webView : WebView?, url: String, requestCode:Int, buffUserStatusCode: Int? = null): Boolean{
        val i = Intent(context, BFWebViewActivity::class.java).apply {
            if (buffUserStatusCode != null) {
                putExtra("buffUserStatusCode", buffUserStatusCode)
            }
            putExtra("url", url)
        }
        if (context is Activity) {
            context.startActivityForResult(i, requestCode)
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            context.startActivity(i)
        }
        return false
    }


    /**
     * When offline, the method publishes true on RxBase.clickNetworkCheck and returns before any
     * navigation. Otherwise linkMoveType.code picks the target: 1 a series, 2 an event page, 3 an
     * external link with an optional ticket deep link, 4 the in-app banner web view, 5 and 6 plain
     * handleScheme. Any other code does nothing.
     */
    fun runBannerLink(context: Context, banner: Banner.BannerItem) {
        if(!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
            RxBase.clickNetworkCheck().onNext(true)
            return
        }

        val domain = UserPreference.getHomeUrl(context)
        val linkMoveCode = banner.linkMoveType.code

        if(linkMoveCode == 1) {
            // banner moved series
            var seriesValue = banner.linkUrl
            // referenceIdx takes precedence over linkUrl. Only when it is null is linkUrl
            // examined, and a linkUrl containing http is handled as a web address rather than a
            // series number.
            if(banner.referenceIdx != null)
                seriesValue = banner.referenceIdx.toString()
            else {
                if(seriesValue.contains("http")) {
                    handleScheme(context, null, banner.linkUrl)
                    return
                }
            }
            val i = Intent(context, SeriesHomeActivity::class.java)
            // Reached with referenceIdx as text or with a linkUrl that has no http; linkUrl "1234"
            // gives seriesIdx 1234. A non-numeric value makes toInt throw NumberFormatException.
            i.putExtra("seriesIdx", seriesValue.toInt())
            context.startActivity(i)
            return
        }

        if(linkMoveCode == 2) {
            // banner moved events
            var eventsValue = banner.linkUrl
            if(banner.referenceIdx != null)
                eventsValue = banner.referenceIdx.toString()

            // For referenceIdx 57 this passes <home>/events/57 to handleScheme, which opens the
            // web view unless one of its own path checks matches.
            handleScheme(context, null, "$domain/events/${eventsValue}")
            return
        }

        if(linkMoveCode == 3) {
            // banner moved out_weblink
            val weblinkValue = banner.linkUrl

            // The ticketCode test is a substring test on the whole link, so the word anywhere in
            // it, not only as a query name, enters this branch.
            if (weblinkValue.contains("ticketCode")) {// ticketCode가 있는 경우
                var seriesIdx: Int? = null
                val uri = Uri.parse(weblinkValue)
                val path = uri.path // path: "/series/1232/"
                if (path != null) {
                    if (path.contains("series/")) {
                        val pathSegments = path.split("/").filter { it.isNotEmpty() }
                        // pathSegments: ["series", "1232"]
                        seriesIdx = pathSegments.getOrNull(1)?.toIntOrNull()
                    }
                }
                // For <home>/series/77/?ticketCode=5 this yields seriesIdx 77 and ticketCode 5.
                // The number is read from the second non-empty path segment, so series has to be
                // the first segment for it to parse.
                val ticketCodeStr = uri.getQueryParameter("ticketCode")
                val i = Intent(context, SeriesHomeActivity::class.java)
                try {
                    // A path without a numeric series id ends in the message below.
                    i.putExtra("seriesIdx", seriesIdx!!)
                } catch (e: Exception) {
                    // Shown when no numeric series number was found. OK also finishes the context
                    // when it is a BFWebViewActivity; any other context stays open.
                    BFAlertDialogUtils.show(
                        context,
                        null,
                        "작품 정보를 확인할 수 없습니다.",
                        "",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (context is BFWebViewActivity) {
                                    context.finish()
                                }
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                    return
                }
                // A ticketCode that is not an integer is dropped silently, and the series home
                // still opens without it.
                if (ticketCodeStr != null) {
                    try {
                        i.putExtra("ticketCode", ticketCodeStr.toInt())
                    } catch (e: Exception) {
                        //pass
                    }
                }

                context.startActivity(i)

            } else {
                // A link without ticketCode goes through handleScheme, which opens the known app
                // pages natively and everything else in the web view.
                handleScheme(context, null, banner.linkUrl)
            }
            return
        }


        if(linkMoveCode == 4) {
            // banner moved in weblink
            val weblinkValue = banner.linkUrl
            // Code 4 keeps the link inside the app as an in-app banner page, marked by the
            // INAPP_BANNER extra.
            handleScheme(context, null, weblinkValue, SchemeInAppType.INAPP_BANNER)
            return
        }


        if(linkMoveCode == 5) {
            // Codes 5 and 6 take the same route as a plain link: handleScheme with only the URL.
            handleScheme(context, null, banner.linkUrl)
            return
        }

        if(linkMoveCode == 6) {
            handleScheme(context, null, banner.linkUrl)
            return
        }

    }

    /**
     * Acts only on the ncbuffapp scheme with the series host and a non-empty path; anything else
     * is ignored. Every slash is removed from the path, so /1234 gives 1234 and /12/34 also gives
     * 1234. That text is then parsed with toInt, and a non-numeric path throws
     * NumberFormatException.
     */
    fun handleAppsFlyerData(context: Context, scheme:String?, host:String?, path:String?, af_dp:String?) {
        if((scheme?:"") == "ncbuffapp") {
            if((host?:"") == "series") {
                if(path != null && path != "") {
                    var seriesValue = path
                    if(path.contains("/"))
                    seriesValue = path.replace("/", "")
                        val i = Intent(context, SeriesHomeActivity::class.java)
                        i.putExtra("seriesIdx", seriesValue.toInt())
                        context.startActivity(i)
                }
            }
        }
    }

    /**
     * Tells showSchemeDialog how the current screen was opened. Only NEW changes its behaviour, by
     * letting Cancel on a minVersion dialog finish the screen.
     */
    enum class SchemeMoveType {
        NEW,
        MOVE,
        NEW_WEBVIEW
    }

    /**
     * With an Activity context the dialog is shown in place, and nothing appears when message is
     * null. With any other context a BuffDialogActivity is started in a new task and receives the
     * same fields as extras, message included even when null. moveType is not forwarded there.
     */
    fun showSchemeDialog(
        context: Context?,
        title: String?,
        message: String?,
        okText: String?,
        cancelText: String?,
        url: String?,
        type: String,
        moveType: SchemeMoveType
    ) {
        context?.let { ctx ->
            if (ctx is Activity) {
                if (message != null) {
                    BFAlertDialogUtils.show(
                        ctx, title, message, okText, cancelText,
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(
                                dialog: DialogInterface,
                                which: Int
                            ): Boolean {
                                // type picks the OK action. "sUrl" sends the url back into
                                // handleUrlSchemeData with the default moveType NEW, "minVersion"
                                // opens the store, and any other type only closes the dialog.
                                if (type == "sUrl") {
                                    url?.let { handleUrlSchemeData(ctx, Uri.parse(url)) }
                                } else if (type == "minVersion") {
                                    BFUtils.onGoGoogleMarket(ctx)
                                }
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(
                                dialog: DialogInterface,
                                which: Int
                            ): Boolean {
                                when {
                                    // Cancelling a minVersion prompt on a screen opened as NEW
                                    // finishes the current Activity, unless the top activity name
                                    // contains MainActivity or FreeChargeListActivity. An unknown
                                    // top activity also leads to finish. Other types and move
                                    // types only close the dialog.
                                    type == "minVersion" && moveType == SchemeMoveType.NEW -> {
                                        val topActivity = BFUtils.getTopActivityName(ctx)
                                        if (topActivity != null) {
                                            when {
                                                topActivity.contains("MainActivity") -> {
                                                    return super.onClickCancel(dialog, which)
                                                }
                                                topActivity.contains("FreeChargeListActivity") -> {
                                                    return super.onClickCancel(dialog, which)
                                                }
                                                else -> {
                                                    ctx.finish()
                                                }
                                            }
                                        } else {
                                            ctx.finish()
                                        }
                                    }
                                }
                                return super.onClickCancel(dialog, which)
                            }

                            override fun onInit(defaultDialog: DefaultDialog) {
                                // setCancelable(false) stops the back key from dismissing the
                                // dialog, leaving OK and Cancel as the ways out.
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }
                        }
                    )
                }
            } else {
                val intent = Intent(ctx, BuffDialogActivity::class.java).apply {
                    // NEW_TASK is required to start an activity from a non-Activity context;
                    // NO_ANIMATION suppresses the window transition into the dialog screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    putExtra("title", title)
                    putExtra("message", message)
                    putExtra("okText", okText)
                    putExtra("cancelText", cancelText)
                    putExtra("url", url)
                    putExtra("type", type)
                }
                ctx.startActivity(intent)
            }
        }
    }

    /** Scheme Deeplink  **/
    @JvmStatic
    fun handleUrlSchemeData(context: Context, urlSchemeData: Uri?) {
        // Delegates with no web view.
        handleUrlSchemeData(context, urlSchemeData, null)
    }
    @JvmStatic
    fun handleUrlSchemeData(context: Context, urlSchemeData: Uri?, webView: WebView?) {
        // Defaults moveType to NEW, so Cancel on a version dialog may finish the current Activity.
        handleUrlSchemeData(context, urlSchemeData, webView, SchemeMoveType.NEW)
    }
    @JvmStatic
    fun handleUrlSchemeData(context: Context, urlSchemeData: Uri?, webView: WebView?, moveType: SchemeMoveType) {
        // A null Uri or any scheme other than ncbuffapp does nothing. The hosts mailto, urlShare,
        // alert, webLink and appMethod are served by the when below. Any other host goes to the
        // route table, where the host itself becomes the first path segment.
        urlSchemeData?.let { uData ->
            var host: String? = uData.host
            val scheme: String? = uData.scheme
            val params: MutableMap<String, String> = mutableMapOf()
            // Every query name is copied into params with the value Uri.getQueryParameter returns,
            // which for a repeated name is its first occurrence. params feeds the minVersion
            // checks and SchemeModel, while several branches still read the Uri directly.
            uData.queryParameterNames.forEach {
                val value = uData.getQueryParameter(it)
                if (value != null) {
                    params[it] = value
                }
            }

            if (scheme != null && scheme == "ncbuffapp" && host != null) {
                var isHandled = true
                when (host) {
                    "mailto" -> {
                        // address arrives already decoded by getQueryParameter; without it the
                        // link does nothing.
                        val address = uData.getQueryParameter("address")
                        if (address != null) {
                            IntentManager.mailTo(context, address)
                        }
                    }
                    "urlShare" -> {
                        // A missing url skips sharing, while title may be null and is passed on as
                        // is.
                        val title = uData.getQueryParameter("title")
                        val url = uData.getQueryParameter("url")
                        if(url != null)
                            IntentManager.sendSchemeShareMessage(context, title, url)
                    }
                    "alert" -> {
                        // The message is shown with a single OK button. On OK, a url, when
                        // present, is handled again as a deep link, because the sUrl type in
                        // showSchemeDialog feeds it back into handleUrlSchemeData.
                        val message = uData.getQueryParameter("message")
                        val url = uData.getQueryParameter("url")
                        showSchemeDialog(
                            context,
                            null,
                            message,
                            "",
                            null,
                            url,
                            "sUrl",
                            moveType
                        )
                    }
                    "webLink" -> {
                        val url = uData.getQueryParameter("url")
                        val typeCode = uData.getQueryParameter("type")
                        val minVersion = params["minVersion"]
                        // This version gate runs before anything else in webLink; return leaves
                        // the whole method, not just this branch.
                        if (minVersion != null && BFStringUtils.versionCompare("6.2.9" ,minVersion ) < 0) {  // 최소 버전 체크
                            showSchemeDialog(
                                context,
                                null,
                                "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                                "",
                                "",
                                null,
                                "minVersion",
                                moveType
                            )
                            return
                        }
                        
                        url?.let {
                            // URLDecoder runs on a value getQueryParameter has already decoded.
                            // %2520 in the link becomes %20 after the first step and a space after
                            // this one, and a plus sign becomes a space.
                            val decodedUrl = URLDecoder.decode(url, "UTF-8")
                            decodedUrl?.let {
                                // type=external passes the decoded URL to
                                // BFWebViewUtils.externalLoadUrl. Otherwise the domain checks test
                                // the raw url parameter. Off-site links and other on-site pages go
                                // to handleScheme with the decoded URL. /series pages go to the
                                // native series or viewer screen and /tag/ pages to the tag
                                // handling, both through showNativeActivity with the raw url.
                                if(typeCode != null && typeCode == "external") {
                                    BFWebViewUtils.externalLoadUrl(context, decodedUrl)
                                }
                                else if (!url.contains(UserPreference.getCheckHomeUrl(context))) {
                                    handleScheme(context, null, decodedUrl)
                                } else if (url.contains("${UserPreference.getCheckHomeUrl(context)}/series")) {
                                    showNativeActivity(
                                        context,
                                        url,
                                        BFWebViewActivity.WebViewType.SERIES_TYPE
                                    )
                                } else if (url.contains("${UserPreference.getCheckHomeUrl(context)}/tag/")) {
                                    showNativeActivity(context, url, BFWebViewActivity.WebViewType.TAG_TYPE)
                                } else {
                                    handleScheme(context, null, decodedUrl)
                                }
                            }
                        }
                    }
                    "appMethod" -> {

                    }
                    else -> {
                        // Only unknown hosts reach the route table; appMethod counts as handled
                        // and does nothing.
                        isHandled = false
                    }
                }

                if(!isHandled) {
                    // SeriesActivity, ViewerActivity 등으로 라우팅
                    var actionStr = uData.toString()
                    actionStr = actionStr.replace("^(ncbuffapp://)".toRegex(), "")
                    val splitAction = actionStr.split("?")

                    val actionParam = splitAction[0]
                    actionParam.split("/")

                    // scheme route
                    val routes = arrayOf(
                        SchemeModel(
                            Route.SERIES,
                            SeriesHomeActivity::class.java,
                            "/?series/[0-9]+/?",
                            params
                        ),  // 시리즈
                        SchemeModel(
                            Route.EPISODE,
                            ViewerActivity::class.java,
                            "/?series/[0-9]+/episodes/[0-9]+/?",
                            params
                        ),  // 에피소드
                        SchemeModel(Route.SEARCH, SearchTabFragment::class.java, "/?search/[0-9]/?", params),  // 검색
                        SchemeModel(
                            Route.SEARCH_RESULT,
                            SearchResultActivity::class.java,
                            "/?search/[0-9]/result/?",
                            params
                        ),  // 검색 결과 (접근 불가)
                        SchemeModel(
                            Route.EVENTS,
                            MoreEventActivity::class.java,
                            "/?events/?",
                            params
                        ),  // 이벤트 목록
                        SchemeModel(
                            Route.EVENT,
                            regexValue = "/?events/[0-9]+/?",
                            params = params
                        ),  // 이벤트 상세
                        SchemeModel(
                            Route.TAG_SERIES,
                            TagSeriesActivity::class.java,
                            "/?tag/[0-9]+/series/?",
                            params
                        ),  // 태그에 속한 시리즈 리스트
                        SchemeModel(
                            Route.SERIES_ALL,
                            SeriesViewAllActivity::class.java,
                            "/?main/\\w+/\\w+/?",
                            params
                        ),  // 갓업, 진입장벽, 독점, 원작 전체 보기
                        SchemeModel(Route.SETTING, MoreSettingActivity::class.java, "/?setting/?", params),  // 환경 설정
                        SchemeModel(Route.FREE_CHARGE, FreeChargeActivity::class.java, "/?freecharge/?", params),  // 코인 충전 및 결제 확인
                        SchemeModel(Route.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?chargeGive/?", params),  // 보유 코인, 충전 코인, 보상 코인 탭
                        SchemeModel(Route.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?chargegive/?", params),
                        SchemeModel(Route.TICKET, MyTicketReceivableActivity::class.java, "/?ticket/?", params),  // 보유 이용권 탭
                        SchemeModel(Route.PINS, MyViewAllActivity::class.java, "/?pins/?", params),  // 핀한 작품 목록
                        SchemeModel(Route.READS, MyReadActivity::class.java, "/?reads/?", params),  // 내가 본 작품
                        SchemeModel(Route.NOTICE, regexValue = "/?notice/?", params = params),  // 공지사항
                        SchemeModel(Route.TAG_UPDATE, regexValue = "/?tag/?update/?", params = params),  // 오늘 새로운 작품, 갓 업데이트
                        SchemeModel(Route.TAG_RANKING, regexValue = "/?tag/?ranking/?", params = params)  // 장르별 웹툰, 소설 인기 랭킹
                    )

                    // firstOrNull returns the earliest match, so order matters only where patterns
                    // overlap. chargeGive appears in both spellings because regex matching is
                    // case-sensitive.
                    val regExpRoutes = routes.toList()

                    val minVersion = params["minVersion"]
                    // Uses the same minVersion gate as webLink and checks it before matching, so
                    // an outdated build reaches no route.
                    if (minVersion != null && BFStringUtils.versionCompare("6.2.9" ,minVersion ) < 0) {  // 최소 버전 체크
                        showSchemeDialog(
                            context,
                            null,
                            "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                            "",
                            "",
                            null,
                            "minVersion",
                            moveType
                        )
                        return
                    }
                    // matchEntire requires the whole actionParam to fit. series/12 matches SERIES
                    // but not EPISODE, and series/12/episodes/3 matches only EPISODE. No match
                    // means nothing happens.
                    val matchedRoute =
                        regExpRoutes.firstOrNull { route -> route.regexValue.toRegex().matchEntire(actionParam) != null }

                    if (matchedRoute != null) {
                        schemeRoute(context, actionParam, matchedRoute, uData)
                    }
                }
            }
        }
    }

    /**
     * Builds the target Intent from the route's class, fills extras from path segments and query
     * values, then starts it in a new task with a fade. EVENT, FREE_CHARGE, NOTICE, TAG_UPDATE and
     * TAG_RANKING navigate through other helpers and return early. SEARCH and SEARCH_RESULT return
     * without starting anything, and the login-gated routes return when the check fails.
     */
    private fun schemeRoute(context: Context, url: String, data: SchemeModel, uri:Uri) {
        val intent = if (data.viewClass == null) null else Intent(context, data.viewClass)
        // One leading slash is dropped so that index 0 is the first word: /series/12 and series/12
        // both give [series, 12].
        val urlSplited = (if(url.startsWith("/")) url.replaceFirst("/", "") else url).split("/")

        when (data.routeType) {
            Route.SERIES -> {
                // Index 1 is the series number, which the route regex guarantees is digits. A
                // digit run beyond Int range still makes toInt throw NumberFormatException.
                intent?.putExtra("seriesIdx", urlSplited.get(1).toInt())
                val ticketCodeStr: String? = uri.getQueryParameter("ticketCode")
                if(ticketCodeStr != null) {
                    intent?.let {
                        try {
                            intent.putExtra("ticketCode", ticketCodeStr.toInt())
                        } catch (e: Exception) {
                            //pass
                        }
                    }
                }
            }
            Route.EPISODE -> {
                // For series/12/episodes/3, index 1 gives seriesIdx 12 and index 3 gives
                // episodeIdx 3.
                intent?.putExtra("seriesIdx", urlSplited.get(1).toInt())
                intent?.putExtra("episodeIdx", urlSplited.get(3).toInt())
            }
            Route.SEARCH -> {
                return
            }
            Route.SEARCH_RESULT -> {
                val keyword: String? = uri.getQueryParameter("keyword")
                return
            }
            // Adds no extras, so the shared code below starts MoreEventActivity as is.
            Route.EVENTS -> {

            }
            // The number from events/57 becomes <home>/events/57 and goes through handleScheme,
            // the same URL runBannerLink builds for event banners.
            Route.EVENT -> {
                val domain = UserPreference.getHomeUrl(context)
                handleScheme(context, null, "$domain/events/${urlSplited.get(1)}")
                return
            }
            Route.TAG_SERIES -> {
                intent?.putExtra("tagIdx", urlSplited.get(1).toInt())
                intent?.putExtra("contentsType", uri.getQueryParameter("contentsType"))
            }
            // For main/webtoon/new, seriesType is webtoon and typeCode is NEW_ITEM. An
            // unrecognised third segment maps to 0, and the method returns without starting
            // anything.
            Route.SERIES_ALL -> {
                intent?.putExtra("seriesType", urlSplited.get(1))
                val mainTab = when (urlSplited.get(2)) {
                    "new" -> HomeListAdapter.NEW_ITEM
                    "waitFree" -> HomeListAdapter.ZEROTIME_ITEM
                    "discount" -> HomeListAdapter.DISCOUNT_ITEM
                    "original" -> HomeListAdapter.ORIGINAL_ITEM
                    else -> 0
                }
                if(mainTab == 0) // 탭 정보 오류.
                    return

                intent?.putExtra("typeCode", mainTab)
            }
            // Falls through to the shared start below with no extras, opening MoreSettingActivity.
            Route.SETTING -> {
                // pass..
            }
            Route.FREE_CHARGE -> {
                openFreeChargeList(context)
                return
            }
            Route.CHARGE_GIVE -> {
                // CHARGE_GIVE, TICKET and PINS all require login: when checkLoginPopup returns
                // false, nothing is started.
                if (!BFUtils.checkLoginPopup(context))
                    return
            }
            Route.TICKET -> {
                if (!BFUtils.checkLoginPopup(context))
                    return
            }
            Route.PINS -> {
                if (!BFUtils.checkLoginPopup(context))
                    return
                intent?.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
            }
            Route.READS -> {
                // READS takes contentsType from params rather than from the Uri. webtoon or novel
                // sets seriesType, no value sets all, and any other value leaves the extra unset.
                val contentsType = data.params["contentsType"]
                if (contentsType != null) {
                    val mainTabs = listOf("webtoon", "novel")
                    if (mainTabs.contains(contentsType))
                        intent?.putExtra("seriesType", contentsType)
                } else {
                    intent?.putExtra("seriesType", "all")
                }
            }
            Route.NOTICE -> {
                // NOTICE, TAG_UPDATE and TAG_RANKING navigate on their own and return before the
                // shared start below.
                val i = Intent(context, NoticeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(i)
                return
            }
            Route.TAG_UPDATE -> {
                val contentsType: String? = uri.getQueryParameter("contentsType")
                openTodayAndNewUp(context, contentsType)
                return
            }
            Route.TAG_RANKING -> {
                val contentsType: String? = uri.getQueryParameter("contentsType")
                openRanking(context, contentsType)
                return
            }
            else -> {
                //pass
            }
        }
        if (intent == null)
            return
        // Assigning flags replaces any set before, so every route started here runs with
        // FLAG_ACTIVITY_NEW_TASK only.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Opens a native screen for a web URL that the caller has already classified by type. In this
     * object it is reached from webLink with SERIES_TYPE or TAG_TYPE only. The other branches
     * start coin, login, ticket and event screens, several of them behind checkLoginPopup.
     */
    private fun showNativeActivity(
        context: Context,
        url: String,
        type: BFWebViewActivity.WebViewType
    ) {
        val uri = Uri.parse(url)

        when (type) {
            BFWebViewActivity.WebViewType.SERIES_TYPE -> {

                // The size of BFUrlUtils.getUrlSplited's result picks the screen: one element
                // opens the series home, two open the viewer, and any other size starts nothing.
                val sidx_eidx = BFUrlUtils.getUrlSplited(url)

                val seriesIntent = Intent(context, SeriesHomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if(sidx_eidx.size == 1) {
                    try {
                        // The as Int cast sits inside try, so an element that is not an Int leaves
                        // seriesIdx unset while the series screen still opens.
                        seriesIntent.putExtra("seriesIdx", sidx_eidx[0] as Int)
                    } catch (e: Exception) {

                    }
                    val ticketCodeStr: String? = uri.getQueryParameter("ticketCode")
                    if(ticketCodeStr != null) {
                        // An empty or non-numeric ticketCode is skipped; only a parsable integer
                        // is forwarded.
                        if(ticketCodeStr.length > 0) {
                            try {
                                seriesIntent.putExtra("ticketCode", ticketCodeStr.toInt())
                            } catch (e: Exception) {
                                //pass
                            }
                        }
                    }
                    context.startActivity(seriesIntent)
                } else if(sidx_eidx.size == 2) {
                    val episodeIntent = Intent(context, ViewerActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        // Like the series branch, a failed cast leaves the indexes unset, and the
                        // viewer is started regardless.
                        episodeIntent.putExtra("seriesIdx", sidx_eidx[0] as Int)
                        episodeIntent.putExtra("episodeIdx", sidx_eidx[1] as Int)
                    } catch (e: Exception) {

                    }
                    context.startActivity(episodeIntent)
                }
            }
            BFWebViewActivity.WebViewType.EVENTS_TYPE -> {
                val sidx_eidx = BFUrlUtils.getUrlSplited(url)

                val eventIntent = Intent(context, MoreEventActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if(sidx_eidx.size == 0) {
                    context.startActivity(eventIntent)
                } else {
                    // A non-empty result uses only its first element, as eventIdx.
                    eventIntent.putExtra("eventIdx", sidx_eidx[0] as Int)
                    context.startActivity(eventIntent)
                }
            }
            BFWebViewActivity.WebViewType.CHARGE_GIVE_TYPE -> {
                if (!BFUtils.checkLoginPopup(context))
                    return

                val i = Intent(context, MyCoinHistoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // tab 0 here and tab 1 in the CHARGE_USED_TYPE branch select which coin
                    // history tab opens.
                    putExtra("tab", 0)
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.CHARGE_USED_TYPE -> {
                if (!BFUtils.checkLoginPopup(context))
                    return

                val i = Intent(context, MyCoinHistoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("tab", 1)
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.LOGIN_TYPE -> {
                val i = Intent(context, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.TICKET_TYPE -> {
                if (!BFUtils.checkLoginPopup(context))
                    return

                val i = Intent(context, MyTicketReceivableActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY -> {
                if (!BFUtils.checkLoginPopup(context))
                    return

                val i = Intent(context, MyTicketHistoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // index 0 here and index 1 in the MY_TICKET_HISTORY_USED branch select the
                    // ticket history tab.
                    putExtra("index", 0)
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY_USED -> {
                if (!BFUtils.checkLoginPopup(context))
                    return

                val i = Intent(context, MyTicketHistoryActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("index", 1)
                }
                context.startActivity(i)
            }
            BFWebViewActivity.WebViewType.TAG_TYPE -> {
                // These segments come from the parsed path, not from BFUrlUtils: /tag/ranking
                // gives [tag, ranking], and the second segment decides the screen.
                val path = uri.path
                val urlSplited = if (path != null) {
                    path.split("/").filter { it.isNotEmpty() }
                } else {
                    listOf<String>()
                }

                if (urlSplited.isEmpty()) {
                    return
                }
                //parPath: "tag/{tagIdx}/series?currentType={현재 접근 콘텐츠타입}"

                val currentType: String? = uri.getQueryParameter("currentType")
                var i : Intent? = null
                // update and ranking hand off to the quick-menu helpers and leave i null. pins
                // leaves it null when login fails. Every other case builds an Intent that is
                // started at the end.
                when (urlSplited[1]) {
                    "update" -> { // 오늘
                        openTodayAndNewUp(context, currentType)
                    }
                    "new", "waitFree", "discount", "original" -> {
                        // 새로운 작품, 진짜 기다리다 지친 무료, 광고 시청으로 무과금, 원작이 대단해
                        i = Intent(context, SeriesViewAllActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (currentType != null) {
                                // currentType becomes seriesType only when the query carries it.
                                putExtra("seriesType", currentType)
                            }
                        }
                        val mainTab = when (urlSplited[1]) {
                            "new" -> HomeListAdapter.NEW_ITEM
                            "waitFree" -> HomeListAdapter.ZEROTIME_ITEM
                            "discount" -> HomeListAdapter.DISCOUNT_ITEM
                            "original" -> HomeListAdapter.ORIGINAL_ITEM
                            else -> 0
                        }
                        if(mainTab == 0) // 탭 정보 오류.
                            return

                        i.putExtra("typeCode", mainTab)
                    }
                    "pins" -> {
                        if(BFUtils.checkLoginPopup(context)) {
                            i = Intent(context, MyViewAllActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            }
                        }
                    }
                    "reads" -> { // 내가 본 작품
                        i = Intent(context, MyReadActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        if(currentType != null) {
                            val mainTabs = listOf("webtoon", "novel")
                            // Only webtoon or novel is forwarded as seriesType; any other
                            // currentType opens the read list without it.
                            if(mainTabs.contains(currentType))
                                i.putExtra("seriesType", currentType)
                        }
                    }
                    "ranking" -> {
                        openRanking(context, currentType)
                    }
                    else -> {
                        i = Intent(context, TagSeriesActivity::class.java)
                        // 태그 번호가 숫자가 아니어도 태그 화면은 연다
                        try {
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // For /tag/15/series?currentType=novel this sets tagIdx 15 and
                            // contentsType novel.
                            i.putExtra("tagIdx", urlSplited[1].toInt())
                            if (currentType != null) {
                                i.putExtra("contentsType", currentType)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                if(i == null)
                    return

                // Flags are set once more to NEW_TASK only, replacing whatever the branch set.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            }
            else -> {

            }
        }
    }

    /**
     * Route kinds used by the regex table in handleUrlSchemeData and switched on in schemeRoute;
     * each SchemeModel pairs one value with its pattern.
     */
    enum class Route {
        SERIES, // 시리즈 홈
        EPISODE, // 에피소드 뷰어
        SEARCH, // 검색 (접근 불가)
        SEARCH_RESULT, // 검색 결과 (접근 불가)
        EVENTS, // 이벤트 목록
        EVENT, // 이벤트 상세
        TAG_SERIES, // 태그에 속한 시리즈 리스트
        SERIES_ALL, // 갓업, 진입장벽, 독점, 원작 전체 보기
        SETTING, // 환경 설정
        FREE_CHARGE, // 코인 충전 및 결제 확인
        CHARGE_GIVE, // 보유 코인, 충전 코인, 보상 코인 탭
        TICKET, // 보유 이용권 탭
        PINS, // 핀한 작품 목록
        READS, // 내가 본 작품
        NOTICE, // 공지사항
        TAG_UPDATE, // 오늘 새로운 작품
        TAG_RANKING // 장르별 인기 랭킹
    }

    // 코인 충전 페이지 열기
    fun openCoinChargePage(context: Context?) {
        // Opens the home URL plus the charge path in the web view, with an empty title and the
        // in-app flag set to true. A null context is ignored.
        context?.let { ctx ->
            handleScheme(ctx, null, UserPreference.getHomeUrl(ctx) + UserPreference.getChargeUrl(ctx), "", true)
        }
    }
}
