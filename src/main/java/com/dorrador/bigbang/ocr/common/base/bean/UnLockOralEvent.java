/*
 * An event with no data of its own; its type alone carries the notice.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * @description 通知口语评测的限制
 */
public class UnLockOralEvent extends BaseEventBus {


    public UnLockOralEvent() {
        super();
    }

}
