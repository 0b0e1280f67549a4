package app.module.base.core.file.ui.listener;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Back from the export screen, select mode ends. */
public final class ShareFileResultCallback extends BiCallback.BiCallbackAdapter {
    public final DocPictureListActivity activity;

    public ShareFileResultCallback(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult result, @NonNull Object target) {
        super.onSuccess(result, target);
        if (activity.isSelectMode()) {
            activity.exitSelectMode();
        }
    }
}
