// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse library): loads a picture into an
// ImageView. Only the method PreviewItemFragment calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads the image at path (a file path or a content/file URI string) into imageView. */
    void loadImage(Context context, ImageView imageView, String path);
}
