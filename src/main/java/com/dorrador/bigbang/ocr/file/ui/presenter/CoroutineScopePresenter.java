package com.dorrador.bigbang.ocr.file.ui.presenter;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import presenter.BasePresenter;

public final class CoroutineScopePresenter extends BasePresenter implements CoroutineScope {

    public androidx.constraintlayout.motion.widget.a_2 motionHelper;
    /**
     * MainScope runs launched coroutines on the main dispatcher. This class never cancels the
     * scope.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
