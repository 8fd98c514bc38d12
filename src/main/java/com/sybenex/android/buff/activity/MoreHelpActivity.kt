/*
 * Builds the help-center screen as a list that HelpCenterAdapter renders in a vertical
 * RecyclerView. onCreate first sets up the shared app bar: it sets the title, hides the close
 * button and makes the back button call finish. It then fills helpCenterItems with fixed rows,
 * each tagged with a ViewType ordinal. A final button row is added only when AccountPreference
 * reports a valid login session. onResume sends an analytics event each time the screen comes to
 * the front.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.HelpCenterAdapter
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.vo.HelpCenterVO
import com.sybenex.android.buff.util.BFGALog

class MoreHelpActivity : BaseActivity() {

    /**
     * Each row stores the ordinal of one of these constants, so reordering them changes the
     * integers the adapter receives; as declared, LAYOUT_HEADER is 2 and LAYOUT_BUTTON is 3.
     */
    enum class ViewType {
        LAYOUT_0,
        LAYOUT_1,
        LAYOUT_HEADER,
        LAYOUT_BUTTON,
    }

    private val self: MoreHelpActivity = this@MoreHelpActivity
    /**
     * The list is filled once in onCreate and handed to the adapter, and this class does not
     * change it afterwards.
     */
    private val helpCenterItems = mutableListOf<HelpCenterVO>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_help)

        // The app bar is its own view, so each lookup goes through its root and the shared ids
        // resolve inside that bar.
        findViewById<View>(R.id.more_help_appbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "고객센터"
        findViewById<View>(R.id.more_help_appbar).findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE
        findViewById<View>(R.id.more_help_appbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener { finish() }

        // The order of these calls is the display order, and the two LAYOUT_HEADER rows split the
        // list into two sections.
        helpCenterItems.add(HelpCenterVO(title = "문의 및 안내", viewType =  ViewType.LAYOUT_HEADER.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "도움말", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "고객지원", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "사업·제휴 문의", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "연재문의", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "서비스정보", viewType =  ViewType.LAYOUT_HEADER.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "이용약관", viewType =  ViewType.LAYOUT_0.ordinal))
        // This is the only row given LAYOUT_1, so the adapter can render it differently from its
        // LAYOUT_0 neighbours.
        helpCenterItems.add(HelpCenterVO(title = "개인정보처리방침", viewType =  ViewType.LAYOUT_1.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "운영정책", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "오픈소스 라이선스", viewType =  ViewType.LAYOUT_0.ordinal))
        helpCenterItems.add(HelpCenterVO(title = "사업자 정보", viewType =  ViewType.LAYOUT_0.ordinal))

        // The session is checked only at creation, so logging in or out while this screen is open
        // does not add or remove the button row.
        if (AccountPreference.hasValidLoginSession(self)) {
            helpCenterItems.add(HelpCenterVO("서비스 해지", viewType =  ViewType.LAYOUT_BUTTON.ordinal))
        }

        val helpCenterRecyclerView = findViewById<RecyclerView>(R.id.help_rv)

        // If the layout has no help_rv, the safe call skips setup and the list is simply not
        // shown.
        helpCenterRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(self)
            val adapter = HelpCenterAdapter(self, helpCenterItems)
            rv.adapter = adapter
        }
    }

    /**
     * onResume runs on the first display and on every return to this screen, so one analytics
     * event is sent per visit.
     */
    override fun onResume() {
        super.onResume()
        // GA
        BFGALog.sendGAHelpCenterLog(this@MoreHelpActivity)
    }
}
