package com.vivo.wallet.pay.plugin.model;

/**
 * A message from a cashier fragment or view to its host: the action ("startNetPay",
 * "selectCoupon", "returnFromOrderProcess", ...), an optional text and an optional payload.
 */
public class NotifyData {
    private final String mActionType;
    private String mMsg;
    private Object mObject;

    public NotifyData(String actionType) {
        mActionType = actionType;
    }

    public NotifyData(String actionType, Object object) {
        mActionType = actionType;
        mObject = object;
    }

    public String getActionType() {
        return mActionType;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    @Override
    public String toString() {
        return "NotifyData{actionType='" + mActionType + "', msg='" + mMsg + "', object=" + mObject + "}";
    }
}
