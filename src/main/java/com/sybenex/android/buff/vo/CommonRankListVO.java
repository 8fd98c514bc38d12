/*
 * Parses a ranking API response into a list of rank entries, the caller's own record and the stage
 * the ranking belongs to. parseFromObject lets the base class parse first. It then builds one
 * CommonRankVO per element of the rankList array, in array order, followed by the optional
 * myRecord and stage objects.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonRankListVO extends APIBaseVO {

    private ArrayList<CommonRankVO> mRankList;
    private CommonRankVO mMyRecord;
    private CommonStageVO mStage;

    public CommonRankListVO() {
    }

    public CommonRankListVO(JSONObject object) {
        super(object);
    }

    public CommonRankVO getMyRecord() {
        return mMyRecord;
    }

    public ArrayList<CommonRankVO> getRankList() {
        return mRankList;
    }

    public CommonStageVO getStageVO() {
        return mStage;
    }


    @Override
    protected void parseFromObject(JSONObject object) {
        super.parseFromObject(object);

        JSONArray jRankList = JsonUtils.getJSONArray(object, "rankList");
        // The list is created only when the array exists. getRankList therefore returns null for a
        // missing array but an empty list for an empty array.
        if (jRankList != null) {
            mRankList = new ArrayList<CommonRankVO>();
            for (int i = 0; i < jRankList.length(); i++) {
                // Elements keep the server's order: for a two-element array, index 0 becomes the
                // first list entry and index 1 the second.
                JSONObject jObjRank = JsonUtils.getObjectAt(jRankList, i);
                CommonRankVO rankingVO = new CommonRankVO(jObjRank);
                mRankList.add(rankingVO);

            }

        }
        JSONObject jObjMyRecord = JsonUtils.getJSONObject(object, "myRecord");
        if (jObjMyRecord != null) {
            mMyRecord = new CommonRankVO(jObjMyRecord);
        }
        JSONObject jObjStage = JsonUtils.getJSONObject(object, "stage");
        if (jObjStage != null) {
            mStage = new CommonStageVO(jObjStage);
        }
    }

    @Override
    public String toString() {
        return "CommonRankListVO{" +
                "mRankList=" + mRankList +
                ", mMyRecord=" + mMyRecord +
                ", mStage=" + mStage +
                '}';
    }
}
