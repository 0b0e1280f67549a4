/*
 * Receives RxJava results for a color-adjust page and starts a Glide load of the matching image.
 * Type 0 gets rendered page bytes and loads them uncached at original size. It also tags the
 * holder's photo view, so an older load for that holder is dropped. Type 1 gets a cover URL and
 * loads it, wrapping vsc files in a CoverModel. Each result goes to an ImageLoadTarget whose
 * payload is this observer. ColorAdjustReadyTarget later reads adapter, holder and position back
 * from that payload. Subscribe, error and complete events do nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ImageLoadTarget;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cover.CoverModel;

public final class ThumbnailLoadObserver implements Observer {
    public final ColorAdjustAdapter adapter;
    public final ColorAdjustHolder holder;
    public final int position;
    /**
     * 0 means rendered page bytes; 1 means a cover URL string.
     */
    public final int type;

    public ThumbnailLoadObserver(ColorAdjustAdapter adapter, int position, ColorAdjustHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.type = 0;
        holder.adjustPhotoView.setTag(this); // this bind's load is the holder's current one; an older one is dropped
    }

    /**
     * Unlike type 0, this constructor does not tag the photo view.
     */
    public ThumbnailLoadObserver(ColorAdjustAdapter adapter, ColorAdjustHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.type = 1;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (type) {
        }
    }

    @Override
    public void onNext(Object o) {
        switch (type) {
            case 0: {
                // The rendered bytes (false when the render gave none); tempByte is only a weak copy of them.
                byte[] rendered = o instanceof byte[] ? (byte[]) o : ((ScanItem) adapter.items.get(position)).scanFile.getTempByte();
                // The current-time signature makes the cache key change on every load, and both
                // caches are off, so edited bytes are never served from an earlier render.
                Glide.with(adapter.context)
                        .asDrawable()
                        .load(rendered)
                        .placeholder(R.color.Primary_background)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new ImageLoadTarget(this, 2));
                break;
            }
            default: {
                // Type 1 expects a String; any other value throws ClassCastException.
                String coverUrl = (String) o;
                Glide.with(adapter.context).asDrawable().placeholder(R.color.Primary_background)
                        .load(BitmapUtils.isVscFile(coverUrl) ? (Object) new CoverModel(coverUrl) : (Object) coverUrl)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new ImageLoadTarget(this, 3));
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (type) {
        }
    }

    @Override
    public void onComplete() {
        switch (type) {
        }
    }
}
