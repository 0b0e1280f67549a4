/*
 * Shows a popup as wide as the display, dropped down under an anchor view, listing items through
 * CameraPixelSelectAdatapter in a vertical RecyclerView. The activity and items fields must be set
 * before show is called. show builds the content, sizes the window, measures the content so it can
 * be centred on the anchor, and then displays it. The window object is kept in a field and reused
 * across calls.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraPixelSelectAdatapter;

import java.util.List;

public final class FlashlightSelectPopup {
    public PopupWindow popupWindow = new DefaultPopupWindow();
    public BaseActivity activity;
    public List items;
    public RecyclerView recyclerView;
    public ItemClickListener listener;

    /**
     * Does nothing for a null or finishing activity, since a window cannot be shown for an
     * activity being torn down.
     */
    public final void show(BaseActivity targetActivity, View anchor) {
        if (targetActivity != null && !targetActivity.isFinishing()) {
            // Inflated without a parent, so the root's layout params are ignored; the window size
            // is set explicitly below.
            View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_flashlight_select, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(anchor.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView = popupView.findViewById(R.id.recycleView);
            recyclerView.setLayoutManager(linearLayoutManager);
            CameraPixelSelectAdatapter adapter = new CameraPixelSelectAdatapter(this.activity, items);
            recyclerView.setAdapter(adapter);
            // The adapter's delegate wraps this popup and the adapter in a MultiHandler.
            adapter.delegate = new MultiHandler(this, adapter, 12);
            // The window is rebuilt only if the field was cleared; otherwise the same window
            // receives the new content on each call.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(anchor.getContext());
            }

            popupWindow.setContentView(popupView);
            WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            popupWindow.setWidth(width);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.black_transparent));
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // This drawable replaces the colour set three lines above as the window background.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            View contentView = popupWindow.getContentView();
            int popupWidth = popupWindow.getWidth();
            int defaultStyle = DefaultPopupWindow.DEFAULT_STYLE;
            // Mode 0 is MeasureSpec.UNSPECIFIED, used for WRAP_CONTENT; a fixed width, such as a
            // screen width of 1080 set above, is measured EXACTLY.
            int mode = View.MeasureSpec.EXACTLY;
            if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mode = 0;
            } else {
                mode = View.MeasureSpec.EXACTLY;
            }

            int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupWidth), mode);
            int popupHeight = popupWindow.getHeight();
            // Height was set to WRAP_CONTENT, so this takes the unspecified branch and the content
            // reports its natural height.
            if (popupHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mode = 0;
            } else {
                mode = View.MeasureSpec.EXACTLY;
            }

            // Measuring now fills in the measured width used for the horizontal offset below,
            // since the view has not been laid out yet.
            contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupHeight), mode));
            popupWindow.setFocusable(true);
            // The offset is half the width difference, e.g. content 1080 and anchor 200 give -440,
            // which centres the popup under the anchor.
            int xOff = (anchor.getWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2;
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOff, 0, GravityCompat.START);
        }

    }
}
