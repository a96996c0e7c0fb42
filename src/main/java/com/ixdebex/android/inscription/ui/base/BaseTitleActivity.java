/*
 * Base screen with its own title bar. After the parent's onCreate it hides the toolbar, keeps the
 * title view for subclasses, makes the back image finish the activity and then calls init(), which
 * replaces initViewAndData. The findViewById calls here only succeed if the layout holding these
 * ids is in place when super.onCreate returns.
 */
package com.ixdebex.android.inscription.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import com.ixdebex.android.inscription.R;

public abstract class BaseTitleActivity extends BaseActivity {

    protected TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToolBar(false);
        mTvTitle = findViewById(R.id.txt_title_mm);
        findViewById(R.id.img_back_mm).setOnClickListener(v -> finish());
        init();
    }

    /** 用于替代 initViewAndData 方法，只调用一次 */
    protected abstract void init();

    @Override
    public void initViewAndData() {
    }
}
