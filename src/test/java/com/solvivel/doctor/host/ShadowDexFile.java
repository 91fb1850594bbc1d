/*
 * A Robolectric shadow for dalvik.system.DexFile. Construction and close do nothing, loadDex
 * returns a new shadowed DexFile for the given path, and entries() ignores which file it was
 * opened on and lists every class on the JVM class path by its dotted name. Every DexFile
 * therefore yields the same full list.
 */
package com.solvivel.doctor.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The host's part of ARouter's route lookup: a device lists the classes of the app's dex files,
 * the JVM under Robolectric has none, so every DexFile lists the classes on java.class.path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // outputPathName and flags are ignored.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        Vector<String> names = new Vector<>();
        // The class path is walked again on each call; nothing is cached.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            try {
                if (file.isDirectory()) {
                    Path root = file.toPath();
                    try (Stream<Path> paths = Files.walk(root)) {
                        // Relativizing gives names such as com/x/Y.class; the root itself becomes
                        // an empty name, which add drops.
                        paths.map(p -> root.relativize(p).toString()).forEach(n -> add(names, n));
                    }
                } else if (file.isFile()) {
                    try (JarFile jar = new JarFile(file)) {
                        // Jar entries include directories and resources, and add filters them out.
                        Collections.list(jar.entries()).forEach(e -> add(names, e.getName()));
                    }
                }
            } catch (IOException ignored) {
                // an unreadable class path entry holds no routes
            }
        }
        return names.elements();
    }

    @Implementation
    protected void close() {
    }

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) {
            // For example, com/x/Y.class becomes com.x.Y. Directory paths use the system separator
            // while jar entries always use '/', so both are replaced, and a nested class keeps its
            // '$'.
            names.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.').replace('/', '.'));
        }
    }
}
