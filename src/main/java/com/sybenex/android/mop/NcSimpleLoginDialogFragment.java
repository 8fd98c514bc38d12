/*
 * Shows a full-screen, translucent picker of the accounts saved in preferences and lets the user
 * resume one, add another, edit a memo or delete an entry. Login data and metadata arrive through
 * serialized fragment arguments; the list adapter is built once in onCreate and reattached
 * whenever the content view is rebuilt. Picking an entry either fails locally on an unsupported
 * login type or verifies the stored session asynchronously, and the result either goes to the
 * OnEventListener or opens an in-dialog alert. Both alert dialogs are created lazily, reused, and
 * shown through one helper that keeps the host window's immersive flags and focus in step.
 */
package com.sybenex.android.mop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.sybenex.android.mop.internal.SimpleLoginListViewAdapter;
import com.sybenex.android.mop.internal.SimpleLoginListViewItem;
import com.sybenex.android.mop.internal.view.CloseImageView;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.internal.view.SimpleLoginListView;
import com.sybenex.android.mop.utils.ErrorMessageUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Callers must set an OnEventListener before any button or result path runs, because those paths
 * call it without a null check; only dismiss() checks it.
 */
public class NcSimpleLoginDialogFragment extends BaseNcDialogFragment {

    private static final String TAG = NcSimpleLoginDialogFragment.class.getSimpleName();

    /**
     * Argument keys under which newInstance stores the two serialized objects that onCreate reads
     * back.
     */
    private static final String BUNDLE_KEY_LOGIN_DATA = "bundle_key_login_data";
    private static final String BUNDLE_KEY_META = "bundle_key_meta";


    public static final String NC_SIMPLE_LOGIN_DIALOG_FRAGMENT_KEY = "nc_simple_login_dialog_fragment_key";

    private LoginData mLoginData;
    private MetaData mMeta;
    private AlertDialog mAlertDialog;
    private AlertDialog mMemoAlertDialog;
    private OnEventListener onEventListener;
    /**
     * Becomes true only through the back key or the close button, so isCancelled() tells a user
     * cancel apart from dismissals caused by adding an account or finishing a login.
     */
    private boolean mIsCancelled;
    /**
     * Kept across configuration changes and content rebuilds, so the list view in each new layout
     * shows the same items.
     */
    private SimpleLoginListViewAdapter mAdapter;
    /**
     * Alert kinds for showAlert: DELETE shows cancel and delete buttons, while SESSION_ERROR and
     * ETC_ERROR show one confirm button whose action depends on the kind.
     */
    private final int ALERT_TYPE_DELETE = 0;
    private final int ALERT_TYPE_SESSION_ERROR = 1;
    private final int ALERT_TYPE_ETC_ERROR = 2;
    /**
     * System UI visibility bits for immersive full screen, applied to windows by setNotchScreenUI.
     */
    private int mUiOption;

    /**
     * Stores both objects as Serializable arguments so the platform can rebuild the fragment with
     * them after recreation.
     */
    static NcSimpleLoginDialogFragment newInstance(LoginData data, MetaData meta) {
        Bundle args = new Bundle();

        args.putSerializable(BUNDLE_KEY_LOGIN_DATA, data);
        args.putSerializable(BUNDLE_KEY_META, meta);

        NcSimpleLoginDialogFragment fragment = new NcSimpleLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);

        // Arguments are read before init() so the click handlers it installs see the login data
        // and metadata.
        if (getArguments() != null) {
            mLoginData = (LoginData) getArguments().getSerializable(BUNDLE_KEY_LOGIN_DATA);
            mMeta = (MetaData) getArguments().getSerializable(BUNDLE_KEY_META);
        }
        init();

        // Computed after init() but before onCreateDialog, which is the first caller of
        // setNotchScreenUI that reads it.
        mUiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the window not focusable and then clears that flag again, so the dialog always
        // resumes focusable whatever setNotchScreenFlages did.
        setNotchScreenFlages(getDialog().getWindow());
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language is applied again before the layout is inflated so that resource strings
        // follow the SDK's language code and not only the new configuration.
        NcPlatformSdk.setLanguageCodeInternal(mContext, NcPlatformSdk.getLanguageCodeInternal());

        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The whole view tree is inflated again from resources, while the item data stays in
            // the shared adapter.
            dialog.setContentView(getSettingView());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        NcPlatformSdk.setLanguageCodeInternal(mContext, NcPlatformSdk.getLanguageCodeInternal());
        dialog.setContentView(getSettingView());

        // Back is consumed here and treated like the close button, which also marks the dialog as
        // cancelled before dismissing.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mIsCancelled = true;
                        dismiss();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        // Flags are set on the window before it is shown; onResume clears the not-focusable flag
        // afterwards.
        setNotchScreenFlages(dialog.getWindow());
        setNotchScreenUI(dialog.getWindow());

        return dialog;
    }

    /**
     * Every dismissal reports onClose, including those that follow onAddAccountButton, so the
     * listener gets onAddAccountButton first and onClose second on those paths.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (onEventListener != null) {
            onEventListener.onClose();
        }
    }

    /**
     * Installs the list callbacks and fills the adapter from stored users; an adapter that already
     * exists is reused and gets a new listener.
     */
    private void init() {
        if (mAdapter == null) {
            mAdapter = new SimpleLoginListViewAdapter();
        }
        mAdapter.setOnButtonClickListener(new SimpleLoginListViewAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(final SimpleLoginListViewItem item) {

                // With no login data every login type is allowed. Otherwise a type missing from
                // the allowed list produces a local NOT_SUPPORTED_LOGIN_TYPE error without any
                // network call.
                if (mLoginData != null
                        && !mLoginData.getLoginTypes().contains(item.getLoginType())) {

                    final NcResult result = NcResultBuilder.buildError(
                            mMeta.getApiDomain(),
                            NcError.Error.NOT_SUPPORTED_LOGIN_TYPE);
                    callbackProcess(item, result);
                } else {
                    // When no stored JSON exists for the user id, the tap does nothing.
                    final JSONObject jsonObject = NcPreference.getUser(item.getUserId());
                    if (jsonObject != null) {
                        final String session = jsonObject.optString("session");
                        final String sessionSecret = jsonObject.optString("session_secret");
                        // The stored session and secret are checked asynchronously, and
                        // callbackProcess handles the result when it arrives.
                        AuthManager.get().verifySessionForSimpleLogin(item.getLoginType(), session, sessionSecret, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult result) {
                                LogUtils.d(TAG, "verifySessionForSimpleLogin : %s", result.toJsonString());
                                callbackProcess(item, result);
                            }
                        }, mMeta);
                    }
                }
            }

            @Override
            public void onItemEditClick(SimpleLoginListViewItem item) {
                showMemoAlert(item.getUserId(), item.getMemo());
            }

            @Override
            public void onDeleteClick(SimpleLoginListViewItem item) {
                final String message = ResourceUtils.getString(mContext, "ncmop_simple_login_delete_alert_text");
                showAlert(ALERT_TYPE_DELETE, getAlertUserName(item), message, item.getUserId());
            }
        });

        List<SimpleLoginListViewItem> items = getUserList();
        mAdapter.addItems(items);
    }

    private View getSettingView() {
        final View root = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_simple_login_select", null);
        final NcLinearLayout background = root.findViewById(ResourceUtils.getIdResId(mContext, "simple_login_background"));
        background.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        final SimpleLoginListView simpleLoginListView = root.findViewById(ResourceUtils.getIdResId(mContext, "simple_login_list_view"));

        final NcButton addAccountButton = root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_add_account"));
        addAccountButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        // The two leading spaces are placeholders: index 0 becomes the plus icon and index 1
        // becomes a blank spacer bitmap, so the label text begins after both images.
        SpannableString span = new SpannableString("  " + ResourceUtils.getString(mContext, "ncmop_sa_login_other_account"));

        // A bitmap 5 dp wide and 1 px high, used only as horizontal space between icon and text.
        Bitmap image = Bitmap.createBitmap(Utils.dpToPx(mContext, 5), 1, Bitmap.Config.ARGB_8888);

        int alignType = ImageSpan.ALIGN_BASELINE;
        // ImageSpan.ALIGN_CENTER exists only from API 29 (Q), so older releases keep baseline
        // alignment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            alignType = ImageSpan.ALIGN_CENTER;
        }

        span.setSpan(new ImageSpan(mContext,
                ResourceUtils.getDrawableResId(mContext, "ncmop_ic_simple_login_plus"),
                alignType), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ImageSpan(mContext, image), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        addAccountButton.setText(span);
        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEventListener.onAddAccountButton();
                dismiss();
            }
        });

        final CloseImageView closeButton = root.findViewById(ResourceUtils.getIdResId(mContext, "simple_login_btn_close"));
        // The close button is shown only when login data exists and is cancelable; otherwise the
        // user can leave only through back or by adding an account.
        if (mLoginData != null && mLoginData.getCancelable()) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setClickListener(new CloseImageView.OnCloseImageClickListener() {
                @Override
                public void onClicked() {
                    mIsCancelled = true;
                    dismiss();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        simpleLoginListView.setAdapter(mAdapter);

        return root;
    }

    /**
     * Builds a fresh memo editor view on every call, prefilled with the current memo, and shows it
     * in a single reusable dialog.
     */
    private void showMemoAlert(final String userId, final String memo) {
        final View root = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_simple_login_memo_alert", null);

        final NcLinearLayout baseLayout = root.findViewById(ResourceUtils.getIdResId(mContext, "layout_base_simple_login_memo"));
        baseLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);

        final NcTextView titleTextView = root.findViewById(ResourceUtils.getIdResId(mContext, "txt_simple_login_memo_title"));
        titleTextView.applyTextType(NcTextView.TextType.TITLE);

        final NcTextView contentTextView = root.findViewById(ResourceUtils.getIdResId(mContext, "txt_simple_login_memo_content"));
        contentTextView.applyTextType(NcTextView.TextType.TITLE);

        final NcButton cancelButton =
                root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_memo_cancel"));
        cancelButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
        final NcButton saveButton =
                root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_memo_save"));
        saveButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);

        final EditText memoText = root.findViewById(ResourceUtils.getIdResId(mContext, "ed_simple_login_memo"));
        memoText.setText(memo);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMemoAlertDialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The memo is trimmed before saving, so input of only spaces is stored as an empty
                // memo.
                final String memo = memoText.getText().toString().trim();
                LogUtils.d(TAG, "memo : %s", memo);
                NcPreference.updateUserMemo(userId, memo);
                // The adapter is refilled from preferences after the update so that the edited
                // memo shows in the list.
                final List<SimpleLoginListViewItem> items = getUserList();
                mAdapter.addItems(items);
                mAdapter.notifyDataSetChanged();

                mMemoAlertDialog.dismiss();
            }
        });

        // The first call builds the dialog and attaches the view with setView; later calls swap
        // the content of the same dialog with setContentView.
        if (mMemoAlertDialog == null) {
            mMemoAlertDialog = new AlertDialog.Builder(getActivity(), ResourceUtils.getStyleResId(mContext, "Nc.Dialog.Alert")).create();
            mMemoAlertDialog.setCanceledOnTouchOutside(false);
            mMemoAlertDialog.setView(root);
        } else {
            mMemoAlertDialog.setContentView(root);
        }
        showAlertDialog(mMemoAlertDialog);
    }

    /**
     * Builds the alert view for one of the three ALERT_TYPE kinds. userIds is a varargs array, and
     * only the delete action reads it, using its first element.
     */
    private void showAlert(final int type, String displayName, final String message, final String... userIds) {
        // Returns early without a host dialog, because showAlertDialog reads the host dialog's
        // window.
        if (getDialog() == null) {
            return;
        }
        final View root = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_simple_login_alert", null);

        final NcTextView txtSimpleLoginAlert0 = root.findViewById(ResourceUtils.getIdResId(mContext, "txt_simple_login_alert_0"));
        txtSimpleLoginAlert0.applyTextType(NcTextView.TextType.TITLE);

        final NcTextView txtSimpleLoginAlert1 = root.findViewById(ResourceUtils.getIdResId(mContext, "txt_simple_login_alert_1"));
        txtSimpleLoginAlert1.applyTextType(NcTextView.TextType.TITLE);

        // General errors get a generic notice title, while delete and session alerts are titled
        // with the account name from getAlertUserName.
        if (type == ALERT_TYPE_ETC_ERROR) {
            txtSimpleLoginAlert0.setText(ResourceUtils.getStringResId(mContext, "ncmop_common_notice"));
        } else {
            txtSimpleLoginAlert0.setText(displayName);
        }
        txtSimpleLoginAlert1.setText(message);

        if (type == ALERT_TYPE_DELETE) {
            final NcButton cancelButton =
                    root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_alert_cancel"));
            cancelButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
            final NcButton deleteButton =
                    root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_alert_delete"));
            deleteButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);

            cancelButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NcPreference.removeUser(userIds[0]);
                    final List<JSONObject> users = NcPreference.getUserList();
                    // If deleting removed the last saved account, the picker closes and the
                    // add-account path starts, since no list is left to show; otherwise the list
                    // is refilled.
                    if (users == null || users.size() == 0) {
                        onEventListener.onAddAccountButton();
                        dismiss();
                    } else {
                        List<SimpleLoginListViewItem> items = getUserList();
                        mAdapter.addItems(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    mAlertDialog.dismiss();
                }
            });
        } else if (type == ALERT_TYPE_SESSION_ERROR || type == ALERT_TYPE_ETC_ERROR) {
            final NcButton confirmButton =
                    root.findViewById(ResourceUtils.getIdResId(mContext, "btn_simple_login_alert_confirm"));
            confirmButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);

            confirmButton.setVisibility(View.VISIBLE);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A session error has already removed the stored user in callbackProcess, so
                    // confirming moves on to adding an account; for any other error the list is
                    // refilled and the picker stays open.
                    if (type == ALERT_TYPE_SESSION_ERROR) {
                        onEventListener.onAddAccountButton();
                        dismiss();
                    } else {
                        List<SimpleLoginListViewItem> items = getUserList();
                        mAdapter.addItems(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    mAlertDialog.dismiss();
                }
            });
        }

        // Created lazily and reused, like the memo dialog, so repeated alerts never stack more
        // than one alert window.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity(), ResourceUtils.getStyleResId(mContext, "Nc.Dialog.Alert")).create();
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setView(root);
        } else {
            mAlertDialog.setContentView(root);
        }
        showAlertDialog(mAlertDialog);
    }

    /**
     * Shows an alert over the picker and keeps the immersive state of both windows in line. When
     * the alert closes, the host window gets its flags and UI visibility back and becomes
     * focusable again.
     */
    private void showAlertDialog(final AlertDialog alertDialog) {
        final Window rootWindow = getDialog().getWindow();
        setNotchScreenFlages(alertDialog.getWindow());
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setNotchScreenFlages(rootWindow);
                setNotchScreenUI(rootWindow);
                rootWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        });

        // Layout values are copied from the alert's own attributes and then changed: 340 dp wide,
        // height wrapped to content and the background dimmed by half.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.width = Utils.dpToPx(NcPlatformSdk.getApplicationContext(), 340);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // The attributes and flags are applied after show(), and the not-focusable flag set before
        // showing is cleared last so the alert can take input.
        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);

        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setNotchScreenUI(alertDialog.getWindow());
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Adds FLAG_NOT_FOCUSABLE only when the environment does not report a notch screen and the
     * window is not null; otherwise the window stays as it is.
     */
    private void setNotchScreenFlages(Window window) {
        if (!NcEnvironment.get().isNotchScreen()) {
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    /**
     * Applies mUiOption under the same notch and null conditions as setNotchScreenFlages.
     */
    private void setNotchScreenUI(Window window) {
        if (!NcEnvironment.get().isNotchScreen()) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(mUiOption);
            }
        }
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    /**
     * Turns each stored user JSON into a list item. The login type comes from "login_type",
     * falling back to "auth_provider_code" when that is empty.
     */
    private List<SimpleLoginListViewItem> getUserList() {
        final List<JSONObject> list = NcPreference.getUserList();
        final List<SimpleLoginListViewItem> items = new ArrayList<>();
        final String currentUserId = NcPreference.getUserId();

        for (JSONObject jsonObject : list) {
            SimpleLoginListViewItem item = new SimpleLoginListViewItem();
            item.setUserId(jsonObject.optString("user_id"));
            // Account type defaults to 0, and only the cases below change it.
            item.setAccountType(0);

            String loginType = jsonObject.optString("login_type");

            if (!TextUtils.isEmpty(loginType)) {
                item.setLoginType(loginType);
            } else {
                item.setLoginType(jsonObject.optString("auth_provider_code"));
            }

            item.setMemo(jsonObject.optString("memo"));

            NcLoginType ncLoginType = NcLoginType.get(item.getLoginType());

            // For the two email-based types the stored login name gives both the account type (1
            // to 3 by domain suffix) and a masked display name; other types use the stored user
            // name.
            if (ncLoginType == NcLoginType.Plaync || ncLoginType == NcLoginType.NpEmail) {
                final String loginName = jsonObject.optString("login_name");
                item.setAccountType(getAccountType(loginName));
                item.setDisplayName(getDisplayNameForPlaync(loginName));
            } else {
                if (ncLoginType == NcLoginType.Ncj) {
                    item.setAccountType(5);
                } else if (ncLoginType == NcLoginType.Nct) {
                    item.setAccountType(4);
                }
                item.setDisplayName(jsonObject.optString("user_name"));
            }

            // Marks as online the entry whose id matches the user id currently saved in
            // preferences.
            if (TextUtils.equals(currentUserId, item.getUserId())) {
                item.setOnline(true);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Sends a success straight to the listener. A failure is turned into a message and an alert
     * kind, and may remove the stored user.
     */
    private void callbackProcess(final SimpleLoginListViewItem item, final NcResult result) {
        if (result.isSucceed()) {
            onEventListener.onCallbackComplete(result);
        } else {
            final int errorCode = result.getError().optInt("error");
            int httpStatus = result.getError().optInt("http_status", 0);
            String specifyLoginError = ErrorMessageUtils.getAuthText(errorCode, httpStatus);
            // The auth text from ErrorMessageUtils is used as a format template, with the numeric
            // error code as its argument.
            String message = String.format(specifyLoginError, errorCode);
            int alertType;

            // Invalid sessions and unsupported login types remove the saved account immediately,
            // before the result is either passed on or shown as an alert.
            if (NcError.isInvalidSession(errorCode)
                    || errorCode == NcError.Error.NOT_SUPPORTED_LOGIN_TYPE.getErrorCode()) {
                alertType = ALERT_TYPE_SESSION_ERROR;
                LogUtils.d(TAG, "remove user list by user id : %s", item.getUserId());
                NcPreference.removeUser(item.getUserId());
            } else {
                alertType = ALERT_TYPE_ETC_ERROR;
            }

            // When the login data marks errors as handleable, the caller gets the failed result
            // and no alert is shown, but any removal above has already happened.
            if (mLoginData != null && mLoginData.getHandleable()) {
                onEventListener.onCallbackComplete(result);
            } else {
                showAlert(alertType, getAlertUserName(item), message, item.getUserId());
            }
        }
    }

    /**
     * Maps the login name's domain suffix to 1, 2 or 3, or to 0 for any other address. The first
     * suffix starts with '@', so names ending in the other two suffixes, where a '.' stands before
     * it, do not match it.
     */
    private int getAccountType(final String loginName) {
        int accountType = 0;
        if (loginName.endsWith("@plaync.co.kr")) {
            accountType = 1;
        } else if (loginName.endsWith("@lineage.plaync.co.kr")) {
            accountType = 2;
        } else if (loginName.endsWith("@lineage2.plaync.co.kr")) {
            accountType = 3;
        }
        return accountType;
    }

    /**
     * Type 0 masks the whole address with maskingEmail. Types 1 to 3 always contain '@' because
     * each suffix starts with one, so only the local part is masked: for "abc@" plus a suffix,
     * substring(0, 3) gives "abc".
     */
    private String getDisplayNameForPlaync(final String loginName) {
        final int accountType = getAccountType(loginName);
        if (accountType == 0) {
            return Utils.maskingEmail(loginName);
        } else {
            return Utils.masking(loginName.substring(0, loginName.indexOf('@')));
        }
    }

    /**
     * Fixed labels that getAlertUserName puts before the masked name in alert titles.
     */
    public static final String DISPLAY_LOGIN_TYPE_NCT = "NC Taiwan";
    public static final String DISPLAY_LOGIN_TYPE_NCJ = "NC Japan";
    public static final String DISPLAY_LOGIN_TYPE_APPLEID = "Apple";
    public static final String DISPLAY_LOGIN_TYPE_LINE = "LINE";
    public static final String DISPLAY_LOGIN_TYPE_VK = "VK";
    public static final String DISPLAY_LOGIN_TYPE_XBOX = "Xbox Live";
    public static final String DISPLAY_LOGIN_TYPE_PSN = "PlayStation™ Network";
    public static final String DISPLAY_LOGIN_TYPE_STEAM = "Steam";

    /**
     * Builds an alert title of the form "Label (display name)". Email-style accounts get a
     * localized label only for account types 2 and 3; for other account types, and for guests, the
     * display name is returned alone.
     */
    private String getAlertUserName(SimpleLoginListViewItem item) {
        String displayLoginType = null;
        // Lowercased so that the comparisons below match whatever case the stored login type uses.
        final String loginType = item.getLoginType().toLowerCase();
        if (TextUtils.equals(loginType, NcLoginType.Plaync.getCode())
                || TextUtils.equals(loginType, NcLoginType.NpEmail.getCode())
                || TextUtils.equals(loginType, NcLoginType.NpPhone.getCode())) {
            switch (item.getAccountType()) {
                case 2:
                    displayLoginType = ResourceUtils.getString(mContext, "ncmop_sa_lineage_account");
                    break;
                case 3:
                    displayLoginType = ResourceUtils.getString(mContext, "ncmop_sa_lineage2_account");
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(loginType, NcLoginType.Nct.getCode())) { // NCT
            displayLoginType = DISPLAY_LOGIN_TYPE_NCT;
        } else if (TextUtils.equals(loginType, NcLoginType.Ncj.getCode())) { // NCJ
            displayLoginType = DISPLAY_LOGIN_TYPE_NCJ;
        } else if (TextUtils.equals(loginType, NcLoginType.Appleid.getCode())) {  // APPLEID
            displayLoginType = DISPLAY_LOGIN_TYPE_APPLEID;
        } else if (TextUtils.equals(loginType, NcLoginType.Line.getCode())) { // LINE
            displayLoginType = DISPLAY_LOGIN_TYPE_LINE;
        } else if (TextUtils.equals(loginType, NcLoginType.Vk.getCode())) { // VK
            displayLoginType = DISPLAY_LOGIN_TYPE_VK;
        } else if (TextUtils.equals(loginType, NcLoginType.XBox.getCode())) { // XBOX
            displayLoginType = DISPLAY_LOGIN_TYPE_XBOX;
        } else if (TextUtils.equals(loginType, NcLoginType.PlayStation.getCode())) { // PSN
            displayLoginType = DISPLAY_LOGIN_TYPE_PSN;
        } else if (TextUtils.equals(loginType, NcLoginType.Steam.getCode())) { // STEAM
            displayLoginType = DISPLAY_LOGIN_TYPE_STEAM;
        } else if (TextUtils.equals(loginType, NcLoginType.Guest.getCode())) { // GUEST
            return item.getDisplayName();
        } else {
            // Unrecognized types are shown with only their first letter uppercased: "foo" becomes
            // "Foo", giving the title "Foo (name)".
            displayLoginType = loginType.substring(0, 1).toUpperCase() + loginType.substring(1);
        }

        if (displayLoginType == null) {
            return item.getDisplayName();
        }
        return String.format(displayLoginType.concat(" (%s)"), item.getDisplayName());
    }

    /**
     * Callbacks the host must supply: an add-account request, notice of every dismissal, and the
     * final NcResult when it is not shown as an alert.
     */
    interface OnEventListener {
        void onAddAccountButton();

        void onClose();

        void onCallbackComplete(NcResult result);
    }

}
