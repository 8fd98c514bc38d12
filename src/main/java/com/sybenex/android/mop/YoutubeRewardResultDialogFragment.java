/*
 * Shows a full-screen dialog describing the outcome of a reward delivery and reports how the user
 * closed it through InternalCallbackHelper under GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT. newInstance
 * stores the result type, display name and meta data in the arguments bundle, and onCreate copies
 * them into fields before onCreateDialog builds the view. The title and content text are chosen by
 * the result type. Confirm reports success for the delivered and partially delivered types and an
 * error code for the others, Back reports USER_CANCELED, and both then dismiss the dialog.
 */
package com.sybenex.android.mop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

public class YoutubeRewardResultDialogFragment extends BaseNcDialogFragment {

    private static final String TAG = YoutubeRewardResultDialogFragment.class.getSimpleName();

    public final static String NC_DIALOG_FRAGMENT_KEY = "nc_dialog_fragment_key";

    private static final String BUNDLE_KEY_META_DATA = "bundle_key_meta_data";
    private static final String BUNDLE_KEY_DISPLAY_NAME = "bundle_key_player_display_name";
    private static final String BUNDLE_KEY_RESULT_TYPE = "bundle_key_result_type";

    /**
     * Callers pass one of these result codes to newInstance. Only RESULT_NO_REWARD shows the
     * display name in its text.
     */
    public static final int RESULT_NO_REWARD = 1;

    public static final int RESULT_DELIVER_SUCCEED = 2;
    public static final int RESULT_DELIVER_FAILED = 3;
    public static final int RESULT_DELIVER_REQUESTED = 4;
    public static final int RESULT_DELIVER_PARTIALLY_SUCCEED = 5;

    private MetaData mMetaData;
    private String mDisplayName;
    private int mResultType;

    /**
     * Values go through the arguments bundle rather than fields, so a fragment the system
     * recreates still has them; metaData must be Serializable for putSerializable.
     */
    static YoutubeRewardResultDialogFragment newInstance(int resultType, String displayName, MetaData metaData) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_META_DATA, metaData);
        args.putString(BUNDLE_KEY_DISPLAY_NAME, displayName);
        args.putInt(BUNDLE_KEY_RESULT_TYPE, resultType);

        YoutubeRewardResultDialogFragment fragment = new YoutubeRewardResultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent, no-title theme lets the full-screen layout be drawn over the current
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);

        // Without arguments the fields keep their defaults. mResultType is then 0, so no case
        // below sets any text, and Confirm reports GOOGLE_REWARD_ITEM_DELIVER_REQUESTED as the
        // error.
        if (getArguments() != null) {
            mMetaData = (MetaData) getArguments().getSerializable(BUNDLE_KEY_META_DATA);
            mDisplayName = getArguments().getString(BUNDLE_KEY_DISPLAY_NAME);
            mResultType = getArguments().getInt(BUNDLE_KEY_RESULT_TYPE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());

        dialog.setContentView(getSettingView());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed by returning true after reporting the cancel; every other key
                // returns false so normal handling goes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT, true, false, NcError.Error.USER_CANCELED.getErrorCode());
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    private View getSettingView() {
        // Resources are looked up by name through ResourceUtils, which is given the context before
        // any lookup.
        ResourceUtils.setResource(mContext);

        View view = ResourceUtils.getLayoutInflater(mContext, "ncmop_base_simple_view", null);

        NcLinearLayout layout = (NcLinearLayout)view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
        NcTextView titleTextView = (NcTextView)view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_title"));
        NcTextView contentTextView = (NcTextView)view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));

        NcButton confirmButton = (NcButton)view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean rt = true;
                // Types 2 and 5 report success with no error code. Types 1, 3 and 4, and any
                // unknown value, report failure with the code from getResultErrorCode.
                if (mResultType == RESULT_DELIVER_SUCCEED || mResultType == RESULT_DELIVER_PARTIALLY_SUCCEED) {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT, rt, rt);
                } else {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT, rt, false, getResultErrorCode());
                }
                dismiss();
            }
        });

        // RESULT_DELIVER_REQUESTED hides the content line entirely. A value matching no case
        // leaves both texts as the layout defines them.
        switch (mResultType) {
            case RESULT_NO_REWARD:
                titleTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_no_reward_fail_title"));
                contentTextView.setText(getLoginResultSpannableText());
                break;
            case RESULT_DELIVER_SUCCEED:
                titleTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_success_title"));
                contentTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_success_sub_title"));
                break;
            case RESULT_DELIVER_REQUESTED:
                titleTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_delivery_request_title"));
                contentTextView.setVisibility(View.GONE);
                break;
            case RESULT_DELIVER_FAILED:
                titleTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_deliver_fail_title"));
                contentTextView.setText(ResourceUtils.getString(mContext, "ncmop_guardian_try_again_later"));
                break;
            case RESULT_DELIVER_PARTIALLY_SUCCEED:
                titleTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_partial_success_title"));
                contentTextView.setText(ResourceUtils.getString(mContext, "ncmop_google_reward_partial_success_sub_title"));
                break;
        }

        layout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        return view;
    }

    /**
     * Formats the no-reward text with the display name, then bolds and colours its first
     * occurrence. With text "ABC has no reward" and name "ABC", both spans cover 0 to 3.
     * mDisplayName must be non-null and appear in the formatted text, since indexOf would
     * otherwise give -1 for the span start.
     */
    private SpannableString getLoginResultSpannableText() {
        String contentText = ResourceUtils.getString(mContext, "ncmop_google_reward_no_reward_fail_sub_title", mDisplayName);
        SpannableString spannableString = new SpannableString(contentText);
        int subTextStart = contentText.indexOf(mDisplayName);
        StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(spanBold, subTextStart, (subTextStart + mDisplayName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(NcStyle.get().getTextPointColor()), subTextStart, (subTextStart + mDisplayName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private int getResultErrorCode() {
        // The default covers RESULT_DELIVER_REQUESTED and any value not listed; only
        // RESULT_NO_REWARD and RESULT_DELIVER_FAILED get their own codes.
        int code = NcError.Error.GOOGLE_REWARD_ITEM_DELIVER_REQUESTED.getErrorCode();
        switch (mResultType) {
            case RESULT_NO_REWARD:
                code = NcError.Error.GOOGLE_REWARD_NO_ITEM_TO_DELIVER.getErrorCode();
                break;
            case RESULT_DELIVER_FAILED:
                code = NcError.Error.GOOGLE_REWARD_ITEM_DELIVER_FAILED.getErrorCode();
                break;
        }

        return code;
    }
}
