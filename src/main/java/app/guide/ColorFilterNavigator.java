/*
 * Opens the color filter screen from the new-user guide when its observable emits. The guide's
 * current ScanFile is first stored as a one-item list in ScanFileListTransManager under the target
 * path's name. The route then carries extras that mark a single doc_scan photo coming from the
 * guide. Once the route is forwarded, GuideFinishAction reports the step and closes the guide.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColorFilterNavigator implements Consumer {
    public final NewGuideActivity activity;
    @Override
    public final void accept(Object object) {
        NewGuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ScanFile scanFile = activity.scanFile;
        // With no scan file, a null list is stored under the key instead of an empty one.
        ArrayList<ScanFile> arrayList = null;
        if (scanFile != null) {
            arrayList = CollectionsKt.arrayListOf(new ScanFile[]{scanFile});
        }
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", arrayList);
        Navigator navigator = Router.with(activity).host("file").path("color_filter_activity").putInt("retake_pos", 0).putString("retake_from", null).putBoolean("from_guide", true).putString("type", null).putString("document_type", "doc_scan").putInt("card_type", 2).putInt("number_of_photos_allowed", 200).putBoolean("is_single_photo_from_scan", true).putString("from_activity_path", null);
        CropSingleView cropView = activity.cropView;
        // crop_pic_t holds how many times the crop frame was moved, or 0 when there is no crop
        // view; requestCodeRandom leaves the choice of request code to the router.
        navigator.putInt("crop_pic_t", cropView == null ? 0 : cropView.getCropPhotoViewMoveTimes()).addIntentFlags(67108864).requestCodeRandom().afterAction(new GuideFinishAction(activity)).forward();
    }

    public ColorFilterNavigator(NewGuideActivity activity) {
        this.activity = activity;
    }
}
