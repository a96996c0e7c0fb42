/*
 * App-wide constants: the WeChat and ad SDK identifiers, the preference key that records
 * agreement, the web page addresses for the privacy policy, agreements, tutorial, contact,
 * withdrawal rules and FAQ, and the phone type string.
 */
package com.ixdebex.android.inscription.model;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String TTADSDK_ID = "YOUR_TTAD_APP_ID"; //穿山甲SDKId

    /**
     * SP 同意协议 key
     */
    public static final String AGREEMENT_KEY = "agreement_key";

    public static final String PRIVACY_POLICY_URL = "http://docs.example/app/privacy.html";

    public static final String AGREEMENT_URL = "http://docs.example/app/agreement.html";

    /**
     * Same address as AGREEMENT_URL, so the payment agreement opens the general agreement page.
     */
    public static final String PAY_AGREEMENT_URL = "http://docs.example/app/agreement.html";

    public static final String TEA_URL = "http://docs.example/app/tutorial.html";

    public static final String CONTACT_US_URL = "http://docs.example/app/contact.html";

    public static final String WITHDRAWAL_RULES_URL = "http://docs.example/app/withdrawal_rules.html";

    public static final String COMMON_QUESTION = "http://docs.example/app/faq.html";

    /**
     * phone type
     */
    public static final String PHONE_TYPE = "Android";
}
