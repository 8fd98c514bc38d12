/*
 * Shows the two-factor sign-up information screen: a title, three body texts and Cancel and Join
 * buttons. The join label is inserted into the first body string and shown bold in the style's
 * point color. Pressing Join passes event type 5 with null arguments to the event handler, if one
 * is set, and Cancel cancels the dialog.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcStyle;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

/**
 * Class : {@link TwoFactorAuthSecurityInfoDialog}
 * 2차 인증 가입
 */
public class TwoFactorAuthSecurityInfoDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {

	private static final String TAG = TwoFactorAuthSecurityInfoDialog.class.getSimpleName();

	private NcButton mCancelButton;
	private NcButton mJoinButton;

	/**
	 * Stores the metadata only; views are created later in setupUi.
	 */
	private TwoFactorAuthSecurityInfoDialog(Context context, MetaData metaData) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mMetaData = metaData;
	}

	public static TwoFactorAuthSecurityInfoDialog build(Context context, MetaData metaData) {
		return new TwoFactorAuthSecurityInfoDialog(context, metaData);
	}

	@Override
	protected void setupUi() {
		LogUtils.d(TAG, "in setupUi");
		View view = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_security_info", null);
		NcLinearLayout llTopAndContent = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_top_and_content"));
		llTopAndContent.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

		setContentView(view);

		NcTextView tvTitle = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
		NcTextView tvSubTitle1 = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title_1"));
		NcTextView tvSubTitle2 = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title_2"));
		NcTextView tvSubTitle3 = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title_3"));

		tvTitle.applyTextType(NcTextView.TextType.TITLE);
		tvSubTitle1.applyTextType(NcTextView.TextType.TITLE);
		tvSubTitle2.applyTextType(NcTextView.TextType.TITLE);
		tvSubTitle3.applyTextType(NcTextView.TextType.CONTENT);

		tvTitle.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_title"));


		String alertSubTitle_1Join = ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_join"), subTitle_1;
		// The join label is formatted into the body text, and indexOf then finds its first
		// occurrence so the spans cover exactly that word.
		subTitle_1 = ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_body_1", alertSubTitle_1Join);
		int subTitle1_alertSubTitle_1Join_index = subTitle_1.indexOf(alertSubTitle_1Join);

		SpannableString spannableString = new SpannableString(subTitle_1);
		// Both spans cover [index, index + length); for index 10 and length 4 that is characters
		// 10 to 13, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), subTitle1_alertSubTitle_1Join_index, subTitle1_alertSubTitle_1Join_index+alertSubTitle_1Join.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(NcStyle.get().getTextPointColor()), subTitle1_alertSubTitle_1Join_index, subTitle1_alertSubTitle_1Join_index+alertSubTitle_1Join.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvSubTitle1.setText(spannableString);

		tvSubTitle2.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_body_2"));
		tvSubTitle3.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_body_3"));

		// Only the third body text uses the CONTENT type and content color; the others use the
		// TITLE type.
		tvSubTitle3.setTextColor(NcStyle.get().getTextContentColor());

		mCancelButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "btn_cancel"));
		mCancelButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
		mJoinButton = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "btn_join_service"));
		mJoinButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
		mCancelButton.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
		// The button shows the same string that is highlighted in the first body text.
		mJoinButton.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_info_join"));

		mCancelButton.setOnClickListener(this);
		mJoinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mJoinButton) { // 가입하기 버튼
			if (mOnEventHandler != null) {
				// Event type 5 is sent with no arguments, and only when a handler is set.
				mOnEventHandler.onHandle(5, null);
			}
		} else if (v == mCancelButton) { // 취소 버튼
			// Cancel goes through Dialog.cancel, so any cancel listener on this dialog is
			// notified.
			this.cancel();
		}
	}
}
