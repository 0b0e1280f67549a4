/*
 * Builds and enqueues one image-erasure upload for ErasureNetClient when its Observable is
 * subscribed. ErasureCallback then handles the OkHttp result, writes returned image bytes to
 * outputPath and emits the outcome.
 */
package app.network.task;

import app.util2.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ImageUploadSubscriber implements ObservableOnSubscribe {
    public final ErasureNetClient owner;
    public final byte[] imageBytes;
    public final String url;
    public final Object tag;
    public final String outputPath;

    public ImageUploadSubscriber(ErasureNetClient owner, byte[] imageBytes, String url, Object tag, String outputPath) {
        this.owner = owner;
        this.imageBytes = imageBytes;
        this.url = url;
        this.tag = tag;
        this.outputPath = outputPath;
    }



    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ErasureNetClient owner = this.owner;
        byte[] imageBytes = this.imageBytes;
        String url = this.url;
        Object tag = this.tag;
        String outputPath = this.outputPath;

        // The image id is the content hash of the bytes, so identical images get the same id and
        // the same file name, such as "12345.jpg".
        String imgId = String.valueOf(Arrays.hashCode(imageBytes));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("image", imgId + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));

        // One fresh UUID goes into both the form and the X-request-id header, and ErasureCallback
        // copies that header back into the result bean.
        String uuid = AppUtils.generateUuid();
        builder.addFormDataPart("request_id", uuid);
        builder.addFormDataPart("img_id", imgId);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.tag(tag);
        requestBuilder.addHeader("X-request-id", uuid);
        // Removing the tag first keeps an earlier user cancellation under the same tag from
        // turning this request's failure into a cancel error.
        owner.cancelledTags.remove(tag);
        requestBuilder.post(builder.build());

        Request request = requestBuilder.build();

        owner.httpClient.newCall(request).enqueue(new ErasureCallback(owner, emitter, outputPath));
    }


}
