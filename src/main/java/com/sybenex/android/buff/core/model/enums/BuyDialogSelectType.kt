package com.sybenex.android.buff.core.model.enums

/*
    보고있던 상품의 타입값에 따른 결제창
 */
enum class BuyDialogSelectType {
    /**
     * None marks that neither the buy nor the rental dialog is chosen.
     */
    BuySelect,
    RentalSelect,
    None
}
