/*
 * Links the ColorAdjustActivity signing UI to its presenter. It scrolls the sign list, serves
 * bitmaps from the presenter cache or decodes them on an IO thread, and reports user actions. When
 * signs change, it writes each changed file's signatures as JSON and posts an update task to the
 * heavy-work handler. It then reports the result and either saves into the current folder or ends
 * the save.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import app.file.share.task.SignatureJsonUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.scan.crop.A4AdjustSignCallback;
import app.scan.crop.BitmapSaveCallback;
import app.scan.task.ColorFilterPresenter;
import app.scan.task.DecodeBitmapTask;
import app.scan.task.FolderSignatureSaveTask;
import app.scan.task.UpdateSignatureTask;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.BottomViewVisibilityTask;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名回调监听。
 */
public class ColorAdjustSignListener implements A4AdjustSignCallback {

    /**
     * Every callback reads and writes state through this activity.
     */
    private final ColorAdjustActivity mActivity;

    public ColorAdjustSignListener(ColorAdjustActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Start, cancel and reset have empty bodies, so these events change no state and report
     * nothing.
     */
    @Override
    public void onSignStart() {
    }

    @Override
    public void onSignCancel() {
    }

    @Override
    public void onSignReset() {
    }

    @Override
    public void onPositionChanged(int pos) {
        // The list scroll and the index label are updated together, so both reflect the same pos.
        mActivity.signRecyclerView.scrollToPosition(pos);
        mActivity.updateSignIndex(pos);
    }

    @Override
    public void loadBitmap(@NonNull ScanFile file, @NonNull BitmapSaveCallback callback) {
        ColorFilterPresenter presenter = (ColorFilterPresenter) mActivity.presenter;
        // Use the cached bitmap once, otherwise decode in background
        Bitmap bitmap = presenter.bitmapCache.get(file.getFileId());
        // The cache hit calls back synchronously on the caller's thread. The entry is then
        // removed, so a second load for the same file id decodes again through DecodeBitmapTask.
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap, file);
            presenter.bitmapCache.remove(file.getFileId());
        } else {
            ThreadUtils.executeByIo(new DecodeBitmapTask(presenter, file, callback));
        }
    }

    @Override
    public void hideBottomView() {
        // The bottom view change goes through runOnUiThread, while the sign list visibility below
        // is set directly on the calling thread.
        mActivity.runOnUiThread(new BottomViewVisibilityTask(mActivity, View.GONE));
        if (mActivity.signRecyclerView != null) {
            mActivity.signRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAddSignClick() {
        showSignDialog();
    }

    @Override
    public void onSignMoveIn() {
        // Move-in and move-out each report with a fresh set of stat params from the activity.
        EventReporter.instance.reportBtnWithMapShare(
                "sign_movein_pic",
                mActivity.buildStatParams()
        );
    }

    @Override
    public void onSignMoveOut() {
        EventReporter.instance.reportBtnWithMapShare(
                "sign_moveout_pic",
                mActivity.buildStatParams()
        );
    }

    @Override
    public void onBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void onSignBorderToggle(boolean toState) {
        // The reported name follows the new state: true gives "open_sign_border_switch", false
        // gives "close_sign_border_switch".
        String eventName = toState ?
                "open_sign_border_switch" :
                "close_sign_border_switch";
        EventReporter.instance.reportBtnWithMapShare(eventName, mActivity.buildStatParams());
    }

    @Override
    public void scrollToPositionDelayed(int newIndex) {
        // The scroll is deferred to the RecyclerView's message queue through ScrollToPositionTask
        // rather than done inline.
        mActivity.signRecyclerView.post(new ScrollToPositionTask(this, newIndex));
    }

    @Override
    public void onSignsChanged(@NonNull Map<String, List<ImageSignature>> changedSignMap) {
        if (mActivity.saveToFolder) {
            mActivity.hideSignPanel();
        }

        // Only files whose id is a key in the map are collected, in scanFiles order. Example: ids
        // [A, B, C] with keys {B, X} gives [B]; X matches no file, but the whole map still goes to
        // UpdateSignatureTask and counts as 2 in the log.
        List<ScanFile> changedScanFile = new ArrayList<>();
        for (int i = 0; i < mActivity.scanFiles.size(); i++) {
            ScanFile scanFile = mActivity.scanFiles.get(i);
            if (changedSignMap.containsKey(scanFile.getFileId())) {
                changedScanFile.add(scanFile);
                // The bean gets its new JSON here on the calling thread, before the background
                // task runs, so reportSignFinishRet below already counts the new signatures.
                scanFile.setSignatures(SignatureJsonUtils.toJson(changedSignMap.get(scanFile.getFileId())));
            }
        }

        ColorFilterPresenter presenter = mActivity.presenter;
        LogUtils.debug(presenter.tag,
                app.util2.AppUtils.newBuilder("updateScanFilesSignature: scanFilesSize = [").append(changedScanFile.size())
                .append("], changedSignsSize = [").append(changedSignMap.size()).append("]").toString());
        // Persistence runs on the heavy-work handler, so this method returns before the update is
        // done.
        HeavyworkThreadHolder.getHandler().post(new UpdateSignatureTask(presenter, changedScanFile, changedSignMap));

        // 埋点统计：签名完成事件
        reportSignFinishRet();

        // In folder mode, FolderSignatureSaveTask is posted after the update task through the same
        // getHandler call. Otherwise finishSave(true) runs at once, without waiting for the posted
        // update.
        if (mActivity.saveToFolder) {
            ColorFilterPresenter folderPresenter = mActivity.presenter;
            HeavyworkThreadHolder.getHandler().post(
                    new FolderSignatureSaveTask(folderPresenter, mActivity.currentFolder, changedScanFile));
        } else {
            mActivity.finishSave(true);
        }
    }

    /**
     * 触发“添加签名”流程：展示扫描选择弹框。
     */
    private void showSignDialog() {
        // Offers two choices, hand-writing and importing from the album, each handled by a
        // listener that wraps this callback. 22 dp is converted to pixels before being passed.
        AppUtils.showScannerSelectDialog(
                mActivity,
                mActivity.getString(R.string.sign_scan_hand_write),
                mActivity.getString(R.string.sign_scan_from_album),
                true,
                AppUtils.dpToPx(22f),
                16f,
                new ScanSignClickListener(this),
                new ColorAdjustImportClickListener(this)
        );

        // add_sign is reported as soon as the dialog is shown, whichever option is chosen later.
        EventReporter.instance.reportBtnWithMapShare(
                "add_sign",
                mActivity.buildStatParams()
        );
    }

    /**
     * 上报签名埋点
     */
    private void reportSignFinishRet() {
        // 图片内签名数 "|" 分隔
        StringBuilder numSb = new StringBuilder();
        // 签名颜色标识 "|" 分隔
        StringBuilder colorSb = new StringBuilder();
        // 签名颜色-数 map
        Map<String, Integer> colorMap = new HashMap<>();
        // 处理每个扫描文件的签名信息，并统计签名颜色
        for (ScanFile scanFile : mActivity.scanFiles) {
            // 获取当前文件的签名列表；如果列表非空，则记录签名数，并按颜色计数
            List<ImageSignature> signList = SignatureJsonUtils.parseSignatures(scanFile);
            // Files without signatures add no entry, so positions in the string do not match file
            // indexes; counts of 2, 0 and 3 give "2|3".
            if (!signList.isEmpty()) {
                // The separator goes before every entry except the first, so there is never a
                // leading or trailing "|".
                if (numSb.length() > 0) {
                    numSb.append("|");
                }
                numSb.append(signList.size());
                for (ImageSignature signature : signList) {
                    // 统计颜色
                    String colorName = FileUtils.toColorName(signature.getColor());
                    Integer count = colorMap.get(colorName);
                    // A missing key starts at 1; each later signature of the same color adds 1.
                    colorMap.put(colorName, count == null ? 1 : count + 1);
                }
            }
        }
        // 构建“颜色-数”的字符串，用于统计
        // 遍历颜色列表，将每个颜色及其计数添加到字符串构建器中，以 | 分隔
        for (Map.Entry<String, Integer> entry : colorMap.entrySet()) {
            if (colorSb.length() > 0) {
                colorSb.append("|");
            }
            // Entries follow HashMap iteration order, so colors seen twice and three times give
            // something like "c1-2|c2-3" in no fixed order.
            colorSb.append(entry.getKey()).append("-").append(entry.getValue());
        }

        // 最终签名参数
        Map<String, String> signParamMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        // 数
        map.put("pic_sign_num", numSb.toString());
        // “颜色-数”的字符串
        map.put("pic_sign_color", colorSb.toString());
        // Both statistics travel as one JSON string under "sign_param", next to the flat common
        // params added below.
        signParamMap.put("sign_param", JsonUtils.toJson(map));
        // 通用参数
        signParamMap.putAll(mActivity.buildStatParams());
        // 数据上报
        EventReporter.instance.reportBtnWithMapShare(
                "sign_finish",
                signParamMap
        );
    }

    @Override
    public void onDeleteSign() {
        // Deleting a sign is only reported; signatures are stored later through onSignsChanged.
        EventReporter.instance.reportBtnWithMapShare(
                "delete_sign",
                mActivity.buildStatParams()
        );
    }
}
