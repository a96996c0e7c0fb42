/*
 * Static configuration: a notification name constant and getters that return fixed base URL and
 * MQTT host strings.
 */
package com.ixdebex.android.inscription.common;

public class GlobalConfig {
    public static final String DEAULT_NOTIFICATION = "notification";

    public static String getBaseUrl() {
        return "http://xxx/";
    }

    public static String getMQTTHost() {
        return "xxx";
    }
}
