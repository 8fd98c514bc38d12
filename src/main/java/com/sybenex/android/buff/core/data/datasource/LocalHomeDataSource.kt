/*
 * Exposes the home list as a cold Flow that queries MyReadDao with the given seriesTypes on each
 * collection and emits the result once.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.model.MyRead

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalHomeDataSource @Inject constructor(private val myReadDao: MyReadDao) {

    fun getHomeListCoroutine(seriesTypes: List<Int>): Flow<List<MyRead>> = flow {
        emit(myReadDao.getHomeList(seriesTypes))
    }

}
