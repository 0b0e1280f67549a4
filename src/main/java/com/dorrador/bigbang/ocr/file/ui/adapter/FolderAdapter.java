/*
 * Turns a list of Folder beans into rows for the search activity. getItemViewType gives "normal"
 * and "type_transform_office" folders the folder view type and every other entry the line type,
 * and onCreateViewHolder turns that type into a layout. onBindViewHolder then counts each folder's
 * children through BusinessFileManager and picks a cover or icon by folder type. It also sets a
 * type label, highlights the search keyword in the name and wires click handling based on
 * selectionMode. folders, searchKeyword, selectionMode, selectedFolders and the view-type ints are
 * public fields that the adapter reads but never assigns.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.OnClickDispatcher;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchCancelListener;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import app.net.FolderBusiness;
import app.scanutil.CacheKeyProvider;
import app.scan.file.business.ScanFileUtils;
import app.card.DeviceUtils2;
import app.common2.AppUtils2;
import cover.CoverModel;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType for "normal" and "type_transform_office" folders; any value
     * other than lineViewType or gridViewType gets the item_folder_line layout.
     */
    public int folderViewType;
    /**
     * Returned for null lists, null entries and every folder type other than the two folder types.
     */
    public int lineViewType;
    public SearchActivity activity;
    /**
     * Raw list of Folder; a null list counts as empty in getItemCount.
     */
    public List folders;
    /**
     * A null or empty keyword shows plain names; otherwise the first case-insensitive match is
     * coloured.
     */
    public String searchKeyword;
    /**
     * Only the value "selectMode", compared ignoring case, turns on checkbox rows; any other
     * value, including null, gives normal clickable rows.
     */
    public String selectionMode;
    public ArrayList pendingFiles;
    public ArrayList pendingFolders;
    /**
     * Read with contains() for each bound row in select mode, so it must be non-null whenever
     * selectionMode is "selectMode".
     */
    public ArrayList selectedFolders;
    public SearchCancelListener callback;
    /**
     * Never returned by getItemViewType; onCreateViewHolder tests it first, so if it equals one of
     * the other two types, that type gets the grid layout.
     */
    public int gridViewType;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.folders;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Both null guards fall back to the line type rather than throwing.
        if (this.folders == null) {
            return this.lineViewType;
        }
        Folder folder = (Folder) this.folders.get(position);
        if (folder == null) {
            return this.lineViewType;
        }
        // Comparison ignores case: a type of "NORMAL" gets folderViewType, and "pdf" or null gets
        // lineViewType.
        if (!"normal".equalsIgnoreCase(folder.getType()) && !"type_transform_office".equalsIgnoreCase(folder.getType())) {
            return this.lineViewType;
        }
        return this.folderViewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String countText;
        final FolderHolder folderHolder = (FolderHolder) holder;
        // Unlike getItemViewType, no null check is made here, so every entry that is bound must be
        // a non-null Folder.
        final Folder folder = (Folder) this.folders.get(position);
        if ("normal".equalsIgnoreCase(folder.getType())) {
            // Both child queries run on every bind, and a null result counts as zero; for example,
            // 2 subfolders and 3 scan files give itemCount 5 and the plural string for 5.
            List<Folder> subFolders = BusinessFileManager.folderManager().queryFoldersByParentId(folder.getId());
            List<ScanFile> scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            int folderCount = subFolders != null ? subFolders.size() : 0;
            int itemCount = folderCount + (scanFiles != null ? scanFiles.size() : 0);
            // Zero uses the plain items_num string instead of asking the plurals resource for
            // quantity 0.
            if (itemCount == 0) {
                countText = this.activity.getResources().getString(R.string.items_num);
            } else {
                countText = this.activity.getResources().getQuantityString(R.plurals.items_num, itemCount, Integer.valueOf(itemCount));
            }
            folderHolder.folderCount.setText(countText);
            // The computed count is also written back onto the bean, so other readers of the
            // folder see the last bound value.
            folder.setCount(itemCount);
        } else {
            List<ScanFile> scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            // Case-sensitive test, unlike the case-insensitive "certificate" check for the label
            // below; certificate folders show a count of groups from DeviceUtils2 rather than the
            // raw file count.
            if ("certificate".equals(folder.getType())) {
                int groupCount = DeviceUtils2.Companion.countGroups(scanFiles);
                String groupText = groupCount == 0 ? this.activity.getResources().getString(R.string.items_num) : this.activity.getResources().getQuantityString(R.plurals.items_num, groupCount, Integer.valueOf(groupCount));
                folderHolder.folderCount.setText(groupText);
                folder.setCount(groupCount);
            } else if (scanFiles != null) {
                int fileCount = scanFiles.size();
                String fileText = fileCount == 0 ? this.activity.getResources().getString(R.string.items_num) : this.activity.getResources().getQuantityString(R.plurals.items_num, fileCount, Integer.valueOf(fileCount));
                folderHolder.folderCount.setText(fileText);
                folder.setCount(fileCount);
            }
        }
        // The sync icon is hidden for every row, whatever the folder type.
        folderHolder.syncIcon.setVisibility(View.GONE);
        // Only this branch sets the checkbox, menu and icon background; the other branches leave
        // those views as the recycled holder had them.
        if ("normal".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setVisibility(View.GONE);
            folderHolder.normalFolderCover.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.folder_logo));
            folderHolder.folderCount.setVisibility(View.VISIBLE);
            folderHolder.folderDate.setVisibility(View.GONE);
            folderHolder.checkBox.setVisibility(View.GONE);
            folderHolder.folderMenu.setVisibility(View.GONE);
            folderHolder.imageLayout.setBackgroundDrawable(ThemeManager.getTheme().getDrawable(R.drawable.bg_folder_icon));
        } else if ("word".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setVisibility(View.GONE);
            folderHolder.folderCount.setVisibility(View.GONE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            folderHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_word));
        } else if ("excel".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setVisibility(View.GONE);
            folderHolder.folderCount.setVisibility(View.GONE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            folderHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_excel));
        } else if ("ppt".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setVisibility(View.GONE);
            folderHolder.folderCount.setVisibility(View.GONE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            folderHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_ppt));
        } else if ("pdf".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setVisibility(View.GONE);
            folderHolder.folderCount.setVisibility(View.GONE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            folderHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_pdf));
        } else if ("transform_word".equalsIgnoreCase(folder.getType())) {
            folderHolder.normalFolderCover.setVisibility(View.GONE);
            folderHolder.folderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCount.setVisibility(View.GONE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            folderHolder.folderCover.setImageDrawable(ThemeManager.getTheme().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.file_word_logo));
        } else {
            // Any remaining type shows a generated thumbnail; if its path can't be reached, the
            // cover is rebuilt from the folder's cover scan file before loading.
            String currentThumbPath = AppUtils2.getFolderThumbPath(folder);
            if (!com.dorrador.bigbang.ocr.common.utils.AppUtils2.isUriAccessible(currentThumbPath) && !"normal".equalsIgnoreCase(folder.getType()) && !"transform_word".equalsIgnoreCase(folder.getType())) {
                FolderBusiness.updateFolderCover(folder, BusinessFileManager.pictureManager().queryCoverScanFileByParentId(folder.getId()), false);
            }
            folderHolder.normalFolderCover.setVisibility(View.GONE);
            folderHolder.folderCover.setVisibility(View.VISIBLE);
            folderHolder.folderCount.setVisibility(View.VISIBLE);
            folderHolder.folderDate.setVisibility(View.VISIBLE);
            // The path is read again so that a cover rebuilt just above is used. VSC files are
            // wrapped in CoverModel. The ObjectKey signature makes Glide miss its cache whenever
            // CacheKeyProvider returns a new key, and DiskCacheStrategy.ALL keeps both the source
            // and the transformed images on disk.
            String folderThumbPath = AppUtils2.getFolderThumbPath(folder);
            ((RequestBuilder) ((RequestBuilder) Glide.with((Context) this.activity).load(BitmapUtils.isVscFile(folderThumbPath) ? (Object) new CoverModel(folderThumbPath) : (Object) folderThumbPath).signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(folderHolder.folderCover);
        }
        // The date is set for every type, including ones whose date view was hidden above.
        folderHolder.folderDate.setText(DateUtils2.formatTime(folder.getUpdateTime()));
        // folderType is checked for null before use, as the inflated layout may not include it.
        if (folderHolder.folderType != null) {
            folderHolder.folderType.setVisibility(View.VISIBLE);
            // Scan folders prefer their own label and use the generic doc_scan string only when
            // the label is empty.
            if ("doc_scan".equals(folder.getType())) {
                if (TextUtils.isEmpty(folder.getLabel())) {
                    folderHolder.folderType.setText(this.activity.getString(R.string.doc_scan));
                } else {
                    folderHolder.folderType.setText(folder.getLabel());
                }
            } else if ("recognize".equalsIgnoreCase(folder.getType())) {
                folderHolder.folderType.setText(this.activity.getString(R.string.recognition_text));
            } else if ("table".equalsIgnoreCase(folder.getType())) {
                folderHolder.folderType.setText(this.activity.getString(R.string.recognition_excel));
            } else if ("certificate".equalsIgnoreCase(folder.getType())) {
                // Falls back to the generic card_scan string when the card type has no name.
                String cardTypeName = ScanFileUtils.getCardTypeName(this.activity, folder.getCardType());
                TextView textView = folderHolder.folderType;
                if (TextUtils.isEmpty(cardTypeName)) {
                    cardTypeName = this.activity.getString(R.string.card_scan);
                }
                textView.setText(cardTypeName);
            } else if ("photo_repair_scan".equalsIgnoreCase(folder.getType())) {
                folderHolder.folderType.setText(this.activity.getString(R.string.photo_repair));
            } else if ("paper_erasure".equalsIgnoreCase(folder.getType())) {
                folderHolder.folderType.setText(this.activity.getString(R.string.paper_erasure));
            } else if ("transform_word".equalsIgnoreCase(folder.getType())) {
                folderHolder.folderType.setText(this.activity.getString(R.string.word));
            } else {
                // Types without a label hide the view so that no stale text from a recycled row
                // shows.
                folderHolder.folderType.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(this.searchKeyword)) {
            folderHolder.nameLayout.setVisibility(View.VISIBLE);
            folderHolder.folderName.setText(folder.getName());
        } else {
            String name = folder.getName();
            // Both sides are lowercased for the search; for example, name "Invoice 2" with keyword
            // "voice" gives matchIndex 2 and colours characters 2 to 7.
            int matchIndex = name.toLowerCase().indexOf(this.searchKeyword.toLowerCase());
            if (matchIndex >= 0) {
                // Highlight the part of the name that matches the search keyword
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to text
                // inserted at either edge; this branch does not set nameLayout visibility.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ThemeManager.getTheme().getColor(R.color.Brand_function)), matchIndex, this.searchKeyword.length() + matchIndex, 33);
                folderHolder.folderName.setText(spannableStringBuilder);
            } else {
                folderHolder.nameLayout.setVisibility(View.VISIBLE);
                folderHolder.folderName.setText(folder.getName());
            }
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        folderHolder.selectLayout.setVisibility("selectMode".equalsIgnoreCase(this.selectionMode) ? 0 : 8);
        if ("selectMode".equalsIgnoreCase(this.selectionMode)) {
            // In select mode, long-press is cleared and a tap goes to SelectionClickListener with
            // the folder, position, holder and code 1.
            folderHolder.folderItem.setOnLongClickListener(null);
            folderHolder.checkBox.setChecked(this.selectedFolders.contains(folder));
            folderHolder.folderItem.setOnClickListener(new SelectionClickListener(this, folder, position, folderHolder, 1));
        } else {
            // Enabled state and full alpha are restored because recycled holders may keep another
            // row's state; taps go to OnClickDispatcher with code 2.
            folderHolder.folderItem.setEnabled(true);
            folderHolder.folderItem.setAlpha(1.0f);
            folderHolder.folderItem.setOnClickListener(new OnClickDispatcher(this, folder, 2));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate;
        // gridViewType is checked before lineViewType, and any other type falls through to
        // item_folder_line.
        if (viewType == this.gridViewType) {
            viewInflate = LayoutInflater.from(this.activity).inflate(R.layout.item_file_gride, parent, false);
        } else if (viewType == this.lineViewType) {
            viewInflate = LayoutInflater.from(this.activity).inflate(R.layout.item_file_line, parent, false);
        } else {
            viewInflate = LayoutInflater.from(this.activity).inflate(R.layout.item_folder_line, parent, false);
        }
        return new FolderHolder(viewInflate);
    }
}
