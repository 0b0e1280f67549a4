/*
 * Exposes FragmentManager.get lookups as RxJava Singles usable from any thread, with the lookup
 * itself run on the main thread. with defers the work until subscription; on the main thread it
 * looks up directly, elsewhere it goes through getFragmentBlocking, which posts the lookup to the
 * main thread and blocks the caller until a result or error arrives. A null lookup result becomes
 * a FragmentNotFoundException on either path.
 */
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.error.FragmentNotFoundException;
import com.xiaojinzi.component.support.Utils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

public class RxFragmentManager {

    // 这个类不允许实例化
    private RxFragmentManager() {

    }

    /**
     * Blocks the calling thread; with routes here only off the main thread, so the main thread
     * does its lookup directly instead of waiting on a posted task.
     */
    public static Fragment getFragmentBlocking(String fragmentFlag, Bundle bundle) {
        return blockingGetInChildThread(fragmentFlag, bundle);
    }

    @NonNull
    private static Fragment blockingGetInChildThread(@NonNull final String fragmentFlag, @Nullable final Bundle bundle) {
        return Single.create(new SingleOnSubscribe<Fragment>() {
            @Override
            public void subscribe(@NonNull final SingleEmitter<Fragment> emitter) throws Exception {
                Utils.postActionToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the subscriber disposed before the posted task ran, the lookup is
                        // skipped and nothing is emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        Fragment fragment = FragmentManager.get(fragmentFlag, bundle);
                        if (fragment == null) {
                            emitter.onError(new FragmentNotFoundException("fragmentFlag is '" + fragmentFlag + "'"));
                            return;
                        }
                        emitter.onSuccess(fragment);
                    }
                });
            }
        }).blockingGet();
    }

    @NonNull
    public static Single<Fragment> with(@NonNull final String fragmentFlag, @Nullable final Bundle bundle) {
        return Single.fromCallable(new Callable<Fragment>() {
            @Override
            public Fragment call() throws Exception {
                Fragment fragment = null;
                if (Utils.isMainThread()) {
                    fragment = FragmentManager.get(fragmentFlag, bundle);
                } else {
                    fragment = getFragmentBlocking(fragmentFlag, bundle);
                }
                // Only the direct main-thread lookup can leave null here, since the blocking path
                // already signals its own error.
                if (fragment == null) {
                    throw new FragmentNotFoundException(fragmentFlag);
                }
                return fragment;
            }
        });
    }


}
