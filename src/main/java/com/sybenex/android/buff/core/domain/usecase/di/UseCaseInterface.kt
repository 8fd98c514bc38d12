/*
 * Gathers parameterless accessors for use cases covering coin purchases, error data, login state,
 * app info, activity logging and super ticket details. Each method returns one use case instance.
 * The implementing type, not this interface, decides whether calls share an instance or create a
 * new one.
 */
package com.sybenex.android.buff.core.domain.usecase.di

import com.sybenex.android.buff.core.domain.usecase.CallLoginTokenUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinGoodsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetErrorJsonUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSuperTicketDetailUseCase
import com.sybenex.android.buff.core.domain.usecase.PostClickLogUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCoinResultInAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostEpisodeReadLogUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLogoutUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLogUseCase

/**
 * 유즈케이스 모음
 */
interface UseCaseInterface {
    // 코인정보 가져오기
    fun getCoinInfoUseCase(): GetCoinInfoUseCase

    fun getCoinGoodsUseCase(): GetCoinGoodsUseCase

    /**
     *  인앱 결제 코인 결과 전송
     */
    fun postCoinResultInAppUseCase(): PostCoinResultInAppUseCase

    fun getErrorJsonUseCase(): GetErrorJsonUseCase

    fun postLogoutUseCase(): PostLogoutUseCase

    /**
     * Token retrieval and logout are separate use cases, so callers obtain each independently.
     */
    fun callLoginTokenUseCase(): CallLoginTokenUseCase

    fun getInfoAppUseCase(): GetInfoAppUseCase


    /**
     * The series, episode-read and click logging accessors are grouped from here down to the click
     * log method.
     */
    fun postSeriesLogUseCase(): PostSeriesLogUseCase

    fun postEpisodeReadLogUseCase(): PostEpisodeReadLogUseCase

    fun postClickLogUseCase(): PostClickLogUseCase

    fun getSuperTicketDetailUseCase(): GetSuperTicketDetailUseCase
}
