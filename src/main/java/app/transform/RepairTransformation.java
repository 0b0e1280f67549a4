/*
 * Sends the page image to a remote repair service, moire removal in mode 1 or shadow removal in
 * mode 2, and returns the service's bytes. applyTransform first shrinks the image so its long side
 * is at most 2560 and re-encodes it as quality-70 JPEG, then makes a blocking Retrofit call on the
 * calling thread. Each call is registered under the tag RepairTransformation in NetworkRepository,
 * which reset cancels by, and the cancelled flag is checked before and after the request.
 * repairMode is persisted as the ScanFile repair flag.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.api.ImageApi;
import org.greenrobot.eventbus.EventBus;
import app.bean.event.ErrorEvent;
import com.dorrador.bigbang.ocr.common.net.NetworkRepository;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class RepairTransformation extends Transformation {
    /**
     * Any value other than 1 or 2 makes applyTransform return its input bytes.
     */
    public int repairMode;

    @Override
    public final byte[] applyTransform(ScanFile scanFile, byte[] currentBytes) {
        Bitmap currentBitmap = BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.length);
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            return currentBytes;
        }

        int w = currentBitmap.getWidth();
        int h = currentBitmap.getHeight();

        Bitmap resizedBitmap;
        if (w <= 2560 && h <= 2560) {
            resizedBitmap = currentBitmap;
        } else {
            // 计算等比例缩放的新尺寸（确保长边不超过2560，短边按比例缩小）
            if (w > h) {
                // 横向图片：宽度=2560，高度等比例缩小
                w = 2560;
                // E.g. 4000x3000 becomes 2560x1920, since 3000/4000 = 0.75 and 2560 * 0.75 = 1920;
                // the int cast drops any fraction.
                h = (int) (2560 * ((float) h / currentBitmap.getWidth()));
            } else {
                // 纵向图片：高度=2560，宽度等比例缩小
                h = 2560;
                // E.g. 3000x4000 becomes 1920x2560; a square image over the limit also takes this
                // branch.
                w = (int) (2560 * ((float) w / currentBitmap.getHeight()));
            }
            resizedBitmap = Bitmap.createScaledBitmap(currentBitmap, w, h, true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(resizedBitmap.getByteCount());
        // Quality 70 applies in both branches, so even an unscaled image is re-encoded before
        // upload.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] result = baos.toByteArray();
        // The original is recycled only when a scaled copy was made; otherwise neither bitmap is
        // recycled here.
        if (resizedBitmap != currentBitmap) {
            BitmapUtils.recycleBitmap(resizedBitmap);
            BitmapUtils.recycleBitmap(currentBitmap);
        }

        // 检查取消标记
        if (cancelled) {
            // Checking here, after encoding and before any network call, means a cancelled run
            // sends nothing.
            throw new com.dorrador.bigbang.ocr.file.transform.Transformation.ApplyCancelException();
        }
        // 根据类型调用对应的回调
        byte[] processedBytes;
        if (repairMode == 1) { // 消除摩尔纹
            scanFile.setMoireRequestStartTime(System.currentTimeMillis());
            processedBytes = repairMoire(result);
        } else if (repairMode == 2) { // 消除阴影
            scanFile.setShadowRequestStartTime(System.currentTimeMillis());
            processedBytes = repairShadow(result);
        } else { // 不操作
            // Unknown modes return the original input, not the re-encoded JPEG.
            return currentBytes;
        }
        scanFile.setShareImgSize(0);
        scanFile.setShareCompressImgSize(0);
        // 再次检查取消标记（请求完成后）
        if (cancelled) {
            throw new com.dorrador.bigbang.ocr.file.transform.Transformation.ApplyCancelException();
        }
        // When a request fails, the helpers hand back the downscaled JPEG they were given, so the
        // chain still gets an image, unrepaired and re-encoded.
        return processedBytes;
    }

    @Override
    public final Transformation copy() {
        RepairTransformation result = new RepairTransformation();
        result.repairMode = repairMode;
        return result;
    }

    @Override
    public final boolean isValid() {
        // 去摩尔纹：1 和 去阴影：2
        return repairMode == 1 || repairMode == 2;
    }

    @Override
    public final boolean isDifferent(Transformation other) {
        if (!(other instanceof RepairTransformation)) {
            return true;
        }
        RepairTransformation o = (RepairTransformation) other;
        return repairMode != o.repairMode;
    }

    @Override
    public final void saveTo(ScanFile scanFile) {
        scanFile.setRepairFlag(repairMode);
    }

    @Override
    public final boolean loadFrom(ScanFile scanFile) {
        int newRepairMode = scanFile.getRepairFlag();
        boolean changed = false;

        if (repairMode != newRepairMode) {
            repairMode = newRepairMode;
            changed = true;
        }

        return changed;
    }

    @Override
    public final void reset() {
        // 取消对应类型的网络请求
        NetworkRepository.getInstance().cancelCall("RepairTransformation");
    }

    @Override
    public final String getName() {
        return "RepairTransformation";
    }

    // 请求失败时返回传入的图片
    private byte[] repairMoire(byte[] imageBytes) {
        // Registering before building the call and attaching right after ties this call to the tag
        // reset uses; the finally block unregisters it on every outcome.
        NetworkRepository repository = NetworkRepository.getInstance();
        repository.registerCall("RepairTransformation");
        byte[] resultBytes = imageBytes;
        HashMap<String, String> headerMap = new HashMap<>();
        // The same random id is sent both as the request_id header and as the seq argument.
        String seq = ToastUtils.randomUuid();
        String timestamp = String.valueOf(System.currentTimeMillis());
        headerMap.put("request_id", seq);
        headerMap.put("request_time", timestamp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageBytes);
        ImageApi imageApi = (ImageApi) repository.payload;
        Call<ResponseBody> responseBodyCall = imageApi.demoireRetry(requestBody, headerMap, seq);
        repository.attachCall("RepairTransformation", responseBodyCall);
        try {
            Response<ResponseBody> response = responseBodyCall.execute();
            ResponseBody responseBody = NetworkRepository.extractBody(response);
            resultBytes = responseBody.bytes();
        } catch (SocketException e) {
            Log.e("NetworkRepository", "RepairTransformation deMoire exception: " + e.toString());
        } catch (Exception e) {
            Log.e("NetworkRepository", "RepairTransformation deMoire exception: " + e.toString());
            // A message containing cancel is silenced; any other failure, or one with no message,
            // shows the failure toast and posts an ErrorEvent.
            if (e.getMessage() == null || !e.getMessage().contains("cancel")) {
                ToastUtils.showToastById(R.string.tips_demoire_failed, Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new ErrorEvent());
            }
        } finally {
            repository.unregisterCall("RepairTransformation");
        }
        return resultBytes;
    }

    // 请求失败时返回传入的图片
    private byte[] repairShadow(byte[] imageBytes) {
        // Same flow as repairMoire against the deshadow endpoint; a null body leaves the input
        // bytes as the result.
        NetworkRepository repository = NetworkRepository.getInstance();
        repository.registerCall("RepairTransformation");
        byte[] resultBytes = imageBytes;
        HashMap<String, String> headerMap = new HashMap<>();
        String seq = ToastUtils.randomUuid();
        String timestamp = String.valueOf(System.currentTimeMillis());
        headerMap.put("request_id", seq);
        headerMap.put("request_time", timestamp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageBytes);
        ImageApi imageApi = (ImageApi) repository.payload;
        Call<ResponseBody> responseBodyCall = imageApi.deshadow(requestBody, headerMap, seq);
        repository.attachCall("RepairTransformation", responseBodyCall);
        try {
            Response<ResponseBody> response = responseBodyCall.execute();
            ResponseBody responseBody = NetworkRepository.extractBody(response);
            if (responseBody != null) {
                resultBytes = responseBody.bytes();
            }
        } catch (SocketException e) {
            Log.e("NetworkRepository", "RepairTransformation deShadowV2 exception: " + e.toString());
        } catch (Exception e) {
            Log.e("NetworkRepository", "RepairTransformation deShadowV2 exception: " + e.toString());
            if (e.getMessage() == null || !e.getMessage().contains("cancel")) {
                ToastUtils.showToastById(R.string.tips_deshadow_failed, Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new ErrorEvent());
            }
        } finally {
            repository.unregisterCall("RepairTransformation");
        }
        return resultBytes;
    }
}
