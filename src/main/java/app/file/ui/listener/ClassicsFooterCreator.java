/*
 * Supplies the default footer for a smart refresh layout through one shared instance. Each call
 * builds a new ClassicsFooter for the given context, so no footer is shared between layouts.
 */
package app.file.ui.listener;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import h.o.a.b.b.a.RefreshFooter;
import h.o.a.b.b.a.RefreshLayout;
import h.o.a.b.b.c.DefaultRefreshFooterCreator;

public final class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    /**
     * One stateless instance is enough because every footer is built afresh per call.
     */
    public static final ClassicsFooterCreator INSTANCE = new ClassicsFooterCreator();

    @Override
    public final RefreshFooter a(Context context, RefreshLayout refreshLayout) {
        int i2 = ScanFileListActivity.placeholderCode;
        ClassicsFooter classicsFooter = new ClassicsFooter(context, null);
        classicsFooter.k(20.0f);
        return classicsFooter;
    }
}
