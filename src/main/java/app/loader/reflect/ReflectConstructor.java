/*
 * Holds a Constructor found by ReflectClass and creates instances through it, returning null when
 * it is disabled, unset or fails with a checked reflection exception.
 */
package app.loader.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import vivo.util.VLog;

public final class ReflectConstructor {

    public Class clazz;
    public Constructor constructor;

    public ReflectConstructor(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Setting this to false makes newInstance return null without touching the constructor.
     */
    public boolean enabled = true;

    /**
     * 构造一个新的Object对象
     *
     * @param args 参数，可以是null或某种类型（需要类型匹配）
     * @return 新的对象
     */
    public final <T> T newInstance(Object... args) {
        if (!enabled) {
            VLog.w("ReflectConstructor", "user disabled it! ");
            return null;
        }
        // A failed lookup in ReflectClass.getConstructor leaves constructor null, which ends here.
        if (clazz == null || constructor == null) {
            VLog.w("ReflectConstructor", "isn't a validate constructor! ");
            return null;
        }
        T obj = null;
        try {
            // Checked reflection failures are printed and give null; runtime exceptions such as an
            // argument type mismatch propagate.
            obj = (T) constructor.newInstance(args);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
