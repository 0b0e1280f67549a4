/*
 * Footer factory for the topic detail refresh layout: method a builds a new ClassicsFooter for the
 * given context and applies k(20.0f) before returning it.
 */
package app.cynodex.callback;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicDetailFooterFactory implements h.o.a.b.b.c.b {

    public static final TopicDetailFooterFactory INSTANCE = new TopicDetailFooterFactory();

    @Override
    public final h.o.a.b.b.a.c a(Context context, h.o.a.b.b.a.f_2 refreshLayout) {
        int i = TopicDetailActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both arguments must be non-null, though only the context is used to build the footer.
        Intrinsics.checkNotNullParameter(refreshLayout, "$noName_1");
        ClassicsFooter footer = new ClassicsFooter(context, null);
        footer.k(20.0f);
        return footer;
    }
}
