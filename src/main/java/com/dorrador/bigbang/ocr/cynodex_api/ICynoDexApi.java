package com.dorrador.bigbang.ocr.cynodex_api;

import android.content.Context;

import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.xiaojinzi.component.support.Action;

import io.reactivex.Observable;

/**
 * What the AI painting module offers the other modules, through the router's ServiceManager.
 */
public interface ICynoDexApi {

    void getMessageUnread();

    Observable<Object> checkNickName(String nickName);

    Observable<Object> updateAvatar(String imagePath);

    void jumpToTopicDetailActivity(Context context, Topic topic, boolean finishToMine, Action afterAction);

    void jumpToPaintTaskActivity(Context context, PaintTask task);

    String getCurrentTaskId();
}
