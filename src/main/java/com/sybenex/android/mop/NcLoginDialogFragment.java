/*
 * Shows a full-screen, translucent login-provider picker and sends the chosen provider to the
 * matching sign-in flow. At creation, init builds two list adapters and turns the login type codes
 * from the argument LoginData into a de-duplicated set of DisplayProviderType values.
 * getSettingView then inflates the layout, sorts that set in enum order, splits it between a left
 * list and a right grid, and adds the optional country, close and recent-login rows. Every row
 * click goes through onLoginEvent, which uses the process-wide ShowLoginStatus flag to refuse a
 * second login while one is running; dismiss clears that flag and notifies the close listener, and
 * callers read isCancelled and isCountrySelection to learn why the dialog closed.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.ProgressSpinnerDialog;
import com.sybenex.android.mop.internal.ShowLoginListViewAdapter;
import com.sybenex.android.mop.internal.view.CloseImageView;
import com.sybenex.android.mop.internal.view.LoginItemView;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NcLoginDialogFragment extends BaseNcDialogFragment {
    private final String TAG = NcLoginDialogFragment.class.getSimpleName();

    public static final String NC_DIALOG_FRAGMENT_KEY = "nc_dialog_fragment_key";

    /**
     * Argument keys written by newInstance and read back by init.
     */
    private static final String BUNDLE_KEY_LOGIN_DATA = "bundle_key_login_data";
    private static final String BUNDLE_KEY_META = "bundle_key_meta";

    private ShowLoginListViewAdapter mLeftListAdapter;
    private ShowLoginListViewAdapter mRightListAdapter;
    /**
     * Starts empty so getSettingView still works when init returns early; it holds every
     * displayable provider, including the np entries and guest, not only third-party ones.
     */
    private ArrayList<DisplayProviderType> mThirdPartyLoginList = new ArrayList<>();
    private LoginData mLoginData;
    private MetaData mMetaData;

    /**
     * Both flags only ever go from false to true: mIsCancelled by the back key or close button,
     * mIsCountrySelection by the country row.
     */
    private boolean mIsCancelled;
    private boolean mIsCountrySelection;

    /**
     * Maps each login-type code from NcLoginType to the resource name of its label; declaration
     * order is also the on-screen order, because Collections.sort orders enum values by ordinal.
     */
    public enum DisplayProviderType {
        np_email(NcLoginType.NpEmail.getCode(), "ncmop_login_select_display_np_email"),
        np_phone(NcLoginType.NpPhone.getCode(), "ncmop_login_select_display_np_phone"),
        google(NcLoginType.Google.getCode(), "ncmop_login_select_display_google"),
        appleid(NcLoginType.Appleid.getCode(), "ncmop_login_select_display_apple"),
        facebook(NcLoginType.Facebook.getCode(), "ncmop_login_select_display_facebook"),
        twitter(NcLoginType.Twitter.getCode(), "ncmop_login_select_display_twitter"),
        line(NcLoginType.Line.getCode(), "ncmop_login_select_display_line"),
        vk(NcLoginType.Vk.getCode(), "ncmop_login_select_display_vk"),
        xbox(NcLoginType.XBox.getCode(), "ncmop_login_select_display_xbox"),
        psn(NcLoginType.PlayStation.getCode(), "ncmop_login_select_display_psn"),
        steam(NcLoginType.Steam.getCode(), "ncmop_login_select_display_steam"),
        gamania(NcLoginType.Beanfun.getCode(), "ncmop_login_select_display_gamania"),
        guest(NcLoginType.Guest.getCode(), "ncmop_login_select_display_guest");

        private String providerName;
        private String displayStringId;

        /**
         * Filled once in the static block and keyed by the code, so "psn" resolves to psn and a
         * code with no entry, such as "plaync", is absent.
         */
        public static Map<String, DisplayProviderType> valuesMap = new HashMap<>();

        static {
            for(DisplayProviderType dp : values()) {
                valuesMap.put(dp.providerName, dp);
            }
        }

        DisplayProviderType(String providerName, String displayStringId) {
            this.providerName = providerName;
            this.displayStringId = displayStringId;
        }

        private static boolean contains(String login) {
            return valuesMap.containsKey(login);
        }

        /**
         * Returns null for a code with no entry, which is why callers check contains first.
         */
        public static DisplayProviderType providerOf(String loginType) {
            return valuesMap.get(loginType);
        }

        public String getDisplayStringId() {
            return displayStringId;
        }
    }

    /**
     * Both values go into the fragment arguments, which the framework keeps across recreation;
     * init reads them back.
     */
    static NcLoginDialogFragment newInstance(LoginData loginData, MetaData meta) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LOGIN_DATA, loginData);
        args.putSerializable(BUNDLE_KEY_META, meta);
        NcLoginDialogFragment fragment = new NcLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    interface OnCloseListener {
        void onClose();
    }
    /**
     * Called from dismiss on every close path, whether by cancel, country selection or a normal
     * dismiss.
     */
    private OnCloseListener onCloseListener;
    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public NcLoginDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent theme with no title bar, so the inflated layout supplies the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Runs before onCreateDialog, so the provider list and mLoginData are ready when
        // getSettingView first builds the view.
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the current language and reloads resources so the rebuilt view uses strings
        // and layout for the new configuration.
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);

        Dialog d = getDialog();
        if (d != null) {
            // Rebuilding the view lets getSettingView choose grid columns for the new orientation.
            d.setContentView(getSettingView());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);
        // Passes false here and true in dismiss, so the two calls bracket the time the picker is
        // shown.
        AuthManager.get().useProgressSpinner(false);
        dialog.setContentView(getSettingView());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key acts like the close button whether or not the data is cancelable;
                // returning true consumes it so default cancel handling does not run, and other
                // keys return false.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    mIsCancelled = true;
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AuthManager.get().useProgressSpinner(true);

        // Clears the shared flag that onLoginEvent sets, so a later login attempt is not rejected
        // as still running.
        if (ShowLoginStatus.getInstance().isRunning()) {
            ShowLoginStatus.getInstance().setRunning(false);
        }

        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    public boolean isCountrySelection() {
        return mIsCountrySelection;
    }

    /**
     * Adapters are created only once, so a second call keeps the existing ones. If the arguments,
     * the LoginData or its type list is missing, this returns early, the list stays empty, and
     * login data and meta stay unset.
     */
    private void init() {
        // One listener serves both adapters, so every list or grid row click ends in onLoginEvent.
        OnLoginItemClickListener listener = new OnLoginItemClickListener() {
            @Override
            public void onClicked(DisplayProviderType type) {
                onLoginEvent(type);
            }
        };

        if (mRightListAdapter == null) {
            // The boolean argument is the only difference between the right and left adapters.
            mRightListAdapter = new ShowLoginListViewAdapter(getActivity(), true, listener);
        }

        if (mLeftListAdapter == null) {
            mLeftListAdapter = new ShowLoginListViewAdapter(getActivity(), false, listener);
        }

        if (getArguments() != null) {
            final LoginData loginData = (LoginData) getArguments().getSerializable(BUNDLE_KEY_LOGIN_DATA);
            final MetaData meta = (MetaData) getArguments().getSerializable(BUNDLE_KEY_META);

            if (loginData == null || loginData.getLoginTypes() == null) {
                return;
            }

            // The set drops duplicate codes, and codes without a display entry are skipped; for
            // example, types ["google", "google", "plaync"] give just {google}.
            HashSet<DisplayProviderType> displayLoginSet = new HashSet<>();
            for (String key : loginData.getLoginTypes()) {
                if (DisplayProviderType.contains(key)) {
                    displayLoginSet.add(DisplayProviderType.providerOf(key));
                }
            }

            mThirdPartyLoginList = new ArrayList<>(displayLoginSet);
            mLoginData = loginData;

            // Copies the handleable flag into the process-wide status, where isHandle() exposes it
            // to other code.
            ShowLoginStatus.getInstance().isHandle = mLoginData.getHandleable();

            // Kept so doLoginProcess can pass it to every provider flow.
            mMetaData = meta;
        }
    }

    private View getSettingView() {
        // Builds a fresh view on each call; every layout and view id is looked up by resource name
        // through ResourceUtils.
        final View rootView = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_integrated_login_select", null);
        NcLinearLayout backgroundLayout = (NcLinearLayout)rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_background"));
        backgroundLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        final CloseImageView closeButton = (CloseImageView) rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_btn_close"));
        final RelativeLayout recentLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_recent_login_layout"));
        final GridView rightListView = (GridView) rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_3rd_party_layout"));
        final LinearLayout countryLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_country_layout"));
        final ListView leftListView = (ListView) rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_left_login_list_view"));

        // The country row appears only for multinational data; clicking it sets
        // mIsCountrySelection and closes, so the caller must act on that flag.
        if (mLoginData != null && mLoginData.isMultinational()) {
            countryLayout.setVisibility(View.VISIBLE);
            NcIconImageView ngProfileSetting = (NcIconImageView) rootView.findViewById(ResourceUtils.getIdResId(mContext, "img_country"));
            ngProfileSetting.setIconDesign(NcIconImageView.IconType.COUNTRY);

            NcTextView txtProfileSetting = (NcTextView)rootView.findViewById(ResourceUtils.getIdResId(mContext, "txt_country"));
            txtProfileSetting.setText(ResourceUtils.getString(mContext, "ncmop_login_select_country_dialog_title"));
            txtProfileSetting.applyTextType(NcTextView.TextType.TITLE, true, NcStyle.get().getTextPointColor());

            NcIconImageView ngImgRight = (NcIconImageView) rootView.findViewById(ResourceUtils.getIdResId(mContext, "img_right"));
            // In right-to-left layouts the arrow points left, toward the end of the reading
            // direction.
            if (ResourceUtils.isRtl()) {
                ngImgRight.setIconDesign(NcIconImageView.IconType.LEFT);
            } else {
                ngImgRight.setIconDesign(NcIconImageView.IconType.RIGHT);
            }

            countryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCountrySelection = true;
                    dismiss();
                }
            });
        }

        // The close button appears only when the data is cancelable, but the back-key handler in
        // onCreateDialog cancels either way.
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

        // The recent row appears only when the last login type is non-empty, is in this dialog's
        // type list and has a display entry; a last type of "plaync" hides it.
        final String lastLoginType = NcAuth.getLastLoggedInLoginType();
        if (mLoginData != null && !TextUtils.isEmpty(lastLoginType) && mLoginData.getLoginTypes().contains(lastLoginType)) {
            if (DisplayProviderType.contains(lastLoginType)) {
                final DisplayProviderType displayProviderType = DisplayProviderType.providerOf(lastLoginType);
                final boolean isGuestEnabled = displayProviderType == DisplayProviderType.guest;
                recentLayout.setVisibility(View.VISIBLE);
                new LoginItemView.Builder(rootView,
                        "ncmop_login_recent_login_btn",
                        displayProviderType.providerName,
                        isGuestEnabled,
                        ResourceUtils.getString(mContext, displayProviderType.getDisplayStringId()), null)
                        .build();

                // The recent row goes through the same running-flag guard in onLoginEvent as the
                // list rows.
                recentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoginEvent(displayProviderType);
                    }
                });
            } else {
                recentLayout.setVisibility(View.GONE);
            }
        } else {
            recentLayout.setVisibility(View.GONE);
        }

        rightListView.setAdapter(mRightListAdapter);
        leftListView.setAdapter(mLeftListAdapter);

        // Sorting uses enum declaration order, so np_email comes first and guest last no matter
        // what order the HashSet gave.
        Collections.sort(mThirdPartyLoginList);
        LogUtils.d(TAG, "DisplayList : %s",mThirdPartyLoginList);

        // With five or more providers, the first four sorted entries go to the left list and the
        // rest to the right grid; for np_email, google, facebook, twitter, line and guest, the
        // left gets the first four and the right gets line and guest.
        if (mThirdPartyLoginList.size() >= 5) {
            List<DisplayProviderType> firstList = new ArrayList<>(mThirdPartyLoginList.subList(4, mThirdPartyLoginList.size()));
            List<DisplayProviderType> secondList = new ArrayList<>(mThirdPartyLoginList.subList(0, 4));

            // Only in portrait: five providers give a one-column grid, six give two columns at a
            // fixed 120dp width, and seven or more, or landscape, keep the layout's own column
            // count.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mThirdPartyLoginList.size() == 5) {
                    rightListView.setNumColumns(1);
                } else if (mThirdPartyLoginList.size() == 6) {
                    rightListView.setNumColumns(2);

                    ViewGroup.LayoutParams params = rightListView.getLayoutParams();
                    params.width = Utils.dpToPx(mContext, 120);
                    rightListView.setLayoutParams(params);
                }
            }
            mRightListAdapter.addItems(firstList);
            mLeftListAdapter.addItems(secondList);
        } else {
            // With four or fewer providers, all go in the left list, the right area is hidden and
            // the left list is centered; the cast requires the left list's parent to be a
            // RelativeLayout.
            mLeftListAdapter.addItems(mThirdPartyLoginList);

            RelativeLayout layoutRight = (RelativeLayout)rootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_login_right_layout"));
            layoutRight.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)leftListView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            leftListView.setLayoutParams(params);

        }

        return rootView;
    }

    public interface OnLoginItemClickListener {
        void onClicked(DisplayProviderType providerType);
    }

    /**
     * Ignores the click while any login marked in ShowLoginStatus is running; otherwise it marks
     * the flag with the enum name before starting, so a quick second tap is rejected.
     */
    public void onLoginEvent(DisplayProviderType providerType) {
        if (ShowLoginStatus.getInstance().isRunning()) {
            LogUtils.d(TAG, "onLoginEvent : ShowLoginStatus is Running!!!!");
        } else {
            ShowLoginStatus.getInstance().setRunning(true, providerType.name());
            doLoginProcess(providerType, mMetaData);
        }
    }

    private void doLoginProcess(DisplayProviderType providerType, final MetaData meta) {
        switch (providerType) {
            case gamania: {
                // The Login callback is fetched before the logout, and the chained login reports
                // its result to it.
                final NcCallback networkCallback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final InternalCallback internalCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH);
                // logs out of the module first, then starts the login
                internalCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGOUT, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        internalCallback.callback(Constants.MODULE_BEANFUN_AUTH_LOGIN, mContext, mLoginData, networkCallback, 3, meta);
                    }
                }, meta);
                break;
            }

            case google: {
                // Same logout-then-login chain as the gamania branch, using the login-select-view
                // behavior constant.
                final NcCallback networkCallback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final InternalCallback internalCallback = InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH);
                // logs out of the module first, then starts the login
                internalCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGOUT, mContext, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        internalCallback.callback(Constants.MODULE_GOOGLE_AUTH_LOGIN, mContext, mLoginData, networkCallback, Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW, meta);
                    }
                }, meta);
                break;
            }

            case np_email:
            case np_phone: {
                // np_phone maps to NpPhone, and np_email to NpEmail.
                final NcLoginType loginType = (providerType == DisplayProviderType.np_phone) ? NcLoginType.NpPhone : NcLoginType.NpEmail;
                final NcCallback callback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final Activity act = getActivity();

                // The spinner is stored in the static ShowLoginStatus field so code outside this
                // fragment can reach it; it is not cancelable, so the user cannot dismiss it
                // during login.
                ShowLoginStatus.progressSpinner = new ProgressSpinnerDialog(act);
                ShowLoginStatus.progressSpinner.setCancelable(false);
                ShowLoginStatus.progressSpinner.show();

                AuthManager.get().loginViaPlaync(act, loginType, mLoginData, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult result) {
                                // The spinner is dismissed only while the activity is still alive,
                                // but the result and the Login callback go to
                                // completeShowLoginByNc in every case.
                                if (act != null && !act.isFinishing() && ShowLoginStatus.progressSpinner != null) {
                                    ShowLoginStatus.progressSpinner.dismiss();
                                }

                                AuthManager.get().completeShowLoginByNc(act, callback, result);
                            }
                        }, Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW, meta);
                break;
            }

            case facebook:
            case twitter:
            case appleid:
            case line:
            case vk:
            case psn:
            case xbox:
            case steam: {
                final NcCallback callback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final Activity act = getActivity();

                ShowLoginStatus.progressSpinner = new ProgressSpinnerDialog(act);
                ShowLoginStatus.progressSpinner.setCancelable(false);
                ShowLoginStatus.progressSpinner.show();

                // Maps the display entry back to its login type by code; for example, psn gives
                // PlayStation.
                AuthManager.get().loginThirdPartyAuthWeb(act, NcLoginType.get(providerType.providerName), true, mLoginData, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult result) {
                                if (act != null && !act.isFinishing() && ShowLoginStatus.progressSpinner != null) {
                                    ShowLoginStatus.progressSpinner.dismiss();
                                }

                                AuthManager.get().completeShowLoginByNc(act, callback, result);
                            }
                        }, Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW, meta);
                break;
            }

            case guest:
                final NcCallback callback = CallbackHelper.get().getCallback(CallbackHelper.CallbackId.Login);
                final Activity act = getActivity();
                // Guest login uses a local spinner instead of the shared static one, so only this
                // callback dismisses it.
                final ProgressSpinnerDialog progressSpinner = new ProgressSpinnerDialog(act);
                progressSpinner.setCancelable(false);
                progressSpinner.show();
                AuthManager.get().loginViaGuest(act, mLoginData, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (act != null && !act.isFinishing()) {
                            progressSpinner.dismiss();
                        }
                        AuthManager.get().completeShowLoginByNc(act, callback, result);
                    }
                }, meta);
                break;
        }
    }

    /**
     * Process-wide singleton holding the login-running flag and the handleable flag; getInstance
     * creates it lazily with double-checked locking on a volatile field.
     */
    public static class ShowLoginStatus {
        private static final String TAG = ShowLoginStatus.class.getSimpleName();
        private static volatile ShowLoginStatus mInstance;
        private boolean isRunning = false;
        private boolean isHandle = false;

        public static ProgressSpinnerDialog progressSpinner;

        private ShowLoginStatus() {
        }

        public static ShowLoginStatus getInstance() {
            if (mInstance == null) {
                synchronized (ShowLoginStatus.class) {
                    if (mInstance == null) {
                        mInstance = new ShowLoginStatus();
                    }
                }
            }

            return mInstance;
        }

        public boolean isRunning() {
            LogUtils.d(TAG, "isRunning [isRunning=%b]", isRunning);
            return isRunning;
        }

        /**
         * Delegates with a null method name.
         */
        public void setRunning(boolean isRunning) {
            LogUtils.d(TAG, "setRunning [isRunning=%b]", isRunning);
            setRunning(isRunning, null);
        }

        /**
         * runningMethod is only logged, never stored.
         */
        public void setRunning(boolean isRunning, String runningMethod) {
            LogUtils.d(TAG, "setRunning [isRunning=%b, runningMethod=%s]", isRunning, runningMethod);
            this.isRunning = isRunning;
        }

        public boolean isHandle() {
            LogUtils.d(TAG, "isHandle [isHandle=%b]", isHandle);
            return isHandle;
        }
    }
}
