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
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;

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

    // ---- Crop panel of A4DetailActivity: a crop view for each file of the current page in the
    // bottom bar, with sure (stores the frames) and close. ----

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

    /** Inflates the panel into the container, hidden, and wires its buttons and crop row. */
    public void init() {
        panelView = LayoutInflater.from(activity).inflate(R.layout.include_edit_crop_view, container, false);
        container.addView(panelView);
        panelView.setVisibility(View.GONE);
        View sure = panelView.findViewById(R.id.iv_edit_sure);
        if (sure != null) {
            sure.setOnClickListener(v -> {
                thumbAdapter.storeCropPoints();
                callback.onCropConfirmed(files);
            });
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

    /**
     * One crop view per file of the page, showing the file's photo with its stored crop frame; the
     * frame can be moved, and sure writes it back into the file's cropCoords.
     */
    public static class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** Longest side of the decoded photo; crop points are scaled by the sample size. */
        public static final int MAX_SIZE = 2048;
        public final CropController controller;
        public int selectedPosition;

        public ThumbAdapter(CropController controller) {
            this.controller = controller;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getItemCount() {
            return controller.files.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CropImageView cropView = new CropImageView(parent.getContext());
            int width = com.dorrador.bigbang.ocr.common.utils.ScreenUtils.getScreenWidth();
            cropView.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            return new CropHolder(cropView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CropHolder cropHolder = (CropHolder) holder;
            ScanFile file = controller.files.get(position);
            cropHolder.file = file;
            String path = photoPath(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = ThumbnailLoader.sampleSize(path, MAX_SIZE);
            cropHolder.sample = options.inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            cropHolder.cropView.setImageToCrop(bitmap);
            cropHolder.cropView.setRotation(file.getCropRotateAngle());
            Point[] stored = parsePoints(file.getCropCoords());
            if (stored != null && bitmap != null) {
                cropHolder.cropView.setCropPoints(scale(stored, 1.0f / cropHolder.sample));
            }
        }

        /** Writes the crop frame of every shown file into its cropCoords (PointList JSON). */
        public void storeCropPoints() {
            for (int i = 0; i < controller.files.size(); i++) {
                RecyclerView.ViewHolder holder = controller.recyclerView.findViewHolderForAdapterPosition(i);
                if (!(holder instanceof CropHolder)) {
                    continue;
                }
                CropHolder cropHolder = (CropHolder) holder;
                Point[] points = cropHolder.cropView.getCropPoints();
                if (cropHolder.file == null || points == null) {
                    continue;
                }
                PointList pointList = new PointList();
                pointList.setPoints(scale(points, cropHolder.sample));
                cropHolder.file.setCropCoords(JsonUtils.gson.toJson(pointList));
            }
        }

        /** The original photo (as A4CropPagerAdapter reads it), else the file's own path. */
        public static String photoPath(ScanFile file) {
            String photo = app.util3.CommonUtils2.getFileContentsManager().getRootDir() + "/" + file.getCreateTime()
                    + "/photo/" + file.getFileName();
            return new java.io.File(photo).exists() ? photo : file.getPath();
        }

        public static Point[] scale(Point[] points, float factor) {
            Point[] scaled = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                scaled[i] = new Point(Math.round(points[i].x * factor), Math.round(points[i].y * factor));
            }
            return scaled;
        }
    }

    public static class CropHolder extends RecyclerView.ViewHolder {
        public final CropImageView cropView;
        public ScanFile file;
        public int sample = 1;

        public CropHolder(CropImageView cropView) {
            super(cropView);
            this.cropView = cropView;
        }
    }

    // ---- Crop of PictureDetailActivity: the page's own CropImageView is edited; the panel holds the
    // file and hands back the new crop points. ----

    public int cropMode;

    /** A screen whose pages hold their own crop view. */
    public interface CropViewProvider {
        CropImageView getCurrentCropView();
    }

    /** The file whose page crop view is edited (PictureDetailActivity); the panel list stays empty. */
    public ScanFile scanFile;

    public void setScanFile(ScanFile file) {
        scanFile = file;
    }

    public void setCropMode(int mode) {
        cropMode = mode;
    }

    /**
     * Adds the edited file to files and, at the same index, the crop points of the shown crop view
     * as PointList JSON (the form cropCoords holds), or null when there is no crop view.
     */
    public void collectCropResult(ArrayList<ScanFile> files, ArrayList cropInfoList) {
        CropImageView cropView = activity instanceof CropViewProvider
                ? ((CropViewProvider) activity).getCurrentCropView() : null;
        if (scanFile != null) {
            files.add(scanFile);
            if (cropView != null && cropView.getCropPoints() != null) {
                // The page shows a decoded copy; its tag holds the sample size back to the photo.
                int sample = cropView.getTag() instanceof Integer ? (Integer) cropView.getTag() : 1;
                PointList pointList = new PointList();
                pointList.setPoints(ThumbAdapter.scale(cropView.getCropPoints(), sample));
                cropInfoList.add(JsonUtils.gson.toJson(pointList));
            } else {
                cropInfoList.add(null);
            }
        }
    }
}
