/*
 * Sends natural-language requests to a server through NlpRequest: text or mail translation, a
 * health check, and transliteration of character names. Each method builds an NcJSONObject body,
 * picks an NlpRequest factory and runs the request with the caller's MetaData. HTTP listeners then
 * turn the replies into NcResult objects for the caller's NcCallback. Translation and
 * transliteration need a stored session, and their errors pass through checkSessionError before
 * they are reported. The health check sends no session and reports its errors directly. The single
 * instance comes from get().
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.NlpRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NlpManager extends BaseManager {

    private static final String TAG = NlpManager.class.getSimpleName();

    private static final String PARAM_KEY_REQUEST_ID = "request_id";
    private static final String PARAM_KEY_TARGET_LANG = "target_lang";
    private static final String PARAM_KEY_GAME_CODE = "game_code";
    private static final String PARAM_KEY_SOURCE_TITLE = "source_title";
    private static final String PARAM_KEY_SOURCE_CONTENT = "source_content";
    private static final String PARAM_KEY_USERS = "users";
    private static final String PARAM_KEY_REGION = "mt_region";

    private static final String RESPONSE_KEY_USERS = "users";
    private static final String RESPONSE_KEY_USER = "user";
    private static final String RESPONSE_KEY_TRANSLATED_USER = "translated_user";
    private static final String RESPONSE_KEY_SUCCESS = "success";
    private static final String RESPONSE_KEY_FAIL = "fail";

    private static final String RESULT_KEY_CHARACTER_NAMES = "character_names";
    private static final String RESULT_KEY_ORIGINAL = "original";
    private static final String RESULT_KEY_TRANSLITERATED = "transliterated";
    private static final String RESULT_KEY_SUCCESS_COUNT = "success_count";
    private static final String RESULT_KEY_FAIL_COUNT = "fail_count";

    /**
     * volatile, so the double-checked locking in get() never hands another thread a partly built
     * instance.
     */
    private static volatile NlpManager mInstance;

    private NlpManager() {
    }

    public static NlpManager get() {
        if (mInstance == null) {
            synchronized (NlpManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new NlpManager();
                }
            }
        }
        return mInstance;
    }

    void translateText(final String requestId, final String languageTag, final String gameCode, String title, String content,
                       final NcCallback callback, final MetaData meta) {
        // Without a session no request is sent; logoutInternalWithCallback receives the API domain
        // and the callback instead. meta must be non-null, because its domain is read both here
        // and in the listener.
        final String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                NcJSONObject response = httpResponse.getData();

                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response));
                }
            }

            @Override
            public void onError(final HttpResponse httpResponse) {
                // Errors go through checkSessionError first, and the caller receives an error
                // built from the response that the check passes on.
                checkSessionError(httpResponse, new BaseManager.CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        };

        NcJSONObject data = new NcJSONObject();
        data.put(PARAM_KEY_REQUEST_ID, requestId);
        data.put(PARAM_KEY_TARGET_LANG, languageTag);
        data.put(PARAM_KEY_GAME_CODE, gameCode);
        data.put(PARAM_KEY_SOURCE_CONTENT, content);

        final NcHttpRequest request;

        // A title with at least one non-whitespace character makes this a mail translation that
        // also sends source_title. A null or blank title such as "   " sends only the content, as
        // short text.
        if (title != null && TextUtils.getTrimmedLength(title) > 0) {
            LogUtils.d(TAG, "mail title: " + title);
            data.put(PARAM_KEY_SOURCE_TITLE, title);
            request = NlpRequest.translateMail(data, session, listener);
        } else {
            request = NlpRequest.translateShortText(data, session, listener);
        }

        request.execute(meta);
    }

    void checkBoardServerHealth(String languageTag, final NcCallback callback, final MetaData meta) {
        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                NcJSONObject response = httpResponse.getData();

                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response));
                }
            }

            @Override
            public void onError(final HttpResponse httpResponse) {
                // This request carries no session, so errors skip checkSessionError and are
                // reported as they arrive.
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), httpResponse));
                }
            }
        };

        NcJSONObject data = null;

        // mt_region is sent only for a non-empty tag; otherwise the request body stays null.
        if (!TextUtils.isEmpty(languageTag)) {
            data = new NcJSONObject();
            data.put(PARAM_KEY_REGION, languageTag);
        }

        final NcHttpRequest request = NlpRequest.checkHealth(data, listener);
        request.execute(meta);
    }

    void transliterateCharacterName(List<String> userNames, final String languageTag, Map<String, Object> options,
                                    final NcCallback callback, final MetaData meta) {
        final String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                NcJSONObject response = httpResponse.getData();
                LogUtils.d(TAG, "transliterateCharacterName response : %s", response);

                try {
                    JSONObject object = new JSONObject();
                    JSONArray characterNames = new JSONArray();

                    int successCount = 0;
                    int failCount = 0;

                    // A null response still yields success, with an empty list and zero counts.
                    // Each users element maps user to original and translated_user to
                    // transliterated, with optString giving "" for a missing key. For example
                    // {"users":[{"user":"A","translated_user":"B"}],"success":1,"fail":0} becomes
                    // {"character_names":[{"original":"A","transliterated":"B"}],"success_count":1,"fail_count":0}.
                    if (response != null) {
                        JSONArray users = response.optJSONArray(RESPONSE_KEY_USERS);
                        if (users != null) {
                            for (int i = 0; i < users.length(); i++) {
                                JSONObject user = users.getJSONObject(i);

                                String original = user.optString(RESPONSE_KEY_USER);
                                String transliterated = user.optString(RESPONSE_KEY_TRANSLATED_USER);

                                JSONObject element = new JSONObject();
                                element.put(RESULT_KEY_ORIGINAL, original);
                                element.put(RESULT_KEY_TRANSLITERATED, transliterated);

                                characterNames.put(element);
                            }
                        }

                        // The counts come from the server's success and fail fields, defaulting to
                        // 0, and are not recomputed from the list.
                        successCount = response.optInt(RESPONSE_KEY_SUCCESS, 0);
                        failCount = response.optInt(RESPONSE_KEY_FAIL, 0);
                    }

                    object.put(RESULT_KEY_CHARACTER_NAMES, characterNames);
                    object.put(RESULT_KEY_SUCCESS_COUNT, successCount);
                    object.put(RESULT_KEY_FAIL_COUNT, failCount);

                    LogUtils.d(TAG, "transliterateCharacterName result value: %s", object);

                    callback.onCompleted(NcResultBuilder.buildSuccess(object));
                } catch (Exception e) {
                    // Any exception while reading, such as a users element that is not an object,
                    // reports INVALID_RESPONSE_DATA instead of a partial result.
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                }
            }

            @Override
            public void onError(final HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        };

        NcJSONObject data = new NcJSONObject();

        // Names are sent in list order; userNames must be non-null.
        JSONArray users = new JSONArray();
        for (int i = 0; i < userNames.size(); i++) {
            users.put(userNames.get(i));
        }

        data.put(PARAM_KEY_USERS, users);
        data.put(PARAM_KEY_TARGET_LANG, languageTag);

        // Options are put after users and target_lang, so an option named users or target_lang is
        // written after the argument values.
        if (options != null) {
            Set<String> keys = options.keySet();
            for (String key : keys) {
                data.put(key, options.get(key));
            }
        }

        final NcHttpRequest request = NlpRequest.translateUserName(data, session, listener);
        request.execute(meta);
    }
}
