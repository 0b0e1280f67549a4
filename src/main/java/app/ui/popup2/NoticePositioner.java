/*
 * Runnable that measures a NoticePopup and shows it above its anchor view. It reads the anchor's
 * height at run time, so it gives a correct position only after the anchor is laid out.
 */
package app.ui.popup2;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import androidx.core.widget.PopupWindowCompat;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public final class NoticePositioner implements Runnable {
    public final NoticePopup popup;

    public NoticePositioner(NoticePopup noticePopup) {
        this.popup = noticePopup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int screenWidth;
        NoticePopup noticePopup = this.popup;
        int[] iArr = new int[2];
        noticePopup.anchor.getLocationOnScreen(iArr);
        WindowManager windowManager = (WindowManager) noticePopup.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        } else {
            screenWidth = 0;
        }
        // A zero width, including the case where no window manager is available, is logged and the
        // popup is not shown.
        if (screenWidth == 0) {
            LogUtils.e("screen size = 0");
            return;
        }
        View contentView = noticePopup.getContentView();
        int width = noticePopup.getWidth();
        int size = View.MeasureSpec.getSize(width);
        int heightMode = 1073741824;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, width == -2 ? 0 : 1073741824);
        int height = noticePopup.getHeight();
        int size2 = View.MeasureSpec.getSize(height);
        if (height != -2) {
            heightMode = 1073741824;
        } else {
            heightMode = 0;
        }
        // Measuring gives the content height before showing. The y offset, -(8dp + anchor height +
        // content height), moves the popup from below the anchor to 8dp above its top; for
        // example, 24 + 100 + 200 gives -324px at density 3. The x offset shifts it 18dp left.
        contentView.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(size2, heightMode));
        // Place the popup above the anchor view
        PopupWindowCompat.showAsDropDown(noticePopup, noticePopup.anchor, -AppUtils.dpToPx(18.0f), -(AppUtils.dpToPx(8.0f) + noticePopup.anchor.getHeight() + noticePopup.getContentView().getMeasuredHeight()), 0);
    }
}
