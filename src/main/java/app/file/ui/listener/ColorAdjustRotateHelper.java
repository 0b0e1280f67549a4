/*
 * Extends the crop editor for ColorAdjustActivity, turning its buttons into report events and
 * changes to the activity's current page. A left turn counts itself and ends any running rotation.
 * It picks target sizes from the adapter and runs a 100 ms linear animator whose update listener
 * resizes and turns the crop view, then saves the rotation through the view model. The two
 * selection buttons each apply a crop to the current crop view and then tell the activity the
 * selection changed.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import app.report.EventReporter;
import app.scan.crop.CropEditor;

/**
 * ColorAdjustActivity 的裁剪编辑器：处理左旋动画与选区按钮。
 */
public class ColorAdjustRotateHelper extends CropEditor {
	public final ColorAdjustActivity activity;

	public ColorAdjustRotateHelper(ColorAdjustActivity activity, AppCompatActivity activity1, ViewGroup container, AdjustCallback callback) {
		super(activity1, container, callback);
		this.activity = activity;
	}

	@Override
	public void close() {
		super.close();
	}

	@Override
	public void onRotateLeft() {
		// 上报事件
		EventReporter.INSTANCE.reportBtnWithMapShare("left_rotation", activity.getReportParams());

		// 更新旋转次数
		activity.rotateCount = activity.rotateCount + 1;

		// rotateCount has already risen at this point, even when either view is missing and the
		// method returns.
		final CropImageView cropView = activity.getCurrentCropView();
		final ImageView imageView = activity.getCurrentImageView();
		if (cropView == null || imageView == null) {
			return;
		}

		// end() jumps the earlier animator to its final value, so its listeners finish that turn
		// before the new start size and rotation are read.
		if (activity.rotateAnimator != null && activity.rotateAnimator.isRunning()) {
			activity.rotateAnimator.end();
		}

		// 获取当前View尺寸
		int viewWidth = cropView.getWidth();
		int viewHeight = cropView.getHeight();

		LogUtils.log(true, "ColorAdjustActivity", "rotateCropView: viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);

		// 计算旋转前后的尺寸
		float fromRotation = cropView.getRotation();
		int fromWidth, fromHeight, toWidth, toHeight;
		// Rotation 0 or 180 gives an even quotient and keeps the adapter's width and height as the
		// target; 90 or 270 gives an odd one and swaps them, so a 300x400 target becomes 400x300.
		if ((fromRotation / 90f) % 2 == 0) {
			fromWidth = viewWidth;
			fromHeight = viewHeight;
			toWidth = activity.adapter.viewWidth;
			toHeight = activity.adapter.viewHeight;
		} else {
			fromWidth = viewWidth;
			fromHeight = viewHeight;
			toWidth = activity.adapter.viewHeight;
			toHeight = activity.adapter.viewWidth;
		}

		LogUtils.log(true, "ColorAdjustActivity", "rotateCropView: rotation=" + fromRotation + ", targetWidth=" + toWidth + ", targetHeight=" + toHeight);

		// 创建动画
		activity.rotateAnimator = ValueAnimator.ofFloat(0, 1);
		activity.rotateAnimator.addUpdateListener(new CropSizeAnimatorListener(fromWidth, toWidth, fromHeight, toHeight, cropView, fromRotation));
		activity.rotateAnimator.setDuration(100);
		activity.rotateAnimator.setInterpolator(new LinearInterpolator());
		activity.rotateAnimator.addListener(new RotateAnimatorListener(activity, imageView));
		activity.rotateAnimator.start();
		// The rotation is saved as soon as the animation starts, not when it ends.
		activity.viewModel.saveRotation(
				activity.getCurrentPage()
		);
	}

	@Override
	public void onSelectAuto() {
		// 上报事件
		EventReporter.INSTANCE.reportBtnWithMapShare("auto_selected", activity.getReportParams());

		// 应用选区
		applyFullImageCrop(activity.getCurrentCropView());
		// The activity is told after the crop is applied, so it sees the new selection.
		activity.onCropSelectionChanged();
	}

	@Override
	public void onSelectAll() {
		// 上报事件
		EventReporter.INSTANCE.reportBtnWithMapShare("auto_selected", activity.getReportParams());

		// 应用选区
		applyCrop(activity.getCurrentCropView());
		activity.onCropSelectionChanged();
	}
}
