/*
 * Shows a full-width bottom dialog that lists export targets for scanned pages, text or tables,
 * and reports the chosen target to an OnShareItemClickListener. Callers configure it through
 * Builder; the constructor moves TEXT, WORD and EXCEL to the front of the share-type list, derives
 * the export entries from those types, the picture count and the text/excel type strings, and then
 * inflates the layout. When only pictures are shared, a horizontal preview lets the user check
 * pictures; each change rebuilds mCacheSelectedList, refreshes the title count and asks
 * ShareHelper for original and compressed sizes. Those sizes land in pdfSizes, and updatePdfSize
 * writes them as a label onto the PDF entries, switching between them with the compression switch.
 * A click on an entry passes the mapped type, a ShareBean and the selected picture indexes to the
 * listener.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.OnShareItemClickListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareExcelPreviewAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareImagePreviewAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePreviewAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImageSelectedCountListener;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import app.helpers.ScanFileHelper;
import app.resource.ThemeManager;
import app.scanutil.CacheKeyProvider;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.List;

import cover.CoverModel;

/**
 * @Description 通用分享dialog
 */
public class CommonShareDialog extends Dialog {

    public static final String TAG = "CommonShareDialog";

    /**
     * Activity class names that getShareTarget compares, ignoring case, with each resolved send
     * activity; only the first and the last are checked there.
     */
    public static final String QQ_CLASS = "com.tencent.mobileqq.activity.JumpActivity";
    public static final String WECHAT_FRIEND_CLASS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    public static final String WECHAT_CLASS = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final int SHARE_TARGET_ITEM_BOARD_PADDING_VALUE = 120;
    public static final int FOLD_SHARE_TARGET_ITEM_BOARD_PADDING_VALUE = 198;

    //预览部分
    private RelativeLayout mPreviewLayout;
    /**
     * Its visibility decides the title in updateFileName: anything but GONE shows the picture
     * count, GONE shows the export-kind text.
     */
    private NestedScrollLayout mPreviewFrameLayout;
    private RecyclerView mPreviewRecyclerView;
    private RecyclerView mPDFPreviewRecyclerView;
    private RecyclerView mWordPreviewRecyclerView;
    private RecyclerView mPicturePreviewRecyclerView;
    private ImageView mShareTypeImageView;
    private ImageView mSinglePictureImageView;
    private View mExcelPreview;

    /**
     * Sizes reported by ShareHelper, with index 0 the original size and index 1 the compressed
     * size; it stays null until the first callback, and updatePdfSize does nothing while it is
     * null.
     */
    private long[] pdfSizes;

    //导出页数
    private TextView mPDFPageNumberTextView;
    private TextView mWordPageNumberTextView;

    //分享数据来源
    private int mShareDataTypeOnPreview;
    private List<String> mShareTextList;
    private String mShareText;
    private List<ScanFile> mSharePictures;
    private List<ScanFile> mShareExcelFiles;
    /**
     * Null for picture sharing; "1" and "2" pick the title text in updateFileName, and "2" with
     * more than one picture adds the small Word or Excel entry.
     */
    private String mTextType;
    private String mExcelType;

    //分享预览适配器
    private SharePreviewAdapter mPDFPreviewAdapter;
    private SharePreviewAdapter mWordPreviewAdapter;

    //分享类型
    private final List<ShareType> mShareTypeList;
    private TextView mShareTextTextView;
    /**
     * Spaced copy of mShareText, built once by convertTextWithSpace on the first TEXT preview and
     * reused after that.
     */
    private String mShareTextWithSpace;
    private List<String> mShareTextWithSpaceList;

    //图片被选中的数量
    private int mSelectedPictureCount = 0;

    //缓存图片的选择
    private List<Integer> mCacheSelectedList;

    private TextView tvFileName;
    private TextView tvTitle;
    private View fileNameEdit;
    private ImageView closeButton;
    private String mFileName;
    private Context mContext;
    /**
     * Prefix for the sheet tab labels, which produce "sheet0", "sheet1" and so on.
     */
    public static final String sheet = "sheet";
    private SwitchCompat switchCompress;

    private OnShareItemClickListener mOnShareItemClickListener;
    private ViewGroup mShareTableCard;

    /**
     * Built once in the constructor; updatePdfSize changes the size labels of its entries in place
     * and hands the same list back to the adapter.
     */
    private List<ExportBean> mTargetList;
    private ExportTargetAdapter mShareTargetAdapter;
    private final View.OnClickListener mEditFileNameListener;
    /**
     * True whenever the preview data type is non-zero; addPreview(ShareType) returns at once when
     * it is false.
     */
    private boolean mIsShowPreview;

    /**
     * Marks only the clicked SelectableTextButton as selected among the card's children and
     * deselects the rest, then rebinds the target list and reapplies the size label for the
     * current switch state. Views whose tag is not a ShareType are ignored.
     */
    private final View.OnClickListener mShareTypeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof ShareType) {
                int childCount = mShareTableCard.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = mShareTableCard.getChildAt(i);
                    if (view instanceof SelectableTextButton) {
                        if (view == v) {
                            view.setSelected(true);
                        } else {
                            view.setSelected(false);
                        }
                    }
                }
                mShareTargetAdapter.updateData(mTargetList);

                updatePdfSize(switchCompress.isChecked());
            }
        }
    };

    /**
     * Ignores clicks when there is no listener or no tag. For an ExportBean tag it reports the
     * mapped type, a ShareBean from getClickBean and the current selection; both branches pass the
     * same arguments, with false as the last one.
     */
    private final View.OnClickListener mShareTargetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnShareItemClickListener == null || v.getTag() == null) {
                return;
            }
            if (v.getTag() instanceof ExportBean) {
                ExportBean shareBean = (ExportBean) v.getTag();
                if (shareBean.getType() == ShareType.EXCEL || shareBean.getType() == ShareType.EXCEL_S) {
                    mOnShareItemClickListener.onShareItemCLick(getClickShareType(shareBean.getType()),
                            getClickBean(shareBean.getType()), mCacheSelectedList, false);
                } else {
                    mOnShareItemClickListener.onShareItemCLick(getClickShareType(shareBean.getType()),
                            getClickBean(shareBean.getType()), mCacheSelectedList, false);
                }
            }
        }
    };

    /**
     * ALBUMN gets the save-to-album label with the gallery icon; every other type, including PDF_S
     * or WORD_S, gets the share-more label and icon.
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
     * Only the album entry is remapped: ALBUMN becomes IMG, while PDF_S, for example, stays PDF_S.
     */
    private ShareType getClickShareType(ShareType shareType) {
        return shareType == ShareType.ALBUMN ? ShareType.IMG : shareType;
    }

    /**
     * The order of steps matters: the share list must be reordered and the fields set before
     * getExportTarget reads them. mTargetList must exist before initView hands it to the adapter,
     * and initView must set the content view before setWindowAttribute sizes the window.
     */
    private CommonShareDialog(@NonNull Context context, List<ShareType> shareTypes,
                              String fileName, View.OnClickListener editFileNameListener,
                              OnShareItemClickListener listener, List<String> shareTextList,
                              String shareText, List<ScanFile> sharePictures,
                              List<ScanFile> shareExcelFiles, int shareDataTypeInPreview,
                              String textType, String excelType) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        this.mContext = context;
        mShareTypeList = shareTypes;
        resortShareType();
        mOnShareItemClickListener = listener;
        mFileName = fileName;
        mEditFileNameListener = editFileNameListener;
        mShareTextList = shareTextList;
        mShareText = shareText;
        mSharePictures = sharePictures;
        mShareExcelFiles = shareExcelFiles;
        mShareDataTypeOnPreview = shareDataTypeInPreview;
        mTextType = textType;
        mExcelType = excelType;
        // Must come before initView, which builds ExportTargetAdapter over this list.
        mTargetList = getExportTarget();
        mIsShowPreview = shareDataTypeInPreview != 0;
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
    }

    /**
     * Entries come out in a fixed order that does not depend on mShareTypeList: WORD, TEXT, EXCEL,
     * PDF, IMG_L, IMG, PDF_S, EXCEL_S, WORD_S, ALBUMN. For example, types {IMG, PDF} with three
     * pictures and both type strings null yield PDF, IMG_L, IMG, PDF_S, ALBUMN. Each size label
     * starts as "" until updatePdfSize fills it.
     */
    private List<ExportBean> getExportTarget() {
        List<ExportBean> exportBeans = new ArrayList<>();
        if (mShareTypeList.contains(ShareType.WORD)) {
            exportBeans.add(new ExportBean(ShareType.WORD,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.word_export),
                    mContext.getDrawable(R.drawable.svg_word_export), ""));
        }
        if (mShareTypeList.contains(ShareType.TEXT)) {
            exportBeans.add(new ExportBean(ShareType.TEXT,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.text_export),
                    mContext.getDrawable(R.drawable.svg_text_export), ""));
        }

        if (mShareTypeList.contains(ShareType.EXCEL)) {
            exportBeans.add(new ExportBean(ShareType.EXCEL,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.excel_export),
                    mContext.getDrawable(R.drawable.svg_excel_export), ""));
        }
        if (mShareTypeList.contains(ShareType.PDF)) {
            exportBeans.add(new ExportBean(ShareType.PDF,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export),
                    mContext.getDrawable(R.drawable.svg_pdf_export), ""));
        }
        // The long-image entry needs more than one picture and no text or excel type, so a single
        // picture never offers it.
        if (mShareTypeList.contains(ShareType.IMG) && mSharePictures != null && mSharePictures.size() > 1 && mTextType == null && mExcelType == null) {
            exportBeans.add(new ExportBean(ShareType.IMG_L,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.long_image_export),
                    mContext.getDrawable(R.drawable.svg_long_image_export), ""));
        }
        // The image and album entries appear only when neither the text type nor the excel type is
        // set.
        if (mShareTypeList.contains(ShareType.IMG) && mTextType == null && mExcelType == null) {
            exportBeans.add(new ExportBean(ShareType.IMG,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.image_export),
                    mContext.getDrawable(R.drawable.svg_image_export), ""));
        }
        if (mShareTypeList.contains(ShareType.PDF) && mSharePictures != null && mSharePictures.size() > 1 && mTextType == null && mExcelType == null) {
            exportBeans.add(new ExportBean(ShareType.PDF_S,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.small_pdf_export),
                    mContext.getDrawable(R.drawable.svg_pdf_export), ""));
        }
        // Only excel type "2" qualifies; type "1" or null gets no small-Excel entry even with
        // several pictures.
        if (mShareTypeList.contains(ShareType.EXCEL) && mSharePictures != null && mSharePictures.size() > 1 && mExcelType != null && "2".equals(mExcelType)) {
            exportBeans.add(new ExportBean(ShareType.EXCEL_S,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.small_excel_export),
                    mContext.getDrawable(R.drawable.svg_excel_export), ""));
        }
        // Same rule for Word: text type "2" and more than one picture.
        if (mShareTypeList.contains(ShareType.WORD) && mSharePictures != null && mSharePictures.size() > 1 && mTextType != null && "2".equals(mTextType)) {
            exportBeans.add(new ExportBean(ShareType.WORD_S,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.small_word_export),
                    mContext.getDrawable(R.drawable.svg_word_export), ""));
        }
        if (mShareTypeList.contains(ShareType.IMG) && mTextType == null && mExcelType == null) {
            exportBeans.add(new ExportBean(ShareType.ALBUMN,
                    mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.album_export),
                    mContext.getDrawable(R.drawable.svg_album_export), ""));
        }
        return exportBeans;
    }

    /**
     * Inflates the dialog layout, wires the close button, the single-column target list and the
     * file-name click handlers, then sets up the preview and the compression switch.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_common_share, null);
        setContentView(view);

        RecyclerView shareTargetRecyclerView = view.findViewById(R.id.rv_share_target);
        tvFileName = view.findViewById(R.id.tv_file_name);
        fileNameEdit = view.findViewById(R.id.tv_file_edit);
        tvTitle = view.findViewById(R.id.select_file);
        // Uses the dialog's own findViewById, which works only because setContentView ran just
        // before.
        closeButton = findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //刷新目标
        shareTargetRecyclerView.setHasFixedSize(true);
        // A grid with span count 1 lays the targets out as a single vertical column.
        shareTargetRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mShareTargetAdapter = new ExportTargetAdapter(mContext, mTargetList, mShareTargetOnClickListener);
        shareTargetRecyclerView.setAdapter(mShareTargetAdapter);
        // Both the name text and the edit icon forward to the same optional callback; a null
        // callback makes them do nothing.
        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditFileNameListener != null) {
                    mEditFileNameListener.onClick(view);
                }
            }
        });
        fileNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditFileNameListener != null) {
                    mEditFileNameListener.onClick(view);
                }
            }
        });
        // At this point mPreviewFrameLayout is still null, so the title shows the picture count
        // (still 0); addPreview calls updateFileName again once the count and visibility are
        // known.
        updateFileName();

        mPreviewFrameLayout = view.findViewById(R.id.preview_layout);
        mPreviewRecyclerView = view.findViewById(R.id.preview_recycler);
        // Both preview fields must be bound first, because addPreview uses mPreviewRecyclerView
        // and hides mPreviewFrameLayout.
        addPreview();
        switchCompress = view.findViewById(R.id.switch_compress);
        switchCompress.setTrackDrawable(ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector));
        // The compression switch appears only for pure picture sharing, the same condition that
        // shows the preview. The first size request covers every picture; later requests follow
        // the selection.
        if (mSharePictures != null && !mSharePictures.isEmpty() && mTextType == null && mExcelType == null) {
            switchCompress.setVisibility(View.VISIBLE);
            ShareHelper.getInstance().calculateShareSizes(mSharePictures, (size, compressedSize) -> {
                pdfSizes = new long[]{size, compressedSize};
                updatePdfSize(switchCompress.isChecked());
            });
            switchCompress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCompress) {
                    // Saves the choice under "is_share_compress_checked" before the labels switch
                    // between the two stored sizes.
                    MultiTargetHandler.sInstance.putBoolean("is_share_compress_checked", isCompress);
                    updatePdfSize(isCompress);
                }
            });
        }
    }

    /**
     * Returns the cached list if there is one and otherwise builds it from the flags. For example,
     * {true, false, true} gives [0, 2]. While a cache exists the argument is ignored, so callers
     * that want a fresh result must null mCacheSelectedList first.
     */
    private List<Integer> getSelectIndexes(boolean[] selected) {
        if (mCacheSelectedList != null) {
            return mCacheSelectedList;
        }
        mCacheSelectedList = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                mCacheSelectedList.add(i);
            }
        }
        return mCacheSelectedList;
    }

    /**
     * With pictures and no text or excel type, it counts every picture as selected and shows the
     * strip; otherwise the frame is set to GONE, which switches updateFileName to the export-kind
     * title.
     */
    private void addPreview() {
        if (mSharePictures != null && !mSharePictures.isEmpty() && mTextType == null && mExcelType == null) {
            mSelectedPictureCount = mSharePictures.size();
            showPreview(mSharePictures);
        } else {
            hidePreview();
        }
        updateFileName();
    }

    private void hidePreview() {
        if (mPreviewFrameLayout != null) {
            mPreviewFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a horizontal strip of checkable pictures. The selection is read after updateData, so
     * the cache is seeded from the flags as they stand once the data is loaded. Each selection
     * change rebuilds the cache, refreshes the title and recomputes the sizes.
     */
    private void showPreview(List<ScanFile> sharePictures) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mPreviewRecyclerView.setLayoutManager(linearLayoutManager);
        ShareImagePreviewAdapter adapter = new ShareImagePreviewAdapter(mContext);
        adapter.listener = new ImageSelectedCountListener() {
            @Override
            public void updateItemSelectedCount(int selectedCount) {
                mSelectedPictureCount = selectedCount;
                // Clearing the cache is required; otherwise getSelectIndexes would return the
                // stale list instead of reading adapter.checked.
                mCacheSelectedList = null;
                mCacheSelectedList = getSelectIndexes(adapter.checked);
                updateFileName();
                calculatePdfSize();
            }
        };
        adapter.updateData(sharePictures);
        getSelectIndexes(adapter.checked);
        mPreviewRecyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPreviewRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Keeps only files whose excel result is neither null nor empty, in their original order; an
     * empty input gives an empty list.
     */
    private List<ScanFile> generateShareExcelList(List<ScanFile> sharePictures) {
        List<ScanFile> scanFiles = new ArrayList<>();
        for (ScanFile scanFile : sharePictures) {
            if (!TextUtils.isEmpty(scanFile.getExcelResult())) {
                scanFiles.add(scanFile);
            }
        }
        return scanFiles;
    }


    /**
     * Builds a vertical list of checkable pictures with 9dp spacing and 16dp top and bottom
     * insets, centred horizontally. Its selection callback updates the count and title and
     * recomputes sizes, and its initial selection replaces mCacheSelectedList when the cache is
     * empty.
     */
    private RecyclerView addFolderPreview(List<ScanFile> scanFiles, ShareType type) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        //图片分割开
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(mContext, 1, 3, AppUtils2.dpToPx(9), false);
        itemDecoration.setIncludeTopAndBottom(true, AppUtils2.dpToPx(16));
        recyclerView.addItemDecoration(itemDecoration);

        //适配器
        ShareImagePreviewAdapter adapter = new ShareImagePreviewAdapter(mContext);
        adapter.listener = new ImageSelectedCountListener() {
            @Override
            public void updateItemSelectedCount(int selectedCount) {
                mSelectedPictureCount = selectedCount;
                mCacheSelectedList = null;
                mCacheSelectedList = getSelectIndexes(adapter.checked);
                updateFileName();
                calculatePdfSize();

            }
        };
        adapter.updateData(scanFiles);
        mCacheSelectedList = getSelectIndexes(adapter.checked);
        recyclerView.setAdapter(adapter);

        //位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerView.setLayoutParams(lp);
        return recyclerView;
    }

    /**
     * Same as addFolderPreview but with a three-column grid, and its selection callback refreshes
     * only the count and title without recomputing sizes.
     */
    private RecyclerView addImagePreviewOnImgType(List<ScanFile> scanFiles, ShareType type) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        //图片分割开
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(mContext, 1, 3, AppUtils2.dpToPx(9), false);
        itemDecoration.setIncludeTopAndBottom(true, AppUtils2.dpToPx(16));
        recyclerView.addItemDecoration(itemDecoration);

        //适配器
        ShareImagePreviewAdapter adapter = new ShareImagePreviewAdapter(mContext);
        adapter.listener = new ImageSelectedCountListener() {
            @Override
            public void updateItemSelectedCount(int selectedCount) {
                mSelectedPictureCount = selectedCount;
                mCacheSelectedList = null;
                mCacheSelectedList = getSelectIndexes(adapter.checked);
                updateFileName();

            }
        };
        adapter.updateData(scanFiles);
        mCacheSelectedList = getSelectIndexes(adapter.checked);
        recyclerView.setAdapter(adapter);

        //位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerView.setLayoutParams(lp);
        return recyclerView;
    }

    /**
     * Creates the type badge once, 8dp from the top-right corner, and adds it to mPreviewLayout on
     * every call; addPreview(ShareType) clears the layout first, so it is never added twice. Types
     * without a case here, such as IMG_L or PDF_S, leave the icon and background as they were.
     */
    private void addShareTypeViewAndSetBackground(ShareType shareType) {
        if (mShareTypeImageView == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.rightMargin = AppUtils2.dpToPx(8);
            lp.topMargin = AppUtils2.dpToPx(8);

            mShareTypeImageView = new ImageView(mContext);
            mShareTypeImageView.setLayoutParams(lp);
        }
        mPreviewLayout.addView(mShareTypeImageView);
        switch (shareType) {
            case WORD:
                mShareTypeImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.share_preview_icon_word));
                mPreviewLayout.setBackground(mContext.getDrawable(R.drawable.bg_share_word_layout));
                break;
            case PDF:
                mShareTypeImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.share_preview_icon_pdf));
                mPreviewLayout.setBackground(mContext.getDrawable(R.drawable.bg_share_pdf_layout));
                break;
            case TEXT:
                mShareTypeImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.share_preview_icon_text));
                mPreviewLayout.setBackground(mContext.getDrawable(R.drawable.bg_share_text_layout));
                break;
            case IMG:
                mShareTypeImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.share_preview_icon_picture));
                mPreviewLayout.setBackground(mContext.getDrawable(R.drawable.bg_share_picture_layout));
                break;
            case EXCEL:
                mShareTypeImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.share_preview_icon_excel));
                mPreviewLayout.setBackground(mContext.getDrawable(R.drawable.bg_share_excel_layout));
                break;
        }
    }

    /**
     * A scrollable text preview of fixed 288dp width with 16dp margins, centred; it is created
     * once and cached by addPreview(ShareType).
     */
    private TextView getTextPreviewOnText(String shareText) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppUtils2.dpToPx(288), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(AppUtils2.dpToPx(16), AppUtils2.dpToPx(16), AppUtils2.dpToPx(16), AppUtils2.dpToPx(16));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.preview_share_text_item, null);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setLayoutParams(lp);
        textView.setText(shareText);
        return textView;
    }


    /**
     * 设置导出形式
     *
     * @param textView  textview
     * @param shareType 分享形式
     */
    private void setTextForShareType(TextView textView, ShareType shareType) {
        switch (shareType) {
            case PDF://pdf
                textView.setText(com.dorrador.bigbang.ocr.resource.R.string.pdf);
                break;
            case TEXT://文字
                textView.setText(com.dorrador.bigbang.ocr.resource.R.string.pure_text);
                break;
            case IMG://图片
                textView.setText(com.dorrador.bigbang.ocr.resource.R.string.img);
                break;
            case EXCEL:
                textView.setText(com.dorrador.bigbang.ocr.resource.R.string.excel);
                break;
            case WORD://Word
                textView.setText(com.dorrador.bigbang.ocr.resource.R.string.word);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a vertical page list centred in the preview. The page badge is updated only when
     * scrolling stops or a drag starts, to the last visible position plus one; for example,
     * positions 0 to 2 on screen show "3".
     */
    private <T> RecyclerView getRecyclerViewPreviewOnPDFOrWord(SharePreviewAdapter adapter, TextView textView) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SharePreviewDividerItemDecoration());
        recyclerView.setAdapter(adapter);

        //位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerView.setLayoutParams(lp);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (textView != null) {
                        textView.setText(String.valueOf(lastVisibleItemPosition + 1));
                    }
                }
            }
        });
        return recyclerView;
    }

    /**
     * Bottom-left badge starting at "1". The size is converted from dp and set in pixels, so it
     * follows screen density but ignores the user's font scale.
     */
    private View createPageNumberView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutParams.leftMargin = AppUtils2.dpToPx(12);
        layoutParams.bottomMargin = AppUtils2.dpToPx(12);
        TextView pageNumberTextView = new TextView(mContext);
        pageNumberTextView.setText("1");
        pageNumberTextView.setGravity(Gravity.CENTER);
        pageNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils2.dpToPx(12));
        pageNumberTextView.setTextColor(Color.WHITE);
        pageNumberTextView.setBackground(mContext.getDrawable(R.drawable.bg_gray_circel));
        pageNumberTextView.setLayoutParams(layoutParams);
        return pageNumberTextView;
    }

    /**
     * Makes the window background transparent, applies the dialog animation and pins the window to
     * the bottom at the display's full width. It returns early when there is no window.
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Clears the preview area and fills it with the view for the given type, reusing views built
     * on earlier calls, then adds the type badge and refreshes the title. Without a preview it
     * returns at once; without a preview layout it only refreshes the title.
     */
    private void addPreview(ShareType shareType) {
        if (!mIsShowPreview) {
            return;
        }
        if (mPreviewLayout == null) {
            updateFileName();
            return;
        }
        if (mPreviewLayout.getChildCount() > 0) {
            mPreviewLayout.removeAllViews();
        }
        switch (shareType) {
            case IMG://图片导出
                // Only data types 1 and 2 build an image preview; any other value skips it, and
                // the badge and background are still applied after the switch.
                if (mShareDataTypeOnPreview != 2 && mShareDataTypeOnPreview != 1) {
                    break;
                }
                if (mSharePictures == null) {
                    return;
                }
                if (mSharePictures.size() > 1) {
                    if (mPicturePreviewRecyclerView == null) {
                        mPicturePreviewRecyclerView = addImagePreviewOnImgType(mSharePictures, shareType);
                        mSelectedPictureCount = mSharePictures.size();
                    }
                    mPreviewLayout.addView(mPicturePreviewRecyclerView);
                } else {
                    if (mSinglePictureImageView == null) {
                        mSinglePictureImageView = getSinglePictureImageView(mSharePictures.get(0));
                    }
                    // A single picture counts as selected index 0, so a target click reports [0]
                    // when no selection exists yet.
                    if (mCacheSelectedList == null) {
                        mCacheSelectedList = new ArrayList<>(1);
                        mCacheSelectedList.add(0);
                    }
                    mPreviewLayout.addView(mSinglePictureImageView);
                }
                break;
            case WORD://文字导出
                if (mShareDataTypeOnPreview == 1) {
                    if (getTextList() == null) {
                        return;
                    }
                    if (mWordPreviewAdapter == null) {
                        mWordPreviewAdapter = new SharePreviewAdapter<String>(mContext, shareType, false);
                    }
                    if (mWordPageNumberTextView == null) {
                        mWordPageNumberTextView = (TextView) createPageNumberView();
                    }
                    if (mWordPreviewRecyclerView == null) {
                        mWordPreviewRecyclerView = getRecyclerViewPreviewOnPDFOrWord(mWordPreviewAdapter, mWordPageNumberTextView);
                    }
                    mPreviewLayout.addView(mWordPreviewRecyclerView);
                    mPreviewLayout.addView(mWordPageNumberTextView);
                    // WORD and PDF share one spaced list, converted only on the first text-list
                    // preview.
                    if (mShareTextWithSpaceList == null) {
                        mShareTextWithSpaceList = convertListTextWithSpace(getTextList());
                    }
                    mWordPreviewAdapter.updateData(mShareTextWithSpaceList);
                }
                break;
            case PDF://PDF导出
                if (mShareDataTypeOnPreview == 1) {
                    if (getTextList() == null) {
                        return;
                    }
                    if (mPDFPreviewAdapter == null) {
                        mPDFPreviewAdapter = new SharePreviewAdapter<String>(mContext, shareType, false);
                    }
                    if (mPDFPageNumberTextView == null) {
                        mPDFPageNumberTextView = (TextView) createPageNumberView();
                    }
                    if (mPDFPreviewRecyclerView == null) {
                        mPDFPreviewRecyclerView = getRecyclerViewPreviewOnPDFOrWord(mPDFPreviewAdapter, mPDFPageNumberTextView);
                    }
                    mPreviewLayout.addView(mPDFPreviewRecyclerView);
                    mPreviewLayout.addView(mPDFPageNumberTextView);

                    if (mShareTextWithSpaceList == null) {
                        mShareTextWithSpaceList = convertListTextWithSpace(getTextList());
                    }
                    mPDFPreviewAdapter.updateData(mShareTextWithSpaceList);

                } else if (mShareDataTypeOnPreview == 2) {
                    if (mSharePictures == null) {
                        return;
                    }
                    if (mPDFPreviewAdapter == null) {
                        mPDFPreviewAdapter = new SharePreviewAdapter<ScanFile>(mContext, shareType, true);
                        mPDFPreviewAdapter.updateData(mSharePictures);
                    }
                    if (mPDFPageNumberTextView == null) {
                        mPDFPageNumberTextView = (TextView) createPageNumberView();
                    }
                    if (mPDFPreviewRecyclerView == null) {
                        mPDFPreviewRecyclerView = getRecyclerViewPreviewOnPDFOrWord(mPDFPreviewAdapter, mPDFPageNumberTextView);
                    }
                    mPreviewLayout.addView(mPDFPreviewRecyclerView);
                    mPreviewLayout.addView(mPDFPageNumberTextView);
                }
                break;
            case TEXT://纯文本导出
                // mShareText must be non-null here, because convertTextWithSpace splits it without
                // a null check.
                if (mShareTextWithSpace == null) {
                    mShareTextWithSpace = convertTextWithSpace(mShareText);
                }
                if (mShareTextTextView == null) {
                    mShareTextTextView = getTextPreviewOnText(mShareTextWithSpace == null ? "" : mShareTextWithSpace);
                }
                mPreviewLayout.addView(mShareTextTextView);
                break;
            case EXCEL:
                // Built from mShareExcelFiles on the first EXCEL preview and reused after that.
                if (mExcelPreview == null) {
                    mExcelPreview = getExcelPreview(mShareExcelFiles);
                }
                mPreviewLayout.addView(mExcelPreview);
                break;
            default:
                break;
        }
        addShareTypeViewAndSetBackground(shareType);
        updateFileName();
    }

    /**
     * Maps the cached indexes back to pictures and asks ShareHelper for their sizes; for example,
     * [0, 2] sends pictures 0 and 2. With no selection the sizes become {0, 0} and the labels
     * refresh at once, without a callback.
     */
    private void calculatePdfSize() {
        if (mCacheSelectedList != null && mCacheSelectedList.size() > 0) {
            List<ScanFile> scanFiles = new ArrayList<>();
            for (Integer index : mCacheSelectedList) {
                scanFiles.add(mSharePictures.get(index));
            }
            ShareHelper.getInstance().calculateShareSizes(scanFiles, (size, compressedSize) -> {
                pdfSizes = new long[]{size, compressedSize};
                updatePdfSize(switchCompress.isChecked());
            });
        } else {
            pdfSizes = new long[]{0L, 0L};
            updatePdfSize(switchCompress.isChecked());
        }
    }

    /**
     * Inflates the table preview, shows only files that have an excel result in a horizontal list,
     * adds one tab per such file, and applies 16dp margins through RelativeLayout parameters so it
     * fits into the preview layout.
     */
    private View getExcelPreview(List<ScanFile> scanFiles) {
        View linearLayout = LayoutInflater.from(mContext).inflate(R.layout.share_excel_preview_layout, null);
        ProhibitScrollRecyclerView mRecyclerView = linearLayout.findViewById(R.id.share_excel_preview_content);
        //确定横向排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        List<ScanFile> shareExcelList = generateShareExcelList(scanFiles);
        ShareExcelPreviewAdapter adapter = new ShareExcelPreviewAdapter();
        // Each preview gets a fresh SparseBooleanArray, so the adapter starts with no recorded
        // load flags.
        adapter.loadedFlags = new SparseBooleanArray();
        adapter.scanFiles = shareExcelList;
        mRecyclerView.setAdapter(adapter);
        initExcelBottomLayout(mRecyclerView, linearLayout, shareExcelList);
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        marginLayoutParams.setMargins(AppUtils2.dpToPx(16), AppUtils2.dpToPx((16)),
                AppUtils2.dpToPx((16)), AppUtils2.dpToPx(16));
        linearLayout.setLayoutParams(marginLayoutParams);
        return linearLayout;
    }

    /**
     * Adds one tab per table file, with the first tab highlighted. Clicking a tab scrolls the list
     * to that position and turns only the child whose index equals the tab's index white; all the
     * others become transparent.
     */
    private void initExcelBottomLayout(RecyclerView recyclerView, View linearLayout, List<ScanFile> scanFiles) {
        LinearLayout bottomLayout = linearLayout.findViewById(R.id.excel_bottom_button_layout);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the loop index set below, so it always unboxes to an int.
                int position = (int) view.getTag();
                recyclerView.smoothScrollToPosition(position);
                final int childCount = bottomLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (position == i) {
                        bottomLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                    } else {
                        bottomLayout.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        };
        // Keeps the tab bar at least as wide as the real screen width minus 72dp.
        bottomLayout.setMinimumWidth(AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(72f));
        LinearLayout.LayoutParams linearLayoutParams =
                new LinearLayout.LayoutParams(AppUtils2.dpToPx(44), AppUtils2.dpToPx(28f));
        for (int i = 0; i < scanFiles.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(linearLayoutParams);
            if (i == 0) {
                textView.setBackgroundColor(Color.WHITE);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils2.dpToPx(10));
            textView.setText(sheet + i);
            textView.setTextColor(ContextCompat.getColor(AppUtils2.appContext, R.color.date_text_FF999999));
            textView.setClickable(true);
            textView.setTag(i);
            textView.setOnClickListener(onClickListener);
            bottomLayout.addView(textView);
        }
    }

    /**
     * Loads one picture to fill the preview with 16dp margins. BitmapUtils.isVscFile paths go to
     * Glide wrapped in CoverModel, and other paths go in directly. The signature from
     * CacheKeyProvider changes the cache key whenever that key changes. Decoding is capped at
     * 288x382dp and written to no disk cache.
     */
    private ImageView getSinglePictureImageView(ScanFile scanFile) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(AppUtils2.dpToPx(16), AppUtils2.dpToPx(16)
                , AppUtils2.dpToPx(16), AppUtils2.dpToPx(16));
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(layoutParams);
        String filePath = ScanFileHelper.getFilePath(scanFile);
        Glide.with(mContext).load(BitmapUtils.isVscFile(filePath) ? new CoverModel(filePath) : filePath)
                .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                .override(AppUtils2.dpToPx(288), AppUtils2.dpToPx(382)).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        return imageView;
    }

    /**
     * A null input gives an empty list; otherwise each entry is converted in order.
     */
    private List<String> convertListTextWithSpace(List<String> textList) {
        List<String> result = new ArrayList<>();
        if (textList == null) {
            return result;
        }
        for (int i = 0; i < textList.size(); i++) {
            result.add(convertTextWithSpace(textList.get(i)));
        }
        return result;
    }

    /**
     * Indents every line with two tabs and ends it with a newline; for example, "a\nb" becomes
     * "\t\ta\n\t\tb\n". Because split drops trailing empty pieces, "a\n\n" becomes just "\t\ta\n".
     */
    private String convertTextWithSpace(String shareText) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] strings = shareText.split("\n");
        for (int i = 0; i < strings.length; i++) {
            stringBuilder.append("\t\t").append(strings[i]).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Moves TEXT, then WORD, then EXCEL to index 0, so the front order ends up EXCEL, WORD, TEXT.
     * For example, [IMG, TEXT, PDF, WORD] becomes [WORD, TEXT, IMG, PDF]. remove drops only the
     * first occurrence, and the list must support add and remove.
     */
    private void resortShareType() {
        if (mShareTypeList == null || mShareTypeList.size() <= 0) {
            return;
        }
        if (mShareTypeList.contains(ShareType.TEXT)) {
            mShareTypeList.remove(ShareType.TEXT);
            mShareTypeList.add(0, ShareType.TEXT);
        }
        if (mShareTypeList.contains(ShareType.WORD)) {
            mShareTypeList.remove(ShareType.WORD);
            mShareTypeList.add(0, ShareType.WORD);
        }
        if (mShareTypeList.contains(ShareType.EXCEL)) {
            mShareTypeList.remove(ShareType.EXCEL);
            mShareTypeList.add(0, ShareType.EXCEL);
        }
    }

    /**
     * Lists the activities that accept ACTION_SEND for any type with the default category, and
     * keeps only those in packages with the checked prefix that match one of two class constants:
     * a match on the first constant is appended, a match on the last goes to the front. Then IMG
     * appends the album entry, the document types put a save-to-file entry at the very front, and
     * a share-more entry always goes last.
     */
    private List<ShareBean> getShareTarget(ShareType shareType) {
        List<ShareBean> list = new ArrayList<>();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        final PackageManager pm = mContext.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : matches) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.packageName.startsWith("com.tencent")) {
                if (QQ_CLASS.equalsIgnoreCase(activityInfo.name)) {
                    ShareBean item = new ShareBean();
                    item.setAppName(activityInfo.loadLabel(pm).toString());
                    item.setPackageName(activityInfo.packageName);
                    item.setClassName(activityInfo.name);
                    item.setIcon(mContext.getDrawable(R.drawable.ic_share_qq));
                    list.add(item);
                } else if (WECHAT_CLASS.equalsIgnoreCase(activityInfo.name)) {
                    ShareBean item = new ShareBean();
                    item.setAppName(activityInfo.loadLabel(pm).toString());
                    item.setPackageName(activityInfo.packageName);
                    item.setClassName(activityInfo.name);
                    item.setIcon(mContext.getDrawable(R.drawable.ic_share_wx));
                    list.add(0, item);
                }
            }
        }
        if (ShareType.IMG == shareType) {
            list.add(new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_album),
                    mContext.getDrawable(R.drawable.ic_share_gallery), true));
        } else if (ShareType.PDF == shareType || ShareType.WORD == shareType
                || ShareType.EXCEL == shareType || ShareType.TEXT == shareType) {
            list.add(0, new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_file),
                    mContext.getDrawable(R.drawable.ic_share_file), true));
        }
        list.add(new ShareBean(mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.share_more),
                mContext.getDrawable(R.drawable.ic_share_more), true));
        return list;
    }

    private List<String> getTextList() {
        return mShareTextList;
    }

    /**
     * Stores true for the compression preference every time the dialog is shown, after the window
     * is up.
     */
    @Override
    public void show() {
        super.show();
        MultiTargetHandler.sInstance.putBoolean("is_share_compress_checked", true);
    }

    /**
     * Refreshes the name label and the title at once; tvFileName is bound in initView, so this is
     * safe to call any time after construction.
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
        updateFileName();
    }

    /**
     * Writes the name, then picks the title. While the preview frame is null or not GONE, the
     * title is the plural picture count, for example 3 selected. Otherwise the text type is
     * checked before the excel type: "1" means the current page, "2" means all pages, and anything
     * else falls back to the translate-content text.
     */
    public void updateFileName() {
        tvFileName.setText(mFileName);
        if (tvTitle == null) {
            return;
        }
        if (mPreviewFrameLayout == null || mPreviewFrameLayout.getVisibility() != View.GONE) {
            Resources res = mContext.getResources();
            String text = String.format(res.getQuantityString(com.dorrador.bigbang.ocr.resource.R.plurals.selected_picture_numbers, mSelectedPictureCount, mSelectedPictureCount));
            tvTitle.setText(text);
            return;
        }
        String show = "";
        if (mTextType != null && mTextType.equals("1")) {
            show = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.current_page_text_export);
        } else if (mTextType != null && mTextType.equals("2")) {
            show = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.all_page_text_export);
        } else if (mExcelType != null && mExcelType.equals("1")) {
            show = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.current_page_excel_export);
        } else if (mExcelType != null && mExcelType.equals("2")) {
            show = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.all_page_excel_export);
        } else {
            show = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.export_translate_content);
        }
        if (!TextUtils.isEmpty(show)) {
            tvTitle.setText(show);
        }

    }

    /**
     * Binds each ExportBean to its icon, label and size suffix, and stores the bean as the row tag
     * that the click listener reads back. A null entry hides its row. updateData swaps the list
     * reference and rebinds every row, even when handed the same list.
     */
    public static class ExportTargetAdapter extends RecyclerView.Adapter<ExportViewHolder> {
        private List<ExportBean> mData;
        private final Context mContext;
        private View.OnClickListener mListener;

        public ExportTargetAdapter(Context context, List<ExportBean> data, View.OnClickListener listener) {
            this.mContext = context;
            this.mData = data;
            this.mListener = listener;
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @NonNull
        @Override
        public ExportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_export_target, parent, false);
            return new ExportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExportViewHolder holder, int position) {
            ExportBean data = mData.get(position);
            if (data != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                // A null icon leaves whatever drawable the recycled holder already shows.
                if (data.getIcon() != null) {
                    ExportViewHolder.getExportIcon(holder).setImageDrawable(data.getIcon());
                }
                ExportViewHolder.getExportText(holder).setText(data.getTarget());
                ExportViewHolder.getExportExtraText(holder).setText(data.getPdfSize());
                holder.itemView.setOnClickListener(mListener);
                holder.itemView.setTag(data);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

        public void updateData(List<ExportBean> data) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * One export choice: its ShareType, the label, the icon and a size suffix that is "" or "
     * (size)" as written by updatePdfSize.
     */
    public static class ExportBean {
        private String target;
        private String pdfSize;

        public String getPdfSize() {
            return pdfSize;
        }

        public void setPdfSize(String pdfSize) {
            this.pdfSize = pdfSize;
        }

        private Drawable icon;

        public ExportBean(ShareType type, String target, Drawable icon, String pdfSize) {
            this.type = type;
            this.target = target;
            this.icon = icon;
            this.pdfSize = pdfSize;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        private ShareType type;

        public ShareType getType() {
            return type;
        }

        /**
         * Static form of getType that returns the same field.
         */
        public static ShareType getTypeOf(ExportBean bean) {
            return bean.type;
        }

        public void setType(ShareType type) {
            this.type = type;
        }
    }

    /**
     * Inner, not static, because the rows use the dialog's mShareTargetOnClickListener. updateData
     * copies the given items into the adapter's own list after clearing it.
     */
    public class ShareTargetAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<ShareBean> mData;
        private final Context mContext;
        private final int mItemWidth;

        public ShareTargetAdapter(Context context, List<ShareBean> data, int itemWidth) {
            this.mItemWidth = itemWidth;
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_target, parent, false);
            return new ViewHolder(view, mItemWidth);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ShareBean data = mData.get(position);
            if (data != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                ViewHolder.getAppNameView(holder).setText(data.getAppName());
                ViewHolder.getPicView(holder).setImageDrawable(data.getIcon());
                holder.itemView.setOnClickListener(mShareTargetOnClickListener);
                holder.itemView.setTag(data);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPic;
        private final TextView tvAppName;

        public static ImageView getPicView(ViewHolder viewHolder) {
            return viewHolder.ivPic;
        }

        public static TextView getAppNameView(ViewHolder viewHolder) {
            return viewHolder.tvAppName;
        }

        /**
         * The item layout is inflated with its parent, so it has layout params; the width is set
         * to itemWidth and the height to itemWidth plus 32dp.
         */
        public ViewHolder(View itemView, int itemWidth) {
            super(itemView);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemWidth;
            params.height = AppUtils2.dpToPx(32) + itemWidth;
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
        }
    }

    /**
     * Holds the icon, label and size-suffix views of one export row; the static getters expose
     * them to ExportTargetAdapter.
     */
    public static class ExportViewHolder extends RecyclerView.ViewHolder {
        private final ImageView export_icon;
        private final TextView export_tv;
        private final TextView export_extr_tv;

        public ExportViewHolder(View itemView) {
            super(itemView);
            export_icon = itemView.findViewById(R.id.export_icon);
            export_tv = itemView.findViewById(R.id.export_tv);
            export_extr_tv = itemView.findViewById(R.id.export_extr_tv);
        }

        public static ImageView getExportIcon(ExportViewHolder viewHolder) {
            return viewHolder.export_icon;
        }

        public static TextView getExportText(ExportViewHolder viewHolder) {
            return viewHolder.export_tv;
        }

        public static TextView getExportExtraText(ExportViewHolder viewHolder) {
            return viewHolder.export_extr_tv;
        }
    }

    /**
     * Collects the dialog arguments; createDialog builds a new dialog on each call. The share type
     * list must be set and mutable before createDialog, because the constructor reorders it and
     * getExportTarget calls contains on it.
     */
    public static class Builder {
        private Context mContext;
        private String mFileName;
        private List<ShareType> mShareTypeList;
        private View.OnClickListener mEditFileNameListener;
        private OnShareItemClickListener mOnShareItemClickListener;
        private List<String> mShareTextList;
        private String mShareText;
        private List<ScanFile> mSharePictures;
        private List<ScanFile> mShareExcelFiles;
        private int mShareDataTypeOnPreview;
        private String mTextType;
        private String mExcelType;
        private boolean showFolder = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CommonShareDialog createDialog() {
            return new CommonShareDialog(mContext, mShareTypeList, mFileName, mEditFileNameListener,
                    mOnShareItemClickListener, mShareTextList, mShareText, mSharePictures,
                    mShareExcelFiles, mShareDataTypeOnPreview, mTextType, mExcelType);
        }

        public Builder setFileName(String fileName) {
            this.mFileName = fileName;
            return this;
        }

        public Builder setShareTypeList(List<ShareType> shareTypeList) {
            this.mShareTypeList = shareTypeList;
            return this;
        }

        public Builder setEditFileNameListener(View.OnClickListener onClickListener) {
            this.mEditFileNameListener = onClickListener;
            return this;
        }

        public Builder setShareTextList(List<String> shareTextList) {
            this.mShareTextList = shareTextList;
            return this;
        }

        public Builder setListener(OnShareItemClickListener listener) {
            this.mOnShareItemClickListener = listener;
            return this;
        }

        public Builder setShareText(String shareText) {
            this.mShareText = shareText;
            return this;
        }

        public Builder setSharePictures(List<ScanFile> sharePictures) {
            this.mSharePictures = sharePictures;
            return this;
        }

        public Builder setShareExcelFiles(List<ScanFile> shareExcelFiles) {
            this.mShareExcelFiles = shareExcelFiles;
            return this;
        }

        /**
         * Left at 0, the dialog shows no typed preview.
         */
        public Builder setShareDataTypeOnPreview(int shareDataTypeOnPreview) {
            this.mShareDataTypeOnPreview = shareDataTypeOnPreview;
            return this;
        }

        public Builder setTextType(String type) {
            this.mTextType = type;
            return this;
        }

        public Builder setExcelType(String type) {
            this.mExcelType = type;
            return this;
        }
    }

    /**
     * Picks the compressed or original size for the switch state and writes the same " (size)"
     * suffix to every PDF and PDF_S entry. For example, with pdfSizes {500000, 120000} and
     * compression on, ShareHelper.formatSize(120000) is used. The whole target list is then
     * rebound.
     */
    private void updatePdfSize(boolean isCompress) {
        if (pdfSizes == null) return;

        ShareHelper shareHelper = ShareHelper.getInstance();
        long selectedSize = isCompress ? pdfSizes[1] : pdfSizes[0];
        String formattedSize = " (" + shareHelper.formatSize(selectedSize) + ")";

        for (ExportBean exportBean : mTargetList) {
            if (exportBean.getType() == ShareType.PDF || exportBean.getType() == ShareType.PDF_S) {
                exportBean.setPdfSize(formattedSize);
            }
        }
        mShareTargetAdapter.updateData(mTargetList);
    }
}
