/*
 * Supplies the refresh layout with its default pull-to-refresh header. Each call builds a new
 * TopicClassicHeader for the given context, and the layout is only checked for null.
 */
package app.topic.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.common.ui.views.TopicClassicHeader;

import kotlin.jvm.internal.Intrinsics;

/**
 * 话题列表刷新样式
 */

public final class TopicHeaderFactory implements DefaultRefreshHeaderCreator {

    /**
     * Single shared instance; the factory keeps no state, so it can serve any number of layouts.
     */
    public static final TopicHeaderFactory INSTANCE = new TopicHeaderFactory();

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "layout");
        return new TopicClassicHeader(context, null);
    }
}
