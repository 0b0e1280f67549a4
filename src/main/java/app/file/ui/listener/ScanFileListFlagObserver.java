/*
 * Stores each Boolean delivered by LiveData in the file list activity's hasFlag field. Nothing
 * else reacts here, so anything that reads hasFlag sees the latest value.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * 观察者类，用于监听扫描文件列表活动中的标志变化。
 * 当标志变化时，更新活动中的标志状态。
 */
public final class ScanFileListFlagObserver implements Observer {
    // 声明一个 ScanFileListActivity 实例的引用，用于访问其成员变量和方法。
    public final ScanFileListActivity activity;
    
      /**
     * 构造函数，初始化观察者类的实例。
     *
     * @param scanfilelistactivity ScanFileListActivity 的实例，用于访问和更新活动状态。
     */
   public ScanFileListFlagObserver(ScanFileListActivity scanfilelistactivity) {
      this.activity = scanfilelistactivity;
   }

    /**
     * 当被观察对象的状态发生变化时，此方法将被调用。
     * 此方法用于更新活动中的标志状态。
     *
     * @param obj 传入的对象，预期为布尔类型，表示新的标志状态。
     */
   @Override
   public final void onChanged(Object obj) {
      // The cast assumes a Boolean payload; a value of any other type throws ClassCastException.
      Boolean flag = (Boolean)obj;
      this.activity.hasFlag = flag;
   }
}
