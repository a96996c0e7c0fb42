/*
 * Adds a delete-click callback, given the item position, to the banner library's listener.
 */
package com.ixdebex.android.inscription.ui.base.banner;

public interface OnBannerListener extends com.youth.banner.listener.OnBannerListener {

    void OnBannerDeleteClick(int position);
}
