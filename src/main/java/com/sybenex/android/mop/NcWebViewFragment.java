/*
 * Hosts a WebView for login, sign-up, custom pages and an inquiry image upload, and reports each
 * outcome through InternalCallbackHelper before finishing. initialize reads the fragment arguments
 * (action, action code, login type, params), configures the WebView and picks the first URL. Every
 * navigation then passes through NcWebViewClient. http(s) links are reloaded in place or sent to
 * an external browser, ncmop links are treated as commands, and any other scheme is started as an
 * Intent. mFinderUri and the two file callbacks carry state between a page request, the picker
 * launched for it, and onActivityResult, which consumes and clears them.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.MultiPartClient;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.EventReceiverHandler;
import com.sybenex.android.mop.internal.ImageFileUploadHelper;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.view.CloseImageView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;
import com.sybenex.android.mop.utils.UriBuilder;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NcWebViewFragment extends BaseNcWebFragment
{
    private static final String TAG = NcWebViewFragment.class.getSimpleName();

    static final String SCHEME_NC_MOP = "ncmop";
    static final String LOGIN_TOKEN = "login_token";
    static final String EXTRA_KEY_CUSTOM_URL = "extra_key_custom_url";
    static final String EXTRA_KEY_CUSTOM_AUTH_REQUIRED = "extra_key_custom_auth_required";
    static final String EXTRA_KEY_CUSTOM_METADATA = "extra_key_custom_metadata";
    static final String OPEN_EXTERNAL_BROWSER = "open_external_browser";
    static final String OPEN_FINDER = "open_finder";
    static final String SIGN_UP = "sign-up";
    static final String SCHEME_LOGIN_TOKEN = "ncmop://" + LOGIN_TOKEN;

    /**
     * Action codes are compared with mActionCode, read from the "action_code" argument; 199 makes
     * initialize end at once with an UNKNOWN error callback.
     */
    static final int ACTION_CODE_UNKNOWN = 199;
    static final int ACTION_CODE_PLAYNC_LOGIN = 101;
    static final int ACTION_CODE_LOGIN_SELECT_VIEW_PLAYNC_LOGIN = 103;
    static final int ACTION_CODE_SIGN_UP = 104;
    static final int ACTION_CODE_APPLE_LOGIN = 107;
    static final int ACTION_CODE_VK_LOGIN = 109;
    static final int ACTION_CODE_PLAY_STATION_LOGIN = 110;
    static final int ACTION_CODE_XBOX_LOGIN = 111;
    static final int ACTION_CODE_STEAM_LOGIN = 112;

    private static final String TYPE_IMAGE = "image/*";
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on these two values and
     * is matched separately from the action codes, even though 101 appears in both sets.
     */
    private static final int REQUEST_INQUIRY_GALLERY = 101;
    private static final int REQUEST_CODE_INPUT_FILE = 102;

    /**
     * Converts a byte count to whole megabytes by integer division, e.g. 3,500,000 / 1,048,576 =
     * 3.
     */
    static final int ONE_MEGABYTE = 1024 * 1024;

    /**
     * Taken from the arguments or, if absent, from MetaData.get(); passed to the token request in
     * loadUrlWithSso.
     */
    private MetaData mMetaData;
    private Uri mFinderUri;

    /**
     * Stays -1 when the arguments carry no "action_code"; onBackPressed and processUrl pick their
     * callback from this value.
     */
    private int mActionCode = -1;

    private WebView mWebView;
    /**
     * At most one pending callback of each kind; both are answered or dropped and then cleared
     * when the REQUEST_CODE_INPUT_FILE result arrives.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilesPathCallback;

    @Override
    public int getLayoutResId()
    {
        // Resolves the layout by resource name at runtime, not through a generated R constant.
        return ResourceUtils.getLayoutResId(getActivity(), "ncmop_fragment_webview");
    }

    @Override
    public void onCreateView()
    {
        // Re-applies the current language code to mContext before any page is loaded.
        NcPlatformSdk.setLanguageCodeInternal(mContext, NcPlatformSdk.getLanguageCodeInternal());

        if (mProgressSpinner != null)
        {
            mProgressSpinner.setDimBehind(false);
        }
        mWebView = (WebView) mRootView.findViewById(ResourceUtils.getIdResId(getActivity(), "webview"));

        CloseImageView closeImageView = (CloseImageView) mRootView.findViewById(ResourceUtils.getIdResId(getActivity(), "close"));
        // The close button goes through onBackPressed, so it reports the same cancel callback as
        // the back key.
        closeImageView.setClickListener(new CloseImageView.OnCloseImageClickListener()
        {
            @Override
            public void onClicked()
            {
                onBackPressed();
            }
        });

        // Must run after mWebView is assigned above, because setupWebView dereferences it.
        initialize();
    }

    private void initialize()
    {
        // A missing argument bundle finishes the fragment without reporting any callback.
        Bundle bundle = getArguments();
        if (bundle == null)
        {
            finish();
            return;
        }

        mMetaData = (MetaData) bundle.getSerializable(EXTRA_KEY_CUSTOM_METADATA);
        if (mMetaData == null)
        {
            mMetaData = MetaData.get();
        }

        // Bundle.getInt returns 0 when "extra_action" is absent, and 0 reaches the default case,
        // so no page is loaded.
        mAction = bundle.getInt("extra_action");
        mActionCode = bundle.getInt("action_code", -1);

        boolean isAuthRequired = true;

        // Action 99 or action code 199 reports a WEB_LOGIN failure with the UNKNOWN error code and
        // closes before the WebView is set up.
        if (mAction == 99 || mActionCode == ACTION_CODE_UNKNOWN)
        {
            //종료
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.UNKNOWN.getErrorCode());
            dismissProgress();
            finish();
            return;
        }

        // Unchecked cast; the map may be null when no "extra_params" were given, and UrlBuilder
        // passes it straight to Utils.addParameterToUrl.
        Map<String, String> paramMap = (Map<String, String>) bundle.getSerializable("extra_params");
        mLoginType = NcLoginType.get(bundle.getString("extra_key_login_type", ""));
        // Clients are attached here, before any loadUrl, so the very first navigation is already
        // intercepted.
        setupWebView();

        switch (mAction)
        {
            case 4:
            case 5:
            case 6:
            case 9:
            case 12:
            case 13:
            case 14:
                // These actions share one URL built by buildThirdPartyAuthWebUrl from mLoginType;
                // extra web params are not appended.
                loadUrl(buildThirdPartyAuthWebUrl(mLoginType, false).toString(), false);
                break;
            case 3:
                // Passing -1 as actionCode keeps UrlBuilder from appending an action_code
                // parameter.
                loadUrl(UrlBuilder.build(mAction, paramMap, -1), false);
                break;
            // Deliberately falls through into case 50. isAuthRequired is only forwarded as
            // addExtraParams, so action 104 loads the custom URL without the platform's extra web
            // params, while action 50 keeps them.
            case 104:
                // 외부 파라미터를 추가하지 않음
                isAuthRequired = false;
            case 50:
                String customUrl = bundle.getString(EXTRA_KEY_CUSTOM_URL);
                // The bundled flag, false when absent, chooses between a direct load and one
                // wrapped in an SSO URL.
                boolean authRequired = bundle.getBoolean(EXTRA_KEY_CUSTOM_AUTH_REQUIRED);
                if (TextUtils.isEmpty(customUrl))
                {
                    LogUtils.d(TAG, "The url cannot be null or empty.");
                    finish();
                    return;
                }
                if (!authRequired)
                {
                    loadUrl(customUrl, isAuthRequired);
                    return;
                }
                else
                {
                    loadUrlWithSso(customUrl, isAuthRequired);
                    return;
                }

            case 1:
            case 7:
            case 8:
                // Login actions 1, 7 and 8 turn the cutout area off; onDestroy turns it back on
                // when it reports a cancel.
                mUseCutoutArea = false;
                // Actions 1, 7 and 8 build their URL through buildPlayncLoginUrl, which adds
                // login_type for 7 and 8.
                loadUrl(UrlBuilder.build(mAction, paramMap, -1), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // Stop, clear and destroy the WebView, then null it so that late async work (the SSO
        // response, an upload response) finds mWebView null and skips loading.
        if (mWebView != null)
        {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.clearView();
            mWebView.destroy();
            mWebView = null;
        }

        // Action 50 reports OPEN_WEB_VIEW success whenever the fragment is destroyed, however the
        // page ended.
        if (mAction == 50)
        {
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.OPEN_WEB_VIEW, true);
        }
        else if ((mAction == 1
                || mAction == 8
                || mAction == 7) && !isFinished)
        {
            // The login actions report a user cancel on destroy only while isFinished is still
            // false.
            mUseCutoutArea = true;
            InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.PLAYNC_LOGIN);
        }

        super.onDestroy();
    }

    /**
     * Reconfigures the WebView on each open. History and cache are cleared, the custom user agent
     * is set, and JavaScript is enabled, which the javascript: URLs in focusEmailInput and the
     * upload response need. Form and password saving are off and DOM storage is on.
     */
    private void setupWebView()
    {
        mWebView.setWebChromeClient(new NcWebChromeClient());
        mWebView.setWebViewClient(new NcWebViewClient());

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);

        mWebView.clearCache(true);
        mWebView.clearHistory();
        // WebView timers are process-wide, so this resumes them in case another WebView paused
        // them.
        mWebView.resumeTimers();

        mWebView.getSettings().setUserAgentString(Utils.getCustomUserAgentForWebView(mWebView));

        LogUtils.d(TAG, "Web User-Agent : " + mWebView.getSettings().getUserAgentString());

        mWebView.getSettings().setJavaScriptEnabled(true);

        // 비밀번호 저장하기 팝업 안뜨도록 설정
        mWebView.clearFormData();
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Wraps the URL in a UriBuilder and optionally appends PlatformSdkManager's extra web params;
     * it does nothing once mWebView is null, e.g. after onDestroy.
     */
    private void loadUrl(String url, boolean addExtraParams)
    {
        UriBuilder builder = UriBuilder.create().path(url);
        if (addExtraParams)
        {
            builder.param(PlatformSdkManager.get().getWebExtraParams());
        }
        String requestUrl = builder.toString();
        if (mWebView != null)
        {
            LogUtils.d(TAG, "WEB LoadUrl : " + requestUrl);
            mWebView.loadUrl(requestUrl);
        }
    }

    /**
     * Fetches an authn token for the app id with mMetaData, then loads the SSO URL built from that
     * token and returnUrl, with no extra params. Progress stays shown until either callback
     * answers. On error it reports OPEN_WEB_VIEW failure with the server response and closes.
     */
    private void loadUrlWithSso(final String returnUrl, boolean addExtraParams)
    {
        showProgress();
        AuthManager.get().authnToken(NcEnvironment.get().getPlayncAppId(), new BaseHttpRequest.Listener()
        {
            @Override
            public void onResponse(HttpResponse response)
            {
                dismissProgress();
                // optString yields an empty string when "authn_token" is missing, and that value
                // is still passed to getSsoUrl.
                String authnToken = response.getData().optString("authn_token");
                loadUrl(PlatformSdkManager.get().getSsoUrl(authnToken, returnUrl), false);
            }

            @Override
            public void onError(HttpResponse response)
            {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.OPEN_WEB_VIEW, false, response);
                dismissProgress();
                finish();
            }
        }, mMetaData);
    }

    /**
     * Routes every navigation by scheme and always returns true for http(s) and ncmop, so the
     * WebView never loads those itself. ncmop hosts other than close and alert go to the
     * subclass's processUrl.
     */
    private abstract class BaseWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            LogUtils.d(TAG, "WEB OverUrl : " + url);
            Uri uri = Uri.parse(url);

            // The scheme is lowercased for the comparisons below; a URI with no scheme keeps a
            // null scheme and ends in sendUrlActionIntent with flags 0.
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme))
            {
                scheme = scheme.toLowerCase();
            }
            if ("http".equals(scheme) || "https".equals(scheme))
            {
                // Flags are read before extractObsoleteParamFromUri strips them from the URL.
                String extBrowser = uri.getQueryParameter("ext_browser");
                String wvClose = uri.getQueryParameter("wv_close");

                // ext_browser, wv_close params값을 제거한 url로 로드.
                url = extractObsoleteParamFromUri(url);

                // ext_browser 값이 yes이면 외부 브라우저, wvClose가 yes이면 close.
                if ("yes".equalsIgnoreCase(extBrowser))
                {
                    // The external browser receives the URL with the ext_browser and wv_close
                    // pairs already removed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                else
                {
                    // Loading the stripped URL here and returning true keeps the WebView from also
                    // loading the original URL with the flags still in it.
                    loadUrl(url, false);
                }

                // Closing is checked after either branch, so ext_browser=yes&wv_close=yes opens
                // the browser and then closes this screen.
                if ("yes".equalsIgnoreCase(wvClose))
                {
                    finish();
                }

                return true;
            }
            else if (SCHEME_NC_MOP.equals(scheme))
            {
                String host = uri.getHost();
                // close and alert are matched case-sensitively here, while NcWebViewClient
                // compares its hosts case-insensitively.
                if ("close".equals(host))
                {
                    finish();
                    return true;
                }
                else if ("alert".equals(host))
                {
                    NcAlertDialog alertDlg = new NcAlertDialog(getActivity());
                    // title and content come straight from the query string and are null when
                    // absent.
                    alertDlg.setTitle(uri.getQueryParameter("title"));
                    alertDlg.setMessage(uri.getQueryParameter("content"));
                    alertDlg.setPositiveButton(getString(ResourceUtils.getStringResId(getActivity(), "ncmop_common_confirm")), null);
                    alertDlg.show();
                    return true;
                }
                else
                {
                    processUrl(uri);
                    return true;
                }
            }
            else if ("intent".equals(scheme))
            {
                // intent: URLs are parsed in Intent URI syntax; every other scheme is parsed with
                // flags 0, as a plain data URI.
                return sendUrlActionIntent(url, Intent.URI_INTENT_SCHEME);
            }
            else
            {
                return sendUrlActionIntent(url, 0);
            }
        }


        /**
         * Android scheme과 외부 scheme에 대한 처리를 위한 메소드.
         *
         * @param url scheme을 포함한 url
         * @param flags Intent flags
         * @return 성공한 경우 true, 실패한 경우 false.
         */
        private boolean sendUrlActionIntent(String url, int flags)
        {
            // Returns false when the URL cannot be parsed or nothing handles it and no package is
            // named, and false lets the WebView try the URL itself.
            Intent intent;
            try
            {
                intent = Intent.parseUri(url, flags);
            }
            catch (URISyntaxException e)
            {
                LogUtils.e(TAG, "URISyntaxException", e);
                return false;
            }
            // BROWSABLE is added, and component and selector are cleared, so the parsed intent
            // resolves only through browsable intent filters and not through an explicit component
            // written in the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try
            {
                getActivity().startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                // If no activity matches but the intent names a package, the store page for that
                // package is opened instead and the call still returns true.
                if (TextUtils.isEmpty(intent.getPackage()))
                {
                    return false;
                }
                Utils.showAppStore(getActivity(), intent.getPackage());
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // Progress is shown on every page start and dismissed in onPageFinished.
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, final String url)
        {
            super.onPageFinished(view, url);
            dismissProgress();
            if (mAction == 1
                    || mAction == 7
                    || mAction == 8)
            {
                try
                {
                    if (url.contains(URLEncoder.encode(SCHEME_LOGIN_TOKEN, "UTF-8")))
                    {
                        focusEmailInput(view);
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
                }
            }
        }

        /**
         * 이메일 입력창에 포커스하는 메소드.
         *
         * @param webView 대상 WebView
         */
        public void focusEmailInput(WebView webView)
        {
            // Focuses the first input whose type attribute is "email" and then stops; it runs as a
            // javascript: URL, so JavaScript must be enabled.
            String scriptFocusEmailInput = "var inputs = document.getElementsByTagName(\"input\"); "
                    + "for(var i = 0; i < inputs.length; i++) {"
                    + "if( inputs[i].getAttribute(\"type\") == \"email\") { inputs[i].focus(); break;} }";
            webView.loadUrl("javascript:" + scriptFocusEmailInput);
        }

        /**
         * ncmop scheme의 uri를 처리하는 메소드.
         *
         * @param uri ncmop scheme uri
         */
        protected abstract void processUrl(Uri uri);

        /**
         * WebView에서 들어온 url에서 ext_browser=yes, ext_browser=no, wv_close=yes, wv_close=no 항목을 제거하는 메서드.
         *
         * @param urlFromWebView WebView에서 들어온 url 주소
         * @return ext_browser, wv_close 항목이 제거된 url 주소
         */
        public String extractObsoleteParamFromUri(String urlFromWebView)
        {
            try
            {
                // Matching is case-sensitive, so only the exact lowercase pairs are removed.
                String extractedUrl = urlFromWebView.replaceAll("(&?ext_browser=yes|&?ext_browser=no|&?wv_close=yes|&?wv_close=no)", "").replaceAll("(\\?&)", "\\?").trim();

                if (extractedUrl.charAt(extractedUrl.length() - 1) == '?')
                {
                    extractedUrl = extractedUrl.substring(0, extractedUrl.length() - 1);
                }

                Uri uri = Uri.parse(extractedUrl);

                // Any exception, such as charAt(-1) when the stripped URL is empty, makes the
                // method log it and return the input unchanged.
                return uri.toString();
            }
            catch (Exception e)
            {
                LogUtils.e(TAG, "extractObsoleteParamFromUri : ", e);
            }

            return urlFromWebView;
        }
    }

    /**
     * Handles ncmop commands by host. Result hosts report through InternalCallbackHelper and
     * finish. open_finder starts the gallery, and unknown non-empty hosts are forwarded to
     * EventReceiverHandler.
     */
    private class NcWebViewClient extends BaseWebViewClient
    {
        @Override
        public void processUrl(Uri uri)
        {
            String host = uri.getHost();

            // 웹 페이지에서 scheme 을 통해 결과를 보내는 것을 처리하는 부분
            if (LOGIN_TOKEN.equalsIgnoreCase(host))
            {
                // This host carries the token as "authn_token", while sign-up below reads
                // "login_token".
                String loginToken = uri.getQueryParameter("authn_token");
                String adPush = uri.getQueryParameter("ad_push_enable");
                String nightPush = uri.getQueryParameter("night_push_enable");

                // An empty token closes the screen without any callback.
                if (TextUtils.isEmpty(loginToken))
                {
                    finish();
                    return;
                }
                showProgress();
                // Only action code 101 reports here; the login id follows the action: 8 gives
                // NpEmail, 7 gives NpPhone, anything else gives Plaync.
                if (mActionCode == ACTION_CODE_PLAYNC_LOGIN)
                {
                    String loginId = NcLoginType.Plaync.getCode();

                    if (mAction == 8)
                    {
                        loginId = NcLoginType.NpEmail.getCode();
                    }
                    else if (mAction == 7)
                    {
                        loginId = NcLoginType.NpPhone.getCode();
                    }

                    // Push preferences are stored before the login callback runs.
                    savePushData(adPush, nightPush);
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.PLAYNC_LOGIN, true, loginToken, loginId);
                    dismissProgress();
                    finish();
                }

                // 웹 페이지에서 scheme 을 통해 url 과 close 여부를 받아서 처리하는 부분
            }
            else if (OPEN_EXTERNAL_BROWSER.equalsIgnoreCase(host))
            {
                String url = uri.getQueryParameter("url");
                String wvClose = uri.getQueryParameter("wv_close");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

                if ("yes".equalsIgnoreCase(wvClose))
                {
                    finish();
                }
            }
            else if (OPEN_FINDER.equalsIgnoreCase(host))
            {
                // The whole URI is kept because handleInquiryFileUpload later reads size,
                // extensions and service_parameter from it.
                mFinderUri = uri;
                LogUtils.d(TAG, "File Upload Button Scheme Uri[uri=%s]", mFinderUri.toString());

                String type = mFinderUri.getQueryParameter("type");
                String serviceType = mFinderUri.getQueryParameter("service_type");
                // Only type=image opens the picker; service_type "inquiry" selects request code
                // 101, and any other service type uses 0.
                if ("image".equalsIgnoreCase(type))
                {
                    Intent intent = new Intent(Intent.ACTION_PICK);

                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
                    int requestCode = 0;

                    if ("inquiry".equals(serviceType))
                    {
                        requestCode = REQUEST_INQUIRY_GALLERY;
                    }

                    startActivityForResult(intent, requestCode);
                }
            }
            else if (SIGN_UP.equalsIgnoreCase(host))
            {
                String loginToken = uri.getQueryParameter("login_token");
                String adPush = uri.getQueryParameter("ad_push_enable");
                String nightPush = uri.getQueryParameter("night_push_enable");

                // Sign-up results are reported only when the fragment was opened with action 104.
                if (mAction == 104)
                {
                    savePushData(adPush, nightPush);
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.SIGN_UP, true, loginToken);
                    dismissProgress();
                    finish();
                }
            }
            else if ("nc_authn_token".equalsIgnoreCase(host))
            {
                final String authnToken = uri.getQueryParameter("authn_token");
                LogUtils.d(TAG, "uri authn_token received");
                // Reports WEB_LOGIN success through response() with the token and the login type
                // code taken from the arguments.
                response(true, false, authnToken, mLoginType.code);
            }
            else if (!TextUtils.isEmpty(host))
            {
                EventReceiverHandler.onReceive(0, uri);
                String wvClose = uri.getQueryParameter("wv_close");
                if (wvClose != null)
                {
                    wvClose = wvClose.toLowerCase();
                }

                if (TextUtils.equals(wvClose, "yes"))
                {
                    finish(); // 웹 페이지 종료
                }
            }
        }

        /**
         * Forwards the varargs unchanged as the WEB_LOGIN callback result, then closes the screen.
         */
        private void response(Object... result)
        {
            showProgress(false, false);
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, result);
            dismissProgress();
            finish();
        }
    }

    private class NcWebChromeClient extends WebChromeClient
    {
        /**
         * Left empty; progress is shown only through onPageStarted and onPageFinished.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {

        }

        /**
         * Not an override, because WebChromeClient does not declare this method; it keeps only the
         * single-Uri callback, and acceptType and capture do not change the chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
        {
            LogUtils.d(TAG, "openFileChooser (API Version : %d", Build.VERSION.SDK_INT);
            mFilePathCallback = uploadMsg;
            imageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
        {
            LogUtils.d(TAG, "onShowFileChooser (API Version : %d", Build.VERSION.SDK_INT);
            // A still-pending earlier callback is answered with null before it is replaced, so
            // every callback the WebView hands over gets one answer.
            if (mFilesPathCallback != null)
            {
                mFilesPathCallback.onReceiveValue(null);
            }

            mFilesPathCallback = filePathCallback;
            imageChooser();
            // Returning true tells the WebView that the app will answer filePathCallback itself.
            return true;
        }

        /**
         * imagechooser 호출하는 메소드.
         */
        private void imageChooser()
        {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(TYPE_IMAGE);

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            startActivityForResult(chooserIntent, REQUEST_CODE_INPUT_FILE);
        }

        /**
         * Non-null while a fullscreen custom view, such as fullscreen video, is attached to the
         * decor view.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            super.onShowCustomView(view, callback);

            // A show request while one view is already shown hides the current view and does not
            // attach the new one.
            if (mCustomView != null)
            {
                onHideCustomView();
                return;
            }

            if (getActivity() == null)
            {
                return;
            }

            mCustomView = view;
            mCustomViewCallback = callback;

            // The view is added full-size on top of the window's decor view only when that view is
            // a FrameLayout; system UI is switched to the fullscreen mode.
            View decor = getActivity().getWindow().getDecorView();
            if (decor instanceof FrameLayout)
            {
                FrameLayout layout = (FrameLayout) decor;
                layout.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            Utils.setSystemUI(getActivity().getWindow(), true);
        }

        @Override
        public void onHideCustomView()
        {
            super.onHideCustomView();

            if (getActivity() == null)
            {
                return;
            }

            View decor = getActivity().getWindow().getDecorView();
            if (decor instanceof FrameLayout)
            {
                FrameLayout layout = (FrameLayout) decor;
                // The view is removed, system UI is set back from the immersive setting, and only
                // then is the WebView told through the callback that the view is hidden.
                layout.removeView(mCustomView);
            }

            mCustomView = null;

            Utils.setSystemUI(getActivity().getWindow(), NcEnvironment.get().isImmersiveModeEnabled());

            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    /**
     * Reports a user cancel picked by action code: 101 to PLAYNC_LOGIN, 104 to SIGN_UP, the five
     * third-party codes to WEB_LOGIN; other codes, including -1, get no callback. It always closes
     * and returns true.
     */
    @Override
    protected boolean onBackPressed()
    {
        if (mActionCode == ACTION_CODE_PLAYNC_LOGIN)
        {
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.PLAYNC_LOGIN, false, NcError.Error.USER_CANCELED.getErrorCode());
        }
        else if (mActionCode == ACTION_CODE_SIGN_UP)
        {
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.SIGN_UP, false, NcError.Error.USER_CANCELED.getErrorCode());
        }
        else if (mActionCode == ACTION_CODE_APPLE_LOGIN
                || mActionCode == ACTION_CODE_VK_LOGIN
                || mActionCode == ACTION_CODE_PLAY_STATION_LOGIN
                || mActionCode == ACTION_CODE_XBOX_LOGIN
                || mActionCode == ACTION_CODE_STEAM_LOGIN)
        {
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.WEB_LOGIN, false, NcError.Error.USER_CANCELED.getErrorCode());
        }
        finish();

        return true;
    }

    /**
     * Each preference is stored as the raw query string value; a missing (null) value leaves the
     * stored one untouched.
     */
    private void savePushData(String adPush, String nightPush)
    {
        if (adPush != null)
        {
            PushManager.get().setAdPushValue(adPush);
        }

        if (nightPush != null)
        {
            PushManager.get().setNightPushValue(nightPush);
        }
    }

    //=============================================================
    //*** Web Url Functions ***********************************************************************
    //=============================================================

    static class UrlBuilder
    {
        /**
         * Same as build(action, null, -1): no extra parameters and no action_code.
         */
        static String build(int action)
        {
            return build(action, null, -1);
        }

        /**
         * Picks the sign-in page by action (2 and 3 use buildLoginUrl with their own paths; 1, 7
         * and 8 use buildPlayncLoginUrl), then appends paramMap. For any other action url stays
         * null when handed to Utils.addParameterToUrl.
         */
        static String build(int action, Map<String, String> paramMap, int actionCode)
        {
            String url = null;
            switch (action)
            {
                case 2:
                    url = NcWebViewFragment.UrlBuilder.buildLoginUrl("/login/facebook/signin");
                    break;
                case 3:
                    url = NcWebViewFragment.UrlBuilder.buildLoginUrl("/login/google/signin");
                    break;
                case 1:
                case 7:
                case 8:
                    url = NcWebViewFragment.UrlBuilder.buildPlayncLoginUrl("/nclogin/signin", action);
                    break;
                default:
                    break;
            }
            url = Utils.addParameterToUrl(url, paramMap);

            // Only positive codes are appended; build(3, null, 110) gives the action-3 sign-in URL
            // plus action_code=110.
            if (actionCode > 0)
            {
                Map<String, String> _map = new HashMap<String, String>();
                _map.put("action_code", String.valueOf(actionCode));
                url = Utils.addParameterToUrl(url, _map);
            }
            return url;
        }

        private static String buildPlayncLoginUrl(String path, int action)
        {
            String requestUrl = null;
            // Joins the environment's login web URL and the path, e.g. base + "/nclogin/signin".
            String url = String.format("%s%s", NcEnvironment.get().getLoginWebUrl(), path);

            String EncodedReturnUrl = null;
            try
            {
                // UTF-8 is a charset every Java platform must support, so the catch below leaves
                // EncodedReturnUrl null only in theory.
                EncodedReturnUrl = URLEncoder.encode(SCHEME_LOGIN_TOKEN, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
            }

            UriBuilder builder = UriBuilder.create().path(url);

            // Action 7 adds login_type=np_phone and action 8 adds np_email; action 1 sends no
            // login_type.
            if (action == 7)
            {
                builder.param("login_type", "np_phone");
            }
            else if (action == 8)
            {
                builder.param("login_type", "np_email");
            }

            // app_id and target_app_id both get the SDK app id; the platform's extra web params
            // are appended last.
            requestUrl = builder
                    .param("app_id", NcPlatformSdk.getAppIdInternal())
                    .param("target_app_id", NcPlatformSdk.getAppIdInternal())
                    .param("return_url", EncodedReturnUrl)
                    .param("hide_external_login_button", "true")
                    .param(PlatformSdkManager.get().getWebExtraParams())
                    .toString();

            LogUtils.d(TAG, "requestUrl: " + requestUrl);

            return requestUrl;
        }

        private static String buildLoginUrl(String path)
        {
            // Builds the query string by hand:
            // app_id=A&target_app_id=A&return_url=ncmop%3A%2F%2Flogin_token. Only return_url is
            // URL-encoded, and no extra web params are added.
            StringBuffer sb = new StringBuffer();
            sb.append(NcEnvironment.get().getLoginWebUrl());
            sb.append(path);

            try
            {
                sb.append("?");
                sb.append("app_id=").append(NcPlatformSdk.getAppIdInternal()).append("&");
                sb.append("target_app_id=").append(NcPlatformSdk.getAppIdInternal()).append("&");
                sb.append("return_url=").append(URLEncoder.encode(SCHEME_LOGIN_TOKEN, "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
            }

            return sb.toString();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The inquiry gallery result is handled whenever data is present, whatever the result
        // code; a null Uri shows the cannot-find-file dialog.
        if (requestCode == REQUEST_INQUIRY_GALLERY && data != null)
        {
            Uri uri = data.getData();
            if (uri != null)
            {
                handleInquiryFileUpload(uri);
            }
            else
            {
                LogUtils.w(TAG, "Request Inquiry Gallery[uri is  null]");
                showCannotFindFileDialog();
            }
        }
        // File-input result: with RESULT_OK and a Uri, the array callback is preferred over the
        // single one. Without a Uri both callbacks get null and a dialog is shown. Any other
        // result also answers both with null but shows the dialog only when data is present.
        if (requestCode == REQUEST_CODE_INPUT_FILE)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                LogUtils.d(TAG, "data : %s", data.getDataString());
                Uri result = getResultUri(data);
                if (result == null)
                {
                    LogUtils.e(TAG, "resultUri is null");
                    if (mFilesPathCallback != null)
                    {
                        mFilesPathCallback.onReceiveValue(null);
                    }
                    if (mFilePathCallback != null)
                    {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    showCannotFindFileDialog();
                }
                else
                {
                    LogUtils.d(TAG, "resultUri : %s", result.toString());
                    if (mFilesPathCallback != null)
                    {
                        Uri[] results = new Uri[1];
                        results[0] = result;
                        mFilesPathCallback.onReceiveValue(results);
                    }
                    else if (mFilePathCallback != null)
                    {
                        mFilePathCallback.onReceiveValue(result);
                    }
                    else
                    {
                        showFailDialog();
                    }
                }
            }
            else
            {
                if (mFilesPathCallback != null)
                {
                    mFilesPathCallback.onReceiveValue(null);
                }
                if (mFilePathCallback != null)
                {
                    mFilePathCallback.onReceiveValue(null);
                }
                if (data != null)
                {
                    LogUtils.e(TAG, "result code : %d, data : %s", resultCode, data.getDataString());
                    showCannotFindFileDialog();
                }
                else
                {
                    LogUtils.e(TAG, "result code : %d, data : null", resultCode);
                }
            }
            // Both callbacks are cleared after every file-input result, so the next
            // onShowFileChooser starts with none pending.
            mFilesPathCallback = null;
            mFilePathCallback = null;
        }
    }

    /**
     * Null-safe; reads only the single data Uri from the result intent.
     */
    private Uri getResultUri(Intent data)
    {
        Uri result = null;
        if (data != null)
        {
            result = data.getData();
        }
        return result;
    }

    /**
     * Reads the limits and the upload target from mFinderUri, so open_finder must have set it
     * beforehand. The pre-upload check decides between a dialog and a multipart upload, and the
     * response is handed to the page's setUploadedFileInfo or mapped to an error dialog.
     */
    private void handleInquiryFileUpload(Uri uri)
    {
        String size = mFinderUri.getQueryParameter("size");
        String extensions = mFinderUri.getQueryParameter("extensions");
        String uploadUrl = "";
        String serviceParameter = mFinderUri.getQueryParameter("service_parameter");
        try
        {
            NcJSONObject serviceParamObject = new NcJSONObject(serviceParameter);
            // uploadUrl stays "" when service_parameter is not valid JSON or has no "uploadUrl"
            // key.
            uploadUrl = serviceParamObject.optString("uploadUrl", "");
        }
        catch (JSONException e)
        {
            LogUtils.e(TAG, "uploadUrl JSONException : %s", e);
        }

        final ImageFileUploadHelper helper = new ImageFileUploadHelper(uri, size, extensions, uploadUrl);

        boolean isUploadFile = false;

        // 업로드 전 파일 검사 결과 처리
        switch (helper.checkBeforeImageFileUpload())
        {
            case 0:
                isUploadFile = true;
                break;

            case -6:
                showSizeOverflowDialog(helper.getFileSize() / (ONE_MEGABYTE));
                break;

            case -4:
            case -3:
            case -2:
                showCannotFindFileDialog();
                break;

            case -5:
                showInvalidExtensionDialog(helper.getExtensions());
                break;

            case -1:
                showFailDialog();
                break;

            default:
                break;
        }

        if (!isUploadFile)
        {
            return;
        }

        // Progress stays shown until onResponse or onErrorResponse dismisses it.
        showProgress();

        try
        {
            helper.sendImageFile(new MultiPartClient.IResponseHandler()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    dismissProgress();
                    LogUtils.e(TAG, "Volley Error : " + error.toString());
                    showFailDialog();
                }

                @Override
                public void onResponse(String response)
                {
                    dismissProgress();
                    LogUtils.d(TAG, "Multipart onResponse[response=%s]", response);
                    try
                    {
                        NcJSONObject uploadResultObject = new NcJSONObject(response);
                        // A missing "successed" key throws JSONException and ends in the generic
                        // failure dialog.
                        String uploadResult = uploadResultObject.getString("successed");

                        switch (uploadResult)
                        {
                            case "true":
                                if (mWebView != null)
                                {
                                    mWebView.loadUrl(String.format("javascript:setUploadedFileInfo(%s)", JSONObject.quote(response).replace("%", "\\u0025")));
                                }
                                break;

                            case "EXCEED_MAX_UPLOAD":
                                showFailDialog(NcError.Error.INQUIRY_EXCEED_MAX_UPLOAD);
                                break;

                            case "EXCEED_FILE_SIZE":
                                // The server's size error reuses the locally measured file size,
                                // shown in whole megabytes.
                                showSizeOverflowDialog(helper.getFileSize() / (ONE_MEGABYTE));
                                break;

                            case "INVALID_TOKEN":
                                showFailDialog(NcError.Error.INQUIRY_INVALID_TOKEN);
                                break;

                            case "INVALID_REQUEST":
                                showFailDialog(NcError.Error.INQUIRY_INVALID_REQUEST);
                                break;

                            case "INVALID_CHANNEL":
                                showFailDialog(NcError.Error.INQUIRY_INVALID_CHANNEL);
                                break;

                            case "INVALID_FILE_TYPE":
                                showInvalidExtensionDialog(helper.getExtensions());
                                break;

                            case "EXPIRED_TOKEN":
                                showFailDialog(NcError.Error.INQUIRY_EXPIRED_TOKEN);
                                break;

                            case "FILESERVER_ERROR":
                                showFailDialog(NcError.Error.INQUIRY_FILESERVER_ERROR);
                                break;

                            default:
                                showFailDialog();
                                break;
                        }
                    }
                    catch (JSONException e)
                    {
                        LogUtils.e(TAG, "executeMultiPartRequest response JSONException : %s", e);
                        showFailDialog();
                    }
                }
            });
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "executeMultiPartRequest request Exception : %s", e);
            showFailDialog();
        }

        // Reached only after the upload was started, so each further upload needs a fresh
        // open_finder request.
        mFinderUri = null;
    }

    private void showFailDialog()
    {
        // With no specific error, INQUIRY_UNKNOWN is shown.
        showFailDialog(NcError.Error.INQUIRY_UNKNOWN);
    }

    private void showFailDialog(NcError.Error error)
    {
        Context context = NcPlatformSdk.getApplicationContext();
        // The message is the server-error string formatted with the display form of the error
        // code.
        String message = ResourceUtils.getString(context, "ncmop_inquiry_server_error", NcError.getDisplayError(error.getErrorCode()));
        showAlertDialog(message);
    }

    private void showCannotFindFileDialog()
    {
        Context context = NcPlatformSdk.getApplicationContext();
        String message = ResourceUtils.getString(context, "ncmop_inquiry_cannot_find_file");
        showAlertDialog(message);
    }

    private void showSizeOverflowDialog(long size)
    {
        Context context = NcPlatformSdk.getApplicationContext();
        // size is already in whole megabytes, as computed by the callers.
        String message = ResourceUtils.getString(context, "ncmop_inquiry_exceed_file_size", size);
        showAlertDialog(message);
    }

    private void showInvalidExtensionDialog(String extensions)
    {
        Context context = NcPlatformSdk.getApplicationContext();
        String message = ResourceUtils.getString(context, "ncmop_inquiry_invalid_file_type", extensions);
        showAlertDialog(message);
    }

    /**
     * Shows a notice dialog whose only button dismisses it; the message is also logged at error
     * level, and any exception while building or showing is logged and no dialog appears.
     */
    private void showAlertDialog(String message)
    {
        LogUtils.e(TAG, "AlertDialog Message : %s", message);
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            Context context = NcPlatformSdk.getApplicationContext();
            builder.setTitle(ResourceUtils.getString(context, "ncmop_common_notice"));
            builder.setMessage(message);
            builder.setPositiveButton(ResourceUtils.getString(context, "ncmop_common_confirm"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "AlertDialog Exception", e);
        }
    }
}
