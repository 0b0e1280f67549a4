package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiPath;

/**
 * The touch x and y are passed separately from the MotionEvent. The implementation hit-tests with
 * these values, not with the event's own coordinates.
 */
public interface IRectangleDrawManager {

    /**
     * 添加到所记录对象中
     *
     * @param graffitiPath 涂鸦路径
     */
    void addToStack(GraffitiPath graffitiPath);

    /**
     * 涂鸦方式
     *
     * @param canvas            操作画布
     * @param graffitiPath      涂鸦路径
     * @param detectedTextWidth 识别区域宽高
     */
    void dispatchDraw(Canvas canvas, GraffitiPath graffitiPath, float detectedTextWidth);

    /**
     * 获取图片操作的矩阵
     *
     * @return 返回一个图片显示大小的矩阵对象
     */
    Matrix getImageMatrix();

    /**
     * onTouch事件的介入
     *
     * @param event            具体的触摸事件对象
     * @param x                触摸坐标x
     * @param y                触摸坐标y
     * @param takeOverOnTouch  是否接管onTouch事件 true-接管 false-不接管
     * @return 是否消费了该事件
     */
    boolean dispatchTouchEvent(MotionEvent event, float x, float y, boolean takeOverOnTouch);

    /**
     * 需要画面更新的回调
     */
    void invalidate();

    /**
     * 删除对象
     */
    void onDelete(GraffitiPath graffitiPath);

}
