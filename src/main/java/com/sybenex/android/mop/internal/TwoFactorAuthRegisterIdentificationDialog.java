/*
 * Collects a country calling code and a phone number, then hands both to a registered event
 * handler. At construction the country list from the bundled JSON reference data is turned into
 * three parallel arrays, and the entry whose code matches the account country is preselected.
 * setupUi inflates the layout and wires a picker dialog that updates the same selection state. The
 * register button stays disabled until the number field holds more than three characters. Pressing
 * it shows progress and sends EVENT_REQUEST_REGISTER with the calling code and the typed number.
 */
package com.sybenex.android.mop.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcEditText;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ReferenceJson;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Class : {@link TwoFactorAuthRegisterIdentificationDialog}
 * 휴대전화 번호 입력 화면
 */
public class TwoFactorAuthRegisterIdentificationDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {

	private static final String TAG = TwoFactorAuthRegisterIdentificationDialog.class.getSimpleName();
	/**
	 * Picker labels of the form "+number name", index-aligned with mCountryNumbers and
	 * mCountryNames; stays null if the JSON has no "countries" list.
	 */
	private String[] mCountriesForDisplay;


	/**
	 * Compared case-insensitively with each entry's "code" to preselect a country; null is treated
	 * as an empty string, so it then matches no non-null code.
	 */
	private final String mAccountCountry;

	private NcTextView mTvCountrySelection;
	private NcTextView mTvInputCountryNumberUpper;
	private NcTextView mTvInputCountryNumber;
	private NcEditText mEtEmptyPhoneNumber;
	private NcEditText mEtInputPhoneNumberFull;

	private NcButton mBtnCancel;
	private NcButton mBtnRegister;


	/**
	 * Calling code with a leading "+"; null until a country is picked or preselected, and sent as
	 * the first register argument.
	 */
	private String mSelectedCountryCallingCode;
	/**
	 * Filled in the same loop as mCountriesForDisplay, so a picker position indexes all three
	 * arrays alike.
	 */
	private String[] mCountryNumbers;
	private String[] mCountryNames;


	private TwoFactorAuthRegisterIdentificationDialog(Context context, String accountCountry, MetaData metaData) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mAccountCountry = accountCountry;
		this.mMetaData = metaData;
		// Runs before setupUi, so the picker arrays and any preselected calling code exist before
		// the views are built.
		loadCountryDisplayList();
	}

	public static TwoFactorAuthRegisterIdentificationDialog build(Context context, String accountCountry, MetaData metaData) {
		return new TwoFactorAuthRegisterIdentificationDialog(context, accountCountry, metaData);
	}

	@Override
	protected void setupUi() {
		LogUtils.d(TAG, "in setupUi");
		View view = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_register_identification", null);
		NcLinearLayout llTopAndContent = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_top_and_content"));
		llTopAndContent.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

		setContentView(view);

		NcTextView tvTitle = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
		NcTextView tvSubTitle = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));

		tvTitle.applyTextType(NcTextView.TextType.TITLE);
		tvSubTitle.applyTextType(NcTextView.TextType.TITLE);

		tvTitle.setText(ResourceUtils.getString(mContext, "ncmop_identification_title"));
		tvSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_identification_sub_title"));

		// 팝업 영역 - 국가선택 영역
		RelativeLayout countrySelectionLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_country_selection"));
		NcLinearLayout ncCountrySelection = (NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_select_box_background"));
		ncCountrySelection.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
		mTvCountrySelection = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_selected_tv"));
		mTvInputCountryNumber = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_input_country_number"));
		mTvInputCountryNumberUpper = (NcTextView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_input_country_number_upper"));
		NcIconImageView dropdownIconImageView = (NcIconImageView) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_ic_dropdown"));
		dropdownIconImageView.setIconDesign(NcIconImageView.IconType.DROP_DOWN);
		mTvCountrySelection.applyTextType(NcTextView.TextType.TITLE);
		mTvCountrySelection.setText(ResourceUtils.getString(mContext, "ncmop_identification_select_country_code"));

		mTvInputCountryNumber.applyTextType(NcTextView.TextType.TITLE);
		mTvInputCountryNumberUpper.applyTextType(NcTextView.TextType.TITLE);
		// The upper calling-code label stays hidden until a country is chosen.
		mTvInputCountryNumberUpper.setVisibility(View.GONE);

		// 전화번호 입력 영역(빈 텍스트 박스)
		mEtEmptyPhoneNumber = (NcEditText) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_et_input_phone_number_empty"));
		// A disabled placeholder box shows until a country is chosen; each selection path hides
		// it.
		mEtEmptyPhoneNumber.setVisibility(View.VISIBLE);
		mEtEmptyPhoneNumber.applyEditTextType(NcEditText.EditTextType.NORMAL);
		mEtEmptyPhoneNumber.setEnabled(false);
		// 전화번호 입력 영역
		mEtInputPhoneNumberFull = (NcEditText) view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_et_input_phone_number_full"));
		mEtInputPhoneNumberFull.applyEditTextType(NcEditText.EditTextType.NORMAL);
		// The hint stays blank until a country is selected, then becomes the enter-phone-number
		// string.
		mEtInputPhoneNumberFull.setHint("");
		mEtInputPhoneNumberFull.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {/**NOOP**/}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {/**NOOP**/}

			@Override
			public void afterTextChanged(Editable s) {
				// Only length is checked: "123" leaves the button disabled, "1234" enables it, and
				// no country selection is required.
				mBtnRegister.setEnabled((s.length()>3));
			}
		});


		mBtnCancel = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "btn_cancel"));
		mBtnCancel.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
		mBtnRegister = (NcButton) view.findViewById(ResourceUtils.getIdResId(mContext, "btn_register"));
		mBtnRegister.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
		mBtnCancel.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
		mBtnRegister.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_send_verification_code"));

		mBtnCancel.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		// Disabled at start because the number field is empty; afterTextChanged re-enables it.
		mBtnRegister.setEnabled(false);

		countrySelectionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(ResourceUtils.getString(mContext, "ncmop_login_select_country_dialog_title"));
				builder.setItems(mCountriesForDisplay, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row, the same index into mCountriesForDisplay,
						// mCountryNumbers and mCountryNames.
						mSelectedCountryCallingCode = mCountryNumbers[which];
						if (mSelectedCountryCallingCode != null) {
							float scale = mContext.getResources().getDisplayMetrics().density;
							// Converts 70dp and 20dp to pixels with rounding; at density 2.0 this
							// is 70*2+0.5=140.5, so 140px left padding, and 40px right padding.
							mTvCountrySelection.setPadding((int) (70 * scale + 0.5f), 0, (int) (20 * scale + 0.5f), 0);
							mTvCountrySelection.setText(mCountryNames[which]);
							mTvInputCountryNumber.setText(mSelectedCountryCallingCode);

							mTvInputCountryNumberUpper.setText(mSelectedCountryCallingCode);
							mTvInputCountryNumberUpper.setVisibility(View.VISIBLE);
							mEtEmptyPhoneNumber.setVisibility(View.GONE);
							mEtInputPhoneNumberFull.setHint(ResourceUtils.getString(mContext, "ncmop_identification_enter_phone_number"));

						}
						// Reapplies the environment's immersive system-UI setting to this dialog's
						// window after a pick; the cancel listener does the same when the picker
						// is dismissed.
						Utils.setSystemUI(getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Utils.setSystemUI(getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
					}
				});
				builder.show();
			}
		});
	}


	/**
	 * JSON 으로 저장된 국가 코드 목록을 이용해 리스트를 설정함
	 */
	private void loadCountryDisplayList() {
		// Unchecked cast; each entry is read for the "number", "code" and "name" keys.
		List<Map<String, Object>> countryCodeList = (List<Map<String, Object>>) ReferenceJson.getPhoneCountryCodeMap().get("countries");
		if (countryCodeList == null) {
			return;
		}

		// All three arrays get the list's size, so they stay index-aligned.
		mCountriesForDisplay = new String[countryCodeList.size()];
		mCountryNumbers = new String[countryCodeList.size()];
		mCountryNames = new String[countryCodeList.size()];
		String[] countryCodeStringList = new String[countryCodeList.size()];


		int index = 0;
		for (Map<String, Object> country : countryCodeList) {
			LogUtils.d(TAG, "- number: " + country.get("number") + ", code: " + country.get("code") + ", name: " + country.get("name"));
			Object number = country.get("number");
			Object name = country.get("name");

			// For number 82 and name "Name", the label is "+82 Name" and the stored calling code
			// "+82".
			mCountriesForDisplay[index] = "+" + number + " " + name;
			mCountryNumbers[index] = "+" + number;
			// Throws ClassCastException if a "name" value is not a String; the same holds for
			// "code" below.
			mCountryNames[index] = (String) name;
			String code = (String) country.get("code");
			countryCodeStringList[index] = code;


			String countryCode = mAccountCountry;
			if (countryCode == null) {
				countryCode = "";
			}
			// Entries with a null code are skipped; if several entries match, each overwrites the
			// selection, so the last match wins.
			if (code != null &&
					TextUtils.equals(countryCode.toLowerCase(Locale.ROOT), countryCodeStringList[index].toLowerCase(Locale.ROOT))) {

				// Applies the same selection state and view changes as the picker's click handler.
				float scale = mContext.getResources().getDisplayMetrics().density;
				mTvCountrySelection.setPadding((int) (70 * scale + 0.5f), 0, (int) (20 * scale + 0.5f), 0);
				mTvCountrySelection.setText(mCountryNames[index]);
				mSelectedCountryCallingCode = mCountryNumbers[index];
				mTvInputCountryNumber.setText(mSelectedCountryCallingCode);
				mTvInputCountryNumberUpper.setText(mSelectedCountryCallingCode);
				mTvInputCountryNumberUpper.setVisibility(View.VISIBLE);
				mEtEmptyPhoneNumber.setVisibility(View.GONE);
				mEtInputPhoneNumberFull.setHint(ResourceUtils.getString(mContext, "ncmop_identification_enter_phone_number"));
			}
			index++;
		}
	}

	@Override
	public void onClick(View v) {
		// Without a handler a press does nothing and no progress is shown.
		if (v == mBtnRegister) { // 발송
			if (mOnEventHandler != null) {
				showProgress();
				// Arguments are the calling code, possibly null if no country was chosen, and the
				// raw field text.
				mOnEventHandler.onHandle(OnEventHandler.EVENT_REQUEST_REGISTER, new String[]{mSelectedCountryCallingCode, mEtInputPhoneNumberFull.getText().toString()});
			}
		} else if (v == mBtnCancel) { // 취소 버튼
			this.cancel();
		}
	}

	/**
	 * Must be set before the user presses register, or the press is ignored.
	 */
	public void setOnEventHandler(OnEventHandler onEventHandler) {
		mOnEventHandler = onEventHandler;
	}

	private OnEventHandler mOnEventHandler;

	/**
	 * Callback through which this dialog reports the user's register request.
	 */
	public interface OnEventHandler {
		int EVENT_REQUEST_REGISTER = 1;
		void onHandle(int type, String[] args);
	}
}
