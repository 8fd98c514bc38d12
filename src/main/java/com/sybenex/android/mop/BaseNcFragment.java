/*
 * Inflates a subclass layout picked by the current theme, colors the status and navigation bars to
 * match, and manages the cutout window flag, immersive mode and a shared progress spinner over the
 * fragment lifecycle. onCreate builds the spinner, unless the bundle holds the marker that
 * onSaveInstanceState writes; in that case it runs the restore hook and finishes the host activity
 * instead of restoring. onCreateView is final: subclasses supply getLayoutResId, may supply
 * getDiffThemeLayoutResId, and do their own setup in the no-argument onCreateView hook, which runs
 * only after mRootView has been inflated.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public abstract class BaseNcFragment extends Fragment {

    /**
     * Written as true by onSaveInstanceState, so its presence in onCreate's bundle means the
     * fragment is being recreated from saved state.
     */
    private static final String KEY_IS_SAVED_INSTANCE_STATE = "is_saved_instance_state";

    private static final String TAG = BaseNcFragment.class.getSimpleName();

    protected View mRootView;

    protected Context mContext;

    /**
     * Set to true by finish only when a host activity exists.
     */
    protected boolean isFinished = false;
    
    /**
     * Stays null when onCreate takes the restore path, and is set back to null in onDestroy, so
     * every spinner method checks it first.
     */
    protected ProgressSpinnerDialog mProgressSpinner;

    /**
     * A subclass can set this to false before onViewCreated to skip adding FLAG_LAYOUT_NO_LIMITS.
     */
    protected boolean mUseCutoutArea = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment 는 바로 부모 창 영역의 노치설정을 따라가게 된다.
        Utils.setNotchScreen(getActivity().getWindow());
        // 노치 디스플레이에서는 동작하지 않는다.
        // api 28 부터는 노치 영역을 사용할때는 직접 flag 를 설정해야 한다.
        if (!NcEnvironment.get().isNotchScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mUseCutoutArea) {
            // The flag is added only when all three conditions hold; onDetach clears it under the
            // first two conditions and does not check mUseCutoutArea.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate!");

        // getBoolean defaults to false, so a bundle without the key still creates the spinner.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_SAVED_INSTANCE_STATE, false)) {
            // On this path mProgressSpinner stays null, so showProgress and dismissProgress do
            // nothing for the rest of the fragment's life.
            preventRestoreActivity();
        } else {
            mProgressSpinner = new ProgressSpinnerDialog(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 노치 디스플레이에서는 동작하지 않는다.
        // api 28 부터는 노치 영역을 사용할때는 직접 flag 를 해제해야 한다.
        if (!NcEnvironment.get().isNotchScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    /**
     * Runs the subclass hook first, so it can act while the host activity is still running.
     */
    private void preventRestoreActivity() {
        onFinishActivityWhenRestoreState();
        finish();
    }

    protected void onFinishActivityWhenRestoreState() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mContext is assigned only here, so it is null until the view is first created.
        mContext = getContext();

        // 로컬라이징 설정
        NcPlatformSdk.setLanguageCodeInternal(mContext, NcPlatformSdk.getLanguageCodeInternal());
        // 리소스 설정
        ResourceUtils.setResource(mContext);

        int layoutResId = getLayoutResId();
        int lightLayoutResId = getDiffThemeLayoutResId();

        int nclauncherTheme = NcStyle.get().getThemeType().getTypeValue();
        // If getLayoutResId returns 0 or less, nothing is inflated, the bar colors are left
        // unchanged, the hook is skipped and mRootView keeps its earlier value (null on the first
        // call).
        if (layoutResId > 0) {
            String barColor;
            // The light layout is used only when the theme is LIGHT and the subclass returns a
            // positive id; otherwise the default layout and the dark bar color are used, even
            // under the light theme.
            if (nclauncherTheme == NcStyle.Type.LIGHT.getTypeValue() && lightLayoutResId > 0) {
                mRootView = inflater.inflate(lightLayoutResId, null);
                barColor = "#FFFFFF";
                setStatusBarThemeLight();
            } else {
                mRootView = inflater.inflate(layoutResId, null);
                barColor = "#171717";
            }

            // Set StatusBar and Navigation color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity() != null) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor(barColor));
                    getActivity().getWindow().setNavigationBarColor(Color.parseColor(barColor));
                }
            }

            onCreateView();
        }
        return mRootView;
    }

    /**
     * The default 0 turns off the light-theme layout in onCreateView.
     */
    protected int getDiffThemeLayoutResId() {
        return 0;
    }

    protected void setStatusBarThemeLight() {
        // Set StatusBar to light theme
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null) {
                View decor = getActivity().getWindow().getDecorView();
                // setSystemUiVisibility replaces the whole flag set, so any other visibility flags
                // on the decor view are cleared here.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    protected void onCreateView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart : " + getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");

        // Reapplied on every resume, so immersive mode is restored after the fragment returns to
        // the foreground.
        Utils.setSystemUI(getActivity().getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");

        // Null after the restore path in onCreate, so dismissal happens only when a spinner was
        // created.
        if (mProgressSpinner != null) {
            mProgressSpinner.dismiss();
        }
        mProgressSpinner = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_IS_SAVED_INSTANCE_STATE, true);
    }

    protected abstract int getLayoutResId();

    protected void showProgress() {
        showProgress(true);
    }

    protected void showProgress(boolean dimBehind) {
        showProgress(dimBehind, true);
    }

    /**
     * The dim and cancelable settings are applied on every call before show, so a later call with
     * other arguments overrides earlier ones.
     */
    protected void showProgress(boolean dimBehind, boolean cancelable) {
        if (mProgressSpinner != null) {
            mProgressSpinner.setDimBehind(dimBehind);
            mProgressSpinner.setCancelable(cancelable);
            mProgressSpinner.show();
        }
    }
    
    protected void dismissProgress() {
        if (mProgressSpinner != null) {
            Activity activity = getActivity();
            // Skips dismissal when the fragment is detached or its activity is already finishing.
            if (activity != null && !activity.isFinishing()) {
                mProgressSpinner.dismiss();
            }
        }
    }

    protected boolean onBackPressed() {
        return false;
    }

    protected void finish() {

        Activity activity = getActivity();
        // With no host activity, isFinished stays false and nothing is finished.
        if (activity == null) {
            return;
        }
        isFinished = true;

        activity.finish();
    }
}
