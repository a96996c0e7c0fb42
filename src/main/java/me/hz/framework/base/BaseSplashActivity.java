/*
 * Replaces the content view of this one activity twice: first with the launch ImageView, then,
 * when guide pages are due, with a ViewPager built in code around an inline adapter. The
 * guide-shown flag is kept in the private splash preferences and is written as the guide appears,
 * so leaving partway through still counts as seen. Both paths end in onNext, and nothing here
 * finishes the activity, so a subclass's onNext must do that if it is needed.
 */
package me.hz.framework.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Launcher base: shows the launch image for SPLASH_TIME ms, then, on the first start and only if
 * enableMultiPage(), the guide pages from getImages() (a tap on the last one goes on); then onNext().
 */
public abstract class BaseSplashActivity extends Activity {
    private static final int SPLASH_TIME = 2000;
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView launch = newImage(getSpLaunchImage());
        setContentView(launch);
        // Posting on the view runs showGuide on the main thread once the two seconds have passed.
        launch.postDelayed(this::showGuide, SPLASH_TIME);
    }

    private void showGuide() {
        // Leaving during the launch image cancels the next step.
        if (isFinishing()) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("splash", MODE_PRIVATE);
        // When enableMultiPage returns false, the flag is never read or written.
        if (!enableMultiPage() || sp.getBoolean(KEY_GUIDE_SHOWN, false)) {
            onNext();
            return;
        }
        // apply writes to disk in the background, while the value in memory updates at once.
        sp.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        final int[] images = getImages();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = newImage(images[position]);
                // Only the last page gets a click; with three images, a tap on index 2 calls
                // onNext. getImages must not be empty, or there is no page to tap and onNext is
                // never reached.
                if (position == images.length - 1) {
                    page.setOnClickListener(v -> onNext());
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // ViewPager keeps only the pages near the current one, and instantiateItem
                // rebuilds a removed page along with its click listener.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    private ImageView newImage(int resId) {
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(resId);
        return image;
    }

    protected abstract void onNext();

    protected abstract boolean enableMultiPage();

    protected abstract int[] getImages();

    protected abstract int getSpLaunchImage();
}
