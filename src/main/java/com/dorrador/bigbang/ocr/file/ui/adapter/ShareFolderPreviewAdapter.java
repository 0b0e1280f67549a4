/*
 * Lists folders for sharing, each shown with its first file's image as a cover and a checkbox.
 * Selection lives in the checked array, indexed like folders, with checkedCount as the number of
 * true entries. setItemChecked is the only code here that changes either. Checkbox taps go to a
 * ListItemClickListener with code 5, and covers load through Glide into an ImageResourceTarget.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.scanutil.CacheKeyProvider;
import app.helpers.ScanFileHelper;
import cover.CoverModel;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;

public class ShareFolderPreviewAdapter extends RecyclerView.Adapter {

    /**
     * 所有文件
     */
    public ArrayList<ScanFolderFile> folders;
    /**
     * Used both for inflation and as the Glide context.
     */
    public Context context;
    /**
     * Selection flags by position; a null array or an out-of-range position reads as unchecked.
     */
    public boolean[] checked;
    /**
     * Changed only by setItemChecked, by one per real change; it is never recounted from checked.
     */
    public int checkedCount;
    public FolderSelectedCountListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_share_folder, parent, false);
        return new ScanItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanItemViewHolder scanItemViewHolder = (ScanItemViewHolder) holder;
        // With no folder list nothing is bound, so the recycled view keeps whatever it showed
        // before.
        if (folders != null) {
            ScanFolderFile folderFile = folders.get(position);
            // Only folders with at least one file get a cover, and the first file in the list is
            // used.
            if (folderFile != null && folderFile.getScanFileList() != null && folderFile.getScanFileList().size() > 0) {
                ScanFile scanFile = (ScanFile) folderFile.getScanFileList().get(0);
                String filePath = ScanFileHelper.getFilePath(scanFile);
                Object model = BitmapUtils.isVscFile(filePath) ? new CoverModel(filePath) : filePath;

                // skipMemoryCache(false) keeps the in-memory cache, while DiskCacheStrategy.NONE
                // skips the disk cache, so a cover not in memory is decoded from the file again.
                Glide.with(context).asDrawable().load(model).signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance))).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(new ImageResourceTarget(this, scanItemViewHolder, 0));
            }

            // The old listener is removed first so that restoring the state of a recycled checkbox
            // does not fire a listener set for another row.
            scanItemViewHolder.selectCheckBox.setOnCheckedChangeListener(null);
            // The themed drawable is fetched on every bind, so a theme change shows up the next
            // time a row is bound.
            Drawable selectIcon = ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic);
            scanItemViewHolder.selectCheckBox.setButtonDrawable(selectIcon);
            boolean isChecked;
            if (checked == null || position < 0 || position >= checked.length)
                isChecked = false;
            else
                isChecked = checked[position];
            scanItemViewHolder.selectCheckBox.setChecked(isChecked);
            // Selection changes go through a click listener rather than a checked-change listener,
            // so only user taps report.
            scanItemViewHolder.selectCheckBox.setOnClickListener(new ListItemClickListener(this, position, 5));
        }
    }

    @Override
    public final int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    /**
     * Updates one flag and keeps checkedCount in step; for example, with checked {false, true} and
     * count 1, marking position 0 gives {true, true} and 2, a repeat call returns early and leaves
     * 2, and a null array or out-of-range position changes nothing.
     */
    public static void setItemChecked(ShareFolderPreviewAdapter adapter, int position, boolean checked) {
        if (adapter.checked == null || position < 0 || position >= adapter.checked.length || adapter.checked[position] == checked) {
            return;
        }
        adapter.checked[position] = checked;
        if (checked) {
            ++adapter.checkedCount;
        } else  {
            --adapter.checkedCount;
        }
    }
}
