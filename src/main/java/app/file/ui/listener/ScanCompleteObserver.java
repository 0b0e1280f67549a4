/*
 * RxJava observer that receives the share image paths for the scan complete screen and shares them
 * to one fixed target app package. onError and every branch of onNext call show2 on the activity.
 * After that, a missing list shows a file-missing toast, a missing target app shows a
 * not-installed toast, a single path goes through ShareHandler together with the folder name text,
 * and two or more paths go to ShareImagesTask on a new thread. onSubscribe and onComplete do
 * nothing.
 */
package app.file.ui.listener;

import app.common.AppInstallChecker;
import app.common.ShareImagesTask;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ScanCompleteObserver implements Observer<List<String>> {
    public final ScanCompleteActivity activity;

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
    }

    public ScanCompleteObserver(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        // On an error only show2 runs; no toast is shown and nothing is shared.
        this.activity.show2();
    }

    @Override // io.reactivex.Observer
    public void onNext(List<String> list) {
        // A null or empty list means there were no scan files to share.
        if (list == null || list.isEmpty()) {
            this.activity.show2();
            LogUtils.c(true, this.activity.TAG, "shareImagePaths is null !");
            ToastUtils.showToast(R.string.file_does_not_exist);
        } else if (!AppInstallChecker.isAppInstalled(this.activity, "image/jpg", "com.tencent.mm")) {
            ToastUtils.showToast(com.dorrador.bigbang.ocr.common.ui.R.string.share_app_msg_not_install_wechat);
            this.activity.show2();
        } else if (list.size() == 1) {
            this.activity.show2();
            new ShareHandler(this.activity).shareFile(this.activity, list.get(0), this.activity.folderNameView.getText().toString());
        } else {
            this.activity.show2();
            ScanCompleteActivity activity = this.activity;
            // The install check runs again here, and the toast text differs from the earlier
            // branch.
            if (!AppInstallChecker.isAppInstalled(activity, "image/jpg", "com.tencent.mm")) {
                ToastUtils.showToastText("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            } else {
                // Two or more images are handed to ShareImagesTask. It runs on
                // a new thread, off the caller's thread.
                ShareImagesTask shareTask = new ShareImagesTask(activity, null, list, "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
                // The task receives null as its second argument, then the path list, the target
                // package and the target activity class.
                new Thread(shareTask).start();
            }
        }
    }
}
