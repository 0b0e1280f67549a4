/*
 * Shared stateless singleton. Given a context and a layout, it hands the primary and white color
 * resources to the layout's u method and returns a new ClassicsHeader built from the context with
 * no attributes.
 */
package app.file.ui.listener;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.file.R;

public final class ClassicsHeaderCreator implements h.o.a.b.b.c.c {
    public static final ClassicsHeaderCreator INSTANCE = new ClassicsHeaderCreator();

    @Override
    public final h.o.a.b.b.a.d_2 a(Context context, h.o.a.b.b.a.f_2 refreshLayout) {
        // The cast below assumes the layout is a SmartRefreshLayout; any other implementation
        // throws ClassCastException.
        int[] colors = {R.color.colorPrimary, android.R.color.white};
        ((SmartRefreshLayout) refreshLayout).u(colors);
        return new ClassicsHeader(context, null);
    }

    public ClassicsHeaderCreator() {
    }
}
