/*
 * Presenter that is itself a coroutine scope, backed by a MainScope created per instance, so
 * coroutines launched on it run on the main dispatcher.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import presenter.BasePresenter;

/**
 * 协程作用域 Presenter
 */
public final class CoroutineScopePresenter2 extends BasePresenter implements CoroutineScope {

    public final CoroutineScope scope;

    public CoroutineScopePresenter2() {
        this.scope = CoroutineScopeKt.MainScope();
    }

    /**
     * Hands back the wrapped scope's context, so work launched on this presenter shares that
     * scope's job.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
