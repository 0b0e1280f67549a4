/*
 * Shows a list of ScanFolderFile entries in a RecyclerView, inflating a grid, line or folder-row
 * layout per item and, when showBottom is set, extra trailing bottom rows. Binding chooses the
 * cover by item type. Folders and office types get built-in drawables. Other items get a
 * Glide-loaded thumbnail, plus a sync-status icon when a cloud account is logged in. Selection is
 * kept both as each item's select flag and in the selectedFiles list. toggleSelect,
 * setSelectedFiles and clearSelection keep these in step and report the selection size to
 * pageCallback, which must then be a FolderClassifyFragment. updateFiles refreshes the cloud and
 * grid-style snapshots that binding reads.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.BottomHolder;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.model.path.StringPath;
import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.file.adapter.listener.FolderFileClickListener;
import app.file.adapter.listener.FolderFileItemClickListener;
import app.file.adapter.listener.FolderOperateClickListener;
import app.file.adapter.listener.ScanFileClickListener;
import app.file.adapter.listener.ScanFileHolderClickListener;
import app.file.adapter.listener.ScanFileItemClickListener;
import app.file.adapter.listener.ScanFileLongClickListener;
import app.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every bind reads its data from files, so callers change the list through updateFiles rather than
 * editing it directly; updateFiles also calls notifyDataSetChanged.
 */
public class ScanFolderFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, resolve strings and drawables, and start Glide requests.
     */
    public Context context;
    /**
     * The view type codes returned by getItemViewType and matched in onCreateViewHolder. Any code
     * other than grid, line or bottom (including viewTypeOffice) inflates item_folder_line.
     */
    public int viewTypeGrid = 1;
    public int viewTypeOffice = 3;
    public int viewTypeLine = 2;
    public int viewTypeBottom = 100;
    public List<ScanFolderFile> files = new ArrayList<>();
    /**
     * Binding compares this to "selectMode", ignoring case. Any other value, including the empty
     * default, binds the normal click handlers.
     */
    public String mode = "";
    /**
     * When true, getItemCount adds one bottom row in list style or two in grid style after the
     * files.
     */
    public boolean showBottom = false;
    public boolean longClickEnabled = false;
    /**
     * Shares its identity with the caller after setSelectedFiles, so toggleSelect adds and removes
     * entries in the caller's list.
     */
    public List<ScanFolderFile> selectedFiles = new ArrayList<>();
    public boolean highlightEnabled;
    /**
     * Compared with the bound position only while highlightEnabled is true and the adapter is out
     * of select mode; -1 matches no row.
     */
    public int highlightPosition = -1;
    /**
     * syncEnabled, syncUserId and gridStyle are snapshots taken in updateFiles, and they stay
     * unchanged until the next call.
     */
    public boolean syncEnabled = false;
    public int syncUserId = -1;
    public boolean gridStyle = false;
    public ScanCallback scanCallback;
    public PageCallback pageCallback;

    /**
     * Only keeps the context; every other field starts at its declared default.
     */
    public ScanFolderFileAdapter(Context context, PageType pageType) {
        this.context = context;
    }

    /**
     * Takes the login state, cloud type and grid preference before copying, so rows bound after
     * notifyDataSetChanged all see the same values. The entries are copied into the adapter's own
     * list, so later changes to the caller's list do not reach the adapter until this is called
     * again.
     */
    public void updateFiles(List<ScanFolderFile> filesList) {
        syncEnabled = ServiceManager.get(CloudManager.class).isLoggedIn();
        syncUserId = ServiceManager.get(CloudManager.class).getCloudType();
        gridStyle = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false);
        files.clear();
        files.addAll(filesList);
        notifyDataSetChanged();
    }

    /**
     * 清空选中列表
     */
    public void clearSelection() {
        // Clears the flag on every item, not just the selected ones, so nothing stays marked after
        // the list is emptied.
        for (ScanFolderFile file : files) {
            file.setSelect(false);
        }
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        // This cast fails unless the callback object is a FolderClassifyFragment.
        if (pageCallback != null) {
            ((FolderClassifyFragment) pageCallback).onSelectionCleared();
        }
        // Leaving select mode and dropping any highlight happen together, then every row is
        // rebound so checkboxes and backgrounds reset.
        mode = "";
        highlightEnabled = false;
        highlightPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item gets a different id when it moves.
        return position;
    }

    /**
     * 创建列表项
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Bottom rows return early with their own holder. Every other branch ends in a
        // FolderHolder around the chosen layout.
        View view ;
        if(viewType == viewTypeGrid){
            view = LayoutInflater.from(context).inflate(R.layout.item_file_gride, parent, false);

        }else if(viewType == viewTypeBottom){
            View bottomView = LayoutInflater.from(context).inflate(R.layout.item_bottom, parent, false);
            return new BottomHolder(bottomView);
        }else if(viewType == viewTypeLine){
            view = LayoutInflater.from(context).inflate(R.layout.item_file_line, parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_folder_line, parent, false);
        }
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bottom rows fall through to the final branch, which does no binding.
        if(holder instanceof FolderHolder){
            FolderHolder folderHolder = (FolderHolder)holder;
            // Guards against positions outside files, such as a bottom row bound through a
            // FolderHolder.
            if(!AppUtils.isIndexValid(position, files)){
                return;
            }
            ScanFolderFile folderFile = files.get(position);
            // Folders show their item count followed by "项" with no icon. Every other type shows
            // fileCount next to icon_home_file.
            if("normal".equalsIgnoreCase(folderFile.getType())){
                folderHolder.folderCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                folderHolder.folderCount.setText(folderFile.folderCount + "项");
            }else{
                folderHolder.folderCount.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.icon_home_file), null, null, null);
                folderHolder.folderCount.setText(String.valueOf(folderFile.fileCount));
            }
            // folderType exists only in some layouts, so it is skipped when null. The label is
            // chosen by type: "doc_scan" must match case exactly, while the others ignore case.
            // Types not listed hide the label.
            if(folderHolder.folderType != null){
                folderHolder.folderType.setVisibility(View.VISIBLE);
                if("doc_scan".equals(folderFile.getType())){
                    folderHolder.folderType.setText(context.getString(R.string.doc_scan));

                }else if("recognize".equalsIgnoreCase(folderFile.getType())){
                    folderHolder.folderType.setText(context.getString(R.string.recognition_text));
                }else if("table".equalsIgnoreCase(folderFile.getType())){
                    folderHolder.folderType.setText(context.getString(R.string.recognition_excel));
                }else if("certificate".equalsIgnoreCase(folderFile.getType())){
                    // A certificate uses the name for its card type and falls back to the generic
                    // card label when that name is empty.
                    String cardName = ScanFileUtils.getCardTypeName(context, folderFile.getCardType());
                    if(TextUtils.isEmpty(cardName)){
                        cardName = context.getString(R.string.card_scan);
                    }
                    folderHolder.folderType.setText(cardName);
                }else if("photo_repair_scan".equalsIgnoreCase(folderFile.getType())){
                    folderHolder.folderType.setText(context.getString(R.string.photo_repair));
                }else if("paper_erasure".equalsIgnoreCase(folderFile.getType())){
                    folderHolder.folderType.setText(context.getString(R.string.paper_erasure));
                }else{
                    folderHolder.folderType.setVisibility(View.GONE);
                }
            }

            // The cover branch is chosen by type. "normal", "word", "excel", "ppt", "pdf" and
            // "type_transform_office" show a fixed drawable in normalFolderCover and hide
            // folderCover. Any other type is treated as a scanned item with a thumbnail. Each
            // branch sets every view it shows or hides, because holders are reused across types.
            if("normal".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCover.setVisibility(View.GONE);
                // A localStatus of 1 selects the private_folder drawable; any other value uses
                // folder_logo.
                if(folderFile.getLocalStatus() == 1){
                    folderHolder.normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.private_folder));
                }else{
                    folderHolder.normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.folder_logo));
                }
                folderHolder.folderCount.setVisibility(View.VISIBLE);
                folderHolder.folderDate.setVisibility(View.GONE);
                folderHolder.checkBox.setVisibility(View.GONE);
                folderHolder.folderMenu.setVisibility(View.VISIBLE);
                folderHolder.syncIcon.setVisibility(View.GONE);
                if(folderHolder.topImageLayout != null){
                    folderHolder.topImageLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray));
                }

            }else if("word".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCover.setVisibility(View.GONE);
                folderHolder.folderCount.setVisibility(View.GONE);
                folderHolder.folderDate.setVisibility(View.VISIBLE);
                folderHolder.checkBox.setVisibility(View.VISIBLE);
                folderHolder.normalFolderCover.setImageDrawable(context.getResources().getDrawable(R.drawable.type_word));
                folderHolder.folderMenu.setVisibility(View.GONE);
                folderHolder.syncIcon.setVisibility(View.GONE);

            }else if("excel".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCover.setVisibility(View.GONE);
                folderHolder.folderCount.setVisibility(View.GONE);
                folderHolder.folderDate.setVisibility(View.VISIBLE);
                folderHolder.checkBox.setVisibility(View.VISIBLE);
                folderHolder.normalFolderCover.setImageDrawable(context.getResources().getDrawable(R.drawable.type_excel));
                folderHolder.folderMenu.setVisibility(View.GONE);
                folderHolder.syncIcon.setVisibility(View.GONE);

            }else if("ppt".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCover.setVisibility(View.GONE);
                folderHolder.folderCount.setVisibility(View.GONE);
                folderHolder.folderDate.setVisibility(View.VISIBLE);
                folderHolder.checkBox.setVisibility(View.VISIBLE);
                folderHolder.normalFolderCover.setImageDrawable(context.getResources().getDrawable(R.drawable.type_ppt));
                folderHolder.folderMenu.setVisibility(View.GONE);
                folderHolder.syncIcon.setVisibility(View.GONE);

            }else if("pdf".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCover.setVisibility(View.GONE);
                folderHolder.folderCount.setVisibility(View.GONE);
                folderHolder.folderDate.setVisibility(View.VISIBLE);
                folderHolder.checkBox.setVisibility(View.VISIBLE);
                folderHolder.normalFolderCover.setImageDrawable(context.getResources().getDrawable(R.drawable.type_pdf));
                folderHolder.folderMenu.setVisibility(View.GONE);
                folderHolder.syncIcon.setVisibility(View.GONE);

            }else if("type_transform_office".equalsIgnoreCase(folderFile.getType())){
                folderHolder.normalFolderCover.setVisibility(View.VISIBLE);
                folderHolder.folderCount.setVisibility(View.GONE);
                folderHolder.folderCover.setVisibility(View.GONE);
                folderHolder.folderDate.setVisibility(View.GONE);
                folderHolder.checkBox.setVisibility(View.GONE);
                if(folderHolder.topImageLayout != null){
                    folderHolder.topImageLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray));
                }
                // The office icon is set only when the context is present and the drawable
                // resolves. The image itself comes from ThemeManager.
                if(context != null){
                    if(context.getResources().getDrawable(R.drawable.type_all_office_icon) != null){
                        folderHolder.normalFolderCover.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.type_all_office_icon));
                    }
                }
                folderHolder.folderMenu.setVisibility(View.GONE);
                folderHolder.syncIcon.setVisibility(View.GONE);

            }else{
                // ScanFileUtils.checkFolderCover runs on the item before its thumbnail path is
                // built.
                ScanFileUtils.checkFolderCover(folderFile);
                // setVisibilityIfChanged skips null views and leaves unchanged views alone.
                // folderCover is always set directly.
                setVisibilityIfChanged(folderHolder.folderMenu, View.GONE);
                setVisibilityIfChanged(folderHolder.normalFolderCover, View.GONE);
                folderHolder.folderCover.setVisibility(View.VISIBLE);
                setVisibilityIfChanged(folderHolder.folderCount, View.VISIBLE);
                setVisibilityIfChanged(folderHolder.folderDate, View.VISIBLE);
                setVisibilityIfChanged(folderHolder.checkBox, View.VISIBLE);
                if(folderHolder.topImageLayout != null){
                    folderHolder.topImageLayout.setBackground(null);
                }
                if(syncEnabled){
                    // 同步状态图标：已同步、同步中、等待上传
                    ImageView syncIcon = folderHolder.syncIcon;
                    // The icon shows only when localStatus is not 1 and a cloud type was recorded.
                    // Otherwise it is hidden.
                    if(folderFile.getLocalStatus() != 1 && syncUserId != -1){
                        syncIcon.setVisibility(View.VISIBLE);
                        // Clears any spin left on a recycled holder before a new status is
                        // applied.
                        syncIcon.clearAnimation();
                        int syncStatus = folderFile.syncStatus;
                        int uploaded = syncStatus & 1;
                        // Worked cases: syncStatus 3 (bits 1 and 2) and 5 (bit 4 set) count as
                        // synced. 1 or 2 are not synced but non-zero, so they spin. 0 shows the
                        // waiting icon. The syncStatus == 7 test is already covered by the bit-4
                        // check.
                        boolean synced = uploaded == 1 && (syncStatus & 2) == 2 || (syncStatus & 4) == 4 || syncStatus == 7;
                        if(synced){
                            syncIcon.setImageResource(R.drawable.ic_sync_success);
                            syncIcon.animate().rotation(0f);
                        }else{
                            int syncing = syncStatus;
                            if(syncing != 0){
                                syncIcon.setImageResource(R.drawable.ic_sync_ing);
                                // A full turn about the icon's centre every second, at constant
                                // speed, repeating until clearAnimation is called on a later bind.
                                RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(1000L);
                                animation.setFillAfter(true);
                                animation.setRepeatMode(Animation.RESTART);
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setRepeatCount(Animation.INFINITE);
                                syncIcon.setAnimation(animation);
                            }else if(syncing == 0){
                                syncIcon.setImageResource(R.drawable.ic_waiting_upload);
                                syncIcon.animate().rotation(0f);
                            }
                        }
                    }else{
                        syncIcon.setVisibility(View.GONE);
                    }
                }else{
                    folderHolder.syncIcon.setVisibility(View.GONE);
                }

                long createTime = folderFile.getCreateTime();
                String id = folderFile.getId();
                // For example, createTime 1700000000000 and id "a1" give
                // "<root dir>/1700000000000/thumb/a1.jpg".
                String folderCoverPath = app.common2.AppUtils2.getThumbFilePath(createTime, id);
                // BitmapUtil.isVscFile decides between the tagged custom-path load below and a
                // plain Glide load by path string.
                if(BitmapUtil.isVscFile(folderCoverPath)){
                    ImageView imageView = folderHolder.folderCover;
                    int coverId = R.id.folder_cover;
                    // 这里使用 ImageView 的 setTag() 方法将目录封面的路径和时间戳组合在一起，
                    // 作为一个唯一标识符来避免重复加载目录封面。
                    Object tag = imageView.getTag(coverId);
                    // The tag is the cover path plus the formatted glide_cache_key. The load is
                    // skipped only when the view's tag already holds that same string. When the
                    // key changes, both the tag text and the Glide signature change, which forces
                    // a reload.
                    String timeMill = DateUtils2.formatDateTime(((MMKV) MultiTargetHandler.sInstance.target).getLong("glide_cache_key", System.currentTimeMillis()));
                    boolean singTag = tag instanceof String
                            && TextUtils.equals(folderCoverPath + DateUtils2.formatDateTime(((MMKV) MultiTargetHandler.sInstance.target).getLong("glide_cache_key", System.currentTimeMillis())), (String) tag);
                    if(!singTag){
                        imageView.setTag(coverId, null);
                        // The placeholder shows until the request finishes. The tag is written
                        // straight after the request is queued, not when it completes.
                        AppUtils.getGlideRequests(context)
                                .load(new StringPath(folderCoverPath))
                                .skipMemoryCache(false)
                                .signature(new ObjectKey(((MMKV) MultiTargetHandler.sInstance.target).getLong("glide_cache_key", System.currentTimeMillis())))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .d()
                                .placeholder(R.drawable.bg_common_dialog_gray)
                                .into(folderHolder.folderCover);
                        imageView.setTag(coverId, folderCoverPath + timeMill);
                    }
                }else{
                    // This branch keeps no tag, so the image request is made on every bind. The
                    // glide_cache_key signature lets Glide's caches serve repeat loads until the
                    // key changes.
                    LogUtils.d("gride == " + folderCoverPath);
                    LogUtils.d("gride == " + ((MMKV) MultiTargetHandler.sInstance.target).getLong("glide_cache_key", System.currentTimeMillis()));
                    Glide.with(context).load(folderCoverPath)
                            .skipMemoryCache(false)
                            .signature(new ObjectKey(((MMKV) MultiTargetHandler.sInstance.target).getLong("glide_cache_key", System.currentTimeMillis())))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(folderHolder.folderCover);
                }
            }

            // The date and name are bound for every type, even where folderDate is hidden.
            bindUpdateTime(folderFile, folderHolder);
            bindName(folderFile, folderHolder);

            // This uses the gridStyle snapshot, so it picks the checkbox look for the pictures in
            // the grid layout or the small list checkbox.
            if(gridStyle){
                folderHolder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic));
            }else{
                folderHolder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small));
            }

            // In select mode, folders and office-transform entries (see isSelectFolder) are dimmed
            // and made inert, while other items become toggleable.
            if("selectMode".equalsIgnoreCase(mode)){
                //多选模式，移除背景
                folderHolder.itemRoot.setBackground(null);
                if(isSelectFolder(folderFile)){
                    disableItem(folderHolder);
                }else{
                    bindSelectableItem(folderFile, folderHolder);
                }
            }else{

                // Out of select mode, folders keep item and menu clicks with no long press. Other
                // items get item, checkbox-area and optional long-press listeners, and their
                // checkbox still reflects selectedFiles.
                if(isSelectFolder(folderFile)){
                    folderHolder.folderItem.setEnabled(true);
                    folderHolder.folderMenu.setEnabled(true);
                    folderHolder.folderItem.setAlpha(1f);
                    folderHolder.folderItem.setOnLongClickListener(null);
                    folderHolder.folderItem.setOnClickListener(new ScanFileItemClickListener(this, folderFile, position));
                    folderHolder.folderMenu.setOnClickListener(new FolderOperateClickListener(this, folderFile, position));
                    folderHolder.selectLayout.setOnClickListener(null);
                }else{
                    folderHolder.folderItem.setEnabled(true);
                    folderHolder.folderItem.setAlpha(1f);
                    updateSelectedBackground(false, folderHolder);
                    folderHolder.checkBox.setChecked(selectedFiles.contains(folderFile));
                    folderHolder.folderItem.setOnClickListener(new FolderFileItemClickListener(this, folderFile, position));
                    folderHolder.selectLayout.setOnClickListener(new FolderFileClickListener(this, folderFile));
                    if(longClickEnabled){
                        folderHolder.folderItem.setOnLongClickListener(new ScanFileLongClickListener(this, folderFile));
                    }
                }

                //高亮指定位置的条目
                if(highlightEnabled && highlightPosition == position){
                    // Reads the grid preference directly instead of the gridStyle snapshot, so the
                    // highlight drawable follows the current setting.
                    int bg = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false) ? R.drawable.bg_item_foldr_top_gray_highlight : R.drawable.bg_item_foldr_top_white_highlight;
                    folderHolder.itemRoot.setBackground(context.getDrawable(bg));
                }else{
                    // Clears any highlight a recycled holder carried from another position.
                    folderHolder.itemRoot.setBackground(null);
                }
            }

        }else if(holder instanceof BottomHolder){
            BottomHolder bottomHolder = (BottomHolder)holder;
        }
    }

    public final void bindUpdateTime(ScanFolderFile folderFile, FolderHolder folderHolder) {
        // Shows getUpdateTime, not the creation time used in the thumbnail path.
        String updateTime = DateUtils2.formatDateTime(folderFile.getUpdateTime());
        folderHolder.folderDate.setText(updateTime);
    }

    /**
     * 显示名称
     */
    public final void bindName(ScanFolderFile folderFile, FolderHolder folderHolder) {
        // TextUtils.isEmpty treats null as empty.
        boolean accessible = !TextUtils.isEmpty(null);
        if(accessible){
            String name = folderFile.getName();
            throw null;
        }else{
            // Makes the name container visible, because a recycled holder may have hidden it.
            folderHolder.nameLayout.setVisibility(View.VISIBLE);
            folderHolder.folderName.setText(folderFile.getName());
        }
    }

    /**
     * 禁用列表
     */
    public final void disableItem(FolderHolder folderHolder) {
        // Dimmed to 25% opacity, with all click targets removed and the item and menu disabled, so
        // the row cannot be tapped in select mode.
        folderHolder.folderItem.setOnLongClickListener(null);
        folderHolder.folderItem.setEnabled(false);
        folderHolder.folderItem.setAlpha(0.25f);
        folderHolder.folderItem.setOnClickListener(null);
        folderHolder.folderMenu.setOnClickListener(null);
        folderHolder.selectLayout.setOnClickListener(null);
        folderHolder.folderMenu.setEnabled(false);
    }


    /**
     * 绑定可选条目
     */
    public final void bindSelectableItem(ScanFolderFile file, FolderHolder holder) {
        // Long press is removed because selection is already active. The checkbox follows
        // selectedFiles membership, while the background follows the item's own select flag.
        holder.folderItem.setOnLongClickListener(null);
        holder.folderItem.setEnabled(true);
        holder.folderItem.setAlpha(1f);
        holder.checkBox.setChecked(selectedFiles.contains(file));
        updateSelectedBackground(file.isSelect(), holder);
        holder.folderItem.setOnClickListener(new ScanFileHolderClickListener(this, file, holder));
        holder.selectLayout.setOnClickListener(new ScanFileClickListener(this, file, holder));
    }


    /**
     * 更新选中背景
     */
    public final void updateSelectedBackground(boolean flag, @NonNull FolderHolder folderHolder) {
        // Grid rows switch itemRoot between the highlight drawable and none. List rows instead
        // recolour folderItem between the selected and primary background colours.
        if(gridStyle){
            if(flag){
                folderHolder.itemRoot.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_item_foldr_top_gray_highlight));
            }else{
                folderHolder.itemRoot.setBackground(null);
            }
        }else{
            folderHolder.folderItem.setBackgroundColor(FileUtils.getColor(flag ? R.color.selected_background : R.color.Primary_background));
        }
    }

    /**
     * Treats folders and office-transform entries as non-selectable, ignoring case. Binding uses
     * this to dim them in select mode and to give them folder click handlers otherwise.
     */
    public final boolean isSelectFolder(@NonNull ScanFolderFile folderFile) {
        return "type_transform_office".equalsIgnoreCase(folderFile.getType()) || "normal".equalsIgnoreCase(folderFile.getType());
    }

    /**
     * 选中列表
     */
    public final void toggleSelect(@NonNull ScanFolderFile folderFile, @NonNull FolderHolder folderHolder) {
        // Matches case exactly and rejects only "type_transform_office"; a "normal" item reaching
        // here is toggled like any other.
        if("type_transform_office".equals(folderFile.getType())){
            return;
        }

        List<ScanFolderFile> list = this.selectedFiles;
        // Flips the item's flag and mirrors it in selectedFiles. The contains checks keep the list
        // free of duplicates and make removal of an absent item a no-op.
        if(folderFile.isSelect()){
            folderFile.setSelect(false);
            if(list.contains(folderFile)){
                list.remove(folderFile);
            }
        }else{
            folderFile.setSelect(true);
            if(!list.contains(folderFile)){
                list.add(folderFile);
            }
        }
        // The checkbox drawable is set again before checking, so a holder bound in the other style
        // still gets the right look.
        if(gridStyle){
            folderHolder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic));
        }else{
            folderHolder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small));
        }
        folderHolder.checkBox.setChecked(folderFile.isSelect());
        updateSelectedBackground(folderFile.isSelect(), folderHolder);

        if(pageCallback != null){
            // Reports by count. Zero clears the selection. Exactly one selected out of more than
            // one file is a single selection. Otherwise it is multiple, so one selected out of a
            // one-item list reports as multiple.
            if(list.size() == 0){
                ((FolderClassifyFragment)pageCallback).onSelectionCleared();
            }else if(files.size() > 1 && list.size() == 1){
                ((FolderClassifyFragment)pageCallback).onSingleFileSelected(list);
            }else{
                ((FolderClassifyFragment)pageCallback).onMultipleFilesSelected(list);
            }

            //判断是否全选了
            int selectCount = list.size();
            // Counts only selectable items, skipping folders and office-transform entries
            // (case-sensitive). Example: four files with one folder give size 3, so the third
            // selection swaps the select-all view for deselect-all. Only the equal case changes
            // these views.
            int size = 0;
            for(ScanFolderFile file : files){
                if("type_transform_office".equals(file.getType()) || "normal".equals(file.getType())){
                    continue;
                }
                size++;
            }
            if(selectCount == size){
                FolderClassifyFragment folderClassifyFragment = (FolderClassifyFragment)pageCallback;
                folderClassifyFragment.selectAllView.setVisibility(View.GONE);
                folderClassifyFragment.deselectAllView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示条数
     */
    @Override
    public int getItemCount() {
        // Empty or null files give 0 rows. Otherwise, with showBottom set, grid style adds two
        // bottom rows and list style adds one. Example: 5 files in grid style give 7 rows, and
        // positions 5 and 6 become bottom rows.
        return files == null || files.size() == 0 ? 0 : showBottom ? ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false) ? files.size() + 2 : files.size() + 1 : files.size();
    }

    /**
     * 获取条目类型
     */
    @Override
    public int getItemViewType(int position) {
        if(files == null || files.size() == 0){
            return -1;
        }else if(showBottom && position > 0 && position >= files.size()){
            return viewTypeBottom;
        }else{
            if(AppUtils.isIndexValid(position, files)){
                ScanFolderFile file = files.get(position);
                // In grid style every file row uses the grid layout whatever its type, so the
                // folder layout applies only in list style.
                boolean flag = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false);
                if(flag){
                    return viewTypeGrid;
                }
                // A null entry still gets the line layout; binding then depends on the item being
                // non-null.
                if(file == null){
                    return viewTypeLine;
                }

                if("normal".equalsIgnoreCase(file.getType()) || "type_transform_office".equalsIgnoreCase(file.getType())){
                    return viewTypeOffice;
                }
                return viewTypeLine;
            }
            return viewTypeLine;
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setSelectedFiles(List<ScanFolderFile> selectedFiles) {
        // Keeps the caller's list itself, so the caller and the adapter share later changes. Rows
        // are not rebound here, so checkboxes update on their next bind. Unlike toggleSelect, a
        // single entry always reports as a single selection.
        this.selectedFiles = selectedFiles;
        if(pageCallback != null){
            int size = selectedFiles.size();
            if(size == 0){
                ((FolderClassifyFragment)pageCallback).onSelectionCleared();
            }else if(size == 1){
                ((FolderClassifyFragment)pageCallback).onSingleFileSelected(selectedFiles);
            }else{
                ((FolderClassifyFragment)pageCallback).onMultipleFilesSelected(selectedFiles);
            }
        }
    }

    /**
     * 仅在可见性变化时设置视图可见性
     */
    public final void setVisibilityIfChanged(View view, int visibility) {
        // Null views are ignored, which lets layouts that lack a view share the same binding code.
        if(view != null && view.getVisibility() != visibility){
            view.setVisibility(visibility);
        }
    }

    /**
     * Passed to the constructor to name the hosting page.
     */
    public enum PageType {
        FolderDetail,
        RecentScanner,
        FolderClassify
    }

    public interface ScanCallback {
    }

    /**
     * Declares no methods. The adapter casts it to FolderClassifyFragment to report selection
     * changes.
     */
    public interface PageCallback {
    }

}
