/*
 * Shows text from a LedDisplayTextVO parcel in a full-screen landscape view that keeps the screen
 * on, drawn by a LedTextView filling a root ContainerLayout. If the intent carries no ledTextVO,
 * the activity finishes at once. Tapping the text toggles a hidden close button, and tapping that
 * button finishes the activity. Back first reveals the button before leaving. onStart reports a
 * view event to ActivityTracker, and onDestroy releases the LED view.
 */
package com.sybenex.android.buff.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.LayoutParamsUtil;
import com.sybenex.android.buff.vo.LedDisplayTextVO;
import com.sybenex.android.buff.widget.custom.ContainerLayout;
import com.sybenex.android.buff.widget.custom.CustomImageView;
import com.sybenex.android.buff.widget.custom.LedTextView;

public class LedDisplayViewActivity extends AppCompatActivity implements View.OnClickListener {
    private ContainerLayout container;
    private CustomImageView closeButton;
    private LedTextView ledTextView;
    /**
     * Read from the intent extra; when null, onCreate finishes without building any views.
     */
    private LedDisplayTextVO ledTextVO;
    /**
     * Read with a default of 0 and passed to the LedTextView constructor.
     */
    private int ledViewType;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen, keep the screen on and show in landscape
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(128);
        setRequestedOrientation(6);
        this.container = new ContainerLayout(this);
        this.container.setLayoutParams(LayoutParamsUtil.createRootLayoutParams(this, -1, -1, false, false));
        setContentView(this.container);
        Intent intent = getIntent();
        this.ledTextVO = (LedDisplayTextVO) intent.getParcelableExtra("ledTextVO");
        this.ledViewType = intent.getIntExtra("ledViewType", 0);
        LedDisplayTextVO ledDisplayTextVO = this.ledTextVO;
        if (ledDisplayTextVO != null) {
            // The text, colours, size, alignment, LED type and animation from the value object are
            // applied before the view is added to the container.
            this.ledTextView = new LedTextView(this, 0, 0, 1280, 720, 3, false, this.ledViewType);
            this.ledTextView.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -1, 0, new Rect(0, 0, 0, 0), false, false));
            this.ledTextView.setTextSize(ledDisplayTextVO.getTextSize());
            this.ledTextView.setLedTextColor(ledDisplayTextVO.getTextColor());
            this.ledTextView.setLedBackgroundColor(ledDisplayTextVO.getBackgroundColor());
            this.ledTextView.setText(ledDisplayTextVO.getText());
            this.ledTextView.setTextAlign(ledDisplayTextVO.getTextAlgin());
            this.ledTextView.setLedType(ledDisplayTextVO.getLedType());
            this.ledTextView.setAnimationDuration(ledDisplayTextVO.getAnimationDuration());
            this.ledTextView.setLedAnimation(ledDisplayTextVO.getTextAnimation());
            this.ledTextView.setOnClickListener(this);
            this.container.addView(this.ledTextView);
            // The close button starts gone; onClick and onBackPressed make it visible.
            this.closeButton = new CustomImageView(this);
            this.closeButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, 100, 100, 5, new Rect(0, 20, 20, 0), false, false));
            this.closeButton.setImageResource(R.drawable.btn_close_feed);
            this.closeButton.setOnClickListener(this);
            this.closeButton.setVisibility(View.GONE);
            this.container.addView(this.closeButton);
            return;
        }
        // Reached only when the intent has no ledTextVO; the view fields stay null.
        finish();
    }

    @Override
    public void onDestroy() {
        // Guards the finish path, where no LedTextView was created.
        LedTextView ledTextView2 = this.ledTextView;
        if (ledTextView2 != null) {
            ledTextView2.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Tapping the LED text toggles the close button
        if (view.equals(this.ledTextView)) {
            // A tap on the text flips between gone and visible, so two taps return it to hidden.
            this.closeButton.setVisibility(this.closeButton.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        } else if (view.equals(this.closeButton)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.activityStart(this);
        // Runs on every start, so returning to this screen logs another view event.
        ActivityTracker.sendEvent(this, ActivityTracker.buildEvent("게임", "블토전광판", "보기", null));
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.activityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The first back press only reveals the close button
        if (this.closeButton.getVisibility() == View.VISIBLE) {
            // A second press, with the button already showing, leaves through the normal back
            // handling.
            super.onBackPressed();
        } else {
            this.closeButton.setVisibility(View.VISIBLE);
        }
    }
}
