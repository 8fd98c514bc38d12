/*
 * Runs a set of account-level server features behind a lazily created singleton: an in-app review
 * prompt, report submission and report-restriction checks, geolocation lookup, and upload of a
 * device fingerprint. Most entry points follow the same path. They check a precondition (stored
 * session and game account id, no key repeated across the report maps, or the device-factor flag),
 * build a request through ExtraRequest, and finish by passing a result from NcResultBuilder to the
 * caller's NcCallback. Request errors go through the inherited checkSessionError before the error
 * is reported. The review prompt is run by a per-call GoodReviewsHandler, which keeps MD5 hashes
 * of postponing accounts in NcPreference. The fingerprint upload chains two Operators, so the
 * installation id is fetched before the advertising id and the request is sent last.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.ExtraRequest;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on its superclass for logoutInternalWithCallback and checkSessionError, which every
 * server-backed method here uses to turn a missing or expired session into a logout or an error
 * result.
 */
public class ExtraManager extends BaseManager {
    private static final String TAG = "ExtraManager";

    /**
     * volatile is what makes the double-checked locking in get() work: without it another thread
     * could see a non-null reference to a partly constructed instance.
     */
    private static volatile ExtraManager instance = null;

    /**
     * Static, so the token is shared process-wide. It stays null until a sendDeviceFactor call
     * succeeds and is held only in memory, unlike the device tag, which goes to NcPreference.
     */
    private static String mDeviceToken;
    
    private ExtraManager() {
    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * under the class lock, stops two threads that both passed the outer check from each
     * constructing an instance.
     */
    public static ExtraManager get() {
        if (instance == null) {
            synchronized (ExtraManager.class) {
                if (instance == null) {
                    instance = new ExtraManager();
                }
            }
        }

        return instance;
    }

    /**
     * The session and game account id are read once here and handed to the handler. If either is
     * empty, no dialog is shown and the call is turned into a logout that completes the callback.
     */
    void showGoodReviews(final Activity activity, final NcCallback callback, final MetaData meta) {

        final String session = NcPreference.getSession();
        final String gameAccountId = UserManager.getGameAccountId();

        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(gameAccountId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        new GoodReviewsHandler(session, gameAccountId, activity, callback, meta).execute();
    }

    /**
     * Runs one review prompt from start to finish. It asks the server whether the account may
     * review, shows the choice dialog, records the answer with registerGoodReview, and completes
     * mCallback exactly once through successResponse or errorResponse. A new handler is made for
     * every showGoodReviews call, so no state carries over between prompts except the postponed
     * list in NcPreference.
     */
    class GoodReviewsHandler {
        /**
         * Passed to putGoodReviews as the answer type. Only TYPE_INTEREST (1) and TYPE_SORRY (2)
         * mark the request as reviewed and add review_type. TYPE_NONE (4) is sent with is_reviewed
         * "false" and no review_type.
         */
        private static final int TYPE_INTEREST = 1;
        private static final int TYPE_SORRY = 2;
        private static final int TYPE_REJECT = 3;
        private static final int TYPE_NONE = 4;

        /**
         * Sent as "status" in the success payload. COMPLETED follows a registered answer,
         * ALREADY_REVIEWED follows a server reply that can_write is false, and POSTPONED follows a
         * first-time postpone that makes no server call.
         */
        private static final int SUCCESS_STATUS_UNKNOWN = 0;
        private static final int SUCCESS_STATUS_COMPLETED = 1;
        private static final int SUCCESS_STATUS_SERVICE_OFF = 2;
        private static final int SUCCESS_STATUS_ALREADY_REVIEWED = 3;
        private static final int SUCCESS_STATUS_POSTPONED = 4;

        private static final int STATE_REJECT = 0;
        private static final int STATE_COMPLETE = 1;

        private static final int SERVICE_OFF = 0;
        private static final int SERVICE_ON = 1;

        private static final int REVIEW_IMPOSSIBLE = 0;
        private static final int REVIEW_POSSIBLE = 1;

        private Activity mActivity;
        private String mSession;
        private String mGameAccountId;
        private NcCallback mCallback;
        private MetaData mMetaData;

        public GoodReviewsHandler(String session, String gameAccountId, Activity activity, NcCallback callback, MetaData meta) {
            this.mSession = session;
            this.mGameAccountId = gameAccountId;
            this.mCallback = callback;
            this.mActivity = activity;
            this.mMetaData = meta;
        }

        public void execute() {
            checkAndReview();
        }

        /**
         * optBoolean yields false when can_write is absent, so a reply without the field is
         * reported as ALREADY_REVIEWED rather than showing the dialog.
         */
        private void checkAndReview() {
            // Check if you write a review.
            ExtraRequest.getGoodReviewStatus(null, mSession, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject object = response.getData();
                    boolean canWrite = object.optBoolean("can_write");
                    if (canWrite) {
                        showGoodReviewsDialog(mMetaData);
                    } else {
                        successResponse(SUCCESS_STATUS_ALREADY_REVIEWED);
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            // Runs only after checkSessionError has dealt with any session
                            // problem, so the caller receives the error result after that
                            // handling.
                            errorResponse(response);
                        }
                    }, mMetaData);
                }
            }).execute(mMetaData);
        }

        /**
         * Whether the account's hash is already in the postponed list decides both the neutral
         * button's label and what that button does. On the first prompt it offers postpone. On the
         * next prompt after a postpone it offers reject.
         */
        private void showGoodReviewsDialog(final MetaData meta) {
            // List of customers who have given 'Postpone'
            final List<String> dialogPostponedList = NcPreference.getGoodReviewsPostponedReviewerList();
            // The hash, not the raw id, is what is stored. It must be computed the same way here
            // as in rejectGoodReviews, or add and remove will not find each other.
            final String hashedGameAccountId = Utils.toMD5(mGameAccountId);
            final boolean alreadyPostponed = dialogPostponedList.contains(hashedGameAccountId);

            final String strKeyRightButton = alreadyPostponed ? "ncmop_good_reviews_dialog_reject" : "ncmop_good_reviews_dialog_postpone";

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_good_reviews_dialog_title"));
            builder.setMessage(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_good_reviews_dialog_content"));

            // Negative button opens the feedback dialog rather than recording anything at once;
            // the record is made there on submit or on cancel.
            builder.setNegativeButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_good_reviews_dialog_sorry"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sorryGoodReviews(meta);
                }
            });
            builder.setNeutralButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), strKeyRightButton), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rejectGoodReviews(alreadyPostponed, hashedGameAccountId, meta);
                }
            });
            builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_good_reviews_dialog_interest"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    interestGoodReviews(meta);
                }
            });
            // Cancelling the dialog (back key or touching outside) follows the same path as the
            // neutral button. Dismissing the prompt therefore counts as a postpone the first time
            // and as a reject after that.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    rejectGoodReviews(alreadyPostponed, hashedGameAccountId, meta);
                }
            });

            builder.show();
        }

        /**
         * Makes a two-step cycle. For example, on the first prompt the hash is added and POSTPONED
         * is reported with no request. On the next prompt the same choice removes the hash and
         * sends TYPE_NONE, so the following prompt starts again from the postpone state.
         */
        private void rejectGoodReviews(boolean alreadyPostponed, String hashedGameAccountId, MetaData meta) {
            if (!alreadyPostponed) {
                NcPreference.putGoodReviewsPostponedReviewers(hashedGameAccountId);
                successResponse(SUCCESS_STATUS_POSTPONED);
            } else {
                NcPreference.removeGoodReviewsPostponedReviewers(hashedGameAccountId);
                putGoodReviews(TYPE_NONE, meta);
            }
        }

        /**
         * The store is opened before the answer is recorded, and the request does not wait on the
         * store. Interest is registered whether or not the user actually writes a review.
         */
        private void interestGoodReviews(MetaData meta) {
            Utils.showAppStore(
                    mActivity,
                    NcEnvironment.get().getStoreAppUrl(),
                    NcEnvironment.get().getStoreWebUrl());
            putGoodReviews(TYPE_INTEREST, meta);
        }

        /**
         * Builds the feedback dialog and wires its two exits. A cancel records TYPE_SORRY without
         * text, possibly after a leave-confirmation. A submit sends the text, score and type, then
         * shows a done or error outcome.
         */
        private void sorryGoodReviews(final MetaData meta) {
            final NcGoodReviewsDialog dialog = new NcGoodReviewsDialog(mActivity);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if(dialog == null) {
                        return;
                    }

                    // trim() means whitespace-only feedback is treated as empty, so cancelling
                    // such a dialog records the answer without asking for confirmation.
                    String strFeedbackContent = dialog.getFeedbackContent();
                    if(strFeedbackContent == null || strFeedbackContent.trim().length() == 0) {
                        putGoodReviews(TYPE_SORRY, meta);
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Exception : ", e);
                        }
                    } else {
                        // Typed feedback exists, so cancelling asks whether to leave. Leave
                        // records TYPE_SORRY without the typed text. The cancel button closes only
                        // this confirmation, and nothing is recorded until the user leaves or
                        // submits.
                        new BaseNcDialog(mActivity) {
                            @Override
                            protected void setupUi() {
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                View root = inflater.inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_dialog"), null);

                                NcLinearLayout content = (NcLinearLayout) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                                content.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                                content.setVisibility(View.VISIBLE);

                                final NcTextView tvTitle = (NcTextView) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                                tvTitle.applyTextType(NcTextView.TextType.TITLE);
                                tvTitle.setText(ResourceUtils.getString(mContext, "ncmop_good_reviews_feedback_cancel_dialog_content"));
                                tvTitle.setVisibility(View.VISIBLE);

                                final NcButton btnConfirm = (NcButton) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                                btnConfirm.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT);
                                btnConfirm.setText(ResourceUtils.getString(mContext, "ncmop_common_leave"));
                                btnConfirm.setVisibility(View.VISIBLE);
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Records the answer before closing both dialogs. The
                                        // feedback dialog is closed inside try/catch so that a
                                        // failure there is only logged and cannot affect the
                                        // recorded answer.
                                        putGoodReviews(TYPE_SORRY, meta);
                                        dismiss();
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            LogUtils.e(TAG, "Exception : ", e);
                                        }
                                    }
                                });

                                final NcButton btnCancel = (NcButton) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_cancel"));
                                btnCancel.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT);
                                btnCancel.setText(ResourceUtils.getString(mContext, "ncmop_common_cancel"));
                                btnCancel.setVisibility(View.VISIBLE);
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismiss();
                                    }
                                });

                                setContentView(root);
                            }
                        }.show();

                    }
                }
            });
            // Both outcome dialogs are built before the text is checked, although only one of them
            // is ever shown. Empty text shows emptyDialog and leaves the feedback dialog open so
            // the user can type and submit again.
            dialog.setOnSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog == null) {
                        return;
                    }

                    final Dialog emptyDialog = new BaseNcDialog(mActivity) {
                        @Override
                        protected void setupUi() {
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View root = inflater.inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_dialog"), null);

                            NcLinearLayout content = (NcLinearLayout) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                            content.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                            content.setVisibility(View.VISIBLE);

                            NcTextView tvTitle = (NcTextView) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                            tvTitle.applyTextType(NcTextView.TextType.TITLE);
                            tvTitle.setText(ResourceUtils.getString(mContext, "ncmop_good_reviews_feedback_submit_empty_dialog_content"));
                            tvTitle.setVisibility(View.VISIBLE);

                            NcButton btnConfirm = (NcButton) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                            btnConfirm.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                            btnConfirm.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                            btnConfirm.setVisibility(View.VISIBLE);
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismiss();
                                }
                            });

                            setContentView(root);
                        }
                    };

                    final Dialog doneDialog = new BaseNcDialog(mActivity) {
                        @Override
                        protected void setupUi() {
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View root = inflater.inflate(ResourceUtils.getLayoutResId(mContext, "ncmop_base_alert_dialog"), null);

                            NcLinearLayout content = (NcLinearLayout) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_background"));
                            content.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.POPUP);
                            content.setVisibility(View.VISIBLE);

                            NcTextView tvTitle = (NcTextView) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_tv_content"));
                            tvTitle.applyTextType(NcTextView.TextType.TITLE);
                            tvTitle.setText(ResourceUtils.getString(mContext, "ncmop_good_reviews_feedback_submit_done_dialog_content"));
                            tvTitle.setVisibility(View.VISIBLE);

                            NcButton btnConfirm = (NcButton) root.findViewById(ResourceUtils.getIdResId(mContext, "ncmop_base_btn_confirm"));
                            btnConfirm.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM);
                            btnConfirm.setText(ResourceUtils.getString(mContext, "ncmop_common_confirm"));
                            btnConfirm.setVisibility(View.VISIBLE);
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismiss();
                                }
                            });

                            setContentView(root);
                        }
                    };

                    String strFeedbackContent = dialog.getFeedbackContent();
                    if(strFeedbackContent == null || strFeedbackContent.trim().length() == 0) {
                        emptyDialog.show();
                    } else {
                        // Score and type are Integer, so they can be null; putGoodReviews leaves a
                        // null one out of the request instead of sending it.
                        Integer feedbackScore = dialog.getFeedbackScore();
                        Integer feedbackType = dialog.getFeedbackType();

                        // Passing an InternalCallback makes putGoodReviews hand back (Boolean
                        // success, HttpResponse) instead of completing mCallback itself. That lets
                        // the done dialog be shown before the caller hears the outcome.
                        putGoodReviews(TYPE_SORRY, strFeedbackContent, feedbackScore, feedbackType, new InternalCallback() {
                            @Override
                            public Object callback(Object... args) {
                                if(dialog == null) {
                                    return null;
                                }

                                // The argument order and types must match what putGoodReviews
                                // passes: a Boolean first and the HttpResponse second. Otherwise
                                // these casts fail.
                                boolean isSuccess = (boolean)args[0];
                                HttpResponse response = (HttpResponse)args[1];

                                if(isSuccess) {
                                    // COMPLETED is reported from the done dialog's dismiss
                                    // listener, so the caller's callback fires only after the user
                                    // closes that dialog, and the feedback dialog is closed at the
                                    // same time.
                                    doneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            successResponse(SUCCESS_STATUS_COMPLETED);
                                            try {
                                                dialog.dismiss();
                                            } catch (Exception e) {
                                                LogUtils.e(TAG, "Exception : ", e);
                                            }
                                        }
                                    });
                                    doneDialog.show();
                                } else {
                                    // On failure the error reaches the caller at once and the
                                    // feedback dialog is closed, with no done dialog shown.
                                    errorResponse(response);
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        LogUtils.e(TAG, "Exception : ", e);
                                    }
                                }
                                return null;
                            }
                        }, meta);
                    }
                }
            });

            dialog.show();
        }

        /**
         * With no feedback and a null InternalCallback, a successful request completes mCallback
         * directly with COMPLETED.
         */
        private void putGoodReviews(final int type, final MetaData meta) {
            putGoodReviews(type, null, null, null, null, meta);
        }

        /**
         * Builds the registerGoodReview body. For example, TYPE_SORRY with text "slow" and score 3
         * gives review_type "2", is_reviewed "true", feedback_content "slow" and feedback_score 3.
         * TYPE_NONE gives only is_reviewed "false" beside the app, account and OS fields.
         */
        private void putGoodReviews(final int type, final String content, final Integer score, final Integer types, final InternalCallback internalCallback, final MetaData meta) {
            // The session is read again here rather than reusing mSession, so the request uses
            // whatever session is stored when the answer is given.
            String session = NcPreference.getSession();

            NcJSONObject param = new NcJSONObject();
            param.put("app_id", NcPlatformSdk.getAppIdInternal());
            param.put("game_account_id", mGameAccountId);
            boolean isReviewed = false;
            if (type == TYPE_INTEREST || type == TYPE_SORRY) {
                isReviewed = true;
                param.put("review_type", String.valueOf(type));
            }
            // The flag is sent as the string "true" or "false" via String.valueOf, not as a JSON
            // boolean; review_type is likewise a string.
            param.put("is_reviewed", String.valueOf(isReviewed));
            param.put("mobile_os_type", "android");
            if(content != null) {
                param.put("feedback_content", content);
            }
            if(score != null) {
                param.put("feedback_score", score);
            }
            if(types != null) {
                param.put("feedback_type", types);
            }

            ExtraRequest.registerGoodReview(param, session, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    // Only one of the two completion paths runs. When an InternalCallback is
                    // given, mCallback is left to that callback to complete.
                    if(internalCallback == null) {
                        successResponse(SUCCESS_STATUS_COMPLETED);
                    } else {
                        internalCallback.callback(true, response);
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if(internalCallback == null) {
                                errorResponse(response);
                            } else {
                                internalCallback.callback(false, response);
                            }
                        }
                    }, mMetaData);
                }
            }).execute(meta);
        }

        /**
         * Does nothing without a callback, so showing the prompt with a null callback still works
         * but reports no outcome.
         */
        private void successResponse(int status) {
            if (mCallback == null)
                return;

            JSONObject payload = new JSONObject();
            try {
                payload.put("status", status);
            } catch (JSONException e) { }

            mCallback.onCompleted(NcResultBuilder.buildSuccess(payload));
        }

        private void errorResponse(HttpResponse response) {
            if (mCallback == null)
                return;

            // The error result takes its domain from the handler's metadata and its details from
            // the server response.
            mCallback.onCompleted(NcResultBuilder.buildError(mMetaData.getApiDomain(), response));
        }
    }

    /**
     * The duplicate-key check runs before the session check, so a repeated key is reported as
     * DUPLICATED_KEY even when logged out. The three maps are merged into one body, and
     * category_type, actor_type and channel_id are then put last. Those three names are not part
     * of the duplicate check, so a map entry with the same name is overwritten.
     */
    void report(final int categoryType, final int actorType, final int channelId,
                            final Map<String, Object> report,
                            final Map<String, Object> custom,
                            final Map<String, Object> extra,
                            final NcCallback callback, final MetaData meta) {
        // Any key present in two of the three maps stops the call here. For example, "reason" in
        // both report and extra gives the error "reason is duplicated".
        String duplicatedKey = getDuplicatedKey(report, custom, extra);
        if (duplicatedKey != null) {
            LogUtils.d(TAG, "duplicatedKey=%s", duplicatedKey);
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        meta.getApiDomain(),
                        NcError.Error.DUPLICATED_KEY,
                        duplicatedKey + " is duplicated"));
            }
            return;
        }
        String session = NcPreference.getSession();
        String gameAccountId = UserManager.getGameAccountId();
        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(gameAccountId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject param = makeParamForReport(report, custom, extra);
        param.put("category_type", categoryType);
        param.put("actor_type", actorType);
        param.put("channel_id", channelId);
        LogUtils.d(TAG, "report params=%s", param);
        ExtraRequest.report(param, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject data = response.getData();
                if (callback != null) {
                    // The server's data object is passed through unchanged as the success result.
                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                LogUtils.d(TAG, "error %s", response);
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        }).execute(meta);
    }

    /**
     * Uses the same validation and body as report but calls the restriction endpoint, and it
     * reduces the reply to a single field.
     */
    void getReportingState(final int categoryType, final int actorType, final int channelId,
                            final Map<String, Object> report,
                            final Map<String, Object> custom,
                            final Map<String, Object> extra,
                            final NcCallback callback, final MetaData meta) {
        String duplicatedKey = getDuplicatedKey(report, custom, extra);
        if (duplicatedKey != null) {
            LogUtils.d(TAG, "duplicatedKey=%s", duplicatedKey);
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        meta.getApiDomain(),
                        NcError.Error.DUPLICATED_KEY,
                        duplicatedKey + " is duplicated"));
            }
            return;
        }
        String session = NcPreference.getSession();
        String gameAccountId = UserManager.getGameAccountId();
        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(gameAccountId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject param = makeParamForReport(report, custom, extra);
        param.put("category_type", categoryType);
        param.put("actor_type", actorType);
        param.put("channel_id", channelId);
        LogUtils.d(TAG, "getRestrictedReport params=%s", param);
        ExtraRequest.getReportRestricted(param, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject data = new NcJSONObject();
                // optInt yields 0 when restriction_code is absent, so a reply without the field is
                // reported as result 0.
                data.put("result", response.getData().optInt("restriction_code"));
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        }).execute(meta);
    }

    /**
     * Works with or without a login. Both paths share one listener, so success and error results
     * look the same whichever path ran.
     */
    void getGeoLocation(final NcCallback callback, final MetaData meta) {
        final String session = NcPreference.getSession();
        final BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject data = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        };

        if (TextUtils.isEmpty(session)) {
            // With no session, an OAuth access token is fetched first and the lookup is made with
            // that token and the flag false.
            getGeoLocationWithoutSession(NcDomain.NcExtra_GetGeoLocation, listener, callback, meta);
        } else {
            getGeoLocationWithSession(session, listener, meta);
        }
    }

    /**
     * An error while getting the token skips checkSessionError and is reported with the domain's
     * code rather than the metadata's API domain. If the token response lacks access_token,
     * optString yields an empty string and the lookup is still sent.
     */
    void getGeoLocationWithoutSession(final NcDomain ncDomain, final BaseHttpRequest.Listener listener, final NcCallback callback, final MetaData meta) {
        AuthManager.get().oauthToken(new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject data = response.getData();
                String accesstoken = data.optString("access_token");

                ExtraRequest.getGeolocations(false, accesstoken, listener).execute(meta);
            }

            @Override
            public void onError(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(ncDomain.getCode(), response));
                }
            }

        }, meta);
    }

    /**
     * The session itself is the credential here, marked by the flag true.
     */
    void getGeoLocationWithSession(final String session, final BaseHttpRequest.Listener listener, final MetaData meta) {
        ExtraRequest.getGeolocations(true, session, listener).execute(meta);
    }

    /**
     * Scans the maps in argument order and returns the first key already seen in an earlier map,
     * or null when none repeats. Null maps are skipped. A key cannot repeat within one map, so any
     * hit comes from two different maps. For example, report {a, b} with custom {b} returns "b".
     * The lookup uses a list, so the cost grows with the square of the total key count.
     */
    private String getDuplicatedKey(Map<String, Object>... params) {
        if (params == null) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> param : params) {
            if (param == null) {
                continue;
            }
            for (String key : param.keySet()) {
                if (keys.contains(key)) {
                    return key;
                }
                keys.add(key);
            }
        }
        return null;
    }

    /**
     * Copies every entry of the non-null maps into one JSON object. A later map would overwrite an
     * earlier one on a shared key, which is why both report methods reject duplicates first. A
     * null varargs array gives an empty object.
     */
    private NcJSONObject makeParamForReport(Map<String, Object>... params) {
        NcJSONObject json = new NcJSONObject();
        if (params == null) {
            return json;
        }
        for (Map<String, Object> param : params) {
            if (param == null) {
                continue;
            }
            for (String key : param.keySet()) {
                json.put(key, param.get(key));
            }
        }
        return json;
    }


    /**
     * When the environment flag is off, the call fails at once with UNVAILABLE_API and nothing is
     * collected or sent.
     */
    void sendDeviceFactor(final NcCallback callback, final MetaData meta) {
        if(!NcEnvironment.get().getEnableDeviceFactor()){
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.UNVAILABLE_API, "The API is not available"));
            }
            return;
        }

        // The first step of the chain forwards the installation id to nextOperator, the operator
        // given to setNext, so setNext must be called before perform. A failed fetch forwards an
        // empty string, so the chain always continues to the upload.
        Operator firebaseOperator = new Operator() {
            @Override
            public void perform(Object... args) {
                FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        String firebaseToken = "";

                        if (!task.isSuccessful()) {
                            LogUtils.d(TAG, "Fetching FirebaseInstallations id failed");
                        } else {
                            firebaseToken = task.getResult();
                        }

                        nextOperator.perform(firebaseToken);
                    }
                });
            }
        };

        Operator adIdOperator = new Operator() {
            @Override
            public void perform(Object... args) {
                final SparseArray<Object> deviceInfoSparseArray = getDeviceInfoMap();
                // Falls back to an empty string if the operator is invoked without arguments.
                String fbInstId = args.length > 0 ? (String) args[0] : "";
                // Firebase installation id
                deviceInfoSparseArray.put(85, fbInstId);

                // The advertising id is looked up asynchronously, and the fingerprint is sent from
                // inside its callback. A failed lookup leaves adid null, which is turned into an
                // empty string so the key is always present.
                NcUtil.getAdvertisingId(NcPlatformSdk.getApplicationContext(), new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        String adid = null;
                        if(result.isSucceed()) {
                            NcJSONObject jsonObject = result.getData();
                            adid = jsonObject.optString("adid");
                        }

                        if(adid == null) {
                            adid = "";
                        }

                        // Advertising id
                        deviceInfoSparseArray.put(62, adid);

                        // The array becomes a JSON string and then Base64 with NO_WRAP, which
                        // keeps line breaks out of the request value. getBytes() uses the platform
                        // default charset, which is UTF-8 on Android.
                        String deviceFingerPrint = JsonUtils.sparseArrayToJson(deviceInfoSparseArray).toString();
                        String encodedFingerPrint = Base64.encodeToString(deviceFingerPrint.getBytes(), Base64.NO_WRAP);

                        NcJSONObject params = new NcJSONObject();
                        params.put("device_fingerprint", encodedFingerPrint);

                        // Send values to the server.
                        ExtraRequest.sendDeviceFactor(params, new BaseHttpRequest.Listener() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                NcJSONObject data = response.getData();

                                // optString yields empty strings for missing fields, so a reply
                                // without them stores an empty tag and token rather than null.
                                String deviceTag = data.optString("device_tag");
                                String deviceToken = data.optString("device_token");

                                // The tag is persisted through NcPreference, while the token lives
                                // only in the static field and is gone after a process restart.
                                NcPreference.putDeviceTag(deviceTag);
                                setDeviceToken(deviceToken);

                                if(callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                                }
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                checkSessionError(response, new CheckSessionCallback() {
                                    @Override
                                    public void onCompleted(HttpResponse response) {
                                        if (callback != null) {
                                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                                        }
                                    }
                                }, meta);
                            }
                        }).execute(meta);
                    }
                });
            }
        };

        firebaseOperator.setNext(adIdOperator);
        firebaseOperator.perform();
    }

    /**
     * Set from the sendDeviceFactor success path. Writes are not synchronized, so readers get
     * whichever value was set last.
     */
    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    /**
     * Returns null until a device-factor upload has succeeded in this process.
     */
    public String getDeviceToken() {
        return mDeviceToken;
    }

    // Keys are the device item codes of the fingerprint sent to the server.
    private SparseArray<Object> getDeviceInfoMap(){
        // A fresh array is built on every call, querying FactorHelper each time. The two further
        // keys written in adIdOperator are added to this copy only.
        SparseArray<Object> map = new SparseArray<>();

        map.put(0, FactorHelper.get().getDeviceTag());
        map.put(8, FactorHelper.get().getPlatform());
        map.put(60, FactorHelper.get().getDeviceModel());
        map.put(4, FactorHelper.get().getScreenInfo());
        map.put(41, FactorHelper.get().getOsName());
        map.put(1, FactorHelper.get().getUserAgentStringInHttp());
        map.put(5, FactorHelper.get().getTimezone());
        map.put(10, FactorHelper.get().getSystemLanguage());
        map.put(11, FactorHelper.get().getFontList());
        map.put(61, FactorHelper.get().getAppId());
        map.put(9, FactorHelper.get().getCanvasInfo());
        map.put(107, FactorHelper.get().getUniqueId());
        map.put(102, FactorHelper.get().getManufacturer());
        map.put(65, FactorHelper.get().getKernelInfo());
        map.put(66, FactorHelper.get().getStructureOfSystemStorage());
        map.put(67, FactorHelper.get().getFormatOfHour());
        map.put(68, FactorHelper.get().getFormatOfDate());
        map.put(75, FactorHelper.get().getEnabledInputMethodList());
        map.put(77, FactorHelper.get().getFontSize());
        map.put(59, FactorHelper.get().getUserPackageList());
        map.put(78, FactorHelper.get().getSystemPackageList());
        map.put(86, FactorHelper.get().getAndroidId());
        map.put(63, FactorHelper.get().getDeviceId());

        return map;
    }
}
