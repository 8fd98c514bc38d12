/*
 * Purchase callback for the activity's next episode, driven by BFBuyUtils. Errors go to the
 * activity's handleBuyError with the next episode's index, a successful open reloads the viewer
 * for that episode, and each usage report shows a toast. Callbacks with no extra handling keep the
 * interface defaults.
 */
package com.sybenex.android.buff.activity

import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFBuyUtils
import com.sybenex.android.buff.util.BFToast

/**
 * Purchase callback for the next episode.
 *
 */
class SetTicketInfoNextListener(private val activity: ViewerActivity) : BFBuyUtils.BFBuyListener {
    override fun onClickButton() {
        super.onClickButton()
    }

    override fun onEmptyCoin() {
        super.onEmptyCoin()
    }

    override fun onSelfCeltError() {
        super.onSelfCeltError()
    }

    override fun onServiceCheck() {
        super.onServiceCheck()
    }

    override fun onBuyError(error: Error, state: BFBuyUtils.ErrorNextState) {
        // The next entry and its episode index are both unwrapped with !!, so this callback
        // expects the activity to have a next episode set.
        activity.handleBuyError(error, state, activity.next!!.episodeIdx!!,
                "presenter")
    }

    override fun onOpenEpisode(episodeIdx: Int) {
        activity.presenter?.let { presenter ->
            presenter.getCurationViewer(
                    activity.self,
                    activity.seriesIdx
            )
            // The episode requested comes from activity.next, not from the episodeIdx argument;
            // the curation viewer for the series is requested first.
            presenter.getContents(
                    activity,
                    activity.seriesIdx,
                    activity.next!!.episodeIdx,
                    0
            )
        }
    }

    override fun onUseStatusMoaTicket(status: Int) {
        super.onUseStatusMoaTicket(status)
        // Ticket toasts appear only for status 1.
        if (status == 1) {
            BFToast.show(activity.self, "모아무 이용권 1장을 사용합니다.")
        }
    }

    /**
     * Rental voucher
     * @param status
     */
    override fun onUseStatusRentalTicket(status: Int) {
        super.onUseStatusRentalTicket(status)
        if (status == 1) {
            BFToast.show(activity.self, "대여권 1장을 사용합니다.")
        }
    }

    /**
     * Buy Ticket
     * @param status
     */
    override fun onUseStatusBuyTicket(status: Int) {
        super.onUseStatusBuyTicket(status)
        if (status == 1) {
            BFToast.show(activity.self, "소장권 1장을 사용합니다.")
        }
    }

    override fun onUseStatusCoin(status: Int, coin: Int) {
        super.onUseStatusCoin(status, coin)
        // Unlike the ticket callbacks, the coin toast is shown for any status; for example, coin 3
        // gives the message with 3 coins.
        BFToast.show(activity.self, "${coin.toString()}코인을 사용합니다.")
    }
}
