/*
 * Handles the reply to one batch of a split translation request from
 * RecognitionClient.sendTranslation, which creates one results map and counter per request and
 * passes them, with the batch count, to every batch. Each reply body is stored under the index
 * taken from the request tag. The callback whose count reaches totalCount parses all bodies in
 * index order and posts one merged result through ThreadUtils.post. Failures report an empty
 * message to owner.listener unless owner.cancelled is set.
 */
package app.network.task;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.MultiTranslationResults;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Collects the response of each batch by its index and, once all batches have
 * answered, merges them in order into a single translation result.
 */
public class BatchResponseCallback implements Callback {

    /**
     * Reply bodies keyed by Integer batch index; writes lock the map because batches answer on
     * different threads.
     */
    public final Map results;
    /**
     * Because addAndGet is atomic, only the reply that moves the count to totalCount runs the
     * merge.
     */
    public final AtomicInteger completedCount;
    public final int totalCount;
    public final RecognitionClient owner;

    public BatchResponseCallback(RecognitionClient owner, Map results,
                                 AtomicInteger completedCount, int totalCount) {
        this.owner = owner;
        this.results = results;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        // Errors stay silent once cancelByTag has set owner.cancelled.
        if (!owner.cancelled) {
            owner.listener.onError("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A failed body read goes to onFailure, as a failed call does.
        String responseBody;
        try {
            responseBody = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            Object tag = call.request().tag();
            if (tag != null) {
                String strTag = (String) tag;
                // Tag "req_2" gives "2" and key 2; a tag without an underscore is parsed whole.
                String index = strTag.substring(strTag.lastIndexOf("_") + 1);
                LogUtils.log("RecognitionNetUtils response index " + index);
                synchronized (results) {
                    results.put(Integer.parseInt(index), responseBody);
                }
            }
            if (completedCount.addAndGet(1) == totalCount) {
                StringBuilder content = new StringBuilder();
                StringBuilder translation = new StringBuilder();
                SingleTranslationResult singleTranslationResult = new SingleTranslationResult();
                String from = null;
                String to = null;
                // Walks indices 0 to totalCount-1, so the text follows the split order of the
                // input, not arrival order; from and to end up as those of the last batch.
                for (int i = 0; i < totalCount; i++) {
                    String part = (String) results.get(i);
                    MultiTranslationResults result = owner.gson.fromJson(part,
                            new TypeToken<MultiTranslationResults>() {
                            }.getType());
                    
                    // Only the first result of each reply is used.
                    SingleTranslationResult translationResult = result.getResult().get(0);
                    translation.append(translationResult.getTranslation());
                    from = translationResult.getFrom();
                    to = translationResult.getTo();
                    content.append(part);
                }
                singleTranslationResult.setFrom(from);
                singleTranslationResult.setTo(to);
                singleTranslationResult.setTranslation(translation.toString());
                ThreadUtils.post(new TranslationResultNotifier(this, singleTranslationResult));
            }
            call.cancel();
        } catch (Exception e) {
            if (!owner.cancelled) {
                owner.listener.onError("");
            }
        }
    }
}
