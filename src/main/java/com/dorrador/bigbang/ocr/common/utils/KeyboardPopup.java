/*
 * Popup window over a WebActivity with zero width and full height, set to resize with the soft
 * keyboard. It registers a global layout listener on its inflated content, and watchDetach adds an
 * attach-state listener on the activity's root content view. Callers may set a PositionListener,
 * which release clears before dismissing the window.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.vivo.webviewsdk.ui.activity.WebActivity;
import com.dorrador.bigbang.ocr.common.R;

public final class KeyboardPopup extends PopupWindow {

    public PositionListener listener;

    public final WebActivity activity;
    public final View contentView;
    public final View anchorView;

    public KeyboardPopup(WebActivity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(contentView);
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED makes the window resize around the soft keyboard,
        // so its height follows the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The activity's root content view, watched by watchDetach.
        anchorView = activity.findViewById(android.R.id.content);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 1));
    }

    public final void release() {
        listener = null;
        dismiss();
    }

    /**
     * Each call adds another listener, so calling this repeatedly stacks listeners.
     */
    public final void watchDetach() {
        AttachStateListener layoutListener = new AttachStateListener(this, 0);
        anchorView.addOnAttachStateChangeListener(layoutListener);
    }


}
