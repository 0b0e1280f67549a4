/*
 * On click, when the activity has no selected files, opens the import PDF page again through the
 * router. It passes the activity's app list and its folder list as JSON, and hands the result to
 * an ImportPdfResultCallback.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivity;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

/**
 * 没有选中的文件时，重新打开导入页并等待返回结果。
 */
public final class ImportPdfClickListener implements View.OnClickListener {
    // 保留外部类实例的引用，使用 final 修饰
    public final ImportPdfActivity.ImportAdapter adapter;

    public ImportPdfClickListener(ImportPdfActivity.ImportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // 1. 获取依赖实例
        ImportPdfActivity realActivity = adapter.activity;

        // 2. 业务逻辑判断
        if (!realActivity.selectedFiles.isEmpty()) {
            // Any selected file makes the click do nothing.
            return;
        }

        // 3. 构造路由并跳转
        Router.with(realActivity).host("file")
                .path("import_pdf_activity")

                // 传入当前持有的数据
                .putParcelableArrayList("import_apps", realActivity.appList)
                .putString("folders", JsonUtils.toJson(realActivity.folderList))

                .requestCodeRandom()

                // 启动并回调
                .forwardForResult(new ImportPdfResultCallback(realActivity));
    }
}
