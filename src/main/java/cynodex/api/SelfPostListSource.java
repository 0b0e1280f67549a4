/*
 * Loads one page of the user's own posts and emits it as a List<Topic>. For page 1 it also looks
 * up the user's last paint task with a second blocking request. When that task is at status 0 or
 * 1, a placeholder Topic is put at the front of the list. A failed list request becomes a
 * localized error, while a failed follow-up request just leaves the list as returned.
 */
package cynodex.api;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import app.util2.AppUtils;
import app.common.FileUtils;
import app.login.api.LoginApi;

/**
 * 自己的绘图列表
 */
public final class SelfPostListSource implements ObservableOnSubscribe {

    public final int pageNo;

    public final int pageCount;

    public SelfPostListSource(int pageNo, int pageCount) {
        this.pageNo = pageNo;
        this.pageCount = pageCount;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        String version = String.valueOf(System.currentTimeMillis());
        Call<RspMsg<List<Topic>>> call = CynoDexRepository.service.getSelfPostList(AppUtils.generateUuid(), pageNo, pageCount, version);
        Response<RspMsg<List<Topic>>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {

            List<Topic> selfTopicList = response.body().data;

            //请求第一页时，检查上次的绘图任务，若其状态为0或1，在列表头部插入一个状态为失败的元素
            if (pageNo == 1) {
                // LoginApi comes from ServiceManager and may be null. In that case the last-task
                // check is skipped and the list goes out unchanged.
                LoginApi api = ServiceManager.get(LoginApi.class);
                User user = api == null ? null : api.getCurrentUser();
                if (user != null && !TextUtils.isEmpty(user.getLastTaskId())) {
                    // Second blocking call on the same thread. An IOException here leaves
                    // subscribe even though the list request already succeeded, so no list is
                    // emitted.
                    Call<RspMsg<PaintTask>> requestLast = CynoDexRepository.service.queryPaintTask(user.getLastTaskId(), AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis()));
                    Response<RspMsg<PaintTask>> lastResponse = requestLast.execute();
                    // All of these must hold: a 2xx reply, a body, RspMsg code 0, non-null data
                    // and status 0 or 1. For example, status 2 or a non-zero code adds nothing.
                    if (lastResponse.isSuccessful() && lastResponse.body() != null && lastResponse.body().code == 0
                            && lastResponse.body().data != null && (lastResponse.body().data.status == 0 || lastResponse.body().data.status == 1)) {
                        // The placeholder reuses the task id as pid and takes prompt and module
                        // from the stored user. Status -1 marks it failed, and scale is fixed at
                        // "3:4".
                        Topic errorTopic = new Topic();
                        errorTopic.pid = user.getLastTaskId();
                        errorTopic.prompt = user.getPrompt();
                        errorTopic.status = -1;
                        errorTopic.scale = "3:4";
                        errorTopic.module = user.getModule();
                        // Inserted in place into the list from the reply, so that list must accept
                        // add.
                        selfTopicList.add(0, errorTopic);
                    }
                }
            }

            emmit.onNext(selfTopicList);
        } else {
            LogUtils.logError("getNetworkErrMsg error:", true, response.code() + " " + response.message());
            String msg = "";
            if (!FileUtils.isNetworkAvailable()) {
                msg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                msg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }
            emmit.onError(new Throwable(msg));
        }
        emmit.onComplete();
    }
}
