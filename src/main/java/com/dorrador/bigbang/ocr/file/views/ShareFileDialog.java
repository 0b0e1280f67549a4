/*
 * Builds a share sheet anchored to the bottom of the screen. The sheet lists scanned files and
 * offers a row of share targets, which are installed apps that accept ACTION_SEND plus built-in
 * save and "more" entries. The Builder inflates the layout and wires every view in its
 * constructor, and the PDF and image buttons swap the target list. A tap on a target reads the
 * Builder's current fields (scan files, the PDF list view and the image-mode flag), passes them to
 * the injected ItemClick, and dismisses the dialog. setData must be called to fill the PDF
 * preview, and createDialog sizes and positions the window before it is shown.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePdfAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareTargetAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util2.AppUtils;
import app.common.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享图片功能View
 */
public class ShareFileDialog extends Dialog {

    /**
     * Private, so only the Builder creates it. Tapping outside the window cancels the dialog.
     */
    private ShareFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 构造器
     */

    public static class Builder {
        /**
         * Captured once and reused for inflation, package queries, strings and drawables.
         */
        private Context context;
        /**
         * 弹窗
         */
        private Dialog dialog;

        /**
         * 分享目标列表
         */
        private List<ShareBean> shareTarget;

        /**
         * 底部app adapter
         */
        private ShareTargetAdapter shareAdapter;

        /**
         * 上方切换按钮
         */
        private SelectableTextButton mSelectablePDF, mSelectableIMG;

        /**
         * 文件名
         */
        private TextView tvFileName;
        /**
         * 文件名修改按钮
         */
        private ImageView ivFileNameEdit;
        /**
         * 底部app分享列表
         */
        private RecyclerView rvShareTarget;
        /**
         * pdf分享预览
         */
        private RecyclerView rvPdf;
        /**
         * 是否是图片分享 默认为false
         */
        private boolean isImgShare = false;

        /**
         * 分享类型
         */
        public enum CustomShareType {
            /**
             * 图片
             */
            IMG,
            /**
             * pdf
             */
            PDF,
        }

        /**
         * 扫描的图片
         */
        private ArrayList<ScanFile> mScanFiles;

        private ShareBean mShareBean;

        /**
         * 文件名称修改按钮点击事件,供外部注入
         */
        private View.OnClickListener viewClickListener;

        /**
         * The file-name edit tap. Without an injected listener the tap does nothing and the dialog
         * stays open. With one, the listener runs before the dismissal.
         */
        public static void invokeViewClick(Builder builder, View v) {
            // The field is read at tap time, so a listener injected after construction through
            // setFileNameEditListener still takes effect.
            if (builder.viewClickListener != null) {
                builder.viewClickListener.onClick(v);
                builder.dialog.dismiss();
            }
        }

        /**
         * dialog item点击接口
         */
        public interface ItemClick {
            /**
             * dialog item 点击事件
             *
             * @param pdfFiles     扫描文件列表
             * @param shareBean    选中的bean
             * @param position     选中的pos
             * @param rvPdf        pdf显示的列表
             * @param isImgShare   是否是只分享图片 true 图片分享 false pdf分享
             */
            void onClick(ArrayList<ScanFile> pdfFiles, ShareBean shareBean, int position,
                         RecyclerView rvPdf, boolean isImgShare);
        }

        /**
         * The order matters: views must be looked up before initRecycleView, and initRecycleView
         * must create shareAdapter before initRadioGroup installs the listeners that call it.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new ShareFileDialog(context, R.style.dialog_style);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share_file, null);
            dialog.setContentView(layout);

            //初始化控件
            mSelectablePDF = (SelectableTextButton) layout.findViewById(R.id.share_select_pdf);
            mSelectableIMG = (SelectableTextButton) layout.findViewById(R.id.share_select_img);
            tvFileName = (TextView) layout.findViewById(R.id.tv_file_name);
            ivFileNameEdit = (ImageView) layout.findViewById(R.id.iv_file_name_edit);
            rvShareTarget = (RecyclerView) layout.findViewById(R.id.rv_share_target);
            LockableNestedScrollView mScrollView =
                    layout.findViewById(R.id.scrollView);
            mScrollView.setScrollingEnabled(false);
            this.rvPdf = (RecyclerView) layout.findViewById(R.id.rv_pdf);
            // Passes this builder so the listener check happens at tap time rather than at
            // construction.
            ivFileNameEdit.setOnClickListener(v -> invokeViewClick(this, v)); //文字修改点击事件


            //------------------分享app相关数据显示----------------
            initRecycleView();

            //单选按钮初始化
            initRadioGroup();


        }

        /**
         * Queries every activity that handles ACTION_SEND with any MIME type, then keeps only two
         * specific activity names under one package prefix, each given a bundled icon. The second
         * name is inserted at index 0 and the first is appended, so the second always comes first
         * whatever order the resolver returns. For example, with both installed and type PDF the
         * result is [save-to-file, second app, first app, more]. With neither installed it is
         * [save-to-file, more]. A null type adds no save entry. Matching entries that appear twice
         * are added twice.
         */
        private List<ShareBean> getCustomShareTarget(CustomShareType type) {
            ArrayList<ShareBean> customShareInfo = new ArrayList<>();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // MATCH_DEFAULT_ONLY limits results to activities that declare the DEFAULT category.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                PackageManager pkgManager = context.getPackageManager();
                ActivityInfo activityInfo = ri.activityInfo;
                if (activityInfo.packageName.startsWith("com.tencent")) {
                    if ("com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(ri.activityInfo.name)) {
                        ShareBean info = new ShareBean();
                        info.setAppName(activityInfo.loadLabel(pkgManager).toString());
                        info.setPackageName(activityInfo.packageName);
                        info.setClassName(activityInfo.name);
                        Drawable img = context.getDrawable(R.drawable.ic_share_qq);
                        info.setIcon(img);
                        customShareInfo.add(info);
                    } else if ("com.tencent.mm.ui.tools.ShareImgUI".equalsIgnoreCase(ri.activityInfo.name)) {
                        ShareBean info = new ShareBean();
                        info.setAppName(activityInfo.loadLabel(pkgManager).toString());
                        info.setPackageName(activityInfo.packageName);
                        info.setClassName(activityInfo.name);
                        Drawable img = context.getDrawable(R.drawable.ic_share_wx);
                        info.setIcon(img);
                        customShareInfo.add(0, info);
                    }
                }
            }


            // Prepended after the loop, so the mode-specific save entry sits ahead of both app
            // entries.
            if (CustomShareType.IMG == type) {
                customShareInfo.add(0, new ShareBean(context.getString(R.string.save_to_album), context.getDrawable(R.drawable.ic_share_gallery), true));
            } else if (CustomShareType.PDF == type) {
                customShareInfo.add(0, new ShareBean(context.getString(R.string.save_to_file), context.getDrawable(R.drawable.ic_share_file), true));
            }
            // Always appended last, after the app entries.
            customShareInfo.add(new ShareBean(context.getString(R.string.share_more), context.getDrawable(R.drawable.ic_share_more), true));
            return customShareInfo;
        }

        /**
         * 初始化pdf pdf显示
         */
        private void initPdfPage() {
            // Uses a vertical list. Each call creates a new adapter over the current mScanFiles
            // and replaces the old one.
            this.rvPdf.setLayoutManager(new LinearLayoutManager(context));
            SharePdfAdapter adapter = new SharePdfAdapter(context, mScanFiles);
            this.rvPdf.setAdapter(adapter);
        }

        /**
         * 初始化单选按钮
         */
        private void initRadioGroup() {
            // Marks this button selected and switches to image mode. It then rebuilds the target
            // list with a fresh package query on every tap, pushes it to the adapter, and keeps it
            // in shareTarget.
            mSelectableIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginAgent.onClick(v);
                    mSelectablePDF.setSelected(false);
                    mSelectableIMG.setSelected(true);
                    isImgShare = true;

                    List<ShareBean> list = getCustomShareTarget(CustomShareType.IMG);
                    shareAdapter.updateData(list);
                    shareTarget = list;
                }
            });
            mSelectablePDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginAgent.onClick(v);
                    mSelectableIMG.setSelected(false);
                    mSelectablePDF.setSelected(true);
                    isImgShare = false;
                    // Same flow as the image button, with PDF mode and the save-to-file entry.
                    List<ShareBean> list = getCustomShareTarget(CustomShareType.PDF);
                    shareAdapter.updateData(list);
                    shareTarget = list;
                }
            });
            //初始化为选中pdf
            mSelectablePDF.setSelected(true);
            mSelectableIMG.setSelected(false);
        }


        private void initRecycleView() {
            //显示分享app的recyclerview
            this.rvShareTarget.setHasFixedSize(true);
            // One span in horizontal orientation gives a single row that scrolls sideways.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            rvShareTarget.setLayoutManager(linearLayoutManager);
            // Each item takes a quarter of the screen width after 32dp is removed. For example, on
            // a 1080px-wide screen where dpToPx(32) gives 96, the width is (1080 − 96) / 4 =
            // 246px.
            int width = (DisplayUtils.getRealScreenWidth() - AppUtils.dpToPx(32.0F)) / 4;
            shareTarget = getCustomShareTarget(CustomShareType.PDF);
            shareAdapter = new ShareTargetAdapter(context, width, shareTarget);
            rvShareTarget.setAdapter(shareAdapter);
            // mScanFiles, rvPdf and isImgShare are read at tap time, so later setData calls and
            // mode switches are reflected. mScanFiles is null if setData was never called. The
            // dialog is dismissed whether or not a callback is set.
            shareAdapter.listener = (bean, position) -> {
                if (this.clickListener != null) {
                    this.clickListener.onClick(mScanFiles, bean, position, rvPdf, isImgShare);
                }
                dialog.dismiss();
            };

        }

        private void setFileName(String fileName) {
            if (tvFileName == null) {
                return;
            }
            // A null or empty name leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(fileName)) {
                tvFileName.setText(fileName);
            }
        }

        /**
         * The context argument is used only to get the window service. Everything else uses the
         * builder's own dialog.
         */
        public Dialog createDialog(Context context) {
            Window window = dialog.getWindow();

            if (window != null) {
                window.setWindowAnimations(R.style.AppTipDialog);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            WindowManager wm2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            if (wm2 != null) {
                wm2.getDefaultDisplay().getMetrics(dm);
            }
            // If no WindowManager is returned, dm keeps its default values.
            int widthPixels = dm.widthPixels;
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Setting the width to the display width stretches the sheet across the screen, and
            // gravity then pins it to the bottom.
            attributes.width = widthPixels;
            dialog.getWindow().setAttributes(attributes);

            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }

            return dialog;
        }

        /**
         * Stays null until setDialogItemClick. Without it, a target tap only dismisses the dialog.
         */
        private ItemClick clickListener;

        /**
         * 设置扫描数据
         *
         * @param scanFiles 扫描数据
         * @return 构造器
         */
        public Builder setData(ArrayList<ScanFile> scanFiles) {
            this.mScanFiles = scanFiles;
            // Rebuilds the PDF preview at once, so this must run before the dialog is shown if the
            // list is to show files.
            initPdfPage();
            return this;
        }


        /**
         * 底部app点击事件 供外部调用
         *
         * @param clickListener 点击事件
         * @return 构造器
         */
        public Builder setDialogItemClick(ItemClick clickListener) {
            // Can be set at any time before a tap, because the item listener reads this field when
            // it fires.
            this.clickListener = clickListener;
            return this;
        }


        /**
         * 设置文件名修改按钮点击事件,供外部注入
         *
         * @param listener 点击事件
         * @return 构造器
         */
        public Builder setFileNameEditListener(View.OnClickListener listener) {
            this.viewClickListener = listener;
            return this;
        }

        /**
         * 修改文件名称
         *
         * @param folderName 文件名称
         */
        public void setFolderName(String folderName) {
            // Null or empty names are ignored by setFileName.
            setFileName(folderName);
        }


    }
}
