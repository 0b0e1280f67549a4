/*
 * Shows a small popup menu of page actions and passes each tap to an AdjustPopupCallback. The
 * constructor inflates the layout and wires all four buttons to this window. onClick closes the
 * popup before forwarding, so the callback runs with the menu already gone.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.file.R;

public final class AdjustPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * May be null; onClick then only dismisses.
     */
    public final AdjustPopupCallback listener;
    public final TextView retakeButton;

    public AdjustPopupWindow(Context context, Boolean isFromFile, AdjustPopupCallback listener) {
        super(context);
        this.listener = listener;

        // A background drawable, here transparent, together with setOutsideTouchable(true), lets a
        // tap outside the popup dismiss it.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        View popupView = LayoutInflater.from(context).inflate(R.layout.adjust_popup_layout, null);

        TextView addMoreButton = popupView.findViewById(R.id.continue_to_add);
        addMoreButton.setOnClickListener(this);
        retakeButton = popupView.findViewById(R.id.retake_current);
        retakeButton.setOnClickListener(this);
        TextView sortButton = popupView.findViewById(R.id.sort);
        sortButton.setOnClickListener(this);

        TextView deleteButton = popupView.findViewById(R.id.delete);
        // isFromFile is unboxed here, so it must not be null; delete is shown only when it is
        // true.
        deleteButton.setVisibility(isFromFile ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(this);

        setContentView(popupView);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Blocks retake taps when disabled and fades the button to 45% opacity so the blocked state is
     * visible.
     */
    public final void setRetakeEnabled(boolean enabled) {
        View view = retakeButton;
        if (enabled) {
            view.setClickable(true);
            view.setAlpha(1f);
        } else {
            view.setClickable(false);
            view.setAlpha(0.45f);
        }
    }

    @Override
    public final void onClick(View view) {
        // Dismisses first, so the menu closes even if the listener is null or the id matches no
        // button.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.continue_to_add) {
            listener.onContinueToAdd();
        } else if (id == R.id.retake_current) {
            listener.onRetake();
        } else if (id == R.id.sort) {
            listener.onSort();
        } else if (id == R.id.delete) {
            listener.onDelete();
        }
    }
}
