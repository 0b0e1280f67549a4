/*
 * View contract that a presenter calls to show and hide a loading indicator.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvp.view;

import androidx.annotation.Keep;

public @Keep
interface IBaseView {
    /**
     * 显示数据加载进度
     */
    void showLoading();

    /**
     * 数据加载完成，关闭加载中图标
     */
    void hideLoading();
}
