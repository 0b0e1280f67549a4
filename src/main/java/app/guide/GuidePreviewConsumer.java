/*
 * Handles the result of the guide's loading chain. On true it reports guide step "9", shows the
 * crop view and hides the first guide step. It then has Glide load the scan's original photo, and
 * GuideCropTarget receives the drawable. On false it does nothing.
 */
package app.guide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;

import io.reactivex.functions.Consumer;

import app.report.EventReporter;
import app.storage.KeyValueStore;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GuidePreviewConsumer implements Consumer {
    /**
     * Activity whose crop view, first guide step root and scan file are used here.
     */
    public final NewGuideActivity activity;
    @Override
    public final void accept(Object object) {
        NewGuideActivity activity = this.activity;
        Boolean loaded = (Boolean)object;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(loaded, "it");
        // A false result leaves the screen unchanged and reports nothing.
        if (!loaded.booleanValue()) {
            return;
        }
        EventReporter.instance.reportGuideUser("9", KeyValueStore.instance.getString("new_user_guide_type", ""));
        CropSingleView cropView = activity.cropView;
        if (cropView != null) {
            cropView.setVisibility(View.VISIBLE);
        }
        View guideStepRoot = activity.guideStepRoot1;
        if (guideStepRoot != null) {
            guideStepRoot.setVisibility(View.GONE);
        }
        CropSingleView previewView = activity.cropView;
        // The visibility changes above skip a missing view, but loading needs the crop view, so a
        // null one throws here.
        Intrinsics.checkNotNull(previewView);
        RequestBuilder<Drawable> requestBuilder = Glide.with(previewView).asDrawable();
        ScanFile scanFile = activity.scanFile;
        Intrinsics.checkNotNull(scanFile);
        Intrinsics.checkNotNullParameter(scanFile, "scanFile");
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder pathBuilder = new StringBuilder();
        // Same photo path as in CropApplySubscriber: root directory, createTime and "/photo/",
        // then the file name.
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/photo/");
        requestBuilder.load(pathBuilder.append((Object)fileName).toString()).into(new GuideCropTarget(activity));
    }

    public GuidePreviewConsumer(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }
}
