/*
 * Room row in search_history: a keyword with two Long timestamps; a null idx lets Room generate
 * the key.
 */
package com.sybenex.android.buff.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistory(
  @PrimaryKey(autoGenerate = true)
  var idx: Int? = null,
  var keyword: String,
  var regiDateTime: Long,
  var updateDateTime: Long
)
