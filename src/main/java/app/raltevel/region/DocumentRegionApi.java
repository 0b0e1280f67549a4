package app.raltevel.region;

import android.graphics.Bitmap;

import com.dorrador.doc.jni.DocPoint;

import h.s.a.a.m1.net.callback.Releasable;

/**
 * @Description:文档识别接口
 *
 */
public interface DocumentRegionApi extends Releasable {
    /**
     * 初始化
     * @param threadConfig
     */
    void prepare(int threadConfig);

    /**
     * jpeg 转 bitmap
     *
     * @param in      数据流
     * @param format  format
     * @param rowSize rowSize
     * @return bitmap
     */
    Bitmap convertJpegToBitmap(byte[] in, int format, int rowSize);

    /**
     * 是否初始化成功
     *
     * @return 是否初始化成功
     */
    boolean isModelReady();

    /**
     * 识别四个点
     *
     * @param nv21      nv21数据流
     * @return 四个点坐标
     */
    DocPoint[] detectDocumentPoints(byte[] nv21, int format, int rowSize, int width, boolean useTarget);

    /**
     * 纠正相册的bitmap
     * @param in bitmap
     * @param pointsIn 点
     * @return 纠正后的bitmap
     */
    Bitmap rectifyAlbumBitmap(Bitmap in, DocPoint[] pointsIn,int format);

    /**
     * 识别四个点
     * @param in 相册的bitmap
     * @param pointsIn 点
     * @return 四个点坐标
     */
    DocPoint[] detectDocumentPointsAlbum(Bitmap in, DocPoint[] pointsIn);

    /**
     * 耗时
     *
     * @return 耗时
     */
    int getRunTime();

}
