/*
 * Routes signature-editing callbacks from the A4 crop view into the A4AdjustActivity and its
 * A4AdjustViewModel. Bitmaps for signing come from the view model's cachedBitmaps, or from a
 * background CropBitmapTask when none is usable. Saving writes signature JSON into the activity's
 * scanFiles, frees the activity's bitmap cache and posts a RefreshA4ImagesTask on the heavy-work
 * handler. Several callbacks are empty, and others only send an EventReporter event with the
 * activity's report parameters.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;
import app.thread.HeavyworkThreadHolder;
import app.report.EventReporter;
import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.file.share.task.SignatureJsonUtils;
import app.file.task.CropBitmapTask;
import app.file.task.RefreshA4ImagesTask;
import app.scan.crop.A4AdjustSignCallback;
import app.scan.crop.BitmapSaveCallback;

public class A4AdjustSignListener implements A4AdjustSignCallback {
    public final A4AdjustActivity activity;

    public A4AdjustSignListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignSelected() {
    }

    @Override
    public void onSignReset() {
    }

    @Override
    public void onSignCancel() {
    }

    @Override
    public void scrollToSignature(int i) {
        activity.mSignatureRecycler.scrollToPosition(i);
        // Keeps the crop pager's selected page in step with the signature list, passing the
        // pager's item count as the page total.
        activity.selectPage(i, activity.cropPagerAdapter.getItemCount());
    }

    @Override
    public void loadSignatureBitmap(@NonNull ScanFile scanFile, @NonNull BitmapSaveCallback callback) {
        A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
        Bitmap bitmap = viewModel.cachedBitmaps.get(scanFile.getFileId());
        // 缓存中的图片可用时直接返回，否则在后台重新生成
        if (BitmapUtil.isValid(bitmap)) {
            callback.onBitmapReady(bitmap, scanFile);
            // The cached bitmap is removed after being handed over, so each cached entry serves
            // one request; a later request for the same file goes through CropBitmapTask.
            viewModel.cachedBitmaps.remove(scanFile.getFileId());
        } else {
            // The cached value, which may be null or unusable here, is passed to the task along
            // with the view model and the callback.
            ThreadUtils.execute(new CropBitmapTask(viewModel, scanFile, bitmap, callback));
        }
    }

    @Override
    public void hideCropPager() {
        activity.runOnUiThread(new A4AdjustActionRunnable(activity, 8));
        // The recycler view may be absent, hence the null check before hiding it.
        if (activity.mCropPagerRecyclerView != null) {
            activity.mCropPagerRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addSignature() {
        // 显示添加签名对话框
        AppUtils.showBottomSelectDialog(
                this.activity,
                activity.getString(R.string.sign_scan_hand_write),
                activity.getString(R.string.sign_scan_from_album),
                true,
                AppUtils.dp2px(22f),
                16f,
                new HandWriteSignClickListener(this),
                new AlbumSignClickListener(this)
        );
        EventReporter.instance.reportBtnWithMapShare("add_sign",
                activity.getReportParams());
    }

    @Override
    public void onSignMoveIn() {
        EventReporter.instance.reportBtnWithMapShare("sign_movein_pic",
                activity.getReportParams());
    }

    @Override
    public void onSignMoveOut() {
        EventReporter.instance.reportBtnWithMapShare("sign_moveout_pic",
                activity.getReportParams());
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }

    @Override
    public void setSignBorderSwitch(boolean isOpen) {
        String eventString = isOpen ? "open_sign_border_switch" : "close_sign_border_switch";
        EventReporter.instance.reportBtnWithMapShare(eventString,
                activity.getReportParams());
    }

    @Override
    public void selectCropPage(int position) {
        // Posting to the pager's view defers the scroll to a later pass of the UI thread's message
        // queue rather than running it inside this callback.
        activity.mCropPagerRecyclerView.post(
                new CropPagerScrollTask(this, position)
        );
    }

    @Override
    public void saveSignatures(@NonNull Map<String, List<ImageSignature>> signatures) {
        List<ScanFile> resultFiles = new ArrayList<>();
        // 更新扫描文件签名
        for (int i = 0; i < activity.scanFiles.size(); i++) {
            ScanFile scanFile = activity.scanFiles.get(i);
            // Only files whose id is a key of signatures get new signature JSON and go into
            // resultFiles; the rest keep what they already had.
            if (signatures.containsKey(scanFile.getFileId())) {
                resultFiles.add(scanFile);
                scanFile.setSignatures(SignatureJsonUtils.toJson(signatures.get(scanFile.getFileId())));
            }
        }
        // 回收并清除图片缓存
        if (activity.bitmapCache != null) {
            for (Map.Entry<String, Bitmap> entry : activity.bitmapCache.entrySet()) {
                if (entry.getValue() != null) {
                    // Bitmaps are recycled before the map is cleared, so their pixel memory is
                    // released rather than left to garbage collection; nothing may draw them
                    // afterwards.
                    entry.getValue().recycle();
                }
            }
            activity.bitmapCache.clear();
        }
        // 在后台线程提交签名后的文件
        A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
        Folder folder = activity.currentFolder;
        // resultFiles and the folder are handed to the heavy-work thread; the files were already
        // updated in memory above.
        HeavyworkThreadHolder.getHandler().post(new RefreshA4ImagesTask(viewModel, resultFiles, folder));

        // 上报签名参数
        Map<String, String> params = new HashMap<>();
        Map<String, Integer> colors = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        // The report counts signatures across all of activity.scanFiles, parsed back from their
        // stored JSON, not just the files changed in this save.
        for (ScanFile scanFile : activity.scanFiles) {
            List<ImageSignature> signs = SignatureJsonUtils.parseSignatures(scanFile);
            if (!signs.isEmpty()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("|");
                }
                // One count per file with signatures, joined by |; files with 2, 0 and 3
                // signatures give "2|3".
                stringBuilder.append(signs.size());
                for (ImageSignature sign : signs) {
                    String key = FileUtils.colorToName(sign.getColor());
                    Integer num = colors.get(key);
                    // Tallies signatures per colour name, so two signatures of one colour and one
                    // of another end as counts 2 and 1.
                    colors.put(key, num != null ? num + 1 : 1);
                }
            }
        }

        params.put("pic_sign_num", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        for (Map.Entry<String, Integer> entry : colors.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("|");
            }
            // Entries come out as name-count joined by |, in HashMap iteration order, which is
            // unspecified.
            stringBuilder.append(entry.getKey()).append("-").append(entry.getValue());
        }

        params.put("pic_sign_color", stringBuilder.toString());

        Map<String, String> param = new HashMap<>();
        param.put("sign_param", JsonUtils.toJson(params));
        // Activity report params are merged after sign_param, so a same-named key from them would
        // replace it.
        param.putAll(activity.getReportParams());

        EventReporter.instance.reportBtnWithMapShare("sign_finish", param);
    }

    @Override
    public void deleteSignature() {
        EventReporter.instance.reportBtnWithMapShare("delete_sign",
                activity.getReportParams());
    }
}
