/*
 * Click handler shared by four screens, where type picks both the activity subclass that
 * baseMvpActivity is cast to and the meaning of argument. Type 0 takes an EditText, 1 and the
 * default take a file path String, and 2 takes a ScanFile. Pairing a type with the wrong activity
 * or argument fails with a ClassCastException at the cast. The watermark branch posts text to the
 * presenter and closes its dialog, the path branches open a file or show a toast, and the sort
 * branch moves one file out of the sort list.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.model.ScanList;

import java.io.File;
import java.util.ArrayList;

public final class CompleteActionClickListener implements View.OnClickListener {
    public final int type;
    public final BaseMvpActivity activity;
    public final Object argument;

    /**
     * Arguments are (activity, argument, type), which differs from the field order.
     */
    public CompleteActionClickListener(BaseMvpActivity baseMvpActivity, Object obj, int type) {
        this.type = type;
        this.activity = baseMvpActivity;
        this.argument = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.argument;
        BaseMvpActivity baseMvpActivity = this.activity;
        switch (this.type) {
            case 0: {
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) baseMvpActivity;
                // The counter is bumped on every confirm, before the text is read.
                colorAdjustActivity.watermarkCount++;
                VCodeTracker tracker = VCodeTracker.INSTANCE;
                tracker.reportPopupButtonSimple("dialog_add_watermark_define");
                String trim = ((EditText) obj).getText().toString().trim();
                ColorAdjustPresenter colorAdjustPresenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                // The trimmed text is posted together with all of the activity's scanFiles. The
                // button state is then updated, the dialog cancelled, and soft-input adjustment
                // turned off.
                colorAdjustPresenter.postTaskWithList(trim, colorAdjustActivity.scanFiles);
                colorAdjustActivity.updateWatermarkButton(true);
                colorAdjustActivity.watermarkDialog.cancelDialog();
                colorAdjustActivity.setSoftInputAdjust(false);
                return;
            }
            case 1: {
                int defaultInt = ScanCompleteActivity.DEFAULT_INT;
                Context context = (ScanCompleteActivity) baseMvpActivity;
                String str = (String)obj;
                // TextUtils.isEmpty is true for both null and "", and either case gives the
                // no_file toast. A non-empty path is wrapped in a File and opened with an
                // ACTION_VIEW intent built by UploadHelper.
                if (!TextUtils.isEmpty(str)) {
                    Intent fileIntent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), new File(str));
                    fileIntent.setAction("android.intent.action.VIEW");
                    context.startActivity(fileIntent);
                } else {
                    ToastUtils.showToast(context.getString(R.string.no_file));
                }
                break;
            }

            case 2: {
                int noneValue = SortActivity.NONE_VALUE;
                SortActivity sortActivity = (SortActivity) baseMvpActivity;
                sortActivity.getClass();
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define");
                // selectedFiles is created lazily, on the first deletion.
                if (sortActivity.selectedFiles == null) {
                    sortActivity.selectedFiles = new ArrayList<>();
                }
                // The file moves from sortData into selectedFiles, and hasChanges records that
                // there is something to save.
                sortActivity.sortData.remove((ScanFile) obj);
                sortActivity.selectedFiles.add((ScanFile) obj);
                sortActivity.hasChanges = true;
                ScanList sortData = sortActivity.sortData;
                // When the last item is removed, saveAndExit is called; the adapter below is still
                // given the updated data afterwards.
                if (sortData == null || sortData.size2() < 1) {
                    sortActivity.saveAndExit();
                }
                sortActivity.sortAdapter.setDataSource(sortActivity.sortData);
                return;
            }
            default: {
                int defaultInt = WordCompleteActivity.DEFAULT_INDEX;
                Context context = (WordCompleteActivity) baseMvpActivity;
                String str = (String)obj;
                // Same behaviour as case 1 with the branches swapped: empty or null path shows the
                // toast, otherwise the file is opened.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showToast(context.getString(R.string.no_file));
                }
                else {
                    Intent fileIntent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), new File(str));
                    fileIntent.setAction("android.intent.action.VIEW");
                    context.startActivity(fileIntent);
                }
                break;
            }
        }
    }
}
