/*
 * Shows a bottom-anchored dialog of painting styles in a three-column grid, with a cancel button
 * and cancelling on an outside tap. The constructor copies the given styles into its own list and
 * hands that same list to MyAdapter, so the selection flags written through the dialog are what
 * the adapter draws. A tapped style goes to StyleItemClickListener, which finds the dialog through
 * the adapter's NetCallback, moves the selection, redraws both cells and then posts the choice
 * onward.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.ui.widget.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;


import java.util.ArrayList;
import java.util.List;

/**
 * 绘画风格选择弹窗
 */

public final class PaintStyleDialog extends Dialog implements View.OnClickListener {

    /** The painting page the chosen style goes to (DeferredAction kind 1). */
    public final AIArtMakeActivity activity;

    /**
     * A copy of the caller's list, but the Style objects inside are shared, so isSelect flags set
     * here are also seen by the caller.
     */
    public final ArrayList styles = new ArrayList();

    public final RecyclerView recyclerView;

    public final PaintStyleDialog.MyAdapter adapter;

    /**
     * Index of the last tapped style. It starts at 0 whatever isSelect says, and
     * StyleItemClickListener uses it to redraw the cell it deselects.
     */
    public int selectedPosition = 0;

    public PaintStyleDialog(AIArtMakeActivity activity, List styles) {
        super(activity, R.style.dialog_style);
        this.activity = activity;

        this.styles.clear();
        this.styles.addAll(styles);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_paint_style, null);
        setContentView(view);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // Looked up through the dialog after setContentView, because before that call the id would
        // not be found.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Spacing is 10dp converted to pixels, and its span count of 3 matches the layout
        // manager's.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(activity, 3, AppUtils2.dpToPx(10.0f), false));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PaintStyleDialog.MyAdapter();
        adapter.styles = this.styles;
        // StyleItemClickListener casts this callback's target back to PaintStyleDialog, so this
        // dialog must be what is passed here.
        adapter.callback = new NetCallback(this, 7);


        recyclerView.setAdapter(adapter);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Full screen width, anchored to the bottom
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width in pixels of the default display, for example 1080 on a screen 1080 pixels
        // wide, while the height wraps the content.
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);


    }


    @Override
    public void onClick(View view) {
        // Only the cancel view is registered with this listener; any other id falls through with
        // no effect.
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * The style grid: icon, name, and the selected/unselected frame drawn from Style.isSelect. A
     * tap goes to StyleItemClickListener, which moves the selection through callback.
     */
    public static final class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /** Selection callback of the other dialog version (h.s.a.a.g1.i.dialog). */
        public interface StyleSelectListener {
        }

        public StyleSelectListener listener;

        /**
         * Set by the dialog. Every item listener reads it to reach the dialog and passes it on to
         * DeferredAction.
         */
        public NetCallback callback;

        /**
         * Replaced by the dialog's own list right after construction.
         */
        public List styles = new ArrayList();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Style style = (Style) styles.get(position);
            holder.name.setText(style.style_name);
            Glide.with(holder.image).load(style.style_icon).into(holder.image);
            // The frame is recomputed from isSelect on each bind, so flipping the flag and calling
            // notifyItemChanged is enough to redraw a cell.
            holder.bg.setBackgroundResource(style.isSelect ? R.drawable.style_selected_shape : R.drawable.style_unselect_shape);
            // A new listener on each bind captures this position and Style.
            holder.itemView.setOnClickListener(new StyleItemClickListener(this, position, style));
        }

        @Override
        public int getItemCount() {
            return styles.size();
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final View bg;
            public final ImageView image;
            public final TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                bg = itemView.findViewById(R.id.bg);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
