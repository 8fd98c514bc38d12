/*
 * Single callback that hands a Contents object over to update a view.
 */
package com.sybenex.android.buff.listener

import com.sybenex.android.buff.model.vo.Contents

interface OnViewerAdapterListener {
    fun updateView(response: Contents)
}
