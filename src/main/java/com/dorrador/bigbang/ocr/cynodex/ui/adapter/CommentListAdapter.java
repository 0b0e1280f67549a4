/*
 * Shows comments in a RecyclerView, each row giving the author's avatar, nickname, relative
 * creation time and text, plus a menu icon. The hosting TopicDetailActivity, the comment list, the
 * current user id and the show-all flag are public fields set from outside. onBindViewHolder reads
 * them on every bind, so a change takes effect when rows are rebound. A tap on a row's menu goes
 * to CommentMenuClickListener with this adapter and the row's position.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.BannerImageClickHandler;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import bgcolor.BgColorPicker;

import java.util.ArrayList;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the Context both for inflating rows and for Glide, so it has to be set before the
     * first row is created.
     */
    public TopicDetailActivity activity;
    public BannerImageClickHandler listener;
    /**
     * Raw list whose elements are cast to Comment when bound, so any other element fails at bind
     * time.
     */
    public ArrayList comments;

    public boolean allMenusVisible;
    public String currentUserId;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        Comment comment = (Comment) comments.get(position);
        h.nick.setText(comment.nickname);
        h.createTime.setText(ToastUtils.formatTimeAgo(comment.create_time));
        h.content.setText(comment.content);
        // The placeholder is a freshly picked background colour on each bind, and a failed load
        // falls back to default_avatar.
        Glide.with((Context) activity).load(comment.avatar).placeholder(BgColorPicker.pickRandomBgColor()).error(R.drawable.default_avatar).into(h.avatar);

        // The listener keeps the position from this bind, not the comment itself.
        h.menu.setOnClickListener(new CommentMenuClickListener(this, position));

        // The menu is shown to everyone when enabled, otherwise only on the current user's own comments
        if(allMenusVisible){
            h.menu.setVisibility(View.VISIBLE);
        } else if (AppUtils2.equalsIgnoreCaseNullable(currentUserId, comment.cuid)){
            h.menu.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets visibility because holders are reused: a row that showed the menu
            // for an earlier comment would otherwise keep it.
            h.menu.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return AppUtils2.isListEmpty(comments) ? 0 : comments.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RoundedImageView avatar;
        public final TextView nick;
        public final TextView createTime;
        public final TextView content;
        public final ImageView menu;

        public Holder(@NonNull View itemView) {
            super(itemView);
            avatar=itemView.findViewById(R.id.avatar);
            nick=itemView.findViewById(R.id.nick);
            createTime=itemView.findViewById(R.id.create_time);
            content=itemView.findViewById(R.id.content);
            menu=itemView.findViewById(R.id.menu);
        }
    }
}
