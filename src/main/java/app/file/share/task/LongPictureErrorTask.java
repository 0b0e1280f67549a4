package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.Context;

import com.dorrador.bigbang.ocr.file.R;

import app.util2.AppUtils;

/**
 * This shows the long picture error message in a cancelable dialog with a single i_know button.
 */
public final class LongPictureErrorTask implements Runnable {
    public final ShareHandler host;

    @Override
    public final void run() {
        ShareHandler handler = this.host;
        Context context = handler.getContext();
        String msg = context.getString(R.string.long_picture_error);
        String okText = handler.getContext().getString(R.string.i_know);
        AppUtils.showCommonDialog(context, null, msg, okText, null, -1, new NoOpClickListener2(handler), null, false);
    }

    public LongPictureErrorTask(ShareHandler handler) {
        this.host = handler;
    }
}
