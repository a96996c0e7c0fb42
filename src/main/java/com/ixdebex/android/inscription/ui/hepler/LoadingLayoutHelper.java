/*
 * Registers listeners on a loading layout so that, when its error or empty view is inflated, the
 * image inside that view is resized from dimension resources.
 */
package com.ixdebex.android.inscription.ui.hepler;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdebex.android.inscription.R;

import ezy.ui.layout.LoadingLayout;

public class LoadingLayoutHelper {
    public static void LoadingLayoutHelper(LoadingLayout loadingLayout) {
        // Resources are looked up once here and captured by both listeners, which only run later
        // at inflate time.
        Resources resources = loadingLayout.getContext().getResources();
        loadingLayout.setOnErrorInflateListener(view -> {
            ImageView imageView = view.findViewById(R.id.error_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The error image becomes px64 wide by px48 high, while the empty image below uses
            // px74 by px48; setLayoutParams applies the changed size to the view.
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.px64);
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.px48);
            imageView.setLayoutParams(layoutParams);
        });

        loadingLayout.setOnEmptyInflateListener(view -> {
            ImageView imageView = view.findViewById(R.id.empty_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.px74);
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.px48);
            imageView.setLayoutParams(layoutParams);
        });
    }
}
