/*
 * Gathers every callback of the color-adjust screen into one object that reads and writes the
 * activity's public fields directly: the page list, current and last positions, color map, repair
 * type, dialogs, and the presenter, which is cast to ColorAdjustPresenter each time. Page
 * selection updates position tracking, the apply check box, photo zoom, the text result fragment
 * and filter previews. Repair, filter and signature actions call the presenter, and heavier work
 * is posted to the HeavyworkThreadHolder handler. Many handlers also report a tracking event with
 * the activity's track params. The EditController methods hidePager, showPager, onBackAndReset and
 * onEditFinished only forward to onExit, onAdapterRefresh, onPruneCancel and onPruneFinish.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.base.manager.BackgroundTask;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterActionListener;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnCornersChangedListener;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.BitmapLoadListener;
import com.dorrador.bigbang.ocr.file.ui.controller.ColorAdjustControllerListener;
import com.dorrador.bigbang.ocr.file.ui.controller.EditController;
import com.dorrador.bigbang.ocr.file.ui.controller.PageChangeController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterTask;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupCallback;
import com.dorrador.bigbang.ocr.file.ui.view.RepairPanelListener;
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.tasks.DialogUtils;
import app.tasks.SelectDialogs;
import ui.callback.ViewActionListener;
import app.log2.Logger;
import settings.SettingsStore;
import app.transform.TransformationModel;
import app.scanutil.ScanUtils;
import app.imaging2.ScanImageProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements nine callback interfaces so one instance can be passed to the adapters, panels,
 * popups and controllers of the activity. It holds no state of its own beyond the activity
 * reference.
 */
public final class ColorAdjustCallbacks implements AdjustPopupCallback, EditController, AdapterActionListener, OnCornersChangedListener,
        RepairPanelListener, PageChangeListener, Action, ColorAdjustControllerListener, PageChangeController {

    /**
     * All state lives on this activity and is changed in place. Callbacks that touch its views,
     * such as the check box and recycler view, depend on being called on the main thread.
     */
    public final ColorAdjustActivity activity;

    public ColorAdjustCallbacks(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardSelected(int type) {
        // changeCount goes up on every card selection, even when there is no current file or the
        // same type is picked again.
        activity.changeCount++;
        ScanFile file = activity.getCurrentFile();
        if (file != null) {
            // colorMap is created on first use and keyed by file id, so picking another type for
            // the same page overwrites the earlier entry.
            if (activity.colorMap == null) {
                activity.colorMap = new HashMap<>();
            }
            activity.colorMap.put(file.getFileId(), type);
        }
        // The filter is applied even without a current file; in that case no type is recorded.
        activity.applyColorFilter(type);
    }

    @Override
    public void onContinueToAdd() {
        VCodeTracker.INSTANCE.reportFileWithExtras("continuea_adding", activity.getTrackParams());
        // On or past the last page the continue dialog is skipped and the save confirmation gets
        // the final index. For example, with 3 pages and currentPosition 2, onSaveConfirm receives
        // 2; with an empty list it receives -1.
        if (activity.currentPosition >= activity.scanFiles.size() - 1) {
            ColorAdjustActivity.onSaveConfirm(activity, activity.scanFiles.size() - 1);
            return;
        }
        app.scan.file.business.ScanFileUtils.showContinueAddDialog(activity, new ActivityCallback(this, 1));
    }

    @Override
    public void onRetake() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", activity.getTrackParams());
        activity.startRetake(activity);
    }

    @Override
    public void onStart() {
        // Always confirms for the last page index, whatever page is current.
        ColorAdjustActivity.onSaveConfirm(activity, activity.scanFiles.size() - 1);
    }

    @Override
    public void onStop() {
        // Only a current page whose hasCutWater flag is 1 is reloaded. The presenter gets that
        // flag and a one-element list holding just that page.
        if (activity.getCurrentFile() != null && activity.getCurrentFile().getHasCutWater() == 1) {
            ScanFile scanFile = activity.getCurrentFile();
            ArrayList<ScanFile> currentScanFiles = new ArrayList<>();
            currentScanFiles.add(scanFile);
            ((ColorAdjustPresenter) activity.presenter).postLoad(activity.getCurrentFile().getHasCutWater(), currentScanFiles);
        }
    }

    @Override
    public void onSort() {
        VCodeTracker.INSTANCE.reportFileWithExtras("sort", activity.getTrackParams());
        // The page list is handed over through ScanFileListTransManager under the same name as the
        // route path. With CLEAR_TOP, if a sort screen is already in the task, the screens above
        // it are closed and it receives the intent instead of a new one being stacked.
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", activity.scanFiles);
        Router.with(activity).host("file").path("sort_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
    }

    @Override
    public void onDeleteSign() {
        VCodeTracker.INSTANCE.reportFileWithExtras("delete_sign", activity.getTrackParams());
    }

    @Override
    public void onDemoireSelected() {
        // Picking the repair the page already has (flag 1) does nothing. Otherwise the page is
        // preloaded, repairType is recorded, a type 1 load starts, and only then does the UI
        // switch to mode 1.
        if (activity.getCurrentFile().getRepairFlag() != 1) {
            ((ColorAdjustPresenter) activity.presenter).preloadFile(activity.getCurrentFile());
            activity.repairType = 1;
            VCodeTracker.INSTANCE.reportFileWithExtras("repair_moire", activity.getTrackParams());
            ((ColorAdjustPresenter) activity.presenter).startLoad(1, activity.getCurrentFile());
            ColorAdjustActivity.applyRepairMode(activity, 1);
        }
    }

    @Override
    public void onDeshadowSelected() {
        // Same sequence as the moiré handler, with type 2. repairType is what onSureClick later
        // applies to the pages, so it must match the mode shown here.
        if (activity.getCurrentFile().getRepairFlag() != 2) {
            ((ColorAdjustPresenter) activity.presenter).preloadFile(activity.getCurrentFile());
            activity.repairType = 2;
            VCodeTracker.INSTANCE.reportFileWithExtras("repair_shadow", activity.getTrackParams());
            ((ColorAdjustPresenter) activity.presenter).startLoad(2, activity.getCurrentFile());
            ColorAdjustActivity.applyRepairMode(activity, 2);
        }
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onAddSign() {
        // Offers two choices: handwriting (listener index 0) and album (index 1). The 22dp value
        // is converted to pixels before being passed.
        int itemHandWrite = R.string.sign_scan_hand_write_hw;
        int itemAlbum = R.string.sign_scan_album;

        SelectDialogs.showTextSelectDialog(activity,
                activity.getString(itemHandWrite),
                activity.getString(itemAlbum),
                AppUtils2.dpToPx(22f),
                new ColorAdjustClickListener4(this, 0),
                new ColorAdjustClickListener4(this, 1));
        VCodeTracker.INSTANCE.reportFileWithExtras("add_sign", activity.getTrackParams());
    }

    @Override
    public void applyFlag(boolean checked) {
        ColorAdjustActivity.handleSwitchChanged(activity, checked);
    }

    @Override
    public void onSignBorderToggled(boolean show) {
        String event = show ? "open_sign_border_switch" : "close_sign_border_switch";
        VCodeTracker.INSTANCE.reportFileWithExtras(event, activity.getTrackParams());
    }

    @Override
    public void onSignMoveIn() {
        VCodeTracker.INSTANCE.reportFileWithExtras("sign_movein_pic", activity.getTrackParams());
    }

    @Override
    public void onSignMoveOut() {
        VCodeTracker.INSTANCE.reportFileWithExtras("sign_moveout_pic", activity.getTrackParams());
    }

    @Override
    public void onSignaturesSaved(LinkedHashMap signatures) {
        // The raw map is cast without a check. Keys are file ids and values are that page's
        // signatures, so only pages whose id is a key are touched below.
        LinkedHashMap<String, List<ImageSignature>> resultSignatureMap = (LinkedHashMap<String, List<ImageSignature>>) signatures;
        // wait reads a one-shot flag that is cleared just below. It only has an effect when the
        // screen came from the signature flow.
        boolean wait = ((MMKV) SettingsStore.store.mmkv).decodeBool("Pay_join_login_page", false);
        activity.showLoading();

        if (wait && activity.fromSignature) {
            SettingsStore.store.putBoolean("Pay_join_login_page", false);
            ((ColorAdjustPresenter) activity.presenter).fileProcessors.clear();
            for (int i = 0; i < activity.scanFiles.size(); i++) {
                ScanFile scanFile = activity.scanFiles.get(i);
                if (resultSignatureMap.containsKey(scanFile.getFileId())) {
                    ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
                    presenter.fileProcessors.put(scanFile.getFileId(), TransformationModel.createWithoutCrop(scanFile));
                }
            }
        }

        // Apply signatures to files
        ArrayList<ScanFile> filesToProcess = new ArrayList<>();
        for (int i = 0; i < activity.scanFiles.size(); i++) {
            ScanFile scanFile = activity.scanFiles.get(i);
            // For each signed page, the preload cache entry is removed, the page is added to the
            // batch, and its signatures are stored on it as JSON before the batch is posted.
            if (resultSignatureMap.containsKey(scanFile.getFileId())) {
                ((ColorAdjustPresenter) activity.presenter).removePreloadCache(scanFile);
                filesToProcess.add(scanFile);
                String strJson = ImageSignatureUtils.signaturesToJson(resultSignatureMap.get(scanFile.getFileId()));
                scanFile.setSignatures(strJson);
            }
        }

        ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
        ActivityStackManager callback = new ActivityStackManager(this, filesToProcess, wait, 2);
        // Processing is posted to the heavy-work handler with the batch, the full map and an
        // ActivityStackManager built from the same batch and wait flag. This method returns while
        // the loading view is still shown.
        HeavyworkThreadHolder.getHandler().post(new MultiTaskRunnable(presenter, filesToProcess, resultSignatureMap, callback, 1));

        HashMap<String, String> signParam = new HashMap<>();
        HashMap<String, Integer> colors = new HashMap<>();
        StringBuilder signNumBuilder = new StringBuilder();
        // The statistics cover all pages, not only the ones just signed, by parsing each page's
        // stored signatures; pages with none are skipped. For example, pages with 2, 0 and 3
        // signatures give pic_sign_num "2|3".
        for (ScanFile file : activity.scanFiles) {
            ArrayList<ImageSignature> annotations = ImageSignatureUtils.parseSignatures(file);
            if (!annotations.isEmpty()) {
                if (signNumBuilder.length() > 0) signNumBuilder.append("|");
                signNumBuilder.append(annotations.size());
                for (ImageSignature ann : annotations) {
                    String color = AppUtils2.toHexColor(ann.getColor());
                    Integer count = colors.get(color);
                    // Counts signatures per hex color across all pages. For example, three
                    // signatures of one color and one of another give counts 3 and 1.
                    colors.put(color, count == null ? 1 : count + 1);
                }
            }
        }
        signParam.put("pic_sign_num", signNumBuilder.toString());

        StringBuilder signColorBuilder = new StringBuilder();
        // Segments follow HashMap iteration order, so they have no fixed order. Each segment is
        // color-count, and segments are joined by '|'.
        for (Map.Entry<String, Integer> entry : colors.entrySet()) {
            if (signColorBuilder.length() > 0) signColorBuilder.append("|");
            signColorBuilder.append(entry.getKey()).append("-").append(entry.getValue());
        }
        signParam.put("pic_sign_color", signColorBuilder.toString());

        // Each '1' and each '2' in the stored string is counted and other characters are ignored,
        // so "1211" yields "1-3|2-1". When the stored value is empty, add_type is left out.
        String mStringSource = ((MMKV) SettingsStore.store.mmkv).decodeString("key_signature", "");
        if (!mStringSource.isEmpty()) {
            StringBuilder signTypeBuilder = new StringBuilder();
            int k = 0;
            int g = 0;
            for (int i = 0; i < mStringSource.length(); i++) {
                char c = mStringSource.charAt(i);
                if (c == '1') {
                    k++;
                } else if (c == '2') {
                    g++;
                }
            }
            signTypeBuilder.append("1").append("-").append(k).append("|")
                    .append("2").append("-").append(g);
            signParam.put("add_type", signTypeBuilder.toString());
        }
        HashMap<String, String> reportMap = new HashMap<>();
        // The stats go in as one JSON string under sign_param. putAll runs afterwards, so a track
        // param with that same key would replace it.
        reportMap.put("sign_param", JsonUtils.gson.toJson(signParam));
        reportMap.putAll(activity.getTrackParams());
        VCodeTracker.INSTANCE.reportFileWithExtras("sign_finish", reportMap);
    }

    @Override
    public void onCloseClick() {
        // Closing resets repairType to 0 and starts no load for any page, then clears the
        // presenter's cache and preloads images for all pages again.
        activity.repairType = 0;
        app.scan.file.business.ScanFileUtils.animateViewPairIn(activity.bottomPanel, activity.topPanel);
        activity.exitRepairMode();
        ((ColorAdjustPresenter) activity.presenter).cacheMap.clear();
        ((ColorAdjustPresenter) activity.presenter).preloadSelectedImages(activity.scanFiles);
    }

    @Override
    public void onSureClick() {
        String fileIds = ScanUtils.joinImageIds(activity.scanFiles);
        VCodeTracker.INSTANCE.reportRepairFinish(String.valueOf(activity.repairType), fileIds);
        app.scan.file.business.ScanFileUtils.animateViewPairIn(activity.bottomPanel, activity.topPanel);
        // repairType is read after exitRepairMode. This method does not reset it to 0, unlike
        // onCloseClick.
        activity.exitRepairMode();
        ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
        ArrayList<ScanFile> files = activity.scanFiles;
        if (files != null && !files.isEmpty()) {
            // Every page gets the repair type chosen in the panel.
            for (ScanFile file : files) {
                // The cache is cleared only after a load has been started for every page.
                presenter.startLoad(activity.repairType, file);
            }
        }
        ((ColorAdjustPresenter) activity.presenter).cacheMap.clear();
    }

    @Override
    public void onPanelTitleClick() {
        // Reverts to no repair (type 0), and only when the page currently has a repair flag.
        if (activity.getCurrentFile().getRepairFlag() != 0) {
            ((ColorAdjustPresenter) activity.presenter).preloadFile(activity.getCurrentFile());
            ((ColorAdjustPresenter) activity.presenter).startLoad(0, activity.getCurrentFile());
            ColorAdjustActivity.applyRepairMode(activity, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Refilters the current page with its stored color at the given position. The final
        // argument is true here, while the scroll-driven call in the two-argument overload passes
        // false.
        if (activity.getCurrentFile() != null) {
            if (activity.getCurrentFile().getColor() == 6) {
                // After the sign-in check (code 9) the filter is applied as for the other colors.
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(activity, 9, () -> ((ColorAdjustPresenter) activity.presenter).applyColorFilter(
                        activity.getCurrentFile().getColor(), activity.getCurrentFile(), position,
                        null, activity.enableColorFlag, true));
            } else {
                ((ColorAdjustPresenter) activity.presenter).applyColorFilter(
                        activity.getCurrentFile().getColor(),
                        activity.getCurrentFile(), position,
                        null, activity.enableColorFlag, true);
            }
        }
    }

    @Override
    public void onPageSelected(int position, View view) {
        AppUtils2.hideKeyboard(activity);
        // No flip event is reported for the first selection (lastPosition -1) or for one call
        // after skipSlideVcode is set. The flag is cleared on every call, so it suppresses a
        // single report.
        if (activity.lastPosition != -1 && !activity.skipSlideVcode) {
            VCodeTracker.INSTANCE.reportFileWithExtras("slide_flipover", activity.getTrackParams());
        }
        activity.skipSlideVcode = false;
        // slideDirection only changes when moving forward; going back keeps the last value. For
        // example, with 5 pages, position 0 gives "0", 2 gives "1" and 4 gives "2". A single page
        // gives "2", and a null list keeps "0".
        if (position > activity.lastPosition) {
            ArrayList<ScanFile> files = activity.scanFiles;
            // "0" first page, "1" middle page, "2" last page
            String direction = "0";
            if (files != null) {
                if (files.size() > 1) {
                    if (position != 0) {
                        if (position != files.size() - 1) {
                            direction = "1";
                        } else {
                            direction = "2";
                        }
                    }
                } else {
                    direction = "2";
                }
            }
            activity.slideDirection = direction;
        }
        activity.lastPosition = position;
        activity.currentPosition = position; // mid-swipe no page is wholly shown yet
        // updatePageState reads currentPosition, so both position fields are set before it runs.
        activity.updatePageState(activity.currentPosition);

        // A color 7 page turns off apply-to-all: enableColorFlag is cleared and the check box is
        // unchecked and disabled, but kept fully opaque.
        if (activity.getCurrentFile() != null && activity.getCurrentFile().getColor() == 7) {
            activity.enableColorFlag = false;
            activity.applyCheckBox.setChecked(false);
            activity.applyCheckBox.setAlpha(1f);
            activity.applyCheckBox.setEnabled(false);
            // Hiding the adjust bar is deferred through the main handler's queue rather than done
            // immediately.
            activity.handler.post(() -> activity.setAdjustBarVisibility(View.GONE));
        } else {
            // For other colors the check box is enabled again only at a valid position. Its
            // checked state and enableColorFlag are not restored here, so a box cleared on a color
            // 7 page stays unchecked.
            if (activity.isValidPosition(activity.currentPosition)) {
                activity.applyCheckBox.setAlpha(1f);
                activity.applyCheckBox.setEnabled(true);
                activity.setAdjustBarVisibility(View.GONE);
            }
        }

        // In thumbnail mode page positions are reset; otherwise thumbnail visibility is recomputed
        // for the new page.
        if (activity.isThumbnailMode) {
            activity.resetPagePositions();
        } else {
            activity.updateThumbnailVisibility();
        }

        // Attach photo zoom
        if (activity.getCurrentPhotoView() != null) {
            // The zoom controller is attached again to each newly selected page's PhotoView and is
            // active unless zoomLocked is set.
            activity.photoZoomController.attach(
                    (PhotoView) activity.getCurrentPhotoView(),
                    activity.zoomLayout,
                    ContextCompat.getColor(AppUtils2.app, R.color.Primary_background));
            activity.photoZoomController.setActive(!activity.zoomLocked);
        }

        // Sync OCR fragment position
        if (activity.textResultFragment != null && activity.recognizedFiles != null && activity.isValidPosition(position)) {
            // The fragment scrolls by a relative offset, without animation. For example, if the
            // page is third in recognizedFiles (index 2) and the fragment is at 0, it scrolls by
            // +2. A page that was not recognized gives -1 and leaves the fragment unchanged.
            ScanFile currentFile = activity.scanFiles.get(position);
            int recognitionIndex = activity.recognizedFiles.indexOf(currentFile);
            if (recognitionIndex >= 0 && recognitionIndex < activity.recognizedFiles.size()) {
                TextSlideRecognitionResultFragment fragment = activity.textResultFragment;
                // Guards against the fragment holding fewer files than recognizedFiles.
                if (recognitionIndex < fragment.files.size()) {
                    fragment.scrollToPage(recognitionIndex - fragment.currentPosition, false);
                }
            }
        }

        // Apply color filter on scroll; posted, as a page laid out reports from inside the layout
        // pass, where the adapter change that applyColorFilter makes would be dropped.
        activity.handler.post(() -> {
            // Bounds are checked when the task runs, not when it is posted. Only a page whose
            // applyColorStatus is 0 is filtered.
            if (activity.scanFiles.size() > position && activity.scanFiles.get(position) != null
                    && activity.scanFiles.get(position).getApplyColorStatus() == 0) {
                ((ColorAdjustPresenter) activity.presenter).applyColorFilter(
                        activity.scanFiles.get(position).getColor(),
                        activity.scanFiles.get(position), position,
                        null, activity.enableColorFlag, false);
            }
        });

        // Apply pending states for this position
        // Filter list shown: preload the filter previews around this page.
        if (activity.filterRecyclerView != null && activity.filterRecyclerView.getVisibility() == View.VISIBLE) {
            ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
            // Both tasks capture currentPosition when they are posted. If both panels are visible,
            // both tasks are queued on the same handler, filter previews first.
            HeavyworkThreadHolder.getHandler().post(new ColorFilterTask(presenter, activity.currentPosition, activity.scanFiles, null, 1));
        }
        // Signature panel shown: preload this page's signature image.
        if (activity.signController != null && activity.signController.getEditing()) {
            ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
            HeavyworkThreadHolder.getHandler().post(new ColorFilterTask(presenter, activity.currentPosition, activity.scanFiles, null, 2));
        }
    }

    @Override
    public void scrollCropTo(int position) {
        // Jumps without smooth scrolling, then selects the page so the activity's state follows
        // the list.
        activity.recyclerView.scrollToPosition(position);
        activity.selectPage(position);
    }

    public void onPagePosted(int targetPos) {
        // The scroll is queued on the RecyclerView, so it runs after work already waiting there,
        // such as a pending layout.
        activity.recyclerView.post(() -> scrollCropTo(targetPos));
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }

    @Override
    public void onPositionChanged(int pos) {
        // A delete click from a page other than the current one is logged and dropped, so the
        // dialog always refers to the page on screen.
        if (pos != activity.getCurrentPosition()) {
            Logger.w("Ignore delete click: pos = " + pos + ", current = " + activity.getCurrentPosition());
            return;
        }
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_delete", activity.getTrackParams());
        VCodeTracker.INSTANCE.reportRenamePopup("delete", false);
        // A dialog still showing is dismissed first, because activity.dialog is replaced just
        // below.
        Dialog dialog = activity.dialog;
        if (dialog != null && dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        // With exactly one page left the dialog shows the last-page message. Confirm goes to
        // ColorAdjustClickListener kind 3, cancel to ViewActionListener 13.
        int resContentId = activity.scanFiles.size() > 1 ? R.string.color_delete_dialog_msg : R.string.color_delete_last_one_dialog_msg;
        String content = activity.getString(resContentId);
        String cancelBtn = activity.getString(R.string.cancel);
        String confirmBtn = activity.getString(R.string.sure);
        ViewActionListener cancelListener = new ViewActionListener(13);
        activity.dialog = DialogUtils.buildDialog(activity, "", content, confirmBtn, cancelBtn,
                null, 1, new ColorAdjustClickListener(activity, 3), cancelListener, true);
        activity.dialog.show();
    }

    public void onPruneFinish() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune_finish", activity.getTrackParams());
        // If the crop view is showing, finishing commits the color changes; otherwise normal mode
        // is restored with nothing committed.
        if (activity.cropController.isShowing) {
            activity.commitColorChanges(true);
        } else {
            activity.restoreNormalMode();
        }
    }

    public void onPruneCancel() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune_cancel", activity.getTrackParams());
        activity.onBackPressed();
    }

    @Override
    public void run() {
        // If ScanImageProcessor is unavailable, this returns after ending the session and closing the
        // file list, but leaves this activity open.
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
        // The stored scan list is cleared and the file list screen is closed before the service
        // lookup.
        AppUtils2.finishActivities(ScanFileListActivity.class);
        ScanImageProcessor service = ServiceManager.get(ScanImageProcessor.class);
        if (service == null) {
            return;
        }
        service.FinishScannerActivity();
        activity.finish();
    }

    @Override
    public void onCornersChanged(int position, Point[] cornerList) {
        // Every corner change is counted, even without a crop controller. hasListChanged runs only
        // after the points are stored.
        activity.cornerChangeCount++;
        if (activity.cropController != null) {
            activity.cropController.setCropPointsAt(position, cornerList);
            activity.hasListChanged();
        }
    }

    @Override
    public void bindSignatureImage(ScanFile scanFile, BitmapLoadListener listener) {
        ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
        if (listener != null) {
            // A cached bitmap is used only once: it is delivered directly and removed from the
            // cache, so the next bind for that file loads it through BackgroundTask kind 3. On a
            // cache hit the listener must be the adapter's ViewHolder, because of the cast. A null
            // listener does nothing.
            HashMap bitmaps = presenter.signaturePreloadCache;
            Bitmap bitmap = (Bitmap) bitmaps.get(scanFile.getFileId());
            if (bitmap != null) {
                ((SignatureImageAdapter.ViewHolder) listener).onBitmapLoaded(bitmap, scanFile);
                bitmaps.remove(scanFile.getFileId());
            } else {
                HeavyworkThreadHolder.getHandler().post(new BackgroundTask(presenter, scanFile, listener, 3));
            }
        }
    }

    @Override
    public void scrollSignatureTo(int position) {
    }

    public void onAdapterRefresh() {
        if (activity.colorAdapter != null) {
            // Refreshing highlights with false and onScrollEnd with true, then the page list is
            // shown.
            activity.colorAdapter.setHighlightState(activity.currentPosition, false, activity.isFromScanFileList());
        }
        ViewUtils2.setRecyclerVisibility(View.VISIBLE, activity.recyclerView);
    }

    public void onScrollEnd() {
        if (activity.colorAdapter != null) {
            activity.colorAdapter.setHighlightState(activity.currentPosition, true, activity.isFromScanFileList());
        }
    }

    @Override
    public void onColorFilterChanged(ColorItemBean data) {
        if (data != null && activity.isSinglePhotoEdit()) {
            // The color choice is stored under the single-photo filter key only when one photo is
            // being edited and data is present. Filter mode is exited either way.
            SettingsStore.store.putInt("user_single_photo_doc_filter_type", data.getColor());
        }
        activity.exitFilterMode(true);
        app.scan.file.business.ScanFileUtils.animateViewPairIn(activity.bottomPanel, activity.topPanel);
    }

    public void onBackPressedAlt() {
        activity.onBackPressed();
    }

    @Override
    public void onExit() {
        activity.setAdjustBarVisibility(View.GONE);
        // INVISIBLE keeps the list's layout space, unlike the GONE used for the adjust bar.
        ViewUtils2.setRecyclerVisibility(View.INVISIBLE, activity.recyclerView);
    }

    // EditController: the crop controller shows/hides the page list while cropping and reports
    // how the crop ended.
    public void onCropHidden() {
        // Normal mode is restored with no commit and no tracking event.
        activity.restoreNormalMode();
    }

    @Override
    public void hidePager() {
        onExit();
    }

    @Override
    public void showPager() {
        onAdapterRefresh();
    }

    @Override
    public void onBackAndReset() {
        onPruneCancel();
    }

    @Override
    public void onEditFinished() {
        onPruneFinish();
    }

    /** Retakes the page at index. */
    @Override
    public void onRetryWithIndex(int index) {
        // currentPosition is set to index before the retake starts and is left there afterwards.
        activity.currentPosition = index;
        activity.startRetake(activity);
    }
}
