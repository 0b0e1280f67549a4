/*
 * Connects the crop toolbar of CropEditor to PhotoTranslateActivity. The select-all and
 * select-auto actions report the click, apply a crop to the current crop view, and mark the
 * activity as changed. Rotate-left finds the photo view on the snapped page, animates the crop
 * view toward swapped item dimensions over 100 ms, and leaves the angle update and final turn to
 * RotateAnimationListener. The rotated file's id goes into the presenter's fileIdSet. The animator
 * lives in the activity's shared resizeAnimator field, so each new rotation ends the previous one
 * first.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.scan.crop.CropEditor;
import app.scan.task.OfficeExportPresenter;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import java.util.Objects;

/**
 * 底部操作区域旋转按钮
 *
 */
public class PhotoTranslateRotator extends CropEditor {

    /**
     * The activity whose views, adapter, presenter, and animator field these actions read and
     * replace.
     */
    public final PhotoTranslateActivity translateActivity;

    public PhotoTranslateRotator(PhotoTranslateActivity activity, AppCompatActivity hostActivity, ViewGroup toolbar, CropEditor.AdjustCallback adjustCallback) {
        super(hostActivity, toolbar, adjustCallback);
        translateActivity = activity;
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Reports "auto_selected", applies applyCrop to the displayed crop view, then calls
     * hasCropChanges.
     */
    @Override
    public void onSelectAll() {
        EventReporter.instance.reportBtnWithMapShare("auto_selected", translateActivity.buildPicIdParams());
        applyCrop(translateActivity.getCurrentCropImageView());
        PhotoTranslateActivity.hasCropChanges(translateActivity);

    }

    /**
     * Reports the same event name as onSelectAll but applies applyFullImageCrop before calling
     * hasCropChanges.
     */
    @Override
    public void onSelectAuto() {
        EventReporter.instance.reportBtnWithMapShare("auto_selected", translateActivity.buildPicIdParams());
        applyFullImageCrop(translateActivity.getCurrentCropImageView());
        PhotoTranslateActivity.hasCropChanges(translateActivity);
    }

        /**
         * Rotates the current page a quarter turn anticlockwise. The resize animation runs now,
         * and the angle change is applied when the animation ends.
         */
        @Override
    public void onRotateLeft() {
            EventReporter.instance.reportBtnWithMapShare("left_rotation", translateActivity.buildPicIdParams());

            CropImageView view = translateActivity.getCurrentCropImageView();
            // The photo view is reached through the layout manager, then the snapped child, then
            // its iv_content wrapper. If any step is missing, mRotateIv stays null.
            CustomHorizontalLayoutManager layoutManager = ((CustomHorizontalLayoutManager) translateActivity.mRecyclerView.getLayoutManager());
            AdjustPhotoView mRotateIv = null;
            if (layoutManager != null) {
                View snapView = translateActivity.snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    PhotoViewWithDeleteBtn deleteBtn = snapView.findViewById(R.id.iv_content);
                    if (deleteBtn != null) {
                        mRotateIv = deleteBtn.getPhotoView();
                    }
                }
            }

            // The event has already been reported, but without both views no animation starts and
            // no file id is recorded.
            if (view == null || mRotateIv == null) {
                return;
            }

            // Ending a running animator triggers its end listener, so the previous quarter turn is
            // applied before this animator replaces the field.
            if (translateActivity.resizeAnimator != null && translateActivity.resizeAnimator.isRunning()) {
                translateActivity.resizeAnimator.end();
            }

            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            LogUtils.log(true, PhotoTranslateActivity.TAG, "rotateCropView: viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);

            float rotation = view.getRotation();
            int targetWidth;
            int targetHeight;
            // Even quarter turns swap the dimensions. At rotation 0 with items 300 wide and 400
            // tall, the target is 400 by 300. At -90, -1 % 2 is not 0, so the target stays 300 by
            // 400.
            if ((rotation / 90) % 2 == 0) {
                targetWidth = translateActivity.adjustAdapter.itemHeight;
                targetHeight = translateActivity.adjustAdapter.itemWidth;
            } else {
                targetWidth = translateActivity.adjustAdapter.itemWidth;
                targetHeight = translateActivity.adjustAdapter.itemHeight;
            }
            app.util2.AppUtils.appendAndLog(new StringBuilder().append("rotateCropView: rotation=").append(rotation)
                    .append(", targetWidth=").append(targetWidth).append(", targetHeight="), targetHeight, true, PhotoTranslateActivity.TAG);

            // The animator goes from 0 to 1 linearly. CropRotateAnimationListener receives the
            // start and target sizes, the crop view, the direction, and the starting rotation.
            translateActivity.resizeAnimator = ValueAnimator.ofFloat(0, 1);
            translateActivity.resizeAnimator.addUpdateListener(new CropRotateAnimationListener(viewWidth, targetWidth, viewHeight, targetHeight, view, "rotate_anticlockwise", rotation));
            translateActivity.resizeAnimator.setDuration(100);
            translateActivity.resizeAnimator.setInterpolator(new LinearInterpolator());
            // On end, this listener updates the file's angles and turns mRotateIv by -90 degrees.
            translateActivity.resizeAnimator.addListener(new RotateAnimationListener(translateActivity, "rotate_anticlockwise", mRotateIv));
            translateActivity.resizeAnimator.start();

            // The file id is recorded when the animation starts, not when it ends. requireNonNull
            // throws if the presenter is missing even though the animation is already running.
            OfficeExportPresenter presenter = translateActivity.presenter;
            ScanFile currentScanFile = translateActivity.getCurrentScanFile();
            Objects.requireNonNull(presenter);
            if (currentScanFile != null) {
                presenter.fileIdSet.add(currentScanFile.getFileId());
            }
        }
}
