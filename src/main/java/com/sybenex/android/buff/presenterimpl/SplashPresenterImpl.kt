/*
 * Runs the splash-screen startup sequence: checks Google Play services, fetches app configuration
 * from the server, stores it locally, initializes the NcPlatformSdk, registers the device for
 * push, and decides which screen the view shows next. SplashPresenterImpl drives this through two
 * public entry points. getInfoApp is the usual start, and it calls getUserInfo itself once a login
 * session is valid. Every Rx subscription goes into one CompositeDisposable that unsubscribe
 * clears. The Info object received in getInfoApp is kept in buffInfo, so a later getUserInfo call
 * passes the same config to the view when it navigates.
 */
package com.sybenex.android.buff.presenterimpl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.CustomizeMessagePreference
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.NcMopPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.model.vo.Config
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.ViewOptions
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenter.SplashPresenter
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SplashView
import com.sybenex.android.mop.NcGoogleSdk
import com.sybenex.android.mop.NcLogger
import com.sybenex.android.mop.NcPlatformSdk
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Presenter behind SplashView.View. It holds no lifecycle of its own; the view must call
 * unsubscribe to cancel in-flight requests, including push registrations whose disposables are
 * added later from Firebase callbacks.
 */
class SplashPresenterImpl(private val view: SplashView.View)  : SplashPresenter.Presenter {
    private val self: SplashPresenterImpl = this
    /**
     * Created on first use. clear() in unsubscribe disposes every tracked subscription but leaves
     * the container usable, so later add calls still work and are tracked.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Single remote source used for the app-info, coin-info and push-registration requests in this
     * presenter.
     */
    private val bfRemoteDataSourceImpl: BFRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Config fetched by getInfoApp. It stays null until a successful response passes the
     * service-check and force-update gates, so getUserInfo called before that passes null to
     * onShowMainActivity.
     */
    private var buffInfo: Info? = null

    override fun unsubscribe() {
        // Disposes all pending requests. Their success and error lambdas will not run afterwards,
        // so no navigation callback reaches the view.
        subscriptions.clear()
    }

    override fun getUserInfo(context: Context?) {
        // A null context makes this a silent no-op: nothing is stored and no navigation happens.
        if (context == null) return
        // Fetches the logged-in user, copies its identity fields into AccountPreference, then
        // hands navigation to the view. Errors are only logged, which leaves the splash screen
        // where it is.
        subscriptions.add(BFUtils.getUserInfo(context,false)
                .subscribe({ userInfo: UserInfo ->
                    AccountPreference.setUserIdx(context, userInfo.userIdx?:"")
                    // Each missing field is stored as an empty string rather than skipped, so a
                    // null from the server overwrites any previously saved value.
                    AccountPreference.setLoginUserNickName(context, userInfo.userName?:"")
                    AccountPreference.setLoginUserGuid(context, userInfo.userId?:"")
                    AccountPreference.setLoginProfileImageUrl(context, userInfo.profileImg?:"")
                    AccountPreference.setLoginName(context, userInfo.loginName?:"")
                    // Navigation depends on buffUserStatus. If it is null, onShowMainActivity is
                    // never called from here and the user stays on the splash screen.
                    userInfo.buffUserStatus?.let { buffUserStatus ->
                        view.onShowMainActivity(buffInfo, userInfo.isAgreement, buffUserStatus.code)
                        // The view is asked to navigate first; the status-specific work below runs
                        // after that request and does not hold it back.
                        when(buffUserStatus.code){
                            1 -> {
                                // Status code 1 starts a coin-info request whose result only
                                // updates BFUtils flags. It arrives on the main thread after
                                // navigation has already been requested.
                                subscriptions.add(
                                    bfRemoteDataSourceImpl.getCoinInfo(context)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ coinInfo: CoinInfo ->
                                            BFUtils.isFirstPayment = coinInfo.isFirstPayment
                                            // checkedFirstPaymentAPI is set only when the user is
                                            // not a first-payment user. When isFirstPayment is
                                            // true, the flag keeps its previous value.
                                            if(!BFUtils.isFirstPayment){
                                                BFUtils.checkedFirstPaymentAPI = true
                                            }
                                        }, { throwable: Throwable ->
                                            Log.d("##onError", throwable.toString())
                                        }))
                            }
                            4 -> {
                                // Status code 4 copies secessionDt into the BuffInfo singleton,
                                // with null stored as an empty string. Other status codes get no
                                // extra handling beyond the navigation call.
                                BuffInfo.instance.secessionDt = buffUserStatus.secessionDt ?: ""
                            }
                        }
                    }
                }, { throwable: Throwable ->
                    Log.d("##onError", throwable.toString())
                }))
    }

    /**
     * Main startup path. The !! on context throws if the caller passes null, unlike getUserInfo,
     * which returns quietly.
     */
    override fun getInfoApp(context: Context?) {
        // Google Service Check
        if (!checkPlayServices(context!!)) {
            // Without Play services nothing else runs: no config request, no navigation, and no
            // onAppInfo callback.
            return
        }

        // Requests app info and handles the response on the main thread. The result is cast to
        // Info, and the branches run in this order: service check, then forced update, then
        // storing the config and session handling.
        subscriptions.add(
                bfRemoteDataSourceImpl.getInfoApp(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            val info = response.result as Info?
                            info?.serviceCheck?.let {
                                // Any non-null serviceCheck value wins. Only the service-check
                                // screen is shown; no config is stored and buffInfo keeps its old
                                // value.
                                view.onShowServiceCheckActivity()
                            } ?: kotlin.run {
                                // A null config makes checkForceUpdateApp return false, so the
                                // flow continues into normal startup.
                                if (checkForceUpdateApp(context, info?.config)) {
                                    view.onShowForceUpdatePopup()
                                } else {
                                    Log.d("##onNext", response.result.toString())
                                    // buffInfo and info refer to the same object from here on, so
                                    // the checks below mix the two names while reading the same
                                    // values.
                                    buffInfo = info
                                    if (info != null) {
                                        BFUtils.info = info
                                    }

                                    // From here each config field is written only when it is
                                    // non-null. When a field is absent the setter is not called at
                                    // all, and the stored preference is left as it was.
                                    if (buffInfo != null && buffInfo!!.config != null && info!!.config!!.appId != null) {
                                        UserPreference.setAppId(context, info!!.config!!.appId)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.google != null) {
                                        UserPreference.setMobileSdkGoogleLoginButton(context, info!!.config!!.loginProvider!!.google!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.facebook != null) {
                                        UserPreference.setMobileSdkFacebookLoginButton(context, info!!.config!!.loginProvider!!.facebook!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.plaync != null) {
                                        UserPreference.setMobileSdkPlayncLoginButton(context, info!!.config!!.loginProvider!!.plaync!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.apple != null) {
                                        UserPreference.setMobileSdkAppleLoginButton(context, info!!.config!!.loginProvider!!.apple!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.np_email != null) {
                                        UserPreference.setMobileSdkNpEmailButton(context, info!!.config!!.loginProvider!!.np_email!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.np_phone != null) {
                                        UserPreference.setMobileSdkNpPhoneButton(context, info!!.config!!.loginProvider!!.np_phone!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.twitter != null) {
                                        UserPreference.setMobileSdkTwitterButton(context, info!!.config!!.loginProvider!!.twitter!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.line != null) {
                                        UserPreference.setMobileSdkLineButton(context, info!!.config!!.loginProvider!!.line!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.loginProvider != null && buffInfo!!.config!!.loginProvider!!.vk != null) {
                                        UserPreference.setMobileSdkVKButton(context, info!!.config!!.loginProvider!!.vk!!)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.openSourceLicenseUrl != null) {
                                        UserPreference.setOpenSourceUrl(context, info!!.config!!.openSourceLicenseUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.eventPolicyUrl != null) {
                                        UserPreference.setEventPolicyUrl(context, info!!.config!!.eventPolicyUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.bufftoonWebViewPaths != null) {
                                        UserPreference.setBufftoonWebViewPaths(context, info!!.config!!.bufftoonWebViewPaths)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.lastVersionName != null) {
                                        DevicePreference.setLastAppVersionName(context, info!!.config!!.lastVersionName)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.bufftoonWebViewStyleUrl != null) {
                                        UserPreference.setBufftoonWebViewStyleUrl(context, info!!.config!!.bufftoonWebViewStyleUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.errorMessageV2DataUrl != null) {
                                        UserPreference.setCustomizeMessageUrl(context, info!!.config!!.errorMessageV2DataUrl)
                                    }
                                    // Requires both urlOpenType and its current value. An
                                    // urlOpenType without current stores nothing.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.urlOpenType != null && buffInfo!!.config!!.urlOpenType!!.current != null) {
                                        UserPreference.setCurrentUrl(context, info!!.config!!.urlOpenType!!.current)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.bufftoonUrl != null) {
                                        UserPreference.setHomeUrl(context, buffInfo!!.config!!.bufftoonUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.webLoginUrl != null) {
                                        UserPreference.setWebLoginUrl(context, buffInfo!!.config!!.webLoginUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.serviceNoticeUrl != null) {
                                        UserPreference.setServiceNoticeUrl(context, info!!.config!!.serviceNoticeUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.termsUrlV6 != null) {
                                        UserPreference.setTermsUrl(context, info!!.config!!.termsUrlV6)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.faqUrl != null) {
                                        UserPreference.setFaqUrl(context, info!!.config!!.faqUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.operationUrl != null) {
                                        UserPreference.setOperationUrl(context, info!!.config!!.operationUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.oneOnOneInquiryUrl != null) {
                                        UserPreference.setInquiryUrl(context, info!!.config!!.oneOnOneInquiryUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.eventsUrl != null) {
                                        UserPreference.setEventsUrl(context, info!!.config!!.eventsUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.privacyUrl != null) {
                                        UserPreference.setPrivacyUrl(context, info!!.config!!.privacyUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.aboutUrl != null) {
                                        UserPreference.setBufftoonAboutURL(context, info!!.config!!.aboutUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.bizInfoUrl != null) {
                                        UserPreference.setBizInfoURL(context, info!!.config!!.bizInfoUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.chargeUrl != null) {
                                        UserPreference.setChargeUrl(context, info!!.config!!.chargeUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.contactUrl != null) {
                                        UserPreference.setContactUrl(context, info!!.config!!.contactUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.contestsUrl != null) {
                                        UserPreference.setContestsUrl(context, info!!.config!!.contestsUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.bizEmailAddress != null) {
                                        UserPreference.setBizContactEmail(context, info!!.config!!.bizEmailAddress)
                                    }
                                    // The message version is stored separately from the message
                                    // URL written above, under CustomizeMessagePreference.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.errorMessageV2DataVersion != null) {
                                        CustomizeMessagePreference.setCustomizeMessageVersion(context, info!!.config!!.errorMessageV2DataVersion)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.signUpPolicyUrl != null) {
                                        UserPreference.setSignUpPolicyUrl(context, info!!.config!!.signUpPolicyUrl)
                                    }
                                    // welcomeEventIdx goes into the in-memory BuffInfo singleton,
                                    // not into preferences, so it lasts only for this process.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.welcomeEventIdx != null) {
                                        BuffInfo.instance.welcomeEventIdx = info!!.config!!.welcomeEventIdx
                                    }
                                    // policyTermsUrl has already been checked as non-null, so the
                                    // empty-string fallback inside the call does not take effect
                                    // here.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.policyTermsUrl != null) {
                                        // 최종적으로 API 를 통해 내려온 주소로 업그레이드 합니다. 실제로 주소가 담겨 있지 않으면 빈값입니다.
                                        UserPreference.setPolicyTermsUrl(context, info!!.config!!.policyTermsUrl
                                                ?: "")
                                    }
                                    // Tester gate: it applies only when the server sends
                                    // testerUserIdxes. A null server type counts as live, and only
                                    // the exact value stage triggers the check.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.testerUserIdxes != null) {
                                        val testIdxs = buffInfo!!.config!!.testerUserIdxes
                                        val serverType = UserPreference.getServerType(context)
                                        if ((serverType ?: "live") == "stage") {
                                            // Stage 일때는 테스트 필드가 들어 있는지 아닌지 판별한다.
                                            // 내 인덱스가 이 필드 안에 존재하지 않으면 유저 정보와 상관없이 Data Clear를 한다!!
                                            var curIdx: String? = null
                                            // The current-user index from UserPreference is
                                            // preferred. AccountPreference is the fallback, and a
                                            // null there becomes an empty string.
                                            curIdx = if (UserPreference.getCurrentUserIdx(context) != null && UserPreference.getCurrentUserIdx(context) != "") {
                                                UserPreference.getCurrentUserIdx(context)
                                            } else {
                                                AccountPreference.getUserIdx(context) ?: ""
                                            }
                                            // With no known user index there is nothing to
                                            // compare, so data is kept.
                                            if (curIdx != null && curIdx != "") {
                                                // The list is split on commas with no trimming. For
                                                // example, "12,34" gives ["12","34"], but "12, 34"
                                                // gives ["12"," 34"], so user 34 would not match.
                                                val array = testIdxs!!.split(",").toTypedArray()
                                                val list = listOf(*array)
                                                if (!list.contains(curIdx)) {
                                                    // A user missing from the tester list has app data
                                                    // cleared with BFUtils.appClearData, whatever the
                                                    // rest of the user info says. Startup then continues
                                                    // with the steps below.
                                                    BFUtils.appClearData(context,true)
                                                }
                                            }
                                        }
                                    }
                                    // The CSS and JS inject code is stored only as a pair. If
                                    // either one is missing, neither is written.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.webViewInjectCSS != null && buffInfo!!.config!!.webViewInjectJS != null) {
                                        UserPreference.setWebViewInjectCode(context, info!!.config!!.webViewInjectCSS, info!!.config!!.webViewInjectJS)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.injectCSSName != null) {
                                        UserPreference.setInjectCSSName(context, info!!.config!!.injectCSSName)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.injectJSName != null) {
                                        UserPreference.setInjectJSName(context, info!!.config!!.injectJSName)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.freeChargeUrl != null) {
                                        UserPreference.setFreeChargeUrl(context, info!!.config!!.freeChargeUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.homeRefreshInterval != null) {
                                        buffInfo?.config?.homeRefreshInterval?.let {
                                            // The interval is converted through its string form,
                                            // so it must print as a plain integer. For example, 30
                                            // works, while a value printing as 30.0 makes toInt
                                            // throw inside this subscriber.
                                            val homeRefreshInterval = buffInfo!!.config!!.homeRefreshInterval!!.toString().toInt()
                                            UserPreference.setHomeRefreshInterval(context, homeRefreshInterval)
                                        }
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.secretBenefitsPopupImageUrl != null) {
                                        UserPreference.setSecretBenefitsPopupImageUrl(context, info!!.config!!.secretBenefitsPopupImageUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.welcomePopupImageUrl != null) {
                                        UserPreference.setWelcomePopupImageUrl(context, info!!.config!!.welcomePopupImageUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.pushSettingPopupContentsImageUrl != null) {
                                        UserPreference.setPushSettingPopupContentsImageUrl(context, info!!.config!!.pushSettingPopupContentsImageUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.firstPaymentPopupImageUrl != null) {
                                        UserPreference.setFirstPaymentPopupImageUrl(context, info!!.config!!.firstPaymentPopupImageUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.firstPaymentAfter24hPopupImageUrl != null) {
                                        UserPreference.setFirstPaymentAfter24hPopupImageUrl(context, info!!.config!!.firstPaymentAfter24hPopupImageUrl)
                                    }
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.freeAfterLoginPopupImageUrl != null) {
                                        UserPreference.setFreeAfterLoginPopupImageUrl(context, info!!.config!!.freeAfterLoginPopupImageUrl)
                                    }

                                    // Each URL check string is stored only when present.
                                    // freechargeOcb is the one entry that goes through a setter
                                    // with a different naming pattern, setOKCashBagURL.
                                    buffInfo?.config?.urlCheckString?.let {
                                        it.about?.let { UserPreference.setCheckAbout(context, it) }
                                        it.audioPlayer?.let { UserPreference.setCheckAudioPlayer(context, it) }
                                        it.chargeGive?.let { UserPreference.setCheckChargeGive(context, it) }
                                        it.chargeHistory?.let { UserPreference.setCheckChargeHistory(context, it) }
                                        it.chargeList?.let { UserPreference.setCheckChargeList(context, it) }
                                        it.chargeRefund?.let { UserPreference.setCheckChargeRefund(context, it) }
                                        it.coinCharge?.let { UserPreference.setCheckCoinCharge(context, it) }
                                        it.commentType1?.let { UserPreference.setCheckCommentType1(context, it) }
                                        it.commentType2?.let { UserPreference.setCheckCommentType2(context, it) }
                                        it.event?.let { UserPreference.setCheckEvent(context, it) }
                                        it.faq?.let { UserPreference.setCheckFaq(context, it) }
                                        it.freechargeOcb?.let { UserPreference.setOKCashBagURL(context, it) }
                                        it.homeUrl?.let { UserPreference.setCheckHomeUrl(context, it) }
                                        it.loginError?.let { UserPreference.setCheckLoginError(context, it) }
                                        it.myLibrary?.let { UserPreference.setCheckMyLibrary(context, it) }
                                        it.notice?.let { UserPreference.setCheckNotice(context, it) }
                                        it.payment?.let { UserPreference.setCheckPayment(context, it) }
                                        it.playncCheckRealName?.let { UserPreference.setCheckPlayncCheckRealName(context, it) }
                                        it.playncClose?.let { UserPreference.setCheckPlayncClose(context, it) }
                                        it.playncGuardianResult?.let { UserPreference.setCheckPlayncGuardianResult(context, it) }
                                        it.playncIdentify?.let { UserPreference.setCheckPlayncIdentify(context, it) }
                                        it.policy?.let { UserPreference.setCheckPolicy(context, it) }
                                        it.recomment?.let { UserPreference.setCheckRecomment(context, it) }
                                        it.revoke?.let { UserPreference.setCheckRevoke(context, it) }
                                        it.selfCertResult?.let { UserPreference.setCheckSelfCertResult(context, it) }
                                        it.series?.let { UserPreference.setCheckSeries(context, it) }
                                        it.seriesList?.let { UserPreference.setCheckSeriesList(context, it) }
                                        it.seriesViewer?.let { UserPreference.setCheckSeriesViewer(context, it) }
                                        it.withdraw?.let { UserPreference.setCheckWithdraw(context, it) }
                                    }
                                    // Unlike the preference writes above, these ViewOptions fields
                                    // are reset to null when the config omits them. A value from
                                    // an earlier fetch in the same process is therefore not
                                    // carried over.
                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.pincruxFreeChargeUse != null) {
                                        ViewOptions.usedPincrux = buffInfo!!.config!!.pincruxFreeChargeUse!!
                                    } else {
                                        ViewOptions.usedPincrux = null
                                    }

                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.nativeOptionsFreecharge != null) {
                                        ViewOptions.freeChargeOptionsStr = buffInfo!!.config!!.nativeOptionsFreecharge
                                    } else {
                                        ViewOptions.freeChargeOptionsStr = null
                                    }

                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.nativeOptionsContact != null) {
                                        ViewOptions.contactOptionsStr = buffInfo!!.config!!.nativeOptionsContact
                                    } else {
                                        ViewOptions.contactOptionsStr = null
                                    }

                                    if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.nativeOptionsAbout != null) {
                                        ViewOptions.aboutOptionsStr = buffInfo!!.config!!.nativeOptionsAbout
                                    } else {
                                        ViewOptions.aboutOptionsStr = null
                                    }

                                    // Applies only on the OPDEV server. Because it runs after the
                                    // urlCheckString block, config.homeUrl replaces any value
                                    // setCheckHomeUrl received from urlCheckString.homeUrl.
                                    if(BFUtils.apiServer == BFUtils.ServerType.OPDEV){
                                        if (buffInfo != null && buffInfo!!.config != null && buffInfo!!.config!!.homeUrl != null) {
                                            UserPreference.setCheckHomeUrl(context, buffInfo!!.config!!.homeUrl)
                                        }
                                    }

                                    // These three values are written even when null, so an absent
                                    // signature or URL is passed straight through to
                                    // NcMopPreference.
                                    NcMopPreference.setMopAppSignature(context,info?.config?.signature)
                                    NcMopPreference.setMopApiUrl(context,info?.config?.apiUrl)
                                    NcMopPreference.setPlayncLoginApiUrl(context,info?.config?.playncLoginApiUrl)

                                    // The SDK is initialized after the preferences above are
                                    // written. It uses the client id from resources, the
                                    // server-supplied signature and a version name string written
                                    // into this call.
                                    NcPlatformSdk.initialize(context, context.resources?.getString(R.string.mop_app_clientId)
                                        ,info?.config?.signature,"6.2.9")
                                    NcPlatformSdk.setEnableLog(true)
                                    NcPlatformSdk.setLanguageCode("ko_KR")
                                    NcGoogleSdk.initialize()

                                    // Environment map for the platform SDK. Each URL falls back to
                                    // a fixed default when the config lacks it, so every key is
                                    // always present.
                                    val environment = hashMapOf<String, String>()
                                    environment["id_type"] = "user_id"
                                    environment["api_url"] = info?.config?.apiUrl?: "https://api.service.example"
                                    environment["login_web_url"] = info?.config?.playncLoginWebUrl?: "https://login.service.example"
                                    environment["login_api_url"] = info?.config?.playncLoginApiUrl?: "https://loginapi.service.example"
                                    environment["sign_up_policy_url"] = info?.config?.signUpPolicyUrl?: "https://id.service.example"
                                    environment["thirdparty_auth_web_url"] = info?.config?.thirdpartyAuthWebUrl?: "https://thirdparty.service.example"
                                    NcPlatformSdk.setEnvironment(environment)
                                    NcLogger.setStore("google")

                                    if (AccountPreference.getLoginSessionToken(context) != null
                                        && (AccountPreference.getLoginSessionToken(context) != response.device?.session
                                                || response.device?.sessionRefresh!!)) {
                                        // 저장된 세션과 다르거나 sessionRefresh 가 true 이면 내려온 세션으로 갱신하고, 세션이 없으면 재로그인한다.
                                        response.device?.session?.let {
                                            // This branch runs when a stored session token exists
                                            // and either differs from the device session in the
                                            // response or sessionRefresh is true. When the
                                            // response carries a session, it replaces the stored
                                            // one and startup continues below.
                                            AccountPreference.updateCurrentLoginSession(context, it)
                                        } ?: kotlin.run {
                                            // Reached when the response has no session. If
                                            // response.device itself is null, nothing happens here
                                            // and startup continues below with the old stored
                                            // session.
                                            if (response.device != null) {
                                                if (AccountPreference.getLoginSessionToken(context) != null) {
                                                    // With a device but no session, BFUtils.reLogin runs
                                                    // instead. Its callback performs the push
                                                    // registration and the user-info or main-screen step
                                                    // itself.
                                                    if (response.device?.session == null) {
                                                        // Device session 값이 null이면 재로그인 후 유저 정보를 조회한다.
                                                        subscriptions.add(BFUtils.reLogin(context,false)
                                                                .subscribe({ userInfo ->
                                                                    // Device PushToken Register
                                                                    initPushTokenRegister(context)
                                                                    // After relogin, a valid session leads to
                                                                    // getUserInfo, which handles navigation. Otherwise
                                                                    // the main screen opens with agreement true and
                                                                    // status 1.
                                                                    if (AccountPreference.hasValidLoginSession(context)) {
                                                                        getUserInfo(context)
                                                                    } else {
                                                                        view.onShowMainActivity(buffInfo, true, 1)
                                                                    }
                                                                }, { throwable: Throwable ->
                                                                    Log.d("##onError", throwable.toString())
                                                                }))
                                                        // Leaves the whole response lambda. The push
                                                        // registration and navigation below are skipped here
                                                        // because the relogin callback does them, and
                                                        // view.onAppInfo is not called on this path.
                                                        return@subscribe
                                                    }
                                                }
                                            }
                                        }
                                        // Device session 값이 null 아니면 이때는 로그인 유지.
                                    }

                                    // Device PushToken Register
                                    initPushTokenRegister(context)
                                    // Reached on the normal path, after any session update. The
                                    // app is marked as being in the foreground before navigation
                                    // starts.
                                    BuffInfo.instance.lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                                    // A valid session goes through getUserInfo, which calls
                                    // onShowMainActivity once the user status arrives. Without
                                    // one, the main screen opens at once with agreement true and
                                    // status 1.
                                    if (AccountPreference.hasValidLoginSession(context)) {
                                        getUserInfo(context)
                                    } else {
                                        view.onShowMainActivity(buffInfo, true, 1)
                                    }

                                }
                            }

                            // Called after the service-check, forced-update and normal branches
                            // alike. The only branch that skips it is the relogin path, which
                            // returns early.
                            view.onAppInfo()
                        }, { throwable: Throwable ->
                            Log.d("##onError", throwable.toString())
                        }, {
                            // The completion callback only logs; all work is done in the success
                            // lambda.
                            Log.d("##onComplete", "")
                        }))
    }

    /**
     * Returns true only when the server sends updateMinAOSVersionNameV6 and
     * BFStringUtils.versionCompare ranks the built-in version name below it. A null config, a
     * missing minimum, or an equal or higher built-in name all give false.
     */
    private fun checkForceUpdateApp(context: Context, config: Config?): Boolean {
        var isForceUpdate = false
        var currentVersionName: String? = null

        // 안드로이드 강제 업데이트 정책에 들어갑니다.
        var minAOSVersion: String? = null

        if (config != null && config.updateMinAOSVersionNameV6 != null) {
            minAOSVersion = config.updateMinAOSVersionNameV6
        }

        // 최소 지원 버전 이하일 때, 강제 업데이트
        if (minAOSVersion != null) {
            // The current version name is a literal set only when a minimum exists, which also
            // keeps the compare below from running against a null minimum.
            currentVersionName = "6.2.9"
        }

        // 현재 버전보다 저장된 버전네임이 크면 강제 업데이트
        if (currentVersionName != null && BFStringUtils.versionCompare(currentVersionName, minAOSVersion) < 0) {
            isForceUpdate = true
        }
        return isForceUpdate
    }

    /**
     * Device PushToken Register
     */
    private fun initPushTokenRegister(context: Context) {
        // Shared by the asynchronous Firebase callbacks. Each callback assigns its request's
        // disposable here and adds it to subscriptions so that unsubscribe can cancel it.
        var disposable: Disposable? = null
        // Gets the Firebase instance id asynchronously, so registration happens after this method
        // returns. Exactly one of the three registerPushDevice calls runs, depending on the
        // outcome.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult: InstanceIdResult ->
            if (instanceIdResult.token != "") {
                // A non-empty token is registered as-is, with an empty message argument.
                val regid = instanceIdResult.token
                // The server response is ignored and errors are only logged, so push registration
                // never affects the splash flow.
                disposable = bfRemoteDataSourceImpl.registerPushDevice(context, regid, "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: BFResponse<Any?> ->
                            // 따로 처리할 내용은 없습니다.
                        }, { throwable: Throwable ->
                            Log.d("##onError", throwable.toString())
                        })
                disposable?.apply {
                    subscriptions.add(this)
                }
            } else {
                // An empty token is still registered, using the literal value "empty" in place of
                // a token.
                disposable = bfRemoteDataSourceImpl.registerPushDevice(context, "empty", "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: BFResponse<Any?> ->
                            // 따로 처리할 내용은 없습니다.
                        }, { throwable: Throwable ->
                            Log.d("##onError", throwable.toString())
                        })
                disposable?.apply {
                    subscriptions.add(this)
                }
            }
        }.addOnFailureListener { e: Exception ->
            disposable = bfRemoteDataSourceImpl.registerPushDevice(context, "empty", e.message ?: "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: BFResponse<Any?> ->
                        // 따로 처리할 내용은 없습니다.
                    }, { throwable: Throwable ->
                        Log.d("##onError", throwable.toString())
                    })
            // On failure, "empty" is registered along with the exception message, or an empty
            // string when the message is null.
            disposable?.apply {
                subscriptions.add(this)
            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. Every other result returns false,
     * whether or not a dialog could be shown.
     */
    private fun checkPlayServices(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val googleResult = googleAPI.isGooglePlayServicesAvailable(context)
        if (googleResult != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(googleResult)) {
                try {
                    // A market details intent for this package is resolved only to check that a
                    // store app exists. It is never started; the error dialog is shown instead.
                    val marketIntent = Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + context.packageName))
                    val marketPackage = marketIntent.resolveActivity(context.packageManager)
                    if(marketPackage != null) {
                        // The context is cast to Activity for the dialog. A non-Activity context
                        // throws ClassCastException, which the generic catch below logs, and the
                        // method still returns false.
                        googleAPI.getErrorDialog(context as Activity, googleResult, 9000, object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface) {
                            }
                        }).show()
                    }
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Unresolvable errors reach here without any UI, so getInfoApp stops silently.
            return false
        }
        return true
    }
}
