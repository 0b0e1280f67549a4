/*
 * Loads one page of favorite posts from get_favorite_list with a blocking call. It emits the
 * List<Topic> from the reply, or an error with a localized message.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import app.util2.AppUtils;
import app.common.FileUtils;

/**
 * 喜欢的帖子列表
 */
public final class FavoriteListSource implements ObservableOnSubscribe {
    /**
     * Sent unchanged as page_no; no range check is made here.
     */
    public final int pageNo;

    /**
     * Sent as page_count, the number of posts requested per page.
     */
    public final int pageCount;

    public FavoriteListSource(int pageNo, int pageCount) {
        this.pageNo = pageNo;
        this.pageCount = pageCount;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        Call<RspMsg<List<Topic>>> call = CynoDexRepository.service.getFavoriteList(AppUtils.generateUuid(), pageNo, pageCount, String.valueOf(System.currentTimeMillis()));
        Response<RspMsg<List<Topic>>> response = call.execute();
        // A 2xx reply with a body counts as success even when data is null, and data is then
        // emitted as is.
        if (response.isSuccessful() && response.body() != null) {
            emmit.onNext(response.body().data);
        } else {
            LogUtils.logError("getNetworkErrMsg error:", true, response.code() + " " + response.message());
            String msg = "";
            // Offline gives the no-network text, otherwise the server error text, whatever the
            // HTTP code was.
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
