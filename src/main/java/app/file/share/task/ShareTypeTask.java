/*
 * A Runnable that builds a long picture from the image list, through the holder's shareManager,
 * and shares it as ShareType.IMG with the current shareBean. generateLongPicture finishes before
 * the share call starts, on the thread running this task.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.ShareType;

import java.util.ArrayList;

public final class ShareTypeTask implements Runnable {
    public final ShareItemClickListener2 holder;
    public final ArrayList images;

    public ShareTypeTask(ShareItemClickListener2 holder, ArrayList images) {
        this.holder = holder;
        this.images = images;
    }

    @Override
    public final void run() {
        ShareItemClickListener2 h = holder; final ArrayList i = images;
        h.shareManager.shareFileToTarget2(ShareType.IMG, h.shareManager.shareBean,
                h.shareManager.generateLongPicture(i));
    }
}
