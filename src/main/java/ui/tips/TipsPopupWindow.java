/*
 * Full-width popup that shows a tip text with a pointing triangle below or above an anchor image.
 * The constructor inflates the layout, makes the anchor visible and makes a tap on the tip area
 * dismiss the popup. layoutTips has to run before the popup is shown, because it sets the triangle
 * and text margins for the screen width. On dismiss, the key's flag is stored as false in
 * MultiTargetHandler and then the listener passed to setOnDismissListener is called.
 */
package ui.tips;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.settings.MultiTargetHandler;

import com.dorrador.bigbang.ocr.common.R;

public final class TipsPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Preference key whose boolean is set to false on dismiss; a null or empty key skips that
     * write.
     */
    public final String key;
    /**
     * The caller's listener; the popup registers itself with PopupWindow, and its onDismiss
     * forwards to this one.
     */
    public OnDismissListener dismissListener;
    public final ImageView anchor;
    public final ImageView reverseTriangle;
    public final ContextWrapper context;
    public final View triangle;
    public final TextView tipsText;

    public TipsPopupWindow(ContextWrapper context, ImageView anchor, String text, String key) {
        this.context = context;
        this.anchor = anchor;
        this.anchor.setVisibility(View.VISIBLE);
        this.key = key;
        View view = LayoutInflater.from(context).inflate(R.layout.common_popup_tips, null);
        this.tipsText = view.findViewById(R.id.pop_tips);
        this.tipsText.setText(text);
        this.triangle = view.findViewById(R.id.pop_triangle);
        this.reverseTriangle = view.findViewById(R.id.pop_reverse_triangle);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup, and the back key while it has focus, dismiss it, and that
        // runs onDismiss.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        view.findViewById(R.id.tips_area).setOnClickListener(this);
        // super is called because the override below only stores the listener; calling the
        // override would never register the popup with PopupWindow.
        super.setOnDismissListener(this);
    }

    /**
     * Centers the triangle on the anchor but keeps it at least margin+triangleMargin from each
     * screen edge, then starts the text triangleMargin to the left of the triangle unless the text
     * would then pass the right edge.
     */
    public final void layoutTips(int anchorWidth, int anchorX, int screenWidth) {
        // 计算三角形x坐标
        Resources resources = this.context.getResources();
        // 左右边距
        final int margin = resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_12);
        // 三角形左边距
        final int triangleMargin = resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_8);
        // 三角形左边距最小值
        final int triangleMinMargin = margin + triangleMargin;
        // 三角形宽度
        int trianglePoleWidth = resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_12);
        // 三角形x坐标
        int triangleX = anchorX + anchorWidth / 2 - trianglePoleWidth / 2;
        // Example at density 3 with a 1080 screen: the minimum is 36+24=60 and the triangle is 36
        // wide; anchorX 10, width 60 gives 10+30-18=22, which is raised to 60; anchorX 1040, width
        // 40 gives 1042, which is lowered to 1080-60-36=984.
        if (triangleX < triangleMinMargin) {
            // 小于最小值，取最小值
            triangleX = triangleMinMargin;
        } else if (triangleX + trianglePoleWidth > screenWidth - triangleMinMargin) {
            // 大于最大值，取最大值
            triangleX = screenWidth - triangleMinMargin - trianglePoleWidth;
        }
        final int resultTriangleStartX = triangleX;
        // 左右值减去自身margin，就是文本的margin
        final int resultTextStartX = triangleX - triangleMargin;
        // 文本高宽
        int measureWidth = screenWidth - margin * 2;
        // AT_MOST caps the text at the screen width minus both margins, so it wraps instead of
        // running off the screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final TextView textView = this.tipsText;
        textView.measure(widthSpec, heightSpec);
        // 文本边距
        int textWidth = textView.getMeasuredWidth();
        // Continuing the example: the triangle at 984 puts the text start at 960; text 500 wide
        // gives 960+500+36=1496, more than 1080, so the text start becomes 1080-36-500=544.
        int textRight = resultTextStartX + textWidth + margin;
        final int resultTextEndX = textRight > screenWidth ? (screenWidth - margin - textWidth) : resultTextStartX;

        ViewGroup.MarginLayoutParams triangleMarginLP = (ViewGroup.MarginLayoutParams) this.triangle.getLayoutParams();
        triangleMarginLP.setMarginStart(resultTriangleStartX);

        // 文本的边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        params.setMarginStart(resultTextEndX);
        params.setMarginEnd(margin);

        // 倒三角
        ViewGroup.MarginLayoutParams triangleParams = (ViewGroup.MarginLayoutParams) this.reverseTriangle.getLayoutParams();
        triangleParams.setMarginStart(resultTriangleStartX);

        ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        textParams.setMarginStart(resultTextEndX);
        textParams.setMarginEnd(margin);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tip area closes the popup, which runs onDismiss.
        this.dismiss();
    }

    @Override
    public void onDismiss() {
        String key = this.key;
        // The flag is cleared only for a non-empty key, before the caller's listener runs.
        if (!TextUtils.isEmpty(key)) {
            MultiTargetHandler.sInstance.putBoolean(key, false);
        }

        OnDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        Resources res = anchor.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        this.setHeight(metrics.heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }
}
