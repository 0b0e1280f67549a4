/*
 * Loads a page of newest topics as an RxJava source. It works against CynoDexRepository's service,
 * its cached commentTopicList and checkedMap, which records the pids already emitted. A network
 * load blocks on Retrofit, with the last topic's pid and new_create_time used as a paging cursor.
 * It emits only topics whose pid is absent from checkedMap, adding each emitted pid to it. Failed
 * or bodiless replies are logged and become an error whose message depends on network
 * availability.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class TopicNewListFetcher implements ObservableOnSubscribe<List<Topic>> {
    public final int page;
    public final int type;
    /**
     * Paging cursor. When it is null, the pid and time parameters go to getNewPostList as null.
     */
    public final Topic lastTopic;

    public TopicNewListFetcher(int type, int page, Topic lastTopic) {
        this.type = type;
        this.page = page;
        this.lastTopic = lastTopic;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<Topic>> emmit) throws IOException {
        int type = this.type;
        int page = this.page;
        Topic topic = this.lastTopic;
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        // type 1 is answered from the cached list while it holds items
        if (type != 1 || CynoDexRepository.commentTopicList.size() <= 0) {
            ApiService postApi = CynoDexRepository.service;
            String id = app.util2.AppUtils.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId()");
            // execute() blocks the subscribing thread. An IOException it throws leaves subscribe
            // and RxJava delivers it to onError.
            Response<RspMsg<List<Topic>>> response = postApi.getNewPostList(id, type, page, String.valueOf(System.currentTimeMillis()), topic == null ? null : topic.pid, topic == null ? null : Integer.valueOf(topic.new_create_time)).execute();
            if (response.isSuccessful() && response.body() != null) {
                // A successful reply empties the shared commentTopicList. The emitted topics are
                // collected in a separate new list.
                CynoDexRepository.commentTopicList.clear();
                // checkedMap is reset only for type 1. For other types it keeps growing across
                // pages: after page 1 emitted "x", a page 2 holding "x" and "y" emits just "y".
                if (type == 1) {
                    CynoDexRepository.checkedMap.clear();
                }
                ArrayList topics = new ArrayList();
                RspMsg<List<Topic>> body = response.body();
                Intrinsics.checkNotNull(body);
                for (Topic item : body.data) {
                    // Duplicates inside a single reply are skipped as well, so one response
                    // listing "x" twice emits it once.
                    if (CynoDexRepository.checkedMap.containsKey(item.pid)) {
                        LogUtils.e("has the same topic .continue " + item.pid + ' ' + item.nickname);
                    } else {
                        Map<String, Boolean> checkedMap = CynoDexRepository.checkedMap;
                        String pid = item.pid;
                        Intrinsics.checkNotNullExpressionValue(pid, "item.pid");
                        checkedMap.put(pid, Boolean.TRUE);
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        topics.add(item);
                    }
                }
                // Emitted even when empty, for example when every pid in the reply was already in
                // checkedMap.
                emmit.onNext(topics);
            } else {
                LogUtils.printLog("getNetworkErrMsg error:", Boolean.TRUE, response.code() + " " + response.message());
                String errorMessage;
                if (!app.common.FileUtils.isNetworkAvailable()) {
                    errorMessage = app.util2.AppUtils.application.getString(R.string.sync_no_net_tip);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getApp().getString(R.string.sync_no_net_tip)");
                } else {
                    errorMessage = app.util2.AppUtils.application.getString(R.string.sync_server_error_tip);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getApp().getString(R.string.sync_server_error_tip)");
                }
                emmit.onError(new Throwable(errorMessage));
            }
        } else {
            // Hands out the shared commentTopicList object rather than a copy.
            emmit.onNext(CynoDexRepository.commentTopicList);
        }
        emmit.onComplete();
    }
}
