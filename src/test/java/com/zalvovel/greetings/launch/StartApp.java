package com.zalvovel.greetings.launch;

import contentserver.ContentServer;
import java.io.File;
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
        Result result = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        ContentServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
