/*
 * Hosts a single fragment chosen at run time: the launching intent names a class extending
 * BaseNcFragment and may carry an argument bundle. The activity creates that fragment by
 * reflection and adds it over the whole content area. Activity and permission results go to the
 * first visible fragment, and back presses go to the current one. The context is wrapped for
 * locale before creation, and finishing plays no transition.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;

public class NcActivity extends FragmentActivity {
    public static final String EXTRA_FRAGMENT_NAME = "extra_fragment_name";
    public static final String EXTRA_FRAGMENT_DATA = "extra_fragment_data";
    private static final String TAG = NcActivity.class.getSimpleName();
    /**
     * The fragment the activity treats as current; back presses are offered to it first.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");

        Intent intent = getIntent();
        // Without an intent, or further on without a fragment name, the activity stays open with
        // no content.
        if (intent == null) return;
        showContent(intent);
    }

    private void showContent(Intent intent) {
        String fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME);
        if (TextUtils.isEmpty(fragmentName)) {
            return;
        }

        try {
            // The named class needs a public no-argument constructor and must extend
            // BaseNcFragment; the three reflection failures caught below are only logged, leaving
            // the screen empty.
            BaseNcFragment fragment = (BaseNcFragment) Class.forName(fragmentName).newInstance();
            mFragment = fragment;

            Bundle data = intent.getBundleExtra(EXTRA_FRAGMENT_DATA);
            if (data != null) {
                fragment.setArguments(data);
            }

            addFragment(fragment);
        } catch (InstantiationException e) {
            LogUtils.e(TAG, "InstantiationException : ", e);
        } catch (IllegalAccessException e) {
            LogUtils.e(TAG, "IllegalAccessException : ", e);
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "ClassNotFoundException : ", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit animation each time the activity finishes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-specific context is installed before onCreate, so resources load through it.
        super.attachBaseContext(ResourceUtils.getLocaleContext(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the first fragment reporting a visible hint; if none does, nothing further
        // is forwarded.
        Fragment fragment = getVisibleFragment();
        if (fragment == null) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getVisibleFragment();
        if (fragment == null) {
            return;
        }

        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // The tag is the fragment's simple class name. After the activity is recreated, the
        // fragment manager already holds a restored fragment under that tag. The new instance is
        // then dropped and mFragment points at the restored one instead of a duplicate being
        // added.
        Fragment current = fm.findFragmentByTag(fragment.getClass().getSimpleName());

        LogUtils.w(TAG, "addFragment : " + fm.getFragments() + " / current : " + current);
        if (current == null) {
            fm.beginTransaction().add(android.R.id.content, fragment, fragment.getClass().getSimpleName()).disallowAddToBackStack().commit();
        } else {
            mFragment = current;
        }
    }

    private void replaceFragment(Fragment fragment, String backstackName) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, fragment.getClass().getSimpleName()).addToBackStack(backstackName).commit();
    }

    private BaseNcFragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            // The first non-null fragment with a visible hint is cast to BaseNcFragment, so each
            // fragment hosted here must be one.
            if (fragment != null && fragment.getUserVisibleHint()) {
                return (BaseNcFragment) fragment;
            }
        }

        return null;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public void onBackPressed() {
        // If the current fragment returns true, it has consumed the press and the default back
        // handling is skipped.
        if (getFragment() instanceof BaseNcFragment) {
            if (((BaseNcFragment) getFragment()).onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }
}
