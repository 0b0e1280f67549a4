/*
 * Wraps a Class and a receiver object and calls a method named get on the receiver with the given
 * arguments. callGet tries an exact signature match first, then falls back to a loose,
 * boxing-aware match, first over public methods and then over the declared methods of each
 * superclass. invoke makes the chosen method accessible if needed and wraps its result in a new
 * Reflector. Any reflective failure is rethrown as ReflectUtils.ReflectException.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class Reflector {
    public final Class type;
    public final Object receiver;

    public Reflector(Class cls, Object obj) {
        this.type = cls;
        this.receiver = obj;
    }

    public static boolean isCompatibleGet(Method method, Class[] clsArr) {
        if (!method.getName().equals("get")) {
            return false;
        }
        Class[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length != clsArr.length) {
            return false;
        }
        for (int i = 0; i < clsArr.length; i++) {
            // Both types are boxed before comparing, so an int parameter accepts an Integer
            // argument, and the Void.class placeholder passes any parameter.
            if (clsArr[i] != Void.class && !toWrapperType(parameterTypes[i]).isAssignableFrom(toWrapperType(clsArr[i]))) {
                return false;
            }
        }
        return true;
    }

    public static Reflector invoke(Method method, Object obj, Object... objArr) {
        try {
            if (method != null) {
                // Access is forced only when the method or its declaring class is not public and
                // access is not already on.
                if ((!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers())) && !method.isAccessible()) {
                    method.setAccessible(true);
                }
            }
            // A void call yields a Reflector on the receiver itself so calls can chain; a null
            // receiver, as in a static call, gets Object.class.
            if (method.getReturnType() == Void.TYPE) {
                method.invoke(obj, objArr);
                return new Reflector(obj != null ? obj.getClass() : Object.class, obj);
            }
            Object invoke = method.invoke(obj, objArr);
            // A null result is wrapped with Object.class as its type.
            return new Reflector(invoke != null ? invoke.getClass() : Object.class, invoke);
        } catch (Exception e) {
            throw new ReflectUtils.ReflectException(e);
        }
    }

    public static Class toWrapperType(Class cls) {
        if (cls != null && cls.isPrimitive()) {
            if (Boolean.TYPE == cls) {
                return Boolean.class;
            }
            if (Integer.TYPE == cls) {
                return Integer.class;
            }
            if (Long.TYPE == cls) {
                return Long.class;
            }
            if (Short.TYPE == cls) {
                return Short.class;
            }
            if (Byte.TYPE == cls) {
                return Byte.class;
            }
            if (Double.TYPE == cls) {
                return Double.class;
            }
            if (Float.TYPE == cls) {
                return Float.class;
            }
            if (Character.TYPE == cls) {
                return Character.class;
            }
            // void maps to Void, and any non-primitive class, or null, comes back unchanged.
            return Void.TYPE == cls ? Void.class : cls;
        }
        return cls;
    }

    /**
     * The exact lookup runs first, and the loose one only after a NoSuchMethodException. Example:
     * calling get(int) with 5 gives the argument type Integer, so the exact lookup fails and
     * isCompatibleGet then accepts it by boxing int to Integer.
     */
    public final Reflector callGet(Object... objArr) {
        Object obj = this.receiver;
        Class[] clsArr = new Class[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            // null arguments get a placeholder type that matches any parameter
            clsArr[i] = objArr[i] == null ? Void.class : objArr[i].getClass();
        }
        try {
            return invoke(findPublicGetMethod(clsArr), obj, objArr);
        } catch (NoSuchMethodException unused) {
            try {
                return invoke(findMethod(clsArr), obj, objArr);
            } catch (NoSuchMethodException e) {
                throw new ReflectUtils.ReflectException(e);
            }
        }
    }

    public final Method findMethod(Class[] clsArr) throws NoSuchMethodException {
        ArrayList arrayList = new ArrayList();
        Class cls = this.type;
        for (Method method : cls.getMethods()) {
            if (isCompatibleGet(method, clsArr)) {
                arrayList.add(method);
            }
        }
        // When several public methods match, they are ordered by ShareResultCallback and the first
        // one is used.
        if (!arrayList.isEmpty()) {
            Collections.sort(arrayList, new ShareResultCallback(this));
            return (Method) arrayList.get(0);
        }
        // Declared methods are searched one class at a time up the superclass chain; the list is
        // still empty on each pass, so it holds only that class's matches.
        do {
            for (Method method2 : cls.getDeclaredMethods()) {
                if (isCompatibleGet(method2, clsArr)) {
                    arrayList.add(method2);
                }
            }
            if (!arrayList.isEmpty()) {
                Collections.sort(arrayList, new ShareResultCallback(this));
                return (Method) arrayList.get(0);
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        throw new NoSuchMethodException("No similar method get with params " + Arrays.toString(clsArr) + " could be found on type " + this.type + ".");
    }

    /**
     * Matches exact types only: public methods first, then the declared methods of each class up
     * the chain. A null argument's Void.class never matches here, so such calls always fall
     * through to findMethod.
     */
    private Method findPublicGetMethod(Class[] clsArr) throws NoSuchMethodException {
        Class cls = this.type;
        try {
            return cls.getMethod("get", clsArr);
        } catch (NoSuchMethodException unused) {
            do {
                try {
                    return cls.getDeclaredMethod("get", clsArr);
                } catch (NoSuchMethodException unused2) {
                    cls = cls.getSuperclass();
                }
            } while (cls != null);
            throw new NoSuchMethodException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Reflector) {
            // equals, hashCode and toString all delegate to the receiver, so with a null receiver
            // each of them throws NullPointerException.
            return this.receiver.equals(((Reflector) obj).receiver);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.receiver.hashCode();
    }

    @Override
    public final String toString() {
        return this.receiver.toString();
    }
}
