/*
 * Feeds a RecyclerView of ScanFolderFile items held in files, with FileChooseActivity supplying
 * resources and the Glide context. getItemViewType maps each item's type string to one of three
 * view-type ints that are assigned from outside. onCreateViewHolder turns that int into one of
 * three row layouts, each wrapped in a FolderHolder. onBindViewHolder queries BusinessFileManager
 * for child counts, picks either a fixed icon or a Glide-loaded thumbnail by type, and fills the
 * date, type label and name. It then wires the tap handler according to mode; in selection mode
 * the checked state comes from selectedFiles, so mode and that list must be set before rows are
 * bound.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.OnClickDispatcher;
import com.dorrador.bigbang.ocr.common.GlideRequests;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseDownloadListener;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import app.common.util.card.data.type.CardTypeHelper;
import app.card.DeviceUtils2;
import cover.CoverModel;
import app.net.FolderBusiness;
import app.resource.ThemeManager;
import app.scanutil.CacheKeyProvider;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.List;

public class FileChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; each element is cast to ScanFolderFile when typed or bound, and a null list
     * means zero rows.
     */
    public ArrayList files;
    public ArrayList pendingFiles;
    public ArrayList pendingFolders;
    public FileChooseActivity activity;
    public FileChooseDownloadListener clickListener;

    public ArrayList selectedFiles;
    /**
     * Compared case-insensitively with "selectMode" during binding; any other value, including
     * null, gives the normal tap behavior.
     */
    public String mode;

    /**
     * These three ints are assigned from outside; getItemViewType returns only folderViewType or
     * fileViewType, while onCreateViewHolder tests gridViewType first.
     */
    public int folderViewType;
    public int fileViewType;
    public int gridViewType;


    /**
     * Only "normal" and "type_transform_office" entries get fileViewType, ignoring case, so
     * "NORMAL" counts too; a null list, a null element or any other type such as "pdf" or
     * "certificate" gets folderViewType.
     */
    @Override
    public final int getItemViewType(int position) {
        if (null == files) {
            return folderViewType;
        }
        ScanFolderFile item = (ScanFolderFile) files.get(position);
        if (null == item) {
            return folderViewType;
        }
        if ("normal".equalsIgnoreCase(item.getType()) || "type_transform_office".equalsIgnoreCase(item.getType())) {
            return fileViewType;
        }
        return folderViewType;
    }


    @Override
    public final int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a FolderHolder for every view type.
        FolderHolder fileHolder = (FolderHolder) holder;
        final ScanFolderFile file = (ScanFolderFile) files.get(position);
        // Normal folders count both direct subfolders and scanned pages whose parent is this item;
        // a null result from either query counts as zero, so 2 subfolders and 3 pages give 5.
        if ("normal".equalsIgnoreCase(file.getType())) {
            List<Folder> datas = BusinessFileManager.folderManager().queryFoldersByParentId(file.getId());
            List<ScanFile> files = BusinessFileManager.pictureManager().queryScanFileByParentId(file.getId());
            int count = (datas != null ? datas.size() : 0) + (files != null ? files.size() : 0);
            String itemCount = "";
            // Zero uses the plain items_num string instead of the plural resource; any other count
            // is passed both as the quantity and as the format argument.
            if (count == 0) {
                itemCount = activity.getResources().getString(R.string.items_num);
            } else {
                itemCount = activity.getResources().getQuantityString(R.plurals.items_num, count, count);
            }
            fileHolder.folderCount.setText(itemCount);
            // The count is stored on the item itself, so it is recomputed every time the row is
            // bound.
            file.setCount(count);
        } else {
            List<ScanFile> scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(file.getId());
            // Certificate items count page groups through DeviceUtils2.countGroups rather than raw
            // pages; this check is case-sensitive, unlike the normal one.
            if ("certificate".equals(file.getType())) {
                int count = DeviceUtils2.Companion.countGroups(scanFiles);
                String itemCount = "";
                if (count == 0) {
                    itemCount = activity.getResources().getString(R.string.items_num);
                } else {
                    itemCount = activity.getResources().getQuantityString(R.plurals.items_num, count, count);
                }
                fileHolder.folderCount.setText(itemCount);
                file.setCount(count);
            } else {
                // For every other type a null page list leaves both the count text and the item's
                // stored count untouched, so the view keeps whatever text it already had.
                if (null != scanFiles) {
                    int count = scanFiles.size();
                    String itemCount = "";
                    if (count == 0) {
                        itemCount = activity.getResources().getString(R.string.items_num);
                    } else {
                        itemCount = activity.getResources().getQuantityString(R.plurals.items_num, count, count);
                    }
                    fileHolder.folderCount.setText(itemCount);
                    file.setCount(count);
                }
            }
        }


        // The sync icon is hidden for every item before the type-specific cover setup.
        fileHolder.syncIcon.setVisibility(View.GONE);



        // The branches below use one of two image views, normalCover for a fixed drawable and
        // folderCover for a generated thumbnail, and each branch hides the other.
        boolean normal = "normal".equalsIgnoreCase(file.getType());
        AppCompatCheckBox checkBox = fileHolder.checkBox;
        TextView dateTextView = fileHolder.folderDate;
        ImageView menu = fileHolder.folderMenu;
        View countTv = fileHolder.folderCount;
        ImageView folderCover = fileHolder.folderCover;
        ImageView normalCover = fileHolder.normalFolderCover;

        // Normal folders show a themed folder logo and the child count, hide date, checkbox and
        // menu, and get a themed icon background.
        if (normal) {
            normalCover.setVisibility(View.VISIBLE);
            folderCover.setVisibility(View.GONE);
            Drawable folderDrawable = ThemeManager.getInstance().getDrawable(R.drawable.folder_logo);
            normalCover.setImageDrawable(folderDrawable);
            countTv.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            menu.setVisibility(View.GONE);
            Drawable bg = ThemeManager.getInstance().getDrawable(R.drawable.bg_folder_icon);
            fileHolder.imageLayout.setBackgroundDrawable(bg);
        } else if ("word".equalsIgnoreCase(file.getType())) {
            normalCover.setVisibility(View.VISIBLE);
            folderCover.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
            dateTextView.setVisibility(View.VISIBLE);
            Drawable wordDrawable = activity.getResources().getDrawable(R.drawable.type_word);
            normalCover.setImageDrawable(wordDrawable);
        } else if ("excel".equalsIgnoreCase(file.getType())) {
            normalCover.setVisibility(View.VISIBLE);
            folderCover.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
            dateTextView.setVisibility(View.VISIBLE);
            Drawable excelDrawable = activity.getResources().getDrawable(R.drawable.type_excel);
            normalCover.setImageDrawable(excelDrawable);
        } else if ("ppt".equalsIgnoreCase(file.getType())) {
            normalCover.setVisibility(View.VISIBLE);
            folderCover.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
            dateTextView.setVisibility(View.VISIBLE);
            Drawable pptDrawable = activity.getResources().getDrawable(R.drawable.type_ppt);
            normalCover.setImageDrawable(pptDrawable);
        }  else if ("pdf".equalsIgnoreCase(file.getType())) {
            normalCover.setVisibility(View.VISIBLE);
            folderCover.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
            dateTextView.setVisibility(View.VISIBLE);
            Drawable pdfDrawable = activity.getResources().getDrawable(R.drawable.type_pdf);
            normalCover.setImageDrawable(pdfDrawable);
        } else if ("type_transform_office".equalsIgnoreCase(file.getType())) {
            normalCover.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.GONE);
            folderCover.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            View fileImageLayout = fileHolder.topImageLayout;
            if (null != fileImageLayout) {
                Drawable bg = ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray);
                fileImageLayout.setBackground(bg);
            }

            // The icon is set only when an activity is present and its resources resolve the
            // drawable.
            if (null != activity && null != activity.getResources().getDrawable(R.drawable.type_all_office_icon)) {
                Drawable typeOfficeDrawable = ThemeManager.getInstance().getDrawable(R.drawable.type_all_office_icon);
                normalCover.setImageDrawable(typeOfficeDrawable);
            }
            menu.setVisibility(View.GONE);
            fileHolder.syncIcon.setVisibility(View.GONE);
        } else {
            // Every remaining type gets a thumbnail: the item's thumbnail is refreshed first, then
            // its path is derived from creation time and id.
            FolderBusiness.refreshFolderThumbnail(file);
            normalCover.setVisibility(View.GONE);
            folderCover.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);

            String path = app.common2.AppUtils2.getThumbFilePath(file.getCreateTime(), file.getId());
            // For paths BitmapUtils.isVscFile accepts, the folder_cover tag holds the path plus a
            // date formatted from the stored glide_cache_key value, or from the current time when
            // none is stored. If the tag already equals that string the image is not reloaded;
            // otherwise the tag is cleared, a CoverModel load starts and the tag is set to the new
            // key.
            if (BitmapUtils.isVscFile(path)) {
                Object folderCoverTag = folderCover.getTag(R.id.folder_cover);
                long cacheTime = System.currentTimeMillis();
                String newKey = DateUtils2.formatDate(((MMKV) MultiTargetHandler.sInstance.target).decodeLong("glide_cache_key", cacheTime));
                String oldKey = "";
                boolean canLoadImage = false;
                if (folderCoverTag instanceof String) {
                    oldKey = (String) folderCoverTag;
                    long checkTime = System.currentTimeMillis();
                    String path2 = path + DateUtils2.formatDate(((MMKV) MultiTargetHandler.sInstance.target).decodeLong("glide_cache_key", checkTime));
                    canLoadImage = TextUtils.equals(path2, oldKey);
                }
                if (!canLoadImage) {
                    folderCover.setTag(R.id.folder_cover, null);
                    GlideRequests with = (GlideRequests) Glide.with((Context) activity);
                    // The signature from CacheKeyProvider makes Glide treat the image as new
                    // whenever that key changes, even for the same path.
                    with.load(new CoverModel(path)).skipMemoryCache(false).signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(folderCover);
                    folderCover.setTag(R.id.folder_cover, path + newKey);
                }

            } else {
                // Clearing the tag here stops a later bind of a different item from matching a
                // stale key and skipping its load.
                folderCover.setTag(R.id.folder_cover, null);
                Glide.with((Context) activity)
                        .load(path)
                        .skipMemoryCache(false)
                        .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(folderCover);
            }
        }

        // The date text is filled for every type, even when the branch above has hidden its view.
        dateTextView.setText(DateUtils2.formatDate(file.getUpdateTime()));
        // folderType exists only in some layouts; when present it shows a label for known scan
        // types and is hidden otherwise. doc_scan is matched exactly and prefers the item's own
        // label, and certificate falls back to the generic card scan text when no card type name
        // is found.
        if (null != fileHolder.folderType) {
            fileHolder.folderType.setVisibility(View.VISIBLE);
            if ("doc_scan".equals(file.getType())) {
                if (TextUtils.isEmpty(file.getLabel())) {
                    fileHolder.folderType.setText(activity.getString(R.string.doc_scan));
                } else {
                    fileHolder.folderType.setText(file.getLabel());
                }
            } else if ("recognize".equalsIgnoreCase(file.getType())) {
                fileHolder.folderType.setText(activity.getString(R.string.recognition_text));
            } else if ("table".equalsIgnoreCase(file.getType())) {
                fileHolder.folderType.setText(activity.getString(R.string.recognition_excel));
            } else if ("certificate".equalsIgnoreCase(file.getType())) {
                String cardTypeName = app.scan.file.business.ScanFileUtils.getCardTypeName(activity, file.getCardType());
                if (TextUtils.isEmpty(cardTypeName)) {
                    cardTypeName = activity.getString(R.string.card_scan);
                }
                fileHolder.folderType.setText(cardTypeName);
            } else if ("photo_repair_scan".equalsIgnoreCase(file.getType())) {
                fileHolder.folderType.setText(activity.getString(R.string.photo_repair));
            } else if ("paper_erasure".equalsIgnoreCase(file.getType())) {
                fileHolder.folderType.setText(activity.getString(R.string.paper_erasure));

            } else {
                fileHolder.folderType.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(null)) {
            file.getName().toLowerCase();
            throw null;
        } else {
            fileHolder.nameLayout.setVisibility(View.VISIBLE);
            fileHolder.folderName.setText(file.getName());
        }
        // The selection layout is visible only in selectMode.
        int selectType = "selectMode".equalsIgnoreCase(mode) ? View.VISIBLE : View.GONE;
        fileHolder.selectLayout.setVisibility(selectType);
        // In selectMode long presses are removed, the checkbox mirrors whether selectedFiles
        // contains this item by equals, and taps go to a SelectionClickListener that receives the
        // bind-time position and this holder.
        if ("selectMode".equalsIgnoreCase(mode)) {
            fileHolder.folderItem.setOnLongClickListener(null);
            checkBox.setChecked(selectedFiles.contains(file));
            fileHolder.folderItem.setOnClickListener(new SelectionClickListener(this, file, position, fileHolder, 0));
        } else {
            // Outside selectMode the row is re-enabled at full opacity, because holders are reused
            // across rows and modes, and taps go through OnClickDispatcher.
            fileHolder.folderItem.setEnabled(true);
            fileHolder.folderItem.setAlpha(1.0f);
            fileHolder.folderItem.setOnClickListener(new OnClickDispatcher(this, file, 1));
        }
    }

    /**
     * gridViewType is tested first, so if it shares a value with folderViewType the grid layout
     * wins; folderViewType inflates item_file_line and any other type inflates item_folder_line.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断type是否为平铺
        View view = null;
        if (viewType == gridViewType) {
            // 平铺
            view = LayoutInflater.from(activity).inflate(R.layout.item_file_gride, parent, false);
        } else if (viewType == folderViewType) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_file_line, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_folder_line, parent, false);
        }
        FolderHolder holder = new FolderHolder(view);
        return holder;
    }

}
