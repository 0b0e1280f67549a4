/*
 * Loads a Bitmap into the share dialog's QR image view through Glide, center-cropped, with one
 * placeholder image shown both while loading and on failure. Glide's into() must be called on the
 * main thread, so post run() there.
 */
package app.share.dialog2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrador.bigbang.ocr.common.ui.R;

public final class QrLoadTask implements Runnable {
    public final ShareAppDataTask target;
    public final Bitmap bitmap;

    public QrLoadTask(ShareAppDataTask target, Bitmap bitmap){
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        RequestBuilder<Drawable> options = Glide.with(target.shareDialog.getActivity())
                .load(bitmap)
                .centerCrop();
        options.placeholder(R.mipmap.share_app_place_holder)
                .error(R.mipmap.share_app_place_holder).into(target.shareDialog.getQrCodeImage());
    }
}
