/*
 * Shows a full-screen form where the user names the device, then hands that name and the backup
 * auth token id from build to the inherited mOnEventHandler under code 1. The name field is
 * prefilled with Utils.getDeviceModel(). A text watcher keeps the register button enabled only
 * while the field has any characters. A second, trimmed check in onClick catches names made only
 * of spaces. Cancel calls Dialog.cancel.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcEditText;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

 public class TwoFactorAuthDeviceRegistrationWithNameDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {
    private static final String TAG = TwoFactorAuthDeviceRegistrationWithNameDialog.class.getSimpleName();

     /**
      * The token id is fixed at construction and is sent unchanged on every register click, paired
      * with the current name.
      */
     private final String mBackupAuthTokenId;

    private NcButton mBtnCancel;
    private NcButton mBtnRegister;
     private NcEditText mEtInputDeviceName;

    private TwoFactorAuthDeviceRegistrationWithNameDialog(Context context, String backupAuthTokenId, MetaData metaData) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mMetaData = metaData;
        mBackupAuthTokenId = backupAuthTokenId;
    }

    public static TwoFactorAuthDeviceRegistrationWithNameDialog build(Context context, String backupAuthTokenId, MetaData metaData) {
        return new TwoFactorAuthDeviceRegistrationWithNameDialog(context, backupAuthTokenId, metaData);
    }

    @Override
    protected void setupUi() {
        LogUtils.d(TAG, "in setupUi");
        View v = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_device_registration_with_name", null);

        NcLinearLayout container = v.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_agreement_top_and_content"));
        container.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        setContentView(v);

        NcTextView txtTitle = v.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
	    NcTextView txtSubTitle = v.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));
	    txtTitle.applyTextType(NcTextView.TextType.TITLE);
        txtTitle.setText(ResourceUtils.getString(mContext, "ncmop_register_device_title"));
        txtSubTitle.applyTextType(NcTextView.TextType.TITLE);
        txtSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_register_device_sub_title"));

	    mEtInputDeviceName = v.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_backup_auth_et_device_name"));
        mEtInputDeviceName.applyEditTextType(NcEditText.EditTextType.NORMAL);
	    // The prefill is set before the watcher is attached, so it does not fire afterTextChanged.
	    // At this point mBtnRegister is still null, and a watcher attached first would throw when
	    // it touched the button.
	    mEtInputDeviceName.setText(Utils.getDeviceModel());
	    mEtInputDeviceName.setHint(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_device_name_placeholder"));

	    mEtInputDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This checks the raw length, so a value such as "   " (length 3) keeps the button
                // enabled; the trim in onClick rejects it.
                mBtnRegister.setEnabled(editable.length() > 0);
            }
        });

        mBtnCancel = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_cancel"));
        mBtnCancel.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
        mBtnRegister = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_register"));
        mBtnRegister.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        mBtnCancel.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
        mBtnRegister.setText(ResourceUtils.getString(mContext, "ncmop_common_register"));

        mBtnCancel.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        mBtnCancel.setEnabled(true);
        // The button is enabled unconditionally after setup, even if the prefilled model name is
        // empty, because the watcher only reacts to later edits.
        mBtnRegister.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if(view == mBtnRegister){
            String deviceName = mEtInputDeviceName.getText().toString();
            // Example: "  Pixel " trims to length 5 and passes, while "   " trims to length 0 and
            // is reported through handleResult with code 80 without calling the handler.
            if(deviceName.trim().length() < 1){
                handleResult(80);
                return;
            }
            if(mOnEventHandler != null){
                showProgress();
                // The untrimmed name is sent, so leading and trailing spaces reach the handler.
                // The array order is token id first, then name.
                mOnEventHandler.onHandle(1, new String[]{mBackupAuthTokenId, deviceName});
            }
        }
        else if(view == mBtnCancel){
	        TwoFactorAuthDeviceRegistrationWithNameDialog.this.cancel();
        }
    }

}
