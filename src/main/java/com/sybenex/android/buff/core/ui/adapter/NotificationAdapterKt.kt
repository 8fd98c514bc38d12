package com.sybenex.android.buff.core.ui.adapter
