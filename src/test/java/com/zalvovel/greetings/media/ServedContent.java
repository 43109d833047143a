package com.zalvovel.greetings.media;

import api.ApiClient;
import contentserver.ContentServer;
import java.io.File;
import java.io.IOException;

/**
 * Starts the content server stand-in on the port the app's ApiClient uses: its Retrofit is built
 * once per test JVM, from api_base_url as it stood then.
 */
public final class ServedContent {
    private ServedContent() {
    }

    public static void start() throws IOException {
        File dir = new File("stubs/content-data");
        if (System.getProperty("api_base_url") == null) {
            ContentServer.start(0, dir);
            System.setProperty("api_base_url", ContentServer.baseUrl());
        }
        int port = ApiClient.retrofit.baseUrl().port();
        ContentServer.stop();
        ContentServer.start(port, dir);
        System.setProperty("api_base_url", ContentServer.baseUrl());
    }
}
