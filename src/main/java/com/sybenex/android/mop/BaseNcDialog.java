/*
 * Base for the SDK's dialogs. The constructors apply the SDK language and resources, remove the
 * title and background, create a progress spinner, read the style theme and then call the
 * subclass's setupUi. setContentView hooks a layout listener that keeps the content view's
 * direction in line with the RTL setting. show registers an application-wide activity lifecycle
 * callback so the dialog dismisses itself when its owning activity is destroyed. dismiss tears
 * down the spinner and the layout listener, and onDetachedFromWindow drops the lifecycle callback.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

/**
 * The abstract base class for the dialog has properties and functions common to all dialogs.
 */
public abstract class BaseNcDialog extends Dialog {

    private static final String TAG = BaseNcDialog.class.getSimpleName();
    protected Context mContext;
    /**
     * Registered with the Application in show and removed on detach or when the owner is
     * destroyed; one instance per dialog, so each unregister matches the earlier register.
     */
    ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks();
    /**
     * Theme type value from NcStyle, set in initialize before setupUi runs so the layout can
     * choose resources by it.
     */
    protected int mTheme;

    private Window window;
    private View mLayoutView;
    private View.OnLayoutChangeListener mLayoutChangeListener;

    /**
     * Set to null by dismiss; show creates a new one, so a dismissed dialog can be shown again
     * with a working spinner.
     */
    protected ProgressSpinnerDialog mProgressSpinner;

    /**
     * abstract method for generating dialog layout file.
     * 다이얼로그 레이아웃 파일 생성을 위한 abstract method
     */
    protected abstract void setupUi();

    /**
     * BaseNcDialog constructor.
     * @param context
     */
    public BaseNcDialog(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    /**
     * BaseNcDialog constructor.
     * @param context
     * @param theme
     */
    public BaseNcDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initialize();
    }

    /**
     * BaseNcDialog constructor.
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected BaseNcDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initialize();
    }

    @Override
    public void setContentView(View view) {
        // Kept so dismiss can remove the layout listener; only this setContentView(View) overload
        // records the view, and setLayoutDirection needs it to be non-null.
        mLayoutView = view;

        setLayoutDirection();
        super.setContentView(view);
    }

    /**
     * BaseNcDialog 호출시의 초기화를 위한 함수. 언어코드
     */
    private void initialize() {
        // Reapplies the current language code before loading resources, so text built in setupUi
        // uses the SDK language.
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();

        if (window != null) {
            // A transparent background (color 0), so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(false);

        mProgressSpinner = new ProgressSpinnerDialog(mContext);

        mTheme = NcStyle.get().getThemeType().getTypeValue();
        // This runs inside the constructor, before subclass field initializers, so setupUi must
        // not rely on subclass fields that are set in declarations or constructors.
        setupUi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notch handling needs the window content set up, so it runs after super.onCreate.
        Utils.setNotchScreen(window);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied every time focus comes back, so the immersive setting holds after another
            // window has taken focus.
            Utils.setSystemUI(window, NcEnvironment.get().isImmersiveModeEnabled());
        }
    }

    @Override
    public void dismiss() {
        // Progress destroy
        destroyProgress();

        try {
            // Any exception from dismissing or from removing the listener is logged and not
            // rethrown.
            super.dismiss();

            if (this.mLayoutView != null && this.mLayoutChangeListener != null) {
                this.mLayoutView.removeOnLayoutChangeListener(this.mLayoutChangeListener);
            }
        } catch (Exception ex) {
            LogUtils.w(TAG, "Exception : ", ex);
        }
    }

    /**
     * OnLayoutChangeListener 등록
     */
    protected void setLayoutDirection() {
        this.mLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The direction is set again on every layout pass, so a switch to or from an RTL
                // language takes effect at the next layout.
                if (ResourceUtils.isRtl()) {
                    v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else {
                    v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
            }
        };
        this.mLayoutView.addOnLayoutChangeListener(this.mLayoutChangeListener);
    }

    @Override
    public void show() {
        if (mProgressSpinner == null) {
            mProgressSpinner = new ProgressSpinnerDialog(mContext);
        }
        super.show();

        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            ((Activity) mContext).getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    /**
     * onDetachedFromWindow 호출시 BaseNcDialog의 Activity lifecycle callbacks 해제
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    private class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * 다이얼로그를 띄운 activity 가 종료되면 다이얼로그를 닫는다.
         * @param paramActivity
         */
        @Override
        public void onActivityDestroyed(Activity paramActivity) {
            if (mContext != null && mContext instanceof Activity) {
                LogUtils.d(TAG, "onActivityDestroyed (Activity)mContext: " + ((Activity) mContext).getLocalClassName() + ", paramActivity: " + paramActivity.getLocalClassName());
                // Activities are compared by instance, so only destroying the owning activity
                // dismisses this dialog.
                if (mContext != paramActivity) {
                    return;
                }
            }

            // When mContext is not an Activity, the check above is skipped and any destroyed
            // activity dismisses the dialog.
            dismiss();

            // The callback removes itself so it stops getting events once the dialog is gone.
            paramActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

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
    }

    /**
     * progress destroy.
     */
    private void destroyProgress() {
        dismissProgress();
        // Drops the reference; show creates a new spinner when it finds none.
        mProgressSpinner = null;
    }

    protected void showProgress() {
        if (mProgressSpinner != null) {
            // Dims the screen behind and can't be cancelled by the user, so it stays until
            // dismissProgress or dismiss.
            mProgressSpinner.setDimBehind(true);
            mProgressSpinner.setCancelable(false);
            mProgressSpinner.show();
        }
    }

    protected void dismissProgress() {
        if (mProgressSpinner != null) {
            mProgressSpinner.dismiss();
        }
    }
}
