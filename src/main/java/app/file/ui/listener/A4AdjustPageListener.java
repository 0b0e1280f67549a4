/*
 * Switches the A4 adjust screen from color editing to rotate-and-crop editing for the tapped page.
 * onEditPage does anything only while status is COLOR_EDIT; in any other status the call does
 * nothing. It hides the color panel, batch checkbox and tips, shows the bottom bar and sets status
 * to ROTATE_CROP_EDIT. When a crop editor exists, it loads the current group's files into the
 * editor and the adapter and jumps both to the position. It then posts ShowCropPagerRunnable to
 * run 300 ms later.
 */
package app.file.ui.listener;

import android.view.View;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter;

import java.util.List;

public class A4AdjustPageListener implements A4PagerAdapter.OnPageActionListener {
    public final A4AdjustActivity activity;

    public A4AdjustPageListener(A4AdjustActivity a4adjustactivity) {
        this.activity = a4adjustactivity;
    }

   public void onEditPage(int position) {
       if (this.activity.status == A4AdjustActivity.Status.COLOR_EDIT) {
           // 将裁剪编辑视图设置为隐藏
           this.activity.mCropPagerRecyclerView.setVisibility(View.INVISIBLE);
           if (this.activity.colorView != null) {
               this.activity.colorView.setVisibility(View.GONE);
           }
           View batchView = this.activity.ckColorBatch;
           if (batchView != null) {
               batchView.setVisibility(View.GONE);
           }
           this.activity.ckColorTips.setVisibility(View.GONE);
           this.activity.setBottomVisible(true, false);
           ScanFileUtils.slideViewPair(this.activity.mTopBar, this.activity.mBottomBtn);
           this.activity.status = A4AdjustActivity.Status.ROTATE_CROP_EDIT;
           if (this.activity.cropEditor != null) {
               // The adapter is given the list the editor now holds, so the pager and the editor
               // index the same files. The position is applied to both only after the data
               // refresh.
               this.activity.cropEditor.setScanFiles(this.activity.fileGroupHelper.getGroupFiles(this.activity.currentKey));
               this.activity.cropAdapter.files = (List<ScanFile>) this.activity.cropEditor.scanFiles;
               this.activity.cropAdapter.notifyDataSetChanged();
               this.activity.mCropPagerRecyclerView.scrollToPosition(position);
               this.activity.cropEditor.setPosition(position);
               this.activity.cropEditor.setEditVisible(true);
               this.activity.showRotateCropEditor();
           }
           // 延迟300ms执行后续操作
           A4AdjustActivity adjustActivity = this.activity;
           adjustActivity.mCropPagerRecyclerView.postDelayed(new ShowCropPagerRunnable(adjustActivity), 300L);
       }
   }
}
