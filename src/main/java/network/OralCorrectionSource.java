package network;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the oral-correction upload: a multipart/form-data POST to url with the request's data
 * fields, the task id ("task_id") and each image as a part named by its label (file name
 * "<taskId>_<index>.jpg"). Emits the Request; RequestObserver mode 0 sends it.
 */
public final class OralCorrectionSource implements ObservableOnSubscribe<Request> {
    public final String url;
    public final Map<String, Object> dataParams;
    public final ArrayList<byte[]> byteList;
    public final ArrayList<String> labelList;
    public final String taskId;

    public OralCorrectionSource(String url, Map<String, Object> dataParams, ArrayList<byte[]> byteList,
                                ArrayList<String> labelList, String taskId) {
        this.url = url;
        this.dataParams = dataParams;
        this.byteList = byteList;
        this.labelList = labelList;
        this.taskId = taskId;
    }

    @Override
    public void subscribe(ObservableEmitter<Request> emitter) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (dataParams != null) {
            for (Map.Entry<String, Object> entry : dataParams.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        body.addFormDataPart("task_id", String.valueOf(taskId));
        if (byteList != null) {
            for (int i = 0; i < byteList.size(); i++) {
                String label = labelList != null && i < labelList.size() ? labelList.get(i) : "file";
                body.addFormDataPart(label, taskId + "_" + i + ".jpg",
                        RequestBody.create(HttpProcessor.binaryMediaType, byteList.get(i)));
            }
        }
        emitter.onNext(new Request.Builder().url(url).post(body.build()).build());
        emitter.onComplete();
    }
}
