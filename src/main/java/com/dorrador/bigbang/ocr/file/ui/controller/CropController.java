package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.PointList;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.ocr.scanner.core.common.stats.Analytics;
import app.common.ClickThrottle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CropController extends BaseEditController implements View.OnClickListener {
    public static final String TAG = CropController.class.getSimpleName();

    /**
     * SOURCE retention: these string constants are not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecycleviewType {
        /**
         * the status of normal.
         */
        String NORMAL_STATUS = "normal_status";
        /**
         * the status of doc edit.
         */
        String DOC_EDIT_STATUS = "doc_edid_status";

    }

    protected CropController() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The 500 ms throttle runs before the id dispatch, so a second click on any view within
        // that window is ignored.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (id == R.id.btn_crop) {

        } else if (id == R.id.tv_crop_select) {
            Analytics.instance.trackEvent("recpro_select all");
            throw new NullPointerException();
        } else if (id == R.id.tv_crop_square) {
            Analytics.instance.trackEvent("recpro_automatic");
            throw new NullPointerException();
        } else if (id == R.id.iv_edit_sure) {
            throw new NullPointerException();
        } else if (id == R.id.iv_edit_crop_close) {

        } else if (id == R.id.tv_retake) {

        } else {
            LogUtils.k(TAG, "click not match view");
        }
    }

    /**
     * Returns null for a null or empty string, or when parsing yields null; otherwise returns the
     * parsed points.
     */
    public static Point[] parsePoints(String pointsJson) {
        if (!TextUtils.isEmpty(pointsJson)) {
            PointList pointList = JsonUtils.fromJson(pointsJson, PointList.class);
            return pointList != null ? pointList.getPoints() : null;
        }
        return null;
    }
}
