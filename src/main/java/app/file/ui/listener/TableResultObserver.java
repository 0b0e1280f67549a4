/*
 * Handles a table recognition result pushed to the A4 adjust screen. The pair's first item is the
 * result list, and its second is a Boolean that chooses between two error messages. A non-empty
 * list replaces any earlier fragment with a new TableSlideRecognitionResultFragment and is kept in
 * tableResults. Otherwise a toast is shown unless the sync was cancelled, and an existing fragment
 * slides its panel down.
 */
package app.file.ui.listener;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import java.util.ArrayList;

public final class TableResultObserver implements Observer {
    
    public final A4AdjustActivity activity;

   public TableResultObserver(A4AdjustActivity a4adjustactivity) {
      this.activity = a4adjustactivity;
   }

   @Override
   public final void onChanged(Object obj) {
      A4AdjustActivity adjustActivity = this.activity;
      Pair pair = (Pair) obj;
      // The pending request wrapper is cancelled on every update, success or failure, before the
      // pair is examined.
      adjustActivity.mRequestWrapper.cancel();
      if (pair != null) {
         Object first = pair.first;
         if (first != null && ((ArrayList) first).size() > 0) {
            adjustActivity.clearPreviousResult();
            adjustActivity.setResultUI();
            ArrayList results = (ArrayList) pair.first;
            if (results != null && results.size() >= 1) {
               adjustActivity.mFragmentContainer.setVisibility(0);
               TableSlideRecognitionResultFragment oldFragment = adjustActivity.tableFragment;
               if (oldFragment != null) {
                  // The old fragment is removed with commitAllowingStateLoss and then told its
                  // results changed. The new fragment is created below in the same container.
                  adjustActivity.getSupportFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                  oldFragment.notifyResultsChanged();
               }

               // 结果数与当前分组文件数不一致时，从当前分组首个文件的位置开始显示
               int startIndex = results.size() != adjustActivity.fileGroupHelper.getGroupFiles(adjustActivity.currentKey).size()
                       ? adjustActivity.allFiles.indexOf(adjustActivity.fileGroupHelper.getGroupFiles(adjustActivity.getCurrentFileKey()).get(0))
                       : 0;

               // A recognizeType of table selects mode 2 and any other value selects mode 1.
               // Example: a group of 3 files with 2 results starts at the allFiles index of the
               // current group's first file, while 3 results start at 0.
               if ("table".equals(adjustActivity.recognizeType)) {
                  adjustActivity.tableFragment = TableSlideRecognitionResultFragment.newInstance(adjustActivity.getSupportFragmentManager(), R.id.fragment_container, results, null, startIndex,2,true);
               } else {
                  adjustActivity.tableFragment = TableSlideRecognitionResultFragment.newInstance(adjustActivity.getSupportFragmentManager(), R.id.fragment_container, results, null, startIndex,1,true);
               }

               adjustActivity.tableResults = results;
            }
            return;
         }
      }

      // A cancelled sync shows no toast, and the flag is reset so that the next failure is
      // reported again.
      if (adjustActivity.isSyncCanceled) {
         adjustActivity.isSyncCanceled = false;
      } else if (pair != null) {
         Object second = pair.second;
         if (second != null && (Boolean) second) {
            ToastUtils.showToastMessage(adjustActivity.getString(R.string.sync_server_error_tip));
         } else {
            ToastUtils.showToastMessage(adjustActivity.getString(R.string.sync_error_tip));
         }
      } else {
         ToastUtils.showToastMessage(adjustActivity.getString(R.string.sync_error_tip));
      }

      TableSlideRecognitionResultFragment fragment = adjustActivity.tableFragment;
      if (fragment != null) {
         fragment.slideDownPanel();
      }
   }
}
