/*
 * Builds a share sheet anchored to the bottom of the screen and sizes it when shown. The
 * constructor assembles ShareTarget entries in grid order, inflates the layout and sets a
 * ShareItemAdapter on the grid, which reads the list and inflater back through this dialog's
 * fields. show() then measures the sheet and picks a DialogSizer size from its height.
 */
package app.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.hiboard.share.R;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;

import java.util.ArrayList;

import app.share.AppIconCache;
import app.helpers.DialogSizer;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public final class ShareDialog extends Dialog {
    /**
     * A value other than -1 is passed straight to DialogSizer in show(); -1 means the size is
     * chosen from the measured height.
     */
    public final int displayMode;
    public final TextView titleView;
    public final FrameLayout panelView;
    /**
     * Share options in grid order. ShareItemAdapter reads this list directly and reports each
     * entry's id as its item id.
     */
    public final ArrayList items;
    public LayoutInflater inflater;
    public final GridView gridView;
    public final Activity activity;

    public ShareDialog(BaseShareFragmentActivity context, boolean isShareWechat) {
        super(context, R.style.share_sdk_vivo_contextmenu_dialog);
        displayMode = -1;
        if (getWindow() != null) {
            getWindow().setDimAmount(0.3F);
        }

        items = new ArrayList();
        activity = context;
        LogUtils.logDebug("VivoShareDialog", " context " + context);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        CharSequence friendText;
        Drawable friendIcon;

        // The two chat entries come first when requested, with ids 1 and 2. Copy link (7) and more
        // (6) are always appended, giving four cells or two.
        if (isShareWechat) {
            CharSequence chatText = context.getString(R.string.share_sdk_share_to_weixin);
            // This icon comes from the app icon cache, keyed by package name, rather than from
            // resources.
            Drawable chatIcon = (Drawable)AppIconCache.iconCache.get("com.tencent.mm");
            items.add(new ShareTarget((String) chatText, chatIcon, 1));
            friendText = context.getString(R.string.share_sdk_share_to_weixin_friend);
            friendIcon = ContextCompat.getDrawable(context, R.drawable.share_sdk_wx_friend);
            items.add(new ShareTarget((String) friendText, friendIcon, 2));
        }

        CharSequence copyText = context.getString(R.string.share_sdk_copy_link);
        Drawable copyIcon = ContextCompat.getDrawable(context, R.drawable.share_sdk_copy_link);
        items.add(new ShareTarget((String) copyText, copyIcon, 7));

        CharSequence moreText = context.getString(R.string.share_sdk_more);
        Drawable moreIcon = ContextCompat.getDrawable(context, R.drawable.share_sdk_share_more_dark);
        items.add(new ShareTarget((String) moreText, moreIcon, 6));

        LogUtils.logDebug("VivoShareDialog", "initVivoContextListDialog context " + context);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View viewLayout = inflater.inflate(R.layout.share_sdk_vivo_share_dialog, null);
        titleView = viewLayout.findViewById(R.id.context_list_title);
        panelView = viewLayout.findViewById(R.id.context_list_panel);
        // The extra panel stays hidden, so only the title and the grid are shown.
        panelView.setVisibility(View.GONE);
        gridView = viewLayout.findViewById(R.id.context_list);

        // Drags are consumed before the grid sees them, so the grid does not scroll inside the
        // sheet.
        gridView.setOnTouchListener(new ShareGridTouchListener(0));
        gridView.setOverScrollMode(2);

        LogUtils.logDebug("VivoShareDialog", "getWindow() " + getWindow());
        // Window setup, the content view and the grid adapter are all applied only when a window
        // exists. Without one the dialog gets no content.
        if (getWindow() != null) {
            final Window window = getWindow();
            // The content width is the full screen width in pixels, to match the window's
            // full-width layout.
            final int width = activity.getResources().getDisplayMetrics().widthPixels;
            threeButtonNavigationbarGravity(window, width);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(viewLayout, new ViewGroup.LayoutParams(width, -2));
            gridView.setAdapter(new ShareItemAdapter(this));
        }
    }

    /**
     * Anchors the window to the bottom edge at full width, with its height wrapping the content.
     */
    private static void threeButtonNavigationbarGravity(Window window, int width) {
        final WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.BOTTOM;
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowAttributes.flags |= 2;
        window.setAttributes(windowAttributes);
        window.setSoftInputMode(18); // Resize for the soft keyboard and keep it hidden
    }

    @Override
    public final void show() {
        super.show();
        int mode = displayMode;
        if (mode == -1) {
            final Window window = this.getWindow();
            final Context context = this.getContext();
            final int fixedWidth = DialogSizer.SMALL;
            // The decor view is measured without constraints after super.show() to get the sheet's
            // natural height.
            View view = window.getDecorView();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int height = view.getMeasuredHeight();
            // Thresholds are 200dp and 300dp converted to pixels with rounding. At density 2.0
            // these are 400 and 600 px, so a 350 px sheet gets SMALL, a 500 px sheet gets MEDIUM
            // and anything over 600 px gets LARGE.
            if (height <= (int)(200.0f * context.getResources().getDisplayMetrics().density + 0.5f)) {
                DialogSizer.setSize(window, DialogSizer.SMALL);
            } else if (height <= (int)(300.0f * context.getResources().getDisplayMetrics().density + 0.5f)) {
                DialogSizer.setSize(window, DialogSizer.MEDIUM);
            } else {
                DialogSizer.setSize(window, DialogSizer.LARGE);
            }
        } else {
            DialogSizer.setSize(this.getWindow(), mode);
        }
    }
}
