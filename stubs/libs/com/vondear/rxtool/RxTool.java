// Stand-in for com.vondear.rxtool (RxTool): init(Context) is the only member the project calls; with
// none of the library's helpers here, it has nothing to keep.
package com.vondear.rxtool;

import android.content.Context;

public final class RxTool {

    private RxTool() {
    }

    public static void init(Context context) {
    }
}
