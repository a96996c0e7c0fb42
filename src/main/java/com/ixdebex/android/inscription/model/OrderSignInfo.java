/*
 * The parsed reply of pay, with each signed field exposed through its own getter.
 */
package com.ixdebex.android.inscription.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Signed payment data: orderStr for Alipay, the other fields for a WeChat PayReq.
 */
public class OrderSignInfo implements Serializable {
    private String orderStr;
    private String appid;
    private String partnerId;
    private String prepay_id;
    /**
     * The JSON key is package, which is a Java keyword, so Gson maps it to packageX through
     * SerializedName. The other fields keep their JSON names as they are, including the underscore
     * in prepay_id.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderStr() {
        return orderStr;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
