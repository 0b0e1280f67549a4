/*
 * Shows scanned pages as a horizontally snapping pager and gives each document type its own action
 * bar for recognizing, copying, saving, exporting and sharing text or files. initView binds the
 * views, adapter and snap helper; initListener creates the presenter. initData reads the intent,
 * sets up the bar for the first page's type, fills the adapter and posts a RecognizeFilesEvent to
 * a background executor, so it needs both earlier steps to have run. Clicks go to the presenter or
 * open dialogs and other screens. The presenter answers through the RecognizeResultView callbacks
 * (onWordSave, onFolderSelected, showScanFiles, loading). The page being acted on is always the
 * one the snap helper has centred.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeRecyclerAdapter;
import com.dorrador.bigbang.ocr.file.views.EditStyleDialog;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.common.AppInstallChecker;
import app.common.BitmapUtil;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.modules.main.core.file.ui.activity.DocEditResultCallback;
import app.modules.main.core.file.ui.activity.RecognizeItemClickListener;
import app.callbacks.EmptyClickListener;
import app.modules.main.core.file.ui.activity.SaveClickListener;
import app.modules.main.core.file.ui.activity.SaveTipsClickListener;
import app.modules.main.core.file.ui.view.RecognizeResultView;
import app.modules.main.core.file.ui.presenter.RecognizeFilesEvent;
import app.modules.main.core.file.ui.presenter.ExportFolderTask;
import app.modules.main.core.file.ui.presenter.RecognizeResultPresenter;
import app.modules.main.core.service.api.BackInterceptService;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@RouterAnno(path = "recognize_result_activity", desc = "文字识别结果界面")
public class RecognizeResultActivity extends BaseMvpActivity<RecognizeResultPresenter> implements RecognizeResultView, View.OnClickListener {
    /**
     * Pages passed in under "path_data_list". Copy, share, save and the presenter calls all read
     * this list, and onDestroy clears it and sets it to null.
     */
    public ArrayList<ScanFile> scanFiles;
    public Folder folder;
    /**
     * Taken from the "from_activity" extra, default 0; the value 3 hides the export button in
     * initData.
     */
    public int fromActivity;
    public ImageView backButton;
    public RecognizeRecyclerView recognitionRecyclerView;
    /**
     * Snaps one page into place at a time; getCurrentPosition reads the snapped view from it.
     */
    public PagerSnapHelper snapHelper;
    public RecognizeRecyclerAdapter recognizeAdapter;
    /**
     * Position used when no page is snapped, for example while the list is empty.
     */
    public final static int DEFAULT_INDEX = 0;
    /**
     * Built on the first showSaveDialog call and reused afterwards, so the title, path and buttons
     * are set only once.
     */
    public EditStyleDialog saveDialog;
    public TextView exportButton;
    /**
     * Comes only from the first page, so one type governs the bar and the share behaviour for
     * every page.
     */
    public String fileType;
    public LinearLayout excelLayout;
    public TextView excelRecognizeButton;
    public TextView excelSaveButton;
    public TextView excelExportButton;
    public LinearLayout literacyLayout;
    public TextView literacyRecognizeButton;
    public TextView literacyCropButton;
    public TextView literacyCopyButton;
    public TextView literacyShareButton;
    public LinearLayout wordLayout;
    public TextView wordRecognizeButton;
    public TextView wordCopyButton;
    public TextView wordSaveButton;
    public TextView wordExportButton;
    /**
     * When not empty, sharing in "recognize" mode sends this text instead of the current page's
     * recognized text.
     */
    public String recognizedText;
    public LoadingDialog loadingDialog;
    /**
     * Set by word export so the next onWordSave shares the saved file directly; a word share sets
     * it back to false.
     */
    public boolean exported = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognize_result;
    }

    @Override
    public void initData() {
        // Without an intent nothing is set up, and the adapter stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            folder = (Folder) intent.getSerializableExtra("folder");
            fromActivity = intent.getIntExtra("from_activity", 0);
            // The type is read from the first page only. An empty type returns here, so the
            // adapter is not filled and no background task is posted.
            if (null != scanFiles && scanFiles.size() > 0) {
                fileType = scanFiles.get(0).getType();
                if (TextUtils.isEmpty(fileType)) {
                    LogUtils.log(3, "type is Empty and return");
                    return;
                }
                // "doc_scan" and "certificate" only relabel the export button and leave all three
                // bars as the layout defines them. An unmatched type changes nothing and setup
                // goes on.
                switch (fileType) {
                    case "word":
                        exportButton.setText(getString(R.string.finish));
                        wordLayout.setVisibility(View.VISIBLE);
                        excelLayout.setVisibility(View.GONE);
                        literacyLayout.setVisibility(View.GONE);
                        wordRecognizeButton.setOnClickListener(this);
                        wordCopyButton.setOnClickListener(this);
                        wordSaveButton.setOnClickListener(this);
                        wordExportButton.setOnClickListener(this);
                        break;
                    case "excel":
                        exportButton.setText(getString(R.string.finish));
                        wordLayout.setVisibility(View.GONE);
                        excelLayout.setVisibility(View.VISIBLE);
                        literacyLayout.setVisibility(View.GONE);
                        excelRecognizeButton.setOnClickListener(this);
                        excelSaveButton.setOnClickListener(this);
                        excelExportButton.setOnClickListener(this);
                        break;
                    case "doc_scan":
                        exportButton.setText(getString(R.string.send));
                        break;
                    case "certificate":
                        exportButton.setText(getString(R.string.send));
                        break;
                    case "recognize":
                        exportButton.setText(getString(R.string.finish));
                        wordLayout.setVisibility(View.GONE);
                        excelLayout.setVisibility(View.GONE);
                        literacyLayout.setVisibility(View.VISIBLE);
                        literacyRecognizeButton.setOnClickListener(this);
                        literacyCropButton.setOnClickListener(this);
                        literacyCopyButton.setOnClickListener(this);
                        literacyShareButton.setOnClickListener(this);
                        break;
                }
            }
            // Clearing before adding keeps a repeated initData from listing pages twice.
            recognizeAdapter.dataList.clear();
            if (null != scanFiles) {
                recognizeAdapter.dataList.addAll(scanFiles);
            }
            recognizeAdapter.notifyDataSetChanged();
            // Hand the file list to the presenter's task and post it
            presenter.filesTask = new RecognizeFilesEvent(scanFiles);
            ThreadUtils.getExecutor().execute(presenter.filesTask);
            // Example: from_activity 3 hides export; 0 or any other value shows it.
            if (3 == fromActivity) {
                exportButton.setVisibility(View.GONE);
            } else {
                exportButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListener() {
        // initData writes presenter.filesTask, so the presenter has to exist before initData runs.
        presenter = new RecognizeResultPresenter();
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.recognition_result_back);
        recognitionRecyclerView = findViewById(R.id.recognition_rv);
        exportButton = findViewById(R.id.recognition_result_export);
        excelLayout = findViewById(R.id.ll_recognize_excel);
        excelRecognizeButton = findViewById(R.id.tv_excel_recognize);
        excelSaveButton = findViewById(R.id.tv_excel_save);
        excelExportButton = findViewById(R.id.tv_excel_export);
        literacyLayout = findViewById(R.id.ll_recognize_literacy);
        literacyRecognizeButton = findViewById(R.id.tv_literacy_recognize);
        literacyCropButton = findViewById(R.id.tv_literacy_crop);
        literacyCopyButton = findViewById(R.id.tv_literacy_copy);
        literacyShareButton = findViewById(R.id.tv_literacy_share);
        wordLayout = findViewById(R.id.ll_recognize_word);
        wordRecognizeButton = findViewById(R.id.tv_word_recognize);
        wordCopyButton = findViewById(R.id.tv_word_copy);
        wordSaveButton = findViewById(R.id.tv_word_save);
        wordExportButton = findViewById(R.id.tv_word_export);
        // Clicks on items go to a RecognizeItemClickListener bound to this activity.
        recognizeAdapter = new RecognizeRecyclerAdapter(this);
        recognitionRecyclerView.setAdapter(recognizeAdapter);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recognitionRecyclerView);
        // initData sets these listeners again for its type. setOnClickListener replaces the old
        // one, so each button ends up with one listener.
        literacyRecognizeButton.setOnClickListener(this);
        literacyShareButton.setOnClickListener(this);
        wordExportButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        recognizeAdapter.itemClickListener = new RecognizeItemClickListener(this);
        loadingDialog = new LoadingDialog.Builder(this).create();
    }

    /**
     * Copies the recognized text of the centred page. When there is no current page, nothing is
     * copied.
     */
    public final void copyText() {
        ScanFile scanFile = getCurrentFile();
        if (scanFile != null) {
            AppUtils.copyToClipboard(getApplicationContext(), scanFile.getRecognize(), StringUtils.getString(R.string.clip_success));
        }
    }

    /**
     * Returns null when the list is null or the snapped position is past its end. For example,
     * position 3 with 2 pages gives null.
     */
    public final ScanFile getCurrentFile() {
        int position = getCurrentPosition();
        if (scanFiles != null && position < scanFiles.size()) {
            return scanFiles.get(position);
        }
        return null;
    }

    /**
     * Example: after swiping to the third page, findSnapView returns its view and this gives 2.
     * With no pages laid out it returns null, and the result falls back to 0.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = recognitionRecyclerView.getLayoutManager();
        View centerView = snapHelper.findSnapView(layoutManager);
        int pos = DEFAULT_INDEX;
        if (null != centerView) {
            pos = layoutManager.getPosition(centerView);
        }
        return pos;
    }

    /**
     * Opens the document list for the folder. Once navigation is done, it finishes any open
     * DocumentEditActivity screens, lets a registered BackInterceptService handle things, and
     * finishes this screen.
     */
    public final void openDocList(Folder folder) {
        Router.with(RecognizeResultActivity.this)
                .host("file")
                .path("doc_list_activity")
                .putSerializable("folder", folder)
                .afterAction(new Action() {
                    @Override
                    public void run() {
                        ActivityStack.getInstance().finishActivitiesOf(DocumentEditActivity.class);
                        BackInterceptService backService = ServiceManager.get(BackInterceptService.class);
                        if (backService != null) {
                            backService.handle();
                        }
                        RecognizeResultActivity.this.finish();
                    }
                }).forward();
    }

    /**
     * Shows the save dialog with the target path (external storage plus "/inote") and a default
     * name based on the current page's type.
     */
    public final void showSaveDialog() {
        if (null == saveDialog) {

            EditStyleDialog.Builder builder = new EditStyleDialog.Builder(this);
            String baseFolder = AppUtils.getExternalStoragePath();
            String saveBasePath = baseFolder + "/inote";
            saveDialog = builder.setTitle(getString(R.string.save_file))
                    .setShowFilePath(0, String.format(getString(R.string.save_path), saveBasePath))
                    .setLeftButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PluginAgent.onClick(v);

                            // Cancel only closes the dialog; saving is left to SaveClickListener.
                            builder.cancelDialog();
                        }
                    })
                    .setRightButton(getString(R.string.save), new SaveClickListener(this, builder))
                    .create();
        }
        // Example: when the centred page is of type "excel", the name field starts as the
        // switch_excel string. Unknown types keep document_scanning.
        if (null != saveDialog && !saveDialog.isShowing()) {
            ScanFile scanFile = getCurrentFile();
            String type = scanFile.getType();
            String defaultContent = getString(R.string.document_scanning);
            switch (type) {
                case "word":
                    defaultContent = getString(R.string.switch_word);
                    break;
                case "excel":
                    defaultContent = getString(R.string.switch_excel);
                    break;
                case "doc_scan":
                    defaultContent = getString(R.string.document_scanning);
                    break;
                case "certificate":
                    defaultContent = getString(R.string.certificate);
                    break;
                case "recognize":
                    defaultContent = getString(R.string.take_recognize);
                    break;
                default:
                    break;
            }
            saveDialog.setDefaultContent(defaultContent);
            saveDialog.show();
        }
    }

    public final void shareFile(String recognizedText) {
        switch (fileType) {
            case "word":
                AppInstallChecker.shareFileByIntent(this, recognizedText, "*/*");
                // Resetting the flag means the next word save asks for confirmation again instead
                // of sharing straight away.
                exported = false;
                break;
            case "excel":
                AppInstallChecker.shareFileByIntent(this, recognizedText, "*/*");
                break;
            case "recognize":
                // Falls back to the text of the centred page when no recognized text has been
                // stored.
                if (TextUtils.isEmpty(this.recognizedText)) {
                    shareText(scanFiles.get(getCurrentPosition()).getRecognize());
                } else {
                    shareText(this.recognizedText);
                }
                break;
        }
    }

    @Override
    public void onWordSave(String phoneFilePath) {
        // Presenter callback after a word file is saved. After an export it shares the file.
        // Otherwise it asks the user, with SaveTipsClickListener handling the confirm button and a
        // no-op on cancel.
        if (exported) {
            shareFile(phoneFilePath);
        } else {
            AppUtils.showConfirmDialog(this, getString(R.string.word_save_tips),
                    getString(R.string.look_word),
                    getString(R.string.cancel),
                    new SaveTipsClickListener(this, phoneFilePath),
                    EmptyClickListener.INSTANCE);
        }
    }

    @Override
    public void onFolderSelected(Folder folder) {
        openDocList(folder);
    }

    @Override
    public void onClick(View v) {
        // Runs before the fast-click check, so it sees clicks that are then dropped.
        PluginAgent.onClick(v);

        final int viewId = v.getId();
        // A click that ClickUtils treats as a repeat within 100 ms is ignored.
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        if (R.id.recognition_result_back == viewId) {
            onBackPressed();
        } else if (R.id.tv_word_copy == viewId) {
            copyText();
        } else if (R.id.tv_word_export == viewId) {
            // Word export recognizes with false and sets exported, so the onWordSave that follows
            // shares the file instead of asking.
            presenter.recognize(scanFiles, false);
            exported = true;
        } else if (R.id.tv_word_recognize == viewId) {
            // Recognize calls pass true, unlike export; what the flag selects is up to the
            // presenter.
            presenter.recognize(scanFiles, true);
        } else if (R.id.tv_word_save == viewId) {
            showSaveDialog();
        } else if (R.id.tv_excel_export == viewId) {
            // Excel export needs a non-empty excel path on the centred page. Otherwise it shows a
            // no_file toast and shares nothing.
            if (null != scanFiles && scanFiles.size() > 0 && !TextUtils.isEmpty(scanFiles.get(getCurrentPosition()).getExcelPath())) {
                shareFile(scanFiles.get(getCurrentPosition()).getExcelPath());
            } else {
                ToastUtils.show(getString(R.string.no_file));
            }
        } else if (R.id.tv_excel_save == viewId) {
            showSaveDialog();
        } else if (R.id.tv_literacy_copy == viewId) {
            copyText();
        } else if (R.id.tv_literacy_recognize == viewId) {
            presenter.recognize(scanFiles, true);
        } else if (R.id.tv_literacy_crop == viewId) {
            // Crop opens the edit screen with all pages and the current type.
            // DocEditResultCallback handles the result under a random request code.
            Router.with(RecognizeResultActivity.this)
                    .host("file")
                    .path("doc_edit_activity")
                    .putParcelableArrayList("path_data_list", scanFiles)
                    .putString("type", fileType)
                    .requestCodeRandom()
                    .forwardForResult(new DocEditResultCallback(this));
        } else if (R.id.tv_literacy_share == viewId) {
            // The empty path is ignored in "recognize" mode, which is the only mode whose bar
            // holds this button.
            shareFile("");
        } else if (R.id.recognition_result_export == viewId) {
            // Only "recognize" creates a folder here, so the switch below always lands on
            // take_recognize as the folder name. Other types open the document list for the folder
            // from the intent.
            if ("recognize".equals(fileType)) {
                String folderName = getString(R.string.document_scanning);
                switch (fileType) {
                    case "word":
                        folderName = getString(R.string.switch_word);
                        break;
                    case "excel":
                        folderName = getString(R.string.switch_excel);
                        break;
                    case "doc_scan":
                        folderName = getString(R.string.document_scanning);
                        break;
                    case "recognize":
                        folderName = getString(R.string.take_recognize);
                        break;
                    case "certificate":
                        folderName = getString(R.string.certificate);
                        break;
                    default:
                        break;
                }
                LogUtils.log(3, "cz", "createFolder");
                // The task is stored on the presenter before it runs on the shared executor.
                presenter.folderTask = new ExportFolderTask(presenter, scanFiles, folderName);
                ThreadUtils.getExecutor().execute(presenter.folderTask);
            } else {
                openDocList(folder);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialogs, recycles every page bitmap and drops the list. After this
        // getCurrentFile returns null.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (scanFiles != null) {
            for (ScanFile file : scanFiles) {
                BitmapUtil.recycle(file.finalBitmap);
            }
            scanFiles.clear();
            scanFiles = null;
        }
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
    }

    @Override
    public void showScanFiles(List<ScanFile> files) {
        if (recognizeAdapter != null) {
            recognizeAdapter.dataList.clear();
            recognizeAdapter.dataList.addAll(files);
            recognizeAdapter.notifyDataSetChanged();
        }
    }

    /** Offers the text to the apps that take plain text. */
    public final void shareText(String text) {
        // The chooser lets the user pick a target app each time instead of using a default.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
