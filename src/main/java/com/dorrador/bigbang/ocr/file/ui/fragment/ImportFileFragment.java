/*
 * Lists the files under folderPath so the user can select files to import, without a loading
 * dialog. onCreateContentView builds the views and the adapter, then asks the presenter to load
 * the folder. showFiles, enableConfirm and disableConfirm are the ImportFileView callbacks that
 * fill the list and switch the confirm button. Confirm opens the classify dialog with the
 * adapter's selected files, and cancel clears the selection.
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
import app.common.ClickThrottle;
import app.scan.ocr.core.file.model.ImportFileInfo;
import app.scan.ocr.core.file.ui.fragment.CancelDialogListener;
import app.scan.ocr.core.file.ui.fragment.ConfirmDialogListener;
import app.scan.ocr.core.file.ui.fragment.FileSelectListener;
import app.scan.ocr.core.file.ui.presenter.ImportFilePresenter;
import app.scan.ocr.core.file.ui.view.ImportFileView;

import h.a.a.a;

import java.util.ArrayList;
import java.util.List;

@FragmentAnno("import_file_fragment")
public class ImportFileFragment extends BaseMvpFragment<ImportFilePresenter> implements View.OnClickListener, ImportFileView,
    ImportFileAdapter.ItemListener {

    public LinearLayout bottomLayout;
    public TextView noFileTv;
    public TextView cancelTv;
    public TextView confirmTv;
    public RecyclerView fileListRecycler;
    public Context context;
    public ImportFileAdapter fileAdapter;

    public List<ImportFileInfo> fileList = new ArrayList<>();

    // 源目录地址
    public String folderPath;

    @Override
    public void disableConfirm() {
        confirmTv.setVisibility(View.VISIBLE);
        confirmTv.setEnabled(false);
        confirmTv.setAlpha(0.25f);
    }

    @Override
    public void enableConfirm(List<ImportFileInfo> importFilesInfo) {
        confirmTv.setVisibility(View.VISIBLE);
        confirmTv.setEnabled(true);
        confirmTv.setAlpha(1f);
    }

    @Override
    public void onFilesSelected(List<ImportFileInfo> selectedFiles) {
    }

    @Override
    public void onFilesUnselected(List<ImportFileInfo> selectedFiles) {
    }

    @Override
    public void showFiles(List<ImportFileInfo> files) {
        // A null or empty result hides the list and shows the no-file text, and the earlier
        // fileList stays as it was.
        if (files != null && files.size() > 0) {
            fileListRecycler.setVisibility(View.VISIBLE);
            noFileTv.setVisibility(View.GONE);
            fileList.clear();
            // The new files replace fileList's contents, and the adapter is given that same list
            // instance.
            fileList.addAll(files);
            fileAdapter.setFiles(fileList);
        } else {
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
        View rootView = inflater.inflate(R.layout.fragment_import_file, container, false);
        fileListRecycler = rootView.findViewById(R.id.file_list_recycler);
        confirmTv = rootView.findViewById(R.id.confirm_tv);
        cancelTv = rootView.findViewById(R.id.cancel_tv);
        noFileTv = rootView.findViewById(R.id.no_file);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 1, a.M(0.0F), false));
        fileAdapter = new ImportFileAdapter(context);
        fileAdapter.itemListener = this;
        fileAdapter.resetSelection(true);
        fileListRecycler.setAdapter(fileAdapter);
        // The load starts once the adapter is attached, so the showFiles callback has an adapter
        // to fill.
        presenter.loadFiles(context, folderPath);

        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Confirm starts disabled until the selection listener reports a selection.
        confirmTv.setEnabled(false);
        confirmTv.setAlpha(0.25f);
        confirmTv.setVisibility(View.VISIBLE);

        fileAdapter.selectListener = new FileSelectListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        int id = view.getId();
        // PluginAgent sees every click, even one the throttle then drops.
        if (ClickThrottle.isFastClick(100L)) {
            return;
        }
        if (id == R.id.confirm_tv) {
            // The dialog is built inline here, and its confirm listener receives this fragment and
            // the value 2.
            ClassifyFolderDialog.Builder dialogBuilder = new ClassifyFolderDialog.Builder(context);
            dialogBuilder
                .setDialogType("type_import_file")
                .setSelectedFiles(fileAdapter.selectedFiles)
                .setCancelButton(getString(R.string.cancel), new CancelDialogListener(this, dialogBuilder))
                .setConfirmButton(getString(R.string.conform), new ConfirmDialogListener(this, 2));
            ClassifyFolderDialog dialog = dialogBuilder.createDialog(context);
            dialog.show();
            //添加事件埋点--弹出来时
            Analytics.instance.trackEvent("imp_file_dir", false);
        } else if (id == R.id.cancel_tv) {
            // Cancel clears the adapter's selection and keeps the loaded list.
            fileAdapter.resetSelection(true);
        }
    }

    @Override
    public void onFinish() {
    }
}
