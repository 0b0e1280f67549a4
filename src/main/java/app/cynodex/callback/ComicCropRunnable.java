/*
 * Opens the crop screen of MyComicActivity. It makes the crop container visible, lets the activity
 * prepare its crop view, then loads the task's image path and scale into that view.
 */
package app.cynodex.callback;

import android.widget.RelativeLayout;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.MyComicActivity;
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;

import kotlin.jvm.internal.Intrinsics;

public final class ComicCropRunnable implements Runnable {
    public final MyComicActivity activity;

    public ComicCropRunnable(MyComicActivity myComicActivity) {
        this.activity = myComicActivity;
    }

    @Override
    public final void run() {
        MyComicActivity this$0 = this.activity;
        int i2 = MyComicActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RelativeLayout relativeLayout = this$0.cropView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(0);
        }
        // initCropView runs after the container is made visible and before setImage, so the image
        // goes into the view the activity has just prepared.
        this$0.initCropView();
        CropView cropView = this$0.cropView;
        if (cropView != null) {
            String str = this$0.paintTask.imagePath;
            // A null imagePath throws NullPointerException here, and no image is loaded.
            Intrinsics.checkNotNullExpressionValue(str, "paintTask.imagePath");
            cropView.setImage(str, this$0.paintTask.getScale());
        }
    }
}
