/*
 * Base for the two-factor dialogs: it holds the result and event codes, the metadata and an
 * optional event handler. Subclasses call handleResult or handleError, which dismiss progress and
 * show a separate popup whose message and buttons depend on the code. The popup's buttons report
 * back through OnEventHandler or open the device management page. setupUi is empty here, and
 * subclasses supply their own content.
 */
package com.sybenex.android.mop.internal;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.sybenex.android.mop.BaseNcDialog;
import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TwoFactorAuthBaseDialog extends BaseNcDialog {

    /**
     * Result codes for handleResult and handleError. showResultDialog maps each listed code to its
     * own message; 98, 99 and any unlisted value fall through to the generic message built from
     * msg.
     */
    public static final int RESULT_TYPE_SUCCESS_REGISTER_COMPLETED = 0;
    public static final int RESULT_TYPE_ERROR_WRONG_PHONE_NUMBER = 1;
    public static final int RESULT_TYPE_ERROR_VERIFY_MISMATCH = 2;
    public static final int RESULT_TYPE_ERROR_TIMEOUT = 3;
    public static final int RESULT_TYPE_ERROR_SEND_COUNT_OVER = 4;
    public static final int RESULT_TYPE_ERROR_VERIFY_COUNT_OVER = 5;
    public static final int RESULT_TYPE_ERROR_DEVICE_LIMIT_EXCEED = 6;
    public static final int RESULT_TYPE_ERROR_EXCEEDING_ACCOUNTS_CAN_REGISTERED_PHONE_NUMBER = 7;
    public static final int RESULT_TYPE_ERROR_NAME_NOT_AVAILABLE = 80;
    public static final int RESULT_TYPE_ERROR_JSON_EXCEPTION = 98;
    public static final int RESULT_TYPE_ERROR_UNDEFINED = 99;
    
    /**
     * Event codes for OnEventHandler.onHandle. In this file the result popup sends
     * DEVICE_REGISTER_COMPLETED and CANCELED_ON_DEVICE_EXCEED, and the agreement dialog sends
     * AGREE. The values are not in declaration order, so check a new code against every listed
     * number.
     */
    public static final int EVENT_TYPE_JOIN = 5;
    public static final int EVENT_TYPE_CONFIRM_CLICKED = 6;
    public static final int EVENT_TYPE_INIT_VERIFICATION_NUMBER = 8;
    public static final int EVENT_TYPE_RESEND_VERIFICATION_NUMBER = 7;
    public static final int EVENT_TYPE_DEVICE_REGISTER_BUTTON_CLICKED = 1;
    public static final int EVENT_TYPE_PROCEED_REGISTER_DEVICE = 2;
    public static final int EVENT_TYPE_CANCELED_ON_DEVICE_EXCEED = 3;
    public static final int EVENT_TYPE_DEVICE_REGISTER_COMPLETED = 4;
    public static final int EVENT_TYPE_AGREE = 9;

    /**
     * Set by subclasses and passed to the device management web view opened from the result popup.
     */
    protected MetaData mMetaData;
    /**
     * May be null; each call site here checks first, so events are dropped silently when no
     * handler is set.
     */
    protected OnEventHandler mOnEventHandler;

    public void setOnEventHandler(OnEventHandler onEventHandler) {
        this.mOnEventHandler = onEventHandler;
    }

    protected TwoFactorAuthBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void setupUi() {

    }

    /**
     * Reuses the error path with a null message, so a success code also dismisses progress and
     * shows a popup; only the default branch reads the null message.
     */
    public void handleResult(int resultCode) {
        handleError(resultCode, null);
    }

    /**
     * Progress is dismissed before the popup appears, whatever the code.
     */
    public void handleError(int resultCode, String msg) {
        dismissProgress();
        showResultDialog(resultCode, msg);
    }

    /**
     * Every NcResult maps to RESULT_TYPE_ERROR_UNDEFINED, so the popup shows the generic message
     * filled with the result's display error.
     */
    public void handleError(NcResult result) {
        handleError(RESULT_TYPE_ERROR_UNDEFINED, result.getDisplayError());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showResultDialog(int resultCode, String msg) {

        String resultTextMessage;
        switch (resultCode) {
            case RESULT_TYPE_SUCCESS_REGISTER_COMPLETED:
                // Today's date in yyyy-MM-dd, formatted with the default locale and filled into
                // the second line of the success message.
                String todaysDate = new SimpleDateFormat(TwoFactorAuthBaseDialog.DISPLAY_DATE_FORMAT_PATTERN, Locale.getDefault()).format(System.currentTimeMillis());

                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_register_device_complete_text") + "\n"
                        + ResourceUtils.getString(mContext, "ncmop_register_device_date", todaysDate);
                break;
            case RESULT_TYPE_ERROR_WRONG_PHONE_NUMBER:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_4");
                break;
            case RESULT_TYPE_ERROR_VERIFY_MISMATCH:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_0");
                break;
            case RESULT_TYPE_ERROR_TIMEOUT:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_1");
                break;
            case RESULT_TYPE_ERROR_SEND_COUNT_OVER:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_2");
                break;
            case RESULT_TYPE_ERROR_VERIFY_COUNT_OVER:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_3");
                break;
            case RESULT_TYPE_ERROR_DEVICE_LIMIT_EXCEED:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_register_device_limit_text");
                break;
            case RESULT_TYPE_ERROR_EXCEEDING_ACCOUNTS_CAN_REGISTERED_PHONE_NUMBER:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_backup_auth_error_5");
                break;
            case RESULT_TYPE_ERROR_NAME_NOT_AVAILABLE:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_two_factor_auth_device_name_error_message");
                break;
            // msg is null here when the code came through handleResult.
            default:
                resultTextMessage = ResourceUtils.getString(mContext, "ncmop_common_error_message", msg);
                break;
        }

        // The popup is a separate dialog on the same context. Inside its listeners a bare
        // dismiss() closes the popup, while TwoFactorAuthBaseDialog.this.dismiss() closes the
        // dialog that showed it. resultTextMessage is assigned exactly once on every path, which
        // lets this anonymous class capture it.
        BaseNcDialog dialog = new BaseNcDialog(mContext) {
            @Override
            protected void setupUi() {

                View view = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResId(mContext,
                        "ncmop_base_alert_dialog"), null);

                NcLinearLayout background = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                background.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                background.setVisibility(View.VISIBLE);

                NcTextView titleText = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                titleText.applyTextType(NcTextView.TextType.TITLE);
                titleText.setText(resultTextMessage);
                titleText.setVisibility(View.VISIBLE);

                NcButton rightButton = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));

                // The button layout branches on the code again: one confirm button for success and
                // the default case, two buttons for the device limit.
                switch (resultCode) {
                    case RESULT_TYPE_SUCCESS_REGISTER_COMPLETED:
                        rightButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                        rightButton.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Success closes both the popup and this dialog, then reports
                                // DEVICE_REGISTER_COMPLETED.
                                dismiss();
                                TwoFactorAuthBaseDialog.this.dismiss();
                                if (mOnEventHandler != null) {
                                    mOnEventHandler.onHandle(TwoFactorAuthBaseDialog.EVENT_TYPE_DEVICE_REGISTER_COMPLETED, null);
                                }
                            }
                        });
                        break;
                    case RESULT_TYPE_ERROR_DEVICE_LIMIT_EXCEED:
                        final NcButton leftButton = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_cancel"));
                        leftButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
                        leftButton.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                        leftButton.setVisibility(View.VISIBLE);
                        leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the cancel before closing; only the popup is dismissed
                                // here.
                                if (mOnEventHandler != null) {
                                    mOnEventHandler.onHandle(EVENT_TYPE_CANCELED_ON_DEVICE_EXCEED, null);
                                }
                                dismiss();
                            }
                        });

                        rightButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);
                        rightButton.setText(ResourceUtils.getString(mContext, "ncmop_register_device_manage"));
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup stays open while the management page shows; a failed
                                // result goes to this dialog's handleError, which opens another
                                // generic popup.
                                NcPlatformSdk.openWebView((Activity) mContext, NcEnvironment.get().getDeviceManagementUrl(), true, false, new NcCallback() {
                                    @Override
                                    public void onCompleted(NcResult result) {
                                        if (result.hasError()) {
                                            TwoFactorAuthBaseDialog.this.handleError(result);
                                        }
                                    }
                                }, mMetaData);
                            }
                        });
                        // Lets the management label shrink from 15 sp down to 12 sp in 1 sp steps
                        // to fit the button.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rightButton, 12, 15, 1, TypedValue.COMPLEX_UNIT_SP);
                        break;
                    default:
                        rightButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                        rightButton.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the popup closes; this dialog is left as it was.
                                dismiss();
                            }
                        });
                        break;
                }

                // The right button shows for every code; the left one only in the device limit
                // case.
                rightButton.setVisibility(View.VISIBLE);

                setContentView(view);
            }
        };

        dialog.show();

    }

    /**
     * Callback for the event codes above; every call in this file passes null params.
     */
    public interface OnEventHandler {
        void onHandle(int eventCode, String[] params);
    }

    /**
     * Read through the class name in showResultDialog; as a static field, it can be declared after
     * that use.
     */
    private static final String DISPLAY_DATE_FORMAT_PATTERN = "yyyy-MM-dd";
}
