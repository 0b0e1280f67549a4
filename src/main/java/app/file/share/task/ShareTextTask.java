/*
 * Writes the text to share into a .txt file in the share directory and passes that path to the
 * handler for a TEXT share. With no recognized text on the handler, shareByType still runs, with a
 * null path.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.text.TextUtils;

import app.AppConfig;
import app.common.FileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;

import java.util.List;

public final class ShareTextTask implements Runnable {
    public final ShareHandler handler;
    public final ShareBean shareBean;

    public ShareTextTask(ShareHandler shareHandler, ShareBean shareBean) {
        this.handler = shareHandler;
        this.shareBean = shareBean;
    }


    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        ShareBean shareBean = this.shareBean;
        ShareType type = ShareType.TEXT;
        String text = handler.recognizeText;
        String path;
        if (text == null) {
            path = null;
        } else {
            List<ScanFile> list = handler.scanFileList;
            // When there is a current file and a text type other than "1" or "2", the text is
            // rebuilt from every scan file. Otherwise recognizeText is used as it is.
            if (handler.currentFile != null) {
                if (!TextUtils.isEmpty(handler.getTextType()) && (handler.getTextType().equals("1") || handler.getTextType().equals("2"))) {
                    text = handler.recognizeText;
                } else {
                    // Join the recognized text of every scan file
                    StringBuilder builder = new StringBuilder();
                    if (list == null) {
                        text = builder.toString();
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            String shareRecognize = list.get(i).getShareRecognize();
                            // Entries that are blank after trimming are skipped, and the rest are
                            // joined with no separator, so "a", "  ", "b" gives "ab".
                            if (!TextUtils.isEmpty(shareRecognize.trim())) {
                                builder.append(shareRecognize);
                            }
                        }
                        text = builder.toString();
                    }
                }
            }
            // An empty result is written as a single space, so the file always has content.
            String content = text == null || TextUtils.isEmpty(text) ? " " : text;
            String dir = AppConfig.getInstance().getShareDir();
            FileUtils.createDir(dir);
            // Spaces and colons in the name become underscores, e.g. "Scan 12:30" gives
            // "Scan_12_30.txt". The name is appended to the directory string with no separator
            // added.
            path = dir + handler.getFileName().replaceAll(" ", "_").replaceAll(":", "_") + ".txt";
            FileUtils.writeString(content, path, true);
        }
        handler.shareByType(type, shareBean, path);
    }
}
