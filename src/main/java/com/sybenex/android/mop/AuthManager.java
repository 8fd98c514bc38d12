/*
 * Manages account login for the SDK through one lazily created instance. A session login takes two
 * requests, loginSessionToken and then loginFinish, and detours to a sign-up web page when the
 * server returns a signup session. Its outcome goes to a LoginSessionListener, which records the
 * login and answers through sendSuccessCallback or sendErrorCallback. Web and module logins report
 * back through callbacks registered by id before their screens start. Dialog fragments, the
 * spinner, the country map and a pending transfer session are shared fields, created on demand and
 * nulled when dismissed or used.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.AuthRequest;
import com.sybenex.android.mop.internal.ApiStatus;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.DialogUtils;
import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;
import com.sybenex.android.mop.utils.UriBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginStateChangeListener for itself. The private constructor registers the instance
 * under TAG, so a completed login from any path closes both login dialogs through onLoggedIn.
 */
class AuthManager extends BaseManager implements BaseManager.OnLoginStateChangeListener {
	private static final String TAG = "AuthManager";
	/**
	 * Volatile, so that the double-checked creation in get() publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile AuthManager mInstance = null;
	/**
	 * One shared lifecycle observer. showLogin registers it on the hosting activity, and it
	 * unregisters itself when that activity is destroyed.
	 */
	private final ActivityLifecycleCallbacksForShowLogin mActivityLifecycleCallbacksForShowLogin = new ActivityLifecycleCallbacksForShowLogin();

	/**
	 * Static and shared by every flow. loginThirdPartyAuthWeb fills it from the web result,
	 * LoginSessionListener.onResponse merges it into ShowLogin and ShowSimpleLogin results, and
	 * initCustomParams clears it only at the start of showLogin and
	 * showSimpleLoginWithVerifySession.
	 */
	private static HashMap<String, String> mCustomParams = null;

	/**
	 * Created on first use by showLoginDialog and reused until dismissIntegratedLoginSelect nulls
	 * it, so its LoginData and MetaData come from the call that created it.
	 */
	private NcLoginDialogFragment mLoginDialogFragment;
	private NcSimpleLoginDialogFragment mSimpleLoginDialogFragment;

	/**
	 * At most one spinner is tracked. showLogin dismisses the old one before replacing it, and
	 * sendSuccessCallback and sendErrorCallback dismiss and null it when a login ends.
	 */
	private ProgressSpinnerDialog mProgressSpinnerDialog;

	/**
	 * Geolocation country code cached across selectCountry calls; while it is non-empty, the
	 * geolocation request is skipped.
	 */
	private String mCountryCode;
	private NcCountrySelectionDialogFragment mCountrySelectionDialogFragment;
	private static final String NCJ_COUNTRY_CODE = "JP";
	private static final String NCT_COUNTRY_CODE = "TW";
	/**
	 * Maps a service country code to its display word. selectCountry fills it once and keeps it
	 * while it is non-empty. A code with no word in the display-name table maps to itself, e.g. a
	 * code XX missing from the words list is stored as XX -> XX.
	 */
	private final Map<String, String> mServiceCountryMap = new HashMap<>();

	public interface PolicyOpenListener {
		void onOpen();
	}

	/**
	 * Receives the outcome of a session login. Subclasses override onResponse to skip the default
	 * bookkeeping, override onError to change how failures are reported, or use the onPreResponse
	 * and onPreError hooks to act before the default handling.
	 */
	public static class LoginSessionListener {
		private NcCallback mCallback;
		/**
		 * Set only by the three-argument constructor. When present it carries the selected
		 * country, and preCheckLogin reads it to add country_code to the sign-up page.
		 */
		private LoginData mLoginData;
		private MetaData mMetaData;

		LoginSessionListener(NcCallback callback, MetaData meta) {
			mCallback = callback;
			mMetaData = meta;
		}

		LoginSessionListener(NcCallback callback, LoginData loginData, MetaData meta) {
			mCallback = callback;
			mMetaData = meta;
			mLoginData = loginData;
		}

		public LoginData getLoginData() {
			return mLoginData;
		}

		public MetaData getMetaData() {
			return mMetaData;
		}

		/**
		 * Default success path: for simple login it saves the user first, then records the login
		 * through loginInternal, runs the onPreResponse hook, builds the public result and finally
		 * reports through sendSuccessCallback, which also dismisses the spinner. A null loginType
		 * skips loginInternal.
		 */
		void onResponse(NcLoginType loginType, HttpResponse response) {
			// Only the simple-login domain saves the user here, with the flag false and the static
			// custom params, and it does so before loginInternal runs.
			if (mMetaData.getApiDomain() == NcDomain.NcAuth_ShowSimpleLogin.getCode()) {
				LogUtils.d(TAG, "showSimpleLogin : %s", response);
				AuthManager.get().saveUser(response.getData(), false, mCustomParams);
			}

			if (loginType != null) {
				String loginTypeCode = loginType.getCode();
				AuthManager.get().loginInternal(loginTypeCode, response.getData());
			}

			// The hook runs after loginInternal, so the guest subclass in guestLoginInternal
			// stores its token only after the session has been recorded.
			onPreResponse(response);

			NcJSONObject loginResult = new NcJSONObject();
			// Exactly one identifier is returned: user_id when the environment is user-id based,
			// otherwise game_account_id. optString yields an empty string when the field is
			// missing.
			if (NcEnvironment.get().isBasedOnUserId()) {
				loginResult.put("user_id", response.getData().optString("user_id"));
			} else {
				loginResult.put("game_account_id", response.getData().optString("game_account_id"));
			}

			loginResult.put("login_name", response.getData().optString("login_name"));
			loginResult.put("user_name", response.getData().optString("user_name"));

			// Custom params from the web login are merged only into ShowLogin and ShowSimpleLogin
			// results. They overwrite any key of the same name already put, such as user_name.
			if (mMetaData.getApiDomain() == NcDomain.NcAuth_ShowLogin.getCode() ||
				mMetaData.getApiDomain() == NcDomain.NcAuth_ShowSimpleLogin.getCode()) {
				if (mCustomParams != null) {
					for (Map.Entry<String, String> entry : mCustomParams.entrySet()) {
						loginResult.put(entry.getKey(), entry.getValue());
					}
				}
			}

			// The chosen country is persisted only after a successful multinational login, and
			// showLogin later reads it to skip the country dialog.
			if (mLoginData != null && mLoginData.isMultinational()) {
				NcPreference.putMultinationalLoginCountryCode(mLoginData.getSelectedCountryCode());
			}

			if (mCallback != null) {
				AuthManager.get().sendSuccessCallback(mCallback, loginResult);
			}
		}

		/**
		 * Runs onPreError first, then turns the error into an NcResult and sends it with the
		 * spinner dismissed. Overrides in this class replace the whole method, which skips
		 * onPreError and may skip the callback.
		 */
		void onError(NcJSONObject error) {
			onPreError(error);

			if (mCallback != null) {
				AuthManager.get().sendErrorCallback(mMetaData.getApiDomain(), NcResultBuilder.buildError(error), mCallback);
			}
		}

		/**
		 * Wraps a server error response with this listener's API domain and sends it through
		 * onError, so overrides of onError also see these errors.
		 */
		final void onNpError(HttpResponse error) {
			onError(NcJSONObject.buildNpError(mMetaData.getApiDomain(), error));
		}

		final void onGeneralError(NcError.Error error) {
			onError(NcJSONObject.buildError(mMetaData.getApiDomain(), error));
		}

		final void onGeneralError(NcError.Error error, String message) {
			onError(NcJSONObject.buildError(mMetaData.getApiDomain(), error, message));
		}

		protected void onPreResponse(HttpResponse response) { }

		protected void onPreError(NcJSONObject error) { }
	}

	/**
	 * Per-attempt state passed through login, loginFinish and preCheckLogin: the activity that
	 * opens the sign-up page, the login type reported on success, and the session pair from
	 * loginSessionToken that loginFinish needs.
	 */
	class LoginSessionInfo {
		/**
		 * Marks a retry after web sign-up; login then sends the NpAccount code instead of
		 * mAuthProviderCode. mType defaults to 0, meaning an ordinary login.
		 */
		public static final short THIRD_PARTY_NEW_ACCOUNT = 1;

		private Activity mActivity;
		private short mType;
		private NcLoginType mLoginType;
		private String mLoginSession;
		private String mLoginSessionId;
		private String mPolicySession;
		private String mAuthProviderCode;

		/**
		 * Derives the provider code from the login type; with a null type the code stays null.
		 */
		public LoginSessionInfo(Activity activity, NcLoginType loginType) {
			mActivity = activity;
			mLoginType = loginType;
			if (loginType != null) {
				mAuthProviderCode = loginType.getCode();
			}
		}

		/**
		 * Lets the caller supply a provider code unrelated to loginType, as
		 * loginByAuthnTokenForDev does with NcLoginType.Unknown.
		 */
		public LoginSessionInfo(Activity activity, NcLoginType loginType, String authProviderCode) {
			mActivity = activity;
			mLoginType = loginType;
			mAuthProviderCode = authProviderCode;
		}

		public Activity getActivity() {
			return mActivity;
		}

		public void setActivity(Activity activity) {
			mActivity = activity;
		}

		public short getType() {
			return mType;
		}

		public void setType(short type) {
			mType = type;
		}

		public NcLoginType getLoginType() {
			return mLoginType;
		}

		public void setLoginType(NcLoginType loginType) {
			mLoginType = loginType;
		}

		public String getLoginSession() {
			return mLoginSession;
		}

		public void setLoginSession(String mLoginSession) {
			this.mLoginSession = mLoginSession;
		}

		public String getLoginSessionId() {
			return mLoginSessionId;
		}

		public void setLoginSessionId(String loginSessionId) {
			mLoginSessionId = loginSessionId;
		}

		public String getPolicySession() {
			return mPolicySession;
		}

		public void setPolicySession(String mPolicySession) {
			this.mPolicySession = mPolicySession;
		}

		public String getAuthProviderCode() {
			return mAuthProviderCode;
		}

		public void setAuthProviderCode(String authProviderCode) {
			mAuthProviderCode = authProviderCode;
		}
	}

	/**
	 * Double-checked locking: the unsynchronized read keeps later calls lock-free, and the second
	 * check inside the lock stops two threads from each building an instance.
	 */
	public static AuthManager get() {
		if (mInstance == null) {
			synchronized (AuthManager.class) {
				if (mInstance == null) {
					mInstance = new AuthManager();
				}
			}
		}
		return mInstance;
	}

	private AuthManager() {
		super();
		addLoginListener(TAG, this);
	}

	/**
	 * Any successful login closes the full and the simple login dialogs, whichever flow started
	 * it.
	 */
	@Override
	public void onLoggedIn() {
		dismissIntegratedLoginSelect();
		dismissSimpleLogin();
	}

	@Override
	public void onLoggedOut() { }

	// 세션 발행
	void createSession(Activity activity, String authToken, NcLoginType loginType, final NcCallback callback, final MetaData meta) {
		// The override replaces the default onResponse. It does not call loginInternal, save the
		// user, merge custom params or dismiss the spinner. It only keeps the raw session data in
		// mCreatedSessionInfo for moveGameAccountId and reports the account fields. Errors still
		// take the default onError path.
		login(activity, authToken, loginType, new LoginSessionListener(callback, meta) {
			@Override
			public void onResponse(NcLoginType loginType, HttpResponse response) {
				// Overwritten on each successful createSession, so moveGameAccountId always works
				// against the most recently created session.
				mCreatedSessionInfo = response.getData();

				String userId = mCreatedSessionInfo.optString("user_id");
				String gameAccountId = mCreatedSessionInfo.optString("game_account_id");
				String userName = mCreatedSessionInfo.optString("user_name");
				String loginName = mCreatedSessionInfo.optString("login_name");

				if (callback != null) {
					NcJSONObject loginResult = new NcJSONObject();

					if (NcEnvironment.get().isBasedOnUserId()) {
						loginResult.put("user_id", userId);
					} else {
						loginResult.put("game_account_id", gameAccountId);
					}

					loginResult.put("user_name", userName);
					loginResult.put("login_name", loginName);
					callback.onCompleted(NcResultBuilder.buildSuccess(loginResult));
				}
			}
		});
	}

	/**
	 * Session data created for an account transfer but not yet applied. moveGameAccountId checks
	 * its game_account_id against the target and clears the field after a successful move.
	 */
	private NcJSONObject mCreatedSessionInfo;

	/**
	 * Each overload wraps its arguments in a fresh LoginSessionInfo; only one of them passes a
	 * policy listener.
	 */
	void login(Activity activity, String authToken, NcLoginType loginType, LoginSessionListener listener) {
		login(new LoginSessionInfo(activity, loginType), authToken, listener, null);
	}

	void login(Activity activity, String authToken, NcLoginType loginType, LoginSessionListener listener, PolicyOpenListener policyOpenListener) {
		login(new LoginSessionInfo(activity, loginType), authToken, listener, policyOpenListener);
	}

	void login(Activity activity, String authToken, NcLoginType loginType, String authProviderCode, LoginSessionListener listener) {
		login(new LoginSessionInfo(activity, loginType, authProviderCode), authToken, listener, null);
	}

	/**
	 * First step of a session login: exchanges authToken for a login session and its id, after
	 * which loginFinish completes the login. On a retry after sign-up the type is
	 * THIRD_PARTY_NEW_ACCOUNT and the NpAccount code is sent instead of the stored provider code.
	 * Both outcomes report through the listener, except a sign-up error, which diverts to
	 * preCheckLogin.
	 */
	void login(final LoginSessionInfo loginSessionInfo, String authToken, final LoginSessionListener loginSessionListener, final PolicyOpenListener policyOpenListener) {
		AuthRequest.loginSessionToken(authToken,
				(loginSessionInfo.getType() == LoginSessionInfo.THIRD_PARTY_NEW_ACCOUNT) ? NcLoginType.NpAccount.getCode() : loginSessionInfo.getAuthProviderCode(),
				NcEnvironment.get().isPersistent(), new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse response) {
						LogUtils.d(TAG, "onResponse : %s", response);

						String session = response.getData().optString("session");
						String loginSessionId = response.getData().optString("login_session_id");

						// loginFinish needs both values. If either is missing or empty, the
						// attempt fails with INVALID_RESPONSE_DATA and no second request is made.
						if (TextUtils.isEmpty(session) || TextUtils.isEmpty(loginSessionId)) {
							loginSessionListener.onGeneralError(NcError.Error.INVALID_RESPONSE_DATA);
						} else {
							loginSessionInfo.setLoginSession(session);
							loginSessionInfo.setLoginSessionId(loginSessionId);
							loginFinish(loginSessionInfo, loginSessionListener, policyOpenListener);
						}
					}

					@Override
					public void onError(HttpResponse error) {
						// optInt returns 0 when the error field is missing, which falls into the
						// onNpError branch like any other code.
						int errorCode = error.getError().optInt("error");
						String signupSession = error.getError().optString("signup_session");
						// 가입 세션이 내려오면 회원가입 진행
						if (errorCode != 24900 || TextUtils.isEmpty(signupSession)) {
							loginSessionListener.onNpError(error);
						} else {
							preCheckLogin(signupSession, loginSessionInfo, loginSessionListener, policyOpenListener);
						}
					}
				}
		).execute(loginSessionListener.getMetaData());
	}

	/**
	 * Second step: sends the login session, its id and the device token. A response whose
	 * next_step is null finishes the login; any next_step value fails with
	 * NOT_IMPLEMENTATION_POLICY.
	 */
	private void loginFinish(final LoginSessionInfo loginSessionInfo, final LoginSessionListener loginSessionListener, final PolicyOpenListener policyOpenListener) {
		LogUtils.d(TAG, "call loginFinish");

		AuthRequest.loginFinish(loginSessionInfo.getLoginSession(), loginSessionInfo.getLoginSessionId(), ExtraManager.get().getDeviceToken(),
				new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse loginFinishResponse) {
						LogUtils.d(TAG, "loginFinish onResponse : %s", loginFinishResponse);

						if (loginFinishResponse.getData().isNull("next_step")) {
							final String session = loginFinishResponse.getData().optString("session");

							// Only simple login needs user_credential_code. Every failure on this
							// path first logs out the just-issued session, the local session value
							// rather than the stored one, and reports from the logout callback.
							// That callback is called on every logout path, so the error is always
							// delivered.
							if (loginSessionListener.getMetaData().getApiDomain() == NcDomain.NcAuth_ShowSimpleLogin.getCode()) {
								final String userCredentialCode;
								try {
									userCredentialCode = loginFinishResponse.getData().getString("user_credential_code");
								} catch (JSONException e) {
									logout(new NcCallback() {
										@Override
										public void onCompleted(NcResult result) {
											loginSessionListener.onGeneralError(NcError.Error.INVALID_RESPONSE_DATA);
										}
									}, null, session, loginSessionListener.getMetaData());
									return;
								}

								// For a phone credential, display_name is fetched and added to the
								// loginFinish data together with user_credential_code before the
								// default onResponse runs. Other credential codes pass through
								// unchanged.
								if (TextUtils.equals(userCredentialCode, NcLoginType.NpPhone.getCode())) {
									AuthRequest.getUserCredential(session, userCredentialCode, new BaseHttpRequest.Listener() {
										@Override
										public void onResponse(HttpResponse response) {
											// Edits the data object of loginFinishResponse and
											// sets it back, so onResponse and saveUser see
											// display_name.
											NcJSONObject responseData = loginFinishResponse.getData();
											try {
												responseData.put("display_name", response.getData().getString("display_name"));
											} catch (JSONException e) {
												logout(new NcCallback() {
													@Override
													public void onCompleted(NcResult result) {
														loginSessionListener.onGeneralError(NcError.Error.INVALID_RESPONSE_DATA);
													}
												}, null, session, loginSessionListener.getMetaData());
												return;
											}

											responseData.put("user_credential_code", userCredentialCode);
											loginFinishResponse.setData(responseData);

											loginSessionListener.onResponse(loginSessionInfo.getLoginType(), loginFinishResponse);
										}

										@Override
										public void onError(final HttpResponse userCredentialError) {
											logout(new NcCallback() {
												@Override
												public void onCompleted(NcResult result) {
													loginSessionListener.onNpError(userCredentialError);
												}
											}, null, session, loginSessionListener.getMetaData());
										}
									}).execute(loginSessionListener.getMetaData());
								} else {
									loginSessionListener.onResponse(loginSessionInfo.getLoginType(), loginFinishResponse);
								}
							} else {
								loginSessionListener.onResponse(loginSessionInfo.getLoginType(), loginFinishResponse);
							}
						} else {
							loginSessionListener.onGeneralError(NcError.Error.NOT_IMPLEMENTATION_POLICY);
						}
					}

					@Override
					public void onError(HttpResponse error) {
						LogUtils.d(TAG, "loginFinish onError : %s", error);

						// Same sign-up diversion as in login: error 24900 with a non-empty
						// signup_session opens the sign-up page, and anything else goes to
						// onNpError unchanged.
						int errorCode = error.getError().optInt("error");
						String signupSession = error.getError().optString("signup_session");
						if (errorCode != 24900 || TextUtils.isEmpty(signupSession)) {
							loginSessionListener.onNpError(error);
						} else {
							preCheckLogin(signupSession, loginSessionInfo, loginSessionListener, policyOpenListener);
						}
					}
				}
		).execute(loginSessionListener.getMetaData());
	}

	/**
	 * Opens the sign-up web page and waits for its SIGN_UP callback, registered before the
	 * activity starts. On success objects[1] is a new login token, the attempt is marked
	 * THIRD_PARTY_NEW_ACCOUNT and login restarts with it. On failure objects[1] is an int error
	 * code.
	 */
	private void preCheckLogin(String signUpSession, final LoginSessionInfo loginSessionInfo, final LoginSessionListener loginSessionListener, final PolicyOpenListener policyOpenListener) {
		// Without a configured sign_up_policy_url nothing is registered or opened, and the attempt
		// fails with NOT_SET_SERVER_URL.
		if (TextUtils.isEmpty(NcEnvironment.get().getSignUpPolicyUrl())) {
			loginSessionListener.onGeneralError(NcError.Error.NOT_SET_SERVER_URL, "sign_up_policy_url is not set");
		} else {
			InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.SIGN_UP, new InternalCallback() {
				@Override
				public Object callback(Object... objects) {
					if ((boolean) objects[0]) {
						String loginToken = (String) objects[1];
						LogUtils.d(TAG, "loginToken received");

						loginSessionInfo.setType(LoginSessionInfo.THIRD_PARTY_NEW_ACCOUNT);
						login(loginSessionInfo, loginToken, loginSessionListener, policyOpenListener);
					} else {
						int errorCode = (int) objects[1];
						loginSessionListener.onGeneralError(NcError.Error.getError(errorCode));
					}
					return null;
				}
			});

			UriBuilder uriBuilder = UriBuilder.create();

			try {
				URL policyUri = new URL(NcEnvironment.get().getSignUpPolicyUrl());
				if ((policyUri).getPath().length() > 1) {
					uriBuilder.path(policyUri.toString());
				} else {
					uriBuilder.path(String.format("%s://%s%s", policyUri.getProtocol(), policyUri.getHost(), "/signup/proc"))
							.param("from", "msdkv3");
				}
			} catch (MalformedURLException e) {
				uriBuilder.path(NcEnvironment.get().getSignUpPolicyUrl());
			}

			String scheme = "ncmop";
			String returnUrl = Utils.UrlEncode(scheme + "://" + "sign-up");

			uriBuilder
					.param("signup_session", signUpSession)
					.param("signup_return_url", returnUrl)
					.param("app_id", NcPlatformSdk.getAppIdInternal())
					.param(PlatformSdkManager.get().getWebExtraParams());
			// country_code is added only when the listener was built with LoginData.
			if (loginSessionListener.getLoginData() != null) {
				uriBuilder.param("country_code", loginSessionListener.getLoginData().getSelectedCountryCode());
			}

			// The sign-up page runs in NcWebViewFragment with extra_action and action_code both
			// set to 104, and no auth is required to open it.
			Bundle bundle = new Bundle();
			bundle.putInt("extra_action", 104);
			bundle.putInt("action_code", 104);
			bundle.putString("extra_key_custom_url", uriBuilder.toString());
			bundle.putBoolean("extra_key_custom_auth_required", false);
			Utils.startNcActivity(loginSessionInfo.getActivity(), NcWebViewFragment.class, bundle);
		}
	}

	// 세션체크
	void ping(NcCallback callback, MetaData meta) {
		verifySession(true, callback, meta);
	}

	void verifySession(NcCallback callback, MetaData meta) {
		verifySession(false, callback, meta);
	}

	/**
	 * Checks the stored session with a GET on the session path and passes ping through to execute.
	 * On success it refreshes the stored user fields and the external account name and reports the
	 * id fields. On failure the error passes through checkSessionError before reaching the
	 * callback.
	 */
	void verifySession(final boolean ping, final NcCallback callback, final MetaData meta) {
		String session = NcPreference.getSession();

		// With no stored session there is nothing to check, so logoutInternalWithCallback answers
		// the callback and no request is sent.
		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		String urlFormat = "/sessions/v1.0/%s";
		NcHttpRequest.UrlFormatWithSession url = new NcHttpRequest.UrlFormatWithSession(urlFormat);
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

		NcHttpRequest request = new NcHttpRequest(Request.Method.GET, url, null, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				String userId = response.getData().optString("user_id");
				String gameAccountId = response.getData().optString("game_account_id");
				String userName = response.getData().optString("user_name");
				String loginName = response.getData().optString("login_name");

				// Each field is stored only when non-empty, so a response that omits one leaves
				// the stored value unchanged.
				if (!TextUtils.isEmpty(userId)) {
					NcPreference.putUserId(userId);
				}

				if (!TextUtils.isEmpty(gameAccountId)) {
					NcPreference.putGameAccountId(gameAccountId);
				}

				if (!TextUtils.isEmpty(userName)) {
					NcPreference.putUserName(userName);
				}

				if (!TextUtils.isEmpty(loginName)) {
					NcPreference.putLoginName(loginName);
				}

				JSONObject extendJsonObject = response.getData().optJSONObject("external_account");

				// mExternalAccountName keeps its previous value when the response has no
				// external_account object.
				if (extendJsonObject != null) {
					mExternalAccountName = extendJsonObject.optString("external_account_name");
				}

				// With a null callback the stored fields above are still updated; only the result
				// is skipped.
				if (callback != null) {
					NcJSONObject loginResult = new NcJSONObject();

					if (NcEnvironment.get().isBasedOnUserId()) {
						loginResult.put("user_id", userId);
					} else {
						loginResult.put("game_account_id", gameAccountId);
					}

					loginResult.put("user_name", userName);
					loginResult.put("login_name", loginName);
					callback.onCompleted(NcResultBuilder.buildSuccess(loginResult));
				}
			}

			@Override
			public void onError(final HttpResponse error) {
				checkSessionError(error, new CheckSessionCallback() {
					@Override
					public void onCompleted(HttpResponse error) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
						}
					}
				}, meta);
			}
		});

		request.execute(ping, meta);
	}

	/**
	 * Last external account name seen by verifySession; null until a response carries one.
	 */
	private String mExternalAccountName;

	String getExternalAccountName() {
		return mExternalAccountName;
	}

	/**
	 * Returns null only when both stored values are null; an empty string still counts as present.
	 * For example, session s with no secret gives {"session":"s"}.
	 */
	JSONObject getCurrentSession() {
		String session = NcPreference.getSession();
		String sessionSecret = NcPreference.getSessionSecret();

		if ((session == null) && (sessionSecret == null)) {
			return null;
		}

		try {
			JSONObject currentSession = new JSONObject();
			if (session != null) {
				currentSession.put("session", session);
			}
			if (sessionSecret != null) {
				currentSession.put("session_secret", sessionSecret);
			}

			return currentSession;
		} catch (JSONException e) {
			LogUtils.e(TAG, "getCurrentSession", e);
			return null;
		}
	}

	// 로그아웃
	void logout(BaseHttpRequest.Listener listener, MetaData meta) {
		logout(null, listener, meta);
	}

	void logout(NcCallback callback, MetaData meta) {
		logout(callback, null, meta);
	}

	void logout(NcCallback callback, BaseHttpRequest.Listener listener, MetaData meta) {
		logout(callback, listener, NcPreference.getSession(), meta);
	}

	/**
	 * Logs out the given session, which need not be the stored one. Every path calls
	 * logoutInternal and reports success to callback, even when the server request fails; only
	 * listener sees the real response or error. With an empty session no request is sent.
	 */
	void logout(NcCallback callback, BaseHttpRequest.Listener listener, String session, MetaData meta) {
		if (TextUtils.isEmpty(session)) {
			logoutInternal();

			if (callback != null) {
				callback.onCompleted(NcResultBuilder.buildSuccess());
			}
			return;
		}

		NcHttpRequest request = AuthRequest.logout(session, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				logoutInternal();

				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess());
				}

				if (listener != null) {
					listener.onResponse(response);
				}
			}

			@Override
			public void onError(HttpResponse error) {
				logoutInternal();

				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess());
				}

				if (listener != null) {
					listener.onError(error);
				}
			}
		});

		request.execute(meta);
	}

	// authn_token
	void authnToken(String loginSession, BaseHttpRequest.Listener listener, MetaData meta) {
		authnToken(loginSession, null, listener, meta);
	}

	void authnToken(String loginSession, NcCallback callback, MetaData meta) {
		authnToken(loginSession, callback, null, meta);
	}

	void authnToken(String loginSession, final NcCallback callback, final BaseHttpRequest.Listener listener, final MetaData meta) {
		// Sends the current stored session along with the login session. On success listener gets
		// the raw response first, and callback gets only authn_token. Errors go through
		// checkSessionError and then to both.
		NcHttpRequest request = AuthRequest.getAuthnToken(loginSession, NcPreference.getSession(), new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (listener != null) {
					listener.onResponse(response);
				}

				if (callback != null) {
					String authnToken = response.getData().optString("authn_token");

					NcJSONObject authnTokenResult = new NcJSONObject();
					authnTokenResult.put("authn_token", authnToken);

					callback.onCompleted(NcResultBuilder.buildSuccess(authnTokenResult));
				}
			}

			@Override
			public void onError(final HttpResponse error) {
				checkSessionError(error, new CheckSessionCallback() {
					@Override
					public void onCompleted(HttpResponse error) {
						if (listener != null) {
							listener.onError(error);
						}

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
						}
					}
				}, meta);
			}
		});
		request.execute(meta);
	}

	/**
	 * Requests an app-level token with grant_type 2 and the app id, using an APP access token with
	 * no value. The listener gets the response or error unchanged.
	 */
	void oauthToken(BaseHttpRequest.Listener listener, MetaData meta) {
		String url = "/oauth2/v1.0/token";
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
		NcJSONObject param = new NcJSONObject();
		param.put("grant_type", 2);
		param.put("app_id", NcPlatformSdk.getAppIdInternal());
		NcHttpRequest request = new NcHttpRequest(Request.Method.POST, url, param, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (listener != null) {
					listener.onResponse(response);
				}
			}

			@Override
			public void onError(HttpResponse error) {
				if (listener != null) {
					listener.onError(error);
				}
			}
		});

		request.execute(meta);
	}

	/**
	 * Asks whether the current game account can move. The result is is_user_changeable as an int,
	 * 0 when the field is absent, and a response arriving with no callback is dropped.
	 */
	void getGameAccountIdMovableState(final NcCallback callback, final MetaData meta) {
		String session = NcPreference.getSession();

		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return ;
		}

		String url = "/users/v1.0/me/game_accounts/move;check";
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);
		NcHttpRequest request = new NcHttpRequest(Request.Method.GET, url, null, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (callback == null) {
					return;
				}

				JSONObject data = response.getData();
				int isMovable = data.optInt("is_user_changeable", 0);

				NcJSONObject checkionGameAccountIdMobableResult = new NcJSONObject();
				checkionGameAccountIdMobableResult.put("result", isMovable);

				callback.onCompleted(NcResultBuilder.buildSuccess(checkionGameAccountIdMobableResult));
			}

			@Override
			public void onError(HttpResponse error) {
				checkSessionError(error, new CheckSessionCallback() {
					@Override
					public void onCompleted(HttpResponse error) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
						}
					}
				}, meta);
			}
		});

		request.execute(meta);
	}

	/* only SimpleLogin */
	void verifySessionForSimpleLogin(final String loginType, final String session, final String sessionSecret, final NcCallback callback, final MetaData meta) {
		LogUtils.d(TAG, "verifySessionForSimpleLogin");
		// Empty input fails with INVALID_PARAMETER before any request. This is also where the
		// recursion ends if a refresh returns an empty session or secret.
		if (TextUtils.isEmpty(session) || TextUtils.isEmpty(sessionSecret)) {
			LogUtils.d(TAG, "session or sessionSecret is null");
			if (callback != null) {
				callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PARAMETER));
			}

			return ;
		}

		String urlFormat = "/sessions/v1.0/%s";
		NcHttpRequest.UrlFormatWithSession url = new NcHttpRequest.UrlFormatWithSession(urlFormat);
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

		NcHttpRequest request = new NcHttpRequest(Request.Method.GET, url, null, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				NcJSONObject jsonObject = response.getData();
				jsonObject.put("session", session);
				jsonObject.put("session_secret", sessionSecret);
				saveUser(jsonObject, true, null);
				loginInternal(loginType, jsonObject);

				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
				}
			}

			@Override
			public void onError(final HttpResponse error) {
				// 세션 만료 시 갱신 후 재확인
				if (error.getError().optInt("error") == 3325) {
					NcHttpRequest request = AuthRequest.refreshSession(session, sessionSecret, new BaseHttpRequest.Listener() {
						@Override
						public void onResponse(HttpResponse response) {
							// These locals shadow the outer parameters, so only the refreshed pair
							// is passed on. A failed refresh reports its own error without another
							// attempt.
							final String session = response.getData().optString("session");
							final String sessionSecret = response.getData().optString("session_secret");

							verifySessionForSimpleLogin(loginType, session, sessionSecret, callback, meta);
						}

						@Override
						public void onError(HttpResponse error) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
							}
						}
					});
					request.execute(meta);
				} else {
					if (callback != null) {
						callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
					}
				}
			}
		});
		request.execute(meta);
	}

	// plaync login sdk
	void loginByAuthnToken(Activity activity, String authnToken, NcCallback callback, MetaData meta) {
		login(activity, authnToken, NcLoginType.Np, new LoginSessionListener(callback, meta));
	}

	/**
	 * The provider is trimmed and lowercased before use as the auth provider code, e.g. " Google "
	 * becomes "google". provider must not be null.
	 */
	void loginByAuthnTokenForDev(Activity activity, String provider, String authnToken, NcCallback callback, MetaData meta) {
		login(activity, authnToken, NcLoginType.Unknown, provider.trim().toLowerCase(), new LoginSessionListener(callback, meta));
	}

	// guest login
	private void getGuestToken(BaseHttpRequest.Listener listener) {
		getGuestToken(listener, null);
	}

	/**
	 * Asks for a new guest authn token with an APP access token and the app id; callers decide
	 * whether to store it.
	 */
	private void getGuestToken(BaseHttpRequest.Listener listener, MetaData meta) {
		String url = "/sessions/v1.0/guest_token";
		NcJSONObject param = new NcJSONObject();
		param.put("app_id", NcPlatformSdk.getAppIdInternal());
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
		NcHttpRequest request = new NcHttpRequest(Request.Method.POST, url, param, accessToken, listener);

		request.execute(meta);
	}

	boolean removeGuestToken() {
		return NcPreference.removeGuestToken();
	}

	// 게스트 계정을 다른 계정으로 변환
	void createTransferCode(final NcCallback callback, final MetaData meta) {
		String session = NcPreference.getSession();

		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		startMovingGameAccountIdInternal(new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				String tokenSecret = response.getData().optString("token_secret");

				NcJSONObject transferCodeResult = new NcJSONObject();
				transferCodeResult.put("transfer_code", tokenSecret);

				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess(transferCodeResult));
				}
			}

			@Override
			public void onError(HttpResponse error) {
				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
				}
			}
		}, meta);
	}

	/**
	 * Ends a move using the transfer code as token_secret with no token_id, under the current
	 * session. On success the new game_account_id is stored through updateGameAccountId before the
	 * callback. Errors reach the callback directly, without checkSessionError.
	 */
	void moveGameAccountIdByTransferCode(final String transferCode, final NcCallback callback, final MetaData meta) {
		final String session = NcPreference.getSession();

		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		finishMovingGameAccountIdInternal(transferCode, null, session, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				String gameAccountId = response.getData().optString("game_account_id");

				NcJSONObject gameAccountResult = new NcJSONObject();
				gameAccountResult.put("game_account_id", gameAccountId);

				updateGameAccountId(gameAccountId);

				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess(gameAccountResult));
				}
			}

			@Override
			public void onError(HttpResponse error) {
				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
				}
			}
		}, meta);
	}

	/**
	 * Looks up the account behind a transfer code; String.format puts the code into the URL path
	 * as given. user_name and login_name are added only when non-empty, while game_account_id is
	 * always added, possibly empty.
	 */
	void getGameAccountInfoByTransferCode(String transferCode, final NcCallback callback, final MetaData meta) {
		String session = NcPreference.getSession();

		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		String url = String.format("/users/v1.0/me/game_accounts/%s", transferCode);
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);
		NcJSONObject param = new NcJSONObject();
		param.put("app_id", NcPlatformSdk.getAppIdInternal());

		NcHttpRequest request = new NcHttpRequest(Request.Method.GET, url, param, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (callback == null) {
					return;
				}

				NcJSONObject transferAccountResult = new NcJSONObject();

				NcJSONObject data = response.getData();
				transferAccountResult.put("game_account_id", data.optString("game_account_id"));

				String userName = data.optString("user_name");
				String loginName = data.optString("login_name");

				if (!TextUtils.isEmpty(userName)) {
					transferAccountResult.put("user_name", userName);
				}

				if (!TextUtils.isEmpty(loginName)) {
					transferAccountResult.put("login_name", loginName);
				}

				callback.onCompleted(NcResultBuilder.buildSuccess(transferAccountResult));
			}

			@Override
			public void onError(HttpResponse error) {
				checkSessionError(error, new CheckSessionCallback() {
					@Override
					public void onCompleted(HttpResponse error) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
						}
					}
				}, meta);
			}
		});

		request.execute(meta);
	}

	// sms 등록
	private void putSmsAgreement(final boolean isChecked, String phoneNumber, final MetaData meta) {
		String session = NcPreference.getSession();
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);
		NcJSONObject param = new NcJSONObject();
		param.put("mobile_phone_number", phoneNumber);
		param.put("opt_in_sms", (isChecked) ? 1 : 0);
		String url = "/account/v1.0/my/contacts/sms_optin";
		NcHttpRequest request = new NcHttpRequest(Request.Method.PUT, url, param, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
			}

			@Override
			public void onError(HttpResponse error) {
				checkSessionError(error, null, meta);
			}
		});
		request.execute(meta);
		NcPreference.putSmsAgreementSentToServer(true);
	}

	/* internal APIs */
	private void startMovingGameAccountIdInternal(final BaseHttpRequest.Listener listener, final MetaData meta) {
		String session = NcPreference.getSession();
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

		String url = "/users/v1.0/me/game_accounts/move;start";
		NcHttpRequest request;
		request = new NcHttpRequest(Request.Method.POST, url, null, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (listener != null) {
					listener.onResponse(response);
				}
			}

			@Override
			public void onError(HttpResponse error) {
				checkSessionError(error, new CheckSessionCallback() {
					@Override
					public void onCompleted(HttpResponse error) {
						if (listener != null) {
							listener.onError(error);
						}
					}
				}, meta);
			}
		});
		request.execute(meta);
	}

	/**
	 * Second half of a move. The caller chooses the session, so a transfer can end under a newly
	 * created session. token_id is sent only when non-empty.
	 */
	private void finishMovingGameAccountIdInternal(String tokenSecret, String tokenId, String session, final BaseHttpRequest.Listener listener, MetaData meta) {
		// session 별로 accessToken 사용해야함
		NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);
		NcJSONObject param = new NcJSONObject();
		param.put("token_secret", tokenSecret);

		if (!TextUtils.isEmpty(tokenId)) {
			param.put("token_id", tokenId);
		}

		String url = "/users/v1.0/me/game_accounts/move;end";

		NcHttpRequest request = new NcHttpRequest(Request.Method.POST, url, param, accessToken, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (listener != null) {
					listener.onResponse(response);
				}
			}

			@Override
			public void onError(HttpResponse error) {
				if (listener != null) {
					listener.onError(error);
				}
			}
		});

		request.execute(meta);
	}

	/**
	 * Public entry for the full login screen; packs the four options into a new LoginData before
	 * calling the shared showLogin.
	 */
	void showLogin(Activity activity, List<String> authProviderCodeList, boolean useCancel, boolean useHandle, boolean useTermsAgreement, final NcCallback callback, MetaData meta) {
		// 커스텀 파라미터 초기화
		initCustomParams();
		LoginData loginData = new LoginData(useCancel, useHandle, authProviderCodeList, useTermsAgreement);
		showLogin(activity, loginData, callback, meta);
	}

	/**
	 * Shared by showLogin and showSimpleLogin. It registers the callback under CallbackId.Login
	 * and replaces any earlier spinner with a non-cancelable one before routing. A multinational
	 * login with a stored country goes straight to loginViaLoginType for the NCJ or NCT code and
	 * to the dialog for any other code. With no stored country the country dialog comes first.
	 */
	private void showLogin(final Activity activity, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		resetPushData();

		CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.Login, callback);
		// Activity.registerActivityLifecycleCallbacks exists only from API 29 (Q), so on older
		// devices no destroy cleanup is registered and the ShowLogin lock is not released by it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			activity.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacksForShowLogin);
		}

		if (mProgressSpinnerDialog != null) {
			mProgressSpinnerDialog.dismiss();
		}

		mProgressSpinnerDialog = new ProgressSpinnerDialog(activity);
		mProgressSpinnerDialog.setCancelable(false);
		mProgressSpinnerDialog.show();
		// The spinner dims the screen and shows progress only for multinational logins; otherwise
		// both are turned off while the dialog stays shown.
		useProgressSpinner(loginData.isMultinational());

		if (loginData.isMultinational()) {
			if (TextUtils.isEmpty(NcPreference.getMultinationalLoginCountryCode())) {
				selectCountry(activity, loginData, callback, meta);
			} else {
				loginData.setSelectedCountryCode(NcPreference.getMultinationalLoginCountryCode());

				if (NCJ_COUNTRY_CODE.equals(loginData.getSelectedCountryCode())) {
					loginViaLoginType(activity, NcLoginType.Ncj, loginData, callback, meta);
				} else if (NCT_COUNTRY_CODE.equals(loginData.getSelectedCountryCode())) {
					loginViaLoginType(activity, NcLoginType.Nct, loginData, callback, meta);
				} else {
					showLoginDialog(activity, loginData, callback, meta);
				}
			}
		} else {
			showLoginDialog(activity, loginData, callback, meta);
		}
	}

	/**
	 * Adds the login dialog only if the fragment is not already added. The close listener is set
	 * on every call, so it uses the latest callback, activity and LoginData even when the fragment
	 * was built by an earlier call.
	 */
	private void showLoginDialog(final Activity activity, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		if (mLoginDialogFragment == null) {
			mLoginDialogFragment = NcLoginDialogFragment.newInstance(loginData, meta);
		}

		FragmentManager fm = activity.getFragmentManager();

		mLoginDialogFragment.setOnCloseListener(new NcLoginDialogFragment.OnCloseListener() {
			@Override
			public void onClose() {
				// Nothing is reported when callback is null. Otherwise a user cancel reports
				// USER_CANCELED and a country-selection request reopens the country flow, and both
				// can fire on one close. The dialog is always dismissed and its field cleared.
				if (mLoginDialogFragment != null && callback != null) {
					if (mLoginDialogFragment.isCancelled()) {
						NcResult result = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.USER_CANCELED);
						sendErrorCallback(meta.getApiDomain(), result, callback);
					}

					if (mLoginDialogFragment.isCountrySelection()) {
						selectCountry(activity, loginData, callback, meta);
					}

				}
				dismissIntegratedLoginSelect();
			}
		});

		if (fm != null && !mLoginDialogFragment.isAdded()) {
			// commitAllowingStateLoss lets the add go through even after the activity has saved
			// its state, in which case the dialog is not restored with that state.
			fm.beginTransaction().add(mLoginDialogFragment, "nc_dialog_fragment_key").commitAllowingStateLoss();
		} else {
			LogUtils.e(TAG, "LoginDialogFragment is already added.");
		}
	}

	/**
	 * Runs the country dialog and routes the choice. A chain of operators fills the
	 * service-country map and the geolocation before the dialog shows. The
	 * MULTINATIONAL_COUNTRY_SELECTION callback registered first gets the result: objects[0] true
	 * with the country code in objects[1], or false with an int error code in objects[1].
	 */
	void selectCountry(final Activity activity, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.MULTINATIONAL_COUNTRY_SELECTION, new InternalCallback() {
			@Override
			public Object callback(Object... objects) {
				dismissCountrySelection();
				if ((boolean) objects[0]) {
					// Without LoginData the chosen country has nowhere to be stored, so the
					// selection fails with INVALID_PARAMETER.
					if (loginData == null) {
						NcResult error = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PARAMETER);
						sendErrorCallback(meta.getApiDomain(), error, callback);
						return null;
					}
					loginData.setSelectedCountryCode((String) objects[1]);

					if (NCJ_COUNTRY_CODE.equals(loginData.getSelectedCountryCode())) {
						loginViaLoginType(activity, NcLoginType.Ncj, loginData, callback, meta);
					} else if (NCT_COUNTRY_CODE.equals(loginData.getSelectedCountryCode())) {
						loginViaLoginType(activity, NcLoginType.Nct, loginData, callback, meta);
					} else {
						showLoginDialog(activity, loginData, callback, meta);
					}
				} else {
					int errorCode = (int) objects[1];

					NcResult error = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode));
					sendErrorCallback(meta.getApiDomain(), error, callback);
				}
				return null;
			}
		});

		// Index of the display-name table in the arguments that displayNameOperator passes on to
		// serviceCountryOperator.
		int messageKeyOrder = 0;

		// Step one: fetches the words list and builds a key-to-word table, e.g. [{key: XX, word:
		// Name}] becomes {XX=Name}; entries that are not objects are skipped, and a missing key or
		// word fails with INVALID_RESPONSE_DATA. When the country map is already filled, this
		// request and the next are both skipped.
		final Operator displayNameOperator = new Operator() {
			@Override
			public void perform(Object... data) {
				if (!mServiceCountryMap.isEmpty()) {
					nextOperator.perform();
					return;
				}

				AuthRequest.getGameServiceCountriesDisplayName(new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse response) {
						NcJSONObject data = response.getData();

						try {
							HashMap<String, String> messageKeyTable = new HashMap<>();
							JSONArray words = data.getJSONArray("words");
							for (int i = 0; i < words.length(); i++) {
								if (words.get(i) instanceof JSONObject) {
									messageKeyTable.put(words.getJSONObject(i).getString("key"), words.getJSONObject(i).getString("word"));
								}
							}
							nextOperator.perform(messageKeyTable);
						} catch (JSONException e) {
							sendErrorCallback(meta.getApiDomain(), NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA), callback);
						}
					}

					@Override
					public void onError(HttpResponse error) {
						sendErrorCallback(meta.getApiDomain(), NcResultBuilder.buildError(error.getError()), callback);
					}
				}).execute(meta);
			}
		};

		// Step two: fetches the service countries and maps each code to its display word, or to
		// itself when the table lacks it. It then removes the NCJ and NCT codes unless LoginData's
		// login types include the matching login type codes. A parse failure empties the map, so
		// the next selectCountry fetches again.
		final Operator serviceCountryOperator = new Operator() {
			@Override
			public void perform(Object... data) {
				if (!mServiceCountryMap.isEmpty()) {
					nextOperator.perform();
					return;
				}

				AuthRequest.getGameServiceCountries(new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse response) {
						// Must stay above the local data declaration below, which shadows the
						// operator's data argument. At this point data still names the table
						// passed on by displayNameOperator.
						HashMap<String, String> messageKeyTable = (HashMap<String, String>) data[messageKeyOrder];
						NcJSONObject data = response.getData();

						try {
							mServiceCountryMap.clear();
							JSONArray countries = data.getJSONArray("countries");

							for (int i = 0; i < countries.length(); i++) {
								if (countries.get(i) instanceof JSONObject) {
									String countryCode = countries.getJSONObject(i).getString("country_code");
									if (messageKeyTable.containsKey(countryCode)) {
										mServiceCountryMap.put(countryCode, messageKeyTable.get(countryCode));
									} else {
										mServiceCountryMap.put(countryCode, countryCode);
									}
								}
							}

							// The filter runs only when the map is filled, so a cached map keeps
							// the filtering of the call that filled it.
							if (loginData != null) {
								if (!loginData.getLoginTypes().contains(NcLoginType.Ncj.getCode())) {
									mServiceCountryMap.remove(NCJ_COUNTRY_CODE);
								}
								if (!loginData.getLoginTypes().contains(NcLoginType.Nct.getCode())) {
									mServiceCountryMap.remove(NCT_COUNTRY_CODE);
								}
							}

							nextOperator.perform();
						} catch (JSONException e) {
							mServiceCountryMap.clear();
							sendErrorCallback(meta.getApiDomain(), NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA), callback);
						}
					}

					@Override
					public void onError(HttpResponse error) {
						sendErrorCallback(meta.getApiDomain(), NcResultBuilder.buildError(error.getError()), callback);
					}
				}).execute(meta);
			}
		};

		// Step three: resolves the user's country code once and then shows the dialog. Every
		// outcome of the geolocation call, failure included, still shows the dialog, with
		// mCountryCode left null when no code was found.
		Operator geoLocationOperator = new Operator() {
			@Override
			public void perform(Object... data) {
				if (!TextUtils.isEmpty(mCountryCode)) {
					showCountrySelectionDialog(activity, loginData);
					return;
				}

				// Turns an empty cached code into null before the lookup.
				mCountryCode = null;

				BaseHttpRequest.Listener geolocationListener = new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse response) {
						if (!response.hasError()) {
							try {
								mCountryCode = response.getData().getString("geolocation");
							} catch (JSONException e) {
								LogUtils.e(TAG, "cannot find geolocation : ", e);
							}
						} else {
							LogUtils.e(TAG, "geolocation response error : ", response.getError());
						}

						showCountrySelectionDialog(activity, loginData);
					}

					@Override
					public void onError(HttpResponse error) {
						showCountrySelectionDialog(activity, loginData);
					}
				};

				// Both the listener and the NcCallback show the dialog, and
				// showCountrySelectionDialog adds the fragment only when it is not already added.
				ExtraManager.get().getGeoLocationWithoutSession(NcDomain.valueOf(meta.getApiDomain()), geolocationListener, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						showCountrySelectionDialog(activity, loginData);
					}
				}, meta);
			}
		};

		// Only the head is started, and each operator continues through nextOperator.perform. An
		// error in step one or two ends the chain with an error callback, so no dialog appears.
		displayNameOperator.setNext(serviceCountryOperator).setNext(geoLocationOperator);
		displayNameOperator.perform();
	}

	/**
	 * Turns off the spinner's dim and progress before showing the dialog. The fragment is built
	 * once with the country code and map of that moment and is reused until
	 * dismissCountrySelection clears it.
	 */
	private void showCountrySelectionDialog(Activity activity, LoginData loginData) {
		useProgressSpinner(false);
		if (mCountrySelectionDialogFragment == null) {
			mCountrySelectionDialogFragment = NcCountrySelectionDialogFragment.newInstance(loginData, mCountryCode, mServiceCountryMap);
		}

		if (!mCountrySelectionDialogFragment.isAdded()) {
			mCountrySelectionDialogFragment.show(activity.getFragmentManager(), "nc_dialog_fragment_key");
		}
	}

	/**
	 * Offers cancel or retry after a failed NCJ, NCT or guest web login. The positive button is
	 * labeled cancel and reports USER_CANCELED. The negative button is labeled retry; it restores
	 * a spinner if none is tracked and repeats loginViaLoginType with the same type. The dialog
	 * shows only when LoginData exists and is not handleable; otherwise the error goes straight to
	 * the caller.
	 */
	private void handleMultinationalWebLoginError(final Activity activity, NcResult error, final NcLoginType loginType, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_login_error_message_without_param");
		// The message includes a display form built from the error code and http_status, each 0
		// when absent.
		String message = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_sa_login_fail_desc", NcError.getDisplayError(error.getError().optInt("error"), error.getError().optInt("http_status")));
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_cancel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				NcResult error = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.USER_CANCELED);
				sendErrorCallback(meta.getApiDomain(), error, callback);
			}
		});
		builder.setNegativeButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_retry"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (mProgressSpinnerDialog == null) {
					mProgressSpinnerDialog = new ProgressSpinnerDialog(activity);
					mProgressSpinnerDialog.setCancelable(false);
					mProgressSpinnerDialog.show();
				}
				useProgressSpinner(loginData.isMultinational());
				loginViaLoginType(activity, loginType, loginData, callback, meta);
			}
		});

		if (loginData != null && !loginData.getHandleable()) {
			builder.show();
		} else {
			sendErrorCallback(meta.getApiDomain(), error, callback);
		}
	}

	/**
	 * dismissAllowingStateLoss avoids an exception when the dialog is dismissed after the activity
	 * saved its state. Nulling the field makes the next showLoginDialog build a fresh fragment.
	 */
	private void dismissIntegratedLoginSelect() {
		if (mLoginDialogFragment != null) {
			mLoginDialogFragment.dismissAllowingStateLoss();
			mLoginDialogFragment = null;
		}
	}

	private boolean isEmptyLoginWebUrl() {
		NcEnvironment environment = NcEnvironment.get();

		return TextUtils.isEmpty(environment.getLoginWebUrl());
	}

	private boolean isEmptyThirdPartyAuthWebUrl() {
		NcEnvironment environment = NcEnvironment.get();

		return TextUtils.isEmpty(environment.getThirdpartyAuthWebUrl());
	}

	/**
	 * With a null callback the missing URL is only logged. Otherwise the error goes through
	 * sendErrorCallback, which also dismisses the spinner.
	 */
	private void responseLoginUrlError(int apiDomain, NcCallback callback) {
		String errorMessage = "Login web url is not set. Please call 'NcPlatformSdk.setAddress()'.";

		LogUtils.e(TAG, errorMessage);

		if (callback != null) {
			NcResult error = NcResultBuilder.buildError(apiDomain, NcError.Error.NOT_SET_SERVER_URL, errorMessage);
			sendErrorCallback(apiDomain, error, callback);
		}
	}

	/**
	 * Opens the account web login and returns only a token, not a session. On success the callback
	 * gets plaync_authn_token; on failure it gets the int code from objects[1] as an error. Both
	 * the Login slot and the PLAYNC_LOGIN internal callback are registered before the page starts.
	 */
	void loginPlaync(final Activity activity, final NcLoginType loginType, final NcCallback callback, final int loginBehavior, final MetaData meta) {
		if (isEmptyLoginWebUrl()) {
			responseLoginUrlError(meta.getApiDomain(), callback);
			return;
		}

		CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.Login, callback);

		InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.PLAYNC_LOGIN, new InternalCallback() {
			@Override
			public Object callback(Object... objects) {
				if ((boolean) objects[0]) {
					String authToken = (String) objects[1];
					if (callback != null) {
						NcJSONObject jsonObject = new NcJSONObject();
						jsonObject.put("plaync_authn_token", authToken);
						callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
					}
				} else {
					if (callback != null) {
						int errCode = (int) objects[1];
						callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errCode)));
					}
				}
				return null;
			}
		});

		startPlayncLoginWeb(activity, loginType);
	}

	/**
	 * Fixes the login type to NpEmail and the behavior to client. Errors go through
	 * setCallbackBuildError and successes are forwarded unchanged.
	 */
	void loginPlayncForAuthnToken(final Activity activity, final NcCallback callback, final MetaData meta) {
		loginPlaync(activity, NcLoginType.NpEmail, new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					if (callback != null) {
						callback.onCompleted(result);
					}
				}
			}
		}, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
	}

	/**
	 * Gets an authn token for a provider without creating a session; loginForTransferAccount uses
	 * it. Web providers go through loginThirdPartyAuthWeb with hasLoginSdk false, which returns
	 * authn_token. Module providers log out of the module, log in, and wrap the provider token as
	 * an authn token. A type with no case, such as Unknown, never calls back.
	 */
	private void loginAuthProvider(final Activity activity, final NcLoginType loginType, final NcCallback callback, final MetaData meta) {
		// Used only by the NpEmail, NpPhone and Plaync cases. It renames plaync_authn_token to
		// authn_token and fails with INVALID_JSON_DATA when the field is missing.
		NcCallback loginCallback = new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					if (callback != null) {
						callback.onCompleted(NcResultBuilder.buildError(result.getError()));
					}
				} else {
					JSONObject data = result.getData();

					try {
						String authnToken = data.getString("plaync_authn_token");

						NcJSONObject jsonObject = new NcJSONObject();
						jsonObject.put("authn_token", authnToken);

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
						}
					} catch (JSONException e) {
						e.printStackTrace();

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
						}
					}
				}
			}
		};

		switch (loginType) {
			case Vk:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Facebook:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Appleid:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Line:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Twitter:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case PlayStation:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case XBox:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Steam:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Google:
				final InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
				// The Google flows first send MODULE_GOOGLE_AUTH_LOGOUT, the same request that
				// googleLogoutInternal sends, and start the next step only when it completes.
				googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGOUT, activity, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						// The module result must carry google_id_token. The authn token is the
						// Base64, with no line wrap, of "id_token=" plus that value, e.g. abc
						// gives id_token=abc and then aWRfdG9rZW49YWJj.
						googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGIN_GOOGLE, activity, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginAuthProvider/loginGoogle - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginAuthProvider/loginGoogle - Success.");

									try {
										String idToken = result.getData().getString("google_id_token");
										byte[] encodeParam = ("id_token=" + idToken).getBytes();
										String authnToken = Base64.encodeToString(encodeParam, Base64.NO_WRAP);

										NcJSONObject jsonObject = new NcJSONObject();
										jsonObject.put("authn_token", authnToken);

										if (callback != null) {
											callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
										}
									} catch (JSONException e) {
										e.printStackTrace();

										if (callback != null) {
											callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
										}
									}
								}
							}
						}, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
					}
				}, meta);
				break;
			case Beanfun:
				// Same logout-then-login order as the Google case. Here the field is
				// beanfun_access_token and the prefix is "token=", e.g. abc gives token=abc and
				// then dG9rZW49YWJj.
				final InternalCallback beanfunAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);

				beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGOUT, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGIN_BEANFUN, activity, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginAuthProvider/loginBeanfun - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginAuthProvider/loginBeanfun - Success.");

									try {
										String accessToken = result.getData().getString("beanfun_access_token");
										byte[] encodeParam = ("token=" + accessToken).getBytes();
										String authnToken = Base64.encodeToString(encodeParam, Base64.NO_WRAP);

										NcJSONObject jsonObject = new NcJSONObject();
										jsonObject.put("authn_token", authnToken);

										if (callback != null) {
											callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
										}
									} catch (JSONException e) {
										e.printStackTrace();

										if (callback != null) {
											callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
										}
									}
								}
							}
						}, 1, meta);
					}
				}, meta);
				break;
			case Guest:
				// A stored guest token is returned as it is. Otherwise a new one is fetched and
				// returned without being stored here, and an empty authn_token in the reply is an
				// error built from that reply.
				String guestToken = NcPreference.getGuestToken();

				if (!TextUtils.isEmpty(guestToken)) {
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("authn_token", guestToken);

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
						}
					} catch (JSONException e) {
						String msg = "JSONException: " + e.getMessage();
						LogUtils.e(TAG, msg);

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
						}
					}
				} else {
					getGuestToken(new BaseHttpRequest.Listener() {
						@Override
						public void onResponse(HttpResponse response) {
							String authnToken = response.getData().optString("authn_token");

							if (TextUtils.isEmpty(authnToken)) {
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
								}

								return;
							}

							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("authn_token", authnToken);

								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
								}
							} catch (JSONException e) {
								String msg = "JSONException: " + e.getMessage();
								LogUtils.e(TAG, msg);

								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
								}
							}
						}

						@Override
						public void onError(HttpResponse error) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
							}
						}
					}, meta);
				}
				break;
			case NpEmail:
			case NpPhone:
			case Plaync:
				loginPlaync(activity, loginType, loginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Ncj:
			case Nct:
				loginThirdPartyAuthWeb(activity, loginType, callback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
		}
	}

	/**
	 * Token-only form: hasLoginSdk is false and there is no LoginData, so the web result comes
	 * back as authn_token without a session login.
	 */
	void loginThirdPartyAuthWeb(final Activity activity, final NcLoginType loginType, final NcCallback callback, final int loginBehavior, final MetaData meta) {
		loginThirdPartyAuthWeb(activity, loginType, false, null, callback, loginBehavior, meta);
	}

	/**
	 * Runs a provider's web login and handles its WEB_LOGIN result, where objects[0] tells
	 * success. On success objects[1] asks for country selection, objects[2] holds the token,
	 * objects[3] the login type code when the token is empty, and objects[5], if present and a
	 * HashMap, the custom params. On failure objects[1] is an int error code. hasLoginSdk decides
	 * whether the token becomes a session.
	 */
	void loginThirdPartyAuthWeb(final Activity activity, final NcLoginType loginType, final boolean hasLoginSdk,
								final LoginData loginData, final NcCallback callback, final int loginBehavior, final MetaData meta) {
		if (isEmptyThirdPartyAuthWebUrl()) {
			responseLoginUrlError(meta.getApiDomain(), callback);
			return;
		}

		// All cookies are removed before the page opens, so no earlier web sign-in state carries
		// into it.
		Utils.removeAllCookies();

		CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.Login, callback);

		InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, new InternalCallback() {
			@Override
			public Object callback(Object... objects) {
				if ((boolean) objects[0]) {
					boolean needCountrySelection = (boolean) objects[1];

					if (needCountrySelection) {
						selectCountry(activity, loginData, callback, meta);
					} else {
						String authToken = (String) objects[2];

						// An empty token is accepted only when the page chose guest login, which
						// then runs loginViaGuest, with the retry dialog on failure. Any other
						// type without a token fails with INVALID_RESPONSE_DATA, and only when a
						// callback exists.
						if (TextUtils.isEmpty(authToken)) {
							String loginTypeCode = (String) objects[3];

							if (NcLoginType.Guest.getCode().equals(loginTypeCode)) {
								loginViaGuest(activity, loginData, new NcCallback() {
									@Override
									public void onCompleted(NcResult result) {
										if (result.isSucceed()) {
											if (callback != null) {
												callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
											}
										} else {
											NcResult error = NcResultBuilder.buildError(result.getError());
											handleMultinationalWebLoginError(activity, error, loginType, loginData, callback, meta);
										}
									}
								}, meta);
							} else {
								if (callback != null) {
									NcResult error = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA);
									sendErrorCallback(meta.getApiDomain(), error, callback);
								}
							}
							return null;
						}

						if (hasLoginSdk) {
							if (objects.length > 5) {
								if (objects[5] instanceof HashMap) {
									// Replaces the static custom params that LoginSessionListener
									// merges into the result. When objects[5] is absent or not a
									// HashMap, the previous value stays.
									mCustomParams = (HashMap<String, String>) objects[5];
								}
							}

							// This override replaces the default error path. Errors are reported
							// only for CLIENT or LOGIN_SELECT_VIEW, and Ncj and Nct errors go to the
							// retry dialog instead of straight to the caller.
							login(activity, authToken, loginType, new LoginSessionListener(callback, loginData, meta) {
								@Override
								void onError(NcJSONObject error) {
									if (loginBehavior == Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW || loginBehavior == Constants.LOGIN_BEHAVIOR_CLIENT) {
										if (loginType == NcLoginType.Ncj || loginType == NcLoginType.Nct) {
											NcResult ncResult = NcResultBuilder.buildError(error);
											handleMultinationalWebLoginError(activity, ncResult, loginType, loginData, callback, meta);
										} else {
											NcResult ncResult = NcResultBuilder.buildError(error);
											sendErrorCallback(meta.getApiDomain(), ncResult, callback);
										}
									}
								}
							});
						} else {
							NcJSONObject jsonObject = new NcJSONObject();
							jsonObject.put("authn_token", authToken);

							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
							}
						}
					}
				} else {
					int errorCode = (int) objects[1];

					// Clears the login screen's running flag and its spinner before the error is
					// routed.
					if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
						NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);

						if (NcLoginDialogFragment.ShowLoginStatus.progressSpinner != null) {
							NcLoginDialogFragment.ShowLoginStatus.progressSpinner.dismiss();
						}
					}

					// For Ncj and Nct, a cancellation goes straight to the caller and other errors
					// offer a retry dialog. For other types, CLIENT reports the error,
					// LOGIN_SELECT_VIEW shows the failure view except on cancel, and any other
					// behavior reports nothing.
					if (hasLoginSdk) {
						if (loginType == NcLoginType.Ncj || loginType == NcLoginType.Nct) {
							if (errorCode == NcError.Error.USER_CANCELED.getErrorCode()) {
								NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.USER_CANCELED);
								sendErrorCallback(meta.getApiDomain(), ncResult, callback);
							} else {
								NcResult error = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode));
								handleMultinationalWebLoginError(activity, error, loginType, loginData, callback, meta);
							}
						} else if (loginBehavior == Constants.LOGIN_BEHAVIOR_CLIENT) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
							}
						} else if (loginBehavior == Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW && errorCode != NcError.Error.USER_CANCELED.getErrorCode()) {
							DialogUtils.showLoginFailView(activity, errorCode);
						}
					} else {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
						}
					}
				}
				return null;
			}
		});

		// Maps each web provider to a loginWebType and an actionCode; a type without a case gets
		// 99 and 199. Any action code other than 199 opens NcWebViewFragment with that code.
		int loginWebType;
		int actionCode;

		switch (loginType) {
			case Vk:
				loginWebType = 9;
				actionCode = 109;
				break;
			case Facebook:
				loginWebType = 2;
				actionCode = 199;
				break;
			case Appleid:
				loginWebType = 6;
				actionCode = 107;
				break;
			case Line:
				loginWebType = 5;
				actionCode = 199;
				break;
			case Twitter:
				loginWebType = 4;
				actionCode = 199;
				break;
			case PlayStation:
				loginWebType = 12;
				actionCode = 199;
				break;
			case XBox:
				loginWebType = 13;
				actionCode = 111;
				break;
			case Steam:
				loginWebType = 14;
				actionCode = 112;
				break;
			case Ncj:
				loginWebType = 11;
				actionCode = 199;
				break;
			case Nct:
				loginWebType = 10;
				actionCode = 199;
				break;
			default:
				loginWebType = 99;
				actionCode = 199;
				break;
		}

		// 199: 커스텀 탭으로 로그인 웹 실행
		if (actionCode == 199) {
			// Only the custom-tab path is told whether this is an account-transfer login, which it
			// learns from the API domain.
			final boolean isTransfer = meta.getApiDomain() == NcDomain.NcAuth_LoginForTransferAccount.getCode();
			startCustomTabLoginWeb(activity, loginData, loginWebType, loginType.getCode(), isTransfer);
		} else {
			startLoginWeb(activity, loginWebType, actionCode, loginType.getCode(), null, loginData);
		}
	}

	private void startPlayncLoginWeb(Activity activity, NcLoginType loginType) {
		startPlayncLoginWeb(activity, null, loginType);
	}

	/**
	 * Account web logins always use action code 101 with no login type code. NpEmail, Plaync and
	 * NpPhone map to 8, 1 and 7, and any other type to 99. loginData is null when the call comes
	 * from loginPlaync.
	 */
	private void startPlayncLoginWeb(Activity activity, LoginData loginData, NcLoginType loginType) {
		int loginWebType;
		int actionCode = 101;

		switch (loginType) {
			case NpEmail:
				loginWebType = 8;
				break;
			case Plaync:
				loginWebType = 1;
				break;
			case NpPhone:
				loginWebType = 7;
				break;
			default:
				loginWebType = 99;
				break;
		}

		startLoginWeb(activity, loginWebType, actionCode, null, null, loginData);
	}

	/**
	 * Starts the custom tab as a single-top activity. The login type code is added only when
	 * non-empty, and LoginData is put even when null.
	 */
	private void startCustomTabLoginWeb(Activity activity, LoginData loginData, int loginWebType, String loginTypeCode, boolean isTransfer) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra_action", loginWebType);

		if (!TextUtils.isEmpty(loginTypeCode)) {
			bundle.putString("extra_key_login_type", loginTypeCode);
		}

		bundle.putSerializable("extra_key_login_data", loginData);
		bundle.putBoolean("extra_key_is_transfer", isTransfer);
		Utils.startNcSingleTopActivity(activity, NcCustomTabFragment.class, bundle);
	}

	/**
	 * Opens NcWebViewFragment. Custom params are attached only when the map is non-null and
	 * non-empty, and LoginData is put even when null.
	 */
	private void startLoginWeb(Activity activity, int loginWebType, int actionCode, String loginTypeCode, HashMap<String, String> customParams, LoginData loginData) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra_action", loginWebType);
		bundle.putInt("action_code", actionCode);

		if (!TextUtils.isEmpty(loginTypeCode)) {
			bundle.putString("extra_key_login_type", loginTypeCode);
		}

		if (customParams != null && customParams.size() > 0) {
			bundle.putSerializable("extra_params", customParams);
		}

		bundle.putSerializable("extra_key_login_data", loginData);
		Utils.startNcActivity(activity, NcWebViewFragment.class, bundle);
	}

	/**
	 * Reuses the stored guest token when there is one; otherwise fetches a new token, and an empty
	 * authn_token in the reply fails with an error built from that reply. Storing a new token is
	 * left to guestLoginInternal, which does it only after the login succeeds.
	 */
	void loginViaGuest(final Activity activity, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		String guestToken = NcPreference.getGuestToken();

		if (!TextUtils.isEmpty(guestToken)) {
			guestLoginInternal(activity, guestToken, loginData, callback, meta);
		} else {
			getGuestToken(new BaseHttpRequest.Listener() {
				@Override
				public void onResponse(HttpResponse response) {
					String guestAuthToken = response.getData().optString("authn_token");

					if (TextUtils.isEmpty(guestAuthToken)) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
						}
						return;
					}

					guestLoginInternal(activity, guestAuthToken, loginData, callback, meta);
				}

				@Override
				public void onError(HttpResponse error) {
					if (callback != null) {
						callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
					}
				}
			}, meta);
		}
	}

	/**
	 * Session login for a guest token, using the default listener with both hooks overridden.
	 */
	private void guestLoginInternal(final Activity activity, final String guestAuthToken, final LoginData loginData, final NcCallback callback, MetaData meta) {
		login(activity, guestAuthToken, NcLoginType.Guest, new LoginSessionListener(callback, loginData, meta) {
			@Override
			protected void onPreResponse(HttpResponse response) {
				// Writes the token only after the login succeeds and only when it differs from the
				// stored one, so a freshly fetched token is kept only once it has worked.
				if (!TextUtils.equals(guestAuthToken, NcPreference.getGuestToken())) {
					NcPreference.putGuestToken(guestAuthToken);
				}
			}

			@Override
			protected void onPreError(NcJSONObject error) {
				// Runs before the error reaches the caller. Any other code leaves the stored guest
				// data in place for a later attempt.
				int errorCode = error.optInt("error");
				// 게스트 토큰을 더 이상 쓸 수 없는 경우 저장된 게스트 정보 삭제
				if (errorCode == 3330 ||
					errorCode == 3329 ||
					errorCode == 3002) {
					NcPreference.removeGuestToken();
					NcPreference.removeGuestUser();
				}
			}
		});
	}

	/**
	 * Logs out the SDK session first. The logout callback always reports success, so each
	 * initialized module, checked by name, is then logged out without waiting for it, and success
	 * is reported right after.
	 */
	void logoutAll(final Activity activity, final NcCallback callback, final MetaData meta) {
		logout(new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				LogUtils.d(TAG, "logoutAll/logout - Success. result : %s", result.getData());

				if (checkSdkInitialize("google")) {
					googleLogoutInternal(activity, meta);
				}
				if (checkSdkInitialize("google_play_game")) {
					googlePlayGameLogoutInternal(activity, meta);
				}
				if (checkSdkInitialize("gamania")) {
					beanfunLogoutInternal(meta);
				}
				if (callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess());
				}
			}
		}, meta);
	}

	/**
	 * The MODULE_GOOGLE_AUTH callback must be registered; logoutAll calls this only after
	 * checkSdkInitialize("google"). No completion callback is passed.
	 */
	private void googleLogoutInternal(final Activity activity, final MetaData meta) {
		InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
		googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGOUT, activity, null, meta);
	}

	/**
	 * Uses the same MODULE_GOOGLE_AUTH callback with the play-game logout command; logoutAll calls
	 * it only after checkSdkInitialize("google_play_game").
	 */
	private void googlePlayGameLogoutInternal(final Activity activity, final MetaData meta) {
		InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
		googleAuthCallback.callback(Constants.MODULE_GOOGLE_PLAY_GAME_LOGOUT, activity, null, meta);
	}

	/**
	 * The result is only logged; logoutAll does not wait for it.
	 */
	private void beanfunLogoutInternal(final MetaData meta) {
		InternalCallback beanfunAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);

		beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGOUT, new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "logoutAll/beanfunLogout - Error : %s", result.getError());
				} else {
					LogUtils.d(TAG, "logoutAll/beanfunLogout - Success. result : %s", result.getData());
				}
			}
		}, meta);
	}

	/**
	 * Handles a failed module login from the login screen; objects[1] is the int error code. A
	 * Google play-services error shows its own view, and a user cancel shows nothing. Other errors
	 * go to the caller in handle mode, closing the dialog, or to a failure view otherwise. The
	 * running flag is cleared in every case.
	 */
	void errorShowLoginByThirdPartyLogin(NcLoginType loginType, Activity activity, NcCallback callback, MetaData meta, Object... objects) {
		int errorCode = (int) objects[1];

		if (loginType == NcLoginType.Google && errorCode == NcError.Error.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.getErrorCode()) {
			DialogUtils.showGooglePlayServicesNotAvailableView(activity, errorCode);
		} else {
			if (errorCode != NcError.Error.USER_CANCELED.getErrorCode()) {
				if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isHandle()) {
					dismissIntegratedLoginSelect();

					NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode));
					sendErrorCallback(meta.getApiDomain(), ncResult, callback);
				} else {
					DialogUtils.showLoginFailView(activity, errorCode);
				}
			}
		}

		if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
			NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);
		}
	}

	/**
	 * Handles an Np login failure from the login screen. In handle mode the dialog closes and the
	 * caller gets the error; otherwise a failure view shows the error code and http_status, 0 when
	 * absent. The running flag is cleared either way.
	 */
	void errorShowLoginByNp(final Activity activity, final NcCallback callback, int apiDomain, NcJSONObject error) {
		if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isHandle()) {
			dismissIntegratedLoginSelect();

			if (callback != null) {
				NcResult ncResult = NcResultBuilder.buildError(error);
				sendErrorCallback(apiDomain, ncResult, callback);
			}
		} else {
			int errorCode = error.optInt("error");
			int statusCode = error.optInt("http_status", 0);
			DialogUtils.showLoginFailView(activity, errorCode, statusCode);
		}

		if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
			NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);
		}
	}

	/**
	 * Ends a login-screen login. An error outside handle mode stays on screen as a failure view,
	 * or stays silent for a user cancel, and the callback is not called. A success, or any error
	 * in handle mode, closes the dialog and forwards the result unchanged.
	 */
	void completeShowLoginByNc(Activity activity, NcCallback callback, NcResult result) {
		if (result.hasError() && !NcLoginDialogFragment.ShowLoginStatus.getInstance().isHandle()) {
			int errorCode = result.getError().optInt("error");
			if (errorCode != NcError.Error.USER_CANCELED.getErrorCode()) {
				DialogUtils.showLoginFailView(activity, errorCode, result.getError().optInt("http_status"));
			}
		} else {
			dismissIntegratedLoginSelect();

			if (callback != null) {
				callback.onCompleted(result);
			}
		}

		if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
			NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);
		}
	}

	/**
	 * Only onActivityDestroyed does anything. It dismisses the tracked spinner without clearing
	 * the field, releases the ShowLogin API lock, and unregisters itself on API 29 and later,
	 * matching where showLogin registers it.
	 */
	private class ActivityLifecycleCallbacksForShowLogin implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

		@Override
		public void onActivityStarted(Activity activity) { }

		@Override
		public void onActivityResumed(Activity activity) { }

		@Override
		public void onActivityPaused(Activity activity) { }

		@Override
		public void onActivityStopped(Activity activity) { }

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

		@Override
		public void onActivityDestroyed(Activity activity) {
			if (mProgressSpinnerDialog != null) {
				mProgressSpinnerDialog.dismiss();
			}

			ApiStatus.releaseLock(NcDomain.NcAuth_ShowLogin);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				activity.unregisterActivityLifecycleCallbacks(this);
			}
		}
	}

	/**
	 * Unlike loginAuthProvider, these branches end in a session login (hasLoginSdk is true,
	 * LOGIN_BEHAVIOR_CLIENT), not in a bare token.
	 */
	void loginViaLoginType(final Activity activity, final NcLoginType loginType, final LoginData loginData, final NcCallback callback, final MetaData meta) {
		resetPushData();

		// Account web results arrive from loginViaPlaync already as a session login; this wrapper
		// logs them and re-wraps the data as a success.
		NcCallback loginCallback = new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginViaAuthProviderCode/loginViaPlaync - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginViaAuthProviderCode/loginViaPlaync - Success. result : %s", result.getData());

					if (callback != null) {
						callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
					}
				}
			}
		};

		// Same forwarding for the web providers; errors from either wrapper go through
		// setCallbackBuildError.
		NcCallback thirdPartyLoginCallback = new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginViaAuthProviderCode/loginViaThidpartyAuthWeb - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginViaAuthProviderCode/loginViaThidpartyAuthWeb - Success. result : %s", result.getData());

					if (callback != null) {
						callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
					}
				}
			}
		};

		switch (loginType) {
			case Vk:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Facebook:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Appleid:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Line:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Twitter:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case PlayStation:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case XBox:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Steam:
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, thirdPartyLoginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Google:
				// Google uses the module's full login command, MODULE_GOOGLE_AUTH_LOGIN with
				// LoginData, once the module logout completes. loginAuthProvider uses the
				// token-only command instead.
				final InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
				googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGOUT, activity, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGIN, activity, loginData, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginViaAuthProviderCode/loginViaGoogle - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginViaAuthProviderCode/loginViaGoogle - Success. result : %s", result.getData());

									if (callback != null) {
										callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
									}
								}
							}
						}, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
					}
				}, meta);
				break;
			case Beanfun:
				// Beanfun likewise uses MODULE_BEANFUN_AUTH_LOGIN with LoginData after its logout,
				// not the token-only command used by loginAuthProvider.
				final InternalCallback beanfunAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);

				beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGOUT, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGIN, activity, loginData, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginViaAuthProviderCode/loginViaBeanfun - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginViaAuthProviderCode/loginViaBeanfun - Success. result : %s", result.getData());

									if (callback != null) {
										callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
									}
								}
							}
						}, 1, meta);
					}
				}, meta);
				break;
			case Guest:
				loginViaGuest(activity, loginData, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						if (result.hasError()) {
							LogUtils.e(TAG, "loginViaAuthProviderCode/loginViaGuest - Error : %s", result.getError());
							setCallbackBuildError(meta.getApiDomain(), result, callback);
						} else {
							LogUtils.d(TAG, "loginViaAuthProviderCode/loginViaGuest - Success. result : %s", result.getData());

							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildSuccess(result.getData()));
							}
						}
					}
				}, meta);
				break;
			case NpEmail:
			case NpPhone:
			case Plaync:
				loginViaPlaync(activity, loginType, loginData, loginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Nct:
			case Ncj:
				// Ncj and Nct forward results unchanged and call callback without a null check, so
				// callback must be non-null for these types. Their errors are also routed to the
				// retry dialog inside loginThirdPartyAuthWeb.
				loginThirdPartyAuthWeb(activity, loginType, true, loginData, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						callback.onCompleted(result);
					}
				}, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
		}
	}

	/**
	 * Session-login form of the account web login. It registers the callback under Login and
	 * PLAYNC_LOGIN and opens the page with LoginData. On success it turns objects[1], the login
	 * token, into a session under the type named by objects[2]. Its onError override reports only
	 * for client and login-select behaviors with a callback, and it skips onPreError.
	 */
	void loginViaPlaync(final Activity activity, final NcLoginType loginType, final LoginData loginData, final NcCallback callback, final int loginBehavior, final MetaData meta) {
		if (isEmptyLoginWebUrl()) {
			responseLoginUrlError(meta.getApiDomain(), callback);
			return;
		}

		CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.Login, callback);

		InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.PLAYNC_LOGIN, new InternalCallback() {
			@Override
			public Object callback(Object... objects) {
				boolean status = (boolean) objects[0];

				// With a null callback a failure is dropped. CLIENT reports the error.
				// LOGIN_SELECT_VIEW handles it in the SDK UI, where a cancellation only clears the
				// running state.
				if (!status) {
					if (callback != null) {
						int error = (int) objects[1];

						if (loginBehavior == Constants.LOGIN_BEHAVIOR_CLIENT) {
							NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(error));
							sendErrorCallback(meta.getApiDomain(), ncResult, callback);
						} else if (loginBehavior == Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW) {
							if (error == NcError.Error.USER_CANCELED.getErrorCode()) {
								if (NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
									NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);

									if (NcLoginDialogFragment.ShowLoginStatus.progressSpinner != null) {
										NcLoginDialogFragment.ShowLoginStatus.progressSpinner.dismiss();
									}
								}
							} else {
								DialogUtils.showLoginFailView(activity, error);
							}
						}
					}
				} else {
					String loginToken = (String) objects[1];
					// NcLoginType.get maps the code the page returned, so the recorded type is the
					// one the page reports and not necessarily the loginType requested.
					NcLoginType resultLoginType = NcLoginType.get((String) objects[2]);

					login(activity, loginToken, resultLoginType, new LoginSessionListener(callback, loginData, meta) {
						@Override
						void onError(NcJSONObject error) {
							if ((loginBehavior == Constants.LOGIN_BEHAVIOR_CLIENT || loginBehavior == Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW) && callback != null) {
								NcResult ncResult = NcResultBuilder.buildError(error);
								sendErrorCallback(meta.getApiDomain(), ncResult, callback);
							}
						}
					});
				}
				return null;
			}
		});

		startPlayncLoginWeb(activity, loginData, loginType);
	}


	// 다른 계정으로 전환
	void loginForTransferAccount(final Activity activity, final String targetLoginType, final NcCallback callback, final MetaData meta) {
		resetPushData();

		String session = NcPreference.getSession();
		NcLoginType loginType = NcLoginType.get(targetLoginType);

		if (TextUtils.isEmpty(session) || loginType == null) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		// Read before any login step, so the comparison in createSessionInternal uses the account
		// being left.
		final String currentGameAccountId = UserManager.getGameAccountId();

		NcCallback loginCallback = new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginForTransferAccount/loginPlaync - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginForTransferAccount/loginPlaync - Success. result : %s", result.getData());

					String authToken = result.getData().optString("plaync_authn_token");
					createSessionInternal(activity, authToken, targetLoginType, currentGameAccountId, callback, meta);
				}
			}
		};

		switch (loginType) {
			case NpEmail:
			case NpPhone:
			case Plaync:
				loginPlaync(activity, loginType, loginCallback, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
				break;
			case Google:
				final InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
				googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGOUT, activity, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGIN_GOOGLE, activity, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginForTransferAccount/loginGoogle - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginForTransferAccount/loginGoogle - Success. result : %s", result.getData());
									getGoogleAuthnTokenInternal(activity, targetLoginType, currentGameAccountId, callback, meta);
								}
							}
						}, Constants.LOGIN_BEHAVIOR_CLIENT, meta);
					}
				}, meta);
				break;
			case Beanfun:
				final InternalCallback beanfunAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);

				beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGOUT, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGIN_BEANFUN, activity, new NcCallback() {
							@Override
							public void onCompleted(NcResult result) {
								if (result.hasError()) {
									LogUtils.e(TAG, "loginForTransferAccount/loginBeanfun - Error : %s", result.getError());
									setCallbackBuildError(meta.getApiDomain(), result, callback);
								} else {
									LogUtils.d(TAG, "loginForTransferAccount/loginBeanfun - Success. result : %s", result.getData());
									getBeanfunAuthnTokenInternal(activity, targetLoginType, currentGameAccountId, callback, meta);
								}
							}
						}, 1, meta);
					}
				}, meta);
				break;
			case Guest:
				// Unlike loginAuthProvider, this path stores a newly fetched guest token right
				// away, before the session is created.
				String guestAuthToken = NcPreference.getGuestToken();

				if (!TextUtils.isEmpty(guestAuthToken)) {
					LogUtils.d(TAG, "loginForTransferAccount/loginGuest - Success.");
					createSessionInternal(activity, guestAuthToken, targetLoginType, currentGameAccountId, callback, meta);
				} else {
					getGuestToken(new BaseHttpRequest.Listener() {
						@Override
						public void onResponse(HttpResponse response) {
							String guestAuthToken = response.getData().optString("authn_token");

							if (TextUtils.isEmpty(guestAuthToken)) {
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
								}
								return;
							}

							LogUtils.d(TAG, "loginForTransferAccount/loginGuest - Success. result : %s", response);
							NcPreference.putGuestToken(guestAuthToken);
							createSessionInternal(activity, guestAuthToken, targetLoginType, currentGameAccountId, callback, meta);
						}

						@Override
						public void onError(HttpResponse error) {
							LogUtils.e(TAG, "loginForTransferAccount/loginGuest - Error : %s", error);

							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
							}
						}
					}, meta);
				}
				break;
			// Ncj, Nct and the web providers go through loginAuthProvider for a token only. A type
			// without a case, such as Unknown or Np, ends with no callback.
			case Ncj:
			case Nct:
			case Vk:
			case Facebook:
			case Appleid:
			case Line:
			case Twitter:
			case PlayStation:
			case XBox:
			case Steam:
				loginAuthProvider(activity, loginType, new NcCallback() {
					@Override
					public void onCompleted(NcResult result) {
						if (result.hasError()) {
							LogUtils.e(TAG, "loginForTransferAccount/loginAuthProvider - Error : %s", result.getError());
							setCallbackBuildError(meta.getApiDomain(), result, callback);
						} else {
							LogUtils.d(TAG, "loginForTransferAccount/loginAuthProvider - Success. result : %s", result.getData());

							String authnToken = result.getData().optString("authn_token");

							createSessionInternal(activity, authnToken, targetLoginType, currentGameAccountId, callback, meta);
						}
					}
				}, meta);
				break;
		}
	}

	/**
	 * Asks the Google module for an authn token after its login succeeds, then creates the
	 * transfer session with it; an empty token is passed on as it is.
	 */
	private void getGoogleAuthnTokenInternal(final Activity activity, final String targetLoginType, final String currentGameAccountId, final NcCallback callback, final MetaData meta) {
		InternalCallback googleAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
		googleAuthCallback.callback(Constants.MODULE_GOOGLE_AUTH_GET_GOOGLE_AUTHN_TOKEN, activity, new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginForTransferAccount/getGoogleAuthnToken - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginForTransferAccount/getGoogleAuthnToken - Success. result : %s", result.getData());

					String authnToken = result.getData().optString("authn_token");
					createSessionInternal(activity, authnToken, targetLoginType, currentGameAccountId, callback, meta);
				}
			}
		}, meta);
	}

	/**
	 * Beanfun counterpart of getGoogleAuthnTokenInternal; this module command takes no activity.
	 */
	private void getBeanfunAuthnTokenInternal(final Activity activity, final String targetLoginType, final String currentGameAccountId, final NcCallback callback, final MetaData meta) {
		InternalCallback beanfunAuthCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);

		beanfunAuthCallback.callback(Constants.MODULE_BEANFUN_AUTH_GET_BEANFUN_AUTHN_TOKEN, new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginForTransferAccount/getBeanfunAuthnToken - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginForTransferAccount/getBeanfunAuthnToken - Success. result : %s", result.getData());

					String authnToken = result.getData().optString("authn_token");
					createSessionInternal(activity, authnToken, targetLoginType, currentGameAccountId, callback, meta);
				}
			}
		}, meta);
	}

	/**
	 * Creates the new session through createSession, which stores it in mCreatedSessionInfo, then
	 * validates it. A null current id or an empty target id fails with GAME_ACCOUNT_ID_NOT_FOUND,
	 * and equal ids fail with GAME_ACCOUNT_ID_ARE_THE_SAME. Only a valid target saves the target
	 * login type for moveGameAccountId and reports the account fields. A failed check leaves
	 * mCreatedSessionInfo set.
	 */
	private void createSessionInternal(final Activity activity, String authnToken, final String targetLoginType, final String currentGameAccountId, final NcCallback callback, final MetaData meta) {
		createSession(activity, authnToken, NcLoginType.get(targetLoginType), new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if (result.hasError()) {
					LogUtils.e(TAG, "loginForTransferAccount/createSessionInternal - Error : %s", result.getError());
					setCallbackBuildError(meta.getApiDomain(), result, callback);
				} else {
					LogUtils.d(TAG, "loginForTransferAccount/createSessionInternal - Success. result : %s", result.getData());

					JSONObject data = result.getData();

					String targetGameAccountId = data.optString("game_account_id");
					String loginName = data.optString("login_name");
					String userName = data.optString("user_name");

					// For example, current A and target B passes; current A and target A fails as
					// the same account; an empty target fails as not found.
					if (currentGameAccountId == null || TextUtils.isEmpty(targetGameAccountId)) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.GAME_ACCOUNT_ID_NOT_FOUND.getErrorCode(), "The value of the current gameAccountId or target gameAccountId does not exist."));
						}
						return;
					}

					if (currentGameAccountId.equals(targetGameAccountId)) {
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.GAME_ACCOUNT_ID_ARE_THE_SAME.getErrorCode(), "The gameAccountId of the account transform is the same."));
						}
						return;
					}

					NcPreference.putTempTransferAccountLoginType(targetLoginType);

					if (callback != null) {
						NcJSONObject transferAccountResult = new NcJSONObject();

						transferAccountResult.put("game_account_id", targetGameAccountId);
						transferAccountResult.put("user_name", userName);
						transferAccountResult.put("login_name", loginName);

						callback.onCompleted(NcResultBuilder.buildSuccess(transferAccountResult));
					}
				}
			}
		}, meta);
	}

	// 다른 계정으로 전환
	void moveGameAccountId(String targetGameAccountId, final NcCallback callback, final MetaData meta) {
		final String session = NcPreference.getSession();

		if (TextUtils.isEmpty(session)) {
			logoutInternalWithCallback(meta.getApiDomain(), callback);
			return;
		}

		// Fails with SESSION_NOT_CREATED when no transfer session exists, when the target is
		// empty, or when it differs from the created session's id; e.g. after
		// createSessionInternal for B, a call with C fails.
		if (mCreatedSessionInfo == null || TextUtils.isEmpty(targetGameAccountId) ||
			!TextUtils.equals(targetGameAccountId, mCreatedSessionInfo.optString("game_account_id"))) {
			if (callback != null) {
				callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.SESSION_NOT_CREATED));
			}
			return;
		}

		startMovingGameAccountIdInternal(new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				String tokenId = response.getData().optString("token_id");
				String tokenSecret = response.getData().optString("token_secret");
				NcJSONObject jsonObject = new NcJSONObject();
				jsonObject.put("token_id", tokenId);
				jsonObject.put("token_secret", tokenSecret);

				finishMovingGameAccountIdInternal(tokenSecret, tokenId, mCreatedSessionInfo.optString("session"), new BaseHttpRequest.Listener() {
					@Override
					public void onResponse(HttpResponse response) {
						String gameAccountId = response.getData().optString("game_account_id");

						onSuccessResponse(gameAccountId);
					}

					@Override
					public void onError(HttpResponse error) {
						// A session error becomes MOVE_ACCOUNT_INVALID_SESSION, error 3780
						// completes as a move to targetGameAccountId, and any other error goes to
						// the callback unchanged.
						int errorCode = error.getError().optInt("error");

						if (isSessionError(errorCode)) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.MOVE_ACCOUNT_INVALID_SESSION));
							}
						} else if (errorCode == 3780) {
							onSuccessResponse(targetGameAccountId);
						} else {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
							}
						}
					}

					// The old user and, for a guest login, the guest token are removed while the
					// old login type is still stored. Then logoutInternal runs, and the created
					// session is logged in under the type saved by createSessionInternal.
					// mCreatedSessionInfo is cleared last, so a second move needs a new
					// createSessionInternal.
					private void onSuccessResponse(String gameAccountId) {
						NcJSONObject jsonObject = new NcJSONObject();
						jsonObject.put("game_account_id", gameAccountId);

						// 기존 정보 삭제
						NcPreference.removeUser(NcPreference.getUserId());

						String loginType = NcPreference.getLoginType();
						if (NcLoginType.get(loginType) == NcLoginType.Guest) {
							NcPreference.removeGuestToken();
						}

						logoutInternal();

						// 전환이 완료 된 계정 정보
						mCreatedSessionInfo.put("game_account_id", gameAccountId);

						// 전환이 완료 된 계정으로 로그인 시도
						loginInternal(NcPreference.getTempTransferAccountLoginType(), mCreatedSessionInfo);

						mCreatedSessionInfo = null;

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
						}
					}
				}, meta);

			}

			@Override
			public void onError(HttpResponse error) {
				if (callback == null) {
					return ;
				}

				callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), error));
			}
		}, meta);
	}

	/**
	 * Clears the stored ad and night push values only when they exist. showLogin,
	 * loginViaLoginType, loginForTransferAccount and the simple-login dialog call it before
	 * starting.
	 */
	private void resetPushData() {
		if (PushManager.get().getAdPushValue() != null) {
			PushManager.get().removeAdPushValue();
		}

		if (PushManager.get().getNightPushValue() != null) {
			PushManager.get().removeNightPushValue();
		}
	}

	/**
	 * Both send helpers first dismiss and drop the tracked spinner, so the next showLogin starts
	 * without one. The error helper then delegates to setCallbackBuildError.
	 */
	void sendSuccessCallback(NcCallback callback, NcJSONObject jsonObject) {
		if (mProgressSpinnerDialog != null) {
			mProgressSpinnerDialog.dismiss();
			mProgressSpinnerDialog = null;
		}

		if (callback != null) {
			callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
		}
	}

	void sendErrorCallback(int apiDomain, NcResult error, NcCallback callback) {
		if (mProgressSpinnerDialog != null) {
			mProgressSpinnerDialog.dismiss();
			mProgressSpinnerDialog = null;
		}

		setCallbackBuildError(apiDomain, error, callback);
	}

	/**
	 * Does nothing when no spinner is tracked. true dims the screen and shows progress; false
	 * turns both off.
	 */
	void useProgressSpinner(boolean useProgress) {
		if (mProgressSpinnerDialog != null) {
			mProgressSpinnerDialog.setDimBehind(useProgress);
			mProgressSpinnerDialog.setProgressVisible(useProgress);
		}
	}

	private void initCustomParams() {
		mCustomParams = null;
	}

	/**
	 * Same pattern as dismissIntegratedLoginSelect: dismiss with state loss allowed, then null the
	 * field so the next showSimpleLogin builds a fresh fragment.
	 */
	private void dismissSimpleLogin() {
		if (mSimpleLoginDialogFragment != null) {
			mSimpleLoginDialogFragment.dismissAllowingStateLoss();
			mSimpleLoginDialogFragment = null;
		}
	}

	private void dismissCountrySelection() {
		if (mCountrySelectionDialogFragment != null) {
			mCountrySelectionDialogFragment.dismissAllowingStateLoss();
			mCountrySelectionDialogFragment = null;
		}
	}

	/**
	 * Verifies the stored session first and opens the simple login whatever the outcome, so a
	 * successful check refreshes the stored user fields before the list is read.
	 */
	void showSimpleLoginWithVerifySession(final Activity activity, final List<String> authProviderCodeList, final boolean useCancel,
										  final boolean useHandle, final boolean useTermsAgreement, final NcCallback callback,
										  final MetaData meta) {
		LogUtils.d(TAG, "userList : %s", NcPreference.getUserList());

		// 커스텀 파라미터 초기화
		initCustomParams();

		verifySession(new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				showSimpleLogin(activity, authProviderCodeList, useCancel, useHandle, useTermsAgreement, callback, meta);
			}
		}, meta);
	}

	/**
	 * With no saved users this falls back to the full login screen; otherwise it shows the
	 * saved-account list. The event listener is set on every call, even when a fragment from an
	 * earlier call is reused.
	 */
	private void showSimpleLogin(final Activity activity, final List<String> authProviderCodeList, final boolean useCancel, final boolean useHandle, final boolean useTermsAgreement, final NcCallback callback, final MetaData meta) {
		final LoginData loginData = new LoginData(useCancel, useHandle, authProviderCodeList, useTermsAgreement);
		int userListSize = getUserListSize();
		if (userListSize < 1) {
			showLogin(activity, loginData, callback, meta);
		} else {
			resetPushData();

			if (mSimpleLoginDialogFragment == null) {
				mSimpleLoginDialogFragment = NcSimpleLoginDialogFragment.newInstance(loginData, meta);
			}

			FragmentManager fm = activity.getFragmentManager();

			mSimpleLoginDialogFragment.setOnEventListener(new NcSimpleLoginDialogFragment.OnEventListener() {
				@Override
				public void onAddAccountButton() {
					// The full login starts before the simple dialog is dismissed. Dismissing
					// clears mSimpleLoginDialogFragment, so a later showSimpleLogin builds a new
					// one.
					showLogin(activity, loginData, callback, meta);
					dismissSimpleLogin();
				}

				@Override
				public void onClose() {
					// A cancel here goes to the callback directly, not through sendErrorCallback,
					// so the tracked spinner is left as it is.
					if (mSimpleLoginDialogFragment != null && mSimpleLoginDialogFragment.isCancelled()) {
						if (callback != null) {
							NcResult result = NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.USER_CANCELED);
							callback.onCompleted(result);
						}
					}

					dismissSimpleLogin();
				}

				@Override
				public void onCallbackComplete(NcResult result) {
					if (result.isSucceed()) {
						NcJSONObject jsonObject = new NcJSONObject();

						// user_id is read in both modes because getLoginCustomParams looks stored
						// params up by it. Those params overwrite keys of the same name, such as
						// user_name.
						final String userId = result.getData().optString("user_id");
						if (NcEnvironment.get().isBasedOnUserId()) {
							jsonObject.put("user_id", userId);
						} else {
							jsonObject.put("game_account_id", result.getData().optString("game_account_id"));
						}

						jsonObject.put("login_name", result.getData().optString("login_name"));
						jsonObject.put("user_name", result.getData().optString("user_name"));

						JSONObject loginCustomJsonObject = getLoginCustomParams(userId);

						if (loginCustomJsonObject != null && loginCustomJsonObject.length() > 0) {
							Map<String, Object> data = JsonUtils.jsonToMap(loginCustomJsonObject);

							for (Map.Entry<String, Object> entry : data.entrySet()) {
								jsonObject.put(entry.getKey(), entry.getValue());
							}
						}

						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
						}
					} else {
						setCallbackBuildError(meta.getApiDomain(), result, callback);
					}

					dismissSimpleLogin();
				}
			});

			if (fm != null && !mSimpleLoginDialogFragment.isAdded()) {
				fm.beginTransaction().add(mSimpleLoginDialogFragment, "nc_simple_login_dialog_fragment_key").commitAllowingStateLoss();
			} else {
				LogUtils.e(TAG, "SimpleLoginDialogFragment is already added.");
			}
		}
	}

	/**
	 * Returns the login_custom_params of the first stored user whose user_id matches, or null when
	 * no user matches or the matching entry has no such object.
	 */
	private static JSONObject getLoginCustomParams(String userId) {
		ArrayList<JSONObject> userList = NcPreference.getUserList();

		for (int i = 0; i < userList.size(); i++) {
			JSONObject user = userList.get(i);
			if (TextUtils.equals(userId, user.optString("user_id"))) {
				return user.optJSONObject("login_custom_params");
			}
		}

		return null;
	}

}
