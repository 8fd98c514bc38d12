/*
 * Opens a login web page in a Custom Tab and turns the browser's redirect back into a WEB_LOGIN
 * callback. initialize reads the fragment arguments and builds the URL. launchUrl tries Chrome
 * first, then another Custom Tabs browser, then an allowed default browser. The hosting
 * NcSingleTopActivity forwards the redirect to onNewIntent, whose host picks between delivering a
 * token, country selection and guest login. onBackPressed, onResume and onDestroy report
 * USER_CANCELED when the user leaves without a redirect, and they share
 * mSentCancelInternalCallback so onDestroy does not repeat a cancel already sent by the other two.
 */
package com.sybenex.android.mop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;
import com.sybenex.android.mop.utils.UriBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for new intents because the login result comes back as a redirect delivered to the
 * single-top host activity rather than to this fragment.
 */
public class NcCustomTabFragment extends BaseNcWebFragment implements NcSingleTopActivity.OnNewIntentEventListener {
    private static final String TAG = "NcCustomTabFragment";
    private static final String CHROME_PACKAGE_NAME = "com.android.chrome";

    /**
     * Read from the arguments; when true, getBranchWebUrl asks the page to hide its country
     * button, and this takes precedence over the guest option.
     */
    private boolean mIsTransfer;

    /**
     * Never read here, only handed back unchanged in the token and country-selection callbacks.
     */
    private LoginData mLoginData;

    /**
     * Stays false through the first onResume after creation, then becomes true, so a later resume
     * (returning from the tab without a redirect) is treated as the user closing it.
     */
    private boolean mShouldCloseCustomTab;
    /**
     * Set when onBackPressed, onResume or onDestroy sends a USER_CANCELED callback; onDestroy
     * checks it so it does not send a second cancel.
     */
    private boolean mSentCancelInternalCallback;

    /**
     * Packages skipped as Custom Tabs fallbacks even when they offer the Custom Tabs service.
     */
    private static final Set<String> customBrowserBlackList;
    static {
        Set<String> set = new HashSet<String>() {
            {
                add("org.mozilla.firefox");
                add("com.naver.labs.translator");
            }
        };
        customBrowserBlackList = Collections.unmodifiableSet(set);
    }

    /**
     * The only packages accepted as the system default browser for the plain ACTION_VIEW fallback;
     * Firefox is here but also blacklisted above, so it can be used only as an external browser.
     */
    private static final Set<String> externalBrowserWhiteList;
    static {
        Set<String> set = new HashSet<String>() {
            {
                add("org.mozilla.firefox");
                add("com.opera.browser");
                add("com.nhn.android.search");
            }
        };
        externalBrowserWhiteList = Collections.unmodifiableSet(set);
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtils.getLayoutResId(getActivity(), "ncmop_fragment_custom_tab");
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        if (mProgressSpinner != null) {
            mProgressSpinner.setDimBehind(false);
        }
        mShouldCloseCustomTab = false;
        mSentCancelInternalCallback = false;

        if (getActivity() instanceof NcSingleTopActivity) {
            ((NcSingleTopActivity) getActivity()).setOnNewIntentEventListener(this);
            initialize();
        }
    }

    private void initialize() {
        Bundle args = getArguments();
        // Without arguments the fragment finishes without sending any callback.
        if (args == null) {
            finish();
            return;
        }

        // 99 is the default used when "extra_action" is missing; that case is reported as an
        // UNKNOWN error before finishing.
        mAction = args.getInt("extra_action", 99);
        if (mAction == 99) {
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.UNKNOWN.getErrorCode());
            dismissProgress();
            finish();
            return;
        }

        // A missing login type becomes "" before lookup, and a null result becomes Unknown.
        // Unknown and any type not listed below launch nothing and leave the fragment open.
        mLoginType = NcLoginType.get(args.getString("extra_key_login_type", ""));
        mLoginData = (LoginData) args.getSerializable("extra_key_login_data");
        mIsTransfer = args.getBoolean("extra_key_is_transfer");

        if (mLoginType == null)
            mLoginType = NcLoginType.Unknown;

        switch (mLoginType) {
            case Nct:
            case Ncj:
            case Facebook:
            case Twitter:
            case Line:
            case PlayStation:
                UriBuilder uriBuilder = buildThirdPartyAuthWebUrl(mLoginType, true);

                // Only Nct and Ncj pass through getBranchWebUrl, which may add a custom_params
                // query value.
                if (mLoginType == NcLoginType.Ncj || mLoginType == NcLoginType.Nct) {
                    launchUrl(getBranchWebUrl(uriBuilder, mLoginType));
                } else {
                    launchUrl(uriBuilder.toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Each step runs only if the one before it failed, so at most one browser is opened. If no
     * browser qualifies, a BROWSER_NOT_FOUND error is sent and the fragment finishes.
     */
    private void launchUrl(final String url) {
        LogUtils.d(TAG, "launchUrl: " + url);

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        try {
            // Pinning the intent to Chrome makes launchUrl throw ActivityNotFoundException when
            // Chrome is not installed, which starts the fallback chain.
            customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME);
            customTabsIntent.launchUrl(mContext, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            ArrayList<ResolveInfo> customTabsPackages = listCustomTabsPackages(mContext);
            if (customTabsPackages.size() > 0) {
                // Among the remaining Custom Tabs browsers, the one installed earliest is chosen.
                String defaultBrowserPackageName = getDefaultCustomTabBrowserPackageName(customTabsPackages);
                customTabsIntent.intent.setPackage(defaultBrowserPackageName);
                customTabsIntent.launchUrl(mContext, Uri.parse(url));
            } else {
                if (isDefaultBrowserAvailable()) {
                    // The plain ACTION_VIEW intent is used only when the default browser is on the
                    // whitelist.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.BROWSER_NOT_FOUND.getErrorCode());
                    dismissProgress();
                    finish();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The data carries the authn token in its query, so only the host is logged
        LogUtils.d(TAG, "intent.getData(): " + (intent.getData() != null ? intent.getData().getHost() : null));

        // A null URI or host matches none of the checks below, so the intent is ignored. The token
        // host is compared ignoring case, while the other two hosts must match exactly.
        Uri uri = intent.getData();
        String host = uri != null ? uri.getHost() : null;
        if ("nc_authn_token".equalsIgnoreCase(host)) {
            String authnToken = uri.getQueryParameter("authn_token");
            LogUtils.d(TAG, "uri authn_token received: " + !TextUtils.isEmpty(authnToken));
            // Sends success, a false flag, the token, the login type code, the login data, and
            // every other query parameter from the redirect.
            response(true, false, authnToken, mLoginType.getCode(), mLoginData, getCustomParams(uri));
        }

        if ("select_country".equals(host)) {
            countrySelection();
        }

        if ("guest_login".equals(host)) {
            loginGuest();
        }
    }

    private void response(Object... values) {
        // Shows the progress spinner, sends the callback, then hides the spinner and finishes.
        showProgress(false, false);
        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, values);
        dismissProgress();
        finish();
    }

    private void countrySelection() {
        // The second true separates this result from a token result, which passes false in that
        // position.
        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, true, true, mLoginData);
        dismissProgress();
        finish();
    }

    private void loginGuest() {
        // Reports success with no token, using the Guest code in place of the original login type.
        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, true, false, null, NcLoginType.Guest.getCode());
        dismissProgress();
        finish();
    }

    @Override
    protected boolean onBackPressed() {
        if (mLoginType == null)
            mLoginType = NcLoginType.Unknown;

        switch (mLoginType) {
            case Nct:
            case Ncj:
            case Facebook:
            case Twitter:
            case Line:
            case PlayStation:
                mSentCancelInternalCallback = true;
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.USER_CANCELED.getErrorCode());
                dismissProgress();
                break;

            default:
                break;
        }

        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nct and Ncj are left out here, so for them this path sends no cancel. Their cancel comes
        // from onDestroy, because the flag is still false when finish() runs.
        if (mShouldCloseCustomTab) {
            if (mLoginType == null)
                mLoginType = NcLoginType.Unknown;

            switch (mLoginType) {
                case Facebook:
                case Twitter:
                case Line:
                case PlayStation:
                    mSentCancelInternalCallback = true;
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.USER_CANCELED.getErrorCode());
                    dismissProgress();
                    break;

                default:
                    break;
            }
            finish();
        }
        mShouldCloseCustomTab = true;
        LogUtils.d(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends a cancel for the six web types unless a cancel was already recorded; this also
        // runs after a token, country or guest result, because those paths do not set the flag.
        if (!mSentCancelInternalCallback) {
            if (mLoginType == null)
                mLoginType = NcLoginType.Unknown;

            switch (mLoginType) {
                case Nct:
                case Ncj:
                case Facebook:
                case Twitter:
                case Line:
                case PlayStation:
                    mSentCancelInternalCallback = true;
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.USER_CANCELED.getErrorCode());
                    dismissProgress();
                    break;

                default:
                    break;
            }
        }

        finish();
        LogUtils.d(TAG, "onDestroy");
    }

    /**
     * Returns the package with the smallest firstInstallTime, keeping the earlier list entry on a
     * tie because the comparison is strict. A package whose info cannot be read counts as
     * Long.MAX_VALUE. For example, A (unreadable) followed by B (1000) gives B, since A only wins
     * as the first entry. An empty list returns null, which is why the caller checks the size
     * first.
     */
    String getDefaultCustomTabBrowserPackageName(ArrayList<ResolveInfo> customTabsPackages) {
        long firstInstallTime = Long.MAX_VALUE;
        String defaultBrowserPackageName = null;

        PackageManager packageManager = mContext.getPackageManager();
        for (ResolveInfo info : customTabsPackages) {
            String pn = info.activityInfo.applicationInfo.packageName;
            long installTime = Long.MAX_VALUE;

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(pn, 0);
                installTime = packageInfo.firstInstallTime;
            } catch (Exception e) {
                LogUtils.e(TAG, pn + " packageInfo Error : " + e.getMessage());
            }

            if (defaultBrowserPackageName == null || firstInstallTime > installTime) {
                defaultBrowserPackageName = pn;
                firstInstallTime = installTime;
            }
        }
        return defaultBrowserPackageName;
    }

    ArrayList<ResolveInfo> listCustomTabsPackages(Context context) {
        // An http URI with an empty host matches browsers in general. Each browser found is kept
        // only if it also resolves the Custom Tabs connection service and is not blacklisted.
        Uri uri = Uri.fromParts("http", "", null);
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(uri);

        List<ResolveInfo> activities = pm.queryIntentActivities(activityIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : activities) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            String packageName = info.activityInfo.packageName;
            serviceIntent.setPackage(packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                if (!customBrowserBlackList.contains(packageName))
                    packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;
    }

    /**
     * Resolves which activity handles a bare http URL by default.
     */
    private boolean isDefaultBrowserAvailable() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(Uri.parse("http://"));
        ResolveInfo resolveInfo = mContext.getPackageManager()
                .resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // ResolverActivity means no default browser is set (the system would show a chooser),
            // so the result is false.
            if (!activityInfo.name.equals("com.android.internal.app.ResolverActivity")) {
                String packageName = activityInfo.applicationInfo.packageName;
                return externalBrowserWhiteList.contains(packageName);
            }
        }
        return false;
    }

    /**
     * Builds, for example, "view=ncsdk&provider=<scheme>&hide_country_button=true", URL-encodes
     * it, and adds it as one custom_params value. When neither the transfer nor the guest case
     * applies, the URL is returned unchanged.
     */
    private String getBranchWebUrl(UriBuilder uriBuilder, NcLoginType loginType) {
        final String VIEW_PARAM = "view=%s&provider=%s";
        String customParams = null;
        if (mIsTransfer) {
            String param = String.format(VIEW_PARAM, "ncsdk", getCustomScheme());
            param += "&hide_country_button=true";
            customParams = Utils.UrlEncode(param);
        } else if (hasGuestLoginType(loginType)) {
            String param = String.format(VIEW_PARAM, "ncsdk", getCustomScheme());
            param += "&action=" + "guest_login";
            customParams = Utils.UrlEncode(param);
        }
        if (!TextUtils.isEmpty(customParams))
            uriBuilder.param("custom_params", customParams);

        return uriBuilder.toString();
    }

    /**
     * Expects a JSON object from the global login type with "nct" and "ncj" arrays.
     * {"nct":["guest"],"ncj":[]} gives true for Nct and false for Ncj. A parse error or a missing
     * value gives false.
     */
    private boolean hasGuestLoginType(NcLoginType loginType) {
        boolean hasNctLoginTypeGuest = false;
        boolean hasNcjLoginTypeGuest = false;
        String globalLoginType = NcEnvironment.get().getGlobalLoginType();
        if (globalLoginType != null) {
            try {
                JSONObject jsonObject = new JSONObject(NcEnvironment.get().getGlobalLoginType());
                JSONArray nctArray = jsonObject.optJSONArray("nct");
                JSONArray ncjArray = jsonObject.optJSONArray("ncj");
                if (nctArray != null && nctArray.length() > 0) {
                    for (int i = 0; i < nctArray.length(); i++) {
                        String nctLoginType = nctArray.optString(i);
                        if ("guest".equals(nctLoginType))
                            hasNctLoginTypeGuest = true;
                    }
                }
                if (ncjArray != null && ncjArray.length() > 0) {
                    for (int i = 0; i < ncjArray.length(); i++) {
                        String ncjLoginType = ncjArray.optString(i);
                        if ("guest".equals(ncjLoginType))
                            hasNcjLoginTypeGuest = true;
                    }
                }
                LogUtils.d(TAG, "hasNctGuest: " + hasNctLoginTypeGuest);
                LogUtils.d(TAG, "hasNcjGuest: " + hasNcjLoginTypeGuest);
            } catch (JSONException e) {
                LogUtils.e(TAG, "org.json.JSONException : ", e);
            }
        }

        if (loginType == NcLoginType.Nct && hasNctLoginTypeGuest)
            return true;
        if (loginType == NcLoginType.Ncj && hasNcjLoginTypeGuest)
            return true;

        return false;
    }

    /**
     * Copies every query parameter except authn_token. For a repeated key, getQueryParameter
     * returns only the first value, so each key appears once in the map.
     */
    private HashMap<String, String> getCustomParams(Uri uri) {
        Set<String> paramNames = uri.getQueryParameterNames();
        HashMap<String, String> customParams = new HashMap<>();
        for (String key : paramNames) {
            String val = uri.getQueryParameter(key);
            if (!TextUtils.equals(key, "authn_token"))
                customParams.put(key, val);
        }
        return customParams;
    }
}
