/*
 * Backs a RecyclerView of scanned pages, each a ScanItem wrapping a ScanFile, with at most one add
 * tile (mode 1) at the end. Each page row shows one of two views. With hasPadding set it shows the
 * crop view; otherwise it shows the adjusted image view. The view is rotated by the page's angles
 * and sized from the measured item size, with loading and failure overlays for color filtering and
 * watermark removal. Display bytes come from the ScanFile's temp bytes through Glide, or are
 * rendered on the heavy-work thread by a presenter's file processor. Callers switch modes through
 * setHighlightState, which refreshes all rows.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.file.api.PresetPoints;
import app.thread.HeavyworkThreadHolder;
import app.transform.TransformationModel;
import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import app.settings.MultiTargetHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.ui.activity.CommentLoader;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustAddHolder;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ColorAdjustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Turns a page's stored crop coordinates from JSON into a PointList in bindCropPoints.
     */
    public final Gson gson = new Gson();
    public final ArrayMap mapCache = new ArrayMap();

    /**
     * hasPadding 标识图片是否有白边.默认为false,不显示白边
     * hasSelectedItem 标识当前是单选图片还是全选 默认为false
     */
    public boolean hasPadding = false;
    public boolean hasSelectedItem = false;

    /**
     * Position of the row whose crop view stays visible when hasPadding and hasSelectedItem are
     * both true; the other rows hide theirs.
     */
    public int selectedIndex = 0;
    /**
     * When showHint is on and tool buttons are not hidden, true hides each row's delete button and
     * false shows it.
     */
    public boolean isExpanded = false;

    /**
     * Gates the loading and failure overlays; setHighlightState sets it to the opposite of
     * hasPadding, so crop mode shows no status.
     */
    public boolean showStatus = true;
    /**
     * ScanItem rows: mode 2 for pages and mode 1 for the add tile, which setItems and
     * appendAddButton place only at the end.
     */
    public ArrayList items;
    public final Context context;

    public final QuadDetectListener callback;
    public HashMap resultMap;
    /**
     * File processors come from presenter when it is set, otherwise from secondaryPresenter, so
     * one of them must be set before a page without temp bytes binds.
     */
    public ColorAdjustPresenter presenter = null;
    public ColorFilterPresenter secondaryPresenter = null;
    public OnCornersChangedListener presenterCallback;
    public AdapterActionListener selectionListener;
    /**
     * Measured row width; 0 means not measured yet, and onBindViewHolder then posts
     * ColorAdjustRunnable to the view instead of sizing right away.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * With hideToolButton false, the delete button shows only when showHint is true and isExpanded
     * is false; hideToolButton true hides it in every case.
     */
    public boolean showHint;
    public boolean hideToolButton = false;

    public ColorAdjustAdapter(Context context, QuadDetectListener callback) {
        this.context = context;
        this.callback = callback;
        MultiTargetHandler.sInstance.getBoolean("check_document", true);
    }

    /**
     * Chooses how the crop view starts. Stored points that are neither the preset default nor
     * empty go to CropClampRunnable with the image size. Other parsed points use
     * FullImgCropRunnable with 1, and empty or unparseable coordinates use it with 0. Each is
     * posted to photoView, so it runs from the view's queue after this call returns.
     */
    public static void bindCropPoints(ColorAdjustAdapter adapter, ColorAdjustHolder holder, int position,
                                      int imageWidth, int imageHeight) {
        ScanItem item = (ScanItem) app.util2.AppUtils.getListItemOrDefault(adapter.items, position, null);
        if (item != null) {
            ScanFile scanFile = item.scanFile;
            if (scanFile != null) {
                String cropCoords = scanFile.getCropCoords();
                String cropCoordsJson = scanFile.getCropCoords();
                PointList pointList = adapter.gson.fromJson(cropCoordsJson, PointList.class);
                if (!TextUtils.isEmpty(cropCoords) && pointList != null) {
                    Point[] points = pointList.getPoints();
                    if (points != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, points)
                            && !Arrays.equals(new android.graphics.Point[0], points)) {
                        holder.photoView.post(new CropClampRunnable(adapter, pointList, imageWidth,
                                imageHeight, holder, position, scanFile));
                    } else {
                        holder.photoView.post(new FullImgCropRunnable(adapter, holder, position, scanFile, 1));
                    }
                } else {
                    holder.photoView.post(new FullImgCropRunnable(adapter, holder, position, scanFile, 0));
                }
            }
        }
    }

    /**
     * 设置白边显示与选中状态并刷新列表
     */
    public final void setHighlightState(int currentSelectedIndex, boolean isShowPadding,
                                  boolean isSelectMultiImage) {
        showStatus = !isShowPadding;
        hasPadding = isShowPadding;
        hasSelectedItem = isSelectMultiImage;
        selectedIndex = currentSelectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with one mode-2 ScanItem per ScanFile in the given list. The add tile is
     * put back at the end only if it was there before; elements that are not ScanFile fail the
     * cast.
     */
    public final void setItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList<ScanItem>(200);
        }
        // Read before clear(), because the emptied list would report no add tile.
        boolean hasAddButton = hasAddButton();
        this.items.clear();
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            ScanItem scanItem = new ScanItem(0);
            scanItem.mode = 2;
            scanItem.scanFile = (ScanFile) iterator.next();
            this.items.add(scanItem);
        }
        if (hasAddButton) {
            this.items.add(new ScanItem());
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the last row is the add tile; an empty list gives false, and items must
     * already be non-null.
     */
    public final boolean hasAddButton() {
        int lastIndex = items.size() - 1;
        if (lastIndex >= 0) {
            ScanItem item = (ScanItem) items.get(lastIndex);
            return item.mode == 1;
        }
        return false;
    }

    /**
     * Adds the add tile at the end unless it is already last, so repeated calls leave one tile.
     * With 3 pages it goes in at index 3, and notifyItemInserted(3) animates just that row; a null
     * list is left alone.
     */
    public final void appendAddButton() {
        if (items != null) {
            int size = items.size();
            int lastIndex = size - 1;
            if (lastIndex >= 0) {
                ScanItem item = (ScanItem) items.get(lastIndex);
                if (item.mode != 1) {
                    items.add(size, new ScanItem());
                    notifyItemInserted(size);
                }
            } else {
                items.add(size, new ScanItem());
                notifyItemInserted(size);
            }
        }
    }

    /**
     * Removes the last row only if it is the add tile, leaving page rows untouched; a null or
     * empty list does nothing.
     */
    public final void removeAddButton() {
        if (items != null) {
            int lastIndex = items.size() - 1;
            if (lastIndex >= 0) {
                ScanItem item = (ScanItem) items.get(lastIndex);
                if (item.mode == 1) {
                    items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (items != null && items.get(position) != null) {
            ScanItem scanItem = (ScanItem) items.get(position);
            if (scanItem.mode != 1) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile only needs its click handler; no page data is bound to it.
        if (holder.getItemViewType() == 1) {
            ColorAdjustAddHolder addHolder = (ColorAdjustAddHolder) holder;
            addHolder.addLayout.setOnClickListener(new ColorAdjustToggleListener(this));
        } else {
            // Skips a page row whose position is past the end of the list, so the get calls below
            // stay in range.
            if (items.size() <= position) {
                return;
            }
            ColorAdjustHolder scanHolder = (ColorAdjustHolder) holder;
            int tempAngle = ((ScanItem) items.get(position)).scanFile.getTempAngle();
            int angle = ((ScanItem) items.get(position)).scanFile.getAngle();
            String tag = Logger.TAG;
            CropImageView photoView = scanHolder.photoView;
            View adjustPhotoView = scanHolder.adjustPhotoView;
            photoView.setRotation(angle);
            adjustPhotoView.setRotation(tempAngle);
            // Crop mode shows the crop view, only on the selected row when hasSelectedItem is set,
            // and hides the adjusted view and delete button. Otherwise the adjusted view shows.
            // INVISIBLE keeps each view's space, so rows do not reflow when modes switch.
            if (hasPadding) {
                if (hasSelectedItem) {
                    if (position == selectedIndex) {
                        ViewUtils2.setVisibility(View.VISIBLE, photoView);
                        ViewUtils2.setVisibility(View.INVISIBLE, adjustPhotoView);
                        ViewUtils2.setVisibility(View.INVISIBLE, scanHolder.deleteBtn);
                    } else {
                        ViewUtils2.setVisibility(View.INVISIBLE, photoView);
                        ViewUtils2.setVisibility(View.INVISIBLE, adjustPhotoView);
                        ViewUtils2.setVisibility(View.INVISIBLE, scanHolder.deleteBtn);
                    }
                } else {
                    ViewUtils2.setVisibility(View.VISIBLE, photoView);
                    ViewUtils2.setVisibility(View.INVISIBLE, adjustPhotoView);
                    ViewUtils2.setVisibility(View.INVISIBLE, scanHolder.deleteBtn);
                }
            } else {
                ViewUtils2.setVisibility(View.INVISIBLE, photoView);
                ViewUtils2.setVisibility(View.VISIBLE, adjustPhotoView);
                if (hideToolButton) {
                    ViewUtils2.setVisibility(View.INVISIBLE, scanHolder.deleteBtn);
                } else if (showHint) {
                    ViewUtils2.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE, scanHolder.deleteBtn);
                } else {
                    ViewUtils2.setVisibility(View.INVISIBLE, scanHolder.deleteBtn);
                }
            }

            // Without a measured width, sizing is deferred by posting ColorAdjustRunnable to
            // adjustPhotoView.
            if (itemWidth == 0) {
                adjustPhotoView.post(new ColorAdjustRunnable(this, scanHolder, angle, tempAngle,
                        position));
            } else {
                bindItemImage(scanHolder, angle, tempAngle, position);
            }

            TextView failMsg = scanHolder.failMsg;
            LottieAnimationView loadingView = scanHolder.loadingView;
            View rl = scanHolder.loadingRoot;
            TextView waterFailMsg = scanHolder.failMsg1;
            //一键调色和一键去水印的加载动效、失败提示以及重试按钮逻辑
            if (showStatus) {
                if (((ScanItem) items.get(position)).scanFile.getApplyColorStatus() == 100) {
                    rl.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.playAnimation();
                    failMsg.setVisibility(View.GONE);
                } else if (((ScanItem) items.get(position)).scanFile.getApplyColorStatus() == 1 ||
                        ((ScanItem) items.get(position)).scanFile.getApplyColorStatus() == 0) {
                    loadingView.setVisibility(View.GONE);
                    rl.setVisibility(View.GONE);
                    failMsg.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    rl.setVisibility(View.GONE);
                    failMsg.setVisibility(View.VISIBLE);
                    failMsg.setText(context.getString(R.string.fail_color_filter));
                    failMsg.setOnClickListener(new ColorAdjustItemClickListener(this,
                            position, 0));
                }
                // Watermark failure text appears only for pages with hasCutWater equal to 1 whose
                // cut-water status is not 100, 0 or 1; status 100 shows no animation of its own
                // here.
                if (((ScanItem) items.get(position)).scanFile.getHasCutWater() == 1) {
                    if (((ScanItem) items.get(position)).scanFile.getCutWaterStatus() == 100) {
                        waterFailMsg.setVisibility(View.GONE);
                    } else if (((ScanItem) items.get(position)).scanFile.getCutWaterStatus() == 1 ||
                            ((ScanItem) items.get(position)).scanFile.getCutWaterStatus() == 0) {
                        waterFailMsg.setVisibility(View.GONE);
                    } else {
                        waterFailMsg.setVisibility(View.VISIBLE);
                        waterFailMsg.setText(context.getString(R.string.fail_watermark_removal));
                        waterFailMsg.setOnClickListener(new ColorAdjustToggleListener(this,
                                position));
                    }
                } else {
                    waterFailMsg.setVisibility(View.GONE);
                }
            } else {
                loadingView.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                waterFailMsg.setVisibility(View.GONE);
                failMsg.setVisibility(View.GONE);
            }

            // The delete handler is built with 1, where the color retry handler above uses 0.
            scanHolder.deleteBtn.setOnClickListener(new ColorAdjustItemClickListener(this,
                    position,
                    1));
        }
    }

    /**
     * Sizes both views and starts the image load and listeners. An odd multiple of 90 swaps width
     * and height: angle 90 gives width itemHeight and height itemWidth, while 180 keeps them. With
     * integer division, 45 counts as 0 and -90 as odd.
     */
    public final void bindItemImage(ColorAdjustHolder holder, int angle, int tempAngle, int position) {
        if (itemWidth != 0) {
            if ((angle / 90) % 2 == 0) {
                ViewGroup.LayoutParams con = holder.photoView.getLayoutParams();
                // Crop mode leaves a 20dp margin on each side; with itemWidth 1080 and 20dp equal
                // to 60px, the width becomes 960.
                if (hasPadding) {
                    con.width = itemWidth - AppUtils2.dpToPx(20.0F) * 2;
                } else {
                    con.width = itemWidth;
                }
                con.height = itemHeight;
                holder.photoView.setLayoutParams(con);
            } else {
                ViewGroup.LayoutParams con = holder.photoView.getLayoutParams();
                if (hasPadding) {
                    con.width = itemHeight - AppUtils2.dpToPx(20.0F) * 2;
                } else {
                    con.width = itemHeight;
                }
                con.height = itemWidth;
                holder.photoView.setLayoutParams(con);
            }
        }
        String tag = Logger.TAG;
        // The adjusted view follows tempAngle with the same swap rule but takes no padding margin.
        if (((tempAngle / 90) % 2) == 0) {
            ViewGroup.LayoutParams con = holder.adjustPhotoView.getLayoutParams();
            con.width = itemWidth;
            con.height = itemHeight;
            holder.adjustPhotoView.setLayoutParams(con);
        } else {
            ViewGroup.LayoutParams con = holder.adjustPhotoView.getLayoutParams();
            con.width = itemHeight;
            con.height = itemWidth;
            holder.adjustPhotoView.setLayoutParams(con);
        }
        // Clears the image a recycled holder may still show from another page before the new load
        // finishes.
        holder.adjustPhotoView.setImageDrawable(null);
        ScanFile scanFile = ((ScanItem) items.get(position)).scanFile;
        // tempByte is held weakly: the bytes shown are kept here, or a collection between check and load shows nothing.
        byte[] shownBytes = scanFile.getTempByte();
        // Without in-memory bytes, the image is produced on the heavy-work thread, after the work
        // queued there before it (a filter on this page), and delivered on the main thread.
        if (shownBytes == null) {
            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        // The page's display image is rendered from its edit chain into tempByte.
                        TransformationModel processor = presenter != null ? presenter.getFileProcessor(scanFile)
                                : secondaryPresenter.getFileProcessor(scanFile);
                        byte[] rendered = processor.renderDisplay(scanFile, false);
                        scanFile.setTempByte(rendered);
                        // RxJava 2 rejects null items, so a failed render is emitted as
                        // Boolean.FALSE.
                        emitter.onNext(rendered != null ? rendered : Boolean.FALSE); // handed on, not re-read weakly
                        emitter.onComplete();
                    })
                    .subscribeOn(AndroidSchedulers.from(HeavyworkThreadHolder.getHandler().getLooper()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThumbnailLoadObserver(this, position, holder));
        } else {
            // A fresh time-based signature, no disk cache and a skipped memory cache make Glide
            // decode these bytes on every bind, so an edited page never shows an older cached
            // image. SIZE_ORIGINAL keeps full resolution.
            Glide.with(context)
                    .asDrawable()
                    .load(shownBytes)
                    .placeholder(R.color.Primary_background)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .signature(new ObjectKey(System.currentTimeMillis()))//缓存失效
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new ColorAdjustImageTarget(this, holder, position));
        }
        CommentLoader scaleChangeListener = new CommentLoader(position, 2, this);
        holder.adjustPhotoView.setOnScaleChangeListener(scaleChangeListener);

        // A second task on the io scheduler, independent of the image load above, so the two may
        // finish in either order; its result reaches the main thread through another
        // ThumbnailLoadObserver.
        Observable.create(new CompositeHelper(position, 4, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThumbnailLoadObserver(this, holder, position));

        // Point moves in the crop view are reported with this row's position.
        ColorCropMoveListener listener = new ColorCropMoveListener(this, position);
        holder.photoView.setMoveListener(listener);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust_add,
                    parent, false);
            return new ColorAdjustAddHolder(view);
        } else {
            return new ColorAdjustHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_color_adjust_2, parent, false));
        }
    }

}
