/*
 * Builds a login dialog that shows only the sign-in buttons named in a list of type strings, then
 * runs the chosen login. A button click becomes a type string and goes through onLoginEvent, the
 * LoginView.LoginEventListener entry point. There, the process-wide ShowLoginStatus singleton
 * blocks a second login while one is running. onLoginEvent sets that flag and dispatches to
 * doLoginProcess. In this class the flag is cleared by dismiss() and by the guest and PlayNc
 * completion handlers.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.LoginView;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.DialogUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;

public class NcLoginDialog extends BaseNcDialog implements View.OnClickListener, LoginView.LoginEventListener
{
    private static final String TAG = NcLoginDialog.class.getSimpleName();

    //-----------------------------------------------------------------------------------------------------
    // Member variables
    //-----------------------------------------------------------------------------------------------------
    private boolean                 mIsCancelled;

    // layout view
    private Button                  mGuestLoginBtn;
    private Button                  mFacebookLoginBtn;
    private Button                  mGoogleLoginBtn;
    private Button                  mPlayncLoginBtn;
    private ImageButton             mCloseBtn;

    // 로그인창 닫기 허용 여부
    private boolean                 mCancelable = false;

    private enum Type
    {
        Guest, Facebook, Google, PlayNc
    }

    //-----------------------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------------------

    public NcLoginDialog(Context context, List<String> loginTypes, boolean isCancelable)
    {

        // The close button and login buttons are used right after this call, so they must already
        // be assigned when the super constructor returns.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        mCancelable = isCancelable;

        //1. Set close button
        if (mCancelable)
        {
            // Only a cancelable dialog gets a close listener and a visible close button; otherwise
            // the button is hidden and onBackPressed ignores the back key too.
            mCloseBtn.setOnClickListener(this);
            mCloseBtn.setVisibility(View.VISIBLE);
        } else
        {
            mCloseBtn.setVisibility(View.GONE);
        }


        //2. Set button visibility
        for (int i = 0; i < loginTypes.size(); i++)
        {
            // Matching is exact and case-sensitive, so "Google" or an unknown string shows
            // nothing, and a repeated entry just sets the same state again. Buttons not named keep
            // their layout visibility and get no listener, so they never reach onClick. loginTypes
            // must not be null.
            String loginType = loginTypes.get(i);
            if (TextUtils.equals(loginType, "google"))
            {
                mGoogleLoginBtn.setVisibility(View.VISIBLE);
                mGoogleLoginBtn.setOnClickListener(this);
            } else if (TextUtils.equals(loginType, "facebook"))
            {
                mFacebookLoginBtn.setVisibility(View.VISIBLE);
                mFacebookLoginBtn.setOnClickListener(this);
            } else if (TextUtils.equals(loginType, "plaync"))
            {
                mPlayncLoginBtn.setVisibility(View.VISIBLE);
                mPlayncLoginBtn.setOnClickListener(this);
            } else if (TextUtils.equals(loginType, "guest"))
            {
                mGuestLoginBtn.setVisibility(View.VISIBLE);
                mGuestLoginBtn.setOnClickListener(this);
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------
    // Static method
    //-----------------------------------------------------------------------------------------------------

    static NcLoginDialog build(Context context, List<String> loginTypes, boolean isCancelable)
    {
        final NcLoginDialog dialog = new NcLoginDialog(context, loginTypes, isCancelable);
        return dialog;
    }

    //-----------------------------------------------------------------------------------------------------
    // Override methods
    //-----------------------------------------------------------------------------------------------------
    @Override
    public void dismiss()
    {
        // Clears the running flag on every dismiss so a closed dialog leaves no later login
        // blocked. If super.dismiss() throws, the exception is only logged and the flag is still cleared.
        try
        {
            super.dismiss();
        } catch (Exception e)
        {
            LogUtils.w(TAG, "Exception : ", e);
        } finally
        {
            if (ShowLoginStatus.getInstance().isRunning())
            {
                ShowLoginStatus.getInstance().setRunning(false);
            }
        }
    }

    /**
     * Each new showing starts uncancelled; the flag is reset after super.show().
     */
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

    /**
     * A non-cancelable dialog ignores the back key completely, so it stays open and mIsCancelled
     * stays false.
     */
    @Override
    public void onBackPressed()
    {
        if (!mCancelable)
        {
            return;
        }
        super.onBackPressed();
        mIsCancelled = true;
    }

    /**
     * Each login button is turned into its type string and passed to onLoginEvent, so clicks share
     * its duplicate-login guard. The close button marks the dialog cancelled before dismissing,
     * and any other view is ignored.
     */
    @Override
    public void onClick(View v)
    {
        String loginType;
        if (mGuestLoginBtn.getId() == v.getId())
        {
            loginType = "guest";
        } else if (mFacebookLoginBtn.getId() == v.getId())
        {
            loginType = "facebook";
        } else if (mGoogleLoginBtn.getId() == v.getId())
        {
            loginType = "google";
        } else if (mPlayncLoginBtn.getId() == v.getId())
        {
            loginType = "plaync";
        } else if (mCloseBtn.getId() == v.getId())
        {
            mIsCancelled = true;
            dismiss();
            return;
        } else
        {
            return;
        }
        onLoginEvent(loginType);
    }

    /**
     * Uses the integrated layout, whose close button id is ncmop_btn_close; the fields set here
     * are the ones the constructor and onClick rely on.
     */
    @Override
    protected void setupUi()
    {
        View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_view_integrated_login_select"), null);

        mGoogleLoginBtn = (Button) view.findViewById(ResourceUtils.getIdResId(mContext, "google_login"));
        mFacebookLoginBtn = (Button) view.findViewById(ResourceUtils.getIdResId(mContext, "facebook_login"));
        mPlayncLoginBtn = (Button) view.findViewById(ResourceUtils.getIdResId(mContext, "plaync_login"));
        mGuestLoginBtn = (Button) view.findViewById(ResourceUtils.getIdResId(mContext, "guest_login"));
        mCloseBtn = (ImageButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_btn_close"));

        setContentView(view);
    }

    //-----------------------------------------------------------------------------------------------------
    // Private methods
    //-----------------------------------------------------------------------------------------------------

    private void doLoginProcess(Type type)
    {
        // Called only from onLoginEvent, after the running flag has been set for this type.
        switch (type)
        {
            case Guest:
                final NcCallback callback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final Activity activity = (Activity) mContext;
                final ProgressSpinnerDialog progressSpinner = new ProgressSpinnerDialog(activity);
                // The user cannot cancel the spinner; it stays up until the completion handler
                // dismisses it.
                progressSpinner.setCancelable(false);
                progressSpinner.show();
                AuthManager.get().loginViaGuest(new NcCallback()
                {
                    @Override
                    public void onCompleted(final NcResult result)
                    {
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

                        // Both branches clear the running flag. On success it is cleared before
                        // the app's Login callback runs, so a login started from inside that
                        // callback is not blocked by the guard. On error, a failure view is shown
                        // and the app callback is skipped.
                        if (result.hasError())
                        {
                            int nErrorCode = result.getError().optInt("error");
                            DialogUtils.showLoginFailView(mContext, nErrorCode);
                            if (ShowLoginStatus.getInstance().isRunning())
                            {
                                ShowLoginStatus.getInstance().setRunning(false);
                            }
                        } else
                        {
                            if (ShowLoginStatus.getInstance().isRunning())
                            {
                                ShowLoginStatus.getInstance().setRunning(false);
                            }
                            if (null != callback)
                            {
                                callback.onCompleted(result);
                            }
                        }
                    }
                });
                break;
            case Facebook:
                // This method does not clear the running flag for the Facebook and Google paths;
                // in this class only dismiss() does that for them.
                InternalCallbackHelper.get().getCallback(InternalCallbackHelper.CallbackId.MODULE_FACEBOOK_AUTH)
                        .callback(new Object[] { 10001, (Activity) mContext, CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login), 3 });
                break;
            case Google:
                InternalCallbackHelper.get().getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH)
                        .callback(new Object[] { 20001, (Activity) mContext, CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login), 3 });
                break;
            case PlayNc:
                final NcCallback playNcCallback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final Activity playNcActivity = (Activity) mContext;
                // The spinner is stored in the static ShowLoginStatus.progressSpinner field. The
                // completion handler dismisses whatever that field holds at that time, which may
                // not be the instance created here.
                ShowLoginStatus.getInstance().progressSpinner = new ProgressSpinnerDialog(playNcActivity);
                ShowLoginStatus.getInstance().progressSpinner.setCancelable(false);
                ShowLoginStatus.getInstance().progressSpinner.show();

                // The app's Login callback is wrapped so the spinner and the running flag are
                // handled before the result is forwarded.
                AuthManager.get().loginViaPlaync((Activity) mContext, 1, new NcCallback()
                {
                    @Override
                    public void onCompleted(final NcResult result)
                    {
                        // The spinner is dismissed only while the activity is not finishing, but
                        // the running flag below is cleared either way.
                        if (null != playNcActivity)
                        {
                            if (!playNcActivity.isFinishing())
                            {
                                if (ShowLoginStatus.getInstance().progressSpinner != null)
                                {
                                    ShowLoginStatus.getInstance().progressSpinner.dismiss();
                                }
                            }
                        }

                        if (result.hasError())
                        {
                            int nErrorCode = result.getError().optInt("error");
                            DialogUtils.showLoginFailView(mContext, nErrorCode);
                            if (ShowLoginStatus.getInstance().isRunning())
                            {
                                ShowLoginStatus.getInstance().setRunning(false);
                            }
                        } else
                        {
                            if (ShowLoginStatus.getInstance().isRunning())
                            {
                                ShowLoginStatus.getInstance().setRunning(false);
                            }
                            if (null != playNcCallback)
                            {
                                playNcCallback.onCompleted(result);
                            }
                        }
                    }
                }, 3);
                break;
        }
    }

    //-----------------------------------------------------------------------------------------------------
    // LoginView.LoginEventListener 인터페이스 구현
    //-----------------------------------------------------------------------------------------------------

    @Override
    public void onLoginEvent(String loginType)
    {
        // 중복클릭 방지
        if (ShowLoginStatus.getInstance().isRunning())
        {
            // Example: tapping Google sets the flag with "google"; a Facebook tap before that
            // login finishes lands here, is logged and dropped.
            LogUtils.d(TAG, "onLoginEvent : ShowLoginStatus is Running!!!!");
            return;
        }

        // Each known type sets the flag together with its name before dispatching; an unknown
        // string returns without touching the flag.
        Type type;
        if (TextUtils.equals(loginType, "google"))
        {
            type = Type.Google;
            ShowLoginStatus.getInstance().setRunning(true, "google");
        } else if (TextUtils.equals(loginType, "facebook"))
        {
            type = Type.Facebook;
            ShowLoginStatus.getInstance().setRunning(true, "facebook");
        } else if (TextUtils.equals(loginType, "plaync"))
        {
            type = Type.PlayNc;
            ShowLoginStatus.getInstance().setRunning(true, "plaync");
        } else if (TextUtils.equals(loginType, "guest"))
        {
            type = Type.Guest;
            ShowLoginStatus.getInstance().setRunning(true, "guest");
        } else
        {
            return;
        }

        doLoginProcess(type);
    }

    /**
     * Holds the single process-wide login-in-progress state shared by every NcLoginDialog, plus
     * the static PlayNc spinner reference.
     */
    public static class ShowLoginStatus
    {
        private static final String TAG = NcLoginDialog.class.getSimpleName() + "$" +ShowLoginStatus.class.getSimpleName();
        public static ProgressSpinnerDialog progressSpinner;
        private static volatile ShowLoginStatus mInstance;
        private boolean isRunning = false;
        private String runningMethod = null;

        private ShowLoginStatus()
        {
            isRunning = false;
            runningMethod = null;
        }

        /**
         * Lazily creates the instance with double-checked locking; the volatile field lets other
         * threads see the finished instance when they skip the lock.
         */
        public static ShowLoginStatus getInstance()
        {
            if (mInstance == null)
            {
                synchronized (ShowLoginStatus.class)
                {
                    if (mInstance == null)
                    {
                        mInstance = new ShowLoginStatus();
                    }
                }
            }
            return mInstance;
        }

        /**
         * Each check is written to the debug log along with its answer.
         */
        public boolean isRunning()
        {
            LogUtils.d(TAG, "isRunning [isRunning=%b]", isRunning);

            return this.isRunning;
        }

        /**
         * Sets or clears the flag with no method name; delegating keeps both fields updated in one
         * place.
         */
        public void setRunning(boolean isRunning)
        {
            LogUtils.d(TAG, "setRunning [isRunning=%b]", isRunning);

            setRunning(isRunning, null);
        }

        public void setRunning(boolean isRunning, String runningMethod)
        {
            LogUtils.d(TAG, "setRunning [isRunning=%b, runningMethod=%s]", isRunning, runningMethod);

            // The method name is kept only while running: setRunning(false, "google") stores null,
            // and setRunning(true, "plaync") stores "plaync".
            this.runningMethod = isRunning ? runningMethod : null;
            this.isRunning = isRunning;
        }
    }
}
