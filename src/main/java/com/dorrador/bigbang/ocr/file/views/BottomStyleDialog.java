/*
 * A bottom sheet dialog showing a title with rename, delete, cancel and word options. All four
 * option clicks go to one item listener, which tells them apart by the clicked view. The title and
 * type passed to the constructor are only applied in onCreate, which also stretches the window to
 * the screen width and docks it at the bottom.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;

/**
 * Description: 底部抽屉Dialog
 */
public class BottomStyleDialog extends Dialog implements View.OnClickListener {
    private String mTitle;
    private TextView mFolderName;
    private TextView mReName;
    private TextView mDelete;
    private TextView mCancel;
    private TextView mWord;
    private String mType;

    public BottomStyleDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public BottomStyleDialog(@NonNull Context context, String title) {
        super(context);
        setCanceledOnTouchOutside(true);
        mTitle = title;
    }

    public BottomStyleDialog(@NonNull Context context, String title, String type) {
        super(context);
        setCanceledOnTouchOutside(true);
        mTitle = title;
        mType = type;
    }

    @Override
    public void onClick(View v){
        // There is no null check, so setOnItemClickListener must be called before the dialog can
        // be tapped. Cancel does not dismiss here either; the listener has to do that.
        listener.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The layout must be set before the findViewById calls below, which return views from it.
        setContentView(R.layout.dialog_bottom_layout);
        mFolderName = findViewById(R.id.folder_name);
        mReName = findViewById(R.id.rename);
        mCancel = findViewById(R.id.cancel);
        mDelete = findViewById(R.id.delete);
        mWord = findViewById(R.id.word);
        mReName.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mWord.setOnClickListener(this);
        // A null or empty title leaves the layout's own text.
        if (!TextUtils.isEmpty(mTitle)) {
            mFolderName.setText(mTitle);
        }
        // Only the exact type "word" shows the option; null or any other type hides it.
        if ("word".equals(mType)) {
            mWord.setVisibility(View.VISIBLE);
        } else {
            mWord.setVisibility(View.GONE);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = widthPixels;
        // The window takes the full screen width with wrap height, and the transparent background
        // leaves only the layout's own drawing visible.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onClick(View view);
    }
}
