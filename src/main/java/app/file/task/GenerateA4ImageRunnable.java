/*
 * Builds A4 output for adjusted pages and saves the result into a folder. It only handles a group
 * when every one of its pages is in the view model's processedIds. For such a group it commits the
 * pending rotation and transformations, renders the group into one saved A4 image whose path goes
 * on every page, and then adds the pages and a separate copy of each page to result. After all
 * groups, result goes to createOrUpdateFolder, the folder is posted to the adapter, and share
 * sizes are computed for the same list.
 */
package app.file.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.file.share.task.PdfUtil;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import file.selection.ScanFileList;
import ui.layout.PageCard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GenerateA4ImageRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final ScanFileList fileList;
    public final List folderGroups;
    public final ArrayList result;
    public final String folderName;
    public final int folderType;

    public GenerateA4ImageRunnable(A4AdjustViewModel viewModel, ScanFileList fileList, List folderGroups, ArrayList result, String folderName, int folderType) {
        this.viewModel = viewModel;
        this.fileList = fileList;
        this.folderGroups = folderGroups;
        this.result = result;
        this.folderName = folderName;
        this.folderType = folderType;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        ScanFileList fileList = this.fileList;
        List folderGroups = this.folderGroups;
        ArrayList result = this.result;
        String folderName = this.folderName;
        int folderType = this.folderType;
        Objects.requireNonNull(viewModel);
        // Group i of fileList is paired with element i of folderGroups, so folderGroups needs at
        // least size2() entries; a null card or an empty group is skipped.
        for (int groupIndex = 0; groupIndex < fileList.size2(); groupIndex++) {
            ArrayList<ScanFile> groupFiles = fileList.getGroupFiles(groupIndex);
            PageCard folderGroup = (PageCard) folderGroups.get(groupIndex);
            if (folderGroup != null && groupFiles != null && !groupFiles.isEmpty()) {
                Iterator<ScanFile> it = groupFiles.iterator();
                boolean hasUnprocessed;
                // Stops at the first file whose id is not in processedIds; reaching the end
                // without one leaves hasUnprocessed false.
                while (true) {
                    if (!it.hasNext()) {
                        hasUnprocessed = false;
                        break;
                    } else if (!viewModel.processedIds.contains(it.next().getFileId())) {
                        hasUnprocessed = true;
                        break;
                    }
                }
                // only groups whose pages were all adjusted get an A4 image and copies
                if (!hasUnprocessed) {
                    for (ScanFile scanFile : groupFiles) {
                        // As in the crop step, the temp angle is folded into the angle and cleared
                        // first, so the transformation update and the display render below see the
                        // combined angle.
                        scanFile.setAngle(scanFile.getAngle() + scanFile.getTempAngle());
                        scanFile.setTempAngle(0);
                        TransformationModel model = viewModel.getTransformation(scanFile);
                        model.updateTransformation(4, scanFile);
                        scanFile.setTempByte(model.applyToDisplay(scanFile, false));
                        model.applyToFinalSuccess(scanFile);
                    }
                    // If rendering returns null, no image is saved and every page gets a null A4
                    // path.
                    Bitmap renderScanFilesBitmap = ScanFileUtils.renderScanFilesBitmap(folderGroup, groupFiles, 3);
                    String saveA4Image = null;
                    if (renderScanFilesBitmap != null) {
                        // The image goes into the date directory for the first page's create time
                        // and is named after the first page's file name; only the first page is
                        // flagged as having an A4 image.
                        saveA4Image = viewModel.saveA4Image(renderScanFilesBitmap, AppUtils.getServiceProvider().getDateDir(groupFiles.get(0).getCreateTime()), groupFiles.get(0).getFileName());
                        groupFiles.get(0).setHaveA4Image(true);
                        BitmapUtil.recycleBitmap(renderScanFilesBitmap);
                    }
                    for (ScanFile scanFile : groupFiles) {
                        scanFile.setA4ImgPath(saveA4Image);
                        // Each page is written back through the DAO, so its A4 path and committed
                        // angle are stored.
                        ScanFileUtils.getScanFileDao().updateFile(scanFile);
                    }
                    // The originals go in before their copies, so a two-page group adds page 0,
                    // page 1, copy 0 and copy 1, in that order.
                    result.addAll(groupFiles);
                    // each page is also kept as a separate copy of the original picture
                    for (int index = 0; index < groupFiles.size(); index++) {
                        ScanFile source = groupFiles.get(index);
                        ScanFile clone = null;
                        if (source != null) {
                            clone = source.clone();
                            // If clone returns null, a default file under the same parent is used
                            // instead, and the setters below fill it from the source.
                            if (clone == null) {
                                LogUtils.c(true, "ScanFileCopyToOriginPictureManager", "clone from picture fail");
                                clone = ScanFile.createTempDefault(source.getParentFileId());
                            }
                            clone.setFileId(AppUtils.generateUuid());
                            // The parts are joined as text with "_". For example, time 1000 with
                            // group 1 and page 2 gives "1000_1_2.jpg".
                            String fileName = System.currentTimeMillis() + "_" + groupIndex + "_" + index + ".jpg";
                            String tempDir = AppUtils.getServiceProvider().getTempDir(clone.getCreateTime());
                            FileUtils.createDir(tempDir);
                            // The same file name is used in the temp, OCR and photo directories,
                            // each chosen by the copy's create time and created if missing.
                            String tempPath = tempDir + fileName;
                            clone.setTempPath(tempPath);
                            String ocrDir = AppUtils.getServiceProvider().getOcrDir(clone.getCreateTime());
                            FileUtils.createDir(ocrDir);
                            clone.setOcrFilePath(ocrDir + fileName);
                            String photoDir = AppUtils.getServiceProvider().getPhotoDir(clone.getCreateTime());
                            FileUtils.createDir(photoDir);
                            clone.setPath(photoDir + fileName);
                            // The source's photo, temp and OCR files are copied to the new paths,
                            // so the copy has files of its own rather than sharing the source's.
                            FileUtils.copyFile(FilePaths.getPhotoPath(source), photoDir + fileName);
                            FileUtils.copyFile(FilePaths.getTempPath(source), tempPath);
                            FileUtils.copyFile(FilePaths.getOcrPath(source), ocrDir + fileName);
                            clone.setFileName(fileName);
                            clone.setCardType(20);
                            clone.setOrgCardType(source.getCardType());
                            clone.setType(source.getType());
                            clone.setCoords(source.getCoords());
                            clone.setCropCoords(source.getCropCoords());
                            // The A4 image, group, watermark, recognition and excel fields are
                            // cleared, so none of the group's A4 data or derived text carries over
                            // to the copy.
                            clone.setA4ImgPath(null);
                            clone.setGroupId("");
                            clone.setWatermark("");
                            clone.setRecognize("");
                            clone.setExcelPath("");
                            clone.setExcelResult("");
                            clone.setHaveA4Image(false);
                            clone.orgFid = source.getFileId();
                            clone.setTempByte(source.getTempByte());
                        }
                        if (clone != null) {
                            result.add(clone);
                        }
                    }
                }
            }
        }
        BitmapUtil.recordGlideCacheTime();
        // This runs even when no group qualified, in which case result holds only what the caller
        // passed in.
        Folder createOrUpdateFolder = ScanFileUtils.createOrUpdateFolder(result, folderName, null, false, folderType);
        viewModel.adapter.postValue(createOrUpdateFolder);
        PdfUtil.getInstance().computeShareSizes(result, null);
    }
}
