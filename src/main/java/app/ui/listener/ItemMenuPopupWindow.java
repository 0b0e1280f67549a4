package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cynodex.R;

import app.util2.AppUtils;

/**
 * Two-item popup menu whose background and offset depend on the anchor side.
 */
public class ItemMenuPopupWindow extends PopupWindow {
    public LinearLayout contentLayout;
    public ViewGroup firstItem;
    public TextView firstText;
    public ViewGroup secondItem;
    public TextView secondText;

    public ItemMenuPopupWindow(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pop, (ViewGroup) null);
        setContentView(inflate);
        // -2 is WRAP_CONTENT, so the popup sizes itself to the layout_pop content.
        setWidth(-2);
        setHeight(-2);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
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

    @Override
    public void showAsDropDown(View view, int i, int i2, int i3) {
        super.showAsDropDown(view, i, i2, i3);
    }

    /**
     * i is an extra upward shift in pixels, applied only when z is true. Gravity 80 is
     * Gravity.BOTTOM.
     */
    public void showAtAnchor(View view, int i, boolean z) {
        // With i = 100px, the popup sits 132dp left of the anchor and 100px plus 30dp above it.
        if (z) {
            this.contentLayout.setBackgroundResource(R.drawable.pop_bg_bottom_right);
            super.showAsDropDown(view, -AppUtils.dpToPx(132.0f), (-i) - AppUtils.dpToPx(30.0f), 80);
            return;
        }
        // Otherwise it sits 121dp to the left with no vertical shift.
        this.contentLayout.setBackgroundResource(R.drawable.pop_bg_top_left);
        super.showAsDropDown(view, -AppUtils.dpToPx(121.0f), 0, 80);
    }
}
