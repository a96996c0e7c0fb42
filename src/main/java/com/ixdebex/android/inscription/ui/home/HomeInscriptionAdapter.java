/*
 * Renders HomeFragment's rows in two forms: a banner carousel row and script rows. Each row's type
 * field picks its delegate. The banner delegate gets its images through setBannerInfoList and
 * keeps the last Banner it bound, so the fragment's onResume, onPause and onDestroy can start,
 * stop and release autoplay through this adapter. A start button on script rows opens the preview
 * screen for the bound item.
 */
package com.ixdebex.android.inscription.ui.home;

import android.content.Context;
import android.view.ViewGroup;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.base.banner.BannerImageLoader;
import com.ixdebex.android.inscription.ui.model.BannerInfo;
import com.ixdebex.android.inscription.ui.suspension.PreviewSuspensionActivity;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页适配器
 */
public class HomeInscriptionAdapter extends MultiItemTypeAdapter<InscriptionInfo> {

    /**
     * Kept as a field so the banner list and the bound Banner view can be reached later.
     */
    private final BannerItemDelegate bannerItemDelegate;



    public HomeInscriptionAdapter(Context context, List<InscriptionInfo> datas) {
        super(context, datas);
        bannerItemDelegate = new BannerItemDelegate(context);
        // The adapter numbers delegates in order of addition, banner as 0 and content as 1,
        // matching BANNER_IMG_TYPE and CONTENT_TYPE; setListener compares viewType with
        // CONTENT_TYPE, so swapping these calls would move the start listener to the wrong rows.
        addItemViewDelegate(bannerItemDelegate);
        addItemViewDelegate(new InscriptionItemDelegate());
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        bannerItemDelegate.setBannerInfoList(bannerInfoList);
    }


    @Override
    protected void setListener(ViewGroup parent, final ViewHolder holder, int viewType) {
        super.setListener(parent, holder, viewType);
        if (InscriptionInfo.CONTENT_TYPE == viewType) {
            // The listener is attached once per created holder, so it reads the item from the tag
            // that convert resets on every bind instead of capturing one item.
            holder.setOnClickListener(R.id.txt_start, v -> {
                InscriptionInfo inscriptionInfo = (InscriptionInfo) v.getTag();
                PreviewSuspensionActivity.launch(mContext, inscriptionInfo);
            });
        }
    }

    public void onResume() {
        // getBanner stays null until a banner row is bound, as in search mode or before banners
        // arrive, so each lifecycle call checks it.
        if (bannerItemDelegate.getBanner() != null) {
            bannerItemDelegate.getBanner().startAutoPlay();
        }
    }


    public void onPause() {
        if (bannerItemDelegate.getBanner() != null) {
            bannerItemDelegate.getBanner().stopAutoPlay();
        }
    }


    public void onDestroy() {
        if (bannerItemDelegate.getBanner() != null) {
            bannerItemDelegate.getBanner().releaseBanner();
        }
    }

    private static class InscriptionItemDelegate implements ItemViewDelegate<InscriptionInfo> {

        @Override
        public boolean isForViewType(InscriptionInfo item, int position) {
            return InscriptionInfo.CONTENT_TYPE == item.type;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_ins_content;
        }

        @Override
        public void convert(ViewHolder viewHolder, InscriptionInfo item, int position) {
            viewHolder.setText(R.id.ins_title, item.getTaibenTitle());
            viewHolder.setText(R.id.ins_content, item.getTaibenComment());
            viewHolder.setText(R.id.txt_time, item.getCreateTime());
            viewHolder.setTag(R.id.txt_start, item);
        }
    }

    private static class BannerItemDelegate implements ItemViewDelegate<InscriptionInfo> {

        private final Context context;
        /**
         * The last Banner view bound; HomeFragment adds at most one banner row.
         */
        private Banner banner;
        private List<BannerInfo> bannerInfoList;

        BannerItemDelegate(Context context) {
            this.context = context;
        }

        public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
            this.bannerInfoList = bannerInfoList;
        }

        Banner getBanner() {
            return banner;
        }

        @Override
        public boolean isForViewType(InscriptionInfo item, int position) {
            return InscriptionInfo.BANNER_IMG_TYPE == item.type;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_top_banner;
        }

        @Override
        public void convert(ViewHolder viewHolder, InscriptionInfo item, int position) {
            // Every bind passes the current bannerInfoList to setImages and calls start again, so
            // a new banner list shows once the adapter is notified.
            banner = viewHolder.getView(R.id.banner);
            banner.setImages(bannerInfoList);
            banner.isAutoPlay(true);
            banner.setImageLoader(new BannerImageLoader()).start();
            banner.setOnBannerListener(bannerPosition -> {
                // bannerPosition indexes bannerInfoList, the same list given to setImages. The
                // detail page opens with an empty title.
                BannerInfo bannerInfo = bannerInfoList.get(bannerPosition);
                WebDetailActivity.launch(context, bannerInfo.getBannerTargetUrl(), "");
            });
        }
    }
}
