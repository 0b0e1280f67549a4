/*
 * Sends one multipart request holding a JSON-encoded parameter map and a JPEG image when its
 * Observable is subscribed. It hands the response and emitter to MultipartResponseCallback along
 * with callbackId. The request carries no tag.
 */
package app.network.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ParamsUploadSubscriber implements ObservableOnSubscribe {
    public final HttpClientHolder owner;
    public final Map params;
    public final byte[] imageBytes;
    public final String url;
    public final String callbackId;



    public ParamsUploadSubscriber(HttpClientHolder owner, Map params, byte[] imageBytes, String url, String callbackId) {
        this.owner = owner;
        this.params = params;
        this.imageBytes = imageBytes;
        this.url = url;
        this.callbackId = callbackId;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        HttpClientHolder owner = this.owner;
        Map params = this.params;
        byte[] imageBytes = this.imageBytes;
        String url = this.url;
        String callbackId = this.callbackId;

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is off, so characters such as <, >, & and = in parameter values are sent
        // as they are instead of as unicode escapes.
        Gson gson = gsonBuilder.disableHtmlEscaping().create();
        String jsonParams = gson.toJson(params);

        // The params part has no file name, so it is a plain form field whose body is JSON with a
        // UTF-8 content type.
        builder.addFormDataPart("params", null, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams));
        // The image file name is the content hash of the bytes; for example, an array that hashes
        // to -42 is sent as "-42.jpg".
        int hashCode = Arrays.hashCode(imageBytes);
        builder.addFormDataPart("image", hashCode + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(builder.build());

        Request request = reqBuilder.build();
        owner.client.newCall(request).enqueue(new MultipartResponseCallback(owner, emitter, callbackId));
    }


}
