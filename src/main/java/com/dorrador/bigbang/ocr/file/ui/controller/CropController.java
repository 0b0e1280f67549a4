package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.PointList;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.ocr.scanner.core.common.stats.Analytics;
import app.common.ClickThrottle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CropController extends BaseEditController implements View.OnClickListener {
    public static final String TAG = CropController.class.getSimpleName();

    /**
     * SOURCE retention: these string constants are not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecycleviewType {
        /**
         * the status of normal.
         */
        String NORMAL_STATUS = "normal_status";
        /**
         * the status of doc edit.
         */
        String DOC_EDIT_STATUS = "doc_edid_status";

    }

    protected CropController() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The 500 ms throttle runs before the id dispatch, so a second click on any view within
        // that window is ignored.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (id == R.id.btn_crop) {

        } else if (id == R.id.tv_crop_select) {
            Analytics.instance.trackEvent("recpro_select all");
            throw new NullPointerException();
        } else if (id == R.id.tv_crop_square) {
            Analytics.instance.trackEvent("recpro_automatic");
            throw new NullPointerException();
        } else if (id == R.id.iv_edit_sure) {
            throw new NullPointerException();
        } else if (id == R.id.iv_edit_crop_close) {

        } else if (id == R.id.tv_retake) {

        } else {
            LogUtils.k(TAG, "click not match view");
        }
    }

    /**
     * Returns null for a null or empty string, or when parsing yields null; otherwise returns the
     * parsed points.
     */
    public static Point[] parsePoints(String pointsJson) {
        if (!TextUtils.isEmpty(pointsJson)) {
            PointList pointList = JsonUtils.fromJson(pointsJson, PointList.class);
            return pointList != null ? pointList.getPoints() : null;
        }
        return null;
    }

    // ---- Crop panel of A4DetailActivity: the files of the current page as a row of thumbnails in
    // the bottom bar, with sure and close. ----

    /** What the crop panel of A4DetailActivity reports. */
    public interface Callback {
        void onCropConfirmed(List<ScanFile> files);

        void onCropClosed();
    }

    public ViewGroup container;
    public Callback callback;
    public View panelView;
    public RecyclerView recyclerView;
    public ThumbAdapter thumbAdapter;
    public final ArrayList<ScanFile> files = new ArrayList<>();
    public int currentPosition;
    public boolean showing;

    public CropController(FragmentActivity activity, ViewGroup container, Callback callback) {
        super(activity);
        this.container = container;
        this.callback = callback;
    }

    /** Inflates the panel into the container, hidden, and wires its buttons and thumbnail row. */
    public void init() {
        panelView = LayoutInflater.from(activity).inflate(R.layout.include_edit_crop_view, container, false);
        container.addView(panelView);
        panelView.setVisibility(View.GONE);
        View sure = panelView.findViewById(R.id.iv_edit_sure);
        if (sure != null) {
            sure.setOnClickListener(v -> callback.onCropConfirmed(files));
        }
        View close = panelView.findViewById(R.id.iv_edit_crop_close);
        if (close != null) {
            close.setOnClickListener(v -> callback.onCropClosed());
        }
        recyclerView = panelView.findViewById(R.id.crop_pager_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new ThumbAdapter(this);
        recyclerView.setAdapter(thumbAdapter);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setFiles(List<ScanFile> pageFiles) {
        files.clear();
        if (pageFiles != null) {
            files.addAll(pageFiles);
        }
        thumbAdapter.notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        currentPosition = position;
        thumbAdapter.setSelectedPosition(position);
        recyclerView.scrollToPosition(position);
    }

    public void setShowing(boolean show) {
        showing = show;
        panelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Thumbnails of the panel's files; a tap selects one, the selected one is drawn opaque. */
    public static class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CropController controller;
        public int selectedPosition;

        public ThumbAdapter(CropController controller) {
            this.controller = controller;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return controller.files.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.dp_56);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            ScanFile file = controller.files.get(position);
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(file.getPath())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            }
            imageView.setImageBitmap(bitmap);
            imageView.setRotation(file.getRotateAngle());
            imageView.setAlpha(position == selectedPosition ? 1.0f : 0.5f);
            imageView.setOnClickListener(v -> controller.selectPosition(holder.getBindingAdapterPosition()));
        }
    }

    // ---- Crop of PictureDetailActivity: the page's own CropImageView is edited; the panel holds the
    // file and hands back the new crop points. ----

    public int cropMode;

    /** A screen whose pages hold their own crop view. */
    public interface CropViewProvider {
        CropImageView getCurrentCropView();
    }

    public void setScanFile(ScanFile file) {
        ArrayList<ScanFile> pageFiles = new ArrayList<>();
        if (file != null) {
            pageFiles.add(file);
        }
        setFiles(pageFiles);
        selectPosition(0);
    }

    public void setCropMode(int mode) {
        cropMode = mode;
    }

    /**
     * Adds each file of the panel to files and, at the same index, the crop points of the shown
     * crop view as PointList JSON (the form cropCoords holds), or null when there is no crop view.
     */
    public void collectCropResult(ArrayList<ScanFile> files, ArrayList cropInfoList) {
        CropImageView cropView = activity instanceof CropViewProvider
                ? ((CropViewProvider) activity).getCurrentCropView() : null;
        for (ScanFile file : this.files) {
            files.add(file);
            if (cropView != null && cropView.getCropPoints() != null) {
                PointList pointList = new PointList();
                pointList.setPoints(cropView.getCropPoints());
                cropInfoList.add(JsonUtils.gson.toJson(pointList));
            } else {
                cropInfoList.add(null);
            }
        }
    }
}
