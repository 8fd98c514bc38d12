/*
 * Wraps the Facebook link share screen: it validates its inputs and hands them, with the callback,
 * to the FacebookShareManager singleton.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.facebook.share.widget.ShareDialog;
import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;

/**
 * facebook 공유 관련 wrapper
 * */
public class NcFacebookShare
{
	private static final String TAG = NcFacebookShare.class.getSimpleName();

	/** Facebook 링크 공유 화면을 띄운다. */
	public static void showFacebookShareLink(Activity activity, String href, ShareDialog.Mode mode, NcCallback callback)
	{
		final Validate validator = new Validate(TAG, "showFacebookShareLink");
		validator.addValidator(new NotNullValidator("activity", activity));
		validator.addValidator(new NotEmptyValidator("contentUrl", href));
		validator.addValidator(new NotNullValidator("mode", mode));
		// Activity and mode must be non-null and the link non-empty; if any check fails, the
		// method returns before the manager is called.
		if (!validator.isValid(callback, NcError.Domain.SHOW_FACEBOOK_SHARE_LINK))
			return;

		FacebookShareManager.get().showFacebookShareLink(activity, href, mode, callback);
	}
}
