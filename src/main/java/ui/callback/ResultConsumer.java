package ui.callback;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity;
import com.dorrador.bigbang.ocr.pay.PayDialogViews;
import com.dorrador.bigbang.ocr.pay.bean.CouponListBean;

import app.log2.Logger;
import app.tasks.DialogUtils;

import io.reactivex.functions.Consumer;

/** @noinspection ALL*/
public final class ResultConsumer implements Consumer {
    /**
     * Selects the handler in accept. Each case casts the item to the type its handler expects, so
     * a mismatched item throws ClassCastException. Kind 0 is the pay sheet's coupon reply. The
     * cloud and pay kinds do what those modules' own handlers do: a success is logged, an error's
     * stack trace printed.
     */
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                RspMsg rspMsg = (RspMsg) o;
                // Only a response code of 0 leads to work, which is posted to the UI thread: a
                // coupon made for the user is shown over the pay sheet, as the privilege page
                // shows it, and the sheet's plans, which carry the coupon, are loaded again once
                // it is closed.
                if (rspMsg.code == 0) {
                    ThreadUtils.runOnUiThread(() -> {
                        CouponListBean coupons = (CouponListBean) rspMsg.result;
                        if (coupons.is_created) {
                            DialogUtils.showCouponDialog((Activity) PayDialogViews.contextRef.get(), coupons,
                                    () -> PayDialogViews.plansLayout.refreshDatas(0));
                        }
                    });
                }
                break;
            case 1:
                Throwable throwable = (Throwable) o;
                // The error is only printed to standard error, and no module handler is called.
                throwable.printStackTrace();
                break;
            case 2:
                ((Throwable) o).printStackTrace();
                break;
            case 3:
                ((Throwable) o).printStackTrace();
                break;
            case 4:
                Logger.logInfoArgs("result == " + o);
                break;
            case 5:
                ((Throwable) o).printStackTrace();
                break;
            case 6:
                Boolean colorResult = (Boolean) o;
                int sState = ColorAdjustActivity.DEFAULT_STATE;
                break;
            case 7:
                Boolean wordResult = (Boolean) o;
                int wordState = WordTransformActivity.DEFAULT_INDEX;
                break;
            case 8:
                break;
            case 9:
                Throwable error = (Throwable) o;
                String message = error.getMessage();
                // Logged under the tag "PdfUtil"; the message is null when the throwable has none.
                Logger.logErrorThrowable("PdfUtil", message, error);
                break;
            case 10:
                Boolean value = (Boolean) o;
                break;
            case 11:
                Logger.logInfoArgs("result == " + o);
                break;
            case 12:
                ((Throwable) o).printStackTrace();
                break;
            case 13:
                Logger.logInfoArgs("result == " + o);
                break;
            case 14:
                ((Throwable) o).printStackTrace();
                break;
            case 15:
                ((Throwable) o).printStackTrace();
                break;
            case 16:
                Logger.logInfoArgs("result == " + o);
                break;
            case 17:
                ((Throwable) o).printStackTrace();
                break;
            case 18:
                Logger.logInfoArgs("result == " + o);
                break;
            case 19:
                ((Throwable) o).printStackTrace();
                break;
            case 20:
                ((Throwable) o).printStackTrace();
                break;
            case 21:
                Logger.logInfoArgs("result == " + o);
                break;
            case 22:
                ((Throwable) o).printStackTrace();
                break;
            case 23:
                Logger.logInfoArgs("result == " + o);
                break;
            case 24:
                ((Throwable) o).printStackTrace();
                break;
            case 25:
                ((Throwable) o).printStackTrace();
                break;
            case 26:
                Logger.logInfoArgs("result == " + o);
                break;
            case 27:
                ((Throwable) o).printStackTrace();
                break;
            // Any kind above 27 or below 0 lands here, and the item must be a Throwable.
            default:
                ((Throwable) o).printStackTrace();
        }
    }
}
