/*
 * Shows a full-screen terms-agreement dialog whose rows, checkboxes and result depend on a display
 * type chosen in build(). The init block calls setDisplayType, which fills the rows and checkbox
 * list from AGREEMENT_DISPLAY_TEXT_LIST and turns each row text into a tappable span. Checkbox
 * changes re-check which boxes are required to enable the start button, and may queue timestamped
 * toasts. Pressing either button sends one JSON success result to the ShowAgreement callback,
 * unregisters that callback and dismisses. The checkbox and text lists share row indexes, so every
 * index-based lookup depends on the row order in the table.
 */
package com.sybenex.android.mop.internal

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.sybenex.android.mop.BaseNcDialog
import com.sybenex.android.mop.CallbackHelper
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.internal.view.LimitedScrollView
import com.sybenex.android.mop.internal.view.NcButton
import com.sybenex.android.mop.internal.view.NcCheckBox
import com.sybenex.android.mop.internal.view.NcLinearLayout
import com.sybenex.android.mop.internal.view.NcTextView
import com.sybenex.android.mop.utils.LogUtils
import com.sybenex.android.mop.utils.NcResultBuilder
import com.sybenex.android.mop.utils.ResourceUtils

import java.util.Locale
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Takes its display type and the two web page URLs once, through build(); the private constructor
 * keeps the companion factory as the only entry point.
 */
class AgreementDialog private constructor(
    context: Context,
    private val displayType: Int,
    private val termsUrl: String,
    private val privacyUrl: String
) : BaseNcDialog(context, android.R.style.Theme_Translucent_NoTitleBar), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the inflated layout; it is assigned in setupUi, and every lazy view lookup and
     * setDisplayType read it, so it must be set before they run.
     */
    private lateinit var view: View

    /**
     * Visible checkboxes in row order, so index 0 is the first agreement row; clickCheckBox,
     * clickStart and the toast logic all depend on this order.
     */
    private val agreementCheckList: MutableList<NcCheckBox> by lazy { mutableListOf() }
    /**
     * Row text views, kept at the same indexes as agreementCheckList so that a tap on a text can
     * toggle its own checkbox.
     */
    private val agreementTxtList: MutableList<TextView> by lazy { mutableListOf() }
    private val agreementSub: TableRow by lazy {
        view.findViewById(
            ResourceUtils.getIdResId(context, "tablerow_agreement_sub")
        )
    }
    private val agreementAndStart: NcButton by lazy {
        view.findViewById(
            ResourceUtils.getIdResId(context, "btn_agreement_and_start")
        )
    }
    private val start: NcButton by lazy { view.findViewById(ResourceUtils.getIdResId(context, "btn_start")) }
    /**
     * Locale of the SDK resources, used only to format the timestamp appended to each toast.
     */
    private val locale: Locale by lazy { ResourceUtils.getResource(context).configuration.locale }

    /**
     * These toast texts are assigned only in setDisplayType: the day and night texts for types 1
     * and 6, and the cancel texts for type 6 only.
     */
    private lateinit var pushAdDayToastText: String
    private lateinit var pushAdDayCancelToastText: String
    private lateinit var pushAdNightToastText: String
    private lateinit var pushAdNightCancelToastText: String

    /**
     * Toasts waiting to be shown, oldest first; the head stays in the queue while it is on screen
     * and is removed when its delay ends.
     */
    private val toastQueue: Queue<Toast> = ConcurrentLinkedQueue()
    /**
     * True while a showToastQueue chain is running, so that showToast starts a new chain only when
     * none is active.
     */
    private var toastQueueRunning = false

    /**
     * Set by the all-agree button so that later button clicks are ignored and the result is not
     * delivered twice.
     */
    private var startClicked = false

    /**
     * Becomes true only after a back press; callers can read it to tell a cancel apart from a
     * completed agreement.
     */
    var isUserCancelled = false
        private set

    /**
     * Inflates the agreement layout and styles the outer container as full screen and the checkbox
     * table as a box before making it the content view.
     */
    override fun setupUi() {
        view = ResourceUtils.getLayoutInflater(context, "ncmop_view_agreement", null)

        view.findViewById<NcLinearLayout>(
            ResourceUtils.getIdResId(context, "linearlayout_agreement_top_and_content")
        ).also {
            it.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.FULL_SCREEN)
        }

        view.findViewById<NcLinearLayout>(
            ResourceUtils.getIdResId(context, "linearlayout_agreement_content_table")
        ).also {
            it.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX)
        }

        setContentView(view)
    }

    override fun onClick(v: View?) {
        // Once the all-agree path has begun, any further click returns here.
        if (startClicked) {
            return
        }
        when (v) {
            agreementAndStart -> clickAgreementAndStart()
            start -> clickStart()
        }
    }

    /**
     * Every check change first recomputes whether start is enabled. Types 1 and 6 then show
     * push-option toasts for their optional rows, and type 1 toasts only when a box is checked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        clickCheckBox()
        when (displayType) {
            AGREEMENT_DISPLAY_TYPE_1 -> {
                when (buttonView) {
                    agreementCheckList[0] -> {
                        if (isChecked) showToast(pushAdDayToastText)
                    }
                    agreementCheckList[2] -> {
                        if (isChecked) showToast(pushAdNightToastText)
                    }
                }
            }
            AGREEMENT_DISPLAY_TYPE_6 -> {
                when (buttonView) {
                    agreementCheckList[2] -> {
                        showAdPushToast(isChecked)
                    }
                    agreementCheckList[3] -> {
                        showNightPushToast(isChecked)
                    }
                }
            }
        }
    }

    /**
     * Type 6 day-push row: picks the on or the cancel text based on the new check state.
     */
    private fun showAdPushToast(isChecked: Boolean) {
        isChecked.also {
            if (it) {
                showToast(pushAdDayToastText)
            } else {
                showToast(pushAdDayCancelToastText)
            }
        }
    }

    /**
     * Type 6 night-push row: works the same way as showAdPushToast, with the night texts.
     */
    private fun showNightPushToast(isChecked: Boolean) {
        isChecked.also {
            if (it) {
                showToast(pushAdNightToastText)
            } else {
                showToast(pushAdNightCancelToastText)
            }
        }
    }

    /**
     * Appends the current time in DATE_FORMAT to the text, queues the toast and starts the display
     * chain only if none is running.
     */
    private fun showToast(toastText: String) {
        val currentTime = Utils.getFullDateTimeForDateFormat(System.currentTimeMillis(), DATE_FORMAT, locale)
        toastQueue.add(Toast.makeText(context, "$toastText - $currentTime", Toast.LENGTH_SHORT))
        if (!toastQueueRunning) {
            showToastQueue()
        }
    }

    /**
     * Shows the head toast, then after 2000 ms removes it and either shows the next one or clears
     * the running flag, so queued toasts appear one after another instead of overlapping.
     */
    private fun showToastQueue() {
        synchronized(this) {
            toastQueueRunning = true
            if (toastQueue.size > 0) {
                toastQueue.peek()?.show()
                // Handler() binds to the looper of the calling thread, so the delayed step runs on
                // the same thread that showed the toast.
                Handler().postDelayed({
                    toastQueue.remove()
                    if (toastQueue.size == 0) {
                        toastQueueRunning = false
                    } else {
                        showToastQueue()
                    }
                }, 2000L)
            }
        }
    }

    /**
     * Checks every unchecked box, which fires onCheckedChanged for each one, so the toasts and the
     * start enablement still update, before the result is sent.
     */
    private fun clickAgreementAndStart() {
        startClicked = true
        agreementCheckList.forEach {
            if (!it.isChecked) it.isChecked = true
        }
        clickStart()
    }

    /**
     * Builds the result from the checkbox states, delivers it and unregisters the callback; if no
     * callback is registered, the dialog is only dismissed.
     */
    private fun clickStart() {
        val callbackId = CallbackHelper.CallbackId.ShowAgreement
        CallbackHelper.get().getCallback(callbackId)?.also { callback ->
            val resultBody = NcJSONObject()
            val pushOptions = NcJSONObject()
                .put(RESPONSE_PUSH_AD, RESPONSE_ON) // default setting
            // Example for type 6 with the day box unchecked and the night box checked:
            // push_options becomes {"ad_push_enable":"0","night_push_enable":"1"}. Type 5 adds an
            // extras object with newsletter_enable instead.
            when (displayType) {
                AGREEMENT_DISPLAY_TYPE_1 -> {
                    pushOptions.put(RESPONSE_PUSH_AD_NIGHT, if (agreementCheckList[2].isChecked) RESPONSE_ON else RESPONSE_OFF)
                }
                AGREEMENT_DISPLAY_TYPE_5 -> {
                    val extrasObject = NcJSONObject()
                        .put(RESPONSE_NEWSLETTER, if (agreementCheckList[2].isChecked) RESPONSE_ON else RESPONSE_OFF)
                    resultBody.put(RESPONSE_EXTRA, extrasObject)
                }
                AGREEMENT_DISPLAY_TYPE_6 -> {
                    pushOptions.put(RESPONSE_PUSH_AD, if (agreementCheckList[2].isChecked) RESPONSE_ON else RESPONSE_OFF)
                    pushOptions.put(RESPONSE_PUSH_AD_NIGHT, if (agreementCheckList[3].isChecked) RESPONSE_ON else RESPONSE_OFF)
                }
            }
            resultBody.put(RESPONSE_PUSH_OPTIONS, pushOptions)

            LogUtils.d(TAG, "result data: $resultBody")
            callback.onCompleted(NcResultBuilder.buildSuccess(resultBody))
            CallbackHelper.get().unregisterCallback(callbackId)
        }

        dismiss()
    }

    /**
     * Enables start only when the required rows are checked: rows 0 and 1 for every type, plus row
     * 2 for types 2 and 3, where the third row is required.
     */
    private fun clickCheckBox() {
        start.isEnabled = false
        var isAllChecked = agreementCheckList[0].isChecked and agreementCheckList[1].isChecked
        if (displayType == AGREEMENT_DISPLAY_TYPE_3 || displayType == AGREEMENT_DISPLAY_TYPE_2) {
            isAllChecked = isAllChecked and agreementCheckList[2].isChecked
        }
        if (isAllChecked) {
            start.isEnabled = true
        }
    }

    /**
     * The flag is set after the base back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isUserCancelled = true
    }

    /**
     * Fills the common UI and the row texts, then for types 1 and 6 shows the extra sub-text row
     * and loads the toast strings those types use.
     */
    private fun setDisplayType(displayType: Int) {
        setInstance(displayType)
        setAgreementTexts(displayType)

        when (displayType) {
            AGREEMENT_DISPLAY_TYPE_1 -> {
                view.findViewById<NcTextView>(
                    ResourceUtils.getIdResId(context, "txt_agreement_sub_0")
                ).also {
                    it.applyTextType(NcTextView.TextType.CONTENT)
                    it.text = ResourceUtils.getString(it.context, "${UI_STRING}game_service_sub_text_deprecated")
                }
                agreementSub.visibility = View.VISIBLE

                pushAdDayToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad")
                pushAdNightToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad_night")
            }
            AGREEMENT_DISPLAY_TYPE_6 -> {
                view.findViewById<NcTextView>(
                    ResourceUtils.getIdResId(context, "txt_agreement_sub_0")
                ).also {
                    it.applyTextType(NcTextView.TextType.CONTENT)
                    it.text = ResourceUtils.getString(it.context, "${UI_STRING}game_service_sub_text")
                }
                agreementSub.visibility = View.VISIBLE

                pushAdDayToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad_day")
                pushAdNightToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad_night")
                pushAdDayCancelToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad_day_cancel")
                pushAdNightCancelToastText = ResourceUtils.getString(context, "${UI_STRING}toast_push_option_ad_night_cancel")
            }
        }
    }

    /**
     * Sets the titles, then shows one row per entry of this type's text array and adds its
     * checkbox and text view to the index-aligned lists. Both buttons get this dialog as listener,
     * and start begins disabled until clickCheckBox enables it.
     */
    private fun setInstance(displayType: Int) {
        view.findViewById<NcTextView>(
            ResourceUtils.getIdResId(context, "txt_title")
        ).also {
            it.applyTextType(NcTextView.TextType.TITLE)
            it.text = ResourceUtils.getString(it.context, "${UI_STRING}title")
        }

        view.findViewById<NcTextView>(
            ResourceUtils.getIdResId(context, "txt_sub_title")
        ).also {
            it.applyTextType(NcTextView.TextType.TITLE)
            it.text = ResourceUtils.getString(it.context, "${UI_STRING}sub_title")
        }

        (0 until (AGREEMENT_DISPLAY_TEXT_LIST[displayType]?.size ?: 0)).forEach { index ->
            view.findViewById<TableRow>(
                ResourceUtils.getIdResId(context, "row_agreement_$index")
            ).also { it.visibility = View.VISIBLE }

            view.findViewById<NcCheckBox>(
                ResourceUtils.getIdResId(context, "chk_agreement_$index")
            ).also {
                it.isClickable = true
                agreementCheckList.add(it)
            }
            // Registering the listener here, after any state set above, means only user or program
            // changes made later reach onCheckedChanged.
            agreementCheckList[index].setOnCheckedChangeListener(this)
            agreementCheckList[index].visibility = View.VISIBLE

            view.findViewById<NcTextView>(
                ResourceUtils.getIdResId(context, "txt_agreement_$index")
            ).also {
                it.applyTextType(NcTextView.TextType.TITLE)
                agreementTxtList.add(it)
            }
            agreementTxtList[index].visibility = View.VISIBLE
        }

        agreementAndStart.also {
            it.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL)
            it.text = ResourceUtils.getString(it.context, "${UI_STRING}btn_all_check_and_start")
            it.setOnClickListener(this)
        }

        start.also {
            it.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.FULL)
            it.text = ResourceUtils.getString(it.context, "${UI_STRING}btn_start")
            it.setOnClickListener(this)
            it.isEnabled = false
        }

        // scrollview style/size change
        (view.findViewById(
            ResourceUtils.getIdResId(context, "scrollview_agreement_content")
        ) as LimitedScrollView).also {
            // Caps the agreement list at 200 dp tall so that longer texts scroll instead of
            // pushing the buttons off screen.
            it.maxHeight = Utils.dpToPx(it.context, 200f)
        }
        NcStyle.Utils.applyScrollBarStyle(context, view.findViewById(
            ResourceUtils.getIdResId(context, "scrollview_agreement_content")
        ))
    }

    /**
     * Builds each row's text as a "[required]" or "[optional]" prefix followed by the localized
     * content, and makes the whole text toggle that row's checkbox when tapped.
     */
    private fun setAgreementTexts(displayType: Int) {
        (0 until (AGREEMENT_DISPLAY_TEXT_LIST[displayType]?.size ?: 0)).forEach { index ->
            AGREEMENT_DISPLAY_TEXT_LIST[displayType]?.get(index)?.let { agreementText ->
                val content = ResourceUtils.getString(context, "${UI_STRING}${agreementText.resourceText}")

                /*
                 * check required text
                 */
                val requiredSpan = makeRequiredSpan(agreementText.required)

                val spanTxt = SpannableString(TextUtils.concat(requiredSpan, content))

                /*
                 * click listener
                 */
                spanTxt.setSpan(object : ClickableSpan() {
                    // Keeps the row text from being underlined like a link, even though the whole
                    // text is a clickable span.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        agreementCheckList[index].let {
                            it.isChecked = !it.isChecked
                        }
                    }
                }, 0, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                agreementTxtList[index].also { txt ->
                    txt.text = spanTxt

                    // LinkMovementMethod is what dispatches the clickable spans; clearing the
                    // selection and using a transparent highlight stops a tapped row from flashing
                    // a highlight color.
                    txt.movementMethod = object : LinkMovementMethod() {
                        override fun onTouchEvent(widget: TextView?, buffer: Spannable, event: MotionEvent?): Boolean {
                            Selection.removeSelection(buffer)
                            widget?.highlightColor = Color.argb(0, 0, 0, 0) // remove highlight
                            return super.onTouchEvent(widget, buffer, event)
                        }
                    }
                }

                /*
                 * check linked text
                 */
                if (agreementText.linked) {
                    // Linked rows get a trailing "detail" link, which is added only after the
                    // first layout.
                    setLinkedSpanText(spanTxt, index)
                }

            } ?: run {
                agreementTxtList[index].visibility = View.GONE
            }
        }
    }

    /**
     * Builds the "[label] " prefix, colored with the point color when required and the content
     * color when optional. The trailing space is replaced by an image span of a blank bitmap 5 dp
     * wide and 1 px tall, which works as a fixed-width gap.
     */
    private fun makeRequiredSpan(required: Boolean): SpannableString {
        val (txt, color) = if (required) {
            val txt = String.format("[%s] ", ResourceUtils.getString(context, "${UI_STRING}required"))
            val color = ForegroundColorSpan(NcStyle.get().textPointColor)
            txt to color
        } else {
            val txt = String.format("[%s] ", ResourceUtils.getString(context, "${UI_STRING}optional"))
            val color = ForegroundColorSpan(NcStyle.get().textContentColor)
            txt to color
        }

        val requiredIcon = Bitmap.createBitmap(Utils.dpToPx(context, 5f), 1, Bitmap.Config.ARGB_8888)
        return SpannableString(txt).also {
            // add icon between required and content
            it.setSpan(ImageSpan(context, requiredIcon), txt.length - 1, txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // set required text color
            it.setSpan(color, 0, txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * On the first pre-draw, records how many lines the text takes without the link, then appends
     * " detail>". If the next layout shows that the link added lines, the text is rebuilt with the
     * link on its own line.
     */
    private fun setLinkedSpanText(content: SpannableString, index: Int) {
        agreementTxtList[index].also { txt ->
            txt.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed at once, so the link is added only once per row.
                    txt.viewTreeObserver.removeOnPreDrawListener(this)

                    val lineCount = txt.lineCount

                    // A blank 5 dp spacer bitmap that replaces the leading space of the link text.
                    val linkedIcon = Bitmap.createBitmap(Utils.dpToPx(context, 5f), 1, Bitmap.Config.ARGB_8888)
                    val menuName = String.format(" %s>", ResourceUtils.getString(context, "${UI_STRING}detail"))

                    val linkedTxt = SpannableString(menuName)
                    // add icon between content and linked text
                    linkedTxt.setSpan(ImageSpan(context, linkedIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // underline linked text
                    linkedTxt.setSpan(UnderlineSpan(), 0, linkedTxt.length - 1, 0)
                    // resize linked text
                    linkedTxt.setSpan(RelativeSizeSpan(0.84f), 0, linkedTxt.length, 0)
                    // linked text clickListener
                    linkedTxt.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onLinkClick(index)
                        }
                    }, 0, linkedTxt.length, 0)
                    // set linked text color
                    linkedTxt.setSpan(
                        ForegroundColorSpan(NcStyle.get().textContentColor),
                        0,
                        linkedTxt.length,
                        0
                    )

                    // Waits for a layout with a nonzero line count. Example: content on 2 lines
                    // grows to 3 after the link is added, so the text becomes content, a newline,
                    // and the link without its leading spacer.
                    txt.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (txt.lineCount != 0) {
                                txt.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                if (lineCount < txt.lineCount) {
                                    txt.text = TextUtils.concat(content, "\n", linkedTxt.subSequence(1, linkedTxt.length))
                                }
                            }
                        }
                    })

                    // Setting the text here triggers the relayout that the global layout listener
                    // above checks.
                    txt.text = TextUtils.concat(content, linkedTxt)

                    // Returning true lets this frame draw with the text as it is now.
                    return true
                }
            })
        }
    }

    /**
     * Row 0 opens the terms URL and row 1 opens the privacy URL in a web view, using mContext as
     * an Activity. Row 2 opens a consent popup whose two buttons set that row's checkbox. Any
     * other index does nothing.
     */
    internal fun onLinkClick(index: Int) = when (index) {
        0 -> NcPlatformSdk.openWebView(mContext as Activity, termsUrl, false, false, null)
        1 -> NcPlatformSdk.openWebView(mContext as Activity, privacyUrl, false, false, null)
        2 -> object : BaseNcDialog(context) {
            override fun setupUi() {
                ResourceUtils.getLayoutInflater(context, "ncmop_view_agreement_gdpr_popup", null)?.also { view ->
                    view.findViewById<ScrollView>(
                        ResourceUtils.getIdResId(context, "scroll_view_agreement_gdpr")
                    ).also {
                        NcStyle.Utils.applyScrollBarStyle(context, it)
                    }

                    view.findViewById<NcLinearLayout>(
                        ResourceUtils.getIdResId(context, "layout_box_agreement_gdpr")
                    ).also {
                        it.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.INNER_BOX)
                    }

                    view.findViewById<NcButton>(
                        ResourceUtils.getIdResId(context, "btn_agree_agreement_gdpr")
                    ).also {
                        it.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT)
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                agreementCheckList[2].isChecked = true
                                // Inside the anonymous dialog, dismiss closes only the popup; the
                                // agreement dialog stays open.
                                dismiss()
                            }
                        })
                    }

                    view.findViewById<NcButton>(
                        ResourceUtils.getIdResId(context, "btn_disagree_agreement_gdpr")
                    ).also {
                        it.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT)
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                agreementCheckList[2].isChecked = false
                                dismiss()
                            }
                        })
                    }

                    (1..5).forEach { index->
                        view.findViewById<NcTextView>(
                            ResourceUtils.getIdResId(context, "tv_content${index}_agreement_gdpr")
                        ).also {
                            it.applyTextType(NcTextView.TextType.TITLE)
                        }
                    }

                    setContentView(view)
                }
            }
        }.show()
        else -> {
        }
    }

    /**
     * One agreement row: the resource name suffix after UI_STRING, whether it gets the required or
     * the optional prefix, and whether a detail link is appended.
     */
    private data class AgreementText(val resourceText: String, val required: Boolean, val linked: Boolean)

    companion object {
        private const val TAG = "AgreementDialog"

        private const val DATE_FORMAT = "yyyy.MM.dd HH:mm"
        /**
         * Prefix of every string resource name this dialog looks up, for example
         * "ncmop_agreement_ui_title".
         */
        private const val UI_STRING = "ncmop_agreement_ui_"

        private const val RESPONSE_EXTRA = "extras"
        private const val RESPONSE_PUSH_OPTIONS = "push_options"
        private const val RESPONSE_PUSH_AD = "ad_push_enable"
        private const val RESPONSE_PUSH_AD_NIGHT = "night_push_enable"
        private const val RESPONSE_NEWSLETTER = "newsletter_enable"
        /**
         * Switch values in the result JSON are the strings "1" and "0", not booleans.
         */
        private const val RESPONSE_ON = "1"
        private const val RESPONSE_OFF = "0"

        const val AGREEMENT_DISPLAY_TYPE_1 = 1
        const val AGREEMENT_DISPLAY_TYPE_2 = 2
        const val AGREEMENT_DISPLAY_TYPE_3 = 3
        private const val AGREEMENT_DISPLAY_TYPE_4 = 4
        const val AGREEMENT_DISPLAY_TYPE_5 = 5
        const val AGREEMENT_DISPLAY_TYPE_6 = 6

        /**
         * Row definitions per display type; the array order sets the checkbox index that
         * clickCheckBox, clickStart and onLinkClick use.
         */
        private val AGREEMENT_DISPLAY_TEXT_LIST = mapOf(
            AGREEMENT_DISPLAY_TYPE_1 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true),
                AgreementText("push_option_ad_night", required = false, linked = false)
            ),
            AGREEMENT_DISPLAY_TYPE_2 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true),
                AgreementText("transfer_personal_information", required = true, linked = true)
            ),
            AGREEMENT_DISPLAY_TYPE_3 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true),
                AgreementText("transfer_personal_information", required = true, linked = false)
            ),
            AGREEMENT_DISPLAY_TYPE_4 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true)
            ),
            AGREEMENT_DISPLAY_TYPE_5 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true),
                AgreementText("newsletter", required = false, linked = false)
            ),
            AGREEMENT_DISPLAY_TYPE_6 to arrayOf(
                AgreementText("game_service", required = true, linked = true),
                AgreementText("privacy", required = true, linked = true),
                AgreementText("push_option_ad_day", required = false, linked = false),
                AgreementText("push_option_ad_night", required = false, linked = false)
            )
        )

        /**
         * JvmStatic and JvmOverloads let Java callers call AgreementDialog.build with or without
         * the two URLs, which default to empty strings.
         */
        @JvmStatic
        @JvmOverloads
        fun build(context: Context, displayType: Int, termsUrl: String = "", privacyUrl: String = ""): AgreementDialog {
            return AgreementDialog(context, displayType, termsUrl, privacyUrl)
        }
    }

    /**
     * This init block comes last in the class body, so it runs after every property initializer,
     * including toastQueue, and it needs view to be set already.
     */
    init {
        setDisplayType(displayType)
    }

}
