/*
 * Confirms a retake. It reports the event, then, if currentIndex is valid for the activity's
 * pictures, hands the picture list to the transfer manager under "scan/main". It then routes to
 * the scan screen in retake mode, passing the picture at that index and the album and cropping
 * flags. With an invalid index only the event is reported.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.util2.AppUtils;
import app.report.EventReporter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RetakeClickListener2 implements View.OnClickListener {
    public final PaperErasureActivity activity;

    public RetakeClickListener2(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaperErasureActivity activity = this.activity;
        int i = PaperErasureActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_define");
        // Routing happens only when AppUtils.isIndexValid accepts currentIndex for the pictures
        // list.
        if (AppUtils.isIndexValid(activity.currentIndex, activity.pictures)) {
            ScanFileListTransManager instance = ScanFileListTransManager.INSTANCE;
            // The list is stored under the route path key before forward(), so the scan screen can
            // find it there.
            instance.putDataList("scan/main", activity.pictures);
            // The retake_from value is the same one AppendPhotoRunnable sends.
            Navigator navigator = Router.with(activity).hostAndPath("scan/main").putString("type", "type_retake").putBoolean("is_from_album", activity.isFromAlbum).putInt("retake_pos", activity.currentIndex).putString("retake_from", "from_color_adjust_activity").putString("document_type", activity.documentType);
            ArrayList<ScanFile> arrayList2 = activity.pictures;
            // pictures must be non-null here; checkNotNull throws otherwise.
            Intrinsics.checkNotNull(arrayList2);
            // The picture itself travels as a parcelable, and is_from_detail carries the
            // activity's current isCropping() state.
            navigator.putParcelable("retake", arrayList2.get(activity.currentIndex)).putBoolean("is_from_detail", activity.isCropping()).forward();
            return;
        }
    }
}
