// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse library): the ImageEngine that
// loads through the served Glide 4.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
