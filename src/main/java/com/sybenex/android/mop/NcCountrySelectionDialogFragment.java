/*
 * Shows a full-screen dialog where the user picks a country from a code-to-name map and reports
 * the outcome through the MULTINATIONAL_COUNTRY_SELECTION internal callback. newInstance packs the
 * login data, a preset code and the map into the arguments, onCreate unpacks them, and
 * onCreateDialog builds the view through getSettingView and handles the back key. Confirming sends
 * true with the chosen code, while the back key or close button sends false with USER_CANCELED and
 * sets the cancelled flag. The progress spinner is hidden while the dialog is built and turned
 * back on by dismiss.
 */
package com.sybenex.android.mop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.view.CloseImageView;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NcCountrySelectionDialogFragment extends BaseNcDialogFragment {
	public static final String NC_DIALOG_FRAGMENT_KEY = "nc_dialog_fragment_key";
	private static final String TAG = NcCountrySelectionDialogFragment.class.getSimpleName();
	private static final String BUNDLE_KEY_COUNTRY_MAP = "bundle_key_country_map";
	private static final String BUNDLE_KEY_LOGIN_DATA = "bundle_key_login_data";
	private static final String BUNDLE_KEY_COUNTRY_CODE = "bundle_key_country_code";

	private Map<String, String> mCountryMap;
	private LoginData mLoginData;
	private String mCountryCode;

	/**
	 * Set only from a preset code found in the map or from a pick in the list; the next button is
	 * disabled whenever no valid code has been set.
	 */
	private String mSelectedCountryCode;
	/**
	 * Set to true only by the back key or the close button, so isCancelled tells a cancel apart
	 * from a confirm.
	 */
	private boolean mIsCancelled;

	static NcCountrySelectionDialogFragment newInstance(LoginData loginData, String countryCode, Map<String, String> countryMap) {
		Bundle args = new Bundle();
		// The map must be a Serializable implementation such as HashMap, or this cast throws
		// ClassCastException.
		args.putSerializable(BUNDLE_KEY_COUNTRY_MAP, (Serializable) countryMap);
		args.putSerializable(BUNDLE_KEY_LOGIN_DATA, loginData);
		args.putString(BUNDLE_KEY_COUNTRY_CODE, countryCode);

		NcCountrySelectionDialogFragment f = new NcCountrySelectionDialogFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The translucent theme without a title bar lets the inflated layout's own background
		// cover the screen.
		setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
		
		if (getArguments() != null) {
			mCountryMap = (Map<String, String>) getArguments().getSerializable(BUNDLE_KEY_COUNTRY_MAP);
			mLoginData = (LoginData) getArguments().getSerializable(BUNDLE_KEY_LOGIN_DATA);
			// These reads use the same three keys that newInstance wrote, and the cancelled flag
			// starts false for each new instance.
			mCountryCode = getArguments().getString(BUNDLE_KEY_COUNTRY_CODE);
			mIsCancelled = false;
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// Re-applies the current language code before the layout and its strings are loaded.
		NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
		dialog.setContentView(getSettingView());
		
		// 국가선택 페이지 진입시 progress spinner를 감춘다.
		AuthManager.get().useProgressSpinner(false);
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back button을 사용자가 누를때
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.MULTINATIONAL_COUNTRY_SELECTION, false, NcError.Error.USER_CANCELED.getErrorCode());
					mIsCancelled = true;
					dismiss();
					return true;
				}
				return false;
			}
		});
		
		return dialog;
	}
	
	private View getSettingView() {
		ResourceUtils.setResource(mContext);
		View layout = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_country_selection", null);
		CloseImageView closeBtn = (CloseImageView)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_ic_close"));
		final RelativeLayout selectBox = (RelativeLayout)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_select_box"));
		final NcButton nextBtn = (NcButton)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_next_btn"));
		NcLinearLayout fullBackground = (NcLinearLayout)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_background"));
		NcTextView titleTv = (NcTextView)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_title_tv"));
		NcLinearLayout selectBoxBackground = (NcLinearLayout)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_select_box_background"));
		final NcTextView boxTv = (NcTextView)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_selected_tv"));
		NcIconImageView dropdownIcon = (NcIconImageView)layout.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_country_selection_ic_dropdown"));
		
		fullBackground.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
		titleTv.applyTextType(NcTextView.TextType.TITLE);
		selectBoxBackground.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
		boxTv.applyTextType(NcTextView.TextType.TITLE);
		dropdownIcon.setIconDesign(NcIconImageView.IconType.DROP_DOWN);
		nextBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
		
		// Example: with the preset code "KR" and the map {"KR":"Korea"}, the box shows "Korea" and
		// next stays enabled; an empty or unknown code shows the prompt text and disables next.
		if (!TextUtils.isEmpty(mCountryCode) && mCountryMap.containsKey(mCountryCode)) {
			boxTv.setText(mCountryMap.get(mCountryCode));
			mSelectedCountryCode = mCountryCode;
		} else {
			boxTv.setText(ResourceUtils.getString(mContext, "ncmop_login_select_country"));
			nextBtn.setEnabled(false);
		}
			
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button can only be enabled once mSelectedCountryCode holds a code that
				// exists in the map.
				InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.MULTINATIONAL_COUNTRY_SELECTION, true, mSelectedCountryCode);
				dismiss();
			}
		});
		
		selectBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(ResourceUtils.getString(mContext, "ncmop_login_select_country_dialog_title"));
				
				// The list is rebuilt on each tap; the map {"US":"United States","DE":"Germany"}
				// gives ["Germany","United States"], so which indexes this sorted array and not
				// the map.
				final String[] sortedCountry = getCountryDisplayList();
				
				builder.setItems(sortedCountry, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	String selectedCountryCode = getSelectedCountryCode(sortedCountry[which]);
						if (selectedCountryCode != null) {
							boxTv.setText(sortedCountry[which]);
							mSelectedCountryCode = selectedCountryCode;
							nextBtn.setEnabled(true);
						} else {
							nextBtn.setEnabled(false);
						}
						// After the item dialog closes, the fragment's own window gets its system
						// UI back according to the immersive-mode setting; the cancel listener
						// below does the same.
						Utils.setSystemUI(getDialog().getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
				    }
				});
				
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Utils.setSystemUI(getDialog().getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
					}
				});
				
				builder.show();
			}
		});
		
		// The close button appears only when the login data allows cancelling; otherwise the back
		// key is the only way to cancel.
		if (mLoginData != null && mLoginData.getCancelable()) {
			closeBtn.setVisibility(View.VISIBLE);
			closeBtn.setClickListener(new CloseImageView.OnCloseImageClickListener() {
				@Override
				public void onClicked() {
					InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.MULTINATIONAL_COUNTRY_SELECTION, false, NcError.Error.USER_CANCELED.getErrorCode());
					mIsCancelled = true;
					dismiss();
				}
			});
		} else {
			closeBtn.setVisibility(View.GONE);
		}
		
		return layout;
	}
	
	public boolean isCancelled() {
		return mIsCancelled;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		AuthManager.get().useProgressSpinner(true);
	}
	
	private String[] getCountryDisplayList() {
		List<String> countryList = new ArrayList<String>(mCountryMap.values());
		// Uses the natural String order, which compares UTF-16 code units and is case-sensitive,
		// not a locale-aware collation.
		Collections.sort(countryList);
		return countryList.toArray(new String[countryList.size()]);
	}
	
	private String getSelectedCountryCode(String country) {
		// A linear scan of the map by display name; if two codes share a name, the first entry in
		// the map's iteration order wins, and null comes back when no name matches.
		for (Map.Entry<String, String> entry : mCountryMap.entrySet()) {
	        if (entry.getValue().equals(country)) {
	            return entry.getKey();
	         }
	    }
		return null;
	}
}
