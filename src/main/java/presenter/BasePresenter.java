/*
 * Base class for presenters that keeps a reference to its view and releases it in onDestroy
 * through detachView.
 */
package presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

import app.helpers.StickerHelper;
import app.ui.view.PreviewView2;

/**
 * presenter 的基类，保存了其维护的view引用
 */
public abstract class BasePresenter {

    public IBaseView view;

    public final String simpleName;

    public BasePresenter() {
    }

    /**
     * Only previewView is kept, as the view; stickerHelper is not stored.
     */
    public BasePresenter(StickerHelper stickerHelper, PreviewView2 previewView) {
        view = previewView;
    }

    {
        // The instance initializer runs before either constructor body, so simpleName holds the
        // runtime subclass name.
        simpleName = getClass().getSimpleName();
    }

    /**
     * view放弃对presenter的引用的时候前置的解绑，该操作需要防止内存泄漏
     */
    public void detachView() {
        view = null;
    }

    public void onDestroy() {
        detachView();
    }

}
