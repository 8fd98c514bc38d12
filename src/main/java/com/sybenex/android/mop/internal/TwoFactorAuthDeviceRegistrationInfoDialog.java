/*
 * Shows a full-screen dialog with a title, a message, and a cancel button and a send-code button.
 * It hands the actual work to the inherited mOnEventHandler through numeric event codes. A
 * send-code click shows progress and raises code 1. The owner then reports the outcome through
 * tryRegisterDevice: success raises code 2 on the same handler, and failure ends the flow through
 * the inherited handleResult with code 6.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.view.View;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public class TwoFactorAuthDeviceRegistrationInfoDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {
    private static final String TAG = TwoFactorAuthDeviceRegistrationInfoDialog.class.getSimpleName();

    private NcButton mBtnCancel;
    private NcButton mBtnDeviceRegister;


    private TwoFactorAuthDeviceRegistrationInfoDialog(Context context, MetaData metaData) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mMetaData = metaData;
    }

    public static TwoFactorAuthDeviceRegistrationInfoDialog build(Context context, MetaData metaData) {
        return new TwoFactorAuthDeviceRegistrationInfoDialog(context, metaData);
    }

    @Override
    protected void setupUi() {
        LogUtils.d(TAG, "in setupUi");
        View v = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_device_registration_info", null);

        NcLinearLayout container = v.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_top_and_content"));
        container.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        setContentView(v);


        NcTextView txtTitle = v.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
        NcTextView txtSubTitle = v.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));
        txtTitle.applyTextType(NcTextView.TextType.TITLE);
        txtSubTitle.applyTextType(NcTextView.TextType.TITLE);
        txtTitle.setText(ResourceUtils.getString(mContext, "ncmop_register_device_info_title"));
        txtSubTitle.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_register_info_message"));

        mBtnCancel = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_cancel"));
        mBtnCancel.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
        mBtnDeviceRegister = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_device_register"));
        mBtnDeviceRegister.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        mBtnCancel.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
        mBtnDeviceRegister.setText(ResourceUtils.getString(mContext, "ncmop_two_factor_auth_send_verification_code"));

        mBtnCancel.setOnClickListener(this);
        mBtnDeviceRegister.setOnClickListener(this);

        mBtnCancel.setEnabled(true);
        mBtnDeviceRegister.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // With no event handler set, this click does nothing at all, and no progress indicator is
        // shown.
        if(view == mBtnDeviceRegister){
            if(mOnEventHandler != null){
                showProgress();
                // Code 1 carries no payload here, unlike the name dialog, which sends a token id
                // and a device name with the same code.
                mOnEventHandler.onHandle(1, null);
            }
        }else if(view == mBtnCancel){
            TwoFactorAuthDeviceRegistrationInfoDialog.this.cancel();
        }
    }

    /**
     * This method does not hide the progress shown in onClick, so hiding it is left to the handler
     * or to handleResult. When result is true but no handler is set, nothing happens.
     */
    public void tryRegisterDevice(boolean result) {
        if(result){
            if(mOnEventHandler != null){
                mOnEventHandler.onHandle(2, null);
            }
        }else{
            // On a false result, the handler is not consulted and the dialog reports code 6
            // through the base class.
            handleResult(6);
        }
    }
}
