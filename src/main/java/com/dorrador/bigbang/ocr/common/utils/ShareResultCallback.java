package com.dorrador.bigbang.ocr.common.utils;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Orders the candidate methods Reflector finds: a method whose parameter types are each
 * assignable to the other's comes first, so the most specific match is picked.
 */
public final class ShareResultCallback implements Comparator<Method> {
    public final Reflector reflector;

    public ShareResultCallback(Reflector reflector) {
        this.reflector = reflector;
    }

    @Override
    public int compare(Method first, Method second) {
        Class<?>[] firstTypes = first.getParameterTypes();
        Class<?>[] secondTypes = second.getParameterTypes();
        int length = Math.min(firstTypes.length, secondTypes.length);
        for (int i = 0; i < length; i++) {
            if (firstTypes[i] == secondTypes[i]) {
                continue;
            }
            Class<?> firstType = Reflector.toWrapperType(firstTypes[i]);
            Class<?> secondType = Reflector.toWrapperType(secondTypes[i]);
            if (secondType.isAssignableFrom(firstType)) {
                return -1;
            }
            if (firstType.isAssignableFrom(secondType)) {
                return 1;
            }
        }
        return 0;
    }
}
