/*
 * Opens the file sort screen whenever the observed value changes; the payload itself is ignored.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.impl.Router;

public final class SortNavigationObserver implements Observer {
    public final A4AdjustActivity activity;

   public SortNavigationObserver(A4AdjustActivity a4adjustactivity) {
      this.activity = a4adjustactivity;
   }

   @Override
   public final void onChanged(Object obj) {
      ScanFileListTransManager scanFiletransTransfer = ScanFileListTransManager.INSTANCE;
      String SORT_REQUEST = "sort_activity";
      // All of the activity's files are stored under sort_activity before routing, and the same
      // string is the route path, so both sides use one key.
      scanFiletransTransfer.putDataList(SORT_REQUEST,this.activity.allFiles);
      Router.with(this.activity).host("file").path(SORT_REQUEST).addIntentFlags(67108864).forward();
   }
}
