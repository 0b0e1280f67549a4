/*
 * Downloads a topic's image through Glide and decodes it. When the topic belongs to someone else,
 * the image is watermarked with the author's nickname. The result is saved as a JPEG in the album
 * directory, handed to scanMediaFile, and a success toast is shown. Any exception is logged, and
 * the user then sees no toast.
 */
package app.topic.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.session.DeviceIdManager;
import app.util.display.WatermarkBitmap;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cynodex.ModuleApplication;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * 保存图片
 */

public final class SaveTopicImageRunnable implements Runnable {

    /**
     * 0 selects the result image URL; any other value selects the original image URL.
     */
    public final int imageType;

    public final Topic topic;

    public final TopicCommentPresenter presenter;

    public SaveTopicImageRunnable(int imageType, Topic topic, TopicCommentPresenter presenter) {
        this.imageType = imageType;
        this.topic = topic;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        int imageType = this.imageType;
        Topic topic = this.topic;
        TopicCommentPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String url = imageType == 0 ? topic.ret_image_url : topic.org_image_url;
        try {
            // Integer.MIN_VALUE is Glide's original-size marker, so the file is fetched at full
            // resolution. get() blocks until the download ends, so this runnable must run off the
            // main thread.
            byte[] bytes = BitmapUtil.readFileBytes((File) Glide.with(ModuleApplication.getContext()).load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // Declared outside the branch so a watermark that was made can be recycled after
            // saving.
            Bitmap watermark = null;
            String uid = topic.uid;
            DeviceIdManager deviceIdManager = DeviceIdManager.INSTANCE;
            Bitmap result;
            // 不是自己的作品时加上作者昵称水印
            if (!Intrinsics.areEqual(uid, DeviceIdManager.uid)) {
                String nickname = topic.nickname;
                Intrinsics.checkNotNullExpressionValue(nickname, "topic.nickname");
                watermark = WatermarkBitmap.createWatermark(nickname, 1.0f);
                if (watermark != null) {
                    result = BitmapUtil.watermarkBitmap(bitmap, watermark);
                    Intrinsics.checkNotNullExpressionValue(result, "{\n                      …  )\n                    }");
                } else {
                    result = bitmap;
                }
            } else {
                result = bitmap;
            }
            // The presenter builds the file name, which is appended straight onto the album
            // directory path. The directory is created first so the write has a folder to go into.
            String fileName = presenter.buildShareFileName("");
            String dir = AppUtils.getServiceProvider().getAlbumDir();
            FileUtils.createDir(dir);
            String filePath = Intrinsics.stringPlus(dir, fileName);
            BitmapUtil.saveBitmapToJpg(result, filePath);
            // Bitmaps are freed only after the JPEG has been written and before the path is
            // scanned.
            BitmapUtil.recycleBitmap(bitmap);
            BitmapUtil.recycleBitmap(result);
            if (watermark != null) {
                BitmapUtil.recycleBitmap(watermark);
            }
            BitmapUtil.scanMediaFile(filePath, ModuleApplication.getContext());
            ToastUtils.show(FileUtils.getString(R.string.share_app_save_album_success), 0);
        } catch (Exception e) {
            LogUtils.error(Intrinsics.stringPlus("  error = ", e));
        }
    }
}
