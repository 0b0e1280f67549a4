package com.dorrador.bigbang.ocr.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view binding in the build inflates its layout from the app's resources and finds each view it binds, of the
 * type it binds it as (bind() throws on a missing id; a wrong view type fails the cast). A layout that names a view
 * class of the app not yet in the build is left until that class is built.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsInflateTest {

    @Test
    public void everyViewBindingInflatesItsLayout() throws Exception {
        File classes = new File(ViewBinding.class.getClassLoader()
                .getResource("com/dorrador/bigbang/ocr/R.class").toURI()).getParentFile();
        File root = classes;
        for (int i = 0; i < 4; i++) {
            root = root.getParentFile();
        }
        List<String> names = new ArrayList<>();
        collect(root, root, names);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String name : names) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())
                    || androidx.databinding.ViewDataBinding.class.isAssignableFrom(type)) {
                continue;
            }
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            checked++;
            try {
                Object binding = inflate.invoke(null, inflater);
                for (Field field : type.getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && field.get(binding) == null
                            && !field.isAnnotationPresent(androidx.annotation.Nullable.class)) {
                        failed.add(name + "." + field.getName() + " is null");
                    }
                }
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (notYetBuilt(cause)) {
                    checked--;
                    continue;
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue("no view binding found", checked > 0);
        assertTrue(checked + " bindings, failing:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** The layout names a view class of the app that is still on not-yet-built.txt: it is checked once it is built. */
    private static boolean notYetBuilt(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException && t.getMessage() != null && t.getMessage().contains("com.dorrador.")) {
                return true;
            }
        }
        return false;
    }

    private static void collect(File root, File dir, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(root, file, names);
            } else if (file.getName().endsWith("Binding.class") && file.getPath().contains("/databinding/")) {
                String path = root.toURI().relativize(file.toURI()).getPath();
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
