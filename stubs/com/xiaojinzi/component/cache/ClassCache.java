// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the classes the router works from. In place of the
// library's annotation processor (which would generate a XxxRouterGenerated/ServiceGenerated/FragmentGenerated
// class per module), it finds the app's classes that carry @RouterAnno/@ServiceAnno/@FragmentAnno by reading the
// class files beside this class, which is built with the app (a directory or jar: the JVM/Robolectric class path), and loads the
// tree's generated module classes by name.
package com.xiaojinzi.component.cache;

import android.util.Log;

import com.xiaojinzi.component.Component;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassCache {
    private static final String TAG = "ClassCache";
    private static final byte[] MARK = "com/xiaojinzi/component/anno/".getBytes(StandardCharsets.UTF_8);

    private static List<Class<?>> annotated;

    private ClassCache() {
    }

    public static synchronized void clear() {
        annotated = null;
    }

    /** "cynodex" -> "Cynodex", the prefix of a module's generated class names. */
    public static String hostClassPrefix(String host) {
        return Character.toUpperCase(host.charAt(0)) + host.substring(1);
    }

    /** A new instance of the named generated class, or null when the tree holds none (or it is not built). */
    public static Object newGenerated(String className) {
        try {
            return Class.forName(className, true, ClassCache.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "cannot load " + className, e);
            return null;
        }
    }

    /**
     * The module host a class belongs to: the package segment after the application's package when it names one
     * of the given module hosts ("com.x.file.ui.A" -> "file"), else "app" (the application module).
     */
    public static String moduleHost(Class<?> cls, Iterable<String> hosts) {
        String base = Component.getApplication().getPackageName() + ".";
        String name = cls.getName();
        if (name.startsWith(base)) {
            String rest = name.substring(base.length());
            int dot = rest.indexOf('.');
            if (dot > 0) {
                String segment = rest.substring(0, dot);
                for (String host : hosts) {
                    if (host.equals(segment)) {
                        return host;
                    }
                }
            }
        }
        return "app";
    }

    /** The app's classes annotated with the given annotation. */
    public static List<Class<?>> annotatedWith(Class<? extends Annotation> anno) {
        List<Class<?>> result = new ArrayList<>();
        for (Class<?> cls : annotatedClasses()) {
            if (cls.isAnnotationPresent(anno)) {
                result.add(cls);
            }
        }
        return result;
    }

    private static synchronized List<Class<?>> annotatedClasses() {
        if (annotated == null) {
            annotated = scan();
        }
        return annotated;
    }

    private static List<Class<?>> scan() {
        List<Class<?>> found = new ArrayList<>();
        Class<?> appClass = ClassCache.class;
        ClassLoader loader = appClass.getClassLoader();
        String self = appClass.getName().replace('.', '/') + ".class";
        URL url = loader.getResource(self);
        if (url == null) {
            Log.w(TAG, "no class files found beside " + appClass.getName());
            return found;
        }
        try {
            List<String> names = new ArrayList<>();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (marked(readAll(in))) {
                                    names.add(entry.getName());
                                }
                            }
                        }
                    }
                }
            } else {
                String path = new File(url.toURI()).getPath();
                File root = new File(path.substring(0, path.length() - self.length()));
                walk(root, root.getPath().length() + 1, names);
            }
            Collections.sort(names);
            for (String name : names) {
                String className = name.substring(0, name.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.');
                try {
                    found.add(Class.forName(className, false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    Log.w(TAG, "cannot load " + className, e);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read class files beside " + appClass.getName(), e);
        }
        return found;
    }

    private static void walk(File dir, int rootLength, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, rootLength, names);
            } else if (file.getName().endsWith(".class") && marked(Files.readAllBytes(file.toPath()))) {
                names.add(file.getPath().substring(rootLength));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean marked(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MARK.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (bytes[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
