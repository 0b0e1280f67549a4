/*
 * Parses a JSON point list into a Point array with Gson. Returns null when the string is null or
 * empty, or when Gson yields null. Malformed JSON throws Gson's JsonSyntaxException.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.file.bean.PointList;

public abstract class ApiClient extends AbstractDataHolder implements View.OnClickListener {
    public static Point[] parsePoints(String jsonPoints) {
        PointList pointList;
        if (!TextUtils.isEmpty(jsonPoints) && (pointList = new Gson().fromJson(jsonPoints, PointList.class)) != null) {
            return pointList.getPoints();
        }
        return null;
    }
}
