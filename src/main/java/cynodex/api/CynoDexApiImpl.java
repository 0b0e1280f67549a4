package cynodex.api;

import android.content.Context;

import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.anno.ServiceAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.login.api.LoginApi;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * The AI painting module's service: its requests run through the ObservableOnSubscribe sources of this package, its
 * screens open through the router.
 */
@ServiceAnno(value = ICynoDexApi.class, singleTon = true)
public class CynoDexApiImpl implements ICynoDexApi {

    @Override
    public void getMessageUnread() {
        Observable.create(UnreadMessageChecker.instance).subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Override
    public Observable<Object> checkNickName(String nickName) {
        return Observable.create(new NicknameCheckSource(nickName));
    }

    @Override
    public Observable<Object> updateAvatar(String imagePath) {
        return Observable.create(new ImageUploader(imagePath));
    }

    @Override
    public void jumpToTopicDetailActivity(Context context, Topic topic, boolean finishToMine, Action afterAction) {
        Router.with(context).host("CynoDex").path("topic_detail_activity")
                .putSerializable("topic_data_key", topic)
                .putBoolean("activity_finish_to_mine", finishToMine)
                .afterAction(afterAction).forward();
    }

    @Override
    public void jumpToPaintTaskActivity(Context context, PaintTask task) {
        Router.with(context).host("CynoDex").path("paint_task_activity").putSerializable("paint_task", task).forward();
    }

    @Override
    public String getCurrentTaskId() {
        LoginApi api = ServiceManager.get(LoginApi.class);
        User user = api == null ? null : api.getCurrentUser();
        return user == null ? null : user.getLastTaskId();
    }
}
