/*
 * Shows one image per ScanFile in files for the share screen, loaded into iv_cover with Glide. The
 * image path comes from ScanFileUtils.getImagePath; paths that BitmapUtils.isVscFile accepts are
 * wrapped in a CoverModel. Each request is signed with the key from CacheKeyProvider, so Glide
 * serves a cached image only while that key is unchanged.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import app.scan.file.business.ScanFileUtils;
import app.scanutil.CacheKeyProvider;
import app.settings.MultiTargetHandler;
import cover.CoverModel;

public class ShareFileImgAdapter extends RecyclerView.Adapter {


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_share_file_img, parent, false);

        AppUtils2.getScreenRealWidth();
        float density = Resources.getSystem().getDisplayMetrics().density;

        ViewHolder viewHolder = new ViewHolder(itemView);
        ImageView mIvCover = itemView.findViewById(R.id.iv_cover);
        return viewHolder;
    }

    /**
     * Inner (non-static) holder with no fields; it keeps a reference to the adapter, and bind
     * looks up iv_cover on each call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The list is indexed directly, so files must be non-null once items are bound.
        String imgPath = ScanFileUtils.getImagePath(files.get(position));
        Object model = BitmapUtils.isVscFile(imgPath) ? new CoverModel(imgPath) : imgPath;
        ImageView cover = viewHolder.itemView.findViewById(R.id.iv_cover);
        // The signature becomes part of Glide's cache key, so a new CacheKeyProvider key forces a
        // fresh decode even when the path is unchanged.
        Glide.with(cover.getContext()).load(model)
                .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                .into(cover);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    /** The pages the share screen previews, one image each. */
    public List<ScanFile> files;

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up once the
     * adapter is notified.
     */
    public ShareFileImgAdapter(List<ScanFile> files) {
        this.files = files;
    }
}
