/*
 * Fetches game configuration and maintenance state from a configuration server and applies it. The
 * two maintenance entry points first post a whitelist check. They then request the "common" object
 * and the app-version object from one storage bucket. From these they derive a service status,
 * using maintenance windows compared with the response's server date and the update type, and
 * report it through an NcCallback. getMaintenanceInfo returns the status and messages as data,
 * while MaintenanceHandler shows an Android dialog and reports only after the user responds.
 * getConfiguration reads one object, stores server URLs in NcEnvironment, filters custom_data for
 * the caller and applies ncmobile_custom_data as SDK settings.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sybenex.android.mop.api.BaseHttpRequest;
import com.sybenex.android.mop.api.HttpResponse;
import com.sybenex.android.mop.api.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 게임 환경설정 정보를 설정 서버를 통해 가져오는 객체입니다.
 */
public class ConfigurationManager extends BaseManager {
    /**
     * Compared against trimmed, lower-cased values from ncmobile_custom_data in
     * getMobileCustomData to switch the internal log flag on and the two map log flags off.
     */
    private static final String ENABLE_LOG_HIDDEN_KEY = "eoqkrskfk1!";
    private static final String TAG = ConfigurationManager.class.getSimpleName();

    /**
     * Written only under the class lock in get(); volatile so a thread that sees a non-null value
     * in the unlocked first check also sees the fully constructed object.
     */
    private static volatile ConfigurationManager mInstance;

    /**
     * Update types read from the version object's service.status_type; NONE is the default, and
     * any value other than FORCE or SELECT leads to the playable status just as NONE does.
     */
    private static final int SRV_SERVICE_UPDATE_TYPE_NONE = 1;          // 업데이트 none
    private static final int SRV_SERVICE_UPDATE_TYPE_FORCE = 2;         // 강제 업데이트
    private static final int SRV_SERVICE_UPDATE_TYPE_SELECT = 3;        // 선택 업데이트

    /**
     * Statuses reported to callers under the key service_status; NONE is only the starting value
     * and is replaced before any result is reported.
     */
    private static final int MOP_SERVICE_STATUS_NONE = 0;                           // 초기상태
    private static final int MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE = 1;      // 점검 및 업데이트 안하고 게임 진행 가능함
    private static final int MOP_SERVICE_STATUS_MAINTENANCE = 2;                // 점검 진행중
    private static final int MOP_SERVICE_STATUS_FORCE_UPDATE = 3;               // 강제 업데이트
    private static final int MOP_SERVICE_STATUS_SELECT_UPDATE = 4;             // 선택 업데이트

    /**
     * Progress marker: a whitelisted device is set to MAINTENANCE_COMPLETE up front so the
     * date-window checks are skipped, and after evaluation it is set to MAINTENANCE_COMPLETE in
     * every non-error case.
     */
    private static final int BIZ_PROCESS_STEP_MAINTENANCE_NONE = 0;             // 점검 및 업데이트 none
    private static final int BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE = 1;         // 점검 체크 완료
    private static final int BIZ_PROCESS_STEP_UPDATE_COMPLETE = 2;              // 업데이트 체크 완료

    /**
     * Runs the dialog-driven maintenance flow for one call of showMaintenanceInfo. execute checks
     * the whitelist, showMaintenanceProcess fetches the configuration and evaluates it into these
     * fields, and checkShowMaintenance either reports success at once or shows a dialog whose
     * buttons report it. A new handler is made per call, so these fields start from their defaults
     * each time.
     */
    class MaintenanceHandler {
        int mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_NONE;
        boolean mSrvServiceStatus = false;
        int mMopServiceStatus = MOP_SERVICE_STATUS_NONE;
        int mSrvUpdateType = SRV_SERVICE_UPDATE_TYPE_NONE;

        /**
         * Localized texts picked from the response. mViewMaintenanceMessage receives whichever of
         * the common or version maintenance messages matches the open window, and
         * mViewServiceMessage holds the close_message text shown for updates.
         */
        String mMaintenanceMessage = null;
        String mVersionMessage = null;
        String mViewServiceMessage = null;
        String mViewMaintenanceMessage = null;
        /**
         * Window bounds kept as strings; they stay null when the response leaves them empty, and a
         * null bound disables that window check.
         */
        String mMaintenanceStartDate = null;
        String mMaintenanceEndDate = null;
        String mVersionStartDate = null;
        String mVersionEndDate = null;
        /**
         * Store address opened by showAppStore; it is trimmed when read from the response.
         */
        String mLandingUrl = null;

        /**
         * Set from the whitelist response; true lets the device skip both maintenance windows,
         * although an update type still applies.
         */
        boolean mWhitelistFlag = false;

        String mAppId = null;
        String mAppVersion = null;
        String mLanguageCode = null;

        /**
         * Used only when the network response arrives, to build dialogs and to start the store
         * intent.
         */
        private Activity mActivity;
        private NcCallback mCallback;

        /**
         * 생성자
         *
         * @param appId       앱 아이디
         * @param appVersion  앱 버전
         * @param languageCode 언어 코드
         * @param activity     현재 액티비티
         * @param callback     콜백 함수
         */
        public MaintenanceHandler(String appId, String appVersion, String languageCode, Activity activity, NcCallback callback) {
            // Only stores its arguments; no request starts until execute is called.
            mAppId = appId;
            mAppVersion = appVersion;
            mLanguageCode = languageCode;
            mCallback = callback;

            mActivity = activity;
        }

        /**
         * 서비스 상태에 따라 점검 또는 업데이트 팝업을 보여줍니다.
         *
         */
        private void checkShowMaintenance() {
            //점검중
            if (mMopServiceStatus == MOP_SERVICE_STATUS_MAINTENANCE) {
                // Maps the evaluated status to what the user sees. Maintenance and forced update
                // show a single-button dialog, optional update shows a two-button dialog, and a
                // playable status reports success at once without any dialog. Any other status,
                // such as NONE, produces neither a dialog nor a callback.
                showCommonMaintenanceDialog(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_maintenance"), mViewMaintenanceMessage);
            }
            //게임 진행 가능
            else if (mMopServiceStatus == MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE) {
                successResponse();
            }
            //강제 업데이트
            else if (mMopServiceStatus == MOP_SERVICE_STATUS_FORCE_UPDATE) {
                // Forced update shows the close_message text; the confirm handler of the shared
                // dialog opens the store only for this status.
                showCommonMaintenanceDialog(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_notice"), mViewServiceMessage);
            }
            //선택 업데이트
            else if (mMopServiceStatus == MOP_SERVICE_STATUS_SELECT_UPDATE) {
                showSelectUpdateMaintenanceDialog(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_notice"), mViewServiceMessage);
            }
        }

        /**
         * 스토어를 실행합니다.
         *
         */
        private void showAppStore() {
            // With no landing URL there is nothing to open, so the store step is skipped; the
            // callback has already been reported by the dialog handler.
            if (TextUtils.isEmpty(mLandingUrl))
                return;

            // A failure to start the intent, such as no app handling the URL, is logged and
            // swallowed and does not change the result already sent.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLandingUrl));
                mActivity.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, "showAppStore Exception", e);
            }
        }

        /**
         * 공통 점검 정보를 팝업으로 보여줍니다.
         *
         * @param title   타이틀
         * @param message 메시지
         */
        private void showCommonMaintenanceDialog(String title, String message) {
            // Shared by maintenance and forced update. Confirming and cancelling both report
            // success with the current status, so the caller has to read service_status to tell
            // whether the game may start.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Success is reported before the dialog is dismissed and before the store
                    // opens. dismiss does not fire the cancel listener, so this path reports only
                    // once.
                    successResponse();
                    dialog.dismiss();

                    //업데이트 이동
                    if (mMopServiceStatus == MOP_SERVICE_STATUS_FORCE_UPDATE) {
                        showAppStore();
                    }
                }
            });

            // Cancelling reports the same success as confirming but never opens the store, even
            // for a forced update.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    successResponse();
                }
            });

            builder.show();
        }

        /**
         * 점검 정보를 보여주는 도중 오류가 발생하면 팝업으로 보여줍니다.
         *
         * @param title         타이틀
         * @param message       메시지
         * @param httpResponse  응답
         */
        private void showMaintenanceErrorDialog(String title, String message, final HttpResponse httpResponse) {

            // Used only when the configuration request fails with error code 3010. The user sees a
            // notice, and then the original HTTP response goes to the callback as a
            // SHOW_MAINTENANCE_INFO error, whether the dialog is confirmed or cancelled.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The callback is optional; without it the dialog still appears but nothing is
                    // reported.
                    if (mCallback != null)
                        mCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.SHOW_MAINTENANCE_INFO, httpResponse));
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCallback != null)
                        mCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.SHOW_MAINTENANCE_INFO, httpResponse));
                }
            });

            builder.show();
        }

        /**
         * 점검 전체 프로세스를 실행합니다.
         *
         */
        private void showMaintenanceProcess(){
            final NcJSONObject maintenanceInfo = new NcJSONObject();

            StringBuilder sb = new StringBuilder();
            sb.append(String.format("/storage/v1.0/buckets/objects;multi?"));

            // A bucket name configured in NcEnvironment takes priority; otherwise the name is the
            // app id followed by ".Android".
            String bucketName = NcEnvironment.get().getConfigurationBucketName();
            if (TextUtils.isEmpty(bucketName))
                bucketName = mAppId + ".Android";

            sb.append(String.format("bucket_name=%s", Utils.UrlEncode(bucketName)));
            sb.append(String.format("&object_name=%s", "common"));
            sb.append(String.format("&bucket_name=%s", Utils.UrlEncode(bucketName)));
            sb.append(String.format("&object_name=%s", Utils.UrlEncode(mAppVersion)));

            // Sent with an APP-type token and an array response type, which is why the data is
            // read from NcJSONObject.KEY_ARRAY below.
            NcAccessToken ncAccessToken = new NcAccessToken(NcAccessToken.Type.APP, null);

            NcHttpRequest request = new NcHttpRequest(0, sb.toString(), null, ncAccessToken, null, BaseHttpRequest.ResponseType.array, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {

                    try {

                        // A null array or fewer than two entries throws inside this try, and the
                        // catch then reports INVALID_JSON_DATA instead of evaluating anything.
                        JSONArray jsonArray = response.getData().optJSONArray(NcJSONObject.KEY_ARRAY);
                        LogUtils.d(TAG, "%s", jsonArray);
                        JSONObject jsonObjectCommon = new JSONObject(jsonArray.get(0).toString());
                        JSONObject jsonObjectVersion = new JSONObject(jsonArray.get(1).toString());

                        // A missing game_maintenance or service object gives null, and the next
                        // call on it throws into the catch, so these objects are effectively
                        // required. Empty start or end strings are skipped, which leaves the field
                        // null.
                        JSONObject jsonGameMaintenanceCommon = jsonObjectCommon.optJSONObject("game_maintenance");

                        if (!TextUtils.isEmpty(jsonGameMaintenanceCommon.optString("start_date")))
                            mMaintenanceStartDate = jsonGameMaintenanceCommon.optString("start_date");
                        if (!TextUtils.isEmpty(jsonGameMaintenanceCommon.optString("end_date")))
                            mMaintenanceEndDate = jsonGameMaintenanceCommon.optString("end_date");

                        NcJSONObject message = new NcJSONObject();
                        JSONObject jsonMessageObject = jsonGameMaintenanceCommon.optJSONObject("message");

                        if (jsonMessageObject != null) {
                            // Copies every language entry and keeps the one whose key equals the
                            // language code exactly. For example, "ko_KR" picks that entry, while
                            // "ko" matches nothing and leads to the en_US fallback below.
                            Iterator iter = jsonMessageObject.keys();

                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                message.put(key, jsonMessageObject.optString(key));
                                if (!TextUtils.isEmpty(mLanguageCode)) {
                                    if (mLanguageCode.equals(key)) {
                                        mMaintenanceMessage = jsonMessageObject.optString(key);
                                    }
                                }
                            }
                        }

                        // Also covers a matching entry that is empty, which falls back to en_US as
                        // well.
                        if (TextUtils.isEmpty(mMaintenanceMessage))
                            mMaintenanceMessage = message.optString("en_US");

                        //버전점검
                        JSONObject jsonGameMaintenanceVersion = jsonObjectVersion.optJSONObject("game_maintenance");
                        // The version object has the same game_maintenance layout as common,
                        // giving a second window that applies only to this app version.
                        if (!TextUtils.isEmpty(jsonGameMaintenanceVersion.optString("start_date")))
                            mVersionStartDate = jsonGameMaintenanceVersion.optString("start_date");
                        if (!TextUtils.isEmpty(jsonGameMaintenanceVersion.optString("end_date")))
                            mVersionEndDate = jsonGameMaintenanceVersion.optString("end_date");

                        NcJSONObject messageResult = new NcJSONObject();
                        JSONObject jsonVersionMessageResultObject = jsonGameMaintenanceVersion.optJSONObject("message");
                        if (jsonVersionMessageResultObject != null) {
                            Iterator iter = jsonVersionMessageResultObject.keys();

                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                messageResult.put(key, jsonVersionMessageResultObject.optString(key));
                                if (!TextUtils.isEmpty(mLanguageCode)) {
                                    if (mLanguageCode.equals(key)) {
                                        mVersionMessage = jsonVersionMessageResultObject.optString(key);
                                    }
                                }
                            }
                        }

                        if (TextUtils.isEmpty(mVersionMessage))
                            mVersionMessage = messageResult.optString("en_US");

                        // The service block carries the update decision: status_type selects the
                        // update type, landing_url gives the store target and close_message gives
                        // the dialog text.
                        JSONObject jsonGameService = jsonObjectVersion.optJSONObject("service");

                        if (!TextUtils.isEmpty(jsonGameService.optString("status")))
                            mSrvServiceStatus = Boolean.valueOf(jsonGameService.optString("status"));

                        // A non-numeric status_type makes Integer.valueOf throw into the catch; a
                        // numeric value other than 2 or 3 behaves like no update.
                        if (!TextUtils.isEmpty(jsonGameService.optString("status_type")))
                            mSrvUpdateType = Integer.valueOf(jsonGameService.optString("status_type"));

                        if (!TextUtils.isEmpty(jsonGameService.optString("landing_url")))
                            mLandingUrl = jsonGameService.optString("landing_url").trim();

                        NcJSONObject closeMessage = new NcJSONObject();
                        JSONObject jsonCloseMessageObject = jsonGameService.optJSONObject("close_message");

                        // Same language selection as for the maintenance messages, with en_US as
                        // the fallback.
                        if (jsonCloseMessageObject != null) {
                            Iterator iter = jsonCloseMessageObject.keys();

                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                closeMessage.put(key, jsonCloseMessageObject.optString(key));
                                if (!TextUtils.isEmpty(mLanguageCode)) {
                                    if (mLanguageCode.equals(key)) {
                                        mViewServiceMessage = jsonCloseMessageObject.optString(key);
                                    }
                                }
                            }
                        }

                        if (TextUtils.isEmpty(mViewServiceMessage))
                            mViewServiceMessage = closeMessage.optString("en_US");

                    } catch (Exception e) {
                        // A parsing error ends the flow here with an error result; no dialog is
                        // shown, and the fields may be partly filled.
                        LogUtils.e(TAG, "Exception : ", e);

                        if (mCallback != null)
                            mCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.SHOW_MAINTENANCE_INFO, NcError.Error.INVALID_JSON_DATA));
                        return;
                    }

                    // A whitelisted device is marked playable, and the step is advanced so the
                    // date checks below are skipped; the update-type step later still applies.
                    if (mWhitelistFlag) {
                        mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                        mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE;

                        maintenanceInfo.put("service_status", mMopServiceStatus);
                    }

                    if (mBizProcessStep != BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE) {
                        // Windows are compared with the Date header of the configuration response,
                        // and the device clock is used only when that header cannot be parsed.
                        String dateString = response.getRequest().getResponseServerDate();
                        LogUtils.d(TAG, "showMaintenanceInfo [responseServerDate=%s]", dateString);

                        Date serverDate = Utils.convertRFC1123ToDate(dateString);
                        if (serverDate == null)
                            serverDate = new Date(System.currentTimeMillis());

                        // The common window is checked first and needs both bounds. Both
                        // comparisons are strict, so a server time equal to the start or end
                        // counts as outside. Example: with a window of 09:00–11:00, a server time
                        // of 10:00 gives MAINTENANCE with the common message, while 11:00 gives
                        // playable.
                        if (!TextUtils.isEmpty(mMaintenanceStartDate) && !TextUtils.isEmpty(mMaintenanceEndDate)) {
                            Date startMaintenanceDate = Utils.convertUtcToDate(mMaintenanceStartDate);
                            Date endMaintenanceDate = Utils.convertUtcToDate(mMaintenanceEndDate);

                            if (serverDate.after(startMaintenanceDate) && serverDate.before(endMaintenanceDate)) {
                                mMopServiceStatus = MOP_SERVICE_STATUS_MAINTENANCE;
                                maintenanceInfo.put("service_status", mMopServiceStatus);
                                mViewMaintenanceMessage = mMaintenanceMessage;
                            } else {
                                mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                                maintenanceInfo.put("service_status", mMopServiceStatus);
                            }
                        } else {
                            mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                            maintenanceInfo.put("service_status", mMopServiceStatus);
                        }

                        // The version window is consulted only when the common window has not
                        // already set maintenance, so the common message wins when both windows
                        // are open.
                        if (mMopServiceStatus != MOP_SERVICE_STATUS_MAINTENANCE) {
                            if (!TextUtils.isEmpty(mVersionStartDate) && !TextUtils.isEmpty(mVersionEndDate)) {
                                Date startMaintenanceDate = Utils.convertUtcToDate(mVersionStartDate);
                                Date endMaintenanceDate = Utils.convertUtcToDate(mVersionEndDate);

                                if (serverDate.after(startMaintenanceDate) && serverDate.before(endMaintenanceDate)) {
                                    mMopServiceStatus = MOP_SERVICE_STATUS_MAINTENANCE;
                                    maintenanceInfo.put("service_status", mMopServiceStatus);
                                    mViewMaintenanceMessage = mVersionMessage;
                                } else {
                                    mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                                    maintenanceInfo.put("service_status", mMopServiceStatus);
                                }
                            } else {
                                mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                                maintenanceInfo.put("service_status", mMopServiceStatus);
                            }
                        }
                    }

                    // Reached in every non-error case, whether the device is whitelisted or not.
                    mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE;

                    // Maintenance takes priority over updates; otherwise the update type replaces
                    // the playable status. Example: status_type "2" outside any window gives
                    // FORCE_UPDATE, and "3" gives SELECT_UPDATE.
                    if (mMopServiceStatus != MOP_SERVICE_STATUS_MAINTENANCE) {
                        if (mSrvUpdateType == SRV_SERVICE_UPDATE_TYPE_FORCE) {
                            mMopServiceStatus = MOP_SERVICE_STATUS_FORCE_UPDATE;
                        } else if (mSrvUpdateType == SRV_SERVICE_UPDATE_TYPE_SELECT) {
                            mMopServiceStatus = MOP_SERVICE_STATUS_SELECT_UPDATE;
                        } else {
                            mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                        }

                        maintenanceInfo.put("service_status", mMopServiceStatus);
                    }

                    // Hands off to the dialog logic, which reports the result through the
                    // callback.
                    checkShowMaintenance();
                }

                @Override
                public void onError(HttpResponse response) {
                    // Only error code 3010 gets a dialog before the error is reported; any other
                    // error goes straight to the callback with the HTTP response.
                    if (response.getError().optInt("error") == 3010) {
                        showMaintenanceErrorDialog(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_maintenance"), ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_maintenance_not_found"), response);
                    } else {
                        if (mCallback != null)
                            mCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.SHOW_MAINTENANCE_INFO, response));
                    }
                }
            });

            // The host is the configuration server URL from NcEnvironment; it is set after the
            // listener is built and before execute.
            request.setHost(NcEnvironment.get().getConfigurationServerUrl());
            request.execute();
        }

        /**
         * 선택적인 점검 정보를 팝업으로 보여줍니다.
         *
         * @param title   타이틀
         * @param message 메시지
         */
        private void showSelectUpdateMaintenanceDialog(String title, String message) {

            // Optional update. Confirm reports success and then opens the store, while the
            // negative button and cancel only report success; every path reports SELECT_UPDATE as
            // the status.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    successResponse();

                    dialog.dismiss();

                    showAppStore();
                }
            });

            builder.setNegativeButton(ResourceUtils.getString(NcMobileSdk.getApplicationContext(), "ncmop_common_cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    successResponse();
                    dialog.dismiss();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    successResponse();
                }
            });

            builder.show();
        }

        /**
         * 콜백 함수를 통해 결과를 전달합니다.
         *
         */
        private void successResponse() {
            // Sends a success result holding only service_status. During maintenance this is a
            // success with status 2, so a success result alone does not mean play is allowed.
            if (mCallback != null) {
                JSONObject data = new JSONObject();
                try {
                    // The key is a non-null constant, so the JSONException declared by put is not
                    // expected here.
                    data.put("service_status", mMopServiceStatus);
                } catch (JSONException ignored) {}

                mCallback.onCompleted(NcResultBuilder.buildSuccess(data));
            }
        }

        /**
         * 점검 프로세스 로직을 시작합니다.
         *
         */
        public void execute() {
            // Returns at once; the whole flow is asynchronous, and the result arrives later
            // through the callback.
            showMaintenanceInfo();
        }

        /**
         * 화이트리스트를 확인한 뒤 점검 정보를 보여줍니다.
         */
        void showMaintenanceInfo() {
            // The whitelist outcome only sets mWhitelistFlag. On error the flag stays false and
            // the maintenance process still runs, so a failed whitelist check never stops the
            // flow.
            getCheckWhitelist(new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    // Only the exact string "1" counts as whitelisted.
                    mWhitelistFlag = response.getData().optString("whitelist_flag").equals("1") ;
                    LogUtils.d(TAG, "getCheckWhitelist result %b: ", mWhitelistFlag);

                    showMaintenanceProcess();
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.e(TAG, "getCheckWhitelist Error: %s", response.getError().toString());

                    showMaintenanceProcess();
                }
            });
        }
    }


    /**
     * 생성자
     */
    private ConfigurationManager() {
    }

    /**
     * Configuration Manager 인스턴스를 반환합니다.
     *
     * @return Configuration Manager 인스턴스
     */
    public static ConfigurationManager get() {
        // Double-checked locking. The unlocked check avoids synchronizing on every call, and the
        // second check inside the lock keeps two threads that both saw null from each creating an
        // instance.
        if (mInstance == null) {
            synchronized (ConfigurationManager.class) {
                if (mInstance == null) {
                    mInstance = new ConfigurationManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 설정 화이트리스트 정보를 획득합니다.
     *
     * @param listener HTTP 리스너
     */
    private void getCheckWhitelist(final BaseHttpRequest.Listener listener) {
        // Posts the app id, platform type 1 and the MAC address from Utils to the whitelist
        // endpoint on the configuration server. Both outcomes are forwarded unchanged to the given
        // listener.
        final String macAddress = Utils.getMacAddress(NcMobileSdk.getApplicationContext());

        NcJSONObject data = new NcJSONObject();
        data.put("app_id", NcMobileSdk.getAppId());
        data.put("platform_type", 1);
        data.put("check_value", macAddress);

        NcAccessToken token = new NcAccessToken(NcAccessToken.Type.APP, null);
        NcHttpRequest request = new NcHttpRequest(1, "/mobile_config/v1.0/whitelist/check", data, token, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                // With a null listener the request still runs, but no one receives its outcome.
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });

        request.setHost(NcEnvironment.get().getConfigurationServerUrl());
        request.execute();
    }

    /**
     * 게임 점검 정보를 가져옵니다.
     * @param appId 앱 아이디
     * @param appVersion 앱 버전
     * @param languageCode 언어 코드
     * @param callback 콜백 함수
     */
    void getMaintenanceInfo(final String appId, final String appVersion, final String languageCode, final NcCallback callback) {

        // Filled by getMaintenanceProcess and returned as the success data; one is created per
        // call and shared with the listener.
        final NcJSONObject maintenanceInfo = new NcJSONObject();

        getCheckWhitelist(new BaseHttpRequest.Listener() {
            // Starts false so that an error response proceeds as not whitelisted.
            boolean whitelistFlag = false ;

            @Override
            public void onError(HttpResponse response) {
                LogUtils.e(TAG, "getCheckWhiteList Error: %s", response.getError().toString());

                // A whitelist error does not fail the call; the maintenance evaluation still runs
                // with the flag false.
                getMaintenanceProcess(appId, appVersion, languageCode, maintenanceInfo, whitelistFlag, callback);
            }

            @Override
            public void onResponse(HttpResponse response) {
                // Only the exact string "1" counts as whitelisted.
                whitelistFlag = response.getData().optString("whitelist_flag").equals("1") ;
                LogUtils.d(TAG, "getCheckWhiteList result %b: ", whitelistFlag);

                getMaintenanceProcess(appId, appVersion, languageCode, maintenanceInfo, whitelistFlag, callback);
            }
        });
    }

    /**
     * 공통 및 버전별 설정을 받아 점검/업데이트 상태를 계산해 콜백으로 전달합니다.
     */
    private void getMaintenanceProcess(String appId, String appVersion, final String languageCode,
                                       final NcJSONObject maintenanceInfo,
                                       final boolean whitelistFlag, final NcCallback callback) {
        // Same request as in MaintenanceHandler: the common object first and the version object
        // second, with the bucket name from NcEnvironment or the app id plus ".Android".
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("/storage/v1.0/buckets/objects;multi?"));
        String bucketName = NcEnvironment.get().getConfigurationBucketName();
        if (TextUtils.isEmpty(bucketName))
            bucketName = appId + ".Android";
        sb.append(String.format("bucket_name=%s", Utils.UrlEncode(bucketName)));
        sb.append(String.format("&object_name=%s", "common"));
        sb.append(String.format("&bucket_name=%s", Utils.UrlEncode(bucketName)));
        sb.append(String.format("&object_name=%s", Utils.UrlEncode(appVersion)));

        NcAccessToken ncAccessToken = new NcAccessToken(NcAccessToken.Type.APP, null);

        NcHttpRequest request = new NcHttpRequest(0, sb.toString(), null, ncAccessToken, null, BaseHttpRequest.ResponseType.array, new BaseHttpRequest.Listener() {
            // State lives in this anonymous listener, so each call evaluates from fresh defaults
            // and parallel calls never share fields.
            int mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_NONE;
            boolean mSrvServiceStatus = false;
            int mMopServiceStatus = MOP_SERVICE_STATUS_NONE;
            int mSrvUpdateType = SRV_SERVICE_UPDATE_TYPE_NONE;

            String mMaintenanceMessage = null;
            String mVersionMessage = null;
            String mServiceMessage = null;
            String mMaintenanceStartDate = null;
            String mMaintenanceEndDate = null;
            String mVersionStartDate = null;
            String mVersionEndDate = null;
            String mLandingUrl = null;

            @Override
            public void onResponse(HttpResponse response) {

                try {
                    // A missing array, fewer than two entries, missing game_maintenance or service
                    // objects, or a non-numeric status_type all throw inside this try and end as
                    // INVALID_RESPONSE_DATA.
                    JSONArray jsonArray = response.getData().optJSONArray(NcJSONObject.KEY_ARRAY);
                    LogUtils.d(TAG, "%s", jsonArray);

                    JSONObject jsonObjectCommon = new JSONObject(jsonArray.get(0).toString());
                    JSONObject jsonObjectVersion = new JSONObject(jsonArray.get(1).toString());

                    JSONObject jsonGameMaintenanceCommon = jsonObjectCommon.optJSONObject("game_maintenance");

                    if (!TextUtils.isEmpty(jsonGameMaintenanceCommon.optString("start_date")))
                        mMaintenanceStartDate = jsonGameMaintenanceCommon.optString("start_date");
                    if (!TextUtils.isEmpty(jsonGameMaintenanceCommon.optString("end_date")))
                        mMaintenanceEndDate = jsonGameMaintenanceCommon.optString("end_date");

                    NcJSONObject message = new NcJSONObject();
                    JSONObject jsonMessageObject = jsonGameMaintenanceCommon.optJSONObject("message");

                    if (jsonMessageObject != null) {
                        // Keeps the entry whose key equals the language code exactly; with no
                        // match, or an empty match, the en_US entry is used.
                        Iterator iter = jsonMessageObject.keys();

                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            message.put(key, jsonMessageObject.optString(key));
                            if (!TextUtils.isEmpty(languageCode)) {
                                if (languageCode.equals(key))
                                    mMaintenanceMessage = jsonMessageObject.optString(key);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(mMaintenanceMessage))
                        mMaintenanceMessage = message.optString("en_US");

                    //버전점검
                    JSONObject jsonGameMaintenanceVersion = jsonObjectVersion.optJSONObject("game_maintenance");
                    if (!TextUtils.isEmpty(jsonGameMaintenanceVersion.optString("start_date")))
                        mVersionStartDate = jsonGameMaintenanceVersion.optString("start_date");
                    if (!TextUtils.isEmpty(jsonGameMaintenanceVersion.optString("end_date")))
                        mVersionEndDate = jsonGameMaintenanceVersion.optString("end_date");

                    NcJSONObject messageResult = new NcJSONObject();
                    JSONObject jsonVersionMessageResultObject = jsonGameMaintenanceVersion.optJSONObject("message");
                    if (jsonVersionMessageResultObject != null) {
                        Iterator iter = jsonVersionMessageResultObject.keys();

                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            messageResult.put(key, jsonVersionMessageResultObject.optString(key));
                            if (!TextUtils.isEmpty(languageCode)) {
                                if (languageCode.equals(key))
                                    mVersionMessage = jsonVersionMessageResultObject.optString(key);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(mVersionMessage))
                        mVersionMessage = messageResult.optString("en_US");

                    // status_type chooses the update type, landing_url the store target and
                    // close_message the text returned under "message" for updates.
                    JSONObject jsonGameService = jsonObjectVersion.optJSONObject("service");

                    if (!TextUtils.isEmpty(jsonGameService.optString("status")))
                        mSrvServiceStatus = Boolean.valueOf(jsonGameService.optString("status"));

                    if (!TextUtils.isEmpty(jsonGameService.optString("status_type")))
                        mSrvUpdateType = Integer.valueOf(jsonGameService.optString("status_type"));

                    if (!TextUtils.isEmpty(jsonGameService.optString("landing_url")))
                        mLandingUrl = jsonGameService.optString("landing_url").trim();

                    NcJSONObject closeMessage = new NcJSONObject();
                    JSONObject jsonCloseMessageObject = jsonGameService.optJSONObject("close_message");

                    if (jsonCloseMessageObject != null) {
                        Iterator iter = jsonCloseMessageObject.keys();

                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            closeMessage.put(key, jsonCloseMessageObject.optString(key));
                            if (!TextUtils.isEmpty(languageCode)) {
                                if (languageCode.equals(key))
                                    mServiceMessage = jsonCloseMessageObject.optString(key);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(mServiceMessage))
                        mServiceMessage = closeMessage.optString("en_US");

                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception : ", e);

                    if (callback != null)
                        callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_MAINTENANCE_INFO, NcError.Error.INVALID_RESPONSE_DATA));
                    return;
                }

                //화이트리스트 등록 완료
                if (whitelistFlag) {
                    // Whitelisted devices skip both maintenance windows but can still receive an
                    // update status below.
                    mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                    mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE;

                    maintenanceInfo.put("service_status", mMopServiceStatus);
                }

                if (mBizProcessStep != BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE) {
                    // The Date header of the response is the reference time; the device clock is
                    // used only when it cannot be parsed.
                    String dateString = response.getRequest().getResponseServerDate();
                    LogUtils.d(TAG, "getMaintenanceInfo [responseServerDate=%s] : ", dateString);

                    Date serverDate = Utils.convertRFC1123ToDate(dateString);
                    if (serverDate == null)
                        serverDate = new Date(System.currentTimeMillis());

                    //공통 부분 서버 점검
                    if (!TextUtils.isEmpty(mMaintenanceStartDate) && !TextUtils.isEmpty(mMaintenanceEndDate)) {
                        // Both bounds must be non-empty for this check, and the comparison is
                        // strict at both ends. Example: with a window of 09:00–11:00 and a server
                        // time of 10:00, service_status becomes 2 and the common message goes
                        // under "message".
                        Date startMaintenanceDate = Utils.convertUtcToDate(mMaintenanceStartDate);
                        Date endMaintenanceDate = Utils.convertUtcToDate(mMaintenanceEndDate);

                        if (serverDate.after(startMaintenanceDate) && serverDate.before(endMaintenanceDate)) {
                            mMopServiceStatus = MOP_SERVICE_STATUS_MAINTENANCE;
                            maintenanceInfo.put("service_status", mMopServiceStatus);
                            maintenanceInfo.put("message", mMaintenanceMessage);
                        } else {
                            mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                            maintenanceInfo.put("service_status", mMopServiceStatus);
                        }
                    } else {
                        mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                    }

                    // The version window is checked only when the common window has not already
                    // set maintenance.
                    if (mMopServiceStatus != MOP_SERVICE_STATUS_MAINTENANCE) {
                        if (!TextUtils.isEmpty(mVersionStartDate) && !TextUtils.isEmpty(mVersionEndDate)) {
                            Date startMaintenanceDate = Utils.convertUtcToDate(mVersionStartDate);
                            Date endMaintenanceDate = Utils.convertUtcToDate(mVersionEndDate);

                            if (serverDate.after(startMaintenanceDate) && serverDate.before(endMaintenanceDate)) {
                                mMopServiceStatus = MOP_SERVICE_STATUS_MAINTENANCE;
                                maintenanceInfo.put("service_status", mMopServiceStatus);
                                maintenanceInfo.put("message", mVersionMessage);
                            } else {
                                mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                                maintenanceInfo.put("service_status", mMopServiceStatus);
                            }
                        } else {
                            mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                            maintenanceInfo.put("service_status", mMopServiceStatus);
                        }
                    }
                }

                mBizProcessStep = BIZ_PROCESS_STEP_MAINTENANCE_COMPLETE;

                // Maintenance returns early with status 2 and the chosen message, so the update
                // type is ignored and no landing_url is added.
                if (mMopServiceStatus == MOP_SERVICE_STATUS_MAINTENANCE) {
                    if (callback != null)
                        callback.onCompleted(NcResultBuilder.buildSuccess(maintenanceInfo));
                    return;
                }

                // Both update statuses add landing_url and the close_message text, while a
                // playable result carries only service_status. Example: status_type "3" gives
                // service_status 4 plus landing_url and message.
                if (mSrvUpdateType == SRV_SERVICE_UPDATE_TYPE_FORCE) {
                    mMopServiceStatus = MOP_SERVICE_STATUS_FORCE_UPDATE;
                    maintenanceInfo.put("service_status", mMopServiceStatus);
                    maintenanceInfo.put("landing_url", mLandingUrl);
                    maintenanceInfo.put("message", mServiceMessage);
                } else if (mSrvUpdateType == SRV_SERVICE_UPDATE_TYPE_SELECT) {
                    mMopServiceStatus = MOP_SERVICE_STATUS_SELECT_UPDATE;
                    maintenanceInfo.put("service_status", mMopServiceStatus);
                    maintenanceInfo.put("landing_url", mLandingUrl);
                    maintenanceInfo.put("message", mServiceMessage);
                } else {
                    mMopServiceStatus = MOP_SERVICE_STATUS_PLAY_GAME_IS_POSSIBLE;
                    maintenanceInfo.put("service_status", mMopServiceStatus);
                }

                if (callback != null)
                    callback.onCompleted(NcResultBuilder.buildSuccess(maintenanceInfo));
            }

            @Override
            public void onError(HttpResponse response) {
                // Network or server errors are passed on with the HTTP response; unlike the 3010
                // case in MaintenanceHandler, this path shows no dialog.
                if (callback != null)
                    callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_MAINTENANCE_INFO, response));
            }
        });

        request.setHost(NcEnvironment.get().getConfigurationServerUrl());
        request.execute();
    }

    /**
     * 게임 점검 정보를 팝업을 통해 보여줍니다.
     * @param appId 앱 아이디
     * @param appVersion 앱 버전
     * @param languageCode 언어 코드
     * @param activity 액티비티
     * @param callback 콜백 함수
     */
    void showMaintenanceInfo(String appId, String appVersion, String languageCode, Activity activity, NcCallback callback) {
        // Each call builds its own handler, so no dialog state from an earlier call is reused.
        MaintenanceHandler maintenanceHandler = new MaintenanceHandler(appId, appVersion, languageCode, activity, callback);

        maintenanceHandler.execute();
    }

    /**
     * 모바일 설정 정보를 가져옵니다.
     *
     * @param appId       게임의 앱 아이디
     * @param objectName  오브젝트 이름
     * @param customFieldKeys  필드 이름 (파라미터가 null일 경우 모바일 설정에 등록된 모든 필드의 정보를 가져옵니다.)
     * @param callback    콜백 함수
     */
    void getConfiguration(String appId, String objectName, List<String> customFieldKeys, final NcCallback callback) {

        // The bucket name falls back to the app id plus ".Android", as in the maintenance
        // requests; both bucket and object name are URL-encoded into the path.
        String bucketName = NcEnvironment.get().getConfigurationBucketName();
        if (TextUtils.isEmpty(bucketName))
            bucketName = appId + ".Android";
        String requestPath = String.format("/storage/v1.0/buckets/%s/objects/%s", Utils.UrlEncode(bucketName), Utils.UrlEncode(objectName));
        final List<String> listFieldKeys = customFieldKeys;
        NcAccessToken requestToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        NcHttpRequest request = new NcHttpRequest(0, requestPath, null, requestToken, new BaseHttpRequest.Listener() {

            @Override
            public void onError(HttpResponse response) {
                if (callback != null)
                    callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_CONFIGURATION, response));
            }

            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = new NcJSONObject();
                try {
                    NcJSONObject data = response.getData();
                    // The value is turned into text and parsed again, so it may arrive as a JSON
                    // object or as a string holding one; the config block inside it is required.
                    JSONObject jsonObjectObject = new JSONObject(data.get("value").toString());
                    JSONObject customData = jsonObjectObject.optJSONObject("config");
                    if (customData == null) {
                        if (callback != null)
                            callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_CONFIGURATION, NcError.Error.INVALID_JSON_DATA));
                        return;
                    }

                    // api_gate and login_web are required and are checked and stored one at a
                    // time. So when login_web is missing, the new API URL has already been stored
                    // before the error is returned.
                    if (TextUtils.isEmpty(customData.optString("api_gate"))) {
                        if (callback != null)
                            callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_CONFIGURATION, NcError.Error.INVALID_JSON_DATA));
                        return;
                    }

                    String apiServerUrl = customData.optString("api_gate");
                    NcEnvironment.get().setApiUrl(apiServerUrl);

                    if (TextUtils.isEmpty(customData.optString("login_web"))) {
                        if (callback != null)
                            callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_CONFIGURATION, NcError.Error.INVALID_JSON_DATA));
                        return;
                    }

                    String loginWebServerUrl = customData.optString("login_web");
                    NcEnvironment.get().setLoginWebUrl(loginWebServerUrl);

                    // plaync_app_id is optional and replaces the stored value only when non-empty.
                    if (!TextUtils.isEmpty(customData.optString("plaync_app_id"))) {
                        String playnappId = customData.optString("plaync_app_id");
                        NcEnvironment.get().setPlayncAppId(playnappId);
                    }

                    JSONObject cumstomDataObject = customData.optJSONObject("custom_data");

                    // With a null key list every custom_data field is returned; otherwise only the
                    // listed names are returned, so an empty list returns nothing. Values come
                    // back as strings. Example: keys ["a"] with custom_data {"a":1,"b":2} gives
                    // {"a":"1"}.
                    if (cumstomDataObject != null) {
                        Iterator iterator = cumstomDataObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            if (listFieldKeys != null) {
                                for (int idx = 0; idx < listFieldKeys.size(); idx++) {
                                    if (key.equals(listFieldKeys.get(idx)))
                                        result.put(key, cumstomDataObject.optString(key));
                                }
                            } else {
                                result.put(key, cumstomDataObject.optString(key));
                            }
                        }
                    }

                    // SDK settings are applied after the caller's fields are collected but before
                    // the success callback. An exception there is caught by the same handler and
                    // turns the call into an error, even though earlier settings were already
                    // stored.
                    getMobileCustomData(customData);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception : ", e);

                    if (callback != null)
                        callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_CONFIGURATION, NcError.Error.INVALID_JSON_DATA));

                    return;
                }

                // Success carries only the filtered custom_data fields; the URLs and flags go to
                // NcEnvironment, not to the caller.
                if (callback != null)
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
            }
        });
        request.setHost(NcEnvironment.get().getConfigurationServerUrl());
        request.execute();
    }

    /**
     * 모바일 커스텀 데이터를 가져옵니다.
     * @param customData 커스텀 데이터 JSON 객체
     */
    private void getMobileCustomData(JSONObject customData) {
        //ncmobile_custom_data
        JSONObject jsonCustomDataObject = customData.optJSONObject("ncmobile_custom_data");
        // Without an ncmobile_custom_data block nothing changes, and earlier NcEnvironment values
        // stay in place.
        if(jsonCustomDataObject != null) {
            // Internal logging turns on only when the trimmed, lower-cased value equals
            // ENABLE_LOG_HIDDEN_KEY; an empty or absent value turns it off.
            String enableLog = jsonCustomDataObject.optString("enable_log");
            if(!TextUtils.isEmpty(enableLog))
                NcEnvironment.get().setInternalEnableLog(enableLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY)) ;
            else
                NcEnvironment.get().setInternalEnableLog(false);

            // The two map log flags work the other way round: they default to on and turn off only
            // when the value equals ENABLE_LOG_HIDDEN_KEY.
            String enableMapLog = jsonCustomDataObject.optString("use_map_log");
            if(!TextUtils.isEmpty(enableMapLog))
                NcEnvironment.get().setEnableMapLog(!enableMapLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY)) ;
            else
                NcEnvironment.get().setEnableMapLog(true);

            String sdkMapCustomLog = jsonCustomDataObject.optString("use_private_custom_log");
            if(!TextUtils.isEmpty(sdkMapCustomLog))
                NcEnvironment.get().setEnableSdkMapCustomLog(!sdkMapCustomLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY)) ;
            else
                NcEnvironment.get().setEnableSdkMapCustomLog(true);

            // A missing or non-numeric value gives 0 from optInt, and anything below 1000 falls
            // back to 30000. Example: 500 becomes 30000, while 1500 is kept.
            int apiGateTimeout = jsonCustomDataObject.optInt("api_gate_timeout");
            if(apiGateTimeout >= 1000) {
                NcEnvironment.get().setApiGateTimeout(jsonCustomDataObject.optInt("api_gate_timeout"));
            } else {
                NcEnvironment.get().setApiGateTimeout(30000);
            }

            // Same rule as the API gate timeout, but with a fallback of 5000.
            int apiGateMapLogTimeout = jsonCustomDataObject.optInt("api_gate_map_log_timeout");
            if(apiGateMapLogTimeout >= 1000) {
                NcEnvironment.get().setApiGateMapLogTimeout(jsonCustomDataObject.optInt("api_gate_map_log_timeout"));
            } else {
                NcEnvironment.get().setApiGateMapLogTimeout(5000);
            }

            // This and the following optional fields replace NcEnvironment values only when
            // present and non-empty.
            String refundContactUrl = jsonCustomDataObject.optString("refund_contact_url");
            if(!TextUtils.isEmpty(refundContactUrl)) {
                NcEnvironment.get().setRefundContactUrl(refundContactUrl);
            }

            // Only true or false, in any letter case, change the setting; any other text leaves it
            // as it was.
            String refundContactUrlSsoEnabled = jsonCustomDataObject.optString("refund_contact_url_sso_enabled");
            if (!TextUtils.isEmpty(refundContactUrlSsoEnabled)) {
                if (refundContactUrlSsoEnabled.equalsIgnoreCase("false")) {
                    NcEnvironment.get().setRefundContactUrlSsoEnabled(false);
                } else if (refundContactUrlSsoEnabled.equalsIgnoreCase("true")) {
                    NcEnvironment.get().setRefundContactUrlSsoEnabled(true);
                }
            }

            // A value of 0, which optInt also returns for a missing or non-numeric field, keeps
            // the current PG id.
            int pgId = jsonCustomDataObject.optInt("pg_id");
            if (pgId != 0) {
                NcEnvironment.get().setPgId(pgId);
            }

            String storeAppUrl = jsonCustomDataObject.optString("store_app_url");
            if(!TextUtils.isEmpty(storeAppUrl)){
                NcEnvironment.get().setStoreAppUrl(storeAppUrl);
            }

            String storeWebUrl = jsonCustomDataObject.optString("store_web_url");
            if(!TextUtils.isEmpty(storeWebUrl)){
                NcEnvironment.get().setStoreWebUrl(storeWebUrl);
            }

            String oneStoreAppId = jsonCustomDataObject.optString("one_store_aid");
            if (!TextUtils.isEmpty(oneStoreAppId)) {
                // The one store app id is upper-cased before it is stored.
                NcEnvironment.get().setOneStoreAID(oneStoreAppId.toUpperCase());
            }

            String oneStoreTestPaymentEnable = jsonCustomDataObject.optString("one_store_test_payment");
            if (!TextUtils.isEmpty(oneStoreTestPaymentEnable)){
                // Test payment is on only for the text true after trimming and lower-casing; any
                // other non-empty value turns it off, and an empty value leaves it unchanged.
                NcEnvironment.get().setOneStoreTestPayment(oneStoreTestPaymentEnable.trim().toLowerCase().equals("true"));
            }

            String oneStoreLicenseKey= jsonCustomDataObject.optString("one_store_license_key") ;
            if (!TextUtils.isEmpty(oneStoreLicenseKey)) {
                NcEnvironment.get().setOneStoreLicenseKey(oneStoreLicenseKey);
            }

            // A positive count is both set in NcEnvironment and persisted through NcPreference;
            // zero or negative values are ignored.
            int mapLogMaxCount = jsonCustomDataObject.optInt("map_log_max_count");
            if (mapLogMaxCount > 0) {
                NcEnvironment.get().setMapLogMaxCount(mapLogMaxCount);
                NcPreference.putMapLogMaxCount(mapLogMaxCount);
            }

            String latencyServerUrl = jsonCustomDataObject.optString("latency_server_url");
            // Stored only when non-empty, so an absent field keeps the previous latency server
            // URL.
            if (!TextUtils.isEmpty(latencyServerUrl)){
                NcEnvironment.get().setLatencyServerUrl(latencyServerUrl);
            }
        }
    }

}
