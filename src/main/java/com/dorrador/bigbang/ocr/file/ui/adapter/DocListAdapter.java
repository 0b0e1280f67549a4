/*
 * Binds scanned pages to a RecyclerView. It shows one row per ScanFile plus a trailing add row,
 * loads each page's thumbnail through Glide, and puts tappable corner icons on pages that hold
 * text or table recognition results. A mode string switches between normal browsing and select
 * mode. In select mode, checkboxes appear, the add row is dropped and taps go to
 * SelectClickListener. updateSelectionUi pushes selection changes back to the hosting
 * DocPictureListActivity. One-time hint popups for the recognition icons are queued in tipPopups
 * while rows are bound, gated by two flags read from MMKV at construction.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListAddHolder;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

import app.hybrid.AppGlobals;
import com.dorrador.bigbang.ocr.common.GlideRequests;
import android.content.ContextWrapper;
import com.tencent.mmkv.MMKV;
import app.settings.MultiTargetHandler;
import cover.CoverModel;
import app.common.BitmapUtil;
import ui.tips.TipsPositionTask;
import ui.tips.TipsPopupWindow;
import support.ocr.core.module.file.ui.adapter.AddClickListener;
import support.ocr.core.module.file.ui.adapter.ItemClickListener;
import support.ocr.core.module.file.ui.adapter.ItemLongClickListener;
import support.ocr.core.module.file.ui.adapter.RecognizeClickListener;
import support.ocr.core.module.file.ui.adapter.SelectClickListener;
import support.ocr.core.module.file.ui.adapter.TipDismissListener;
import app.scanutil.CacheKeyProvider;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class DocListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static interface DataListener {
    }

    public static interface ActionListener {
    }

    /**
     * mode holds one of these strings or the empty string set by clearSelection. Only MODE_SELECT,
     * compared ignoring case, counts as select mode.
     */
    private static final String MODE_INIT = "initMode";
    private static final String MODE_SELECT = "selectMode";

    /**
     * Backing list for the page rows. setData refills this same instance rather than replacing it,
     * so the list reference stays stable.
     */
    public List<ScanFile> scanFiles = new ArrayList<>();

    public Context context;

    /**
     * When false, the add row is hidden and page rows use TYPE_ITEM_VIEW instead of
     * TYPE_ITEM_VIEW_EDIT.
     */
    public boolean selectable = true;

    /**
     * Queue of pending hint popups. showNextTip only ever looks at the first entry.
     */
    public final List<TipsPopupWindow> tipPopups = new ArrayList<>();

    /**
     * Each flag starts from its stored preference and is cleared the first time its hint is
     * queued, so each hint is queued at most once per adapter instance.
     */
    public boolean showTextRecognitionTips;
    public boolean showTableRecognitionTips;
    public DataListener dataListener;
    /**
     * Pages picked in select mode. getSelectedFiles hands out this live list, not a copy.
     */
    public List<ScanFile> selectedFiles = new ArrayList<>();
    public ActionListener actionListener;
    public String mode = MODE_INIT;
    public DocListAdapter.ActivityCallback activityCallback;

    public DocListAdapter(Context context) {
        Object application = AppGlobals.instance;
        AppGlobals globals = AppGlobals.getInstance();
        this.context = context;
        // Both preferences default to true, so on first run both hints are eligible. The keys
        // match the ones passed to TipsPopupWindow in onBindViewHolder, and the handler's target
        // must be an MMKV instance for the cast to succeed.
        showTextRecognitionTips = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_list_text_recognition_icon_tips", true);
        showTableRecognitionTips = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_list_table_recognition_icon_tips", true);
    }

    public interface ActivityCallback {

    }

    /**
     * Empties the selection and leaves select mode. It then redraws every row, which brings back
     * the add row, and resyncs the activity's selection widgets.
     */
    public void clearSelection() {
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        // The empty string matches neither mode constant, and isSelectMode treats that as not
        // selecting.
        mode = "";
        notifyDataSetChanged();
        updateSelectionUi();
    }

    public List<ScanFile> getSelectedFiles() {
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        return selectedFiles;
    }

    /**
     * The add row is visible only outside select mode and while selectable. In select mode its
     * click listener is also removed, so a hidden or reused row cannot start an add.
     */
    public final void bindAddHolder(@NonNull RecyclerView.ViewHolder holder) {
        DocListAddHolder holder1 = (DocListAddHolder) holder;
        if (isSelectMode()) {
            holder1.addLayout.setVisibility(View.GONE);
        } else {
            holder1.addLayout.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
        if (isSelectMode()) {
            holder1.addLayout.setOnClickListener(null);
        } else {
            holder1.addLayout.setOnClickListener(new AddClickListener(this));
        }
    }

    public final boolean isSelectMode() {
        return MODE_SELECT.equalsIgnoreCase(mode);
    }

    /**
     * Passing dataChanged as true also enters select mode; false keeps the current mode. A full
     * refresh is needed because the item count and view types depend on both fields.
     */
    public void setSelectable(boolean selectable, boolean dataChanged) {
        this.selectable = selectable;
        if (dataChanged) {
            mode = MODE_SELECT;
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the head of the tip queue only if it is not already on screen. Positioning is posted
     * to the anchor view, so it runs on a later pass of the UI thread after the current binding
     * work finishes.
     */
    public final void showNextTip() {
        if (!tipPopups.isEmpty()) {
            final TipsPopupWindow add_btn = tipPopups.get(0);
            if (!add_btn.isShowing()) {
                add_btn.dismissListener = new TipDismissListener(this);
                add_btn.anchor.post(new TipsPositionTask(add_btn, 0));
            }
        }
    }

    /**
     * Requires activityCallback to be a DocPictureListActivity. With nothing selected, the bottom
     * bar is enabled only in select mode with selections or outside select mode with at least one
     * file. Any nonempty selection enables it.
     */
    public void updateSelectionUi() {
        if (activityCallback != null) {
            if (selectedFiles.size() == 0) {
                ((DocPictureListActivity) activityCallback).setBottomViewEnabled(((DocPictureListActivity) activityCallback).isSelectMode() && ((DocPictureListActivity) activityCallback).docAdapter.getSelectedFiles().size() > 0 || !((DocPictureListActivity) activityCallback).isSelectMode() && ((DocPictureListActivity) activityCallback).scanFiles.size() > 0);
                ((DocPictureListActivity) activityCallback).selectedNumTv.setText(((DocPictureListActivity) activityCallback).getString(R.string.folder_selected_num, ((DocPictureListActivity) activityCallback).docAdapter.getSelectedFiles().size()));
                ((DocPictureListActivity) activityCallback).allSelectButton.setText(R.string.all_select);
                ((DocPictureListActivity) activityCallback).allSelected = true;
            } else {
                ((DocPictureListActivity) activityCallback).setBottomViewEnabled(true);
                ((DocPictureListActivity) activityCallback).selectedNumTv.setText(((DocPictureListActivity) activityCallback).getString(R.string.folder_selected_num, ((DocPictureListActivity) activityCallback).docAdapter.getSelectedFiles().size()));
                // Example: with 5 files and 5 selected, the button shows cancel_all_select and
                // allSelected becomes false. With 3 of 5 selected, it shows all_select and
                // allSelected becomes true.
                if (((DocPictureListActivity) activityCallback).docAdapter.getSelectedFiles().size() == ((DocPictureListActivity) activityCallback).scanFiles.size()) {
                    ((DocPictureListActivity) activityCallback).allSelectButton.setText(R.string.cancel_all_select);
                    ((DocPictureListActivity) activityCallback).allSelected = false;
                } else {
                    ((DocPictureListActivity) activityCallback).allSelectButton.setText(R.string.all_select);
                    ((DocPictureListActivity) activityCallback).allSelected = true;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Outside select mode, one extra slot is added for the add row: 3 files give 4 items, the
        // last being the add row. In select mode the same list gives 3.
        return scanFiles == null ? 0 : scanFiles.size() + (isSelectMode() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last file, or any slot when the list is empty, is the add row.
        // Example with 3 files and selectable true: positions 0 to 2 give TYPE_ITEM_VIEW_EDIT and
        // position 3 gives TYPE_ADD_VIEW.
        if (position != scanFiles.size() && (scanFiles != null && scanFiles.size() != 0)) {
            return selectable ? TYPE_ITEM_VIEW_EDIT : TYPE_ITEM_VIEW;
        } else {
            return TYPE_ADD_VIEW;
        }
    }

    /**
     * Null input is ignored and the old rows stay. Otherwise the contents are copied in and every
     * row rebinds.
     */
    public void setData(List<ScanFile> dummyDataList) {
        if (this.scanFiles != null && dummyDataList != null) {
            this.scanFiles.clear();
            this.scanFiles.addAll(dummyDataList);
            notifyDataSetChanged();
        }
    }

    private static final int TYPE_ADD_VIEW = 1;
    private static final int TYPE_ITEM_VIEW = 2;
    private static final int TYPE_ITEM_VIEW_EDIT = 3;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocListHolder) {
            DocListHolder docHolder = (DocListHolder) holder;
            // A recycled holder keeps the alpha and scale last set on its view, so these are reset
            // to 1 before binding.
            docHolder.itemView.setAlpha(1f);
            docHolder.itemView.setScaleX(1f);
            docHolder.itemView.setScaleY(1f);
            ScanFile scanFile = scanFiles.get(position);

            docHolder.detailItem.invalidate();
            // A content URI takes precedence over the file path. URI thumbnails bypass Glide's
            // memory cache, are decoded at a fixed 163 by 180 dp, and cache both source and result
            // on disk. The signature ties cache entries to the current cache key, so a new key
            // makes Glide load fresh images.
            if (scanFile.uri != null) {
                Glide.with(context)
                        .load(scanFile.uri)
                        .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .skipMemoryCache(true)
                        .override(AppUtils2.dpToPx(163f), AppUtils2.dpToPx(180f))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(docHolder.detailCover);
            } else {
                String filePath = scanFile.getPath();
                // Paths that BitmapUtil flags are wrapped in CoverModel, which needs the app's
                // generated GlideRequests. Other paths load directly with automatic disk caching.
                if (BitmapUtil.isVscFile(filePath)) {
                    ((GlideRequests) Glide.with(context))
                            .load(new CoverModel(filePath))
                            .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(docHolder.detailCover);
                } else {
                    Glide.with(context)
                            .load(filePath)
                            .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(docHolder.detailCover);
                }
            }

            docHolder.checkBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            // Cleared before setChecked, so restoring state on a recycled row cannot fire a
            // listener left from an earlier bind.
            docHolder.checkBox.setOnCheckedChangeListener(null);

            if (isSelectMode()) {
                docHolder.checkBox.setChecked(selectedFiles.contains(scanFiles.get(position)));
                // Listeners capture the position at bind time. They are replaced on every bind, so
                // a reused holder never keeps one for another row.
                docHolder.detailItem.setOnClickListener(new SelectClickListener(this, position, docHolder));
            } else {
                docHolder.detailItem.setOnClickListener(new ItemClickListener(this, position, docHolder));
            }

            docHolder.detailItem.setOnLongClickListener(new ItemLongClickListener(this, docHolder, position));


            // Nonempty recognition results decide the corner icons. Both results put text in
            // cornerIcon and table in cornerIcon2; one result uses cornerIcon alone; none hides
            // both. Each branch sets both icons explicitly because holders are recycled.
            boolean hasText = !TextUtils.isEmpty(scanFile.getRecognize());
            boolean hasTable = !TextUtils.isEmpty(scanFile.getExcelResult());
            if (hasText && hasTable) {
                final int textIconRes = R.drawable.list_item_recognize_icon;
                final String textOp = "recognize";
                ImageView textRecognizeIcon = docHolder.cornerIcon;
                textRecognizeIcon.setVisibility(View.VISIBLE);
                textRecognizeIcon.setImageResource(textIconRes);
                textRecognizeIcon.setOnClickListener(new RecognizeClickListener(this, position, textOp));

                int tableIconRes = R.drawable.list_item_talbe_recognize_icon;
                final String tableOp = "table";
                ImageView tableRecognitionIcon = docHolder.cornerIcon2;
                tableRecognitionIcon.setVisibility(View.VISIBLE);
                tableRecognitionIcon.setImageResource(tableIconRes);
                tableRecognitionIcon.setOnClickListener(new RecognizeClickListener(this, position, tableOp));
            } else if (hasText || hasTable) {
                int textIconRes = R.drawable.list_item_recognize_icon;
                int tableIconRes = R.drawable.list_item_talbe_recognize_icon;
                String textOp = "recognize";
                String tableOp = "table";
                int iconRes = hasText ? textIconRes : tableIconRes;
                String operation = hasText ? textOp : tableOp;

                ImageView recognitionIcon = docHolder.cornerIcon;
                recognitionIcon.setVisibility(View.VISIBLE);
                recognitionIcon.setImageResource(iconRes);
                recognitionIcon.setOnClickListener(new RecognizeClickListener(this, position, operation));
                docHolder.cornerIcon2.setVisibility(View.GONE);
            } else {
                docHolder.cornerIcon.setVisibility(View.GONE);
                docHolder.cornerIcon2.setVisibility(View.GONE);
            }

            // tips
            if (hasText && showTextRecognitionTips) {
                // The flag is cleared before queuing, so only the first bound row with a text
                // result gets this hint. Because the table branch is an else-if, a row with both
                // results that takes the text hint leaves the table hint for a later row.
                showTextRecognitionTips = false;
                // The context must be a ContextWrapper, which any Activity is. The last argument
                // matches the preference key read in the constructor.
                tipPopups.add(new TipsPopupWindow((ContextWrapper) context, docHolder.cornerIcon,
                        context.getString(R.string.file_list_text_recognition_icon_tips),
                        "file_list_text_recognition_icon_tips"));
                showNextTip();
            } else if (hasTable && showTableRecognitionTips) {
                showTableRecognitionTips = false;
                // The table icon sits in cornerIcon2 when a text result also exists and in
                // cornerIcon otherwise, so the hint anchors to wherever that icon was drawn.
                ImageView anchor = hasText ? docHolder.cornerIcon2 : docHolder.cornerIcon;
                tipPopups.add(new TipsPopupWindow((ContextWrapper) context, anchor,
                        context.getString(R.string.file_list_table_recognition_icon_tips),
                        "file_list_table_recognition_icon_tips"));
                showNextTip();
            }

        } else if (holder instanceof DocListAddHolder) {
            bindAddHolder(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Add rows get their own layout and holder. Both page types share DocListHolder:
        // TYPE_ITEM_VIEW uses item_doc_list and any other type uses item_doc_page_list.
        if (viewType == TYPE_ADD_VIEW) {
            view = LayoutInflater.from(context).inflate(R.layout.item_doc_list_add, parent, false);
            return new DocListAddHolder(view);
        } else {
            view = viewType == TYPE_ITEM_VIEW ? LayoutInflater.from(context).
                    inflate(R.layout.item_doc_list, parent, false) :
                    LayoutInflater.from(context).inflate(R.layout.item_doc_page_list, parent, false);
            return new DocListHolder(view);
        }
    }
}
