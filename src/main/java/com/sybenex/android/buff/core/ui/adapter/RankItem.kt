/*
 * Row types for a ranking list: a single header row and one row per Rank.
 */
package com.sybenex.android.buff.core.ui.adapter

import com.sybenex.android.buff.core.model.Rank

sealed class RankItem {
    object Header : RankItem()

    data class Item(val rank: Rank) : RankItem()
}
