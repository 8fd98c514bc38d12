/*
 * Parses a coupon-count API response. After the base class parses its part, the integer under the
 * "result" key is stored in the public countResult field.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public class CouponCountVO extends APIBaseVO {
    public int countResult;

    public CouponCountVO() {
    }

    public CouponCountVO(JSONObject object) {
        super(object);
    }

    @Override
    protected void parseFromObject(JSONObject object) {
        super.parseFromObject(object);

        countResult = JsonUtils.getInt(object, "result");
    }
}
