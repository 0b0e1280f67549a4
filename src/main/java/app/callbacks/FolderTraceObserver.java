/*
 * Reports folder statistics when a folder-content JSON string arrives. It turns the saved sort
 * settings into a short code, picks list or thumbnail display and counts picture scan files. It
 * sends these with the two size totals held on the activity as one tracking event, then stores the
 * report time. Errors are only logged.
 */
package app.callbacks;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Objects;

// 上报文件夹内容统计
public class FolderTraceObserver implements Observer {

    public final MainActivity activity;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object object) {
        String folderContent = (String) object;
        String checkIcon = KeyValueStore.instance.store.getString("file_sort_type", "create_time");
        boolean isAscending = KeyValueStore.instance.store.getBoolean("file_sort_asc", false);
        String sortType;
        // Sort key and direction map to a code, e.g. modify_time descending gives mtno and name
        // ascending gives az; an unknown key reports an empty string.
        switch (checkIcon) {
            case "create_time":
                sortType = isAscending ? "cton" : "ctno";
                break;
            case "modify_time":
                sortType = isAscending ? "mton" : "mtno";
                break;
            case "name":
                sortType =  isAscending ? "az" : "za";
                break;
            default:
                sortType = "";
                break;
        }
        String listStyle = KeyValueStore.instance.store.getBoolean("is_grid_style", false) ? "thumb" : "list";
        //统计扫描文件数量用于上报
        int scanFileNum = ScanFileUtils.getScanFileDao().queryAllPicturesSize();
        EventReporter reporter = EventReporter.instance;
        // These totals are read from activity fields, so they must be filled before onNext runs.
        long originalSize = activity.sessionStartTime;
        long resultSize = activity.lastEventTime;
        String fileNum = "" + scanFileNum;
        Objects.requireNonNull(reporter);
        HashMap map = AppUtils.mapOfPairs("sort_type", sortType, "display_type", listStyle);
        map.put("ori_img_size", String.valueOf(originalSize));
        map.put("res_img_size", String.valueOf(resultSize));
        map.put("folder_info", folderContent);
        map.put("scanfile_num", fileNum);
        reporter.trackEvent("A553|13|1|14", map);
        // The time is stored only after a report is sent; onError leaves the previous time
        // untouched.
        KeyValueStore.instance.store.putLong("last_trace_folder_content",System.currentTimeMillis());
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.e(AppUtils.appendErrorMessage(throwable, new StringBuilder("traceFolderContent ")));
    }

    @Override
    public void onComplete() {
    }

    public FolderTraceObserver(MainActivity activity) {
        this.activity = activity;
    }
}
