/*
 * Declares the operations a painting feature calls on its host. These cover starting and counting
 * paint tasks, opening login, settings, history, topics and urls, reading the token, and running
 * an anti-spam check whose outcome returns through AntispamCallback. The Observable-returning
 * methods let callers react to results, login state and permission checks rather than polling.
 */
package app.cynodex.api;

import android.app.Activity;
import android.content.Context;

import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment;
import com.xiaojinzi.component.support.Action;

import io.reactivex.Observable;

import paint.service.antispam.AntispamCallback;

public interface PaintService {

    void startPaintTask(Context context, PaintTask task);

    int getPaintCount(String paintName);

    Observable<String> observeResult(String resultText);

    Observable<Boolean> observeLoginState();

    Observable<Boolean> checkPermission(String permission);

    void openLogin(Context context);

    void openUrl(Context context, String url);

    String resolveUrl(String url);

    String getToken();

    void showFragment(Context context, ShowFragment fragment);

    void openSettings(Context context);

    void openHistory(Context context);

    void openTopic(Context context, Topic topic, boolean setResultText, Action backAction);

    void reset();

    void checkAntispam(Activity activity, PaintTask task, AntispamCallback antispamCallback);
}
