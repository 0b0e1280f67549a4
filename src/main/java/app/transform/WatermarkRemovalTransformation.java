/*
 * Shrinks an image so its longer side is at most 2560 pixels and JPEG-encodes it at quality 70.
 * When removeWatermark is 1, it sends those bytes to ImageApi.removeWatermark through
 * NetworkRepository, reusing cached responses. The outcome is written to the ScanFile as a
 * cut-water status and message. The returned bytes are the server image re-encoded at quality 100,
 * or the original input on any failure. saveTo and loadFrom keep removeWatermark in step with the
 * ScanFile's hasCutWater field.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.net.NetworkRepository;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import app.api.ImageApi;

public final class WatermarkRemovalTransformation extends Transformation {

  public int removeWatermark;

  @Override
  public byte[] applyTransform(ScanFile scanFile, byte[] imageBytes) {
    Bitmap src = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    if (src == null || src.isRecycled()) {
      return imageBytes;
    }

    int width = src.getWidth();
    int height = src.getHeight();
    int maxWidth = 2560;
    Bitmap scaled;
    // Scaling keeps the aspect ratio: a 4000 by 3000 image becomes 2560 by 1920, since 2560 times
    // 3000/4000 is 1920; images within the limit are used as they are.
    if (width > maxWidth || height > maxWidth) {
      if (width > height) {
        width = maxWidth;
        height = (int) (width * (((float) src.getHeight()) / src.getWidth()));
      } else {
        height = maxWidth;
        width = (int) (height * (((float) src.getWidth()) / src.getHeight()));
      }

      scaled = Bitmap.createScaledBitmap(src, width, height, true);
    } else {
      scaled = src;
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream(scaled.getByteCount());
    scaled.compress(Bitmap.CompressFormat.JPEG, 70, stream);
    byte[] result = stream.toByteArray();

    // Recycled here only when a scaled copy exists, since otherwise scaled and src are the same
    // bitmap.
    if (scaled != src) {
      BitmapUtils.recycleBitmap(scaled);
      BitmapUtils.recycleBitmap(src);
    }

    if (this.removeWatermark == 1) {
      NetworkRepository repository = NetworkRepository.getInstance();
      ColorFilterBean colorFilterBean = new ColorFilterBean();
      colorFilterBean.setColor(7);
      // Each branch of this labeled block leaves a code in colorFilterBean: 0 for a usable bitmap,
      // -1000 when offline, and -1 or the HTTP code otherwise. break request skips the upload on a
      // cache hit.
      request:
      {
        if (result == null) {
          colorFilterBean.setCode(-1);
          colorFilterBean.setMsg("\u56fe\u7247\u4e0d\u5b58\u5728\u6216\u5f02\u5e38");
        } else if (!AppUtils2.isNetworkConnected()) {
          colorFilterBean.setCode(-1000);
          colorFilterBean.setMsg(AppUtils2.appContext.getString(R.string.sync_no_net_tip));
        } else {
          colorFilterBean.setCode(-1);
          colorFilterBean.setMsg("");
          // Results are cached by the hash of the uploaded bytes.
          String cacheKey = String.valueOf(Arrays.hashCode(result));
          // The cache sits in the repository's secondary field and maps the key string to raw
          // response bytes, so it is shared across calls that get the same repository instance.
          HashMap cache = (HashMap) repository.secondary;
          if (cache.containsKey(cacheKey)) {
            byte[] cachedBytes = (byte[]) cache.get(cacheKey);
            Bitmap cachedBitmap = BitmapFactory.decodeByteArray(cachedBytes, 0, cachedBytes.length);
            // A cached entry that does not decode falls through to a fresh network request.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
              colorFilterBean.setFilterBitmap(cachedBitmap);
              colorFilterBean.setCode(0);
              colorFilterBean.setUseCache(true);
              break request;
            }
          }

          // Any earlier call under this tag is cancelled before the new one is registered and
          // attached under the same tag.
          repository.cancelCall("WatermarkRemovalTransformation");
          HashMap<String, String> headers = new HashMap<>();
          String requestId = ToastUtils.getRequestId();
          String requestTime = String.valueOf(System.currentTimeMillis());
          headers.put("request_id", requestId);
          headers.put("request_time", requestTime);
          RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), result);
          Call<ResponseBody> call = ((ImageApi) repository.payload).removeWatermark(body, headers, requestId);
          repository.registerCall("WatermarkRemovalTransformation");
          repository.attachCall("WatermarkRemovalTransformation", call);
          try {
            // The request runs synchronously on the calling thread, so applyTransform blocks until
            // the server answers or the call fails.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
              byte[] responseBytes = response.body().bytes();
              colorFilterBean.setCode(0);
              colorFilterBean.setFilterBitmap(BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.length));
              // Only successful response bytes enter the cache, so a failed request is sent again
              // on the next call.
              cache.put(cacheKey, responseBytes);
            } else {
              colorFilterBean.setCode(response.code());
              colorFilterBean.setMsg(response.message());
            }
          } catch (Exception e) {
            Log.e("NetworkRepository",
                "WatermarkRemovalTransformation deWatermarkRemoval exception: " + e.toString());
            colorFilterBean.setCode(-1);
            colorFilterBean.setMsg(e.getMessage());
          } finally {
            // Unregistered in every outcome so the tag is free for the next request.
            repository.unregisterCall("WatermarkRemovalTransformation");
          }
        }
      }

      // Status -1 with the message on failure, 1 with an empty message on success.
      if (colorFilterBean.getCode() != 0) {
        scanFile.setCutWaterStatus(-1);
        scanFile.setCutWaterFailMsg(colorFilterBean.getMsg());
      } else {
        scanFile.setCutWaterStatus(1);
        scanFile.setCutWaterFailMsg("");
      }

      Bitmap filterBitmap = null;
      if (colorFilterBean.getFilterBitmap() != null) {
        filterBitmap = colorFilterBean.getFilterBitmap();
      }
      // Falls back to imageBytes, the untouched input, not the scaled and recompressed upload.
      byte[] resultBytes = filterBitmap != null
          ? BitmapUtils.compressToBytes(filterBitmap, Bitmap.CompressFormat.JPEG, 100)
          : imageBytes;

      // Both share sizes are reset to 0 whether or not removal succeeded.
      scanFile.setShareImgSize(0L);
      scanFile.setShareCompressImgSize(0L);
      BitmapUtils.recycleBitmap(filterBitmap);
      BitmapUtils.recycleBitmap(src);

      return resultBytes;
    }

    // With removal off no request is made, the status is set to 0 and the input is returned
    // unchanged.
    scanFile.setCutWaterStatus(0);
    scanFile.setCutWaterFailMsg("");

    return imageBytes;
  }

  @Override
  public String getName() {
    return "WatermarkRemovalTransformation";
  }

  @Override
  public Transformation copy() {
    WatermarkRemovalTransformation tempTransformation = new WatermarkRemovalTransformation();
    tempTransformation.removeWatermark = this.removeWatermark;

    return tempTransformation;
  }

  @Override
  public boolean isValid() {
    return removeWatermark == 1;
  }

  @Override
  public boolean isDifferent(Transformation other) {
    if (!(other instanceof WatermarkRemovalTransformation)) {
      return true;
    }

    return removeWatermark != ((WatermarkRemovalTransformation) other).removeWatermark;
  }

  @Override
  public void saveTo(ScanFile diskFile) {
    diskFile.setHasCutWater(removeWatermark);
  }

  @Override
  public boolean loadFrom(ScanFile diskFile) {
    int oldCutWater = diskFile.getCutWaterStatus();
    if (oldCutWater == 1) {
      // After a successful removal, the step needs reapplying only when the hasCutWater flag
      // differs from the current value.
      int newCutWater = diskFile.getHasCutWater();
      if (removeWatermark != newCutWater) {
        removeWatermark = newCutWater;

        return true;
      }

      return false;
    }

    // When the last status is anything but 1, the flag is copied and true is always returned, so a
    // failed or unattempted removal is run again.
    int newCutWater = diskFile.getHasCutWater();
    if (removeWatermark != newCutWater) {
      removeWatermark = newCutWater;
    }

    return true;
  }
}
