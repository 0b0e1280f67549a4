/*
 * Serves as the DocumentImageProcessor service registered through @ServiceAnno, turning scanner
 * requests into calls on AIManager's document region manager (readiness, corner detection,
 * perspective cropping) and document filter manager (filters, signature, card corners).
 * getFilterBean is the main dispatcher: it maps an integer filter code to one or more filter calls
 * and wraps the outcome in a ColorFilterBean. That bean carries a status code, message and result
 * bitmap. Filter 7 is handled inline: it posts the image to NetworkRepository's moire endpoint and
 * caches the returned bytes in the repository's responseCache.
 */
package app.scan.impl;

import android.graphics.Bitmap;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.anno.ServiceAnno;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.raltevel.api.ProcessCallback;
import app.scan.impl.engine.PermissionUtils;
import app.session.ActivityStack;
import app.util2.AppUtils;
import net.jalvovia.NetworkRepository;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every method delegates to the scan module's AIManager (filter and region managers); the null and
 * recycled checks here come before any native processor is reached.
 */
@ServiceAnno(DocumentImageProcessor.class)
public class ScannerServiceImpl implements DocumentImageProcessor {

    /**
     * Ready only once the region manager reports its model as loaded; the detection and rectify
     * methods below go through that same manager.
     */
    @Override
    public boolean isReady() {
        return AIManager.documentRegionManager().isLoaded();
    }

    /**
     * Only the callback's onCompleted method is handed over, as a method reference, so AIManager
     * never holds the ProcessCallback object itself.
     */
    @Override
    public void setListener(ProcessCallback listener) {
        AIManager.checkListener(listener::onCompleted);
    }

    /**
     * Returns null, without calling the region manager, when the bitmap is missing or recycled or
     * when no corner points are given; the rect value is passed through unchanged.
     */
    @Override
    public Bitmap rectifyBitmap(Bitmap bitmap, DocPoint[] docPoints, int rect) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (docPoints == null) {
            return null;
        }
        return AIManager.documentRegionManager().doDocRectifyAlbum(bitmap, docPoints, rect);
    }

    /**
     * Releasing closes every ScannerActivity on the app's activity stack rather than freeing any
     * image or native resources.
     */
    @Override
    public void release() {
        ActivityStack.getInstance().finishActivitiesOf(ScannerActivity.class);
    }

    /**
     * Resetting only puts the shared filter mode back to 0 through PermissionUtils.
     */
    @Override
    public void reset() {
        PermissionUtils.setFilterMode(0);
    }

    /**
     * Picks a corner value and a width from the card type and lets the filter manager draw the
     * card outline; for example type 3 gives corner 3.0 and width 148.0, while type 9 gives 3.18
     * and 85.6.
     */
    @Override
    public Bitmap applyFilter(Bitmap bitmap, int type) {
        // 按卡片类型取倒角和宽度
        Double corner = 0.;
        // Types 4 and 9 share 3.18 with types 0 to 2, yet they get separate cases here because
        // their widths differ below; any type not listed (7, 8 or negative) keeps corner 0.0.
        switch (type) {
            case 0:
            case 1:
            case 2:
                corner = 3.18;
                break;
            case 3:
            case 5:
            case 6:
                corner = 3.;
                break;
            case 4:
                corner = 3.18;
                break;
            case 9:
                corner = 3.18;
                break;
            default:
                break;
        }
        // An unlisted type also keeps width 0.0, so both values reach convertToCardCorner as zero.
        Double width = 0.;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 9:
                width = 85.6;
                break;
            case 3:
                width = 148.;
                break;
            case 4:
                width = 125.;
                break;
            case 5:
            case 6:
                width = 176.;
                break;
            default:
                break;
        }

        LogUtils.b("convertCardCorner cardType = " + type + ", corner=" + corner + ",width=" + width);
        return AIManager.documentFilterManager().convertToCardCorner(bitmap, corner, width);
    }

    /**
     * 根据四个点切图
     *
     * @param bitmap    图片
     * @param docPoints 4个点集合
     * @return 切图后的图片
     */
    @Override
    public Bitmap cropByPoints(Bitmap bitmap, DocPoint[] docPoints) {
        // Cropping is rectification with rect fixed at 0, so it keeps the same null bitmap,
        // recycled bitmap and null points checks.
        return rectifyBitmap(bitmap, docPoints, 0);
    }

    /**
     * 转黑白
     *
     * @param bitmap 原始图片
     */
    @Override
    public Bitmap toBlackWhite(Bitmap bitmap) {
        // The signature effect comes from the filter manager's makeSign; no null check is done
        // here, so a null bitmap goes straight to the manager.
        return AIManager.documentFilterManager().makeSign(bitmap);
    }

    /**
     * 颜色转换
     *
     * @param sourceSrc 原始图片
     * @param filter    颜色转换类型
     * @return ColorFilterBean
     */
    @Override
    public ColorFilterBean getFilterBean(Bitmap sourceSrc, int filter) {
        // A null or recycled source returns null and not a bean; every other path returns a bean
        // whose color is the requested filter code, unless JSON from filter 6 replaces it.
        if (sourceSrc == null || sourceSrc.isRecycled()) {
            LogUtils.b("convertToColor", "bitmap is  null or isRecycled!");
            return null;
        }
        Bitmap resultBmp = null;
        ColorFilterBean colorFilter = null;
        switch (filter) {
            case 1:
                resultBmp = AIManager.documentFilterManager().convertToBright(sourceSrc);
                break;
            case 2:
                resultBmp = AIManager.documentFilterManager().convertToSharpen(sourceSrc);
                break;
            case 3:
                resultBmp = AIManager.documentFilterManager().convertToGray(sourceSrc);
                break;
            case 4:
                resultBmp = AIManager.documentFilterManager().convertToSoft(sourceSrc);
                break;
            case 5:
                // Sharpen then gray, with the sharpened intermediate recycled once the gray result
                // exists, so only the final bitmap reaches the bean.
                Bitmap sharpBmp = AIManager.documentFilterManager().convertToSharpen(sourceSrc);
                resultBmp = AIManager.documentFilterManager().convertToGray(sharpBmp);
                BitmapUtil.recycleBitmap(sharpBmp);
                break;
            case 6:
                colorFilter = AIManager.documentFilterManager().convertToAI(sourceSrc);
                break;
            case 7:
                // From here sourceSrc refers to the converted bitmap, and the bean built in this
                // case stops the generic block at the end from running.
                sourceSrc = BitmapUtil.copyToArgb8888(sourceSrc);
                int maxSize2048 = 2560;
                // The longer side is capped at maxSize2048 (2560) and the aspect ratio kept, for
                // example 4000x3000 becomes 2560x1920 and 3000x4000 becomes 1920x2560; the
                // pre-scale bitmap is recycled once the scaled copy exists.
                if (sourceSrc.getWidth() > maxSize2048 || sourceSrc.getHeight() > maxSize2048) {
                    int newWidth2048, newHeight2048;
                    if (sourceSrc.getWidth() > sourceSrc.getHeight()) {
                        newWidth2048 = maxSize2048;
                        newHeight2048 = (int) (maxSize2048 * ((float) sourceSrc.getHeight() / sourceSrc.getWidth()));
                    } else {
                        newHeight2048 = maxSize2048;
                        newWidth2048 = (int) (maxSize2048 * ((float) sourceSrc.getWidth() / sourceSrc.getHeight()));
                    }
                    Bitmap scaledBitmap2048 = Bitmap.createScaledBitmap(sourceSrc, newWidth2048, newHeight2048, true);
                    sourceSrc.recycle();
                    sourceSrc = scaledBitmap2048;
                }
                // The upload is JPEG at quality 70; null bytes give code -1, a missing network
                // gives -1000, and both end without a request.
                byte[] inputByte = BitmapUtil.toJpegBytesWithQuality(sourceSrc, 70);
                NetworkRepository repository = NetworkRepository.getInstance();
                colorFilter = new ColorFilterBean();
                colorFilter.setColor(7);
                if (inputByte == null) {
                    colorFilter.setCode(-1);
                    colorFilter.setMsg("图片不存在或异常");
                } else if (!FileUtils.isNetworkAvailable()) {
                    colorFilter.setCode(-1000);
                    colorFilter.setMsg(AppUtils.application.getString(R.string.sync_no_net_tip));
                } else {
                    // Code -1 with an empty message is the default that a cache hit, a successful
                    // response, an HTTP error or an exception then overwrites.
                    colorFilter.setCode(-1);
                    colorFilter.setMsg("");
                    // The cache key is the content hash of the JPEG bytes, so sending the same
                    // encoded image again is answered from responseCache without a request.
                    String key = String.valueOf(Arrays.hashCode(inputByte));
                    Bitmap cachedBitmap;
                    // A cached entry counts as a hit only if its bytes still decode into a usable
                    // bitmap; otherwise the request is sent again.
                    if (repository.responseCache.containsKey(key)
                            && (cachedBitmap = BitmapUtil.decodeByteArray(repository.responseCache.get(key))) != null
                            && !cachedBitmap.isRecycled()) {
                        colorFilter.setFilterBitmap(cachedBitmap);
                        colorFilter.setCode(0);
                        colorFilter.setUseCache(true);
                    } else {
                        // The call is registered under the name "ColorTransformation", and the
                        // holder found under that name gets the live Call, so other code that
                        // reaches pendingCalls can get at the request while it runs.
                        repository.registerCall("ColorTransformation", "repair_moire");
                        HashMap<String, String> params = new HashMap<>();
                        String requestId = AppUtils.generateUuid();
                        String requestTime = String.valueOf(System.currentTimeMillis());
                        // The request id is written to the shared static ModuleConfig.RequestInfo
                        // as well as sent as a query parameter and passed to removeMoire as its
                        // third argument.
                        ModuleConfig.RequestInfo.requestId = requestId;
                        params.put("request_id", requestId);
                        params.put("request_time", requestTime);
                        Call<ResponseBody> call = repository.api.removeMoire(repository.createOctetStreamBody(inputByte), params, requestId);
                        NetworkRepository.CallHolder pendingRequest = repository.pendingCalls.get("ColorTransformation");
                        if (pendingRequest != null) {
                            pendingRequest.call = call;
                        }
                        try {
                            // execute() is Retrofit's synchronous call, so this method blocks the
                            // calling thread until the server answers or fails.
                            Response<ResponseBody> response = call.execute();
                            if (response.isSuccessful() && response.body() != null) {
                                byte[] resultBytes = response.body().bytes();
                                colorFilter.setCode(0);
                                colorFilter.setFilterBitmap(BitmapUtil.decodeByteArray(resultBytes));
                                // Only the raw response bytes are cached, under the hash of the
                                // uploaded bytes, so the cache-hit branch above can decode them
                                // later.
                                repository.responseCache.put(key, resultBytes);
                            } else {
                                colorFilter.setCode(response.code());
                                colorFilter.setMsg(response.message());
                            }
                        } catch (Exception e) {
                            Log.e("NetworkRepository", "ColorTransformation deMoire exception: " + e.toString());
                            colorFilter.setCode(-1);
                            colorFilter.setMsg(e.getMessage());
                        } finally {
                            // The pending entry is removed however the request ends, so it never
                            // outlives the call it points to.
                            repository.pendingCalls.remove("ColorTransformation");
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Only filters 1 to 5 and unknown codes reach this block, since filters 6 and 7 have
        // already set colorFilter.
        if (colorFilter == null) {
            colorFilter = new ColorFilterBean();
            colorFilter.setColor(filter);
            if (resultBmp != null) {
                colorFilter.setFilterBitmap(resultBmp);
                // On success the caller's source bitmap is recycled, so the caller must use the
                // bean's bitmap from then on.
                BitmapUtil.recycleBitmap(sourceSrc);
                colorFilter.setCode(0);
                colorFilter.setMsg("滤镜成功");
            } else {
                colorFilter.setCode(-1);
                // On failure, such as an unknown code like 0 or 8, the unchanged source is
                // returned as the filter bitmap with code -1.
                colorFilter.setFilterBitmap(sourceSrc);
                colorFilter.setMsg("滤镜失败");
            }
        }

        return colorFilter;
    }

    /**
     * 获取题偏差和倾斜图像
     *
     * @param bitmap 原始图片
     * @return 检测到的坐标顶点
     */
    @Override
    public DocPoint[] detectDocumentPoints(Bitmap bitmap, DocPoint[] lastDocPoints) {
        // A null bitmap returns null; otherwise the size is logged and the previous points go to
        // the region manager with the image.
        if (bitmap == null) {
            return null;
        }
        LogUtils.b(AppUtils.builderOf("width==").append(bitmap.getWidth()).toString());
        LogUtils.b(AppUtils.builderOf("height==").append(bitmap.getHeight()).toString());
        return AIManager.documentRegionManager().documentCheckPointsAlbum(bitmap, lastDocPoints);
    }
}
