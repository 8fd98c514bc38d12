/*
 * Abstract full-screen dialog that lists refundable purchase items, pages them into a ListView ten
 * at a time, and handles per-item refund buttons plus a final completion button. On show it puts
 * up a non-cancelable spinner and asks the subclass, through getRefundData, to load data. The
 * subclass fills mRefundListViewItemMap and mRefundKeyList, then sends a message to the given
 * Handler, which loads the first page and hides the spinner. Scrolling to the end loads further
 * pages from the same key list, using the mItemIndex cursor. A row button turns the spinner on and
 * hands off to onListButtonClickEvent, and mStatus carries the outcome codes that decide whether
 * the completion button and error alerts close the dialog.
 */
package com.sybenex.android.mop.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sybenex.android.mop.BaseNcDialog;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.NcStyle;
import com.sybenex.android.mop.PlatformSdkManager;
import com.sybenex.android.mop.internal.view.CloseImageView;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;
import com.sybenex.android.mop.utils.UriBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the completion button, list scrolling and row-button taps coming
 * from RefundListViewAdapter.
 */
abstract public class RefundDialog extends BaseNcDialog implements View.OnClickListener, AbsListView.OnScrollListener, RefundListViewAdapter.ListButtonClickListener {

    private static final String TAG = RefundDialog.class.getSimpleName();

    static public final String REFUND_DATE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Values kept in mStatus and returned by getStatus; this class only assigns
     * RESULT_ALL_COMPLETED, once mRefundKeyList empties, while the error alerts check the three
     * negative codes.
     */
    static public final int RESULT_ALL_COMPLETED = 0;
    static public final int RESULT_NOT_COMPLETED = 1;
    static public final int RESULT_NO_DATA = -2;
    static public final int RESULT_INIT_ERROR = -1;
    static public final int RESULT_EXIST_UNFINISHED_ORDER_DATA = -3;

    /**
     * Page size for addItem: at most this many keys are consumed from mRefundKeyList per call,
     * empty keys included.
     */
    private static final int ITEM_COUNT = 10;

    protected ListView mRefundListView;
    private RefundListViewAdapter mAdapter;

    /**
     * Items by key, filled by the subclass in getRefundData; addItem looks rows up here.
     */
    protected Map<String, RefundListViewItem> mRefundListViewItemMap;
    /**
     * Keys in display order that are not yet fully refunded, including ones not paged in yet; a
     * fully refunded key is removed, so an empty list means every refund is done.
     */
    protected List<String> mRefundKeyList;
    /**
     * Keys appended in the same order as the adapter's rows, so indexOf on this list gives a key's
     * adapter position.
     */
    protected List<String> mRefundKeyListForAdapter;

    /**
     * Set while addItem runs so onScroll does not start another page at the same time.
     */
    private boolean mListViewLock;
    /**
     * Cursor into mRefundKeyList: keys before it have already been passed to the adapter.
     */
    private int mItemIndex;

    private NcButton mAllBtn;

    /**
     * Holds -1 until an outcome is known; see the RESULT_ constants.
     */
    protected int mStatus;

    LinearLayout mFooterLayout;

    NcLinearLayout mBaseLayout;

    private CloseImageView mCloseBtn;

    private NcTextView mAskToCSCenterTextView;

    protected RefundDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // set activity's flags to dialog
        if (mContext instanceof Activity) {
            // Copies the host Activity's window flags onto this dialog's window so both windows
            // share the same flag set.
            int flags = ((Activity) mContext).getWindow().getAttributes().flags;
            getWindow().addFlags(flags);
        }
    }

    /**
     * Resets paging state and creates the empty key lists and the adapter; setupUi calls it first
     * because the list view is bound to this adapter.
     */
    private void init() {
        ResourceUtils.setResource(mContext);
        mListViewLock = false;
        mItemIndex = 0;
        mStatus = -1;
        mRefundKeyList = new ArrayList<>();
        mRefundKeyListForAdapter = new ArrayList<>();
        mAdapter = new RefundListViewAdapter(mContext, this);
        // The user cannot dismiss the spinner, so it stays up until a path that calls progressOff
        // runs.
        mProgressSpinner.setCancelable(false);
    }

    private void progressOn() {
        mProgressSpinner.show();
    }

    private void progressOff() {
        mProgressSpinner.dismiss();
    }

    /**
     * request refund data
     */
    private void setData() {

        progressOn();

        // The Handler is created on the calling thread, so handleMessage runs on that thread's
        // looper and can touch the views; the message's content is ignored, only its arrival
        // matters.
        getRefundData(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Loads the first page of up to ITEM_COUNT rows; with an empty key list nothing is
                // added and only the header and footer show.
                addItem();
                progressOff();
            }
        });
    }

    @Override
    protected void setupUi() {
        init();
        View inflater = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_refund", null);
        ((NcTextView)inflater.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_title"))).applyTextType(NcTextView.TextType.TITLE);
        mBaseLayout = (NcLinearLayout) inflater.findViewById(ResourceUtils.getIdResId(mContext, "layout_refund_base"));
        mBaseLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        /*
        header layout
         */
        View listHeader = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_refund_list_header", null);
        ((NcTextView) listHeader.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_content_1"))).applyTextType(NcTextView.TextType.TITLE);
        ((NcTextView) listHeader.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_content_2"))).applyTextType(NcTextView.TextType.CONTENT);
        /*
        footer layout
         */
        View listFooter = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_refund_list_footer", null);
        mFooterLayout = (LinearLayout) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "layout_refund_footer"));
        ((NcLinearLayout) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "layout_refund_footer_line"))).applyLinearLayoutType(NcLinearLayout.LinearLayoutType.LINE);
        mCloseBtn = (CloseImageView) inflater.findViewById(ResourceUtils.getIdResId(mContext, "btn_refund_close"));
        mAllBtn = (NcButton) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "btn_refund_all"));
        mAllBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        mCloseBtn.setClickListener(new CloseImageView.OnCloseImageClickListener() {
            @Override
            public void onClicked() {
                dismiss();
            }
        });

        mAllBtn.setOnClickListener(this);
        // Stays disabled until every key is fully refunded, when changeListItemByRefundSuccess
        // enables it.
        mAllBtn.setEnabled(false);

        mAskToCSCenterTextView = (NcTextView) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_footer_1"));
        mAskToCSCenterTextView.applyTextType(NcTextView.TextType.CONTENT);
        // The footer line gets a tappable span built from two string resources; see setFooterText.
        setFooterText(mAskToCSCenterTextView,
                ResourceUtils.getString(mContext, "ncmop_refund_title_footer_1"),
                ResourceUtils.getString(mContext, "ncmop_refund_title_footer_3")
        );

        ((NcTextView) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_footer_0"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_footer_2"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "txt_refund_footer_3"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) listFooter.findViewById(ResourceUtils.getIdResId(mContext, "tv_refund_footer_content"))).applyTextType(NcTextView.TextType.CONTENT);



        mRefundListView = (ListView) inflater.findViewById(ResourceUtils.getIdResId(mContext, "refund_list_view"));

        // set scrollbar style
        NcStyle.Utils.applyScrollBarStyle(mContext, mRefundListView);

        // The header is added as non-selectable, and both header and footer are counted in
        // onScroll's totalItemCount.
        mRefundListView.addHeaderView(listHeader, null, false);
        mRefundListView.addFooterView(listFooter);
        // Header and footer are added before setAdapter, which older Android versions require.
        mRefundListView.setAdapter(mAdapter);
        mRefundListView.setOnScrollListener(this);


        setContentView(inflater);
    }

    @Override
    public void show() {
        super.show();

        // Each call requests refund data again through setData, after the dialog is displayed.
        setData();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        LogUtils.d(TAG, "dismiss");
    }

    @Override
    public void onClick(View view) {
        if(view == mAllBtn) {
            // The completion button only acts once mStatus is RESULT_ALL_COMPLETED (0); it then
            // shows the success alert, whose confirm also closes this dialog.
            if(mStatus == 0) {
                showRefundSuccessAlert();
            }
        }
    }

    @Override
    public void onListButtonClick(int position, String paymentId, String pgGoodsKey) {
        LogUtils.d(TAG, "List Button : paymentId=[%s], pgGoodsKey=[%s]", paymentId, pgGoodsKey);
        // The spinner is turned on before delegating, so the subclass's handling must end in a
        // method that calls progressOff.
        progressOn();
        onListButtonClickEvent(paymentId, pgGoodsKey);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible. Example: with 12 rows in total (header, 10 items,
        // footer) and 5 visible, it fires once firstVisibleItem reaches 7.
        if (firstVisibleItem >= totalItemCount - visibleItemCount
                && totalItemCount != 0
                && !mListViewLock) {
            // Only loads while keys remain past the cursor, so reaching the end after the last
            // page does nothing.
            if (mItemIndex < mRefundKeyList.size()) {
                addItem();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Sets the text to "title : url", or just url when title is empty, with the url part colored
     * and clickable. The url argument is display text only; a tap opens the refund contact URL
     * from NcEnvironment. Example: title "Help" gives the prefix "Help : " of length 7, so a
     * 5-character url spans 7 to 12.
     */
    private void setFooterText(NcTextView textView, String title, String url) {

        // With no url the view keeps whatever text its layout gave it.
        if ( TextUtils.isEmpty(url) ) {
            return;
        }

        String phoneNumWithTitle = "";
        int startIndex = 0;
        if ( !TextUtils.isEmpty(title) ) {
            phoneNumWithTitle = title + " : ";
            startIndex = phoneNumWithTitle.length();
        }

        phoneNumWithTitle += url;
        final int EndIndex = startIndex + url.length();
        SpannableString ss = SpannableString.valueOf(phoneNumWithTitle);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(NcStyle.get().getTextContentColor());
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                // A tap does nothing when no refund contact URL is configured.
                String refundContactUrl = NcEnvironment.get().getRefundContactUrl();
                if ( !TextUtils.isEmpty(refundContactUrl) ) {
                    UriBuilder uriBuilder = UriBuilder.create()
                            .path(refundContactUrl);

                    // Customer-service web parameters are appended only when global service is
                    // enabled.
                    if ( NcEnvironment.get().isEnableGlobalService() ) {
                        uriBuilder.param(PlatformSdkManager.get().getWebExtraParamsForCustomerService());
                    }

                    String url = uriBuilder.toString();
                    // Requires mContext to be an Activity; the callback only logs the result.
                    NcPlatformSdk.openWebView(
                            (Activity) mContext,
                            url,
                            NcEnvironment.get().isRefundContactUrlSsoEnabled(),
                            false,
                            new NcCallback() {
                                @Override
                                public void onCompleted(NcResult ncResult) {
                                    if (ncResult != null) {
                                        LogUtils.d(TAG, "openWebView Completed: " + ncResult.getData());
                                    }
                                }
                            },
                            null);
                }
            }
        }, startIndex, EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(NcStyle.get().getTextPointColor()), startIndex, EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        textView.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpan; it is set only when the
        // view lacks one.
        MovementMethod m = textView.getMovementMethod();
        if ( m == null || !(m instanceof LinkMovementMethod) ) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Moves up to ITEM_COUNT keys from mRefundKeyList, starting at mItemIndex, into the adapter
     * and mRefundKeyListForAdapter together, so the two stay index-aligned. Example: 25 keys load
     * as pages of 10, 10 and 5, leaving mItemIndex at 25.
     */
    private void addItem() {
        mListViewLock = true;
        for (int i = 0; mItemIndex < mRefundKeyList.size() && i < ITEM_COUNT; i++, mItemIndex++) {

            String currentKeyName = mRefundKeyList.get(mItemIndex);
            // An empty key is skipped but still uses a slot, because continue runs the loop's
            // increments, so that page shows fewer than ITEM_COUNT rows.
            if (TextUtils.isEmpty(currentKeyName)) {
                continue;
            }

            // The map's own item object goes to the adapter, so setter calls on it show in its row
            // after the next notifyDataSetChanged.
            RefundListViewItem item = mRefundListViewItemMap.get(currentKeyName);
            mAdapter.addItem(item);
            mRefundKeyListForAdapter.add(currentKeyName);
        }
        // The adapter is notified once per page rather than once per row.
        mAdapter.notifyDataSetChanged();
        mListViewLock = false;
    }

    /**
     * Applies a successful refund of quantity to the row for refundedKeyName and updates the
     * completion state; the key must already be in the adapter, because its position comes from
     * mRefundKeyListForAdapter.
     */
    protected void changeListItemByRefundSuccess(String refundedKeyName, int quantity) {
        RefundListViewItem currentDetailItem = mRefundListViewItemMap.get(refundedKeyName);
        int index = mRefundKeyListForAdapter.indexOf(refundedKeyName);
        RefundListViewItem item = (RefundListViewItem) mAdapter.getItem(index);

        // Remaining quantity is clamped at 0. Example: rebilling 3 minus 1 leaves 2 and stays
        // refundable, while minus 3 or more leaves 0 and the row's button is disabled.
        int restQuantity = item.getRebillingQuantity() - quantity;
        boolean isRepaymentAble = restQuantity > 0;
        restQuantity = isRepaymentAble ? restQuantity : 0;

        if (currentDetailItem != null) {
            currentDetailItem.setRepaymentAble(isRepaymentAble);
            currentDetailItem.setRebillingQuantity(restQuantity);
        }

        item.setRepaymentAble(isRepaymentAble);
        item.setRebillingQuantity(restQuantity);

        // A fully refunded key leaves mRefundKeyList but stays in the adapter, where it is shown
        // as done.
        if (!isRepaymentAble) {
            int removedIndex = mRefundKeyList.indexOf(refundedKeyName);
            // Removing a key before the cursor shifts the later keys left, so mItemIndex moves
            // back one to keep pointing at the next unloaded key. Example: with the cursor at 10,
            // removing index 3 makes it 9.
            if (mRefundKeyList.remove(refundedKeyName) && removedIndex < mItemIndex) {
                mItemIndex--;
            }
        }

        progressOff();
        mAdapter.notifyDataSetChanged();
        // mRefundKeyList also holds keys not yet paged in, so this is reached only when every key
        // is fully refunded.
        if(mRefundKeyList.size() <= 0) {
            mStatus = RESULT_ALL_COMPLETED;
            mAllBtn.setEnabled(true);
        }

    }

    /**
     * Ends a row-button request that changed nothing by turning the spinner off.
     */
    protected void notChangeListItem() {

        progressOff();
    }

    /**
     * Builds the success alert on BaseNcDialog; its confirm button closes both the alert and this
     * refund dialog.
     */
    private void showRefundSuccessAlert() {
        BaseNcDialog baseNcDialog = new BaseNcDialog(mContext) {

            @Override
            protected void setupUi() {
                View inflater = ResourceUtils.getLayoutInflater(mContext,
                        "ncmop_base_alert_dialog",
                        null);
                NcLinearLayout rootLayout = (NcLinearLayout) inflater.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                rootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                rootLayout.setVisibility(View.VISIBLE);

                NcTextView title = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_title"));
                title.applyTextType(NcTextView.TextType.TITLE);
                title.setText(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_refund_alert_success_title"));
                title.setVisibility(View.VISIBLE);

                NcTextView message = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                message.applyTextType(NcTextView.TextType.TITLE);
                message.setText(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_refund_alert_success_message"));
                message.setVisibility(View.VISIBLE);

                NcButton button = (NcButton)inflater.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                button.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                button.setText(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"));
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The plain dismiss closes the alert, and RefundDialog.this.dismiss closes
                        // the refund list.
                        dismiss();
                        RefundDialog.this.dismiss();
                    }
                });

                setContentView(inflater);
            }
        };
        baseNcDialog.show();
    }

    /**
     * The default code is INVALID_JSON_DATA; it survives only when result is null or its error
     * cannot be read.
     */
    protected void showRefundErrorAlert(NcResult result) {
        showRefundErrorAlert(NcError.Error.INVALID_JSON_DATA.getErrorCode(), result);
    }

    /**
     * Picks the message by code: RESULT_INIT_ERROR gives the no-data text, 6820 the pending text,
     * and any other code the generic error with the result's display error or the bare code.
     */
    protected void showRefundErrorAlert(int errorCode, NcResult result) {

        String message;
        try {
            if (result != null) {
                JSONObject error = result.getError();
                // A code inside result replaces the argument; if getError or the "error" key
                // fails, the exception is logged and the argument is kept.
                errorCode = error.getInt("error");
            }
            else {
                // With no result and a no-data status, the code becomes RESULT_INIT_ERROR, which
                // selects the no-data message.
                if ( mStatus == RESULT_NO_DATA ) {
                    errorCode = RESULT_INIT_ERROR;
                }
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "Exception: " + result.toJsonString());
        }

        if (errorCode == RESULT_INIT_ERROR) {
            message = ResourceUtils.getString(mContext, "ncmop_refund_alert_no_data");
        } else if ( errorCode == 6820 ){
            message = ResourceUtils.getString(mContext, "ncmop_ncpaymentv2_purchase_body_head_pending_text_2", errorCode);
        } else {
            message = ResourceUtils.getString(mContext, "ncmop_refund_alert_error_message", result != null ? result.getDisplayError() : String.valueOf(errorCode));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setPositiveButton(ResourceUtils.getString(mContext, "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the three error states close the refund dialog along with the alert; in any
                // other state the list stays open for other rows.
                if(mStatus == RESULT_INIT_ERROR || mStatus == RESULT_NO_DATA || mStatus == RESULT_EXIST_UNFINISHED_ORDER_DATA) {
                    dismiss();
                }
            }
        });
        // A back-press or outside-tap cancel follows the same rule as the confirm button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(mStatus == RESULT_INIT_ERROR || mStatus == RESULT_NO_DATA || mStatus == RESULT_EXIST_UNFINISHED_ORDER_DATA) {
                    dismiss();
                }
            }
        }).show();
        // Turns the spinner off, so this alert can end either the data load or a row-button
        // request.
        progressOff();
    }

    /**
     * Must fill mRefundListViewItemMap and mRefundKeyList and then send a message to handler, or
     * call showRefundErrorAlert; otherwise the spinner is never hidden.
     */
    abstract protected void getRefundData(Handler handler);

    /**
     * Called with the spinner on after a row button; it must end in changeListItemByRefundSuccess,
     * notChangeListItem or showRefundErrorAlert.
     */
    abstract protected void onListButtonClickEvent(String paymentId, String pgGoodsKey);

    abstract protected void requestRePayment(String paymentId, String pgGoodsKey);
}
