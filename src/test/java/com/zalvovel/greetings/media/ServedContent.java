package com.zalvovel.greetings.media;

import static app.clicks2.GameTaps.idleUntil;

import api.ApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.zalvovel.greetings.utils.MyApplication;
import contentserver.ContentServer;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** The content server stand-in (stubs/content-data) as the test classes run it. */
public final class ServedContent {
    private ServedContent() {
    }

    /** A class's @ClassRule: the server runs on a free port, api_base_url pointing at it, from before the class's tests to after them. */
    public static TestRule server() {
        return server(() -> {
        });
    }

    /** server() as a class's @ClassRule and @Rule at once, with afterEach run after each test. */
    public static TestRule server(Runnable afterEach) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                if (description.isTest()) {
                    try {
                        base.evaluate();
                    } finally {
                        afterEach.run();
                    }
                    return;
                }
                ContentServer.start(0, new File("stubs/content-data"));
                System.setProperty("api_base_url", ContentServer.baseUrl());
                try {
                    base.evaluate();
                } finally {
                    ContentServer.stop();
                }
            }
        };
    }

    /** A class's @ClassRule and @Rule at once: start() before each test, the server stopped after the class's tests. */
    public static TestRule onApiClientsPort() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                if (description.isTest()) {
                    start();
                    base.evaluate();
                    return;
                }
                try {
                    base.evaluate();
                } finally {
                    ContentServer.stop();
                }
            }
        };
    }

    /**
     * The game's level pictures, which the remote-config defaults (res/xml/remote_config_defaults.xml) name at the
     * app's default API host, on the host of the app's API setting instead; the levels are then read again.
     */
    public static void levelsOnTheApiHost() throws InterruptedException {
        idleUntil(() -> MyApplication.instance2.items != null);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : config.getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString().replace(ApiClient.DEFAULT_BASE_URL, ApiClient.getBaseUrl()));
        }
        Task<Void> set = config.setDefaultsAsync(defaults);
        idleUntil(set::isComplete);
        MyApplication.instance2.items = null;
    }

    /**
     * The server on the port the app's ApiClient uses: its Retrofit is built once per test JVM,
     * from api_base_url as it stood then (call before a test: building it needs the main looper).
     */
    private static void start() throws IOException {
        if (System.getProperty("api_base_url") == null) {
            System.setProperty("api_base_url", "http://127.0.0.1:" + ContentServer.start(0, new File("stubs/content-data")) + "/");
        }
        int port = ApiClient.retrofit.baseUrl().port();
        if (ContentServer.port() != port) {
            ContentServer.stop();
            ContentServer.start(port, new File("stubs/content-data"));
            System.setProperty("api_base_url", ContentServer.baseUrl());
        }
    }
}
