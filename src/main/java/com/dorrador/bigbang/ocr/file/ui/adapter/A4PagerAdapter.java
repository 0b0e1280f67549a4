/*
 * RecyclerView adapter that shows each page of a ScanList as a card. Certificate pages get an
 * A4-proportioned card holding one or two photos placed by a layout filler, and every other page
 * gets a square single-photo item. updatePages must run before binding: it turns pageFrameSize and
 * each page's card type into a LayoutItem, stored in pages at the same index the adapter later
 * binds. onBindViewHolder sizes the card from that item and places each photo from its per-file
 * bounds. Images load through loadImage on an IO thread, and each card's colour status and
 * watermark follow the page's first file.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorEditSwitcher;
import com.dorrador.bigbang.ocr.file.ui.controller.WatermarkController;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;

import api.PaperSizes;
import app.helpers.StickerHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.log2.Logger;
import app.model.ScanList;
import network.RequestObserver;
import panel.size.LayoutItem;
import panel.size.PanelItemFiller;
import panel.size.PanelSizeProvider;
import panel.size.RotatableBounds;
import panel.size.TabletSizeProvider;
import app.folder.TaskHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A4 卡片整体显示效果 rootview 为完整卡片，卡片中包含每个 layoutItem，
 */
public class A4PagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String logTag;
    /**
     * One entry per provider page, in provider order, so onBindViewHolder can read it by adapter
     * position; card type 20 pages hold null.
     */
    public ArrayList pages;
    public ScanList pageProvider;
    public ColorEditSwitcher callback;
    /**
     * When true, each bound card shows the delete icon, wired to a PagerActionClickListener with
     * action 0 for its position.
     */
    public boolean showDelete;
    // 每张大卡片的size
    public Size pageFrameSize;
    public Activity activity;
    public A4AdjustViewModel viewModel;
    /**
     * Its cache maps a page's watermark key to a Bitmap; with a null controller no watermark is
     * shown.
     */
    public WatermarkController controller;

    // 更新所有数据
    public final void updatePages(ScanList pageProvider) {
        // The provider is replaced before pages is cleared and rebuilt, so getItemCount and the
        // page list refer to the same source once notifyDataSetChanged runs at the end.
        this.pageProvider = pageProvider;
        pages.clear();
        int pageCount = pageProvider.size2();
        for (int i = 0; i < pageCount; i++) {
            int type = pageProvider.getFirstFile(i).getCardType();
            // Card type 20 pages keep a null placeholder so that later indices still line up with
            // adapter positions.
            if (type == 20) {
                pages.add(null);
                continue;
            }
            List files = pageProvider.getFiles(i);
            LayoutItem item = new LayoutItem();
            item.extras = new HashMap<>();
            item.size = PaperSizes.a4Size;
            if (item.size == null) {
                throw new RuntimeException("invalid page type: A4");
            }
            Size pageFrame = pageFrameSize;
            // Only a missing frame, or one with both sides zero, is rejected; a zero height alone
            // is allowed and handled below.
            if ((pageFrame == null) || (pageFrame.getWidth() == 0 && pageFrame.getHeight() == 0)) {
                throw new RuntimeException("pageFrame invalid");
            }
            int width = pageFrame.getWidth();
            int height = pageFrame.getHeight();
            // Despite the name, this is the paper's height divided by its width, and the card is
            // fitted into the frame keeping it.
            float widthHeightRatio = item.size.getHeight() / item.size.getWidth();
            // With the default frame height of 0 the width decides: a frame 1000 wide gives column
            // 1000 and row 1000 times the ratio.
            if (height == 0) {
                item.column = width;
                item.row = (int) (width * widthHeightRatio);
            } else if (width == 0) {
                item.row = height;
                item.column = (int) (height / widthHeightRatio);
            } else {
                // With both sides known, a frame relatively taller than the paper is bound by its
                // width, otherwise by its height. For a 1000×2000 frame the ratio is 2, so any
                // paper ratio below 2 gives column 1000.
                float pageFrameHeightWidthRatio = (float) height / (float) width;
                if (pageFrameHeightWidthRatio > widthHeightRatio) {
                    item.column = width;
                    item.row = (int) (width * widthHeightRatio);
                } else {
                    item.row = height;
                    item.column = (int) (height / widthHeightRatio);
                }
            }
            PanelItemFiller filler;
            // The card type picks how the files' bounds are laid out inside the card; types 2 and
            // 9 share a filler, and any type not listed gets TabletSizeProvider(3).
            switch (type) {
                case 0x02:
                case 0x09:
                    filler = new PanelSizeProvider(0);
                    break;
                case 0x03:
                    filler = new TabletSizeProvider(0x02);
                    break;
                case 0x04:
                    filler = new TabletSizeProvider(0x04);
                    break;
                case 0x05:
                    filler = new StickerHelper();
                    break;
                case 0x06:
                    filler = new TabletSizeProvider(0x01);
                    break;
                case 0x07:
                    filler = new PanelSizeProvider(0x01);
                    break;
                case 0x0a:
                    filler = new TabletSizeProvider(0x00);
                    break;
                default:
                    filler = new TabletSizeProvider(0x03);
                    break;
            }
            item.filler = filler;
            // A page that is not type 20 but has no files aborts the whole rebuild.
            if (files == null || files.isEmpty()) {
                throw new RuntimeException("initCard, scanFiles is null");
            }
            ArrayList boundsList = new ArrayList();
            Iterator it = files.iterator();
            // Each file gets its own bounds object, stored in extras under its file id for
            // bindPhotoView and kept in file order in boundsList; a repeated file id leaves only
            // the last bounds in extras.
            while (it.hasNext()) {
                RotatableBounds bounds = new RotatableBounds();
                item.extras.put(((ScanFile) it.next()).getFileId(), bounds);
                boundsList.add(bounds);
            }
            // The filler writes positions and sizes into the bounds objects in place, from the
            // paper size and the card's column and row.
            item.filler.fillItems(item.size, item.column, item.row, boundsList);
            pages.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // No provider yet means an empty list; otherwise there is one item per page.
        return pageProvider == null ? 0 : pageProvider.size2();
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 3 (plain photo) covers an empty page, a non-certificate page and card type 20;
        // certificate pages get type 2 with more than one file and type 1 with exactly one.
        ArrayList scanFiles = pageProvider.getFiles(position);
        if (scanFiles.isEmpty() || !"certificate".equals(((ScanFile) scanFiles.get(0)).getType())) {
            return 3;
        }
        if (((ScanFile) scanFiles.get(0)).getCardType() == 20) {
            return 3;
        }
        return scanFiles.size() > 1 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ArrayList scanFiles = pageProvider.getFiles(position);
        // A page without files is logged and its holder is left unchanged.
        if ((scanFiles == null) || scanFiles.isEmpty()) {
            Logger.logError(logTag, "update position =" + position + ", scanFiles params error");
            return;
        }
        Holder h = (Holder) holder;
        int viewType = h.getItemViewType();
        SimplePhotoView photoView = h.photoView;
        // Plain photo items skip the page layout entirely: the image is fitted inside the square
        // view and rotated by the file's rotate angle.
        if ((viewType == 3) && (photoView != null)) {
            ScanFile sf = (ScanFile) scanFiles.get(0);
            // 申请到的切边照片加载 + rotate属性
            loadImage(sf, photoView);
            photoView.setDrawableRotate(sf.getRotateAngle());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER); //设置图片的方式
            bindColorStatus(scanFiles, h, position);
            return;
        }
        // Card items stretch the image to the view, whose size is set from the computed bounds.
        if (photoView != null) {
            h.photoView.setScaleType(ImageView.ScaleType.FIT_XY); //设置图片的方式
        }
        LayoutItem item = (LayoutItem) pages.get(position);
        // Card type 20 pages hold null in pages; they are logged and not bound further.
        if (item == null) {
            Logger.logError(logTag, "update position =" + position + ", page == null");
            return;
        }
        scanFiles.toString();
        ViewGroup cardBackground = h.cardBackground;
        ViewGroup.LayoutParams layoutParams = cardBackground.getLayoutParams();
        // The card background takes the fitted column and row as its size.
        layoutParams.width = item.column;
        layoutParams.height = item.row;
        cardBackground.setLayoutParams(layoutParams);
        cardBackground.setOnClickListener(new PagerActionClickListener(this, position, 3));
        if (showDelete) {
            h.deleteView.setVisibility(View.VISIBLE);
            h.deleteView.setOnClickListener(new PagerActionClickListener(this, position, 0));
        } else {
            h.deleteView.setVisibility(View.GONE);
        }
        if (pageProvider.getFirstFile(position).getCardType() != 20) {
            Bitmap watermarkImage = null;
            if (controller != null) {
                watermarkImage = (Bitmap) controller.cache.get(pageProvider.getFirstFile(position).getWatermark());
            }
            // A missing or recycled cached bitmap hides the watermark view instead of drawing it.
            if ((watermarkImage == null) || watermarkImage.isRecycled()) {
                h.watermarkView.setVisibility(View.GONE);
            } else {
                h.watermarkView.setVisibility(View.VISIBLE);
                h.watermarkView.setImageBitmap(watermarkImage);
            }
        }
        bindPhotoView((ScanFile) scanFiles.get(0), photoView, position, item);
        bindColorStatus(scanFiles, h, position);
        // This keeps the page click on the first photo view and clears the second. Only two-file
        // cards get new ones below.
        if (photoView != null) {
            photoView.setOnClickListener(new PagerActionClickListener(this, position, 3));
        }
        if (h.photoView2 != null) {
            h.photoView2.setOnClickListener(null);
        }
        // For view type 2 the second file is placed like the first, and both photos then get a
        // PagerActionClickListener with action 1 or 2 and no position, in place of the page click.
        if ((h.getItemViewType() == 2) && (scanFiles.size() > 1)) {
            SimplePhotoView photoView2 = h.photoView2;
            bindPhotoView((ScanFile) scanFiles.get(1), photoView2, position, item);
            photoView.setOnClickListener(new PagerActionClickListener(this, 1));
            photoView2.setOnClickListener(new PagerActionClickListener(this, 2));
        }
    }

    /**
     * Only the first file's status drives the overlay: 0x64 shows the loading animation, 0 and 1
     * hide every overlay, and any other value shows the colour-filter failure text, made clickable
     * through AdjustRefreshClickListener for this position.
     */
    public final void bindColorStatus(ArrayList files, final Holder h, final int position) {
        ((ScanFile) files.get(0)).getApplyColorStatus();
        if (((ScanFile) files.get(0)).getApplyColorStatus() == 0x64) {
            h.loadingRoot.setVisibility(View.VISIBLE);
            h.loadingView.setVisibility(View.VISIBLE);
            h.loadingView.playAnimation();
            h.failMsgView.setVisibility(View.GONE);
            return;
        }
        if (((ScanFile) files.get(0)).getApplyColorStatus() == 1
                || ((ScanFile) files.get(0)).getApplyColorStatus() == 0) {
            h.loadingView.setVisibility(View.GONE);
            h.loadingRoot.setVisibility(View.GONE);
            h.failMsgView.setVisibility(View.GONE);
            return;
        }
        h.loadingView.setVisibility(View.GONE);
        h.loadingRoot.setVisibility(View.GONE);
        h.failMsgView.setVisibility(View.VISIBLE);
        h.failMsgView.setText(activity.getString(R.string.fail_color_filter));
        h.failMsgView.setOnClickListener(new AdjustRefreshClickListener(this, position));
    }

    /**
     * Does nothing without a view, which happens when the inflated layout lacks that id. Otherwise
     * it sets the page click and makes the file's bounds from the page's extras the view's tag.
     * When bounds exist, they are rotated and copied into the view's layout params before the
     * image loads; without bounds the view keeps its size and the image still loads.
     */
    public final void bindPhotoView(final ScanFile file, SimplePhotoView photoView, final int position, LayoutItem item) {
        if (photoView == null) {
            return;
        }
        photoView.setOnClickListener(new PagerActionClickListener(this, position, 3));
        photoView.setTag(item.extras.get(file.getFileId()));
        Object tag = photoView.getTag();
        if (tag instanceof RotatableBounds) {
            RotatableBounds bounds = (RotatableBounds) tag;
            // For card types 9, 2 and 1 the saved temp image is decoded from
            // rootDir/createTime/tempPath/fileName, and a portrait image adds 90 degrees. Example:
            // crop angle 90, initial angle 0 and a 600×800 image rotate by 180; a missing or
            // landscape image rotates by 90.
            if (file.getCardType() == 9 || file.getCardType() == 2 || file.getCardType() == 1) {
                long fileModelId = file.getCreateTime();
                String fileName = file.getFileName();
                Bitmap bitmap = BitmapUtils.decodeBitmapFile(new StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(fileModelId).append("/tempPath/").append(fileName).toString());
                if (bitmap == null || bitmap.getWidth() >= bitmap.getHeight()) {
                    bounds.rotate(file.getCropRotateAngle() - file.getInitAngle());
                } else {
                    bounds.rotate(file.getCropRotateAngle() - file.getInitAngle() + 90);
                }
            } else {
                bounds.rotate(file.getCropRotateAngle() - file.getInitAngle());
            }
            // The cast requires the photo view's parent to use AbsoluteLayout params; x and y
            // place the photo inside the card.
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) photoView.getLayoutParams();
            layoutParams.width = bounds.width;
            layoutParams.height = bounds.height;
            layoutParams.x = bounds.x;
            layoutParams.y = bounds.y;
            photoView.setLayoutParams(layoutParams);
        }
        loadImage(file, photoView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 2 and 1 inflate the certificate card layouts; any other type inflates the photo
        // item, whose content view is made a square as wide as the page frame.
        if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_a4_pager_multi, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_a4_pager, parent, false);
        } else {
            View content;
            view = LayoutInflater.from(activity).inflate(R.layout.item_photo_content, parent, false);
            content = view.findViewById(R.id.iv_content);
            int width = pageFrameSize.getWidth();
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            content.setLayoutParams(layoutParams);
        }
        Holder h = new Holder(view);
        // Views that a layout does not contain stay null, which is why binding checks photoView
        // and photoView2.
        h.photoView = (SimplePhotoView) view.findViewById(R.id.iv_content);
        h.photoView2 = (SimplePhotoView) view.findViewById(R.id.iv_content_2);
        h.cardBackground = (ViewGroup) view.findViewById(R.id.rl_card_background);
        h.watermarkView = (ImageView) view.findViewById(R.id.img_watermark);
        h.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
        h.loadingView = (LottieAnimationView) view.findViewById(R.id.loading);
        h.loadingRoot = view.findViewById(R.id.loading_root);
        h.failMsgView = (TextView) view.findViewById(R.id.fail_msg);
        return h;
    }

    public final void loadImage(ScanFile file, SimplePhotoView photoView) {
        // TaskHandler runs on the IO scheduler, and RequestObserver receives its result on the
        // main thread together with the file and its target view.
        Observable.create(new TaskHandler(this, file, 8)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver(file, photoView));
    }

    /**
     * One holder type serves all three view types; onCreateViewHolder fills it by view id.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public SimplePhotoView photoView;
        public SimplePhotoView photoView2;
        public ViewGroup cardBackground;
        public ImageView watermarkView;
        public ImageView deleteView;
        public LottieAnimationView loadingView;
        public View loadingRoot;
        public TextView failMsgView;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    /** Click on a page; A4DetailActivity switches its browse mode with it. */
    public View.OnClickListener onItemClickListener;

    public A4PagerAdapter() {
    }

    /**
     * Set up as A4AdjustActivity does: frame width is the screen width minus 26dp on each side,
     * height left 0, and the pages built at once from the list.
     */
    public A4PagerAdapter(Activity activity, ScanList pageProvider) {
        this.logTag = "A4PagerAdapter";
        // pages must exist and pageFrameSize must be set before updatePages runs, because it
        // clears the list and rejects a missing frame. On a screen 1080 wide where 26dp is 78 px,
        // the frame is 924×0.
        this.pages = new ArrayList();
        this.activity = activity;
        this.pageFrameSize = new Size(com.dorrador.bigbang.ocr.common.utils.AppUtils2.getScreenRealWidth()
                - com.dorrador.bigbang.ocr.common.utils.AppUtils2.dpToPx(26.0f) * 2, 0);
        updatePages(pageProvider);
    }
}
