package app.update;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog;
import com.vivo.webviewsdk.ui.widget.NetWorkErrorLayout;

import java.util.ArrayList;

import app.callback2.SystemEventReceiver;
import app.network.error.NetErrorClickListener;
import app.scan.NoticePopupWindow;
import app.share2.ShareContent;
import app.share3.ShareOralDialog;
import app.bridge.BottomSheetDialog2;
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener;

/**
 * A step posted for later, chosen by kind; target must be the type that kind casts to.
 * Kind 2: re-enables the view disabled before the post. Kind 10: one tick of the notice popup's
 * close countdown. Kind 22: fills the share sheet's share contents and QR code. Kind 23: hides
 * the poster share dialog's loading dialog once the poster is ready. Kinds 24 and 25: the web
 * activity whose receiver saw the home key is finished. Kind 27: the network error layout is
 * hidden when a retry has no refresh listener. Kind 18: a BottomSheetDialog2's entry, set up by
 * its LayoutChangeListener, starts: the sheet springs up and the scrim fades in. Other kinds
 * (1, 9, 12, 14, 15, 21) are not known yet and do nothing.
 */
public final class PendingUpdate implements Runnable {
    public final Object target;
    public final int kind;

    public PendingUpdate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((View) target).setEnabled(true);
                return;
            case 10: {
                NoticePopupWindow popup = (NoticePopupWindow) target;
                // Counts down once a second and closes the popup when it reaches zero.
                popup.closeSeconds--;
                if (popup.closeSeconds <= 0) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                    return;
                }
                popup.timeToCloseView.setText(popup.context.getString(R.string.time_to_close, popup.closeSeconds));
                popup.handler.postDelayed(this, 1000);
                return;
            }
            case 18: {
                BottomSheetDialog2 dialog = (BottomSheetDialog2) ((LayoutChangeListener) target).target;
                dialog.stateListener.start();
                dialog.showAnimator.start();
                return;
            }
            case 22: {
                ShareAppDialog dialog = (ShareAppDialog) target;
                // Nine entries numbered "1" to "9", all carrying this phone id, as the other share
                // dialogs build them; ShareClickListener reads them by slot.
                String phoneId = DeviceIdManager.getPhoneId();
                ArrayList<Object> items = dialog.getPendingItems();
                int i = 0;
                while (i < 9) {
                    items.add(new ShareContent(phoneId, String.valueOf(++i)));
                }
                Bitmap qrCode = ((ShareContent) items.get(items.size() - 1)).createQrCode();
                if (qrCode != null) {
                    dialog.qrCodeImage.setImageBitmap(qrCode);
                }
                return;
            }
            case 23:
                ((ShareOralDialog) target).loadingDialog.dismiss();
                return;
            case 24:
            case 25:
                ((Activity) ((SystemEventReceiver) target).target).finish();
                return;
            case 27: {
                NetWorkErrorLayout layout = ((NetErrorClickListener) target).layout;
                layout.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
