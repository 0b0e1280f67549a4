/*
 * File-backed source and sink for image bytes in the transformation chain, keyed by a path. valid
 * starts from a non-empty path and is cleared by any failed read or write; exists starts from
 * AppUtils2.isUriAccessible and becomes true after a successful write.
 */
package app.transform;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

public class FileResource implements ResourceSource {
    public final String path;
    public boolean valid;
    public boolean exists;
    public boolean legacy;

    public boolean cancelled = false;

    public FileResource(String path) {
        this.path = path;
        this.valid = !TextUtils.isEmpty(path);
        this.exists = AppUtils2.isUriAccessible(path);

    }

    /**
     * Same checks as the one-argument constructor, plus legacy set to true.
     */
    public FileResource(String path, int client3) {
        this.path = path;
        this.valid = !TextUtils.isEmpty(path);
        this.exists = AppUtils2.isUriAccessible(path);
        this.legacy = true;
    }

    @Override
    public final boolean isReady() {
        // While the file exists this reports the cancelled flag; a missing file always reports
        // true.
        return exists ? cancelled : true;
    }

    @Override
    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public final byte[] readBytes() {
        // A missing file returns null without touching valid, while a null or throwing read clears
        // valid.
        if (!exists) {
            return null;
        }
        try {
            byte[] bytes = BitmapUtils.readFileBytes(path);
            if (bytes == null) {
                valid = false;
                return null;
            }
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
            return null;
        }
    }

    @Override
    public void writeBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // 检查boolean返回值
        boolean success = BitmapUtils.saveBytes(bytes, path, true);
        if (success) exists = true;
        else {
            valid = false;
        }
    }

    @Override
    public final boolean isValid() {
        return valid;
    }
}
