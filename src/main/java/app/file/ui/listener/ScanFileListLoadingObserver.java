/*
 * Observes a value for the file list screen but ignores every update. The stored activity
 * reference is never read in this class.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * 观察者类，用于监听扫描文件列表活动中的状态变化。
 * 收到变化时不做处理。
 */
public final class ScanFileListLoadingObserver implements Observer {
    public final ScanFileListActivity activity;
    
   public ScanFileListLoadingObserver(ScanFileListActivity scanfilelistactivity) {
      this.activity = scanfilelistactivity;
   }

   @Override
   public final void onChanged(Object obj) {
      // 不处理该状态变化。
   }
}
