/*
 * Builds a full-screen review dialog where the user gives a star rating, picks a feedback type
 * from a list and types free text, then hands these to whoever registered a submit listener.
 * setupUi loads two parallel resource arrays of type names and type codes, inflates the layout and
 * styles every widget. Choosing from the type picker writes a name into mFeedbackTypeText, and
 * getFeedbackType maps that name back to the code at the same index. The close button goes through
 * cancel, which calls the caller's cancel listener in place of the normal cancel when one is set.
 * A layout listener resizes the content area when the window's shape changes between portrait and
 * landscape.
 */
package com.sybenex.android.mop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcEditText;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.internal.view.RatingView;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

public class NcGoodReviewsDialog extends BaseNcDialog implements View.OnClickListener {
    private static final String TAG = NcGoodReviewsDialog.class.getSimpleName();
    private RatingView mRatingView;
    private NcButton mCloseBtn;
    private NcButton mDoneBtn;
    private NcEditText mfeedBackContentText;
    private NcTextView mReviewStatusText;
    private NcTextView mFeedbackTypeText;
    private RelativeLayout mFeedbackTypeBox;
    private NcLinearLayout mGoodReviewParent;
    private NcLinearLayout mRatingViewBox;
    private NcLinearLayout mfeedBackContentBox;
    private NcTextView mGoodReviewTitle;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private View.OnClickListener mOnSubmitListener;
    /**
     * Display names for the type picker, read in setupUi; index i pairs with
     * mFeedbackTypeCodes[i].
     */
    private String[] mFeedbackTypeNames;
    private int[] mFeedbackTypeCodes;
    /**
     * Last orientation the content sizes were applied for; starts false, so the first layout pass
     * in landscape leaves the sizes from the layout resource unchanged.
     */
    private boolean mPortrait;

    public NcGoodReviewsDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Must run before any getter, because it fills the arrays and view fields those getters read.
     */
    @Override
    protected void setupUi() {
        mFeedbackTypeCodes = ResourceUtils.getResource(mContext).getIntArray(
                ResourceUtils.getArrayResId(mContext, "ncmop_good_reviews_feedback_type_code"));
        mFeedbackTypeNames = ResourceUtils.getResource(mContext).getStringArray(
                ResourceUtils.getArrayResId(mContext, "ncmop_good_reviews_feedback_type_name"));

        View view = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_good_reviews", null);
        mGoodReviewParent = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_good_review_parent"));
        mGoodReviewParent.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN);
        mGoodReviewTitle = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_good_review_title"));
        mGoodReviewTitle.applyTextType(NcTextView.TextType.TITLE);
        mRatingViewBox = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_box_rating_view"));
        mRatingViewBox.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
        mRatingView = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_rating_view"));
        mRatingView.setRatingBitmap(NcStyle.get().getThemeType().getTypeValue());
        mReviewStatusText = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_review_status"));
        mReviewStatusText.applyTextType(NcTextView.TextType.CONTENT);
        mFeedbackTypeBox = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_box_feedback_type"));
        mFeedbackTypeBox.setOnClickListener(this);
        mFeedbackTypeText = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_feedback_type"));
        mFeedbackTypeText.applyTextType(NcTextView.TextType.TITLE);
        NcLinearLayout feedbackTypeBg = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_box_feedback_type_background"));
        feedbackTypeBg.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
        NcIconImageView feedTypeDropDownImg = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_ic_feedback_dropdown"));
        feedTypeDropDownImg.setIconDesign(NcIconImageView.IconType.DROP_DOWN);
        mfeedBackContentText = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_feedback_content"));
        mfeedBackContentText.applyEditTextType(NcEditText.EditTextType.TRANSPARENT);
        mfeedBackContentBox = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_box_feedback_content"));
        mfeedBackContentBox.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
        // The default type is the first name, so the names array must not be empty or this line
        // throws.
        mFeedbackTypeText.setText(mFeedbackTypeNames[0]);

        mDoneBtn = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_done"));
        mDoneBtn.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
        mDoneBtn.setOnClickListener(this);
        mDoneBtn.setClickable(true);
        mCloseBtn = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_close"));
        mCloseBtn.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL);
        mCloseBtn.setOnClickListener(this);
        mCloseBtn.setClickable(true);

        final NestedScrollView nestedScrollView = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_good_review_nested_scroll"));
        NcStyle.Utils.applyScrollBarStyle(mContext, nestedScrollView);
        final LinearLayout parent = view.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_good_review_layout"));
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Resize the content area when the orientation changes
                if (isPortrait() != mPortrait) {
                    mfeedBackContentText.setMinHeight(isPortrait() ?
                            Utils.dpToPx(mContext, 200) :
                            Utils.dpToPx(mContext, 100));
                    nestedScrollView.setLayoutParams(new LinearLayout.LayoutParams(isPortrait() ?
                            ViewGroup.LayoutParams.MATCH_PARENT :
                            Utils.dpToPx(mContext, 440), ViewGroup.LayoutParams.MATCH_PARENT));
                    mPortrait = !mPortrait;
                }
            }
        });

        setContentView(view);
    }

    /**
     * Any exception thrown while dismissing is logged and dropped, so callers never see it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    /**
     * With a listener set, only that listener runs and the dialog is not cancelled here, so the
     * listener must close it itself if needed; without one the normal cancel runs with exceptions
     * logged.
     */
    @Override
    public void cancel() {
        if (mOnCancelListener == null) {
            try {
                super.cancel();
            } catch (Exception e) {
                LogUtils.w(TAG, "Exception : ", e);
            }
            return;
        }

        mOnCancelListener.onCancel(this);
    }

    /**
     * Stores the listener instead of passing it to the base dialog, so it fires only through this
     * class's cancel override.
     */
    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Opens a list dialog titled with the review status text; the tapped index selects the
        // name shown in the type box, which getFeedbackType later converts to a code.
        if (view.getId() == mFeedbackTypeBox.getId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mReviewStatusText.getText());
            builder.setItems(mFeedbackTypeNames, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mFeedbackTypeText.setText(mFeedbackTypeNames[which]);
                }
            });
            builder.show();
            return;
        }
        // Submit only forwards the click; the dialog stays open and the listener reads the rating,
        // type and content through the getters.
        if (view.getId() == mDoneBtn.getId()) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onClick(view);
            }
            return;
        }
        if (view.getId() == mCloseBtn.getId()) {
            cancel();
            return;
        }
    }

    public void setOnSubmitListener(View.OnClickListener submitListener) {
        mOnSubmitListener = submitListener;
    }

    public String getFeedbackContent() {
        return mfeedBackContentText.getText().toString();
    }

    public int getFeedbackScore() {
        return mRatingView.getRatingPoint();
    }

    public int getFeedbackType() {
        return feedTypeNameToFeedTypeCode(mFeedbackTypeText.getText().toString());
    }

    /**
     * Linear search for the name; for example with names {"A","B"} and codes {10,20}, "B" matches
     * at index 1 and returns 20. A name not in the array returns 0, and the codes array must be at
     * least as long as the matched index.
     */
    private int feedTypeNameToFeedTypeCode(String feedTypeName) {
        int code = 0;
        for (int index = 0; index < mFeedbackTypeNames.length; index++) {
            if (TextUtils.equals(feedTypeName, mFeedbackTypeNames[index])) {
                code = mFeedbackTypeCodes[index];
                break;
            }
        }
        return code;
    }

    /**
     * Compares the decor view's height with its width when a window exists, and falls back to the
     * configuration orientation otherwise; a square view counts as landscape.
     */
    private Boolean isPortrait() {
        Window window = getWindow();
        return window != null ?
                getWindow().getDecorView().getHeight() > getWindow().getDecorView().getWidth() :
                mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
