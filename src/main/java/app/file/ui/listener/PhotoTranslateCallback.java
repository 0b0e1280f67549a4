/*
 * Receives crop editor events on the photo translate screen and keeps the activity's adjust list
 * in step with them. onShow and onHide turn the highlight of the current item on and off and
 * refresh the list; onHide also makes the recycler view visible again. onClose reports a cancel,
 * leaves crop-rotate editing with false, hides the helper's root view and returns to the fail or
 * the normal result mode. onConfirm reports a finish and leaves editing with a flag taken from
 * whether the helper's edit is visible.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import app.scan.crop.CropEditor;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

public class PhotoTranslateCallback implements CropEditor.AdjustCallback {
    // 保存对PhotoTranslateActivity实例的引用，用于调用其方法和访问其状态。
    public final PhotoTranslateActivity activity;

    /**
     * 构造函数，初始化PhotoTranslateCallback实例。
     * @param phototranslateactivity PhotoTranslateActivity实例，作为事件处理的上下文。
     */
    public PhotoTranslateCallback(PhotoTranslateActivity phototranslateactivity) {
        // 将传入的PhotoTranslateActivity实例赋值给activity字段，用于后续调用。
        this.activity = phototranslateactivity;
    }

    @Override
    public void onRetake(int index) {
        // 当前场景下不执行任何操作。
    }

    // 当需要隐藏当前组件时调用
    @Override
    public void onHide() {

        // 退出适配器的裁剪模式
        ColorAdjustAdapter colorAdjustAdapter = this.activity.adjustAdapter;
        if (colorAdjustAdapter != null) {
            // onShow and onHide both use getCurrentPosition. The item turned on in onShow is the
            // one turned off here, as long as the position has not changed in between.
            colorAdjustAdapter.setHighlightState(this.activity.getCurrentPosition(), false, false);

            this.activity.adjustAdapter.notifyDataSetChanged();
        }

        // 将mRecyclerView的可见性设置为可见
        View view = this.activity.mRecyclerView;
        if (view != null) {

            view.setVisibility(View.VISIBLE);
        }

    }

    // 当需要将视图更改为确认状态时调用
    @Override
    public void onShow() {

        // 进入适配器的裁剪模式
        ColorAdjustAdapter colorAdjustAdapter = this.activity.adjustAdapter;
        if (colorAdjustAdapter != null) {
            colorAdjustAdapter.setHighlightState(this.activity.getCurrentPosition(), true, false);

            this.activity.adjustAdapter.notifyDataSetChanged();
        }
    }

    // 当需要关闭裁剪功能时调用
    @Override
    public void onClose() {

        EventReporter.instance.reportBtnWithMapShare("recpro_prune_cancel", this.activity.buildPicIdParams());

        PhotoTranslateActivity translateActivity = this.activity;
        // Cancelling exits with false, the same flag onConfirm uses when the crop helper is
        // disabled.
        PhotoTranslateActivity.exitCropRotateEdit(translateActivity, false);

        // Hiding rootView is how the crop overlay is removed on cancel; onConfirm in this class
        // does not touch it. The result mode is chosen from inFailMode only after the overlay is
        // hidden.
        View overlayView = this.activity.cropRotateHelper.rootView;
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }

        // 当inFailMode为true时，调用enterResultFailMode方法进入结果失败模式
        // 否则，调用enterResultMode方法并传递false参数以进入结果正常模式
        if (this.activity.inFailMode) {

            this.activity.enterResultFailMode();

        } else {

            this.activity.enterResultMode(false);
        }
    }

    // 当点击确认按钮时调用
    @Override
    public void onConfirm() {
        // exitCropRotateEdit gets true only while cropRotateHelper's edit is visible, otherwise false.
        EventReporter.instance.reportBtnWithMapShare("recpro_prune_finish", this.activity.buildPicIdParams());

        // 根据裁剪旋转辅助是否启用，决定提交编辑时传递的参数
        if (this.activity.cropRotateHelper.editVisible) {
            PhotoTranslateActivity.exitCropRotateEdit(this.activity, true);
        } else {
            PhotoTranslateActivity.exitCropRotateEdit(this.activity, false);
        }
    }
}
