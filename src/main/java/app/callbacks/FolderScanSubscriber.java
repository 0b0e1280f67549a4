/*
 * On subscription, totals the on-disk size of every picture scan file into two activity fields,
 * rebuilds the activity's folder list and merges its counts per folder level. It emits the merged
 * counts as one JSON array string and then completes. The size totals stay on the activity for
 * whoever consumes the string, such as FolderTraceObserver, which reads both fields in onNext.
 */
package app.callbacks;

import app.common.FileUtils;
import app.folder.FolderCount;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 统计图片大小与各级文件夹信息
public final class FolderScanSubscriber implements ObservableOnSubscribe<String> {
    public final MainActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<String> observableEmitter) {
        MainActivity activity = this.activity;
        // Both totals are summed in place on the activity, so they are zeroed first; without this
        // a second run would add onto the last totals. sessionStartTime collects original-image
        // sizes and lastEventTime collects result-image sizes.
        activity.lastEventTime = 0L;
        activity.sessionStartTime = 0L;
        List<ScanFile> fileList = ScanFileUtils.getScanFileDao().queryAllPictures();
        // A null list logs a count of 0 and skips the loop, leaving both totals at 0.
        LogUtils.b("MainActivity", "pic scan file count： " + (fileList != null ? fileList.size() : 0));
        if (fileList != null) {
            for (ScanFile scanFile : fileList) {
                long originalSize = activity.sessionStartTime;
                String path = scanFile.getPath();
                activity.sessionStartTime = originalSize + FileUtils.getFileSize(path);
                // The result total takes both the OCR file and the A4 image of each scan, e.g.
                // sizes 2000 and 3000 add 5000.
                long ocrSize = activity.lastEventTime;
                String path2 = scanFile.getOcrFilePath();
                activity.lastEventTime = ocrSize + FileUtils.getFileSize(path2);
                long a4Size = activity.lastEventTime;
                String path3 = scanFile.getA4ImgPath();
                activity.lastEventTime = a4Size + FileUtils.getFileSize(path3);
            }
        }
        // Integer division truncates: a total of 5999 becomes 5.
        activity.sessionStartTime /= 1000;
        activity.lastEventTime /= 1000;
        LogUtils.b("MainActivity", String.format("ori img size: %d, res img size: %d ", activity.sessionStartTime, activity.lastEventTime));
        // The list is emptied before collectFolderTree refills it from arguments 0 and an empty
        // string, so repeated runs do not duplicate entries.
        activity.folderItems.clear();
        activity.collectFolderTree(0, "");
        // Merges by folderLevel: the first FolderCount seen for a level becomes the accumulator
        // and later ones at that level add into it, e.g. fileNum 3 and 4 give 7. The accumulator
        // is the list's own object, so folderItems entries change in place. Null entries are
        // skipped.
        HashMap<Object, FolderCount> folderMap = new HashMap<>();
        for (FolderCount folder : activity.folderItems) {
            if (folder != null && folderMap.containsKey(folder.folderLevel) && (folderMap.get(folder.folderLevel)) != null) {
                FolderCount countFolder = folderMap.get(folder.folderLevel);
                Objects.requireNonNull(countFolder);
                countFolder.folderNum += folder.folderNum;
                countFolder.fileNum += folder.fileNum;
                countFolder.doc += folder.doc;
                countFolder.text += folder.text;
                countFolder.card += folder.card;
                countFolder.table += folder.table;
                countFolder.repic += folder.repic;
                countFolder.oralCheck += folder.oralCheck;
                countFolder.translate += folder.translate;
                countFolder.paperErasure += folder.paperErasure;
            } else if (folder != null) {
                folderMap.put(folder.folderLevel, folder);
            }
        }
        // One JSON object per level; HashMap iteration gives the levels in no fixed order.
        JSONArray folderArray = new JSONArray();
        for (Map.Entry entry : folderMap.entrySet()) {
            FolderCount folderCount = (FolderCount) entry.getValue();
            Objects.requireNonNull(folderCount);
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("folder_level", folderCount.folderLevel);
                jsonParam.put("folder_num", folderCount.folderNum);
                jsonParam.put("file_num", folderCount.fileNum);
                jsonParam.put("doc", folderCount.doc);
                jsonParam.put("text", folderCount.text);
                jsonParam.put("card", folderCount.card);
                jsonParam.put("table", folderCount.table);
                jsonParam.put("repic", folderCount.repic);
                jsonParam.put("oral_check", folderCount.oralCheck);
                jsonParam.put("translate", folderCount.translate);
                jsonParam.put("paper_erasure", folderCount.paperErasure);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            folderArray.put(jsonParam);
        }
        String folderContent = folderArray.toString();
        // Emits exactly one value, then completes.
        observableEmitter.onNext(folderContent);
        observableEmitter.onComplete();
    }

    public FolderScanSubscriber(MainActivity activity) {
        this.activity = activity;
    }
}
