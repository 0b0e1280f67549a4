/*
 * Shows a full-width dialog pinned to the bottom of the screen for exporting scanned folders. It
 * has a horizontal preview of the folders, where the user picks which ones to include, and a
 * one-column list of export targets (PDF, long image, image, album). Selecting folders rebuilds
 * the cached index list, refreshes the title and file name, and recomputes the PDF sizes. The
 * compress switch then picks whether the normal or the compressed size is shown on the PDF rows.
 * Tapping an export row passes its mapped share type, a ShareBean and the selected folder indexes
 * to the caller's OnShareItemClickListener. Instances come only from Builder, because the
 * constructor is private.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.OnShareItemClickListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderSelectedCountListener;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareFolderPreviewAdapter;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 统一分享对话框
 */
public class CommonShareFolderDialog extends Dialog {
    /**
     * Log tag for this dialog.
     */
    public static final String TAG = "CommonShareDialog";

    /**
     * Activity class names matched case-insensitively against resolved ACTION_SEND activities in
     * getShareTarget to pick out the chat apps.
     */
    public static final String WECHAT_CLASS = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String WECHAT_FRIEND_CLASS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    public static final String QQ_CLASS = "com.tencent.mobileqq.activity.JumpActivity";
    /**
     * Either list may be null; updateFolderTitle picks the title wording by which one is non-null,
     * and the folder list drives the preview and size calculation.
     */
    private List<ScanFolderFile> scanFolderFileList;
    private List<ScanFile> scanFileList;

    public static final int FOLD_SHARE_TARGET_ITEM_BOARD_PADDING_VALUE = 198;
    public static final int SHARE_TARGET_ITEM_BOARD_PADDING_VALUE = 120;

    public static final String sheet = "sheet";

    /**
     * Filled once in the constructor with PDF then IMG; its first entry becomes the initial
     * selected type.
     */
    private List<ShareType> mShareTypeList = new ArrayList<>();
    private List<ShareBean> mShareTargetList;
    /**
     * Rows of the export list; updatePdfSize writes the size label into the PDF rows of these same
     * objects before handing the list back to the adapter.
     */
    private List<CommonShareDialog.ExportBean> mTargetList;
    private String mFileName;
    private TextView tvFileName;
    private TextView mFolderTitleView;
    private NestedScrollLayout mPreviewLayout;
    private RecyclerView mPreviewRecyclerView;
    private View fileNameEdit;
    private final View.OnClickListener mEditFileNameListener;
    /**
     * Number of folders currently checked in the preview; used as both the plural selector and the
     * format argument of the title.
     */
    private int mSelectedPictureCount = 0;
    private Context mContext;

    private OnShareItemClickListener mOnShareItemClickListener;
    private ShareType mSelectedShareType;
    private CommonShareDialog.ExportTargetAdapter mShareTargetAdapter;
    private SwitchCompat switchCompress;
    private View mFolderLayout;

    /**
     * Indexes of checked folders, built lazily by getSelectIndexes; it must be set to null before
     * a rebuild, because a non-null value is returned as is.
     */
    private List<Integer> mCacheSelectedList;

    /**
     * Stays null until the first size calculation finishes, so updatePdfSize does nothing before
     * then.
     */
    private long[] pdfSizes; // [normalSize, pdfSmallSize]

    /**
     * Gathers every ScanFile of the selected folders into one list and asks ShareHelper for its
     * normal and compressed sizes; the callback stores them and refreshes the PDF label. With no
     * selection, both sizes become 0 so the label still updates. It reads switchCompress, so it
     * must not run before that view is found.
     */
    private void calculatePdfSize() {
        if (mCacheSelectedList != null && mCacheSelectedList.size() > 0) {
            List<ScanFile> scanFileList = new ArrayList<>();
            for (Integer integer : mCacheSelectedList) {
                // Each cached entry is an index into scanFolderFileList, so the cache must come
                // from the same folder list the preview adapter shows.
                scanFileList.addAll(scanFolderFileList.get(integer).getScanFileList());
            }
            ShareHelper.getInstance().calculateShareSizes(
                    scanFileList, (normalSize, compressedSize) -> {
                        pdfSizes = new long[]{normalSize, compressedSize};
                        updatePdfSize(switchCompress.isChecked());
                    });
        } else {
            // Zero sizes for an empty or missing selection, so the label still shows a value
            // instead of keeping the old one.
            pdfSizes = new long[]{0, 0};
            updatePdfSize(switchCompress.isChecked());
        }
    }

    /**
     * Sets the header from the selected count through plural resources. If both lists are
     * non-null, the image wording set second is the one that stays.
     */
    public void updateFolderTitle() {
        if (scanFolderFileList != null) {
            String title = mContext.getResources().getQuantityString(
                    com.dorrador.bigbang.ocr.resource.R.plurals.folder_title_select,
                    mSelectedPictureCount, mSelectedPictureCount);
            mFolderTitleView.setText(title);
        }
        if (scanFileList != null) {
            String title = mContext.getResources().getQuantityString(
                    com.dorrador.bigbang.ocr.resource.R.plurals.image_title_select,
                    mSelectedPictureCount, mSelectedPictureCount);
            mFolderTitleView.setText(title);
        }
    }

    /**
     * Builds a fresh horizontal preview adapter over the given folders with every folder checked,
     * so checkedCount equals the folder count. Calling it again resets any earlier unchecking in
     * the adapter.
     */
    private void showPreview(List<ScanFolderFile> folders) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        mPreviewRecyclerView.setLayoutManager(linearLayoutManager);
        ShareFolderPreviewAdapter adapter = new ShareFolderPreviewAdapter();
        adapter.context = mContext;
        adapter.listener = new FolderSelectedCountListener() {
            @Override
            public void updateItemSelectedCount(int count) {
                // The adapter reports the new checked count; the steps below must run in this
                // order so that the cache is rebuilt before the sizes are recalculated.
                mSelectedPictureCount = count;
                // 1. 重置列表
                mCacheSelectedList = null;
                // 2. 重新加载列表
                mCacheSelectedList = getSelectIndexes(adapter.checked);
                updateFileName();
                // 3. 重新计算大小
                calculatePdfSize();
            }
        };
        if (adapter.folders == null) {
            adapter.folders = new ArrayList<>();
        }
        adapter.folders.clear();
        adapter.folders.addAll(folders);
        int size = folders.size();
        // One flag per folder, all true: for 3 folders checked is [true, true, true] and
        // checkedCount is 3.
        adapter.checked = new boolean[size];
        Arrays.fill(adapter.checked, true);
        adapter.checkedCount = size;

        adapter.notifyDataSetChanged();
        // On the first call the cache is null, so this fills it with every index, e.g. [0, 1, 2]
        // for 3 folders. That is the selection calculatePdfSize later reads in initView.
        getSelectIndexes(adapter.checked);
        mPreviewRecyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mPreviewRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        // Resets the stored compress preference to true each time the dialog is shown, whatever
        // the switch last held.
        MultiTargetHandler.sInstance.putBoolean("is_share_compress_checked", true);
    }

    /**
     * Order matters here: the share types and export rows must exist before initView builds the
     * adapters and buttons from them, and the window attributes are applied once the content view
     * is set.
     */
    private CommonShareFolderDialog(@NonNull Context context, String fileName, View.OnClickListener listener,
                                    OnShareItemClickListener onShareItemClickListener,
                                    List<ScanFolderFile> scanFolderFileList,
                                    List<ScanFile> scanFileList) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        mContext = context;
        this.scanFolderFileList = scanFolderFileList;
        this.scanFileList = scanFileList;
        mShareTypeList.add(ShareType.PDF);
        mShareTypeList.add(ShareType.IMG);
        mOnShareItemClickListener = onShareItemClickListener;
        // PDF, the first type added, is the initial selection.
        mSelectedShareType = mShareTypeList.get(0);
        mShareTargetList = getShareTarget(mSelectedShareType);
        mFileName = fileName;
        mEditFileNameListener = listener;
        mTargetList = getExportTarget();
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
    }

    /**
     * Shows the folder preview and sets the selected count to the folder total, matching the
     * all-checked state showPreview creates. The title is then refreshed. scanFolderFileList must
     * be non-null when the preview layout exists, since showPreview reads its size.
     */
    private void addPreview() {
        if (mPreviewLayout != null) {
            showPreview(scanFolderFileList);
            mSelectedPictureCount = scanFolderFileList.size();
        }
        updateFileName();
    }

    /**
     * Returns the string resource text followed by info. Only the info part gets the secondary
     * color and 12dp size: with a 4-character prefix and 6-character info, both spans cover
     * positions 4 to 10.
     */
    private SpannableString getPanString(int pan, String info) {
        String panString = mContext.getString(pan);
        SpannableString spanString = new SpannableString(panString + info);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources()
                .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Sixth_info));
        spanString.setSpan(span, panString.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(mContext.getResources()
                .getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_12));
        spanString.setSpan(sizeSpan, panString.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Lists activities that accept ACTION_SEND with any MIME type and keeps only packages starting
     * with "com.tencent". The QQ activity is appended and the WeChat one inserted first.
     * Save-to-file and more are always appended last, so QQ then WeChat in resolve order gives
     * [WeChat, QQ, save to file, more].
     */
    private List<ShareBean> getShareTarget(ShareType shareType) {
        List<ShareBean> shareBeans = new ArrayList<>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(sendIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            ActivityInfo info = resolveInfo.activityInfo;
            if (!info.packageName.startsWith("com.tencent")) {
                continue;
            }

            if (QQ_CLASS.equalsIgnoreCase(info.name)) {
                ShareBean bean = new ShareBean();
                bean.setAppName(info.loadLabel(packageManager).toString());
                bean.setPackageName(info.packageName);
                bean.setClassName(info.name);
                bean.setIcon(mContext.getDrawable(R.drawable.ic_share_qq));
                shareBeans.add(bean);
                continue;
            }
            if (WECHAT_CLASS.equalsIgnoreCase(info.name)) {
                ShareBean bean = new ShareBean();
                bean.setAppName(info.loadLabel(packageManager).toString());
                bean.setPackageName(info.packageName);
                bean.setClassName(info.name);
                bean.setIcon(mContext.getDrawable(R.drawable.ic_share_wx));
                // Index 0 puts WeChat ahead of anything already added, whatever order the
                // PackageManager returns.
                shareBeans.add(0, bean);
            }
        }
        ShareBean savaToAblum = new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_file),
                mContext.getDrawable(R.drawable.ic_share_file), true);
        shareBeans.add(savaToAblum);
        ShareBean more = new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.share_more),
                mContext.getDrawable(R.drawable.ic_share_more), true);
        shareBeans.add(more);
        return shareBeans;
    }

    /**
     * Builds the export rows in the order PDF, long image, image, album. The PDF row depends on
     * mShareTypeList, which the constructor fills with PDF before calling this.
     */
    private List<CommonShareDialog.ExportBean> getExportTarget() {
        List<CommonShareDialog.ExportBean> list = new ArrayList<>();
        if (mShareTypeList.contains(ShareType.PDF)) {
            list.add(new CommonShareDialog.ExportBean(ShareType.PDF,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export),
                    mContext.getDrawable(R.drawable.svg_pdf_export), ""));
        }
        String longImage = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.long_image_export);
        list.add(new CommonShareDialog.ExportBean(ShareType.IMG_L, longImage,
                mContext.getDrawable(R.drawable.svg_long_image_export), ""));
        String image = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.image_export);
        list.add(new CommonShareDialog.ExportBean(ShareType.IMG, image,
                mContext.getDrawable(R.drawable.svg_image_export), ""));
        String album = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.album_export);
        list.add(new CommonShareDialog.ExportBean(ShareType.ALBUMN, album,
                mContext.getDrawable(R.drawable.svg_album_export), ""));
        return list;
    }

    /**
     * Inflates the layout and wires the export list, share-type buttons, file-name taps, preview
     * and compress switch. The preview must be added before the first size calculation, because
     * that calculation reads the index cache the preview fills.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_folder_common_share, null);
        setContentView(view);
        RecyclerView targetRecyclerView = view.findViewById(R.id.rv_share_target);
        tvFileName = view.findViewById(R.id.tv_file_name);
        fileNameEdit = view.findViewById(R.id.tv_file_edit);
        mFolderLayout = view.findViewById(R.id.folder_root);
        mFolderTitleView = view.findViewById(R.id.select_folder);


        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        targetRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the export rows out as a single column.
        targetRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mShareTargetAdapter = new CommonShareDialog.ExportTargetAdapter(mContext, mTargetList,
                mShareTargetOnClickListener);
        targetRecyclerView.setAdapter(mShareTargetAdapter);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        Resources resources = mContext.getResources();
        int shareDialogBtnItemMarginHorizontal = resources
                .getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_2);
        int shareDialogBtnItemMarginVertical = resources
                .getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_2);
        // Each share-type button carries its ShareType as its tag, which the type click listener
        // reads back, and starts selected only for the current type.
        for (ShareType type : mShareTypeList) {
            SelectableTextButton shareTypeBtn = (SelectableTextButton) inflater.inflate(R.layout.item_common_share,
                    null);
            shareTypeBtn.setTag(type);
            setTextForShareType(shareTypeBtn, type);
            shareTypeBtn.setOnClickListener(mShareTypeOnClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(shareDialogBtnItemMarginHorizontal,
                    shareDialogBtnItemMarginVertical, shareDialogBtnItemMarginHorizontal,
                    shareDialogBtnItemMarginVertical);
            params.weight = 1;
            shareTypeBtn.setSelected(mSelectedShareType == type);
        }

        tvFileName.setOnClickListener(v -> {
            if (mEditFileNameListener != null) {
                mEditFileNameListener.onClick(v);
            }
        });
        fileNameEdit.setOnClickListener(v -> {
            if (mEditFileNameListener != null) {
                mEditFileNameListener.onClick(v);
            }
        });

        // The title shows a count of 0 here because the preview, which sets the count, has not
        // been added yet.
        updateFileName();

        mPreviewLayout = view.findViewById(R.id.preview_layout);
        mPreviewRecyclerView = view.findViewById(R.id.preview_recycler);
        // The preview views are looked up first, since addPreview skips the preview when
        // mPreviewLayout is null.
        addPreview();

        switchCompress = view.findViewById(R.id.switch_compress);
        switchCompress.setVisibility(View.VISIBLE);
        switchCompress.setTrackDrawable(ThemeManager.getInstance().
                getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector));
        // The switch listener and the first size calculation are set up only when there are
        // folders, because the calculation indexes into scanFolderFileList.
        if (scanFolderFileList != null && !scanFolderFileList.isEmpty()) {
            switchCompress.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> {
                        MultiTargetHandler.sInstance.putBoolean("is_share_compress_checked", isChecked);
                        updatePdfSize(isChecked);
                    });
            calculatePdfSize(); // 初始化大小
        }

    }

    /**
     * Sets the button label for each known type; any other type leaves the text unchanged.
     */
    private void setTextForShareType(TextView view, ShareType shareType) {
        switch (shareType) {
            case IMG:
                view.setText(com.dorrador.bigbang.ocr.resource.R.string.img);
                break;
            case TEXT:
                view.setText(com.dorrador.bigbang.ocr.resource.R.string.pure_text);
                break;
            case PDF:
                view.setText(com.dorrador.bigbang.ocr.resource.R.string.pdf);
                break;
            case EXCEL:
                view.setText(com.dorrador.bigbang.ocr.resource.R.string.excel);
                break;
            case WORD:
                view.setText(com.dorrador.bigbang.ocr.resource.R.string.word);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the displayed name, for example after the caller's rename flow, and refreshes the
     * title as well.
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
        updateFileName();
    }

    /**
     * Shows both file-name views, sets the name and then refreshes the selection title.
     */
    public void updateFileName() {
        tvFileName.setVisibility(View.VISIBLE);
        fileNameEdit.setVisibility(View.VISIBLE);
        tvFileName.setText(mFileName); // 设置
        updateFolderTitle();
    }

    /**
     * Position of PDF in mShareTypeList, or -1 if it is absent; with the constructor's list this
     * is 0.
     */
    private int getPdfShareTypeIndex() {
        for (int i = 0; i < mShareTypeList.size(); i++) {
            if (mShareTypeList.get(i) == ShareType.PDF) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the indexes whose flag is true, so [true, false, true] gives [0, 2]. A non-null
     * cache is returned without reading the argument, which is why the selection listener clears
     * it first.
     */
    private List<Integer> getSelectIndexes(boolean[] testListed) {
        if (mCacheSelectedList != null) {
            return mCacheSelectedList;
        }

        mCacheSelectedList = new ArrayList<>();
        for (int i = 0; i < testListed.length; i++) {
            boolean b = testListed[i];
            if (b) {
                mCacheSelectedList.add(i);
            }
        }
        return mCacheSelectedList;
    }

    /**
     * Switching type rebuilds the preview, which checks every folder again, and then redraws the
     * size label from the stored sizes without recalculating them.
     */
    private final View.OnClickListener mShareTypeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ShareType) {
                mSelectedShareType = (ShareType) v.getTag();
                addPreview();
                updatePdfSize(switchCompress.isChecked());
            }
        }
    };

    /**
     * Acts only when a listener is set and the tapped row's tag is an ExportBean. Album exports
     * are passed as IMG with a save-to-album bean and a false flag; every other type is passed
     * unchanged with the share-more bean and a true flag. The selection passed is the current
     * cache object; a later selection change swaps in a new list instead of changing this one.
     */
    private final View.OnClickListener mShareTargetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnShareItemClickListener != null && v.getTag() != null) {
                if (v.getTag() instanceof CommonShareDialog.ExportBean) {
                    CommonShareDialog.ExportBean bean = (CommonShareDialog.ExportBean) v.getTag();
                    if (bean.getType() == ShareType.EXCEL || bean.getType() == ShareType.EXCEL_S) {

                        mOnShareItemClickListener.onShareItemCLick(getClickShareType(bean.getType()),
                                getClickBean(bean.getType()), mCacheSelectedList,
                                bean.getType() == ShareType.ALBUMN ? false : true);
                    } else {
                        mOnShareItemClickListener.onShareItemCLick(getClickShareType(bean.getType()),
                                getClickBean(bean.getType()), mCacheSelectedList,
                                bean.getType() == ShareType.ALBUMN ? false : true);
                    }
                }
            }
        }
    };

    // 相册保存转换为图片类型
    private ShareType getClickShareType(ShareType type) {
        if (type == ShareType.ALBUMN) {
            return ShareType.IMG;
        }
        return type;
    }

    /**
     * Builds a fresh ShareBean per click: save to album for ALBUMN, share more for everything
     * else.
     */
    private ShareBean getClickBean(ShareType type) {
        if (type == ShareType.ALBUMN) {
            return new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_album),
                    mContext.getDrawable(R.drawable.ic_share_gallery), true);
        } else {
            return new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.share_more),
                    mContext.getDrawable(R.drawable.ic_share_more), true);
        }
    }

    /**
     * Formats the chosen size in parentheses with a leading space, using the compressed value when
     * isSelected is true and the normal one otherwise. For sizes {normal, compressed} with the
     * switch on, pdfSizes[1] is formatted. The label is written to every PDF or PDF_S row and the
     * whole list is pushed back to the adapter.
     */
    private void updatePdfSize(boolean isSelected) {
        if (pdfSizes == null) return;
        String size = " ("
                + ShareHelper.getInstance().formatSize(isSelected ? pdfSizes[1] : pdfSizes[0])
                + ")";

        for (CommonShareDialog.ExportBean bean : mTargetList) {
            if (bean.getType() == ShareType.PDF || bean.getType() == ShareType.PDF_S) {
                bean.setPdfSize(size);
            }
        }

        mShareTargetAdapter.updateData(mTargetList);
    }

    /**
     * Makes the dialog background transparent, applies the dialog animation style, sets the width
     * to the display width read from the default display's metrics, and docks the window to the
     * bottom. Without a window it returns early.
     */
    private void setWindowAttribute() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Holder for a share-target row whose width is forced to the given item width.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPic;
        private final TextView tvAppName;

        public ViewHolder(View itemView, int itemWidth) {
            super(itemView);
            // The params are non-null because onCreateViewHolder inflates with the parent, without
            // attaching, which still generates layout params.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemWidth;
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
        }
    }

    /**
     * Grid adapter for ShareBean targets; it is an inner class, so each row can share the dialog's
     * export click listener.
     */
    public class ShareTargetAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final Context mContext;
        private List<ShareBean> mData;
        /**
         * When false, every row is drawn at half opacity and made non-clickable; setClickEnable
         * rebinds all rows to apply it.
         */
        private boolean clickEnable = true;
        private final int mItemWidth;

        public ShareTargetAdapter(Context context, List<ShareBean> data, int itemWidth) {
            mItemWidth = itemWidth;
            mContext = context;
            mData = data;
        }

        public void setClickEnable(boolean clickEnable) {
            this.clickEnable = clickEnable;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).
                    inflate(R.layout.item_share_target, parent, false);
            return new ViewHolder(v, mItemWidth);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null entry hides its row but keeps the position, so indexes still line up with the
            // data list.
            ShareBean shareBean = mData.get(position);
            if (shareBean != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.tvAppName.setText(shareBean.getAppName());
                holder.ivPic.setImageDrawable(shareBean.getIcon());
                holder.itemView.setOnClickListener(mShareTargetOnClickListener);
                holder.itemView.setTag(shareBean);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            if (clickEnable) {
                holder.itemView.setAlpha(1f);
                holder.itemView.setClickable(true);
            } else {
                holder.itemView.setClickable(false);
                holder.itemView.setAlpha(0.5f);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * Copies the given items into the adapter's own list, making it first when it is null,
         * then rebinds every row.
         */
        public void updateData(List<ShareBean> data) {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Collects the dialog's inputs; the lists and listeners may be left unset and arrive at the
     * dialog as null.
     */
    public static class Builder {

        private Context mContext;

        private String mFileName;

        private List<ScanFolderFile> scanFolderFileList;
        private List<ScanFile> scanFileList;

        private View.OnClickListener mEditFileNameListener;

        private OnShareItemClickListener mOnShareItemClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each call builds a new dialog, and its views and window attributes are set up during
         * construction.
         */
        public CommonShareFolderDialog createDialog() {
            return new CommonShareFolderDialog(mContext, mFileName, mEditFileNameListener,
                    mOnShareItemClickListener, scanFolderFileList, scanFileList);
        }

        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        public Builder setEditFileNameListener(View.OnClickListener listener) {
            mEditFileNameListener = listener;
            return this;
        }

        public Builder setListener(OnShareItemClickListener onShareItemClickListener) {
            mOnShareItemClickListener = onShareItemClickListener;
            return this;
        }

        public Builder setScanFileList(List<ScanFile> scanFileList) {
            this.scanFileList = scanFileList;
            return this;
        }

        public Builder setScanFileFolderList(List<ScanFolderFile> scanFolderFileList) {
            this.scanFolderFileList = scanFolderFileList;
            return this;
        }

    }

}
