/*
 * A crash screen built without a layout file: a centred vertical column holding a message and two
 * buttons. The CaocConfig read from the launching intent goes to both restart and close, so the
 * library acts with the settings it was given.
 */
package me.hz.framework.error;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The crash screen CustomActivityOnCrash opens: a message, then restart or close. Views are built
 * in code.
 */
public class CustomErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate and captured by both lambdas, so the buttons always use the config
        // of the crash that opened this screen.
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("很抱歉，程序出现异常");
        root.addView(message);
        Button restart = new Button(this);
        restart.setText("重新启动");
        restart.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(this, config));
        root.addView(restart);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(this, config));
        root.addView(close);
        setContentView(root);
    }
}
