/*
 * Shows a full-screen dialog with a device-limit message and two buttons, and sends both buttons'
 * clicks through one onClick. The base dialog's setupUi hook inflates and styles the layout, then
 * registers this instance as the click listener for both buttons. One button opens the
 * environment's device management URL in a web view and forwards the inherited mMetaData given to
 * build. The other button cancels the dialog. Only error results from the web view callback are
 * acted on, through the inherited handleError.
 */
package com.sybenex.android.mop.internal;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.widget.TextViewCompat;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public class TwoFactorAuthDeviceLimitExceedInfoDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener {
    private static final String TAG = TwoFactorAuthDeviceLimitExceedInfoDialog.class.getSimpleName();

    private NcButton mBtnConfirm;
    private NcButton mBtnDeviceRegistrationManager;


    /**
     * The constructor is private, so build is the only way to get an instance. The platform's
     * translucent, title-less theme is used for the dialog window.
     */
    private TwoFactorAuthDeviceLimitExceedInfoDialog(Context context, MetaData metaData) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mMetaData = metaData;
    }

    public static TwoFactorAuthDeviceLimitExceedInfoDialog build(Context context, MetaData metaData) {
        return new TwoFactorAuthDeviceLimitExceedInfoDialog(context, metaData);
    }

    @Override
    protected void setupUi() {
        LogUtils.d(TAG, "in setupUi");
        // Layout, view ids and strings are resolved by name through ResourceUtils, so each name
        // here must match a packaged resource; a mismatch only shows up at runtime.
        View v = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_device_limit_exceed_info", null);

        NcLinearLayout container = v.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_top_and_content"));
        container.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        setContentView(v);


        NcTextView txtTitle = v.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));
        txtTitle.applyTextType(NcTextView.TextType.TITLE);
        txtTitle.setText(ResourceUtils.getString(mContext, "ncmop_register_device_limit_text"));

        mBtnConfirm = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_confirm"));
        mBtnConfirm.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
        mBtnDeviceRegistrationManager = v.findViewById(ResourceUtils.getIdResId(mContext, "btn_device_registration_manager"));
        mBtnDeviceRegistrationManager.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        mBtnConfirm.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
        mBtnDeviceRegistrationManager.setText(ResourceUtils.getString(mContext, "ncmop_register_device_manage"));
        // Uniform autosizing lets this label scale between 12sp and 15sp in 1sp steps, taking the
        // largest size that fits, so a long localized label shrinks instead of overflowing.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mBtnDeviceRegistrationManager, 12, 15, 1, TypedValue.COMPLEX_UNIT_SP);

        mBtnConfirm.setOnClickListener(this);
        mBtnDeviceRegistrationManager.setOnClickListener(this);

        mBtnConfirm.setEnabled(true);
        mBtnDeviceRegistrationManager.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if(view == mBtnDeviceRegistrationManager){
            // mContext is cast to Activity here, so the dialog must have been built with an
            // Activity context. The callback ignores a successful result, which leaves this dialog
            // open after the web view returns.
            NcPlatformSdk.openWebView((Activity) mContext, NcEnvironment.get().getDeviceManagementUrl(), true, false, new NcCallback() {
                @Override
                public void onCompleted(NcResult ncResult) {
                    if(ncResult.hasError()){
                        handleError(ncResult);
                    }
                }
            }, mMetaData);
        }else if(view == mBtnConfirm){
            // Dialog.cancel runs any registered cancel listener before dismissing, so the owner
            // can tell this path apart from a plain dismiss.
            TwoFactorAuthDeviceLimitExceedInfoDialog.this.cancel();
        }
    }

}
