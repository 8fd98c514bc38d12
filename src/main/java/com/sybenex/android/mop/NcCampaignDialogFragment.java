/*
 * Translucent dialog that shows a series of campaign views stacked one above another. newInstance
 * stores the campaign list and MetaData in the arguments, onCreate reads them back, onCreateDialog
 * turns each entry of eType 1 or 3 into a CampaignView on mStack, and onStart opens the first one.
 * The visible view is mTopCampaignView, and the next stack entry sits beneath it in the same
 * layout, already loading, so closing the top reveals it. Closing with an empty stack dismisses
 * the dialog and notifies the OnFinishListener. Clicks inside a view are logged and routed to a
 * browser, the app store or an ncmop link.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sybenex.android.mop.internal.EventReceiverHandler;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NcCampaignDialogFragment extends BaseNcDialogFragment {

    private static final String TAG = "NcCampaignDialogFragment";

    public static final String NC_CAMPAIGN_DIALOG_FRAGMENT_KEY = "nc_campaign_dialog_fragment_key";
    private static final String SCHEME_NC_MOP = "ncmop";

    private ProgressSpinnerDialog mProgressSpinner;
    private OnFinishListener onFinishListener;
    /**
     * True while the first opened view is on top; stackPop clears it, so the spinner only follows
     * loads reported before the first close.
     */
    private boolean mProgressVisible = true;

    private CampaignView mTopCampaignView;
    /**
     * Views waiting beneath mTopCampaignView; the top element of this stack is the one already
     * added to the layout and loading under the visible view.
     */
    private Stack<CampaignView> mStack;
    private RelativeLayout mLayout;
    private JSONArray mCampaignJson;
    /**
     * eType of the last array entry read by setCampaignStack; it is used to redraw views on
     * configuration changes.
     */
    private int mEType;
    private MetaData mMetaData;

    private static final String BUNDLE_KEY_CAMPAIGN_JSON = "bundle_key_campaign_json";
    private static final String BUNDLE_KEY_METADATA = "bundle_key_metadata";

    interface OnFinishListener {
        void onError(NcError.Error error);

        void onDismiss();
    }

    /**
     * Campaigns travel in the arguments Bundle as one JSON string and the MetaData as a
     * Serializable. Android keeps these arguments when it recreates the fragment, and onCreate
     * reads both back.
     */
    static NcCampaignDialogFragment newInstance(List<JSONObject> jsonCampaigns, MetaData metaData) {
        JSONArray jsonArray = new JSONArray();
        for (JSONObject campaign : jsonCampaigns) {
            jsonArray.put(campaign);
        }

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CAMPAIGN_JSON, jsonArray.toString());
        bundle.putSerializable(BUNDLE_KEY_METADATA, metaData);

        NcCampaignDialogFragment f = new NcCampaignDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Copies the host activity's window flag bits onto the dialog window and adds hardware
     * acceleration. Nothing happens if mContext is not an Activity or the dialog has no window
     * yet.
     */
    private void setFlagsFromParentActivity() {
        if (mContext instanceof Activity && getDialog() != null && getDialog().getWindow() != null) {
            int flag = ((Activity) mContext).getWindow().getAttributes().flags;
            getDialog().getWindow().addFlags(flag);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void onStart() {
        // Before super.onStart shows the dialog, so the flags apply when its window is added.
        setFlagsFromParentActivity();
        super.onStart();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0); // Animation disabling
        }

        // Only the first onStart opens a view; later starts find mTopCampaignView already set and
        // keep the current stack state.
        if (mTopCampaignView == null) {
            openFirstCampaignView(getDialog());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProgressSpinner = new ProgressSpinnerDialog(getActivity());
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar);
        if (getArguments() != null) {
            try {
                mCampaignJson = new JSONArray(getArguments().getString(BUNDLE_KEY_CAMPAIGN_JSON));
                mMetaData = (MetaData) getArguments().getSerializable(BUNDLE_KEY_METADATA);
            } catch (JSONException e) {
                LogUtils.e(TAG, e.getMessage());
                // The error reaches the listener only if setOnFinishListener was called before
                // onCreate; otherwise it is only logged.
                if (onFinishListener != null) {
                    onFinishListener.onError(NcError.Error.INVALID_JSON_DATA);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        setDim(dialog);

        try {
            // Errors from reading the JSON or from building views are passed to the listener, as
            // INVALID_JSON_DATA for JSON failures and as UNKNOWN for anything else.
            setCampaignStack(mCampaignJson);
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
            if (onFinishListener != null) {
                onFinishListener.onError(NcError.Error.INVALID_JSON_DATA);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
            if (onFinishListener != null) {
                onFinishListener.onError(NcError.Error.UNKNOWN);
            }
        }

        // back key listener
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is always consumed, so it never cancels the dialog itself. The top
                // view's cancelWithLog handles it, and with no view open the key is simply
                // swallowed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mTopCampaignView != null) {
                        mTopCampaignView.cancelWithLog();
                    }
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mTopCampaignView == null) {
            return;
        }
        // Only the two views in the layout are redrawn: the visible one and the one loading under
        // it. Deeper stack entries are left as they are.
        mTopCampaignView.redraw(mEType);
        if (mStack.size() > 0) {
            mStack.peek().redraw(mEType);
        }
    }

    private void setDim(Dialog dialog) {
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // Dims whatever lies behind the window to half. FLAG_NOT_TOUCH_MODAL lets touches outside
        // the dialog window pass to the windows behind it.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        if (dialog.getWindow() != null) {
            dialog.getWindow().setAttributes(lpWindow);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * Only entries with eType 1 or 3 become views, and because pop takes the last pushed element,
     * the last kept entry is shown first. Example: [A eType 1, B eType 2, C eType 3] gives stack
     * [A, C]. onStart shows C with A loading beneath it, closing C shows A, and closing A
     * dismisses the dialog. mEType ends as C's eType.
     */
    private void setCampaignStack(JSONArray campaignJson) throws Exception {
        mStack = new Stack<>();
        for (int i = 0; i < campaignJson.length(); i++) {
            JSONObject jsonObject = campaignJson.getJSONObject(i);
            mEType = jsonObject.optInt("eType");
            if (mEType == 1 || mEType == 3) {
                mStack.add(createCampaignView(jsonObject));
            }
        }
    }

    void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private CampaignView createCampaignView(final JSONObject campaignInfo) throws Exception {
        CampaignView view = new CampaignView(mContext, mMetaData);
        view.setCampaign(campaignInfo);
        view.setOnEventListener(new CampaignView.OnEventListener() {
            @Override
            public void onClose() {
                LogUtils.d(TAG, "campaignView onClose");
                stackPop();
            }

            @Override
            public void onAllDismiss() {
                LogUtils.d(TAG, "campaignView onAllDismiss");
                // Clearing the stack first makes stackPop take its empty branch, so the dialog is
                // dismissed and onDismiss fires.
                mStack.removeAllElements();
                stackPop();
            }

            @Override
            public void onLoadEvent(int event) {
                LogUtils.d(TAG, "campaignView onLoadEvent : %s", event);
                // 0: load started, 1: load finished
                if (event == 0) {
                    showProgressSpinner();
                } else if (event == 1) {
                    hideProgressSpinner();
                }
            }

            @Override
            public void onImageViewClickEvent(int clickEventType, String clickEventValue) {
                LogUtils.d(TAG, "campaignView onImageViewClickEvent : url : %s", clickEventValue);
                // Empty click values are dropped before the click log is sent.
                if (TextUtils.isEmpty(clickEventValue)) return;

                NcLogger.sendCampaignClickLog(campaignInfo.optString("id"));
                // 1: external browser, 2: app store, 3: in-app link
                if (clickEventType == 1) {
                    PlatformSdkManager.get().startExternalBrowser(getActivity(), clickEventValue, new NcCallback() {
                        @Override
                        public void onCompleted(NcResult result) {
                            if (!result.isSucceed()) {
                                LogUtils.e(TAG, "openExternalBrowser error : " + result.getError());
                            }
                        }
                    }, mMetaData);
                } else if (clickEventType == 2) {
                    Utils.showAppStore(getActivity(), clickEventValue, getPackageName(clickEventValue));
                } else if (clickEventType == 3) {
                    Uri uri = Uri.parse(clickEventValue);
                    String scheme = uri.getScheme();
                    // Only ncmop links are handled. Any other scheme under type 3 does nothing
                    // beyond the click log, and query parameters that are missing arrive at close
                    // as null.
                    if (SCHEME_NC_MOP.equalsIgnoreCase(scheme)) {
                        String action = uri.getHost();
                        String closeAll = uri.getQueryParameter("campaign_close_all");
                        String webviewClose = uri.getQueryParameter("wv_close");
                        String campaignClose = uri.getQueryParameter("campaign_close");
                        // For the custom_value action the view closes only after
                        // EventReceiverHandler has received the uri; for every other action it
                        // closes first.
                        if (!"custom_value".equals(action)) {
                            view.close(closeAll, campaignClose, webviewClose);
                        }

                        EventReceiverHandler.onReceive(1, uri);
                        if ("custom_value".equals(action)) {
                            view.close(closeAll, campaignClose, webviewClose);
                        }
                    }
                }
            }
        });
        return view;
    }

    private String getPackageName(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Returns the id query parameter, or null when it is missing or empty or when parsing
            // throws.
            String packageName = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    private void openFirstCampaignView(Dialog dialog) {
        if (mStack != null && mStack.size() > 0) {
            mLayout = new RelativeLayout(mContext);
            mProgressVisible = true;
            mTopCampaignView = mStack.pop();
            // The top view is added to the layout and set as content before its load starts; its
            // loadUrl gets true, while the view loading beneath gets false.
            mLayout.addView(mTopCampaignView.getRootView());
            mTopCampaignView.showView();

            dialog.setContentView(mLayout);
            mTopCampaignView.loadUrl(true);

            openNextCampaignView();
        }
    }

    private void stackPop() {
        if (mStack != null && mStack.size() > 0) {
            mProgressVisible = false;
            CampaignView view = mStack.pop();
            // openNextCampaignView already added the new top view beneath the old one. Showing it
            // and removing the old root reveals it without adding it again.
            view.showView();
            mLayout.removeView(mTopCampaignView.getRootView());
            mTopCampaignView = view;

            openNextCampaignView();
        } else {
            dismiss();
            if (onFinishListener != null) {
                onFinishListener.onDismiss();
            }
        }
    }

    private void openNextCampaignView() {
        if (mStack != null && mStack.size() > 0) {
            // Index 0 puts the next view beneath every other child of the layout, so it loads out
            // of sight behind the visible one.
            mLayout.addView(mStack.peek().getRootView(), 0);
            mStack.peek().loadUrl(false);
        }
    }

    private void showProgressSpinner() {
        LogUtils.d(TAG, "showProgressSpinner mProgressVisible : " + mProgressVisible);
        if (mProgressVisible && mProgressSpinner != null) {
            mProgressSpinner.show();
        }
    }

    private void hideProgressSpinner() {
        LogUtils.d(TAG, "hideProgressSpinner mProgressVisible : " + mProgressVisible);
        if (mProgressVisible && mProgressSpinner != null) {
            mProgressSpinner.dismiss();
        }
    }
}
