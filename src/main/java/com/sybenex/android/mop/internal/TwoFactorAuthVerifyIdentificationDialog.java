/*
 * Builds a full-screen dialog where the user types a verification code sent to a phone number,
 * with a countdown for entering it. setupUi inflates and styles the views, and the constructor
 * then fills the subtitle with the phone number. Confirm, resend and initial-send actions are
 * forwarded to the registered OnEventHandler with an integer type code. The caller answers with
 * resetTimer, which stores the new session, clears the input and restarts the countdown. A link
 * below the input opens the phone number management web page.
 */
package com.sybenex.android.mop.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.NcStyle;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcButton.ButtonType;
import com.sybenex.android.mop.internal.view.NcButton.RadiusType;
import com.sybenex.android.mop.internal.view.NcEditText;
import com.sybenex.android.mop.internal.view.NcEditText.EditTextType;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.internal.view.NcTextView.TextType;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TwoFactorAuthVerifyIdentificationDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {

	/**
	 * Despite the name, the value is in milliseconds: 1000 * 60 * 3 = 180000, three minutes, which
	 * also seeds the initial "03:00" display.
	 */
	public static final int SMS_VERIFICATION_TIMER_LIMIT_SECONDS = 1000 * 60 * 3;
	/**
	 * Also in milliseconds: 11000. A tick with less than this left switches to the error style, so
	 * the warning shows from "00:10" down.
	 */
	public static final int SMS_VERIFICATION_TIMER_WARNING_SECONDS = 1000 * 11;
	private static final String TAG = TwoFactorAuthVerifyIdentificationDialog.class.getSimpleName();
	/**
	 * Unicode right-to-left mark, prefixed to the link text in RTL layouts.
	 */
	private static final String RTL_UNICODE = "\u200F";

	private NcButton mBtnCancel;
	private NcButton mBtnConfirm;
	private NcEditText mEtInputPhoneNumberFull;
	private NcTextView mTvBtnResendAuthNumber;
	private SimpleDateFormat mSimpleDateFormat;
	private NcTextView mTvInputTimerCounter;
	private View mViewWarningBorder;
	private NcTextView mTvSubTitleView;
	/**
	 * Session value passed in by resetTimer and sent back with the entered code on confirm.
	 */
	private String mBackupAuthSession;

	public void setOnEventHandler(OnEventHandler onEventHandler) {
		this.mOnEventHandler = onEventHandler;
	}

	private TwoFactorAuthVerifyIdentificationDialog.OnEventHandler mOnEventHandler;
	/**
	 * Wall-clock deadline of the countdown; the timer loop only starts from resetTimer, so until
	 * then the display stays at the full limit.
	 */
	private long mEndOfMills;
	/**
	 * Set once the countdown reaches zero; confirm then calls handleResult(3) instead of
	 * submitting the code.
	 */
	private boolean mTimeout;

	public interface OnEventHandler {
		void onHandle(int type, String[] msgs);
	}

	/**
	 * Runs on the main looper, so each tick may update views directly.
	 */
	Handler counterTimerHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {

				// Example: with 10500 ms left the text turns to error style and shows "00:10"; at
				// or below zero it shows the time-over string.
				long lessMillis = mEndOfMills - System.currentTimeMillis();
				if (lessMillis < SMS_VERIFICATION_TIMER_WARNING_SECONDS) {
					mTvInputTimerCounter.applyTextType(TextType.ERROR);
					mViewWarningBorder.setVisibility(View.VISIBLE);
				}
				if (lessMillis <= 0) {
					lessMillis = 0;
					mTimeout = true;
				}

				if (lessMillis == 0) {
					mTvInputTimerCounter.setText(ResourceUtils.getString(mContext, "ncmop_common_time_over"));
				} else {
					mTvInputTimerCounter.setText(mSimpleDateFormat.format(new Date(lessMillis)));
				}
				// The tick reschedules itself every second until time runs out. resetTimer
				// removes pending ticks before starting, so only one loop runs.
				if (lessMillis > 0) {
					counterTimerHandler.sendEmptyMessageDelayed(0, 1000);
				}
			}
		}
	};

	/**
	 * Writes to mTvSubTitleView right after super, so setupUi must already have assigned it by the
	 * time the base constructor returns.
	 */
	private TwoFactorAuthVerifyIdentificationDialog(Context context, String phoneNumber, MetaData metaData) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mMetaData = metaData;
		mTvSubTitleView.setText(
				ResourceUtils.getString(mContext, "ncmop_identification_send_complet_message", phoneNumber));
	}

	public static TwoFactorAuthVerifyIdentificationDialog build(Context context, String prefix, String number
			, MetaData metaData) {
		// Joins prefix and number with a single space; the result is shown as-is in the subtitle.
		final String concat = String.format("%s %s", prefix, number);
		return new TwoFactorAuthVerifyIdentificationDialog(context, concat, metaData);
	}

	public static TwoFactorAuthVerifyIdentificationDialog build(Context context, String concat, MetaData metaData) {
		return new TwoFactorAuthVerifyIdentificationDialog(context, concat, metaData);
	}

	@Override
	protected void setupUi() {
		LogUtils.d(TAG, "in setupUi");
		View view = ResourceUtils.getLayoutInflater(mContext,
				"ncmop_view_two_factor_auth_verify_identification", null);
		NcLinearLayout linearlayoutTopAndContent = view.findViewById(
				ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_top_and_content"));
		linearlayoutTopAndContent.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
		setContentView(view);
		// Formats only minutes and seconds of the remaining duration, e.g. 180000 ms becomes
		// "03:00".
		mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
		// The formatted value is a duration, so it must not be shifted by the local time zone
		mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		mEndOfMills = System.currentTimeMillis() + SMS_VERIFICATION_TIMER_LIMIT_SECONDS;

		NcTextView tvTitleView = view.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
		mTvSubTitleView = view.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));
		tvTitleView.applyTextType(TextType.TITLE);
		tvTitleView.setText(ResourceUtils.getString(mContext, "ncmop_identification_title"));

		mTvSubTitleView.applyTextType(TextType.TITLE);

		mTvInputTimerCounter = view.findViewById(ResourceUtils.getIdResId(mContext,
				"ncmop_two_factor_auth_input_timer_counter"));
		mTvInputTimerCounter.applyTextType(TextType.POINT);
		mTvInputTimerCounter.setText(mSimpleDateFormat.format(new Date(SMS_VERIFICATION_TIMER_LIMIT_SECONDS)));

		mEtInputPhoneNumberFull = view.findViewById(ResourceUtils.getIdResId(mContext,
				"ncmop_backup_auth_et_input_phone_number_full"));
		mEtInputPhoneNumberFull.applyEditTextType(EditTextType.NORMAL);
		mEtInputPhoneNumberFull.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Confirm becomes enabled only with six or more characters; clearing the field in
				// resetTimer disables it again.
				mBtnConfirm.setEnabled(s.length() > 5);
			}
		});

		mTvBtnResendAuthNumber = view.findViewById(ResourceUtils.getIdResId(mContext,
				"ncmop_backup_auth_resend_auth_number"));
		mTvBtnResendAuthNumber.applyTextType(TextType.TITLE, true);
		String buttonMessage = ResourceUtils.getString(mContext, "ncmop_verification_code_resend");
		SpannableString spannableString = new SpannableString(buttonMessage);
		// Underlines the whole resend label so it reads as a link; the click itself goes through
		// onClick.
		spannableString.setSpan(new UnderlineSpan(), 0, buttonMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvBtnResendAuthNumber.setText(spannableString);
		mTvBtnResendAuthNumber.setEnabled(true);
		mTvBtnResendAuthNumber.setOnClickListener(this);

		mBtnCancel = view.findViewById(ResourceUtils.getIdResId(mContext, "btn_cancel"));
		mBtnCancel.applyButtonType(ButtonType.CANCEL, RadiusType.FULL);
		mBtnConfirm = view.findViewById(ResourceUtils.getIdResId(mContext, "btn_confirm"));
		mBtnConfirm.applyButtonType(ButtonType.CONFIRM, RadiusType.FULL);
		mBtnCancel.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
		mBtnConfirm.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
		mBtnCancel.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		// Starts disabled because the input is empty and the watcher has not run yet.
		mBtnConfirm.setEnabled(false);

		final NcTextView nvtvAskPhoneChanged = view.findViewById(ResourceUtils.getIdResId(mContext,
				"tv_ask_phone_changed"));
		nvtvAskPhoneChanged.applyTextType(TextType.CONTENT);
		nvtvAskPhoneChanged.setText(ResourceUtils.getString(mContext, "ncmop_modify_phone_number"));
		// A transparent highlight hides the colored flash LinkMovementMethod draws when the link
		// span is pressed.
		nvtvAskPhoneChanged.setHighlightColor(Color.TRANSPARENT);
		nvtvAskPhoneChanged.setMovementMethod(LinkMovementMethod.getInstance());
		// Measuring needs the view's real width, which is only known once layout is done, so the
		// spanned text is built just before the first draw.
		nvtvAskPhoneChanged.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				String blankMessage = String.format("%s", ResourceUtils.getString(mContext,
						"ncmop_modify_my_information"));
				String startMessage = ResourceUtils.getString(mContext, "ncmop_modify_phone_number");
				String string = String.format("%s%s%s", startMessage, "  ", blankMessage);

				// If appending the link text wraps onto another line, put the link on its own line
				float measureMessageTogether = nvtvAskPhoneChanged.getPaint().measureText(string);
				float measureStartMessage = nvtvAskPhoneChanged.getPaint().measureText(startMessage);
				float measureWidth = nvtvAskPhoneChanged.getMeasuredWidth();
				// Dividing a text width by the view width gives the line the text ends on. For
				// example, with width 300, a start of 250 gives 0 and a joined width of 340 gives
				// 1, so the link moves to its own line.
				int floorPriorTogether = (int) Math.floor(measureStartMessage / measureWidth);
				int floorAddedTogether = (int) Math.floor(measureMessageTogether / measureWidth);
				if (floorPriorTogether != floorAddedTogether) {
					string = String.format("%s\n%s", startMessage, blankMessage);
				}

				if (ResourceUtils.isRtl()) {
					// Prepending the mark changes only the start of the string; linkStart is
					// counted from the end, so the link range stays correct.
					string = RTL_UNICODE + string;
				}

				SpannableString spannableString = new SpannableString(string);
				// The link spans from after the separator to the end of the text.
				int linkStart = string.length() - blankMessage.length();
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Casts the context to Activity, so the dialog has to be built with an
						// Activity context; only an error result is handled, while success needs
						// no action here.
						NcPlatformSdk.openWebView(
								(Activity)mContext,
								NcEnvironment.get().getPhoneNumberManagementUrl(),
								true,
								false,
								new NcCallback() {
									@Override
									public void onCompleted(NcResult result) {
										if (result.hasError()) {
											handleError(result);
										}
									}
								}, mMetaData);
					}
				}, linkStart, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new ForegroundColorSpan(NcStyle.get().getTextTitleColor()),
						linkStart, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new UnderlineSpan(),
						linkStart, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				nvtvAskPhoneChanged.setText(spannableString);

				// Removing the listener makes the text be built once; returning true lets this
				// draw go ahead.
				nvtvAskPhoneChanged.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
		mViewWarningBorder = view.findViewById(ResourceUtils.getIdResId(mContext,
				"ncmop_two_factor_auth_warning_border"));

		// On API 21 exactly the framework setter is called directly; other versions go through
		// ViewCompat. Either way the border is tinted with the error color.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			mViewWarningBorder.setBackgroundTintList(ColorStateList.valueOf(NcStyle.get().getErrorTextColor()));
		} else {
			ViewCompat.setBackgroundTintList(mViewWarningBorder,
					ColorStateList.valueOf(NcStyle.get().getErrorTextColor()));
		}
		// Hidden until a tick finds less than the warning threshold left.
		mViewWarningBorder.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnConfirm) {
			if (mTimeout) {
				// Once time has run out the entered code is not sent to the handler.
				handleResult(3);
			} else {
				if (mOnEventHandler != null) {
					// Progress stays visible until resetTimer, or other handling of the result,
					// dismisses it.
					showProgress();
					// Sends type 6 with the stored session and the entered text; if no handler is
					// set, the click does nothing.
					mOnEventHandler.onHandle(6, new String[]{this.mBackupAuthSession,
							mEtInputPhoneNumberFull.getText().toString()});
				}
			}
		} else if (v == mTvBtnResendAuthNumber) {
			refreshAuthNumber();
		} else if (v == mBtnCancel) {
			cancel();
		}
	}

	public void initAuthNumber(String phone) {
		if (mOnEventHandler != null) {
			showProgress();
			// Type 8 carries the phone number; like refreshAuthNumber, it is a no-op with no
			// progress shown when no handler is set.
			mOnEventHandler.onHandle(8, new String[]{phone});
		}
	}

	public void refreshAuthNumber() {
		if (mOnEventHandler != null) {
			showProgress();
			// Type 7 sends no arguments; the handler is expected to answer through resetTimer with
			// a new session and timeout.
			mOnEventHandler.onHandle(7, null);
		}
	}

	@Override
	public void dismiss() {
		// Dropping pending ticks stops the loop from updating views after the dialog is gone.
		counterTimerHandler.removeMessages(0);
		super.dismiss();
	}

	/**
	 * Undoes every change a previous timeout made: the flag, the warning border and the error text
	 * style. Clearing the input also disables confirm.
	 */
	public void resetTimer(long timeoutMillis, String authSession) {
		dismissProgress();

		LogUtils.d(TAG, "resetTimer was called");
		mTimeout = false;
		mViewWarningBorder.setVisibility(View.GONE);
		mTvInputTimerCounter.applyTextType(TextType.POINT);
		mEtInputPhoneNumberFull.setText("");
		mBackupAuthSession = authSession;
		mEndOfMills = System.currentTimeMillis() + timeoutMillis;
		// Removing pending ticks before sending a new one keeps a single loop running even when
		// resend is pressed repeatedly; sending immediately refreshes the display without waiting
		// a second.
		counterTimerHandler.removeMessages(0);
		counterTimerHandler.sendEmptyMessage(0);
	}
}
