/*
 * Serializable holder for four storage amounts stored as longs: active, clock-in, register and vip
 * storage, each with a getter and setter.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class StorageDetailBean implements Serializable {
    /**
     * Changing this value makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -447613566546733409L;
    /**
     * Like the other three amounts, this starts at 0 until it is set.
     */
    public long active_storage;
    public long clock_in_storage;
    public long register_storage;
    public long vip_storage;

    public long getActive_storage() { return this.active_storage; }

    public long getClock_in_storage() { return this.clock_in_storage; }

    public long getRegister_storage() { return this.register_storage; }

    public long getVip_storage() { return this.vip_storage; }

    public void setActive_storage(long value) { this.active_storage = value; }

    public void setClock_in_storage(long value) { this.clock_in_storage = value; }

    public void setRegister_storage(long value) { this.register_storage = value; }

    public void setVip_storage(long value) { this.vip_storage = value; }
}
