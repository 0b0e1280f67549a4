/*
 * Full-width popup menu that lists CustomPopupMenuBean items in a RecyclerView laid over a
 * clickable shadow view. Callers fill it with setContent, mark the current choice with
 * notifyAdapter and receive clicks through OnItemClickListener. The adapter's ItemClickCallback is
 * wired to that listener inside init, and the popup closes itself after forwarding a click or when
 * the shadow is tapped.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.CustomPopupMenuBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomPopupAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ItemClickCallback;

import java.util.List;

public class CustomPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private ImageView mShadow;
    private CustomPopupAdapter adapter;
    private OnItemClickListener listener;

    public CustomPopup(Context context) {
        super(context);
        init(context);
    }


    public CustomPopup(Context context, AttributeSet attr) {
        super(context,attr);
        init(context);
    }

    public CustomPopup(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        init(context);
    }


    private void init(Context context) {
        // Full screen width and content height, with no background drawable; the popup is
        // focusable so it takes input, and outside-touchable so touches beyond its bounds reach
        // it.
        setBackgroundDrawable(null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_popup_layout, null, false);
        this.setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.popup_rv);
        mShadow = contentView.findViewById(R.id.shadow);
        adapter = new CustomPopupAdapter();
        adapter.context = context;
        recyclerView.setAdapter(adapter);
        // The adapter reports clicks by position; the click is forwarded and the popup dismissed
        // only when a listener is set, so without one a tap leaves the popup open.
        adapter.listener = new ItemClickCallback() {
            @Override
            public void onItemClick(int postion) {
                if (listener != null) {
                    listener.onPopupItemClick(postion);
                    dismiss();
                }
            }
        };
        mShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onPopupItemClick(int position);
    }

    /**
     * Every stored item that equals bean is marked selected and all others cleared, then the list
     * redraws; bean must be non-null because equals is called on it, and nothing happens while the
     * list is empty.
     */
    public void notifyAdapter(CustomPopupMenuBean bean){
        if (adapter != null && adapter.getItemCount() > 0) {
            for (CustomPopupMenuBean item : (List<CustomPopupMenuBean>) adapter.items){
                item.setSelected(bean.equals(item));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter keeps this list itself rather than a copy, so later changes to it show on the
     * next redraw.
     */
    public void setContent(List<CustomPopupMenuBean> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

}
