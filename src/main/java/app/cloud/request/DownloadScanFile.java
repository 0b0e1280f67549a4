/*
 * Downloads a scan image by id to destFilePath, creating missing folders. For ids ending in "-org"
 * it also prepares a temp folder and hands the ScanFile to FileManager for processing. Each normal
 * return runs failAction or successAction before emitting one RspMsg and completing. If
 * successAction itself throws, the exception is caught and failAction runs as well. Exceptions
 * from the network call leave subscribe without either callback.
 */
package app.cloud.request;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.file.download.FileManager;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public final class DownloadScanFile implements ObservableOnSubscribe {
    public final Function0 failAction;
    public final String fid;
    public final String destFilePath;
    public final ScanFile scanFile;
    public final Function0 successAction;

    public DownloadScanFile(Function0 failAction, String fid, String destFilePath, ScanFile scanFile, Function0 successAction) {
        this.failAction = failAction;
        this.fid = fid;
        this.destFilePath = destFilePath;
        this.scanFile = scanFile;
        this.successAction = successAction;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        Function0 failAction = this.failAction;
        String fid = this.fid;
        String destFilePath = this.destFilePath;
        ScanFile scanFile = this.scanFile;
        Function0 successAction = this.successAction;
        Intrinsics.checkNotNullParameter(failAction, "$failAction");
        Intrinsics.checkNotNullParameter(fid, "$fid");
        Intrinsics.checkNotNullParameter(destFilePath, "$destFilePath");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(successAction, "$successAction");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        RspMsg msg;
        retrofit2.Response response;
        // When the uid is missing, failAction runs and code -100 is emitted without any request.
        if (TextUtils.isEmpty(DeviceIdManager.getUid())) {
            failAction.invoke();
            msg = new RspMsg();
            msg.code = -100;
            msg.desc = CloudApi2.uidEmptyMsg;
            emmit.onNext(msg);
            emmit.onComplete();
            return;
        } else {
            ResponseBody responseBody;
            response = CloudApi2.service.downloadFile(fid, DeviceIdManager.INSTANCE.getPhoneId(), AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis())).execute();
            msg = new RspMsg();
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = (ResponseBody) response.body();
                // A non-binary reply counts as failure: failAction runs and the body is parsed and
                // relayed as the server's JSON RspMsg.
                if (!Intrinsics.areEqual(String.valueOf(body != null ? body.contentType() : null), "application/octet-stream")) {
                    failAction.invoke();
                    responseBody = (ResponseBody) response.body();
                    Intrinsics.checkNotNull(responseBody);
                    emmit.onNext((RspMsg) JsonUtils.fromJson(responseBody.string(), RspMsg.class));
                    emmit.onComplete();
                    return;
                }

                // Any exception in writing or processing is only logged, and control then falls to
                // the failure path below. The emitted code is then the HTTP status, for example
                // 200, not 0.
                try {
                    if (!(new File(destFilePath)).exists()) {
                        // The parent folder is the text before the last "/", so "/a/b/c.jpg" gives
                        // "/a/b". A path with no "/" makes substring(0, -1) throw, which the catch
                        // turns into a failure.
                        String parentDir = destFilePath.substring(0, StringsKt.lastIndexOf(destFilePath, "/", StringsKt.getLastIndex(destFilePath), false));
                        Intrinsics.checkNotNullExpressionValue(parentDir, "this as java.lang.String…ing(startIndex, endIndex)");
                        (new File(parentDir)).mkdirs();
                        (new File(destFilePath)).createNewFile();
                    }

                    responseBody = (ResponseBody) response.body();
                    Intrinsics.checkNotNull(responseBody);
                    byte[] bytes = responseBody.bytes();
                    FileOutputStream stream = new FileOutputStream(destFilePath);
                    try {
                        stream.write(bytes, 0, bytes.length);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    // Original images also get a temp directory and are processed locally
                    if (StringsKt.endsWith(fid, "-org", false)) {
                        Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                        long createTime = scanFile.getCreateTime();
                        String tempPath = scanFile.getFileName();
                        String rootDir = AppUtils.getServiceProvider().getRootDir();
                        Intrinsics.checkNotNullExpressionValue(rootDir, "fileContentsManager().rootDir");
                        // For example, with root "/r", createTime 123 and file name "x.jpg", this
                        // gives "/r/123/tempPath/x.jpg".
                        tempPath = rootDir + '/' + createTime + "/tempPath/" + tempPath;
                        // Only the folder "/r/123/tempPath" is created here; the file itself is
                        // not.
                        if (!(new File(tempPath)).exists()) {
                            tempPath = tempPath.substring(0, StringsKt.lastIndexOf(tempPath, "/", StringsKt.getLastIndex(tempPath), false));
                            Intrinsics.checkNotNullExpressionValue(tempPath, "this as java.lang.String…ing(startIndex, endIndex)");
                            (new File(tempPath)).mkdirs();
                        }

                        // Processing runs after the downloaded bytes are flushed and closed, and
                        // before successAction.
                        FileManager.INSTANCE.processAndSaveImage(scanFile);
                    }

                    successAction.invoke();
                    msg.code = 0;
                    emmit.onNext(msg);
                    emmit.onComplete();
                    return;
                } catch (Exception e) {
                    LogUtils.c(true, "NetworkManager", Intrinsics.stringPlus("<downloadImage> error = ", e.getMessage()));
                }
            }

            // Reached after an HTTP error, an empty body or a caught exception.
            failAction.invoke();
            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
            emmit.onComplete();
        }
    }
}
