/*
 * Replaces DexFile's entries under Robolectric so that ARouter's class scan finds the generated
 * route classes. Every class-path root that holds the routes package is searched, both directories
 * and jars, and the fully qualified names come back sorted and without duplicates. close does
 * nothing, so the scan's cleanup has nothing to release.
 */
package com.garmedex.frame.app.testsupport;

import dalvik.system.DexFile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init lists the classes of the app's dex files (new DexFile(sourceDir).entries()) to find its
 * generated route classes. Robolectric has no dex: answer with the classes of package
 * com.alibaba.android.arouter.routes found on the class path. Named in robolectric.properties (shadows=).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFileForARouter {
    /**
     * This is the package in resource-path form; it is turned into dots to build class names.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected Enumeration<String> entries() {
        // The TreeSet drops names found in more than one root and gives the scan a stable, sorted
        // order.
        TreeSet<String> names = new TreeSet<>();
        try {
            // getResources returns every class-path root that contains this directory, so classes
            // split between build folders and jars are all found.
            for (URL url : Collections.list(getClass().getClassLoader().getResources(ROUTES))) {
                if ("file".equals(url.getProtocol())) {
                    try (Stream<java.nio.file.Path> files = Files.list(Paths.get(url.toURI()))) {
                        // Files.list does not descend, so only direct children are taken, and 6 is
                        // the length of ".class"; for example, X.class becomes
                        // com.alibaba.android.arouter.routes.X.
                        files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class"))
                                .forEach(n -> names.add(ROUTES.replace('/', '.') + "." + n.substring(0, n.length() - 6)));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                        String n = e.getName();
                        // The indexOf check keeps only entries that sit directly in the package: a
                        // path like routes/a/B.class has a second slash after the prefix and is
                        // skipped.
                        if (n.startsWith(ROUTES + "/") && n.endsWith(".class") && n.indexOf('/', ROUTES.length() + 1) < 0)
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        } catch (IOException e) {
            // Read failures are rethrown unchecked, because entries() cannot declare a checked
            // exception.
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() { }
}
