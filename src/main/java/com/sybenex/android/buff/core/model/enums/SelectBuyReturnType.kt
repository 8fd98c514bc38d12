package com.sybenex.android.buff.core.model.enums

/*
    캐시&재화스토어의 결제결과 콜백 타입

    AllCloseInvalidate -> 전체닫기 (2차 컨텐츠 유효성)
    CloseInvalidate -> 창닫기 (1차 컨텐츠 유효성)
    Exit -> 나가기
    BuyComplete -> 구매완료
 */
enum class SelectBuyReturnType(val value: Int) {
    /**
     * Result codes run from 99 to 102 but are not declared in that order, so match by value.
     */
    AllCloseInvalidate(102),
    CloseInvalidate(101),
    Exit(99),
    BuyComplete(100)
}
