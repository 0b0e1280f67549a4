/*
 * A printer choice tile that inflates item_printer into itself and fills its name and picture from
 * the printerName and printerImage XML attributes. It switches between a selected and a normal
 * theme background whenever its selected state is set.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.file.R;

public class PrinterItemView extends LinearLayout {
    public final TextView nameView;
    public final ImageView imageView;

    public PrinterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinterItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        LayoutInflater.from(context).inflate(R.layout.item_printer, this);
        this.imageView = (ImageView) findViewById(R.id.iv_pic);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.nameView.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_repair_btn_bottom));
        // The TypedArray is recycled once both values are read. Without printerImage the picture
        // falls back to printer_small. Without printerName, getString returns null, which TextView
        // shows as empty text.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PrinterItemView);
        String string = typedArrayObtainStyledAttributes.getString(R.styleable.PrinterItemView_printerName);
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(R.styleable.PrinterItemView_printerImage, R.drawable.printer_small);
        typedArrayObtainStyledAttributes.recycle();
        this.nameView.setText(string);
        this.imageView.setImageResource(resourceId);
    }

    @Override
    public void setSelected(boolean selected) {
        // The theme drawable for the new state replaces this layout's background, and the same
        // selected state is passed on to the name view.
        if (selected) {
            setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_printer_selected));
            this.nameView.setSelected(true);
        } else {
            setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_printer_normal));
            this.nameView.setSelected(false);
        }
    }
}
