/*
 * Pairs a status code with a list item position; both fields are public, set by the constructor
 * and still mutable afterwards.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;

/**
 * 列表项状态bean
 */
public class StatusItemBean {
    public int status ;
    /**
     * item position 位置
     * */
    public int position;

    public StatusItemBean(int status , int position){
       this.status = status;
       this.position = position;
}
    @NonNull
    @Override
    public String toString() {
        return " status =" +status + " positon="+position ;
    }
}
