/*
 * Keeps one lock slot for each group of NcDomain values, so only one screen-showing call and one
 * authenticate call can hold the lock at a time. tryLock checks the slot for the domain's group
 * and either takes it or reports the domain that already holds it. releaseLock frees the slot only
 * for its holder, and isLocked reads it. All slots live in one shared SparseArray keyed by group
 * id, and tryLock and releaseLock change it while holding the object's monitor.
 */
package com.sybenex.android.mop.internal

import android.util.Pair
import android.util.SparseArray

import com.sybenex.android.mop.NcDomain

internal object ApiStatus {

    // 화면을 표시하는 Api group
    private const val GROUP_ID_SHOWING = 1
    // 인증 Api group
    private const val GROUP_ID_AUTHENTICATE = 2
    // group이 정의되지 않은 Api
    private const val GROUP_ID_NOT_DEFINED = 0

    private val GroupShowingNcDomains = setOf(
        NcDomain.NcAuth_ShowLogin,
        NcDomain.NcAuth_ShowSimpleLogin,
        NcDomain.NcCampaign_ShowCampaigns,
        NcDomain.NcConfiguration_ShowMaintenanceInfo,
        NcDomain.NcCoupon_ShowNfcReaderForConsumption,
        NcDomain.NcExtra_ShowGoodReviews,
        NcDomain.NcGoogleAchievement_ShowAchievements,
        NcDomain.NcGoogleLeaderboard_ShowLeaderboard,
        NcDomain.NcGoogleLeaderboard_ShowLeaderboards,
        NcDomain.NcGoogleReward_ShowYoutubeReward,
        NcDomain.NcPlatformSdk_ShowAgreement,
        NcDomain.NcPush_ShowPushAgreement,
        NcDomain.NcShop_ShowAbnormalRefundAlert,
        NcDomain.NcShop_ShowAbnormalRefundRestriction,
        NcDomain.NcTwoFactorAuth_ShowRegister,
        NcDomain.NcTwoFactorAuth_ShowDeviceManager
    )

    private val GroupAuthenticateNcDomains = setOf(
        NcDomain.NcSecondaryAuth_AuthenticateDevice,
        NcDomain.NcTwoFactorAuth_Authenticate
    )

    /**
     * Maps a group id to the domain holding that group's lock; a missing key means the group is
     * free.
     */
    private val lockStatusArray = SparseArray<NcDomain>()

    /**
     * Called only from inside tryLock's synchronized block; a domain in neither set is stored
     * under the not-defined id.
     */
    private fun acquireLock(domain: NcDomain) {
        if (GroupShowingNcDomains.contains(domain)) {
            lockStatusArray.put(GROUP_ID_SHOWING, domain)
        } else if (GroupAuthenticateNcDomains.contains(domain)) {
            lockStatusArray.put(GROUP_ID_AUTHENTICATE, domain)
        } else {
            lockStatusArray.put(GROUP_ID_NOT_DEFINED, domain)
        }
    }

    @JvmStatic
    fun releaseLock(domain: NcDomain) {
        synchronized(this) {
        when {
            // A release by a domain that does not hold the slot is ignored, so a ShowLogin release
            // cannot free a slot held by ShowCampaigns.
            GroupShowingNcDomains.contains(domain) ->
                lockStatusArray[GROUP_ID_SHOWING]
                    ?.takeIf { it == domain }
                    ?.run { lockStatusArray.remove(GROUP_ID_SHOWING) }

            GroupAuthenticateNcDomains.contains(domain) ->
                lockStatusArray[GROUP_ID_AUTHENTICATE]
                    ?.takeIf { it == domain }
                    ?.run { lockStatusArray.remove(GROUP_ID_AUTHENTICATE) }

            else -> Unit
        }
        }
    }

    @JvmStatic
    fun isLocked(domain: NcDomain): Boolean {
        // A domain outside both groups always reports false here.
        return when {
            GroupShowingNcDomains.contains(domain) ->
                lockStatusArray.get(GROUP_ID_SHOWING, NcDomain.Undefined) != NcDomain.Undefined

            GroupAuthenticateNcDomains.contains(domain) ->
                lockStatusArray.get(GROUP_ID_AUTHENTICATE, NcDomain.Undefined) != NcDomain.Undefined

            else -> false
        }
    }

    private fun getCurrentDomainInBelongGroup(domain: NcDomain): NcDomain = when {
        GroupShowingNcDomains.contains(domain) ->
            lockStatusArray.get(GROUP_ID_SHOWING, NcDomain.Undefined)

        GroupAuthenticateNcDomains.contains(domain) ->
            lockStatusArray.get(GROUP_ID_AUTHENTICATE, NcDomain.Undefined)

        // 정의되지 않은 group에 대한 결과는 undefined
        else -> NcDomain.Undefined
    }

    @JvmStatic
    fun tryLock(domain: NcDomain): Pair<NcDomain, Boolean> {

        synchronized(this) {
            val newDomain: NcDomain
            // Undefined means the group's slot is free, so true here means the caller gets the
            // lock. Ungrouped domains always read Undefined, so their calls always succeed.
            val locked = getCurrentDomainInBelongGroup(domain) == NcDomain.Undefined

            if (locked) {
                acquireLock(domain)
                newDomain = domain
            } else {
                // Example: tryLock(ShowLogin) while ShowCampaigns holds the showing slot returns
                // (ShowCampaigns, false).
                newDomain = getCurrentDomainInBelongGroup(domain)
            }

            return Pair.create(newDomain, locked)
        }
    }
}
