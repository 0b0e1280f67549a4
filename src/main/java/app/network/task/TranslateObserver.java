/*
 * Delivers a photo translation result from an Observable to the screen through HttpClientHolder's
 * listener, which it treats as a ScanFileBitmapResult. Each outcome stamps the presenter's result
 * time and shows the translation or an error on the TranslationView when one is attached. It then
 * clears the holder's listener, so one listener handles only one result.
 */
package app.network.task;

import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.BitmapUtil;
import app.scan.callback.TranslationView;
import app.scan.task.ScanFileBitmapResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TranslateObserver implements Observer {
    public final HttpClientHolder owner;

    public TranslateObserver(HttpClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable e) {
        HttpClientHolder.ClientListener listener = owner.listener;
        if (listener != null) {
            String errMsg = e.getMessage();

            // The listener must be a ScanFileBitmapResult, or this cast throws ClassCastException.
            ScanFileBitmapResult bitmapResult = (ScanFileBitmapResult) listener;
            bitmapResult.presenter.resultTimeMillis = System.currentTimeMillis();
            if (bitmapResult.presenter.view != null) {
                // A message containing "timeout" in any case is flagged as a network problem, and
                // the flag is passed in two argument positions. A null message counts as not a
                // network problem.
                boolean isNetException = errMsg != null && errMsg.toLowerCase().contains("timeout");
                TranslationView view = (TranslationView) bitmapResult.presenter.view;
                view.showTranslation(null, isNetException, errMsg, false, isNetException,
                        bitmapResult.scanFile.getImageId());
            }
            // On error the source bitmap is recycled. On success it is recycled only when the
            // result is non-empty.
            BitmapUtil.recycleBitmap(bitmapResult.bitmap);
            owner.listener = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object obj) {
        PhotoTranslateTextBean text = (PhotoTranslateTextBean) obj;
        LogUtils.info("--on next translate --get str:" + text);
        HttpClientHolder.ClientListener listener = owner.listener;
        if (listener != null) {
            ScanFileBitmapResult bitmapResult = (ScanFileBitmapResult) listener;
            bitmapResult.presenter.resultTimeMillis = System.currentTimeMillis();
            if (text != null && text.getResult() != null && !text.getResult().isEmpty()) {
                if (bitmapResult.presenter.view != null) {
                    TranslationView view = (TranslationView) bitmapResult.presenter.view;
                    view.showTranslation(text, false, null, true, false, bitmapResult.scanFile.getImageId());
                }
                BitmapUtil.recycleBitmap(bitmapResult.bitmap);
            } else if (bitmapResult.presenter.view != null) {
                TranslationView view = (TranslationView) bitmapResult.presenter.view;
                // A missing or empty result shows the fixed empty-data message while the fourth
                // flag stays true, unlike the error path.
                view.showTranslation(null, false, "返回数据为空", true, false, bitmapResult.scanFile.getImageId());
            }

            // Clearing the listener makes later events for this holder do nothing until a new
            // listener is set.
            owner.listener = null;
        }
    }

    @Override
    public void onComplete() {

    }
}
