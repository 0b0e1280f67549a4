/*
 * Lists local file sources as folder rows and handles a tap on one. Tapping the photo source
 * prepares an album picker through DialogHelper for the hosting fragment's activity. Tapping any
 * other source switches that fragment from its folder container to its file container, clears
 * earlier file selections, filters the fragment's full file list by the source's directory
 * fragments, and hands the result to the fragment's file adapter. The work goes through
 * FolderClickHandler, reading and writing its fragment's fields directly, and records a source
 * type in ImportTracker and an open-folder event on the default EventBus.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.ImportFileLocalFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.ImportLocalFileHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import support.ocr.core.module.common.stats.source.ImportTracker;
import support.ocr.core.module.file.bean.FileGroup;
import support.ocr.core.module.file.ui.fragment.FolderClickHandler;
import support.ocr.core.module.file.util.EasyPhotosEngine;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import support.text.builder.outline.StringBuilderHelper;
import shared.display.util.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportLocalFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FileGroup> folders;
    public Context context;
    public OnFolderClickListener folderClickListener;

    public interface OnFolderClickListener {
    }

    public ImportLocalFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given rows into the adapter's own list, created on first use, so later changes to
     * the caller's list are not seen. The argument must not be null.
     */
    public void setFolders(List<FileGroup> folders) {
        if (this.folders == null) {
            this.folders = new ArrayList<>();
        }
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (folders == null) {
            return 0;
        } else {
            return folders.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImportLocalFileHolder holder = (ImportLocalFileHolder) viewHolder;
        FileGroup folder = folders.get(position);

        holder.nameText.setText(folder.name);
        // Every row gets the same folder icon; only the name varies.
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.folder_logo));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                // The listener is read at click time and must be a FolderClickHandler, because the
                // code reaches into its fragment directly.
                OnFolderClickListener listener = folderClickListener;
                if (listener != null) {
                    FolderClickHandler handler = (FolderClickHandler) listener;
                    // The tapped group is stored on the fragment before branching, so both paths
                    // and later fragment code see the same selection.
                    handler.fragment.selectedGroup = folder;
                    List<FileGroup> list = null;
                    // Photos open the album picker; other sources list the files of their folders
                    if ("file_photo".equalsIgnoreCase(folder.key)) {
                        FragmentActivity activity = handler.fragment.getActivity();
                        // Creates the shared image engine on first use, checking again under the
                        // class lock so that two threads arriving together still leave one
                        // instance.
                        if (EasyPhotosEngine.instance == null) {
                            synchronized (EasyPhotosEngine.class) {
                                if (EasyPhotosEngine.instance == null) {
                                    EasyPhotosEngine.instance = new EasyPhotosEngine();
                                }
                            }
                        }
                        AlbumBuilder builder = DialogHelper.createAlbum(activity, false, true, EasyPhotosEngine.instance);
                        Setting.d = 10;
                        Setting.w = false;
                        Setting.o = false;
                        Setting.t = false;
                        Setting.v = null;
                        builder.b(1001);
                    } else {
                        // Shows the file container, header and back layout in place of the folder
                        // container.
                        handler.fragment.fileContainer.setVisibility(View.VISIBLE);
                        handler.fragment.folderContainer.setVisibility(View.GONE);
                        handler.fragment.backLayout.setVisibility(View.VISIBLE);
                        handler.fragment.headerLayout.setVisibility(View.VISIBLE);
                        ImportFileLocalFragment fragment = handler.fragment;
                        fragment.folderNameText.setText(fragment.selectedGroup.name);
                        ImportFileLocalFragment currentFragment = handler.fragment;
                        List<FileGroup> allFiles = currentFragment.allFiles;
                        // Clears the selected flag on every file so picks from a previously opened
                        // folder do not carry over.
                        if (allFiles != null && allFiles.size() != 0) {
                            Iterator<FileGroup> iterator = currentFragment.allFiles.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().selected = false;
                            }
                        }
                        // Each recognized key maps to one or more directory fragments and a source
                        // type number. Example: browers_file filters by three fragments through
                        // filterByDirs and sets sourceType 5, as do three other keys.
                        if ("weixin_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDirs(handler.fragment.allFiles, "/Tencent/MicroMsg", "com.tencent.mm", "/Download/WeiXin");
                            ImportTracker.sourceType = 2;
                        } else if ("qq_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDirs(handler.fragment.allFiles, "/Tencent/QQfile_recv", "com.tencent.mobileqq", "QQ");
                            ImportTracker.sourceType = 3;
                        } else if ("QQ_browers_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDir(handler.fragment.allFiles, "QQBrowser");
                            ImportTracker.sourceType = 5;
                        } else if ("baidu_net_disc_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDir(handler.fragment.allFiles, "BaiduNetdisk");
                            ImportTracker.sourceType = 6;
                        } else if ("browers_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDirs(handler.fragment.allFiles, "\u4e0b\u8f7d/Document", "storage/emulated/0/Download",
                                    "\u4e0b\u8f7d/Download");
                            ImportTracker.sourceType = 5;
                        } else if ("uc_browers_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDir(handler.fragment.allFiles, "UCDownloads");
                            ImportTracker.sourceType = 5;
                        } else if ("360_browers_file".equalsIgnoreCase(handler.fragment.selectedGroup.key)) {
                            list = FileNameUtils.filterByDir(handler.fragment.allFiles, "360Browser");
                            ImportTracker.sourceType = 5;
                        }
                        // An unrecognized key leaves list null, so the displayed files keep their
                        // previous contents. The views still switch and the event is still sent.
                        if (list != null) {
                            // displayFiles is refilled in place and then passed to the file
                            // adapter.
                            handler.fragment.displayFiles.clear();
                            handler.fragment.displayFiles.addAll(list);
                            ImportFileLocalFragment shownFragment = handler.fragment;
                            shownFragment.fileAdapter.setFiles(shownFragment.displayFiles);
                        }
                        StringBuilderHelper.sendEvent("import_file_open_folder", 1018, org.greenrobot.eventbus.EventBus.getDefault());
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.import_local_file_item, null);
        ImportLocalFileHolder holder = new ImportLocalFileHolder(view);
        return holder;
    }
}
