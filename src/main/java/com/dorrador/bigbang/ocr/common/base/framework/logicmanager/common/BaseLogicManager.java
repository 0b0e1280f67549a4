package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common;

/**
 * Root of the logic managers that LogicManagerPortal creates by class and keeps, one per class.
 */
public abstract class BaseLogicManager {
}
