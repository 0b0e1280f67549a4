/*
 * Applies local and remote filters to document bitmaps. Each local filter works on an ARGB_8888
 * bitmap and calls release(), which creates the DocFiltersApi and DocToolsApi wrappers on first
 * use. It then runs one native call on that bitmap and returns it. A failing native call is logged
 * and the bitmap goes back unfiltered. convertToAI instead uploads a JPEG over HTTP and caches the
 * returned image bytes in RecognitionNetUtils.responseMap, keyed by the bytes' hash.
 */
package app.scanner.filter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.algolibs.R;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.protocol.NewAIFilterRequest;
import com.dorrador.doc.jni.DocFiltersApi;
import com.dorrador.doc.jni.DocToolsApi;

import app.api.banner.RecognitionNetUtils;
import app.base.AbstractLogic;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.common.net.NetworkUtils;
import strings.StringHelper;
import app.util2.AppUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FilterServiceImpl extends AbstractLogic implements FilterService {

    /**
     * Volatile so the unlocked null check in release() sees a fully set field, and because
     * toolsApi is written before this field, a thread that sees filtersApi non-null also sees
     * toolsApi.
     */
    public volatile DocFiltersApi filtersApi;
    public DocToolsApi toolsApi;

    /**
     * 锐化
     */
    @Override
    public Bitmap convertToSharpen(Bitmap gap) {
        if (gap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToSharpen bitmap is null !!!");
            return null;
        }
        // The bitmap handed to the native call is the one returned, so the native enhancement
        // writes its result into these pixels.
        gap = BitmapUtil.copyToArgb8888(gap);
        release();
        try {
            // Throwable is caught, so errors raised by the native layer are logged too and the
            // converted but unfiltered bitmap is returned.
            filtersApi.callJniEnhanceImg(gap);
        } catch (Throwable ex) {
            LogUtils.e(StringHelper.appendErrorMessage(ex, StringHelper.newBuilderWith("callJniEnhanceImg exception: ")), ex);
        }

        return gap;
    }

    /**
     * 柔和
     */
    @Override
    public Bitmap convertToSoft(Bitmap gap) {
        if (gap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToSoft bitmap is null !!!");
            return null;
        }
        // Bitmap.copy with isMutable true gives a new, writable bitmap, so the caller's bitmap
        // keeps its pixels; 0.3f is the strength passed to the soft filter.
        gap = gap.copy(Bitmap.Config.ARGB_8888, true);
        release();
        try {
            filtersApi.callJniEnhanceSoft(gap, 0.3f);
        } catch (Throwable ex) {
            LogUtils.e(StringHelper.appendErrorMessage(ex, StringHelper.newBuilderWith("callJniEnhanceSoft exception: ")), ex);
        }

        return gap;
    }

    /**
     * 明亮
     */
    @Override
    public Bitmap convertToBright(Bitmap gap) {
        if (gap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToBright bitmap is null !!!");
            return null;
        }
        gap = BitmapUtil.copyToArgb8888(gap);
        release();
        try {
            filtersApi.callJniEnhanceBrightness(gap);
        } catch (Throwable ex) {
            LogUtils.e(StringHelper.appendErrorMessage(ex, StringHelper.newBuilderWith("callJniEnhanceBrightness exception: ")), ex);
        }

        return gap;
    }

    //生成手写签名
    @Override
    public Bitmap makeSign(Bitmap gap) {
        if (gap == null) {
            LogUtils.e("makeSign bitmap is null !!!");
            return null;
        }
        gap = BitmapUtil.copyToArgb8888(gap);
        release();
        try {
            // The signature effect comes from toolsApi rather than filtersApi; both exist once
            // release() has run.
            toolsApi.callJniMakeSign(gap);
        } catch (Throwable e) {
            LogUtils.e(StringHelper.appendErrorMessage(e, StringHelper.newBuilderWith("callJnimakeSign exception: ")), e);
        }

        return gap;
    }

    /**
     * 灰度
     */
    @Override
    public Bitmap convertToGray(Bitmap gap) {
        if (gap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToGray bitmap is null !!!");
            return null;
        }
        gap = BitmapUtil.copyToArgb8888(gap);
        release();
        try {
            filtersApi.callJniEnhanceGray(gap);
        } catch (Throwable ex) {
            LogUtils.e(StringHelper.appendErrorMessage(ex, StringHelper.newBuilderWith("callJniEnhanceGray exception: ")), ex);
        }

        return gap;
    }

    /**
     * Despite its name, this only creates both native wrappers, once, using double-checked locking
     * on this instance; it never frees them, and every local filter calls it first.
     */
    @Override
    public void release() {
        if (filtersApi == null) {
            synchronized (this) {
                if (filtersApi == null) {
                    toolsApi = new DocToolsApi();
                    filtersApi = new DocFiltersApi();
                }
            }
        }
    }

    @Override
    public ColorFilterBean convertToAI(Bitmap bitmap) {
        LogUtils.b(StringHelper.concatLong("convertToAI request start ", System.currentTimeMillis()));
        if (bitmap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToAI bitmap is null !!!");
            return null;
        }
        // The cap for the upload is 3060 on the longer side with the aspect ratio kept, for
        // example 6000x4500 becomes 3060x2295; the pre-scale bitmap is then recycled.
        bitmap = BitmapUtil.copyToArgb8888(bitmap);

        int maxSize3060 = 3060;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width > maxSize3060 || height > maxSize3060) {
            int newWidth3060, newHeight3060;
            if (width > height) {
                newWidth3060 = maxSize3060;
                newHeight3060 = (int) (maxSize3060 * ((float) height / width));
            } else {
                newHeight3060 = maxSize3060;
                newWidth3060 = (int) (maxSize3060 * ((float) width / height));
            }
            // 创建新的缩放后的 Bitmap，并回收原始 Bitmap
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth3060, newHeight3060, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }

        // Encoded at quality 80; null bytes give code -1 and a missing network gives -1000, both
        // without a request.
        byte[] bytes = BitmapUtil.toJpegBytesWithQuality(bitmap, 80);
        RecognitionNetUtils mUtils = RecognitionNetUtils.getInstance();

        ColorFilterBean colorFilterBean = new ColorFilterBean();
        colorFilterBean.setColor(6);

        if (bytes == null) {
            colorFilterBean.setCode(-1);
            colorFilterBean.setMsg("图片不存在或异常");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            colorFilterBean.setCode(-1000);
            colorFilterBean.setMsg(AppUtils.application.getString(R.string.sync_no_net_tip));
        } else {
            colorFilterBean.setCode(-1);
            colorFilterBean.setMsg("");
            String key = String.valueOf(Arrays.hashCode(bytes));
            // A cache hit that decodes to a usable bitmap returns at once with code 0 and useCache
            // set; a stale entry falls through to a new request.
            if (mUtils.responseMap.containsKey(key)) {
                Bitmap bitmap1 = BitmapUtil.decodeByteArray(mUtils.responseMap.get(key));
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    colorFilterBean.setFilterBitmap(bitmap1);
                    colorFilterBean.setCode(0);
                    colorFilterBean.setUseCache(true);
                    return colorFilterBean;
                }
            }

            NewAIFilterRequest request = new NewAIFilterRequest();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // The form part is named after the hash key with a .jpg suffix, and a fresh UUID goes
            // in a request_id field.
            builder.addFormDataPart("image", key + ".jpg", RequestBody
                    .create(RecognitionNetUtils.OCTET_STREAM, bytes));
            //添加其它信息
            builder.addFormDataPart("request_id", AppUtils.generateUuid());
            MultipartBody requestBody = builder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(request.getUrl());
            //使用配置好的url地址发起请求
            requestBuilder.post(requestBody);
            Request httpRequest = requestBuilder.build();
            Response response = null;
            try {
                LogUtils.b("convertToAI request " + System.currentTimeMillis());
                response = mUtils.httpClient.newCall(httpRequest).execute();
                if (response.isSuccessful() && response.body() != null && response.body().contentType() != null) {
                    // Only a content type whose text is exactly application/octet-stream is
                    // treated as image bytes; one with parameters, such as a charset, goes to the
                    // JSON branch.
                    if (response.body().contentType().toString().equals("application/octet-stream")) {
                        LogUtils.b("convertToAI response success");
                        byte[] stream = response.body().bytes();
                        Bitmap bitmap1 = BitmapUtil.decodeByteArray(stream);
                        // Bytes are cached only when they decode into a usable bitmap; otherwise
                        // the bean keeps code -1 and an empty message.
                        if (bitmap1 != null && !bitmap1.isRecycled()) {
                            mUtils.responseMap.put(key, stream);
                            colorFilterBean.setFilterBitmap(bitmap1);
                            colorFilterBean.setCode(0);
                        }
                    } else {
                        String bean = response.body().string();
                        LogUtils.b("convertToAI response content" + bean);
                        if (!TextUtils.isEmpty(bean)) {
                            // A non-empty text body replaces the whole bean with the parsed JSON,
                            // so code, message and color come from the server.
                            colorFilterBean = JsonUtils.fromJson(bean, ColorFilterBean.class);
                        } else {
                            colorFilterBean.setCode(response.code());
                            colorFilterBean.setMsg(response.message());
                        }
                    }
                } else {
                    LogUtils.b("convertToAI response code = " + response.code() + " ,message = " + response.message());
                    colorFilterBean.setCode(response.code());
                    colorFilterBean.setMsg(response.message());
                }
            } catch (IOException e) {
                LogUtils.b("convertToAI response Exception = ");
                e.printStackTrace();
                //错误分类
                colorFilterBean.setCode(-100);
                LogUtils.e("失败原因：" + e.getMessage());
                String error = AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_server_error_tip);
                if (e instanceof UnknownHostException ||
                        e instanceof ConnectException ||
                        e instanceof SocketTimeoutException ||
                        e instanceof SSLPeerUnverifiedException ||
                        (!TextUtils.isEmpty(e.getMessage()) &&
                                e.getMessage().toLowerCase(Locale.getDefault()).contains("timeout"))) {
                    error = AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_no_net_tip);
                }
                colorFilterBean.setMsg(error);
            }

            LogUtils.b(StringHelper.newBuilderWith("convertToAI end ").append(System.currentTimeMillis()).toString());
        }
        return colorFilterBean;
    }

    /**
     * 转证件卡片
     *
     * @param bitmap       原始图片
     * @param cornerRadius 倒角
     * @param borderWidth  宽度
     */
    @Override
    public Bitmap convertToCardCorner(Bitmap bitmap, Double cornerRadius, Double borderWidth) {
        if (bitmap == null) {
            LogUtils.e("class ScannerServiceImpl method convertToCardCorner bitmap is null !!!");
            return null;
        }
        bitmap = BitmapUtil.copyToArgb8888(bitmap);
        release();
        try {
            // The corner radius and border width are passed to the native call unchanged, so zeros
            // from an unknown card type reach it as zeros.
            toolsApi.callJniMakeCardCorner(bitmap, cornerRadius, borderWidth);
        } catch (Throwable ex) {
            LogUtils.e(StringHelper.appendErrorMessage(ex, StringHelper.newBuilderWith("callJniMakeCardCorner exception: ")), ex);
        }
        return bitmap;
    }
}
