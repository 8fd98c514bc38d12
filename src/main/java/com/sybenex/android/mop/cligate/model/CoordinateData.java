/*
 * Mutable float x/y point in which -1,-1 marks the unset state, set by the no-argument
 * constructor, by clear() and in the default JSON text. The validity checks count only strictly
 * positive values as set, and one of them can also bound the point by a screen size.
 */
package com.sybenex.android.mop.cligate.model;

import android.graphics.Point;

import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoordinateData {
    private static final String TAG = CoordinateData.class.getSimpleName();
    private float x;
    private float y;

    public CoordinateData() {
        x = -1;
        y = -1;
    }

    public CoordinateData(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void clear() {
        x = -1;
        y = -1;
    }

    public boolean isValid() {
        if (x > 0 && y > 0) {
            return true;
        }
        return false;
    }

    /**
     * Bounds are exclusive: with a 1080x1920 point, x = 1080 or y = 0 fails, while x = 1079.5 with
     * y = 1 passes.
     */
    public boolean isValid(Point screenCoordinate) {
        if (x > 0 && y > 0
                && x < screenCoordinate.x && y < screenCoordinate.y) {
            return true;
        }
        return false;
    }

    /**
     * Produces {"x":-1,"y":-1}, the JSON form of the unset state used by clear().
     */
    public static String getDefaultJsonString() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("x", -1);
            object.put("y", -1);
        } catch (JSONException e) {
            LogUtils.d(TAG, "toJson : %s", e.toString());
        }
        return object.toString();
    }
    @Override
    public String toString() {
        return "CoordinateData{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
