// Stand-in for com.zhihu.matisse.internal.entity.SelectionSpec (Matisse library): the one shared
// set of picker options, filled by SelectionCreator and read by the picker and the preview pages.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.EnumSet;
import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int orientation;
    public int maxSelectable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine;
    /** File the camera was asked to write by the last forResult, or null. */
    public String pendingCapturePath;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Back to defaults: JPEG and PNG, one picture, no capture, any orientation, Glide loading. */
    public void reset() {
        mimeTypeSet = EnumSet.allOf(MimeType.class);
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        maxSelectable = 1;
        capture = false;
        captureStrategy = null;
        imageEngine = new GlideEngine();
        pendingCapturePath = null;
    }

    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
