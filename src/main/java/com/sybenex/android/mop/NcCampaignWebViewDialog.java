/*
 * Shows web-type campaigns one after another in a translucent, dimmed dialog. `setCampaignStack`
 * keeps only campaigns whose `eType` is 1, wraps each in a `CampaignView` and pushes it onto
 * `mStack`. It then shows the top view and loads the next one underneath, so each close reveals a
 * view that is already loaded. Every close pops the next view, removes the old one and preloads
 * the following one. When the stack is empty, the dialog cancels itself.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

class NcCampaignWebViewDialog extends BaseNcDialog {
    private final static String TAG = "NcCampaignWebViewDialog";
    private final static int TYPE_WEB_VIEW = 1;

    private int mCampaignTotalCount;
    private CampaignView topCampaignView;
    private RelativeLayout mLayout;
    private Stack<CampaignView> mStack;
    /**
     * True only while the first campaign is displayed; `stackPop` clears it, so page-load events
     * toggle the spinner only until the first close.
     */
    private boolean mProgressVisible = true;

    /**
     * Creates a new campaign WebView dialog.
     *
     * @param context context
     */
    NcCampaignWebViewDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setFlagsFromParentActivity(context);
    }

    /**
     * Copies the parent Activity's window flags so the dialog matches that window. A non-Activity
     * context gets neither the copied flags nor hardware acceleration.
     */
    private void setFlagsFromParentActivity(Context parentActivity) {
        if (parentActivity instanceof Activity) {
            int flags = ((Activity) parentActivity).getWindow().getAttributes().flags;
            getWindow().addFlags(flags);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    protected void setupUi() {
        setDim();
    }

    @Override
    public void onBackPressed() {
        // Back only asks the top view to cancel itself, and does nothing before any view is open.
        // Closing then goes through the view's listener.
        if (topCampaignView != null) {
            topCampaignView.cancelWithLog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Disable window animations
        getWindow().setWindowAnimations(0);
    }

    int getCampaignTotalCount() {
        return mCampaignTotalCount;
    }

    /**
     * `setAttributes` replaces the window's layout params with fresh defaults plus the 50% dim.
     * `FLAG_NOT_TOUCH_MODAL` then lets touches outside the window reach the windows behind it.
     */
    private void setDim() {
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
    }

    /**
     * campaignList 중에 웹뷰타입을 Stack 에 저장
     *
     * @param campaignList trigger 발동한 campaignlist
     * @throws Exception NcJSONParser Exception
     */
    void setCampaignStack(List<JSONObject> campaignList) throws Exception {
        // Each call starts a new stack, discarding any earlier one.
        mStack = new Stack<>();

        // Pushing in list order and popping from the top shows campaigns in reverse order. For
        // example, the list [A eType 1, B eType 2, C eType 1] gives the stack [A, C]: C is shown
        // first, with A preloaded beneath it.
        for (JSONObject jsonObject : campaignList) {
            NcJSONObject campaign = NcJSONObject.toNcJsonObject(jsonObject);
            if (campaign != null) {
                int viewType = campaign.optInt("eType");

                if (viewType == TYPE_WEB_VIEW)
                    mStack.add(createCampaignView(campaign));
            }
        }

        // The total is fixed here and is not reduced as views are popped.
        mCampaignTotalCount = mStack.size();
        LogUtils.d(TAG, "mStack campaign size : %s", mStack.size());

        // With no web-type campaign, nothing is opened and no content view is set.
        openFirstCampaignView();
    }

    private CampaignView createCampaignView(NcJSONObject campaign) throws Exception {
        CampaignView view = new CampaignView(mContext);
        view.setCampaign(campaign);
        view.setOnEventListener(new CampaignView.OnEventListener() {
            @Override
            public void onClose() {
                LogUtils.d(TAG, "campaignView onClose");
                stackPop();
            }

            @Override
            public void onAllDismiss() {
                LogUtils.d(TAG, "campaignView onAllDismiss");
                // Emptying the stack first makes `stackPop` take its cancel branch.
                mStack.removeAllElements();
                stackPop();
            }

            @Override
            public void onWebViewClientPageEvent(int webViewPageState) {
                LogUtils.d(TAG, "campaignView setOnWebViewPageStateListener : %s", webViewPageState);
                // 0: page started, 1: page finished
                if (webViewPageState == 0) {
                    NcCampaignWebViewDialog.this.showProgressSpinner();
                } else if (webViewPageState == 1) {
                    NcCampaignWebViewDialog.this.hideProgressSpinner();
                }
            }
        });

        return view;
    }

    /**
     * Campaign WebViewType 을 띄움
     */
    private void openFirstCampaignView() {
        if (mStack != null && mStack.size() > 0) {
            mLayout = new RelativeLayout(mContext);

            mProgressVisible = true;
            topCampaignView = mStack.pop();
            topCampaignView.showView();
            mLayout.addView(topCampaignView.getRootView());
            // Only the visible view loads with `true`; the preloaded next view uses `false`.
            topCampaignView.loadUrl(true);

            openNextCampaignView();

            setContentView(mLayout);
        }
    }

    private void stackPop() {
        if(mStack != null && mStack.size() > 0) {
            mProgressVisible = false;

            // This view was already added under the top one by `openNextCampaignView`, so it only
            // needs `showView` before the old top is removed.
            CampaignView view = mStack.pop();
            view.showView();

            mLayout.removeView(topCampaignView.getRootView());
            topCampaignView = view;

            openNextCampaignView();
        } else {
            NcCampaignWebViewDialog.this.cancel();
        }
    }

    private void openNextCampaignView() {
        if (mStack != null && mStack.size() > 0) {
            // Index 0 places the next view beneath the current top view in drawing order, so it
            // loads hidden.
            mLayout.addView(mStack.peek().getRootView(), 0);
            mStack.peek().loadUrl(false);
        }
    }

    private void showProgressSpinner() {
        if (mProgressVisible && mProgressSpinner != null) {
            mProgressSpinner.show();
        }
    }

    private void hideProgressSpinner() {
        if (mProgressVisible && mProgressSpinner != null) {
            mProgressSpinner.dismiss();
        }
    }
}
