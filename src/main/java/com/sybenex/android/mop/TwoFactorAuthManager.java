/*
 * Runs the two-step verification flows: registering the current device, finishing a second-factor
 * sign-in, reporting whether verification is active, and showing a device manager. Each flow
 * starts with an asynchronous request to SecondaryAuthManager or BackupAuthManager. Dialogs then
 * follow, and their CTA events fire the next request, so control passes through nested callbacks
 * instead of return values. Results go back to the caller's NcCallback as a success, a server
 * error or USER_CANCELED. The singleton holds one progress spinner and one cached device-manager
 * fragment, so flows that overlap share this state. createProgress must run before showProgress or
 * dismissProgress can have any effect.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthAgreementDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthBaseDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthDeviceLimitExceedInfoDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthDeviceRegistrationInfoDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthDeviceRegistrationWithNameDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthRegisterIdentificationDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthSecurityInfoDialog;
import com.sybenex.android.mop.internal.TwoFactorAuthVerifyIdentificationDialog;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose flows reach the user only through dialogs and NcCallback results. It extends
 * BaseManager, which supplies logoutInternalWithCallback for requests made without a session.
 */
class TwoFactorAuthManager extends BaseManager {
    private static final String TAG = "TwoFactorAuthManager";

    // 2 Step Verification (Two Factor Authentication (TFA))
    private static final String AUTH_TYPE_DEVICE = "9";
    /**
     * Type passed as the backup method to every BackupAuthManager call in this class: auth info,
     * start and finish of both registration and authentication.
     */
    private static final String BACKUP_AUTH_TYPE = "sms";

    /**
     * Server error codes, read from the "error" field of NcResult.getError(). The verification and
     * phone-entry dialogs turn them into their own numeric result ids.
     */
    private static final int NP_ERROR_SMSAUTH_CODE_UNMATCHED = 12003;
    private static final int NP_ERROR_SMSAUTH_MESSAGE_ID_NOT_FOUND = 12009;
    private static final int NP_ERROR_SMSAUTH_SMS_LIMIT_EXCEED = 12011;
    private static final int NP_ERROR_SMSAUTH_VERIFY_LIMIT_EXCEED = 12012;

    /**
     * Handled both when a new number is submitted for registration and when a verification code is
     * finished, and mapped to dialog result 1 in both places.
     */
    private static final int NP_ERROR_WRONG_PHONE_NUMBER = 10;
    private static final int NP_ERROR_EXCEEDING_ACCOUNTS_CAN_REGISTERED_PHONE = 12015;

    /**
     * volatile so the double-checked locking in get() never hands another thread a reference to a
     * half-constructed instance.
     */
    private static volatile TwoFactorAuthManager mInstance;
    /**
     * Cached manager fragment, reused across showDeviceManager calls until
     * postDismissDeviceManager clears it. Late network callbacks test it for null before touching
     * it.
     */
    private DeviceTwoFactorManagerDialogFragment mDeviceTwoFactorManagerDialogFragment;
    /**
     * Spinner shared by every registration step. While it is null, showProgress and
     * dismissProgress do nothing, which is how destroyProgress silences callbacks that arrive
     * late.
     */
    private ProgressSpinnerDialog mProgressSpinner;

    /**
     * Private so that get() is the only way to obtain the instance.
     */
    private TwoFactorAuthManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static TwoFactorAuthManager get() {
        if (mInstance == null) {
            synchronized (TwoFactorAuthManager.class) {
                if (mInstance == null) {
                    mInstance = new TwoFactorAuthManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers the current device as a second factor. It fetches the device list and picks one of
     * three paths: no devices yet leads to the security-info and agreement dialogs; room under the
     * limit goes straight to the backup-auth check; a full list shows the limit-exceeded dialog.
     * Each path ends in the callback with a success, an error or USER_CANCELED.
     */
    void registerDevice(final Activity activity, final NcCallback callback, final MetaData meta) {
        // No session token means no authenticated request can succeed, so the call goes to the
        // logout handler with the API domain and callback, and no dialog is shown.
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        } else {
            SecondaryAuthManager.get().getDevices(new NcCallback() {
                @Override
                public void onCompleted(NcResult result) {
                    // Errors from the device-list request pass to the caller unchanged, before any
                    // spinner or dialog exists.
                    if (result.hasError()) {
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                        return;
                    }

                    JSONArray devices = result.getData().optJSONArray("devices");
                    // optInt returns 0 when "limit" is missing, so a response without a limit
                    // makes the later comparison fail for any non-empty list and shows the
                    // limit-exceeded dialog.
                    final int limit = result.getData().optInt("limit");

                    // A new spinner is created for each registration attempt, replacing any
                    // earlier one. It is not shown yet, so later showProgress calls have an
                    // instance to work on.
                    createProgress(activity);

                    if (devices != null && devices.length() > 0) {
                        // Registration is allowed only while the limit is strictly greater than
                        // the current count. For example, with limit 3, two registered devices
                        // continue to the backup check, and three devices show the limit dialog.
                        if (limit > devices.length()) {
                            // Devices already exist, so the security-info and agreement dialogs
                            // are skipped and only the backup SMS method is checked.
                            checkBackupAuthRegAndObtainPhoneNumber(new CheckBackupAuthRegisteredListener() {
                                @Override
                                public void onRequiredRegistration() {
                                    // No backup phone is set up yet, so a null phone object and
                                    // session send processDeviceRegistration to its phone-entry
                                    // dialog.
                                    processDeviceRegistration(activity, null, null, meta, callback);
                                }

                                @Override
                                public void onAlreadyRegistered(JSONObject phoneNumberObj,
                                                                String sessionId) {
                                    // A backup phone exists; its number is shown in an info dialog
                                    // before any SMS is sent.
                                    processShowingDeviceRegistrationInfo(activity, phoneNumberObj, meta, callback);
                                }

                                @Override
                                public void onError(NcResult result) {
                                    // No dialog is open on this path to show the error, so the
                                    // spinner is torn down and the failure ends the flow.
                                    destroyProgress();
                                    if (callback != null) {
                                        callback.onCompleted(result);
                                    }
                                }

                                @Override
                                public void onError(int code, String errorMsg) {
                                    destroyProgress();
                                    if (callback != null) {
                                        // The code and message from the listener are dropped; the
                                        // caller always gets INVALID_RESPONSE_DATA for this kind
                                        // of failure.
                                        callback.onCompleted(NcResultBuilder.buildError(
                                                meta.getApiDomain(),
                                                NcError.Error.INVALID_RESPONSE_DATA));
                                    }
                                }
                            }, meta);
                        } else {
                            // The device list is full. The only exit wired here is cancelling this
                            // dialog, which reports USER_CANCELED.
                            TwoFactorAuthDeviceLimitExceedInfoDialog deviceLimitExceedInfoDialog =
                                    TwoFactorAuthDeviceLimitExceedInfoDialog.build(activity, meta);
                            deviceLimitExceedInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    destroyProgress();
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildError(
                                                meta.getApiDomain(),
                                                NcError.Error.USER_CANCELED));
                                    }
                                }
                            });
                            deviceLimitExceedInfoDialog.show();

                            // The spinner is hidden but kept, so the cancel listener's
                            // destroyProgress still has something to clear.
                            dismissProgress();
                        }
                    } else {
                        // 현재 Device 가 등록되어 있지 않은 경우,
                        final Operator securityAgreementOperator = new Operator() {
                            @Override
                            public void perform(Object... args) {
                                // Built only when the user confirms the security-info dialog, so
                                // the agreement dialog appears after the spinner shown by that
                                // confirmation.
                                final TwoFactorAuthAgreementDialog twoFactorAuthAgreementDialog =
                                        TwoFactorAuthAgreementDialog.build(activity, UserManager.getAccountCountry(), meta);
                                twoFactorAuthAgreementDialog.setOnEventHandler(new TwoFactorAuthBaseDialog.OnEventHandler() {
                                    @Override
                                    public void onHandle(int ctaId, String[] args) {
                                        // Only CTA id 9 from the agreement dialog is handled;
                                        // other ids are ignored.
                                        switch (ctaId) {
                                            case 9:
                                                // Same backup check as the path with registered
                                                // devices, but errors here stay inside the agreement
                                                // dialog instead of ending the flow.
                                                checkBackupAuthRegAndObtainPhoneNumber(new CheckBackupAuthRegisteredListener() {
                                                    @Override
                                                    public void onRequiredRegistration() {
                                                        processDeviceRegistration(activity, null, null, meta, callback);
                                                        // The next dialog is opened before this one is
                                                        // dismissed, so there is no moment when neither
                                                        // dialog is on screen.
                                                        twoFactorAuthAgreementDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onAlreadyRegistered(JSONObject phoneNumberObj,
                                                                                    String sessionId) {
                                                        processShowingDeviceRegistrationInfo(activity, phoneNumberObj, meta, callback);
                                                        twoFactorAuthAgreementDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(NcResult result) {
                                                        // Errors are shown in the agreement dialog so the
                                                        // user can retry or cancel. The caller's callback is
                                                        // not called here.
                                                        twoFactorAuthAgreementDialog.handleError(result);
                                                    }

                                                    @Override
                                                    public void onError(int code, String errorMsg) {
                                                        twoFactorAuthAgreementDialog.handleError(code, errorMsg);
                                                    }
                                                }, meta);
                                                break;
                                        }
                                    }
                                });
                                // Cancelling the agreement dialog ends the flow with USER_CANCELED
                                // after the spinner is cleared.
                                twoFactorAuthAgreementDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        destroyProgress();
                                        if (callback != null) {
                                            callback.onCompleted(NcResultBuilder.buildError(
                                                    meta.getApiDomain(),
                                                    NcError.Error.USER_CANCELED));
                                        }
                                    }
                                });
                                twoFactorAuthAgreementDialog.show();

                                // Hides the spinner that CTA 5 showed, now that the agreement
                                // dialog is on screen.
                                dismissProgress();
                            }
                        };

                        // The first screen for a user with no registered devices; the agreement
                        // dialog comes only after it.
                        final TwoFactorAuthSecurityInfoDialog securityInfoDialog =
                                TwoFactorAuthSecurityInfoDialog.build(activity, meta);
                        securityInfoDialog.setOnEventHandler(new TwoFactorAuthBaseDialog.OnEventHandler() {
                            @Override
                            public void onHandle(int ctaId, String[] args) {
                                switch (ctaId) {
                                    // The spinner is shown before the agreement operator runs;
                                    // that operator hides it again once the agreement dialog is
                                    // displayed.
                                    case 5:
                                        showProgress();

                                        securityAgreementOperator.perform();
                                        securityInfoDialog.dismiss();
                                        break;
                                }
                            }
                        });
                        // Cancelling at the first screen reports USER_CANCELED and clears the
                        // spinner created at the start of the flow.
                        securityInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                destroyProgress();
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(
                                            meta.getApiDomain(),
                                            NcError.Error.USER_CANCELED));
                                }
                            }
                        });
                        securityInfoDialog.show();
                    }
                }
            }, meta);
        }
    }

    // 이미 백업 인증 수단이 설정되어 있는 계정의 디바이스 등록 시 해당 인증수단의 마스킹된 전화번호를 정보성 팝업 상에
    // 보여주기 위해 분리.
    private void processShowingDeviceRegistrationInfo(Activity activity,
                                                      final JSONObject phoneNumberJsonObject,
                                                      final MetaData meta,
                                                      final NcCallback callback) {
        // Shows the already-registered backup number. CTA 2 sends a code to that number and moves
        // into verification, CTA 3 ends the flow as cancelled, and CTA 1 is passed back to the
        // dialog's tryRegisterDevice.
        final TwoFactorAuthDeviceRegistrationInfoDialog deviceRegistrationInfoDialog =
                TwoFactorAuthDeviceRegistrationInfoDialog.build(activity, meta);
        deviceRegistrationInfoDialog.setOnEventHandler(new TwoFactorAuthBaseDialog.OnEventHandler() {
            @Override
            public void onHandle(int ctaId, String[] args) {
                switch (ctaId) {
                    case 3:
                        // Clearing the spinner before reporting stops any later callback in this
                        // flow from showing it again.
                        destroyProgress();
                        deviceRegistrationInfoDialog.dismiss();

                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(
                                    meta.getApiDomain(),
                                    NcError.Error.USER_CANCELED));
                        }
                        break;
                    case 2:
                        showProgress();

                        // Starts SMS authentication against the stored number. The parameter map
                        // is empty because the server already knows which phone to use.
                        BackupAuthManager.get().startBackupAuthAuthentication(
                                BACKUP_AUTH_TYPE,
                                new HashMap<String, Object>(),
                                new NcCallback() {
                                    @Override
                                    public void onCompleted(NcResult result) {
                                        if (result.hasError()) {
                                            // The SMS-limit error is shown through the dialog's
                                            // coded error path with id 4 and the server's display
                                            // text. Every other error goes through the generic
                                            // result handler.
                                            if (result.getError().optInt("error")
                                                    == NP_ERROR_SMSAUTH_SMS_LIMIT_EXCEED) {
                                                deviceRegistrationInfoDialog.handleError(
                                                        4,
                                                        result.getDisplayError());
                                            } else {
                                                deviceRegistrationInfoDialog.handleError(result);
                                            }
                                            dismissProgress();
                                            return;
                                        }

                                        String sessionId = result.getData().optString("session");
                                        // A response without a session cannot be verified later,
                                        // so it counts as malformed and shows
                                        // INVALID_RESPONSE_DATA with code 99 in this dialog.
                                        if (TextUtils.isEmpty(sessionId)) {
                                            deviceRegistrationInfoDialog.handleError(
                                                    99,
                                                    NcError.getDisplayError(NcError.Error.INVALID_RESPONSE_DATA.getErrorCode()));
                                            dismissProgress();
                                            return;
                                        }

                                        // Passing the phone object makes processDeviceRegistration
                                        // verify against the existing number (isRegistration
                                        // false) using this session.
                                        processDeviceRegistration(activity, phoneNumberJsonObject, sessionId, meta, callback);
                                        deviceRegistrationInfoDialog.dismiss();

                                        dismissProgress();
                                    }
                                },
                                meta);
                        break;
                    case 1:
                        // CTA 1 only passes true back to the dialog; this class performs no
                        // request for it.
                        deviceRegistrationInfoDialog.tryRegisterDevice(true);
                        break;
                }
            }
        });
        // Cancelling here reports USER_CANCELED just as CTA 3 does, but leaves dismissal to the
        // dialog.
        deviceRegistrationInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                destroyProgress();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(
                            meta.getApiDomain(),
                            NcError.Error.USER_CANCELED));
                }
            }
        });
        deviceRegistrationInfoDialog.show();
    }

    /**
     * Reports the outcome of checkBackupAuthRegAndObtainPhoneNumber. The two onError overloads
     * separate a server result from a locally detected bad response.
     * checkBackupAuthRegAndObtainPhoneNumber always passes null as sessionId.
     */
    private interface CheckBackupAuthRegisteredListener {
        void onRequiredRegistration();

        void onAlreadyRegistered(JSONObject phoneNumberObj, String sessionId);

        void onError(NcResult result);

        void onError(int code, String errorMsg);
    }

    /**
     * Asks which backup methods the account has. An empty list means registration is needed.
     * Otherwise it fetches the SMS method's details and passes the phone number object on. Exactly
     * one listener method is called for each attempt.
     */
    private void checkBackupAuthRegAndObtainPhoneNumber(final CheckBackupAuthRegisteredListener listener,
                                                        final MetaData meta) {
        BackupAuthManager.get().getAuthTypes(
                new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.hasError()) {
                            listener.onError(result);
                            return;
                        }

                        JSONArray authTypes = result.getData().optJSONArray("auth_types");
                        // A missing "auth_types" array is treated as a malformed response, using
                        // code 99 with the INVALID_RESPONSE_DATA display text, and is not read as
                        // "none registered".
                        if (authTypes == null) {
                            listener.onError(99,
                                    NcError.getDisplayError(NcError.Error.INVALID_RESPONSE_DATA.getErrorCode()));
                            return;
                        }

                        if (authTypes.length() < 1) {
                            // The spinner is shown here because processDeviceRegistration's
                            // phone-entry branch hides it once its dialog is up.
                            showProgress();

                            listener.onRequiredRegistration();
                        } else {
                            // At least one backup method exists, but this code only asks for the
                            // SMS method's details.
                            BackupAuthManager.get().getAuthTypeInfo(
                                    BACKUP_AUTH_TYPE,
                                    new NcCallback() {
                                        @Override
                                        public void onCompleted(NcResult result) {
                                            if (result.hasError()) {
                                                listener.onError(result);
                                                return;
                                            }

                                            // optJSONObject yields null when "phone_number" is
                                            // absent. That null later sends
                                            // processDeviceRegistration down its phone-entry
                                            // branch instead of verifying an existing number.
                                            JSONObject phoneNumberObj = result.getData().optJSONObject("phone_number");
                                            LogUtils.d(TAG, "phoneNumberObj: " + phoneNumberObj);

                                            listener.onAlreadyRegistered(phoneNumberObj, null);

                                            // For Loading Progress
                                            dismissProgress();
                                        }
                                    },
                                    meta);
                        }
                    }
                },
                meta);
    }

    /**
     * Does the phone step and then registers the device. With a phone object, it verifies the
     * existing number; without one, it first collects a new number. A verified code yields a token
     * that opens the naming dialog, and the naming dialog's final step reports success with the
     * device id.
     */
    private void processDeviceRegistration(final Activity activity,
                                           final JSONObject phoneNumberObj,
                                           final String sessionId,
                                           final MetaData meta,
                                           final NcCallback callback) {
        // Final step. It receives the token_id from a verified code and shows the dialog where the
        // user names the device.
        final Operator registerCurrentDeviceOperator = new Operator() {
            @Override
            public void perform(Object... args) {
                // Without a token there is nothing to show, so the call returns without dialog,
                // callback or spinner change.
                if (args == null || args.length <= 0) {
                    return;
                }

                String tokenId = (String) args[0];

                final TwoFactorAuthDeviceRegistrationWithNameDialog deviceRegistrationWithNameDialog =
                        TwoFactorAuthDeviceRegistrationWithNameDialog.build(activity, tokenId, meta);
                deviceRegistrationWithNameDialog.setOnEventHandler(new TwoFactorAuthBaseDialog.OnEventHandler() {
                    @Override
                    public void onHandle(int ctaId, final String[] args) {
                        switch (ctaId) {
                            case 1:
                                // The naming dialog sends the device name in slot 0 and the alias
                                // in slot 1.
                                String deviceName = args[0];
                                String deviceAlias = args[1];

                                SecondaryAuthManager.get().registerDevice(
                                        deviceName,
                                        deviceAlias,
                                        new NcCallback() {
                                            @Override
                                            public void onCompleted(NcResult result) {
                                                if (result.hasError()) {
                                                    deviceRegistrationWithNameDialog.handleError(result);
                                                    return;
                                                }

                                                // Registration succeeded. Result 0 tells the dialog
                                                // to move on, and its CTA 4 then completes the flow.
                                                deviceRegistrationWithNameDialog.handleResult(0);
                                            }
                                        },
                                        meta);
                                break;
                            case 4:
                                try {
                                    JSONObject data = new JSONObject();
                                    // The success payload carries the device id from
                                    // NcSecondaryAuth, which is what the caller of registerDevice
                                    // receives.
                                    data.put("device_id", NcSecondaryAuth.getDeviceId());

                                    destroyProgress();
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildSuccess(data));
                                    }
                                } catch (JSONException e) {
                                    // A JSON failure keeps the dialog open with code 99 and
                                    // INVALID_JSON_DATA instead of ending the flow.
                                    LogUtils.e(TAG, "JSONException: ", e);

                                    deviceRegistrationWithNameDialog.handleError(
                                            99,
                                            NcError.getDisplayError(NcError.Error.INVALID_JSON_DATA.getErrorCode()));
                                }
                                break;
                            case 3:
                                // Explicit cancel from the naming dialog. Unlike the cancel
                                // listener, it also dismisses the dialog.
                                deviceRegistrationWithNameDialog.dismiss();

                                destroyProgress();

                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(
                                            meta.getApiDomain(),
                                            NcError.Error.USER_CANCELED));
                                }
                                break;
                        }
                    }
                });
                deviceRegistrationWithNameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        destroyProgress();
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(
                                    meta.getApiDomain(),
                                    NcError.Error.USER_CANCELED));
                        }
                    }
                });
                deviceRegistrationWithNameDialog.show();

                // Hides the spinner shown before this operator ran, now that the naming dialog is
                // visible.
                dismissProgress();
            }
        };

        // Shows the code-entry dialog. Both callers in this method pass four values: the
        // registration flag, the session id, the phone number, and the calling code, which is null
        // when verifying an existing number.
        final Operator verifyIdentificationForRegisterOperator = new Operator() {
            @Override
            public void perform(Object... args) {
                if (args == null || args.length <= 2) {
                    return;
                }

                boolean isRegistration = (Boolean) args[0];
                String sessionId = (String) args[1];
                String phoneNumber = (String) args[2];
                String countryNumber = (String) args[3];

                final TwoFactorAuthVerifyIdentificationDialog verifyIdentificationDialog;

                // A new number needs the calling code for display and for resend; an existing
                // number arrives already in international form.
                if (isRegistration) {
                    verifyIdentificationDialog = TwoFactorAuthVerifyIdentificationDialog.build(
                            activity,
                            countryNumber,
                            phoneNumber,
                            meta);
                } else {
                    verifyIdentificationDialog = TwoFactorAuthVerifyIdentificationDialog.build(activity,
                            phoneNumber,
                            meta);
                }

                verifyIdentificationDialog.setOnEventHandler(
                        new TwoFactorAuthVerifyIdentificationDialog.OnEventHandler() {
                            @Override
                            public void onHandle(int ctaId, String[] args) {
                                switch (ctaId) {
                                    // Submit code: slot 0 holds the current session, which may
                                    // have changed after a resend, and slot 1 holds the entered
                                    // code.
                                    case 6:
                                        if (args == null || args.length <= 1) {
                                            break;
                                        }

                                        String sessionId = args[0];
                                        String authNumber = args[1];

                                        // This local callback hides the outer method's callback
                                        // for the rest of this case. The outer one is still used
                                        // by the cancel listener below.
                                        NcCallback callback = new NcCallback() {
                                            @Override
                                            public void onCompleted(NcResult result) {
                                                if (result.hasError()) {
                                                    handleErrorInVerifyIdentificationDialog(verifyIdentificationDialog, result);
                                                    return;
                                                }

                                                // The token from a successful finish is what the
                                                // naming dialog needs to register the device.
                                                String tokenId = result.getData().optString("token_id");

                                                // The spinner covers the switch from the code dialog
                                                // to the naming dialog; the register operator hides
                                                // it after showing.
                                                showProgress();

                                                registerCurrentDeviceOperator.perform(tokenId);

                                                verifyIdentificationDialog.dismiss();
                                            }
                                        };

                                        Map<String, Object> paramMap = new HashMap<>();
                                        paramMap.put("verification_code", authNumber);

                                        // The finish call must match how the session was started:
                                        // registration for a new number, authentication for an
                                        // existing one.
                                        if (isRegistration) {
                                            BackupAuthManager.get().finishBackupAuthRegistration(
                                                    sessionId,
                                                    BACKUP_AUTH_TYPE,
                                                    paramMap,
                                                    callback,
                                                    meta);
                                        } else {
                                            BackupAuthManager.get().finishBackupAuthAuthentication(
                                                    sessionId,
                                                    BACKUP_AUTH_TYPE,
                                                    paramMap,
                                                    callback,
                                                    meta);
                                        }
                                        break;
                                    // Resend: a new SMS session is started the same way as the
                                    // first, and its session id restarts the dialog's timer.
                                    case 7:
                                        NcCallback _callback = new NcCallback() {
                                            @Override
                                            public void onCompleted(NcResult result) {
                                                if (result.hasError()) {
                                                    handleErrorInVerifyIdentificationDialog(verifyIdentificationDialog, result);
                                                    return;
                                                }

                                                String sessionId = result.getData().optString("session");
                                                // Replaces the dialog's session, so the next code
                                                // submission finishes against the latest SMS.
                                                verifyIdentificationDialog.resetTimer(180000L, sessionId);
                                            }
                                        };

                                        Map<String, Object> resendParamMap = new HashMap<>();
                                        if (isRegistration) {
                                            // Registration needs the full number again, built from
                                            // calling code and number with no separator. For
                                            // example, "82" and "1012345678" become
                                            // "821012345678".
                                            resendParamMap.put("phone_number", countryNumber + phoneNumber);

                                            BackupAuthManager.get().startBackupAuthRegistration(
                                                    BACKUP_AUTH_TYPE,
                                                    resendParamMap,
                                                    _callback,
                                                    meta);
                                        } else {
                                            // Authentication of an existing number sends an empty
                                            // map, matching the first request made in
                                            // processShowingDeviceRegistrationInfo.
                                            BackupAuthManager.get().startBackupAuthAuthentication(
                                                    BACKUP_AUTH_TYPE,
                                                    resendParamMap,
                                                    _callback,
                                                    meta);
                                        }
                                        break;
                                    case 8:
                                        // The dialog supplies a session id in slot 0, which only
                                        // restarts the timer; no request is made.
                                        String _sessionId = args[0];

                                        verifyIdentificationDialog.resetTimer(180000L, _sessionId);
                                        break;
                                }
                            }
                        });
                verifyIdentificationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        destroyProgress();
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(
                                    meta.getApiDomain(),
                                    NcError.Error.USER_CANCELED));
                        }
                    }
                });
                verifyIdentificationDialog.show();

                // Seeds the dialog with the session from the SMS that was just sent, after the
                // dialog is shown.
                verifyIdentificationDialog.initAuthNumber(sessionId);

                dismissProgress();
            }
        };

        if (phoneNumberObj != null) {
            // optString returns an empty string when the key is missing, and that empty string is
            // what the verification dialog receives.
            String interNationalPhoneNumber = phoneNumberObj.optString("inter_national_phone_number");

            // The existing-number path. It reuses the session from
            // processShowingDeviceRegistrationInfo and passes null as the calling code.
            verifyIdentificationForRegisterOperator.perform(
                    false,
                    sessionId,
                    interNationalPhoneNumber,
                    null);
        } else {
            // New-number path: the user enters a calling code and a phone number, defaulting to
            // the account's country.
            final TwoFactorAuthRegisterIdentificationDialog registerIdentificationDialog =
                    TwoFactorAuthRegisterIdentificationDialog.build(activity,
                            UserManager.getAccountCountry(),
                            meta);
            registerIdentificationDialog.setOnEventHandler(new TwoFactorAuthRegisterIdentificationDialog.OnEventHandler() {
                @Override
                public void onHandle(int ctaId, final String[] args) {
                    switch (ctaId) {
                        case 1:
                            final String countryCallingCode = args[0];
                            final String phoneNumber = args[1];

                            Map<String, Object> paramMap = new HashMap<>();
                            // Calling code and number are joined with no separator into the value
                            // the server expects.
                            paramMap.put("phone_number", countryCallingCode + phoneNumber);

                            BackupAuthManager.get().startBackupAuthRegistration(
                                    BACKUP_AUTH_TYPE,
                                    paramMap,
                                    new NcCallback() {
                                        @Override
                                        public void onCompleted(NcResult result) {
                                            if (result.hasError()) {
                                                // The two known errors keep the user in this dialog
                                                // with coded results 4 and 1; anything else goes to
                                                // the generic handler.
                                                int errCode = result.getError().optInt("error");
                                                switch (errCode) {
                                                    case NP_ERROR_SMSAUTH_SMS_LIMIT_EXCEED:
                                                        registerIdentificationDialog.handleResult(4);
                                                        break;
                                                    case NP_ERROR_WRONG_PHONE_NUMBER:
                                                        registerIdentificationDialog.handleResult(1);
                                                        break;
                                                    default:
                                                        registerIdentificationDialog.handleError(result);
                                                        break;
                                                }
                                                return;
                                            }

                                            String sessionId = result.getData().optString("session");

                                            // The spinner covers the switch to the verification
                                            // dialog, which hides it after showing.
                                            showProgress();

                                            // isRegistration true makes the verification dialog
                                            // finish with finishBackupAuthRegistration and resend
                                            // with startBackupAuthRegistration.
                                            verifyIdentificationForRegisterOperator.perform(
                                                    true,
                                                    sessionId,
                                                    phoneNumber,
                                                    countryCallingCode);

                                            registerIdentificationDialog.dismiss();
                                        }
                                    },
                                    meta);
                            break;
                    }
                }
            });
            registerIdentificationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    destroyProgress();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(
                                meta.getApiDomain(),
                                NcError.Error.USER_CANCELED));
                    }
                }
            });
            registerIdentificationDialog.show();

            // Hides the spinner shown by the caller; the phone-entry dialog is now on screen.
            dismissProgress();
        }
    }

    /**
     * Turns server error codes into the verification dialog's numeric result ids so it can show
     * specific messages. Codes it does not know go to handleError with the full result.
     */
    private void handleErrorInVerifyIdentificationDialog(
            TwoFactorAuthVerifyIdentificationDialog verifyIdentificationDialog,
            NcResult result) {
        int errCode = result.getError().optInt("error");
        switch (errCode) {
            case NP_ERROR_SMSAUTH_CODE_UNMATCHED:
                verifyIdentificationDialog.handleResult(2);
                break;
            case NP_ERROR_SMSAUTH_MESSAGE_ID_NOT_FOUND:
                verifyIdentificationDialog.handleResult(3);
                break;
            case NP_ERROR_SMSAUTH_SMS_LIMIT_EXCEED:
                verifyIdentificationDialog.handleResult(4);
                break;
            case NP_ERROR_SMSAUTH_VERIFY_LIMIT_EXCEED:
                verifyIdentificationDialog.handleResult(5);
                break;
            case NP_ERROR_EXCEEDING_ACCOUNTS_CAN_REGISTERED_PHONE:
                verifyIdentificationDialog.handleResult(7);
                break;
            case NP_ERROR_WRONG_PHONE_NUMBER:
                verifyIdentificationDialog.handleResult(1);
                break;
            default:
                verifyIdentificationDialog.handleError(result);
                break;
        }
    }

    /**
     * Second-factor sign-in. Step one starts a session with the entered number; step two finishes
     * it and may loop through device authentication.
     */
    public void authenticate(final String authNumber,
                             final NcCallback callback,
                             final MetaData meta) {
        // STEP1. Start Secondary Auth for 2 Step Verification.
        SecondaryAuthManager.get().startSecondaryAuthAuthentication(authNumber, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                    return;
                }

                // The session id from step one drives every later call, including the repeated
                // finish calls after device authentication.
                String sessionId = result.getData().optString("session_id");
                finishSecondaryAuthAuthentication(sessionId, callback, meta);
            }
        }, meta);
    }

    // STEP2. Finish Authentication for 2 Step Verification.
    private void finishSecondaryAuthAuthentication(final String sessionId,
                                                   final NcCallback callback,
                                                   final MetaData meta) {
        // Ends when the response carries a token. When the server asks for device authentication,
        // it authenticates and calls itself again with the same session, repeating until a token,
        // an error or an unexpected response.
        SecondaryAuthManager.get().finishSecondaryAuthAuthentication(sessionId, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                    return;
                }

                NcJSONObject data = result.getData();

                // A token means sign-in is complete, and the data is passed through as the success
                // payload.
                if (data.has("token")) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(data));
                    }
                } else if (data.has("auth_type")
                        && TextUtils.equals(data.optString("auth_type"), AUTH_TYPE_DEVICE)) {
                    SecondaryAuthManager.get().authenticateDevice(sessionId,
                            new NcCallback() {
                                @Override
                                public void onCompleted(NcResult result) {
                                    if (result.hasError()) {
                                        if (callback != null) {
                                            callback.onCompleted(result);
                                        }
                                        return;
                                    }

                                    // Recursion: another finish call on the same session collects
                                    // the token once the device step has passed.
                                    finishSecondaryAuthAuthentication(sessionId, callback, meta);
                                }
                            }, meta);
                } else {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(
                                meta.getApiDomain(),
                                NcError.Error.INVALID_JSON_DATA));
                    }
                }
            }
        }, meta);
    }

    /**
     * Get 2 Step Verification's Status of Account.<br>
     *
     * @param callback Add {@link NcCallback} for return values.
     * @param meta     The {@link MetaData} of the request.
     */
    void getActiveStatus(final NcCallback callback, final MetaData meta) {
        // Reports status 0, 1 or 2 from ActiveStatus, based on the fetched device list and whether
        // this device's id is in it.
        SecondaryAuthManager.get().getDevices(
                new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.hasError()) {
                            if (callback != null) {
                                // The server's error code is turned into NcError.Error through
                                // getError instead of forwarding the raw result.
                                int errCode = result.getError().optInt("error");
                                callback.onCompleted(NcResultBuilder.buildError(
                                        meta.getApiDomain(),
                                        NcError.Error.getError(errCode)));
                            }
                            return;
                        }

                        JSONArray devices = result.getData().optJSONArray("devices");

                        boolean isActivate = false;
                        boolean isCurrentDeviceRegistered = false;
                        if (devices != null) {
                            for (int i = 0; i < devices.length(); i++) {
                                // Any entry at all makes verification active; an empty or missing
                                // array leaves status Inactive.
                                isActivate = true;

                                try {
                                    JSONObject device = devices.getJSONObject(i);
                                    String curDeviceId = device.optString("device_id");

                                    // Compared against SecondaryAuthManager's id for this device.
                                    // The loop continues after a match, which does not change the
                                    // result.
                                    if (TextUtils.equals(curDeviceId, SecondaryAuthManager.get().getDeviceId())) {
                                        isCurrentDeviceRegistered = true;
                                    }
                                } catch (JSONException e) {
                                    // A bad entry is skipped with a warning, but it still counts
                                    // toward isActivate because that flag is set before parsing.
                                    LogUtils.w(TAG, "Failed to parse result of getDevices.");
                                }
                            }
                        }

                        NcJSONObject data = new NcJSONObject();
                        if (isActivate) {
                            if (isCurrentDeviceRegistered) {
                                data.put("status", ActiveStatus.ActiveAndCurrentDeviceRegistered.getCode());
                            } else {
                                data.put("status", ActiveStatus.ActiveAndCurrentDeviceUnregistered.getCode());
                            }
                        } else {
                            data.put("status", ActiveStatus.Inactive.getCode());
                        }

                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess(data));
                        }
                    }
                },
                meta);
    }

    /**
     * Show 2 Step Verification's Manager.<br>
     *
     * @param activity The parameter {@code activity} for show 2 Step Verification's Manager.
     * @param callback Add {@link NcCallback} for return values.
     * @param meta     The {@link MetaData} of the request.
     */
    void showDeviceManager(final Activity activity,
                           final NcCallback callback,
                           final MetaData meta) {
        // Opens the device manager only when this device is registered. Its CTA ids run unregister
        // (11), alias rename (12), success close (13), cancel (14) and refresh (15), each checking
        // whether the fragment is still alive.
        SecondaryAuthManager.get().getDevices(new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    if (callback != null) {
                        int errCode = result.getError().optInt("error");
                        callback.onCompleted(NcResultBuilder.buildError(
                                meta.getApiDomain(),
                                NcError.Error.getError(errCode)));
                    }
                    return;
                }

                JSONArray devices = result.getData().optJSONArray("devices");
                int limit = result.getData().optInt("limit");

                // Returns null after it has already reported an error and closed any open manager,
                // so this method only needs to stop.
                String currentDeviceId = getCurrentDeviceInSecondaryDevicesIfExists(devices, callback, meta);
                if (TextUtils.isEmpty(currentDeviceId)) {
                    return;
                }

                // An existing fragment is kept with its earlier data. Only a new fragment receives
                // this call's limit, devices and current id.
                if (mDeviceTwoFactorManagerDialogFragment == null) {
                    mDeviceTwoFactorManagerDialogFragment =
                            DeviceTwoFactorManagerDialogFragment.newInstance(
                                    limit,
                                    devices,
                                    currentDeviceId,
                                    meta);
                }

                // Handlers are set again on each call so they capture the newest callback and
                // meta.
                mDeviceTwoFactorManagerDialogFragment.setOnCloseListener(
                        new DeviceTwoFactorManagerDialogFragment.OnCloseListener() {
                            @Override
                            public void onClose() {
                                // Closing clears the cached fragment, so the next
                                // showDeviceManager builds a new one.
                                postDismissDeviceManager();
                            }
                        });
                mDeviceTwoFactorManagerDialogFragment.setOnEventHandler(
                        new DeviceTwoFactorManagerDialogFragment.OnEventHandler() {
                            @Override
                            public void onHandle(int ctaId, String[] args) {
                                if (ctaId == 11) {
                                    // Unregister expects the target device id in slot 0 and sends
                                    // it as a single-item list.
                                    if (args == null || args.length <= 0) {
                                        return;
                                    }

                                    List<String> deviceIds = new ArrayList<>();
                                    deviceIds.add(args[0]);

                                    SecondaryAuthManager.get().unregisterDevice(
                                            deviceIds,
                                            new NcCallback() {
                                                @Override
                                                public void onCompleted(NcResult result) {
                                                    // The fragment may have been closed while the
                                                    // request was in flight, so late results are
                                                    // dropped.
                                                    if (mDeviceTwoFactorManagerDialogFragment == null) {
                                                        return;
                                                    }
                                                    if (result.hasError()) {
                                                        mDeviceTwoFactorManagerDialogFragment.handleError(result);
                                                        return;
                                                    }

                                                    // Closes the sub-dialog with id 21 and leaves the
                                                    // manager open.
                                                    mDeviceTwoFactorManagerDialogFragment.dismissSubDialog(21);
                                                }
                                            },
                                            meta);
                                } else if (ctaId == 12) {
                                    // Rename needs both the device id (slot 0) and the new alias
                                    // (slot 1).
                                    if (args == null || args.length <= 1) {
                                        return;
                                    }

                                    String deviceId = args[0];
                                    String alias = args[1];

                                    SecondaryAuthManager.get().updateDeviceAlias(
                                            deviceId,
                                            alias,
                                            new NcCallback() {
                                                @Override
                                                public void onCompleted(NcResult result) {
                                                    if (mDeviceTwoFactorManagerDialogFragment == null) {
                                                        return;
                                                    }
                                                    if (result.hasError()) {
                                                        mDeviceTwoFactorManagerDialogFragment.handleError(result);
                                                        return;
                                                    }

                                                    mDeviceTwoFactorManagerDialogFragment.dismissSubDialog(22);
                                                }
                                            },
                                            meta);
                                } else if (ctaId == 13) {
                                    // CTA 13 reports success without data and leaves the fragment
                                    // open.
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildSuccess());
                                    }
                                } else if (ctaId == 15) {
                                    // Refresh loads the list again. If this device no longer
                                    // appears, the helper closes the manager and reports the
                                    // error.
                                    SecondaryAuthManager.get().getDevices(
                                            new NcCallback() {
                                                @Override
                                                public void onCompleted(NcResult result) {
                                                    if (mDeviceTwoFactorManagerDialogFragment == null) {
                                                        return;
                                                    }
                                                    if (result.hasError()) {
                                                        mDeviceTwoFactorManagerDialogFragment.handleError(result);
                                                        return;
                                                    }

                                                    JSONArray devices = result.getData().optJSONArray("devices");
                                                    String currentDeviceId = getCurrentDeviceInSecondaryDevicesIfExists(devices, callback, meta);
                                                    if (TextUtils.isEmpty(currentDeviceId)) {
                                                        return;
                                                    }

                                                    // The fragment is given the new array first, and
                                                    // only then are its items redrawn.
                                                    mDeviceTwoFactorManagerDialogFragment.fillRegisteredDeviceData(devices);
                                                    mDeviceTwoFactorManagerDialogFragment.refreshAllItems();
                                                }
                                            },
                                            meta);
                                } else if (ctaId == 14) {
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildError(
                                                meta.getApiDomain(),
                                                NcError.Error.USER_CANCELED));
                                    }
                                }
                            }
                        });

                FragmentManager fragmentManager = activity.getFragmentManager();
                // A fragment that is already attached is not added twice, so a repeated call only
                // re-sets the listeners.
                if (fragmentManager == null || mDeviceTwoFactorManagerDialogFragment.isAdded()) {
                    LogUtils.e(TAG, "DeviceTwoFactorDialogFragment is already added.");
                    return;
                }

                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, at the cost of that addition not being restored.
                fragmentManager.beginTransaction().add(mDeviceTwoFactorManagerDialogFragment,
                        "dialog_fragment_key_two_factor_manager").commitAllowingStateLoss();
            }
        }, meta);
    }

    /**
     * Returns this device's id only if the list contains it. Otherwise it reports the error to the
     * callback, returns null, and closes any open manager when this device is missing.
     */
    private String getCurrentDeviceInSecondaryDevicesIfExists(JSONArray devices,
                                                              NcCallback callback,
                                                              MetaData meta) {
        // A missing array is reported as INVALID_JSON_DATA with the message "JSONArray is null";
        // the manager is not dismissed in this case.
        if (devices == null) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        meta.getApiDomain(),
                        NcError.Error.INVALID_JSON_DATA,
                        "JSONArray is null"));
            }
            return null;
        }

        boolean isCurrentDeviceRegistered = false;
        String currentDeviceId = SecondaryAuthManager.get().getDeviceId();

        // Entries that fail to parse are logged and skipped, so one bad entry does not hide a
        // match later in the list.
        for (int i = 0; i < devices.length(); i++) {
            try {
                JSONObject device = devices.getJSONObject(i);
                String curDeviceId = device.optString("device_id");

                if (TextUtils.equals(curDeviceId, currentDeviceId)) {
                    isCurrentDeviceRegistered = true;
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException: ", e);
            }
        }

        if (!isCurrentDeviceRegistered) {
            // Closes the manager first, so a refresh that finds this device removed leaves no
            // manager on screen.
            postDismissDeviceManager();
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        meta.getApiDomain(),
                        NcError.Error.TWO_FACTOR_AUTH_CURRENT_DEVICE_NOT_REGISTERED));
            }
            return null;
        }

        return currentDeviceId;
    }

    /**
     * Dismisses with state loss allowed and clears the reference, which makes the later null
     * checks in callbacks drop their results.
     */
    private void postDismissDeviceManager() {
        if (mDeviceTwoFactorManagerDialogFragment != null) {
            mDeviceTwoFactorManagerDialogFragment.dismissAllowingStateLoss();
            mDeviceTwoFactorManagerDialogFragment = null;
        }
    }

    /**
     * Status codes reported by getActiveStatus under the "status" key: 0 for no devices, 1 when
     * devices exist but this device is not among them, and 2 when this device is registered.
     */
    enum ActiveStatus {
        Inactive(0),
        ActiveAndCurrentDeviceUnregistered(1),
        ActiveAndCurrentDeviceRegistered(2);

        int code;

        ActiveStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Needs an Activity for the dialog window, and replaces any earlier spinner without dismissing
     * it.
     */
    private void createProgress(Activity activity) {
        mProgressSpinner = new ProgressSpinnerDialog(activity);
    }

    /**
     * Dismisses and drops the spinner, so every later show or dismiss in the same flow does
     * nothing.
     */
    private void destroyProgress() {
        dismissProgress();

        mProgressSpinner = null;
    }

    private void showProgress() {
        if (mProgressSpinner != null) {
            // A spinner already on screen is dismissed first, so each call shows it again with the
            // settings below.
            if (mProgressSpinner.isShowing()) {
                mProgressSpinner.dismiss();
            }

            mProgressSpinner.setDimBehind(true);
            // Not cancellable, so the user cannot leave the spinner on screen while a request is
            // still running.
            mProgressSpinner.setCancelable(false);
            mProgressSpinner.show();
        }
    }

    /**
     * Keeps the instance, so showProgress can bring the spinner back later in the same flow.
     */
    protected void dismissProgress() {
        if (mProgressSpinner != null) {
            mProgressSpinner.dismiss();
        }
    }
}
