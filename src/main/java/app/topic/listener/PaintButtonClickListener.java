/*
 * Reacts to the paint button by recording the click and posting a PaintEmptyModel on the default
 * EventBus for its subscribers. Taps inside the throttle window are dropped.
 */
package app.topic.listener;

import android.view.View;

import app.common.ClickThrottle;
import app.paint.model.PaintEmptyModel;
import app.report.VcodePrefs;

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * 作画按钮点击事件
 */

public final class PaintButtonClickListener implements View.OnClickListener {

    public final TopicListFragment fragment;

    public PaintButtonClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TopicListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 500ms 内的重复点击不处理
        if (!ClickThrottle.isWithinInterval(500L)) {
            VcodePrefs.reportClick("onPaint");
            // A fresh event object is posted for each accepted tap.
            EventBus.getDefault().post(new PaintEmptyModel());
        }
    }
}
