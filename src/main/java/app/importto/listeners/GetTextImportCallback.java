/*
 * Completion callback for a GetTextActivity import task that hands the imported image URIs to the
 * scan/main route in recognize mode. onCompleted posts all its work to the UI thread, where it
 * navigates and touches the activity. There it converts the task's URIs to strings and refuses
 * batches over 20 with a toast. Otherwise it resets the scan file list and routes onward. The
 * activity is finished in both outcomes.
 */
package app.importto.listeners;

import android.net.Uri;

import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity;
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

public class GetTextImportCallback implements ProcessCallback {
    public final GetTextActivity.GetTextImportTask task;

    public GetTextImportCallback(GetTextActivity.GetTextImportTask task) {
        this.task = task;
    }

    @Override // app.raltevel.api.ProcessCallback
    public void onCompleted() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ArrayList arrayList = new ArrayList();
                List<Uri> uriList = GetTextImportCallback.this.task.getUriList();
                for (Uri uri : uriList) {
                    arrayList.add(uri.toString());
                }
                // Exactly 20 images still import; 21 or more finish the activity without
                // navigating.
                if (arrayList.size() > 20) {
                    ToastUtils.showToastById(2131886133);
                    GetTextImportCallback.this.task.getActivity().finish();
                    return;
                }
                // The ScanFileListTransManager entry for scan/main is reset to null before
                // routing, so the route works from the URI list passed in the extras.
                VcodePrefs.createVcodePathId();
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
                // The URIs travel under is_import_album_from_app_list as a Serializable ArrayList
                // of strings, next to the recognize document type and position -1.
                Router.with(GetTextImportCallback.this.task.getActivity()).hostAndPath("scan/main").putString("document_type", "recognize").putInt("document_position", -1).putBoolean("is_import_album_from_app", true).putSerializable("is_import_album_from_app_list", arrayList).afterAction(new Action() {
                    @Override // com.xiaojinzi.component.support.Action
                    public void run() {
                        // Runs after forward has navigated. The reported count is the number of
                        // URIs, for example 3 for three images. The activity is finished only at
                        // this point, so it remains the router's context until the hand-off is
                        // done.
                        EventReporter.instance.reportSchemeStat(arrayList.size(), "pic");
                        GetTextImportCallback.this.task.getActivity().finish();
                    }
                }).forward();
            }
        });
    }
}
