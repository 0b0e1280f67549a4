/*
 * Shows a two-level picker for importing local files: a list of source groups built from every
 * file the presenter loads, and a multi-select file list with confirm and back buttons. createView
 * wires both recycler views, leaves confirm disabled and asks the presenter for all files.
 * onFilesLoaded then turns the result into groups by path or keyword matches. The file adapter
 * reports selection changes back here to drive the confirm label, and confirm opens a classify
 * dialog over the adapter's selection. Back, from either the button or a "back_open_folder" event,
 * resets the selection and returns to the group list.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImportFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImportLocalFileAdapter;
import com.dorrador.bigbang.ocr.file.views.ClassifyFolderDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.FragmentAnno;

import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.scan.ocr.core.file.model.FileItem;
import app.scan.ocr.core.file.ui.listener.FolderClickListener;
import app.scan.ocr.core.file.ui.listener.ImportCancelListener;
import app.scan.ocr.core.file.ui.listener.ImportConfirmListener;
import app.scan.ocr.core.file.ui.presenter.ImportFilePresenter;
import app.scan.ocr.core.file.ui.view.ImportFileView;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import h.a.a.a;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 导入本地文件
 */
@FragmentAnno("import_local_file_fragment")
public class ImportFileLocalFragment extends BaseMvpFragment<ImportFilePresenter> implements View.OnClickListener, ImportFileView, ImportFileAdapter.OnFileSelectListener {

    public Context context;
    public RecyclerView folderListRecycler;
    public RecyclerView fileListRecycler;
    public ImportFileAdapter fileAdapter;
    public ImportLocalFileAdapter localFileAdapter;

    public TextView confirmText;
    public RelativeLayout titleLayout;
    public ImageView backImage;
    public TextView docNameText;
    public LinearLayout bottomLayout;

    public FileItem currentFolder;
    /**
     * Every file the presenter has delivered, appended on each load; all group filters run over
     * this whole list.
     */
    public List<FileItem> allFiles = new ArrayList<>();
    /**
     * Group entries in the order they are shown; handed to the folder adapter after loading and
     * again on every return to the group list.
     */
    public List<FileItem> fileGroups = new ArrayList<FileItem>();
    public List<FileItem> selectedFiles = new ArrayList<>();

    @Override
    public void createPresenter() {
        presenter = new ImportFilePresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.import_file_fragment_local, container, false);
        folderListRecycler = view.findViewById(R.id.folder_list_recycler);
        folderListRecycler.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 1, a.M(0.0F), false));
        localFileAdapter = new ImportLocalFileAdapter(context);
        folderListRecycler.setAdapter(localFileAdapter);

        fileListRecycler = view.findViewById(R.id.file_list_recycler);
        fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 1, a.M(0.0F), false));
        fileAdapter = new ImportFileAdapter(context);
        // Registers this fragment for the selection callbacks below; multi-select lets several
        // files be checked at once.
        fileAdapter.selectListener = this;
        fileAdapter.setMultiSelect(true);
        fileListRecycler.setAdapter(fileAdapter);

        confirmText = view.findViewById(R.id.confirm_tv);
        titleLayout = view.findViewById(R.id.title_layout);
        backImage = view.findViewById(R.id.back_iv);
        docNameText = view.findViewById(R.id.tv_doc_name);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        backImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // Confirm starts disabled and dimmed to a quarter opacity, and stays that way until
        // onSelectChanged enables it.
        confirmText.setEnabled(false);
        confirmText.setAlpha(0.25f);

        // Both lists are emptied before the request because onFilesLoaded appends to allFiles and
        // fileGroups instead of replacing them; without this, a re-created view would list each
        // group twice.
        allFiles.clear();
        fileGroups.clear();
        presenter.loadFiles(context, "all");
        localFileAdapter.folderClickListener = new FolderClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSelectCleared() {
        // Puts confirm back in its initial disabled, dimmed state with the plain label;
        // showFolderList also calls this.
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setEnabled(false);
        confirmText.setAlpha(0.25f);
        confirmText.setText(getString(R.string.conform));
    }

    @Override
    public void onSelectRemoved(List<FileItem> selectFiles) {
    }

    @Override
    public void onSelectAdded(List<FileItem> selectFiles) {
    }

    @Override
    public void onSelectChanged(List<FileItem> selectFiles) {
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setEnabled(true);
        confirmText.setAlpha(1f);
        // The count is read from the adapter's own selection list, not the argument, so it matches
        // what the classify dialog receives; three checked files show the label with 3.
        confirmText.setText(getString(R.string.import_file_confirm_count, fileAdapter.selectedFiles.size()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithMessage(EventMessage messageEvent) {
        // Delivered on the main thread, so showFolderList can touch views directly; all other
        // event types are ignored.
        if ("back_open_folder".equalsIgnoreCase(messageEvent.getType())) {
            showFolderList();
        }
    }

    @Override
    public void onFilesLoaded(List<FileItem> resultFiles) {
        // A null result leaves the lists untouched; a non-null one is appended, and if the
        // combined list is still empty, no groups are built and the folder adapter is not updated.
        if (resultFiles == null) {
            return;
        }
        allFiles.addAll(resultFiles);

        List<FileItem> files = allFiles;
        if (files == null || files.size() == 0) {
            return;
        }

        // Each source group is added only when at least one loaded file matches its paths or
        // keyword, and the order of these checks is the order of the groups on screen. The photo
        // group is the exception and is added whenever any file was loaded. For example, if only
        // the system download paths match, the list becomes photo, then browser downloads.
        List<FileItem> weixinFiles = FileNameUtils.filterByPaths(allFiles, "/Tencent/MicroMsg", "com.tencent.mm", "/Download/WeiXin");

        if (weixinFiles.size() != 0) {
            fileGroups.add(new FileItem("weixin_file", getString(R.string.import_weixin_file)));
        }
        List<FileItem> qqFiles = FileNameUtils.filterByPaths(allFiles, "/Tencent/QQfile_recv", "com.tencent.mobileqq", "QQ");
        if (qqFiles.size() != 0) {
            fileGroups.add(new FileItem("qq_file", getString(R.string.import_qq_file)));
        }

        fileGroups.add(new FileItem("file_photo", getString(R.string.import_photo)));

        List<FileItem> sysBrowersFiles = FileNameUtils.filterByPaths(allFiles, "下载/Document", "storage/emulated/0/Download", "下载/Download");
        if (sysBrowersFiles.size() != 0) {
            fileGroups.add(new FileItem("browers_file", getString(R.string.import_system_browers_file)));
        }

        List<FileItem> qqBrowersFiles = FileNameUtils.filterByKeyword(allFiles, "QQBrowser");
        // Matching files are not enough here: the group also needs getPackageInfo to succeed for
        // the checked package, and a NameNotFoundException leaves it out.
        if (qqBrowersFiles.size() != 0) {
            // 仅在已安装对应应用时展示
            PackageManager packageManager = context.getPackageManager();
            boolean installed = false;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
                if (packageInfo != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                fileGroups.add(new FileItem("QQ_browers_file", getString(R.string.import_qq_browers_file)));
            }
        }


        List<FileItem> bowWinBrowersFiles = FileNameUtils.filterByKeyword(allFiles, "360Browser");
        if (bowWinBrowersFiles.size() != 0) {
            fileGroups.add(new FileItem("360_browers_file", getString(R.string.import_360_browers_file)));
        }

        List<FileItem> ucBrowersFiles = FileNameUtils.filterByKeyword(allFiles, "UCDownloads");
        if (ucBrowersFiles.size() != 0) {
            fileGroups.add(new FileItem("uc_browers_file", getString(R.string.import_uc_browers_file)));
        }

        List<FileItem> quakeBrowersFiles = FileNameUtils.filterByKeyword(allFiles, "Quark/download");
        if (quakeBrowersFiles.size() != 0) {
            fileGroups.add(new FileItem("quake_browers_file", getString(R.string.import_quake_browers_file)));
        }

        List<FileItem> baiduFiles = FileNameUtils.filterByKeyword(allFiles, "BaiduNetdisk");
        // Same two-step rule as above: at least one keyword match and a package that
        // getPackageInfo finds.
        if (baiduFiles.size() != 0) {
            PackageManager packageManager = context.getPackageManager();
            boolean installed = false;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.baidu.netdisk", 0);
                if (packageInfo != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                fileGroups.add(new FileItem("baidu_net_disc_file", getString(R.string.import_baidu_net_file)));
            }
        }

        // The adapter gets the group list once, after every check has run.
        localFileAdapter.setFolders(fileGroups);
    }

    @Override
    public void onLoadFailed() {
    }

    public void showFolderList() {
        // Clears both the fragment's and the adapter's selection so no file stays checked when a
        // group is opened again.
        selectedFiles.clear();
        fileAdapter.selectedFiles.clear();
        localFileAdapter.setFolders(fileGroups);
        // Only the group list stays visible; the file list, title bar and bottom bar are hidden
        // until a group is opened.
        folderListRecycler.setVisibility(View.VISIBLE);
        fileListRecycler.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        onSelectCleared();
        h.c.a.a.a.V("import_file_close_folder", 1019, org.greenrobot.eventbus.EventBus.getDefault());
    }

    public final void showClassifyDialog() {
        // The cancel listener is given the builder as well as this fragment, and the dialog works
        // on the adapter's selection list rather than the fragment's.
        ClassifyFolderDialog.Builder builder = new ClassifyFolderDialog.Builder(context);
        builder.setDialogType("type_import_file")
                .setSelectedFiles(fileAdapter.selectedFiles)
                .setCancelButton(getString(R.string.cancel), new ImportCancelListener(this, builder))
                .setConfirmButton(getString(R.string.conform), new ImportConfirmListener(this));
        builder.createDialog(context).show();
        Analytics.instance.reportClick("imp_file_dir", false);
    }

    @Override
    public void onClick(View v) {
        // The plugin hook runs before the fast-click check, so throttled clicks are still passed
        // to it.
        PluginAgent.onClick(v);

        int id = v.getId();
        // A click that ClickUtils.isFastClick(100L) reports as a fast repeat is dropped before
        // either action runs.
        if (ClickUtils.isFastClick(100L)) {
            return;
        }

        if (id == R.id.confirm_tv) {
            showClassifyDialog();
        }
        if (R.id.back_iv == id) {
            showFolderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each list is cleared and then dropped after the base teardown; the null checks let this
        // run again without failing.
        if (allFiles != null) {
            allFiles.clear();
            allFiles = null;
        }
        if (fileGroups != null) {
            fileGroups.clear();
            fileGroups = null;
        }
        if (selectedFiles != null) {
            selectedFiles.clear();
            selectedFiles = null;
        }
    }
}
