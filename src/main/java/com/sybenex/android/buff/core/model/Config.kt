package com.sybenex.android.buff.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The config part of the app info response: service URLs, popup images, login buttons, push types and
 * the URL check strings the web views match against. Every field may be missing from the response.
 */
@Parcelize
data class Config(
    @SerializedName("appId")
    var appId: String? = null,
    @SerializedName("loginProvider")
    var loginProvider: LoginProvider? = null,
    @SerializedName("openSourceLicenseUrl")
    var openSourceLicenseUrl: String? = null,
    @SerializedName("eventPolicyUrl")
    var eventPolicyUrl: String? = null,
    @SerializedName("bufftoonWebViewPaths")
    var bufftoonWebViewPaths: String? = null,
    @SerializedName("lastVersionName")
    var lastVersionName: String? = null,
    @SerializedName("bufftoonWebViewStyleUrl")
    var bufftoonWebViewStyleUrl: String? = null,
    @SerializedName("errorMessageV2DataUrl")
    var errorMessageV2DataUrl: String? = null,
    @SerializedName("urlOpenType")
    var urlOpenType: UrlOpenType? = null,
    @SerializedName("errorMessageV2DataVersion")
    var errorMessageV2DataVersion: String? = null,
    @SerializedName("bufftoonUrl")
    var bufftoonUrl: String? = null,
    @SerializedName("webLoginUrl")
    var webLoginUrl: String? = null,
    @SerializedName("serviceNoticeUrl")
    var serviceNoticeUrl: String? = null,
    @SerializedName("termsUrlV6")
    var termsUrlV6: String? = null,
    @SerializedName("faqUrl")
    var faqUrl: String? = null,
    @SerializedName("operationUrl")
    var operationUrl: String? = null,
    @SerializedName("oneOnOneInquiryUrl")
    var oneOnOneInquiryUrl: String? = null,
    @SerializedName("eventsUrl")
    var eventsUrl: String? = null,
    @SerializedName("privacyUrl")
    var privacyUrl: String? = null,
    @SerializedName("aboutUrl")
    var aboutUrl: String? = null,
    @SerializedName("bizInfoUrl")
    var bizInfoUrl: String? = null,
    @SerializedName("chargeUrl")
    var chargeUrl: String? = null,
    @SerializedName("contactUrl")
    var contactUrl: String? = null,
    @SerializedName("contestsUrl")
    var contestsUrl: String? = null,
    @SerializedName("bizEmailAddress")
    var bizEmailAddress: String? = null,
    @SerializedName("signUpPolicyUrl")
    var signUpPolicyUrl: String? = null,
    @SerializedName("welcomeEventIdx")
    var welcomeEventIdx: String? = null,
    @SerializedName("policyTermsUrl")
    var policyTermsUrl: String? = null,
    @SerializedName("testerUserIdxes")
    var testerUserIdxes: String? = null,
    @SerializedName("webViewInjectCSS")
    var webViewInjectCSS: String? = null,
    @SerializedName("webViewInjectJS")
    var webViewInjectJS: String? = null,
    @SerializedName("injectCSSName")
    var injectCSSName: String? = null,
    @SerializedName("injectJSName")
    var injectJSName: String? = null,
    @SerializedName("freeChargeUrl")
    var freeChargeUrl: String? = null,
    @SerializedName("secretBenefitsPopupImageUrl")
    var secretBenefitsPopupImageUrl: String? = null,
    @SerializedName("welcomePopupImageUrl")
    var welcomePopupImageUrl: String? = null,
    @SerializedName("pushSettingPopupContentsImageUrl")
    var pushSettingPopupContentsImageUrl: String? = null,
    @SerializedName("firstPaymentPopupImageUrl")
    var firstPaymentPopupImageUrl: String? = null,
    @SerializedName("firstPaymentAfter24hPopupImageUrl")
    var firstPaymentAfter24hPopupImageUrl: String? = null,
    @SerializedName("freeAfterLoginPopupImageUrl")
    var freeAfterLoginPopupImageUrl: String? = null,
    @SerializedName("nativeOptionsFreecharge")
    var nativeOptionsFreecharge: String? = null,
    @SerializedName("nativeOptionsContact")
    var nativeOptionsContact: String? = null,
    @SerializedName("nativeOptionsAbout")
    var nativeOptionsAbout: String? = null,
    @SerializedName("pincruxFreeChargeUse")
    var pincruxFreeChargeUse: String? = null,
    @SerializedName("homeUrl")
    var homeUrl: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
    @SerializedName("apiUrl")
    var apiUrl: String? = null,
    @SerializedName("playncLoginApiUrl")
    var playncLoginApiUrl: String? = null,
    @SerializedName("playncLoginWebUrl")
    var playncLoginWebUrl: String? = null,
    @SerializedName("thirdpartyAuthWebUrl")
    var thirdpartyAuthWebUrl: String? = null,
    @SerializedName("updateMinVersionMessage")
    var updateMinVersionMessage: String? = null,
    @SerializedName("updateMinAOSVersionNameV6")
    var updateMinAOSVersionNameV6: String? = null,
    @SerializedName("homeRefreshInterval")
    var homeRefreshInterval: Int? = null,
    @SerializedName("urlCheckString")
    var urlCheckString: UrlCheckString? = null,
    @SerializedName("pushType")
    var pushType: PushType? = null
) : Parcelable {

    /**
     * Which login buttons the SDK login screen shows.
     */
    @Parcelize
    data class LoginProvider(
        @SerializedName("google")
        var google: Boolean? = null,
        @SerializedName("facebook")
        var facebook: Boolean? = null,
        @SerializedName("plaync")
        var plaync: Boolean? = null,
        @SerializedName("apple")
        var apple: Boolean? = null,
        @SerializedName("np_email")
        var np_email: Boolean? = null,
        @SerializedName("np_phone")
        var np_phone: Boolean? = null,
        @SerializedName("twitter")
        var twitter: Boolean? = null,
        @SerializedName("line")
        var line: Boolean? = null,
        @SerializedName("vk")
        var vk: Boolean? = null
    ) : Parcelable

    /**
     * How URLs are opened; current is stored as the current URL setting.
     */
    @Parcelize
    data class UrlOpenType(
        @SerializedName("current")
        var current: String? = null
    ) : Parcelable

    /**
     * Strings the web views look for in a URL to tell its page apart.
     */
    @Parcelize
    data class UrlCheckString(
        @SerializedName("about")
        var about: String? = null,
        @SerializedName("audioPlayer")
        var audioPlayer: String? = null,
        @SerializedName("chargeGive")
        var chargeGive: String? = null,
        @SerializedName("chargeHistory")
        var chargeHistory: String? = null,
        @SerializedName("chargeList")
        var chargeList: String? = null,
        @SerializedName("chargeRefund")
        var chargeRefund: String? = null,
        @SerializedName("coinCharge")
        var coinCharge: String? = null,
        @SerializedName("commentType1")
        var commentType1: String? = null,
        @SerializedName("commentType2")
        var commentType2: String? = null,
        @SerializedName("event")
        var event: String? = null,
        @SerializedName("faq")
        var faq: String? = null,
        @SerializedName("freechargeOcb")
        var freechargeOcb: String? = null,
        @SerializedName("homeUrl")
        var homeUrl: String? = null,
        @SerializedName("loginError")
        var loginError: String? = null,
        @SerializedName("myLibrary")
        var myLibrary: String? = null,
        @SerializedName("notice")
        var notice: String? = null,
        @SerializedName("payment")
        var payment: String? = null,
        @SerializedName("playncCheckRealName")
        var playncCheckRealName: String? = null,
        @SerializedName("playncClose")
        var playncClose: String? = null,
        @SerializedName("playncGuardianResult")
        var playncGuardianResult: String? = null,
        @SerializedName("playncIdentify")
        var playncIdentify: String? = null,
        @SerializedName("policy")
        var policy: String? = null,
        @SerializedName("recomment")
        var recomment: String? = null,
        @SerializedName("revoke")
        var revoke: String? = null,
        @SerializedName("selfCertResult")
        var selfCertResult: String? = null,
        @SerializedName("series")
        var series: String? = null,
        @SerializedName("seriesList")
        var seriesList: String? = null,
        @SerializedName("seriesViewer")
        var seriesViewer: String? = null,
        @SerializedName("withdraw")
        var withdraw: String? = null
    ) : Parcelable

    /**
     * Which push kinds the server has on for this device.
     */
    @Parcelize
    data class PushType(
        @SerializedName("event")
        var event: Boolean? = null,
        @SerializedName("toon")
        var toon: Boolean? = null,
        @SerializedName("night")
        var night: Boolean? = null
    ) : Parcelable
}
