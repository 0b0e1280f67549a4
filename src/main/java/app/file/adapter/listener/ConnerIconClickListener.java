/*
 * Click handler for a document's corner icon in the scan file list. It acts only when the adapter
 * has a click listener and is not in select mode. It logs the click, then runs a
 * ScanFileOpenRunnable through ScanFileUtils.runWithServiceCallback.
 */
package app.file.adapter.listener;

import android.view.View;

import app.file.ui.listener.ScanFileOpenRunnable;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;

public final class ConnerIconClickListener implements View.OnClickListener {

    public ConnerIconClickListener(ScanFileListAdapter adapter, int position, String type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        ScanFileListAdapter adapter = this.adapter;
        int position = this.position;
        String type = this.type;
        if (adapter.clickListener != null && !adapter.isSelectMode()) {
            // The click listener is assumed to be the ScanFileListActivity; any other
            // implementation throws ClassCastException here.
            ScanFileListActivity activity = (ScanFileListActivity) adapter.clickListener;
            LogUtils.a(true, activity.recycleBinBeans, AppUtils.concatWithTwoStrings("onConnerIconClick:", position, ", type ", type));
            // The mode argument is 1 only for the type "recognize". Every other type, including
            // null, gives 7.
            ScanFileUtils.runWithServiceCallback(activity, !"recognize".equals(type) ? 7 : 1,
                    new ScanFileOpenRunnable(activity, position, type));
        }
    }

    public final ScanFileListAdapter adapter;
    public final int position;
    public final String type;
}
