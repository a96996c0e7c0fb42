// Stand-in for banner 1.4 (com.youth.banner.Banner): a pager with one page per image, drawn by the
// ImageLoaderInterface, turning to the next page by itself (paused while touched) and reporting taps.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends ViewPager {
    // Fixed here, with no setDelayTime as the library has.
    private static final int DELAY = 3000;
    private List<?> mImages = Collections.emptyList();
    private boolean mAutoPlay = true;
    private ImageLoaderInterface mLoader;
    private OnBannerListener mListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int n = mImages.size();
            // The last page wraps to the first by jumping back across all pages, not by the
            // library's endless forward loop.
            if (n > 1) setCurrentItem((getCurrentItem() + 1) % n);
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? Collections.emptyList() : images;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        mListener = l;
        return this;
    }

    /** Builds the pages from the images given so far and starts turning them. */
    public Banner start() {
        final List<?> images = mImages;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                View page = mLoader.createImageView(getContext());
                mLoader.displayImage(getContext(), images.get(position), page);
                page.setOnClickListener(v -> {
                    if (mListener != null) mListener.OnBannerClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(mTurn);
        if (mAutoPlay) postDelayed(mTurn, DELAY);
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }

    public void releaseBanner() {
        stopAutoPlay();
        setAdapter(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) stopAutoPlay();
        else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) startAutoPlay();
        return super.dispatchTouchEvent(e);
    }
}
