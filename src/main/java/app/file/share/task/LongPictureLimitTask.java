/*
 * Shows a warning dialog about the long-picture count limit, built from string resources of the
 * host's context. ShareItemClickListener2, holding the host and these images, and
 * CloseEventClickListener are passed as the dialog's two button listeners. The last argument is
 * false.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.Context;

import com.dorrador.bigbang.ocr.file.R;

import app.util2.AppUtils;

import java.util.ArrayList;

public final class LongPictureLimitTask implements Runnable {

    public final ShareHandler host;

    public final ArrayList images;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        ArrayList images = this.images;
        Context context = host.getContext();
        AppUtils.showCommonDialog(context, context.getString(R.string.waring), host.getContext().getString(R.string.long_picture_num_limit), host.getContext().getString(R.string.continue_share), host.getContext().getString(R.string.cancel), -1, new ShareItemClickListener2(host, images), new CloseEventClickListener(host), false);
    }

    public LongPictureLimitTask(ShareHandler host, ArrayList images) {
        this.host = host;
        this.images = images;
    }
}
