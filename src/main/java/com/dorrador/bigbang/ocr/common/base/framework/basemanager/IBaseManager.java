package com.dorrador.bigbang.ocr.common.base.framework.basemanager;

import androidx.annotation.Keep;

/**
 *@Description: 管理类基类
 */
@Keep
public interface IBaseManager {
    /**
     * 初始化
     */
    void init();

    /**
     * 反初始化
     */
    void unInit();
}
