/*
 * Dialog whose content is picked in onCreate from values stored by the setters, so they must be
 * called before the dialog is first shown. It has four modes: a stack of buttons, a selectable
 * list, the default text layout, or a custom layout inflated into a ViewStub. Every click goes to
 * onBFDialogListener, and a true return dismisses the dialog; with no listener, every click
 * dismisses. After the content is built, onInit runs, then onOpened. onWindowFocusChanged later
 * caps tall content at 320dp.
 */
package com.sybenex.android.buff.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.DialogListAdapter
import com.sybenex.android.buff.util.BFLayoutUtils

/**
 * onBFDialogListener may be null; then each button, list item, OK and cancel click simply
 * dismisses.
 */
class DefaultDialog(
    context: Context,
    private val onBFDialogListener: BFAlertDialogUtils.OnBFDialogListener?
) : AppCompatDialog(context) {
    private var title: String? = null
    private var message: String? = null
    private var okText: String? = null
    private var cancelText: String? = null
    /**
     * When true, Back does not close the dialog; it only calls onClickCancel with index 1 and
     * ignores the result.
     */
    var isBackButtonLock: Boolean = false
    /**
     * Null selects the default layout; a value selects the custom layout whose stub is filled with
     * this resource.
     */
    private var layoutId: Int? = null
    private var buttonTitleList: List<String>? = null
    private var selectList: List<String>? = null

    /**
     * The branch order sets precedence: buttonTitleList wins over selectList, which wins over
     * layoutId, so setting both a button list and a select list shows only the buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (buttonTitleList != null) {
            setContentView(R.layout.layout_dialog_many_buttons_item)
            window?.let { window ->
                val params = WindowManager.LayoutParams()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                window.setLayout(params.width, params.height)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Each title becomes a 48dp-high, full-width button with a 2dp top margin, added in
            // list order; for ["Share", "Delete"], "Share" (index 0) is bold in cool_01 and
            // "Delete" is regular in grey_08.
            buttonTitleList?.forEachIndexed { index, text ->
                val button = AppCompatButton(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    BFLayoutUtils.dpToPx(context, 48f).toInt()
                )
                params.topMargin = BFLayoutUtils.dpToPx(context, 2f).toInt()
                button.layoutParams = params
                button.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))
                button.text = text
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                if (index == 0) {
                    button.setTextColor(ContextCompat.getColor(context, R.color.cool_01))
                    button.typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_bold)
                } else {
                    button.setTextColor(ContextCompat.getColor(context, R.color.grey_08))
                    button.typeface =
                        ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
                }
                // The button's index is passed on; a false return from onClickButtons keeps the
                // dialog open.
                button.setOnClickListener {
                    onBFDialogListener?.let {
                        if (it.onClickButtons(this, index)) {
                            this.dismiss()
                        }
                    } ?: run {
                        this.dismiss()
                    }
                }
                findViewById<LinearLayout>(R.id.dialogButtonsLayout).addView(button)
            }
            // Because buttonTitleList is non-null here, onCreateDefaultDialog only fills title and
            // message and skips the OK/cancel setup.
            onCreateDefaultDialog()

        } else if (selectList != null) {
            setContentView(R.layout.layout_dialog_list_item)
            window?.let { window ->
                val params = WindowManager.LayoutParams()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                window.setLayout(params.width, params.height)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // This runs before the adapter is attached, so the listener's onInit sees the
            // RecyclerView without its adapter.
            onCreateDefaultDialog()
            findViewById<RecyclerView>(R.id.dialogRecyclerView).layoutManager =
                LinearLayoutManager(context)

            // The !! holds because this branch is reached only when selectList is non-null.
            findViewById<RecyclerView>(R.id.dialogRecyclerView).adapter = DialogListAdapter(
                context,
                selectList!!,
                object : DialogListAdapter.OnDialogAdapterListener {
                    // Same dismiss rule as the buttons: true from onClickListItem closes, false
                    // leaves the list open.
                    override fun onClickItem(index: Int) {
                        onBFDialogListener?.let {
                            if (it.onClickListItem(this@DefaultDialog, index)) {
                                this@DefaultDialog.dismiss()
                            }
                        } ?: run {
                            this@DefaultDialog.dismiss()
                        }
                    }
                }
            )

        } else if (layoutId == null) {
            setContentView(R.layout.layout_dialog_default_item)
            window?.let { window ->
                val params = WindowManager.LayoutParams()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                window.setLayout(params.width, params.height)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            onCreateDefaultDialog()

        } else {
            setContentView(R.layout.layout_dialog_custom_item)
            // layoutResource must be set before inflate(), which replaces the stub with the custom
            // layout.
            findViewById<ViewStub>(R.id.dialogStub).apply {
                layoutResource = layoutId!!
                inflate()
            }
            window?.let { window ->
                val params = WindowManager.LayoutParams()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                window.setLayout(params.width, params.height)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            onCreateCustomDialog()
        }
        // Button-list mode has its own buttons, so the OK/cancel wiring is skipped; OK passes
        // index 0 and cancel index 1.
        if (buttonTitleList == null) {
            if (findViewById<AppCompatButton>(R.id.dialogOkButton) != null) {
                findViewById<AppCompatButton>(R.id.dialogOkButton)?.setOnClickListener {
                    onBFDialogListener?.let {
                        if (it.onClickOk(this, 0)) {
                            this.dismiss()
                        }
                    } ?: run {
                        this.dismiss()
                    }
                }
            }

            // Unlike the OK button, this lookup has no null check, so layouts reaching this point
            // are expected to contain dialogCancelButton.
            findViewById<AppCompatButton>(R.id.dialogCancelButton).setOnClickListener {
                onBFDialogListener?.let {
                    if (it.onClickCancel(this, 1)) {
                        this.dismiss()
                    }
                } ?: run {
                    this.dismiss()
                }
            }
        }

        // Called last, after onInit from the content setup above.
        onBFDialogListener?.onOpened()
    }

    // Caps the scrollable content height at 320dp once the layout has been measured.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Every mode without layoutId takes this path, but only layouts holding
            // dialogMessageTextView are affected; at density 3, 320dp is 960px, so a 1200px
            // message sets its ScrollView to 960px.
            if (layoutId == null) {
                findViewById<AppCompatTextView>(R.id.dialogMessageTextView)?.measuredHeight?.let {
                    if (it.toFloat() > BFLayoutUtils.dpToPx(
                        context,
                        320f
                    )
                    ) {
                        findViewById<ScrollView>(R.id.dialogMessageTextLayout)?.apply {
                            val param = this.layoutParams
                            param.height = BFLayoutUtils.dpToPx(
                                context,
                                320f
                            ).toInt()
                            this.layoutParams = param
                        }
                    }
                }
            } else {
                // Custom mode caps the outer dialogParentScrollView instead, using the same 320dp
                // limit.
                findViewById<ScrollView>(R.id.dialogParentScrollView)?.measuredHeight?.let {
                    if (it.toFloat() > BFLayoutUtils.dpToPx(
                        context,
                        320f
                    )
                    ) {
                        findViewById<ScrollView>(R.id.dialogParentScrollView)?.apply {
                            val param = this.layoutParams
                            param.height = BFLayoutUtils.dpToPx(
                                context,
                                320f
                            ).toInt()
                            this.layoutParams = param
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty title hides the title view; a non-empty title shows it and switches the
     * message to start alignment.
     */
    private fun onCreateDefaultDialog() {
        title?.let {
            if (it == "") {
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).text = it
                findViewById<AppCompatTextView>(R.id.dialogMessageTextView)?.textAlignment =
                    View.TEXT_ALIGNMENT_TEXT_START
            }
        } ?: run {
            findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.GONE
        }

        // A null message keeps whatever text the layout already defines.
        message?.let {
            findViewById<AppCompatTextView>(R.id.dialogMessageTextView).text = it
        }

        // Both buttons start GONE and reappear only when their text is set; the divider shows only
        // when both are visible, so okText "OK" with a null cancelText shows a lone OK button and
        // no divider.
        if (buttonTitleList == null) {
            if (findViewById<AppCompatButton>(R.id.dialogOkButton) != null) {
                findViewById<AppCompatButton>(R.id.dialogOkButton).visibility = View.GONE
                okText?.let {
                    findViewById<AppCompatButton>(R.id.dialogOkButton).text = it
                    findViewById<AppCompatButton>(R.id.dialogOkButton).visibility = View.VISIBLE
                }
            }

            if (findViewById<AppCompatButton>(R.id.dialogCancelButton) != null) {
                findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility = View.GONE
                cancelText?.let {
                    findViewById<AppCompatButton>(R.id.dialogCancelButton).text = it
                    findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility = View.VISIBLE
                }
            }

            findViewById<AppCompatImageView>(R.id.dialogButtonLine)?.apply {
                if (findViewById<AppCompatButton>(R.id.dialogOkButton).visibility == View.VISIBLE &&
                    findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility == View.VISIBLE
                ) {
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }

            // Default layouts may use either this view or dialogButtonLine as the divider; each is
            // handled if present.
            findViewById<View>(R.id.defaultDialogButtonLine)?.apply {
                if (findViewById<AppCompatButton>(R.id.dialogOkButton).visibility == View.VISIBLE &&
                    findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility == View.VISIBLE
                ) {
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        }

        // Gives the listener a chance to change the views before the click handlers are attached
        // in onCreate.
        onBFDialogListener?.onInit(this)
    }

    /**
     * Custom layouts use different rules: a null okText still shows the OK button with the
     * layout's own text, and an empty okText hides it.
     */
    private fun onCreateCustomDialog() {
        title?.let {
            if (it.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).text = it
            } else {
                findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.GONE
            }
        } ?: run {
            findViewById<AppCompatTextView>(R.id.dialogTitleTextView).visibility = View.GONE
        }

        okText?.let {
            if (it.isNotEmpty()) {
                findViewById<AppCompatButton>(R.id.dialogOkButton).text = it
                findViewById<AppCompatButton>(R.id.dialogOkButton).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatButton>(R.id.dialogOkButton).visibility = View.GONE
            }
        } ?: run {
            findViewById<AppCompatButton>(R.id.dialogOkButton).visibility = View.VISIBLE
        }

        // Cancel is touched only when text is given; otherwise it keeps the visibility defined in
        // the custom layout.
        cancelText?.let {
            findViewById<AppCompatButton>(R.id.dialogCancelButton).text = it
            findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility = View.VISIBLE
        }

        findViewById<AppCompatImageView>(R.id.dialogButtonLine)?.apply {
            if (findViewById<AppCompatButton>(R.id.dialogOkButton).visibility == View.VISIBLE &&
                findViewById<AppCompatButton>(R.id.dialogCancelButton).visibility == View.VISIBLE
            ) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        onBFDialogListener?.onInit(this)
    }

    /**
     * A separate String? overload that stores the value for onCreate instead of setting the window
     * title.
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

    /**
     * Stores the custom content resource; it takes effect only if neither list setter was used.
     */
    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setButtonTitleList(list: List<String>) {
        this.buttonTitleList = list
    }

    fun setSelectList(list: List<String>) {
        this.selectList = list
    }

    /**
     * With the lock off, the default behaviour closes the dialog without calling onClickCancel.
     */
    override fun onBackPressed() {
        if (isBackButtonLock) {
            onBFDialogListener?.onClickCancel(this, 1)
        } else {
            super.onBackPressed()
        }
    }
}
