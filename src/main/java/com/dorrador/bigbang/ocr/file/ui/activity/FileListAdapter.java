/*
 * Adapter for two different lists, selected by mode. Mode 0 lists an ImportPdfActivity's folders,
 * apps and documents. Any other mode shows a ScanFileReviewFragment's pages as zoomable images. In
 * mode 0, getItemCount, getItemViewType and onBindViewHolder share one position layout: with no
 * files, folders then apps; with files but no folders or apps, only files; otherwise at most four
 * folder or app rows, one "show more" row, then every file. All three methods must keep to this
 * layout, or the binding arithmetic reads the wrong list. Pages in the other mode load through
 * Glide, with a fallback temp photo path.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.ui.R;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.PdfFolderbean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.AdjustPhotoViewHolder;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;

import app.scanutil.CacheKeyProvider;
import cover.CoverModel;
import app.model.ScanList;
import app.file.api.FilePaths;
import app.settings.MultiTargetHandler;

import java.lang.reflect.Field;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Cast to ImportPdfActivity in mode 0 and to ScanFileReviewFragment otherwise, so source must
     * match mode.
     */
    public final Object source;
    public final int mode;

    public FileListAdapter(Object object, int i) {
        super();
        this.mode = i;
        this.source = object;
    }

    @Override
    public final int getItemCount() {

        switch (mode) {
            case 0:
                {
                    ImportPdfActivity activity = (ImportPdfActivity) source;
                    int count;
                    // With no files, every folder and app is listed: 2 folders and 3 apps give 5
                    // rows.
                    if (activity.fileList.isEmpty()) {
                        int size = activity.appList.size();
                        count = activity.folderList.size() + size;
                    } else if (activity.appList.isEmpty() && activity.folderList.isEmpty()) {
                        count = activity.fileList.size();
                    } else {
                        int size = activity.folderList.size();
                        // Folder and app rows are capped at four, with one extra "show more" row:
                        // 2 folders, 3 apps and 10 files give min(5, 4) + 1 + 10 = 15.
                        int n6 = Math.min(activity.appList.size() + size, 4);
                        count = activity.fileList.size() + n6 + 1;
                    }
                    return count;
                }
            default:
                {
                    ScanList scanList = ((ScanFileReviewFragment) source).photoList;
                    // A null photoList counts as an empty list.
                    return scanList == null ? 0 : scanList.size2();
                }
        }

    }

    // View types: 3 folder, 0 app, 2 "show more", 1 file
    @Override
    public int getItemViewType(int position) {

        switch (this.mode) {
            case 0:
                {
                    ImportPdfActivity activity = (ImportPdfActivity) source;
                    int size = activity.appList.size();
                    int n2 = activity.folderList.size() + size;
                    boolean empty = activity.fileList.isEmpty();
                    // 0 is the app view type.
                    int n3 = 0;
                    if (!empty) {
                        // When files exist but there are no folders or apps, every position is a
                        // file row.
                        if (n2 != 0) {
                            int n4 = Math.min(n2, 4);
                            // With 2 folders and 3 apps, positions 0 and 1 are folders, 2 and 3
                            // are apps, 4 is "show more" and 5 onward are files. With five or more
                            // folders, all four capped rows are folders.
                            if (position < n4) {
                                if (position < activity.folderList.size()) {
                                    return 3;
                                }
                                return n3;
                            }
                            if (position == n4) {
                                return 2;
                            }
                        }
                        return 1;
                    }
                    // With no files, folders come first and every later position is an app.
                    if (activity.folderList.isEmpty() || position >= activity.folderList.size()) {
                        return n3;
                    }
                    return 3;
                }
            default:
                // Other modes use the base adapter's type, so every page row shares a single view
                // type.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.mode) {
            case 0:
                {
                    boolean isPdfHolder = holder instanceof ImportPdfViewHolder;
                    ImportPdfActivity activity = (ImportPdfActivity) source;
                    int resolveActivity = 0;
                    // While any file is selected, non-file rows are dimmed to 0.3 alpha and stop
                    // being clickable.
                    if (!isPdfHolder) {
                        if (activity.selectedFiles.isEmpty()) {
                            holder.itemView.setClickable(true);
                            holder.itemView.setAlpha(1.0f);
                        } else {
                            holder.itemView.setClickable(false);
                            holder.itemView.setAlpha(0.3f);
                        }
                    }
                    // Folders always occupy the first positions, so the position indexes
                    // folderList directly.
                    if (holder instanceof PdfFolderClickListener) {
                        final PdfFolderClickListener pdfFolderClickListener = (PdfFolderClickListener) holder;
                        PdfFolderbean pdfFolderbean = (PdfFolderbean) activity.folderList.get(position);
                        pdfFolderClickListener.bean = pdfFolderbean;
                        String name = pdfFolderbean.getName();
                        pdfFolderClickListener.appName.setText(name);
                        pdfFolderClickListener.appIcon.setImageResource(pdfFolderbean.getIconRes());
                    } else if (holder instanceof ImportAppViewHolder) {
                        final ImportAppViewHolder importAppViewHolder = (ImportAppViewHolder) holder;
                        // App rows follow the folders: with 2 folders, position 3 reads appList
                        // entry 1.
                        int appIndex = position - activity.folderList.size();
                        ResolveInfo resolveInfo = (ResolveInfo) activity.appList.get(appIndex);
                        importAppViewHolder.resolveInfo = resolveInfo;
                        PackageManager packageManager = importAppViewHolder.activity.getPackageManager();
                        CharSequence label = resolveInfo.loadLabel(packageManager);
                        importAppViewHolder.appName.setText(label);
                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                        importAppViewHolder.appIcon.setImageDrawable(drawable);
                    } else if (isPdfHolder) {
                        final ImportPdfViewHolder importPdfViewHolder = (ImportPdfViewHolder) holder;
                        int size = activity.appList.size();
                        int matrix = activity.folderList.size() + size;
                        // File rows skip the capped folder and app rows and the "show more" row:
                        // with 5 folders and apps, position 5 maps to 5 - 4 - 1 = 0. With no
                        // folders or apps, the position is the file index.
                        int n9 = matrix > 0 ? position - Math.min(matrix, 4) - 1 : position;
                        FileInfoBean fileInfoBean = (FileInfoBean) activity.fileList.get(n9);
                        importPdfViewHolder.fileInfo = fileInfoBean;
                        // Files of type "word" show time and size. Every other type is shown as a
                        // PDF with a page count.
                        boolean equals = fileInfoBean.getType().equals("word");
                        TextView dateView = importPdfViewHolder.dateView;
                        ImageView iconView = importPdfViewHolder.iconView;
                        if (equals) {
                            iconView.setImageResource(R.drawable.type_word);
                            dateView.setText(fileInfoBean.getTime() + "  " + fileInfoBean.getFileSize());
                        } else {
                            iconView.setImageResource(R.drawable.type_pdf);
                            // getQuantityString picks the plural form for the page count and
                            // formats the count into it.
                            String pdfPage = importPdfViewHolder.activity.getApplicationContext().getResources()
                                    .getQuantityString(R.plurals.pages_num, fileInfoBean.getPdfPage(),
                                    Integer.valueOf(fileInfoBean.getPdfPage()));
                            dateView.setText(fileInfoBean.getTime() + "  " + fileInfoBean.getFileSize() + "  " + pdfPage);
                        }
                        importPdfViewHolder.nameView.setText(fileInfoBean.getFileName());
                        importPdfViewHolder.checkBox.setChecked(fileInfoBean.isSelect());
                    } else {
                        // The remaining case is the "show more" row. Its button gets 8 (View.GONE)
                        // when four or fewer folders and apps exist, since all of them already
                        // fit, and 0 (View.VISIBLE) otherwise.
                        int n13 = activity.appList.size();
                        int total = activity.folderList.size() + n13;
                        holder.itemView.findViewById(R.id.show_more).setVisibility(total <= 4 ? 8 : resolveActivity);
                    }
                    return;
                }
            default:
                {
                    final AdjustPhotoViewHolder adjustPhotoViewHolder = (AdjustPhotoViewHolder) holder;
                    ScanFileReviewFragment fragment = (ScanFileReviewFragment) source;
                    ScanList list = fragment.photoList;
                    // Positions beyond the list leave the holder unchanged and load no image.
                    if (list != null && position < list.size2()) {
                        ScanFile scanFile = fragment.photoList.getFirstFile(position);
                        AdjustPhotoView adjustPhotoView = adjustPhotoViewHolder.image;
                        Object model;
                        String imagePath;
                        // Certificates use their A4 path. doc_scan and signature pages with
                        // non-empty signatures use root/createTime/signaturePath/fileName. Every
                        // other page starts with no path.
                        if ("certificate".equals(scanFile.getType())) {
                            imagePath = FilePaths.resolveA4Path(scanFile);
                            model = imagePath;
                        } else if (!"doc_scan".equals(scanFile.getType()) && !"signature".equals(scanFile.getType())
                                || TextUtils.isEmpty(scanFile.getSignatures())) {
                            imagePath = null;
                            model = null;
                        } else {
                            long createTime = scanFile.getCreateTime();
                            String fileName = scanFile.getFileName();
                            imagePath = new StringBuilder().append(app.file.api.FilePaths.getRootDir()).append("/").append(createTime).append("/signaturePath/").append(fileName).toString();
                            model = imagePath;
                        }
                        // If isUriAccessible rejects the chosen path, the tempPhoto copy is used:
                        // createTime 123 and fileName a.jpg give root/123/tempPhoto/a.jpg.
                        if (!AppUtils.isUriAccessible(imagePath)) {
                            long createTime = scanFile.getCreateTime();
                            String fileName = scanFile.getFileName();
                            imagePath = new StringBuilder().append(app.file.api.FilePaths.getRootDir()).append("/").append(createTime).append("/tempPhoto/").append(fileName).toString();
                            model = imagePath;
                        }
                        // Files that BitmapUtils.isVscFile accepts are wrapped in CoverModel. The
                        // signature ties the cache entries to CacheKeyProvider's key, so a new key
                        // forces a reload. Integer.MIN_VALUE is Glide's value for the original
                        // size.
                        Glide.with(ModuleApplication.getApplication())
                                .load(BitmapUtils.isVscFile(imagePath) ? new CoverModel(imagePath) : model)
                                .signature(new ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance)))
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(adjustPhotoView);
                    }
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object object = source;

        // View types 0, 3 and 1 map to the app, folder and file holders. Any other value gets the
        // "show more" layout.
        switch (mode) {
            case 0:
                {
                    ImportPdfActivity activity = (ImportPdfActivity) object;
                    RecyclerView.ViewHolder holder;
                    if (viewType == 0) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_import_app, parent, false);
                        holder = new ImportAppViewHolder(activity, view);
                    } else if (viewType == 3) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_import_app, parent, false);
                        // Folder rows reuse the app row layout, bound through a
                        // PdfFolderClickListener holder.
                        holder = new PdfFolderClickListener(activity, view);
                    } else if (viewType == 1) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_import_pdf, parent, false);
                        holder = new ImportPdfViewHolder(activity, view);
                    } else {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_import_show_more, parent, false);
                        // The "show more" button is routed to ClickDispatcher2 with code 2.
                        view.findViewById(R.id.show_more).setOnClickListener(new ClickDispatcher2(this, 2));
                        holder = new FileViewHolder(view);
                    }
                    return holder;
                }

            default:
                ScanFileReviewFragment fragment = (ScanFileReviewFragment) object;
                final View itemView = LayoutInflater.from(fragment.context).inflate(R.layout.layout_immersice_item_2, parent, false);
                final AdjustPhotoViewHolder adjustPhotoViewHolder = new AdjustPhotoViewHolder(itemView);
                final View viewById = itemView.findViewById(R.id.root_view);
                adjustPhotoViewHolder.container = viewById;
                AdjustPhotoView image = (AdjustPhotoView) itemView.findViewById(R.id.image);
                adjustPhotoViewHolder.image = image;
                // Pages can be zoomed up to 20 times.
                image.setMaximumScale(20.0f);
                Object photoViewAttacher = image.getAttacher();
                // Lower the pinch detector's minimum span so small pinch gestures still zoom
                try {
                    Field declaredField = photoViewAttacher.getClass().getDeclaredField("mScaleDragDetector");
                    declaredField.setAccessible(true);
                    Object declaredField2 = declaredField.get(photoViewAttacher);
                    final Field declaredField3 = declaredField2.getClass().getDeclaredField("mDetector");
                    declaredField3.setAccessible(true);
                    final Object value = declaredField3.get(declaredField2);
                    // getDeclaredField is itself invoked through reflection on
                    // ScaleGestureDetector.class to fetch its mMinSpan field.
                    final Field field = (Field) Class.class.getDeclaredMethod("getDeclaredField", String.class).invoke(ScaleGestureDetector.class, "mMinSpan");
                    field.setAccessible(true);
                    field.set(value, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                // The width is statusBarHeight minus twice dp_40, and a height of -1 is
                // MATCH_PARENT. The params object is changed in place, without a setLayoutParams
                // call.
                layoutParams.width = fragment.statusBarHeight - 2 * fragment.getResources().getDimensionPixelOffset(R.dimen.dp_40);
                layoutParams.height = -1;
                return (RecyclerView.ViewHolder) adjustPhotoViewHolder;
        }
    }
}
