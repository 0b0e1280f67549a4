package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.bean.ShareType;

import java.util.ArrayList;

/**
 * Shares a list as images: it runs the items through the handler's prepareShareItems, then calls
 * shareByType with ShareType.IMG and the handler's shareTarget as it stands when the task runs.
 */
public final class ShareImgTask implements Runnable {
    public final ShareHandler handler;
    public final ArrayList items;

    public ShareImgTask(ShareHandler shareHandler, ArrayList arrayList) {
        this.handler = shareHandler;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        ArrayList items = this.items;
        handler.shareByType(ShareType.IMG, handler.shareTarget, handler.prepareShareItems(items));
    }
}
