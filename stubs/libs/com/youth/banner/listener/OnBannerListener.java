// Stand-in for banner 1.4's (com.youth.banner) listener.OnBannerListener: a tap on a Banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
