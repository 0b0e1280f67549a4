/*
 * Observer for one crop pager page. Each emitted byte array is loaded by Glide into a
 * CropImageTarget bound to this holder and position. The holder's crop view also gets a move
 * listener that saves corner drags. Completion, errors and subscription are ignored.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ImageBytesObserver implements Observer {
    public final A4CropPagerAdapter adapter;
    public final A4CropPagerAdapter.Holder holder;
    public final int position;

    public ImageBytesObserver(A4CropPagerAdapter a4CropPagerAdapter, A4CropPagerAdapter.Holder holder, int position) {
        this.adapter = a4CropPagerAdapter;
        this.holder = holder;
        this.position = position;
    }

    public void onComplete() {
    }

    public void onError(Throwable th) {
    }

    public void onNext(Object obj) {
        CropImageTarget cropImageTarget = new CropImageTarget(this);
        ((RequestBuilder) Glide.with((Context) this.adapter.activity).asDrawable().load((byte[]) obj).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(cropImageTarget);
        this.holder.cropView.setMoveListener(new CropMoveListener(this));
    }

    public void onSubscribe(Disposable disposable) {
    }
}
