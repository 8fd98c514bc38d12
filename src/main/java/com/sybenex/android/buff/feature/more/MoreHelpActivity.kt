/*
 * Shows a help-center list and routes account withdrawal (secession) through an app-info request.
 * onCreate binds the layout, registers for login and logout events, starts collecting the view
 * model's two flows, builds the adapter, then hands the view model the full item list and the
 * current login-session flag. Lists emitted on helpItems go to the adapter. The adapter's
 * secession callback calls getInfoApp, and the result on appInfo either shows a billing notice or
 * opens SecessionActivity. Registration in onCreate is paired with unregistration in onDestroy,
 * and each login or logout re-sends the session flag.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.HelpCenterVO
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.HelpCenterAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMoreHelpBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoreHelpActivity : Hilt_MoreHelpActivity(), OnLoginAndLogoutObserver {

    private lateinit var binding: ActivityMoreHelpBinding
    /**
     * Null until onCreate builds it, which happens after setObservers has started the collectors;
     * the helpItems collector reaches it through a safe call.
     */
    var helpCenterAdapter: HelpCenterAdapter? = null
    private val helpViewModel: MoreHelpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_help)
        // Paired with unregisterObserver in onDestroy; while registered, onLoggedOut and onLogined
        // both re-run checkSessionHelpItems.
        BFLoginAndLogoutObservable.registerObserver(this)
        setObservers()
        binding.moreHelpAppbar.apply {
            bfTitleTextview.text = getString(R.string.str_help_center_title)
            // Only the back button is used on this screen, and it simply finishes the activity.
            bfCloseBtn.visibility = View.GONE
            bfPrevBtn.setOnClickListener {
                finish()
            }
        }
        binding.helpRecyclerview.apply {
            layoutManager = LinearLayoutManager(this@MoreHelpActivity)
            // The secession item does not open SecessionActivity directly: it requests app info,
            // and the result is handled by the appInfo collector in setObservers.
            helpCenterAdapter = HelpCenterAdapter(this@MoreHelpActivity, object :HelpCenterAdapter.MoreHelpAdapterCallback{
                override fun onSecessionClick() {
                    helpViewModel.getInfoApp()
                }
            })
            adapter = helpCenterAdapter
        }
        // Order matters here: the full list is stored first, then checkSessionHelpItems passes the
        // session flag to convertHelpCenterItems.
        setHelpCenterItemSetting()
        checkSessionHelpItems()
    }

    private fun checkSessionHelpItems() {
        // The flag comes from AccountPreference each time, so it reflects the session at the
        // moment of the call, not at activity creation.
        helpViewModel.convertHelpCenterItems(AccountPreference.hasValidLoginSession(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from SecessionActivity or a dialog sends the log
        // again.
        BFGALog.sendGAHelpCenterLog(this)
    }

    private fun setObservers() {
        lifecycleScope.launch {
            helpViewModel.helpItems.collect {
                helpCenterAdapter?.submitList(it)
            }
        }
        lifecycleScope.launch {
            helpViewModel.appInfo.collect {
                // Loading emissions are ignored; any result that is neither Success nor Loading is
                // passed to baseViewModel.apiResultError.
                when (it) {
                    is BFResult.Success -> {
                        // A successful response whose result is not an Info still opens the
                        // secession screen.
                        when(val info = it.data.result) {
                            is Info -> {
                                BFUtils.setInfo(info)
                                // With a billing check present, a notice is shown instead of the secession screen.
                                info.billingCheck?.let {
                                    // If endDt is null, parseText is "" and the notice is
                                    // formatted without a date; if parseByNoticeType returns null,
                                    // the date format string is still used, with an empty date.
                                    val parseText = it.endDt?.let { str ->
                                        val date =
                                            BFDateUtils.parse(this@MoreHelpActivity, str)
                                        val billingCheckDate = BFDateUtils.parseByNoticeType(
                                            this@MoreHelpActivity,
                                            date
                                        ) ?: ""
                                        getString(
                                            R.string.str_common_check_billing_date_format,
                                            billingCheckDate
                                        )
                                    } ?: ""
                                    val secessionText = getString(R.string.str_secession_billing_check_text, parseText)
                                    BFAlertDialogUtils.show(
                                        this@MoreHelpActivity,
                                        null,
                                        secessionText,
                                        getString(R.string.str_common_button_confirm),
                                        null,
                                        null
                                    )
                                    // Makes the let block end with a non-null value, so the ?: run
                                    // branch cannot also start SecessionActivity after the dialog,
                                    // whatever show returns.
                                    Unit
                                } ?: run {
                                    startSecessionActivity()
                                }
                            }
                            else -> {
                                startSecessionActivity()
                            }
                        }
                    }
                    is BFResult.Loading -> { }
                    else -> baseViewModel.apiResultError(it)
                }
            }
        }
    }

    /**
     * A plain intent with no extras; SecessionActivity gets no billing or info data from here.
     */
    private fun startSecessionActivity() {
        val intent = Intent(this@MoreHelpActivity, SecessionActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so no login events are delivered once this activity is
        // gone.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    private fun setHelpCenterItemSetting() {
        // Two sections, each starting with a LAYOUT_HEADER row. The privacy-policy row alone uses
        // LAYOUT_1, and the secession row is last with LAYOUT_BUTTON. Reordering these rows
        // changes the list order the adapter shows.
        val items = arrayOf(
            HelpCenterVO(
                title = getString(R.string.str_help_center_faq_title),
                viewType = ViewType.LAYOUT_HEADER.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_help_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_support_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_business_inquiry_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_series_inquiry_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_service_title),
                viewType = ViewType.LAYOUT_HEADER.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_terms_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_privacy_policy_title),
                viewType = ViewType.LAYOUT_1.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_operational_policy_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_license_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_business_information_title),
                viewType = ViewType.LAYOUT_0.ordinal
            ),
            HelpCenterVO(
                title = getString(R.string.str_help_center_secession_title),
                viewType = ViewType.LAYOUT_BUTTON.ordinal
            ),
        )
        // The spread copies the array into a new mutable list before handing it to the view model.
        helpViewModel.setHelpCenterItems(mutableListOf(*items))
    }

    override fun onLoggedOut() {
        checkSessionHelpItems()
    }

    override fun onLogined() {
        checkSessionHelpItems()
    }

    /**
     * Rows carry these as ordinals (LAYOUT_0 = 0, LAYOUT_1 = 1, LAYOUT_HEADER = 2, LAYOUT_BUTTON =
     * 3), so reordering the constants changes the integers the adapter receives.
     */
    enum class ViewType {
        LAYOUT_0,
        LAYOUT_1,
        LAYOUT_HEADER,
        LAYOUT_BUTTON
    }

}
