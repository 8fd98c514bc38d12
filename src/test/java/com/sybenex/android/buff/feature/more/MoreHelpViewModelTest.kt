/*
 * Checks the help centre list's filtering with a fake service that fails on any call, so the view
 * model has to work only from the items set on it. With three items set, converting for a
 * signed-out user drops the last row and converting for a signed-in user keeps all of them.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.model.HelpCenterVO
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreHelpViewModelTest {

    @Test
    fun theLastRowWithdrawalIsListedOnlyForALoggedInUser() {
        val service = fakeRetrofitService { name, _ -> error("unexpected call $name") }
        val viewModel = MoreHelpViewModel(GetInfoAppUseCase(CommonRepository(RemoteCommonDataSource(service))))
        val faq = HelpCenterVO("자주 묻는 질문", 0)
        val help = HelpCenterVO("도움말", 1)
        val secession = HelpCenterVO("회원 탈퇴", 2)
        viewModel.setHelpCenterItems(listOf(faq, help, secession))

        // Both conversions start from the same three items, so the second call still has the
        // withdrawal row that the first call left out.
        assertEquals(listOf(faq, help), firstAfter(viewModel.helpItems) { viewModel.convertHelpCenterItems(false) })
        assertEquals(listOf(faq, help, secession), firstAfter(viewModel.helpItems) { viewModel.convertHelpCenterItems(true) })
    }
}
