/*
 * Main-thread entry point that other modules use to reach the cloud feature. It binds the sync
 * service, reads the cloud switch, reads and sets the wifi-only switch, starts, cancels and
 * restarts sync, and hands out the ICloudAgent binder. Sync progress and results reach listeners
 * added through addCloudCallback as ICloudCallback events, while thumbnails and batch downloads
 * report through a DownloadListener passed with each call. The wifi-only switch is an int both
 * ways, the same type that User.getOnlyWifiSync returns in SyncSettingUtils. Account removal and
 * the donation checks live here too, and checkDonateSign answers asynchronously through an RxJava
 * Observable.
 */
package com.dorrador.bigbang.ocr.cloud_api;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;

import com.dorrador.bigbang.ocr.cloud_api.bean.CloudSpace;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import io.reactivex.Observable;

import java.util.List;

import account.DeleteAccountCallback;

@Keep
@MainThread
public interface ICloudApi {

    /**
     * 绑定服务
     */
    void bindCloudService();

    /**
     * 云空间开关。
     *
     * @return yes：开关打开了，no：关闭了
     */
    boolean isCloudEnable();

    /**
     * 设置仅 wifi 网络同步的开关
     */
    void setOnlyWifiSync(int onlyWifi);

    /**
     * 仅 wifi 网络同步的开关
     */
    int isOnlyWifiSync();

    /**
     * 获取云空间信息
     */
    CloudSpace getCloudSpace();

    /**
     * 获取跨进程传输的接口
     */
    ICloudAgent getICloudAgent();

    /**
     * 添加数据回调
     */
    void addCloudCallback(ICloudCallback listener);

    /**
     * 移除数据回调
     */
    void removeCloudCallback(ICloudCallback listener);

    /**
     * 开始同步
     */
    void startSync();

    /**
     * 开始同步
     */
    void startSync(boolean force, int tableType);

    /**
     * 取消同步
     */
    void cancelSync();

    /**
     * 重启数据同步
     */
    void restartSync();

    /**
     * 为了测试清除用户数据.
     */
    void removeCloudDataForTest();

    /**
     * 删除账号
     */
    void removeAccount(DeleteAccountCallback mDeleteAccountLitener);

    /**
     * 获取缩略图
     */
    void getThumbnail(String fileId, String displayPath, DownloadListener listener);

    /**
     * 获取回收站缩略图
     */
    void getRecycleBinThumbnail(String fileId, String fileName, String filePrefix, DownloadListener listener);

    /**
     * 获取缩略图
     */
    void getThumbnail(ScanFile reference, DownloadListener listener);

    /**
     * 下载指定类型的文件
     */
    void downloadPictures(int currentFolderId, boolean canBatch, List<Folder> selectedFolderList, DownloadType downloadType, DownloadListener downloadListener);

    /**
     * 下载指定类型的文件
     */
    void downloadPictures1(int currentFolderId, boolean canBatch, List<ScanFolderFile> selectedFileList, DownloadType downloadType, DownloadListener downloadListener);

    /**
     * 取消下载请求
     */
    void cancelDownloadRequest();

    /**
     * 设置取消下载请求状态
     */
    void setRequestCancelStatus(boolean requestCancel);

    /**
     * 销毁所有图片请求
     */
    void disposeAllImageDisposable();

    /**
     * 显示或打开对应的赞助
     */
    void showDonateSignDialog(int type, Activity activity, Runnable goPaySuccessTask);

    /**
     * 检查赞助空间
     */
    void checkDonateSpace(DonateType loginPopType, Activity activity);

    /**
     * 查询赞助
     */
    Observable<Boolean> checkDonateSign();

    /**
     * 获取赞助弹窗显示标志
     */
    boolean getDonateSignDialogShow();
}
