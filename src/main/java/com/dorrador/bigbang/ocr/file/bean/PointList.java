/*
 * Wraps an array of android.graphics.Point and serializes it to JSON with the shared Gson
 * instance. The static helper builds a crop outline that covers a whole image.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

import java.util.Arrays;

public class PointList {
    private Point[] points;

    /**
     * The corners run (0,0), (w,0), (w,h), (0,h). For example, width 100 and height 50 serialize
     * as points x0 y0, x100 y0, x100 y50, x0 y50 under the "points" key.
     */
    public static String getFullImgCropPoints(int width, int height) {
        Point[] wholePoint = {new Point(0, 0), new Point(width, 0),
                new Point(width, height), new Point(0, height)};
        PointList pointList = new PointList();
        pointList.setPoints(wholePoint);
        return JsonUtils.gson.toJson(pointList);
    }

    public Point[] getPoints() {
        return points;
    }
    public void setPoints(Point[] points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "PointList{" +
                "points=" + Arrays.toString(points) +
                '}';
    }
}
