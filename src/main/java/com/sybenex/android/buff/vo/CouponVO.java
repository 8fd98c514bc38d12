/*
 * Parses a coupon API response whose details sit in a nested "coupon" object and exposes them as
 * public fields. parseFromObject lets the base class parse first, then reads the ids, device,
 * number, name, issue flag and issue date from that nested object.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public class CouponVO extends APIBaseVO {
    public int    magazineId;
    public int    promotionId;
    public String deviceId;
    public String couponNo;
    public String couponName;
    public boolean isIssued;
    public long    issuedDate;

    public CouponVO() {
    }

    public CouponVO(JSONObject object) {
        super(object);
    }

    @Override
    protected void parseFromObject(JSONObject object) {
        super.parseFromObject(object);

        JSONObject objCoupon = JsonUtils.getJSONObject(object, "coupon");
        magazineId  = JsonUtils.getInt(objCoupon, "magazine_id");
        promotionId = JsonUtils.getInt(objCoupon, "event_id");
        deviceId    = JsonUtils.getString(objCoupon, "device_id");
        couponNo    = JsonUtils.getString(objCoupon, "coupon_no");
        couponName  = JsonUtils.getString(objCoupon, "coupon_name");

        // The issued flag arrives as a string, and only exactly "1" counts as issued, so null,
        // "0", "true" and " 1" all give false.
        String strIssued = JsonUtils.getString(objCoupon, "issued");
        isIssued = strIssued != null && strIssued.equals("1");

        issuedDate  = JsonUtils.getLong(objCoupon, "issue_date");
    }
}
