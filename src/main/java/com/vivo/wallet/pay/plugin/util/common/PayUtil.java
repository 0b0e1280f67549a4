package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;

import java.math.BigDecimal;

/**
 * Amount and number parsing, unit conversion and toasts of the cashier.
 */
public class PayUtil {
    private static final String TAG = "PayUtil";

    /**
     * An amount in fen as yuan with two decimals; an unparsable amount gives "0.00".
     */
    public static String fenToYuan(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            PLog.e(TAG, "fenToYuan error: " + e.getMessage());
            return "0.00";
        }
    }

    public static String fenToYuan(long fen) {
        return fenToYuan(String.valueOf(fen));
    }

    public static int parseIntWithZeroDefault(String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            PLog.e(tag, "parseInt error: " + value);
            return 0;
        }
    }

    public static double parseDouble(String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            PLog.e(tag, "parseDouble error: " + value);
            return 0d;
        }
    }

    public static int dp2px(Context context, float dp) {
        Context ctx = context != null ? context : BaseLib.getContext();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void toastShow(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(BaseLib.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastShow(int resId) {
        Context context = BaseLib.getContext();
        toastShow(context.getString(resId));
    }

    /**
     * Large-font layouts are used once the system font scale is above 1.3.
     */
    public static boolean isShowLargeFont() {
        return BaseLib.getContext().getResources().getConfiguration().fontScale > 1.3f;
    }

    /**
     * Whether the content, less the bottom placeholder, is taller than the scroll view.
     */
    public static boolean canScroll(NestedScrollView scrollView, int placeHolderHeight) {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return false;
        }
        View child = scrollView.getChildAt(0);
        return child.getHeight() - placeHolderHeight > scrollView.getHeight();
    }

    /**
     * Talkback reads the price as an amount in yuan instead of the currency sign.
     */
    public static void handlePriceTvTalkBack(TextView priceView) {
        if (priceView == null || priceView.getText() == null) {
            return;
        }
        String price = priceView.getText().toString().replace("¥", "").replace("￥", "").trim();
        priceView.setContentDescription(price + "元");
    }

    /**
     * A pre-pay that got no answer, or only the network-error answer the security interceptor
     * builds ("99999999"), may be retried.
     */
    public static boolean needRetryOrderRequest(OpenPlatformResponse response) {
        return response == null || "99999999".equals(response.getCode());
    }
}
