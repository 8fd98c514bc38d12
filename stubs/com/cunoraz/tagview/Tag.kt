/*
 * Stand-in for com.cunoraz.tagview.Tag (a tag chip model no registry serves): the text of one tag
 * and how TagView draws it (text colour and size in sp, fill colour, border colour and width in dp).
 */
package com.cunoraz.tagview

import android.graphics.Color

class Tag(var text: String) {
    var tagTextColor: Int = Color.WHITE
    var tagTextSize: Float = 14f
    var layoutColor: Int = Color.GRAY
    var layoutBorderColor: Int = Color.TRANSPARENT
    var layoutBorderSize: Float = 0f
}
