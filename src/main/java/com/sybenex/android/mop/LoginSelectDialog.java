/*
 * Shows a login chooser dialog and starts the sign-in that matches the tapped button. setupUi
 * inflates the layout and gives every button one shared click listener, which routes taps to
 * doLoginProcess. A guest tap first opens a notice popup, and only that popup's negative button
 * starts the guest login. The Facebook, Google and PlayNc flows receive the app's Login callback
 * from CallbackHelper. mIsCancelled records whether the user closed the dialog instead of choosing
 * a login.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.OnDialogSingleClickListener;
import com.sybenex.android.mop.internal.OnSingleClickListener;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.DialogUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public class LoginSelectDialog extends BaseNcDialog
{
	private static final String TAG = LoginSelectDialog.class.getSimpleName();

	/**
	 * Set by the close button and the back key, reset by show(), and read through isCancelled().
	 */
	private boolean mIsCancelled;

	/**
	 * The guest notice that is open now, or null once it has been dismissed; used to avoid
	 * stacking a second notice.
	 */
	private NcAlertDialog mGuestNoticePopup;

	// layout view
	private ImageButton mGuestLoginBtn;
	private ImageButton mFacebookLoginBtn;
	private ImageButton mGoogleLoginBtn;
	private ImageButton mPlayncLoginBtn;
	private ImageButton mCloseBtn;

	private enum Type
	{
		Guest, Facebook, Google, PlayNc
	}

	static LoginSelectDialog build(Context context)
	{
		final LoginSelectDialog dialog = new LoginSelectDialog(context);
		return dialog;
	}

	public LoginSelectDialog(Context context)
	{
		super(context);
	}

	public LoginSelectDialog(Context context, int theme)
	{
		super(context, theme);
	}

	protected LoginSelectDialog(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelAble, cancelListener);
	}

	private void showGuestNoticePopup(final DialogInterface.OnClickListener listener)
	{
		// A tap while the notice is already showing does nothing, so repeated taps never stack
		// popups.
		if (null != mGuestNoticePopup && mGuestNoticePopup.isShowing())
			return;

		mGuestNoticePopup = new NcAlertDialog(mContext);
		mGuestNoticePopup.setMessage(Html.fromHtml(mContext.getString(ResourceUtils.getStringResId(mContext, "ncmop_guest_game_service_info_content"))));
		// The positive button gets no listener, so pressing it never starts a login.
		mGuestNoticePopup.setPositiveButton(mContext.getString(ResourceUtils.getStringResId(mContext, "ncmop_guest_game_service_info_confirm")), null);
		// Only the negative button forwards to the caller's listener, which setupUi uses to start
		// the guest login.
		mGuestNoticePopup.setNegativeButton(mContext.getString(ResourceUtils.getStringResId(mContext, "ncmop_guest_game_service_info_cancel")), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (null != listener)
				{
					listener.onClick(dialog, which);
				}
			}
		});
		// Clearing the reference on dismiss lets the guard above accept the next tap and build a
		// fresh notice.
		mGuestNoticePopup.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				mGuestNoticePopup = null;
			}
		});
		mGuestNoticePopup.show();
	}

	private void doLoginProcess(Type type)
	{
		switch (type)
		{
		case Guest:
			// The app's Login callback is fetched before the asynchronous call and captured for
			// the completion handler.
			final NcCallback callback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
			final Activity activity = (Activity) mContext;
			final ProgressSpinnerDialog progressSpinner = new ProgressSpinnerDialog(activity);
			progressSpinner.show();
			AuthManager.get().loginViaGuest(new NcCallback()
			{
				@Override
				public void onCompleted(final NcResult result)
				{
					// The spinner is dismissed only while the activity is not finishing.
					if (null != activity)
					{
						if (!activity.isFinishing())
						{
							if (progressSpinner != null)
							{
								progressSpinner.dismiss();
							}
						}
					}

					// On error, a failure view is shown with the code read from the error's
					// "error" key, and the app callback is not called; on success, the result is
					// forwarded unchanged.
					if (result.hasError())
					{
						int nErrorCode = result.getError().optInt("error");
						DialogUtils.showLoginFailView(mContext, nErrorCode);
					} else
					{
						if (null != callback)
						{
							callback.onCompleted(result);
						}
					}
				}
			});
			break;
		case Facebook:
			// Facebook and Google sign-in go through registered internal callbacks that take a
			// fixed argument array. The numbers are passed exactly as shown, together with the
			// activity and the app's Login callback.
			InternalCallbackHelper.get().getCallback(InternalCallbackHelper.CallbackId.MODULE_FACEBOOK_AUTH)
					.callback(new Object[] { 10001, (Activity) mContext, CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login), 3 });
			break;
		case Google:
			InternalCallbackHelper.get().getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH)
					.callback(new Object[] { 20001, (Activity) mContext, CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login), 3 });
			break;
		case PlayNc:
			// Unlike the guest path, PlayNc hands the app's Login callback straight to
			// AuthManager, with no spinner or error view here.
			AuthManager.get().loginViaPlaync((Activity) mContext, 1, CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login), 3);
			break;
		}
	}

	@Override
	protected void setupUi()
	{
		View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_view_login_select"), null);
		mGuestLoginBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "guest_login"));
		mFacebookLoginBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "facebook_login"));
		mGoogleLoginBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "google_login"));
		mPlayncLoginBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "plaync_login"));
		mCloseBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "btn_close"));

		// One listener serves every button and tells them apart by view id.
		OnSingleClickListener onClickListener = new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				if (mGuestLoginBtn.getId() == v.getId())
				{
					showGuestNoticePopup(new OnDialogSingleClickListener()
					{
						@Override
						public void onSingleClick(DialogInterface dialogInterface, int which)
						{
							doLoginProcess(Type.Guest);
						}
					});
				} else if (mFacebookLoginBtn.getId() == v.getId())
				{
					doLoginProcess(Type.Facebook);
				} else if (mGoogleLoginBtn.getId() == v.getId())
				{
					doLoginProcess(Type.Google);
				} else if (mPlayncLoginBtn.getId() == v.getId())
				{
					doLoginProcess(Type.PlayNc);
				} else if (mCloseBtn.getId() == v.getId())
				{
					// The flag is set before dismiss, so isCancelled already reports the close.
					mIsCancelled = true;
					dismiss();
				}
			}
		};

		mGuestLoginBtn.setOnClickListener(onClickListener);
		mFacebookLoginBtn.setOnClickListener(onClickListener);
		mGoogleLoginBtn.setOnClickListener(onClickListener);
		mPlayncLoginBtn.setOnClickListener(onClickListener);
		mCloseBtn.setOnClickListener(onClickListener);

		// The PlayNc button keeps its listener but is hidden, so it cannot be tapped in this
		// dialog.
		mPlayncLoginBtn.setVisibility(View.GONE);

		setContentView(view);
	}

	/**
	 * Marks the dialog cancelled after the default back handling runs.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		mIsCancelled = true;
	}

	/**
	 * Exceptions from dismissing are logged as warnings instead of reaching the caller.
	 */
	@Override
	public void dismiss()
	{
		try
		{
			super.dismiss();
		} catch (Exception e)
		{
			LogUtils.w(TAG, "Exception : ", e);
		}
	}

	@Override
	public void show()
	{
		super.show();
		mIsCancelled = false;
	}

	public boolean isCancelled()
	{
		return mIsCancelled;
	}
}
