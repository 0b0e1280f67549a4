/*
 * Hands out services from ServiceManager through RxJava. with returns a lazy Single that, on each
 * subscription, looks the service up and emits it wrapped in a dynamic proxy built by proxy. The
 * proxy forwards every call to the real implementation. When the interface method's declared
 * return type is Single, Observable, Flowable, Maybe or Completable, it rewrites the returned
 * stream so that its errors arrive as RxJavaException. Failures in the forwarded call itself are
 * thrown as ServiceInvokeException, and a missing service becomes a ServiceNotFoundException error
 * on the Single.
 */
package com.xiaojinzi.component.impl.service;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.error.RxJavaException;
import com.xiaojinzi.component.error.ServiceInvokeException;
import com.xiaojinzi.component.error.ServiceNotFoundException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.reactivestreams.Publisher;

/**
 * 一个把 {@link ServiceManager} 包装成 RxJava 的方式进行服务的获取的类。
 * 通过这个类获取到的服务对象，返回 RxJava 类型的方法的错误会被包装成 {@link RxJavaException}。
 */
public class RxServiceManager {

    /**
     * Only static members are used, so no instance is ever made.
     */
    private RxServiceManager() {
    }

    @NonNull
    private static <T> T proxy(@NonNull final Class<T> serviceClass, final T serviceImpl) {

        return (T) Proxy.newProxyInstance(
                serviceClass.getClassLoader(),
                new Class[]{serviceClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        try {
                            Class<?> returnType = method.getReturnType();
                            // The check compares the declared return type for exact equality, so a
                            // method declared to return a subtype or Object keeps -1 and its
                            // result passes through unchanged, even if it returns a Single at run
                            // time.
                            int serviceType = -1;
                            if (returnType == Single.class) {
                                serviceType = 1;
                            } else if (returnType == Observable.class) {
                                serviceType = 2;
                            } else if (returnType == Flowable.class) {
                                serviceType = 3;
                            } else if (returnType == Maybe.class) {
                                serviceType = 4;
                            } else if (returnType == Completable.class) {
                                serviceType = 5;
                            }
                            // Exceptions thrown by the implementation arrive wrapped in
                            // InvocationTargetException and reach the catch below; a stream-typed
                            // method that returns null fails on the following onErrorResumeNext
                            // call and is caught the same way.
                            Object result = method.invoke(serviceImpl, args);
                            if (serviceType == 1) {
                                // Only errors signalled later by the returned stream are
                                // converted: a Single failing with IOException reaches subscribers
                                // as an RxJavaException built from that IOException.
                                result = ((Single) result).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                                    @Override
                                    public SingleSource apply(Throwable throwable) throws Exception {
                                        return Single.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (serviceType == 2) {
                                result = ((Observable) result).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                                    @Override
                                    public ObservableSource apply(Throwable throwable) throws Exception {
                                        return Observable.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (serviceType == 3) {
                                result = ((Flowable) result).onErrorResumeNext(new Function<Throwable, Publisher>() {
                                    @Override
                                    public Publisher apply(Throwable throwable) throws Exception {
                                        return Flowable.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (serviceType == 4) {
                                result = ((Maybe) result).onErrorResumeNext(new Function<Throwable, MaybeSource>() {
                                    @Override
                                    public MaybeSource apply(Throwable throwable) throws Exception {
                                        return Maybe.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (serviceType == 5) {
                                result = ((Completable) result).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                                    @Override
                                    public CompletableSource apply(Throwable throwable) throws Exception {
                                        return Completable.error(new RxJavaException(throwable));
                                    }
                                });
                            }
                            return result;
                        } catch (Exception e) {
                            // This covers failures of the forwarded call itself, not errors
                            // emitted later by the returned stream.
                            throw new ServiceInvokeException(e);
                        }
                    }
                }
        );

    }

    @NonNull
    public static <T> Single<T> with(@NonNull final Class<T> tClass) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> e) throws Exception {
                try {
                    T service = ServiceManager.get(tClass);
                    // A null lookup becomes an error through the catch below instead of being
                    // emitted, because a Single cannot emit null.
                    if (service == null) {
                        throw new ServiceNotFoundException(tClass.getName());
                    }
                    // A subscriber that has already disposed gets nothing; the same check guards
                    // the error path.
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onSuccess(proxy(tClass, service));
                } catch (Exception exception) {
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onError(exception);
                }
            }
        });
    }

}
