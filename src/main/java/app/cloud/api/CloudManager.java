/*
 * Declares the cloud-sync service that CloudTypeDialog fetches through ServiceManager to read the
 * current cloud type. It groups login state, sync settings and control, registration of
 * ICloudCallback objects, an RxJava stream of the syncing state, a donation flow, and downloads of
 * folders, files and scan files whose progress is reported through a DownloadListener.
 */
package app.cloud.api;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import io.reactivex.Observable;

import java.util.List;

@MainThread
public interface CloudManager {

    void initialize();

    boolean isLoggedIn();

    /**
     * CloudTypeDialog reads -1 as its third choice, 0 as its first and any other value as its
     * second.
     */
    int getCloudType();

    void setCloudType(int type);

    void setAutoSync(boolean boo);

    void configureSync(boolean allowSyncPic, int syncToCloud);

    void refreshState();

    boolean isSyncing();

    void registerCallback(ICloudCallback callback);

    void unregisterCallback(ICloudCallback callback);

    void startSync();

    Observable<Boolean> observeSyncState();

    void checkLoginThen(int required, Activity from, Runnable then);

    void logout();

    void stopSync();

    void donate(DonateType donateType, Activity from);

    void downloadByName(String cloudFileId, String name, DownloadListener downloadListener);

    void downloadFolders(int type, boolean equipment, List<Folder> list, DownloadType downloadType, DownloadListener downloadListener);

    void downloadFile(String parentFileId, String targetFileId, String name, DownloadListener downloadListener);

    void downloadScanFolders(int type, boolean equipment, List<ScanFolderFile> list, DownloadType downloadType, DownloadListener downloadListener);

    void downloadScanFile(ScanFile scanFile, DownloadListener downloadListener);

}
