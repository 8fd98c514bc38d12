package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.analytics.AnalyticsHub;
import com.sybenex.android.buff.api.PushApi;
import com.sybenex.android.buff.app.MainActivity;
import com.sybenex.android.buff.callback.PushCallback;
import com.sybenex.android.buff.fragment.AccessFragment;
import com.sybenex.android.buff.listener.AccessListener;
import com.sybenex.android.buff.listener.DialogButtonListener;
import com.sybenex.android.buff.listener.DialogChoiceListener;
import com.sybenex.android.buff.listener.DialogClickListener;
import com.sybenex.android.buff.prefs.AppInfo;
import com.sybenex.android.buff.prefs.AppPreferences;
import com.sybenex.android.buff.util.ActivityStack;
import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.DialogUtil;
import com.sybenex.android.buff.util.IntentUtil;
import com.sybenex.android.buff.util.LayoutParamsUtil;
import com.sybenex.android.buff.util.SettingTracker;
import com.sybenex.android.buff.util.VersionUtil;
import com.sybenex.android.buff.util.ViewIdUtil;
import com.sybenex.android.buff.vo.NextAPIBaseVO;
import com.sybenex.android.buff.vo.NextPushAPIVO;
import com.sybenex.android.buff.widget.ToggleSwitch;
import com.sybenex.android.buff.widget.common.ActionBarView;
import com.sybenex.android.buff.widget.common.AppImageView;
import com.sybenex.android.buff.widget.common.BackButton;
import com.sybenex.android.buff.widget.common.CloseTextView;
import com.sybenex.android.buff.widget.common.ContainerLayout;
import com.sybenex.android.buff.widget.common.SettingItemView;
import com.sybenex.android.buff.widget.dialog.LoadingDialog;

import org.json.JSONObject;

/**
 * Acts as its own click listener so the back button can be handled in onClick. It also implements
 * AccessListener so the access fragment can report agreement through onAccessAgreed.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, AccessListener {
    private ContainerLayout rootLayout;
    private ActionBarView contentLayout;
    private ContainerLayout topBar;
    private BackButton backButton;
    private SettingItemView eventPushItem;
    private SettingItemView interestPushItem;
    private SettingItemView feedbackItem;
    private SettingItemView openSourceItem;
    private SettingItemView accessRightsItem;
    private SettingItemView versionItem;
    private LoadingDialog progressDialog;
    private int debugTapCount;
    /**
     * Holds the base network value ("1" to "4") chosen in the selection dialog until the confirm
     * button writes it to AppPreferences.
     */
    private String selectedBaseNetwork;
    /**
     * Non-null only while an access fragment has been opened from the access-rights row and not
     * yet closed. onBackPressed and onAccessAgreed clear it, and the row's click handler checks it
     * before creating another.
     */
    private AccessFragment accessFragment;

    /**
     * White strip that separates sections. A single 1-pixel-high gray child line runs across its
     * full width.
     */
    private class Divider extends ContainerLayout {
        private ContainerLayout divider;

        public Divider(Context context, int width, int height, boolean keepRatio) {
            super(context);
            this.init(width, height, keepRatio);
        }

        private void init(int width, int height, boolean keepRatio) {
            this.setLayoutParams(LayoutParamsUtil.create(this.getContext(), width, height, keepRatio));
            // -1 is Color.WHITE, so the strip itself is white and only the child line shows gray.
            this.setBackgroundColor(-1);
            this.divider = new ContainerLayout(this.getContext());
            this.divider.setLayoutParams(LayoutParamsUtil.create(this.getContext(), -1, 1, 80, new Rect(0, 0, 0, 0), false, false));
            this.divider.setBackgroundColor(Color.parseColor("#e3e3e3"));
            this.addView(this.divider);
        }
    }

    /**
     * White header block showing one section title. The title sits inside an inner container
     * offset from the top by 32 via the Rect, so the text stays clear of the section above.
     */
    private class SectionHeader extends ContainerLayout {
        private CloseTextView titleView;

        public SectionHeader(Context context, int width, int height, boolean keepRatio) {
            super(context);
            this.init(width, height, keepRatio);
        }

        private void init(int width, int height, boolean keepRatio) {
            this.setLayoutParams(LayoutParamsUtil.create(this.getContext(), width, height, keepRatio));
            this.setBackgroundColor(-1);
            ContainerLayout container = new ContainerLayout(this.getContext());
            container.setLayoutParams(LayoutParamsUtil.create(this.getContext(), -1, -1, 0, new Rect(0, 32, 0, 0), false));
            this.addView(container);
            this.titleView = new CloseTextView(this.getContext());
            // A single line with end ellipsis keeps long titles from wrapping and growing the
            // fixed-height header.
            this.titleView.setLayoutParams(LayoutParamsUtil.create(this.getContext(), -2, -2, 16, new Rect(30, 0, 0, 0), false));
            this.titleView.setPadding(0, 0, 0, 0);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is the pixel value that
            // LayoutParamsUtil.scaleSize computes from 24 rather than a sp value.
            this.titleView.setTextSize(0, LayoutParamsUtil.scaleSize(this.getContext(), 24));
            this.titleView.setSingleLine();
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView.setTextColor(Color.parseColor("#363636"));
            this.titleView.setBackgroundColor(0);
            container.addView(this.titleView);
        }

        /**
         * Only the title text changes after construction; layout and style are fixed in init.
         */
        public void setTitle(String title) {
            this.titleView.setText(title);
        }
    }

    /**
     * Shows the server's main and sub messages from a push-setting reply in one dialog, with the
     * sub message in small text. A null message becomes an empty string, so a missing part never
     * throws.
     */
    private void showPushMessage(NextPushAPIVO result) {
        String subMessage = "";
        String mainMessage;
        if(result.getMainMessage() != null) {
            // The regex \n matches newline characters, and each one becomes <br> because
            // Html.fromHtml does not keep raw line breaks. For example, "A\nB" becomes "A<br>B".
            mainMessage = result.getMainMessage().replaceAll("\\n", "<br>");
        } else {
            mainMessage = "";
        }

        if(result.getSubMessage() != null) {
            subMessage = result.getSubMessage().replaceAll("\\n", "<br>");
        }

        Spanned message;
        // API 24 added the flags overload, and 0 is FROM_HTML_MODE_LEGACY. Older versions only
        // have the one-argument form. For main "A\nB" and a null sub message, both paths parse
        // "A<br>B<br><br><small></small>".
        if(Build.VERSION.SDK_INT >= 24) {
            message = Html.fromHtml(mainMessage + "<br><br><small>" + subMessage + "</small>", 0);
        } else {
            message = Html.fromHtml(mainMessage + "<br><br><small>" + subMessage + "</small>");
        }

        ActivityStack.getInstance().showDialog(this, "알림", message, "확인", new DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Fills the topBar created in onCreate, so topBar must exist before this runs. It adds a back
     * button on the left, a centered title and a 1-pixel gray bottom line.
     */
    private void initTopBar() {
        this.backButton = new BackButton(this);
        this.backButton.setLayoutParams(LayoutParamsUtil.create(this, 60, 80, 0, new Rect(10, 5, 0, 0), false));
        this.backButton.setImageResource(R.drawable.btn_arrow_back_normal);
        // Clicks go to this activity's onClick, which matches the view against backButton.
        this.backButton.setOnClickListener(this);
        this.topBar.addView(this.backButton);
        CloseTextView titleView = new CloseTextView(this);
        titleView.setLayoutParams(LayoutParamsUtil.create(this, 580, -2, 17, new Rect(0, 0, 0, 0), false));
        titleView.setTextSize(0, LayoutParamsUtil.scaleSize(this, 28));
        titleView.setBackgroundColor(0);
        titleView.setTextColor(Color.parseColor("#363636"));
        titleView.setSingleLine();
        // 17 is Gravity.CENTER, which centers the title text within its fixed 580 width.
        titleView.setGravity(17);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText("설정");
        this.topBar.addView(titleView);
        ContainerLayout bottomLine = new ContainerLayout(this);
        bottomLine.setLayoutParams(LayoutParamsUtil.create(this, -1, 1, 80, new Rect(0, 0, 0, 0), false, false));
        bottomLine.setBackgroundColor(Color.parseColor("#e3e3e3"));
        this.topBar.addView(bottomLine);
    }

    /**
     * Shared by all four push-request failure paths so they show the same message.
     */
    private void showErrorToast() {
        Toast.makeText(this, "알 수 없는 오류가 발생하였습니다.\n잠시 후에 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
    }

    private void onPrepareUpdateCheck() {
    }

    private void onPrepareVersionInfo() {
    }

    /**
     * Copies the stored push preferences into both switches, so each resume shows whatever the
     * last successful request saved. It runs after onCreate has created both items.
     */
    private void syncSwitchStates() {
        boolean enabled = AppPreferences.isEventPushEnabled(this);
        this.eventPushItem.getSwitch().setChecked(enabled, false);
        enabled = AppPreferences.isInterestPushEnabled(this);
        this.interestPushItem.getSwitch().setChecked(enabled, false);
    }

    private void onPrepareSettings() {
    }

    private void unregisterUpdateListener() {
        // Pauses the AnalyticsHub tracker for this activity. onPause calls it, so it runs each
        // time the screen leaves the foreground.
        AnalyticsHub.getInstance(this).getTracker().pause(this);
    }

    // Relaunches the app from MainActivity and ends the current process.
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The flags are set before startActivity so they apply to the launch of MainActivity.
        intent.setFlags(536903680);
        context.startActivity(intent);
        if(context instanceof Activity) {
            android.support.v4.app.a_2.a((Activity)context);
        }

        // Ends the whole process right after the launch request, so nothing held in static state
        // carries into the relaunched app.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Sets the version row from the installed and latest known versions. If either is null, the
     * row keeps its previous text and state.
     */
    private void refreshVersionInfo() {
        this.onPrepareUpdateCheck();
        this.onPrepareVersionInfo();
        String currentVersion = AppInfo.getAppVersion(this);
        String latestVersion = AppInfo.getLatestVersion(this);
        if(currentVersion != null && latestVersion != null) {
            boolean updateAvailable;
            // A positive result from VersionUtil.compare(latest, current), such as 1, counts as an
            // available update. Zero or a negative value falls to the up-to-date branch.
            if(VersionUtil.compare(latestVersion, currentVersion).intValue() > 0) {
                updateAvailable = true;
            } else {
                updateAvailable = false;
            }

            if(updateAvailable) {
                // 0 is View.VISIBLE, so the update arrow shows. The row is enabled, which lets its
                // click listener open the store.
                this.versionItem.setArrowButtonVisibility(0);
                this.versionItem.setTitleText(String.format("버프툰 %s 업데이트 해주세요.", currentVersion));
                this.versionItem.setTitleTextColor(Color.parseColor("#858585"));
                this.versionItem.setEnabled(true);
            } else {
                // 8 is View.GONE, which hides the arrow. Disabling the row keeps the up-to-date
                // state from leading to the store.
                this.versionItem.setArrowButtonVisibility(8);
                this.versionItem.setTitleText(String.format("버프툰 %s 최신버전입니다.", currentVersion));
                this.versionItem.setTitleTextColor(Color.parseColor("#858585"));
                this.versionItem.setEnabled(false);
            }
        }
    }

    /**
     * Called back through AccessListener when the user agrees in the access fragment. It runs a
     * transaction on accessFragment with the back animations, then clears the field so the next
     * tap on the row creates a fresh instance.
     */
    @Override
    public void onAccessAgreed() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.back_enter, R.anim.back_exit_slide_right);
        transaction.a(this.accessFragment);
        transaction.c();
        this.accessFragment = null;
    }

    @Override
    public void onBackPressed() {
        // While the access fragment is open, back runs the same transaction as onAccessAgreed
        // instead of closing the activity. Only a second back press with the field null finishes
        // the screen.
        if(this.accessFragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.back_enter, R.anim.back_exit_slide_right);
            transaction.a(this.accessFragment);
            transaction.c();
            this.accessFragment = null;
        } else {
            this.finish();
            // The slide-right exit animation matches the one used by the back button in onClick.
            this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit_slide_right);
        }

    }

    @Override
    public void onClick(View view) {
        if(view.equals(this.backButton)) {
            this.finish();
            this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit_slide_right);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SettingActivity self = this;
        // Runs before the content is built, so the entry slide animation applies to this
        // activity's start.
        this.overridePendingTransition(R.anim.start_slide_right, R.anim.start_exit);
        this.debugTapCount = 0;
        this.rootLayout = new ContainerLayout(this);
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated id is needed later: the access-rights click passes rootLayout.getId() to
        // the fragment transaction as the container.
        this.rootLayout.setId(ViewIdUtil.generateViewId());
        // Views added after setContentView still appear, because they join the root that is
        // already set as content.
        this.setContentView(this.rootLayout);
        this.contentLayout = new ActionBarView(this);
        this.contentLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.contentLayout.setOrientation(1);
        this.contentLayout.setBackgroundColor(Color.parseColor("#fbfbfb"));
        // Being focusable in touch mode lets this layout take focus itself instead of a child
        // getting it when the screen opens.
        this.contentLayout.setFocusableInTouchMode(true);
        this.rootLayout.addView(this.contentLayout);
        this.topBar = new ContainerLayout(this);
        this.topBar.setLayoutParams(LayoutParamsUtil.create(this, -1, 100, 0, new Rect(0, 0, 0, 0), false));
        this.topBar.setBackgroundColor(-1);
        this.contentLayout.addView(this.topBar);
        this.initTopBar();
        ScrollView scrollView = new ScrollView(this);
        this.contentLayout.addView(scrollView);
        ActionBarView itemList = new ActionBarView(this);
        itemList.setOrientation(1);
        itemList.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        itemList.setPadding(0, 0, 0, 0);
        scrollView.addView(itemList);
        SettingActivity.SectionHeader pushHeader = new SettingActivity.SectionHeader(this, -1, 110, false);
        pushHeader.setTitle("알림설정");
        itemList.addView(pushHeader);
        this.interestPushItem = new SettingItemView(this, SettingItemView.ItemType.Switch);
        this.interestPushItem.setTitleText("작품 소식 알림");
        this.interestPushItem.setBottomLineVisibility(8);
        this.interestPushItem.setEnabled(false);
        this.interestPushItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        // Each toggle sends the interest setting with type "2" and value "1" for on or "0" for
        // off. The same value is stored locally only after the server accepts it.
        this.interestPushItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, boolean isChecked) {
                String token;
                // The push token may be null, and it is passed to PushApi as is.
                if(AppInfo.getPushToken(self) != null) {
                    token = AppInfo.getPushToken(self);
                } else {
                    token = null;
                }

                // Disabling the switch blocks another toggle while the request is in flight. Every
                // callback below enables it again.
                button.setEnabled(false);
                if(isChecked) {
                    ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_InterestPushOn");
                    PushApi.updatePushSetting(self, token, "2", "1", new PushCallback() {
                        @Override
                        public void onFailure(NextAPIBaseVO vo, Throwable error, JSONObject json) {
                            super.onFailure(vo, error, json);
                            SettingActivity.this.showErrorToast();
                            button.setEnabled(true);
                            ((ToggleSwitch)button).setChecked(false, false);
                        }

                        @Override
                        public void onSuccess(NextPushAPIVO result) {
                            super.onSuccess(result);
                            button.setEnabled(true);
                            AppPreferences.setInterestPush(self, "1");
                            SettingTracker.logInterestPush(self, "1");
                        }
                    });
                } else {
                    ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_InterestPushOff");
                    PushApi.updatePushSetting(self, token, "2", "0", new PushCallback() {
                        @Override
                        public void onFailure(NextAPIBaseVO vo, Throwable error, JSONObject json) {
                            super.onFailure(vo, error, json);
                            SettingActivity.this.showErrorToast();
                            button.setEnabled(true);
                            ((ToggleSwitch)button).setChecked(true, false);
                        }

                        @Override
                        public void onSuccess(NextPushAPIVO result) {
                            super.onSuccess(result);
                            button.setEnabled(true);
                            AppPreferences.setInterestPush(self, "0");
                            SettingTracker.logInterestPush(self, "0");
                        }
                    });
                }

            }
        });
        itemList.addView(this.interestPushItem);
        this.eventPushItem = new SettingItemView(this, SettingItemView.ItemType.Switch);
        this.eventPushItem.setTitleText("이벤트 소식 알림");
        this.eventPushItem.setBottomLineVisibility(8);
        this.eventPushItem.setEnabled(false);
        this.eventPushItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        // Same flow as the interest switch, but it uses type "1" and event preferences. Unlike the
        // interest switch, a successful reply also shows the server message through
        // showPushMessage.
        this.eventPushItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, boolean isChecked) {
                String token;
                if(AppInfo.getPushToken(self) != null) {
                    token = AppInfo.getPushToken(self);
                } else {
                    token = null;
                }

                button.setEnabled(false);
                if(isChecked) {
                    ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_PromotionPushOn");
                    PushApi.updatePushSetting(self, token, "1", "1", new PushCallback() {
                        @Override
                        public void onFailure(NextAPIBaseVO vo, Throwable error, JSONObject json) {
                            super.onFailure(vo, error, json);
                            SettingActivity.this.showErrorToast();
                            button.setEnabled(true);
                            ((ToggleSwitch)button).setChecked(false, false);
                        }

                        @Override
                        public void onSuccess(NextPushAPIVO result) {
                            super.onSuccess(result);
                            button.setEnabled(true);
                            AppPreferences.setEventPush(self, "1");
                            // The dialog appears only after the preference is saved, so the stored
                            // state is already correct even if the user dismisses it.
                            SettingActivity.this.showPushMessage(result);
                            SettingTracker.logPromotionPush(self, "1");
                        }
                    });
                } else {
                    ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_PromotionPushOff");
                    PushApi.updatePushSetting(self, token, "1", "0", new PushCallback() {
                        @Override
                        public void onFailure(NextAPIBaseVO vo, Throwable error, JSONObject json) {
                            super.onFailure(vo, error, json);
                            SettingActivity.this.showErrorToast();
                            button.setEnabled(true);
                            ((ToggleSwitch)button).setChecked(true, false);
                        }

                        @Override
                        public void onSuccess(NextPushAPIVO result) {
                            super.onSuccess(result);
                            button.setEnabled(true);
                            AppPreferences.setEventPush(self, "0");
                            SettingActivity.this.showPushMessage(result);
                            SettingTracker.logPromotionPush(self, "0");
                        }
                    });
                }

            }
        });
        itemList.addView(this.eventPushItem);
        SettingActivity.Divider pushDivider = new SettingActivity.Divider(this, -1, 30, false);
        itemList.addView(pushDivider);
        SettingActivity.SectionHeader versionHeader = new SettingActivity.SectionHeader(this, -1, 110, false);
        versionHeader.setTitle("버전정보");
        itemList.addView(versionHeader);
        this.versionItem = new SettingItemView(this, SettingItemView.ItemType.RightSubTitleArrowButton);
        this.versionItem.setArrowButtonText("업데이트");
        this.versionItem.setTitleTextColor(Color.parseColor("#858585"));
        this.versionItem.setBottomLineVisibility(8);
        this.versionItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        // The listener stays attached in both version states. refreshVersionInfo's setEnabled call
        // decides whether the row reacts.
        this.versionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.openStore(self);
                ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_Update");
            }
        });
        itemList.addView(this.versionItem);
        SettingActivity.Divider sectionDivider = new SettingActivity.Divider(this, -1, 30, false);
        itemList.addView(sectionDivider);
        SettingActivity.SectionHeader supportHeader = new SettingActivity.SectionHeader(this, -1, 102, false);
        supportHeader.setTitle("고객지원");
        itemList.addView(supportHeader);
        this.feedbackItem = new SettingItemView(this, SettingItemView.ItemType.GrayArrowButton);
        this.feedbackItem.setTitleText("앱 평가하기");
        this.feedbackItem.setArrowButtonText(null);
        this.feedbackItem.setBottomLineVisibility(8);
        this.feedbackItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        this.feedbackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three-way rating prompt. Positive leads to a dialog that offers the store,
                // negative leads to a dialog that offers the feedback form, and neutral just
                // closes it.
                AlertDialog ratingDialog = DialogUtil.create(self, "평가하기", "버프툰에 대한 소감이나 의견을 남겨주세요. 더 좋은 서비스가 될 수 있도록 노력하겠습니다.", "재밌어요!", "아쉽네요", "다음에 할께요", new DialogChoiceListener() {
                    @Override
                    public void onNeutralClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int which) {
                        // The first dialog is dismissed before the follow-up is created, so only
                        // one dialog is on screen at a time.
                        dialog.dismiss();
                        AlertDialog feedbackDialog = DialogUtil.create(self, "평가하기", "아쉬운 점에 대한 소중한 개선의견을 보내주세요.", "지금하기", "나중에", new DialogButtonListener() {
                            @Override
                            public void onPositiveClick(DialogInterface innerDialog, int innerWhich) {
                                innerDialog.dismiss();
                                IntentUtil.openFeedback(self);
                            }

                            @Override
                            public void onNegativeClick(DialogInterface innerDialog, int innerWhich) {
                                innerDialog.dismiss();
                            }
                        });
                        feedbackDialog.show();
                        // -2 is DialogInterface.BUTTON_NEGATIVE. getButton only returns the button
                        // once the dialog is shown, so this must come after show().
                        feedbackDialog.getButton(-2).setTextColor(Color.parseColor("#999999"));
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AlertDialog storeDialog = DialogUtil.create(self, "평가하기", "좋은 평가 감사합니다! Play 스토어에서 별점 입력 부탁 드려요.", "지금하기", "나중에", new DialogButtonListener() {
                            @Override
                            public void onPositiveClick(DialogInterface innerDialog, int innerWhich) {
                                innerDialog.dismiss();
                                IntentUtil.openStore(self);
                            }

                            @Override
                            public void onNegativeClick(DialogInterface innerDialog, int innerWhich) {
                                innerDialog.dismiss();
                            }
                        });
                        storeDialog.show();
                        storeDialog.getButton(-2).setTextColor(Color.parseColor("#999999"));
                    }
                });
                ratingDialog.show();
                // -3 is DialogInterface.BUTTON_NEUTRAL, the "later" choice, greyed after show()
                // for the same reason. The rating event is logged each time the prompt opens,
                // whatever the user then picks.
                ratingDialog.getButton(-3).setTextColor(Color.parseColor("#999999"));
                SettingTracker.logRating(self);
            }
        });
        itemList.addView(this.feedbackItem);
        this.openSourceItem = new SettingItemView(this, SettingItemView.ItemType.GrayArrowButton);
        this.openSourceItem.setTitleText("오픈소스 라이센스");
        this.openSourceItem.setArrowButtonText(null);
        this.openSourceItem.setBottomLineVisibility(8);
        this.openSourceItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        this.openSourceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the license page in the browser through IntentUtil and logs the tap to
                // both trackers.
                IntentUtil.openUrl(self, "https://www.policy.example/api/view/mobile/oss_aos");
                ActivityTracker.trackEvent(self, "SettingMain", "SettingList", "Touch_OpenSource");
                SettingTracker.logOpenSource(self);
            }
        });
        itemList.addView(this.openSourceItem);
        this.accessRightsItem = new SettingItemView(this, SettingItemView.ItemType.GrayArrowButton);
        this.accessRightsItem.setTitleText("접근 권한 안내");
        this.accessRightsItem.setArrowButtonText(null);
        this.accessRightsItem.setBottomLineVisibility(8);
        this.accessRightsItem.setLayoutParams(LayoutParamsUtil.create(this, -1, 90));
        this.accessRightsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check stops repeated taps from stacking more access fragments while one
                // is already open. The log call below still runs on every tap.
                if(SettingActivity.this.accessFragment == null) {
                    SettingActivity.this.accessFragment = AccessFragment.newInstance(1);
                    FragmentTransaction transaction = SettingActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.start_slide_right, R.anim.start_exit);
                    transaction.b(SettingActivity.this.rootLayout.getId(), SettingActivity.this.accessFragment);
                    // Adding the transaction to the back stack ties the fragment to the fragment
                    // manager's back history. onBackPressed also handles the accessFragment field
                    // directly.
                    transaction.addToBackStack((String)null);
                    transaction.d();
                }

                SettingTracker.logAccessRights(self);
            }
        });
        itemList.addView(this.accessRightsItem);
        sectionDivider = new SettingActivity.Divider(this, -1, 30, false);
        itemList.addView(sectionDivider);
        ContainerLayout copyrightContainer = new ContainerLayout(this);
        copyrightContainer.setLayoutParams(LayoutParamsUtil.create(this, -1, 190));
        itemList.addView(copyrightContainer);
        AppImageView copyrightImage = new AppImageView(this);
        copyrightImage.setLayoutParams(LayoutParamsUtil.create(this, 424, 44, 16, new Rect(30, 0, 0, 0), false));
        copyrightImage.setImageResource(R.drawable.img_copyright_with_icon);
        // Ten taps on the copyright image open the base network selection.
        copyrightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts every tap with no time limit. The 10th tap opens the dialog and resets
                // the count, so the 20th opens it again.
                SettingActivity.this.debugTapCount++;
                if(SettingActivity.this.debugTapCount >= 10) {
                    SettingActivity.this.debugTapCount = 0;
                    CharSequence[] networks = new CharSequence[]{"Live", "Stage", "RC", "OP-DEV"};
                    int checkedIndex;
                    // Maps the stored base network to a list index: "2" to 1, "3" to 2, "4" to 3,
                    // and null or anything else to 0 ("Live"). For example, a stored "3" checks
                    // "RC".
                    if(AppPreferences.getBaseNetwork(self) != null && AppPreferences.getBaseNetwork(self).equals("2")) {
                        checkedIndex = 1;
                    } else if(AppPreferences.getBaseNetwork(self) != null && AppPreferences.getBaseNetwork(self).equals("3")) {
                        checkedIndex = 2;
                    } else if(AppPreferences.getBaseNetwork(self) != null && AppPreferences.getBaseNetwork(self).equals("4")) {
                        checkedIndex = 3;
                    } else {
                        checkedIndex = 0;
                    }

                    // Seeds the selection from the checked index (index 2 gives "3"), so
                    // confirming without a new pick stores the current value again instead of
                    // null.
                    SettingActivity.this.selectedBaseNetwork = String.valueOf(checkedIndex + 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(self);
                    builder.a("Select Base Network");
                    builder.setSingleChoiceItems(networks, checkedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each list index maps to the string of its number plus one, the same
                            // scheme used to seed the value above.
                            if(which == 0) {
                                SettingActivity.this.selectedBaseNetwork = "1";
                            } else if(which == 1) {
                                SettingActivity.this.selectedBaseNetwork = "2";
                            } else if(which == 2) {
                                SettingActivity.this.selectedBaseNetwork = "3";
                            } else if(which == 3) {
                                SettingActivity.this.selectedBaseNetwork = "4";
                            }

                        }
                    });
                    builder.a("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen value is saved before restartApp ends the process, so it
                            // is stored before the app relaunches.
                            AppPreferences.setBaseNetwork(self, SettingActivity.this.selectedBaseNetwork);
                            SettingActivity.restartApp(self);
                        }
                    });
                    builder.a(false);
                    builder.c();
                }

            }
        });
        copyrightContainer.addView(copyrightImage);
    }

    @Override
    protected void onDestroy() {
        // progressDialog is only dismissed when it was created, which avoids a null call.
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        // Removes this activity from the ActivityStack singleton, the same object showPushMessage
        // uses to show its dialog.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterUpdateListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up version or preference changes made while the screen
        // was away. The switches are set without sending any push request.
        this.refreshVersionInfo();
        this.syncSwitchStates();
        this.onPrepareSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with ActivityTracker.onStop in onStop, so each visible period is tracked once.
        ActivityTracker.onStart(this);
        ActivityTracker.trackScreen(this, ActivityTracker.buildParams("설정", (String)null, (String)null, (String)null));
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.onStop(this);
    }
}
