/*
 * Runs one of several background jobs, chosen by the int type, on four untyped slots (owner,
 * subject, target, value) that each job casts to its own types. Type 1 crops, copies and saves
 * every scanned page's bitmap, then has the list activity start recognition. Type 2 runs an
 * optional callback and may mark a fragment dirty. Type 3 hands off to AddFolderTask. Every other
 * type, including the 4 set by the share constructor, posts the pages' Excel data with a callback
 * that wraps this task. Callers must fill the slots with exactly the types the chosen branch casts
 * to, or run() fails with ClassCastException.
 */
package app.card;

import app.permission.PermissionUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.FileModule;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.ExcelConvertCallback;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helpers.ScanFileHelper;
import folder.AddFolderTask;
import app.imaging2.ScanImageProcessor;
import app.pay.PayOrder;
import com.dorrador.bigbang.ocr.common.utils.Condition;
import app.file.api.FilePaths;
import app.util2.AppUtils;

/**
 * Shared runnable whose {@code type} selects which background task is executed.
 */
public final class ScanFileTask implements Runnable {
	/**
	 * Values 1, 2 and 3 pick their own branches in run(); any other value falls to the Excel
	 * export branch.
	 */
	public final int type;
	public final Object subject;
	public final Object target;
	public final Serializable value;
	public final Object owner;

	/**
	 * Sets type 4, so run() takes the default branch: subject must be the list of ScanFile pages,
	 * and owner supplies the log tag on failure.
	 */
	public ScanFileTask(
			final ShareFilePresenter shareFilePresenter,
			final ArrayList arrayList,
			final String name,
			final ScanCompletePresenter.ShareType shareType) {
		this.type = 4;
		this.owner = shareFilePresenter;
		this.subject = arrayList;
		this.value = name;
		this.target = shareType;
	}

	/**
	 * General form for any type; what each slot must hold depends on the branch that type selects.
	 */
	public ScanFileTask(
			final Object owner,
			final Object subject,
			final Object target,
			final Serializable value,
			final int type) {
		this.type = type;
		this.owner = owner;
		this.subject = subject;
		this.target = target;
		this.value = value;
	}

	/**
	 * The slots are filled crosswise (presenter in target, name in value, parentId in owner, label
	 * in subject) to match how case 3 unpacks them.
	 */
	public ScanFileTask(
			final OfficeFilePresenter presenter,
			final String name,
			final String parentId,
			final String label) {
		this.type = 3;
		this.target = presenter;
		this.value = name;
		this.owner = parentId;
		this.subject = label;
	}

	@Override
	public final void run() {
		int i = 0;
		final Object subject = this.subject;
		final Object target = this.target;
		final Serializable value = this.value;
		final Object owner = this.owner;

		switch (this.type) {
			case 1:
				ArrayList list;
				ScanFileListActivity scanFileListActivity;
				while (true) {
					// subject (pages), target (bitmaps) and value (crop strings) are read in
					// parallel by index i, so both other lists need at least as many entries as
					// the page list.
					list = (ArrayList) subject;
					final int size = list.size();
					final ArrayList<Bitmap> bitmaps = (ArrayList<Bitmap>) target;
					scanFileListActivity = (ScanFileListActivity) owner;
					if (i >= size) {
						break;
					}
					final ScanFile scanFile = (ScanFile) list.get(i);
					final Bitmap bitmap = bitmaps.get(i);
					// A page with no bitmap is skipped entirely, and its crop coordinates are left
					// as they were.
					if (bitmap == null) {
						++i;
					} else {
						final ScanFileListViewModel scanFileListViewModel = (ScanFileListViewModel) scanFileListActivity.viewModel;
						final ArrayList<String> crops = (ArrayList<String>) value;
						final String crop = crops.get(i);
						scanFileListViewModel.getClass();
						Point[] points = null;
						// The crop string holds PointList JSON. If it is empty or parses to null,
						// four (0,0) points are used, which the check below treats as "no crop".
						if (!TextUtils.isEmpty(crop)) {
							final PointList fromJson = new Gson().fromJson(crop, PointList.class);
							if (fromJson != null) {
								points = fromJson.getPoints();
							}
						}
						if (points == null) {
							points = new Point[] {new Point(), new Point(), new Point(), new Point()};
						}
						// The no-crop check reads indexes 2 and 3, so this array needs at least
						// four corners.
						final DocPoint[] array = new DocPoint[points.length];
						for (int j = 0; j < points.length; ++j) {
							final Point point = points[j];
							final DocPoint docPoint = new DocPoint(point.x, point.y);
							array[j] = docPoint;
						}
						final ScanImageProcessor scanImageProcessor = ServiceManager.get(ScanImageProcessor.class);
						final String cropPath = FilePaths.cropPath(scanFile);
						// Without a processor service, no image files are written, but the bitmap
						// is still recycled and the crop string stored.
						if (scanImageProcessor != null) {
							Bitmap cropped;
							// Lower corners at y == 0 mean no crop was set, so the bitmap is used as is
							if (array[2].getY() == 0.0f && array[3].getY() == 0.0f) {
								cropped = bitmap;
							} else {
								cropped = scanImageProcessor.documentRectifyAlbum(bitmap, array, 0);
							}
							// If rectification yields null, the uncropped bitmap is saved instead.
							if (cropped == null) {
								cropped = bitmap;
							}
							BitmapUtils.saveJpeg(cropped, cropPath, true);
							// The temp copy goes to a folder keyed by the page's creation time and
							// is named after its file name.
							final String tempPath2Dir = AppUtils.getServiceProvider().getTempPath2Dir(scanFile.getCreateTime());
							AppUtils2.createDirectory(tempPath2Dir);
							final String tempPath2 = new StringBuilder().append(tempPath2Dir)
									.append(scanFile.getFileName()).toString();
							// An existing copy is replaced.
							final Condition objCopyListener = () -> true;
							final File sourceFile = app.common.FileUtils.getFileByPath(cropPath);
							final File targetFile = app.common.FileUtils.getFileByPath(tempPath2);
							if (sourceFile != null) {
								if (sourceFile.isDirectory()) {
									AppUtils2.copyDirectory(sourceFile, targetFile, objCopyListener, false);
								} else {
									AppUtils2.copyFileTo(sourceFile, targetFile, objCopyListener, false);
								}
							}
							// Set even when the copy was skipped because the source file was null.
							scanFile.tempPath2 = tempPath2;
							Bitmap rotated = cropped;
							// Only a nonzero angle makes a new bitmap; with an angle of 90 the
							// temp photo is the crop turned 90 degrees, while with 0 rotated is
							// simply cropped.
							if (scanFile.getAngle() != 0) {
								rotated = BitmapUtils.rotateBitmap(cropped, scanFile.getAngle());
							}
							// Three outputs: the crop path holds the unrotated crop, the temp
							// photo holds the rotated crop, and the photo path holds the original
							// bitmap.
							BitmapUtils.saveJpeg(rotated, app.common2.AppUtils2.getTempPhotoPath(scanFile), true);
							BitmapUtils.saveJpeg(bitmap, app.common2.AppUtils2.getPhotoPath(scanFile), true);
							// Recycling waits until all three saves are done, since each save
							// reads from these bitmaps.
							BitmapUtils.recycleBitmap(rotated);
							BitmapUtils.recycleBitmap(cropped);
						}
						BitmapUtils.recycleBitmap(bitmap);
						scanFile.setCropCoords(crops.get(i));
						++i;
					}
				}
				// Recognition is started on the whole list, including pages skipped for a null
				// bitmap.
				scanFileListActivity.showDownloadDialog(false);
				scanFileListActivity.hasPendingAction = false;
				scanFileListActivity.recognizeByBitmap("recognize", list);
				break;

			case 2:
				// The optional callback runs first, on the thread that runs this task.
				final Runnable runnable = (Runnable) subject;
				if (runnable != null) {
					runnable.run();
				}
				// isDirty is sticky: once true it stays true. For example, a value of "a" against
				// a current result of "b" sets it to true.
				if (target != null) {
					final TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = (TextSlideRecognitionResultFragment) owner;
					textSlideRecognitionResultFragment.isDirty =
							(textSlideRecognitionResultFragment.isDirty || !TextUtils.equals((String) value, ((ScanFile) target).getExcelResult()));
				}
				break;

			case 3:
				// The office presenter form creates the named folder, as AddFolderTask does.
				new AddFolderTask((OfficeFilePresenter) target, (String) value, (String) owner, (String) subject).run();
				break;

			default:
				try {
					final TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
					final JSONArray jsonArray = new JSONArray();
					// Pages with an empty Excel result are left out. Each remaining result must
					// parse as a JSON object, or the catch below logs the failure and nothing is
					// sent.
					for (final ScanFile scanFile : (ArrayList<ScanFile>) subject) {
						if (!TextUtils.isEmpty(scanFile.getExcelResult())) {
							jsonArray.put(new JSONObject(scanFile.getExcelResult()));
						}
					}
					textConvertWordRequest.setUrlType(1);
					textConvertWordRequest.addParamStringValue("excel_data", jsonArray.toString());
					textConvertWordRequest.addParamStringValue("label", "save_excel");
					// The callback gets this task, so it can reach the same slots.
					BusinessFileManager.ocrManager().textConvertWord(textConvertWordRequest, new ExcelConvertCallback(this));
				} catch (final Exception ex) {
					// With the share constructor, owner is the ShareFilePresenter, so its simple
					// class name becomes the log tag.
					final String tag = owner.getClass().getSimpleName();
					Log.e(tag, "Excel export failed", ex);
				}
				break;
		}
	}
}
