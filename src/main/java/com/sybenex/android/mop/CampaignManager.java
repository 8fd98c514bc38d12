/*
 * Fetches campaign data from the campaigns API and starts campaign display through
 * CampaignHandler, using one lazily created shared instance. Each fetch first picks a credential:
 * the stored session if there is one, otherwise an app token requested from AuthManager. It then
 * sends a GET whose query is built from the device id, placement, excluded campaign, account
 * country, user groups and marketing info. prefetchCampaigns writes the prefetched placement data
 * into mPrefetchCampaigns, and showCampaigns reads it through a per-placement copy, both under
 * mSyncForPrefetchCampaigns. Only one CampaignHandler is held at a time, and showing a new
 * placement closes the previous one first.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CampaignManager extends BaseManager {

    public static final int NOTIFY_ACTION_SEND_CLICK_LOG            = 10;
    public static final int NOTIFY_ACTION_FINISH_NATIVE_VIEW        = 11;

    private static final String TAG = "CampaignManager";
    /**
     * Set once by get() under the class lock; volatile so the unlocked first check in get() sees a
     * fully constructed instance.
     */
    private static volatile CampaignManager mInstance = null;
    /**
     * Handler of the campaign most recently started; replaced on every showCampaigns call and
     * closed by closeCampaign.
     */
    private CampaignHandler mCampaignHandler;
    /**
     * Last prefetch result, an array of per-placement objects each expected to carry a "placement"
     * key; null until a prefetch response arrives, and reset to an empty array when prefetching
     * with an empty list. Guarded by mSyncForPrefetchCampaigns.
     */
    private JSONArray mPrefetchCampaigns;
    private Object mSyncForPrefetchCampaigns = new Object();

    private CampaignManager() {
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second null check stops two racing threads from each creating one.
     */
    static CampaignManager get(){
        if (mInstance == null){
            synchronized (CampaignManager.class) {
                if (mInstance == null){
                    mInstance = new CampaignManager();
                }
            }
        }
        return  mInstance;
    }

    /**
     * The running handler is closed before the new one is built, so two campaigns are not driven
     * at once. The new handler gets its own copy of the prefetched data (null if nothing is
     * cached), so a later prefetch does not change what it works with.
     */
    void showCampaigns(Activity activity, String placement, NcCallback callback, MetaData meta) {
        //이전 캠페인 종료후 다음 캠페인 표시.
        if(mCampaignHandler != null) {
            mCampaignHandler.closeCampaign();
        }
        mCampaignHandler = CampaignHandler.makeHandler(activity, placement, callback,
                copyPrefetchCampaigns(), meta);
        mCampaignHandler.startCampaign();
    }

    void getCampaignList(String placement, MetaData meta){
        getCampaignList(placement, null, null, meta);
    }

    void getCampaignList(String placement, BaseHttpRequest.Listener listener, MetaData meta){
        getCampaignList(placement, null, listener, meta);
    }

    /**
     * Resolves a credential and then delegates to getCampaignsInternal. Without a session, an app
     * token is requested first, and a failure of that token request goes straight to listener.
     * Failures of the campaign request itself go through getCampaignsInternal's session check.
     */
    void getCampaignList(final String placement, final String exceptCampaign,
                         final BaseHttpRequest.Listener listener, final MetaData meta){
        String session = NcPreference.getSession();
        if(TextUtils.isEmpty(session)) {
            AuthManager.get().oauthToken(
                    new BaseHttpRequest.Listener() {
                        @Override
                        public void onResponse(HttpResponse httpResponse) {
                            // The token is read with optString, so a response without access_token
                            // yields an empty token string rather than an exception.
                            NcAccessToken accessToken = new NcAccessToken(
                                    NcAccessToken.Type.APP,
                                    httpResponse.getData().optString("access_token"));
                            getCampaignsInternal(accessToken, placement, exceptCampaign, listener, meta);
                        }
                        @Override
                        public void onError(HttpResponse httpResponse) {
                            if (listener != null) {
                                listener.onError(httpResponse);
                            }
                        }
                    }, meta);
        } else {
            NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION,
                    session);
            getCampaignsInternal(accessToken, placement, exceptCampaign, listener, meta);
        }
    }

    /**
     * Loads data for several placements in one request and caches it for later showCampaigns
     * calls. An empty list makes no request: the cache is reset to an empty array and the callback
     * gets success with an empty placement_infos. A null list is not caught here and is requested
     * without a place parameter.
     */
    void prefetchCampaigns(final List<String> placements, final NcCallback callback, final MetaData meta){
        // The excluded campaign is read once, before any asynchronous token request, so both
        // credential paths send the same value.
        final String exceptCampaign = CampaignHandler.getExceptCampaign();
        String session = NcPreference.getSession();
        if (placements != null && placements.isEmpty()) {
            synchronized (mSyncForPrefetchCampaigns) {
                mPrefetchCampaigns = new JSONArray();
            }
            if (callback != null) {
                NcJSONObject results = new NcJSONObject();
                results.put("placement_infos", mPrefetchCampaigns);
                callback.onCompleted(NcResultBuilder.buildSuccess(results));
            }
            return;
        }
        // Shared by both credential paths. On success it replaces the cache with the response
        // array and reports the same array as placement_infos; if the array key is absent,
        // optJSONArray gives null and the cache is cleared. On error, the callback gets an error
        // result for the API domain only after the session check completes.
        final BaseHttpRequest.Listener listener =
                new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse httpResponse) {
                    JSONArray prefetchCampaigns
                            = httpResponse.getData().optJSONArray(NcJSONObject.KEY_ARRAY);
                    synchronized (mSyncForPrefetchCampaigns) {
                        mPrefetchCampaigns = prefetchCampaigns;
                    }
                    if (callback != null) {
                        NcJSONObject results = new NcJSONObject();
                        results.put("placement_infos", prefetchCampaigns);
                        callback.onCompleted(NcResultBuilder.buildSuccess(results));
                    }
                }

                @Override
                public void onError(HttpResponse httpResponse) {
                    checkSessionError(httpResponse, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse httpResponse) {
                            if(callback != null) {
                                callback.onCompleted(
                                        NcResultBuilder.buildError(meta.getApiDomain(), httpResponse));
                            }
                        }
                    }, meta);
                }
            };
        if(TextUtils.isEmpty(session)) {
            AuthManager.get().oauthToken(
                    new BaseHttpRequest.Listener() {
                        @Override
                        public void onResponse(HttpResponse httpResponse) {
                            NcAccessToken accessToken = new NcAccessToken(
                                    NcAccessToken.Type.APP,
                                    httpResponse.getData().optString("access_token"));
                            prefetchCampaignsInternal(accessToken, placements,
                                    exceptCampaign, listener, meta);
                        }
                        @Override
                        public void onError(HttpResponse httpResponse) {
                            if (listener != null) {
                                listener.onError(httpResponse);
                            }
                        }
                    }, meta);
        } else {
            NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION,
                    session);
                    prefetchCampaignsInternal(accessToken, placements,
                    exceptCampaign, listener, meta);
        }

    }

    /**
     * Only closes the current handler; the reference is kept and is replaced at the next
     * showCampaigns.
     */
    void closeCampaign(){
        if(mCampaignHandler != null) {
            mCampaignHandler.closeCampaign();
        }
    }

    /**
     * Builds the single-placement query. For example, with placement "main" and no excluded
     * campaign, country, groups or marketing info, the path is
     * /campaigns/v1.0/<appId>?platform=android&did=<deviceId>&place=main. Marketing info is the
     * only value passed through Utils.UrlEncode.
     */
    private void getCampaignsInternal(final NcAccessToken accessToken, final String placement,
                              final String exceptCampaign, final BaseHttpRequest.Listener listener,
                              final MetaData meta){
        StringBuffer path = new StringBuffer("/campaigns/v1.0/");
        path.append(NcPlatformSdk.getAppIdInternal());
        path.append("?platform=android&did=").append(MapManager.get().getMapDeviceId());
        if(!TextUtils.isEmpty(placement)) {
            path.append("&place=").append(placement);
        }
        if(!TextUtils.isEmpty(exceptCampaign)) {
            path.append("&except=").append(exceptCampaign);
        }
        if(!TextUtils.isEmpty(UserManager.getAccountCountry())) {
            path.append("&account_country=").append(UserManager.getAccountCountry());
        }
        if(!TextUtils.isEmpty(MapManager.get().getUserGroup1())) {
            path.append("&ug1=").append(MapManager.get().getUserGroup1());
        }
        if(!TextUtils.isEmpty(MapManager.get().getUserGroup2())){
            path.append("&ug2=").append(MapManager.get().getUserGroup2());
        }
        String marketingInfo = NcPreference.getMarketingInfo();
        if (!TextUtils.isEmpty(marketingInfo)) {
            path.append("&marketing_info=")
                    .append(Utils.UrlEncode(marketingInfo));
        }
        // 2: 앱 토큰, 1: 사용자 세션
        int accessTokenType = (accessToken.getType() == NcAccessToken.Type.APP ? 2 : 1);

        NcHttpRequest httpRequest = new NcHttpRequest(
                Request.Method.GET, path.toString(), null,
                accessToken, accessTokenType,
                new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        if(listener != null) {
                            listener.onResponse(httpResponse);
                        }
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        // Errors pass through checkSessionError, and the caller's listener is told
                        // only from its completion callback.
                        checkSessionError(httpResponse, new CheckSessionCallback() {
                            @Override
                            public void onCompleted(HttpResponse httpResponse) {
                                if(listener != null){
                                    listener.onError(httpResponse);
                                }
                            }
                        }, meta);
                    }
                });
        httpRequest.execute(meta);
    }

    /**
     * Same query rules as getCampaignsInternal, but sent to the /placements endpoint with all
     * placements joined by commas; for example, ["home","shop"] adds &place=home,shop.
     */
    private void prefetchCampaignsInternal(final NcAccessToken accessToken,
                              final List<String> placements,
                              final String exceptCampaign,
                              final BaseHttpRequest.Listener listener,
                              final MetaData meta){
        StringBuffer path = new StringBuffer("/campaigns/v1.0/");
        path.append(NcPlatformSdk.getAppIdInternal())
                .append("/placements")
                .append("?platform=android&did=").append(MapManager.get().getMapDeviceId());
        if(placements != null) {
            String placementStringBuffer = TextUtils.join(",", placements);
            path.append("&place=").append(placementStringBuffer);
        }
        if(!TextUtils.isEmpty(exceptCampaign)) {
            path.append("&except=").append(exceptCampaign);
        }
        if(!TextUtils.isEmpty(UserManager.getAccountCountry())) {
            path.append("&account_country=").append(UserManager.getAccountCountry());
        }
        if(!TextUtils.isEmpty(MapManager.get().getUserGroup1())) {
            path.append("&ug1=").append(MapManager.get().getUserGroup1());
        }
        if(!TextUtils.isEmpty(MapManager.get().getUserGroup2())){
            path.append("&ug2=").append(MapManager.get().getUserGroup2());
        }
        String marketingInfo = NcPreference.getMarketingInfo();
        if (!TextUtils.isEmpty(marketingInfo)) {
            path.append("&marketing_info=")
                    .append(Utils.UrlEncode(marketingInfo));
        }
        // 2: 앱 토큰, 1: 사용자 세션
        int accessTokenType = (accessToken.getType() == NcAccessToken.Type.APP ? 2 : 1);
        NcHttpRequest httpRequest = new NcHttpRequest(
                Request.Method.GET, path.toString(), null,
                accessToken, accessTokenType,
                new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        if(listener != null) {
                            listener.onResponse(httpResponse);
                        }
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        checkSessionError(httpResponse, new CheckSessionCallback() {
                            @Override
                            public void onCompleted(HttpResponse httpResponse) {
                                if(listener != null){
                                    listener.onError(httpResponse);
                                }
                            }
                        }, meta);
                    }
                });
        httpRequest.execute(meta);
    }

    /**
     * Maps each cached entry's lower-cased "placement" to a deep copy made by reparsing its JSON
     * text, so a handler can change its data without touching the cache. Returns null, not an
     * empty map, when nothing is cached. Entries whose names match after lower-casing overwrite
     * each other, so the last one wins. An entry that fails to reparse is logged and left out.
     */
    private Map<String, JSONObject> copyPrefetchCampaigns() {
        synchronized (mSyncForPrefetchCampaigns) {
            Map<String, JSONObject> newPrefetchCampaigns = null;
            if (mPrefetchCampaigns != null) {
                newPrefetchCampaigns = new HashMap<>();
                for (int index = 0; index < mPrefetchCampaigns.length(); ++index) {
                    JSONObject prefetchCampaign = mPrefetchCampaigns.optJSONObject(index);
                    try {
                        newPrefetchCampaigns.put(prefetchCampaign.optString(
                                "placement").toLowerCase(),
                                new JSONObject(prefetchCampaign.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return newPrefetchCampaigns;
        }
    }
}
