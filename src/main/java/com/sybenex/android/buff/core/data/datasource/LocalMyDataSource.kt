/*
 * Wraps the tab list read in a cold flow, so each collection queries the DAO once and emits a
 * single list.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalMyDataSource @Inject constructor(
    private val myReadDao: MyReadDao
) {

    fun getLocalMyTabMyReads(): Flow<List<MyRead>> = flow {
        // The query runs on the collector's coroutine context.
        val list = myReadDao.getTabAllList()
        emit(list)
    }

}
