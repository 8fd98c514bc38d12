/*
 * Builds game settings from a JSON object once, at construction. The settings are advertisement
 * entries (a game type with image URLs and links), an event URL, a share message, a
 * code-to-message error map and an event button with visibility, image, data and bounds. Each
 * section is parsed only when its key yields a non-null value, so an absent section leaves its
 * field null (or false for the visibility flag). The getters then expose these fields, and the
 * per-position ones delegate to the parsed AdListVO entries.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameConfigVO {
    /**
     * This list stays null unless "advertisement" yields an array, and the position getters below
     * depend on that.
     */
    private ArrayList<AdListVO> mADList;
    private String mEventUrl;
    private String mShareMessage;
    private HashMap<String, String> mErrorCodeMap;
    private BFExpandDataVO mEventButtonData;
    private boolean mIsVisibleEventButton;

    public GameConfigVO(JSONObject jsonObject) {
        parseFromObject(jsonObject);
    }

    public HashMap<String, String> getErrorCodeMap() {
        return mErrorCodeMap;
    }

    public BFExpandDataVO getEventButtonData() {
        return mEventButtonData;
    }

    public String getEventUrl() {
        return mEventUrl;
    }

    /**
     * The method returns null only when no advertisement list exists. With a list present, a
     * position outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException rather than
     * return null, and the same holds for the two getters below.
     */
    public String getGameType(int position) {
        if (mADList != null) {
            return mADList.get(position).getGameType();
        } else {
            return null;
        }
    }

    public ArrayList<String> getImageUrlList(int position) {
        if (mADList != null) {
            return mADList.get(position).getImageUrlList();
        } else {
            return null;
        }
    }

    public ArrayList<String> getLinkList(int position) {
        if (mADList != null) {
            return mADList.get(position).getLinkList();
        } else {
            return null;
        }
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes what later
     * calls see.
     */
    public ArrayList<AdListVO> getList() {
        if (mADList == null) {
            return null;
        } else {
            return mADList;
        }
    }

    public String getShareMessage() {
        return mShareMessage;
    }

    public boolean getVisibleEventButton() {
        return mIsVisibleEventButton;
    }

    /**
     * The constructor calls this, so an override in a subclass runs before that subclass's own
     * field initializers.
     */
    protected void parseFromObject(JSONObject jObject) {
        JSONArray array = JsonUtils.getJSONArray(jObject, "advertisement");
        if (array != null) {
            mADList = new ArrayList<AdListVO>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = JsonUtils.getJSONObjectAt(array, i);
                String gameType = JsonUtils.getString(object, "gameType");
                JSONArray imageArray = JsonUtils.getJSONArray(object, "imageList");
                ArrayList<String> imageList = new ArrayList<String>();
                ArrayList<String> linkList = new ArrayList<String>();

                // When "imageList" is missing the loop runs zero times, and the entry gets two
                // empty lists rather than null.
                for (int j = 0; imageArray != null && j < imageArray.length(); j++) {
                    // Images and links are paired by index. imageUrl is added before link is read,
                    // and a JSONException ends that image entry at the failing read and moves on
                    // to the next one.
                    try {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String src = imageObject.getString("imageUrl");
                        imageList.add(src);
                        String link = imageObject.getString("link");
                        linkList.add(link);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                AdListVO adListVO = new AdListVO(gameType, imageList, linkList);
                mADList.add(adListVO);
            }
        }
        mEventUrl = JsonUtils.getString(jObject, "eventUrl");
        mShareMessage = JsonUtils.getString(jObject, "shareMessage");

        JSONArray errorcodeArray = JsonUtils.getJSONArray(jObject, "errorCode");
        if (errorcodeArray != null) {
            mErrorCodeMap = new HashMap<String, String>();
            for(int i = 0; i < errorcodeArray.length(); i++) {
                JSONObject object = JsonUtils.getJSONObjectAt(errorcodeArray, i);
                String code = JsonUtils.getString(object, "code");
                String message = JsonUtils.getString(object, "message");
                // HashMap.put replaces an existing entry. If two entries both use code "E1", the
                // second entry's message is kept.
                mErrorCodeMap.put(code, message);
            }
        }

        JSONObject eventButtonObject = JsonUtils.getJSONObject(jObject, "eventButton");
        // Without "eventButton", mEventButtonData stays null and the visibility flag keeps its
        // default of false.
        if (eventButtonObject != null) {
            mIsVisibleEventButton = JsonUtils.getBoolean(eventButtonObject, "isVisible");
            String imageUrl = JsonUtils.getString(eventButtonObject, "imageUrl");
            String data = JsonUtils.getString(eventButtonObject, "data");

            JSONObject value = JsonUtils.getJSONObject(eventButtonObject, "value");
            int px = 0;
            int py = 0;
            int width = 0;
            int height = 0;
            // Without "value", the button data is built with px, py, width and height all set to
            // 0.
            if (value != null) {
                px = JsonUtils.getInt(value, "px");
                py = JsonUtils.getInt(value, "py");
                width = JsonUtils.getInt(value, "width");
                height = JsonUtils.getInt(value, "height");
            }
            mEventButtonData = new BFExpandDataVO(px, py, width, height, imageUrl, data);
        }
    }
}
