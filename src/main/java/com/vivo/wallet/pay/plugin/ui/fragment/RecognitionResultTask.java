package com.vivo.wallet.pay.plugin.ui.fragment;

import app.fileview.FileListView;
import app.log2.Logger;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.DeleteNoticeTask;
import com.xiaojinzi.component.impl.service.ServiceManager;
import payment.PayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of four jobs chosen by kind; what target and payload must be depends on that kind.
 */
public final class RecognitionResultTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public RecognitionResultTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Always builds kind 1, so run() takes the recognition result branch with the activity as
     * target.
     */
    public RecognitionResultTask(TextRecognitionResultEditActivity activity, String title, boolean result, ScanFile scanFile) {
        this.kind = 1;
        this.target = activity;
        this.flag = result;
        this.payload = scanFile;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseSheetFragment.createProgressDialogFor((BaseSheetFragment) target, (String) payload, flag);
                break;
            case 1:
                TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) target;

                // Both runnables go to the UI thread in this order, before the scan animation
                // stops.
                activity.runOnUiThread(new TextResultRunnable(activity, 2));
                activity.runOnUiThread(new TextResultRunnable(activity, 1));
                activity.scanAnimation.cancel();
                activity.scanningIcon.setAlpha(0.0F);
                // When flag is false, no result is shown and the edit bar is hidden; 8 is
                // View.GONE.
                if (!flag) {
                    activity.switchFragment();
                    activity.editBottomLayout.setVisibility(8);
                    String lineSeparator = Logger.lineSeparator;
                    if (activity.isMultiAgain) {
                        activity.isMultiAgain = false;
                    }
                }
                else {
                    PayService service = ServiceManager.get(PayService.class);
                    if (service != null) {
                        // Usage is reported only when the service is found; table mode and text
                        // mode send different ids.
                        service.addModuleUsageWithCallBack(((TextRecognitionResultEditActivity) target).isTableMode ? 11 : 2, new TextRecognitionResultListener(activity, 7));
                    }

                    final ScanFile file = (ScanFile)payload;
                    // scanFiles must hold at least one entry, since index 0 is replaced by the new
                    // result.
                    activity.scanFiles.set(0, file);
                    activity.batchCheckBox.setVisibility(8);
                    activity.editBottomLayout.setVisibility(0);
                    activity.recognizeFailAgainView.setVisibility(8);
                    if (activity.scanEnabled) {
                        activity.selectorMode = TextRecognitionResultEditActivity.SelectorMode.TEXT;
                    }
                    else {
                        activity.selectorMode = TextRecognitionResultEditActivity.SelectorMode.TABLE;
                        activity.scanEnabled = true;
                    }

                    // Result mode 2 is used for tables and 1 for text; nothing is set while
                    // slideFragment is null.
                    if (activity.isTableMode) {
                        if(activity.slideFragment != null)
                            activity.slideFragment.setResultMode(2);
                    }
                    else {
                        if(activity.slideFragment != null)
                            activity.slideFragment.setResultMode(1);
                    }
                    if (activity.slideFragment != null) {
                        TextSlideRecognitionResultFragment slideFragment = activity.slideFragment;
                        boolean tableMode = activity.isTableMode;
                        // Tables show the Excel result and text shows the recognized text, keyed
                        // by the same isTableMode.
                        slideFragment.setRecognitionResult(tableMode ? file.getExcelResult(): file.getRecognize(), tableMode);
                    }
                }

                // The index bar is restored on both the success and the failure path.
                activity.includeIndexLayout.setAlpha(1.0F);
                activity.includeIndexLayout.setEnabled(true);
                break;
            case 2:
                AbstractDataHolder holder = (OfficeFilePresenter) target;
                BaseMvpFragment fragment = (BaseMvpFragment) holder.data;
                // Skipped when the presenter holds no fragment; otherwise the list is filled and
                // loading hidden.
                if (fragment != null) {
                    ((FileListView) fragment).setFolderFileBean((ArrayList) payload, null, null, flag);
                    ((FileListView) ((BaseMvpFragment) holder.data)).hideLoading();
                }
                break;
            default:
                // Collect ids and folder state of the selection, then report back on the main handler
                OfficeFilePresenter officeFilePresenter = (OfficeFilePresenter) target;
                ArrayList fileIdList = new ArrayList<String>();
                List folderFileList = (List) payload;
                boolean isFolder = false;
                boolean folderHasFiles = false;
                boolean operationFlow = false;
                Iterator folderIter = folderFileList.iterator();
                while (folderIter.hasNext()) {
                    ScanFolderFile item = (ScanFolderFile) folderIter.next();
                    fileIdList.add(item.getId());
                    if ("normal".equals(item.getType())) {
                        isFolder = true;
                        folderHasFiles = BusinessFileManager.folderManager().queryCountByPid(item.getId()) > 0;
                        continue;
                    }
                    // Only non-folder items reach this check; a transform_word item with sync
                    // status 8 blocks the action.
                    if ("transform_word".equals(item.getType()) && item.getSyncStatus() == 8) {
                        operationFlow = true;
                    }
                }

                // The list must not be empty; the local status is taken from the first item only.
                Object folderFile = folderFileList.get(0);
                boolean isLocal = ((ScanFolderFile)folderFile).getLocalStatus() == 1;

                boolean isStagingFid = BusinessFileManager.operationFlowManager().queryExistFlowByFids(fileIdList, flag, DeviceIdManager.uid);
                // The type is valid only when no flow exists for the ids and no item is in the
                // blocking state.
                boolean isValidType = !isStagingFid && !operationFlow;

                officeFilePresenter.mainHandler.post(new DeleteNoticeTask(officeFilePresenter, folderFileList, isFolder, folderHasFiles, isValidType, isLocal));
                break;
        }
    }
}
