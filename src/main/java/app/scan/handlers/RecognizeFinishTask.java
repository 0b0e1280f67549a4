/*
 * Runnable that runs when recognition finishes, with success or failure. It hides progress first.
 * On success it refreshes or clears the ScanFileService cache and opens the text recognition
 * result editor with the files. On failure it either consumes a pending cancel through retakeFlag,
 * or shows a server or generic error toast and calls recognizeError. Finally it reports one result
 * event per file, with the total time and, when timed, the network time.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.api.banner.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.store.ScanFileService;
import app.report.EventReporter;

import java.util.ArrayList;

public final class RecognizeFinishTask implements Runnable {
	public final ScannerActivity activity;
	public final String errorMessage;
	public final boolean success;
	public final ArrayList files;
	public final String resultType;
	public final boolean serverError;
	public final boolean timed;

	@Override
	public final void run() {
		// 上报用的错误信息，一般错误时换成提示文案
		String errMsg = errorMessage;
		activity.hideProgress();

		if (success) {
			activity.recognizeFailed = false;

			ScanFileService scanFileService = ServiceManager.get(ScanFileService.class);

			// Table documents and table retakes refresh the service; all other types clear its
			// cache.
			if ("table".equals(activity.documentType)
					|| "retake_from_activity_table_recognition_on_text".equals(activity.retakeFrom)) {
				scanFileService.refresh();

				activity.goToEditWithFiles(files, resultType, "text_recognition_result_edit_activity");
			} else {
				scanFileService.clearCache();

				// 单张拍照且不是从相册导入时，区分重新拍摄
				if (activity.isSinglePhoto && !activity.isRecognizeFromAlbum) {
					if ("type_retake".equals(activity.fromType)) {
						activity.goToEditWithFiles(files, "type_retake", "text_recognition_result_edit_activity");
					} else {
						activity.goToEditWithFiles(files, resultType, "text_recognition_result_edit_activity");
					}
				} else {
					activity.goToEditWithFiles(files, resultType, "text_recognition_result_edit_activity");
				}
			}
		} else {
			// 处理识别失败的情况
			if (activity.retakeFlag) {
				LogUtils.b("cancelServerRequest and process after finishRecognition");
				activity.retakeFlag = false;
			} else {

				if (serverError) {
					LogUtils.b("server error", errorMessage);

					ToastUtils.showToast(activity.getString(R.string.sync_server_error_tip));
				} else {
					// For non-server errors the reported message becomes the localized tip the
					// user saw; server errors keep the original message in the report.
					errMsg = activity.getString(R.string.sync_error_tip);
					ToastUtils.showToast(errMsg);
				}

				activity.recognizeError("finish");
			}
		}

		String documentType = activity.documentType;
		// Total time runs from editStartTime to now.
		long totalCost = System.currentTimeMillis() - activity.editStartTime;
		long networkCost;
		if (timed) {
			// Network time is now minus requestStartTime minus excludedDuration; for example, now
			// 5000, start 2000 and excluded 500 give 2500 ms.
			long center = System.currentTimeMillis();
			center = center - RecognitionNetUtils.getInstance().requestStartTime;
			center = center - RecognitionNetUtils.getInstance().excludedDuration;

			networkCost = center;
		} else {
			networkCost = 0L;
		}

		// 为每个文件上报一次识别结果
		for (Object o : files) {
			ScanFile file = (ScanFile) o;
			EventReporter.instance.reportRecognizeResultSuccess(
					success,
					errMsg,
					documentType,
					String.valueOf(1),
					String.valueOf(totalCost),
					String.valueOf(networkCost),
					file.getImageId()
			);
		}
	}

	public RecognizeFinishTask(ScannerActivity activity,
						String errorMessage,
						boolean success,
						ArrayList files,
						String resultType,
						boolean serverError,
						boolean timed) {
		this.activity = activity;
		this.errorMessage = errorMessage;
		this.success = success;
		this.files = files;
		this.resultType = resultType;
		this.serverError = serverError;
		this.timed = timed;
	}
}
