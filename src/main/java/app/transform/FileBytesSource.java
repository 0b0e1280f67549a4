/*
 * Reads a file's bytes on demand when its path passed a non-empty and AppUtils2.isUriAccessible
 * check at construction; setCancelled and writeBytes ignore their input.
 */
package app.transform;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

public final class FileBytesSource implements ResourceSource {

  public final String path;
  public final boolean valid;

  public FileBytesSource(String path) {
    this.path = path;
    // Checked once here, so readBytes returns null for a failing path without touching the file.
    this.valid = !TextUtils.isEmpty(path) && AppUtils2.isUriAccessible(path);
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void setCancelled(boolean cancelled) {}

  @Override
  public byte[] readBytes() {
    return valid ? BitmapUtils.readFileBytes(path) : null;
  }

  @Override
  public void writeBytes(byte[] data) {}

  @Override
  public boolean isValid() {
    return valid;
  }
}
