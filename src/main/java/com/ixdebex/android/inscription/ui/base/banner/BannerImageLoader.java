/*
 * Supplies the pages for a third-party banner view: createImageView inflates an item layout and
 * shows or hides its delete icon from the constructor flag, and displayImage fills that item's
 * image. The image source is a String or a BannerInfo's banner URL. Network URLs load through
 * Glide; any other non-empty string is parsed as a drawable resource id.
 */
package com.ixdebex.android.inscription.ui.base.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.model.BannerInfo;
import com.ixdebex.android.inscription.utils.ViewUtils;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface<BannerImageLoader.BannerItemView> {

    private final RequestOptions options = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px10)));

    private boolean isShowDelete = false;

    public BannerImageLoader() {
    }

    public BannerImageLoader(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    @Override
    public void displayImage(Context context, Object path, BannerItemView itemView) {
        // Any other path type leaves the view untouched.
        if (path instanceof String) {
            showImg(itemView.getShowImageView(), (String) path);
        } else if (path instanceof BannerInfo) {
            showImg(itemView.getShowImageView(), ((BannerInfo) path).getBannerUrl());
        }
    }

    private void showImg(ImageView imageView, String url) {
        // Null or empty URLs return early, so the view keeps whatever image it already had.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (URLUtil.isNetworkUrl(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } else {
            try {
                ViewUtils.setImageViewSrc(imageView, Integer.parseInt(url));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public BannerItemView createImageView(Context context) {
        BannerItemView bannerItemView = new BannerItemView(context);
        // Every item view made by one loader shares the same delete-icon visibility.
        bannerItemView.setShowDelete(isShowDelete);
        return bannerItemView;
    }


    static class BannerItemView extends RelativeLayout{

        private ImageView mImgShow;

        public BannerItemView(Context context) {
            this(context, null);
        }

        public BannerItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Attaching to this inflates the children directly into the view, so findViewById here
            // and in setShowDelete can reach img_show and img_delete.
            LayoutInflater.from(context).inflate(R.layout.item_banner_layout, this, true);
            setBackgroundResource(R.drawable.shape_top_banner_corners);
            mImgShow= findViewById(R.id.img_show);
        }

        public void setShowDelete(boolean isShow){
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            findViewById(R.id.img_delete).setVisibility(isShow ? VISIBLE : GONE);
        }

        public ImageView getShowImageView(){
            return mImgShow;
        }

    }
}
