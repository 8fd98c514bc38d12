package com.sybenex.android.mop.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.e_2;
import com.facebook.g_2;
import com.facebook.i.e;
import com.facebook.i.i;
import com.facebook.i.k;
import com.facebook.j_2;
import com.facebook.m;
import com.sybenex.android.mop.BaseNcFragment;
import com.sybenex.android.mop.NcError.Error;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.InternalCallbackHelper.CallbackId;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;

/**
 * Runs one Facebook action, chosen by the EXTRA_ACTION argument, and reports its result through
 * InternalCallbackHelper. The fragment finishes itself once the matching *_FINISH callback fires.
 */
public class FacebookFragment extends BaseNcFragment {
	private static final String TAG = "FacebookFragment";

	public static final int ACTION_LOGIN_WITH_READ_PERMISSIONS = 10000;
	public static final int ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS = 20000;
	public static final int ACTION_GAME_REQUESTS = 10001;
	public static final int ACTION_SHOW_SHARE_LINK = 10002;

    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_USER_FILTER = "request_filter";
    public static final String EXTRA_SHARE_CONTENT_URL = "content_url";
    public static final String EXTRA_SHARE_DIALOG_MODE = "share_dialog_node";

	private int mAction;
	private e_2 mCallbackManager;

	@Override
	protected int getLayoutResId() {
		// -1 is returned in place of a layout resource id; this fragment shows no view of its own.
		return -1;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only for the four known actions, so an unknown EXTRA_ACTION leaves
        // onActivityResult a no-op.
        int action = getArguments().getInt(EXTRA_ACTION);
        switch (action) {

            case ACTION_LOGIN_WITH_READ_PERMISSIONS:
            case ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS:
            case ACTION_GAME_REQUESTS:
            case ACTION_SHOW_SHARE_LINK:
                mCallbackManager.a(requestCode, resultCode, data);
                break;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m.a(NcMobileSdk.getApplicationContext());
		// The callback manager must exist before any action below, because each action registers
		// its callback with it.
		mCallbackManager = e_2.a_2.a();

		final Bundle args = getArguments();
		mAction = args.getInt(EXTRA_ACTION);
		// An unknown or missing action starts nothing and leaves the fragment waiting.
		switch (mAction) {

            case ACTION_LOGIN_WITH_READ_PERMISSIONS:
                logInWithReadPermissions();
                break;

            case ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS:
                logInWithPublishPermissions();
                break;

            case ACTION_GAME_REQUESTS:
                String userFilter = args.getString(EXTRA_USER_FILTER);
                // Stays null when the extra is missing or is any other string, and then no filter
                // is set on the request.
                com.facebook.j.b.a_2.c_2 filter = null;
                if (TextUtils.equals(userFilter, "app_users")) {
                    filter = com.facebook.j.b.a_2.c_2.APP_USERS;
                } else if (TextUtils.equals(userFilter, "app_non_users")) {
                    filter = com.facebook.j.b.a_2.c_2.APP_NON_USERS;
                }
                gameRequests(filter);
                break;
            case ACTION_SHOW_SHARE_LINK:
                String contentUrl = args.getString(EXTRA_SHARE_CONTENT_URL);
                com.facebook.j.c.b_2.b_3 dialogMode = (com.facebook.j.c.b_2.b_3) args.getSerializable(EXTRA_SHARE_DIALOG_MODE);
                showShareLink(contentUrl, dialogMode);
                break;
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Nothing is reported when the fragment already finished through a result path.
		if (isFinished) {
			return;
		}

        CallbackId callbackId = null;
		// Being destroyed before finishing counts as a user cancel. Both login actions report
		// through FACEBOOK_LOGIN.
		switch (mAction) {

            case ACTION_LOGIN_WITH_READ_PERMISSIONS:
                callbackId = CallbackId.FACEBOOK_LOGIN;
                break;

            case ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS:
                callbackId = CallbackId.FACEBOOK_LOGIN;
                break;

            case ACTION_GAME_REQUESTS:
                callbackId = CallbackId.FACEBOOK_GAME_REQUESTS;
                break;

            case ACTION_SHOW_SHARE_LINK:
                callbackId = CallbackId.FACEBOOK_SHOW_SHARE_LINK;
                break;

            default:
                // Unknown actions never registered a callback, so none is reported.
                return;
        }

        InternalCallbackHelper.executeUserCanceled(callbackId);
	}

	private void logInWithReadPermissions() {
		makeLoginManager().a(getActivity(), FacebookBridge.get().getReadPermissions());
	}

	private void logInWithPublishPermissions() {
		makeLoginManager().b(getActivity(), FacebookBridge.get().getPublishPermissions());
	}

	private i makeLoginManager() {
        i.a().a(mCallbackManager, new g_2<k>() {

            private void response(Object... args) {
                showProgress(false, false);

                // Registered before the result is delivered, so the finish handler is already in
                // place if the FACEBOOK_LOGIN receiver fires FACEBOOK_LOGIN_FINISH while handling
                // it.
                InternalCallbackHelper.get().registerCallback(CallbackId.FACEBOOK_LOGIN_FINISH, new InternalCallback() {

                    @Override
                    public Object callback(Object... args) {
                        dismissProgress();

                        finish();
                        return null;
                    }
                });

                InternalCallbackHelper.get().executeCallback(CallbackId.FACEBOOK_LOGIN, args);
            }

            @Override
            public void onCancel() {
                // Callback arguments are (false, error code) on cancel, (false, error code,
                // message) on error, and (true, ...) on success.
                response(false, Error.USER_CANCELED.getErrorCode());
            }

            @Override
            public void onError(j_2 e) {
                Log.e(TAG, "error : " + e);

                com.facebook.a_2.a(null);
                // A null exception is passed on as an empty message rather than null.
                response(false, Error.FACEBOOK_LOGIN_FAIL.getErrorCode(), e == null ? "" : e.getMessage());
            }

            @Override
            public void onSuccess(k result) {
                com.facebook.a_2 accessToken = result.a();
                response(true, accessToken.b(), accessToken.i());
            }
        });

        com.facebook.i.a_2 targetApp = com.facebook.i.a_2.FRIENDS;
        e loginBehavior = e.NATIVE_WITH_FALLBACK;
        i loginManager = i.a();
		loginManager.a(targetApp);
		loginManager.a(loginBehavior);

		return loginManager;
	}

    private void gameRequests(com.facebook.j.b.a_2.c_2 filter) {
        m.a(NcMobileSdk.getApplicationContext());

        com.facebook.j.c.a_2 requestDialog = new com.facebook.j.c.a_2(getActivity());
        requestDialog.a(mCallbackManager, new g_2<com.facebook.j.c.a_2.a_3>() {
            private void response(Object... args) {
                // Registered before FACEBOOK_GAME_REQUESTS is executed, for the same ordering
                // reason as in the login flow.
                InternalCallbackHelper.get().registerCallback(CallbackId.FACEBOOK_GAME_REQUESTS_FINISH, new InternalCallback() {

                    @Override
                    public Object callback(Object... args) {
                        dismissProgress();

                        finish();
                        return null;
                    }
                });

                InternalCallbackHelper.get().executeCallback(CallbackId.FACEBOOK_GAME_REQUESTS, args);
            }

            @Override
            public void onCancel() {
                response(false, Error.USER_CANCELED.getErrorCode());
            }

            @Override
            public void onError(j_2 error) {
                Log.e(TAG, "error : " + error);

                int errorCode = parseErrorCode(error);
                // Only the codes 190 and 102 parsed from the message take this branch. Any other
                // code, and -1, skip it.
                if (190 == errorCode || 102 == errorCode) {
                    com.facebook.a_2.a(null);
                }
                response(false, Error.FACEBOOK_GAME_REQUESTS_FAIL.getErrorCode(), error.getMessage());
            }

            @Override
            public void onSuccess(com.facebook.j.c.a_2.a_3 result) {
                String requestId = result.a();
                List<String> requestRecipients = result.b();
                response(true, requestId, requestRecipients);
            }
        });

        // The same string resource, ncmop_invite_title, is passed to both builder fields.
        com.facebook.j.b.a_2.b_2 content = new com.facebook.j.b.a_2.b_2()
                .b(NcMobileSdk.getApplicationContext().getString(
                        ResourceUtils.getStringResId(NcMobileSdk.getApplicationContext(), "ncmop_invite_title")))
                .a(NcMobileSdk.getApplicationContext().getString(
                        ResourceUtils.getStringResId(NcMobileSdk.getApplicationContext(), "ncmop_invite_title")));

        if (null != filter) {
            content.a(filter);
        }

        requestDialog.a(content.a());
    }

    /**
     * Reads the integer after "facebookErrorCode:" up to the next comma. For example,
     * "facebookErrorCode: 190, ..." gives 190. It returns -1 when the message is empty, the
     * keyword is missing, no comma follows, or the text is not an integer.
     */
    private int parseErrorCode(j_2 error) {
        String message = error.getMessage();
        int ret = -1;

        if (TextUtils.isEmpty(message)) {
            return ret;
        }

        int keywordIndx = message.indexOf("facebookErrorCode:");
        if (-1 != keywordIndx) {
            // 18 is the length of "facebookErrorCode:", so the index now points just past the
            // colon.
            keywordIndx+= 18;
            int dilimiterIndx = message.indexOf(",", keywordIndx);
            if (-1 != dilimiterIndx) {
                try {
                    ret = Integer.parseInt(message.substring(keywordIndx, dilimiterIndx).trim());
                } catch (Exception e) {
                    LogUtils.e(TAG, "parseErrorCode : " + e.getMessage());
                }
            }
        }

        return ret;
    }

    private void showShareLink(String contentUrl, com.facebook.j.c.b_2.b_3 mode) {
        m.a(getContext());
        com.facebook.j.c.b_2 shareDialog = new com.facebook.j.c.b_2(getActivity());
        shareDialog.a(mCallbackManager, new g_2<com.facebook.j.a_2.a_3>() {

            private void response(Object... args) {
                InternalCallbackHelper.get().registerCallback(CallbackId.FACEBOOK_SHOW_SHARE_LINK_FINISH, new InternalCallback() {

                    @Override
                    public Object callback(Object... args) {
                        dismissProgress();

                        finish();
                        return null;
                    }
                });

                InternalCallbackHelper.get().executeCallback(CallbackId.FACEBOOK_SHOW_SHARE_LINK, args);
            }

            @Override
            public void onCancel() {
                LogUtils.d(TAG, "showShareLink onCancel");
                response(false, Error.USER_CANCELED.getErrorCode());
            }

            @Override
            public void onSuccess(com.facebook.j.a_2.a_3 result) {
                LogUtils.d(TAG, "showShareLink onSuccess PostId : %s", result.a());
                response(true, result.a());
            }

            @Override
            public void onError(j_2 error) {
                LogUtils.e(TAG, "showShareLink onError FacebookException : %s", error.toString());
                response(false, Error.FACEBOOK_SHARE_LINK_FAIL.getErrorCode(), error.getMessage());
            }
        });

        // mode must not be null, since toString() is called on it here.
        LogUtils.d(TAG, "showShareLink mode : %s", mode.toString());

        if (com.facebook.j.c.b_2.a(com.facebook.j.b.c_2.class)) {

            com.facebook.j.b.c_2.a_2 builder = new com.facebook.j.b.c_2.a_2().a(Uri.parse(contentUrl));

            shareDialog.a(builder.a(), mode);
        } else {
            // This path delivers the failure directly, with no FINISH handler registered, so the
            // fragment finishes itself.
            InternalCallbackHelper.get().executeCallback(
                    CallbackId.FACEBOOK_SHOW_SHARE_LINK, false, Error.FACEBOOK_SHARE_LINK_FAIL.getErrorCode(), "Can not open ShareDialog.");
            finish();
        }
    }
}
