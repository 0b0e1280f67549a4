/*
 * Fills the save-path text of the scan-complete screen with a breadcrumb built from an emitted
 * folder list. The home label comes first, then each folder of type "normal" in list order.
 */
package app.file.ui.listener;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.utils.SpanUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FolderSpanObserver implements Observer {
    public final ScanCompleteActivity activity;

    public FolderSpanObserver(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    /**
     * Errors, completion and subscription are all ignored, so a failed lookup leaves the path text
     * as it was.
     */
    @Override // io.reactivex.Observer
    public void onError(@NonNull Throwable th) {
    }

    @Override // io.reactivex.Observer
    public void onNext(@NonNull Object obj) {
        // Each normal folder adds a space, the next-folder icon, another space and the folder's
        // name; other folder types add nothing. For folders A (normal), B (other) and C (normal),
        // the text reads home, icon, A, icon, C.
        List<Folder> list = (List) obj;
        TextView textView = this.activity.savePathView;
        SpanUtils spanUtils = new SpanUtils(textView);
        spanUtils.alignment = 2;
        spanUtils.append(this.activity.getString(R.string.file_home));
        for (Folder folder : list) {
            if ("normal".equals(folder.getType())) {
                spanUtils.flush();
                spanUtils.type = 0;
                spanUtils.text = " ";
                spanUtils.appendImage(R.drawable.ic_next_folder, 2);
                spanUtils.flush();
                spanUtils.type = 0;
                spanUtils.text = " ";
                spanUtils.append(folder.getName());
            }
        }
        // create() is called once after the loop, so the whole breadcrumb comes from a single
        // emitted list.
        spanUtils.create();
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(@NonNull Disposable disposable) {
    }
}
