/*
 * Holds the paging and selection state of a my-reads screen and passes its requests to use cases,
 * re-emitting their results on shared flows. Each request method launches a coroutine in
 * viewModelScope, collects the use case's flow and emits every result to a flow of its own. The
 * screen must collect those flows to receive anything. Offset, limit, total, page count and the
 * flags are plain mutable values that the screen reads and writes. setInitVariables puts them back
 * to their starting values.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.DeleteMyReadsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyReadsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMyReadsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoListUseCase
import com.sybenex.android.buff.core.domain.usecase.MyReadsParameter
import com.sybenex.android.buff.core.domain.usecase.RemoveLocalMyReadsUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyReadViewModel @Inject constructor(
    val getMyReadsUseCase: GetMyReadsUseCase,
    val deleteMyReadsUseCase: DeleteMyReadsUseCase,
    val getSimpleSeriesInfoListUseCase: GetSimpleSeriesInfoListUseCase,
    val getLocalMyReadsUseCase: GetLocalMyReadsUseCase,
    val removeLocalMyReadsUseCase: RemoveLocalMyReadsUseCase
) : ViewModel() {

    private var _OFFSET = 0
    private var _TOTAL = 0
    private var _spanCount = 3
    private var _isLogin = false
    private var _isMoreLock = false
    private var _isMyReadsModify = false
    private var _pageCount = 6
    /**
     * Reading seriesType before the first assignment throws UninitializedPropertyAccessException,
     * and setInitVariables never resets this field.
     */
    private lateinit var _seriesType : String
    private var _seriesIdxList  = listOf<Int>()
    private var _LIMIT = 9
    /**
     * Loaded pages accumulate here: setMyReadList appends with no check for duplicates, and
     * setMyReadListClear empties this same list instance.
     */
    private var _myReadList = mutableListOf<MyReadItem>()

    /**
     * Apart from the local reads' list, which keeps its last value for the collector that
     * subscribes at onStart, these shared flows have no replay and no buffer, so emit suspends
     * until current collectors take the value, and a value emitted while nothing collects is lost.
     */
    private val _myReadItemList = MutableSharedFlow<BFResult<BFResponse<List<MyReadItem>>>>()
    val myReadItemList: SharedFlow<BFResult<BFResponse<List<MyReadItem>>>> =
        _myReadItemList.asSharedFlow()

    private val _deleteReadItem = MutableSharedFlow<BFResult<BFResponse<Any>>>()
    val deleteReadItem: SharedFlow<BFResult<BFResponse<Any>>> =
        _deleteReadItem.asSharedFlow()

    private val _simpleSeriesItemList = MutableSharedFlow<Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>>()
    val simpleSeriesItemList: SharedFlow<Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>> =
        _simpleSeriesItemList.asSharedFlow()

    private val _localMyReadList = MutableSharedFlow<List<MyRead>>(replay = 1)
    val localMyReadList: SharedFlow<List<MyRead>> =
        _localMyReadList.asSharedFlow()

    private val _removeLocalMyRead = MutableSharedFlow<Unit>()
    val removeLocalMyRead: SharedFlow<Unit> =
        _removeLocalMyRead.asSharedFlow()

    var LIMIT :Int
        get() = _LIMIT
        set(value) {_LIMIT = value}

    var OFFSET: Int
        get() = _OFFSET
        set(value) {_OFFSET = value}

    var TOTAL: Int
        get() = _TOTAL
        set(value) {_TOTAL = value}

    var spanCount: Int
        get() = _spanCount
        set(value) {_spanCount = value}

    var seriesType : String
        get() = _seriesType
        set(value) {_seriesType = value}
    val isLogin : Boolean
        get() = _isLogin

    fun setIsLogin(isLogin: Boolean) {
        _isLogin = isLogin
    }

    val isMoreLock : Boolean
        get() = _isMoreLock

    fun setIsMoreLock(isMoreLock: Boolean) {
        _isMoreLock = isMoreLock
    }

    val isMyReadsModify : Boolean
        get() = _isMyReadsModify

    fun setIsMyReadsModify(isMyReadsModify: Boolean) {
        _isMyReadsModify = isMyReadsModify
    }

    var pageCount : Int
        get() = _pageCount
        set(value) {_pageCount = value}

    val seriesIdxList : List<Int>
        get() = _seriesIdxList

    /**
     * Null is stored as an empty list, so seriesIdxList is never null.
     */
    fun setSeriesIdxList(seriesIdxList: List<Int>?) {
        _seriesIdxList = seriesIdxList ?: listOf()
    }

    /**
     * Exposes the mutable list itself, typed as List, so items appended later show through a
     * reference taken earlier.
     */
    val myReadList : List<MyReadItem>
        get() = _myReadList

    fun setInitVariables(){
        _OFFSET = 0
        _LIMIT = 9
        _TOTAL = 0
        _spanCount = 3
        _isLogin = false
        _isMoreLock = false
        _isMyReadsModify = false
        _pageCount = 6
        _seriesIdxList  = listOf()
        // A new list is assigned rather than the old one cleared, so a reference taken earlier
        // from myReadList keeps its old items.
        _myReadList = mutableListOf()
    }

    fun setMyReadListClear(){
        _myReadList.clear()
    }
    fun setMyReadList(myReadList: List<MyReadItem>){
        _myReadList.addAll(myReadList)
    }

    fun loadData(seriesType: String, offset:Int, limit:Int) {
        // Series type name to the numeric type code of the my-reads request
        val reqSeriesType = when(seriesType){
            "all" -> {
                -1
            }
            "webtoon" -> {
                0
            }
            else -> 2
        }

        // For example, loadData("all", 0, 9) requests type -1 at offset 0 with limit 9, and any
        // name other than "all" or "webtoon" maps to 2.
        getMyReads(reqSeriesType, offset,limit)
    }

    private fun getMyReads(seriesType: Int, offset:Int, limit:Int){
        // Each call starts a new coroutine and earlier ones are not cancelled, so results of
        // overlapping calls may reach myReadItemList in any order.
        viewModelScope.launch {
            getMyReadsUseCase.invoke(MyReadsParameter(seriesType, offset, limit)).collect { result ->
                _myReadItemList.emit(result)
            }
        }
    }

    fun deleteMyReads(seriesIdxList: List<Int>) {
        viewModelScope.launch {
            // Each result is emitted as it arrives, so a multi-step result sequence from the use
            // case reaches the collector step by step.
            deleteMyReadsUseCase.invoke(seriesIdxList).collect { result ->
                _deleteReadItem.emit(result)
            }
        }
    }

    fun getSimpleSeriesInfoList(localMyReadList: List<MyRead>) {
        // The local list is kept and paired with each result, so the collector can match series
        // info back to the local records through seriesIdx.
        val seriesIdxs = localMyReadList.map { it.seriesIdx }
        viewModelScope.launch {
            getSimpleSeriesInfoListUseCase.invoke(seriesIdxs).collect { result ->
                _simpleSeriesItemList.emit(Pair(localMyReadList, result))
            }
        }
    }

    fun getLocalMyReads(seriesType: String){
        viewModelScope.launch {
            // If the use-case flow keeps emitting, each call leaves one more collecting coroutine
            // running until the ViewModel is cleared.
            getLocalMyReadsUseCase.invoke(seriesType).collect { result ->
                _localMyReadList.emit(result)
            }
        }
    }

    fun removeLocalMyReads(seriesIdxList: List<Int>){
        viewModelScope.launch {
            // Only a Unit signal is forwarded, so collectors learn that a removal result arrived
            // but not which series were removed.
            removeLocalMyReadsUseCase.invoke(seriesIdxList).collect { result ->
                _removeLocalMyRead.emit(result)
            }
        }
    }
}
