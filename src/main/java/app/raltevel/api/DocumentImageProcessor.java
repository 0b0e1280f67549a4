package app.raltevel.api;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.doc.jni.DocPoint;

/**
 * Image operations on a document bitmap: black-and-white, filters, point detection, rectify and
 * crop by DocPoint quads. isReady reports whether initialization succeeded, and release frees
 * resources.
 */
public interface DocumentImageProcessor {
    /**
     * 转黑白
     */
    Bitmap toBlackWhite(Bitmap bitmap);

    /**
     * 释放资源
     */
    void release();

    /**
     * 根据点和格式 裁剪bitmap
     *
     * @param bitmap        原图
     * @param points        点坐标
     * @return 纠正后的图片
     */
    Bitmap rectifyBitmap(Bitmap bitmap, DocPoint[] points, int outputRatio);


    /**
     * 设置回调
     *
     * @param listener 回调
     */
    void setListener(ProcessCallback listener);

    /**
     * 设置滤镜
     */
    Bitmap applyFilter(Bitmap bitmap, int addFilterId);

    /**
     * 识别文档的点
     *
     * @param bitmap 原图
     * @param points 点坐标
     * @return 点坐标
     */
    DocPoint[] detectDocumentPoints(Bitmap bitmap, DocPoint[] points);


    /**
     * 滤镜bean
     */
    ColorFilterBean getFilterBean(Bitmap originalBitmap, int addFilterId);

    void reset();

    /**
     * 是否初始化成功了
     * @return init result
     */
    boolean isReady();

    /**
     * 裁剪
     *
     * @param bitmap 原图
     * @param points 点坐标
     * @return 裁剪后的bitmap
     */
    Bitmap cropByPoints(Bitmap bitmap, DocPoint[] points);
}
