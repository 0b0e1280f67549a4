/*
 * Relays the crop editor's events to A4AdjustActivity by reading and writing the activity's fields
 * directly. Showing the editor hides the page list and hiding it brings the list back. Confirming
 * compares each page with its backup by index and sends the changed pages to the view model as one
 * AdjustCropRunnable behind a loading indicator. It then leaves crop mode and animates the top and
 * bottom bars back in.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.file.task.AdjustCropRunnable;
import app.file.share.task.SnackbarUtils;
import app.report.EventReporter;
import app.scan.crop.CropEditor;
import app.scan.file.business.ScanFileUtils;

/**
 * A4AdjustActivity 裁剪编辑器的回调。
 */
public class A4AdjustCallback implements CropEditor.AdjustCallback {
	/**
	 * The activity whose views, page lists and counters every callback uses.
	 */
	public final A4AdjustActivity activity;

	public A4AdjustCallback(A4AdjustActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onShow() {

		// INVISIBLE rather than GONE keeps the page list's layout space while the editor covers
		// it.
		activity.mPagerRecyclerView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onHide() {
		activity.mPagerRecyclerView.setVisibility(View.VISIBLE);
		activity.mCropPagerRecyclerView.setVisibility(View.GONE);

	}

	@Override
	public void onRetake(int position) {
		activity.retakePosition = position;
		SnackbarUtils.show(null);

		// 埋点上报
		EventReporter.INSTANCE.reportBtnWithMapShare("recpro_retry",
				activity.buildReportParams(null));

		// 重新拍摄
		activity.startRetake(activity);
	}


	@Override
	public void onClose() {
		// Back handling runs first, then the current page is redrawn.
		activity.onBackPressed();
		activity.refreshCurrentPage();
	}

	@Override
	public void onConfirm() {
		// Without changes, only crop mode is left; the adjust count, the view model and the page
		// refresh are skipped.
		if (activity.cropEditor.hasChanges) {
			activity.adjustCount++;

			// 比较并收集差异
			List<ScanFile> mPictures = activity.pictures;
			List<ScanFile> mOriginalPictures = activity.originalPictures;

			// Pages are paired by index, so the comparison runs only when both lists exist and
			// have equal length; otherwise nothing is posted but the UI is still restored.
			if (mPictures != null && mOriginalPictures != null && mPictures.size() == mOriginalPictures.size()) {

				List<ScanFile> reRecognizeList = new ArrayList<>();
				List<ScanFile> rotateList = new ArrayList<>();
				Set<ScanFile> allDirtyFiles = new HashSet<>(); // 使用 Set 自动去重：一张图可能既改了框也改了角度

				for (int i = 0; i < mPictures.size(); i++) {
					ScanFile currentFile = mPictures.get(i);     // 当前正在编辑的对象
					ScanFile originalFile = mOriginalPictures.get(i); // 初始备份的快照

					// 1. 检查裁剪框是否变化
					String currentCrop = currentFile.getCropCoords();
					String originalCrop = originalFile.getCropCoords();
					// TextUtils.equals counts two nulls as equal, so a page with no crop in both
					// lists is not marked.
					if (!TextUtils.equals(currentCrop, originalCrop)) {
						reRecognizeList.add(currentFile);
						allDirtyFiles.add(currentFile);

						// 裁剪框变了，原来的识别结果不再有效，清空
						currentFile.setRecognize("");
						currentFile.setExcelResult("");
					}

					// 2. 检查角度是否变化
					int currentAngle = currentFile.getTempAngle();
					int originalAngle = originalFile.getTempAngle();

					// 简单的差量判断：如果角度发生了任何变化，就算脏
					if ((currentAngle - originalAngle) % 360 != 0) {
						rotateList.add(currentFile);
						allDirtyFiles.add(currentFile);
					}
				}

				// 通知 ViewModel 处理有变化的图片
				A4AdjustViewModel viewModel = activity.viewModel;
				// The set is posted even when it is empty because no page differed.
				viewModel.postWithLoading(new AdjustCropRunnable(viewModel, allDirtyFiles));

			}

			// UI 恢复
			activity.switchCropMode(false, false);
			activity.exitCropMode();
			ScanFileUtils.animateViewPairIn(
					activity.mTopBar,
					activity.mBottomBtn
			);
			activity.refreshCurrentPage();
		} else {
			activity.exitCropMode();
			ScanFileUtils.animateViewPairIn(
					activity.mTopBar,
					activity.mBottomBtn
			);
		}
	}
}
