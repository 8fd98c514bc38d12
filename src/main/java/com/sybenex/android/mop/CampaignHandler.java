/*
 * Fetches and presents campaigns for one placement, taking them from a prefetched map or from the
 * server, and reports results through one of two callbacks. startCampaign first builds the list of
 * excluded ids from stored preferences, then passes the campaign JSON to startCampaignInternal.
 * That method sorts campaigns by their order field, keeps only the entry types that match the
 * display mode, and then shows web campaigns in a dialog, walks native campaigns one at a time, or
 * returns the raw data. The NcCallback constructor sets shouldReturnNativeData, so results go to
 * that callback as success or error; the NcCampaignCallback constructor leaves it false, so native
 * entries go to the campaign callback and completion reports only the error.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.FragmentManager;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CampaignHandler {

    /**
     * Values of the eType field in each campaign entry; refineCampaigns and
     * showNativeCampaignInternal filter on them.
     */
    private static final int TYPE_WEB_VIEW = 1;
    private static final int TYPE_NATIVE = 2;
    private static final int TYPE_IMAGE_VIEW = 3;

    /**
     * Values of the response's display field, always compared case-insensitively.
     */
    private static final String DISPLAY_SDK = "sdk";
    private static final String DISPLAY_CLIENT = "client";
    private static final String DISPLAY_MIX = "mix";

    private static final String TAG = CampaignHandler.class.getSimpleName();
    /**
     * One day in milliseconds; getExceptCampaign uses it to round stored times down to a day
     * boundary counted from the epoch.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * Index into mCampaigns for the native walk; showNextCampaign advances it.
     */
    private int mCurrentPosition = 0;

    private Activity mCurrentActivity;
    private String mPlacement;
    private NcCallback mCallback;
    private MetaData mMetaData;
    private NcCampaignDialogFragment mCampaignDialog;
    private List<JSONObject> mCampaigns;
    private NcCampaign.NcCampaignCallback mCampaignCallback;
    /**
     * True only through the NcCallback constructor; the other constructor leaves the default
     * false.
     */
    private boolean shouldReturnNativeData;
    /**
     * Sorts in ascending order of the order field; an entry without it counts as 0 through optInt.
     */
    private Comparator<JSONObject> mCampaignsComparator = new Comparator<JSONObject>() {
        @Override
        public int compare(JSONObject lhs, JSONObject rhs) {
            int lhsVal = lhs.optInt("order");
            int rhsVal = rhs.optInt("order");

            if (lhsVal > rhsVal) {
                return 1;
            } else if (lhsVal < rhsVal) {
                return -1;
            }

            return 0;
        }
    };

    /**
     * Keyed by lowercase placement; the second constructor leaves it null, so that handler always
     * fetches from the server.
     */
    private Map<String, JSONObject> mPrefetchCampaigns;


    static CampaignHandler makeHandler(Activity activity, String placement,
                                       NcCallback callback, Map<String, JSONObject> prefetchCampaigns, MetaData metaData) {
        return new CampaignHandler(activity, placement, callback,
                prefetchCampaigns, metaData);
    }

    static CampaignHandler makeHandler(Activity activity, String placement,
                                       NcCampaign.NcCampaignCallback callback, MetaData metaData) {
        return new CampaignHandler(activity, placement, callback, metaData);
    }

    CampaignHandler(Activity activity, String placement, NcCallback callback,
                    Map<String, JSONObject> prefetchCampaigns, MetaData metaData) {
        mCurrentActivity = activity;
        mPlacement = placement;
        mCallback = callback;
        mMetaData = metaData;
        mCampaignCallback = null;
        shouldReturnNativeData = true;
        mPrefetchCampaigns = prefetchCampaigns;
    }

    CampaignHandler(Activity activity, String placement,
                    NcCampaign.NcCampaignCallback campaignCallback, MetaData metaData) {
        mCurrentActivity = activity;
        mPlacement = placement;
        mCampaignCallback = campaignCallback;
        mCallback = null;
        mMetaData = metaData;
    }

    void startCampaign() {

        String exceptCampaigns = getExceptCampaign();

        // If censorPrefetchCampaigns returns null, startCampaignInternal reports an empty success;
        // the server is not asked.
        if (mPrefetchCampaigns != null) {
            startCampaignInternal(censorPrefetchCampaigns(exceptCampaigns));
        } else {

            CampaignManager.get().getCampaignList(mPlacement, exceptCampaigns, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    LogUtils.d(TAG, "getCampaignList - Success : " + response.getData().toString());
                    startCampaignInternal(response.getData());
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.e(TAG, "getCampaignList - Error : " + response.getError().toString());
                    // Server errors are reported as an error result, and no campaign is shown.
                    onComplete(null, NcJSONObject.buildNpError(mMetaData.getApiDomain(), response));
                }
            }, mMetaData);
        }
    }

    void closeCampaign() {
        if (mCampaignDialog != null) {
            // The listener is cleared before dismissing, so closing from outside does not trigger
            // onComplete.
            mCampaignDialog.setOnFinishListener(null);
            mCampaignDialog.dismiss();
        }
    }

    private void startCampaignInternal(JSONObject jsonObject) {

        // A null response counts as "no campaigns" and completes with empty data.
        if (jsonObject == null) {
            onComplete(new NcJSONObject(), null);
            return;
        }

        try {
            mCampaigns = JsonUtils.toJsonObjectList(jsonObject.optJSONArray("campaigns"));
            String displaySet = jsonObject.optString("display");

            // Sorting comes before filtering, so the filtered list keeps the order.
            Collections.sort(mCampaigns, mCampaignsComparator);

            refineCampaigns(displaySet);

            // This also catches an unrecognized display value, because refineCampaigns then keeps
            // nothing.
            if (mCampaigns.size() == 0) {
                onComplete(new NcJSONObject(), null);
                return;
            }

            if (DISPLAY_SDK.equalsIgnoreCase(displaySet)) {
                // The sdk mode hands the dialog the list in descending order; for example, orders
                // 1, 2, 3 become 3, 2, 1.
                Collections.reverse(mCampaigns);
                showWebCampaignInternal();
            } else if (DISPLAY_CLIENT.equalsIgnoreCase(displaySet)) {
                // The NcCallback handler gets the whole response object; the campaign-callback
                // handler starts the native walk at mCurrentPosition.
                if (shouldReturnNativeData) {
                    onComplete(jsonObject, null);
                } else {
                    showNativeCampaignInternal();
                }
            } else if (DISPLAY_MIX.equalsIgnoreCase(displaySet)) {
                // In mix mode the NcCallback handler gets the whole response, while the
                // campaign-callback handler gets only a null error.
                onComplete(jsonObject, null);
            } else {
                onComplete(new NcJSONObject(), null);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
            onComplete(null, NcJSONObject.buildError(mMetaData.getApiDomain(),
                    NcError.Error.INVALID_RESPONSE_DATA));
        }
    }

    /**
     * Each stored entry maps a campaign id to "days;setTime". Entries whose exclusion window has
     * passed are removed and the map is written back once. Malformed entries are removed from
     * storage one by one. Returns the remaining ids joined by commas, or an empty string when none
     * remain.
     */
    static String getExceptCampaign() {
        Map<String, Object> map = NcPreference.getExceptCampaignData();
        Iterator<String> iterator = map.keySet().iterator();
        boolean isRemoved = false;
        while (iterator.hasNext()) {
            String key = iterator.next();

            try {
                String value = (String) map.get(key);
                String[] values = value.split(";");
                int day = Integer.parseInt(values[0]);

                long lastSetLocalTime = Long.parseLong(values[1]);
                // Example: days = 3 and setTime = 10.5 days in ms round down to day 10, so the id
                // stays excluded until the start of day 13 and is dropped once the current time
                // passes that.
                long excludedTime = lastSetLocalTime - (lastSetLocalTime % DAY)
                        + (day * DAY);
                if (excludedTime < System.currentTimeMillis()) {
                    iterator.remove();
                    isRemoved = true;
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "Exception : ", e);
                // A malformed entry is removed from storage directly, so it does not set
                // isRemoved; if no entry has expired, the map is not written back.
                NcPreference.removeExceptCampaignData(key);
                iterator.remove();

            }
        }

        if (isRemoved) {
            NcPreference.putAllExceptCampaignData(map);
        }
        return TextUtils.join(",", map.keySet());
    }

    private void showNextCampaign() {
        mCurrentPosition++;
        showNativeCampaignInternal();
    }

    private void showNativeCampaignInternal() {
        try {
            // Running past the last entry ends the walk with an empty success.
            if (mCurrentPosition >= mCampaigns.size()) {
                onComplete(new NcJSONObject(), null);
                return;
            }

            NcJSONObject jsonObject = NcJSONObject.toNcJsonObject(mCampaigns.get(mCurrentPosition));
            if (jsonObject != null) {
                int eType = jsonObject.optInt("eType");
                // Web and image entries are skipped in the native walk, which moves straight on to
                // the next index.
                if (eType == TYPE_WEB_VIEW || eType == TYPE_IMAGE_VIEW) {
                    showNextCampaign();
                } else if (eType == TYPE_NATIVE && mCampaignCallback != null) {
                    mCampaignCallback.showNativeCampaign(jsonObject);
                }

            } else {
                onComplete(new NcJSONObject(), null);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
            onComplete(null, NcJSONObject.buildError(mMetaData.getApiDomain(),
                    NcError.Error.UNKNOWN));
        }
    }

    private void showWebCampaignInternal() {
        // A previous dialog is dismissed with its listener cleared, so its dismissal does not
        // report completion.
        if (mCampaignDialog != null) {
            mCampaignDialog.setOnFinishListener(null);
            mCampaignDialog.dismiss();
        }

        mCampaignDialog = NcCampaignDialogFragment.newInstance(mCampaigns, mMetaData);
        mCampaignDialog
                .setOnFinishListener(new NcCampaignDialogFragment.OnFinishListener() {

                    @Override
                    public void onDismiss() {
                        onComplete(new NcJSONObject(), null);
                    }

                    @Override
                    public void onError(NcError.Error error) {
                        mCampaignDialog.dismiss();
                        onComplete(null, NcJSONObject.buildError(mMetaData.getApiDomain(), error));
                    }
                });

        FragmentManager manager = mCurrentActivity.getFragmentManager();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        if (manager != null && !mCampaignDialog.isAdded()) {
            manager.beginTransaction().add(mCampaignDialog,
                    "nc_campaign_dialog_fragment_key")
                    .commitAllowingStateLoss();
        } else {
            // Reached when there is no manager or the dialog is already added; this reports an
            // empty success.
            LogUtils.e(TAG, "NcCampaignDialogFragment is already added.");
            onComplete(new NcJSONObject(), null);
        }
    }

    /**
     * Every caller passes exactly one non-null argument, so an NcCallback gets one result; a
     * campaign callback receives null on success.
     */
    private void onComplete(JSONObject data, NcJSONObject error) {
        LogUtils.d(TAG, "onComplete");

        if (shouldReturnNativeData) {
            if (data != null && mCallback != null) {
                mCallback.onCompleted(NcResultBuilder.buildSuccess(data));
            }
            if (error != null && mCallback != null) {
                mCallback.onCompleted(NcResultBuilder.buildError(error));
            }
        } else if (mCampaignCallback != null) {
            mCampaignCallback.onComplete(error);
        }
    }

    /**
     * sdk keeps web and image entries, client keeps native entries, mix keeps all of them, and any
     * other value keeps none.
     */
    private void refineCampaigns(String setValue) {
        List<JSONObject> refinedList = new ArrayList<>();
        for (JSONObject item : mCampaigns) {
            int eType = item.optInt("eType");
            if (DISPLAY_SDK.equalsIgnoreCase(setValue)) {
                if (eType == TYPE_WEB_VIEW || eType == TYPE_IMAGE_VIEW) {
                    refinedList.add(item);
                }
            } else if (DISPLAY_CLIENT.equalsIgnoreCase(setValue)) {
                if (eType == TYPE_NATIVE) {
                    refinedList.add(item);
                }
            } else if (DISPLAY_MIX.equalsIgnoreCase(setValue)) {
                refinedList.add(item);
            }
        }
        // The list is refilled in place, so mCampaigns keeps the same list object.
        mCampaigns.clear();
        mCampaigns.addAll(refinedList);
    }

    private JSONObject censorPrefetchCampaigns(String exceptIds) {
        if (mPrefetchCampaigns == null) {
            return null;
        }

        // The placement is lowercased to match the map keys; an unknown placement returns null.
        JSONObject prefetchCampaigns = mPrefetchCampaigns.get(mPlacement.toLowerCase());
        if (prefetchCampaigns == null) {
            return null;
        }

        JSONArray prefetchCampaignsArray = prefetchCampaigns.optJSONArray("campaigns");
        if (prefetchCampaignsArray == null || prefetchCampaignsArray.length() == 0) {
            return null;
        }

        JSONArray censoredPrefetchCampaignsArray = new JSONArray();
        // With an empty exclusion string, split yields one empty element, so only entries whose id
        // is missing or empty are dropped.
        String[] exceptIdsArray = exceptIds.split(",");
        for (int i = 0; i < prefetchCampaignsArray.length(); i++) {
            JSONObject prefetchCampaignsChild = prefetchCampaignsArray.optJSONObject(i);
            boolean isException = false;
            for (String id : exceptIdsArray) {
                if (TextUtils.equals(id, prefetchCampaignsChild.optString("id"))) {
                    isException = true;
                    break;
                }
            }

            if (!isException) {
                censoredPrefetchCampaignsArray.put(prefetchCampaignsChild);
            }
        }

        try {
            // The filtered array replaces "campaigns" in the object stored in the shared prefetch
            // map, so later lookups see the filtered list.
            prefetchCampaigns.put("campaigns", censoredPrefetchCampaignsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return prefetchCampaigns;
    }
}
