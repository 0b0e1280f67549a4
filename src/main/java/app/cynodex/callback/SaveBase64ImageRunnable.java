/*
 * Saves an image held as a Base64 string into the app's save directory and tells the gallery about
 * it. It strips a JPEG data-URL prefix and decodes the bytes into a bitmap. It then writes the
 * bitmap at quality 100 under a name from the bridge's buildShareFileName, notifies the gallery
 * and shows a short success toast. Any exception along the way is caught and logged, and no toast
 * appears.
 */
package app.cynodex.callback;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dorrador.bigbang.ocr.cynodex.ModuleApplication;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIErasureActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SaveBase64ImageRunnable implements Runnable {
    public final String base64Str;
    public final AIErasureActivity.AiEraseJsBridge owner;

    public SaveBase64ImageRunnable(String str, AIErasureActivity.AiEraseJsBridge aiEraseJsBridge) {
        this.base64Str = str;
        this.owner = aiEraseJsBridge;
    }

    @Override
    public final void run() {
        String base64Str = this.base64Str;
        AIErasureActivity.AiEraseJsBridge this$0 = this.owner;
        Intrinsics.checkNotNullParameter(base64Str, "$base64Str");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            String str = base64Str;
            // Only the exact "data:image/jpeg;base64," prefix is removed, wherever it occurs;
            // other data-URL types keep their prefix.
            if (StringsKt.contains(str, "data:image/jpeg;base64,", false)) {
                str = StringsKt.replace(str, "data:image/jpeg;base64,", "", false);
            }
            byte[] decode = Base64.decode(str, 2);
            Bitmap bitmap = BitmapUtil.decodeBytes(decode);
            // Bytes that decode to no bitmap throw here and go to the catch, so no file is
            // written.
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            String buildShareFileName = this$0.buildShareFileName("");

            String savePath = AppUtils.getConfig().getSaveDir();
            FileUtils.mkdirs(savePath);

            // The path is plain concatenation, so any separator between directory and name must
            // come from getSaveDir or from the file name.
            String filePath = Intrinsics.stringPlus(savePath, buildShareFileName);
            BitmapUtil.saveToFile(bitmap, filePath, true, 100);
            BitmapUtil.recycle(bitmap);
            BitmapUtil.recycle(bitmap);
            BitmapUtil.notifyGallery(filePath, ModuleApplication.getContext());
            ToastUtils.show(FileUtils.getString(R.string.share_app_save_album_success), 0);
        } catch (Exception e2) {
            LogUtils.e(Intrinsics.stringPlus("  error = ", e2));
        }
    }
}
