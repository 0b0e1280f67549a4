/*
 * Shows scanned pages in a RecyclerView. Each row holds a card image, a crop view with draggable
 * corner points, and an optional tiled watermark. onBindViewHolder sizes the card background and
 * rotates the content image. It then calls bindPhoto, or posts a RotatePostTask while photoWidth
 * is zero. bindPhoto stores the card size in photoWidth and photoHeight, loads both images through
 * Glide, restores saved crop points and saves every drag back as JSON. Watermark bitmaps are built
 * once per text and kept in bitmapCache.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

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
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import shared.display.util.DialogHelper;
import shared.scan.ocr.core.common.data.cache.CacheConfig;
import shared.scan.ocr.core.common.glide.PathWrapper;
import shared.scan.ocr.core.common.utils.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import app.ocr.core.base.file.config.Constants;
import app.ocr.core.base.file.model.CropInfo;
import shared.scan.ocr.core.file.ui.activity.ScanPageHost;
import shared.scan.ocr.core.file.ui.adapter.CropPostTask;
import shared.scan.ocr.core.file.ui.adapter.RotatePostTask;
import shared.scan.ocr.core.file.utils.CardViewUtils;
import shared.scan.ocr.core.file.utils.FileNameUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class A4ColorAdjustSingleAdapter extends A4ColorAdjustAdapter<A4ColorAdjustSingleAdapter.Holder> {


    /**
     * Pages in row order. The list is null until setScanFiles is called, and getItemCount then
     * reports zero rows.
     */
    public List<ScanFile> scanFiles;

    /**
     * bindPhoto writes the card width for the current angle here. While it is still zero,
     * onBindViewHolder defers binding to a posted task.
     */
    public int photoWidth;

    public int photoHeight;

    /**
     * Converts crop points between CropInfo and the JSON string in each ScanFile's cropPointsJson,
     * both when reading saved points and when saving dragged ones.
     */
    public Gson cropCodec = new Gson();

    /**
     * Holds watermark bitmaps keyed by watermark text. Once an entry exists, it is reused on
     * every later bind with that text, and nothing here removes entries.
     */
    public HashMap<String, Bitmap> bitmapCache;

    /**
     * Sets the inherited context, which is used to inflate rows and to start Glide requests.
     */
    public A4ColorAdjustSingleAdapter(Context context) {
        this.context = context;
        bitmapCache = new HashMap<>();
    }

    @Override
    public void setScanFiles(List<ScanFile> scanFiles) {
        this.scanFiles = scanFiles;
        notifyDataSetChanged();
    }

    @Override
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Fills a width-by-height bitmap with one rotated text tile repeated across it. The text size
     * is 12dp scaled by width/1080, so a 1080px card gets 12dp text. The paint is black at alpha
     * 64 out of 255.
     */
    public final Bitmap createWatermarkBitmap(int width, int height, String watermarkText) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        textPaint.setTextSize(DialogHelper.dpToPx(width / 1080f * 12));
        textPaint.setColor(ContextCompat.getColor(ModuleApplication.getApplication(), R.color.black));
        textPaint.setAlpha(64);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        //生成画刷
        Paint paint = new Paint();

        //生成基准bitmap,边长为文字对角线长度加边距
        //测试文字的尺寸
        Rect bounds = new Rect();
        textPaint.getTextBounds(watermarkText, 0, watermarkText.length(), bounds);
        // Each text dimension gets 10px of padding. The tile side is the diagonal of the padded
        // text plus a 30px margin, so the text fits after the 45-degree turn. Bounds of 100x20
        // become 110x30, the diagonal is sqrt(12100+900)≈114, and the tile is 144x144.
        float textWidth = bounds.width() + 10;
        float textHeight = bounds.height() + 10;

        double dl = Math.sqrt(Math.pow(textHeight, 2) + Math.pow(textWidth, 2));
        float margin = 15f * 2;
        int baseSize = ((int) dl) + ((int) margin);
        Bitmap baseBitmap = Bitmap.createBitmap(baseSize, baseSize, Bitmap.Config.ARGB_8888);
        Canvas baseCanvas = new Canvas(baseBitmap);
        // The canvas turns 315 degrees around the tile centre before the text is drawn. With a
        // 144px tile and 110x30 text, the text starts at x=17 with its baseline at y=87.
        baseCanvas.rotate(315f, baseSize >> 1, baseSize >> 1);
        baseCanvas.drawText(watermarkText, (baseSize - textWidth) / 2, (baseSize + textHeight) / 2, textPaint);
        // REPEAT in both directions makes the shader tile the base bitmap over the whole rectangle
        // drawn next.
        BitmapShader bitmapShader = new BitmapShader(baseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bitmapShader);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return bitmap;
    }

    /**
     * Parses the page's saved JSON into a CropInfo. Gson returns null for a null string, for
     * example when no crop has been saved.
     */
    public final CropInfo getCropRecord(int position) {
        ScanFile scanFile = scanFiles.get(position);
        return cropCodec.fromJson(scanFile.cropPointsJson, CropInfo.class);
    }

    /**
     * 将保存的裁剪顶点设置到裁剪视图上，没有有效顶点时使用整图裁剪。
     */
    public static void applyCropPoints(A4ColorAdjustSingleAdapter adapter, Holder holder, int index) {
        // A null record, null points, or points equal to Constants.defaultPoints all end in
        // setFullImgCrop. Only saved non-default points reach setCropPoints, and Arrays.equals
        // compares them element by element.
        CropInfo cropPoints = adapter.getCropRecord(index);
        if (cropPoints == null) {
            holder.photoView.setFullImgCrop();
            return;
        }
        Point[] points = cropPoints.points;
        if (points == null || Arrays.equals(Constants.defaultPoints, points)) {
            cropPoints = adapter.getCropRecord(index);
            if (cropPoints == null) {
                holder.photoView.setFullImgCrop();
            } else {
                points = cropPoints.points;
                if (points == null || Arrays.equals(Constants.defaultPoints, points)) {
                    holder.photoView.setFullImgCrop();
                } else {
                    holder.photoView.setCropPoints(points);
                }
            }
        } else {
            holder.photoView.setCropPoints(points);
        }
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust_a4_single, parent, false);
        return new Holder(view);
    }

    /**
     * Looks up the row views once from item_color_adjust_a4_single. Holders are reused across
     * positions, so each bind sets the size, rotation, images and watermark visibility again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        /**
         * 背景
         */
        public RelativeLayout cardBackground;

        /**
         * 内容区域的图片
         */
        public ImageView contentImage;

        /**
         * 拖拽四个顶点的区域
         */
        public CropImageView photoView;

        /**
         * 水印
         */
        public ImageView watermarkImage;

        public Holder(@NonNull View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.iv_content);
            photoView = itemView.findViewById(R.id.iv_photoview);
            cardBackground = itemView.findViewById(R.id.rl_card_background);
            watermarkImage = itemView.findViewById(R.id.img_watermark);
        }
    }

    /**
     * Sizes contentImage from the card size for this page's card type and also stores it in
     * photoWidth and photoHeight. After that, onBindViewHolder takes the direct path.
     */
    public final void bindPhoto(Holder holder, int angle, int pos) {
        int cardType = scanFiles.get(pos).getCardType();
        LogUtils.log(3, "cardType = " + cardType);
        Size cardSize = CardSizeUtils.getCardSize(cardType);
        int cardW = cardSize.getWidth();
        int cardH = cardSize.getHeight();

        // An even number of quarter turns keeps the card's width and height, and an odd number,
        // such as 90 or 270, swaps them.
        if (angle / 90 % 2 == 0) {
            ViewGroup.LayoutParams layoutParams = holder.contentImage.getLayoutParams();
            layoutParams.width = cardW;
            photoWidth = cardW;
            layoutParams.height = cardH;
            photoHeight = cardH;
            holder.contentImage.setLayoutParams(layoutParams);
            LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.contentImage.getLayoutParams();
            layoutParams.width = cardH;
            photoWidth = cardH;
            layoutParams.height = cardW;
            photoHeight = cardW;
            holder.contentImage.setLayoutParams(layoutParams);
            LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
        }

        // Without an adjusted image, the file loads under a fixed signature so Glide can serve it
        // from cache. An adjusted image uses a signature based on the current time and skips the
        // memory cache, so it reloads on every bind.
        if (scanFiles.get(pos).adjustedImage == null) {
            String filePath = FileNameUtils.getFilePath(scanFiles.get(pos));
            if (BitmapDecoder.isUrl(filePath)) {
                PathWrapper pathWrapper = new PathWrapper(filePath);
                Glide.with(context)
                        .load(pathWrapper)
                        .signature(new ObjectKey(CacheConfig.prefix + "glide_cache_key"))
                        .into(holder.contentImage);
            } else {
                Glide.with(context)
                        .load(filePath)
                        .signature(new ObjectKey(CacheConfig.prefix + "glide_cache_key"))
                        .into(holder.contentImage);
            }
        } else {
            Glide.with(context)
                    .load(scanFiles.get(pos).adjustedImage)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .into(holder.contentImage);
        }

        // The crop view gets the page's encoded image bytes, decoded at their original size
        // instead of being scaled to the view.
        byte decode[] = BitmapDecoder.decodeBytes(scanFiles.get(pos).encodedImage);
        Glide.with(context)
                .asDrawable()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .load(decode)
                .signature(new ObjectKey(CacheConfig.prefix + "glide_cache_key"))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Crop points are applied only after the drawable is set. CropPostTask is
                        // then posted to the view's queue, so it runs after this callback.
                        holder.photoView.setImageDrawable(resource);
                        applyCropPoints(A4ColorAdjustSingleAdapter.this, holder, pos);
                        holder.photoView.post(new CropPostTask(this));
                    }
                });
        // Each drag stores the new points as JSON in the page and writes that ScanFile into the
        // host activity's scanFileList at this position. The cast throws unless listener is a
        // ScanPageHost.
        holder.photoView.setMoveListener(new CropImageView.MoveListener() {
            @Override
            public void onMove(Point[] points) {
                CropInfo verticesInfo = new CropInfo();
                verticesInfo.points = points;
                String jsonStr = cropCodec.toJson(verticesInfo);
                scanFiles.get(pos).cropPointsJson = jsonStr;
                ((ScanPageHost) listener).activity.scanFileList.set(pos, scanFiles.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder myHolder = (Holder) holder;

        //prepare to refresh card width and height
        int cardViewWidth = CardViewUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = myHolder.cardBackground.getLayoutParams();
        layoutParams.width = cardViewWidth;
        layoutParams.height = CardViewUtils.getHeightByWidth(cardViewWidth);
        myHolder.cardBackground.setLayoutParams(layoutParams);

        int rotateAngle = scanFiles.get(position).rotateAngle;
        LogUtils.log(3, "onBindViewHolder: angle=" + rotateAngle);
        myHolder.contentImage.setRotation(rotateAngle);

        if (photoWidth == 0) {
            //尺寸未知时，延后到视图布局之后再绑定图片
            myHolder.contentImage.post(new RotatePostTask(A4ColorAdjustSingleAdapter.this, myHolder, rotateAngle, position));
        } else {
            bindPhoto(myHolder, rotateAngle, position);
        }

        int cardHeight = layoutParams.height;
        LogUtils.log(3, "update position =" + position);
        //修改水印
        String watermarkText = scanFiles.get(position).watermarkText;
        // Null or empty text hides the watermark, so a reused holder does not keep the watermark
        // of a previous page.
        if (TextUtils.isEmpty(watermarkText)) {
            myHolder.watermarkImage.setVisibility(View.GONE);
        } else {
            // The lookup uses the text alone, so a bitmap first built for one card size is reused
            // for later rows with the same text.
            Bitmap bitmap = bitmapCache.get(watermarkText);
            if (bitmap == null) {
                bitmap = createWatermarkBitmap(cardViewWidth, cardHeight, watermarkText);
                bitmapCache.put(watermarkText, bitmap);
            }
            myHolder.watermarkImage.setVisibility(View.VISIBLE);
            myHolder.watermarkImage.setImageBitmap(bitmap);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

}
