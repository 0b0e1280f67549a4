/*
 * Opens the photo album for importing a signature from the color adjust flow. It reports the
 * import click with the activity's report parameters and builds an album with the app's image
 * engine. It then sets the album library's static Setting fields and calls albumBuilder.c with
 * 100.
 */
package app.file.ui.listener;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;

import app.album.AlbumImageEngine;
import app.report.EventReporter;
import app.util3.CommonUtils2;

public final class ColorAdjustImportClickListener implements View.OnClickListener {
    public final ColorAdjustSignListener host;

    public ColorAdjustImportClickListener(ColorAdjustSignListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnWithMapShare("import_sign", host.activity.buildReportParams());
        AlbumBuilder albumBuilder = CommonUtils2.startAlbumFragment(host.activity, false, true,
                AlbumImageEngine.getInstance());
        // These static Setting values are written after the builder is created and before
        // albumBuilder.c runs, so they are already in place when that call executes.
        Setting.d = 1;
        Setting.x = false;
        Setting.o = false;
        Setting.t = false;
        Setting.A = false;
        Setting.z = false;
        Setting.v = "CynoDex";
        Setting.w = true;
        Setting.B = true;
        albumBuilder.c(100);
    }
}
