/*
 * A full-screen confirmation screen that shows a player's display name and reports the user's
 * choice through the GOOGLE_DELIVER_YOUTUBE_REWARD internal callback. onCreateView reads the
 * player id, the display name and the MetaData from the arguments, and settingUi then styles the
 * views and wires up the buttons. Confirm executes the callback with true, the player id and the
 * display name. Cancel, back, or a destroy that did not pass through finish execute it with false
 * and the USER_CANCELED code. finish sets isFinished when an activity is attached, and onDestroy
 * checks that flag so the result is not reported a second time.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

public class NcYoutubeRewardFragment extends BaseNcFragment {

    private static final String TAG = NcYoutubeRewardFragment.class.getSimpleName();

    /**
     * Argument keys the creator of this fragment must use: the player id and display name are read
     * as strings, and the MetaData as a Serializable.
     */
    public static final String BUNDLE_KEY_PLAYER_ID = "bundle_player_id";
    public static final String BUNDLE_KEY_PLAYER_DISPLAY_NAME = "bundle_player_display_name";
    public static final String BUNDLE_KEY_META_DATA = "bundle_meta_data";
    private String mPlayerId;
    private String mDisplayName;
    private MetaData mMetaData;

    @Override
    protected void onCreateView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Arguments are required; without them creation fails here instead of showing a screen
            // with no name.
            throw new NullPointerException("getArguments() is null");
        }
        mDisplayName = bundle.getString(BUNDLE_KEY_PLAYER_DISPLAY_NAME);
        mPlayerId = bundle.getString(BUNDLE_KEY_PLAYER_ID);
        mMetaData = (MetaData) bundle.getSerializable(BUNDLE_KEY_META_DATA);

        settingUi();
    }

    private void settingUi() {
        NcLinearLayout background = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_youtube_reward_background"));
        background.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        NcTextView title = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_youtube_reward_title"));
        title.applyTextType(NcTextView.TextType.TITLE);

        NcTextView subTitle = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_youtube_reward_sub_title"));

        NcButton cancelBtn = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_youtube_reward_cancel"));
        cancelBtn.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);

        NcButton confirmBtn = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_youtube_reward_confirm"));
        confirmBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends false with only the USER_CANCELED code, while confirm below sends
                // true followed by the player id and the display name.
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD,false,NcError.Error.USER_CANCELED.getErrorCode());
                finish();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD,true,mPlayerId,mDisplayName);
                finish();
            }
        });

        subTitle.setText(getLoginResultSpannableText());
    }

    private SpannableString getLoginResultSpannableText() {
        String fullText = ResourceUtils.getString(mContext, "ncmop_google_reward_dialog_sub_title", mDisplayName);
        SpannableString spannableString = new SpannableString(fullText);
        // Styles only the first occurrence of the display name in the formatted text. For example,
        // when the name "Ann" is found at index 10, bold and the point color cover 10 to 13, and
        // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge unstyled.
        int boldTextStart = fullText.indexOf(mDisplayName);
        int boldTextEnd = boldTextStart + mDisplayName.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), boldTextStart, boldTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(NcStyle.get().getTextPointColor()), boldTextStart, boldTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtils.getLayoutResId(getActivity(), "ncmop_youtube_reward");
    }

    @Override
    protected boolean onBackPressed() {
        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD, false,NcError.Error.USER_CANCELED.getErrorCode());//userCanceled
        finish();
        // Returning true consumes the back press after the cancel has been reported, so nothing
        // else handles it.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a destroy that did not go through finish, so the waiting callback still receives
        // a cancel.
        if(!isFinished){
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD, false,NcError.Error.USER_CANCELED.getErrorCode());//userCanceled
        }
    }

    @Override
    protected void finish() {
        Activity activity = getActivity();

        // Without an activity nothing is closed and isFinished stays false, so a later onDestroy
        // still reports a cancel.
        if (activity == null) {
            return;
        }
        isFinished = true;
        activity.finish();
    }
}
