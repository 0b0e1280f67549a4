/*
 * Supplies the refresh layout with its default load-more footer. Every call builds a new
 * TopicClassicFooter for the given context, while the layout argument is checked for null and
 * otherwise unused.
 */
package app.topic.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.common.ui.views.TopicClassicFooter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 话题列表加载样式
 */

public final class TopicFooterFactory implements DefaultRefreshFooterCreator {

    /**
     * Single shared instance; the factory holds no state, so one object serves every layout.
     */
    public static final TopicFooterFactory INSTANCE = new TopicFooterFactory();

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "$noName_1");
        return new TopicClassicFooter(context, null);
    }
}
