/*
 * Handles pull-down refresh on the scan file list by deciding whether and how to start a cloud
 * sync. Without a network it shows a tip, marks the refresh finished and stops loading. Otherwise
 * it reports the visit and branches on the cloud type. With -1 it shows a dialog offering to start
 * syncing. With 0 it shows a confirm dialog unless isTrafficAllowed is true. Any other value syncs
 * right away. Each path here that syncs calls updateSyncStatus and then configureSync, or stops
 * loading if the activity has no cloud manager.
 */
package app.file.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.ui.dialog2.ToggleClickListener;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * 扫描文件列表刷新监听器类，实现下拉刷新监听接口。
 * 该类用于处理扫描文件列表页面的刷新操作，包括检查网络可用性、同步状态以及更新同步配置。
 */
public class ScanFileListRefreshListener implements h.o.a.b.b.c.e_2 {
    public final ScanFileListActivity activity;

    public ScanFileListRefreshListener(ScanFileListActivity scanfilelistactivity) {
        this.activity = scanfilelistactivity;
    }

    /**
     * 当刷新事件触发时调用此方法。
     * @param refreshlayout 当前使用的刷新布局对象，不能为空。
     */
    @Override
    public void a(@NonNull h.o.a.b.b.a.f_2 refreshlayout) {
        // 如果网络不可用，显示错误消息并结束加载
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.sync_no_net_tip);
            // finished is set before loading stops, so the early return leaves this refresh marked
            // as ended rather than waiting for a sync that never starts.
            this.activity.refreshState.finished = true;
            this.activity.loadingHelper.stop();
            return;
        }

        // 记录用户下拉刷新的事件埋点
        EventReporter eventReporter = EventReporter.instance;
        ScanFileListActivity listActivity = this.activity;
        eventReporter.reportListVisit(listActivity.isEditing, "pull_down", listActivity.sourcePage);

        // 获取云类型
        CloudManager cloudManager = ServiceManager.get(CloudManager.class);

        // The three branches are -1, 0 and everything else. For example, 1, which the dialog
        // callback below stores when its toggle is on, syncs right away on later refreshes.
        int cloudType = cloudManager.getCloudType();
        if (cloudType == -1) {
            // 显示云服务关闭提示对话框
            ScanFileListActivity activity = this.activity;
            // Both button listeners receive this refresh listener, not the activity. What the
            // start and cancel buttons do is decided in those classes.
            AppUtils.showDialogWithImage(activity,
                    activity.getString(R.string.sync_close_title),
                    this.activity.getString(R.string.sync_close_dsp),
                    this.activity.getString(R.string.start_syncs),
                    this.activity.getString(R.string.cancel),
                    0,
                    new ScanShootClickListener(this),
                    new ScanFileListRefreshClickListener(this),
                    false,
                    this.activity.getDrawable(R.drawable.cloud_method));
        } else if (cloudType == 0) {
            // 如果不允许使用流量同步，显示提示对话框
            if (!FileUtils.isTrafficAllowed()) {
                ScanFileListActivity activity = this.activity;
                AppUtils.createCommonDialog(activity,
                        activity.getString(R.string.sync_file),
                        this.activity.getString(R.string.sync_file_notice),
                        this.activity.getString(R.string.syncs),
                        this.activity.getString(R.string.cancel),
                        this.activity.getString(R.string.use_traffic_always),
                        false,
                        0,
                        new ToggleClickListener() {
                            @Override
                            public void onToggled(View view, boolean isToggled) {
                                // This confirm callback maps the toggle: on stores cloud type 1
                                // and reports 2, off stores 0 and reports 1, always with 5 as the
                                // second report argument.
                                EventReporter.instance.reportCloudOpen(isToggled ? 2 : 1,5);

                                ServiceManager.get(CloudManager.class).setCloudType(isToggled ? 1 : 0);

                                ScanFileListActivity activity = ScanFileListRefreshListener.this.activity;
                                if (activity.cloudManager != null) {
                                    ScanFileListActivity.updateSyncStatus(activity);
                                    // This path passes true to configureSync, while the
                                    // traffic-allowed and other-type paths pass false; every path
                                    // passes 3.
                                    ScanFileListRefreshListener.this.activity.cloudManager.configureSync(true,3);
                                } else {
                                    activity.loadingHelper.stop();
                                }

                            }
                        },
                        new ToggleClickListener() {
                            @Override
                            public void onToggled(View view, boolean isToggled) {
                                ScanFileListActivity activity = ScanFileListRefreshListener.this.activity;
                                // Cancelling the traffic dialog ends the refresh the same way the
                                // no-network case does, and it leaves the cloud type unchanged.
                                activity.refreshState.finished = true;
                                activity.loadingHelper.stop();
                            }
                        },
                        false);
            } else {
                ScanFileListActivity refreshactivity = this.activity;
                // Reached when traffic use is already allowed, so the sync starts without a
                // dialog.
                if (refreshactivity.cloudManager != null) {
                    // 更新同步状态
                    ScanFileListActivity.updateSyncStatus(refreshactivity);
                    // 配置同步
                    this.activity.cloudManager.configureSync(false,3);
                } else {
                    // 如果云管理不可用，停止加载
                    refreshactivity.loadingHelper.stop();
                }
            }
        } else {
            ScanFileListActivity activity = this.activity;
            if (activity.cloudManager != null) {
                // 更新同步状态
                ScanFileListActivity.updateSyncStatus(activity);
                // 配置同步
                this.activity.cloudManager.configureSync(false,3);
            } else {
                // 如果云管理不可用，停止加载
                activity.loadingHelper.stop();
            }
        }
    }
}
