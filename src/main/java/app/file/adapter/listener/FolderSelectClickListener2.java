/*
 * Toggles a folder's selection when its row is tapped in a FolderAdapter. It keeps the folder's
 * select flag, the adapter's selectedFolders list and one per-type list in step, then mirrors the
 * new flag on the row's checkbox. Doc-scan folders go to folderList, certificate folders go to
 * folderCache, and other types are recorded only in selectedFolders.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class FolderSelectClickListener2 implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final Folder folder;
    /**
     * This is the index into adapter.folders whose type decides which per-type list is updated.
     */
    public final int position;
    public final FolderHolder holder;

    public FolderSelectClickListener2(FolderAdapter adapter, Folder folder, int position, FolderHolder holder) {
        this.adapter = adapter;
        this.folder = folder;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        // 处理文件夹选择逻辑
        Folder folder = this.folder;
        FolderAdapter adapter = this.adapter;
        adapter.selectedFolders = adapter.selectedFolders;

        // Each add and remove is guarded by a contains check, so even after repeated taps the
        // folder appears in each list at most once.
        if (folder.isSelect()) {
            // 取消选择
            folder.setSelect(false);

            // 从已选文件夹列表中移除
            if (adapter.selectedFolders.contains(folder)) {
                adapter.selectedFolders.remove(folder);
            }

            // 从对应类型的列表中移除
            if ("doc_scan".equalsIgnoreCase(adapter.folders.get(position).getType())) {
                if (adapter.folderList.contains(folder)) {
                    adapter.folderList.remove(folder);
                }
            } else if ("certificate".equalsIgnoreCase(adapter.folders.get(position).getType())) {
                if (adapter.folderCache.contains(folder)) {
                    adapter.folderCache.remove(folder);
                }
            }
        } else {
            // 选择文件夹
            folder.setSelect(true);

            // 添加到已选文件夹列表
            if (!adapter.selectedFolders.contains(folder)) {
                adapter.selectedFolders.add(folder);
            }

            // 添加到对应类型的列表
            if ("doc_scan".equalsIgnoreCase(adapter.folders.get(position).getType())) {
                if (!adapter.folderList.contains(folder)) {
                    adapter.folderList.add(folder);
                }
            } else if ("certificate".equalsIgnoreCase(adapter.folders.get(position).getType())) {
                if (!adapter.folderCache.contains(folder)) {
                    adapter.folderCache.add(folder);
                }
            }
        }

        // 更新复选框状态
        holder.checkBox.setChecked(folder.isSelect());
    }
}
