/*
 * Shows a dialog with two optional push checkboxes whose labels can be tapped to toggle them, and
 * reports the choices as ad_push_enable and night_push_enable. Every checkbox change queues a
 * timestamped toast, and a Handler chain shows the queued toasts one at a time, two seconds apart.
 * Both buttons end in clickStart; the all-agree button first checks any unchecked box. clickStart
 * writes the choices as "1" or "0" into an NcJSONObject, hands it to PushManager and to the
 * callback registered under ShowPushAgreement, unregisters that callback and dismisses the dialog.
 * Pressing Back instead marks the dialog as cancelled by the user.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenex.android.mop.BaseNcDialog;
import com.sybenex.android.mop.CallbackHelper;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcStyle;
import com.sybenex.android.mop.PushManager;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.view.LimitedScrollView;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcCheckBox;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 * notice PushAgreementDialog
 * 푸시 동의 다이얼로그 입니다.
 *
 */
public class PushAgreementDialog  extends BaseNcDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "PushAgreementDialog";
	
	/**
	 * Prefix for every string resource this dialog looks up; for example, the optional label is
	 * read from the name that ends in optional.
	 */
	private final String UI_STRING = "ncmop_agreement_ui_";
	
	private final String RESPONSE_PUSH_AD = "ad_push_enable";
	
	private final String RESPONSE_PUSH_AD_NIGHT = "night_push_enable";
	
	private final String TYPE_PUSH_AD_DAY = "type_day_push";
	
	private final String TYPE_PUSH_AD_NIGHT = "type_night_push";
	
	/**
	 * Values written into the result JSON for a checked box (ON) or an unchecked box (OFF).
	 */
	private final String RESPONSE_ON = "1";
	
	private final String RESPONSE_OFF = "0";
	
	/**
	 * Timestamp pattern appended to each toast: year.month.day, then hour:minute on a 24-hour
	 * clock.
	 */
	private final String DATE_FORMAT = "yyyy.MM.dd HH:mm";
	
	/**
	 * The three lists share indexes. Index 0 is the row reported as ad_push_enable and index 1 the
	 * row reported as night_push_enable. The content list holds each label's original layout text.
	 */
	private List<TextView> mAgreementTxtList;
	
	private List<String> mAgreementContentList;
	
	private List<NcCheckBox> mAgreementCheckList;
	
	private NcButton mAgreementAndStart;
	
	private NcButton mStart;
	
	private boolean mUserCancelled; 
	
	private String mPushAdDayToastText;
	
	private String mPushAdNightToastText;
	
	private String mPushAdDayCancelToastText;
	
	private String mPushAdNightCancelToastText;
	
	/**
	 * Toasts waiting to be shown. The head is the toast currently displayed, and it is removed
	 * only after its two-second slot ends.
	 */
	private Queue<Toast> mToastQueue = new ConcurrentLinkedQueue<Toast>();
	
	/**
	 * True while a showToastQueue cycle is pending, so that showToast does not start a second
	 * chain.
	 */
	private boolean mToastQueueRunning = false;
	
	/**
	 * Captured in setupUi and used to format toast timestamps.
	 */
	private Locale mLocale;
	
	private View mView;

	public PushAgreementDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		init();
	}
	
	public static PushAgreementDialog build(Context context) {
		return new PushAgreementDialog(context);
	}
	/**
	 * setInstance must run before setAgreementTexts, which reads the lists setInstance fills.
	 * setInstance in turn reads mView, so the layout must already have been inflated by setupUi.
	 */
	private void init() {
		setInstance();
		setAgreementTexts();
		mPushAdDayToastText = ResourceUtils.getString(mContext, UI_STRING + "toast_push_option_ad_day");
		mPushAdNightToastText = ResourceUtils.getString(mContext, UI_STRING + "toast_push_option_ad_night");
		mPushAdDayCancelToastText = ResourceUtils.getString(mContext, UI_STRING + "toast_push_option_ad_day_cancel");
		mPushAdNightCancelToastText = ResourceUtils.getString(mContext, UI_STRING + "toast_push_option_ad_night_cancel");
	}
	
	private void setInstance() {
		mAgreementTxtList = new ArrayList<TextView> ();
		mAgreementContentList = new ArrayList<>();
		mAgreementCheckList = new ArrayList<NcCheckBox> ();
		
		TextView title = (TextView)mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
		TextView subTitle = (TextView)mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));
		((NcTextView)title).applyTextType(NcTextView.TextType.TITLE);
		((NcTextView)subTitle).applyTextType(NcTextView.TextType.TITLE);
		// Binds exactly two rows: chk_agreement_0/1 and txt_agreement_0/1. Later code reads
		// indexes 0 and 1 directly, so the layout must define both rows.
		for(int i = 0; i < 2; i++) {
			TableRow viewRow = (TableRow)mView.findViewById(ResourceUtils.getIdResId(mContext, "row_agreement_" + i));
			viewRow.setVisibility(View.VISIBLE);

			final int index = i;
			NcCheckBox check = (NcCheckBox)mView.findViewById(ResourceUtils.getIdResId(mContext, "chk_agreement_" + index));
			check.setClickable(true);
			mAgreementCheckList.add((NcCheckBox)check);
			mAgreementCheckList.get(i).setOnCheckedChangeListener(this);
			mAgreementCheckList.get(i).setVisibility(View.VISIBLE);
			TextView agreementText = (TextView)mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_agreement_" + index));
			((NcTextView)agreementText).applyTextType(NcTextView.TextType.TITLE);
			mAgreementTxtList.add(agreementText);
			// Saves the label text as the layout defines it, before setAgreementTexts replaces it
			// with the styled version.
			mAgreementContentList.add(mAgreementTxtList.get(index).getText().toString());
		}
		
		mAgreementAndStart = (NcButton)mView.findViewById(ResourceUtils.getIdResId(mContext, "btn_agreement_and_start"));
		((NcButton)mAgreementAndStart).applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
		mStart = (NcButton)mView.findViewById(ResourceUtils.getIdResId(mContext, "btn_start"));
		((NcButton)mStart).applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
		
		mAgreementAndStart.setText(ResourceUtils.getString(mContext, UI_STRING + "btn_all_check_and_start"));
		mStart.setText(ResourceUtils.getString(mContext, UI_STRING + "btn_start"));
		
		mAgreementAndStart.setOnClickListener(this);
		mStart.setOnClickListener(this);
		mStart.setEnabled(true);

		LimitedScrollView scrollView = (LimitedScrollView)mView.findViewById(ResourceUtils.getIdResId(mContext, "scrollview_agreement_content"));
		// Caps the agreement area at 200dp; any longer content scrolls.
		scrollView.setMaxHeight(Utils.dpToPx(mContext, 200));
		NcStyle.Utils.applyScrollBarStyle(mContext, scrollView);
	}
	
	/**
	 * Each label becomes the optional prefix followed by its saved text. The whole label is one
	 * ClickableSpan that toggles the matching checkbox, and only the part after the prefix is
	 * bold. For example, with label text T and a prefix of length 4, the bold span runs from 4 to
	 * 4 plus the length of T.
	 */
	private void setAgreementTexts() {
		SpannableString optionalSpan = makeOptionalSpan();
		for (int i = 0; i < mAgreementTxtList.size(); i++) {
			String agreementText = mAgreementContentList.get(i);
			SpannableString check = new SpannableString(TextUtils.concat(optionalSpan, agreementText));
			
			final int index = i;
			check.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					// Keeps the clickable label looking like plain text rather than an underlined
					// link.
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					mAgreementCheckList.get(index).setChecked(!mAgreementCheckList.get(index).isChecked());
				}
			}, 0, check.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			check.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), optionalSpan.length(), check.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mAgreementTxtList.get(i).setText(check);
			// A ClickableSpan receives taps only when its TextView uses LinkMovementMethod.
			mAgreementTxtList.get(i).setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * Builds the coloured "[label] " prefix. An ImageSpan replaces the trailing space with a
	 * bitmap 5dp wide and 1px high, which gives a fixed-width gap. For example, if the resource
	 * reads X, the text is "[X] " of length 4, and the image covers index 3 to 4.
	 */
	private SpannableString makeOptionalSpan() {
		String optional = ResourceUtils.getString(mContext, UI_STRING + "optional");
		optional = String.format("[%s] ", optional);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(NcStyle.get().getTextContentColor());

		SpannableString spannableString = new SpannableString(optional);
        Bitmap bitmap = Bitmap.createBitmap(Utils.dpToPx(mContext, 5), 1, Bitmap.Config.ARGB_8888);
        ImageSpan span = new ImageSpan(mContext, bitmap);
        spannableString.setSpan(span, optional.length() - 1, optional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 0, optional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
		return spannableString;
	}
	
	@Override
	protected void setupUi() {
        mLocale = ResourceUtils.getResource(mContext).getConfiguration().locale;
		mView = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_push_agreement", null);
		NcLinearLayout topRootLayout = ((NcLinearLayout)mView.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_agreement_top_and_content")));
		topRootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
		
		NcLinearLayout tableRootLayout = ((NcLinearLayout)mView.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_agreement_content_table")));
		tableRootLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
		setContentView(mView);
	}
	

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the two fields set in setInstance.
		if (v == mStart) {
			clickStart();
		} else if (v == mAgreementAndStart) {
			clickAgreementAndStart();
		}
	}
	
	/**
	 * The choices are saved to PushManager, toasted and reported only when a callback is
	 * registered under ShowPushAgreement; otherwise the dialog just closes.
	 */
	private void clickStart() {
		CallbackHelper.CallbackId id = CallbackHelper.CallbackId.ShowPushAgreement;
		NcCallback callback = CallbackHelper.get().getCallback(id);
		if (callback != null) {
			String adPushEnable = mAgreementCheckList.get(0).isChecked() ? RESPONSE_ON : RESPONSE_OFF;
			String adPushNightEnable = mAgreementCheckList.get(1).isChecked() ? RESPONSE_ON : RESPONSE_OFF;
			NcJSONObject data = new NcJSONObject();
			data.put(RESPONSE_PUSH_AD, adPushEnable);
			data.put(RESPONSE_PUSH_AD_NIGHT, adPushNightEnable);
			LogUtils.d(TAG, "result data : %s", data);
			
			PushManager.get().setAccountIdPushData(data);
			// Only unchecked options get a toast here, because checking an option already showed
			// its toast in onCheckedChanged. The two checks are separate if statements, so both
			// cancel toasts can be queued.
			if (adPushEnable == RESPONSE_OFF) {
				showAdPushToast(false);
			} if (adPushNightEnable == RESPONSE_OFF) {
				showNightPushToast(false);
			}
			// The callback is notified before it is unregistered, so it fires once for this
			// dialog.
			callback.onCompleted(NcResultBuilder.buildSuccess(data));
			CallbackHelper.get().unregisterCallback(id);
		}
		PushAgreementDialog.this.dismiss();
	}
	
	private void clickAgreementAndStart() {
		// Only unchecked boxes are set. Each change triggers onCheckedChanged and so queues an
		// "on" toast. clickStart then sees both boxes checked and queues no cancel toast.
		for (int i = 0; i < mAgreementCheckList.size(); i++) {
			if (mAgreementCheckList.get(i).isChecked() == false) {
				mAgreementCheckList.get(i).setChecked(true);
			}
		}
		
		clickStart();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checkbox 0 drives the day ad-push toasts and checkbox 1 the night ones.
		if (buttonView == mAgreementCheckList.get(0)) {
			showAdPushToast(isChecked);
		} else if (buttonView == mAgreementCheckList.get(1)) {
			showNightPushToast(isChecked);
		}
	}
	
	private void showAdPushToast(boolean isChecked) {
		if (isChecked) {
			showToast(mPushAdDayToastText);
		} else {
			showToast(mPushAdDayCancelToastText);
		}
	}
	
	private void showNightPushToast(boolean isChecked) {
		if (isChecked) {
			showToast(mPushAdNightToastText);
		} else {
			showToast(mPushAdNightCancelToastText);
		}
	}
	
	private void showToast(String msg) {
        // Each message gets " - " and the current time in DATE_FORMAT appended, formatted with the
        // locale captured in setupUi.
        String dateTime = Utils.getFullDateTimeForDateFormat(System.currentTimeMillis(), DATE_FORMAT, mLocale);
        Toast toast = Toast.makeText(mContext, msg + " - " + dateTime, Toast.LENGTH_SHORT);
        mToastQueue.add(toast);
        // Starts the display chain only when it is idle; otherwise the running chain will reach
        // this toast in turn.
        if(mToastQueueRunning == false) {
        	showToastQueue();
        }
	}
	
	/**
	 * Shows the head toast. After 2000 ms on the calling thread's looper, it removes that toast
	 * and either shows the next one or clears the running flag. For example, three toasts queued
	 * together appear at 0, 2 and 4 seconds, and the flag clears at about 6 seconds.
	 */
	private synchronized void showToastQueue() {
		mToastQueueRunning = true;
		if(mToastQueue.size() > 0) {
			mToastQueue.peek().show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mToastQueue.remove();
					if(mToastQueue.size() == 0) {
						mToastQueueRunning = false;
					}
					else {
						showToastQueue();
					}
				}
			}, 2000); // 2초 후 호출
		}
	}
	
	/**
	 * Records that the user left with Back. The button paths never set this flag, so
	 * isUserCancelled stays false after them.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mUserCancelled = true;
	}
	
	public boolean isUserCancelled() {
		return mUserCancelled;
	}
}
