/*
 * Builds one campaign popup: it inflates a layout chosen by the campaign's template and eType,
 * fills in a title bar, and shows either a WebView or an ImageView whose bitmap is downloaded off
 * the UI thread and scaled to the root width. Callers use it in this order: setCampaign (UI, then
 * alpha, then sizing), setOnEventListener, loadUrl to start the content, and showView to make it
 * visible and start the display timer. Every dismissal goes through sendCampaignViewLog. That
 * method logs the display time, then destroys the WebView, removes the aspect-fit listener and
 * recycles the bitmaps. mRootViewWidth and mImageViewOriginalBitmap are shared between layout
 * listeners and the download callback, and applyBitmap needs both of them set.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.AsyncThread;
import com.sybenex.android.mop.internal.EventReceiverHandler;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class CampaignView {
    private static final String TAG = "CampaignView";

    private static final String WEBVIEW_ACTION_WEB = "1";
    private static final String WEBVIEW_ACTION_MARKET = "2";
    /**
     * Values of the campaign's eType. Any eType other than 3 gets the web view layout and setup,
     * but loadUrl only loads a page for 1.
     */
    static final int TYPE_WEB_VIEW = 1;
    static final int TYPE_NATIVE_UI_FRAME = 2;
    static final int TYPE_IMAGE_VIEW = 3;
    /**
     * STARTED and FINISHED are passed to onLoadEvent. LOAD_SUCCESS and LOAD_FAIL are returned by
     * the download, and showErrorText also passes LOAD_FAIL to onLoadEvent.
     */
    public static final int STARTED = 0;
    public static final int FINISHED = 1;
    public static final int LOAD_SUCCESS = 0;
    public static final int LOAD_FAIL = 1;
    /**
     * URLs with this scheme are handled in shouldOverrideUrlLoading and are never loaded by the
     * WebView.
     */
    private static final String SCHEME_NC_MOP = "ncmop";
    //Target Click Action Type
    static final int A_TYPE_NO_ACTION = 0;
    /**
     * Passed unchanged from the campaign's aType to onImageViewClickEvent; this class does not act
     * on them itself.
     */
    static final int A_TYPE_OPEN_WEB = 1;
    static final int A_TYPE_OPEN_MARKET = 2;
    static final int A_TYPE_GAME_EVENT = 3;

    /**
     * Values of the campaign's contentMode read by setCampaignSize; any other value leaves the
     * root view's padding as it is.
     */
    private static final int PADDING_MODE = 1;
    private static final int ASPECT_TO_FIT_MODE = 2;

    /**
     * Only found for templates other than 20 and 21, so it stays null when a title bar layout is
     * used.
     */
    private LinearLayout mNDateLinearLayout;
    private View mRootView;
    private Context mContext;
    private WebView mWebView;
    private int mEType;
    private int mAlpha;
    /**
     * Set by showView; sendCampaignViewLog subtracts it from the current time to get the displayed
     * duration.
     */
    private long mDisplayStartTime;
    private MetaData mMetaData;
    /**
     * Set only by a click on the n-date layout. It makes sendCampaignViewLog store the campaign in
     * the exclusion preference.
     */
    private boolean mNDateIsChecked = false;
    /**
     * Gates the STARTED/FINISHED events from page loads. It is set by loadUrl and cleared by
     * cancelWithLog.
     */
    private boolean mDisplayProgress;
    /**
     * Measured root width in pixels, written by layout listeners. applyBitmap does nothing while
     * it is zero.
     */
    private int mRootViewWidth;
    private String mUrl;

    private ImageView mImageView;
    /**
     * Full-size downloaded bitmap. applyBitmap recycles it and sets it to null once a scaled copy
     * is shown.
     */
    private Bitmap mImageViewOriginalBitmap;
    /**
     * Kept so a later setCampaignSize or the close path can unregister it; otherwise listeners
     * would pile up.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mAspectFitListener;

    private OnEventListener mOnEventListener;
    private JSONObject mCampaign;

    /**
     * Callbacks to the host. onClose and onAllDismiss are called without a null check in
     * cancelWithLog and close, so a listener must be set before those paths run.
     */
    interface OnEventListener {
        void onClose();

        void onLoadEvent(int loadType);

        void onImageViewClickEvent(int aType, String aUrl);

        void onAllDismiss();
    }

    CampaignView(Context context, MetaData metaData) {
        mContext = context;
        mMetaData = metaData;
        ResourceUtils.setResource(context);
    }

    /**
     * The order matters. eType must be read before setCampaignUi chooses the layout, and the alpha
     * and size steps need the mRootView that setCampaignUi creates.
     */
    void setCampaign(JSONObject campaign) throws Exception {
        mCampaign = campaign;
        // optInt returns 0 for a missing key, so a campaign without eType gets the web view
        // layout.
        mEType = campaign.optInt("eType");
        setCampaignUi();
        setCampaignAlpha();
        setCampaignSize();
    }

    View getRootView() {
        return mRootView;
    }

    void setOnEventListener(OnEventListener eventListener) {
        mOnEventListener = eventListener;
    }

    /**
     * The close-all flag takes precedence. Otherwise either of the other two flags cancels only
     * this view, and any other value does nothing. For example, close("no", "yes", null) calls
     * cancelWithLog.
     */
    void close(String campaignCloseAll, String campaignClose, String wvClose) {
        if ("yes".equalsIgnoreCase(campaignCloseAll)) {
            sendCampaignViewLog();
            mOnEventListener.onAllDismiss();
        } else if ("yes".equalsIgnoreCase(campaignClose) || "yes".equalsIgnoreCase(wvClose)) {
            cancelWithLog();
        }
    }

    private void setCampaignUi() throws Exception {
        // This default is overwritten right after by setCampaignAlpha.
        mAlpha = 100;

        int template = mCampaign.optInt("template");
        RelativeLayout rootViewLayout;
        String bar = "down"; //default down barLayout
        String title;

        // Templates 11 and 21 put the bar at the top; every other template puts it at the bottom.
        if (template == 11 || template == 21) {
            bar = "up";
        }

        // Example: eType 3 with template 21 gives ncmop_campaign_image_view_dialog_up_bar, and
        // eType 1 with template 10 gives ncmop_campaign_webview_dialog_down_bar.
        bar = String.format("ncmop_campaign_%s_dialog_%s_bar", mEType == 3 ? "image_view" : "webview", bar);

        mRootView = ResourceUtils.getLayoutInflater(mContext, bar, null);
        NcJSONObject values = NcJSONObject.toNcJsonObject(mCampaign.optJSONObject("values"));

        // Templates 20 and 21 get a plain title bar with bTitle. Every other template gets the
        // n-date bar with uTitle and a clickable n-date layout.
        if (template == 20 || template == 21) {
            rootViewLayout = (RelativeLayout) ResourceUtils.getLayoutInflater(mContext, "ncmop_campaign_title_bar", null);
            title = values.optString("bTitle");
        } else {
            rootViewLayout = (RelativeLayout) ResourceUtils.getLayoutInflater(mContext, "ncmop_campaign_n_date_bar", null);
            title = values.optString("uTitle");
            mNDateLinearLayout = rootViewLayout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_layout_n_date"));
            mNDateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before cancelling so that sendCampaignViewLog, which runs
                    // inside cancelWithLog, sees it and records the exclusion.
                    mNDateIsChecked = true;
                    cancelWithLog();
                }
            });
        }

        final NcLinearLayout backgroundLayout = rootViewLayout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_background"));
        backgroundLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);

        final NcIconImageView closeImageView = rootViewLayout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_close"));
        closeImageView.setIconDesign(NcIconImageView.IconType.CLOSE);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWithLog();
            }
        });

        NcTextView titleTextView = rootViewLayout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_title"));
        titleTextView.applyTextType(NcTextView.TextType.TITLE, true);
        titleTextView.setText(title);

        LinearLayout barContainer = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_bar_container"));
        barContainer.addView(rootViewLayout);
        // Returning true consumes every touch on the bar area, so touches there never reach the
        // content underneath.
        barContainer.setOnTouchListener((v, event) -> true);

        if (mEType == TYPE_IMAGE_VIEW) {
            setImageView(values);
        } else {
            setWebView(values);
        }
    }

    /**
     * A single instance is reused: both loadUrl and redraw call execute on it. Its result code
     * decides whether the image is applied or the error text is shown.
     */
    private final AsyncThread<JSONObject, Integer> mImgDownLoader = new AsyncThread<JSONObject, Integer>() {
        @Override
        protected void onPreExecute() {
            callLoadEvent(STARTED);
        }

        @Override
        protected Integer doInBackground(JSONObject v) {
            JSONObject values = v.optJSONObject("values");
            // A missing values object or an empty rawImgUrl fails at once, without opening a
            // connection.
            if (null == values || TextUtils.isEmpty(values.optString("rawImgUrl"))) {
                return LOAD_FAIL;
            }
            return setBitmapFromURL(values.optString("rawImgUrl"));
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == LOAD_SUCCESS) {
                applyBitmap();
            } else {
                showErrorText();
            }
        }
    };

    /**
     * Writes the decoded bitmap into mImageViewOriginalBitmap as a side effect and returns only a
     * status code. Any exception, including a bad URL or an I/O failure, becomes LOAD_FAIL.
     */
    private int setBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        int errorResult = LOAD_FAIL;
        int successResult = LOAD_SUCCESS;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = new BufferedInputStream(connection.getInputStream());
            input.mark(input.available());

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inDither = true;
            options.inMutable = true;
            // RGB_565 uses 2 bytes per pixel and has no alpha, which halves memory compared with
            // ARGB_8888. inMutable asks for a bitmap that can be edited.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            mImageViewOriginalBitmap = BitmapFactory.decodeResourceStream(null, null, input, null, options);
            // BitmapFactory returns null when the stream cannot be decoded as an image, and that
            // is reported as a failure.
            if (mImageViewOriginalBitmap == null) {
                return errorResult;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Image Download Error : " + e.getMessage());
            return errorResult;
        } finally {
            // The finally block runs on both the success path and the early returns, so the
            // connection is always disconnected and the stream closed.
            if (connection != null) {
                connection.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
        return successResult;
    }

    private void showErrorText() {
        if (mOnEventListener != null) {
            mOnEventListener.onLoadEvent(LOAD_FAIL);
        }

        TextView mTextView = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_text_view"));
        mTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Called both after the download and from the width-measuring layout listener. Only the later
     * of the two gets past the guard, because it needs both the bitmap and a positive width.
     */
    private void applyBitmap() {
        if (mImageView == null || mImageViewOriginalBitmap == null
                || mImageViewOriginalBitmap.isRecycled()
                || mRootViewWidth <= 0) {
            // Invalid state;
            return;
        }

        callLoadEvent(FINISHED);
        // Example: root width 1080 and a 540x300 bitmap give a scale of 2.0, so the copy is
        // 1080x600; the height follows the same factor to keep the aspect ratio.
        float scaleWidth = (mRootViewWidth) / (float) mImageViewOriginalBitmap.getWidth();
        Bitmap bitmapCopy;

        if (scaleWidth > 0) {
            bitmapCopy = Bitmap.createScaledBitmap(mImageViewOriginalBitmap, (int) (mImageViewOriginalBitmap.getWidth() * scaleWidth), (int) (mImageViewOriginalBitmap.getHeight() * scaleWidth), true);
        } else {
            bitmapCopy = Bitmap.createBitmap(mImageViewOriginalBitmap);
        }

        // The bitmap currently shown is recycled before it is replaced, freeing its memory on
        // redraws.
        if (this.mImageView.getDrawable() != null
                && this.mImageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) this.mImageView.getDrawable()).getBitmap() != null) {
            ((BitmapDrawable) this.mImageView.getDrawable()).getBitmap().recycle();
        }

        mImageView.setImageBitmap(bitmapCopy);
        mImageView.setVisibility(View.VISIBLE);
        // After this, applyBitmap returns early until a new download fills the field again, which
        // is why redraw downloads the image again.
        mImageViewOriginalBitmap.recycle();
        mImageViewOriginalBitmap = null;
    }

    private void setImageView(JSONObject values) {
        mImageView = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_image_view"));
        // Kept invisible, not gone, until applyBitmap shows it.
        mImageView.setVisibility(View.INVISIBLE);

        ScrollView scrollView = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_scroll_view"));

        // When imgScroll is 0 the listener returns true, which consumes the touch before the
        // ScrollView handles it, so scrolling is blocked. Any other value lets the ScrollView
        // scroll.
        final Boolean isScrollEnabled = values.optInt("imgScroll") == 0;
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isScrollEnabled;
            }
        });

        final int aType = values.optInt("aType");
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aUrl = "";
                // The first non-empty key in this order wins. If all three are empty, the listener
                // receives an empty string.
                String[] aUrlKeys = {"aUrl", "aosMarket", "gUrl"}; //Platform Param Order aUrl -> aosMarket -> gUrl

                for (String key : aUrlKeys) {
                    if (!TextUtils.isEmpty(values.optString(key))) {
                        aUrl = values.optString(key);
                        break;
                    }
                }
                LogUtils.d(TAG, "IMAGE VIEW EVENT CLICK : TYPE : %d", aType);
                mOnEventListener.onImageViewClickEvent(aType, aUrl);
            }
        });
    }

    /**
     * Only configures the WebView and stores the url. Loading is deferred to loadUrl so the caller
     * controls when it starts.
     */
    private void setWebView(JSONObject v) {
        mWebView = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_campaign_webview"));
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.resumeTimers();
        mWebView.getSettings().setUserAgentString(Utils.getCustomUserAgentForWebView(mWebView));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setDomStorageEnabled(true);

        mUrl = v.optString("url");
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d(TAG, "shouldOverrideUrlLoading : %s", url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // ncmop URLs always return true, so the WebView never navigates to them. Every other
            // scheme gets the default handling.
            if (SCHEME_NC_MOP.equalsIgnoreCase(scheme)) {
                String host = uri.getHost();
                String campaignCloseAll = uri.getQueryParameter("campaign_close_all");
                String wvClose = uri.getQueryParameter("wv_close");
                String campaignClose = uri.getQueryParameter("campaign_close");

                // A campaign_action URL sends a click log and performs the action (code 1 or 2
                // with a non-empty return_url). Then it applies the close flags from the same URL,
                // so one URL can both redirect and dismiss.
                if ("campaign_action".equals(host)) {
                    NcLogger.sendCampaignClickLog(mCampaign.optString("id"));
                    String actionCode = uri.getQueryParameter("action_code");
                    String returnUrl = uri.getQueryParameter("return_url");

                    if (TextUtils.equals(actionCode, WEBVIEW_ACTION_WEB) && !TextUtils.isEmpty(returnUrl)) {
                        if (null != mWebView) {
                            LogUtils.d(TAG, "WEB LoadUrl : %s", returnUrl);
                            mWebView.loadUrl(returnUrl);
                        }
                    } else if (TextUtils.equals(actionCode, WEBVIEW_ACTION_MARKET) && !TextUtils.isEmpty(returnUrl)) {
                        redirectMarket(returnUrl);
                    }
                    //Close Clicked
                    processClose(campaignCloseAll, campaignClose, wvClose);
                } else {
                    // Every other ncmop host is forwarded to EventReceiverHandler. Only
                    // custom_value also honours the close flags.
                    EventReceiverHandler.onReceive(1, uri);

                    if ("custom_value".equals(host)) {
                        processClose(campaignCloseAll, campaignClose, wvClose);
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Load events are reported only when loadUrl asked for progress display.
            if (!mDisplayProgress) {
                return;
            }
            callLoadEvent(STARTED);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mDisplayProgress) {
                return;
            }
            callLoadEvent(FINISHED);
        }

        private void processClose(String campaignCloseAll, String campaignClose, String wvClose) {
            // close calls listener methods directly, so without a listener nothing is closed.
            if (null == mOnEventListener) {
                return;
            }
            close(campaignCloseAll, campaignClose, wvClose);
        }

        private void redirectMarket(String marketUrl) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The NEW_TASK flag lets startActivity work when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(marketUrl));
            mContext.startActivity(intent);
        }
    };

    private void setCampaignAlpha() {
        int alpha = mCampaign.optInt("alpha", 100);
        // A zero, negative or missing alpha falls back to 100. Example: alpha 80 is applied by
        // showView as 0.8.
        mAlpha = (alpha > 0) ? alpha : 100;
        LogUtils.d(TAG, "campaign alpha : %s", mAlpha);
        // The view stays fully transparent until showView, so it can be laid out and load content
        // before appearing.
        mRootView.setAlpha(0f);
    }

    /**
     * campaign 사이즈 설정 ( 최대 100%이며 padding값으로 줄인다. )
     * padding 값은 top bottom left right 100% 이하값으로 설정 가능
     */
    private void setCampaignSize() {
        // Padding mode takes percentages of the screen size. Aspect-fit mode registers a layout
        // listener that fits a dp-sized box inside the root view.
        int contentMode = mCampaign.optInt("contentMode");

        if (contentMode == PADDING_MODE) {
            JSONObject paddingData = mCampaign.optJSONObject("padding");

            int topMargin = 0;
            int bottomMargin = 0;
            int leftMargin = 0;
            int rightMargin = 0;

            if (null != paddingData) {
                int topData = paddingData.optInt("top");
                int bottomData = paddingData.optInt("bottom");
                // Each pair is validated together. An invalid pair gives 0 for both sides rather
                // than clamping one of them.
                int[] topBottomData = getPaddingValue(topData, bottomData);
                topMargin = topBottomData[0];
                bottomMargin = topBottomData[1];

                int leftData = paddingData.optInt("left");
                int rightData = paddingData.optInt("right");
                int[] leftRightData = getPaddingValue(leftData, rightData);
                leftMargin = leftRightData[0];
                rightMargin = leftRightData[1];

            }


            if (topMargin > 0 || bottomMargin > 0 || leftMargin > 0 || rightMargin > 0) {
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                LogUtils.d(TAG, "setCampaignSize width=%d, height=%d, densityDpi=%d", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);

                // The multiplication comes before the integer division. Example: heightPixels 2000
                // with top 10 and bottom 20 gives 200 and 400 pixels.
                topMargin = metrics.heightPixels * topMargin / 100;
                bottomMargin = metrics.heightPixels * bottomMargin / 100;
                leftMargin = metrics.widthPixels * leftMargin / 100;
                rightMargin = metrics.widthPixels * rightMargin / 100;

                LogUtils.d(TAG, "setCampaignSize top=%d, bottom=%d, left=%d, right=%d ", topMargin, bottomMargin, leftMargin, rightMargin);

                mRootView.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
            }
        } else if (contentMode == ASPECT_TO_FIT_MODE) {
            JSONObject aspectFitData = mCampaign.optJSONObject("aspectToFit");
            double width = null != aspectFitData ? aspectFitData.optDouble("width") : 0d;
            double height = null != aspectFitData ? aspectFitData.optDouble("height") : 0d;
            double scale = null != aspectFitData ? aspectFitData.optDouble("scale", 1d) : 1d;
            double topMarginRate = null != aspectFitData ? aspectFitData.optDouble("topMarginRate", 50d) : 50d;
            double leftMarginRate = null != aspectFitData ? aspectFitData.optDouble("leftMarginRate", 50d) : 50d;

            scale = getScaleValue(scale);
            topMarginRate = getMarginRateValue(topMarginRate);
            leftMarginRate = getMarginRateValue(leftMarginRate);

            // At least one dimension must be positive. Otherwise no listener is added and the
            // padding is left unchanged.
            if (height > 0d || width > 0d) {
                ViewTreeObserver vto = mRootView.getViewTreeObserver();
                // The lambda needs effectively final copies, because the locals above were
                // reassigned after clamping.
                double finalWidth = width;
                double finalHeight = height;
                double finalScale = scale;
                double finalTopMarginRate = topMarginRate;
                double finalLeftMarginRate = leftMarginRate;
                // This listener stays until the next sizing or close, so the padding is recomputed
                // from the current root size on every layout pass.
                if (mAspectFitListener != null) {
                    vto.removeOnGlobalLayoutListener(mAspectFitListener);
                }
                // The padding depends on the root's current size, so it is computed in a layout
                // callback instead of now, when the view may not be measured yet.
                mAspectFitListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setPaddingByScreenSize(finalWidth, finalHeight, mRootView.getWidth(), mRootView.getHeight(), finalScale, finalTopMarginRate, finalLeftMarginRate);
                    }
                };
                vto.addOnGlobalLayoutListener(mAspectFitListener);
            }
        }

        if (mEType == TYPE_IMAGE_VIEW) {
            // This is a one-shot listener. It waits for the first positive width, stores it,
            // unregisters itself and tries applyBitmap.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mRootView.getWidth() <= 0) {
                        return;
                    }
                    mRootViewWidth = mRootView.getWidth();
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mEType == TYPE_IMAGE_VIEW) {
                        applyBitmap();
                    }
                }
            });
        }
    }

    /**
     * Converts the root size to dp so that the campaign width and height, which are in dp, can be
     * compared. Example: density 2 and a 1000x2000 px root give 500x1000 dp. A 250x500 box at
     * scale 1.0 with rates of 50 gives heightFix = widthFix = 0.5, so the top and bottom padding
     * are 500 px each and the left and right padding 250 px each.
     */
    private void setPaddingByScreenSize(double width, double height, double rootWidth, double rootHeight, double scale, double topMarginRate, double leftMarginRate) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        double displayWidth = rootWidth / metrics.density;
        double displayHeight = rootHeight / metrics.density;

        LogUtils.d(TAG, "setCampaignSize width=%.2f, height=%.2f, densityDpi=%.2f, scale=%.2f, screenWidth=%.2f, screenHeight=%.2f,",
                width, height, metrics.density, scale, rootWidth, rootHeight);

        // retrieving ratio for fixing max value 1
        double widthRatio = 1d, heightRatio = 1d;
        // A box larger than the root gets a shrink ratio above 1. Example: a width of 1000 dp in a
        // 500 dp root gives a ratio of 2.
        if (width > displayWidth) {
            widthRatio = width / displayWidth;
        }
        if (height > displayHeight) {
            heightRatio = height / displayHeight;
        }

        // fix size ratio
        heightRatio = Math.max(widthRatio, heightRatio);
        widthRatio = Math.max(widthRatio, heightRatio);

        // fix size
        double heightFix = (1d - (height / heightRatio * scale / displayHeight)); // if max value is 1,then fixed size same to screen height size
        double widthFix = (1d - (width / widthRatio * scale / displayWidth)); // if max value is 1,then fixed size same to screen width size

        // set padding
        double topMarginFix = 1d - (topMarginRate / 100);
        double leftMarginFix = 1d - (leftMarginRate / 100);
        int paddingTop = (int) ((1 - topMarginFix) * heightFix * rootHeight);
        int paddingBottom = (int) ((topMarginFix * heightFix) * rootHeight);
        int paddingLeft = (int) ((1 - leftMarginFix) * widthFix * rootWidth);
        int paddingRight = (int) ((leftMarginFix * widthFix) * rootWidth);

        mRootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private double getMarginRateValue(double data) {
        // Values outside 0 to 100, including NaN, fall back to 50, which centres the box.
        return (data >= 0.0 && data <= 100.0d) ? data : 50d;
    }

    private double getScaleValue(double data) {
        // Read as a percentage from 1 to 100 and turned into a factor; out-of-range values give
        // 1.0. Example: 50 gives 0.5.
        return ((data >= 1.0 && data <= 100.0d) ? data : 100d) / 100;
    }


    /**
     * Both values must be non-negative and their sum must stay under 100; otherwise both become 0.
     * Example: 30 and 70 add up to 100, so the result is {0, 0}; 10 and 20 pass unchanged.
     */
    private int[] getPaddingValue(int data1, int data2) {
        int tempData1 = 0;
        int tempData2 = 0;

        int calData = 100 - data1 - data2;
        if (data1 >= 0 && data2 >= 0 && calData > 0) {
            tempData1 = data1;
            tempData2 = data2;
        }

        return new int[]{tempData1, tempData2};
    }

    /**
     * eType 1 loads the stored url, eType 3 starts the image download, and any other eType loads
     * nothing.
     */
    void loadUrl(boolean displayProgress) {
        mDisplayProgress = displayProgress;
        if (mEType == TYPE_WEB_VIEW) {
            if (null != mWebView) {
                LogUtils.d(TAG, "WEB LoadUrl : %s", mUrl);
                mWebView.loadUrl(mUrl);
            }
        }
        if (mEType == TYPE_IMAGE_VIEW) {
            LogUtils.d(TAG, "Image Load : %s", mCampaign);
            mImgDownLoader.execute(mCampaign);
        }
    }

    void showView() {
        // The display duration is measured from this call.
        mDisplayStartTime = System.currentTimeMillis();
        mRootView.setAlpha(mAlpha / 100f);
    }

    /**
     * The log and teardown run before onClose, so the WebView and bitmaps are released before the
     * host removes the view.
     */
    void cancelWithLog() {
        sendCampaignViewLog();
        mOnEventListener.onClose();
        mDisplayProgress = false;
    }

    /**
     * Recycles both the bitmap on screen and any downloaded bitmap that has not been applied yet.
     */
    private void invalidateImageView() {
        if (null != mImageView
                && mImageView.getDrawable() != null
                && mImageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) mImageView.getDrawable()).getBitmap() != null) {
            ((BitmapDrawable) mImageView.getDrawable()).getBitmap().recycle();
        }

        if (null != mImageViewOriginalBitmap) {
            mImageViewOriginalBitmap.recycle();
            mImageViewOriginalBitmap = null;
        }
    }

    /**
     * For images it waits for a layout whose width differs from the stored one and then downloads
     * again, because the original bitmap was recycled. setCampaignSize then replaces the
     * aspect-fit listener and adds another width listener for images.
     */
    void redraw(final int eType) {
        if (eType == TYPE_IMAGE_VIEW) {
            callLoadEvent(STARTED);
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // While the width is zero or unchanged, the listener stays registered and
                    // checks again on later layouts.
                    if (mRootView.getWidth() > 0 && mRootView.getWidth() != mRootViewWidth) {
                        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mRootViewWidth = mRootView.getWidth();
                        mImgDownLoader.execute(mCampaign);
                    }
                }
            });
        }
        setCampaignSize();
    }

    private void callLoadEvent(int loadEvent) {
        if (mOnEventListener != null) {
            mOnEventListener.onLoadEvent(loadEvent);
        }
    }

    /**
     * The n-date exclusion is stored only for templates 10 and 11, and only when the n-date layout
     * was clicked; it is keyed by campaign id with uDate from values.
     */
    private void sendCampaignViewLog() {
        LogUtils.d(TAG, "Campaign cancel");
        if (null != mCampaign) {
            try {
                int template = mCampaign.optInt("template");
                NcJSONObject values = NcJSONObject.toNcJsonObject(mCampaign.optJSONObject("values"));

                if ((template == 10 || template == 11) && mNDateLinearLayout != null && mNDateIsChecked) {
                    NcPreference.putExceptCampaignData(mCampaign.optString("id"), values.optInt("uDate"), System.currentTimeMillis());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception : ", e);
            }

            long displayedDuration = System.currentTimeMillis() - mDisplayStartTime;
            LogUtils.d(TAG, "cancel displayedDuration : %s", displayedDuration);
            MapManager.get().sendCampaignViewLog(mCampaign.optString("id"), displayedDuration, null, mMetaData);
        }
        // Destroyed and set to null, so loadUrl and campaign_action redirects skip the WebView
        // after a close.
        if (null != mWebView) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.clearView();
            mWebView.destroy();
            mWebView = null;
        }
        if (null != mAspectFitListener && null != mRootView) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mAspectFitListener);
            mAspectFitListener = null;
        }
        invalidateImageView();
        // FINISHED is reported last, so a progress indicator shown by the host is cleared on every
        // close path.
        callLoadEvent(FINISHED);
    }
}
