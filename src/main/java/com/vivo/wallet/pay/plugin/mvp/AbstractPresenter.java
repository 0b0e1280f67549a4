/*
 * Presenter base that hands its view to BasePresenter and adds an abstract init step.
 */
package com.vivo.wallet.pay.plugin.mvp;

public abstract class AbstractPresenter<T extends BaseView> extends BasePresenter<T> {

    public AbstractPresenter(T view) {
        super(view);
    }

    /**
     * 业务数据初始化
     */
    public abstract void init();
}
