/*
 * Holds one row of refund-list data as a mutable bean, with a getter and setter per field and no
 * logic of its own. Nothing validates or converts values, so amounts stay as the strings they were
 * set to. Until a setter runs, numbers read as 0, the boolean as false and object fields as null.
 */
package com.sybenex.android.mop.internal;

import java.util.Date;

public class RefundListViewItem {

    private String paymentId;
    private String currencyCode;
    /**
     * Kept as a string, separate from displayAmount; nothing here parses either one or derives one
     * from the other, so a caller that changes one must set the other itself.
     */
    private String paymentAmount;
    private String pgGoodsName;
    private int pgGoodsType;
    private String pgGoodsKey;
    private String pgPaymentKey;
    /**
     * The getter hands back this same Date object rather than a copy, so a caller that mutates it
     * changes the stored value too.
     */
    private Date pgPaymentSucceeded;
    private String displayAmount;
    /**
     * Defaults to false, so a row whose setter never runs reads as not repayable.
     */
    private boolean isRepaymentAble;
    /**
     * Neither quantity is range-checked: zero or negative values are stored exactly as given.
     */
    private int pgGoodsQuantity;
    private int rebillingQuantity;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPgGoodsName() {
        return pgGoodsName;
    }

    public void setPgGoodsName(String pgGoodsName) {
        this.pgGoodsName = pgGoodsName;
    }

    public int getPgGoodsType() {
        return pgGoodsType;
    }

    public void setPgGoodsType(int pgGoodsType) {
        this.pgGoodsType = pgGoodsType;
    }

    public String getPgGoodsKey() {
        return pgGoodsKey;
    }

    public void setPgGoodsKey(String pgGoodsKey) {
        this.pgGoodsKey = pgGoodsKey;
    }

    public String getPgPaymentKey() {
        return pgPaymentKey;
    }

    public void setPgPaymentKey(String pgPaymentKey) {
        this.pgPaymentKey = pgPaymentKey;
    }

    public Date getPgPaymentSucceeded() {
        return pgPaymentSucceeded;
    }

    public void setPgPaymentSucceeded(Date pgPaymentSucceeded) {
        this.pgPaymentSucceeded = pgPaymentSucceeded;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public boolean isRepaymentAble() {
        return isRepaymentAble;
    }

    public void setRepaymentAble(boolean repaymentAble) {
        isRepaymentAble = repaymentAble;
    }

    public int getPgGoodsQuantity() {
        return pgGoodsQuantity;
    }

    public void setPgGoodsQuantity(int pgGoodsQuantity) {
        this.pgGoodsQuantity = pgGoodsQuantity;
    }

    public int getRebillingQuantity() {
        return rebillingQuantity;
    }

    public void setRebillingQuantity(int rebillingQuantity) {
        this.rebillingQuantity = rebillingQuantity;
    }

}
