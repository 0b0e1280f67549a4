package app.ocr.core.modules.file.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import java.util.List;

import support.text.builder.outline.StringBuilderHelper;

/**
 * Result of the A4 colour filter screen opened by DocumentEditActivity.onCropFinished: the pages
 * it returns replace the shown ones, as jumpToColorAdjust does with the colour filter's result.
 */
public class A4FilterCallback implements BiCallback<ActivityResult> {
    public final DocumentEditActivity activity;

    public A4FilterCallback(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RouterResult result, ActivityResult activityResult) {
        Intent intent = activityResult.intentCheckAndGet();
        List<ScanFile> intentList = intent.getParcelableArrayListExtra("path_data_list");
        // An empty or missing result leaves the current pages and position unchanged.
        if (null == intentList || intentList.size() == 0) {
            LogUtils.log(Log.DEBUG, "A4FilterCallback: pictures is null");
            return;
        }
        activity.readPhotoList(intent);
        activity.adapter.setScanFiles(activity.scanFiles);
        activity.viewPager.setCurrentItem(activity.startPosition);
        StringBuilderHelper.setIndexText(activity.scanFiles, new StringBuilder().append(activity.startPosition + 1).append("/"), activity.indexView);
        activity.currentPageNum = activity.startPosition + 1;
        DocumentEditActivity.updateSelectAllButton(activity);
    }
}
