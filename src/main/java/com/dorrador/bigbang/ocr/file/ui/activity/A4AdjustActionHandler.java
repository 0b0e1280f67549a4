/*
 * Routes the many callbacks of the A4 adjust screen (crop, color cards, repair panel, signatures,
 * recognition, paging and back) back into the A4AdjustActivity it holds. Each callback reads or
 * changes the activity's public state, mostly scanFiles, fileList, currentIndex and its counters,
 * and queues the real work on A4AdjustViewModel. That work goes through task objects that are
 * either run under a loading indicator or posted to the main thread. Most actions also report a
 * tracking event through VCodeTracker, built from the activity's page or click params.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.manager.BackgroundTask;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.controller.GalleryScanTask;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.BitmapLoadListener;
import com.dorrador.bigbang.ocr.file.ui.controller.ColorAdjustControllerListener;
import com.dorrador.bigbang.ocr.file.ui.controller.EditController;
import com.dorrador.bigbang.ocr.file.ui.controller.PageChangeController;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupCallback;
import com.dorrador.bigbang.ocr.file.ui.view.RepairPanelListener;
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustTask;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.A4OperationTask;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileBatchRunnable;
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.card.CryptoHelper;
import app.common2.AppUtils2;
import handler.MainHandler;
import app.imaging2.ScanImageProcessor;
import app.model.ScanList;
import settings.SettingsStore;
import app.tasks.SelectDialogs;
import app.app.tasks.SwitchRunnable;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import android.content.Intent;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.google.gson.reflect.TypeToken;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class A4AdjustActionHandler implements EditController, PageChangeListener, ColorAdjustControllerListener, RepairPanelListener, PageChangeController, AdjustPopupCallback, Action, GalleryScanTask, A4CropPagerAdapter.PageListener {
    public final A4AdjustActivity activity;
    /**
     * Read only by onEditFinished: 0 ends a crop edit, and any other value ends a recognize edit.
     */
    public final int kind;

    public A4AdjustActionHandler(A4AdjustActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onEditFinished() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        switch (kind) {
            case 0: {
                ColorAdjustCropController cropController = a4AdjustActivity.cropController;
                // Crop changes are compared and submitted only while the crop controller is
                // showing; otherwise the handler just leaves crop mode and slides the bars back
                // in.
                if (cropController.isShowing) {
                    CropImageView currentCropView = ((A4AdjustActivity) cropController.hostActivity).getCurrentCropView();
                    if (currentCropView != null && cropController.getCurrentFile() != null) {
                        // Turns off crop-point handling on the visible crop view before the files
                        // are compared, and only when both that view and the controller's current
                        // file exist.
                        currentCropView.setIsHandleChangeCropPoints(Boolean.FALSE);
                    }
                    // Counts each confirmed crop edit, whether or not any file actually changed.
                    a4AdjustActivity.cropBase++;
                    ArrayList scanFiles = a4AdjustActivity.scanFiles;
                    // Files are compared with their backups by position, so this is done only when
                    // both lists exist and have the same length; otherwise no change set is sent
                    // to the view model.
                    if (scanFiles != null && a4AdjustActivity.backupList != null && scanFiles.size() == a4AdjustActivity.backupList.size()) {
                        // Collect the files whose crop or rotation differs from the backup
                        List<ScanFile> cropChangedFiles = new ArrayList<>();
                        List<ScanFile> rotateChangedFiles = new ArrayList<>();
                        // A set, so a file whose crop and rotation both changed is submitted once.
                        Set<ScanFile> changedFiles = new HashSet<>();
                        for (int i = 0; i < a4AdjustActivity.scanFiles.size(); i++) {
                            ScanFile currentFile = (ScanFile) a4AdjustActivity.scanFiles.get(i);
                            ScanFile backupFile = (ScanFile) a4AdjustActivity.backupList.get(i);
                            // TextUtils.equals treats two nulls as equal. A new crop region clears
                            // the file's stored text and table results, so stale recognition
                            // output is not kept.
                            if (!TextUtils.equals(currentFile.getCropCoords(), backupFile.getCropCoords())) {
                                cropChangedFiles.add(currentFile);
                                changedFiles.add(currentFile);
                                currentFile.setRecognize("");
                                currentFile.setExcelResult("");
                            }
                            // Turns that differ by a whole multiple of 360 are not counted as
                            // changes: 450 against 90 leaves 360 % 360 = 0, while 180 against 90
                            // leaves 90. A negative difference such as -90 still gives a nonzero
                            // remainder.
                            if ((currentFile.getTempAngle() - backupFile.getTempAngle()) % 360 != 0) {
                                rotateChangedFiles.add(currentFile);
                                changedFiles.add(currentFile);
                            }
                        }

                        BaseViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
                        // Submits the changed files as view-model task 1 under the loading
                        // indicator; an empty set is still submitted.
                        viewModel.runWithLoading(new ViewModelTask((Object) viewModel, (Object) changedFiles, 1));
                    }
                    // Called only after the comparison loop, which reads backupList.
                    a4AdjustActivity.backupOrRestoreFiles(false, false);
                    a4AdjustActivity.cancelCropEdit();
                    app.common2.AppUtils2.slideInPair(a4AdjustActivity.mTopBar, a4AdjustActivity.mBottomBtn);
                    // Reloads the current page after the crop edit has closed.
                    a4AdjustActivity.refreshCurrentFile();
                } else {
                    a4AdjustActivity.cancelCropEdit();
                    app.common2.AppUtils2.slideInPair(a4AdjustActivity.mTopBar, a4AdjustActivity.mBottomBtn);
                }
                return;
            }
            default: {
                // Any kind other than 0 leaves recognize-edit mode and shows the top and bottom
                // bars again.
                a4AdjustActivity.cancelRecognizeEdit();
                a4AdjustActivity.showTopBottomBars();
                return;
            }
        }
    }

    @Override
    public void onCardSelected(int type) {
        A4AdjustActivity a4AdjustActivity = this.activity;

        // The edit counter and the recorded color are updated before the color is applied.
        a4AdjustActivity.colorEdits++;
        a4AdjustActivity.recordFileColor(type);

        // When batchApply is true, all files are passed so the color can spread to every page;
        // when it is false, null goes in their place and only the current page's files are given.
        if (a4AdjustActivity.batchApply) {
            ((A4AdjustViewModel) a4AdjustActivity.viewModel).applyColorToFiles(type, a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex), a4AdjustActivity.fileList.getAllFiles(), a4AdjustActivity.currentIndex, a4AdjustActivity.batchApply);
        } else {
            ((A4AdjustViewModel) a4AdjustActivity.viewModel).applyColorToFiles(type, a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex), null, a4AdjustActivity.currentIndex, a4AdjustActivity.batchApply);
        }
        // The event name comes from the card type, so each color card is reported separately.
        VCodeTracker.INSTANCE.reportWordEvent(CryptoHelper.typeName(type), "card", a4AdjustActivity.buildPageParams());
    }

    @Override
    public void onContinueToAdd() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        A4AdjustActivity a4AdjustActivity = this.activity;
        tracker.reportFileWithExtras("continuea_adding", a4AdjustActivity.buildPageParams());
        // On the last page, photos are appended right after the last index with no dialog. On any
        // other page, a dialog asks first, and its choice comes back through ActivityCallback kind
        // 0.
        if (a4AdjustActivity.currentIndex == a4AdjustActivity.scanFiles.size() - 1) {
            A4AdjustActivity.appendPhotos(a4AdjustActivity, a4AdjustActivity.scanFiles.size() - 1);
            return;
        }
        app.scan.file.business.ScanFileUtils.showContinueAddDialog(a4AdjustActivity, new ActivityCallback(this, 0));
    }

    @Override
    public void applyFlag(boolean flag) {
        activity.setApplyAllColor(flag);
    }

    @Override
    public void onSort() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        A4AdjustActivity a4AdjustActivity = this.activity;
        tracker.reportFileWithExtras("sort", a4AdjustActivity.buildPageParams());
        A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
        ScanList fileList = a4AdjustActivity.fileList;
        // The pager adapter's page list is passed with the file list, so the sort task works on
        // the pages as they are shown.
        ArrayList items = a4AdjustActivity.pagerAdapter.pages;
        BaseViewModel.runOnMainThread(new A4AdjustTask(viewModel, fileList, items, 1));
    }

    @Override
    public void onDelete() {}

    public void onRecognizeCancelled() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        a4AdjustActivity.cancelRecognizeEdit();
        a4AdjustActivity.showTopBottomBars();
    }

    @Override
    public void onRetake() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        A4AdjustActivity a4AdjustActivity = this.activity;
        tracker.reportFileWithExtras("recpro_retry", a4AdjustActivity.buildPageParams());
        a4AdjustActivity.showRetakeDialog(a4AdjustActivity);
    }

    public void onClearWatermark(String folderId) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Counts clear-watermark actions and resets the bottom label before the work starts.
        a4AdjustActivity.watermarkCount++;
        a4AdjustActivity.mTvWatermarkBottom.setText(R.string.clear_watermark);
        BaseViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
        ArrayList files = a4AdjustActivity.fileList.getAllFiles();
        ActivityAdjustCallable callable = new ActivityAdjustCallable(a4AdjustActivity);
        // Task 7 runs over every file with the given folder id; the callable is how the task
        // reaches the activity again when it is done.
        viewModel.runWithLoading(new MultiTaskRunnable(viewModel, files, folderId, callable, 7));
    }

    @Override
    public void onColorFilterChanged(ColorItemBean bean) {
        // A null bean skips saving the filter preference, but the color edit is still closed.
        if (bean != null) {
            SettingsStore.INSTANCE.putInt("user_card_filter_type", bean.getColor());
        }
        A4AdjustActivity a4AdjustActivity = this.activity;
        a4AdjustActivity.cancelColorEdit(true);
        app.common2.AppUtils2.slideInPair(a4AdjustActivity.mTopBar, a4AdjustActivity.mBottomBtn);
    }

    @Override
    public void onDeleteSign() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras("delete_sign", activity.buildPageParams());
    }

    @Override
    public void onDemoireSelected() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Only the first file of the current page is checked. Nothing happens if its repair flag
        // is already 1, the type this method applies.
        if (((ScanFile) a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).get(0)).getRepairFlag() != 1) {
            // repairSelections holds the file ids that have already had an A4OperationTask queued,
            // so that task runs at most once per id across demoire, deshadow and panel-title
            // repairs.
            if (!a4AdjustActivity.repairSelections.contains(((ScanFile) a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).get(0)).getFileId())) {
                A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
                ArrayList files = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
                BaseViewModel.runOnMainThread(new A4OperationTask(viewModel, files, 1));
                a4AdjustActivity.repairSelections.add(((ScanFile) a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).get(0)).getFileId());
            }
            // Stores the last repair type picked; onSureClick reports it in repair_finish, and
            // onCloseClick resets it to 0.
            a4AdjustActivity.finishCount = 1;
            VCodeTracker.INSTANCE.reportFileWithExtras("repair_moire", a4AdjustActivity.buildClickParams(null));
            A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
            ArrayList files = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
            BaseViewModel.runOnMainThread(() -> viewModel.repairFiles(1, files));
            // Marks the page with repair type 1 after the repair has been queued.
            A4AdjustActivity.setFileRepairType(a4AdjustActivity, 1);
        }
    }

    @Override
    public void scrollSignatureTo(int pos) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        a4AdjustActivity.mSignatureRecycler.scrollToPosition(pos);
        // The index label uses fileList.size2() as its total.
        a4AdjustActivity.updateIndexText(pos, a4AdjustActivity.fileList.size2());
    }

    @Override
    public void onPageSelected(int index, View view) {
        int flag = A4AdjustActivity.DEFAULT_FLAG;
        A4AdjustActivity a4AdjustActivity = this.activity;
        List scanFiles = a4AdjustActivity.cropController.scanFiles;
        int position = 0;
        // With exactly one file, the position stays 0. Otherwise it comes from the snapped crop
        // page, and it falls back to 0 when there is no layout manager or no snapped view.
        if (scanFiles == null || scanFiles.size() != 1) {
            RecyclerView.LayoutManager layoutManager = a4AdjustActivity.mCropPagerRecyclerView.getLayoutManager();
            View snapView;
            if (layoutManager == null) {
                snapView = null;
            } else {
                snapView = a4AdjustActivity.cropSnapHelper.findSnapView(layoutManager);
            }
            RecyclerView.LayoutManager cropLayoutManager = a4AdjustActivity.cropLayoutManager;
            if (cropLayoutManager != null && snapView != null) {
                position = cropLayoutManager.getPosition(snapView);
            }
        }
        // An OCR task is created only when the screen was opened from the scan list and the
        // position is a valid index into scanFiles.
        if (a4AdjustActivity.isFromScanList() && AppUtils.isValidIndex(position, a4AdjustActivity.scanFiles)) {
            ScanFile scanFile = (ScanFile) a4AdjustActivity.scanFiles.get(position);
            ((A4AdjustViewModel) a4AdjustActivity.viewModel).createOcrTask(scanFile);
        }
        // The controller's index is set before the arrows and index text are refreshed, since
        // those read it.
        a4AdjustActivity.cropController.currentIndex = position;
        a4AdjustActivity.updateIndexAndArrows();
    }

    @Override
    public void onAddSign() {
        int sign_scan_hand_write = R.string.sign_scan_hand_write;
        final A4AdjustActivity activityCast = this.activity;
        // A two-option dialog: the first button opens the hand-written signature screen and the
        // second opens the camera.
        SelectDialogs.showTextSelectDialog(activityCast, activityCast.getString(sign_scan_hand_write), activityCast.getString(R.string.sign_scan_from_album),
                AppUtils.dpToPx(22.0F), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hand-written signature: the signature screen's result goes to the
                        // signature controller, as ColorAdjustClickListener4 kind 0 does.
                        final SignatureController controller = activityCast.signatureController;
                        if (controller != null) {
                            // Updates are turned off on the controller before it leaves for the
                            // signature screen.
                            controller.updatesEnabled = false;
                        }
                        VCodeTracker.INSTANCE.reportFileWithExtras("handwrite_sign", activityCast.buildPageParams());
                        Router.with(activityCast).host("file").path("hm_signature_activity").requestCodeRandom()
                                .forwardForResult(new BiCallback.BiCallbackAdapter<ActivityResult>() {
                                    @Override
                                    public void onSuccess(RouterResult result, ActivityResult value) {
                                        super.onSuccess(result, value);
                                        // With no signature controller, the returned result is
                                        // ignored. The dirty flag is set on any successful return,
                                        // even if the result has no signature list.
                                        if (controller == null) {
                                            return;
                                        }
                                        controller.setDirty(true);
                                        Intent intent = value.intentCheckAndGet();
                                        // The list is read only when the result carries the
                                        // signatureInfoList extra. It arrives as JSON and is
                                        // parsed with Gson into SignatureInfo objects.
                                        if (intent != null && intent.hasExtra("signatureInfoList")) {
                                            final String uuid = intent.getStringExtra("signUuid");
                                            final List<SignatureInfo> list = JsonUtils.gson.fromJson(intent.getStringExtra("signatureInfoList"),
                                                    new TypeToken<List<SignatureInfo>>() {}.getType());
                                            // Handed to the controller 500 ms later on the main
                                            // handler. The pending uuid is set before the list
                                            // update runs.
                                            MainHandler.getInstance().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    controller.setPendingUuid(uuid);
                                                    controller.onSignatureInfoUpdate(list);
                                                }
                                            }, 500L);
                                        }
                                    }
                                });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signature from a scan: opens the camera with the page params.
                        VCodeTracker.INSTANCE.reportFileWithExtras("scan_sign", activityCast.buildPageParams());
                        Router.with(activityCast).hostAndPath("scan/shoot").putSerializable("params", activityCast.buildPageParams()).forward();
                    }
                });

        // add_sign is reported once the dialog is shown, before the user picks either option.
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras("add_sign", activityCast.buildPageParams());
    }

    @Override
    public void onSignBorderToggled(boolean checked) {
        String eventName = checked ? "open_sign_border_switch" : "close_sign_border_switch";
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras(eventName, this.activity.buildPageParams());
    }

    @Override
    public void onSignMoveOut() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras("sign_moveout_pic", activity.buildPageParams());
    }

    @Override
    public void onSignMoveIn() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportFileWithExtras("sign_movein_pic", activity.buildPageParams());
    }

    @Override
    public void onSignaturesSaved(LinkedHashMap allSignatures) {
        A4AdjustActivity activity = this.activity;
        ArrayList changedFiles = new ArrayList<>();
        // Only files whose id is a key in the map get new signature JSON; the signatures of all
        // other files are left as they were.
        for (int i = 0; i < activity.scanFiles.size(); i++) {
            ScanFile scanFile = (ScanFile) activity.scanFiles.get(i);
            if (allSignatures.containsKey(scanFile.getFileId())) {
                changedFiles.add(scanFile);
                List imageSignatures = (List) allSignatures.get(scanFile.getFileId());
                scanFile.setSignatures(ImageSignatureUtils.signaturesToJson(imageSignatures));
            }
        }
        // Every cached repair bitmap is recycled and the map is emptied, so none of those bitmaps
        // may be drawn after this.
        HashMap repairBitmaps = activity.repairBitmaps;
        if (repairBitmaps != null) {
            for (Map.Entry entry : (Set<Map.Entry>) repairBitmaps.entrySet()) {
                if (entry.getValue() != null) {
                    ((Bitmap) entry.getValue()).recycle();
                }
            }
            activity.repairBitmaps.clear();
        }
        A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
        Folder folder = activity.folder;
        // Save task 25 is posted with the changed files and the current folder, even when no file
        // changed.
        MainHandler.get().post(new SwitchRunnable(viewModel, changedFiles, 25, folder));

        HashMap params = new HashMap<>();
        HashMap<String, Integer> countByColor = new HashMap<>();
        StringBuilder picSignNumBuilder = new StringBuilder();
        // Builds the report. Files with no signatures are skipped, so files with 2, 0 and 1
        // signatures give pic_sign_num "2|1".
        for (ScanFile scanFile : (ArrayList<ScanFile>) activity.scanFiles) {
            ArrayList parsed = ImageSignatureUtils.parseSignatures(scanFile);
            if (parsed.isEmpty()) continue;
            if (picSignNumBuilder.length() > 0) {
                picSignNumBuilder.append("|");
            }
            picSignNumBuilder.append(parsed.size());
            for (ImageSignature sig : (ArrayList<ImageSignature>) parsed) {
                // Counts the signatures of each hex color across all files. pic_sign_color joins
                // the "color-count" pairs with "|" in HashMap order, which is not fixed.
                String hexColor = AppUtils.toHexColor(sig.getColor());
                Integer prev = countByColor.get(hexColor);
                countByColor.put(hexColor, prev == null ? 1 : prev + 1);
            }
        }
        params.put("pic_sign_num", picSignNumBuilder.toString());
        StringBuilder colorBuilder = new StringBuilder();
        for (Map.Entry<String, Integer> entry : countByColor.entrySet()) {
            if (colorBuilder.length() > 0) {
                colorBuilder.append("|");
            }
            colorBuilder.append(entry.getKey() + "-" + entry.getValue());
        }
        params.put("pic_sign_color", colorBuilder.toString());

        HashMap signMap = new HashMap<>();
        // The counts go in as one JSON string under sign_param, next to the flat page params.
        String paramsJSON = JsonUtils.gson.toJson(params);
        signMap.put("sign_param", paramsJSON);
        signMap.putAll(activity.buildPageParams());
        VCodeTracker.INSTANCE.reportFileWithExtras("sign_finish", signMap);
    }

    @Override
    public void scrollCropTo(int pos) {
        // Posted to the crop pager, so the scroll runs after that view's pending layout pass.
        activity.mCropPagerRecyclerView.post(new ActivityActionRunnable2(pos, 0, this));
    }

    @Override
    public void bindSignatureImage(ScanFile scanFile, BitmapLoadListener listener) {
        A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
        // A null listener does nothing. A valid cached bitmap is handed over only if the listener
        // is a SignatureImageAdapter.ViewHolder.
        if (listener != null) {
            HashMap map = viewModel.signatureBitmaps;
            Bitmap bitmap = (Bitmap) map.get(scanFile.getFileId());
            // A valid cached bitmap is used once and then removed from the map, so any later bind
            // loads again. A missing or invalid one sends BackgroundTask 5 to a worker thread.
            if (BitmapUtils.isBitmapValid(bitmap)) {
                ((SignatureImageAdapter.ViewHolder) listener).onBitmapLoaded(bitmap, scanFile);
                map.remove(scanFile.getFileId());
            } else {
                ThreadUtils.execute(new BackgroundTask(scanFile, bitmap, 5, listener));
            }
        }
    }

    @Override
    public void onRetryWithIndex(int index) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // The index is stored before the retake dialog opens.
        a4AdjustActivity.repairChanged = index;
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", a4AdjustActivity.buildClickParams(null));
        a4AdjustActivity.showRetakeDialog(a4AdjustActivity);
    }

    @Override
    public void onTableRecognize() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        CompoundButton mBatchRecog = a4AdjustActivity.mBatchRecog;
        // A missing batch switch counts as unchecked, which means only the current page.
        boolean isBatch = mBatchRecog != null ? mBatchRecog.isChecked() : false;

        // Shows an empty result fragment in mode 6 (text recognition uses mode 5). The view model
        // fills it as results arrive.
        a4AdjustActivity.pendingTag = "table";
        ViewUtils2.setVisibility(View.VISIBLE, a4AdjustActivity.mFragmentContainer);

        a4AdjustActivity.tableFragment = TableSlideRecognitionResultFragment.show(a4AdjustActivity.getSupportFragmentManager(), R.id.fragment_container,
                new ArrayList<>(), 0, 6);
        a4AdjustActivity.showTopBottomBars();
        a4AdjustActivity.cancelRecognizeEdit();
        // A new recognition round starts: the round counter goes up and the finished flag is
        // cleared before any task is queued.
        a4AdjustActivity.recognizeBase++;
        a4AdjustActivity.recognizeFinished = false;
        // Batch mode sends every file and reports "1". Otherwise only the current page's files are
        // sent and "0" is reported. In both cases the cancelled flag is cleared first, so the new
        // task is not stopped at once.
        if (isBatch) {
            VCodeTracker.INSTANCE.reportRecAllPics("tablerec", String.valueOf(a4AdjustActivity.scanFiles.size()), "1");
            A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
            ArrayList files = a4AdjustActivity.fileList.getAllFiles();
            viewModel.cancelled = false;
            BaseViewModel.runOnMainThread(new SwitchRunnable(26, "table", viewModel, files));
        } else {
            VCodeTracker.INSTANCE.reportRecAllPics("tablerec", String.valueOf(a4AdjustActivity.scanFiles.size()), "0");
            A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
            ArrayList files = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
            viewModel.cancelled = false;
            BaseViewModel.runOnMainThread(new SwitchRunnable(26, "table", viewModel, files));
        }
    }

    @Override
    public void run() {
        // Clears the list stored for scan/main. If no ScanImageProcessor service is found, the
        // method returns without finishing this activity.
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
        ScanImageProcessor processor = ServiceManager.get(ScanImageProcessor.class);
        if (processor == null) {
            return;
        }
        // Finishes the scanner screen through the service first, and then this activity.
        processor.FinishScannerActivity();
        activity.finish();
    }

    @Override
    public void onTextRecognize() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        CompoundButton mBatchRecog = a4AdjustActivity.mBatchRecog;
        int i = 0;
        boolean isBatch = mBatchRecog != null ? mBatchRecog.isChecked() : false;
        a4AdjustActivity.pendingTag = "recognize";
        ViewUtils2.setVisibility(View.VISIBLE, a4AdjustActivity.mFragmentContainer);
        a4AdjustActivity.tableFragment = TableSlideRecognitionResultFragment.show(a4AdjustActivity.getSupportFragmentManager(), R.id.fragment_container,
                new ArrayList<>(), 0, 5);
        a4AdjustActivity.showTopBottomBars();
        a4AdjustActivity.cancelRecognizeEdit();
        a4AdjustActivity.recognizeBase++;
        a4AdjustActivity.recognizeFinished = false;
        int flag = A4AdjustActivity.DEFAULT_FLAG;
        // Cleared and then refilled with the scanFiles positions now being recognized.
        a4AdjustActivity.recognizingIndexes.clear();
        if (isBatch) {
            VCodeTracker.INSTANCE.reportRecAllPics("textrec", String.valueOf(a4AdjustActivity.scanFiles.size()), "1");
            A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
            ArrayList files = a4AdjustActivity.fileList.getAllFiles();
            viewModel.cancelled = false;
            BaseViewModel.runOnMainThread(new SwitchRunnable(26, "recognize", viewModel, files));
            // Batch mode marks every position, 0 to size - 1.
            for (; i < a4AdjustActivity.scanFiles.size(); i++) {
                a4AdjustActivity.recognizingIndexes.add(Integer.valueOf(i));
            }
        } else {
            VCodeTracker.INSTANCE.reportRecAllPics("textrec", String.valueOf(a4AdjustActivity.scanFiles.size()), "0");
            ArrayList files = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
            if (files != null) {
                for (ScanFile file : (ArrayList<ScanFile>) files) {
                    // Positions come from indexOf in scanFiles. If the current page holds the
                    // files at positions 3 and 4, it adds 3 and 4; a file not in scanFiles would
                    // add -1.
                    a4AdjustActivity.recognizingIndexes.add(Integer.valueOf(a4AdjustActivity.scanFiles.indexOf(file)));
                }
            }
            A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
            ArrayList currentFiles = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
            viewModel.cancelled = false;
            BaseViewModel.runOnMainThread(new SwitchRunnable(26, "recognize", viewModel, currentFiles));
        }
    }

    @Override
    public void hidePager() {
        this.activity.mPagerRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPager() {
        // The crop pager is hidden whenever the main pager is shown again.
        this.activity.mPagerRecyclerView.setVisibility(View.VISIBLE);
        this.activity.mCropPagerRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onCropHidden() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Runnable kind 8 is queued on the UI thread, and the crop pager is made invisible right
        // away.
        a4AdjustActivity.runOnUiThread(new ActivityActionRunnable2(8, 2, a4AdjustActivity));
        ViewUtils2.setVisibility(View.INVISIBLE, a4AdjustActivity.mCropPagerRecyclerView);
    }

    @Override
    public void onBackAndReset() {
        activity.onBackPressed();
        // The current file is reloaded after the back press.
        activity.refreshCurrentFile();
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }

    @Override
    public void onPanelTitleClick() {
        // Applies repair type 0 unless the first file already has flag 0. Unlike the other
        // repairs, it reports no event and leaves finishCount as it is.
        if (((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getRepairFlag() != 0) {
            if (!activity.repairSelections.contains(((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getFileId())) {
                A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
                ArrayList files = activity.fileList.getFiles(activity.currentIndex);
                BaseViewModel.runOnMainThread(new A4OperationTask(viewModel, files, 1));
                activity.repairSelections.add(((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getFileId());
            }
            A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
            ArrayList files = activity.fileList.getFiles(activity.currentIndex);
            BaseViewModel.runOnMainThread(() -> viewModel.repairFiles(0, files));
            A4AdjustActivity.setFileRepairType(activity, 0);
        }
    }

    @Override
    public void onDeshadowSelected() {
        // Applies repair type 2 (deshadow) unless the first file already has flag 2, and records 2
        // as the type to report.
        if (((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getRepairFlag() != 2) {
            if (!activity.repairSelections.contains(((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getFileId())) {
                A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
                ArrayList files = activity.fileList.getFiles(activity.currentIndex);
                BaseViewModel.runOnMainThread(new A4OperationTask(viewModel, files, 1));
                activity.repairSelections.add(((ScanFile) activity.fileList.getFiles(activity.currentIndex).get(0)).getFileId());
            }
            activity.finishCount = 2;
            VCodeTracker.INSTANCE.reportFileWithExtras("repair_shadow", activity.buildClickParams(null));
            A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
            ArrayList files = activity.fileList.getFiles(activity.currentIndex);
            BaseViewModel.runOnMainThread(() -> viewModel.repairFiles(2, files));
            A4AdjustActivity.setFileRepairType(activity, 2);
        }
    }

    @Override
    public void onExit() {
        activity.onBackPressed();
    }

    @Override
    public void onCloseClick() {
        // Cancelling resets the reported repair type and clears the task map. The view model then
        // reprocesses all scan files.
        activity.finishCount = 0;
        activity.cancelRepairEdit();
        app.common2.AppUtils2.slideInPair(activity.mTopBar, activity.mBottomBtn);
        ((A4AdjustViewModel) activity.viewModel).taskMap.clear();
        ((A4AdjustViewModel) activity.viewModel).filterAndProcess(activity.scanFiles);
    }

    @Override
    public void onSureClick() {
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        // Reports the last repair type picked. It is 0 if none was picked, since onCloseClick
        // resets it.
        tracker.reportFileWithExtras("repair_finish", activity.buildClickParams(String.valueOf(activity.finishCount)));
        activity.cancelRepairEdit();
        app.common2.AppUtils2.slideInPair(activity.mTopBar, activity.mBottomBtn);
        ((A4AdjustViewModel) activity.viewModel).taskMap.clear();
        A4AdjustViewModel viewModel = (A4AdjustViewModel) activity.viewModel;
        ArrayList files = activity.scanFiles;
        // Batch task 0 runs over all scan files, not only the current page.
        BaseViewModel.runOnMainThread(new ScanFileBatchRunnable(viewModel, files, 0));
    }
}
