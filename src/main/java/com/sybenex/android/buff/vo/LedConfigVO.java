/*
 * Reads three lists of strings from a JSON object at construction, one each from "backgroundUrl",
 * "backgroundSmallUrl" and "backgroundButtonUrl". A list stays null when its key yields no array.
 * Otherwise it holds one entry per array element, in array order.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LedConfigVO {
    private ArrayList<String> mBackgroundList;
    private ArrayList<String> mBackgroundSmallList;
    private ArrayList<String> mBackgroundButtonList;

    public LedConfigVO(JSONObject jsonObject) {
        parseFromObject(jsonObject);
    }

    public ArrayList<String> getBackgroundButtonList() {
        return mBackgroundButtonList;
    }

    public ArrayList<String> getBackgroundList() {
        return mBackgroundList;
    }

    public ArrayList<String> getBackgroundSmallList() {
        return mBackgroundSmallList;
    }

    /**
     * The same array variable is reused for each key, so each block must fetch its array and check
     * it for null before reading.
     */
    protected void parseFromObject(JSONObject jObject) {
        JSONArray array = JsonUtils.getJSONArray(jObject, "backgroundUrl");
        if (array != null) {
            mBackgroundList = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                // Items are appended in array order, so index i in each list matches index i in
                // its JSON array.
                String item = JsonUtils.getStringAt(array, i);
                mBackgroundList.add(item);
            }
        }

        array = JsonUtils.getJSONArray(jObject, "backgroundSmallUrl");
        if (array != null) {
            mBackgroundSmallList = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                String item = JsonUtils.getStringAt(array, i);
                mBackgroundSmallList.add(item);
            }
        }

        array = JsonUtils.getJSONArray(jObject, "backgroundButtonUrl");
        if (array != null) {
            mBackgroundButtonList = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                String item = JsonUtils.getStringAt(array, i);
                mBackgroundButtonList.add(item);
            }
        }
    }
}
