/*
 * A configurable dialog whose content is chosen once, in onCreate, from what the setters stored
 * before show(). A button list builds stacked buttons, and a select list builds a RecyclerView. No
 * layout id gives the title/message/ok/cancel layout, and any layout id gives the custom layout
 * with that id placed in a ViewStub. After binding the views, onCreate applies the stored texts,
 * calls the listener's onInit, and wires ok and cancel so the listener's Boolean result decides
 * dismissal. onWindowFocusChanged caps tall content at 320 dp, and back presses either dismiss or,
 * with isBackButtonLock set, go to the listener's onClickCancel.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import androidx.recyclerview.widget.LinearLayoutManager

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.ui.adapter.DialogListAdapter
import com.sybenex.android.buff.databinding.LayoutDialogCustomItemBinding
import com.sybenex.android.buff.databinding.LayoutDialogDefaultItemBinding
import com.sybenex.android.buff.databinding.LayoutDialogListItemBinding
import com.sybenex.android.buff.databinding.LayoutDialogManyButtonsItemBinding

/**
 * padding, when given, replaces the custom layout's default wrapper padding and is applied as is,
 * with no dp conversion. The other layouts ignore it.
 */
class DefaultDialog(
    context: Context,
    private val onBFDialogListener: BFAlertDialogUtils.OnBFDialogListener?,
    private val padding: BFPadding? = null
) : AppCompatDialog(context) {

    /**
     * Null selects the default item layout. Any value selects the custom layout and becomes the
     * ViewStub's layout resource. It is ignored when buttonTitleList or selectList is set.
     */
    private var layoutId: Int? = null

    private var title: String? = null
    private var message: String? = null

    private var okText: String? = null
    private var cancelText: String? = null

    /**
     * View references are filled only by the branch whose layout has them and stay null otherwise,
     * which is why every later use goes through a safe call.
     */
    private var dialogOkButton: AppCompatButton? = null
    private var dialogCancelButton: AppCompatButton? = null
    private var dialogButtonLine: AppCompatImageView? = null
    private var defaultDialogButtonLine: View? = null
    /**
     * Public so that listeners can adjust the custom layout's wrapper and scroll view from onInit,
     * as PopupDialogListener does. Both are null outside the custom layout.
     */
    var dialogBoxWrapLayout: ConstraintLayout? = null
    var dialogCustomScrollView: ScrollView? = null
    private var dialogMessageTextView: AppCompatTextView? = null
    private var dialogContentLayout: ConstraintLayout? = null
    private var dialogScrollView: ScrollView? = null

    /**
     * When onCreate picks a layout, buttonTitleList wins over selectList, and selectList wins over
     * layoutId.
     */
    private var buttonTitleList: List<String>? = null
    private var selectList: List<String>? = null
    /**
     * Read only for custom layouts in onWindowFocusChanged: true caps a tall scroll view at 320
     * dp, and false lets it wrap its content.
     */
    private var isScrollable = true
    private var isUserBlockDialog = false

    private var dialogButtonLayout: LinearLayout? = null

    private var dialogTitleTextView: AppCompatTextView? = null
    /**
     * The custom layout's stub. onCreate sets its layout resource but does not inflate it, so a
     * listener can attach an inflate listener and inflate it from onInit.
     */
    var dialogStub: ViewStubProxy? = null
    /**
     * When true, back presses call the listener's onClickCancel with which 1 instead of
     * dismissing. The result of that call is ignored, so the dialog stays open unless the listener
     * dismisses it.
     */
    var isBackButtonLock = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("DefaultDialog", "onCreate: ")

        // Branches are tried in order, so a dialog with both a button list and a layout id gets
        // the many-buttons layout.
        when {
            buttonTitleList != null -> {
                Log.d("DefaultDialog", "onCreate: buttonTitleList")
                val binding: LayoutDialogManyButtonsItemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.layout_dialog_many_buttons_item,
                        null,
                        false
                    )

                setContentView(binding.root)

                // Every branch makes the window match the parent on both axes and clears the
                // window background.
                window?.let {
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                // User-block menus show no title or message area.
                if (isUserBlockDialog) binding.dialogBoxTextViewWrapper.visibility = View.GONE

                // Adds one full-width 48 dp button per title, and a tap passes that title's index
                // to onClickButtons. In user-block mode the first button has no top margin and
                // only the last one is regular gray. Otherwise every button gets a 2 dp top margin
                // and only the first is bold blue. For three user-block entries, indexes 0 and 1
                // are bold blue and index 2 is gray.
                buttonTitleList?.forEachIndexed { index, s ->
                    val btn = AppCompatButton(context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        BFLayoutUtils.dpToPx(context, 48f).toInt()
                    )
                    if (isUserBlockDialog) {
                        if (index != 0) {
                            params.topMargin =
                                BFLayoutUtils.dpToPx(context, 2f).toInt()
                        }
                    } else {
                        params.topMargin =
                            BFLayoutUtils.dpToPx(context, 2f).toInt()
                    }
                    btn.layoutParams =
                        params

                    btn.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_800
                        )
                    )
                    btn.text = s
                    btn.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f
                    )
                    if (isUserBlockDialog) {
                        if (index != buttonTitleList!!.size - 1) {
                            btn.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.blue_400
                                )
                            )
                            btn.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_bold)
                        } else {
                            btn.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_200
                                )
                            )
                            btn.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                        }
                    } else {
                        if (index == 0) {
                            btn.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.blue_400
                                )
                            )
                            btn.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_bold)
                        } else {
                            btn.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_200
                                )
                            )
                            btn.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                        }
                    }

                    val dialog = this

                    // A true result, or having no listener at all, dismisses the dialog; false
                    // keeps it open.
                    btn.setOnClickListener {
                        onBFDialogListener?.let {
                            if (it.onClickButtons(
                                    dialog,
                                    index
                                )
                            ) dialog.dismiss()
                        } ?: dialog.dismiss()
                    }

                    binding.dialogButtonsLayout.addView(btn)
                }

                // Stored for setDialogButtonListLayout and for onCreateDefaultDialog's title and
                // message. The ok and cancel buttons stay null in this layout.
                dialogButtonLayout = binding.dialogButtonsLayout
                dialogTitleTextView = binding.dialogTitleTextView
                dialogMessageTextView = binding.dialogMessageTextView
                onCreateDefaultDialog()
            }
            selectList != null -> {
                Log.d("DefaultDialog", "onCreate: selectList")
                val binding: LayoutDialogListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_dialog_list_item,
                    null,
                    false
                )

                setContentView(binding.root)

                window?.let {
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                // The list layout has a title and a cancel button but no message or ok button, so
                // a stored message is not shown.
                dialogTitleTextView = binding.dialogTitleTextView
                dialogCancelButton = binding.dialogCancelButton

                onCreateDefaultDialog()

                binding.dialogRecyclerView.layoutManager = LinearLayoutManager(context)
                // Item taps go to onClickListItem with the item index and follow the same dismiss
                // rule as the buttons.
                binding.dialogRecyclerView.adapter = selectList?.let {
                    DialogListAdapter(it, object : DialogListAdapter.OnDialogAdapterListener {
                        override fun onClickItem(index: Int) {
                            onBFDialogListener?.let {
                                if (it.onClickListItem(
                                        this@DefaultDialog,
                                        index
                                    )
                                ) this@DefaultDialog.dismiss()
                            } ?: this@DefaultDialog.dismiss()
                        }

                    })
                }
            }
            layoutId == null -> {
                Log.d("DefaultDialog", "onCreate: DefaultItem")
                val binding: LayoutDialogDefaultItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_dialog_default_item,
                    null,
                    false
                )

                setContentView(binding.root)

                window?.let {
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                dialogTitleTextView = binding.dialogTitleTextView
                dialogMessageTextView = binding.dialogMessageTextView
                dialogOkButton = binding.dialogOkButton
                dialogCancelButton = binding.dialogCancelButton
                // These views exist only in the default layout. setDefaultItemContentsPadding and
                // setDefaultItemScrollViewTopMargin act on them and do nothing for the other
                // layouts.
                defaultDialogButtonLine = binding.defaultDialogButtonLine
                dialogContentLayout = binding.dialogContentLayout
                dialogScrollView = binding.dialogScrollView

                onCreateDefaultDialog()
            }
            else -> { // CustomItem
                Log.d("DefaultDialog", "onCreate: CustomItem")
                val binding: LayoutDialogCustomItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_dialog_custom_item,
                    null,
                    false
                )

                setContentView(binding.root)

                window?.let {
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                dialogTitleTextView = binding.dialogTitleTextView
                dialogOkButton = binding.dialogOkButton
                dialogCancelButton = binding.dialogCancelButton
                dialogButtonLine = binding.dialogButtonLine
                dialogStub = binding.dialogStub
                dialogBoxWrapLayout = binding.dialogBoxWrapLayout
                dialogCustomScrollView = binding.dialogCustomScrollView

                // layoutId is non-null here because the earlier branch already handled null.
                dialogStub?.viewStub?.layoutResource = layoutId!!
                onCreateCustomDialog(binding, padding)
            }
        }


        // Ok sends which 0 and cancel sends which 1; a true result or having no listener dismisses
        // the dialog. The many-buttons layout wires its own buttons instead.
        if (buttonTitleList == null) {
            dialogOkButton?.setOnClickListener {
                onBFDialogListener?.let {
                    if (it.onClickOk(
                            this,
                            0
                        )
                    ) this.dismiss()
                } ?: this.dismiss()
            }

            dialogCancelButton?.setOnClickListener {
                onBFDialogListener?.let {
                    if (it.onClickCancel(
                            this,
                            1
                        )
                    ) this.dismiss()
                } ?: this.dismiss()
            }
        }

        // Registered with the dialog as lifecycle owner. The callback property is set at
        // construction, so it exists before show() triggers onCreate.
        onBackPressedDispatcher.addCallback(this, callback)

        // Runs last, after the layout, the texts and the click handlers are all in place.
        onBFDialogListener?.onOpened()
    }

    /**
     * Each time the dialog gains focus, measured heights are compared against 320 dp. In custom
     * layouts, a scroll view taller than that becomes 320 dp when scrollable and wrap content
     * otherwise. In the default layout, a message taller than 320 dp caps dialogScrollView at 320
     * dp. For example, a 500 dp message gives a 320 dp scroll view, while a 200 dp one is left
     * alone.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("DefaultDialog", "onWindowFocusChanged: ")
        if (hasFocus) {
            if (layoutId != null) {
                findViewById<ScrollView>(R.id.dialogCustomScrollView)?.let { scrollView ->
                    if (scrollView.measuredHeight > BFLayoutUtils.dpToPx(context, 320f)) {
                        scrollView.layoutParams.let { params ->
                            if (isScrollable) {
                                params.height = BFLayoutUtils.dpToPx(context, 320f).toInt()
                            } else {
                                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            }
                            scrollView.layoutParams = params
                        }
                    }
                }

            } else {
                dialogMessageTextView?.let {
                    if (it.measuredHeight > BFLayoutUtils.dpToPx(context, 320f)) {
                        findViewById<ScrollView>(R.id.dialogScrollView)?.let { scrollView ->
                            scrollView.layoutParams.let { params ->
                                params.height = BFLayoutUtils.dpToPx(context, 320f).toInt()
                                scrollView.layoutParams = params
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Enabled from construction, and follows the same lock rule as onBackPressed so that both back
     * paths behave alike.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("DefaultDialog", "handleOnBackPressed: ")
            if (isBackButtonLock) {
                onBFDialogListener?.onClickCancel(this@DefaultDialog, 1)
            } else {
                dismiss()
            }
        }

    }

    /**
     * Fills the title and message into whichever views the current layout bound. A non-empty title
     * is shown and aligns the message to the start; a null or empty title hides the title view.
     * Outside the many-buttons layout, ok and cancel are hidden unless their text is non-null, and
     * both dividers follow the cancel button's visibility.
     */
    private fun onCreateDefaultDialog() {
        Log.d("DefaultDialog", "onCreateDefaultDialog: ")
        title?.let {
            if (it != "") {
                dialogTitleTextView?.visibility = View.VISIBLE
                dialogTitleTextView?.text = it
                dialogMessageTextView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            } else {
                dialogTitleTextView?.visibility = View.GONE
            }
        } ?: run {
            dialogTitleTextView?.visibility = View.GONE
        }
        message?.let {
            dialogMessageTextView?.text = it
        }

        if (buttonTitleList == null) {
            dialogOkButton?.let {
                it.visibility = View.GONE
                okText?.let { okButtonText ->
                    it.text = okButtonText
                    it.visibility = View.VISIBLE
                }
            }
            dialogCancelButton?.let {
                it.visibility = View.GONE
                cancelText?.let { cancelButtonText ->
                    it.text = cancelButtonText
                    it.visibility = View.VISIBLE
                }
            }
            dialogButtonLine?.let {
                if (dialogCancelButton?.visibility == View.VISIBLE) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            defaultDialogButtonLine?.let {
                if (dialogCancelButton?.visibility == View.VISIBLE) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        // Called after the views are filled, so listeners such as UserBlockDialogListener can
        // override the alignment set above.
        onBFDialogListener?.onInit(this)
    }

    /**
     * The custom-layout counterpart: it applies padding, then the title, ok and cancel. Unlike the
     * default layout, a null okText keeps the ok button visible with the layout's own text, and
     * only an empty one hides it. A null cancelText leaves the cancel button as the layout defines
     * it. The divider follows the cancel button, and onInit runs last so a listener can inflate
     * the stub.
     */
    private fun onCreateCustomDialog(
        binding: LayoutDialogCustomItemBinding,
        padding: BFPadding? = null
    ) {
        Log.d("DefaultDialog", "onCreateCustomDialog: ")
        binding.dialogBoxWrapLayout.let {
            // The default padding is 20 dp on three sides and 40 dp at the bottom; a BFPadding
            // replaces all four values.
            var leftPadding = BFLayoutUtils.dpToPx(it.context, 20f).toInt()
            var topPadding = BFLayoutUtils.dpToPx(it.context, 20f).toInt()
            var rightPadding = BFLayoutUtils.dpToPx(it.context, 20f).toInt()
            var bottomPadding = BFLayoutUtils.dpToPx(it.context, 40f).toInt()
            padding?.let { customPadding ->
                leftPadding = customPadding.left
                topPadding = customPadding.top
                rightPadding = customPadding.right
                bottomPadding = customPadding.bottom
            }
            it.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }

        title?.let {
            if (it.isNotEmpty()) {
                binding.dialogTitleTextView.visibility = View.VISIBLE
                binding.dialogTitleTextView.text = it
            } else {
                binding.dialogTitleTextView.visibility = View.GONE
            }
        } ?: run {
            binding.dialogTitleTextView.visibility = View.GONE
        }

        okText?.let {
            if (it.isNotEmpty()) {
                binding.dialogOkButton.text = it
                binding.dialogOkButton.visibility = View.VISIBLE
            } else {
                binding.dialogOkButton.visibility = View.GONE
            }
        } ?: run {
            binding.dialogOkButton.visibility = View.VISIBLE
        }

        cancelText?.let {
            binding.dialogCancelButton.text = it
            binding.dialogCancelButton.visibility = View.VISIBLE
        }

        binding.dialogButtonLine.let {
            if (binding.dialogCancelButton.visibility == View.VISIBLE) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        onBFDialogListener?.onInit(this)
    }

    /**
     * This String? overload only stores the title for onCreate and does not set the platform
     * window title. Like the other storing setters below, it has no visible effect when called
     * after show().
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setOkButtonText(okText: String?) {
        this.okText = okText
    }

    fun setCancelButtonText(cancelText: String?) {
        this.cancelText = cancelText
    }

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setButtonTitleList(list: List<String>) {
        this.buttonTitleList = list
    }

    fun setSelectList(list: List<String>) {
        this.selectList = list
    }

    fun setUserBlockDialog(value: Boolean) {
        this.isUserBlockDialog = value
    }

    fun setIsScrollable(value: Boolean) {
        this.isScrollable = value
    }

    /**
     * Works on bound views, so it only takes effect from onInit onward. UserBlockDialogListener
     * calls it from onInit.
     */
    fun setTitleMessageTextAlignmentCenter() {
        this.dialogTitleTextView?.textAlignment = AppCompatTextView.TEXT_ALIGNMENT_CENTER
        this.dialogMessageTextView?.textAlignment = AppCompatTextView.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Values are in dp and converted here. Only the default layout has the content view.
     */
    fun setDefaultItemContentsPadding(left: Float, top: Float, right: Float, bottom: Float) {
        this.dialogContentLayout?.setPadding(
            BFLayoutUtils.dpToPx(context, left).toInt(),
            BFLayoutUtils.dpToPx(context, top).toInt(),
            BFLayoutUtils.dpToPx(context, right).toInt(),
            BFLayoutUtils.dpToPx(context, bottom).toInt()
        )
    }

    /**
     * Edits the top margin on the existing layout params object of the default layout's scroll
     * view.
     */
    fun setDefaultItemScrollViewTopMargin(top: Float) {
        this.dialogScrollView?.let {
            val params = (it.layoutParams as ConstraintLayout.LayoutParams)
            params.topMargin = BFLayoutUtils.dpToPx(context, top).toInt()
        }
    }

    /**
     * Changes the label of the bound ok button. Unlike setOkButtonText, it needs the views to
     * exist already.
     */
    fun setDialogOkButtonText(label: String) {
        dialogOkButton?.let {
            it.text = label
        }
    }

    /**
     * Sets the title's start and end margins to BFLayoutUtils.toDp of 20.
     */
    fun setCustomItemTitlePadding() {
        dialogTitleTextView?.let {
            val params = (it.layoutParams as ConstraintLayout.LayoutParams)
            params.marginStart = BFLayoutUtils.toDp(20, context)
            params.marginEnd = BFLayoutUtils.toDp(20, context)
            it.layoutParams = params
        }
    }

    /**
     * Restyles the stacked buttons after creation. A button whose text equals the fixed Korean
     * cancel label becomes bold blue, and every other button becomes regular gray. Only the
     * many-buttons layout binds dialogButtonLayout, so in other layouts this does nothing.
     */
    fun setDialogButtonListLayout(context: Context) {
        dialogButtonLayout?.apply {
            var cancellButton: AppCompatButton
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is AppCompatButton) {
                    val btn = view
                    btn.typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                    when (btn.text) {
                        "취소" -> {
                            cancellButton = btn
                            cancellButton.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_bold)
                            cancellButton.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.blue_400
                                )
                            )
                        }
                        else -> {
                            btn.typeface =
                                ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                            btn.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                        }
                    }
                }
            }
        }

    }

    fun setDialogMessageTextAlignmentCenter() {
        dialogMessageTextView?.textAlignment = AppCompatTextView.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Follows the same rule as the dispatcher callback. With the lock set, the listener's
     * onClickCancel gets which 1 and the dialog stays open unless the listener dismisses it;
     * without the lock, normal back handling runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isBackButtonLock) {
            onBFDialogListener?.onClickCancel(this, 1)
        } else {
            super.onBackPressed()
        }
    }
}
