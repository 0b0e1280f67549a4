/*
 * Click handler that reports an import_sign event and opens the album picker through
 * CommonUtils2.startAlbumFragment, assigning the album Setting statics before the builder's c(100)
 * call.
 */
package app.file.ui.listener;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import app.image.engine.AlbumImageEngine;
import app.report.EventReporter;
import app.util3.CommonUtils2;

public final class ImportSignClickListener implements View.OnClickListener {
    public final A4AdjustSignListener owner;

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnWithMapShare("import_sign", owner.activity.getReportMap());
        A4AdjustActivity activity = owner.activity;
        AlbumBuilder albumBuilderStartAlbumFragment = CommonUtils2.startAlbumFragment(activity, false, true, AlbumImageEngine.getInstance());
        // These are static fields, so each value stays in effect for any later album use until
        // something assigns it again. They are set after the builder is created and before c(100).
        Setting.d = 1;
        Setting.x = false;
        Setting.o = false;
        Setting.t = false;
        Setting.A = false;
        Setting.z = false;
        Setting.v = "CynoDex";
        Setting.w = true;
        Setting.B = true;
        albumBuilderStartAlbumFragment.c(100);
    }

    public ImportSignClickListener(A4AdjustSignListener owner) {
        this.owner = owner;
    }
}
