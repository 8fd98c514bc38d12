/*
 * Shows the list of serialized web novels. It sets the app bar title and back button, then has
 * UpdateNovelViewModel prepare the RecyclerView with an item-click callback and request the data.
 * Each LiveData emission is added to the adapter. A click opens SeriesHomeActivity and sends a
 * click log.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.UpdateNovelAdapter
import com.sybenex.android.buff.databinding.ActivityUpdateNovelBinding
import com.sybenex.android.buff.model.viewmodel.UpdateNovelViewModel
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGALog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class UpdateNovelActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdateNovelBinding
    private lateinit var updateNovelViewModel: UpdateNovelViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_novel)
        // The binding is lateinit, so it must be assigned here before the app bar and RecyclerView
        // code below reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_novel)

        // 앱바 설정 (제목, 뒤로가기)
        binding.updateNovelBaseAppbar.apply {
            this.findViewById<AppCompatTextView>(R.id.bf_title_textview)
                .text = "연재 웹소설"

            // Tapping the back button closes only this screen through finish(), observed on the
            // main thread.
            this.findViewById<ConstraintLayout>(R.id.bf_prev_btn).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        }

        // The observer below casts the RecyclerView's adapter to UpdateNovelAdapter, so viewInit
        // runs first; the ViewModel is scoped to this activity through ViewModelProvider(this).
        updateNovelViewModel = ViewModelProvider(this).get(UpdateNovelViewModel::class.java).apply {
            /**
             * 리사이클러뷰 초기화
             * 연재 웹소설 아이템의 온클릭 리스너는 콜백으로 작성하였습니다.
             */
            viewInit(context = this@UpdateNovelActivity, binding.updateNovelRecyclerView) { item, position ->
                // 아이템 클릭
                startActivity(Intent(this@UpdateNovelActivity, SeriesHomeActivity::class.java).apply {
                    // The clicked item's title and seriesIdx travel to SeriesHomeActivity under
                    // the keys "title" and "seriesIdx".
                    putExtra("title", item.title)
                    putExtra("seriesIdx", item.seriesIdx)
                })
                // 로그용 인덱스 전송
                BFAILog.getInstance().sendClickLog(
                    this@UpdateNovelActivity,
                    "update",
                    listOf(BFAILog.ActionType.UPDATE, BFAILog.ActionType.NOVEL, BFAILog.ActionType.SERIES_LIST),
                    item.seriesIdx,
                    null,
                    JSONObject(mapOf("groupName" to "업데이트", "index" to position)).toString()
                )
            }

            // 연재 웹소설 데이터 요청
            getUpdateNovel(this@UpdateNovelActivity)

            /**
             * 연재 웹소설 LiveData 옵저버
             */
            updateNovelData.observe(this@UpdateNovelActivity) { data ->
                (binding.updateNovelRecyclerView.adapter as UpdateNovelAdapter).addItems(data)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from SeriesHomeActivity sends this analytics log
        // again.
        BFGALog.sendGAUpdateLog(this, "웹소설_최근up")
    }
}
