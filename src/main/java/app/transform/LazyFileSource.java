/*
 * Defers reading a file's bytes until isReady or readBytes is first called, then keeps them in
 * data. writeBytes replaces the kept bytes, and setCancelled only changes what isReady reports.
 */
package app.transform;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

public final class LazyFileSource implements ResourceSource {

  public final String path;
  public byte[] data;
  public boolean cancelled = false;
  public boolean loaded = false;

  public LazyFileSource(String filePath) {
    this.path = filePath;
  }

  @Override
  public boolean isReady() {
    // The loaded flag is set even when the path check fails, so the file is read at most once and
    // a null result stays null.
    if (!loaded) {
      if (!TextUtils.isEmpty(path) && AppUtils2.isUriAccessible(path)) {
        data = BitmapUtils.readFileBytes(path);
      }

      loaded = true;
    }

    // Returns true when nothing was loaded or a cancel was requested, and false only when bytes
    // exist and no cancel is set.
    return data == null || cancelled;
  }

  @Override
  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  @Override
  public byte[] readBytes() {
    if (!loaded) {
      if (!TextUtils.isEmpty(path) && AppUtils2.isUriAccessible(path)) {
        data = BitmapUtils.readFileBytes(path);
      }

      loaded = true;
    }

    return data;
  }

  @Override
  public void writeBytes(byte[] data) {
    // Written bytes take the place of the file contents, so the file is not read afterwards.
    this.data = data;
    loaded = true;
  }

  @Override
  public boolean isValid() {
    return true;
  }
}
