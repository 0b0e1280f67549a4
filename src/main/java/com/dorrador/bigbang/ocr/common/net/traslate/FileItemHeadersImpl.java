/*
 * Stores request headers as a case-insensitive multimap. Names are lowercased with the English
 * locale on both insert and lookup, and each name maps to its values in the order they were added.
 * Callers can read the first value for a name, every value for it, or all names.
 */
package com.dorrador.bigbang.ocr.common.net.traslate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.jalvovia.HeaderProvider;

public class FileItemHeadersImpl implements Serializable, HeaderProvider {

    private static final long serialVersionUID = -4455695752627032559L;

    //字段的返回类型是一个Map类型，Map中的key是String类型，value是List<String>类型。
    private final Map<String, List<String>> headerNameToValueListMap = new LinkedHashMap<>();

    public synchronized void addHeader(String name, String value) {
        //将请求头转为小写
        name = name.toLowerCase(Locale.ENGLISH);
        // 尝试从该 Map 中取出指定 Key 对应的 value
        List<String> headerValueList = headerNameToValueListMap.get(name);
        if (null == headerValueList) {
            headerValueList = new ArrayList<>();
            headerNameToValueListMap.put(name, headerValueList);
        }
        // Repeated values for one name are all kept, in insertion order.
        headerValueList.add(value);
    }

    /**
     * 根据指定请求头的请求头名称获取请求头的值（名称不区分大小写）
     *
     * @param name 请求头的中的名称
     * @return 请求头的值
     */
    public String getHeader(String name) {
        name = name.toLowerCase(Locale.ENGLISH);
        List<String> headerValueList = headerNameToValueListMap.get(name);
        if (null == headerValueList) {
            return null;
        }
        // A list is created only when a value is added, so any list found here has at least one
        // element and get(0) returns the earliest value.
        return headerValueList.get(0);
    }

    /**
     * Names come back lowercased, in the order each was first added, because the backing map is a
     * LinkedHashMap.
     */
    public Iterator<String> getHeaderNames() {
        return headerNameToValueListMap.keySet().iterator();
    }

    public Iterator<String> getHeaders(String name) {
        name = name.toLowerCase(Locale.ENGLISH);
        List<String> headerValueList = headerNameToValueListMap.get(name);
        if (null == headerValueList) {
            // An unknown name gives an empty iterator, while getHeader returns null for the same
            // case.
            headerValueList = Collections.emptyList();
        }
        return headerValueList.iterator();
    }

}
