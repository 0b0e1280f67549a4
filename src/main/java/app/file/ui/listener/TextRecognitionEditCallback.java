/*
 * Turns the adjust popup's four actions on the text recognition edit screen into activity calls,
 * and reports each one through EventReporter first. Continue add appends at once when the current
 * page is the last one; otherwise it lets the user choose the end or after the current page.
 * Retake and delete open the activity's own dialogs. Sort stores the page list under the key that
 * the sort route also uses as its path.
 */
package app.file.ui.listener;

import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import file.ui.dialog.ActionCallback;
import app.file.ui.popup.AdjustPopupWindow;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.xiaojinzi.component.impl.Router;

/**
 * TextRecognitionEditCallback 类，实现 AdjustPopupWindow.Listener 接口。
 * 用于处理文本识别编辑界面的回调事件，包括继续添加、重试、排序和删除操作。
 */
public class TextRecognitionEditCallback implements AdjustPopupWindow.Listener {
    public final TextRecognitionResultEditActivity activity;

    /**
     * 构造函数，初始化 TextRecognitionEditCallback 实例。
     *
     * @param activity TextRecognitionResultEditActivity 实例，表示文本识别结果编辑界面。
     */
    public TextRecognitionEditCallback(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 当继续添加按钮被点击时触发的回调方法。
     * 根据当前书页位置和总书页数，决定是添加到指定位置还是最后一页。
     */
    @Override
    public void onContinueAdd() {
        // 报告事件
        EventReporter.instance.reportBtnWithMapSubMode("continuea_adding",
                this.activity.getReportParams());

        TextRecognitionResultEditActivity resultEditForSingleActivity = this.activity;
        // 如果当前书页是最后一页，直接添加新的书页
        if (resultEditForSingleActivity.currentPage == resultEditForSingleActivity.scanFiles.size()) {
            TextRecognitionResultEditActivity activity = this.activity;
            // With 5 pages on page 5 this calls appendPictures(5) without showing the dialog.
            activity.appendPictures(activity.scanFiles.size());
        } else {
            // 显示继续添加的对话框，让用户选择如何添加
            ScanFileUtils.showContinueAddDialog(this.activity, new ActionCallback() {
                @Override
                public void cancel() {
                    // 报告“添加到最后”事件
                    EventReporter.instance.reportBtnWithMapSubMode("add_at_last",
                            TextRecognitionEditCallback.this.activity.getReportParams());

                    // 添加到文件列表的最后
                    TextRecognitionResultEditActivity activity = TextRecognitionEditCallback.this.activity;
                    // This passes size() - 1, so with 5 pages it calls appendPictures(4).
                    activity.appendPictures(activity.scanFiles.size() - 1);
                }

                @Override
                public void confirm() {
                    // 报告“添加到当前位置”事件
                    EventReporter.instance.reportBtnWithMapSubMode("add_after_this",
                            TextRecognitionEditCallback.this.activity.getReportParams());

                    // 添加到当前书页的下一个位置
                    TextRecognitionResultEditActivity activity = TextRecognitionEditCallback.this.activity;
                    // getCurrentPosition is passed unchanged; which slot the new pictures take is
                    // decided inside appendPictures.
                    activity.appendPictures(activity.getCurrentPosition());
                }
            });
        }
    }

    /**
     * 当重试按钮被点击时触发的回调方法。
     * 报告重试事件并调用重试方法。
     */
    @Override
    public void onRetake() {
        // 报告重试事件
        EventReporter.instance.reportBtnWithMapShare("recpro_retry",
                this.activity.getReportParams());

        // 调用重试方法
        TextRecognitionResultEditActivity activity = this.activity;
        // Nothing changes in the data here; everything after the report is left to
        // showRetakeDialog.
        activity.showRetakeDialog(activity);
    }

    /**
     * 当排序按钮被点击时触发的回调方法。
     * 报告排序事件并启动排序页面。
     */
    @Override
    public void onSort() {
        // 报告排序事件
        EventReporter.instance.reportBtnWithMapSubMode("sort",
                this.activity.getReportParams());

        // 启动排序页面
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity",
                this.activity.scanFiles);
        // The list is stored under sort_activity before forward, the same string as the route
        // path, so the sort screen can look it up by that key. SortNavigationObserver uses the
        // same key and intent flag.
        Router.with(this.activity)
                .host("file").path("sort_activity")
                .addIntentFlags(67108864).forward();
    }

    /**
     * 当删除按钮被点击时触发的回调方法。
     * 报告删除事件并调用删除当前书页的方法。
     */
    @Override
    public void onDelete() {
        // 报告删除事件
        EventReporter.instance.reportBtnWithMapSubMode("delete",
                this.activity.getReportParams());

        // 调用删除方法
        TextRecognitionResultEditActivity activity = this.activity;
        // showDeleteDialog receives the activity as its argument.
        activity.showDeleteDialog(activity);
    }
}
