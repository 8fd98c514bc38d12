/*
 * Shows a full-screen dialog listing the devices registered for two-factor authentication, with a
 * count against a limit, a link to change the phone number, and per-row delete and rename actions.
 * newInstance packs the limit, the device JSON array, the current device id and metadata into
 * arguments. onCreate calls init, which parses them through fillRegisteredDeviceData and loads the
 * adapter with refreshAllItems; onCreateDialog then builds the views with getSettingView. Row
 * buttons open delete or rename sub-dialogs that report to an OnEventHandler, and the host answers
 * with dismissSubDialog, which asks for a list refresh, or with handleError on failure. The device
 * map, the key list and mItemIndex are shared by init, scrolling and refreshes.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sybenex.android.mop.internal.DeviceTwoFactorManagerListViewAdapter;
import com.sybenex.android.mop.internal.DeviceTwoFactorManagerListViewItem;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcEditText;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for the confirm button, for list scrolling and for the
 * adapter's row buttons, so all three callbacks are handled here.
 */
public class DeviceTwoFactorManagerDialogFragment extends BaseNcDialogFragment implements View.OnClickListener, AbsListView.OnScrollListener, DeviceTwoFactorManagerListViewAdapter.ListButtonClickListener {
    private static final String TAG = "DeviceTwoFactorManagerDialogFragment";

    /**
     * JSON field names read from each element of the device array in fillRegisteredDeviceData.
     */
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_DESCRIPTION = "description";

    /**
     * Argument keys written by newInstance and read back in init; the device array travels as its
     * JSON string.
     */
    private static final String BUNDLE_KEY_LIMIT = "limit";
    private static final String BUNDLE_KEY_DEVICE_JSON_ARRAY = "device_json_array";
    private static final String BUNDLE_KEY_DEVICE_ID = "device_id";
    private static final String BUNDLE_KEY_METADATA = "metadata";

    /**
     * Event codes passed to OnEventHandler.onHandle; the message array that comes with each code
     * is described on that interface.
     */
    public static final int EVENT_TYPE_DELETE_DEVICE_BUTTON_CLICKED = 11;
    public static final int EVENT_TYPE_RENAME_DEVICE_BUTTON_CLICKED = 12;
    public static final int EVENT_TYPE_CONFIRM_BUTTON_CLICKED = 13;
    public static final int EVENT_TYPE_CANCEL = 14;
    public static final int EVENT_TYPE_REFRESH_LIST = 15;

    /**
     * Values for dismissSubDialog that choose which sub-dialog to close.
     */
    public static final int DIALOG_TYPE_DELETE_DEVICE = 21;
    public static final int DIALOG_TYPE_RENAME_DEVICE = 22;

    public static final String DIALOG_FRAGMENT_KEY_TWO_FACTOR_MANAGER = "dialog_fragment_key_two_factor_manager";

    protected ListView mDeviceRegisteredListView;
    private DeviceTwoFactorManagerListViewAdapter mAdapter;

    /**
     * Device items keyed by device id; rebuilt by fillRegisteredDeviceData and read by
     * refreshAllItems and onListButtonClick.
     */
    protected Map<String, DeviceTwoFactorManagerListViewItem> mDeviceListViewItemMap;
    /**
     * Keys of mDeviceListViewItemMap in the map's iteration order; its size is the count shown in
     * the subtitle and the bound for mItemIndex.
     */
    protected List<String> mDeviceKeyList;
    /**
     * Non-empty ids in the same order in which refreshAllItems added their items to the adapter.
     */
    protected List<String> mDeviceKeyListForAdapter;
    /**
     * Maximum device count, shown next to the current count in the subtitle and in the first
     * footer line.
     */
    private int mLimit;
    private String mCurrentDeviceId;
    private MetaData mMetaData;

    private NcTextView mDeviceRegisteredSubTitle;
    private NcButton mConfirmBtn;

    private ProgressSpinnerDialog mProgressSpinner;
    private Dialog mRenameDialog;
    private Dialog mDeleteDialog;

    /**
     * True while refreshAllItems rebuilds the adapter, so onScroll cannot start another rebuild in
     * the middle of one.
     */
    private boolean mListViewLock;
    /**
     * Position in mDeviceKeyList reached by refreshAllItems; once it equals the list size,
     * onScroll stops triggering refreshes.
     */
    private int mItemIndex;

    NcLinearLayout mBaseLayout;

    // Right-to-left mark
    private static final String RTL_UNICODE = "\u200f";

    private OnEventHandler mOnEventHandler;

    /**
     * Receives the dialog's events: delete sends [deviceId], rename sends [deviceId, new name],
     * confirm sends an empty array, and cancel and refresh-list send null.
     */
    public interface OnEventHandler {
        void onHandle(int eventType, String[] messages);
    }

    public void setOnEventHandler(OnEventHandler onEventHandler) {
        this.mOnEventHandler = onEventHandler;
    }

    /**
     * Called from the dismiss override once the fragment has been dismissed.
     */
    interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    /**
     * Stores all inputs in the argument bundle for init to read. A null array is simply not
     * stored, which makes init fall back to an empty list.
     */
    static DeviceTwoFactorManagerDialogFragment newInstance(final int limit, final JSONArray deviceJsonArray, final String deviceId, final MetaData metaData) {
        Bundle args = new Bundle();

        args.putInt(BUNDLE_KEY_LIMIT, limit);
        if (deviceJsonArray != null) {
            args.putString(BUNDLE_KEY_DEVICE_JSON_ARRAY, deviceJsonArray.toString());
        }
        args.putString(BUNDLE_KEY_DEVICE_ID, deviceId);
        args.putSerializable(BUNDLE_KEY_METADATA, metaData);

        DeviceTwoFactorManagerDialogFragment deviceTwoFactorManagerDialogFragment = new DeviceTwoFactorManagerDialogFragment();
        deviceTwoFactorManagerDialogFragment.setArguments(args);

        return deviceTwoFactorManagerDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);

        // init runs here, before onCreateDialog, so the device lists already exist when
        // getSettingView reads their size.
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the current language code and reloads resources first, so the rebuilt views
        // resolve their strings against the changed configuration.
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // getSettingView inflates fresh views, replaces the list, subtitle and confirm-button
            // references, and binds the same adapter again.
            dialog.setContentView(this.getSettingView());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The same language and resource setup as on a configuration change, done before the first
        // content view is built.
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);
        dialog.setContentView(this.getSettingView());

        // Back closes the whole fragment: the host hears EVENT_TYPE_CANCEL first, then dismiss
        // runs, and returning true stops the dialog's default back handling. Other keys return
        // false and fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mOnEventHandler != null) {
                        mOnEventHandler.onHandle(EVENT_TYPE_CANCEL, null);
                    }
                    DeviceTwoFactorManagerDialogFragment.this.dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the close listener is only told after the fragment is
        // already being dismissed.
        super.dismiss();

        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void init() {
        // Created once; getSettingView binds this same adapter to every list view it builds.
        if (mAdapter == null) {
            mAdapter = new DeviceTwoFactorManagerListViewAdapter(getActivity(), this);
        }

        // getSettingView later reads mDeviceKeyList.size(), so it needs this branch to have filled
        // the lists.
        if (this.getArguments() != null) {
            JSONArray jsonDeviceList = null;
            String jsonDeviceString = this.getArguments().getString(BUNDLE_KEY_DEVICE_JSON_ARRAY);
            // A malformed string is logged and leaves jsonDeviceList null, which takes the early
            // return below.
            try {
                if (jsonDeviceString != null) {
                    jsonDeviceList = new JSONArray(jsonDeviceString);
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException: ", e);
            }
            String currentDeviceId = this.getArguments().getString(BUNDLE_KEY_DEVICE_ID);
            int limit = this.getArguments().getInt(BUNDLE_KEY_LIMIT);
            Serializable metaData = this.getArguments().getSerializable(BUNDLE_KEY_METADATA);

            // A null or unparsable array ends init here with empty device lists, leaving mLimit,
            // mCurrentDeviceId and mMetaData unset.
            if (jsonDeviceList == null) {
                fillRegisteredDeviceData(null);
                return;
            }

            // A stored value that is not a MetaData is ignored, leaving mMetaData null for
            // openChangeMyPhoneNumber.
            if (metaData instanceof MetaData) {
                mMetaData = (MetaData) metaData;
            }

            // mCurrentDeviceId must be set before fillRegisteredDeviceData, which compares each
            // device id against it to mark the in-use row.
            mListViewLock = false;
            mItemIndex = 0;
            mLimit = limit;
            mCurrentDeviceId = currentDeviceId;

            LogUtils.d(TAG, "limit: " + mLimit + ", currentDeviceId: " + mCurrentDeviceId);

            // The fill builds the collections and refreshAllItems then copies them into the
            // adapter; in the other order the adapter would be loaded from empty or stale lists.
            fillRegisteredDeviceData(jsonDeviceList);
            refreshAllItems();
        }
    }

    /**
     * Rebuilds all three device collections from scratch. An element that is not an object throws,
     * which stops the loop and keeps the items read before it. A missing device_id becomes the
     * empty string, and refreshAllItems() later skips that row.
     */
    public void fillRegisteredDeviceData(JSONArray jsonDeviceList) {
        mDeviceKeyList = new ArrayList<>();
        mDeviceKeyListForAdapter = new ArrayList<>();
        mDeviceListViewItemMap = new HashMap<>();

        if (jsonDeviceList != null) {
            try {
                JSONObject jsonObject;

                for (int i = 0; i < jsonDeviceList.length(); i++) {
                    jsonObject = jsonDeviceList.getJSONObject(i);

                    String deviceId = jsonObject.optString(KEY_DEVICE_ID);
                    // Missing fields become empty strings through optString; the registration time
                    // string is turned into a Date by Utils.convertUtcToDate.
                    Date regDate = Utils.convertUtcToDate(jsonObject.optString(KEY_REGISTERED));
                    String description = jsonObject.optString(KEY_DESCRIPTION);

                    // TextUtils.equals compares contents and treats two nulls as equal, so each
                    // device whose id matches the current id is flagged as in use.
                    boolean inUse = TextUtils.equals(mCurrentDeviceId, deviceId);

                    LogUtils.d(TAG, "deviceId: " + deviceId + ", mCurrentDeviceId: " + mCurrentDeviceId + ", inUse: " + inUse);

                    DeviceTwoFactorManagerListViewItem item = new DeviceTwoFactorManagerListViewItem(regDate, description, inUse, deviceId);

                    // The map keeps only the last item for each device id.
                    mDeviceListViewItemMap.put(deviceId, item);
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException: ", e);
            }
        }

        // Keys are copied in HashMap iteration order, which need not follow the order of the JSON
        // array; an empty map leaves an empty list.
        if (mDeviceListViewItemMap.size() > 0) {
            mDeviceKeyList.addAll(mDeviceListViewItemMap.keySet());
        }
    }

    /**
     * Builds the full view tree: a header with the title and count, the device list, and a footer
     * with explanatory lines, the phone-number link and the confirm button. It reads
     * mDeviceKeyList and mLimit, so the lists must already be filled.
     */
    private View getSettingView() {
        View view = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_device_registered", null);

        mBaseLayout = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "layout_device_registered_base"));
        mBaseLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        View headerView = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_device_registered_list_header", null);
        NcTextView tvHeaderTitle = (NcTextView) headerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_device_registered_title"));
        tvHeaderTitle.applyTextType(NcTextView.TextType.TITLE);
        tvHeaderTitle.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info"));
        mDeviceRegisteredSubTitle = (NcTextView) headerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_device_registered_sub_title"));
        mDeviceRegisteredSubTitle.applyTextType(NcTextView.TextType.TITLE);
        // The count string receives the number of keys and mLimit, e.g. 2 registered devices and a
        // limit of 5 fill the format with 2 and 5.
        mDeviceRegisteredSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_count", mDeviceKeyList.size(), mLimit));

        View footerView = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_device_registered_list_footer", null);

        NcTextView tv1 = (NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "tv_two_factor_auth_device_manager_footer_info_1"));
        tv1.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_footer_1", mLimit));
        tv1.applyTextType(NcTextView.TextType.CONTENT);

        NcTextView tv2 = (NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "tv_two_factor_auth_device_manager_footer_info_2"));
        tv2.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_footer_2"));
        tv2.applyTextType(NcTextView.TextType.CONTENT);

        NcTextView tv3 = (NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "tv_two_factor_auth_device_manager_footer_info_3"));
        tv3.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_footer_3"));
        tv3.applyTextType(NcTextView.TextType.CONTENT);

        // The final text of this view is set in the pre-draw listener below, once the view has a
        // measured width to fit the link against.
        final NcTextView tv4 = (NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "tv_two_factor_auth_device_manager_footer_info_4"));
        tv4.applyTextType(NcTextView.TextType.CONTENT);
        tv4.setText(String.format("%s:", ResourceUtils.getString(mContext, "ncmop_device_registration_info_footer_4")));
        tv4.setText(ResourceUtils.getString(mContext, "ncmop_modify_phone_number"));
        tv4.setHighlightColor(android.graphics.Color.TRANSPARENT);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // color hides the tap highlight on the link.
        tv4.setMovementMethod(LinkMovementMethod.getInstance());
        tv4.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                String toChangeText = String.format("%s", ResourceUtils.getString(mContext, "ncmop_common_to_change"));
                String descriptionText = String.format("%s:", ResourceUtils.getString(mContext, "ncmop_device_registration_info_footer_4"));
                String rawText = String.format("%s%s%s", descriptionText, " ", toChangeText);

                // Put the link on its own line when it would otherwise wrap
                int numberOfLines = (int) Math.floor(tv4.getPaint().measureText(descriptionText) / tv4.getMeasuredWidth());
                // Each floor(text width / view width) is the zero-based line the text ends on: in
                // a 300 px wide view, a 250 px description gives 0 and a 380 px full text gives 1,
                // so they differ and a line break replaces the space.
                int totalNumberOfLines = (int) Math.floor(tv4.getPaint().measureText(rawText) / tv4.getMeasuredWidth());

                if (numberOfLines != totalNumberOfLines) {
                    rawText = String.format("%s\n%s", descriptionText, toChangeText);
                }

                // In right-to-left layouts a right-to-left mark is put in front, and its length
                // shifts every span offset below.
                int additionalOffset = 0;
                if (ResourceUtils.isRtl()) {
                    rawText = RTL_UNICODE + rawText;
                    additionalOffset = RTL_UNICODE.length();
                }

                SpannableString ss = new SpannableString(rawText);

                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openChangeMyPhoneNumber();
                    }
                };

                // The span starts after the description, the RTL prefix and the single separator
                // character (space or newline): a 6-character description with the mark gives 6 +
                // 1 + 1 = 8, and it runs to the end of the text.
                int spanStartLength = descriptionText.length() + additionalOffset + 1;
                // All three spans cover the same range, making the link text clickable, colored
                // and underlined together.
                ss.setSpan(span, spanStartLength, rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(NcStyle.get().getTextPointColor()), spanStartLength, rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new UnderlineSpan(), spanStartLength, rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv4.setText(ss);

                // The listener removes itself so the spannable is built once per view; returning
                // true lets this draw pass go ahead.
                ViewTreeObserver observer = tv4.getViewTreeObserver();
                observer.removeOnPreDrawListener(this);

                return true;
            }
        });

        ((NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_two_factor_auth_device_manager_footer_1"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_two_factor_auth_device_manager_footer_2"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_two_factor_auth_device_manager_footer_3"))).applyTextType(NcTextView.TextType.CONTENT);
        ((NcTextView) footerView.findViewById(ResourceUtils.getIdResId(mContext, "txt_two_factor_auth_device_manager_footer_4"))).applyTextType(NcTextView.TextType.CONTENT);

        NcLinearLayout footerLayout = (NcLinearLayout) footerView.findViewById(ResourceUtils.getIdResId(mContext, "layout_device_registered_footer"));
        footerLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        mConfirmBtn = (NcButton) footerView.findViewById(ResourceUtils.getIdResId(mContext, "btn_confirm"));
        mConfirmBtn.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
        mConfirmBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setEnabled(true);

        mDeviceRegisteredListView = (ListView) view.findViewById(ResourceUtils.getIdResId(mContext, "device_registered_list_view"));
        NcStyle.Utils.applyScrollBarStyle(mContext, mDeviceRegisteredListView);
        // The header is added as non-selectable; header and footer are added before setAdapter,
        // and both count in the positions and totals that onScroll receives.
        mDeviceRegisteredListView.addHeaderView(headerView, null, false);
        mDeviceRegisteredListView.addFooterView(footerView);
        mDeviceRegisteredListView.setAdapter(mAdapter);
        // The fragment receives scroll callbacks so it can call refreshAllItems near the end of
        // the list.
        mDeviceRegisteredListView.setOnScrollListener(this);

        if (mDeviceRegisteredSubTitle != null) {
            mDeviceRegisteredSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_count", mDeviceKeyList.size(), mLimit));
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Confirm tells the host with an empty message array, then closes the fragment, which also
        // notifies the close listener.
        if (v == mConfirmBtn) {
            if (mOnEventHandler != null) {
                mOnEventHandler.onHandle(EVENT_TYPE_CONFIRM_BUTTON_CLICKED, new String[0]);
            }
            dismiss();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row reaches the end: with 10 items and 4 visible, any first
        // position of 6 or more qualifies. totalItemCount includes the header and footer.
        if (firstVisibleItem >= totalItemCount - visibleItemCount) {
            // A refresh runs only for a non-empty list, with no rebuild in progress and mItemIndex
            // below the key count; refreshAllItems leaves mItemIndex equal to that count, so
            // further scrolling does nothing until the index changes.
            if (totalItemCount != 0 && mListViewLock == false && mItemIndex < mDeviceKeyList.size()) {
                refreshAllItems();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Opens the phone-number management page from the environment in a web view, passing
     * mMetaData; mContext must be an Activity for the cast to hold. Only failed results are acted
     * on, through handleError.
     */
    private void openChangeMyPhoneNumber() {
        NcPlatformSdk.openWebView((Activity) mContext, NcEnvironment.get().getPhoneNumberManagementUrl(), true, false, new NcCallback() {
            @Override
            public void onCompleted(final NcResult result) {
                if (result.hasError()) {
                    handleError(result);
                }
            }
        }, mMetaData);
    }

    @Override
    public void onListButtonClick(int buttonId, int position, String deviceId) {

        LogUtils.d(TAG, "List Button : deviceId=[%s]", deviceId);

        // The row's device id selects the map item, whose own id and alias are passed on to the
        // sub-dialog.
        DeviceTwoFactorManagerListViewItem curItem = mDeviceListViewItemMap.get(deviceId);

        // 0: delete button, 1: rename button
        if (buttonId == 0) {
            showDeleteDialog(curItem.getDeviceId(), curItem.getAlias());
        } else if (buttonId == 1) {
            showChangeNameDialog(curItem.getDeviceId(), curItem.getAlias());
        }
    }

    /**
     * Rebuilds the adapter from mDeviceKeyList in one pass, skipping empty ids, then updates the
     * subtitle count. It first closes any progress spinner, including one shown by
     * dismissSubDialog or the sub-dialogs.
     */
    public void refreshAllItems() {
        dismissProgress();

        // Locked for the rebuild, so onScroll, which checks mListViewLock, cannot start another
        // pass.
        mListViewLock = true;

        mItemIndex = 0;
        // The adapter and the parallel id list are emptied together so they stay in step, index
        // for index.
        mAdapter.clearItem();
        mDeviceKeyListForAdapter.clear();

        int size = mDeviceKeyList.size();
        while (mItemIndex < size) {
            String deviceId = mDeviceKeyList.get(mItemIndex);

            if (!TextUtils.isEmpty(deviceId)) {
                // The item is looked up in mDeviceListViewItemMap by its key.
                DeviceTwoFactorManagerListViewItem item = mDeviceListViewItemMap.get(deviceId);
                mAdapter.addItem(item);
                mDeviceKeyListForAdapter.add(deviceId);
            }

            mItemIndex++;
        }

        // A single notify after all additions redraws the list once.
        mAdapter.notifyDataSetChanged();

        mListViewLock = false;

        // The count again comes from mDeviceKeyList.size() and mLimit, the same values used when
        // the header was built.
        if (mDeviceRegisteredSubTitle != null) {
            mDeviceRegisteredSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_device_registration_info_count", mDeviceKeyList.size(), mLimit));
        }
    }

    /**
     * Shows the progress spinner and a confirmation dialog naming the device by its alias. Delete
     * only reports EVENT_TYPE_DELETE_DEVICE_BUTTON_CLICKED with the id and leaves the dialog open,
     * so the host closes it through dismissSubDialog with DIALOG_TYPE_DELETE_DEVICE. Cancel calls
     * the sub-dialog's own dismiss, not the fragment's.
     */
    private void showDeleteDialog(final String deviceId, final String alias) {
        showProgress();

        final String message = ResourceUtils.getString(mContext, "ncmop_secondary_auth_device_remove_text", alias);

        // Kept in a field so that dismissSubDialog can close it later.
        mDeleteDialog = new BaseNcDialog(mContext) {
            @Override
            protected void setupUi() {
                View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_dialog"), null);

                NcLinearLayout rootLayout = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                rootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                rootLayout.setVisibility(View.VISIBLE);

                NcTextView contentView = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                contentView.applyTextType(NcTextView.TextType.TITLE);
                contentView.setText(message);
                contentView.setVisibility(View.VISIBLE);

                NcButton confirmButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                confirmButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);
                confirmButton.setText(ResourceUtils.getString(mContext, "ncmop_common_delete"));
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnEventHandler != null) {
                            mOnEventHandler.onHandle(EVENT_TYPE_DELETE_DEVICE_BUTTON_CLICKED, new String[]{deviceId});
                        }
                    }
                });

                NcButton cancelButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_cancel"));
                cancelButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
                cancelButton.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                this.setContentView(view);
            }

        };

        ((BaseNcDialog) mDeleteDialog).show();
    }

    /**
     * Rename dialog prefilled with the current name. Like the delete dialog it only reports to the
     * host, and stays open until dismissSubDialog is called with DIALOG_TYPE_RENAME_DEVICE.
     */
    private void showChangeNameDialog(final String deviceId, final String deviceName) {
        showProgress();

        mRenameDialog = new BaseNcDialog(mContext) {
            @Override
            protected void setupUi() {
                View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_edittext_dialog"), null);

                NcLinearLayout rootLayout = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                rootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                rootLayout.setVisibility(View.VISIBLE);

                NcTextView titleView = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_title"));
                titleView.applyTextType(NcTextView.TextType.TITLE);
                titleView.setText(ResourceUtils.getString(mContext, "ncmop_edit_device_name"));
                titleView.setVisibility(View.VISIBLE);

                NcTextView contentView = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                contentView.applyTextType(NcTextView.TextType.TITLE);
                contentView.setText(ResourceUtils.getString(mContext, "ncmop_edit_device_name_message"));
                contentView.setVisibility(View.VISIBLE);

                final NcEditText etContent = (NcEditText) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_et_content"));
                etContent.applyEditTextType(NcEditText.EditTextType.NORMAL);
                etContent.setHint(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_device_name_placeholder"));
                etContent.setText(deviceName);
                etContent.setVisibility(View.VISIBLE);
                etContent.setMaxLines(1);
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);

                final NcButton confirmBtn = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                confirmBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);
                confirmBtn.setText(ResourceUtils.getString(mContext, "ncmop_common_change"));
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check uses trimmed input: a name of only spaces, which the watcher
                        // below leaves enabled, is rejected here with an error dialog and no
                        // event.
                        String inputString = etContent.getText().toString().trim();

                        if (inputString.length() < 1) {
                            DeviceTwoFactorManagerDialogFragment.this.showErrorResultDialog(ResourceUtils
                                    .getString(mContext, "ncmop_two_factor_auth_device_name_error_message"));
                            return;
                        }

                        // The event carries the device id first and then the text as typed, not
                        // the trimmed copy used for the check.
                        if (mOnEventHandler != null) {
                            mOnEventHandler
                                    .onHandle(EVENT_TYPE_RENAME_DEVICE_BUTTON_CLICKED, new String[]{deviceId, etContent.getText().toString()});
                        }
                    }
                });

                NcButton cancelButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_cancel"));
                cancelButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
                cancelButton.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                // Enables confirm only while the field holds at least one character, spaces
                // included.
                etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            confirmBtn.setEnabled(true);
                        } else {
                            confirmBtn.setEnabled(false);
                        }
                    }
                });

                this.setContentView(view);
            }
        };

        ((BaseNcDialog) mRenameDialog).show();
    }

    /**
     * Closes the matching sub-dialog and dismisses progress, then, whenever a handler is set,
     * shows progress again and asks the host for EVENT_TYPE_REFRESH_LIST. An unmatched type or a
     * null dialog still triggers the refresh.
     */
    public void dismissSubDialog(int dialogType) {
        if (dialogType == DIALOG_TYPE_DELETE_DEVICE && mDeleteDialog != null) {
            dismissProgress();
            mDeleteDialog.dismiss();
        } else if (dialogType == DIALOG_TYPE_RENAME_DEVICE && mRenameDialog != null) {
            dismissProgress();
            mRenameDialog.dismiss();
        }

        if (mOnEventHandler != null) {
            showProgress();
            mOnEventHandler.onHandle(EVENT_TYPE_REFRESH_LIST, null);
        }
    }

    /**
     * Dismisses any progress and shows an error dialog built from the common error message
     * template.
     */
    public void handleError(String errorString) {
        dismissProgress();
        showCommonErrorResultDialog(errorString);
    }

    /**
     * Uses the result's display error text as the message.
     */
    public void handleError(final NcResult result) {
        String errorString = result.getDisplayError();
        handleError(errorString);
    }

    private void showCommonErrorResultDialog(String errorString) {
        showErrorResultDialog(ResourceUtils.getString(mContext, "ncmop_common_error_message", errorString));
    }

    /**
     * Single-button dialog whose confirm dismisses only this dialog; it is not stored, so nothing
     * else can close it.
     */
    private void showErrorResultDialog(final String content) {
        new BaseNcDialog(mContext) {
            @Override
            protected void setupUi() {
                View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_dialog"), null);

                NcLinearLayout rootLayout = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                rootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                rootLayout.setVisibility(View.VISIBLE);

                NcTextView contentView = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                contentView.applyTextType(NcTextView.TextType.TITLE);
                contentView.setText(content);
                contentView.setVisibility(View.VISIBLE);

                NcButton submitButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                submitButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                submitButton.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                submitButton.setVisibility(View.VISIBLE);
                this.setContentView(view);
            }

        }.show();
    }

    /**
     * After the reference is dropped, showProgress and dismissProgress do nothing.
     */
    private void destroyProgress() {
        dismissProgress();
        mProgressSpinner = null;
    }

    /**
     * Does nothing without a spinner. A spinner that is already showing is dismissed and shown
     * again, dimmed and not cancelable, so the user cannot back out of it.
     */
    private void showProgress() {
        if (mProgressSpinner != null) {
            if (mProgressSpinner.isShowing()) {
                mProgressSpinner.dismiss();
            }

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

    @Override
    public void onDestroy() {
        // Progress is dismissed and released before the fragment itself is destroyed.
        destroyProgress();
        super.onDestroy();
    }

}
