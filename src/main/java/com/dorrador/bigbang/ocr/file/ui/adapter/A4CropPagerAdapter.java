package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import app.common.BitmapUtil;
import app.file.adapter.listener.CropPointsTarget;
import app.util3.CommonUtils2;
import app.file.adapter.listener.CropMoveListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ScanFile photo per page in a CropImageView. The view is rotated by the file's crop
 * angle and sized to pageWidth by pageHeight once that size is known.
 */
public class A4CropPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PageListener listener;
    /**
     * getItemCount() treats null as empty, but onBindViewHolder and getCropPointList index into
     * this list directly.
     */
    public List<ScanFile> files = new ArrayList<>();
    public Context context;
    public Gson mGson = new Gson();
    /**
     * A value of 0 means the page size is not known yet. Binding then defers loading until after
     * the view's next layout pass.
     */
    public int pageWidth;
    public int pageHeight;

    public A4CropPagerAdapter(Context mContext) {
        this.context = mContext;
    }


    /**
     * Parses the stored crop coordinates JSON. Null JSON yields null, and an out-of-range pos
     * throws.
     */
    public final PointList getCropPointList(int pos) {
        ScanFile scanFile = files.get(pos);
        PointList pointList = mGson.fromJson(scanFile.getCropCoords(), PointList.class);
        return pointList;
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_photo_pager, parent, false);
        return new Holder(rootView);
    }

    public interface PageListener {

    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ScanFile scanFile = files.get(position);
        final Holder mHolder = (Holder) holder;
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder builder = new StringBuilder();
        builder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/photo/");
        String path = builder.append(fileName).toString();
        int cropRotateAngle = scanFile.getCropRotateAngle();
        mHolder.imageView.setRotation(cropRotateAngle);
        // With no page size yet, the load is posted to run after layout instead of running now.
        if (pageWidth == 0) {
            mHolder.imageView.post(new CropRunnable(this, mHolder, cropRotateAngle, position, path));
        } else {
            loadPhoto(mHolder, cropRotateAngle, position, path);
        }
    }

    public final void loadPhoto(Holder holder, int cropRotateAngle, int position, String path) {
        if (pageWidth != 0) {
            // Odd quarter turns swap width and height. For example, 90 gives 1 (swap), 180 gives
            // 0, 270 gives 1, and -90 gives -1, which also swaps. An angle that is not a multiple
            // of 90, such as 45, gives 0.
            int i = cropRotateAngle / 90 % 2;
            if (i == 0) {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = pageWidth;
                layoutParams.height = pageHeight;
                holder.imageView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = pageHeight;
                layoutParams.height = pageWidth;
                holder.imageView.setLayoutParams(layoutParams);
            }
        }

        // The file is read on the io scheduler and delivered on the main thread for Glide and the
        // view. Errors are ignored, so a failed read leaves the page without an image.
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> e) throws Exception {
                byte[] bytes = BitmapUtil.readFileBytes(new java.io.File(path));
                e.onNext(bytes);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CropCallback(this, holder, position));
    }

    /**
     * Receives the bytes of one page and loads them into that page's crop view; the crop target and
     * move listener read the adapter, holder and position from it.
     */
    public class CropCallback implements Observer<byte[]> {
        public final A4CropPagerAdapter adapter;
        public final Holder holder;
        public final int position;

        public CropCallback(A4CropPagerAdapter adapter, Holder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(byte[] data) {
            // The image is decoded at its original size, not scaled to the view.
            Glide.with(context)
                    .asDrawable()
                    .load(data)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(new CropPointsTarget(this));
            // The move listener is attached only after the bytes arrive, so a page
            // whose read fails never gets one.
            holder.imageView.setMoveListener(new CropMoveListener(this));
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    //--------------------------------内部Holder类--------------------------------------
    public class Holder extends RecyclerView.ViewHolder {

        public CropImageView imageView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photoview);
        }
    }
}
