/*
 * Alert dialog with a title, a message, a close button and two buttons, built from a layout looked
 * up by resource name. setupUi inflates the layout, binds the views and makes the dialog the click
 * listener of all three buttons. The setters only fill in views that setupUi has already bound.
 * onClick passes a positive or negative click to its stored listener and then dismisses. The close
 * button cancels instead.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sybenex.android.mop.utils.ResourceUtils;

public class NcAlertDialog extends BaseNcDialog implements View.OnClickListener {

    private static final String TAG = "NcAlertDialog";

    private ImageButton mBtnClose;
    private Button mNegativeButton, mPositiveButton;
    private TextView mTvTitle;
    private TextView mTvMessage;

    private DialogInterface.OnClickListener mPositiveButtonClickListener;
    private DialogInterface.OnClickListener mNegativeButtonClickListener;

    public NcAlertDialog(Context context) {
        super(context);
    }

    public NcAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public NcAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void setupUi() {
        // The layout and view ids are resolved by name through the application context, not
        // through the dialog's own context.
        View view = ResourceUtils.getLayoutInflater(NcPlatformSdk.getApplicationContext(),
                "ncmop_view_alert_dialog", null);

        mTvTitle          = (TextView) view.findViewById( ResourceUtils.getIdResId(NcPlatformSdk.getApplicationContext(), "dialog_title"));
        mTvMessage        = (TextView) view.findViewById( ResourceUtils.getIdResId(NcPlatformSdk.getApplicationContext(), "dialog_message"));

        mBtnClose         = (ImageButton) view.findViewById( ResourceUtils.getIdResId(NcPlatformSdk.getApplicationContext(), "btn_close"));
        mNegativeButton   = (Button) view.findViewById( ResourceUtils.getIdResId(NcPlatformSdk.getApplicationContext(), "btn_cancel"));
        mPositiveButton   = (Button) view.findViewById( ResourceUtils.getIdResId(NcPlatformSdk.getApplicationContext(), "btn_confirm"));

        // The dialog itself handles all three buttons; onClick tells them apart by object
        // identity.
        mBtnClose.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        mPositiveButton.setOnClickListener(this);

        setContentView(view);
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            // Visibility is set to VISIBLE on every call, so a title the layout hides appears once
            // a title is set.
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    public void setMessage(String message) {
        if (mTvMessage != null) {
            // Does nothing before setupUi has bound the view.
            mTvMessage.setText(message);
        }
    }

    public void setMessage(Spanned message) {
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    public void setPositiveButton(CharSequence title, DialogInterface.OnClickListener onClickListener) {
        mPositiveButton.setText(title);
        // The listener may be null; a positive click then only dismisses.
        mPositiveButtonClickListener = onClickListener;
    }

    public void setNegativeButton(CharSequence title, DialogInterface.OnClickListener onClickListener) {
        if (mNegativeButton != null) {
            // The negative button is made visible only when it is configured here. Its listener is
            // stored even when the view is not bound.
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(title);
        }
        mNegativeButtonClickListener = onClickListener;
    }

    public Button getPositiveButton(){
        return mPositiveButton;
    }

    public Button getNegativeButton(){
        return mNegativeButton;
    }

    /**
     * Package-private factory that uses the default theme and cancel behaviour.
     */
    static NcAlertDialog build(Context context) {
        return new NcAlertDialog(context);
    }

    @Override
    public void onClick(View v) {

        // Each button's listener runs before dismiss, so it sees the dialog still showing.
        if (v == mNegativeButton) {
            if (mNegativeButtonClickListener != null) {
                mNegativeButtonClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
            dismiss();
        } else if (v == mPositiveButton) {
            if (mPositiveButtonClickListener != null) {
                mPositiveButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        } else if (v == mBtnClose) {
            // The close button cancels, so neither button listener runs; the cancel listener given
            // to the constructor is notified instead.
            cancel();
        }
    }
}
