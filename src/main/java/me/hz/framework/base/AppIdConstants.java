/*
 * Compile-time identifiers read elsewhere: the build channel, the Bugly app ID passed in
 * BaseApplication.init, and the push message secret and app key, which are assigned in a static
 * block.
 */
package me.hz.framework.base;

/**
 * APP信息 ID TOKEN
 */
public class AppIdConstants {


    /**
     * 友盟推送相关
     * apk打当前包的渠道名称
     */
    public final static String CHANNEL_ID = "100001";
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    public static final String MESSAGE_SECRET;
    public static final String UMENG_ID;
    private static final boolean isTest = true;

    static {
        MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
        UMENG_ID = "YOUR_UMENG_APP_KEY";
    }
}
