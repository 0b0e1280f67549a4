/*
 * Abstract logic manager that combines the inherited HTTP request and observer support with the
 * IBaseManager interface.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;

public abstract class BaseHttpLogicManager extends BaseHttpLogicManagerImpl implements IBaseManager {

}
