package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Point;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;

/**
 * Reads a file's crop coordinates, stored as PointList JSON, back into the corner points the crop
 * view takes.
 */
public final class CropCoordsConverter {

    private CropCoordsConverter() {
    }

    /**
     * Returns null for empty JSON, so the crop view keeps its own default corners.
     */
    public static Point[] toPoints(String coordsJson) {
        if (TextUtils.isEmpty(coordsJson)) {
            return null;
        }
        PointList pointList = JsonUtils.gson.fromJson(coordsJson, PointList.class);
        return pointList != null ? pointList.getPoints() : null;
    }
}
