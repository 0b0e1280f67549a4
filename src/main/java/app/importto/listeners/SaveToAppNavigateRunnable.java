/*
 * Alternative hand-off for a SaveToAppActivity import. It closes any MainActivity on the activity
 * stack, then routes to main_activity with an ImportToAppEvent that carries the image URIs as
 * strings, type 1 and doc_scan. The import activity finishes once navigation completes.
 */
package app.importto.listeners;

import android.net.Uri;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;
import com.dorrador.bigbang.ocr.file.event.ImportToAppEvent;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import app.session.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class SaveToAppNavigateRunnable implements Runnable {
    public final SaveToAppActivity.SaveToAppImportTask task;

    public SaveToAppNavigateRunnable(SaveToAppActivity.SaveToAppImportTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        // MainActivity is finished before routing, so the main_activity opened below is the one
        // that receives the event together with the raw intent flag.
        ActivityStack.getInstance().finishActivity(MainActivity.class);
        ArrayList<String> arrayList = new ArrayList<>();
        List<Uri> uriList = this.task.getUriList();
        for (Uri uri : uriList) {
            arrayList.add(uri.toString());
        }
        Navigator navigator = Router.with(this.task.getActivity()).host("Router").putSerializable("ImportToAppEvent", new ImportToAppEvent(arrayList, 1, "doc_scan")).path("main_activity").addIntentFlags(67108864);
        SaveToAppActivity activity = this.task.getActivity();
        // The activity is read into a local first, so the lambda finishes the same activity the
        // route was started from.
        navigator.afterAction(() -> activity.finish()).forward();
    }
}
