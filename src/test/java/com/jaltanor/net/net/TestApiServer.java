/*
 * Shared helpers for the Robolectric tests. They start the ApiServer once per JVM and point the
 * app at it, log a new user in by registering directly and storing the result, and pump the main
 * looper until a condition holds.
 */
package com.jaltanor.net.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.net.net.common.vo.LoginVO;

import apiserver.ApiServer;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Starts the API server stand-in in-process once, on a free port, and points the app at it. */
public final class TestApiServer {
    /**
     * Kept for the whole JVM, so users and orders created by one test stay on the server for later
     * tests.
     */
    private static ApiServer server;

    private TestApiServer() {
    }

    public static ApiServer start(Context context) throws IOException {
        if (server == null) {
            // Port 0 lets the OS choose a free port; the data comes from stubs/api-data.json.
            server = ApiServer.start(0, "stubs/api-data.json");
        }
        // Re-pointed on every call, because a test may have pointed the app elsewhere with
        // pointAt.
        pointAt(context, server.baseUrl());
        return server;
    }

    /** Sets the manifest meta-data API_BASE_URL that HttpUtils reads. */
    public static void pointAt(Context context, String baseUrl) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", baseUrl);
    }

    /** Registers a new user on the server and keeps its login as a login through the app would. */
    public static void logInNewUser() {
        String name = "u" + UUID.randomUUID().toString().substring(0, 8);
        DataResponse<LoginVO> response = HttpUtils.getInstance()
                .getService(CommonApiService.class).register(new LoginDto(name, "secret"));
        // Stores the credentials and then the server's login data, the same two pieces a login
        // through the app keeps.
        CacheUtils.setUserNamePassword(name, "secret");
        CacheUtils.setLoginData(response.getData());
    }

    /** Runs the main looper until the condition holds (background answers post to it), 10 s at most. */
    public static void awaitOnMain(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms sleep, about 10 s, each followed by running whatever the
        // main looper has queued; the loop stops as soon as the condition holds, and the final
        // assert fails if it never did.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
