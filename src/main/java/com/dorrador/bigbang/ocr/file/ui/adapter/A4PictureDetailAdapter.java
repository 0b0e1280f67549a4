/*
 * Backs a RecyclerView of scanned pages, choosing an A4 card layout or a normal layout for each
 * ScanFile and binding both kinds through PictureDetailHolder. For card pages it sizes the card
 * background, overlays a tiled diagonal watermark cached by its text, and sizes the image view
 * from the card size, swapping width and height for quarter-turn angles; normal pages size from
 * the screen instead. The same bind step loads the page image with Glide, decodes the file again
 * for the crop view, and restores saved crop points. Dragged points are written back to the
 * ScanFile and passed to scanSource. viewWidth is shared by all items, and while it is zero the
 * sizing step is posted to the view instead of run at once.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import app.settings.MultiTargetHandler;
import app.scanutil.CacheKeyProvider;
import com.tencent.mmkv.MMKV;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.image.DecodeHelper;
import app.countdown.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import app.ocr.core.base.file.config.Constants;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.CropInfo;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.PictureDetailHolder;
import com.dorrador.bigbang.ocr.file.utils.CardLayoutUtils;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import h.f.c.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class A4PictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types from getItemViewType: 1 selects the single A4 card layout and 2 the plain adjust
     * layout.
     */
    private static final int TYPE_A4 = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Public and filled from outside; getItemCount treats a null list as empty, but
     * getItemViewType and binding index it directly.
     */
    public List<ScanFile> scanFiles = new ArrayList<>();
    public Context context;
    /**
     * Used by getCropInfo and the crop move listener on each ScanFile's cropInfo string.
     */
    public i_2 gson = new i_2();
    /**
     * Optional; both click handlers check it for null and pass the position captured at bind time.
     */
    public ItemClickListener clickListener;
    /**
     * Written by updateImageLayout and shared by every item; zero means no layout has been
     * computed yet, so onBindViewHolder posts a deferred BindPhotoTask instead of sizing now.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Watermark bitmaps keyed by watermark text; this code only adds entries, and each bitmap
     * keeps the card size from the bind that first created it.
     */
    public HashMap<String, Bitmap> bitmapCache;
    /**
     * Called on every crop drag without a null check, so it must be set before the user can move
     * crop points.
     */
    public ScanFileSource scanSource;

    public A4PictureDetailAdapter(Context context) {
        this.context = context;
        bitmapCache = new HashMap<>();
    }

    /**
     * 创建一个水印bitmap
     *
     * @param widthPixel  画布的宽度
     * @param heightPixel 画布的高度
     * @param str         水印的文案
     * @return 返回水印的bitmap
     */
    public final Bitmap createWatermarkBitmap(final int widthPixel, final int heightPixel, final String str) {
        float scale = 1080;
        float desiredSize = 12;
        Bitmap bitmap = Bitmap.createBitmap(widthPixel, heightPixel, Bitmap.Config.ARGB_8888);
        //原画布
        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        // The base size 12 is scaled by width/1080, so a 1080-pixel-wide canvas gives 12 and a
        // 540-pixel one gives 6, before the value passes through h.a.a.a.M.
        float textSize = widthPixel / scale * desiredSize;
        textPaint.setTextSize(h.a.a.a.M(textSize));
        textPaint.setColor(ContextCompat.getColor(ModuleApplication.getApplication(), R.color.black));
        //设置透明度
        textPaint.setAlpha(64);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        Paint shaderPaint = new Paint();
        Rect bounds = new Rect();
        //标注的字符串
        textPaint.getTextBounds(str, 0, str.length(), bounds);

        //rect的大小已知
        //矩形的宽长
        float rectWidth = bounds.width() + 10;
        // Ten pixels of padding are added to each dimension of the measured text bounds.
        float rectHeight = bounds.height() + 10;

        //根据给出的字符串的宽度得知我们要画矩形
        int length = (int) (Math.sqrt(Math.pow(rectWidth, 2) + Math.pow(rectHeight, 2)));

        //添加30方便斜着旋转点也可以显示文字
        length += 30;

        //开始矩形
        Bitmap textBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        // The tile is a square whose side is the padded box's diagonal plus 30; with bounds of
        // 100×20 the box is 110×30, the diagonal truncates to 114, and the side is 144.
        Canvas textCanvans = new Canvas(textBitmap);
        //以画布的中心点旋转,(这样默认出现在中间位置)
        textCanvans.rotate(315, length >> 1, length >> 1);
        //计算出字符的x  y 点,先画在矩形中心
        //返回坐标（让文字出现在矩形中间,计算）
        float x = (length - rectWidth) / 2;
        // Centres the box in the tile: x is the left inset and y is the baseline, half the box
        // height below the centre; for a 144 tile and a 110×30 box, x = 17 and y = 87.
        float y = (length + rectHeight) / 2;
        // The canvas was rotated 315 degrees about the tile centre, so this text comes out tilted
        // 45 degrees and rising to the right.
        textCanvans.drawText(str, x, y, textPaint);
        // REPEAT tiling in both directions lets one rotated tile cover the whole canvas, whatever
        // its size, when the rect is filled with this paint.
        shaderPaint.setShader(new BitmapShader(textBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        //绘制矩形
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), shaderPaint);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A doc_scan file is always normal, whatever its cardType; other files are A4 unless
        // cardType is 0 or -1, so a cardType of 3 gives TYPE_A4.
        if ("doc_scan".equals(scanFiles.get(position).getType())) {
            return TYPE_NORMAL;
        } else {
            if (scanFiles.get(position).getCardType() == 0 ||
                    scanFiles.get(position).getCardType() == -1) {
                //非A4纸类型，0为原默认扫描，-1为未定义
                return TYPE_NORMAL;
            }
        }
        return TYPE_A4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both layouts bind to PictureDetailHolder, so the A4-only views (cardBackground,
        // watermarkImage) are touched only for TYPE_A4.
        if (viewType == TYPE_A4) {
            view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust_a4_single, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust, parent, false);
        }
        return new PictureDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PictureDetailHolder detailHolder = (PictureDetailHolder) holder;
        // The card background is sized first, because the watermark bitmap is created at that same
        // width and height.
        if (holder.getItemViewType() == TYPE_A4) {
            int width = CardLayoutUtils.getCardWidth();
            ViewGroup.LayoutParams params = detailHolder.cardBackground.getLayoutParams();
            params.width = width;
            params.height = CardLayoutUtils.getCardHeight(width);
            detailHolder.cardBackground.setLayoutParams(params);
            detailHolder.cardBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginAgent.onClick(v);
                    if (clickListener != null) {
                        clickListener.onItemClickListener(position);
                    }
                }
            });
            // height is read back from the params just set, so the watermark matches the card
            // background.
            int height = params.height;
            LogUtils.log(Log.DEBUG, "update position =" + position);
            String text = scanFiles.get(position).getWatermark();
            // TextUtils.isEmpty covers both null and empty text; the overlay must be hidden
            // explicitly because holders are reused across positions.
            if (TextUtils.isEmpty(text)) {
                detailHolder.watermarkImage.setVisibility(View.GONE);
            } else {
                // Watermarks are cached by their text, so each text builds its bitmap once and
                // reuses it on rebind.
                Bitmap bitmap = bitmapCache.get(text);
                if (bitmap == null) {
                    bitmap = createWatermarkBitmap(width, height, text);
                    bitmapCache.put(text, bitmap);
                }
                detailHolder.watermarkImage.setVisibility(View.VISIBLE);
                detailHolder.watermarkImage.setImageBitmap(bitmap);
                detailHolder.watermarkImage.setOnClickListener(new WatermarkClickListener(this, position));
            }

        }
        // The content view is clickable for both view types and reports the same position as the
        // card background.
        detailHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                if (clickListener != null) {
                    clickListener.onItemClickListener(position);
                }
            }
        });
        // The effective angle is rotation minus rotationOffset; rotation 270 with offset 90 gives
        // 180, an even number of quarter turns, so width and height stay unswapped.
        int angle = scanFiles.get(position).rotation - scanFiles.get(position).rotationOffset;
        // Until some item has set viewWidth, the layout work is queued with post on the content
        // view rather than run during the bind.
        if (viewWidth == 0) {
            BindPhotoTask task = new BindPhotoTask(this, detailHolder, angle, position);
            detailHolder.contentView.post(task);
        } else {
            updateImageLayout(detailHolder, angle, position);
        }
    }

    /**
     * 设置宽、高布局
     *
     * @param holder
     */
    public final void updateImageLayout(PictureDetailHolder holder, int angle, int position) {
        // Both branches write viewWidth, so after the first call, later binds in onBindViewHolder
        // take the immediate path.
        if (holder.getItemViewType() == TYPE_A4) {
            //A4纸状态特殊处理
            int cardType = scanFiles.get(position).getCardType();
            LogUtils.log(Log.DEBUG, "cardType = " + cardType);
            // The card's pixel size depends only on cardType; the image's own dimensions are not
            // consulted.
            Size size = CardSizeUtils.getCardSize(cardType);
            int width1 = size.getWidth();
            int height1 = size.getHeight();
            //根据角度修改宽高的值
            if (angle / 90 % 2 == 0) {
                //0或者180度角直接默认宽高布局
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                // Even quarter turns use the card size unchanged and record it in the shared
                // viewWidth and viewHeight.
                viewWidth = layoutParams.width = width1;
                viewHeight = layoutParams.height = height1;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(Log.DEBUG, "setBitmapToPhoneView 1: set photo view width= "
                        + layoutParams.width + ", height=" + layoutParams.height);
            } else {
                //90或者270度角直接默认宽高布局
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                // Odd quarter turns swap the dimensions; Java's % keeps the sign, so an angle of
                // -90 gives -1 and also lands here.
                viewWidth = layoutParams.width = height1;
                viewHeight = layoutParams.height = width1;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(Log.DEBUG, "setBitmapToPhoneView 2: set photo view width="
                        + layoutParams.width + ", height=" + layoutParams.height);
            }
        } else {
            // Normal pages take their size from the screen: the values 16 and 80 pass through
            // h.a.a.a.M and are removed from both sides of the screen width and height.
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            int newHeight = screenWidth - (h.a.a.a.M(16) * 2);
            int newWidth = screenHeight - (h.a.a.a.M(80) * 2);
            //根据角度修改宽高的值
            if (angle / 90 % 2 == 0) {
                //0或者180度角直接默认宽高布局
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                viewWidth = layoutParams.width = newHeight;
                layoutParams.height = newWidth;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(Log.DEBUG, "setBitmapToPhoneView: set photo view width="
                        + layoutParams.width + ", height=" + layoutParams.height);
            } else {
                //90或者270度角直接默认宽高布局，修改宽高重新布局生成bitmap
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                viewWidth = layoutParams.width = newWidth;
                viewHeight = layoutParams.height = newHeight;
                holder.contentView.setLayoutParams(layoutParams);
                LogUtils.log(Log.DEBUG, "setBitmapToPhoneView: set photo view width=" +
                        layoutParams.width + ", height=" + layoutParams.height);
            }
        }
        if (holder.getItemViewType() == TYPE_A4) {
            //如果是A4证件照类型禁用放大功能
            holder.contentView.setZoomable(false);
        } else {
            holder.contentView.setZoomable(true);
        }
        if (scanFiles.get(position).imageUrl == null) {
            //imageUrl没有， 则本地加载
            String path = FileNameUtils.getImagePath(scanFiles.get(position));
            // Paths that BitmapDecoder.needsModelWrapper accepts are wrapped in a DecodeHelper,
            // which Glide loads as its model; other paths are loaded as plain strings.
            if (BitmapDecoder.needsModelWrapper(path)) {
                DecodeHelper helper = new DecodeHelper(path);
                // The CacheKeyProvider signature becomes part of Glide's cache key, so cached
                // results are reused only while that key stays the same.
                Glide.with(context)
                        .load(helper)
                        .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .into(holder.contentView);
            } else {
                Glide.with(context)
                        .load(path)
                        .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .into(holder.contentView);
            }
        } else {
            // A fresh timestamp signature plus skipMemoryCache makes every bind fetch the remote
            // image again rather than reuse a cached copy.
            Glide.with(context)
                    .load(scanFiles.get(position).imageUrl)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .into(holder.contentView);
        }
        // The crop view gets a separate, synchronous decode of filePath, and SIZE_ORIGINAL stops
        // Glide from scaling it down to the view size.
        Bitmap bitmap = BitmapDecoder.decodeFile(scanFiles.get(position).filePath);
        Glide.with(context)
                .asDrawable()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .load(bitmap)
                .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        // Crop points are applied only after the drawable is on the crop view, and
                        // CropViewPostTask is posted to run on a later UI-thread pass.
                        holder.cropImageView.setImageDrawable(resource);
                        applyCropPoints(A4PictureDetailAdapter.this, holder, position);
                        holder.cropImageView.post(new CropViewPostTask(this));
                    }
                });
        holder.cropImageView.setMoveListener(new CropImageView.MoveListener() {
            @Override
            public void onMove(Point[] points) {
                // Each drag builds a new CropInfo around the moved points, stores the result of
                // gson.g as the file's cropInfo, and hands the changed file to scanSource.
                CropInfo cropInfo = new CropInfo();
                cropInfo.cropPoints = points;
                String json = gson.g(cropInfo);
                scanFiles.get(position).cropInfo = json;
                scanSource.changeScanFile(position, scanFiles.get(position));
            }
        });
    }

    /**
     * 如果有裁剪点信息，设置裁剪点
     *
     * @param position
     */
    public static void applyCropPoints(A4PictureDetailAdapter adapter, PictureDetailHolder holder, int position) {
        CropInfo ci = adapter.getCropInfo(position);
        // A null CropInfo means there is no saved crop, so the whole image is selected.
        if (ci == null) {
            holder.cropImageView.setFullImgCrop();
            return;
        }
        Point[] points = ci.cropPoints;
        // Saved points are used only when present and different from
        // Constants.DEFAULT_CROP_POINTS; Arrays.equals compares element by element, so a copy of
        // the defaults still counts as default.
        if (points != null && !Arrays.equals(Constants.DEFAULT_CROP_POINTS, points)) {
            holder.cropImageView.setCropPoints(points);
        } else {
            // Otherwise the crop info is read again, and newPoints are applied only when the first
            // read's points were non-null and newPoints differ from the defaults; every other case
            // selects the full image.
            CropInfo temp = adapter.getCropInfo(position);
            if (temp == null) {
                holder.cropImageView.setFullImgCrop();
                return;
            }
            Point[] newPoints = temp.cropPoints;
            if (points != null && !Arrays.equals(Constants.DEFAULT_CROP_POINTS, newPoints)) {
                holder.cropImageView.setCropPoints(newPoints);
            } else {
                holder.cropImageView.setFullImgCrop();
            }
        }
    }

    /**
     * 获取裁剪点信息
     * 有则返回，无则返回空
     *
     * @param position
     * @return
     */
    public final CropInfo getCropInfo(int position) {
        // Returns whatever gson.b yields for the stored cropInfo string; callers treat null as no
        // saved crop.
        ScanFile sf = scanFiles.get(position);
        CropInfo ci = gson.b(sf.cropInfo, CropInfo.class);
        return ci;
    }


    /**
     * Receives the position of a tapped card background or content view.
     */
    public interface ItemClickListener {
        public void onItemClickListener(int position);
    }

    /**
     * Receives the position and the ScanFile after a drag has rewritten its cropInfo.
     */
    public interface ScanFileSource {
        public void changeScanFile(int position, ScanFile scanFile);
    }
}
