/*
 * Acts as an RxJava source that deletes the resource folder of the page the old picture result
 * screen is showing, then emits TRUE and completes. The folder path comes from the service
 * provider's user resource directory, looked up by the current ScanFile's creation time.
 */
package app.file.ui.listener;

import app.util2.AppUtils;
import app.common.FileUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * OldPicResultDeleteSubscriber 是一个ObservableOnSubscribe接口的实现类，
 * 它的主要功能是删除当前图片对应的文件夹。
 * 当被订阅时，该类会执行删除逻辑，并将结果传递给订阅者。
 */
public final class OldPicResultDeleteSubscriber implements ObservableOnSubscribe {
    // OldPicResultActivity 实例，用于访问活动上下文和删除目标图片。
    public final OldPicResultActivity activity;

    // 构造函数，初始化 OldPicResultDeleteSubscriber 实例。
    public OldPicResultDeleteSubscriber(OldPicResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现 ObservableOnSubscribe 接口的 subscribe 方法。
     * 当有订阅者订阅此事件时，会执行该方法。
     * @param observableemitter 发射器，用于发射事件和结果给订阅者。
     */
    @Override
    public final void subscribe(ObservableEmitter observableemitter) {
        OldPicResultActivity oldpicresultactivity = this.activity;
        // currentPosition must be a valid index into scanFiles; otherwise get throws before any
        // folder is touched.
        ScanFile currentFile = oldpicresultactivity.scanFiles.get(oldpicresultactivity.currentPosition);

        String folderName = AppUtils.getServiceProvider().getUserResDir(currentFile.getCreateTime());
        LogUtils.a(true, oldpicresultactivity.TAG,"delete image folder: " + folderName);

        // 通过 FileUtils 删除文件夹。
        FileUtils.deleteDirectory(folderName);
        // 发射成功结果给订阅者，并通知操作完成。
        observableemitter.onNext(Boolean.TRUE);
        // The emitted value does not depend on the outcome of the delete call, which is never
        // read.
        observableemitter.onComplete();
    }
}
