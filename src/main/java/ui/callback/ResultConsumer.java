package ui.callback;

import com.dorrador.bigbang.ocr.cloud.CloudModule;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity;
import com.dorrador.bigbang.ocr.pay.PayModule;

import app.log2.Logger;

import io.reactivex.functions.Consumer;

/** @noinspection ALL*/
public final class ResultConsumer implements Consumer {
    /**
     * Selects the handler in accept. Each case casts the item to the type its handler expects, so
     * a mismatched item throws ClassCastException. Kind 0 (a response posted to a runnable the
     * tree does not hold) was taken out: nothing constructs it.
     */
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1:
                Throwable throwable = (Throwable) o;
                // The error is only printed to standard error, and no module handler is called.
                throwable.printStackTrace();
                break;
            case 2:
                CloudModule.onUploadError((Throwable) o);
                break;
            case 3:
                CloudModule.onDownloadError((Throwable) o);
                break;
            case 4:
                CloudModule.onSyncResult((com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg) o);
                break;
            case 5:
                CloudModule.onDeleteError((Throwable) o);
                break;
            case 6:
                Boolean colorResult = (Boolean) o;
                int sState = ColorAdjustActivity.DEFAULT_STATE;
                String colorSeparator = Logger.lineSeparator;
                break;
            case 7:
                Boolean wordResult = (Boolean) o;
                int wordState = WordTransformActivity.DEFAULT_INDEX;
                String wordSeparator = Logger.lineSeparator;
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
                PayModule.onCheckOrderSuccess((RspMsg) o);
                break;
            case 12:
                PayModule.onCheckOrderError((Throwable) o);
                break;
            case 13:
                PayModule.onQueryVipSuccess((RspMsg) o);
                break;
            case 14:
                PayModule.onQueryVipError((Throwable) o);
                break;
            case 15:
                PayModule.onRefreshError((Throwable) o);
                break;
            case 16:
                PayModule.onProductsSuccess((RspMsg) o);
                break;
            case 17:
                PayModule.onProductsError((Throwable) o);
                break;
            case 18:
                PayModule.onCouponSuccess((RspMsg) o);
                break;
            case 19:
                PayModule.onCouponError((Throwable) o);
                break;
            case 20:
                PayModule.onReportError((Throwable) o);
                break;
            case 21:
                PayModule.onRestoreSuccess((RspMsg) o);
                break;
            case 22:
                PayModule.onRestoreError((Throwable) o);
                break;
            case 23:
                PayModule.onPayResultSuccess((RspMsg) o);
                break;
            case 24:
                PayModule.onPayResultError((Throwable) o);
                break;
            case 25:
                PayModule.onSyncError((Throwable) o);
                break;
            case 26:
                PayModule.onBindSuccess((RspMsg) o);
                break;
            case 27:
                PayModule.onBindError((Throwable) o);
                break;
            // Any kind above 27 or below 0 lands here, and the item must be a Throwable.
            default:
                PayModule.onUnbindError((Throwable) o);
        }
    }
}
