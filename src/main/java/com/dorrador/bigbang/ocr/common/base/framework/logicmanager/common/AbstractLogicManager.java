package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;

/**
 * @Description 抽象逻辑类
 */
public abstract class AbstractLogicManager extends BaseLogicManager implements IBaseManager {

}
