package com.sybenex.android.buff.core.model.enums

/*
    에러 발생 후 다음페이지의 상태값

    1. 기본
    2. 에피소드 열기 (에러 없고 정상적으로 오픈)
    3. 이어보기 후 오류 발생시 다시 에피소드 로딩
    4. 한번에 닫기
 */
enum class ErrorNextState {
    /**
     * Entries follow the numbered list above, so DEFAULT is 1 and CLOSE_ACTIVITY is 4.
     */
    DEFAULT,
    OPEN_EPISODE,
    RELOAD,
    CLOSE_ACTIVITY
}
