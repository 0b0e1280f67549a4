package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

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
}
