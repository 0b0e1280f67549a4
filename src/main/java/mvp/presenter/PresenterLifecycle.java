/*
 * Contract for presenters with a DialogView: binding a view and teardown.
 */
package mvp.presenter;

import mvp.view.DialogView;

public interface PresenterLifecycle<V extends DialogView> {

    //绑定对应的View
    void attachView(V view);

    //清空Presenter
    void onDestroy();
}
