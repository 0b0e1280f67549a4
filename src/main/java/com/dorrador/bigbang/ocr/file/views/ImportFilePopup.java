/*
 * Shows a small drop-down menu under an anchor view, with two fixed rows, an export-file row and a
 * new-folder row, each paired with an icon. A caller sets things up through the nested Builder. It
 * must call setContext before showPopupWindow, because the row labels and the background are read
 * from that context rather than from the anchor. It may also register a listener that receives the
 * index of the tapped row. The rows are rebuilt on every show, in the order export first, then new
 * folder.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImportFilePopupAdapter;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImportFilePopup extends PopupWindow {
    /**
     * Turns a layout width into a measure spec. WRAP_CONTENT maps to UNSPECIFIED mode and any
     * other value maps to EXACTLY. The size comes from the low bits via getSize, so a width of 300
     * px becomes EXACTLY 300.
     */
    private static int makeDropDownMeasureSpec(int mMeasuredWidth) {
        int measureSpec = 0;
        if (mMeasuredWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            measureSpec = View.MeasureSpec.UNSPECIFIED;
        } else {
            measureSpec = View.MeasureSpec.EXACTLY;
        }
        mMeasuredWidth = View.MeasureSpec.getSize(mMeasuredWidth);
        return View.MeasureSpec.makeMeasureSpec(mMeasuredWidth, measureSpec);

    }

    public static class Builder{
        private OnItemClickListener onItemClickListener;

        private List<String>contents = new ArrayList<>();
        private List<Integer>icons = new ArrayList<>();
        private RecyclerView recyclerView;
        private Context context;

        /**
         * Shared by every show from this builder; each showPopupWindow call swaps in a freshly
         * inflated content view instead of creating another window.
         */
        private PopupWindow popupWindow = new ImportFilePopup();

        public Builder(){
        }

        public Builder setContext(Context context){
            this.context = context;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
            return this;
        }



        public void showPopupWindow(View parent){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_import_file,null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView = view.findViewById(R.id.recycleView);
            recyclerView.setLayoutManager(layoutManager);
            // Both lists are cleared first so repeated shows do not append duplicate rows. They
            // must stay the same length and in matching order, since the adapter receives both.
            contents.clear();
            icons.clear();
            contents.add(context.getString(R.string.export_file));
            icons.add(R.drawable.svg_import);
            contents.add(context.getString(R.string.new_folder));
            icons.add(R.drawable.svg_create_folder);
            final ImportFilePopupAdapter recyclePopupAdapter = new ImportFilePopupAdapter(context,contents,icons);
            recyclerView.setAdapter(recyclePopupAdapter);
            recyclePopupAdapter.itemClickListener = new ImportFilePopupAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // With no listener registered, a tap does nothing and the popup stays open.
                    // Otherwise the caller's handler runs first, then the list refreshes and the
                    // window closes.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position);
                        recyclePopupAdapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                }
            };

            if (popupWindow == null){
                popupWindow = new PopupWindow(parent.getContext());
            }
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The empty BitmapDrawable set two lines below replaces this drawable, so that one is
            // what the window uses.
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_transparent));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            // Offsets are converted from dp, placing the popup 4 dp right of and 8 dp above the
            // default drop-down spot at the anchor's bottom-left corner.
            popupWindow.showAsDropDown(parent, AppUtils2.dpToPx(4f), AppUtils2.dpToPx(-8f));
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
