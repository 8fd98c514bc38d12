/*
 * Parses a personal-record API response into an optional stage and four rank entries: best,
 * bestAll, total and totalAll. parseFromObject runs the base parsing first, then looks up each
 * nested JSON object by key and wraps it in a CommonStageVO or CommonRankVO. Unlike the nested
 * types it holds, this class is not Parcelable.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public class CommonMyRecordVO extends APIBaseVO {

    private CommonStageVO mStage;
    private CommonRankVO mBest;
    private CommonRankVO mBestAll;
    private CommonRankVO mTotal;
    private CommonRankVO mTotalAll;

    public CommonMyRecordVO() {
    }

    public CommonMyRecordVO(JSONObject object) {
        super(object);
    }

    public CommonRankVO getBest() {
        return mBest;
    }

    public CommonRankVO getBestAll() {
        return mBestAll;
    }

    /**
     * The getter is named getStageVO rather than getStage, and it returns null when the response
     * carried no stage object.
     */
    public CommonStageVO getStageVO() {
        return mStage;
    }

    public CommonRankVO getTotal() {
        return mTotal;
    }

    public CommonRankVO getTotalAll() {
        return mTotalAll;
    }

    @Override
    protected void parseFromObject(JSONObject object) {
        super.parseFromObject(object);

        // Each nested object is optional. When JsonUtils.getJSONObject yields null, the matching
        // field stays unset, so callers of every getter must handle null.
        JSONObject jObjStage = JsonUtils.getJSONObject(object, "stage");
        if (jObjStage != null)
            mStage = new CommonStageVO(jObjStage);

        JSONObject jObjBest = JsonUtils.getJSONObject(object, "best");
        if (jObjBest != null)
            mBest = new CommonRankVO(jObjBest);

        JSONObject jObjBestAll = JsonUtils.getJSONObject(object, "bestAll");
        if (jObjBestAll != null)
            mBestAll = new CommonRankVO(jObjBestAll);

        JSONObject jObjTotal = JsonUtils.getJSONObject(object, "total");
        if (jObjTotal != null)
            mTotal = new CommonRankVO(jObjTotal);

        JSONObject jObjTotalAll = JsonUtils.getJSONObject(object, "totalAll");
        if (jObjTotalAll != null)
            mTotalAll = new CommonRankVO(jObjTotalAll);
    }

    @Override
    public String toString() {
        return "CommonMyRecordVO{" +
                ", mStage=" + mStage +
                ", mBest=" + mBest +
                ", mBestAll=" + mBestAll +
                ", mTotal=" + mTotal +
                ", mTotalAll=" + mTotalAll +
                '}';
    }
}
