/*
 * Builds values for outgoing requests: a request number made from the current time and random
 * digits, a map of device, app and network fields, and a pass that turns null map values into
 * empty strings. The fields are read from AppUtils, BaseLib and DeviceUtils on each call, and each
 * call returns a new map.
 */
package com.vivo.wallet.pay.plugin.util.common;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class RequestParamsUtil {
    /**
     * The 17-character time part uses the default time zone and a new formatter per call, then 15
     * random digits follow, so the result always has 32 characters.
     */
    public static String generateRequestNo() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Long.valueOf(System.currentTimeMillis())) + randomDigit(15);
    }

    /**
     * BaseLib must already hold a context, since the package name is read from it.
     */
    public static HashMap<String, String> getBaseRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        AppUtils appUtils = AppUtils.getInstance();
        hashMap.put("brand", appUtils.getBrand());
        hashMap.put("model", appUtils.getModel());
        hashMap.put("product", appUtils.getProduct());
        hashMap.put("androidVerCode", appUtils.getArdVerCode());
        hashMap.put("androidVerName", appUtils.getArdVerName());
        hashMap.put("countryCode", appUtils.getCountryCode());
        hashMap.put("locale", appUtils.getLocale());
        hashMap.put("pkgName", BaseLib.getContext().getPackageName());
        hashMap.put("appVerName", BaseLib.getPackageVersionName());
        hashMap.put("appVerCode", String.valueOf(BaseLib.getPackageVersionCode()));
        // Wall-clock milliseconds at build time, so two maps built in the same millisecond share
        // this value.
        hashMap.put("flowSeqNo", String.valueOf(System.currentTimeMillis()));
        hashMap.put("platform", "android");
        hashMap.put("elapsedTime", appUtils.elapsedRealTime());
        hashMap.put("screenSize", appUtils.getScreenSize());
        hashMap.put("density", appUtils.getDensity());
        hashMap.put("nt", DeviceUtils.getNetworkType());
        hashMap.put("platSdkVerCode", String.valueOf(1053));
        return hashMap;
    }

    /**
     * Each position is an independent digit from 0 to 9, with leading zeros kept, so the result
     * has exactly length characters. Zero or a negative length gives "".
     */
    public static String randomDigit(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Changes the given map in place and returns the same instance, and a null or empty map comes
     * back untouched. Keys with null values are collected first and rewritten afterwards, so the
     * map is not modified while its key set is being walked. Example: {a=null, b=1} becomes {a="",
     * b=1}.
     */
    public static Map<String, String> removeNullParams(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (String key : map.keySet()) {
                if (map.get(key) == null) {
                    arrayList.add(key);
                }
            }
            if (arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    map.put((String) it.next(), "");
                }
            }
        }
        return map;
    }
}
