/*
 * Plain holder for two integer settings, resolution and audio-track enablement, both 0 until set,
 * written to JSON under the keys resolution and enable_audio_track.
 */
package com.sybenex.android.mop.cligate.model;

import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigData {
    private static final String TAG = AppConfigData.class.getSimpleName();

    private int resolution;
    private int enableAudio;

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getResolution() {
        return resolution;
    }

    public int getEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(int enableAudio) {
        this.enableAudio = enableAudio;
    }

    @Override
    public String toString() {
        return "AppConfigData{" +
                "resolution=" + resolution +
                ", enable_audio_track=" + enableAudio +
                '}';
    }

    /**
     * Both keys are always present, since int values are never null; a JSONException is only
     * logged, and the object built so far is still returned.
     */
    public JSONObject toJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("resolution", resolution);
            object.put("enable_audio_track", enableAudio);
        } catch (JSONException e) {
            LogUtils.d(TAG, "toJson : %s", e.toString());
        }
        return object;
    }
}
