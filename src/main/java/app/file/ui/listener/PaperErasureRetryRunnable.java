/*
 * Looks up the picture at the activity's current index and calls markImageRequestedAt with its
 * image id, that index and true.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import java.util.ArrayList;

/**
 * Calls markImageRequestedAt for the current picture of PaperErasureActivity.
 */
public final class PaperErasureRetryRunnable implements Runnable {
	public final PaperErasureActivity activity;

	public PaperErasureRetryRunnable(PaperErasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PaperErasureActivity paperErasureActivity = activity;
		ArrayList<ScanFile> arrayList = paperErasureActivity.pictures;

		// currentIndex must be within pictures, or get throws IndexOutOfBoundsException.
		String imageId = arrayList.get(paperErasureActivity.currentIndex).getImageId();
		paperErasureActivity.markImageRequestedAt(imageId, paperErasureActivity.currentIndex, true);
	}
}
