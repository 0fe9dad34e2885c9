package com.jaltanor.net.net;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import apiserver.ApiServer;

import java.io.IOException;

/** Starts the API server stand-in in-process once, on a free port, and points the app at it. */
public final class TestApiServer {
    private static ApiServer server;

    private TestApiServer() {
    }

    public static ApiServer start(Context context) throws IOException {
        if (server == null) {
            server = ApiServer.start(0, "stubs/api-data.json");
        }
        pointAt(context, server.baseUrl());
        return server;
    }

    /** Sets the manifest meta-data API_BASE_URL that HttpUtils reads. */
    public static void pointAt(Context context, String baseUrl) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", baseUrl);
    }
}
