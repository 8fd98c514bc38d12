package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton

/**
 * A RadioGroup laid out as a grid (RadioGroup itself only stacks in one line): checking one of
 * its radio buttons unchecks the others and reports the checked id.
 */
class RadioGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGridGroup?, checkedId: Int)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var checkedId = View.NO_ID

    init {
        // Two reasons a row unless the layout sets its own column count.
        if (columnCount == UNDEFINED) columnCount = 2
    }

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && button.id != checkedId) {
            val previous = checkedId
            checkedId = button.id
            findViewById<RadioButton>(previous)?.isChecked = false
            onCheckedChangeListener?.onCheckedChanged(this, checkedId)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is RadioButton) {
            // The group finds its buttons by id, so each needs one.
            if (child.id == View.NO_ID) child.id = View.generateViewId()
            if (child.isChecked) {
                findViewById<RadioButton>(checkedId)?.isChecked = false
                checkedId = child.id
            }
            child.setOnCheckedChangeListener(childListener)
        }
    }
}
