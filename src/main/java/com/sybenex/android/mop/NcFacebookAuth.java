/*
 * Exposes static Facebook account operations that check their Activity argument and then delegate,
 * with the caller's callback, to the FacebookAuthManager singleton. Methods taking an Activity
 * build a Validate with a NotNullValidator and return early when isValid fails, so the manager is
 * never reached with a null activity. Methods without an Activity skip validation; they only write
 * a debug line before delegating.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.external.FacebookBridge;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.Arrays;

/** Facebook 연동 관련. */
public class NcFacebookAuth
{
	private static final String TAG = NcFacebookAuth.class.getSimpleName();

	/** Facebook 연동 권한 추가. */
	@Deprecated
	public static void addFacebookPublishPermissions(Activity activity, String[] publishPermissions, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "addFacebookPublishPermissions", false);
		validator.addValidator(new NotNullValidator("activity", activity));
		// Only activity is validated. The permissions array is just formatted into the validation
		// message, so a null array is not rejected here.
		if (!validator.isValid(callback, NcError.Domain.ADD_FACEBOOK_PUBLISH_PERMISSIONS,
				"publishPermissions=%s", Arrays.toString(publishPermissions)))
			return;

		// The permissions are passed to the bridge, not to the manager call, which receives only
		// the activity and the callback.
		FacebookBridge.get().addPublishPermissions(publishPermissions);
		FacebookAuthManager.get().addfacebookPublishPermissions(activity, callback);
	}

	/** Facebook Access Token을 반환한다. */
	public static void getFacebookAccessToken(Activity activity, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "getFacebookAccessToken", false);
		validator.addValidator(new NotNullValidator("activity", activity));
		if (!validator.isValid(callback, NcError.Domain.GET_FACEBOOK_ACCESS_TOKEN))
			return;

		FacebookAuthManager.get().getFacebookAccessToken(activity, callback);
	}

	/** Facebook 인증 토큰을 반환한다. */
	public static void getFacebookAuthnToken(Activity activity, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "getFacebookAuthnToken", false);
		validator.addValidator(new NotNullValidator("activity", activity));
		if (!validator.isValid(callback, NcError.Domain.GET_FACEBOOK_AUTHN_TOKEN))
			return;

		FacebookAuthManager.get().getFacebookAuthnToken(activity, callback);
	}

	/** Facebook 로그인 상태를 반환한다. */
	public static void getFacebookLoginState(NcCallback callback)
	{
		LogUtils.d(TAG, "getFacebookLoginState");
		FacebookAuthManager.get().getFacebookLoginState(callback);
	}

	/** 기존 엔씨 계정에 Facebook 계정을 연동한다. */
	public static void linkFacebook(Activity activity, NcCallback callback)
	{
		// Unlike the access-token, authn-token, publish-permission and loginFacebook checks, this
		// Validate uses the two-argument constructor.
		final Validate validator = new Validate(TAG, "linkFacebook");
		validator.addValidator(new NotNullValidator("activity", activity));
		if (!validator.isValid(callback, NcError.Domain.LINK_FACEBOOK))
			return;

		FacebookAuthManager.get().linkFacebook(activity, callback);
	}

	/** Facebook 인증을 한다. */
	public static void loginFacebook(Activity activity, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "loginFacebook", false);
		validator.addValidator(new NotNullValidator("activity", activity));
		if (!validator.isValid(callback, NcError.Domain.LOGIN_FACEBOOK))
			return;

		// The trailing 1 is passed through to the manager unchanged, as in loginViaFacebook.
		FacebookAuthManager.get().loginFacebook(activity, callback, 1);
	}

	/** Facebook 연동 계정으로 로그인을 시도한다. */
	public static void loginViaFacebook(Activity activity, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "loginViaFacebook");
		validator.addValidator(new NotNullValidator("activity", activity));
		if (!validator.isValid(callback, NcError.Domain.LOGIN_VIA_FACEBOOK))
			return;

		FacebookAuthManager.get().loginViaFacebook(activity, callback, 1);
	}

	/** Facebook 의 인증된 계정을 Log-out 한다. */
	public static void logoutFacebook(NcCallback callback)
	{
		LogUtils.d(TAG, "logoutFacebook");
		// Nothing is validated here; the callback goes straight to the manager as given.
		FacebookAuthManager.get().logoutFacebook(callback);
	}

	/** Facebook 접근 권한을 모두 제거한다. */
	public static void revokeFacebookAllPermissions(NcCallback callback)
	{
		LogUtils.d(TAG, "revokeFacebookAllPermissions");
		FacebookAuthManager.get().revokeFacebookAllPermissions(callback);
	}
}
