/*
 * Serializes access to a native document-detection engine. It loads two model files from the app
 * cache directory, finds the four corners of a document in a camera frame or an album bitmap,
 * rectifies an album bitmap, and decodes JPEG bytes. Loading is retried lazily. Every native call
 * is wrapped so that a thrown error is logged and becomes a null result.
 */
package app.raltevel.region;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ModuleApp;
import com.dorrador.doc.jni.RalteVelApi;
import com.dorrador.doc.jni.DocPoint;

import app.base.AbstractLogic;

import java.util.Arrays;

/**
 * Wraps RalteVelApi. Model loading happens in release(), which most entry points call first, so
 * every such call retries loading until it succeeds.
 */
public class DocumentRegionManager extends AbstractLogic implements DocumentRegionApi {

    /**
     * Static, so the guard against loading twice is shared by every instance of this class, not
     * just this one.
     */
    public static Object LOCK = new Object();
    /**
     * Holds the value returned by initModel; the detection and rectify methods skip the native
     * call while it is false.
     */
    public boolean modelReady = false;
    /**
     * Set only when initModel returns without throwing, even if it reports failure; loading is
     * retried while either flag is false.
     */
    public boolean initDone = false;
    /**
     * Last value read from the native engine by getRunTime; stays 0 until detectApi exists.
     */
    public int runTime = 0;

    /**
     * Replaced with a new instance on each load attempt; null until the first attempt.
     */
    public RalteVelApi detectApi;

    @Override
    public void prepare(int threadConfig) {
        // 这里做初始化
        release();
    }

    @Override
    public Bitmap convertJpegToBitmap(byte[] in, int format, int rowSize) {
        // Loads the model if needed, but the decode below only requires detectApi to exist, not
        // modelReady.
        release();
        Bitmap out = null;
        LogUtils.b("callJniJpeg2Bitmap start result: " + modelReady);
        if (detectApi != null) {
            try {
                out = detectApi.callJniJpeg2Bitmap(in, format, rowSize);
            } catch (Throwable t) {
                LogUtils.e("callJniJpeg2Bitmap exception!", t);
            }
        }
        LogUtils.b("callJniJpeg2Bitmap end ret: " + out);
        return out;
    }

    @Override
    public boolean isModelReady() {
        return modelReady;
    }

    @Override
    public void release() {
        // 模型未加载成功时加载检测模型
        String cacheDir = ModuleApp.getApplication().getCacheDir().getAbsolutePath();
        // Checked once outside the lock to avoid locking after a successful load, and again inside
        // so a thread that waited on the lock does not load a second time.
        if (!this.initDone || !this.modelReady) {
            LogUtils.b("DocumentRegionManager--->init,cache " + cacheDir);
            synchronized (LOCK) {
                if (!this.initDone || !this.modelReady) {
                    this.detectApi = new RalteVelApi();
                    LogUtils.b("DocumentRegionManager--->initModel");
                    try {
                        // Loads both model files from the cache directory; the boolean result
                        // becomes modelReady.
                        this.modelReady = detectApi.initModel(
                                ModuleApp.getApplication(),
                                0,
                                cacheDir + "/predodetect.bin",
                                cacheDir + "/raltevel.bin"
                        );
                        this.initDone = true;
                    } catch (Throwable t) {
                        this.modelReady = false;
                        LogUtils.e("DocumentRegionManager--->initModel exception!", t);
                    }
                    LogUtils.b("DocumentRegionManager--->initModel end result " + modelReady);
                }
            }
        }
    }

    /**
     * Unlike the other entry points this does not call release(), so it returns null until
     * prepare() or another method has loaded the model. Arguments reach the native call in the
     * order received.
     */
    @Override
    public DocPoint[] detectDocumentPoints(byte[] nv21, int format, int width, int height, boolean useTarget) {
        LogUtils.b("documentCheckPoints start result: " + modelReady);
        DocPoint[] pointsOut = null;
        if (modelReady) {
            try {
                pointsOut = detectApi.callJniRalteVelSync(nv21, format, width, height, useTarget);
            } catch (Throwable t) {
                LogUtils.e("callJniRalteVelSync exception!", t);
            }
        }
        LogUtils.b("documentCheckPoints end points: " + Arrays.toString(pointsOut));
        return pointsOut;
    }

    @Override
    public Bitmap rectifyAlbumBitmap(Bitmap in, DocPoint[] pointsIn, int metchType) {
        release();
        Bitmap out = null;
        LogUtils.b("doDocRectifyAlbum start result: " + modelReady);
        if (modelReady) {
            try {
                // 纠正
                out = detectApi.callJniDocRectifyAlbum(in, pointsIn);
            } catch (Throwable t) {
                LogUtils.e("callJniDocRectifyAlbum exception!", t);
            }
        }
        LogUtils.b("doDocRectifyAlbum end ret ");
        return out;
    }

    @Override
    public DocPoint[] detectDocumentPointsAlbum(Bitmap in, DocPoint[] pointsIn) {
        release();
        LogUtils.b("documentCheckPointsAlbum start result: " + modelReady);
        DocPoint[] pointsOut = null;
        if (modelReady) {
            // Locks on the engine instance only for album detection; the other native calls here
            // take no lock.
            synchronized (detectApi) {
                try {
                    pointsOut = detectApi.callJniRalteVelAlbum(in, pointsIn);
                } catch (Throwable t) {
                    LogUtils.e("callJniRalteVelAlbum exception!", t);
                }
            }
            LogUtils.b("documentCheckPointsAlbum end points: " + Arrays.toString(pointsOut));
        }
        // When the model is not ready, the call throws, or it returns null, the whole bitmap is
        // used instead: for an 800x600 bitmap the corners are (0,0), (800,0), (800,600), (0,600),
        // clockwise from top-left.
        if (pointsOut == null) {
            int width = in.getWidth();
            int height = in.getHeight();
            DocPoint defaultTl = new DocPoint(0, 0);
            DocPoint defaultTr = new DocPoint(width, 0);
            DocPoint defaultBr = new DocPoint(width, height);
            DocPoint defaultBl = new DocPoint(0, height);
            pointsOut = new DocPoint[]{defaultTl, defaultTr, defaultBr, defaultBl};
        }
        return pointsOut;
    }

    @Override
    public int getRunTime() {
        // Before any load attempt detectApi is null, so the cached value is returned unchanged.
        if (detectApi != null) {
            runTime = detectApi.getRunTime();
        }
        return runTime;
    }

}
