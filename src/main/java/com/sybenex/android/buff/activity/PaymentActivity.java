/*
 * Hosts a PaymentFragment, built with the INTENT_URL extra, inside a layout created by PaymentUi,
 * with slide animations on entry and exit. Back asks the fragment whether payment is complete. If
 * it is not, back shows a confirm dialog whose positive button finishes the activity; otherwise it
 * finishes directly. A new intent with INTENT_RELOAD set reloads the fragment, and onDestroy
 * removes the activity from ActivityStack.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoContextKt;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.activity.ui.PaymentUi;
import com.sybenex.android.buff.fragment.PaymentFragment;
import com.sybenex.android.buff.listener.DialogButtonListener;
import com.sybenex.android.buff.util.ActivityStack;
import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.DialogUtil;
import com.sybenex.android.buff.widget.custom.ActionBarView;
import com.sybenex.android.buff.widget.custom.ContainerLayout;

public final class PaymentActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Created once in onCreate and reused for the back check and for reloads from onNewIntent.
     */
    private PaymentFragment fragment;
    /**
     * Taken from mainUi in onCreate; its id is the container the fragment replaces.
     */
    public ContainerLayout fragmentLayout;
    public PaymentUi mainUi;
    public ActionBarView toolbar;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment yet, back skips the dialog and finishes straight away.
        if (this.fragment != null) {
            PaymentFragment paymentFragment = this.fragment;
            if (paymentFragment == null) {
                Intrinsics.throwNpe();
            }
            // Ask before leaving an unfinished coin charge
            if (!paymentFragment.isPaymentComplete()) {
                // The positive button dismisses, finishes and plays the same exit animation as a
                // direct finish; the negative button only dismisses, keeping the activity open.
                DialogUtil.createConfirmDialog((Context) this, "알림", "코인 충전이 완료되지 않았습니다. 정말 코인 충전을 취소 하시겠습니까?", "확인", "취소", new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                        dialog.dismiss();
                        PaymentActivity.this.finish();
                        PaymentActivity.this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit_slide_right);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                        dialog.dismiss();
                    }
                }).show();
                // Returns so the activity stays until the user picks a button.
                return;
            }
        }
        finish();
        // Called right after finish so the closing slide uses these animations instead of the
        // default.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit_slide_right);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the entry slide for the transition that started this activity.
        overridePendingTransition(R.anim.start_slide_right, R.anim.start_exit);
        // Not null-checked here; the value goes straight to the fragment.
        String stringExtra = getIntent().getStringExtra("INTENT_URL");
        this.mainUi = new PaymentUi();
        PaymentUi paymentUi = this.mainUi;
        // mainUi was just assigned, so these uninitialized-property checks cannot fire here.
        if (paymentUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUI");
        }
        AnkoContextKt.setContentView(paymentUi, (Activity) this);
        PaymentUi paymentUi2 = this.mainUi;
        if (paymentUi2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUI");
        }
        this.toolbar = paymentUi2.getToolbar();
        PaymentUi paymentUi3 = this.mainUi;
        if (paymentUi3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainUI");
        }
        this.fragmentLayout = paymentUi3.getFragmentLayout();
        this.fragment = new PaymentFragment().withArgs(stringExtra, "", false);
        // commit throws IllegalStateException if the activity state was already saved; the catch
        // replays the same replace with commitAllowingStateLoss, which may lose the change if the
        // state is restored later.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ContainerLayout containerLayout = this.fragmentLayout;
            if (containerLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentLayout");
            }
            transaction.replace(containerLayout.getId(), this.fragment);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Retry allowing state loss when the state was already saved
            FragmentTransaction retryTransaction = getSupportFragmentManager().beginTransaction();
            ContainerLayout containerLayout2 = this.fragmentLayout;
            if (containerLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentLayout");
            }
            retryTransaction.replace(containerLayout2.getId(), this.fragment);
            retryTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from ActivityStack before the base teardown.
        ActivityStack.getInstance().remove((Context) this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying INTENT_RELOAD true reloads; other new intents are ignored and
        // the current page stays.
        if (intent != null && intent.getBooleanExtra("INTENT_RELOAD", false) && this.fragment != null) {
            PaymentFragment paymentFragment = this.fragment;
            if (paymentFragment != null) {
                paymentFragment.reload();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.activityStart((Activity) this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.activityStop((Activity) this);
    }
}
