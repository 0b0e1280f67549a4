/*
 * Recycler adapter that shows one page per ScanFile in dataList, each with the file's image in a
 * zoomable PhotoView and its recognised text in an edit field. onCreateViewHolder inflates
 * item_recognize_result into a RecognizeResultHolder. onBindViewHolder chooses the Glide model
 * from the image path and fills both views. Taps on a page go to the optional OnItemClickListener
 * with the holder's current position.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.holder.RecognizeResultHolder;
import com.dorrador.bigbang.ocr.file.views.ProhibitHorizontalEditText;

import java.util.ArrayList;
import java.util.List;

import cover.CoverModel;

public class RecognizeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate item views and as the Glide context, so image requests follow that
     * context's lifecycle.
     */
    public final Context context;
    // One page per file; RecognizeResultActivity fills it and calls notifyDataSetChanged.
    public final List<ScanFile> dataList = new ArrayList<>();
    /**
     * May stay null; it is read at click time, not at bind time, so it can be set or replaced
     * after pages are bound.
     */
    public OnItemClickListener itemClickListener;

    public RecognizeRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callback for a tap on a whole page; the position passed is the adapter position at the
     * moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds only because onCreateViewHolder always returns a RecognizeResultHolder.
        RecognizeResultHolder mHolder = (RecognizeResultHolder) holder;
        ScanFile scanFile = dataList.get(position);
        // The page shows the file's A4 image and its recognised text.
        String imgPath = app.common2.AppUtils2.getA4ImagePath(scanFile);
        // Paths for which BitmapUtils.isVscFile is true are wrapped in a CoverModel so Glide loads
        // them through that model type; any other path is given to Glide as a plain string.
        Object model = BitmapUtils.isVscFile(imgPath) ? new CoverModel(imgPath) : imgPath;
        PhotoView original_pic = mHolder.itemView.findViewById(R.id.original_pic);
        // findViewById returns null when the inflated layout has no view with that id; the guard
        // skips the load instead of crashing.
        if (original_pic != null) {
            Glide.with(context).load(model).into(original_pic);
        }
        ProhibitHorizontalEditText recognize_result_content = mHolder.itemView.findViewById(R.id.recognize_result_content);
        if (recognize_result_content != null) {
            recognize_result_content.setText(scanFile.getRecognize());
        }
        // The listener is replaced on every bind; it asks for getAdapterPosition when tapped, so
        // inserts or removals since the bind are reflected, and a holder already being removed
        // reports NO_POSITION (-1).
        mHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(mHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the root gets the parent's layout params, but does not
        // attach it; RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recognize_result, parent, false);
        RecognizeResultHolder mHolder = new RecognizeResultHolder(view);
        PhotoView original_pic = view.findViewById(R.id.original_pic);
        RelativeLayout rl_edit_view = view.findViewById(R.id.rl_edit_view);
        LinearLayout ll_edit_view = view.findViewById(R.id.ll_edit_view);
        ImageView recognize_scale = view.findViewById(R.id.recognize_scale);
        ProhibitHorizontalEditText recognize_result_content = view.findViewById(R.id.recognize_result_content);
        TextView recognize_num = view.findViewById(R.id.recognize_num);
        LinearLayout ll_excel = view.findViewById(R.id.ll_excel);
        RecyclerView rv_excel = view.findViewById(R.id.rv_excel);
        LinearLayout edit_tip_msg = view.findViewById(R.id.edit_tip_msg);
        return mHolder;
    }

}
