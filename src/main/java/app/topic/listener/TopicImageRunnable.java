/*
 * Posts a PaintTaskTag carrying the topic's result image URL and true on the default EventBus. A
 * null topic sends a null URL instead of failing.
 */
package app.topic.listener;

import app.paint.model.PaintTaskTag;

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送话题结果图片事件
 */

public final class TopicImageRunnable implements Runnable {

    public final Topic topic;

    public TopicImageRunnable(Topic topic) {
        this.topic = topic;
    }

    @Override
    public final void run() {
        Topic topic = this.topic;
        EventBus.getDefault().post(new PaintTaskTag(topic == null ? null : topic.ret_image_url, true));
    }
}
