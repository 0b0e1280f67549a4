/*
 * Popup window that shows a tip from a string resource id. The constructor inflates the bubble
 * layout, sets the text, and measures the view before it is shown, so height already holds its
 * natural height. Clicks anywhere on the bubble go to ClickDispatchListener with code 23.
 */
package app.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener;
import com.dorrador.bigbang.ocr.common.ui.R;

public final class BubbleTipWindow extends PopupWindow {

  public final View bubbleView;
  public final TextView textView;

  public final int height;

  public BubbleTipWindow(Context context, int tips) {
    bubbleView = LayoutInflater.from(context).inflate(R.layout.bubble_popup_window_layout, null);
    textView = bubbleView.findViewById(R.id.text);
    TextView agreeTV = bubbleView.findViewById(R.id.bubble_i_know);
    textView.setText(tips);
    // makeMeasureSpec(0, 0) is an UNSPECIFIED spec of size 0, so the view measures at its own
    // content size.
    bubbleView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    bubbleView.getMeasuredWidth();
    height = bubbleView.getMeasuredHeight();
    setContentView(bubbleView);
    bubbleView.setOnClickListener(new ClickDispatchListener(this, 23));
    // -2 is WRAP_CONTENT for both the width and the height of the window.
    setWidth(-2);
    setHeight(-2);
  }

}
