package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public final class ShareIntentAction implements Action {
    public final ShareHandler presenter;
    public final ArrayList shareFiles;
    public final boolean toWechat;
    public final List paths;

    public ShareIntentAction(ShareHandler presenter, ArrayList shareFiles, boolean toWechat, List paths) {
        this.presenter = presenter;
        this.shareFiles = shareFiles;
        this.toWechat = toWechat;
        this.paths = paths;
    }

    @Override
    public final void run() {
        Intent intent;
        final ShareHandler p = presenter;
        if (shareFiles.size() > 1) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // putParcelableArrayListExtra needs every element of shareFiles to be Parcelable.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFiles);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) shareFiles.get(0));
        }
        if (toWechat) {
            intent.setType("image/*");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when getContext() is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(component);
            p.getContext().startActivity(intent);
            LogUtils.a(true, "ShareHandler", "share multi image to wechat");
        } else {
            intent.setType("image/*");
            p.launchQqShare(intent);
            LogUtils.a(true, "ShareHandler", "share images to qq");
        }
        // Progress is reported as full with paths.size() for both values, counting paths and not
        // shareFiles.
        if (p.getProgressCallback() != null) {
            p.getProgressCallback().onProgress(paths.size(), paths.size());
            p.getProgressCallback().onFinish();
        }
    }
}
