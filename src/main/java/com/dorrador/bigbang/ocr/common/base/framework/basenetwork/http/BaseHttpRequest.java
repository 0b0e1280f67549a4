/*
 * Base for outgoing HTTP requests. Callers fill a parameter map and a header map through the add
 * methods, and the getters read them back together with the URL and a method string that defaults
 * to GET. The single-entry adders skip a null key, and the string adders also skip a null value.
 * Every adder overwrites an existing key.
 */
package com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description http请求基类BaseHttpRequest
 */
public abstract class BaseHttpRequest implements Serializable {
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_POST_MULIT = "POST_MULIT";

    public static final String HTTP_BODY = "body";

    @Expose(serialize = false, deserialize = false)
    protected String mUrl;        //请求接口url

    /**
     * 参数集合
     **/
    @Expose(serialize = false, deserialize = false)
    protected Map<String, Object> mDataParams = new HashMap<>();
    /**
     * 请求头参数集合
     **/
    @Expose(serialize = false, deserialize = false)
    protected Map<String, String> mHeadParams = new HashMap<>();

    @Expose(serialize = false, deserialize = false)
    protected String mRequestMethod = HTTP_GET;

    public String getUrl() {
        return mUrl;
    }

    public Map<String, Object> getmDataParams() {
        return mDataParams;
    }

    public Map<String, String> getmHeadParams() {
        return mHeadParams;
    }

    public String getmRequestMethod() {
        return mRequestMethod;
    }

    /**
     * The setter stores the given reference instead of copying it, so later add calls write into
     * the caller's map, and a null map makes them throw NullPointerException.
     */
    public void setmDataParams(Map<String, Object> mDataParams) {
        this.mDataParams = mDataParams;
    }

    public void setmHeadParams(Map<String, String> mHeadParams) {
        this.mHeadParams = mHeadParams;
    }

    public void setmRequestMethod(String mRequestMethod) {
        this.mRequestMethod = mRequestMethod;
    }

    public void addHeadParam(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        mHeadParams.put(key, value);
    }

    /**
     * 添加参数
     *
     * @param key   键
     * @param value 值
     */
    public void addParamStringValue(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        mDataParams.put(key, value);
    }

    /**
     * The value is stored as its decimal string, so 42 becomes "42", whereas addParamIntValue2
     * stores the boxed Integer 42.
     */
    public void addParamIntValue(String key, int value) {
        if (key == null) {
            return;
        }
        mDataParams.put(key, Integer.valueOf(value).toString());
    }

    public void addParamIntValue2(String key, int value) {
        if (key == null) {
            return;
        }
        mDataParams.put(key, value);
    }

    /**
     * The value must be non-null, because value.toString() throws NullPointerException on a null
     * Long.
     */
    public void addParamLongValue(String key, Long value) {
        if (key == null) {
            return;
        }
        mDataParams.put(key, value.toString());
    }

    /**
     * Double.toString always yields a floating form: 3 becomes "3.0" and 1e7 becomes "1.0E7".
     */
    public void addParamDoubleValue(String key, double value) {
        if (key == null) {
            return;
        }
        mDataParams.put(key, Double.toString(value));
    }

    public void addParamBoolValue(String key, boolean value) {
        if (key == null) {
            return;
        }
        mDataParams.put(key, Boolean.toString(value));
    }

    /**
     * If a map installed through setmDataParams rejects writes, the UnsupportedOperationException
     * is printed and the call returns without rethrowing.
     */
    public void addParamMapValue(Map<String, String> value) {
        if (value == null) {
            return;
        }
        try {
            mDataParams.putAll(value);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    public void addHeadMapValue(Map<String, String> value) {
        if (value == null) {
            return;
        }
        try {
            mHeadParams.putAll(value);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }
}
