package com.sybenex.android.mop;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.List;
import java.util.Map;

/**
 * 게시판 콘텐츠를 번역하여 조회하는 API를 제공한다.
 */
public class NcNlp {
    private static final String TAG = NcNlp.class.getSimpleName();

    /**
     * 게시판 아이템의 콘텐츠를 요청 언어에 맞게 번역한다.
     *
     * @param boardItemId  번역하고자 하는 게시판 아이템의 id
     * @param targetLang   번역하고자 하는 요청 언어
     * @param gameCode     번역하고자 하는 게시판 아이템이 속하는 게임 코드
     * @param sourceTitle  요청 전 게시판 아이템 title
     * @param sourceContent 요청 전 게시판 아이템 contents
     * @param callback     {@link com.sybenex.android.mop.NcBoardItemV2}가 전달된다.
     *
     * @see NcNlp#translateText(String, String, String, String, String, NcCallback, MetaData)
     */
    public static void translateText(final String boardItemId, final String targetLang, final String gameCode,
                                     final String sourceTitle, final String sourceContent, final NcCallback callback) {
        translateText(boardItemId, targetLang, gameCode, sourceTitle, sourceContent, callback, null);
    }

    /**
     * 게시판 아이템의 콘텐츠를 요청 언어에 맞게 번역한다.
     *
     * **Example: 번역하고자 하는 게시판 아이템의 contents가 "Translate Test Content" 인 경우**
     *
     * <pre>{@code
     * NcPlatformSdk.getNlp().translateText(
     *     "1416436",
     *     "KR",
     *     "2100",
     *     "Translate Test Title",
     *     "Translate Test Content",
     *     new NcCallbackAdapter() {
     *         @Override
     *         public void onSuccess(Object object) {
     *             NcResult result = (NcResult) object;
     *             NcBoardItemV2 data = (NcBoardItemV2) result.getData();
     *             data.getContentsTranslations();
     *             data.getTranslateFlag();
     *         }
     *
     *         @Override
     *         public void onFailure(NcResult result) {
     *             super.onFailure(result);
     *         }
     *     }
     * );
     * }</pre>
     *
     * Success result example
     *
     * <pre>{@code
     * {
     *    "NC_Result" : 0,
     *    "NC_ErrorCode" : 0,
     *    "boardItemId" : "1416436",
     *    "title" : "Translate Test Title",
     *    "size" : 1837142,
     *    "contents" : "Contents of post for board item ...",
     *    "translateFlag" : true,
     *    "serverId" : "2100",
     *    "serverName" : "2PM5",
     *    "countryRegionFlag" : "KR",
     *    "createDate" : "2022-09-09T06:45:57Z",
     *    "updateDate" : "2022-09-09T06:45:57Z",
     *    "contentsTranslations" : {
     *      "precision" : 100,
     *      "targetLang" : "KR",
     *      "title" : "번역된 제목 ...",
     *      "sourceLang" : "EN",
     *      "detectedLang" : "KR",
     *      "contents" : "번역된 본문 내용 ..."
     *    }
     * }
     * }</pre>
     *
     * @param boardItemId  번역하고자 하는 게시판 아이템의 id
     * @param targetLang   번역하고자 하는 요청 언어
     * @param gameCode     번역하고자 하는 게시판 아이템이 속하는 게임 코드
     * @param sourceTitle  요청 전 게시판 아이템 title
     * @param sourceContent 요청 전 게시판 아이템 contents
     * @param callback     {@link com.sybenex.android.mop.NcBoardItemV2}가 전달된다.
     * @param metaData     To using expansion key
     */
    public static void translateText(final String boardItemId, final String targetLang, final String gameCode,
                                     final String sourceTitle, final String sourceContent, final NcCallback callback,
                                     final MetaData metaData) {
        // Tags the call with this API name and domain before wrapping, so the wrapped callback
        // logs it as translateText.
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "translateText", NcDomain.NcNlp_TranslateText);
        final NcCallback wrapCallback = ApiLogHelper.wrap(callback, customMetaData);

        // Validation failures are reported through the wrapped callback, so callers receive them
        // the same way as server results.
        final Validate validate = new Validate(wrapCallback, customMetaData);
        // sourceTitle is logged but not validated, so an empty or null title is passed on to the
        // manager.
        validate.setLog("sourceTitle=%s", sourceTitle);
        // If boardItemId is empty, the error names the field "requestId".
        validate.addValidator(new NotEmptyValidator("requestId", boardItemId));
        validate.addValidator(new NotEmptyValidator("targetLang", targetLang));
        validate.addValidator(new NotEmptyValidator("gameCode", gameCode));
        validate.addValidator(new NotEmptyValidator("sourceContent", sourceContent));
        if (!validate.isValid()) {
            return;
        }
        // The manager gets the wrapped callback and the tagged metadata, not the caller's
        // originals.
        NlpManager.get().translateText(boardItemId, targetLang, gameCode, sourceTitle, sourceContent, wrapCallback, customMetaData);
    }

    /**
     * 게시판이 사용하는 NLP Board Server의 health check를 한다.
     *
     * @param callback {@link com.sybenex.android.mop.NcResult#getDataObject()}가 전달된다.
     */
    @Deprecated
    public static void checkHealth(final NcCallback callback) {
        checkHealth(callback, null);
    }

    /**
     * 게시판이 사용하는 NLP Board Server의 health check를 한다.
     *
     * @param callback {@link com.sybenex.android.mop.NcResult#getDataObject()}가 전달된다.
     * @param metaData To using expansion key
     */
    @Deprecated
    public static void checkHealth(NcCallback callback, MetaData metaData) {

        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "checkHealth", NcDomain.NcNlp_CheckHealth);
        final NcCallback wrapCallback = ApiLogHelper.wrap(callback, customMetaData);

        // No validators are added, but a two-argument Validate keeps its default checks.
        // NcPaymentV2.getItemsWithoutSession passes false to skip the session check, so this call
        // can still fail with no validators.
        final Validate validate = new Validate(wrapCallback, customMetaData);
        if (!validate.isValid()) {
            return;
        }

        // The deprecated form sends a null server id to the manager.
        NlpManager.get().checkBoardServerHealth(null, wrapCallback, customMetaData);
    }

    /**
     * 번역 게시판이 사용하는 NLP Board Server의 health check를 한다.
     *
     * **Example: 현재 사용하고 있는 2PM5 서버의 번역 게시판 서버 health check 결과가 성공인 경우**
     * <pre>{@code
     * String serverId = NcPresence.getChannel().getServerId();
     * NcNlp.checkHealth(serverId, new NcCallbackAdapter() {
     *     @Override
     *     public void onSuccess(Object object) {
     *         NcResult result = (NcResult) object;
     *         boolean data = (boolean) result.getData();
     *     }
     *
     *     @Override
     *     public void onFailure(NcResult result) {
     *         super.onFailure(result);
     *     }
     * });
     * }</pre>
     *
     * Success result example
     * <pre>{@code
     * {
     *    "NC_Result" : 0,
     *    "NC_ErrorCode" : 0,
     *    "data" : true
     * }
     * }</pre>
     * @param serverId 번역하고자 하는 게시판의 서버 id
     * @param callback {@link com.sybenex.android.mop.NcResult#getData()}로 데이터를 전달받는다.
     *                 Response의 data 필드는 true/false를 반환한다.
     */
    public static void checkHealth(final String serverId, final NcCallback callback) {
        checkHealth(serverId, callback, null);
    }

    /**
     * 번역 게시판이 사용하는 NLP Board Server의 health check를 한다.
     *
     * @param serverId 번역하고자 하는 게시판의 서버 id
     * @param callback {@link com.sybenex.android.mop.NcResult#getData()}로 데이터를 전달받는다.
     *                 Response의 data 필드는 true/false를 반환한다.
     * @param metaData To using expansion key
     */
    public static void checkHealth(final String serverId, final NcCallback callback, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "checkHealth", NcDomain.NcNlp_CheckHealth);
        final NcCallback wrapCallback = ApiLogHelper.wrap(callback, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        // serverId itself is not validated, so a null id is passed on just as in the deprecated
        // overload.
        if (!validate.isValid()) {
            return;
        }

        // Same manager call as the deprecated form, differing only in the server id.
        NlpManager.get().checkBoardServerHealth(serverId, wrapCallback, customMetaData);
    }

    /**
     * 인벤토리 UI에서 아이템의 생성자 명칭 번역을 요청한다.
     *
     * @param characterNames 번역하고자 하는 캐릭터 명칭 리스트
     * @param targetLang     번역하고자 하는 요청 언어
     * @param extraData      key, value 형태로 전달하는 확장 데이터
     * @param callback       {@link com.sybenex.android.mop.TransliterationResult}, Transliterated Character Name 리스트가 전달된다.
     *
     * @see NcNlp#transliterateCharacterName(List, String, Map, NcCallback, MetaData)
     */
    public static void transliterateCharacterName(final List<String> characterNames, final String targetLang,
                                                  final Map<String, Object> extraData,
                                                  final NcCallback callback) {
        transliterateCharacterName(characterNames, targetLang, extraData, callback, null);
    }

    /**
     * 인벤토리 UI에서 아이템의 생성자 명칭 번역을 요청한다.
     *
     * @param characterNames 번역하고자 하는 캐릭터 명칭 리스트.
     * @param targetLang 번역하고자 하는 요청 언어
     * @param extraData key, value 형태로 전달하는 확장 데이터
     * @param callback {@link com.sybenex.android.mop.TransliterationResult}, Transliterated Character Name 리스트가 전달된다.
     * @param metaData To using expansion key
     */
    public static void transliterateCharacterName(final List<String> characterNames,
                                                  final String targetLang,
                                                  final Map<String, Object> extraData,
                                                  final NcCallback callback, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "transliterateCharacterName", NcDomain.NcNlp_TransliterateCharacterName);
        final NcCallback wrapCallback = ApiLogHelper.wrap(callback, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        // extraData is logged but not validated, so it may be null or empty.
        validate.setLog("extraData=%s", extraData);
        // characterNames must be a non-empty list, or the call stops here.
        validate.addValidator(new NotEmptyValidator("characterNames", characterNames));
        validate.addValidator(new NotEmptyValidator("targetLang", targetLang));
        if (!validate.isValid()) {
            return;
        }

        // The result is logged under transliterateCharacterName through the wrapped callback.
        NlpManager.get().transliterateCharacterName(characterNames, targetLang, extraData, wrapCallback, customMetaData);
    }

}
