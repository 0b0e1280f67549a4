package app.cynodex.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment;
import com.tencent.mmkv.MMKV;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import org.greenrobot.eventbus.EventBus;

import app.cynodex.api.PaintService;
import app.login.api.LoginApi;
import app.settings.PreferenceStore;
import cynodex.api.CynoDexApiImpl;
import cynodex.api.NicknameCheckSource;
import io.reactivex.Observable;
import paint.service.antispam.AntispamCallback;

/**
 * The AI painting module's PaintService, registered by CynodexServiceGenerated. Screens open through the router
 * paths of the CynoDex host, as CynoDexApiImpl and the module's own screens open them.
 */
public class PaintServiceImpl extends CynoDexApiImpl implements PaintService {

    @Override
    public void startPaintTask(Context context, PaintTask task) {
        jumpToPaintTaskActivity(context, task);
    }

    /** The module keeps no count per paint name; nothing in the tree asks for one. */
    @Override
    public int getPaintCount(String paintName) {
        return 0;
    }

    @Override
    public Observable<String> observeResult(String resultText) {
        return Observable.just(resultText);
    }

    @Override
    public Observable<Boolean> observeLoginState() {
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        return Observable.just(loginApi != null && loginApi.isLoggedIn());
    }

    /** The nickname check of the account screen: true when the server accepts the name. */
    @SuppressWarnings("unchecked")
    @Override
    public Observable<Boolean> checkPermission(String permission) {
        return Observable.create(new NicknameCheckSource(permission));
    }

    /** HomeFragment calls this for a signed-in user's AI photo entry: the AI photo h5 page. */
    @Override
    public void openLogin(Context context) {
        Router.with(context).host("CynoDex").path("aiphoto_web_activity").putString("title_name", "").forward();
    }

    /** Same extras as MainActivity gives BBKWebActivity for a pushed page. */
    @Override
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(context, BBKWebActivity.class);
        intent.putExtra("resUrl", url);
        intent.putExtra("enable_swipe_refresh", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String resolveUrl(String url) {
        return url;
    }

    /** The id of the user's current paint task, which PaintQueryOnSubscribe queries. */
    @Override
    public String getToken() {
        return getCurrentTaskId();
    }

    /** The module's screens switch fragments on this event, as PaintTaskActivity posts it. */
    @Override
    public void showFragment(Context context, ShowFragment fragment) {
        EventBus.getDefault().post(fragment);
    }

    /** No settings screen of this module is in the tree, and nothing calls this. */
    @Override
    public void openSettings(Context context) {
    }

    /** The AI painting entry, chosen as PaintTaskActivity chooses it: the guide until it was shown, then the make page. */
    @Override
    public void openHistory(Context context) {
        if (((MMKV) PreferenceStore.instance.mmkv).decodeBool("show_ai_art_guide_activity", false)) {
            Router.with(context).host("CynoDex").path("ai_art_make_activity").forward();
        } else {
            Router.with(context).host("CynoDex").path("ai_art_guide_activity").forward();
        }
    }

    @Override
    public void openTopic(Context context, Topic topic, boolean setResultText, Action backAction) {
        jumpToTopicDetailActivity(context, topic, setResultText, backAction);
    }

    /** HomeFragment calls this on each resume: the module's unread-message state is fetched again. */
    @Override
    public void reset() {
        getMessageUnread();
    }

    /** No antispam service for paint tasks is in the tree (ApiService checks nicknames only): the task goes on as is. */
    @Override
    public void checkAntispam(Activity activity, PaintTask task, AntispamCallback antispamCallback) {
        antispamCallback.onResult(0, null, null, task);
    }
}
