package com.sybenex.android.mop;

import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.List;

/**
 * Static entry points for secondary authentication. Each one resolves and tags the metadata, wraps
 * the callback for logging, validates, and then delegates to SecondaryAuthManager. A failed check
 * returns before the manager is reached.
 */
public class NcSecondaryAuth {

    private static final String TAG = "NcSecondaryAuth";

    /**
     * 일회용 인증 코드로 디바이스를 등록한다.
     *
     * @param securityCode 일회용 인증 코드
     * @param deviceAlias 디바이스 별칭
     * @param completionCallback 요청 결과 callback
     */
    public static void registerDevice(String securityCode, String deviceAlias, NcCallback completionCallback) {
        registerDevice(securityCode, deviceAlias, completionCallback, null);
    }

    /**
     * 일회용 인증 코드로 디바이스를 등록한다.
     *
     * @param securityCode 일회용 인증 코드
     * @param deviceAlias 디바이스 별칭
     * @param completionCallback 요청 결과 callback
     * @param metaData   메타 데이터
     */
    public static void registerDevice(final String securityCode, final String deviceAlias, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "registerDevice", NcDomain.NcSecondaryAuth_RegisterDevice);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // Failures report the field as tokenId, not securityCode. Only null is rejected, so an
        // empty code still reaches the manager.
        valid.addValidator(new NotNullValidator("tokenId", securityCode));
        valid.addValidator(new NotNullValidator("deviceAlias", deviceAlias));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().registerDevice(securityCode, deviceAlias, completionCallback, metaData);
    }


    /**
     * 디바이스 인증을 요청한다.
     *
     * @param ownerId 인증 세션
     * @param completionCallback 요청 결과 callback
     */
    public static void authenticateDevice(String ownerId, NcCallback completionCallback) {
        authenticateDevice(ownerId, completionCallback, null);
    }

    /**
     * 디바이스 인증을 요청한다.
     *
     * @param ownerId 인증 세션
     * @param completionCallback 요청 결과 callback
     * @param metaData 메타 데이터
     */
    public static void authenticateDevice(String ownerId, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "authenticateDevice", NcDomain.NcSecondaryAuth_AuthenticateDevice);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // The field is reported as session. Only null is rejected.
        valid.addValidator(new NotNullValidator("session", ownerId));
        if (!valid.isValid()) {
            return;
        }

        // The domain comes from the name stored by setApiInfo and must match an NcDomain constant;
        // Enum.valueOf throws IllegalArgumentException otherwise.
        NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());
        // A second request made while one is busy stops here. This happens before the release
        // wrapper is added, so it cannot clear the mark held by the first request.
        if (Utils.checkApiStatusBusy(domain, completionCallback))
            return;

        // The busy mark for this domain is released only through this callback, so
        // SecondaryAuthManager must receive it in this wrapped form.
        completionCallback = Utils.wrapForReleaseApiStatusBusy(domain, completionCallback);

        SecondaryAuthManager.get().authenticateDevice(ownerId, completionCallback, metaData);
    }

    /**
     * 타 디바이스 인증 프로세스를 시작한다.
     *
     * @param playerId 대상 앱 ID
     * @param completionCallback 요청 결과 callback
     */
    public static void startSecondaryAuthAuthentication(String playerId, NcCallback completionCallback) {
        startSecondaryAuthAuthentication(playerId, completionCallback, null);
    }

    /**
     * 타 디바이스 인증 프로세스를 시작한다.
     *
     * @param playerId 대상 앱 ID
     * @param completionCallback 요청 결과 callback
     * @param metaData 메타 데이터
     */
    public static void startSecondaryAuthAuthentication(String playerId, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "startSecondaryAuthAuthentication", NcDomain.NcSecondaryAuth_StartSecondaryAuthAuthentication);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // The field is reported as targetAppId.
        valid.addValidator(new NotNullValidator("targetAppId", playerId));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().startSecondaryAuthAuthentication(playerId, completionCallback, metaData);
    }

    /**
     * 타 디바이스 인증 프로세스를 종료한다.
     *
     * @param sessionId 대상 세션 아이디
     * @param completionCallback 요청 결과 callback
     */
    public static void finishSecondaryAuthAuthentication(String sessionId, NcCallback completionCallback) {
        finishSecondaryAuthAuthentication(sessionId, completionCallback, null);
    }

    /**
     * 타 디바이스 인증 프로세스를 종료한다.
     *
     * @param sessionId 대상 세션 아이디
     * @param completionCallback 요청 결과 callback
     * @param metaData 메타 데이터
     */
    public static void finishSecondaryAuthAuthentication(String sessionId, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "finishSecondaryAuthAuthentication", NcDomain.NcSecondaryAuth_FinishSecondaryAuthAuthentication);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        valid.addValidator(new NotNullValidator("session", sessionId));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().finishSecondaryAuthAuthentication(sessionId, completionCallback, metaData);
    }

    /**
     * 선택한 디바이스 목록의 등록을 해제한다.
     *
     * @param ncDeviceIds 디바이스 ID들
     * @param completionCallback 요청 결과 callback
     */
    public static void unregisterDevice(List<String> ncDeviceIds, NcCallback completionCallback) {
        unregisterDevice(ncDeviceIds, completionCallback, null);
    }

    /**
     * 선택한 디바이스 목록의 등록을 해제한다.
     *
     * @param ncDeviceIds 디바이스 ID들
     * @param completionCallback 요청 결과 callback
     * @param metaData   메타 데이터
     */
    public static void unregisterDevice(List<String> ncDeviceIds, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "unregisterDevice", NcDomain.NcSecondaryAuth_UnregisterDevice);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // Only a null list is rejected; an empty list, or one with null entries, reaches the
        // manager.
        valid.addValidator(new NotNullValidator("deviceIds", ncDeviceIds));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().unregisterDevice(ncDeviceIds, completionCallback, metaData);
    }

    /**
     * 등록된 디바이스 목록을 조회한다.
     *
     * @param completionCallback 요청 결과 callback
     */
    public static void getDevices(NcCallback completionCallback) {
        getDevices(completionCallback, null);
    }

    /**
     * 등록된 디바이스 목록을 조회한다.
     *
     * @param completionCallback 요청 결과 callback
     * @param metaData 메타 데이터
     */
    public static void getDevices(NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "getDevices", NcDomain.NcSecondaryAuth_GetDevices);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        // There are no arguments, so only the callback and metadata given to Validate are checked.
        Validate valid = new Validate(completionCallback, metaData);
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().getDevices(completionCallback, metaData);
    }

    /**
     * 이미 등록되어 있는 디바이스의 별칭을 수정한다.
     *
     * @param ncDeviceId       수정하고자 하는 디바이스 아이디
     * @param deviceAlias      변경하고자 하는 디바이스 별칭
     * @param completionCallback 요청 결과 callback
     */
    public static void updateDeviceAlias(String ncDeviceId, String deviceAlias, NcCallback completionCallback) {
        updateDeviceAlias(ncDeviceId, deviceAlias, completionCallback, null);
    }

    /**
     * 이미 등록되어 있는 디바이스의 별칭을 수정한다.
     *
     * @param ncDeviceId       수정하고자 하는 디바이스 아이디
     * @param deviceAlias      변경하고자 하는 디바이스 별칭
     * @param completionCallback 요청 결과 callback
     * @param metaData         메타 데이터
     */
    public static void updateDeviceAlias(final String ncDeviceId, final String deviceAlias, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "updateDeviceAlias", NcDomain.NcSecondaryAuth_UpdateDeviceAlias);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        valid.addValidator(new NotNullValidator("deviceId", ncDeviceId));
        // The alias is only null-checked, so an empty alias passes.
        valid.addValidator(new NotNullValidator("deviceAlias", deviceAlias));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().updateDeviceAlias(ncDeviceId, deviceAlias, completionCallback, metaData);
    }

    /**
     * 디바이스 ID를 반환한다.
     *
     * @return The device id.
     */
    public static String getDeviceId() {
        return getDeviceId(null);
    }

    /**
     * 디바이스 ID를 반환한다.
     *
     * @param metaData 메타 데이터
     * @return The device id.
     */
    public static String getDeviceId(MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "getDeviceId", NcDomain.NcSecondaryAuth_GetDeviceId);

        // A null return can mean validation failed, not only that there is no id.
        Validate valid = new Validate(metaData);
        if (!valid.isValid()) {
            return null;
        }

        return SecondaryAuthManager.get().getDeviceId();
    }

    /**
     * OTP 시그니처 값을 생성한다.
     *
     * @param signatureId      OTP 시그니처 등급 값 (200000 ~ 200001)
     * @param nonceKey         nonce 키
     * @param signatureCallback 완료 callback
     */
    public static void generateSignature(int signatureId, String nonceKey, NcCallback signatureCallback) {
        generateSignature(signatureId, nonceKey, signatureCallback, null);
    }

    /**
     * OTP 시그니처 값을 생성한다.
     *
     * @param signatureId      OTP 시그니처 등급 값 (200000 ~ 200001)
     * @param nonceKey         nonce 키
     * @param signatureCallback 완료 callback
     * @param metaData         메타 데이터
     */
    public static void generateSignature(int signatureId, String nonceKey, NcCallback signatureCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "generateSignature", NcDomain.NcSecondaryAuth_GenerateSignature);
        signatureCallback = ApiLogHelper.wrap(signatureCallback, metaData);

        Validate valid = new Validate(signatureCallback, metaData);
        // Per the doc, only the two ids 200000 and 200001 are accepted; anything outside the set
        // range fails validation.
        valid.addValidator(new RangeValidator("signatureId", signatureId).setMin(200000).setMax(200001));
        // The nonce is only null-checked, so an empty string passes.
        valid.addValidator(new NotNullValidator("nonceKey", nonceKey));
        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().generateSignature(signatureId, nonceKey, signatureCallback, metaData);
    }

    /**
     * 인증에 사용할 nonceKey를 설정한다.
     *
     * @param nonceKey      nonce 키
     */
    public static void setAuthNonce(String nonceKey) {
        setAuthNonce(nonceKey, null);
    }

    /**
     * 인증에 사용할 nonceKey를 설정한다.
     *
     * @param nonceKey      nonce 키
     * @param metaData      메타 정보
     */
    public static void setAuthNonce(String nonceKey, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "setAuthNonce", NcDomain.NcSecondaryAuth_SetAuthNonce);

        Validate valid = new Validate(metaData);
        // The nonce is recorded for the log. No null check applies here, so a null nonce is passed
        // to the manager as given.
        valid.setLog("nonceKey=%s", nonceKey);

        if (!valid.isValid()) {
            return;
        }

        SecondaryAuthManager.get().setAuthNonce(nonceKey);

        // This API is synchronous and has no callback, so its log entry is closed here once the
        // nonce is set. A failed validation returns before this line.
        ApiLogManager.get().end(metaData);
    }
}
