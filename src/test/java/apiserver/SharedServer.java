package apiserver;

import java.io.IOException;

/**
 * One API-server stand-in for the whole test JVM. The package is kept out of Robolectric's
 * sandboxes (AppTestRunner), so every test sees this same instance.
 */
public final class SharedServer {
    private static ApiServer server;

    private SharedServer() {
    }

    public static synchronized ApiServer get() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }
}
