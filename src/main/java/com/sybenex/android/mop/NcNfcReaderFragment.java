/*
 * Shows a full-screen NFC waiting screen that reads one NDEF text record and reports it through
 * the coupon-consumption callback. Setup runs only when the host is NcSingleTopActivity, which
 * forwards new intents to this fragment. initialize reads the action and timeout from the
 * arguments, builds the views, gets the NFC adapter and arms a main-thread timeout. While resumed,
 * foreground dispatch routes tag intents back to that activity, and onNewIntent decodes the
 * payload. Every outcome (tag text, timeout, cancel, back, unavailable adapter, bad encoding) goes
 * through sendResult, which fires the callback, hides progress and finishes.
 */
package com.sybenex.android.mop;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.UnsupportedEncodingException;

/**
 * Fragment for the NFC reader.
 */
public class NcNfcReaderFragment extends BaseNcFragment implements NcSingleTopActivity.OnNewIntentEventListener {
    private static final String TAG = NcNfcReaderFragment.class.getSimpleName();

    private NfcAdapter mAdapter;

    static final String EXTRA_ACTION = "extra_action";
    static final int ACTION_CONSUME_COUPON = 1;

    static final String EXTRA_MAX_WAITING_TIME = "extra_max_waiting_time";
    /**
     * Converts the seconds stored in the arguments to milliseconds for the delayed timeout
     * message.
     */
    private static final long UNIT_OF_MAX_WAITING_TIME = 1000;
    static final int DEFAULT_MAX_WAITING_TIME = 5; // sec

    /**
     * Any message reaching this handler means the wait expired; only what 0 is ever posted, and
     * onDestroy removes it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendResult(false, NcError.Error.COUPON_NFC_READER_MAX_WAITING_TIME_EXCEEDED.getErrorCode());
        }
    };

    @Override
    protected int getLayoutResId() {
        return ResourceUtils.getLayoutResId(getActivity(), "ncmop_fragment_nfc_reader");
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();

        if (mProgressSpinner != null) {
            mProgressSpinner.setDimBehind(false);
        }

        // Without this host no tag intents would be forwarded, so neither the listener nor the
        // timeout is set up.
        if (getActivity() instanceof NcSingleTopActivity) {
            ((NcSingleTopActivity) getActivity()).setOnNewIntentEventListener(this);
            initialize();
        }
    }

    private void initialize() {
        Bundle bundle = getArguments();
        // With no arguments there is no action to run, so the screen closes without reporting a
        // result.
        if (bundle == null) {
            finish();
            return;
        }

        int action = bundle.getInt(EXTRA_ACTION);
        // Example: with no timeout argument, 5 * 1000 gives 5000 ms; the multiply uses long
        // arithmetic because the unit is a long.
        long maxWaitingTime = bundle.getInt(EXTRA_MAX_WAITING_TIME, DEFAULT_MAX_WAITING_TIME) * UNIT_OF_MAX_WAITING_TIME;

        // Any other action value leaves the screen open with no views set up and no timeout armed.
        if (action == ACTION_CONSUME_COUPON) {
            setLayoutViews();
            initNfcAdapter();
            // A device without NFC or with NFC switched off fails at once instead of waiting out
            // the timeout.
            if (mAdapter != null && mAdapter.isEnabled()) {
                mHandler.sendEmptyMessageDelayed(0, maxWaitingTime);
            } else {
                sendResult(false, NcError.Error.COUPON_NFC_READER_NOT_AVAILABLE.getErrorCode());
            }
        }
    }

    private void setLayoutViews() {
        final NcLinearLayout linearBackground = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_nfc_reader_background"));
        linearBackground.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        final NcButton buttonCancelWaiting = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_nfc_reader_button_cancel_waiting"));
        buttonCancelWaiting.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
        buttonCancelWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult(false, NcError.Error.USER_CANCELED.getErrorCode());
            }
        });

        final NcTextView textTitle = mRootView.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_nfc_reader_title_nfc_tag"));
        textTitle.applyTextType(NcTextView.TextType.TITLE);
    }

    private void initNfcAdapter() {
        final NfcManager manager = (NfcManager) NcPlatformSdk.getApplicationContext()
                .getSystemService(Context.NFC_SERVICE);
        mAdapter = manager.getDefaultAdapter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d(TAG, "intent.getData(): " + intent.getData());

        Parcelable[] dataArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        if (dataArray != null) {
            // Only the first record of the first NDEF message is read; intents without NDEF extras
            // are ignored and the timeout keeps running.
            NdefMessage ndefMessage = (NdefMessage) dataArray[0];
            NdefRecord[] records = ndefMessage.getRecords();
            NdefRecord record = records[0];

            String tagData = null;
            try {
                tagData = readRecordByCharEnc(record.getPayload());
                LogUtils.d(TAG, "TagData: " + tagData);
                sendResult(true, tagData);
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG,"onNewIntent: Unsupported record exception", e);
                sendResult(false, NcError.Error.COUPON_NFC_READER_UNSUPPORTED_FORMAT.getErrorCode());
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press after reporting cancellation.
        sendResult(false, NcError.Error.USER_CANCELED.getErrorCode());
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dispatch is enabled only while resumed and dropped in onPause, matching the window in
        // which foreground dispatch is allowed.
        enableNfcForegroundDispatch();
    }

    @Override
    public void onPause() {
        super.onPause();
        disableNfcForegroundDispatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so the timeout cannot fire after the fragment is gone; the cancellation
        // result is reported afterward.
        mHandler.removeMessages(0);
        sendResult(false, NcError.Error.USER_CANCELED.getErrorCode());
    }

    private void enableNfcForegroundDispatch() {
        if (mAdapter == null) {
            return;
        }
        try {
            // SINGLE_TOP makes the tag intent arrive through onNewIntent of the existing activity,
            // which passes it to this fragment.
            Intent intent = new Intent(getActivity(), NcSingleTopActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent;

            if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                // From Android S a mutability flag is mandatory, and it must be mutable so the
                // system can add the tag extras.
                pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
            }

            mAdapter.enableForegroundDispatch(getActivity(), pendingIntent, null, null);
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "enableNfcForegroundDispatch error", e);
        } catch (SecurityException e) {
            // A SecurityException ends the flow as not-available, while an IllegalStateException
            // is only logged.
            LogUtils.e(TAG, "enableNfcForegroundDispatch error-SecurityException: " + e.getMessage());
            sendResult(false, NcError.Error.COUPON_NFC_READER_NOT_AVAILABLE.getErrorCode());
        }
    }

    private void disableNfcForegroundDispatch() {
        if (mAdapter == null) {
            return;
        }
        try {
            mAdapter.disableForegroundDispatch(getActivity());
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "disableForegroundDispatch error", e);
        } catch (SecurityException e) {
            LogUtils.e(TAG, "disableForegroundDispatch error-SecurityException: " + e.getMessage());
        }
    }

    private String readRecordByCharEnc(byte[] payload) throws UnsupportedEncodingException {
         /*
         * byte[0]: status byte
         *          bit7 => encoding (0=UTF8, 1=UTF16)
         *          bit6 => “0” as reserved
         *          bit5~0 => Represents length of the language code
         *
         * byte[1~] => the language code followed by the text
         */

        int languageCodeLength = payload[0] & 0x3F;
        String encoding = ((payload[0] & 0x80) == 0) ? "UTF-8" : "UTF-16";

        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, encoding);
    }

    private void sendResult(boolean resultVal, Object data) {
        InternalCallbackHelper.executeCallback(
                InternalCallbackHelper.CallbackId.COUPON_SHOW_NFC_READER_FOR_CONSUMPTION,
                resultVal,
                data);
        dismissProgress();
        // Finishing here means the screen closes after the first reported result.
        finish();
    }
}
