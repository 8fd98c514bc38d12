/*
 * Runs one Facebook action chosen by the fragment arguments: login with read or publish
 * permissions, a game request dialog, or a link share dialog. onCreate initializes the SDK,
 * creates a CallbackManager and starts the action. The SDK delivers its result through
 * onActivityResult, which hands it to that manager and so to the FacebookCallback registered for
 * the action. Each callback first registers a matching *_FINISH callback, which dismisses progress
 * and finishes the fragment, and then fires the action's result callback through
 * InternalCallbackHelper. If the fragment is destroyed without having finished, onDestroy reports
 * a user cancel for the same action.
 */
package com.sybenex.android.mop.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.sybenex.android.mop.BaseNcFragment;
import com.sybenex.android.mop.NcError.Error;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.InternalCallbackHelper.CallbackId;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;

public class FacebookFragment extends BaseNcFragment {
	private static final String TAG = "FacebookFragment";

	/**
	 * Action codes read from EXTRA_ACTION; the same value picks the work in onCreate and the
	 * callback to cancel in onDestroy.
	 */
	public static final int ACTION_LOGIN_WITH_READ_PERMISSIONS = 10000;
	public static final int ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS = 20000;
	public static final int ACTION_GAME_REQUESTS = 10001;
	public static final int ACTION_SHOW_SHARE_LINK = 10002;

    /**
     * Argument keys: EXTRA_USER_FILTER holds "app_users" or "app_non_users",
     * EXTRA_SHARE_CONTENT_URL a URL string, and EXTRA_SHARE_DIALOG_MODE a serialized
     * ShareDialog.Mode.
     */
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_USER_FILTER = "request_filter";
    public static final String EXTRA_SHARE_CONTENT_URL = "content_url";
    public static final String EXTRA_SHARE_DIALOG_MODE = "share_dialog_node";

	/**
	 * Taken from the arguments in onCreate and read again in onDestroy to choose which callback
	 * receives the cancel.
	 */
	private int mAction;
	/**
	 * Shared by every dialog and by the LoginManager callback registered here; if onActivityResult
	 * did not feed results into it, no FacebookCallback would fire.
	 */
	private CallbackManager mCallbackManager;

	@Override
	protected int getLayoutResId() {
		return -1;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The action is read from the arguments again rather than from mAction. Results are
        // forwarded only for the four known actions, so any other code drops the activity result.
        int action = getArguments().getInt(EXTRA_ACTION);
        switch (action) {

            case ACTION_LOGIN_WITH_READ_PERMISSIONS:
            case ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS:
            case ACTION_GAME_REQUESTS:
            case ACTION_SHOW_SHARE_LINK:
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is initialized before the CallbackManager and LoginManager are used, because
		// onCreate starts the action at once.
		FacebookSdk.sdkInitialize(NcMobileSdk.getApplicationContext());
		mCallbackManager = CallbackManager.Factory.create();

		final Bundle args = getArguments();
		mAction = args.getInt(EXTRA_ACTION);
		switch (mAction) {

            case ACTION_LOGIN_WITH_READ_PERMISSIONS:
                logInWithReadPermissions();
                break;

            case ACTION_LOGIN_WITH_PUBLISH_PERMISSIONS:
                logInWithPublishPermissions();
                break;

            case ACTION_GAME_REQUESTS:
                // Any other filter value, including a missing one, leaves filter null, so no
                // filter is set on the request.
                String userFilter = args.getString(EXTRA_USER_FILTER);
                GameRequestContent.Filters filter = null;
                if (TextUtils.equals(userFilter, "app_users")) {
                    filter = GameRequestContent.Filters.APP_USERS;
                } else if (TextUtils.equals(userFilter, "app_non_users")) {
                    filter = GameRequestContent.Filters.APP_NON_USERS;
                }
                gameRequests(filter);
                break;
            case ACTION_SHOW_SHARE_LINK:
                String contentUrl = args.getString(EXTRA_SHARE_CONTENT_URL);
                // The mode is cast from a Serializable and passed on unchanged; showShareLink
                // calls toString on it, so it must be present.
                ShareDialog.Mode dialogMode = (ShareDialog.Mode) args.getSerializable(EXTRA_SHARE_DIALOG_MODE);
                showShareLink(contentUrl, dialogMode);
                break;
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Once the fragment has finished, no cancel is reported; otherwise the action's callback
		// receives USER_CANCELED.
		if (isFinished) {
			return;
		}

        CallbackId callbackId = null;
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

            // An unknown action started nothing, so there is nothing to cancel.
            default:
                return;
        }

        InternalCallbackHelper.executeUserCanceled(callbackId);
	}

	private void logInWithReadPermissions() {
		makeLoginManager().logInWithReadPermissions(getActivity(), FacebookBridge.get().getReadPermissions());
	}

	private void logInWithPublishPermissions() {
		makeLoginManager().logInWithPublishPermissions(getActivity(), FacebookBridge.get().getPublishPermissions());
	}

	/**
	 * Registers this fragment's login callback on the shared LoginManager singleton, sets the
	 * FRIENDS audience and native-with-fallback behavior, and returns that same instance so the
	 * caller can start the login.
	 */
	private LoginManager makeLoginManager() {
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            // FACEBOOK_LOGIN_FINISH is registered before FACEBOOK_LOGIN fires, so a receiver that
            // answers at once finds the finish hook in place. The fragment stays open until that
            // hook runs.
            private void response(Object... args) {
                showProgress(false, false);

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
                response(false, Error.USER_CANCELED.getErrorCode());
            }

            @Override
            public void onError(FacebookException e) {
                Log.e(TAG, "error : " + e);

                // A failed login clears the current access token and reports (false, error code,
                // message), with an empty message when the exception is null.
                AccessToken.setCurrentAccessToken(null);
                response(false, Error.FACEBOOK_LOGIN_FAIL.getErrorCode(), e == null ? "" : e.getMessage());
            }

            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.getAccessToken();
                // Success passes (true, token string, user id).
                response(true, accessToken.getToken(), accessToken.getUserId());
            }
        });

        DefaultAudience targetApp = DefaultAudience.FRIENDS;
        LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
        LoginManager loginManager = LoginManager.getInstance();
		loginManager.setDefaultAudience(targetApp);
		loginManager.setLoginBehavior(loginBehavior);

		return loginManager;
	}

    private void gameRequests(GameRequestContent.Filters filter) {
        // Initializes the SDK again with the application context before building the dialog.
        FacebookSdk.sdkInitialize(NcMobileSdk.getApplicationContext());

        GameRequestDialog requestDialog = new GameRequestDialog(getActivity());
        requestDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            private void response(Object... args) {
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
            public void onError(FacebookException error) {
                Log.e(TAG, "error : " + error);

                // Only the two codes parsed from the message clear the current access token; every
                // error still reports FACEBOOK_GAME_REQUESTS_FAIL with the message.
                int errorCode = parseErrorCode(error);
                if (190 == errorCode || 102 == errorCode) {
                    AccessToken.setCurrentAccessToken(null);
                }
                response(false, Error.FACEBOOK_GAME_REQUESTS_FAIL.getErrorCode(), error.getMessage());
            }

            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                String requestId = result.getRequestId();
                List<String> requestRecipients = result.getRequestRecipients();
                // Success passes (true, request id, recipient list).
                response(true, requestId, requestRecipients);
            }
        });

        GameRequestContent.Builder content = new GameRequestContent.Builder()
                .b(NcMobileSdk.getApplicationContext().getString(
                        ResourceUtils.getStringResId(NcMobileSdk.getApplicationContext(), "ncmop_invite_title")))
                .a(NcMobileSdk.getApplicationContext().getString(
                        ResourceUtils.getStringResId(NcMobileSdk.getApplicationContext(), "ncmop_invite_title")));

        // With no filter, the builder keeps its default.
        if (null != filter) {
            content.setFilters(filter);
        }

        requestDialog.show(content.build());
    }

    /**
     * Returns the integer that follows "facebookErrorCode:", up to the next comma. Returns -1 when
     * the message is empty, when the keyword or the comma is missing, or when the text between
     * them does not parse.
     */
    private int parseErrorCode(FacebookException error) {
        String message = error.getMessage();
        int ret = -1;

        if (TextUtils.isEmpty(message)) {
            return ret;
        }

        int keywordIndx = message.indexOf("facebookErrorCode:");
        if (-1 != keywordIndx) {
            // Skips the 18 characters of "facebookErrorCode:". For example, "facebookErrorCode: 7,
            // x" gives the substring " 7", which is trimmed and parsed to 7.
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

    private void showShareLink(String contentUrl, ShareDialog.Mode mode) {
        // Here the SDK is initialized with the fragment context, not with the application context
        // used in the other paths.
        FacebookSdk.sdkInitialize(getContext());
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {

            private void response(Object... args) {
                // Same order as the login path: the finish hook is registered first, then the
                // result is fired.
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
            public void onSuccess(Sharer.Result result) {
                LogUtils.d(TAG, "showShareLink onSuccess PostId : %s", result.getPostId());
                // Success passes (true, post id).
                response(true, result.getPostId());
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e(TAG, "showShareLink onError FacebookException : %s", error.toString());
                response(false, Error.FACEBOOK_SHARE_LINK_FAIL.getErrorCode(), error.getMessage());
            }
        });

        LogUtils.d(TAG, "showShareLink mode : %s", mode.toString());

        // When the link dialog cannot be shown, failure goes straight to FACEBOOK_SHOW_SHARE_LINK
        // and the fragment finishes at once, without waiting for a finish callback.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(contentUrl));

            // The dialog opens in the requested mode, and its result arrives later through
            // onActivityResult.
            shareDialog.show(builder.build(), mode);
        } else {
            InternalCallbackHelper.get().executeCallback(
                    CallbackId.FACEBOOK_SHOW_SHARE_LINK, false, Error.FACEBOOK_SHARE_LINK_FAIL.getErrorCode(), "Can not open ShareDialog.");
            finish();
        }
    }
}
