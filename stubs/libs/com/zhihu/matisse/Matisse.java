// Stand-in for com.zhihu.matisse.Matisse (Matisse library): starts picture picking from an
// Activity and reads the picked files' paths back from the result Intent. Picking is done by the
// system picker (ACTION_GET_CONTENT), see SelectionCreator. Only from, choose and
// obtainPathResult, the members the project calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a fresh set of options (the shared SelectionSpec is reset) offering the given types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /**
     * Paths of the pictures picked, from the result of forResult: each returned URI (several when
     * multiple selection was allowed) as a file path (content URIs are resolved, or copied to the
     * cache, by utilcodex's UriUtils); if the picker returned none, the photo the camera wrote.
     * At most maxSelectable paths; empty when there is nothing.
     */
    public static List<String> obtainPathResult(Intent data) {
        SelectionSpec spec = SelectionSpec.getInstance();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null && !paths.contains(path)) {
                paths.add(path);
            }
        }
        if (paths.isEmpty() && spec.pendingCapturePath != null) {
            File captured = new File(spec.pendingCapturePath);
            if (captured.isFile() && captured.length() > 0) {
                paths.add(captured.getAbsolutePath());
            }
        }
        int max = Math.max(1, spec.maxSelectable);
        return paths.size() > max ? new ArrayList<>(paths.subList(0, max)) : paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            File file = UriUtils.uri2File(uri);
            return file != null ? file.getAbsolutePath() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
