/*
 * RecyclerView adapter for a filter list whose getItemCount always returns 0, so RecyclerView
 * never asks it to create or bind a row.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ActionClickListener;
import com.dorrador.bigbang.ocr.file.R;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * get view
     *
     * @param parent   viewgroup 父容器
     * @param position int 准备生成的item的类型
     * @return view
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(null).inflate(R.layout.item_filter_list, parent, false);
        FilterHolder holder = new FilterHolder(view);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        return holder;
    }

    /**
     * bind data
     *
     * @param holder   viewholder 当前item的viewholder
     * @param position int 当前item的位置
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHolder filterHolder =  (FilterHolder) holder;

        // Each row's click is routed to an ActionClickListener built from this adapter and the row
        // position.
        filterHolder.itemView.setOnClickListener(new ActionClickListener(this, position));
        throw null;
    }

    /**
     * 获取数据量
     *
     * @return 数据量
     */
    @Override
    public final int getItemCount() {
        return 0;
    }

    /**
     * Holds only the item view and declares no view fields of its own.
     */
    public class FilterHolder extends RecyclerView.ViewHolder{


        public FilterHolder(View itemView) {
            super(itemView);

        }
    }
}
