/*
 * Shows each scanned page in a RecyclerView so its crop can be adjusted. Binding builds the page
 * photo's path from the storage root, the page's create time and its file name, then rotates the
 * page view by the stored crop angle. While pageWidth is still 0, loading is posted to the view's
 * queue through CropRunnable; otherwise loadPhoto runs at once. loadPhoto sizes the view from
 * pageWidth and pageHeight, reads the file's bytes on an IO thread and hands them to
 * ImageBytesObserver on the main thread.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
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
import app.util3.CommonUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class A4CropPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PageListener listener;
    /**
     * One entry per page; the adapter position is the index into this list.
     */
    public List<ScanFile> scanFiles = new ArrayList<>();
    /** The adjust screen the pages belong to; crop moves are reported to it. */
    public A4AdjustActivity activity;
    public Gson gson = new Gson();
    /**
     * A value of 0 means the page size is not known yet, so onBindViewHolder defers loading
     * instead of sizing the view.
     */
    public int pageWidth;
    public int pageHeight;

    public A4CropPagerAdapter() {
    }


    /**
     * Parses the page's crop corners, which are stored on the ScanFile as a JSON string, into a
     * PointList; pos must be a valid index.
     */
    public final PointList getCropPointList(int pos) {
        ScanFile scanFile = scanFiles.get(pos);
        PointList pointList = gson.fromJson(scanFile.getCropCoords(), PointList.class);
        return pointList;
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_pager, parent, false);
        return new Holder(rootView);
    }

    public interface PageListener {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages rather than failing.
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ScanFile scanFile = scanFiles.get(position);
        final Holder mHolder = (Holder) holder;
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder builder = new StringBuilder();
        // For a root of R, createTime 123 and file a.jpg, the path becomes R/123/photo/a.jpg.
        builder.append(CommonUtils2.INSTANCE.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/photo/");
        String path = builder.append(fileName).toString();
        int cropRotateAngle = scanFile.getCropRotateAngle();
        // The view itself is rotated, not the image, which is why loadPhoto swaps the layout size
        // for quarter turns.
        mHolder.cropView.setRotation(cropRotateAngle);
        if (pageWidth == 0) {
            // post runs the loader after the current UI message, once the view has been laid out.
            mHolder.cropView.post(new CropRunnable(this, mHolder, cropRotateAngle, position, path));
        } else {
            loadPhoto(mHolder, cropRotateAngle, position, path);
        }
    }

    public final void loadPhoto(Holder holder, int cropRotateAngle, int position, String path) {
        if (pageWidth != 0) {
            // An odd number of quarter turns swaps width and height: 270 gives 3 % 2 = 1 (swap),
            // and 180 gives 2 % 2 = 0 (no swap).
            int i = cropRotateAngle / 90 % 2;
            if (i == 0) {
                ViewGroup.LayoutParams layoutParams = holder.cropView.getLayoutParams();
                layoutParams.width = pageWidth;
                layoutParams.height = pageHeight;
                holder.cropView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.cropView.getLayoutParams();
                layoutParams.width = pageHeight;
                layoutParams.height = pageWidth;
                holder.cropView.setLayoutParams(layoutParams);
            }
        }

        // The file is read whole on an IO thread; the observer gets the bytes, with the holder and
        // position, on the main thread.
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
                .subscribe(new ImageBytesObserver(this, holder, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page uses the same view type and layout.
        return createHolder(parent);
    }

    //--------------------------------内部Holder类--------------------------------------
    public class Holder extends RecyclerView.ViewHolder {

        public CropImageView cropView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cropView = itemView.findViewById(R.id.iv_photoview);
        }
    }
}
