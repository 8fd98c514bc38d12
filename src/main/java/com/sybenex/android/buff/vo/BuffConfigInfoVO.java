/*
 * Holds app configuration read from a JSON object by parseFromObject and then exposed through
 * plain getters and setters. Parsing walks result, then result.config with its nested
 * loginProvider, pushType and urlCheckString objects, and separately result.serviceCheck. Each
 * level is read only when the level above it is present, so a missing level leaves its fields at
 * their earlier values. The urlCheckString object becomes a map of named URL path strings, where
 * each known key gets either the server's text or a built-in default. The setters let callers fill
 * or overwrite the same fields without any JSON.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every field stays at its Java default (null, false or 0) until parseFromObject or a setter
 * assigns it.
 */
public final class BuffConfigInfoVO extends NextAPIBaseVO {

    private String      appAccessUrl;
    /**
     * The three login flags come from the google, facebook and plaync keys of
     * config.loginProvider, and stay false on a fresh object when that object is absent.
     */
    private boolean     isGoogleLogin;
    private boolean     isFacebookLogin;
    private boolean     isPlayncLogin;
    /**
     * pushToon and pushEvent come from the toon and event keys of config.pushType, and are left
     * unchanged when pushType is absent.
     */
    private boolean     pushToon;
    private boolean     pushEvent;

    /**
     * Filled from config.termsVersion, so this is a terms version number rather than an app
     * version.
     */
    private int         version;
    /**
     * Read from config.signature.
     */
    private String      appSignature;
    /**
     * Read from config.appId, not from a key named appServerId.
     */
    private String      appServerId;
    private String      termsUrl;
    private String      privacyUrl;
    private String      shareUrl;
    /**
     * Read from config.playncSsoUrl.
     */
    private String      loginWebUrl;
    private String      apiUrl;
    private String      lastVersionName;
    private String      updateMinVersionName;
    /**
     * The four serviceCheck fields come from result.serviceCheck (imageUrl, startDt, endDt,
     * message) and are stored as raw strings with no date parsing.
     */
    private String      serviceCheckUrl;
    private String      serviceCheckMessage;
    private String      serviceCheckStartDt;
    private String      serviceCheckEndDt;
    private String      customizeMessageUrl;
    private String      customizeMessageVersion;
    /**
     * Null until a response carries config.urlCheckString, or until a setter supplies a map; once
     * built by parsing it has one entry per known key.
     */
    private HashMap<String, String> urlCheckStringArray;

    /**
     * Creates an object with every field at its default, to be filled through the setters.
     */
    public BuffConfigInfoVO() {
        super();
    }

    /**
     * Hands the JSON object to the NextAPIBaseVO constructor; this class reads its own keys only
     * in parseFromObject.
     */
    public BuffConfigInfoVO(JSONObject jObject) {
        super(jObject);
    }

    public final String getApiUrl() {
        return this.apiUrl;
    }
    public final String getAppAccessUrl() {
        return this.appAccessUrl;
    }

    public final String getAppServerId() {
        return this.appServerId;
    }

    public final String getAppSignature() {
        return this.appSignature;
    }

    public final String getCustomizeMessageUrl() {
        return this.customizeMessageUrl;
    }

    public final String getCustomizeMessageVersion() {
        return this.customizeMessageVersion;
    }

    public final String getLastVersionName() {
        return lastVersionName;
    }

    public final String getLoginWebUrl() {
        return this.loginWebUrl;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final boolean getPushEvent() {
        return this.pushEvent;
    }

    public final boolean getPushToon() {
        return this.pushToon;
    }

    public final String getServiceCheckEndDt() {
        return this.serviceCheckEndDt;
    }

    public final String getServiceCheckMessage() {
        return this.serviceCheckMessage;
    }

    public final String getServiceCheckStartDt() {
        return this.serviceCheckStartDt;
    }

    public final String getServiceCheckUrl() {
        return this.serviceCheckUrl;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getTermsUrl() {
        return this.termsUrl;
    }
    public final String getUpdateMinVersionName() {
        return this.updateMinVersionName;
    }

    /**
     * Returns the very map this object holds, so entries changed through the result are also seen
     * by later callers of this getter.
     */
    public final HashMap<String, String> getUrlCheckStringArray() {
        return this.urlCheckStringArray;
    }

    /**
     * Gives the value parsed from termsVersion, or the value last passed to setVersion.
     */
    public final int getVersion() {
        return this.version;
    }

    public final boolean isFacebookLogin() {
        return this.isFacebookLogin;
    }

    public final boolean isGoogleLogin() {
        return this.isGoogleLogin;
    }

    public final boolean isPlayncLogin() {
        return this.isPlayncLogin;
    }

    /**
     * Every nested object is fetched through JsonUtils and null-checked before use. A response
     * without result sets none of this class's fields. When config is present, each of its direct
     * string and int fields is overwritten with whatever JsonUtils returns, while the flags and
     * the URL map are assigned only when their sub-objects exist.
     */
    @Override
    protected void parseFromObject(JSONObject jObject) {
        // The superclass reads its part of the same object before this class looks at result.
        super.parseFromObject(jObject);

        JSONObject  result           = JsonUtils.getJsonObject(jObject, "result");
        if (result != null) {
            JSONObject config = JsonUtils.getJsonObject(result, "config");
            if (config != null) {
                // Values are taken as returned by JsonUtils.getString, so a key absent from config
                // gives whatever that helper returns for a missing key.
                this.apiUrl              = JsonUtils.getString(config, "apiUrl");
                this.loginWebUrl         = JsonUtils.getString(config, "playncSsoUrl");
                // Read as an int, unlike the other config values, which are all strings.
                this.version             = JsonUtils.getInt(config, "termsVersion");
                this.appSignature        = JsonUtils.getString(config, "signature");

                // The boolean flags are assigned only inside this check, so a config without
                // loginProvider keeps the earlier flag values.
                JSONObject loginProvider = JsonUtils.getJsonObject(config, "loginProvider");
                if (loginProvider != null) {
                    this.isGoogleLogin   = JsonUtils.getBoolean(loginProvider, "google");
                    this.isFacebookLogin = JsonUtils.getBoolean(loginProvider, "facebook");
                    this.isPlayncLogin   = JsonUtils.getBoolean(loginProvider, "plaync");
                }

                JSONObject pushType     = JsonUtils.getJsonObject(config, "pushType");
                if (pushType != null) {
                    this.pushToon      = JsonUtils.getBoolean(pushType, "toon");
                    this.pushEvent     = JsonUtils.getBoolean(pushType, "event");
                }

                this.termsUrl            = JsonUtils.getString(config, "termsUrl");
                this.privacyUrl          = JsonUtils.getString(config, "privacyUrl");
                this.appAccessUrl        = JsonUtils.getString(config, "appAccessUrl");
                // The server's appId key is stored as appServerId.
                this.appServerId         = JsonUtils.getString(config, "appId");
                this.shareUrl            = JsonUtils.getString(config, "shareUrl");
                this.lastVersionName            = JsonUtils.getString(config, "lastVersionName");
                this.updateMinVersionName            = JsonUtils.getString(config, "updateMinVersionName");
                this.customizeMessageUrl = JsonUtils.getString(config, "customizeMessageUrl");
                this.customizeMessageVersion = JsonUtils.getString(config, "customizeMessageVersion");

                // Without urlCheckString in config, urlCheckStringArray is not touched, so on a
                // fresh object it stays null and none of the defaults below exist; callers of
                // getUrlCheckStringArray have to allow for null.
                JSONObject urlCheckString = JsonUtils.getJsonObject(config, "urlCheckString");
                if (urlCheckString != null) {
                    // URL patterns from the server, with built-in defaults for missing keys
                    urlCheckStringArray    = new HashMap<>();
                    // Each xxxHashMap local below is just another name for urlCheckStringArray, so
                    // all twenty puts go into that one newly created map.
                    Map<String, String> seriesListHashMap = urlCheckStringArray;
                    String seriesListValue = null;
                    // Each key is looked up twice, once to test and once to take the value, and
                    // any non-null server value replaces only that key's default. Example:
                    // urlCheckString {"series":"/s"} yields series=/s, while the other nineteen
                    // keys get their built-in defaults.
                    if(JsonUtils.getString(urlCheckString, "seriesList") != null){
                        seriesListValue = JsonUtils.getString(urlCheckString, "seriesList");
                    }
                    else
                    {
                        seriesListValue = "/series/[\\d]+";
                    }
                    // Keys are distinct across the twenty puts, so no entry overwrites another.
                    seriesListHashMap.put("seriesList",seriesListValue);

                    Map<String, String> seriesHashMap = urlCheckStringArray;
                    String seriesValue = null;
                    if(JsonUtils.getString(urlCheckString, "series") != null){
                        seriesValue = JsonUtils.getString(urlCheckString, "series");
                    }
                    else
                    {
                        // The series default starts with the same /series/ prefix as seriesList
                        // but is a separate entry, so code reading the map can tell the two apart
                        // only by key.
                        seriesValue = "/series/[\\d]+/[\\d]+[\\S]+";
                    }
                    seriesHashMap.put("series",seriesValue);


                    Map<String, String> audioPlayerHashMap = urlCheckStringArray;
                    String audioPlayerValue = null;
                    if(JsonUtils.getString(urlCheckString, "audioPlayer") != null){
                        audioPlayerValue = JsonUtils.getString(urlCheckString, "audioPlayer");
                    }
                    else
                    {
                        // audioPlayer defaults to a fixed path with no bracketed parts.
                        audioPlayerValue = "/series/audio-player";
                    }
                    audioPlayerHashMap.put("audioPlayer",audioPlayerValue);

                    Map<String, String> eventHashMap = urlCheckStringArray;
                    String eventValue = null;
                    if(JsonUtils.getString(urlCheckString, "event") != null){
                        eventValue = JsonUtils.getString(urlCheckString, "event");
                    }
                    else
                    {
                        eventValue = "/events/[\\d]+[\\S]+";
                    }
                    eventHashMap.put("event",eventValue);

                    Map<String, String> paymentHashMap = urlCheckStringArray;
                    String paymentValue = null;
                    if(JsonUtils.getString(urlCheckString, "payment") != null){
                        paymentValue = JsonUtils.getString(urlCheckString, "payment");
                    }
                    else
                    {
                        // payment, chargeGive, chargeList, chargeHistory and chargeRefund all
                        // default to fixed paths under /my/charge.
                        paymentValue = "/my/charge/coinCharge";
                    }
                    paymentHashMap.put("payment",paymentValue);

                    Map<String, String> chargeGiveHashMap = urlCheckStringArray;
                    String chargeGiveValue = null;
                    if(JsonUtils.getString(urlCheckString, "chargeGive") != null){
                        chargeGiveValue = JsonUtils.getString(urlCheckString, "chargeGive");
                    }
                    else
                    {
                        chargeGiveValue = "/my/charge/give";
                    }
                    chargeGiveHashMap.put("chargeGive",chargeGiveValue);

                    Map<String, String> chargeListHashMap = urlCheckStringArray;
                    String chargeListValue = null;
                    if(JsonUtils.getString(urlCheckString, "chargeList") != null){
                        chargeListValue = JsonUtils.getString(urlCheckString, "chargeList");
                    }
                    else
                    {
                        chargeListValue = "/my/charge/list";
                    }
                    chargeListHashMap.put("chargeList",chargeListValue);

                    Map<String, String> chargeHistoryHashMap = urlCheckStringArray;
                    String chargeHistoryValue = null;
                    if(JsonUtils.getString(urlCheckString, "chargeHistory") != null){
                        chargeHistoryValue = JsonUtils.getString(urlCheckString, "chargeHistory");
                    }
                    else
                    {
                        chargeHistoryValue = "/my/charge/history";
                    }
                    chargeHistoryHashMap.put("chargeHistory",chargeHistoryValue);

                    Map<String, String> chargeRefundHashMap = urlCheckStringArray;
                    String chargeRefundValue = null;
                    if(JsonUtils.getString(urlCheckString, "chargeRefund") != null){
                        chargeRefundValue = JsonUtils.getString(urlCheckString, "chargeRefund");
                    }
                    else
                    {
                        chargeRefundValue = "/my/charge/refund";
                    }
                    chargeRefundHashMap.put("chargeRefund",chargeRefundValue);

                    Map<String, String> myLibraryHashmap = urlCheckStringArray;
                    String myLibraryValue = null;
                    if(JsonUtils.getString(urlCheckString, "myLibrary") != null){
                        myLibraryValue = JsonUtils.getString(urlCheckString, "myLibrary");
                    }
                    else
                    {
                        // The myLibrary default ends with a slash, unlike the other fixed default
                        // paths.
                        myLibraryValue = "/my/desk/";
                    }
                    myLibraryHashmap.put("myLibrary",myLibraryValue);

                    Map<String, String> commentType1HashMap = urlCheckStringArray;
                    String commentType1Value = null;
                    if(JsonUtils.getString(urlCheckString, "commentType1") != null){
                        commentType1Value = JsonUtils.getString(urlCheckString, "commentType1");
                    }
                    else
                    {
                        // commentType1, commentType2 and recomment all default to texts beginning
                        // with /comments/ and differ only in what follows.
                        commentType1Value = "/comments/[\\d]+";
                    }
                    commentType1HashMap.put("commentType1",commentType1Value);

                    Map<String, String> commentType2HashMap = urlCheckStringArray;
                    String commentType2Value = null;
                    if(JsonUtils.getString(urlCheckString, "commentType2") != null){
                        commentType2Value = JsonUtils.getString(urlCheckString, "commentType2");
                    }
                    else
                    {
                        commentType2Value = "/comments/[\\d]+[\\?][\\S]+";
                    }
                    commentType2HashMap.put("commentType2",commentType2Value);

                    Map<String, String> recommentHashMap = urlCheckStringArray;
                    String recommentValue = null;
                    if(JsonUtils.getString(urlCheckString, "recomment") != null){
                        recommentValue = JsonUtils.getString(urlCheckString, "recomment");
                    }
                    else
                    {
                        recommentValue = "/comments/[\\d]+/[\\d]+[\\S]+";
                    }
                    recommentHashMap.put("recomment",recommentValue);

                    Map<String, String> withdrawHashMap = urlCheckStringArray;
                    String withdrawValue = null;
                    if(JsonUtils.getString(urlCheckString, "withdraw") != null){
                        withdrawValue = JsonUtils.getString(urlCheckString, "withdraw");
                    }
                    else
                    {
                        // withdraw and revoke default to paths under /my/refund.
                        withdrawValue = "/my/refund/withdraw";
                    }
                    withdrawHashMap.put("withdraw",withdrawValue);

                    Map<String, String> revokeHashMap = urlCheckStringArray;
                    String revokeValue = null;
                    if(JsonUtils.getString(urlCheckString, "revoke") != null){
                        revokeValue = JsonUtils.getString(urlCheckString, "revoke");
                    }
                    else
                    {
                        revokeValue = "/my/refund/revoke";
                    }
                    revokeHashMap.put("revoke",revokeValue);

                    Map<String, String> noticeHashMap = urlCheckStringArray;
                    String noticeValue = null;
                    if(JsonUtils.getString(urlCheckString, "notice") != null){
                        noticeValue = JsonUtils.getString(urlCheckString, "notice");
                    }
                    else
                    {
                        // notice and faq default to paths under /my, while policy and privacy
                        // below default to paths under /policy.
                        noticeValue = "/my/notice";
                    }
                    noticeHashMap.put("notice",noticeValue);

                    Map<String, String> faqHashMap = urlCheckStringArray;
                    String faqValue = null;
                    if(JsonUtils.getString(urlCheckString, "faq") != null){
                        faqValue = JsonUtils.getString(urlCheckString, "faq");
                    }
                    else
                    {
                        faqValue = "/my/faq";
                    }
                    faqHashMap.put("faq",faqValue);

                    Map<String, String> policyHashMap = urlCheckStringArray;
                    String policyValue = null;
                    if(JsonUtils.getString(urlCheckString, "policy") != null){
                        policyValue = JsonUtils.getString(urlCheckString, "policy");
                    }
                    else
                    {
                        policyValue = "/policy/service";
                    }
                    policyHashMap.put("policy",policyValue);

                    Map<String, String> privacyHashMap = urlCheckStringArray;
                    String privacyValue = null;
                    if(JsonUtils.getString(urlCheckString, "privacy") != null){
                        privacyValue = JsonUtils.getString(urlCheckString, "privacy");
                    }
                    else
                    {
                        privacyValue = "/policy/privacy";
                    }
                    privacyHashMap.put("privacy",privacyValue);

                    Map<String, String> aboutHashMap = urlCheckStringArray;
                    String aboutValue = null;
                    if(JsonUtils.getString(urlCheckString, "about") != null){
                        aboutValue = JsonUtils.getString(urlCheckString, "about");
                    }
                    else
                    {
                        aboutValue = "/about";
                    }
                    // After this last put the map holds exactly twenty entries, each either
                    // server-supplied or the default shown.
                    aboutHashMap.put("about",aboutValue);
                }


            }

            // serviceCheck is read from result rather than from config, so it is parsed even when
            // config is missing.
            JSONObject serviceCheck = JsonUtils.getJsonObject(result, "serviceCheck");
            if (serviceCheck != null) {
                // The server's imageUrl is stored as serviceCheckUrl.
                this.serviceCheckUrl        = JsonUtils.getString(serviceCheck, "imageUrl");
                // Start and end are kept as the server's text; nothing here checks their format or
                // compares them.
                this.serviceCheckStartDt    = JsonUtils.getString(serviceCheck, "startDt");
                this.serviceCheckEndDt      = JsonUtils.getString(serviceCheck, "endDt");
                this.serviceCheckMessage    = JsonUtils.getString(serviceCheck, "message");
            }
        }
    }

    /**
     * Each setter overwrites one field with no validation and leaves every other field as it was.
     */
    public final void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public final void setAppAccessUrl(String appAccessUrl) {
        this.appAccessUrl = appAccessUrl;
    }

    public final void setAppServerId(String appServerId) {
        this.appServerId = appServerId;
    }

    public final void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public final void setCustomizeMessageUrl(String customizeMessageUrl) {
        this.customizeMessageUrl = customizeMessageUrl;
    }

    public final void setCustomizeMessageVersion(String customizeMessageVersion) {
        this.customizeMessageVersion = customizeMessageVersion;
    }

    public final void setFacebookLogin(boolean isFacebookLogin) {
        this.isFacebookLogin = isFacebookLogin;
    }

    public final void setGoogleLogin(boolean isGoogleLogin) {
        this.isGoogleLogin = isGoogleLogin;
    }

    public final void setLastVersionName(String lastVersionName) {
        this.lastVersionName = lastVersionName;
    }

    public final void setLoginWebUrl(String loginWebUrl) {
        this.loginWebUrl = loginWebUrl;
    }

    public final void setPlayncLogin(boolean isPlayncLogin) {
        this.isPlayncLogin = isPlayncLogin;
    }

    public final void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public final void setPushEvent(boolean pushEvent) {
        this.pushEvent = pushEvent;
    }

    public final void setPushToon(boolean pushToon) {
        this.pushToon = pushToon;
    }

    public final void setServiceCheckEndDt(String serviceCheckEndDt) {
        this.serviceCheckEndDt = serviceCheckEndDt;
    }

    public final void setServiceCheckMessage(String serviceCheckMessage) {
        this.serviceCheckMessage = serviceCheckMessage;
    }

    public final void setServiceCheckStartDt(String serviceCheckStartDt) {
        this.serviceCheckStartDt = serviceCheckStartDt;
    }

    public final void setServiceCheckUrl(String serviceCheckUrl) {
        this.serviceCheckUrl = serviceCheckUrl;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public final void setUpdateMinVersionName(String updateMinVersionName) {
        this.updateMinVersionName = updateMinVersionName;
    }

    /**
     * Stores the given map reference itself, so later changes the caller makes to that map show
     * through getUrlCheckStringArray.
     */
    public final void setUrlCheckStringArray(HashMap<String, String> urlCheckStringArray) {
        this.urlCheckStringArray = urlCheckStringArray;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
