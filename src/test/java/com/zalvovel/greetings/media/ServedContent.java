package com.zalvovel.greetings.media;

import api.ApiClient;
import contentserver.ContentServer;
import java.io.File;
import java.io.IOException;

/**
 * The content server stand-in on the port the app's ApiClient uses: its Retrofit is built once
 * per test JVM, from api_base_url as it stood then (call from @Before: building it needs the main
 * looper).
 */
public final class ServedContent {
    private ServedContent() {
    }

    public static void start() throws IOException {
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
