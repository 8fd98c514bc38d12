/*
 * Shows a full-screen privacy agreement with one required checkbox, agree and disagree buttons,
 * and a detail link that opens the terms page in a web view. The constructor wires the views and
 * builds a spanned agreement text that toggles the checkbox when tapped. After the first layout it
 * appends the link, and moves the link to its own line if appending it made the text wrap.
 * Checking the box enables agree. Pressing agree shows progress and sends EVENT_TYPE_AGREE to the
 * handler set on the base dialog.
 */
package com.sybenex.android.mop.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.NcStyle;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.view.LimitedScrollView;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcCheckBox;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public class TwoFactorAuthAgreementDialog extends TwoFactorAuthBaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = TwoFactorAuthAgreementDialog.class.getSimpleName();

    private View mView;

    private NcButton mAgreeButton;

    private NcButton mDisagreeButton;

    private NcCheckBox mAgreementCheck;

    private NcTextView mAgreementTxt;

    /**
     * Country code given at build time, compared case-insensitively in onLinkClick to pick the
     * suffix of the terms address; null is accepted and selects the default suffix.
     */
    private final String mAccountCountry;

    private static final String COUNTRY_CODE_ENGLISH = "en";
    private static final String COUNTRY_CODE_SOUTH_KOREA = "kr";
    private static final String COUNTRY_CODE_RUSSIA = "ru";

    /**
     * The only way to create the dialog, since the constructor is private; the caller still has to
     * register an OnEventHandler through the base class, or pressing agree does nothing.
     */
    public static TwoFactorAuthAgreementDialog build(Activity activity, String accountCountry, MetaData metaData) {
        return new TwoFactorAuthAgreementDialog(activity, accountCountry, metaData);
    }

    /**
     * Both helpers look up children of mView, so the layout from setupUi must already be inflated
     * when they run, and setAgreementTexts relies on the views that setInstance binds.
     */
    private TwoFactorAuthAgreementDialog(Activity activity, String accountCountry, MetaData metaData) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.mMetaData = metaData;
        this.mAccountCountry = accountCountry;
        setInstance();
        setAgreementTexts();
    }

    /**
     * Full-screen styling goes on the outer layout and box styling on the table that holds the
     * checkbox row, before the inflated view becomes the dialog content.
     */
    @Override
    protected void setupUi() {

        LogUtils.d(TAG, "in setupUi");

        mView = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_two_factor_auth_agreement", null);

        NcLinearLayout wholeContentLayout = mView.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_agreement_top_and_content"));
        wholeContentLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);

        NcLinearLayout checkBoxTableLayout = mView.findViewById(ResourceUtils.getIdResId(mContext, "linearlayout_two_factor_auth_agreement_content_table"));
        checkBoxTableLayout.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);


        setContentView(mView);
    }

    private void setInstance() {
        NcTextView title = mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_title"));
        NcTextView subTitle = mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_sub_title"));

        title.applyTextType(NcTextView.TextType.TITLE);
        subTitle.applyTextType(NcTextView.TextType.TITLE);

        title.setText(ResourceUtils.getString(mContext, "ncmop_privacy_ui_title"));
        subTitle.setText(ResourceUtils.getString(mContext, "ncmop_privacy_ui_sub_title"));

        // Row 0 is made visible explicitly; it holds the single checkbox and text this dialog
        // uses.
        TableRow row0 = mView.findViewById(ResourceUtils.getIdResId(mContext, "row_agreement_0"));
        row0.setVisibility(View.VISIBLE);

        mAgreementCheck = mView.findViewById(ResourceUtils.getIdResId(mContext, "chk_agreement_0"));
        mAgreementCheck.setClickable(true);
        // With this dialog as listener, any change to the check state reaches onCheckedChanged,
        // whether it comes from tapping the box or from the text span.
        mAgreementCheck.setOnCheckedChangeListener(this);
        mAgreementCheck.setVisibility(View.VISIBLE);
        mAgreementTxt = mView.findViewById(ResourceUtils.getIdResId(mContext, "txt_agreement_0"));
        mAgreementTxt.applyTextType(NcTextView.TextType.TITLE);
        mAgreementTxt.setVisibility(View.VISIBLE);

        mAgreeButton = mView.findViewById(ResourceUtils.getIdResId(mContext, "btn_agree"));
        mAgreeButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);

        mDisagreeButton = mView.findViewById(ResourceUtils.getIdResId(mContext, "btn_disagree"));
        mDisagreeButton.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);

        mAgreeButton.setText(ResourceUtils.getString(mContext, "ncmop_common_agree"));
        mDisagreeButton.setText(ResourceUtils.getString(mContext, "ncmop_common_disagree"));

        mAgreeButton.setOnClickListener(this);
        mDisagreeButton.setOnClickListener(this);

        // Agree starts disabled and is enabled only by clickCheckBox once the box is checked.
        mAgreeButton.setEnabled(false);

        LimitedScrollView scrollView = mView.findViewById(ResourceUtils.getIdResId(mContext,
                "scrollview_two_factor_auth_agreement_content"));
        // Caps the scroll view at 200 dp, so longer agreement text scrolls instead of growing the
        // view past that height.
        scrollView.setMaxHeight(Utils.dpToPx(mContext, 200));
        NcStyle.Utils.applyScrollBarStyle(mContext, scrollView);
    }

    private void setAgreementTexts() {

        String agreements = ResourceUtils.getString(mContext, "ncmop_agreement_ui_privacy");

        SpannableString requiredSpan = makeRequiredSpan();

        // The text reads as the colored required prefix followed by the agreement string; concat
        // keeps the prefix's spans.
        SpannableString spanString = new SpannableString(TextUtils.concat(requiredSpan, agreements));

        // One clickable span covers the whole text and toggles the checkbox, so tapping anywhere
        // in the sentence acts like tapping the box; updateDrawState drops the underline a
        // clickable span would otherwise draw.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                mAgreementCheck.setChecked(!mAgreementCheck.isChecked());
            }
        }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreementTxt.setText(spanString);

        // Runs after setText, so the pre-draw listener measures the line count of this text alone,
        // before the link is appended.
        setLinkedSpanText(spanString);

        // Clears any selection and paints the touch highlight fully transparent before the normal
        // link handling, so taps leave no colored block over the text.
        mAgreementTxt.setMovementMethod(new LinkMovementMethod() {

            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

                Selection.removeSelection(buffer);

                widget.setHighlightColor(Color.argb(0, 0, 0, 0));

                return super.onTouchEvent(widget, buffer, event);
            }
        });

    }

    /**
     * For a label "AB" the text is "[AB] ", length 5. The image span over index 4 to 5 replaces
     * the trailing space with a bitmap 5 dp wide and 1 px tall, so the gap before the agreement
     * text has a fixed width instead of a font space.
     */
    private SpannableString makeRequiredSpan() {
        String requiredText = String.format("[%s] ", ResourceUtils.getString(mContext, "ncmop_agreement_ui_required"));

        ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(NcStyle.get().getTextPointColor());

        SpannableString requiredSS = new SpannableString(requiredText);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;

        Bitmap b = Bitmap.createBitmap(Utils.dpToPx(mContext, 5), 1, conf);

        requiredSS.setSpan(new ImageSpan(mContext, b), requiredText.length() - 1, requiredText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        requiredSS.setSpan(foreColorSpan, 0, requiredText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return requiredSS;
    }

    /**
     * The toggle span covers only content, so taps on the appended link reach the link's own span
     * and call onLinkClick.
     */
    private void setLinkedSpanText(final CharSequence content) {

        ViewTreeObserver vto = mAgreementTxt.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the measuring runs on the first pre-draw only; the setText
                // calls below cause more draws.
                mAgreementTxt.getViewTreeObserver().removeOnPreDrawListener(this);
                String links = String.format(" %s>", ResourceUtils.getString(mContext, "ncmop_agreement_ui_detail"));

                final SpannableString linkedSpan = new SpannableString(links);

                // Line count of the text without the link, already laid out because this runs just
                // before drawing.
                final int withoutLinkLineCount = mAgreementTxt.getLineCount();

                Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                Bitmap b = Bitmap.createBitmap(Utils.dpToPx(mContext, 5), 1, conf);

                // The leading space of " X>" becomes a 5 dp bitmap, matching the gap in the
                // required prefix.
                linkedSpan.setSpan(new ImageSpan(mContext, b), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The underline stops one short of the end, so the closing > is not underlined;
                // for a four-character label the link " ABCD>" has length 6 and the underline
                // covers 0 to 5.
                linkedSpan.setSpan(new UnderlineSpan(), 0, linkedSpan.length() - 1, 0);
                linkedSpan.setSpan(new RelativeSizeSpan(0.84f), 0, linkedSpan.length(), 0);
                linkedSpan.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onLinkClick();
                    }

                }, 0, linkedSpan.length(), 0);

                linkedSpan.setSpan(new ForegroundColorSpan(NcStyle.get().getTextContentColor()), 0, linkedSpan.length(), 0);

                // Registered before the setText below, so it sees the layout pass that setText
                // triggers.
                mAgreementTxt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A line count of zero means the text has no layout yet; the listener
                        // stays registered and waits for a later pass.
                        if (mAgreementTxt.getLineCount() == 0) return;
                        mAgreementTxt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // If the count grew, say from 2 to 3, the link is set again after a
                        // newline using subSequence from 1, which drops the spacer image because
                        // nothing precedes it on its line.
                        int textWithLinkLineCount = mAgreementTxt.getLineCount();
                        // Appending the link wrapped the text, so put the link on its own line
                        if (withoutLinkLineCount < textWithLinkLineCount)
                            mAgreementTxt.setText(TextUtils.concat(content, "\n", linkedSpan.subSequence(1, linkedSpan.length())));
                    }
                });

                mAgreementTxt.setText(TextUtils.concat(content, linkedSpan));

                // Returning true lets the current draw go ahead.
                return true;
            }
        });

    }

    /**
     * A code of "kr" in any case keeps the base address, "ru" adds _ru, and anything else, null
     * included, adds _en; so "RU" gives base plus "_ru" and "us" gives base plus "_en".
     */
    private void onLinkClick() {
        String privacyTermsUrl = NcEnvironment.get().getPrivacyTermsUrl();

        LogUtils.d(TAG, "country - " + mAccountCountry);
        if (!COUNTRY_CODE_SOUTH_KOREA.equalsIgnoreCase(mAccountCountry))
            if (COUNTRY_CODE_RUSSIA.equalsIgnoreCase(mAccountCountry)) {
                privacyTermsUrl += "_ru";
            } else {
                privacyTermsUrl += "_en";
            }

        // mContext is cast to Activity, so this dialog must live on an Activity context; a failed
        // web view result goes to handleError, which shows the generic error popup with the
        // result's display error.
        NcPlatformSdk.openWebView((Activity) mContext, privacyTermsUrl, false, false, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    handleError(result);
                }
            }
        }, mMetaData);
    }

    @Override
    public void onClick(View v) {
        // Disagree cancels the dialog. Agree acts only when a handler is set; the progress it
        // shows is dismissed by handleResult or handleError.
        if (v == mDisagreeButton) {
            cancel();
        } else if (v == mAgreeButton) {
            if (mOnEventHandler != null) {
                showProgress();
                mOnEventHandler.onHandle(EVENT_TYPE_AGREE, null);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked argument is not used; clickCheckBox reads the box again and gets the same
        // value.
        clickCheckBox();
    }

    private void clickCheckBox() {
        boolean isChecked = mAgreementCheck.isChecked();

        mAgreeButton.setEnabled(isChecked);
    }
}
