/*
 * Holds a Handler field for callers to set and adds no behaviour of its own.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;

import presenter.BasePresenter;

/**
 * Presenter 层
 * 继承自 BasePresenter
 */
public final class HandlerPresenter extends BasePresenter {
    public Handler handler;
}
