/*
 * OrderDatum holds one purchase record and moves it between three forms: a JSONObject (create,
 * toJsonObject), an Android Parcel (the Parcel constructor, writeToParcel and CREATOR), and a
 * small developer-payload JSON string. Two fields are derived rather than stored independently:
 * setPaymentAmount sets displayPrice to one-millionth of the amount, and setQuantity sets
 * totalAmount from the displayPrice current at that moment. Because of this, callers must set the
 * payment amount before the quantity. The Parcel read order must also match the write order
 * exactly.
 */
package com.sybenex.android.mop;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 구매 정보 객체입니다. <br/>
 * 구매 데이터를 일정 형식으로 담는, 단순한 데이터 구조체입니다.
 */
public class OrderDatum implements Parcelable {
    private static final String TAG = OrderDatum.class.getSimpleName();

    /**
     * These keys are shared by create and toJsonObject. display_price and total_amount are written
     * by toJsonObject but never read by create, which derives both values again through the
     * setters.
     */
    private static final String KEY_PAYMENT_ID = "payment_id";
    private static final String KEY_PAYMENT_KEY = "payment_key";
    private static final String KEY_GOODS_KEY = "goods_key";
    private static final String KEY_GOODS_TYPE = "goods_type";
    private static final String KEY_GOODS_NAME = "goods_name";
    private static final String KEY_PAYMENT_AMOUNT = "payment_amount";
    private static final String KEY_DISPLAY_PRICE = "display_price";
    private static final String KEY_TOTAL_AMOUNT = "total_amount";
    private static final String KEY_PARENT_PAYMENT_ID = "parent_payment_id";
    private static final String KEY_CURRENCY_CODE = "currency_code";
    private static final String KEY_QUANTITY = "quantity";
    private static final String KEY_IS_PROMO = "is_promo";
    private static final String KEY_IS_NEW_ORDER = "is_new_order";
    private static final String KEY_STATUS = "status";
    private static final String KEY_IS_REFUND = "is_refund";
    /**
     * The pid and ppid keys are used only in the developer payload built by getDeveloperPayload.
     */
    private static final String KEY_DEVELOPER_PAYLOAD_PID = "pid";
    private static final String KEY_DEVELOPER_PAYLOAD_PPID = "ppid";

    /**
     * These defaults fill both constructors and serve as the fallbacks in create. A quantity of 1
     * with a display price of 0 agrees with a total amount of 0.
     */
    private static final int DEFAULT_GOODS_TYPE = 0;
    private static final long DEFAULT_PAYMENT_AMOUNT = 0;
    private static final double DEFAULT_DISPLAY_PRICE = 0;
    private static final double DEFAULT_TOTAL_AMOUNT = 0;
    private static final boolean DEFAULT_IS_PROMO = false;
    private static final boolean DEFAULT_IS_NEW_ORDER = true;
    private static final int DEFAULT_STATUS = Status.CREATED;
    private static final boolean DEFAULT_IS_REFUND = false;
    private static final int DEFAULT_QUANTITY = 1;

    private String paymentId;
    private String paymentKey;
    private String goodsKey;
    private String goodsName;
    private int goodsType;
    /**
     * paymentAmount is an integer amount; displayPrice is that amount divided by 1,000,000 and is
     * kept in step only through setPaymentAmount.
     */
    private long paymentAmount;
    private double displayPrice;
    private String parentPaymentId;
    private String currencyCode;
    private boolean isPromo;
    private boolean isNewOrder;
    private int status;
    private boolean isRefund;
    private int quantity;
    /**
     * totalAmount is computed as quantity times displayPrice when setQuantity runs. If
     * setPaymentAmount is called after setQuantity, the total is not recomputed.
     */
    private double totalAmount;

    /**
     * The defaults are assigned directly, so no derivation runs. String fields start as null.
     */
    public OrderDatum() {
        this.goodsType = DEFAULT_GOODS_TYPE;
        this.paymentAmount = DEFAULT_PAYMENT_AMOUNT;
        this.displayPrice = DEFAULT_DISPLAY_PRICE;
        this.quantity = DEFAULT_QUANTITY;
        this.totalAmount = DEFAULT_TOTAL_AMOUNT;
        this.isPromo = DEFAULT_IS_PROMO;
        this.isNewOrder = DEFAULT_IS_NEW_ORDER;
        this.status = DEFAULT_STATUS;
        this.isRefund = DEFAULT_IS_REFUND;
    }

    /**
     * Defaults are assigned first and then overwritten by values read in the exact order that
     * writeToParcel wrote them. Fields are assigned directly, so displayPrice and totalAmount come
     * from the parcel as written and are not recomputed. Each boolean was written as one byte, and
     * any non-zero byte reads back as true.
     */
    protected OrderDatum(Parcel in) {
        this.goodsType = DEFAULT_GOODS_TYPE;
        this.paymentAmount = DEFAULT_PAYMENT_AMOUNT;
        this.displayPrice = DEFAULT_DISPLAY_PRICE;
        this.quantity = DEFAULT_QUANTITY;
        this.totalAmount = DEFAULT_TOTAL_AMOUNT;
        this.isPromo = DEFAULT_IS_PROMO;
        this.isNewOrder = DEFAULT_IS_NEW_ORDER;
        this.status = DEFAULT_STATUS;
        this.isRefund = DEFAULT_IS_REFUND;

        paymentId = in.readString();
        parentPaymentId = in.readString();
        paymentKey = in.readString();
        goodsKey = in.readString();
        goodsName = in.readString();
        goodsType = in.readInt();
        paymentAmount = in.readLong();
        displayPrice = in.readDouble();
        currencyCode = in.readString();
        quantity = in.readInt();
        totalAmount = in.readDouble();
        isPromo = (0 != in.readByte());
        isNewOrder = (0 != in.readByte());
        status = in.readInt();
        isRefund = (0 != in.readByte());
    }

    /**
     * The status field defaults to CREATED. Any int can still be stored through setStatus or
     * create.
     */
    public class Status {
        public static final int CANCELED 	    = -1;
        public static final int CREATED 		= 1;
        public static final int PURCHASED 	    = 2;
        public static final int DELIVERED 	    = 3;
        public static final int FINISHED 	    = 4;
        public static final int LOST 			= 5;
        public static final int DEFERRED 	    = 6;
    }

    public class DeliveryStatus {
        public static final int INITIALIZED     = -1;
        public static final int READY           = 1;
        public static final int TRIED           = 2;
        public static final int SUCCESS         = 3;
        public static final int FAILED          = 4;
        public static final int CANCELLED       = 5;
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor. The Android Parcelable contract
     * needs this static field named CREATOR.
     */
    public static final Creator<OrderDatum> CREATOR = new Creator<OrderDatum>() {
        @Override
        public OrderDatum createFromParcel(Parcel in) {
            return new OrderDatum(in);
        }

        @Override
        public OrderDatum[] newArray(int size) {
            return new OrderDatum[size];
        }
    };

    /**
     * Parcelable과 결합하기 위한 메소드입니다.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable과 결합하기 위한 메소드입니다.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or types here requires the same change in the Parcel constructor;
        // otherwise later fields are read from the wrong bytes. parentPaymentId comes second,
        // right after paymentId.
        dest.writeString(paymentId);
        dest.writeString(parentPaymentId);
        dest.writeString(paymentKey);
        dest.writeString(goodsKey);
        dest.writeString(goodsName);
        dest.writeInt(goodsType);
        dest.writeLong(paymentAmount);
        dest.writeDouble(displayPrice);
        dest.writeString(currencyCode);
        dest.writeInt(quantity);
        dest.writeDouble(totalAmount);
        // Booleans are stored as 1 or 0 in a single byte, matching the non-zero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isPromo ? 1 : 0));
        dest.writeByte((byte) (isNewOrder ? 1 : 0));
        dest.writeInt(status);
        dest.writeByte((byte) (isRefund ? 1 : 0));
    }

    /**
     * JSONObject로부터 OrderDatum 객체를 생성합니다.
     */
    public static OrderDatum create(JSONObject jsonObject) {
        // A null object gives a null result instead of an exception, so callers must check for
        // null.
        if (null == jsonObject)
            return null;

        OrderDatum orderDatum = new OrderDatum();
        // isNull is true both when the key is missing and when it maps to JSON null. In those
        // cases the field stays null, rather than taking the fallback string that optString would
        // return.
        orderDatum.setPaymentId(jsonObject.isNull(KEY_PAYMENT_ID) ? null : jsonObject.optString(KEY_PAYMENT_ID));
        orderDatum.setParentPaymentId(jsonObject.isNull(KEY_PARENT_PAYMENT_ID) ? null : jsonObject.optString(KEY_PARENT_PAYMENT_ID));
        orderDatum.setPaymentKey(jsonObject.isNull(KEY_PAYMENT_KEY) ? null : jsonObject.optString(KEY_PAYMENT_KEY));
        orderDatum.setGoodsKey(jsonObject.isNull(KEY_GOODS_KEY) ? null : jsonObject.optString(KEY_GOODS_KEY));
        // optInt falls back to the default when the key is missing or its value cannot be
        // converted to an int.
        orderDatum.setGoodsType(jsonObject.optInt(KEY_GOODS_TYPE, DEFAULT_GOODS_TYPE));
        orderDatum.setGoodsName(jsonObject.isNull(KEY_GOODS_NAME) ? null : jsonObject.optString(KEY_GOODS_NAME));
        // This call must come before setQuantity below. For example, payment_amount 2500000 and
        // quantity 3 give displayPrice 2.5 and totalAmount 7.5; with the order swapped,
        // totalAmount would be 3 × 0 = 0.
        orderDatum.setPaymentAmount(jsonObject.optLong(KEY_PAYMENT_AMOUNT, DEFAULT_PAYMENT_AMOUNT));
        orderDatum.setCurrencyCode(jsonObject.isNull(KEY_CURRENCY_CODE) ? null : jsonObject.optString(KEY_CURRENCY_CODE));
        orderDatum.setQuantity(jsonObject.optInt(KEY_QUANTITY, DEFAULT_QUANTITY));
        orderDatum.setIsPromo(jsonObject.optBoolean(KEY_IS_PROMO, DEFAULT_IS_PROMO));
        // A missing is_new_order key yields true, matching the constructor default.
        orderDatum.setIsNewOrder(jsonObject.optBoolean(KEY_IS_NEW_ORDER, DEFAULT_IS_NEW_ORDER));
        orderDatum.setStatus(jsonObject.optInt(KEY_STATUS, DEFAULT_STATUS));
        orderDatum.setIsRefund(jsonObject.optBoolean(KEY_IS_REFUND, DEFAULT_IS_REFUND));

        return orderDatum;
    }

    /**
     * String으로부터 OrderDatum 객체를 생성합니다.
     */
    public static OrderDatum create(String jsonStringData) throws Exception {
        // Malformed JSON text makes the JSONObject constructor throw, and that exception
        // propagates. Otherwise the one-argument create receives a non-null object and returns a
        // non-null result.
        return create(new JSONObject(jsonStringData));
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    public String getGoodsKey() {
        return goodsKey;
    }

    public void setGoodsKey(String goodsKey) {
        this.goodsKey = goodsKey;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(long paymentAmount) {
        this.paymentAmount = paymentAmount;
        // The double literal forces floating-point division, so 1234567 becomes 1.234567 instead
        // of being truncated to 1.
        this.displayPrice = paymentAmount / 1000000d;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        // The total uses displayPrice, not paymentAmount. For example, quantity 2 with
        // paymentAmount 750000 gives 2 × 0.75 = 1.5, and a quantity of 0 gives 0.
        this.totalAmount = quantity * displayPrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public void setIsPromo(boolean isPromo) {
        this.isPromo = isPromo;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setIsNewOrder(boolean isNewOrder) {
        this.isNewOrder = isNewOrder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParentPaymentId() {
        return parentPaymentId;
    }

    public void setParentPaymentId(String parentPaymentId) {
        this.parentPaymentId = parentPaymentId;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setIsRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }

    /**
     * JSONObject 형태로 전환합니다.
     *
     * @return JSONObject
     */
    public JSONObject toJsonObject() {
        JSONObject result = new JSONObject();

        try {
            // Both null and empty strings are written as JSON null, so after a round trip through
            // create an empty string comes back as null.
            result.put(KEY_PAYMENT_ID, TextUtils.isEmpty(paymentId) ? JSONObject.NULL : paymentId);
            result.put(KEY_PAYMENT_KEY, TextUtils.isEmpty(paymentKey) ? JSONObject.NULL : paymentKey);
            result.put(KEY_GOODS_KEY, TextUtils.isEmpty(goodsKey) ? JSONObject.NULL : goodsKey);
            result.put(KEY_GOODS_NAME, TextUtils.isEmpty(goodsName) ? JSONObject.NULL : goodsName);
            result.put(KEY_GOODS_TYPE, goodsType);
            result.put(KEY_PAYMENT_AMOUNT, paymentAmount);
            // The derived display_price and total_amount are included for readers of this JSON;
            // create ignores them and recomputes both.
            result.put(KEY_DISPLAY_PRICE, displayPrice);
            result.put(KEY_PARENT_PAYMENT_ID, TextUtils.isEmpty(parentPaymentId) ? JSONObject.NULL : parentPaymentId);
            result.put(KEY_CURRENCY_CODE, TextUtils.isEmpty(currencyCode) ? JSONObject.NULL : currencyCode);
            result.put(KEY_IS_PROMO, isPromo);
            result.put(KEY_IS_NEW_ORDER, isNewOrder);
            result.put(KEY_STATUS, status);
            result.put(KEY_IS_REFUND, isRefund);
            result.put(KEY_QUANTITY, quantity);
            result.put(KEY_TOTAL_AMOUNT, totalAmount);
        } catch (JSONException e) {
            // If a put fails, the error is only logged, and the object is returned with whatever
            // keys were added before the failure.
            LogUtils.e(TAG, "org.json.JSONException : ", e);
        }

        return result;
    }

    /**
     * JSONString 형태로 반환합니다.
     * @return orderDatum을 담는 String
     */
    public String toJsonString() {
        // This uses the compact JSONObject text, which has the same content as toJsonObject,
        // including explicit nulls.
        return toJsonObject().toString();
    }

    /**
     * paymentId와 parentPaymentId를 담은 Developer Payload를 생성합니다.
     *
     * @return developerPayload
     */
    public String getDeveloperPayload() {
        // Each id is added only when it is non-empty. For example, paymentId "A1" with no parent
        // gives {"pid":"A1"}, and both ids empty give "{}".
        JSONObject developerPayload = new JSONObject();
        try {
            if (!TextUtils.isEmpty(paymentId)) {
                developerPayload.put(KEY_DEVELOPER_PAYLOAD_PID, paymentId);
            }
            if (!TextUtils.isEmpty(parentPaymentId)) {
                developerPayload.put(KEY_DEVELOPER_PAYLOAD_PPID, parentPaymentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return developerPayload.toString();
    }

    @Override
    public String toString() {
        // Unlike toJsonObject, this keeps null and empty strings distinct: null prints as the bare
        // word null and an empty string prints as ''.
        return "OrderDatum{" +
                "paymentId='" + paymentId + '\'' +
                ", paymentKey='" + paymentKey + '\'' +
                ", goodsKey='" + goodsKey + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsType=" + goodsType +
                ", paymentAmount=" + paymentAmount +
                ", displayPrice=" + displayPrice +
                ", parentPaymentId=" + parentPaymentId +
                ", currencyCode='" + currencyCode + '\'' +
                ", isPromo=" + isPromo +
                ", isNewOrder=" + isNewOrder +
                ", status=" + status +
                ", isRefund=" + isRefund +
                ", quantity=" + quantity +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
