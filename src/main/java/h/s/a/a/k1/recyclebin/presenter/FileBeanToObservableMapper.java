/*
 * Function that maps each RecycleBinBean to its own Observable, built from a
 * RecycleBinRestoreObservable, which is the form that Observable-returning operators such as
 * flatMap expect.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean;

import app.cloud.request.RecycleBinRestoreObservable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class FileBeanToObservableMapper implements Function {
    public final RecycleBinPresenter presenter;

    public FileBeanToObservableMapper(RecycleBinPresenter recycleBinPresenter) {
        this.presenter = recycleBinPresenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        RecycleBinBean bean = (RecycleBinBean) obj;
        // Observable.create is lazy, so no restore work starts until the returned Observable is
        // subscribed.
        Observable observable = Observable.create(new RecycleBinRestoreObservable(bean));
        return observable;
    }
}
