/*
 * OkHttp callback for one file of a batch upload. Each response or failure frees the file's JPEG
 * bytes and increments the shared completion counter. Responses are stored in the task's shared
 * map under the index parsed from the request tag. When the counter reaches the batch total, the
 * stored JSON strings are merged into one text or table result, wrapped in a ResultNotifier and
 * handed to ThreadUtils.g. Earlier completions hand over a ProgressNotifier, and a cancelled or
 * fully failed batch hands over a FailureNotifier instead.
 */
package app.api.banner;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.util2.AppUtils;

public class UploadCallback implements Callback {
    public final UploadTask task;
    /**
     * The uploaded JPEG byte arrays, cleared when the call ends either way.
     */
    public final ArrayList imgBytesList;

    public UploadCallback(UploadTask owner, ArrayList imgBytesList) {
        this.task = owner;
        this.imgBytesList = imgBytesList;
    }

    /**
     * imgCompleteIndex is the counter value after this call's increment, so it reaches
     * totalImgCount on the last call to finish. With 3 files, the third completion merges and the
     * first two report progress.
     */
    private void handleResult(int imgCompleteIndex) {
        if (task.totalImgCount <= imgCompleteIndex) {
            String result = null;
            RecognitionNetUtils owner = task.owner;
            String recg_type = task.recognizeType;
            Map respMap = task.responses;
            // Entries are visited in the map's iteration order. The first entry parsing with code
            // 0 becomes the base, and any entry parsed before that is replaced by the next one.
            // After the base is set, each entry holding exactly one result with code 0 is added
            // under its image index. Example: entries 0 and 1, both code 0 with one result each,
            // give base 0 with entry 1's result added at key 1.
            if (recg_type.equals("text")) {
                UploadImageRecognizeResult finalRes = null;
                Gson gson = new Gson();
                if (respMap != null) {
                    for (Object o : respMap.entrySet()) {
                        Map.Entry ent = (Map.Entry) o;
                        if (ent.getValue() != null) {
                            // A base whose code is not 0 is replaced by the next parse, so a
                            // failed response does not block later successful ones.
                            if (finalRes == null || finalRes.getCode() != 0) {
                                try {
                                    finalRes = gson.fromJson((String) ent.getValue(), new ImageResultType(owner).getType());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                UploadImageRecognizeResult tempRes = null;
                                try {
                                    tempRes = gson.fromJson((String) ent.getValue(), new ImageResultMergeType(owner).getType());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (tempRes != null && tempRes.getCode() == 0 && tempRes.getResult() != null &&
                                        tempRes.getResult().size() == 1) {
                                    finalRes.addResult((Integer) ent.getKey(), tempRes.getResult().get(0));
                                }
                            }
                        }
                    }
                }
                // If nothing parsed, result stays null and the listener receives null.
                if (finalRes != null) {
                    result = gson.toJson(finalRes);
                }
            } else if (recg_type.equals("table")) {
                TableRecognizeResult finalRes = null;
                Gson gson = new Gson();
                if (respMap != null) {
                    for (Object o : respMap.entrySet()) {
                        Map.Entry ent = (Map.Entry) o;
                        if (ent.getValue() != null) {
                            if (finalRes == null || finalRes.getCode() != 0) {
                                try {
                                    finalRes = gson.fromJson((String) ent.getValue(), new TableResultType(owner).getType());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                TableRecognizeResult tempRes = null;
                                try {
                                    tempRes = gson.fromJson((String) ent.getValue(), new TableResultMergeType(owner).getType());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (tempRes != null && tempRes.getCode() == 0 && tempRes.getTableResults().size() == 1) {
                                    finalRes.addTableResult((Integer) ent.getKey(), (TableRecognizeResult.TableResult) tempRes.getTableResults().get(0));
                                }
                            }
                        }
                    }
                }
                if (finalRes != null) {
                    result = gson.toJson(finalRes);
                }
            }

            // For any recognizeType other than text or table, result stays null.
            ThreadUtils.g(new ResultNotifier(this, result));
        } else {
            ThreadUtils.g(new ProgressNotifier(this));
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        LogUtils.b(AppUtils.newBuilderWith("RecognitionNetUtils enqueue 01 request and response failure 2 tag:")
                .append(call.request().tag()).append(" and msg is =").append(e.getMessage()).toString());

        AppUtils.clearByteArrayList(imgBytesList);
        // Failures count toward completion, so the batch still finishes when some uploads fail.
        int imgCompleteIndex = task.tImgCompleteCount.addAndGet(1);

        // Reporting requires a tag; an untagged failure only advances the counter.
        if(call.request().tag() != null) {
            String reqTag = (String)call.request().tag();
            boolean tagCancel = task.owner.canceledTags.contains(reqTag);
            LogUtils.b("RecognitionNetUtils enqueue 01 request and response failure by user cancel " + tagCancel);
            if(task.totalImgCount <= imgCompleteIndex) {
                // On the last completion, the batch fails as a whole if this call was
                // user-cancelled or nothing was stored. Otherwise the stored responses are merged
                // despite this failure. Example: with 3 files, 2 stored and the last timing out,
                // the 2 are merged.
                if (tagCancel || task.responses.isEmpty()) {
                    ThreadUtils.g(new FailureNotifier(this, tagCancel, e));
                } else {
                    handleResult(imgCompleteIndex);
                }
            }else{
                // Earlier failures report progress unless they were cancelled.
                if(!tagCancel){
                    handleResult(imgCompleteIndex);
                }
            }
        }
        call.cancel();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        LogUtils.b(AppUtils.newBuilderWith("RecognitionNetUtils enqueue 01 request and get response 2 tag: ")
                .append(call.request().tag()).toString());
        AppUtils.clearByteArrayList(imgBytesList);
        // A response without a body still counts as complete but stores nothing.
        if (response.body() != null) {
            String resp;
            try {
                resp = Objects.requireNonNull(response.body()).string();
            } catch (IOException e) {
                // onFailure does its own counting, so returning here avoids a double increment.
                onFailure(call, e);
                return;
            }
            String tag = (String) call.request().tag();
            if(tag != null){
                // The index is the text after the last underscore, so tag scan_2 stores under key
                // 2. A tag without a numeric suffix is logged and its response is not stored.
                String index = tag.substring(tag.lastIndexOf("_") + 1);
                LogUtils.b(AppUtils.concatTwo("RecognitionNetUtils response index ", index));
                try {
                    int i = Integer.parseInt(index);
                    task.responses.put(i, resp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any received response lands here whatever its HTTP status, so it counts as complete.
        int imgCompleteIndex = task.tImgCompleteCount.addAndGet(1);
        handleResult(imgCompleteIndex);

        call.cancel();
    }
}
