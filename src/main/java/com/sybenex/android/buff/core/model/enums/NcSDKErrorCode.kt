package com.sybenex.android.buff.core.model.enums

enum class NcSDKErrorCode(val code: Int) {
    NetErrorBanned(3719),

    /** 게임별 서비스 이용 제한 에러 코드  */
    NetErrorGameBanned(3720),

    /** 접근 권한 제한, NC 통합 회원 약관 미동의 여부 유입시 오류 수신  */
    NetErrAccsPermissionBanned(3746),

    /**
     * Codes from 100128 to 100130 report Envoy proxy failures: health check, circuit breaking and
     * timeout.
     */
    EnvoyProxyHealthCheckFail(100128),

    EnvoyProxyCircuitBreaking(100129),

    EnvoyProxyTimeOut(100130),

    BrowserNotFound(100911)
}
