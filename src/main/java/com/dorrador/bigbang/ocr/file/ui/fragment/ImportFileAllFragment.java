/*
 * Shows the files under folderPath for the user to select and import, with a loading dialog shown
 * until the list arrives. onCreateContentView builds the views and the adapter, shows the dialog
 * and asks the presenter to load the folder. showFiles, enableConfirm and disableConfirm are the
 * ImportFileView callbacks that fill the list and switch the confirm button. Confirm records the
 * selection count, sets the import mode and opens the classify dialog with the adapter's selected
 * files. Cancel clears the selection.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImportFileAdapter;
import com.dorrador.bigbang.ocr.file.views.ClassifyFolderDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.FragmentAnno;

import app.ocr.scanner.core.common.stats.Analytics;
import app.scan.ocr.core.common.dialog.LoadingDialog;
import app.common.ClickThrottle;
import app.scan.ocr.core.file.model.ImportFileInfo;
import app.scan.ocr.core.file.ui.fragment.CancelClickListener;
import app.scan.ocr.core.file.ui.fragment.ConfirmClickListener;
import app.scan.ocr.core.file.ui.fragment.FileListListener;
import app.scan.ocr.core.file.ui.presenter.ImportFilePresenter;
import app.scan.ocr.core.file.ui.view.ImportFileView;

import h.a.a.a;

import java.util.ArrayList;
import java.util.List;

@FragmentAnno("import_file_fragment_all")
public class ImportFileAllFragment extends BaseMvpFragment<ImportFilePresenter> implements View.OnClickListener, ImportFileView,
    ImportFileAdapter.ItemListener {

    public TextView noFileTv;
    public TextView cancelTv;
    public TextView confirmTv;
    public RecyclerView fileListRecycler;
    public Context context;
    public ImportFileAdapter fileAdapter;

    public List<ImportFileInfo> fileList = new ArrayList<>();
    /**
     * Created and shown in onCreateContentView, dismissed by showFiles, and dismissed and set to
     * null in onDestroy.
     */
    public LoadingDialog loadingDialog;
    // 源目录地址
    public String folderPath;

    @Override
    public void disableConfirm() {
        confirmTv.setVisibility(View.VISIBLE);
        confirmTv.setEnabled(false);
        confirmTv.setAlpha(0.25f);
        confirmTv.setText(getString(R.string.conform));
    }

    @Override
    public void enableConfirm(List<ImportFileInfo> importFilesInfo) {
        confirmTv.setVisibility(View.VISIBLE);
        confirmTv.setEnabled(true);
        confirmTv.setAlpha(1f);
        // The count comes from the adapter's selectedFiles, not from the list passed in.
        confirmTv.setText(getString(R.string.import_file_confirm_count, fileAdapter.selectedFiles.size()));
    }

    @Override
    public void onFilesSelected(List<ImportFileInfo> selectedFiles) {
    }

    @Override
    public void onFilesUnselected(List<ImportFileInfo> selectedFiles) {
    }

    @Override
    public void showFiles(List<ImportFileInfo> files) {
        // The dialog is dismissed whether or not any files were found.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (files != null && files.size() > 0) {
            fileListRecycler.setVisibility(View.VISIBLE);
            noFileTv.setVisibility(View.GONE);
            // The contents are copied into fileList, and the adapter is handed that same list
            // instance.
            fileList.clear();
            fileList.addAll(files);
            fileAdapter.setFiles(fileList);
        } else {
            // An empty or null result shows the no-file text and leaves the earlier fileList
            // untouched.
            fileListRecycler.setVisibility(View.GONE);
            noFileTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ImportFilePresenter();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).create();
        View rootView = inflater.inflate(R.layout.fragment_import_file, container, false);
        fileListRecycler = rootView.findViewById(R.id.file_list_recycler);
        confirmTv = rootView.findViewById(R.id.confirm_tv);
        cancelTv = rootView.findViewById(R.id.cancel_tv);
        noFileTv = rootView.findViewById(R.id.no_file);
        LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
        fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 1, a.M(0.0F), false));
        fileAdapter = new ImportFileAdapter(context);
        fileAdapter.itemListener = this;
        fileAdapter.resetSelection(true);
        fileListRecycler.setAdapter(fileAdapter);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Starts loading after the adapter is attached, so showFiles has an adapter to fill.
        presenter.loadFiles(context, folderPath);

        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Confirm starts disabled and stays so until the selection listener enables it.
        confirmTv.setEnabled(false);
        confirmTv.setAlpha(0.25f);
        confirmTv.setVisibility(View.VISIBLE);

        fileAdapter.selectListener = new FileListListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        int id = view.getId();
        // PluginAgent is told of every click, including those the throttle then drops.
        if (ClickThrottle.isFastClick(100L)) {
            return;
        }
        if (id == R.id.confirm_tv) {
            if (fileAdapter != null && fileAdapter.selectedFiles != null) {
                // Records how many files were selected, or 0 when there is no adapter or selection
                // list.
                Analytics.instance.trackCount("import_folde_define", fileAdapter.selectedFiles.size());
            } else {
                Analytics.instance.trackCount("import_folde_define", 0);
            }
            // The import mode is set before the dialog opens, so it applies to whatever the
            // dialog's confirm does.
            Analytics.instance.importMode = 1;
            showClassifyDialog();
        } else if (id == R.id.cancel_tv) {
            fileAdapter.resetSelection(true);
        }
    }

    /**
     * Opens the classify dialog for the selected files, with cancel and confirm listeners bound to
     * this fragment, and records that it appeared.
     */
    public final void showClassifyDialog() {
        ClassifyFolderDialog.Builder dialogBuilder = new ClassifyFolderDialog.Builder(context);
        dialogBuilder
            .setDialogType("type_import_file")
            .setSelectedFiles(fileAdapter.selectedFiles)
            .setCancelButton(getString(R.string.cancel), new CancelClickListener(this, dialogBuilder))
            .setConfirmButton(getString(R.string.conform), new ConfirmClickListener(this));
        ClassifyFolderDialog dialog = dialogBuilder.createDialog(context);
        dialog.show();
        //添加事件埋点--弹出来时
        Analytics.instance.trackEvent("imp_file_dir", false);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileList != null) {
            fileList.clear();
            // fileList is null after this, so showFiles must not be called once the fragment is
            // destroyed.
            fileList = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
