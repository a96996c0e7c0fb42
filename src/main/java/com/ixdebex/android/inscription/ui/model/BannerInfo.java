/*
 * One banner from queryBannerList, holding the image address and the address a tap opens; both can
 * be set as well as read.
 */
package com.ixdebex.android.inscription.ui.model;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    private String bannerUrl;//图片地址
    private String bannerTargetUrl;//点击跳转地址

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerTargetUrl() {
        return bannerTargetUrl;
    }

    public void setBannerTargetUrl(String bannerTargetUrl) {
        this.bannerTargetUrl = bannerTargetUrl;
    }
}
