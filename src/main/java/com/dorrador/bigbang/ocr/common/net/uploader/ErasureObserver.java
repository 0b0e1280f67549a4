/*
 * Relays an Rx stream of PaperErasureBean values to every ErasureListener in a GridManager's items
 * list. It passes along the index, tag and two time values fixed at construction. Each value goes
 * to onResult. An error is wrapped in a new bean that carries the exception message and goes to
 * onError. Subscription and completion are ignored.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;

import grid.GridManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public final class ErasureObserver implements Observer {

    public final GridManager owner;

    public final int index;

    public final String tag;

    public final long startTime;

    public final long endTime;


    public ErasureObserver(GridManager owner, int index, String tag, long startTime, long endTime) {
        this.owner = owner;
        this.index = index;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object i) {
        PaperErasureBean rspBodyEntity = (PaperErasureBean) i;
        // The items list is cast to a list of listeners. Null entries are skipped, and every
        // listener gets the same bean instance.
        for (ErasureListener erasureListener : (ArrayList<ErasureListener>) owner.items) {
            if (erasureListener != null) {
                erasureListener.onResult(index, tag, rspBodyEntity, startTime, endTime);
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        for (ErasureListener erasureListener : (ArrayList<ErasureListener>) owner.items) {
            if (erasureListener != null) {
                // Each listener gets its own new bean. The string concatenation turns a null
                // exception message into the text "null" rather than a null field.
                PaperErasureBean rspBodyEntity = new PaperErasureBean();
                rspBodyEntity.setMsg("" + e.getMessage());
                String msg = "onError msg = " + e.getMessage();
                erasureListener.onError(tag, rspBodyEntity, startTime, endTime, msg);
            }
        }
    }

    @Override
    public void onComplete() {

    }

}
