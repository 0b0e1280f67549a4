/*
 * Backs a sortable list of scanned pages: setDataSource installs a ScanList and a fresh selection
 * array of the same size, then refreshes all rows. Each row shows a 1-based index and a thumbnail
 * loaded through Glide. A long press passes the row to SortDragListener, and the delete button
 * goes through OnClickDispatcher with the file and its position. swapItems exchanges two selection
 * flags.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;
import com.dorrador.bigbang.ocr.OnClickDispatcher;
import app.model.ScanList;
import app.scanutil.CacheKeyProvider;
import app.scanutil.ScanUtils;
import app.settings.MultiTargetHandler;
import cover.CoverModel;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SortActivity activity;
    public ScanList dataSource;
    public SortActivity hostActivity;

    /**
     * 每一个item的选中状态
     */
    /** One selection flag per item. */
    public boolean[] states;


    public SortAdapter(SortActivity activity) {
        this.activity = activity;
    }

    /**
     * 交换两个位置的选中状态
     */
    public final void swapItems(int from, int to) {
        Object data = this.states;
        // Nothing changes for a null array, a negative index, equal indices or an index at or past
        // the end. Example: with states {true, false, false}, swapItems(0, 2) gives {false, false,
        // true}.
        if (data != null && from >= 0 && to >= 0 && from != to) {
            boolean[] s = (boolean[]) data;
            if (from < s.length && to < s.length) {
                boolean fromSelected = s != null && from >= 0 && from < s.length ? s[from] : false;
                boolean toSelected = s != null && to >= 0 && to < s.length ? s[to] : false;
                s[from] = toSelected;
                s[to] = fromSelected;
            }
        }
    }

    public final void setDataSource(ScanList ds) {
        this.dataSource = ds;
        int size = ds.size2();
        // Every flag starts false, and the array length follows size2 of the new list.
        this.states = new boolean[size];
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // dataSource is read without a null check, so setDataSource has to run before the
        // RecyclerView asks for a count.
        return this.dataSource.size2();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ScanFile file = dataSource.getFirstFile(position);
        // Alpha and scale are reset before the null check, so a reused view never keeps values
        // left from an earlier item, even when no file is found.
        holder.itemView.setAlpha(1.0F);
        holder.itemView.setScaleX(1.0F);
        holder.itemView.setScaleY(1.0F);
        if (file == null) {
            return;
        }

        SortAdapter.Holder vh = (SortAdapter.Holder) holder;
        // The shown numbers are 1-based, so position 0 shows 1.
        vh.index.setText(String.valueOf(position + 1));
        String path = ScanUtils.getThumbPath(file);
        Object model = path;
        if (BitmapUtils.isVscFile(path)) {
            model = new CoverModel(path);
        }
        // Loading through the application context keeps the request apart from the activity's
        // lifecycle; the CacheKeyProvider signature ties memory-cache hits to the current key, and
        // with disk caching off a key change forces a fresh decode at 160 by 230 dp.
        Glide.with(activity.getApplicationContext()).load(model)
                .signature(new ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance)))
                .override(AppUtils2.dpToPx(160.0F), AppUtils2.dpToPx(230.0F))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(vh.image);
        // Both listeners keep the position from this bind, so after a move that does not rebind
        // the row they still carry the old index.
        vh.root.setOnLongClickListener(new SortDragListener(this, vh, position));
        vh.delete.setOnClickListener(new OnClickDispatcher(this, file, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(this.activity).inflate(R.layout.sort_item, parent, false);
        return new SortAdapter.Holder(item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View root;
        public final RoundedImageView image;
        public final ImageView delete;
        public final TextView index;

        public Holder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
            index = itemView.findViewById(R.id.index);
        }
    }
}
