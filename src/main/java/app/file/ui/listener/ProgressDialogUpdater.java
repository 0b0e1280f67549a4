/*
 * Applies one ProgressBean to the A4 adjust screen's loading dialog and is posted to the UI thread
 * through runOnUiThread. The dialog is created on the first run and kept in the activity's
 * progressDialog field, so later runs reuse it. A bean with show set updates the buttons and the
 * progress from progress and all. A bean without show dismisses the dialog, which stays in the
 * field.
 */
package app.file.ui.listener;

import app.ui.dialog2.LoadingProgressDialog;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * 进度对话框更新器类，实现Runnable接口。
 * 用于在UI线程中更新加载进度对话框的状态。
 */
public class ProgressDialogUpdater implements Runnable {
    /**
     * A4调整活动实例，通过构造函数传入。
     * 用于访问Activity的上下文及相关资源。
     */
    public final A4AdjustActivity activity;
    
    /**
     * 进度条信息对象，包含进度、总进度值及是否显示进度条等信息。
     * 通过构造函数传入，用于更新对话框的UI状态。
     */
    public final ProgressBean bean;

    /**
     * 构造函数，初始化ProgressDialogUpdater实例。
     * @param a4adjustactivity A4调整活动实例，作为上下文使用。
     * @param progressbean 进度条信息对象，包含进度数据和显示状态。
     */
    public ProgressDialogUpdater(A4AdjustActivity a4adjustactivity, ProgressBean progressbean) {
        this.activity = a4adjustactivity;
        this.bean = progressbean;
    }

    /**
     * 运行方法，在UI线程中更新进度对话框的状态。
     * 如果对话框不存在，将创建一个新的对话框。
     */
    @Override
    public void run() {
        // 如果进度加载对话框不存在，则创建一个新的对话框
        if (this.activity.progressDialog == null) {
            A4AdjustActivity a4AdjustActivity = this.activity;
            // The dialog is created even when the first bean has show false, so a hide request
            // that comes before any show still builds the dialog and then dismisses it.
            a4AdjustActivity.progressDialog = new LoadingProgressDialog(a4AdjustActivity, false, a4AdjustActivity.getString(R.string.filter_loading));
        }
        // 根据bean的显示标志更新进度对话框的可见性或关闭对话框
        if (this.bean.show) {
            // 更新按钮可见性
            this.activity.progressDialog.updateButtonVisibility(false, false, true);
            // 更新进度条的当前进度值和总进度值
            this.activity.progressDialog.updateProgress(this.bean.progress, this.bean.all);
        } else {
            // 关闭进度对话框
            this.activity.progressDialog.dismiss();
        }
    }
}
