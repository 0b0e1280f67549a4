/*
 * Popup menu with two items, each a container with text, built from layout_pop. It is shown either
 * below its anchor or shifted above it, with a background drawable that matches the chosen side.
 * Callers reach the item views through the public fields after construction.
 */
package app.ui.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cynodex.R;

import app.util2.AppUtils;

public class ItemMenuPopupWindow extends PopupWindow {
    /**
     * contentLayout carries the background, which showAtAnchor replaces on every show.
     */
    public LinearLayout contentLayout;
    public ViewGroup firstItem;
    public TextView firstText;
    public ViewGroup secondItem;
    public TextView secondText;

    public ItemMenuPopupWindow(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pop, (ViewGroup) null);
        setContentView(inflate);
        // The popup sizes itself to the layout_pop content.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        this.firstItem = (ViewGroup) inflate.findViewById(R.id.pop_item1);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.pop_image1);
        this.firstText = (TextView) inflate.findViewById(R.id.pop_text1);
        this.secondItem = (ViewGroup) inflate.findViewById(R.id.pop_item2);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.pop_image2);
        this.secondText = (TextView) inflate.findViewById(R.id.pop_text2);
        this.contentLayout = (LinearLayout) inflate.findViewById(R.id.content_layout);
    }

    /**
     * Public pass-through to PopupWindow's gravity-aware showAsDropDown; showAtAnchor calls the
     * super version directly.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * upShift is an extra upward shift in pixels, applied only when showAbove is true.
     */
    public void showAtAnchor(View view, int upShift, boolean showAbove) {
        // With upShift = 100px, the popup sits 132dp left of the anchor and 100px plus 30dp above it.
        if (showAbove) {
            this.contentLayout.setBackgroundResource(R.drawable.pop_bg_bottom_right);
            super.showAsDropDown(view, -AppUtils.dpToPx(132.0f), (-upShift) - AppUtils.dpToPx(30.0f), Gravity.BOTTOM);
            return;
        }
        // Below the anchor, the popup moves 121dp left with no vertical offset, and upShift is
        // ignored.
        this.contentLayout.setBackgroundResource(R.drawable.pop_bg_top_left);
        super.showAsDropDown(view, -AppUtils.dpToPx(121.0f), 0, Gravity.BOTTOM);
    }
}
