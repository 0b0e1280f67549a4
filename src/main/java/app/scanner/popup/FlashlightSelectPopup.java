/*
 * Builds and shows a dropdown popup that lists ScanParams items in a vertical RecyclerView below
 * an anchor view. The caller fills context and items on FlashlightSelectMenu and then calls show.
 * show inflates the layout, sets the size and touch behaviour, measures the content and positions
 * the popup. In narrow mode it is right-aligned at a fixed width; otherwise it is centred under
 * the anchor at three quarters of the screen width.
 */
package app.scanner.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.params.model.ScanParams;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraPixelSelectAdatapter;

import java.util.List;

public class FlashlightSelectPopup extends PopupWindow {
    public static final int NONE = 0;

    public static class FlashlightSelectMenu {
        public Context context;
        public List<ScanParams> items;
        public FlashlightItemClickListener listener;
        /**
         * Starts as a FlashlightSelectPopup instance and is reused on each show call; a new
         * PopupWindow is built only if this field has been set to null.
         */
        public PopupWindow popup = new FlashlightSelectPopup();
        public RecyclerView recyclerView;

        public interface FlashlightItemClickListener {
            void onItemClick(int position);
        }

        public void show(Activity activity, View view, boolean narrow) {
            // A finishing activity has no usable window to attach the popup to, so nothing is
            // inflated or shown.
            if (activity.isFinishing()) {
                return;
            }
            View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_flashlight_select, (ViewGroup) null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(1);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleView);
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(linearLayoutManager);
            // context and items must be assigned before show, since both go straight to the
            // adapter and context is used again for the background drawable.
            CameraPixelSelectAdatapter cameraPixelSelectAdatapter = new CameraPixelSelectAdatapter(this.context, this.items);
            this.recyclerView.setAdapter(cameraPixelSelectAdatapter);
            cameraPixelSelectAdatapter.listener = new CameraPixelSelectAdatapter.PixelSelectListener() {
                @Override // com.dorrador.bigbang.ocr.scan.ui.adapter.CameraPixelSelectAdatapter.PixelSelectListener
                public void onItemClick(int position) {
                }
            };
            if (this.popup == null) {
                this.popup = new PopupWindow(view.getContext());
            }
            this.popup.setContentView(inflate);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            if (narrow) {
                this.popup.setWidth((int) activity.getResources().getDimension(R.dimen.dp_130));
            } else {
                // Wide mode takes three quarters of the screen width, for example 1080px gives
                // 810px.
                this.popup.setWidth((screenWidth * 3) / 4);
            }
            this.popup.setHeight(-2);
            this.popup.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.color.black_transparent));
            this.popup.setTouchable(true);
            this.popup.setFocusable(true);
            // This replaces the black_transparent background set above; a non-null background is
            // what lets outside touches dismiss the popup on older platform versions.
            this.popup.setBackgroundDrawable(new BitmapDrawable());
            this.popup.setOutsideTouchable(true);
            View contentView = this.popup.getContentView();
            int width = this.popup.getWidth();
            int size = View.MeasureSpec.getSize(width);
            // Measuring with EXACTLY for a fixed width and UNSPECIFIED for WRAP_CONTENT (-2) gives
            // a measured width before showing, which the centring offset below needs.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, width == -2 ? 0 : 1073741824);
            int height = this.popup.getHeight();
            int size2 = View.MeasureSpec.getSize(height);
            int heightMode = 1073741824;
            if (height == -2) {
                heightMode = 0;
            }
            contentView.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(size2, heightMode));
            this.popup.setFocusable(true);
            // Half the width difference, negative when the popup is wider. Example: popup 810px, anchor 120px
            // gives -345. Only the wide branch uses it.
            int offsetX = (view.getWidth() - this.popup.getContentView().getMeasuredWidth()) / 2;
            if (narrow) {
                // With END gravity the popup's right edge lines up with the anchor's, and the
                // negative dp_12 offset moves it that far further left.
                PopupWindowCompat.showAsDropDown(this.popup, view, (int) (-activity.getResources().getDimension(R.dimen.dp_12)), 0, 8388613);
            } else {
                PopupWindowCompat.showAsDropDown(this.popup, view, offsetX, 0, 8388611);
            }
        }
    }
}
