/*
 * Caches the views of one RecyclerView row: a crop image view, loading and failure views, and the
 * photo view and delete button taken from a PhotoViewWithDeleteBtn. All lookups run once in the
 * constructor, so adapter code can read the final fields each time it binds a recycled holder.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public class ColorAdjustHolder extends RecyclerView.ViewHolder {

    public final CropImageView photoView;
    public final AdjustPhotoView adjustPhotoView;
    public final ImageView deleteBtn;
    public final LottieAnimationView loadingView;
    public final TextView failMsg;
    public final TextView failMsg1;
    public final View loadingRoot;

    public ColorAdjustHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.iv_photoview);
        // The local shares the field's name, so the field is assigned through this. below; both
        // adjustPhotoView and deleteBtn come from the composite view's getters rather than from
        // the row layout.
        PhotoViewWithDeleteBtn deleteBtn = itemView.findViewById(R.id.iv_content);
        adjustPhotoView = deleteBtn.getPhotoView();
        this.deleteBtn = deleteBtn.getDeleteBtn();
        loadingView = itemView.findViewById(R.id.loading);
        failMsg = itemView.findViewById(R.id.fail_msg);
        failMsg1 = itemView.findViewById(R.id.fail_msg_1);
        loadingRoot = itemView.findViewById(R.id.loading_root);
    }

}
