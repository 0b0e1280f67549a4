/*
 * Adapts a DocToolManagerImpl to RxJava's ObservableOnSubscribe. Each subscription passes its
 * emitter to one of the manager's static subscribe routines, chosen by the type code fixed at
 * construction. Codes 0 to 3 select their matching routine, and any other value falls through to
 * subscribeDefault.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public final class DocToolSubscriber implements ObservableOnSubscribe {
    public final int type;
    public final DocToolManagerImpl manager;


    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        // This runs again for every new subscriber, so each subscription repeats the chosen
        // routine. An IOException thrown here leaves subscribe, and Observable.create sends it to
        // onError.
        switch (type) {
            case 0:
                DocToolManagerImpl.subscribeType0(this.manager, emitter);
                break;
            case 1:
                DocToolManagerImpl.subscribeType1(this.manager, emitter);
                break;
            case 2:
                DocToolManagerImpl.subscribeType2(this.manager, emitter);
                break;
            case 3:
                DocToolManagerImpl.subscribeType3(this.manager, emitter);
                break;
            default:
                DocToolManagerImpl.subscribeDefault(this.manager, emitter);
        }
    }

    public DocToolSubscriber(DocToolManagerImpl manager, int type) {
        this.type = type;
        this.manager = manager;
    }
}
