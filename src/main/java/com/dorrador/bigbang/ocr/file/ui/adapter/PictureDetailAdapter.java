/*
 * Binds a list of scanned pages to RecyclerView rows and gives each page one of two layouts by its
 * type. onCreateViewHolder inflates the card layout or the plain layout, and onBindViewHolder
 * sizes the card frame, draws or reuses a tiled watermark, rotates the page and then calls
 * updateViewSize. updateViewSize sets the page's size, turns zoom on or off and loads a missing
 * thumbnail on an io thread. On the main thread it then sets the picture and the crop frame, only
 * if the holder still shows the same position.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.holder.PictureDetailHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.scanutil.CacheKeyProvider;
import cover.CoverModel;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;
import app.scan.ocr.core.file.ui.activity.ItemClickHandler;
import app.scan.ocr.core.file.ui.adapter.WatermarkClickListener;
import app.ocr.module.core.file.ui.presenter.PictureDetailPresenter;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Deprecated adapter for scanned pages. View type 1 draws the page inside a fixed card frame with
 * an optional tiled watermark. View type 2 shows a zoomable page. viewWidth and viewHeight are
 * shared by all items: the first bind takes the laid-out page's size, a type-1 bind writes its card
 * size and a type-2 bind reads them.
 */
@Deprecated
public class PictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pages behind the rows; getItemCount treats a null list as empty, but the bind methods index
     * it directly, so it must hold every bound position.
     */
    public List<ScanFile> scanFiles = new ArrayList<>();
    public Context context;
    public DetailListener detailListener;
    /**
     * Tiled watermark bitmaps keyed by watermark text; nothing here removes entries, so each
     * distinct text keeps one card-sized bitmap for the adapter's lifetime.
     */
    public HashMap<String, Bitmap> bitmapCache;

    /**
     * Null after construction; while it stays null, updateViewSize loads no thumbnail and skips
     * the crop view setup.
     */
    public PictureDetailPresenter presenter;

    public int viewWidth;
    public int viewHeight;

    public PictureDetailAdapter(Context context) {
        new Gson();
        presenter = null;
        this.context = context;
        bitmapCache = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        // A null page list yields zero rows.
        return scanFiles == null ? 0 : scanFiles.size();
    }

    public interface DetailListener {
    }

    @Override
    public int getItemViewType(int position) {
        // Pages of type doc_scan, recognize or table, or with card type 0 or -1, get view type 2;
        // every other card type gets view type 1, the card layout. Comparing with the literal
        // first keeps a null type from throwing.
        if ("doc_scan".equals(scanFiles.get(position).getType()) || "recognize".equals(scanFiles.get(position).getType()) || "table".equals(scanFiles.get(position).getType())
            || scanFiles.get(position).getCardType() == 0 || scanFiles.get(position).getCardType() == -1) {
            return 2;
        }else  {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder always returns a PictureDetailHolder, so this cast holds for both
        // view types.
        PictureDetailHolder detailHolder = (PictureDetailHolder) holder;
        if (holder.getItemViewType() == 1) {
            int screenW = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = detailHolder.cardBackground.getLayoutParams();
            layoutParams.width = screenW;
            // The card frame spans the full screen width, with its height derived from that width
            // by ScreenUtils.
            layoutParams.height = ScreenUtils.getHeightForWidth(screenW);
            detailHolder.cardBackground.setLayoutParams(layoutParams);
            detailHolder.cardBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PluginAgent.onClick(view);
                    if (itemClickListener != null)
                        ((ItemClickHandler) itemClickListener).onItemClick(position);
                }
            });
            // The card height is reused as the watermark bitmap height, so the overlay covers the
            // frame exactly.
            int screenH = layoutParams.height;
            LogUtils.log(3, "update position =" + position);

            String watermark = scanFiles.get(position).getWatermark();
            // A null or empty watermark hides the overlay, and no bitmap is built or cached for
            // it.
            if (TextUtils.isEmpty(watermark)) {
                detailHolder.watermarkImage.setVisibility(View.GONE);
            } else {
                // Watermark bitmaps are cached by watermark text and drawn once at screen width
                // by card height. ARGB_8888 costs 4 bytes per pixel, so a 1080-wide card uses 4320
                // bytes per row.
                Bitmap waterImg = bitmapCache.get(watermark);
                if (waterImg == null) {
                    waterImg = Bitmap.createBitmap(screenW, screenH, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(waterImg);
                    Paint paint = new Paint();
                    // Scales the 12 dp text size to a 1080-pixel-wide screen: on a 720-wide screen
                    // the ratio is about 0.667, so the text is about 8 dp.
                    float ratio = screenW / 1080f;
                    paint.setTextSize(ScreenUtils.dp2px(context, 12 * ratio));
                    paint.setColor(ContextCompat.getColor(ModuleApplication.getApplication(), R.color.black));
                    // Alpha 64 of 255 draws the text at roughly a quarter opacity.
                    paint.setAlpha(64);
                    paint.setStyle(Paint.Style.FILL);
                    //设置抗锯齿效果
                    paint.setAntiAlias(true);
                    //防抖动
                    paint.setDither(true);

                    Paint bitmapPaint = new Paint();
                    Rect rect = new Rect();
                    paint.getTextBounds(watermark, 0, watermark.length(), rect);
                    float watermarkWidth = rect.width() + 10;
                    float watermarkHeight = rect.height() + 10;
                    // The tile side is the diagonal of the padded text box plus 30, so the text
                    // still fits once the tile is turned. Example: bounds 200 by 30 become 210 by
                    // 40, the diagonal is about 213.8, and the tile is 243 pixels square.
                    int lengthLength = (int) (Math.sqrt(Math.pow(watermarkHeight, 2) + Math.pow(watermarkWidth, 2)) + 30);
                    Bitmap repeatWaterMarkBitmap = Bitmap.createBitmap(lengthLength, lengthLength, Bitmap.Config.ARGB_8888);
                    Canvas repeatCanvas = new Canvas(repeatWaterMarkBitmap);
                    //旋转画布
                    repeatCanvas.rotate(315, (lengthLength >> 1), (lengthLength >> 1));
                    // x centres the padded text width, and y is the text baseline, set half a text
                    // height below the tile centre.
                    repeatCanvas.drawText(watermark, (lengthLength - watermarkWidth) / 2, (lengthLength + watermarkHeight) / 2, paint);

                    //用repeatWaterMarkBitmap生成BitmapShader
                    BitmapShader wate = new BitmapShader(repeatWaterMarkBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    bitmapPaint.setShader(wate);
                    // Filling the whole bitmap with the repeating shader tiles the turned text
                    // across the card.
                    canvas.drawRect(0, 0, waterImg.getWidth(), waterImg.getHeight(), bitmapPaint);
                    bitmapCache.put(watermark, waterImg);
                }
                detailHolder.watermarkImage.setVisibility(View.VISIBLE);
                detailHolder.watermarkImage.setImageBitmap(waterImg);
                detailHolder.watermarkImage.setOnClickListener(new WatermarkClickListener(this, position));
            }
        }
        // The stored rotation is applied for both view types; the type 2 branch of updateViewSize
        // reads it back to decide whether to swap width and height.
        int baseRotate = scanFiles.get(position).getRotateAngle();
        detailHolder.contentView.setRotation(baseRotate);
        // Quarter-turns added by cropping, relative to the initial angle. Example: 270 minus 0
        // gives 3 quarter-turns, an odd count, so updateViewSize swaps the card's width and
        // height.
        int correct = scanFiles.get(position).getCropRotateAngle() - scanFiles.get(position).getInitAngle();
        // A viewWidth of 0 means no size has been stored yet. Posting to the view queue runs the
        // sizing once the page is laid out, with the page's size as the view size (a card page
        // then sets its card size).
        if (viewWidth == 0) {
            detailHolder.contentView.post(() -> {
                viewWidth = detailHolder.itemView.getWidth();
                viewHeight = detailHolder.itemView.getHeight();
                updateViewSize(detailHolder, correct, position);
            });
        } else {
            updateViewSize(detailHolder, correct, position);
        }

        // The click listener captures the bind-time position, which is valid because each bind
        // replaces the listener.
        detailHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                if (itemClickListener != null)
                    ((ItemClickHandler) itemClickListener).onItemClick(position);
            }
        });
    }

    /**
     * Sizes the content view, then fetches the page picture. A card page takes its size from
     * CardSizeUtils and writes it to viewWidth and viewHeight. Any other page uses the shared
     * size, swapped when the view is turned.
     */
    public final void updateViewSize(PictureDetailHolder holder, int correct, int position) {
        if (holder.getItemViewType() == 1) {
            //是否为A4单页
            int cardType = scanFiles.get(position).getCardType();
            LogUtils.log(3, "cardType = " + cardType);
            Size size = CardSizeUtils.getCardSize(cardType);
            int sizeW = size.getWidth();
            int sizeH = size.getHeight();
            // Integer division drops partial turns: 45 gives 0, which is even, so no swap; -90
            // gives -1, whose remainder -1 is not 0, so it swaps.
            if ((correct / 90) % 2 == 0) {
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                layoutParams.width = sizeW;
                viewWidth = sizeW;
                layoutParams.height = sizeH;
                viewHeight = sizeH;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                layoutParams.width = sizeH;
                viewWidth = sizeH;
                layoutParams.height = sizeW;
                viewHeight = sizeW;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
            // getRotation is a float, so this division keeps fractions: 90 gives a remainder of 1
            // and swaps, 180 gives 0 and does not, and 45 gives 0.5, which is not 0, so it swaps
            // too.
            if (((holder.contentView.getRotation() / 90) % 2) == 0) {
                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;
            } else {
                layoutParams.width = viewHeight;
                layoutParams.height = viewWidth;
            }
            holder.contentView.setLayoutParams(layoutParams);
            LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
        }
        // Only type 2 pages can be zoomed; the card layout stays fixed.
        holder.contentView.setZoomable(holder.getItemViewType() != 1);
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ScanFile scanFile = scanFiles.get(position);
                // The loader is put in loaderMap before load runs, so the main-thread step can
                // later read its sample factor. Pages whose preview already exists are not loaded
                // again.
                if (presenter != null && scanFile != null && presenter.getPreview(scanFile) == null) {
                    ThumbnailLoader loader = ThumbnailLoader.create(scanFile);
                    presenter.loaderMap.put(scanFile.getFileId(), loader);
                    loader.load();
                }
                // True is emitted whatever the load did; an exception thrown by load goes to the
                // empty onError instead, so nothing is bound.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    
                }

                @Override
                public void onNext(Boolean result) {
                    // Skips the result when the holder has since been rebound to a different
                    // position.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    // The page shows its stored picture, loaded from its path under the cache
                    // signature that is renewed whenever a picture is saved. The decoded copy of
                    // the page's photo is for the crop view only, as the crop frame is set on the
                    // photo.
                    Bitmap preview = presenter != null ? presenter.getPreview(scanFiles.get(position)) : null;
                    String path = ScanFileUtils.getImagePath(scanFiles.get(position));
                    Glide.with(context)
                        .load(BitmapUtils.isVscFile(path) ? new CoverModel(path) : path)
                        .signature(new ObjectKey(CacheKeyProvider.getCurrentKey()))
                        .into(holder.contentView);
                    if (preview != null) {
                        // The page's crop view gets the copy with the stored crop frame, for crop mode.
                        if (holder.cropImageView != null) {
                            ThumbnailLoader loader = presenter.loaderMap.get(scanFiles.get(position).getFileId());
                            // When there is no loader for the page, for example because its
                            // preview existed before this bind, a sample of 1 is assumed.
                            int sample = loader != null ? loader.sample : 1;
                            holder.cropImageView.setImageToCrop(preview);
                            // The tag keeps the sample factor on the crop view for code that reads
                            // it later.
                            holder.cropImageView.setTag(sample);
                            Point[] stored = CropController.parsePoints(scanFiles.get(position).getCropCoords());
                            if (stored != null) {
                                // The stored crop points are scaled by 1/sample to fit the
                                // downsampled preview, so with a sample of 4 the factor passed is
                                // 0.25.
                                holder.cropImageView.setCropPoints(CropController.ThumbAdapter.scale(stored, 1.0f / sample));
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view;
        // The parameter carries the view type from getItemViewType, despite its name; type 1 gets
        // the card layout.
        if (position == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust_a4_single, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust, viewGroup, false);
        }
        PictureDetailHolder viewHolder = new PictureDetailHolder(view);
        return viewHolder;
    }

    /**
     * At click time it is cast to ItemClickHandler, so any object assigned here must also
     * implement that type.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
    }

}
