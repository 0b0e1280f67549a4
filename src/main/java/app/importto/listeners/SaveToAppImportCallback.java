/*
 * Completion callback for a SaveToAppActivity import task that sends the imported image URIs to
 * scan/main as a doc_scan document. onCompleted posts its work to the UI thread and converts the
 * task's URIs to strings. It rejects more than 200 with the too-many-images toast. Otherwise it
 * resets the scan file list, routes onward and reports the count. The activity is finished on both
 * paths; on success this happens after navigation.
 */
package app.importto.listeners;

import android.net.Uri;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.support.Action;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.raltevel.api.ProcessCallback;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.report.EventReporter;
import app.report.VcodePrefs;

import java.util.ArrayList;
import java.util.List;

public class SaveToAppImportCallback implements ProcessCallback {
    public final SaveToAppActivity.SaveToAppImportTask task;

    public SaveToAppImportCallback(SaveToAppActivity.SaveToAppImportTask task) {
        this.task = task;
    }

    @Override // app.raltevel.api.ProcessCallback
    public void onCompleted() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ArrayList arrayList = new ArrayList();
                List<Uri> uriList = SaveToAppImportCallback.this.task.getUriList();
                for (Uri uri : uriList) {
                    arrayList.add(uri.toString());
                }
                // Exactly 200 images still import; 201 or more show the toast and finish the
                // activity without navigating.
                if (arrayList.size() > 200) {
                    ToastUtils.showToastById(R.string.import_error_too_many_image);
                    SaveToAppImportCallback.this.task.getActivity().finish();
                    return;
                }
                VcodePrefs.createVcodePathId();
                // The scan/main data list is reset to null, so the route works from the URI list
                // carried in the extras.
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
                // These are the same extras as the GetText import except for the document type,
                // which is doc_scan instead of recognize.
                Router.with(SaveToAppImportCallback.this.task.getActivity()).hostAndPath("scan/main").putString("document_type", "doc_scan").putInt("document_position", -1).putBoolean("is_import_album_from_app", true).putSerializable("is_import_album_from_app_list", arrayList).afterAction(new Action() {
                    @Override // com.xiaojinzi.component.support.Action
                    public void run() {
                        // Reporting and finishing happen only after forward succeeds, which keeps
                        // the activity as the router's context until navigation is done.
                        EventReporter eventReporter = EventReporter.instance;
                        int size = arrayList.size();
                        eventReporter.reportSchemeStat(size, "pic");
                        SaveToAppImportCallback.this.task.getActivity().finish();
                    }
                }).forward();
            }
        });
    }
}
