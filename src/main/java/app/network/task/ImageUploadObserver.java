/*
 * Relays upload outcomes from an Observable to whichever listener ImageUploader holds when each
 * event arrives: the response text goes to onSuccess and the throwable to onFailure, and nothing
 * happens when no listener is set.
 */
package app.network.task;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageUploadObserver implements Observer {
    public final ImageUploader uploader;

    public ImageUploadObserver(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object t) {
        // 上传图片成功后的操作
        String value = (String) t;
        ImageUploader.UploadListener listener = uploader.listener;
        if (listener != null) {
            listener.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 上传图片出错后的操作
        ImageUploader.UploadListener listener = uploader.listener;
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    @Override
    public void onComplete() {

    }
}
