/*
 * Routes links from web views, banners and app-scheme URLs to native screens, bottom tabs, dialogs
 * or web view screens. handleUrlForWeb takes mail, intent, store and app-scheme links out of a
 * WebView. The main handleScheme parses a URI, applies the minVersion gate and passes it to
 * handleSchemeEvent, which sends http(s) to openUrlPath and ncbuffapp to openNativePath. Both
 * paths reach distinguishNativePath, which picks the first matching routeList entry, and
 * schemeRoute then builds an intent or calls a tab or feature helper. The singleton holds shared
 * state: the tab listener, the last parsed about, contact and free-charge options, and the params
 * written into the shared SchemeModel entries.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.SchemeModel
import com.sybenex.android.buff.core.model.ViewOptions
import com.sybenex.android.buff.core.model.enums.BFSchemeRoute
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.common.SuperTicketDetailActivity
import com.sybenex.android.buff.feature.common.TagSeriesActivity
import com.sybenex.android.buff.feature.home.AboutActivity
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.more.ContactActivity
import com.sybenex.android.buff.feature.more.FreeChargeActivity
import com.sybenex.android.buff.feature.more.FreeChargeListActivity
import com.sybenex.android.buff.feature.more.HelpActivity
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.more.MoreGameActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.feature.more.NoticeActivity
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.feature.my.MyTabFragment
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity
import com.sybenex.android.buff.feature.my.MyViewAllActivity
import com.sybenex.android.buff.feature.search.SearchResultActivity
import com.sybenex.android.buff.feature.series.EpubViewerActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.feature.series.ViewerActivity
import com.sybenex.android.buff.isActivity
import com.sybenex.android.mop.NcAuth
import org.json.JSONObject
import java.net.URLDecoder

/**
 * A single process-wide instance, so every field below is shared by all callers and is overwritten
 * by whichever call runs last.
 */
object BFSchemeUtils {
  /**
   * Public copies of the last free-charge options parsed by openFreeChargeList. They are reset to
   * enabled with no message and no minVersion when the options are missing or cannot be decoded.
   */
  var freeChargeMessage: String? = null
  var freeChargeIsDisabled: Boolean = false
  var freeChargeMinVersion: String? = null

  /**
   * Only one listener is held, so registering replaces any earlier one.
   */
  fun addSchemeTabChangeListener(onSchemeTabChangeListener: OnSchemeTabChangeListener) {
    // the newest main screen takes tab routes until it is destroyed
    this.onSchemeTabChangeListener = onSchemeTabChangeListener
  }

  /**
   * Clears the field only when the same instance is passed (reference equality), so an older
   * screen's teardown cannot remove a newer registration.
   */
  fun removeSchemeTabChangeListener(onSchemeTabChangeListener: OnSchemeTabChangeListener) {
    // a newer main screen keeps its own registration
    if (this.onSchemeTabChangeListener === onSchemeTabChangeListener) this.onSchemeTabChangeListener = null
  }

  /**
   * Read by the moveTo*Tab helpers only while the app is not in the background; when it is null,
   * foreground tab routes do nothing.
   */
  private var onSchemeTabChangeListener: OnSchemeTabChangeListener? = null

  /**
   * Implemented by whatever screen switches bottom tabs; receives one SchemeTabType per tab route.
   */
  interface OnSchemeTabChangeListener {
    fun onTabChange(tabType: SchemeTabType)
  }

  private var mOnSchemeEventListener: OnSchemeEventListener? = null

  /**
   * Cache of the about options, rewritten on every openAbout call from
   * ViewOptions.aboutOptionsStr; nothing else in this object reads it between calls.
   */
  private var aboutIsDisabled = false
  private var aboutMessage: String? = null
  private var aboutMinVersion: String? = null
  /**
   * Same caching pattern as the about fields, filled by openContact.
   */
  private var contactIsDisabled = false
  private var contactMessage: String? = null
  private var contactMinVersion: String? = null

  @JvmStatic
  fun setOnSchemeEventListener(mOnSchemeEventListener: OnSchemeEventListener) {
    this.mOnSchemeEventListener = mOnSchemeEventListener
  }

  private val TAG = "BFSchemeUtils"

  /**
   * One value per bottom tab; moveTo*Tab passes the matching value to onTabChange.
   */
  enum class SchemeTabType {
    HOME,
    SEARCH,
    MY,
    NOTIFICATION,
    MORE
  }

  /**
   * Passed along the handleScheme chain and into showSchemeDialog, where an alert's follow-up link
   * is routed with it.
   */
  enum class SchemeMoveType {
    NEW,
    MOVE,
    NEW_WEBVIEW
  }

  private val kakaoPackageName = ""

  // 경로 정규식과 이동할 화면 매핑 (먼저 일치하는 항목 사용)
  private val routeList: List<SchemeModel> = listOf(
    SchemeModel(BFSchemeRoute.SERIES, SeriesHomeActivity::class.java, "/?series/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.EPISODE_SCHEME, ViewerActivity::class.java, "/?series/[0-9]+/episodes/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.EPISODE_URL, ViewerActivity::class.java, "/?series/[0-9]+/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.SEARCH, regexValue = "/?search/?"),
    SchemeModel(BFSchemeRoute.SEARCH_RESULT, SearchResultActivity::class.java, "/?search/[0-9]/result/?"),
    SchemeModel(BFSchemeRoute.EVENTS, MoreEventActivity::class.java, "/?events/?"),
    SchemeModel(BFSchemeRoute.EVENT_DETAIL, BFWebViewActivity::class.java, "/?events/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES, TagSeriesActivity::class.java, "/?tag/[0-9]+/series/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES, TagSeriesActivity::class.java, "/?tag/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES_ALL, SeriesViewAllActivity::class.java, "/?tag/original/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES_ALL, SeriesViewAllActivity::class.java, "/?tag/new/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES_ALL, SeriesViewAllActivity::class.java, "/?tag/waitFree/?"),
    SchemeModel(BFSchemeRoute.TAG_SERIES_ALL, SeriesViewAllActivity::class.java, "/?tag/discount/?"),
    SchemeModel(BFSchemeRoute.SERIES_ALL, SeriesViewAllActivity::class.java, "/?main/\\w+/\\w+/?"),
    SchemeModel(BFSchemeRoute.SETTING, MoreSettingActivity::class.java, "/?setting/?"),
    SchemeModel(BFSchemeRoute.FREE_CHARGE, FreeChargeActivity::class.java, "/?freecharge/?"),
    SchemeModel(BFSchemeRoute.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?chargeGive/?"),
    SchemeModel(BFSchemeRoute.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?chargegive/?"),
    SchemeModel(BFSchemeRoute.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?charge/give/?"),
    SchemeModel(BFSchemeRoute.CHARGE_GIVE, MyCoinHistoryActivity::class.java, "/?my/charge/give/?"),
    SchemeModel(BFSchemeRoute.CHARGE_USED, MyCoinHistoryActivity::class.java, "/?charge/used/?"),
    SchemeModel(BFSchemeRoute.TICKET_AVAILABLE, MyTicketHistoryActivity::class.java, "/?ticket/gain/?"),
    SchemeModel(BFSchemeRoute.TICKET_USED, MyTicketHistoryActivity::class.java, "/?ticket/used/?"),
    SchemeModel(BFSchemeRoute.SUPER_TICKET, SuperTicketDetailActivity::class.java, "/?ticket/super/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.TICKET, MyTicketReceivableActivity::class.java, "/?ticket/?"),
    SchemeModel(BFSchemeRoute.PINS, MyViewAllActivity::class.java, "/?tag/pins/?"),
    SchemeModel(BFSchemeRoute.PINS, MyViewAllActivity::class.java, "/?pins/?"),
    SchemeModel(BFSchemeRoute.READS, MyReadActivity::class.java, "/?tag/reads/?"),
    SchemeModel(BFSchemeRoute.READS, MyReadActivity::class.java, "/?reads/?"),
    SchemeModel(BFSchemeRoute.NOTICE, NoticeActivity::class.java, "/?notice/?"),
    SchemeModel(BFSchemeRoute.NOTICE_SERVICE, NoticeActivity::class.java, "/?notice/service/?"),
    SchemeModel(BFSchemeRoute.NOTICE_SERIES, NoticeActivity::class.java, "/?notice/series/?"),
    SchemeModel(BFSchemeRoute.NOTICE_SERVICE_DETAIL, NoticeActivity::class.java, "/?notice/service#[0-9]+/?"),
    SchemeModel(BFSchemeRoute.NOTICE_SERIES_DETAIL, NoticeActivity::class.java, "/?notice/series#[0-9]+/?"),
    SchemeModel(BFSchemeRoute.NOTICE_DETAIL, regexValue = "/?notice/[0-9]+/?"),
    SchemeModel(BFSchemeRoute.HELP, HelpActivity::class.java, "/?help/\\w+/?"),
    SchemeModel(BFSchemeRoute.TAG_UPDATE, regexValue = "/?tag/update/?"),
    SchemeModel(BFSchemeRoute.TAG_RANKING, regexValue = "/?tag/ranking/?"),
    SchemeModel(BFSchemeRoute.ABOUT, regexValue = "/?about/?"),
    SchemeModel(BFSchemeRoute.MY, regexValue = ""),
    SchemeModel(BFSchemeRoute.MORE, regexValue = "/?more/?"),
    SchemeModel(BFSchemeRoute.HOME, regexValue = "/?tab/home/?"),
    SchemeModel(BFSchemeRoute.SEARCH, regexValue = "/?tab/search/?"),
    SchemeModel(BFSchemeRoute.MY, regexValue = "/?tab/my/?"),
    SchemeModel(BFSchemeRoute.NOTIFICATION, regexValue = "/?tab/notification/?"),
    SchemeModel(BFSchemeRoute.MORE, regexValue = "/?tab/more/?"),
    SchemeModel(BFSchemeRoute.CONTACT, ContactActivity::class.java, "/?customer/contact/?"),
    SchemeModel(BFSchemeRoute.CHARGE, regexValue = "/?charge/?"),
    SchemeModel(BFSchemeRoute.CONTESTS, BFWebViewActivity::class.java, "/?contests/?"),
    SchemeModel(BFSchemeRoute.BUSINESS, BFWebViewActivity::class.java, "/?business/?"),
    SchemeModel(BFSchemeRoute.POLICY_EVENT, BFWebViewActivity::class.java, "/?policy/event/?"),
    SchemeModel(BFSchemeRoute.POLICY_SERVICE, BFWebViewActivity::class.java, "/?policy/service/?")
  )

  /**
   * Returns true when the link was taken over here (mail, launched intent or store link,
   * kakaolink, or an ncbuffapp scheme) and false otherwise, so the caller can let the WebView load
   * it. A failed intent parse or launch falls through to false.
   */
  @JvmStatic
  fun handleUrlForWeb(context: Context, webView: WebView?, url: String): Boolean {
    if (url.startsWith("mailto")) {
      IntentManager.mailTo(context, url.replace("mailto:", ""))
      return true
    } else if (url.startsWith("intent://") || url.startsWith("market://")) {
      try {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        // 웹에서 전달된 intent 가 임의의 컴포넌트를 직접 실행하지 못하도록 제한
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        // A link that names no package (a store link) opens as it is.
        if (intent.getPackage() == null || context.packageManager.getLaunchIntentForPackage(intent.getPackage()!!) !== null) {
          // The package is absent or installed, so the filtered intent is launched directly.
          context.startActivity(intent)
        } else {
          val browserIntent =
            Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()))
          context.startActivity(browserIntent)
        }
        // Reached only when startActivity did not throw; an ActivityNotFoundException goes to the
        // catch and the method ends with false.
        return true
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else if (url.startsWith("intent:kakaolink://")) {
      try {
        val packageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException when the package is not installed. That
        // exception is swallowed and the link is simply dropped.
        val info =
          packageManager.getPackageInfo(kakaoPackageName, PackageManager.GET_META_DATA)
        if (info != null && info.applicationInfo.enabled) {
          val url = url.slice(IntRange(7, url.length - 1))
          context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
      } catch (e: PackageManager.NameNotFoundException) {
      }
      // Returned in every outcome of this branch, so the WebView never loads a kakaolink itself.
      return true
    } else {
      // Any other link is consumed only when its scheme is ncbuffapp; http, https and unknown
      // schemes return false.
      val uri = Uri.parse(url)
      if (uri != null) {
        when (uri.scheme) {
          "ncbuffapp" -> {
            val url = uri.toString()
            // Hands the whole URL to the main handleScheme with the default NEW move type and no
            // callback.
            handleScheme(context, url)
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Always opens BFWebViewActivity with url, title, script and isInApp extras and always returns
   * false. The transition animation is cancelled only when isActivity supplies an activity.
   */
  @JvmStatic
  fun handleScheme(
    context: Context,
    webView: WebView?,
    url: String,
    title: String,
    script: String,
    isInApp: Boolean
  ): Boolean {
    val intent = Intent(context, BFWebViewActivity::class.java)
    // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and the
    // caller may pass an application or service context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("url", url)
    intent.putExtra("title", title)
    intent.putExtra("script", script)
    intent.putExtra("isInApp", isInApp)
    context.startActivity(intent)
    isActivity(context, { it.overridePendingTransition(0, 0) })
    return false
  }

  /**
   * Puts the title extra only when one is given and marks the screen as in-app SSO. Unlike the
   * neighbouring overloads it leaves the transition animation alone.
   */
  fun handleSchemeSSO(context: Context, url: String, title: String?) {
    val intent = Intent(context, BFWebViewActivity::class.java)
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("url", url)
    if (title != null) {
      intent.putExtra("title", title)
    }
    intent.putExtra("isInApp", true)
    intent.putExtra("isOpenPlayncSSOInApp", true)
    context.startActivity(intent)
  }

  /**
   * SchemeInAppType has only INAPP_BANNER, so every call adds inAppType 0 before opening
   * BFWebViewActivity in a new task.
   */
  @JvmStatic
  fun handleScheme(
    context: Context,
    webView: WebView?,
    url: String,
    inAppType: SchemeInAppType
  ): Boolean {
    val intent = Intent(context, BFWebViewActivity::class.java)
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("url", url)
    when (inAppType) {
      SchemeInAppType.INAPP_BANNER -> {
        intent.putExtra("inAppType", 0)
      }
    }
    context.startActivity(intent)
    isActivity(context, { it.overridePendingTransition(0, 0) })
    return false
  }

  /**
   * Launches BFWebViewActivity through the caller's launcher so the caller's registered callback
   * gets the result. No NEW_TASK flag is set, because an activity started for a result in a new
   * task returns a cancelled result at once.
   */
  @JvmStatic
  fun startActivityForResultHandleScheme(
    context: Context,
    webView: WebView?,
    url: String,
    resultLauncher: ActivityResultLauncher<Intent>,
    buffUserStatusCode: Int? = null
  ): Boolean {
    val intent = Intent(context, BFWebViewActivity::class.java)
    if (buffUserStatusCode != null) {
      // Added only when a status code is supplied; otherwise the extra is absent, not zero.
      intent.putExtra("buffUserStatusCode", buffUserStatusCode)
    }
    intent.putExtra("url", url)
    resultLauncher.launch(intent)
    isActivity(context, { it.overridePendingTransition(0, 0) })
    return false
  }

  /**
   * Dispatches on the banner's linkMoveType code 1 to 6; any other code does nothing. homeUrl is
   * read up front and used only to build event links.
   */
  fun runBannerLink(context: Context, banner: Banner.BannerItem) {
    val homeUrl = UserPreference.getHomeUrl(context)

    when (banner.linkMoveType.code) {
      1 -> {
        // 시리즈
        var linkUrl = banner.linkUrl
        // A referenceIdx takes priority over linkUrl. Without one, a link containing "http" is
        // routed as a URL instead of a series id.
        if (banner.referenceIdx != null) {
          linkUrl = banner.referenceIdx.toString()
        } else if (linkUrl.contains("http")) {
          handleScheme(context, banner.linkUrl, SchemeMoveType.NEW)
          return
        }
        // 외부 링크가 아니면 시리즈 메인
        val intent = Intent(context, SeriesHomeActivity::class.java)
        // At this point linkUrl must hold a decimal series id, e.g. referenceIdx 42 gives
        // seriesIdx 42; toInt has no fallback here.
        intent.putExtra("seriesIdx", linkUrl.toInt())
        context.startActivity(intent)
      }

      2 -> {
        // 이벤트
        var linkUrl = banner.linkUrl
        if (banner.referenceIdx != null) {
          linkUrl = banner.referenceIdx.toString()
        }
        // With home URL H and referenceIdx 7 this becomes "H/events/7", which handleScheme then
        // routes as an http(s) link.
        handleScheme(context, homeUrl + "/events/" + linkUrl, SchemeMoveType.NEW)
      }

      3 -> {
        // ticketCode 가 포함된 링크는 시리즈 메인으로 이동
        if (banner.linkUrl.contains("ticketCode")) {
          val uri = Uri.parse(banner.linkUrl)
          val pathList = uri.path
          var seriesIdx: Int? = null

          // The id is taken as the second non-empty segment, so "/series/15/3" splits to
          // ["series","15","3"] and gives 15; a non-numeric segment gives null.
          if (pathList != null && pathList.contains("series/")) {
            val path = pathList.split("/").filter { it.isNotEmpty() }
            seriesIdx = path.getOrNull(1)?.toIntOrNull()
          }

          val ticketCode = uri.getQueryParameter("ticketCode")
          val intent = Intent(context, SeriesHomeActivity::class.java)

          // The !! on a null seriesIdx throws, so the catch shows the error dialog and returns
          // without opening anything.
          try {
            // A path without a numeric series id ends in the message below.
            intent.putExtra("seriesIdx", seriesIdx!!)
          } catch (e: Exception) {
            BFAlertDialogUtils.show(
              context,
              null,
              "작품 정보를 확인할 수 없습니다.",
              "",
              object : BFAlertDialogUtils.OnBFDialogListener {}
            )
            return
          }

          // A non-numeric ticketCode is ignored and the series screen opens without it.
          if (ticketCode != null) {
            try {
              intent.putExtra("ticketCode", ticketCode.toInt())
            } catch (e: Exception) {
            }
          }
          context.startActivity(intent)
        } else {
          // A code 3 link without ticketCode is treated as an ordinary link.
          handleScheme(context, banner.linkUrl, SchemeMoveType.NEW)
        }
      }

      4 -> {
        // 외부링크 인앱 오픈
        handleScheme(context, null, banner.linkUrl, SchemeInAppType.INAPP_BANNER)
      }

      5 -> {
        // Codes 5 and 6 are handled the same way as a plain link through the main handleScheme.
        handleScheme(context, banner.linkUrl, SchemeMoveType.NEW)
      }

      6 -> {
        handleScheme(context, banner.linkUrl, SchemeMoveType.NEW)
      }

      else -> {}
    }
  }

  fun openPincrux(context: Context?) {
    if (context != null) {
      // An unset flag counts as enabled, the same as "true"; only "false" shows the message, and
      // any other value does nothing.
      if (ViewOptions.isUsedPincrux == null || ViewOptions.isUsedPincrux == "true") {
        // FreeChargeActivity is started from the callback given to BFUtils.getAppInfo, not
        // directly.
        BFUtils.getAppInfo { context.startActivity(Intent(context, FreeChargeActivity::class.java)) }
      } else if (ViewOptions.isUsedPincrux == "false") {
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
  }

  private fun openTodayAndNewUp(context: Context?, contentsType: String?) {
    if (context != null) {
      // Null or "webtoon" maps to 0, and any other string such as "novel" maps to 2, before the
      // quick-menu update button is triggered.
      val type = if (contentsType == null || contentsType == "webtoon") 0 else 2
      BFQuickMenuUtils.upButton(context, type, false)
    }
  }

  private fun openRanking(context: Context?, contentsType: String?) {
    if (context != null) {
      // Same mapping as openTodayAndNewUp, 0 for null or "webtoon" and 2 otherwise, passed to the
      // ranking button.
      val type = if (contentsType == null || contentsType == "webtoon") 0 else 2
      BFQuickMenuUtils.rankButton(context, type, false)
    }
  }

  /**
   * Decodes Base64 JSON options with isDisabled, message and minVersion, then branches. Disabled
   * shows the message (or a default string), a minVersion ahead of the built-in version shows the
   * update dialog, and otherwise AboutActivity opens.
   */
  fun openAbout(context: Context?) {
    if (context != null) {
      val optionsStr = ViewOptions.aboutOptionsStr
      if (optionsStr != null) {
        try {
          // Bad Base64 or bad JSON both throw and reach the catch, which resets the options to
          // enabled with no message and no minVersion.
          val options = JSONObject(Base64.decode(optionsStr, Base64.DEFAULT).toString(Charsets.UTF_8))
          aboutIsDisabled = options.optBoolean("isDisabled", false)
          // optString with a null fallback leaves the field null when the key is absent, which
          // keeps the message and version checks below off.
          aboutMessage = options.optString("message", null)
          aboutMinVersion = options.optString("minVersion", null)
        } catch (e: Exception) {
          aboutIsDisabled = false
          aboutMessage = null
          aboutMinVersion = null
        }
      } else {
        aboutIsDisabled = false
        aboutMessage = null
        aboutMinVersion = null
      }

      if (!aboutIsDisabled) {
        // When versionCompare returns a negative value for the built-in version against
        // minVersion, the update dialog replaces the screen.
        if (aboutMinVersion != null &&
          BFStringUtils.versionCompare("6.4.30", aboutMinVersion!!) < 0) {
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
      } else {
        // Uses the configured message when present and otherwise the shared default string
        // resource.
        aboutMessage?.let {
          BFAlertDialogUtils.show(context, null, it, "", null, null)
        } ?: BFAlertDialogUtils.show(
          context,
          null,
          context.getString(R.string.buff_freecharge_use_default_message),
          "",
          null,
          null
        )
      }
    }
  }

  /**
   * Same decode, gate and fallback sequence as openAbout, using the contact options and
   * ContactActivity.
   */
  fun openContact(context: Context?) {
    if (context != null) {
      val optionsStr = ViewOptions.contactOptionsStr
      if (optionsStr != null) {
        try {
          val options = JSONObject(Base64.decode(optionsStr, Base64.DEFAULT).toString(Charsets.UTF_8))
          contactIsDisabled = options.optBoolean("isDisabled", false)
          contactMessage = options.optString("message", null)
          contactMinVersion = options.optString("minVersion", null)
        } catch (e: Exception) {
          contactIsDisabled = false
          contactMessage = null
          contactMinVersion = null
        }
      } else {
        contactIsDisabled = false
        contactMessage = null
        contactMinVersion = null
      }

      if (!contactIsDisabled) {
        if (contactMinVersion != null &&
          BFStringUtils.versionCompare("6.4.30", contactMinVersion!!) < 0) {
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
      } else {
        contactMessage?.let {
          BFAlertDialogUtils.show(context, null, it, "", null, null)
        } ?: BFAlertDialogUtils.show(
          context,
          null,
          context.getString(R.string.buff_freecharge_use_default_message),
          "",
          null,
          null
        )
      }
    }
  }

  /**
   * Same sequence as openAbout, but writes the public freeCharge fields so their values stay
   * readable after the call, and opens FreeChargeListActivity.
   */
  fun openFreeChargeList(context: Context?) {
    if (context != null) {
      val optionsStr = ViewOptions.freeChargeOptionsStr
      if (optionsStr != null) {
        try {
          val options = JSONObject(Base64.decode(optionsStr, Base64.DEFAULT).toString(Charsets.UTF_8))
          freeChargeIsDisabled = options.optBoolean("isDisabled", false)
          freeChargeMessage = options.optString("message", null)
          freeChargeMinVersion = options.optString("minVersion", null)
        } catch (e: Exception) {
          freeChargeIsDisabled = false
          freeChargeMessage = null
          freeChargeMinVersion = null
        }
      } else {
        freeChargeIsDisabled = false
        freeChargeMessage = null
        freeChargeMinVersion = null
      }

      if (!freeChargeIsDisabled) {
        if (freeChargeMinVersion != null &&
          BFStringUtils.versionCompare("6.4.30", freeChargeMinVersion!!) < 0) {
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
      } else {
        freeChargeMessage?.let {
          BFAlertDialogUtils.show(context, null, it, "", null, null)
        } ?: BFAlertDialogUtils.show(
          context,
          null,
          context.getString(R.string.buff_freecharge_use_default_message),
          "",
          null,
          null
        )
      }
    }
  }

  /**
   * In the background, sends an intent to MainActivity carrying the home-tab string; in the
   * foreground, notifies the registered listener. With no listener, the foreground case does
   * nothing.
   */
  private fun moveToHomeTab(context: Context) {
    Log.d(TAG, "moveToHomeTab Home 탭 이동")

    val lifecycleState = BuffInfo.getInstance().lifecycleState
    if (lifecycleState == BuffInfo.LifecycleState.BACKGROUND) {
      // 백그라운드상태에서 탭이동 시 intent 보내기
      val type = context.getString(R.string.app_urlscheme_tab_home)
      sendTabChangeIntent(context, type)
      return
    }

    val listener = onSchemeTabChangeListener
    if (listener != null) {
      listener.onTabChange(SchemeTabType.HOME)
    }
  }

  /**
   * Same background-intent or listener split as moveToHomeTab, for the search tab.
   */
  private fun moveToSearchTab(context: Context) {
    Log.d(TAG, "moveToSearchTab Search 탭 이동")

    val lifecycleState = BuffInfo.getInstance().lifecycleState
    if (lifecycleState == BuffInfo.LifecycleState.BACKGROUND) {
      // 백그라운드상태에서 탭이동 시 intent 보내기
      val type = context.getString(R.string.app_urlscheme_tab_search)
      sendTabChangeIntent(context, type)
      return
    }

    val listener = onSchemeTabChangeListener
    if (listener != null) {
      listener.onTabChange(SchemeTabType.SEARCH)
    }
  }

  /**
   * Same split for the my tab.
   */
  private fun moveToMyTab(context: Context) {
    Log.d(TAG, "moveToMyTab My 탭 이동")

    val lifecycleState = BuffInfo.getInstance().lifecycleState
    if (lifecycleState == BuffInfo.LifecycleState.BACKGROUND) {
      // 백그라운드상태에서 탭이동 시 intent 보내기
      val type = context.getString(R.string.app_urlscheme_tab_my)
      sendTabChangeIntent(context, type)
      return
    }

    val listener = onSchemeTabChangeListener
    if (listener != null) {
      listener.onTabChange(SchemeTabType.MY)
    }
  }

  /**
   * Same split for the notification tab.
   */
  private fun moveToNotificationTab(context: Context) {
    Log.d(TAG, "moveToNotificationTab Notification 탭 이동")

    val lifecycleState = BuffInfo.getInstance().lifecycleState
    if (lifecycleState == BuffInfo.LifecycleState.BACKGROUND) {
      // 백그라운드상태에서 탭이동 시 intent 보내기
      val type = context.getString(R.string.app_urlscheme_tab_notification)
      sendTabChangeIntent(context, type)
      return
    }

    val listener = onSchemeTabChangeListener
    if (listener != null) {
      listener.onTabChange(SchemeTabType.NOTIFICATION)
    }
  }

  /**
   * Same split for the more tab, sending the more-tab string or SchemeTabType.MORE.
   */
  private fun moveToMoreTab(context: Context) {
    Log.d(TAG, "moveToMoreTab My 탭 이동")

    val lifecycleState = BuffInfo.getInstance().lifecycleState
    if (lifecycleState == BuffInfo.LifecycleState.BACKGROUND) {
      // 백그라운드상태에서 탭이동 시 intent 보내기
      val type = context.getString(R.string.app_urlscheme_tab_more)
      sendTabChangeIntent(context, type)
      return
    }

    val listener = onSchemeTabChangeListener
    if (listener != null) {
      listener.onTabChange(SchemeTabType.MORE)
    }
  }

  /**
   * Only INAPP_BANNER exists, so the inAppType overload of handleScheme always takes the banner
   * branch.
   */
  enum class SchemeInAppType {
    INAPP_BANNER
  }

  /**
   * Shows the dialog only when isActivity supplies an activity; otherwise it just logs the type.
   * On OK, "minVersion" opens this app's own store page and "sUrl" routes url with moveType. Other
   * types only close the dialog.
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
    if (context != null) {
      isActivity(
        context,
        {
          BFAlertDialogUtils.show(
            context,
            title,
            message ?: "",
            okText ?: "",
            cancelText,
            object : BFAlertDialogUtils.OnBFDialogListener {
              override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                when (type) {
                  "minVersion" -> {
                    // 최신 버전 설치를 위해 마켓으로 이동
                    context.startActivity(
                      Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    )
                  }
                  "sUrl" -> url?.let { handleScheme(context, it, moveType) }
                }
                return super.onClickOk(dialog, which)
              }
            }
          )
        },
        {
          Log.d(TAG, "showSchemeDialog: context is not activity, type = $type")
        }
      )
    }
  }

  /**
   * value is one of the tab string resources and is read back under TAB_TYPE. NEW_TASK allows a
   * non-activity context, and CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of
   * stacking a new one.
   */
  private fun sendTabChangeIntent(context: Context, value: String) {
    val intent = Intent(context, MainActivity::class.java)
    // the running MainActivity takes the tab in onNewIntent
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtra(TAB_TYPE, value)
    context.startActivity(intent)
  }

  /**
   * Public extra key shared by the sender here and the receiving MainActivity.
   */
  val TAB_TYPE = "TAB_MOVE_TYPE"

  /**
   * Checks run in order. Excepted pages always open in BFWebViewActivity, even on the home host.
   * Other home-host URLs are matched as native paths and fall back to an external load. Non-home
   * URLs always load externally.
   */
  private fun openUrlPath(
    context: Context,
    host: String,
    urlSchemeData: Uri,
    moveType: SchemeMoveType = SchemeMoveType.NEW,
    callback: ((String) -> Unit)? = null
  ) {
    val scheme = urlSchemeData.scheme
    val params: MutableMap<String, String> = mutableMapOf()
    urlSchemeData.queryParameterNames.forEach {
      urlSchemeData.getQueryParameter(it)?.let { value -> params[it] = value }
    }

    if (isExceptExternalUrl(context, urlSchemeData.toString())) {
      BFIntent.startBFWebViewActivity(context, null, urlSchemeData.toString())
      return
    }

    if (isHomeUrl(context, urlSchemeData.toString())) {
      // isHomeUrl has already shown that the first occurrence lies in the authority, so this index
      // marks the end of the scheme-and-host prefix.
      val index =
        urlSchemeData.toString().indexOf(UserPreference.getCheckHomeUrl(context))
      val bfHomeUrl = urlSchemeData.toString()
        .subSequence(0, index).toString() + UserPreference.getCheckHomeUrl(context)
      Log.d(TAG, "openUrlPath: bfHomeUrl = $bfHomeUrl")
      val isNativePath =
        distinguishNativePath(context, urlSchemeData.toString()
          .replace(bfHomeUrl, ""), params, callback)

      if (!isNativePath) {
        BFWebViewUtils.externalLoadUrl(context, urlSchemeData.toString(), false)
      }
    } else {
      BFWebViewUtils.externalLoadUrl(context, urlSchemeData.toString(), false)
    }
    return
  }

  private fun openNativePath(
    context: Context,
    host: String,
    urlSchemeData: Uri,
    moveType: SchemeMoveType = SchemeMoveType.NEW,
    callback: ((String) -> Unit)? = null
  ) {
    val scheme = urlSchemeData.scheme
    val params: MutableMap<String, String> = mutableMapOf()
    urlSchemeData.queryParameterNames.forEach {
      urlSchemeData.getQueryParameter(it)?.let { value -> params[it] = value }
    }

    when (host) {
      "mailto",
      "urlShare" -> moveToSystemApp(context, host, urlSchemeData)

      "alert" -> {
        // The message and follow-up url come from the query; when OK is tapped, showSchemeDialog
        // routes that url with the same moveType.
        showSchemeDialog(
          context,
          null,
          urlSchemeData.getQueryParameter("message"),
          "",
          null,
          urlSchemeData.getQueryParameter("url"),
          "sUrl",
          moveType
        )
      }

      "webLink" -> checkWebLinkUrl(context, urlSchemeData, callback)

      else -> {
        // An unmatched path is only logged, so unknown ncbuffapp links are silently ignored.
        val isNativePath = distinguishNativePath(
          context,
          urlSchemeData.toString().replace("ncbuffapp://", ""),
          params,
          callback
        )
        if (!isNativePath) {
          Log.d(TAG, "openNativePath: distinguishNativePath false")
        }
        return
      }
    }
  }

  /**
   * A missing address or url query parameter means nothing is launched; the share title may be
   * null.
   */
  private fun moveToSystemApp(context: Context, host: String, urlSchemeData: Uri) {
    if (host == "mailto") {
      // mailto 스키마
      urlSchemeData.getQueryParameter("address")?.let {
        IntentManager.mailTo(context, it)
      }
    } else if (host == "urlShare") {
      // 공유하기 스키마
      val title = urlSchemeData.getQueryParameter("title")
      urlSchemeData.getQueryParameter("url")?.let {
        IntentManager.sendSchemeShareMessage(context, title, it)
      }
    }
  }

  // webLink 앱 스키마 확인
  private fun checkWebLinkUrl(
    context: Context,
    urlSchemeData: Uri,
    callback: ((String) -> Unit)? = null
  ) {
    // getQueryParameter has already percent-decoded the value, so URLDecoder applies a second
    // decoding and also turns "+" into a space.
    val url = urlSchemeData.getQueryParameter("url")
    val type = urlSchemeData.getQueryParameter("type")
    if (url != null) {
      URLDecoder.decode(url, "UTF-8")?.let {
        // Only type "external" loads outside the app. Anything else re-enters handleScheme, so a
        // nested ncbuffapp link is routed again with the same callback.
        if (type != null && type == "external") {
          BFWebViewUtils.externalLoadUrl(context, it, false)
        } else {
          handleScheme(context, it, callback = callback)
        }
      }
    }
  }

  /**
   * Main entry for scheme links. It parses the URL, collects query parameters (for a repeated key,
   * getQueryParameter returns the first value) and blocks with the update dialog when minVersion
   * is ahead. Otherwise it passes the link to handleSchemeEvent.
   */
  fun handleScheme(
    context: Context,
    url: String,
    moveType: SchemeMoveType = SchemeMoveType.NEW,
    callback: ((String) -> Unit)? = null
  ) {

    val uri = Uri.parse(url)
    if (uri != null) {
      val host = uri.host
      val scheme = uri.scheme
      val params: MutableMap<String, String> = mutableMapOf()
      uri.queryParameterNames.forEach {
        uri.getQueryParameter(it)?.let { value -> params[it] = value }
      }

      Log.d(TAG, "handleScheme: host = $host, scheme = $scheme, params = $params")

      val minVersion = params["minVersion"]
      if (minVersion != null) {
        // A negative comparison result stops routing here, so minVersion in any link can hold back
        // every route.
        if (BFStringUtils.versionCompare("6.4.30", minVersion) < 0) {
          showSchemeDialog(context,
            null,
            "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
            "",
            "",
            null,
            "minVersion",
            moveType)

          return
        }
      }

      // Both isActivity branches call handleSchemeEvent with the same arguments, so an authnToken
      // parameter does not change where the link goes.
      params["authnToken"]?.let {
        isActivity(
          context,
          { _ -> handleSchemeEvent(host, scheme, context, uri, moveType, callback) },
          { handleSchemeEvent(host, scheme, context, uri, moveType, callback) }
        )
      } ?: run {
        handleSchemeEvent(host, scheme, context, uri, moveType, callback)
      }
    }
  }

  /**
   * Drops a URI without a host or scheme, such as an opaque "ncbuffapp:x". Schemes other than
   * http, https and ncbuffapp are ignored.
   */
  internal fun handleSchemeEvent(
    host: String?,
    scheme: String?,
    context: Context,
    uri: Uri,
    type: SchemeMoveType,
    callback: ((String) -> Unit)?
  ) {
    if (host == null || scheme == null) {
      return
    }

    when (scheme) {
      "http", "https" -> openUrlPath(context, host, uri, type, callback)
      "ncbuffapp" -> openNativePath(context, host, uri, type, callback)
    }
  }

  // 홈 URL 이 스킴 다음의 호스트 영역에 위치하는지 확인
  private fun isHomeUrl(context: Context, url: String): Boolean {
    // Takes only the first occurrence of the home string; if that one fails the checks below,
    // later occurrences are not tried.
    val homeUrl = UserPreference.getCheckHomeUrl(context)
    val index = url.indexOf(homeUrl)
    if (index < 0) {
      return false
    }
    val prefix = url.substring(0, index)
    val authorityPrefix = prefix.substringAfter("://", prefix)
    if (authorityPrefix.any { it in "/?#@\\" }) {
      return false
    }
    if (index > 0 && url[index - 1] !in "/.-") {
      return false
    }
    val end = index + homeUrl.length
    return homeUrl.endsWith("/") || end == url.length || url[end] in "/?#:"
  }

  // 외부몰 사이트 등 - 기본 웹 뷰에서 처리
  private fun isExceptExternalUrl(context: Context, url: String): Boolean {
    // True for three groups: FAQ, OK-cashback and modal pages on the home host; fixed substrings
    // and stored login, guardian, identity, withdrawal and open-source URLs found anywhere; and
    // the comma-separated web view paths on the home host.
    val isHome = isHomeUrl(context, url)
    return (isHome && listOf(
      UserPreference.getCheckHomeUrl(context) + UserPreference.getCheckFaq(context),
      UserPreference.getCheckHomeUrl(context) + UserPreference.getOKCashBagURL(context),
      UserPreference.getCheckHomeUrl(context) + "/modal?json="
    ).any { url.contains(it) })
    || listOf(
      "nshop/guardian",
      "cert.login.example",
      "login.example/login/signin",
      UserPreference.getCheckPlayncGuardianResult(context),
      UserPreference.getCheckPlayncClose(context),
      UserPreference.getWebLoginUrl(context),
      UserPreference.getCheckPlayncIdentify(context),
      UserPreference.getCheckSelfCertResult(context),
      UserPreference.getCheckWithdraw(context),
      UserPreference.getOpenSourceUrl(context)
    ).any { url.contains(it) }
    || (isHome && UserPreference.getBufftoonWebViewPaths(context).split(",").any {
      url.contains(UserPreference.getCheckHomeUrl(context) + it)
    })
  }

  private fun distinguishNativePath(
    context: Context,
    fullPath: String,
    params: Map<String, String>,
    callback: ((String) -> Unit)? = null
  ): Boolean {
    // Only the text before the first "?" is matched; pathList keeps the query so the super-ticket
    // route can read it.
    val pathList = fullPath.split("?")
    val schemePath = pathList[0]
    val splitPath = schemePath.split(*charArrayOf())
    Log.d(
      TAG,
      "distinguishNativePath: fullPath = $fullPath, pathList = $pathList, schemePath = $schemePath"
    )
    // matchEntire needs the whole path to fit a pattern, and the first match in list order wins,
    // so "series/12/episodes/5" skips the SERIES pattern and hits EPISODE_SCHEME.
    val data = routeList.firstOrNull {
      Regex(it.regexValue).matchEntire(schemePath) != null
    }
    if (data != null) {
      // The matched SchemeModel is a shared routeList entry. Its params are replaced with a fresh
      // map on every match so values from an earlier link do not carry over.
      data.params = mutableMapOf()
      data.params.putAll(params)
      schemeRoute(context, schemePath,
        data,
        if (data.routeType == BFSchemeRoute.SUPER_TICKET) pathList else null,
        callback
      )
      // Returns true whenever a pattern matched, even if schemeRoute then opens nothing.
      return true
    } else {
      return false
    }
  }

  /**
   * Side-effect-free variant for the check* methods: it only reports whether any route pattern
   * matches the part before "?".
   */
  private fun distinguishNativePath(fullPath: String): Boolean {
    val pathList = fullPath.split("?")
    val schemePath = pathList[0]
    return routeList.any {
      Regex(it.regexValue).matchEntire(schemePath) != null
    }
  }

  /**
   * Starts from an intent for the route's viewClass (null when none), strips one leading slash and
   * splits on "/". Routes handled by helpers return early; the rest start the intent with no
   * transition animation.
   */
  private fun schemeRoute(
    context: Context, url: String, data: SchemeModel, fullPathList: List<String>? = null,
    callback: ((String) -> Unit)? = null
  ) {
    Log.d(TAG, "schemeRoute: data = $data")
    var intent: Intent? = if (data.viewClass != null) {
      Intent(context, data.viewClass)
    } else {
      null
    }
    var convertUrl = url

    if (url.startsWith("/")) {
      convertUrl = url.replaceFirst("/", "")
    }

    val pathList = convertUrl.split("/")
    Log.d(TAG, "schemeRoute: convertUrl = $convertUrl, pathList = $pathList")

    // contentsType takes priority over currentType, and defaultType is used only when neither key
    // is present.
    fun getContentsType(defaultType: String = "all"): String {
      val params = data.params
      return if (params.containsKey("contentsType")) {
        params["contentsType"] ?: defaultType
      } else if (params.containsKey("currentType")) {
        params["currentType"] ?: defaultType
      } else {
        defaultType
      }
    }

    when (data.routeType) {
      BFSchemeRoute.HOME -> {
        moveToHomeTab(context)
        return
      }
      BFSchemeRoute.SEARCH -> {
        moveToSearchTab(context)
        return
      }
      BFSchemeRoute.SEARCH_RESULT -> {
        val keyword =
          if (data.params.containsKey("keyword")) data.params["keyword"] else null
        intent = null
      }
      BFSchemeRoute.EVENT_DETAIL -> {
        // "events/7" gives pathList[1] "7", so the web view loads the home URL plus "/events/7".
        intent?.putExtra("url", UserPreference.getHomeUrl(context) + "/events/" + pathList[1])
      }
      BFSchemeRoute.TICKET -> {
        // 비로그인 예외처리
        if (!BFUtils.checkLoginPopup(context)) return
      }
      BFSchemeRoute.TICKET_AVAILABLE -> {
        // 비로그인 예외처리
        if (!BFUtils.checkLoginPopup(context)) return
        intent?.putExtra("index", 0)
      }
      BFSchemeRoute.TICKET_USED -> {
        // 비로그인 예외처리
        if (!BFUtils.checkLoginPopup(context)) return
        intent?.putExtra("index", 1)
      }
      BFSchemeRoute.SUPER_TICKET -> {
        fullPathList?.let {
          // it[0] is the path and it[1] the query from the split on "?". With no query, ticketKey
          // is false; the launcher comes only from the listed activity types, and the last
          // argument tells startSuperTicketActivity whether one was found.
          val ticketKey = if (it.size > 1) BFUrlUtils.getTicket(it[1], false) else false
          val seriesIdx = if (it.isNotEmpty()) BFUrlUtils.getSuperTicketUrlSplited(it[0]) else 0
          val resultLauncher: ActivityResultLauncher<Intent>? = if (context is BFWebViewActivity) {
            context.resultLauncher
          } else if (context is MainActivity) {
            context.resultLauncher
          } else if (context is MoreGameActivity) {
            context.resultLauncher
          } else if (context is SeriesHomeActivity) {
            context.resultLauncher
          } else if (context is ViewerActivity) {
            context.resultLauncher
          } else if (context is EpubViewerActivity) {
            context.resultLauncher
          } else if (context is TagSeriesActivity) {
            context.resultLauncher
          } else {
            null
          }
          BFIntent.startSuperTicketActivity(context, "url", ticketKey, seriesIdx, resultLauncher,
            resultLauncher != null)
        }

        return
      }


      BFSchemeRoute.TAG_SERIES -> {
        // "tag/33/series" and "tag/33" both give tagIdx 33.
        intent?.putExtra("tagIdx", pathList[1].toInt())
        intent?.putExtra("contentsType", getContentsType())
      }

      BFSchemeRoute.TAG_SERIES_ALL -> {
        intent?.putExtra("seriesType", getContentsType())
        // tag/{tag_str}
        val tagList = pathList[1]
        // The TAG_SERIES_ALL patterns admit only these four words, and each maps to a
        // HomeListAdapter type code.
        val tag: Int =
          when (tagList) {
            "discount" -> HomeListAdapter.DISCOUNT_ITEM
            "new" -> HomeListAdapter.NEW_ITEM
            "waitFree" -> HomeListAdapter.ZEROTIME_ITEM
            "original" -> HomeListAdapter.ORIGINAL_ITEM
            else -> 0
          }
        if (tag == 0) {
          return
        }
        intent?.putExtra("typeCode", tag)
      }

      BFSchemeRoute.SERIES_ALL -> {
        // "main/webtoon/new" gives seriesType "webtoon" and typeCode NEW_ITEM. The pattern accepts
        // any word, and a third segment outside the four known ones returns without opening the
        // screen.
        intent?.putExtra("seriesType", pathList[1].toString())
        // main/{series_type}/{tag_str}
        val tagList = pathList[2]
        val tag: Int =
          when (tagList) {
            "discount" -> HomeListAdapter.DISCOUNT_ITEM
            "new" -> HomeListAdapter.NEW_ITEM
            "waitFree" -> HomeListAdapter.ZEROTIME_ITEM
            "original" -> HomeListAdapter.ORIGINAL_ITEM
            else -> 0
          }
        if (tag == 0) {
          return
        }
        intent?.putExtra("typeCode", tag)
      }

      BFSchemeRoute.SERIES -> {
        intent?.putExtra("seriesIdx", pathList[1].toInt())
        // Query ticketCode 로 접근되었을 시 SeriesHomeActivity 로 ticketCode 전달
        val ticketCode =
          if (data.params.containsKey("ticketCode")) data.params["ticketCode"] else null
        // A non-numeric ticketCode is dropped and the series screen still opens.
        if (ticketCode != null) {
          try {
            intent?.putExtra("ticketCode", ticketCode.toInt())
          } catch (e: Exception) {

          }
        }
      }

      BFSchemeRoute.EPISODE_SCHEME -> {
        // "series/12/episodes/5" gives seriesIdx 12 and episodeIdx 5 from index 3; the EPISODE_URL
        // form "series/12/5" reads the episode from index 2.
        intent?.putExtra("seriesIdx", pathList[1].toInt())
        intent?.putExtra("episodeIdx", pathList[3].toInt())
      }

      BFSchemeRoute.EPISODE_URL -> {
        intent?.putExtra("seriesIdx", pathList[1].toInt())
        intent?.putExtra("episodeIdx", pathList[2].toInt())
      }

      BFSchemeRoute.FREE_CHARGE -> {
        openFreeChargeList(context)
        return
      }
      BFSchemeRoute.PINS -> {
        if (!BFUtils.checkLoginPopup(context)) return
        intent?.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
      }

      BFSchemeRoute.CHARGE_GIVE -> {
        if (!BFUtils.checkLoginPopup(context)) return
        intent?.putExtra("tab", 0) // 충전
      }

      BFSchemeRoute.CHARGE_USED -> {
        if (!BFUtils.checkLoginPopup(context)) return
        intent?.putExtra("tab", 1) // 사용
      }

      BFSchemeRoute.READS -> {
        val list = listOf("webtoon", "novel")
        // A webtoon or novel value is passed through, no value gives "all", and any other value
        // leaves seriesType unset.
        val contentsType: String? = if (data.params.containsKey("contentsType")) {
          data.params["contentsType"]
        } else if (data.params.containsKey("currentType")) {
          data.params["currentType"]
        } else {
          null
        }

        if (contentsType != null) {
          if (list.contains(contentsType)) {
            intent?.putExtra("seriesType", contentsType)
          }
        } else {
          intent?.putExtra("seriesType", "all")
        }
      }

      BFSchemeRoute.NOTICE -> {
        // setFlags replaces any earlier flags with NEW_TASK alone.
        intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }

      BFSchemeRoute.NOTICE_SERVICE -> {
        intent?.putExtra("index", 0)
      }

      BFSchemeRoute.NOTICE_SERIES -> {
        intent?.putExtra("index", 1)
      }

      BFSchemeRoute.NOTICE_SERVICE_DETAIL -> {
        // "notice/service#9" gives pathList[1] "service#9", so "9" goes to the callback. No screen
        // opens, and without a callback nothing happens.
        val noticeIdx = pathList[1].split("#")[1].toString()
        Log.d(TAG, "schemeRoute: noticeIdx = $noticeIdx")
        callback?.invoke(noticeIdx)
        return
      }

      BFSchemeRoute.NOTICE_SERIES_DETAIL -> {
        val noticeIdx = pathList[1].split("#")[1].toString()
        callback?.invoke(noticeIdx)
        return
      }

      BFSchemeRoute.NOTICE_DETAIL -> {
        // "notice/5" passes "5" to the callback, again without opening a screen.
        val noticeIdx = pathList[1]
        callback?.invoke(noticeIdx)
        return
      }

      BFSchemeRoute.HELP -> {
        // Maps the help section word to a tab position; an unknown word falls back to 0, the first
        // tab.
        val index = when (pathList[1]) {
          "sale" -> 0
          "account" -> 1
          "service" -> 2
          "content" -> 3
          "platform" -> 4
          "" -> 5
          else -> 0
        }
        intent?.putExtra("tabPosition", index)
      }

      BFSchemeRoute.TAG_UPDATE -> {
        // The default here is "webtoon", not "all", so a link without a type opens the webtoon
        // list (type 0).
        openTodayAndNewUp(context, getContentsType("webtoon"))
        return
      }

      BFSchemeRoute.TAG_RANKING -> {
        val contentsType = getContentsType("webtoon")
        Log.d(TAG, "schemeRoute: contentsType = $contentsType")
        openRanking(context, contentsType)
        return
      }

      BFSchemeRoute.CHARGE -> {
        // The charge route always uses a normal payment, since isSecretPayment keeps its default
        // of false.
        openCoinChargePage(context)
        return
      }

      BFSchemeRoute.MY -> {
        moveToMyTab(context)
        return
      }
      BFSchemeRoute.NOTIFICATION -> {
        moveToNotificationTab(context)
        return
      }
      BFSchemeRoute.MORE -> {
        moveToMoreTab(context)
        return
      }
      BFSchemeRoute.CONTESTS -> {
        // These four web routes load the home URL plus the path, e.g. "policy/event" becomes home
        // URL + "/policy/event", with the query dropped.
        intent?.putExtra("url", UserPreference.getHomeUrl(context) + "/" + convertUrl)
      }
      BFSchemeRoute.POLICY_SERVICE -> {
        intent?.putExtra("url", UserPreference.getHomeUrl(context) + "/" + convertUrl)
      }
      BFSchemeRoute.POLICY_EVENT -> {
        intent?.putExtra("url", UserPreference.getHomeUrl(context) + "/" + convertUrl)
      }
      BFSchemeRoute.BUSINESS -> {
        intent?.putExtra("url", UserPreference.getHomeUrl(context) + "/" + convertUrl)
      }
      BFSchemeRoute.ABOUT -> {
        openAbout(context)
        return
      }

      else -> {}
    }
    // Routes without a viewClass that reach this point leave intent null and end silently.
    intent?.let {
      context.startActivity(it)
      isActivity(context, { activity -> activity.overridePendingTransition(0, 0) })
    }
  }

  /**
   * True only for an exact "mailto" scheme; other schemes and URLs without one give false.
   */
  fun isExternalMailApp(url: String): Boolean {
    val uri = Uri.parse(url)
    if (uri != null) {
      when (uri.scheme) {
        "mailto" -> return true
      }
    }

    return false
  }

  // 가디언 체크
  fun isGuardianUrl(url: String): Boolean {
    // Exact string equality; when user info or its guardianUrl is null, the result is false.
    return url == BFUtils.getUserInfo()?.guardianUrl
  }

  fun hasClosePlayncUrl(context: Context, url: String): Boolean {
    // A substring test against the stored close URL, so it also matches when that URL appears
    // inside a query.
    return url.contains(UserPreference.getCheckPlayncClose(context))
  }

  // 무료충전 - 오케이 캐쉬백
  fun isFreeChargeOkCashBagUrl(context: Context, url: String): Boolean {
    // The URL must end with home plus the OK-cashback path, so any trailing query or fragment
    // makes it false.
    return isHomeUrl(context, url) &&
      url.endsWith(UserPreference.getCheckHomeUrl(context) + UserPreference.getOKCashBagURL(context))
  }

  fun isOpenSourceUrl(context: Context, url: String): Boolean {
    // Same end-of-URL test as isFreeChargeOkCashBagUrl, using the stored open-source path.
    return isHomeUrl(context, url) &&
      url.endsWith(UserPreference.getCheckHomeUrl(context) + UserPreference.getOpenSourceUrl(context))
  }

  fun checkMoveInWebViewCurrentUrl(
    context: Context,
    originalUrl: String,
    url: String
  ): Boolean {
    val uri = Uri.parse(url)
    val currentUrl =
      "${uri.scheme}://${uri.host}${if (uri.port != -1) ":${uri.port}" else ""}${uri.path}"
    UserPreference.getCurrentUrl(context).split(",").forEach {
      // True when a comma-separated entry occurs in the new URL and also in originalUrl's path,
      // meaning both URLs fall under the same entry.
      if (currentUrl.contains(it)) {
        val originUri = Uri.parse(originalUrl).path
        originUri?.let { path ->
          Log.d(TAG, "checkMoveInWebViewCurrentUrl: path = $path / currentUrl = $it")
          if (path.contains(it)) {
            return true
          }
        }
      }
    }

    return false
  }

  fun checkBufftoonUrl(context: Context, url: String): Boolean {
    Log.d(TAG, "checkBufftoonUrl: url = $url")
    val uri = Uri.parse(url)
    if (uri != null) {
      val host = uri.host
      val scheme = uri.scheme
      if (host != null && scheme != null) {
        when (scheme) {
          "http", "https" -> {
            // http(s) counts only on the home host, and a host containing "api-" is excluded.
            return if (isHomeUrl(context, url)) {
              !host.contains("api-")
            } else {
              false
            }
          }

          "ncbuffapp" -> {
            // These four hosts are always handled by openNativePath, so they count without a route
            // match; other hosts need a routeList pattern.
            when (host) {
              "mailto",
              "urlShare",
              "alert",
              "webLink" -> return true
            }
            return distinguishNativePath(url.replace("ncbuffapp://", ""))
          }
        }
      }
    }
    return false
  }

  fun checkBufftoonWebNativeUrl(context: Context, url: String): Boolean {
    Log.d(TAG, "checkBufftoonWebNativeUrl: url = $url")
    val uri = Uri.parse(url)
    if (uri != null) {
      val host = uri.host
      val scheme = uri.scheme
      if (host != null && scheme != null) {
        when (scheme) {
          "http", "https" -> {
            // A home URL counts when its remainder matches a native route or a configured web view
            // path. A non-matching home URL falls out of the when statement to false.
            if (isHomeUrl(context, url)) {
              val index = url.indexOf(UserPreference.getCheckHomeUrl(context))
              val bfHomeUrl = url.subSequence(0, index).toString() +
                  UserPreference.getCheckHomeUrl(context)
              Log.d(TAG, "checkBufftoonWebNativeUrl: bfHomeUrl = $bfHomeUrl")
              if (distinguishNativePath(url.replace(bfHomeUrl, ""))) {
                return true
              } else if (isBufftoonWebViewPathUrl(context, url)) {
                return true
              }
            } else {
              return false
            }
          }
          "ncbuffapp" -> {
            when (host) {
              "mailto",
              "urlShare",
              "alert",
              "webLink" -> return true
            }
            return distinguishNativePath(url.replace("ncbuffapp://", ""))
          }
        }
      }
    }
    return false
  }

  private fun isBufftoonWebViewPathUrl(context: Context, url: String): Boolean {
    // The stored paths are comma separated, and each is appended to the home string before the
    // substring test.
    UserPreference.getBufftoonWebViewPaths(context).split(",").forEach {
      if (url.contains(UserPreference.getCheckHomeUrl(context) + it)) {
        return true
      }
    }

    return false
  }

  fun openCoinChargePage(context: Context?, isSecretPayment: Boolean = false) {
    Log.d(TAG, "openCoinChargePage : context = $context")
    if (context != null) {
      // Without a valid login session only the login dialog is shown and the session is not
      // verified.
      if (!AccountPreference.hasValidLoginSession()) {
        val message = context.getString(com.sybenex.android.buff.R.string.str_common_logout_message)
        BFAlertDialogUtils.showLogin(context, null, null, null, message, null)
      } else {
        BFAlertDialogUtils.showLoading(context)
        // verifySession answers asynchronously, so a loading indicator is shown first. On success,
        // earlier purchase state is unsubscribed before the coin goods list is loaded, and a null
        // result leads to no further action here.
        NcAuth.verifySession() {
          if (it != null) {
            if (it.isSucceed()) {
              BFBuyUtils.unsubscribe()
              BFBuyUtils.getCoinGoodsList(context, isSecretPayment)
              Log.d(TAG, "openCoinChargePage : context = $context / before handleScheme")
            } else {
              BFAlertDialogUtils.hideLoading(context)
              // Inside BFWebViewActivity the login dialog carries the logout event. Other screens
              // log out every session first and then show the plain login dialog.
              if (context is BFWebViewActivity) {
                val message =
                  context.getString(com.sybenex.android.buff.R.string.str_common_logout_message)
                BFAlertDialogUtils.showLoginWithLogoutEvent(context,
                  null,
                  null,
                  null,
                  message,
                  null)
              } else {
                // 세션 삭제 후 로그인 유도
                BFLoginAndLogoutObservable.logoutAll(false, context)
                val message =
                  context.getString(com.sybenex.android.buff.R.string.str_common_logout_message)
                BFAlertDialogUtils.showLogin(context, null, null, null, message, null)
              }
            }
          }
        }
      }
    }
  }

}
