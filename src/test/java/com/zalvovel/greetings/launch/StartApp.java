package com.zalvovel.greetings.launch;

import contentserver.ContentServer;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Shows the app outside the test suite: mvn -q test-compile exec:exec@start
 * Starts the content server stand-in on a free port of 127.0.0.1 and points the app's API setting
 * (api_base_url) at it, unless api_base_url is given.
 */
public final class StartApp {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("api_base_url", "").isEmpty()) {
            ContentServer.start(0, new File("stubs/content-data"));
            System.setProperty("api_base_url", ContentServer.baseUrl());
        }
        fontsOfNativeGraphics();
        Result result = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        ContentServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Before Robolectric makes its sandbox (a NATIVE test of @Category(StartApp.class) calls it as its class loads). */
    public static void fontsOfNativeGraphics() {
        // Robolectric's native graphics copy the directory that the class path yields first as "fonts/" (in
        // nativeruntime-dist-compat: fonts.xml and the fonts). The app's own package `fonts` (target/classes/fonts,
        // FontItem.class) comes first and holds no fonts.xml, so Typeface finds no "sans-serif" ("family is null").
        // The sandbox's class loader is made a child of this one, which answers "fonts/" with the fonts.xml directory.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], StartApp.class.getClassLoader()) {
            @Override
            public URL getResource(String name) {
                URL fontsXml = name.equals("fonts/") ? super.getResource("fonts/fonts.xml") : null;
                try {
                    return fontsXml != null ? new URL(fontsXml, ".") : super.getResource(name);
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
